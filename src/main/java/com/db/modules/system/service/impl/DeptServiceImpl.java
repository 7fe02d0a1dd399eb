/*
 * Answers department hierarchy queries over Dept records linked through parentId. listByParent
 * filters by a single parent through the generic getList. getListIncludeChildren loads one
 * department, then walks down its subtree with one in-query on parentId per level.
 */
package com.db.modules.system.service.impl;

import com.common.component.annotation.Service;
import com.common.utils.Func;
import com.db.annotation.DataCenter;
import com.db.base.entity.BaseData;
import com.db.base.service.RootServiceImpl;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.service.IDeptService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Service
@DataCenter(3)
public class DeptServiceImpl extends RootServiceImpl<Dept> implements IDeptService {
	@Override
	public List<Dept> listByParent(Long parentId) {
		Dept dept = new Dept();
		// A parentId that Func.isEmpty reports as empty becomes 0L, so top-level departments can
		// be requested without an id.
		dept.setParentId(Func.isEmpty(parentId) ? 0L : parentId);
		return getList(dept);
	}

	@Override
	public List<Dept> getListIncludeChildren(Long deptId) {
		List<Dept> list = new ArrayList<>();
		// An unknown id yields an empty list rather than null.
		Dept dept = getCacheById(deptId);
		if (dept != null) {
			list.add(dept);
			Dept param = new Dept();
			param.setParentId(dept.getId());
			list.addAll(getChildren(Collections.singletonList(dept.getId())));
		}
		return list;
	}

	// Collects all descendants of the given departments, level by level
	private List<Dept> getChildren(List<Long> parentIds) {
		if (Func.isEmpty(parentIds)) {
			return new ArrayList<>();
		}
		List<Dept> list = getQueryBuilder(new Dept(), true)
			.in(getProperty("parentId"), Func.toLongArray(parentIds))
			.build().find();
		// An empty level ends the recursion, so a tree three levels deep costs three queries below
		// the root.
		if (list.size() == 0) {
			return list;
		}
		// Results come level by level: with root A, children B and C, and D under B, the call for
		// [A] returns [B, C, D].
		list.addAll(getChildren(Func.getPropList(list, BaseData::getId)));
		return list;
	}
}
