/*
 * Serves the set-initial-speed request. It reads the optional speed query parameter, defaults it
 * to 10, parses it to an Integer through the request's message converter and passes it to the
 * host's setInitSpeed. The resulting Result is returned as the response body. The host given at
 * construction serves every request and must be a BikeUsageController.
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

public final class BikeUsageControllerSetInitSpeedHandler extends MappingHandler {

    private Object mHost;

    public BikeUsageControllerSetInitSpeedHandler(Object host, Mapping mapping, 
            Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        
        // The converter comes from the request attributes. If it is missing or is not a
        // MessageConverter, converter stays null and speed is never parsed.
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

        Integer initSpeed = null;
        String initSpeedValue = request.getParameter("speed");
        // An absent or empty speed becomes "10", so whenever a converter exists the controller
        // gets 10 rather than null.
        if (TextUtils.isEmpty(initSpeedValue)) {
            initSpeedValue = "10";
        }
        
        if (converter != null && !TextUtils.isEmpty(initSpeedValue)) {
            // The text is wrapped as a text/plain stream so the body converter can parse it; for
            // example speed=25 yields Integer 25. With no converter, initSpeed reaches
            // setInitSpeed as null.
            InputStream body = new ByteArrayInputStream(initSpeedValue.getBytes());
            Type type = new TypeWrapper<Integer>() {}.getType();
            initSpeed = (Integer) converter.convert(body, MediaType.TEXT_PLAIN, type);
        }
        // The cast throws ClassCastException if the host is not a BikeUsageController.
        Result<Object> result = ((BikeUsageController) mHost).setInitSpeed(initSpeed);
        // The true flag marks this as a REST view, so result is written as the response body.
        return new ObjectView(true, result);
    }
}
