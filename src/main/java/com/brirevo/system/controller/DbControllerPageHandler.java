/*
 * Serves a paged listing for one database named by the dbName path variable. It reads that
 * variable and the current, size and searchName query parameters, and fills in defaults where they
 * are missing. The numeric values are converted through the request's message converter, then all
 * four are handed to the host DbController's page method. A missing dbName throws before the
 * controller is reached.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.error.PathMissingException;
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
import java.util.Map;

public final class DbControllerPageHandler extends MappingHandler {

    public DbControllerPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    /**
     * Kept as Object and cast to DbController on every request, so the host given at construction
     * must be a DbController.
     */
    private Object mHost;

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        MessageConverter converter = null;
        // The converter comes from a request attribute; when it is absent or of another type it
        // stays null, and current and size are then passed on as null.
        Object object = request.getAttribute("http.message.converter");
        if (object != null && object instanceof MessageConverter)
            converter = (MessageConverter) object;

        if (request instanceof MultipartRequest) {
            MultipartRequest multipartRequest = (MultipartRequest) request;
        }
        if (method.allowBody())
            request.getBody();

        String dbName = null;
        // Path variables come from matching the request path against this handler's mapping; an
        // absent or empty dbName throws PathMissingException to the framework.
        Map<String, String> pathVariable = getPathVariable(path);
        dbName = pathVariable.get("dbName");
        if (TextUtils.isEmpty(dbName))
            throw new PathMissingException("dbName");
        try {
            dbName = String.valueOf(dbName);
        } catch (Throwable t) {
            throw new ParamValidateException(t);
        }

        Integer current = null;
        String _current = request.getParameter("current");
        // A missing or empty current means page 1; for example, no parameter gives the text "1",
        // which the converter is asked to read as Integer 1.
        if (TextUtils.isEmpty(_current))
            _current = "1";
        if (converter != null && !TextUtils.isEmpty(_current)) {
            byte[] param = _current.getBytes();
            // The text is fed to the converter as text/plain bytes with an Integer target type, so
            // parsing follows the installed converter.
            current = (Integer) converter.convert(new ByteArrayInputStream(param), MediaType.TEXT_PLAIN, new TypeWrapper<Integer>() {
            }.getType());
        }

        Integer size = null;
        String _size = request.getParameter("size");
        // The page size defaults to 50.
        if (TextUtils.isEmpty(_size))
            _size = "50";
        if (converter != null && !TextUtils.isEmpty(_size)) {
            byte[] param = _size.getBytes();
            size = (Integer) converter.convert(new ByteArrayInputStream(param), MediaType.TEXT_PLAIN, new TypeWrapper<Integer>() {
            }.getType());
        }

        String searchName = null;
        String _searchName = request.getParameter("searchName");
        // An absent searchName becomes the empty string, so the controller never receives null for
        // it.
        if (TextUtils.isEmpty(_searchName))
            _searchName = "";
        searchName = _searchName;
        try {
            searchName = String.valueOf(searchName);
        } catch (Throwable t) {
            throw new ParamValidateException(t);
        }

        Result<IPage<Object>> result = ((DbController) mHost).page(dbName, current, size, searchName);
        // The true flag sends the Result as the response body rather than treating it as a view
        // name.
        return new ObjectView(true, result);
    }
}
