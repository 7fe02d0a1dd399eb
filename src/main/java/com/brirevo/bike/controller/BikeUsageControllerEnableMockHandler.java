/*
 * Serves the POST switchMock route. It reads the enable parameter and converts its text to a
 * Boolean with the request's message converter. It passes that value to the controller's
 * enableMock method and wraps the Result in an ObjectView.
 */
package com.brirevo.bike.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;
import java.util.Map;

public final class BikeUsageControllerEnableMockHandler extends MappingHandler {

    private Object mHost;

    public BikeUsageControllerEnableMockHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);

        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();

        // The converter comes from a request attribute. If the attribute is absent or of another
        // type, the converter is null, and that decides the branch below.
        Object converterAttribute = request.getAttribute("http.message.converter");
        MessageConverter converter = converterAttribute instanceof MessageConverter ? (MessageConverter) converterAttribute : null;

        boolean multipart = request instanceof MultipartRequest;
        MultipartRequest multipartRequest = multipart ? (MultipartRequest) request : null;

        RequestBody body = httpMethod.allowBody() ? request.getBody() : null;

        Map<String, String> pathVariables = getPathVariable(path);

        Boolean enable;
        String originEnable = request.getParameter("enable");
        // An absent or empty enable value fails fast with ParamMissingException("enable") before
        // any conversion is tried.
        if (TextUtils.isEmpty(originEnable)) throw new ParamMissingException("enable");
        if (converter != null && !TextUtils.isEmpty(originEnable)) {
            // The raw text is encoded with the platform charset and handed to the converter as
            // text/plain with Boolean as the target type. For enable=true, the converter receives
            // the four bytes of "true". Whatever Boolean or exception the converter produces is
            // what enableMock sees.
            enable = (Boolean) converter.convert(new ByteArrayInputStream(originEnable.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Boolean>() {}.getType());
        } else {
            // With no converter, the parameter is present but enableMock receives null.
            enable = null;
        }

        // The cast relies on the adapter passing its BikeUsageController as host.
        Result<Object> result = ((BikeUsageController) mHost).enableMock(enable);
        return new ObjectView(true, result);
    }
}
