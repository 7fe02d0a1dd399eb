/*
 * Wraps the BloodPressure record so it can be built from a frame, and writes its two readings to
 * the vital cache.
 */
package com.brirevo.ble.impl.ch1963.service;

import com.common.consts.VitalEnum;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.ch1963.entity.BloodPressure;
import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

public class BloodPressureService extends BloodPressure implements IBaseUpdateService {


    public BloodPressureService() {
    }

    public BloodPressureService(byte[] vs, int index) {
        super(vs, index);
    }

    @Override
    public IBaseUpdateService build(byte[] vs, int index) {
        return new BloodPressureService(vs,index);
    }


    @Override
    public void updateToCache() {
        if (isValidTime()) {

            // high and low go in as separate entries under PRESSURE_HIGH and PRESSURE_LOW, both
            // stamped with the same record time. Nothing is written when the time is invalid.
            VitalCacheUtil.updateCache(VitalEnum.PRESSURE_HIGH.getType(),high,model,getDateData());
            VitalCacheUtil.updateCache(VitalEnum.PRESSURE_LOW.getType(),low,model,getDateData());

        }

    }

}
