/*
 * Backs the menu endpoints. Each method forwards to an IMenuService obtained once per controller
 * instance and wraps the outcome in a Result. tree and grantTree load every menu through getAll
 * and turn it into MenuVO nodes via MenuWrapper, and page converts a page of Menu rows in the same
 * way. add and update both call saveOrUpdate, while remove and delete report success once their
 * service call returns.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.Menu;
import com.db.modules.system.service.IMenuService;
import com.db.modules.system.vo.MenuVO;
import com.db.modules.system.wrapper.MenuWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;

/**
 *  控制器
 *
 */
public class MenuController extends RootController {

	/**
	 * Looked up through ServiceUtil when the controller is constructed; every method below depends
	 * on it.
	 */
	private final IMenuService menuService = ServiceUtil.getService(IMenuService.class);

	/**
	 * 获取菜单树形结构
	 *
	 * @return
	 */
	public Result<List<MenuVO>> tree() {
		List<MenuVO> tree = MenuWrapper.build().listNodeVO(menuService.getAll());
		return Result.data(tree);
	}

	/**
	 * 获取配置的角色权限树
	 *
	 * @return
	 */
	public Result<List<MenuVO>> grantTree() {
		// Same data as tree: both methods call getAll and listNodeVO, so no role filtering happens
		// at this level.
		List<MenuVO> tree = MenuWrapper.build().listNodeVO(menuService.getAll());
		return Result.data(tree);
	}

	/**
	 * 获取配置的菜单树
	 *
	 * @return
	 */
	public Result<List<String>> roleTreeKeys(String roleId) {
		List<String> roleTreeKeys = menuService.roleTreeKeys(roleId);
		// The roleId is passed straight to the service, and its list of keys is returned as the
		// data.
		return Result.data(roleTreeKeys);
	}


	/**
	 * 菜单列表
	 *
	 * @param menu
	 * @return
	 */
	public Result<IPage<MenuVO>> page(Menu menu, Query query) {
		IPage<Menu> pages = menuService.page(menu, query);
		return Result.data(MenuWrapper.build().pageNode(pages));
	}

	/**
	 * 新增或修改 菜单
	 *
	 * @param menu
	 * @return
	 */
	public Result<Object> add(Menu menu) {
		// Whatever saveOrUpdate returns is sent back as the data, so callers see the service's own
		// success value.
		return Result.data(menuService.saveOrUpdate(menu));
	}

	/**
	 * 新增或修改 菜单
	 * @param menu
	 * @return
	 */
	public Result<Object> update(Menu menu) {
		return Result.data(menuService.saveOrUpdate(menu));
	}

	/**
	 * 逻辑删除菜单
	 *
	 * @param ids
	 * @return
	 */
	public Result<Object> remove(String ids) {
		menuService.deleteLogic(ids);
		// Success is reported as soon as deleteLogic returns; if it throws, the exception
		// propagates and no Result is built.
		return Result.status(true);
	}

	/**
	 * 从数据库删除菜单
	 *
	 * @param ids
	 * @return
	 */
	public Result<Object> delete(String ids) {
		menuService.delete(ids);
		return Result.status(true);
	}

}
