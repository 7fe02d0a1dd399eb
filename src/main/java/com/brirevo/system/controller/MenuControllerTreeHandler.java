/*
 * Serves the full menu tree. After the common per-request lookups of context, path, method,
 * converter and body, it calls the host MenuController's tree with no arguments. It returns that
 * Result<List<MenuVO>> inside an ObjectView flagged true. No request parameter or body content is
 * passed on, so every request to this mapping makes the same call.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.vo.MenuVO;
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

public final class MenuControllerTreeHandler extends MappingHandler {

    /**
     * Controller instance from the constructor, cast to MenuController when the request is
     * handled.
     */
    private Object mHost;

    public MenuControllerTreeHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        // The body is fetched only for methods that allow one; tree takes no input from it.
        if (requestMethod.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(local);

        // The controller's result is returned unchanged, paired with the true flag in ObjectView.
        final Result<List<MenuVO>> respondResult = ((MenuController) mHost).tree();
        return new ObjectView(true, respondResult);
    }
}
