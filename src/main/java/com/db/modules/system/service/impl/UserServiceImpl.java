/*
 * Looks up users in the ObjectBox store for login and for listing. Credential checks use exact
 * matches. Account lookup accepts an account, code or phone regardless of case. getList narrows by
 * a department subtree that it gets from IDeptService. Id lookups go through a cache, via
 * @Cacheable or getCacheById.
 */
package com.db.modules.system.service.impl;

import com.common.annotation.Cacheable;
import com.common.component.annotation.Service;
import com.common.utils.Func;
import com.db.annotation.DataCenter;
import com.db.base.entity.BaseData;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.IDeptService;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.UserVO;
import com.db.modules.system.wrapper.UserWrapper;

import io.objectbox.query.QueryBuilder;

import java.util.List;

@Service
@DataCenter(7)
public class UserServiceImpl extends RootServiceImpl<User> implements IUserService {
	@Override
	public User getUser(String account, String password) {
		// Both fields must match case-sensitively and the password is compared as stored;
		// findFirst gives null when nothing matches.
		QueryBuilder<User> builder = box().query()
			.equal(getProperty("account"), account, QueryBuilder.StringOrder.CASE_SENSITIVE)
			.equal(getProperty("password"), password, QueryBuilder.StringOrder.CASE_SENSITIVE);
		return builder.build().findFirst();
	}

	// Matches the given value against account, code or phone
	@Override
	public User getUserByAccount(String account) {
		// Matching ignores case, and when several users match, findFirst returns just one of them.
		QueryBuilder<User> builder = box().query()
			.equal(getProperty("account"), account, QueryBuilder.StringOrder.CASE_INSENSITIVE)
			.or()
			.equal(getProperty("code"), account, QueryBuilder.StringOrder.CASE_INSENSITIVE)
			.or()
			.equal(getProperty("phone"), account, QueryBuilder.StringOrder.CASE_INSENSITIVE);
		return builder.build().findFirst();
	}

	/**
	 * Null results are not cached, so a user stored later under that id is found on the next call.
	 */
	@Cacheable(cacheNames = "User", key = "#id", unless = "#result==null")
	@Override
	public User getUserById(Long id) {
		return getById(id);
	}

	@Override
	public List<User> getList(Long deptId, String searchName) {
		QueryBuilder<User> queryBuilder = getQueryBuilder(new User(), searchName);
		if (deptId != null) {
			List<Dept> list = getService(IDeptService.class).getListIncludeChildren(deptId);
			List<Long> ids = Func.getPropList(list, BaseData::getId);
			// deptId is matched against the subtree ids converted to strings, e.g. ids 3 and 8
			// become "3" and "8".
			queryBuilder.in(getProperty("deptId"), Func.toStringArray(ids), QueryBuilder.StringOrder.CASE_SENSITIVE);
		}
		return queryBuilder.build().find();
	}

	@Override
	public UserVO getUserVOById(Long id) {
		// The user is read through the cache and then mapped to a UserVO by UserWrapper.
		User user = getCacheById(id);
		return UserWrapper.build().entityVO(user);
	}
}
