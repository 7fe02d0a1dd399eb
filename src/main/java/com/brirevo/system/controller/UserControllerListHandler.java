/*
 * Lists every user over HTTP by calling the host controller's list method with no arguments.
 * onHandle does the same request setup as the other user handlers. It reads no parameters and no
 * body. It returns the controller's list of User entities wrapped as a REST response.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.User;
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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.List;

/**
 * Mapping handler.
 */
public final class UserControllerListHandler extends MappingHandler {

    /**
     * Controller instance that onHandle casts to UserController.
     */
    private Object mHost;

    public UserControllerListHandler(Object object,
            Mapping mapping,
            Addition addition,
            CrossOrigin crossOrigin) {
        super(object,
                mapping,
                addition,
                crossOrigin);

        mHost = object;
    }

    /**
     * Every matched request gets the same full list, because no request data reaches the
     * controller.
     */
    @Override
    protected View onHandle(HttpRequest request,
            HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();

        HttpMethod method = request.getMethod();
        
        // The converter is looked up here but never used, since this endpoint decodes nothing.
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (null != attribute && attribute instanceof MessageConverter)
            converter = (MessageConverter)attribute;


        MultipartRequest multiRequest = null;
        if (request instanceof MultipartRequest) {
            multiRequest = (MultipartRequest)request;
        }

        if (method.allowBody())
            request.getBody();

        
        getPathVariable(path);


        // The request has no input, so this call carries no filter or paging.
        Result<List<User>> result = ((UserController)mHost).list();

        // The true flag marks the Result as serialized REST output, not a view name.
        return new ObjectView(true, result);
    }

}
