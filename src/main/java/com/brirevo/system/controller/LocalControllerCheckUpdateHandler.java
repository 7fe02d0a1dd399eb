/*
 * Runs an update check on request by calling the host LocalController's checkUpdate and returning
 * its Result in an ObjectView. The adapter maps it to GET on /system/local/checkUpdate, with or
 * without a trailing slash, and gives it a bare Addition. No parameter or body from the request
 * reaches the controller.
 */
package com.brirevo.system.controller;

import android.content.Context;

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

public final class LocalControllerCheckUpdateHandler extends MappingHandler {

    /**
     * Held as Object and cast to LocalController on each request, which fails with
     * ClassCastException for any other host.
     */
    private Object mHost;

    public LocalControllerCheckUpdateHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context androidContext = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();
        Object messageConverterObj = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if (messageConverterObj != null && messageConverterObj instanceof MessageConverter) {
            messageConverter = (MessageConverter) messageConverterObj;
        }
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        RequestBody requestBody = null;
        if (httpMethod.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(path);

        // checkUpdate returns a raw Result whose message is chosen by checkAppVersion(true), and
        // it is passed through untouched.
        Result controllerResult = ((LocalController) mHost).checkUpdate();



        // The Result object itself becomes the view value.
        return new ObjectView(true, controllerResult);
    }
}
