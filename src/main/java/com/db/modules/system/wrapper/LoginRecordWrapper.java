/*
 * Turns login records into LoginRecordVO objects that carry the matching User. A single record
 * fetches its user from the user service's cache. A list first gathers the distinct user ids and
 * resolves them with one getMap call, so each record then reads its user from that map.
 */
package com.db.modules.system.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.entity.User;
import com.db.modules.system.service.IUserService;
import com.db.modules.system.vo.LoginRecordVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 封装类
 *
 */
public class LoginRecordWrapper extends BaseEntityWrapper<LoginRecord, LoginRecordVO> {
	/**
	 * Fetched from the service registry when the wrapper is constructed, so IUserService must be
	 * registered before build() is called.
	 */
	private final IUserService userService = ServiceUtil.getService(IUserService.class);

	public static LoginRecordWrapper build() {
		return new LoginRecordWrapper();
	}

	@Override
	public LoginRecordVO entityVO(LoginRecord loginRecord) {
		LoginRecordVO loginRecordVO = BeanUtils.copy(loginRecord, LoginRecordVO.class);
		// A record with an empty user id keeps a null user.
		if (Func.isNotEmpty(loginRecord.getUserId())) {
			User user = userService.getCacheById(loginRecord.getUserId());
			loginRecordVO.setUser(user);
		}
		return loginRecordVO;
	}

	@Override
	public List<LoginRecordVO> listVO(List<LoginRecord> list) {
		Map userMap = userService.getMap(Func.getPropDistinctList(list, LoginRecord::getUserId));
		return list.stream().map(loginRecord -> {
			LoginRecordVO loginRecordVO = BeanUtils.copy(loginRecord, LoginRecordVO.class);
			loginRecordVO.setUser((User) userMap.get(loginRecord.getUserId()));
			return loginRecordVO;
		}).collect(Collectors.toList());
	}

}
