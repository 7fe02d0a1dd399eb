/*
 * Handles the report list request, which takes no parameters. It calls
 * BikeReportController.getReportList on the shared host and wraps the Result in an ObjectView. The
 * converter, multipart and context lookups follow the sibling handlers but supply no argument
 * here.
 */
package com.brirevo.bike.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.brirevo.web.entity.Report;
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

public final class BikeReportControllerGetReportListHandler extends MappingHandler {

    /**
     * Must be a BikeReportController, because onHandle casts it before the call.
     */
    private Object mHost;

    public BikeReportControllerGetReportListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest req, HttpResponse resp) throws Throwable {
        Context context = (Context) req.getAttribute("android.context");
        String path = req.getPath();
        String varPath = path;
        HttpMethod method = req.getMethod();
        Object converterObj = req.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (converterObj != null && converterObj instanceof MessageConverter) {
            converter = (MessageConverter) converterObj;
        }
        MultipartRequest multipartRequest = null;
        if (req instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) req;
        }

        // Reads the body when the method allows one, as the sibling handlers do, though nothing
        // from it is used.
        if (method.allowBody()) {
            req.getBody();
        }

        this.getPathVariable(varPath);

        Result<List<Report>> result = ((BikeReportController)mHost).getReportList();
        return new ObjectView(true, result);
    }
}
