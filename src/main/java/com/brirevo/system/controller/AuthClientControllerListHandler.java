/*
 * Handles GET on the list route. After the same request preparation as the other handlers, it
 * calls the controller's list with no arguments and returns the Result as an ObjectView. No
 * request parameter, path variable or body affects the output.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.AuthClient;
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

/**
 * Auto generate by AndServer, do not modify it.
 */
public final class AuthClientControllerListHandler extends MappingHandler {

    private Object mHost;

    public AuthClientControllerListHandler(Object target, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(target, mapping, addition, crossOrigin);
        mHost = target;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (attribute != null && attribute instanceof MessageConverter) converter = (MessageConverter) attribute;

        MultipartRequest multipartRequest = null;
        if (request instanceof  MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }

        // GET does not allow a body, so this call is skipped on this route.
        if (method.allowBody()) request.getBody();


        // Runs for every route, but the list path has no placeholders to extract.
        getPathVariable(path);

        com.common.base.api.Result<java.util.List<AuthClient>> result;

        // Returns every record from the service, with no paging or filtering.
        result = ((AuthClientController) mHost).list();
        // true sends the Result as the response body.
        return new ObjectView(true, result);
    }
}
