/*
 * Wraps the BloodOxygen record so it can be built from a frame and pushed into the vital cache
 * under the SPO2H type.
 */
package com.brirevo.ble.impl.ch1963.service;

import com.common.consts.VitalEnum;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.ch1963.entity.BloodOxygen;
import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

public class BloodOxygenService extends BloodOxygen implements IBaseUpdateService {


    public BloodOxygenService(byte[] vs,int start) {
        super(vs,start);
    }

    public BloodOxygenService() {
    }

    @Override
    public IBaseUpdateService build(byte[] vs, int index) {
        return new BloodOxygenService(vs,index);
    }


    @Override
    public void updateToCache() {
        // A record with an invalid timestamp is dropped rather than cached with a wrong date.
        if (isValidTime()) {
            VitalCacheUtil.updateCache(VitalEnum.SPO2H.getType(),value,model,getDateData());
        }

    }

    @Override
    public String toString() {
        // Only value is printed; the timestamp is left out.
        return "BloodOxygenService{" +
                "value=" + value +
                '}';
    }
}
