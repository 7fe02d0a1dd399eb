/*
 * RoleMenu service contract for replacing the menu grants of a set of roles and for reading grants
 * back by role id.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.RoleMenu;

import java.util.List;

public interface IRoleMenuService extends IRootService<RoleMenu> {

	void grant(List<Long> roleIds, List<Long> menuIds);

	List<RoleMenu> getByRoleIds(long[] roleIds);
}
