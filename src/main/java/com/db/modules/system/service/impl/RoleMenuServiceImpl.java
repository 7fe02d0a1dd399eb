/*
 * Stores role-to-menu grants as one RoleMenu row for each role and menu pair. grant rewrites the
 * grants of the given roles inside a single transaction. getByRoleIds reads the rows back with an
 * in-query on roleId.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.common.utils.Func;
import com.db.annotation.DataCenter;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.RoleMenu;
import com.db.modules.system.service.IRoleMenuService;

import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

@Service
@DataCenter(15)
public class RoleMenuServiceImpl extends RootServiceImpl<RoleMenu> implements IRoleMenuService {

	// Replaces all existing menu grants of the given roles
	@Override
	public void grant(List<Long> roleIds, List<Long> menuIds) {
		doTransaction(() -> {
			long[] roleIdArray = Func.toLongArray(roleIds);
			// Removing first makes grant a full replacement, so an empty menuIds clears every
			// grant of those roles.
			box().query().in(getProperty("roleId"), roleIdArray).build().remove();
			List<RoleMenu> list = new ArrayList<>();
			// The rows form the cross product: roles [1, 2] and menus [7, 8, 9] give six rows.
			menuIds.forEach(menuId -> {
				for (long roleId : roleIds) {
					RoleMenu roleMenu = new RoleMenu();
					roleMenu.setRoleId(roleId);
					roleMenu.setMenuId(menuId);
					list.add(roleMenu);
				}
			});
			saveOrUpdateBatch(list);
		});
	}

	@Override
	public List<RoleMenu> getByRoleIds(long[] roleIds) {
		Query<RoleMenu> query = box().query().in(getProperty("roleId"), roleIds).build();
		return query.find();
	}
}
