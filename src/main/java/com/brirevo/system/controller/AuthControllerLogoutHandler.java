/*
 * Serves POST /system/auth/logout. onHandle reads nothing from the request itself and calls logout
 * on the shared AuthController. The controller takes the JWT token from the current request and
 * drops it from the user cache. It then stores a login record holding that token and the logout
 * time, and always reports success.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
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

import java.util.Map;

public final class AuthControllerLogoutHandler extends MappingHandler {
    /**
     * AuthController supplied by the adapter.
     */
    private Object mHost;

    public AuthControllerLogoutHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        MessageConverter converter = request.getAttribute("http.message.converter") instanceof MessageConverter ? (MessageConverter)request.getAttribute("http.message.converter") : null;
        MultipartRequest multipartRequest = request instanceof MultipartRequest ? (MultipartRequest)request : null;
        Object requestBody = method.allowBody() ? request.getBody() : null;
        Map<String, String> pathVariable = this.getPathVariable(path);
        // The controller reads the token through getRequest rather than from an argument passed
        // here.
        Result<Object> result = ((AuthController)mHost).logout();
        return new ObjectView(true, result);
    }
}
