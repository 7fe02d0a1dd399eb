/*
 * Wraps the HrvTestData record so one frame feeds six vital types in the cache: heart, HRV,
 * pressure, tiredness, mood and breathing rate.
 */
package com.brirevo.ble.impl.ch1963.service;

import com.common.consts.VitalEnum;
import com.common.utils.DateUtils;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.ch1963.entity.HrvTestData;
import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

public class HrvTestDataService extends HrvTestData implements IBaseUpdateService {


    @Override
    public HrvTestDataService build(byte[] vs, int index) {
        return new HrvTestDataService(vs, index);
    }

    public HrvTestDataService(byte[] vs, int index) {
        super(vs,index);
    }

    public HrvTestDataService() {
    }

    @Override
    public void updateToCache() {
        if (isValidTime()) {
            // All six writes share one timestamp but each converts it separately. heart lands
            // under HEART next to the other heart services, and blood goes under the single
            // PRESSURE type, not the high/low pair.
            VitalCacheUtil.updateCache(VitalEnum.HEART.getType(),heart,"ch1963", DateUtils.toDate(getDate()));
            VitalCacheUtil.updateCache(VitalEnum.HRV.getType(),hrv,"ch1963", DateUtils.toDate(getDate()));
            VitalCacheUtil.updateCache(VitalEnum.PRESSURE.getType(),blood,"ch1963", DateUtils.toDate(getDate()));
            VitalCacheUtil.updateCache(VitalEnum.TIRED.getType(),tired,"ch1963", DateUtils.toDate(getDate()));
            VitalCacheUtil.updateCache(VitalEnum.MOOD.getType(),moodValue,"ch1963", DateUtils.toDate(getDate()));
            VitalCacheUtil.updateCache(VitalEnum.BREATH.getType(),breathRate,"ch1963", DateUtils.toDate(getDate()));
        }

    }

}
