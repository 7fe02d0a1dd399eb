/*
 * Pages login records for the viewer of the current session. A plain user sees only their own
 * records. Other callers may narrow the records by department and name through IUserService.
 * Results always leave out the caller's own token, fall inside a login and logout time window, and
 * come newest first.
 */
package com.db.modules.system.service.impl;

import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.annotation.Service;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.base.entity.BaseData;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.entity.User;
import com.db.modules.system.query.LoginRecordQuery;
import com.db.modules.system.service.ILoginRecordService;
import com.db.modules.system.service.IUserService;
import com.db.util.LoginUtil;

import io.objectbox.query.QueryBuilder;

import java.util.Date;
import java.util.List;

@Service
public class LoginRecordServiceImpl extends RootServiceImpl<LoginRecord> implements ILoginRecordService {

	@Override
	public IPage<LoginRecord> pageByQuery(LoginRecordQuery query, Query pageQuery) {
		// The search text is copied into pageQuery first, because both the user lookup below and
		// page read it from there.
		pageQuery.setSearchName(query.getSearchName());
		LoginRecord entity = BeanUtils.copy(query, LoginRecord.class);
		long[] userIds = null;
		// For a plain user the userId filter is fixed to the caller, so clsOrgId and searchName
		// never reach the user lookup.
		if (LoginUtil.isUser()) {
			entity.setUserId(LoginUtil.getUserId());
		} else {
			// userIds stays null when neither filter is set, and no in-clause on userId is then
			// added.
			if (query.getClsOrgId() != null || Func.isNotEmpty(pageQuery.getSearchName())) {
				List<User> users = getService(IUserService.class).getList(query.getClsOrgId(), pageQuery.getSearchName());
				List<Long> idList = Func.getPropDistinctList(users, BaseData::getId);
				userIds = Func.toLongArray(idList);
			}
		}
		QueryBuilder<LoginRecord> builder = getQueryBuilder(entity, true);
		if (userIds != null) {
			builder.in(getProperty("userId"), userIds);
		}
		//排除自己
		builder.notEqual(getProperty("token"), LoginUtil.getToken(), QueryBuilder.StringOrder.CASE_SENSITIVE);
		// Missing bounds default to the epoch and to the current time, so a query with no dates
		// covers every record up to now.
		Date startTime = query.getStartTime() != null ? query.getStartTime() : new Date(0);
		Date endTime = query.getEndTime() != null ? query.getEndTime() : new Date();
		builder.between(getProperty("loginTime"), startTime, endTime);
		// The or() joins the logoutTime range with the null check, so sessions that have not
		// logged out are kept.
		builder.between(getProperty("logoutTime"), startTime, endTime).or().isNull(getProperty("logoutTime"));
		builder.orderDesc(getProperty("loginTime"));
		return page(builder.build(), pageQuery);
	}
}
