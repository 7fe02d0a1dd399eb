/*
 * Updates a user over HTTP by decoding the request body into a User and passing it to the host
 * controller's update method. onHandle reads the body only for methods that allow one. It converts
 * that body with the message converter from the request attributes, using the body's own content
 * type. If no User comes out, it throws BodyMissingException, so update is never called with null.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.User;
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
 * Mapping handler.
 */
public final class UserControllerUpdateHandler extends MappingHandler {

    /**
     * Controller instance that onHandle casts to UserController.
     */
    private Object mHost;

    public UserControllerUpdateHandler(Object object,
            Mapping mapping,
            Addition addition,
            CrossOrigin crossOrigin) {
        super(object,
                mapping,
                addition,
                crossOrigin);

        mHost = object;
    }

    /**
     * The body is read before the path variables, and both happen before any decoding.
     */
    @Override
    protected View onHandle(HttpRequest request,
            HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();

        HttpMethod method = request.getMethod();
        
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (null != attribute && attribute instanceof MessageConverter)
            converter = (MessageConverter)attribute;


        MultipartRequest multiRequest = null;
        if (request instanceof MultipartRequest) {
            multiRequest = (MultipartRequest)request;
        }

        RequestBody body = null;
        // For a method without a body, such as GET, body stays null, and the request later fails
        // with BodyMissingException.
        if (method.allowBody())
            body = request.getBody();

        
        getPathVariable(path);

        User user = null;
        if (null != converter && null != body) {
            // The anonymous subclass keeps the generic argument, so the converter is asked for a
            // User.
            Type type = new TypeWrapper<User>() {}.getType();
            // This uses the body's declared content type, unlike the query-parameter handlers,
            // which always pass text/plain.
            user = converter.convert(body.stream(), body.contentType(), type);
        }
        // No converter, no body, or a converter that returns null all end here with the same
        // exception.
        if (null == user)
            throw new BodyMissingException();

        // User is non-null at this point, and the controller's Result is returned as-is.
        Result<Object> result = ((UserController)mHost).update(user);

        // The true flag marks the Result as serialized REST output.
        return new ObjectView(true, result);
    }

}
