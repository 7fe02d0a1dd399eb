/*
 * Menu service contract that returns menu trees for a set of roles given as a string, split by
 * category, plus the ids of the granted menus.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.Menu;
import com.db.modules.system.vo.MenuVO;

import java.util.List;

public interface IMenuService extends IRootService<Menu> {

	List<MenuVO> routes(String roleIds);

	List<MenuVO> buttons(String roleIds);

	List<String> roleTreeKeys(String roleIds);
}
