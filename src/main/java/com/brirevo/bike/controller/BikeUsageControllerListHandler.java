/*
 * Serves the GET list route. It calls the controller's list method with no arguments and returns
 * the resulting Result of BikeUsage entries as an ObjectView.
 */
package com.brirevo.bike.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.bike.entity.BikeUsage;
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
import java.util.Map;

public final class BikeUsageControllerListHandler extends MappingHandler {

    /**
     * The host supplied by the adapter, cast to BikeUsageController when the request is handled.
     */
    private Object mHost;

    public BikeUsageControllerListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);

        this.mHost = host;
    }

    /**
     * The request's parameters, body and path variables are read as in the other handlers, but
     * none of them is passed to the controller. So any query string on this route yields the same
     * call.
     */
    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();

        Object converterAttribute = request.getAttribute("http.message.converter");
        MessageConverter converter = converterAttribute instanceof MessageConverter ? (MessageConverter) converterAttribute : null;

        boolean multipart = request instanceof MultipartRequest;
        MultipartRequest multipartRequest = multipart ? (MultipartRequest) request : null;

        // The body is only requested when the HTTP method allows one.
        RequestBody body = httpMethod.allowBody() ? request.getBody() : null;

        Map<String, String> pathVariables = getPathVariable(path);

        // The cast holds because the adapter builds this handler with its BikeUsageController.
        Result<List<BikeUsage>> result = ((BikeUsageController) mHost).list();
        return new ObjectView(true, result);
    }
}
