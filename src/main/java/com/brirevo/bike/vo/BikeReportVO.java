/*
 * Report view object that extends the common ReportVO with the list of bike usages recorded during
 * the reported session, as filled by BikeReportUtil.
 */
package com.brirevo.bike.vo;

import com.db.modules.bike.vo.BikeUsageVO;
import com.brirevo.web.entity.ReportVO;

import java.util.List;

public class BikeReportVO extends ReportVO {
    List<BikeUsageVO> usageList;

    public List<BikeUsageVO> getUsageList() {
        return usageList;
    }

    public void setUsageList(List<BikeUsageVO> usageList) {
        this.usageList = usageList;
    }
}
