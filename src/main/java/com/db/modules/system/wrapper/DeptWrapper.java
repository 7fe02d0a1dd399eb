/*
 * Turns Dept entities into DeptVO objects by copying properties. listToNode also shapes a flat
 * department list into a tree. build returns a new wrapper on every call.
 */
package com.db.modules.system.wrapper;

import com.common.node.ForestNodeMerger;
import com.common.utils.BeanUtils;
import com.db.base.wrapper.BaseEntityWrapper;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.vo.DeptVO;

import java.util.List;

/**
 * 封装类
 *
 */
public class DeptWrapper extends BaseEntityWrapper<Dept, DeptVO> {

	public static DeptWrapper build() {
		return new DeptWrapper();
	}

	@Override
	public DeptVO entityVO(Dept entity) {
		return BeanUtils.copy(entity, DeptVO.class);
	}

	/**
	 * 部门树
	 */
	public List<DeptVO> listToNode(List<Dept> list) {
		// First converts the whole list with listVO, then returns what ForestNodeMerger.merge
		// makes of those DeptVO nodes.
		return ForestNodeMerger.merge(listVO(list));
	}
}
