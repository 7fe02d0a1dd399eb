/*
 * Wraps the HeartRateList record and caches a single heart value from it under the HEART type.
 */
package com.brirevo.ble.impl.ch1963.service;

import com.common.consts.VitalEnum;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.ch1963.entity.HeartRateList;
import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

public class HeartRateListService extends HeartRateList implements IBaseUpdateService {

    public HeartRateListService(byte[] vs,int start) {
        super(vs,start);
    }

    public HeartRateListService() {
    }

    @Override
    public IBaseUpdateService build(byte[] vs, int index) {
        return new HeartRateListService(vs,index);
    }

    @Override
    public void updateToCache() {
        if (isValidTime()) {
            // Only the value that getValue returns is cached, not every list entry. A null result,
            // such as from an empty list, writes nothing.
            Object o = getValue();
            if (o != null) {
                VitalCacheUtil.updateCache(VitalEnum.HEART.getType(),o,model,getDateData());
            }

        }

    }
}
