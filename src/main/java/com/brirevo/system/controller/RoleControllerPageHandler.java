package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.system.entity.Role;
import com.db.modules.system.vo.RoleVO;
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

/**
 * Handles GET /system/role/page by decoding the "role" and "query" request parameters into objects
 * and passing both to RoleController.page.
 */
public final class RoleControllerPageHandler extends MappingHandler {

    private Object mHost;

    public RoleControllerPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        RequestBody body = method.allowBody() ? request.getBody() : null;

        getPathVariable(path);

        String roleParam = request.getParameter("role");
        // Both parameters are required. A null or empty value throws ParamMissingException before
        // any conversion is tried.
        if (TextUtils.isEmpty(roleParam))
            throw new ParamMissingException("role");
        Role role = null;
        // The raw parameter text is handed to the converter as text/plain with Role as the target
        // type. If no converter is set, role stays null and page receives null.
        if (converter != null && !TextUtils.isEmpty(roleParam)) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            role = converter.convert(new ByteArrayInputStream(roleParam.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Role>() {
            }.getType());

        }

        // This check runs only after role has been converted, so a role conversion failure is
        // reported before a missing query.
        String queryParam = request.getParameter("query");
        if (TextUtils.isEmpty(queryParam))
            throw new ParamMissingException("query");
        Query query = null;
        if (converter != null && !TextUtils.isEmpty(queryParam)) {
            // Same conversion as role, but with Query as the target type. Without a converter,
            // page receives a null query.
            query = converter.convert(new ByteArrayInputStream(queryParam.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Query>() {
            }.getType());

        }

        Result<IPage<RoleVO>> result = ((RoleController) mHost).page(role, query);
        return new ObjectView(true, result);
    }
}
