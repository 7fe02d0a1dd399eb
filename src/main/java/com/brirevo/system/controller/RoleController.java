/*
 * Exposes role operations that each return a Result. Reads come from IRoleService, and tree and
 * page map the data through RoleWrapper into RoleVO objects. Writes go to IRoleService, and grant
 * stores role-menu links through IRoleMenuService. Both services are fetched from ServiceUtil when
 * the controller is constructed and are shared by all its methods.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.Role;
import com.db.modules.system.service.IRoleMenuService;
import com.db.modules.system.service.IRoleService;
import com.db.modules.system.vo.RoleVO;
import com.db.modules.system.wrapper.RoleWrapper;
import com.db.util.ValidUtil;
import com.brirevo.system.query.GrantQuery;
import com.brirevo.web.core.RootController;

import java.util.List;

public class RoleController extends RootController {

    private final IRoleService roleService = ServiceUtil.getService(IRoleService.class);

    private final IRoleMenuService roleMenuService = ServiceUtil.getService(IRoleMenuService.class);

    public Result<List<RoleVO>> tree() {
        return Result.data(RoleWrapper.build().listVO(roleService.getAll()));
    }

    public Result<List<Role>> list() {
        return Result.data(roleService.getAll());
    }

    public Result<IPage<RoleVO>> page(Role role, Query query) {
        return Result.data(RoleWrapper.build().pageVO(roleService.page(role, query)));
    }

    /**
     * add and update call the same saveOrUpdate, so whether a role is inserted or changed is
     * decided by the service from the Role itself, not by which method is called.
     */
    public Result<Object> add(Role role) {
        return Result.data(roleService.saveOrUpdate(role));
    }

    public Result<Object> update(Role role) {
        return Result.data(roleService.saveOrUpdate(role));
    }

    /**
     * remove uses deleteLogic and delete uses delete; both return status true without looking at a
     * service result, so a failure can only show up as an exception.
     */
    public Result<Object> remove(String ids) {
        roleService.deleteLogic(ids);
        return Result.status(true);
    }

    public Result<Object> delete(String ids) {
        roleService.delete(ids);
        return Result.status(true);
    }

    /**
     * The query is validated with validUpdate before any change is made, then its role ids and
     * menu ids are passed to grant as given.
     */
    public Result<Object> grant(GrantQuery query) {
        ValidUtil.validUpdate(query);
        roleMenuService.grant(query.getRoleIds(), query.getMenuIds());
        return Result.status(true);
    }
}
