/*
 * LoginRecord service contract that adds one paged search, combining filters from a
 * LoginRecordQuery with the paging settings in Query.
 */
package com.db.modules.system.service;

import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.base.service.IRootService;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.query.LoginRecordQuery;

public interface ILoginRecordService extends IRootService<LoginRecord> {
	IPage<LoginRecord> pageByQuery(LoginRecordQuery query, Query pageQuery);
}
