package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.vo.RoleVO;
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
 * Handles GET /system/role/tree, with or without a trailing slash. It takes no input and returns
 * RoleController.tree() as the response.
 */
public final class RoleControllerTreeHandler extends MappingHandler {

    private Object mHost;

    public RoleControllerTreeHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        // The controller's RoleVO list is returned whole. No request parameter narrows it.
        Result<List<RoleVO>> result = ((RoleController) mHost).tree();
        return new ObjectView(true, result);
    }
}
