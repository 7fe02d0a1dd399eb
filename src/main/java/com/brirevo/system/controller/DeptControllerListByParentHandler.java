/*
 * Lists the child departments of one parent. The id query parameter is converted to a Long through
 * the request's message converter and handed to the host DeptController's listByParent, whose
 * Result is returned as the response body. The parameter is optional: a missing or empty id, or no
 * converter, leads to a call with null.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.db.modules.system.entity.Dept;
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
import java.util.List;

public final class DeptControllerListByParentHandler extends MappingHandler {

    public DeptControllerListByParentHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    /**
     * Cast to DeptController on each request.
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

        Long id = null;
        // The query parameter is named id, although the controller receives it as parentId.
        String _id = request.getParameter("id");
        if (TextUtils.isEmpty(_id))
            _id = "";
        if (converter != null && !TextUtils.isEmpty(_id)) {
            byte[] param = _id.getBytes();
            // For example, ?id=12 gives the bytes of "12", which the converter is asked to read as
            // text/plain into a Long of 12.
            id = (Long) converter.convert(new ByteArrayInputStream(param), MediaType.TEXT_PLAIN, new TypeWrapper<Long>() {
            }.getType());
        }

        Result<List<Dept>> result = ((DeptController) mHost).listByParent(id);
        return new ObjectView(true, result);
    }
}
