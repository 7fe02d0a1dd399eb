/*
 * Controller methods behind the report HTTP routes, reading login records through the shared
 * ILoginRecordService and wrapping the outcome in Result objects. getMyReport builds a detailed
 * report for one record. The list and page methods turn records into Report view objects through
 * ReportWrapper.
 */
package com.brirevo.bike.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.common.utils.Func;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.query.LoginRecordQuery;
import com.db.modules.system.service.ILoginRecordService;
import com.db.util.LoginUtil;
import com.brirevo.bike.util.BikeReportUtil;
import com.brirevo.bike.vo.BikeReportVO;
import com.brirevo.web.core.RootController;
import com.brirevo.web.entity.Report;
import com.brirevo.web.util.ReportWrapper;

import java.util.List;

/**
 * 记录
 */
public class BikeReportController extends RootController {

    private final ILoginRecordService recordService = ServiceUtil.getService(ILoginRecordService.class);

    /**
     * 我的记录
     */
    public Result<BikeReportVO> getMyReport(String id, Integer historyNums) {
        // The string id is converted to a long for the cached lookup, and a missing record gives a
        // failure result rather than an exception.
        LoginRecord record = recordService.getCacheById(Func.toLong(id));
        if (record == null) return Result.fail("没有找到记录");
        // historyNums is passed through unchanged; the HTTP handler sends 100 when its num
        // parameter is empty.
        BikeReportVO report = BikeReportUtil.getInstance().getReportByLoginRecord(record, historyNums);

        return Result.data(report);
    }

    public Result<List<Report>> getReportList() {
        LoginRecord param = new LoginRecord();
        // Only a user login narrows the lookup to its own id; otherwise no user filter is set on
        // the parameter record.
        if (LoginUtil.isUser()) {
            param.setUserId(LoginUtil.getUserId());
        }
        List<LoginRecord> list = recordService.getList(param);
        //去除第1个
        if (list.size() > 1)
            list = list.subList(1, list.size());

        return Result.data(ReportWrapper.build().listVO(list));
    }

    public Result<IPage<Report>> getReportPage(LoginRecordQuery query, Query page) {
        // Sets the local flag on the client's filter before paging.
        query.setLocal(true);
        IPage<LoginRecord> pages = recordService.pageByQuery(query, page);
        return Result.data(ReportWrapper.build().pageVO(pages));
    }
}
