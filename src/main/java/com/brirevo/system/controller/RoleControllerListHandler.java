package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Role;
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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.List;

/**
 * Handles GET /system/role/list. It reads no parameters or body and returns RoleController.list()
 * as the response.
 */
public final class RoleControllerListHandler extends MappingHandler {

    private Object mHost;

    public RoleControllerListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");

        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converterTag = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (converterTag != null && converterTag instanceof MessageConverter)
            converter = (MessageConverter) converterTag;

        MultipartRequest multipartRequest =
                request instanceof MultipartRequest ? (MultipartRequest) request : null;

        // GET does not allow a body, so for requests routed here this is always null.
        RequestBody body = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);

        // Every request gets the controller's full list. Nothing here filters or pages it.
        Result<List<Role>> result = ((RoleController) mHost).list();
        return new ObjectView(true, result);
    }
}
