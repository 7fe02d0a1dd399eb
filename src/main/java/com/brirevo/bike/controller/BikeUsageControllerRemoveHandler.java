/*
 * Serves the POST remove route. It requires a non-empty ids parameter, forwards it as text to the
 * controller's remove method and returns the Result wrapped in an ObjectView.
 */
package com.brirevo.bike.controller;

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

import java.util.Map;

public final class BikeUsageControllerRemoveHandler extends MappingHandler {

    /**
     * The adapter's shared controller, held as Object and cast when remove is invoked.
     */
    private Object mHost;

    public BikeUsageControllerRemoveHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);

        this.mHost = host;
    }

    /**
     * Apart from ids, the values gathered at the start of this method do not reach the controller.
     */
    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();

        Object converterAttribute = request.getAttribute("http.message.converter");
        MessageConverter converter = converterAttribute instanceof MessageConverter ? (MessageConverter) converterAttribute : null;

        boolean multipart = request instanceof MultipartRequest;
        MultipartRequest multipartRequest = multipart ? (MultipartRequest) request : null;

        // Only methods that permit a body cause it to be read.
        RequestBody body = httpMethod.allowBody() ? request.getBody() : null;

        Map<String, String> pathVariables = getPathVariable(path);

        String ids;
        String originIds = request.getParameter("ids");
        // A missing or empty ids value aborts with ParamMissingException("ids"), so remove never
        // receives null or "".
        if (TextUtils.isEmpty(originIds)) throw new ParamMissingException("ids");
        try {
            // String.valueOf returns the same text, so ids=5 arrives as "5". Anything thrown here
            // is wrapped in ParamValidateException.
            ids = String.valueOf(originIds);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        // The cast holds because this handler is only built by the adapter with its
        // BikeUsageController.
        Result<Object> result = ((BikeUsageController) mHost).remove(ids);
        return new ObjectView(true, result);
    }
}
