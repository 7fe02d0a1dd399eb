/*
 * Adapts an AndServer request to UserController.exportExcel. It reads an optional "user" parameter
 * and turns it into a UserExcel filter through the request's message converter, treating the text
 * as plain text. The StreamBody from the controller is returned inside an ObjectView. When the
 * parameter is absent or empty, or no converter is available, the controller receives null as the
 * filter.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.db.modules.system.vo.UserExcel;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.StreamBody;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;

public final class UserControllerExportExcelHandler extends MappingHandler {

    /**
     * Holds the controller instance given at construction; onHandle casts it to UserController.
     */
    private Object mHost;

    public UserControllerExportExcelHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        // The filter comes from the parameter named user rather than from the request body.
        String mParams = request.getParameter("user");
        if (TextUtils.isEmpty(mParams)) {
            // Turning null into "" means the next check handles absent and empty parameters the
            // same way; both leave mAdapter null.
            mParams = "";
        }
        UserExcel mAdapter = null;
        if (mMessageConverter != null && !TextUtils.isEmpty(mParams)) {
            // The parameter text is converted to bytes with the platform default charset, which is
            // UTF-8 on Android, and labelled TEXT_PLAIN for the converter.
            mAdapter = mMessageConverter.convert(new ByteArrayInputStream(mParams.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<UserExcel>() {
            }.getType());
        }
        // exportExcel may receive null here, so it has to cope with an export that has no filter.
        StreamBody mResult = ((UserController) mHost).exportExcel(mAdapter);
        return new ObjectView(true, mResult);
    }
}
