package com.db.modules.bike.service;

import com.db.base.service.IRootService;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.vo.BikeUsageVO;

import java.util.Date;
import java.util.List;

/**
 * Service for bike usage records, looked up by scene code or by user within a time window.
 */
public interface IBikeUsageService extends IRootService<BikeUsage> {


    /**
     * 获取最后当前场景的用记录
     *
     * @param sceneCode 场景编号
     * @return 用车记录
     */
    BikeUsage getLatest(String sceneCode);


    /**
     * 获取用户在时间范围内的用车记录
     *
     * @param userId 用户id
     * @return 用车记录
     */
    List<BikeUsageVO> getList(Long userId, Date startTime, Date endTime);

    /**
     * 生产一个使用记录
     */
    void produceUsage(BikeUsage usage);
}
