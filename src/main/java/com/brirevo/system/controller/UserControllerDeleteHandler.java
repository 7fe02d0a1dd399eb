/*
 * Adapts an AndServer request to UserController.delete, the physical deletion. It requires a
 * non-empty "ids" parameter, rejecting a missing or empty one with ParamMissingException. The text
 * is passed on unchanged, and the controller's Result is returned inside an ObjectView. The
 * converter, multipart and body lookups follow the same pattern as the other handlers.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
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

public final class UserControllerDeleteHandler extends MappingHandler {

    /**
     * Holds the controller instance given at construction; it is cast to UserController when a
     * request is handled.
     */
    private Object mHost;

    public UserControllerDeleteHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        if (mConverterAttribute instanceof MessageConverter) {
            mMessageConverter = (MessageConverter) mConverterAttribute;
        }
        MultipartRequest mMultipartRequest = null;
        if (request instanceof MultipartRequest) {
            mMultipartRequest = (MultipartRequest) request;
        }
        RequestBody mRequestBody = null;
        if (mRequestMethod.allowBody()) {
            mRequestBody = request.getBody();
        }
        getPathVariable(mRequestPath);

        // The ids arrive as a single text parameter, with any splitting into separate ids left to
        // the user service.
        String mIds = request.getParameter("ids");
        // TextUtils.isEmpty is true for both null and "", so an absent parameter and an empty one
        // are rejected alike.
        if (TextUtils.isEmpty(mIds)) {
            throw new ParamMissingException("ids");
        }
        String ids;
        try {
            // mIds is a non-null String at this point, so String.valueOf returns the same text;
            // any failure would be wrapped as ParamValidateException.
            ids = String.valueOf(mIds);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        // This routes to the physical delete, not the logical remove, so matching rows are removed
        // rather than only flagged.
        Result<Object> mResult = ((UserController) mHost).delete(ids);
        return new ObjectView(true, mResult);
    }
}
