/*
 * Serves the POST delete route. It requires a non-empty ids parameter, passes it as a string to
 * the controller's delete method and wraps the returned Result in an ObjectView.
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

public final class BikeUsageControllerDeleteHandler extends MappingHandler {

    /**
     * The host the adapter passed in. It is kept as Object and cast to the controller type at the
     * call site.
     */
    private Object mHost;

    public BikeUsageControllerDeleteHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);

        this.mHost = host;
    }

    /**
     * The context, converter, multipart, body and path-variable values are gathered the same way
     * in each handler shown; the result here depends on the ids parameter alone.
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

        // The body is fetched only for methods that allow one.
        RequestBody body = httpMethod.allowBody() ? request.getBody() : null;

        Map<String, String> pathVariables = getPathVariable(path);

        String ids;
        String originIds = request.getParameter("ids");
        // A missing or empty ids value stops the request with ParamMissingException("ids"), so
        // delete is never called with null or "".
        if (TextUtils.isEmpty(originIds)) throw new ParamMissingException("ids");
        try {
            // For ids=12 this yields the same text "12". Any failure inside the try is rethrown as
            // ParamValidateException.
            ids = String.valueOf(originIds);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        // The cast holds because the adapter constructs this handler with its BikeUsageController.
        Result<Object> result = ((BikeUsageController) mHost).delete(ids);
        return new ObjectView(true, result);
    }
}
