/*
 * Handles the paged report request. The optional search and query parameters are each converted by
 * the request's MessageConverter, into a LoginRecordQuery and a Query. Both are passed to
 * BikeReportController.getReportPage, and the Result is returned in an ObjectView.
 */
package com.brirevo.bike.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.system.query.LoginRecordQuery;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;

public final class BikeReportControllerGetReportPageHandler extends MappingHandler {

    private Object mHost;

    public BikeReportControllerGetReportPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        if (method.allowBody()) {
            req.getBody();
        }

        this.getPathVariable(varPath);
        // Both stay null unless their parameter is non-empty and a converter exists.
        LoginRecordQuery query = null;
        Query page = null;
        {
            String parameterValue = req.getParameter("search");
            // An empty search becomes "", so the check below skips conversion and query stays
            // null.
            if (TextUtils.isEmpty(parameterValue)) {
                parameterValue = "";
            }
            if (converter != null && !TextUtils.isEmpty(parameterValue)) {
                byte[] data = parameterValue.getBytes();
                TypeWrapper<LoginRecordQuery> wrapper = new TypeWrapper<LoginRecordQuery>() {
                };
                // The search text is converted as text/plain into a LoginRecordQuery, the type
                // supplied by the anonymous TypeWrapper.
                query = (LoginRecordQuery) converter.convert(new ByteArrayInputStream(data), MediaType.TEXT_PLAIN, wrapper.getType());
            }
        }
        {
            String parameterValue = req.getParameter("query");
            // The same rule applies to query: an empty value skips conversion and page stays null.
            if (TextUtils.isEmpty(parameterValue)) {
                parameterValue = "";
            }
            if (converter != null && !TextUtils.isEmpty(parameterValue)) {
                byte[] data = parameterValue.getBytes();
                TypeWrapper<Query> wrapper = new TypeWrapper<Query>() {
                };
                // The query text is converted as text/plain into a Query for paging.
                page = (Query) converter.convert(new ByteArrayInputStream(data), MediaType.TEXT_PLAIN, wrapper.getType());
            }
        }

        // Arguments go to the controller in the order filter, then paging.
        Result<IPage<Report>> result = ((BikeReportController)mHost).getReportPage(query, page);
        return new ObjectView(true, result);
    }
}
