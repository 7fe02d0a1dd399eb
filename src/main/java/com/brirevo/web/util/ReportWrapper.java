/*
 * Converts LoginRecord entities into Report view objects for the BaseEntityWrapper framework,
 * adding the owning user and their real name.
 */
package com.brirevo.web.util;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserVO;
import com.brirevo.web.entity.Report;

public class ReportWrapper extends BaseEntityWrapper<LoginRecord, Report> {
    private IUserService userService = ServiceUtil.getService(IUserService.class);


    /**
     * Each call creates a new wrapper, which looks up the user service again.
     */
    public static ReportWrapper build() {
        return new ReportWrapper();
    }

    @Override
    public Report entityVO(LoginRecord loginRecord) {
        Report report = BeanUtils.copy(loginRecord, Report.class);
        // The user id is read from the copied report, so it relies on BeanUtils carrying userId
        // over from the record.
        UserVO userVO = userService.getUserVOById(report.getUserId());
        report.setUser(userVO);
        report.setUserName(Func.safeGet(userVO, UserVO::getRealName));
        return report;
    }
}
