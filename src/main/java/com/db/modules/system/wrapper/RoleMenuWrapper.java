/*
 * Turns RoleMenu links into RoleMenuVO objects and fills in the menu name by loading the linked
 * menu through the menu service.
 */
package com.db.modules.system.wrapper;

import com.common.component.ServiceUtil;
import com.common.utils.BeanUtils;
import com.common.utils.Func;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Menu;
import com.db.modules.system.entity.RoleMenu;
import com.db.modules.system.service.IMenuService;
import com.db.modules.system.vo.RoleMenuVO;

/**
 * 封装类
 *
 */
public class RoleMenuWrapper extends BaseEntityWrapper<RoleMenu, RoleMenuVO> {
	private final IMenuService menuService = ServiceUtil.getService(IMenuService.class);

	public static RoleMenuWrapper build() {
		return new RoleMenuWrapper();
	}

	@Override
	public RoleMenuVO entityVO(RoleMenu entity) {
		// A null link yields null rather than an empty view object.
		if (entity == null) {
			return null;
		}
		RoleMenuVO entityVO = BeanUtils.copy(entity, RoleMenuVO.class);
		Menu menu = menuService.getById(entityVO.getMenuId());
		// The menu may be null here, so safeGet is given it together with Menu::getName instead of
		// calling getName directly.
		entityVO.setMenuName(Func.safeGet(menu, Menu::getName));
		return entityVO;
	}

}
