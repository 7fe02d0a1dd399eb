/*
 * Turns Role entities into RoleVO objects by copying matching properties with BeanUtils.copy.
 * build returns a new wrapper on every call.
 */
package com.db.modules.system.wrapper;

import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Role;
import com.db.modules.system.vo.RoleVO;

/**
 * 封装类
 *
 */
public class RoleWrapper extends BaseEntityWrapper<Role, RoleVO> {

	public static RoleWrapper build() {
		return new RoleWrapper();
	}

	@Override
	public RoleVO entityVO(Role entity) {
		return BeanUtils.copy(entity, RoleVO.class);
	}
}
