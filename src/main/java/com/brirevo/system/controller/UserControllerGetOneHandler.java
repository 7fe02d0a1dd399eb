/*
 * Serves one user lookup over HTTP by reading an optional "user" query parameter, turning it into
 * a User and passing it to the host controller's getOne method. The constructor keeps the
 * controller object that the framework hands in. Each request then runs onHandle, which fetches
 * the message converter from the request attributes, decodes the parameter with it and wraps the
 * controller's Result as the response. A missing parameter or an absent converter does not fail
 * the request; getOne simply receives null.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.db.modules.system.entity.User;
import com.db.modules.system.vo.UserVO;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;

/**
 * Mapping handler.
 */
public final class UserControllerGetOneHandler extends MappingHandler {

    /**
     * Controller instance that onHandle casts to UserController on every request.
     */
    private Object mHost;

    public UserControllerGetOneHandler(Object object,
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
     * Runs once per matched request and returns the controller's Result as the view to render.
     */
    @Override
    protected View onHandle(HttpRequest request,
            HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();

        HttpMethod method = request.getMethod();
        
        // Any attribute that is not a MessageConverter leaves converter null, which later skips
        // decoding of "user".
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (null != attribute && attribute instanceof MessageConverter)
            converter = (MessageConverter)attribute;


        MultipartRequest multiRequest = null;
        if (request instanceof MultipartRequest) {
            multiRequest = (MultipartRequest)request;
        }

        if (method.allowBody())
            request.getBody();

        
        getPathVariable(path);

        String user_param_str = request.getParameter("user");
        // A null parameter becomes "", so the check below handles absence and emptiness the same
        // way.
        if (TextUtils.isEmpty(user_param_str)) {
            user_param_str = "";
        }
        User user = null;
        if (null != converter && !TextUtils.isEmpty(user_param_str)) {
            byte[] bytes = user_param_str.getBytes();
            // The anonymous subclass keeps the generic argument, so the converter is asked for a
            // User rather than a raw type.
            Type type = new TypeWrapper<User>() {}.getType();
            // The parameter text goes in as default-charset bytes tagged text/plain. For example,
            // "user=abc" hands the three bytes of "abc" to the converter.
            user = converter.convert(new ByteArrayInputStream(bytes),
                    MediaType.TEXT_PLAIN,
                    type);
        }
        

        Result<UserVO> result = ((UserController)mHost).getOne(user);

        // The true flag marks the Result as REST output to be serialized, not a view name to
        // resolve.
        return new ObjectView(true, result);
    }

}
