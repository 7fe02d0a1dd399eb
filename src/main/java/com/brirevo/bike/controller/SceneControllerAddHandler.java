/*
 * Turns a request body into a Scene and passes it to SceneController.add. The request's message
 * converter deserializes the body using the body's own content type, and a missing result is
 * rejected with BodyMissingException. The controller's Result is returned as the response body.
 * The host is the shared SceneController from the adapter.
 */
package com.brirevo.bike.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.bike.entity.Scene;
import com.yanzhenjie.andserver.error.BodyMissingException;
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
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

public final class SceneControllerAddHandler extends MappingHandler {

    private Object mHost;

    public SceneControllerAddHandler(Object host, Mapping mapping, 
            Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        
        // Without a usable converter in the request attributes the body cannot be parsed, which
        // ends in BodyMissingException below.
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
        // Methods that forbid a body leave requestBody null, which also leads to
        // BodyMissingException.
        if (method.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        Scene paramObject = null;
        if (converter != null && requestBody != null) {
            Type type = new TypeWrapper<Scene>() {}.getType();
            // The content type comes from the body itself, so the converter chooses how to read
            // it, for example a JSON body into a Scene.
            paramObject = (Scene) converter.convert(requestBody.stream(), requestBody.contentType(), type);
        }

        // Covers three cases: no converter, no body, or a converter that returned null.
        if (paramObject == null) {
        	throw new BodyMissingException();
       	}

       	// add may still throw ServerRuntimeException when the parsed scene has no code.
       	Result<Object> result = ((SceneController) mHost).add(paramObject);
        return new ObjectView(true, result);
    }
}
