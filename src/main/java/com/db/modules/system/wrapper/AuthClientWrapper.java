/*
 * Turns AuthClient entities into AuthClientVO objects by copying matching properties with
 * BeanUtils.copy. build returns a new wrapper on every call, so no state is shared between
 * callers.
 */
package com.db.modules.system.wrapper;

import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.AuthClient;
import com.db.modules.system.vo.AuthClientVO;

/**
 * 封装类
 *
 */
public class AuthClientWrapper extends BaseEntityWrapper<AuthClient, AuthClientVO> {

	public static AuthClientWrapper build() {
		return new AuthClientWrapper();
	}

	@Override
	public AuthClientVO entityVO(AuthClient entity) {
		return BeanUtils.copy(entity, AuthClientVO.class);
	}
}
