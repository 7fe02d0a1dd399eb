/*
 * Serves the GET my-list route. It builds an optional BikeUsage filter and a required Query from
 * the usage and query parameters, converting each from plain text with the request's message
 * converter. It then calls myList and wraps the paged BikeUsageVO Result in an ObjectView.
 */
package com.brirevo.bike.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.bike.entity.BikeUsage;
import com.db.modules.bike.vo.BikeUsageVO;
import com.yanzhenjie.andserver.error.ParamMissingException;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;
import java.util.Map;

public final class BikeUsageControllerMyListHandler extends MappingHandler {

    private Object mHost;

    public BikeUsageControllerMyListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);

        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();

        Object converterAttribute = request.getAttribute("http.message.converter");
        // A null converter disables both conversions below, leaving usage and query null.
        MessageConverter converter = converterAttribute instanceof MessageConverter ? (MessageConverter) converterAttribute : null;

        boolean multipart = request instanceof MultipartRequest;
        MultipartRequest multipartRequest = multipart ? (MultipartRequest) request : null;

        RequestBody body = httpMethod.allowBody() ? request.getBody() : null;

        Map<String, String> pathVariables = getPathVariable(path);

        BikeUsage usage;
        String originUsage = request.getParameter("usage");
        // usage is optional: a missing value becomes "", which the next test treats as empty. The
        // result is usage = null, and myList gets no filter object.
        if (TextUtils.isEmpty(originUsage)) originUsage = "";
        if (converter != null && !TextUtils.isEmpty(originUsage)) {
            // The value's bytes are passed as text/plain with BikeUsage as the target type; how
            // the text is parsed is up to the converter.
            usage = (BikeUsage) converter.convert(new ByteArrayInputStream(originUsage.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<BikeUsage>() {}.getType());
        } else {
            usage = null;
        }

        // usage is converted before this point, so a converter error on usage is thrown even when
        // query is also missing.
        Query query;
        String originQuery = request.getParameter("query");
        // query is required: an absent or empty value ends the request with
        // ParamMissingException("query"), and myList is not called.
        if (TextUtils.isEmpty(originQuery)) throw new ParamMissingException("query");
        if (converter != null && !TextUtils.isEmpty(originQuery)) {
            query = (Query) converter.convert(new ByteArrayInputStream(originQuery.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Query>() {}.getType());
        } else {
            // Reached only when no converter is available, because query is non-empty here. myList
            // then receives null.
            query = null;
        }

        // Both arguments may be null at this call; only query is guaranteed to have been present
        // in the request.
        Result<IPage<BikeUsageVO>> result = ((BikeUsageController) mHost).myList(usage, query);
        return new ObjectView(true, result);
    }
}
