/*
 * Handles department removal by requiring a non-empty ids request parameter and handing that
 * string, unchanged, to the host DeptController's remove method, returning its Result inside an
 * ObjectView. A missing or empty ids parameter stops the request with ParamMissingException before
 * the controller is reached.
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

public final class DeptControllerRemoveHandler extends MappingHandler {

    private Object mHost;

    public DeptControllerRemoveHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context androidContext = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();
        Object messageConverterObj = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (messageConverterObj != null && messageConverterObj instanceof MessageConverter) {
            messageConverter = (MessageConverter) messageConverterObj;
        }
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        RequestBody requestBody = null;
        if (httpMethod.allowBody()) {
            requestBody = request.getBody();
        }
        String ids;
        getPathVariable(path);
        String idsParam = request.getParameter("ids");
        // Both null and "" count as missing, so ?ids= with no value is rejected the same way as
        // leaving the parameter out.
        if (!TextUtils.isEmpty(idsParam)) {
            try {
                // For a non-null String, String.valueOf returns that same string, so ids=3,5
                // reaches remove as the text "3,5". No splitting or number parsing happens here,
                // and any Throwable from this step is reported as ParamValidateException.
                ids = String.valueOf(idsParam);
            } catch (Throwable throwable) {
                throw new ParamValidateException(throwable);
            }
        } else {
            throw new ParamMissingException("ids");
        }

        // remove's Result, whether it reports success or failure, is returned as is; exceptions it
        // throws propagate out of onHandle.
        Result<Object> controllerResult = ((DeptController) mHost).remove(ids);



        return new ObjectView(true, controllerResult);
    }
}
