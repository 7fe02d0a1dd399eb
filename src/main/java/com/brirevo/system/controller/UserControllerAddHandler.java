/*
 * Adapts an AndServer request to UserController.add. It takes the message converter stored as a
 * request attribute and reads the body only when the HTTP method allows one. It then deserializes
 * that body into a User and wraps the controller's Result in an ObjectView. A missing converter, a
 * method without a body, or a body that converts to null all end in BodyMissingException.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.User;
import com.db.modules.system.vo.UserVO;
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

public final class UserControllerAddHandler extends MappingHandler {

    /**
     * The host is the controller instance the mapping was built for; onHandle casts it to
     * UserController, so any other type fails with ClassCastException.
     */
    private Object mHost;

    public UserControllerAddHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context mContext = (Context) request.getAttribute("android.context");
        String mRequestPath = request.getPath();
        HttpMethod mRequestMethod = request.getMethod();

        Object mConverterAttribute = request.getAttribute("http.message.converter");
        MessageConverter mMessageConverter = null;
        // The instanceof check leaves the converter null when the attribute is absent or of
        // another type, and a null converter later means no User can be read.
        if (mConverterAttribute instanceof MessageConverter) {
            mMessageConverter = (MessageConverter) mConverterAttribute;
        }
        MultipartRequest mMultipartRequest = null;
        if (request instanceof MultipartRequest) {
            mMultipartRequest = (MultipartRequest) request;
        }
        RequestBody mRequestBody = null;
        // For a method that does not allow a body, such as GET, the body stays null, so the
        // request is rejected below as missing its body.
        if (mRequestMethod.allowBody()) {
            mRequestBody = request.getBody();
        }
        getPathVariable(mRequestPath);

        User mUser = null;
        if (mMessageConverter != null && mRequestBody != null) {
            // The anonymous TypeWrapper subclass captures the generic type User, so the converter
            // knows which class to build from the body stream.
            Type type = new TypeWrapper<User>() {
            }.getType();
            mUser = mMessageConverter.convert(mRequestBody.stream(), mRequestBody.contentType(), type);
        }
        if (mUser == null) throw new BodyMissingException();
        // add validates the user and encodes its password; a ParamException thrown there
        // propagates out of onHandle.
        Result<UserVO> mResult = ((UserController) mHost).add(mUser);
        return new ObjectView(true, mResult);
    }
}
