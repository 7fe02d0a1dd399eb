/*
 * Serves client-authorisation records by handing each operation to an IAuthClientService and
 * wrapping the outcome in a Result for the HTTP handlers.
 */
package com.brirevo.system.controller;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.common.component.ServiceUtil;
import com.db.modules.system.entity.AuthClient;
import com.db.modules.system.service.IAuthClientService;
import com.db.modules.system.vo.AuthClientVO;
import com.db.modules.system.wrapper.AuthClientWrapper;
import com.brirevo.web.core.RootController;

import java.util.List;

/**
 * 客户端授权
 */
public class AuthClientController extends RootController {
    /**
     * Looked up once per controller. The adapter keeps a single controller, so all requests share
     * this service.
     */
    private final IAuthClientService authClientService = ServiceUtil.getService(IAuthClientService.class);

    public Result<List<AuthClient>> list() {
        return Result.data(authClientService.getAll());
    }

    public Result<IPage<AuthClientVO>> page(AuthClient authClient, Query query) {
        // The service's entity page is converted into a page of view objects before it is wrapped.
        return Result.data(AuthClientWrapper.build().pageVO(authClientService.page(authClient, query)));
    }

    public Result<Object> add(AuthClient authClient) {
        // add and update both go through saveOrUpdate, so the service decides which one happens,
        // not the endpoint.
        return Result.data(authClientService.saveOrUpdate(authClient));
    }

    public Result<Object> update(AuthClient authClient) {
        return Result.data(authClientService.saveOrUpdate(authClient));
    }

    public Result<Object> remove(String ids) {
        authClientService.deleteLogic(ids);
        // Reports success unconditionally once deleteLogic returns, so failures surface only as
        // exceptions. delete below differs only in calling delete instead of deleteLogic.
        return Result.status(true);
    }

    public Result<Object> delete(String ids) {
        authClientService.delete(ids);
        return Result.status(true);
    }
}
