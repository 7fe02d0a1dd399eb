package com.db.modules.body.service;

import com.db.base.service.IRootService;
import com.db.modules.body.entity.VitalSign;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 服务类
 * </p>
 * 生理指标服务接口
 */
public interface IVitalSignService extends IRootService<VitalSign> {
    /**
     * 根据用户id,获取用户生理指标数据
     *
     * @param userId    用户id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return List<VitalSign> 生理指标对象集合
     */
    List<VitalSign> getList(Long userId, Date startTime, Date endTime);
}
