/*
 * Wraps the HeartRate record and caches its rate under the HEART type, the same type the list and
 * HRV services also write.
 */
package com.brirevo.ble.impl.ch1963.service;

import com.common.consts.VitalEnum;
import com.common.utils.DateUtils;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.ch1963.entity.HeartRate;
import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

public class HeartRateService extends HeartRate implements IBaseUpdateService {


    public HeartRateService(byte[] vs, int index) {
        super(vs, index);
    }

    public HeartRateService() {
    }

    @Override
    public IBaseUpdateService build(byte[] vs, int index) {
        return new HeartRateService(vs, index);
    }

    @Override
    public void updateToCache() {
        if (isValidTime()) {
            // The model tag is a literal here, and the date is converted straight from getDate().
            VitalCacheUtil.updateCache(VitalEnum.HEART.getType(),rate,"ch1963", DateUtils.toDate(getDate()));
        }

    }

}
