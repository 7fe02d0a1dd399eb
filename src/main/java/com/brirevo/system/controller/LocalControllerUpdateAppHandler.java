/*
 * Serves one mapped HTTP request by calling LocalController.updateApp on the host with no
 * arguments and returning its raw Result as the response body. Only the request's attributes, path
 * and method are read, plus its body for methods that allow one, and none of these reach
 * updateApp.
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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.Map;

public final class LocalControllerUpdateAppHandler extends MappingHandler {

    /**
     * Controller object supplied by the adapter; the cast in onHandle requires a LocalController,
     * otherwise ClassCastException ends the request.
     */
    private Object mHost;

    public LocalControllerUpdateAppHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest mRawRequest, HttpResponse mRawResponse) throws Throwable {
        Context mContext = (Context) mRawRequest.getAttribute("android.context");
        String mRequestPath = mRawRequest.getPath();
        HttpMethod mRequestMethod = mRawRequest.getMethod();
        // The message converter comes from a request attribute and stays null when that attribute
        // is missing or not a MessageConverter.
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
         // getBody runs only for methods that allow a body, such as POST; for GET the step is
         // skipped.
         if (mRequestMethod.allowBody()) {
            mRawRequest.getBody();
        }
        Map<String, String> mPathVariable = getPathVariable(mRequestPath);

        // Call the real Controller method.
        Result result = ((LocalController) mHost).updateApp();

        // The true flag sends the result out as a REST body instead of as a view name.
        return new ObjectView(true, result);
    }

}
