/*
 * Serves the scene export by calling SceneController.exportJson and returning the JSON string it
 * builds as the response body. No parameters are read. The request preparation only fetches the
 * converter and, for methods that allow one, the body.
 */
package com.brirevo.bike.controller;

import android.content.Context;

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

public final class SceneControllerExportJsonHandler extends MappingHandler {

    /**
     * Shared SceneController from the adapter, cast on each request.
     */
    private Object mHost;

    public SceneControllerExportJsonHandler(Object host, Mapping mapping, 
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
        // A GET, the method this route is registered for, never reaches getBody here.
        if (method.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        // An IOException from JSON serialization is not caught here; because onHandle declares
        // Throwable, it propagates to the framework.
        String result = ((SceneController) mHost).exportJson();
        // The already-serialized string is the view's output, returned with the REST flag set.
        return new ObjectView(true, result);
    }
}
