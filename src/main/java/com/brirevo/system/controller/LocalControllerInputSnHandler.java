/*
 * Serves one mapped HTTP request by reading the required code parameter and passing it unchanged
 * to LocalController.inputSn, returning that Result<Object> as the response body. A missing or
 * empty code stops the request with ParamMissingException, and in that case the controller is not
 * called.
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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.Map;

public final class LocalControllerInputSnHandler extends MappingHandler {

    /**
     * Controller object supplied by the adapter; the cast before inputSn requires a
     * LocalController, otherwise ClassCastException ends the request.
     */
    private Object mHost;

    public LocalControllerInputSnHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest mRawRequest, HttpResponse mRawResponse) throws Throwable {
        Context mContext = (Context) mRawRequest.getAttribute("android.context");
        String mRequestPath = mRawRequest.getPath();
        HttpMethod mRequestMethod = mRawRequest.getMethod();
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
         // getBody runs only for methods that allow a body, such as POST; code itself is read
         // through getParameter below.
         if (mRequestMethod.allowBody()) {
            mRawRequest.getBody();
        }
        Map<String, String> mPathVariable = getPathVariable(mRequestPath);

        String param = mRawRequest.getParameter("code");
        // Both an absent parameter and code= with an empty value are rejected here.
        if(TextUtils.isEmpty(param)){
            throw new ParamMissingException("code");
        }
        String code;
        // param is already a non-empty String, so String.valueOf returns it as is; for example,
        // code=ABC1 yields "ABC1". Any Throwable raised here would be rethrown as
        // ParamValidateException.
        try {
            code = String.valueOf(param);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        // Call the real Controller method.
        Result<Object> result = ((LocalController) mHost).inputSn(code);

        // Passing true marks the result as a REST body to be serialized, not as a view name.
        return new ObjectView(true, result);
    }

}
