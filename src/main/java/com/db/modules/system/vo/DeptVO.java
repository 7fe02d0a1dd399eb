package com.db.modules.system.vo;

import com.common.node.INode;
import com.db.modules.system.entity.Dept;

import java.util.ArrayList;
import java.util.List;

/**
 *  视图模型
 *
 */
public class DeptVO extends Dept implements INode {

	/**
	 * Stays null until set or first read; getChildren never hands out null.
	 */
	private List<INode> children;

	public void setChildren(List<INode> children) {
		this.children = children;
	}

	@Override
	public List<INode> getChildren() {
		// The first call stores an empty list, so children added to it stay on this node.
		if (this.children == null) {
			this.children = new ArrayList<INode>();
		}
		return this.children;
	}
}
