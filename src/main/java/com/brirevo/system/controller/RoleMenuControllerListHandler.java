/*
 * Handles the role-menu list route. It takes no input from the request, calls the controller's
 * list and returns the resulting Result of view objects as the response object. Any exception from
 * the controller or the service propagates out of onHandle to the framework.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.vo.RoleMenuVO;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.List;

public final class RoleMenuControllerListHandler extends MappingHandler {
    private Object mHost;
    public RoleMenuControllerListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;}

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        // The context, path and method are read the same way as in the other handlers. Only the
        // path and the method feed later steps: the path-variable lookup and the body check.
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter requestConverter = null;
        if (attribute != null && attribute instanceof MessageConverter)
            requestConverter = (MessageConverter) attribute;

        if (request instanceof MultipartRequest) {
            MultipartRequest multiRequest = (MultipartRequest) request;
        }
        if (method.allowBody()) {
            request.getBody();
        }

        getPathVariable(path);

        // The cast relies on the adapter having built this handler with a RoleMenuController host;
        // any other host type would throw ClassCastException here.
        Result<List<RoleMenuVO>> returnedValue = ((RoleMenuController) mHost).list();
        return new ObjectView(true, returnedValue);

    }
}
