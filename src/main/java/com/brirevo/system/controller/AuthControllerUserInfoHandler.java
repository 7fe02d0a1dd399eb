/*
 * Serves one HTTP route by calling userInfo() on the AuthController passed in as host. onHandle
 * reads the message converter attribute and, for methods that allow a body, the request body, then
 * resolves path variables from the path. userInfo() takes no arguments, and its Result is returned
 * unchanged inside an ObjectView.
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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

public final class AuthControllerUserInfoHandler extends MappingHandler {

    /**
     * Kept as Object and cast to AuthController each time; a host of another type raises
     * ClassCastException when a request is handled.
     */
    private Object mHost;

    public AuthControllerUserInfoHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        final String path = request.getPath();
        final HttpMethod method = request.getMethod();
        Object attribute;
        MessageConverter converter = null;
        MultipartRequest multipart = null;
        RequestBody body = null;
        attribute = request.getAttribute("http.message.converter");
        if (attribute != null && attribute instanceof MessageConverter)
            converter = (MessageConverter) attribute;
        if (request instanceof MultipartRequest)
            multipart = (MultipartRequest) request;
        // The body is read only when the HTTP method allows one, so for GET it remains null.
        if (method.allowBody()) {
            body = request.getBody();
        }

        getPathVariable(path);

        Result<Object> result = ((AuthController) mHost).userInfo();

        // The true flag has the framework send the Result through its message converter as the
        // response body.
        return new ObjectView(true, result);
    }

}
