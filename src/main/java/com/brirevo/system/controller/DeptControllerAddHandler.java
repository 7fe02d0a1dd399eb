/*
 * Creates a department from the request body. The body is read only for methods that allow one and
 * is converted into a Dept by the request's message converter, using the body's own content type.
 * The Dept is passed to the host DeptController's add method, and its Result becomes the response
 * body. If no Dept can be produced, the request fails with BodyMissingException.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Dept;
import com.yanzhenjie.andserver.error.BodyMissingException;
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
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

public final class DeptControllerAddHandler extends MappingHandler {

    public DeptControllerAddHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    /**
     * Cast to DeptController on each request; the adapter passes its shared DeptController.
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
        RequestBody requestBody = null;
        // For a method without a body, requestBody stays null, which leads to BodyMissingException
        // below.
        if (method.allowBody())
            requestBody = request.getBody();

        getPathVariable(path);

        Dept dept = null;
        if (converter != null && requestBody != null) {
            // The anonymous TypeWrapper subclass captures Dept as the converter's target type.
            Type type = new TypeWrapper<Dept>() {
            }.getType();
            dept = (Dept) converter.convert(requestBody.stream(), requestBody.contentType(), type);
        }
        // Covers three cases: no converter, no body, or a converter that returned null.
        if (dept == null)
            throw new BodyMissingException();

        Result<Object> result = ((DeptController) mHost).add(dept);
        return new ObjectView(true, result);
    }
}
