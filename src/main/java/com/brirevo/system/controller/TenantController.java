/*
 * Exposes tenant operations as plain methods, each making one call to a single ITenantService and
 * wrapping the outcome in a Result; the adapter and handlers in this package route HTTP requests
 * here and decode the arguments. list and select both read every tenant, and select converts them
 * to view objects. add and update make the same saveOrUpdate call. remove and delete pass the ids
 * string through unchanged and return a success status once the service call returns without
 * throwing.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.Tenant;
import com.db.modules.system.service.ITenantService;
import com.db.modules.system.vo.TenantVO;
import com.db.modules.system.wrapper.TenantWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;

/**
 * 多租户管理 控制器层
 */
public class TenantController extends RootController {

    /**
     * Resolved once when the controller is constructed; the adapter builds one controller, so
     * every handler works through this same service instance.
     */
    private final ITenantService tenantService = ServiceUtil.getService(ITenantService.class);

    /**
     * 获取全部租户
     */
    public Result<List<Tenant>> list() {
        return Result.data(tenantService.getAll());
    }

    /**
     * 获取全部租户
     */
    public Result<List<TenantVO>> select() {
        return Result.data(TenantWrapper.build().listVO(tenantService.getAll()));
    }

    /**
     * 分页查询租户
     *
     * @param tenant tenant
     * @param query  query
     */
    public Result<IPage<TenantVO>> page(Tenant tenant, Query query) {
        return Result.data(TenantWrapper.build().pageVO(tenantService.page(tenant, query)));
    }

    /**
     * 添加租户
     *
     * @param tenant tenant
     */
    public Result<Object> add(Tenant tenant) {
        return Result.data(tenantService.saveOrUpdate(tenant));
    }

    /**
     * 修改租户
     *
     * @param tenant tenant
     */
    public Result<Object> update(Tenant tenant) {
        return Result.data(tenantService.saveOrUpdate(tenant));
    }

    /**
     * 逻辑删除租户
     *
     * @param ids ids
     */
    public Result<Object> remove(String ids) {
        tenantService.deleteLogic(ids);
        return Result.status(true);
    }

    /**
     * 物理删除租户
     *
     * @param ids ids
     */
    public Result<Object> delete(String ids) {
        tenantService.delete(ids);
        return Result.status(true);
    }
}
