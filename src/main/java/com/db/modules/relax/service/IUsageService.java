package com.db.modules.relax.service;

import com.db.base.service.IRootService;
import com.db.modules.relax.entity.Usage;
import com.db.modules.relax.vo.UsageVO;

import java.util.Date;
import java.util.List;

/**
 * Service for Usage records. insert fills the token, user and end time from the current login, so
 * callers set the start time and ids.
 */
public interface IUsageService extends IRootService<Usage> {


    /**
     * 获取最后一次使用数据
     *
     * @param userId 用户id
     * @param pmId   模块id
     * @return 使用数据
     */
    Usage getLastUsing(Long userId, Long pmId);

    /**
     * 添加使用数据，可以自动填充设置用户、token等信息
     *
     * @param usage 使用数据
     * @return usage的id
     */
    Long insert(Usage usage);

    /**
     * 根据用户id，时间区间获取VO数据
     *
     * @param userId    用户id
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @return 返回VO数据
     */
    List<UsageVO> getList(Long userId, Date startTime, Date endTime);

}
