/*
 * Dept service contract that adds lookups of a parent's direct children and of a whole department
 * subtree.
 */
package com.db.modules.system.service;

import com.db.base.service.IRootService;
import com.db.modules.system.entity.Dept;

import java.util.List;

public interface IDeptService extends IRootService<Dept> {

	List<Dept> listByParent(Long parentId);

	List<Dept> getListIncludeChildren(Long deptId);
}
