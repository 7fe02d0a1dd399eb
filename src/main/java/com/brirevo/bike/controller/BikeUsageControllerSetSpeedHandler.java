/*
 * Handles the set-speed request. The optional speed query parameter, defaulting to 10.0, is parsed
 * into a Double by the request's message converter and handed to the host's setSpeed. Its Result
 * becomes the response body. The single host instance passed in at construction is reused for
 * every request and must be a BikeUsageController.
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

public final class BikeUsageControllerSetSpeedHandler extends MappingHandler {

    /**
     * Shared controller that every request is forwarded to; it is kept as Object and cast at call
     * time.
     */
    private Object mHost;

    public BikeUsageControllerSetSpeedHandler(Object host, Mapping mapping, 
            Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        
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
        // The body is fetched only for methods that allow one, leaving requestBody null for GET.
        if (method.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        Double speed = null;
        String speedValue = request.getParameter("speed");
        // Missing or empty input falls back to "10.0", so a bare request sets the speed to 10.0.
        if (TextUtils.isEmpty(speedValue)) {
            speedValue = "10.0";
        }
        
        if (converter != null && !TextUtils.isEmpty(speedValue)) {
            // Parsing goes through the converter as text/plain, so speed=12.5 gives Double 12.5. A
            // request without a converter attribute passes null to setSpeed.
            InputStream body = new ByteArrayInputStream(speedValue.getBytes());
            Type type = new TypeWrapper<Double>() {}.getType();
            speed = (Double) converter.convert(body, MediaType.TEXT_PLAIN, type);
        }
        Result<Object> result = ((BikeUsageController) mHost).setSpeed(speed);
        // Passing true marks the view as a REST payload, so result is serialized into the
        // response.
        return new ObjectView(true, result);
    }
}
