/*
 * Exposes role-menu records to the HTTP layer. Each public method takes an argument its handler
 * has already parsed, calls the role-menu service and wraps the outcome in a Result. One service
 * instance, looked up when the controller is built, serves every call.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.RoleMenu;
import com.db.modules.system.service.IRoleMenuService;
import com.db.modules.system.vo.RoleMenuVO;
import com.db.modules.system.wrapper.RoleMenuWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;

public class RoleMenuController extends RootController {

    /**
     * Looked up once, when the controller is constructed. The adapter creates a single controller,
     * so every role-menu request shares this service.
     */
    private final IRoleMenuService roleMenuService = ServiceUtil.getService(IRoleMenuService.class);

    /**
     * 列表
     */
    public Result<List<RoleMenuVO>> list() {
        return Result.data(RoleMenuWrapper.build().listVO(roleMenuService.getAll()));
    }

    /**
     * 新增
     */
    public Result<Object> add(RoleMenu roleMenu) {
        // add and update both end in saveOrUpdate, so the two routes take the same path into the
        // service.
        return Result.data(roleMenuService.saveOrUpdate(roleMenu));
    }

    /**
     * 更新
     */
    public Result<Object> update(RoleMenu roleMenu) {
        return Result.data(roleMenuService.saveOrUpdate(roleMenu));
    }

    /**
     * 逻辑删除
     */
    public Result<Object> remove(String ids) {
        roleMenuService.deleteLogic(ids);
        return Result.status(true);
    }

    /**
     * 删除
     */
    public Result<Object> delete(String ids) {
        roleMenuService.delete(ids);
        return Result.status(true);
    }

}
