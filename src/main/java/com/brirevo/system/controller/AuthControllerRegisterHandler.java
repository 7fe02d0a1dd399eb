/*
 * Serves POST /system/auth/register. onHandle converts the request body into a RegisterEntity and
 * passes it to AuthController.register. The controller validates the entity, checks that the two
 * passwords match and that the account is free, then saves a user with an encoded password. A
 * missing body, a method that allows none, or no converter in the request attributes ends in
 * BodyMissingException. Any ParamException from the controller propagates out of onHandle, which
 * declares throws Throwable.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.vo.UserVO;
import com.brirevo.system.query.RegisterEntity;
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
import java.util.Map;

public final class AuthControllerRegisterHandler extends MappingHandler {
    private Object mHost;

    public AuthControllerRegisterHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        RequestBody body$entity = null;
        if (method.allowBody()) {
            body$entity = request.getBody();
        }

        Map<String, String> pathVariable = this.getPathVariable(path);
        RegisterEntity body = null;
        if (converter != null && body$entity != null) {
            // The TypeWrapper subclass carries RegisterEntity as a runtime Type for the converter.
            Type type = new TypeWrapper<RegisterEntity>() {
            }.getType();
            body = (RegisterEntity)converter.convert(body$entity.stream(), body$entity.contentType(), type);
        }

        if (body == null) {
            throw new BodyMissingException();
        }
        // On success the Result holds the saved user as a UserVO built by UserWrapper; the
        // ObjectView true flag marks it as the response body.
        Result<UserVO> result = ((AuthController)mHost).register(body);
        return new ObjectView(true, result);
    }
}
