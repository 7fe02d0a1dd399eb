/*
 * Serves the user-info request, which takes no parameters. After the standard request preparation
 * it calls the host's userInfo and returns the Result carrying UserMiles as the response body. The
 * host given at construction is shared by all requests and must be a BikeUsageController.
 */
package com.brirevo.bike.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.brirevo.bike.vo.UserMiles;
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

public final class BikeUsageControllerUserInfoHandler extends MappingHandler {

    /**
     * Controller that each request delegates to, held as Object and cast per call.
     */
    private Object mHost;

    public BikeUsageControllerUserInfoHandler(Object host, Mapping mapping, 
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
        // The body is obtained only when the HTTP method allows one, so GET leaves it null.
        if (method.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        // The call throws ClassCastException if the host is another type. Otherwise its Result is
        // wrapped with the REST flag set, so it is serialized as the response.
        Result<UserMiles> result = ((BikeUsageController) mHost).userInfo();
        return new ObjectView(true, result);
    }
}
