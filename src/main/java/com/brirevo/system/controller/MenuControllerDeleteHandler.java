/*
 * Handles a menu delete request by passing the required "ids" query parameter, as text, to the
 * host MenuController's delete method. The Result that comes back is wrapped in an ObjectView
 * flagged true. The converter, multipart request and body are looked up the same way as in the
 * other menu handlers, but only the ids parameter reaches the controller.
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

public final class MenuControllerDeleteHandler extends MappingHandler {

    /**
     * Controller instance from the constructor, cast to MenuController each time a request is
     * handled.
     */
    private Object mHost;

    public MenuControllerDeleteHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        // TextUtils.isEmpty treats a missing parameter (null) and an empty value alike, so a
        // request with "ids=" fails with ParamMissingException("ids") just as one with no ids at
        // all does.
        String query$ids = request.getParameter("ids");
        final String ids;
        if (TextUtils.isEmpty(query$ids)) {
            throw new ParamMissingException("ids");
        } else {
            // Any failure while taking the raw value is rethrown as ParamValidateException
            // wrapping the cause, so it is kept apart from the missing-parameter case.
            try {
                ids = String.valueOf(query$ids);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
        }
        // The string is forwarded exactly as received, for example "3,7" arrives as "3,7". No
        // splitting or trimming is done in this handler.
        final Result<Object> respondResult = ((MenuController) mHost).delete(ids);
        return new ObjectView(true, respondResult);
    }
}
