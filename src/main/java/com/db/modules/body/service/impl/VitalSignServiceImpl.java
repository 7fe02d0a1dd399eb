package com.db.modules.body.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.body.service.IVitalSignService;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 服务实现类
 * </p>
 * 生理指标服务接口实现类
 */
@Service
public class VitalSignServiceImpl extends RootServiceImpl<VitalSign> implements IVitalSignService {

    @Override
    public List<VitalSign> getList(Long userId, Date startTime, Date endTime) {

        // A null start is the epoch and a null end the current time, so if only startTime is given,
        // records from then up to now are matched.
        startTime = startTime == null ? new Date(0) : startTime;
        endTime = endTime == null ? new Date() : endTime;

        // Both conditions apply together: only this user's records whose recordTime lies within
        // the range are returned.
        List<VitalSign> list = this.box().query()
                .equal(getProperty("userId"), userId)
                .between(getProperty("recordTime"), startTime, endTime)
                .build().find();

        return list;
    }
}
