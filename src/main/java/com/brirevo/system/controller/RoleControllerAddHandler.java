package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Role;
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

/**
 * Handles POST /system/role/add by turning the request body into a Role and passing it to
 * RoleController.add.
 */
public final class RoleControllerAddHandler extends MappingHandler {

    private Object mHost;

    public RoleControllerAddHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");

        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converterTag = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (converterTag != null && converterTag instanceof MessageConverter)
            converter = (MessageConverter) converterTag;

        MultipartRequest multipartRequest =
                request instanceof MultipartRequest ? (MultipartRequest) request : null;

        // A body is read only for methods that allow one. For any other method it stays null, and
        // the request fails below as a missing body.
        RequestBody body = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);

        Role bodyObj = null;
        if (converter != null && body != null) {
            // The anonymous TypeWrapper subclass captures Role as the target type for the
            // converter.
            Type type = new TypeWrapper<Role>() {
            }.getType();
            bodyObj = (Role) converter.convert(body.stream(), body.contentType(), type);
        }
        // A missing converter, a missing body, or a body converted to null all end here, so add is
        // never called with null.
        if (bodyObj == null)
            throw new BodyMissingException();
        Result<Object> result = ((RoleController) mHost).add(bodyObj);
        return new ObjectView(true, result);
    }
}
