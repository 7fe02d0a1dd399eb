/*
 * Handles the set-zero-speed request. It takes the optional speed query parameter, substitutes 1.0
 * when it is absent, converts it to a Double with the request's message converter and calls the
 * host's setZeroSpeed. Its Result is returned as the response body. One host object, supplied at
 * construction, serves all requests and must be a BikeUsageController.
 */
package com.brirevo.bike.controller;

import android.content.Context;
import android.text.TextUtils;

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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;

public final class BikeUsageControllerSetZeroSpeedHandler extends MappingHandler {

    private Object mHost;

    public BikeUsageControllerSetZeroSpeedHandler(Object host, Mapping mapping, 
            Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        
        // The converter is read from the request attributes each time. A missing or foreign object
        // leaves it null, which skips parsing and sends null to setZeroSpeed.
        Object tempConverter = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (tempConverter != null && tempConverter instanceof MessageConverter) {
            converter = (MessageConverter)tempConverter;
        }


        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest)request;
        }

        

        RequestBody requestBody = null;
        if (method.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        Double speed = null;
        String speedValue = request.getParameter("speed");
        // The default here is "1.0", unlike the 10.0 used by the set-speed handler, so omitting
        // speed yields 1.0.
        if (TextUtils.isEmpty(speedValue)) {
            speedValue = "1.0";
        }
        
        if (converter != null && !TextUtils.isEmpty(speedValue)) {
            // The string is fed to the converter as a text/plain stream; for example speed=0.5
            // becomes Double 0.5.
            InputStream body = new ByteArrayInputStream(speedValue.getBytes());
            Type type = new TypeWrapper<Double>() {}.getType();
            speed = (Double) converter.convert(body, MediaType.TEXT_PLAIN, type);
        }
        // Fails with ClassCastException if the host is not a BikeUsageController.
        Result<Object> result = ((BikeUsageController) mHost).setZeroSpeed(speed);
        return new ObjectView(true, result);
    }
}
