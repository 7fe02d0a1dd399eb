/*
 * Handles POST to the delete route. It reads the ids request parameter, rejects a missing or empty
 * value with ParamMissingException, passes the text to the controller's delete and returns its
 * Result as an ObjectView. The request body plays no part in the result.
 */
package com.brirevo.system.controller;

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
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

/**
 * Auto generate by AndServer, do not modify it.
 */
public final class AuthClientControllerDeleteHandler extends MappingHandler {

    private Object mHost;

    public AuthClientControllerDeleteHandler(Object target, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(target, mapping, addition, crossOrigin);
        mHost = target;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (attribute != null && attribute instanceof MessageConverter) converter = (MessageConverter) attribute;

        MultipartRequest multipartRequest = null;
        if (request instanceof  MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }

        // The body is fetched for methods that allow one, but ids comes only from the request
        // parameters.
        if (method.allowBody()) request.getBody();


        getPathVariable(path);

        String ids = null;
        String idsText = request.getParameter("ids");
        // TextUtils.isEmpty treats null and "" alike, so both an absent ids and an empty ids= fail
        // here, while a value made only of spaces passes.
        if (TextUtils.isEmpty(idsText)) {
            throw new ParamMissingException("ids");
        }
        try {
            ids = String.valueOf(idsText);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        com.common.base.api.Result<Object> result;

        // The ids text goes to the controller unchanged; nothing here splits it or parses numbers
        // from it.
        result = ((AuthClientController) mHost).delete(ids);
        // Returns the controller's status Result, sent as the response body.
        return new ObjectView(true, result);
    }
}
