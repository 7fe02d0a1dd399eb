/*
 * Service contract for brain usage records: fetch the latest record for a scene, list a user's
 * records within a time window as view objects, and queue a record to be saved.
 */
package com.db.modules.brain.service;

import com.db.base.service.IRootService;
import com.db.modules.brain.entity.BrainUsage;
import com.db.modules.brain.vo.BrainUsageVO;

import java.util.Date;
import java.util.List;

public interface IBrainUsageService extends IRootService<BrainUsage> {

    BrainUsage getLatest(String sceneCode);

    List<BrainUsageVO> getList(Long userId, Date start, Date end);

    /**
     * 制造使用情况
     * @param bikeUsage
     */
    void produceUsage(BrainUsage bikeUsage);
}
