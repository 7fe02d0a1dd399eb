/*
 * Serves one HTTP route that reads a User from the request body and passes it to updateUserInfo()
 * on the AuthController host. onHandle reads the message converter attribute and, for methods that
 * allow a body, the body, then resolves path variables from the path. The body is converted only
 * when both converter and body exist; if no User results, BodyMissingException is thrown and the
 * controller is never called. Its Result is wrapped in an ObjectView for the framework to write.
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
 * 修改用户信息
 */
public final class AuthControllerUpdateUserInfoHandler extends MappingHandler {

    /**
     * Stored as Object and cast to AuthController on each request; a host of another type fails
     * with ClassCastException only then.
     */
    private Object mHost;

    public AuthControllerUpdateUserInfoHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        if (method.allowBody()) {
            body = request.getBody();
        }

        getPathVariable(path);

        User bodyUser = null;
        // Without a converter attribute, or for a method whose allowBody() is false, conversion is
        // skipped and bodyUser stays null.
        if (converter != null && body != null) {
                // The anonymous TypeWrapper subclass records User as a reflective Type so the
                // converter knows which class to build from the stream and content type.
                Type type = new TypeWrapper<User>() {
                }.getType();
                bodyUser = converter.convert(body.stream(), body.contentType(), type);
            }

        // Missing converter, missing body and a null conversion result all end here with the same
        // exception.
        if (bodyUser == null) {
            throw new BodyMissingException();
        }

        Result<Object> result = ((AuthController) mHost).updateUserInfo(bodyUser);

        // The true flag makes the framework write the Result as the response body.
        return new ObjectView(true, result);
    }

}
