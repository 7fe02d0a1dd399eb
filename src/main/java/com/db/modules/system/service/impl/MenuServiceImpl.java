/*
 * Builds menu trees for a caller's roles. routes, buttons and roleTreeKeys all go through menus,
 * with category 1 for routes, 2 for buttons and null for all. menus takes every stored Menu for
 * the account "super", or else only the menus granted through RoleMenu rows. It filters that list
 * by category and hands it to MenuWrapper to form a node tree. roleTreeKeys then flattens the tree
 * into id strings.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.common.node.INode;
import com.common.utils.ArrayUtils;
import com.common.utils.Func;
import com.db.annotation.DataCenter;
import com.db.base.entity.BaseData;
import com.db.base.service.IRootService;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.ObjectBox;
import com.db.modules.system.entity.Menu;
import com.db.modules.system.entity.RoleMenu;
import com.db.modules.system.service.IMenuService;
import com.db.modules.system.vo.MenuVO;
import com.db.modules.system.wrapper.MenuWrapper;
import com.db.util.LoginUtil;

import io.objectbox.query.Query;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Service
@DataCenter(10)
public class MenuServiceImpl extends RootServiceImpl<Menu> implements IMenuService {
	@Override
	public List<MenuVO> routes(String roleIds) {
		return menus(roleIds, 1);
	}

	@Override
	public List<MenuVO> buttons(String roleIds) {
		return menus(roleIds, 2);
	}

	@Override
	public List<String> roleTreeKeys(String roleIds) {
		// The order is depth-first with each node before its children: a root 1 with child 5
		// yields ["1", "5"].
		return flatten(menus(roleIds, null)).map(o -> String.valueOf(o.getId())).collect(Collectors.toList());
	}

	// Every node of the forest, children included
	private Stream<INode> flatten(List<? extends INode> nodes) {
		return nodes.stream().flatMap(node -> Stream.concat(Stream.of(node), flatten(node.getChildren())));
	}

	// The "super" account sees every menu; other users only those granted to their roles
	private List<MenuVO> menus(String roleIds, Integer category) {
		// A logged-in user is required. This branch ignores roleIds and keeps getAll order, with
		// none of the id dedup or sorting applied below.
		if (LoginUtil.getUser().getAccount().equals("super")) {
			List<Menu> list = getAll().stream()
				.filter(menu -> category == null || category.equals(menu.getCategory()))
				.collect(Collectors.toList());
			return MenuWrapper.build().listNodeVO(list);
		}
		// roleIds arrives as a string and is turned into longs by Func.toLongArray before the
		// RoleMenu rows are read.
		List<RoleMenu> roleMenus = getByRoleIds(Func.toLongArray(roleIds));
		// Two roles granting one menu repeat its id, so distinctByKey keeps one Menu per id before
		// the category filter and the sort on Menu sort.
		List<Menu> menus = getByIds(roleMenus.stream().map(RoleMenu::getMenuId).collect(Collectors.toList())).stream()
			.filter(ArrayUtils.distinctByKey(BaseData::getId))
			.filter(menu -> category == null || (menu.getCategory() != null && Objects.equals(menu.getCategory(), category)))
			.sorted(ArrayUtils.sortedByKey(Menu::getSort))
			.collect(Collectors.toList());
		return MenuWrapper.build().listNodeVO(menus);
	}

	/**
	 * RoleMenu rows are read straight from the ObjectBox store, using the static getProperty that
	 * takes RoleMenu.class.
	 */
	private List<RoleMenu> getByRoleIds(long[] roleIds) {
		Query<RoleMenu> query = ObjectBox.get().boxFor(RoleMenu.class).query()
			.in(IRootService.getProperty(RoleMenu.class, "roleId"), roleIds)
			.build();
		return query.find();
	}
}
