/*
 * Handles the delete-scenes request. It requires the ids query parameter and rejects a missing or
 * empty value with ParamMissingException. Otherwise it passes the string unchanged to
 * SceneController.delete and returns its Result as the response body.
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

public final class SceneControllerDeleteHandler extends MappingHandler {

    private Object mHost;

    public SceneControllerDeleteHandler(Object host, Mapping mapping, 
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
        if (method.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        String ids = null;
        String idsValue = request.getParameter("ids");
        // Both a missing parameter and ids= with no value count as empty and fail before the
        // controller is reached.
        if (TextUtils.isEmpty(idsValue)) {
        	throw new ParamMissingException("ids");
       	}

       	// Any failure while turning the raw value into a String is rethrown as
       	// ParamValidateException, so the framework reports it as a validation error.
       	try {
        	ids = String.valueOf(idsValue);
        } catch(Throwable e) {
        	throw new ParamValidateException(e);
        }

        // The whole ids string goes to delete, which the controller labels a physical delete, as
        // opposed to the logical deletion done by remove.
        Result<Object> result = ((SceneController) mHost).delete(ids);
        // The true flag serializes the Result into the response body.
        return new ObjectView(true, result);
    }
}
