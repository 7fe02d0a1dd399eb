/*
 * Serves one mapped HTTP request by reading the required online parameter, turning it into a
 * Boolean through the request's message converter, and passing it to
 * LocalController.getLoginUsers. The returned Result<List<UserCache>> becomes the response body. A
 * missing or empty parameter ends the request with ParamMissingException before the controller
 * runs.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.holder.entity.UserCache;
import com.yanzhenjie.andserver.error.ParamMissingException;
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
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class LocalControllerGetLoginUsersHandler extends MappingHandler {

    /**
     * Controller object supplied by the adapter; it must be a LocalController, or the cast before
     * getLoginUsers throws ClassCastException.
     */
    private Object mHost;

    public LocalControllerGetLoginUsersHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest mRawRequest, HttpResponse mRawResponse) throws Throwable {
        Context mContext = (Context) mRawRequest.getAttribute("android.context");
        String mRequestPath = mRawRequest.getPath();
        HttpMethod mRequestMethod = mRawRequest.getMethod();
        // This converter also parses the online parameter below. When no MessageConverter is
        // registered under this attribute, the parameter is never converted.
        Object mConverter = mRawRequest.getAttribute("http.message.converter");
        MessageConverter mMessageConverter;
        if (mConverter != null && mConverter instanceof MessageConverter) {
            mMessageConverter = (MessageConverter) mConverter;
        } else {
            mMessageConverter = null;
        }
       MultipartRequest mMultipartRequest = null;
        if (mRawRequest instanceof MultipartRequest) {
            mMultipartRequest = (MultipartRequest) mRawRequest;
        }
         if (mRequestMethod.allowBody()) {
            mRawRequest.getBody();
        }
        Map<String, String> mPathVariable = getPathVariable(mRequestPath);

        String param = mRawRequest.getParameter("online");
        // TextUtils.isEmpty treats both null and "" as missing, so ?online= is rejected just like
        // omitting the parameter.
        if(TextUtils.isEmpty(param)){
            throw new ParamMissingException("online");
        }
        Boolean online = null;
        // With no converter, online stays null and getLoginUsers receives null. Otherwise the raw
        // text, e.g. "true", is wrapped in a byte stream and converted as text/plain, and the
        // result for other text depends on the registered converter.
        if(mMessageConverter != null && !TextUtils.isEmpty(param)) {
            InputStream is = new ByteArrayInputStream(param.getBytes());
            // The anonymous TypeWrapper subclass captures Boolean as the target type handed to the
            // converter.
            online = mMessageConverter.convert(is, MediaType.TEXT_PLAIN, new TypeWrapper<Boolean>() {
            }.getType());
        }

        // Call the real Controller method.
        Result<List<UserCache>> result = ((LocalController) mHost).getLoginUsers(online);

        return new ObjectView(true, result);
    }

}
