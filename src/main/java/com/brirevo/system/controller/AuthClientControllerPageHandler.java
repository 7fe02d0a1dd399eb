/*
 * Handles GET on the page route. It reads the optional authClient and query request parameters,
 * turns each non-empty one into an object through the MessageConverter as plain text, and calls
 * the controller's page with them. Either argument stays null when its parameter is absent or
 * empty or when no converter is registered, so page has to cope with a null filter and null paging
 * values. The Result goes back as an ObjectView.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.system.entity.AuthClient;
import com.db.modules.system.vo.AuthClientVO;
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
import java.lang.reflect.Type;

/**
 * Auto generate by AndServer, do not modify it.
 */
public final class AuthClientControllerPageHandler extends MappingHandler {

    private Object mHost;

    public AuthClientControllerPageHandler(Object target, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        if (method.allowBody()) request.getBody();


        getPathVariable(path);

        com.db.modules.system.entity.AuthClient authClient = null;
        String authClientText = request.getParameter("authClient");
        // null is turned into "" so that the single isEmpty check below covers both a missing and
        // an empty parameter.
        if (TextUtils.isEmpty(authClientText)) authClientText = "";
        // Skipped when there is no converter, which leaves authClient null; for example, a request
        // with neither parameter reaches page(null, null).
        if (converter != null && !TextUtils.isEmpty(authClientText)) {
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] authClientBytes = authClientText.getBytes();
            Type type = new TypeWrapper<com.db.modules.system.entity.AuthClient>() {}.getType();
            // The parameter text is labelled TEXT_PLAIN whatever its actual format, so the
            // converter must be able to build an AuthClient from plain text.
            authClient = (com.db.modules.system.entity.AuthClient) converter.convert(new ByteArrayInputStream(authClientBytes), MediaType.TEXT_PLAIN, type);
        }
        com.common.base.page.Query query = null;
        String queryText = request.getParameter("query");
        if (TextUtils.isEmpty(queryText)) queryText = "";
        // Same conversion as for authClient, so a missing or empty query leaves query null.
        if (converter != null && !TextUtils.isEmpty(queryText)) {
            byte[] queryBytes = queryText.getBytes();
            Type type = new TypeWrapper<com.common.base.page.Query>() {}.getType();
            query = (com.common.base.page.Query) converter.convert(new ByteArrayInputStream(queryBytes), MediaType.TEXT_PLAIN, type);
        }
        com.common.base.api.Result<com.common.base.page.IPage<AuthClientVO>> result;

        // Either argument may be null at this point.
        result = ((AuthClientController) mHost).page(authClient, query);
        return new ObjectView(true, result);
    }
}
