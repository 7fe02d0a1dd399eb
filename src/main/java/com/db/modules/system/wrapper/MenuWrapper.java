/*
 * Turns Menu entities into MenuVO objects and, for tree views, merges the converted flat list into
 * a forest with ForestNodeMerger, for either a plain list or one page.
 */
package com.db.modules.system.wrapper;

import com.common.base.page.IPage;
import com.common.node.ForestNodeMerger;
import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Menu;
import com.db.modules.system.vo.MenuVO;

import java.util.List;

/**
 * 封装类
 *
 */
public class MenuWrapper extends BaseEntityWrapper<Menu, MenuVO> {

	public static MenuWrapper build() {
		return new MenuWrapper();
	}

	@Override
	public MenuVO entityVO(Menu entity) {
		return BeanUtils.copy(entity, MenuVO.class);
	}

	public List<MenuVO> listNodeVO(List<Menu> list) {
		List<MenuVO> collect = listVO(list);
		return ForestNodeMerger.merge(collect);
	}

	public IPage<MenuVO> pageNode(IPage<Menu> list) {
		IPage<MenuVO> plist = pageVO(list);
		// The page object is kept and only its records are replaced by the merged trees.
		plist.setRecords(ForestNodeMerger.merge(plist.getRecords()));
		return plist;
	}
}
