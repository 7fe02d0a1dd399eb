/*
 * Handles a paged menu listing. It turns two required query parameters, "menu" and "query", into a
 * Menu and a Query with the request's message converter, then calls the host MenuController's page
 * method. The Result<IPage<MenuVO>> that comes back is wrapped in an ObjectView flagged true. The
 * parameters are checked in order, "menu" first, and an absent or empty one raises
 * ParamMissingException naming it. Unlike the add and update handlers, the conversion reads the
 * parameter text rather than the request body.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.system.entity.Menu;
import com.db.modules.system.vo.MenuVO;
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
import java.io.InputStream;
import java.lang.reflect.Type;

public final class MenuControllerPageHandler extends MappingHandler {

    /**
     * Controller instance from the constructor, cast to MenuController for the page call.
     */
    private Object mHost;

    public MenuControllerPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        // The value arrives as a string. Its bytes are fed to the converter as a stream labelled
        // text/plain, so the converter has to parse that text into a Menu.
        String query$menu = request.getParameter("menu");
        final Menu menu;
        if (TextUtils.isEmpty(query$menu)) {
            throw new ParamMissingException("menu");
        } else {
            // When no converter is attached to the request, the parameter is present but menu is
            // set to null. That null is still passed to page rather than raising an error.
            if (messageConverter != null && !TextUtils.isEmpty(query$menu)) {
                // getBytes uses the platform default charset, which on Android is UTF-8.
                byte[] queryParameterBytes = query$menu.getBytes();
                InputStream queryParameterInputStream = new ByteArrayInputStream(queryParameterBytes);
                // The anonymous TypeWrapper subclass supplies Menu as the target Type for the
                // converter.
                Type type = new TypeWrapper<Menu>() {
                }.getType();
                menu = (Menu) messageConverter.convert(queryParameterInputStream, MediaType.TEXT_PLAIN, type);
            } else
                menu = null;
        }

        // The same steps apply to the paging Query. For example, a missing "query" throws
        // ParamMissingException("query") even when "menu" converted successfully.
        String query$query = request.getParameter("query");
        final Query query;
        if (TextUtils.isEmpty(query$query)) {
            throw new ParamMissingException("query");
        } else {
            if (messageConverter != null && !TextUtils.isEmpty(query$query)) {
                byte[] queryParameterBytes = query$query.getBytes();
                InputStream queryParameterInputStream = new ByteArrayInputStream(queryParameterBytes);
                Type type = new TypeWrapper<Query>() {
                }.getType();
                query = (Query) messageConverter.convert(queryParameterInputStream, MediaType.TEXT_PLAIN, type);
            } else
                query = null;
        }

        // page receives either the converted objects or nulls, the latter when no converter was
        // found.
        final Result<IPage<MenuVO>> respondResult = ((MenuController) mHost).page(menu, query);
        return new ObjectView(true, respondResult);
    }
}
