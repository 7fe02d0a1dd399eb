/*
 * Serves the GET page route. It turns the usage and query parameters into a BikeUsage and a Query
 * with the request's message converter, calls the controller's page method, and returns its paged
 * BikeUsageVO Result as an ObjectView.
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

public final class BikeUsageControllerPageHandler extends MappingHandler {

    private Object mHost;

    public BikeUsageControllerPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);

        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();

        Object converterAttribute = request.getAttribute("http.message.converter");
        // Without a MessageConverter attribute, neither parameter can be converted, and both
        // arguments fall back to null.
        MessageConverter converter = converterAttribute instanceof MessageConverter ? (MessageConverter) converterAttribute : null;

        boolean multipart = request instanceof MultipartRequest;
        MultipartRequest multipartRequest = multipart ? (MultipartRequest) request : null;

        RequestBody body = httpMethod.allowBody() ? request.getBody() : null;

        Map<String, String> pathVariables = getPathVariable(path);

        BikeUsage usage;
        String originUsage = request.getParameter("usage");
        // A missing usage is normalised to "", so the test below sends it down the null branch.
        // For example, a request carrying only query=... gives page(null, convertedQuery).
        if (TextUtils.isEmpty(originUsage)) originUsage = "";
        if (converter != null && !TextUtils.isEmpty(originUsage)) {
            // The raw text is encoded with the platform charset and converted as text/plain into a
            // BikeUsage.
            usage = (BikeUsage) converter.convert(new ByteArrayInputStream(originUsage.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<BikeUsage>() {}.getType());
        } else {
            usage = null;
        }

        // Order matters: a usage conversion failure surfaces before the required-query check.
        Query query;
        String originQuery = request.getParameter("query");
        // The only mandatory parameter: empty or absent query throws
        // ParamMissingException("query") before page is called.
        if (TextUtils.isEmpty(originQuery)) throw new ParamMissingException("query");
        if (converter != null && !TextUtils.isEmpty(originQuery)) {
            query = (Query) converter.convert(new ByteArrayInputStream(originQuery.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Query>() {}.getType());
        } else {
            // query is known to be non-empty here, so this branch runs only when the converter is
            // null.
            query = null;
        }

        // The cast to BikeUsageController relies on the adapter passing that type as host.
        Result<IPage<BikeUsageVO>> result = ((BikeUsageController) mHost).page(usage, query);
        return new ObjectView(true, result);
    }
}
