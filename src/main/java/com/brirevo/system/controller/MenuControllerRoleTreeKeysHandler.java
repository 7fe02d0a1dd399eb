/*
 * Handles a request for the menu keys of one or more roles. It passes the required "roleIds" query
 * parameter, as text, to the host MenuController's roleTreeKeys method. The Result<List<String>>
 * that comes back is wrapped in an ObjectView flagged true. The converter, multipart request and
 * body are looked up as in the other menu handlers, but roleIds is the only value the controller
 * sees.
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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.List;

public final class MenuControllerRoleTreeKeysHandler extends MappingHandler {

    /**
     * Controller instance given at construction; cast to MenuController for each call.
     */
    private Object mHost;

    public MenuControllerRoleTreeKeysHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        final String local = request.getPath();
        HttpMethod requestMethod = request.getMethod();
        MessageConverter messageConverter = null;
        Object messageConverterObj = request.getAttribute("http.message.converter");
        if (messageConverterObj != null && messageConverterObj instanceof MessageConverter)
            messageConverter = (MessageConverter) messageConverterObj;

        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }

        RequestBody requestBody = null;
        if (requestMethod.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(local);

        // TextUtils.isEmpty rejects both a missing parameter (null) and an empty value, so
        // "roleIds=" fails with ParamMissingException("roleIds") just like leaving it out.
        String query$roleIds = request.getParameter("roleIds");
        final String roleIds;
        if (TextUtils.isEmpty(query$roleIds)) {
            throw new ParamMissingException("roleIds");
        } else {
            // Any failure while taking the value is rethrown as ParamValidateException wrapping
            // the cause, separate from the missing-parameter error.
            try {
                roleIds = String.valueOf(query$roleIds);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
        }
        // The role ids go to roleTreeKeys exactly as received, for example "1,2" stays "1,2"; any
        // splitting is left to the controller.
        final Result<List<String>> respondResult = ((MenuController) mHost).roleTreeKeys(roleIds);
        return new ObjectView(true, respondResult);
    }
}
