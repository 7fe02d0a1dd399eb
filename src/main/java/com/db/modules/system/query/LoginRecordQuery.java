/*
 * Paging query that filters login records by clsOrgId, a start and end time, and the local flag.
 * local is a primitive, so it defaults to false rather than null.
 */
package com.db.modules.system.query;

import com.common.base.page.Query;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录记录查询条件
 */
@Getter
@Setter
public class LoginRecordQuery extends Query {
    private Long clsOrgId;
    private Date startTime;
    private Date endTime;
    private boolean local;
}
