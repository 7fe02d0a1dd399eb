/*
 * Removes records from a database named by the dbName path variable. It requires that path
 * variable and a non-empty ids query parameter. Both strings go unchanged to the host
 * DbController's remove method, and its Result is returned as the response body. If either value
 * is missing or empty, the request throws before the controller is called.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.yanzhenjie.andserver.error.ParamMissingException;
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

import java.util.Map;

public final class DbControllerRemoveHandler extends MappingHandler {

    public DbControllerRemoveHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    /**
     * Cast to DbController on each request, so the host passed at construction must be one.
     */
    private Object mHost;

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        MessageConverter converter = null;
        Object object = request.getAttribute("http.message.converter");
        if (object != null && object instanceof MessageConverter)
            converter = (MessageConverter) object;

        if (request instanceof MultipartRequest) {
            MultipartRequest multipartRequest = (MultipartRequest) request;
        }
        if (method.allowBody())
            request.getBody();

        String dbName = null;
        // dbName is taken from the request path matched against this handler's mapping; an empty
        // value counts as missing.
        Map<String, String> pathVariable = getPathVariable(path);
        dbName = pathVariable.get("dbName");
        if (TextUtils.isEmpty(dbName))
            throw new PathMissingException("dbName");
        try {
            dbName = String.valueOf(dbName);
        } catch (Throwable t) {
            throw new ParamValidateException(t);
        }

        String ids = null;
        String _ids = request.getParameter("ids");
        // Unlike paging, ids has no default; an absent or empty value raises ParamMissingException
        // naming the parameter.
        if (TextUtils.isEmpty(_ids))
            throw new ParamMissingException("ids");
        ids = _ids;
        try {
            ids = String.valueOf(ids);
        } catch (Throwable t) {
            throw new ParamValidateException(t);
        }

        // ids is passed as the raw parameter string, unsplit.
        Result<Object> result = ((DbController) mHost).remove(dbName, ids);
        return new ObjectView(true, result);
    }
}
