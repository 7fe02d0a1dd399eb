/*
 * Permanently deletes department records named by the ids query parameter. It passes the raw
 * string to the host DeptController's delete method and returns that Result as the response body.
 * The adapter routes POST requests on the delete path here, and the path carries no variables.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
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

public final class DeptControllerDeleteHandler extends MappingHandler {

    public DeptControllerDeleteHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    /**
     * Cast to DeptController when a request is handled.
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

        getPathVariable(path);

        String ids = null;
        String _ids = request.getParameter("ids");
        // An absent or empty ids throws ParamMissingException naming the parameter, so delete is
        // never reached without a value.
        if (TextUtils.isEmpty(_ids))
            throw new ParamMissingException("ids");
        ids = _ids;
        try {
            ids = String.valueOf(ids);
        } catch (Throwable t) {
            throw new ParamValidateException(t);
        }

        // The whole ids string becomes delete's single id argument; for example, ?ids=7 passes
        // "7".
        Result<Object> result = ((DeptController) mHost).delete(ids);
        return new ObjectView(true, result);
    }
}
