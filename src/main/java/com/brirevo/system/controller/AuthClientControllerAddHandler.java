/*
 * Handles POST to the add route. It takes the MessageConverter from the request attributes,
 * converts the request body into an AuthClient, passes that to the controller's add and wraps the
 * returned Result in an ObjectView. A missing converter, a missing body or a conversion that
 * yields null all end in BodyMissingException.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.AuthClient;
import com.yanzhenjie.andserver.error.BodyMissingException;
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
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

/**
 * Auto generate by AndServer, do not modify it.
 */
public final class AuthClientControllerAddHandler extends MappingHandler {

    private Object mHost;

    public AuthClientControllerAddHandler(Object target, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // Only an attribute that is a MessageConverter is used. Anything else leaves converter
        // null, which later leads to BodyMissingException.
        if (attribute != null && attribute instanceof MessageConverter) converter = (MessageConverter) attribute;

        MultipartRequest multipartRequest = null;
        if (request instanceof  MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }

        RequestBody body = null;
        // The body is read only for methods that allow one, which POST does.
        if (method.allowBody()) body = request.getBody();


        getPathVariable(path);

        com.db.modules.system.entity.AuthClient authClient = null;
        if (converter != null && body != null) {
            // The anonymous TypeWrapper subclass keeps the generic type at runtime, so the
            // converter knows the target class.
            Type type = new TypeWrapper<com.db.modules.system.entity.AuthClient>() {}.getType();
            // The request's own content type is passed on, so the converter picks the parsing
            // format from it.
            authClient = (com.db.modules.system.entity.AuthClient) converter.convert(body.stream(), body.contentType(), type);
        }
        // Covers every earlier failure: no converter, no body, or a converter that returned null.
        if (authClient == null) {
            throw new BodyMissingException();
        }
        com.common.base.api.Result<Object> result;

        result = ((AuthClientController) mHost).add(authClient);
        // true marks the Result as the response body for the converter to write.
        return new ObjectView(true, result);
    }
}
