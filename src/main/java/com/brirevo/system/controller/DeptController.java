/*
 * Exposes department operations as plain methods that delegate to the department service and wrap
 * each outcome in a Result; the handlers call these after turning HTTP requests into arguments.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.service.IDeptService;
import com.db.modules.system.vo.DeptVO;
import com.db.modules.system.wrapper.DeptWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;

public class DeptController extends RootController {
    /**
     * Looked up once when the controller is built; the adapter creates one controller, so every
     * request shares this service reference.
     */
    private final IDeptService deptService = ServiceUtil.getService(IDeptService.class);

    // 部门树形结构
    public Result<List<DeptVO>> tree() {
        List<Dept> list = deptService.getAll();
        // The flat list of all departments is arranged into nodes by DeptWrapper on each call,
        // with no caching.
        List<DeptVO> tree = DeptWrapper.build().listToNode(list);
        return Result.data(tree);
    }

    // 根据上级部门获取部门列表
    public Result<List<Dept>> listByParent(Long parentId) {
        List<Dept> list = deptService.listByParent(parentId);
        return Result.data(list);
    }

    // 获取所有部门信息
    public Result<List<Dept>> list() {
        List<Dept> list = deptService.getAll();
        return Result.data(list);
    }

    // 分页查询列表
    public Result<IPage<DeptVO>> page(Dept dept, Query query) {
        IPage<Dept> pages = deptService.page(dept, query);
        return Result.data(DeptWrapper.build().pageVO(pages));
    }

    // 增加部门
    public Result<Object> add(Dept dept) {
        // Add and update both go through saveOrUpdate, so one service call backs both routes.
        return Result.data(deptService.saveOrUpdate(dept));
    }

    // 修改部门
    public Result<Object> update(Dept dept) {
        return Result.data(deptService.saveOrUpdate(dept));
    }

    // 逻辑删除
    public Result<Object> remove(String id) {
        deptService.deleteLogic(id);
        // The status is true whenever the service call returns; a failure surfaces only as a
        // thrown exception.
        return Result.status(true);
    }

    // 彻底删除
    public Result<Object> delete(String id) {
        deptService.delete(id);
        return Result.status(true);
    }
}
