/*
 * Serves the GET route that returns every row of one data table, named by the dbName path
 * variable, through DbController.list. onHandle reads the message converter attribute and, for
 * methods that allow a body, the body, then resolves path variables against this mapping. A
 * missing or empty dbName raises PathMissingException before the controller is called; otherwise
 * the name is passed through as is. An unmatched name makes list throw ClassNotFoundException,
 * which propagates out of onHandle. The rows come back in an ObjectView.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.List;
import java.util.Map;

public final class DbControllerListHandler extends MappingHandler {

    /**
     * Stored as Object and cast to DbController on every request; a host of another type fails
     * with ClassCastException at that point.
     */
    private Object mHost;

    public DbControllerListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        final String path = request.getPath();
        final HttpMethod method = request.getMethod();
        Object attribute;
        MessageConverter converter = null;
        MultipartRequest multipart = null;
        RequestBody body = null;
        attribute = request.getAttribute("http.message.converter");
        if (attribute != null && attribute instanceof MessageConverter)
            converter = (MessageConverter) attribute;
        if (request instanceof MultipartRequest)
            multipart = (MultipartRequest) request;
        if (method.allowBody()) {
            body = request.getBody();
        }

        // Keys come from the {dbName} placeholder, e.g. "/system/db/a.b.C/list/" yields dbName
        // "a.b.C".
        Map<String, String> pathVariable = getPathVariable(path);
        String tempString;
        {
            tempString = pathVariable.get("dbName");
            // TextUtils.isEmpty rejects both null and "", so the controller never sees an empty
            // table name.
            if (TextUtils.isEmpty(tempString))
                throw new PathMissingException("dbName");
            try {
                tempString = String.valueOf(tempString);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
        }

        // list() returns the service's getAll() result whole, without paging, so the response
        // grows with the table.
        Result<List<Object>> result = ((DbController) mHost).list(tempString);

        // The true flag has the framework serialize the Result as the response body.
        return new ObjectView(true, result);
    }

}
