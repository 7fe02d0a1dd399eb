/*
 * Records and reads usage entries. It can fetch the latest entry for a user and pmId, or insert an
 * entry stamped with the current login and an end time of now. It can also list a user's entries
 * inside a time window as VOs built by UsageWrapper.
 */
package com.db.modules.relax.service.impl;

import com.common.component.annotation.Service;
import com.common.utils.DateUtils;
import com.db.base.service.RootServiceImpl;
import com.db.modules.relax.entity.Usage;
import com.db.modules.relax.service.IUsageService;
import com.db.modules.relax.vo.UsageVO;
import com.db.modules.relax.wrapper.UsageWrapper;
import com.db.util.LoginUtil;

import java.util.Date;
import java.util.List;

@Service
public class UsageServiceImpl extends RootServiceImpl<Usage> implements IUsageService {


    @Override
    public Usage getLastUsing(Long userId, Long pmId) {
        Usage usage = new Usage();
        usage.setUserId(userId);
        usage.setPmId(pmId);
        return getOne(usage, Usage.CREATE_TIME, false);
    }

    @Override
    public Long insert(Usage usage) {
        // Token and userId come from the current login and replace anything the caller set.
        usage.setToken(LoginUtil.getToken());
        usage.setUserId(LoginUtil.getUserId());
        usage.setEndTime(new Date());
        // The caller must have set startTime; the duration runs from it to the end time set just
        // above.
        usage.setUsingSeconds(DateUtils.getSeconds(usage.getStartTime(), usage.getEndTime()));
        // The id comes from getLongIndexKey before saving, and that same id is returned.
        usage.setId(usage.getLongIndexKey());
        saveOrUpdate(usage);
        return usage.getId();
    }

    @Override
    public List<UsageVO> getList(Long userId, Date startTime, Date endTime) {
        // A null bound becomes now, so with both bounds null the window is a single instant.
        if (endTime == null) {
            endTime = new Date();
        }
        if (startTime == null) {
            startTime = new Date();
        }
        // An entry matches only when both its startTime and its endTime fall inside the window, so
        // entries that cross either bound are left out. A null userId throws NullPointerException
        // at longValue().
        List<Usage> entities = box()
                .query()
                .equal(getProperty("userId"), userId.longValue())
                .between(getProperty("startTime"), startTime, endTime)
                .between(getProperty("endTime"), startTime, endTime)
                .build()
                .find();
        return UsageWrapper.build().listVO(entities);
    }

}
