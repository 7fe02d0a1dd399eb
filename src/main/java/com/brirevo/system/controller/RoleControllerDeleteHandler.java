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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

/**
 * Handles POST /system/role/delete by reading the "ids" request parameter and passing it to
 * RoleController.delete.
 */
public final class RoleControllerDeleteHandler extends MappingHandler {

    private Object mHost;

    public RoleControllerDeleteHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

        // The ids are read from the request parameters, not from a JSON body.
        String idsParam = request.getParameter("ids");
        // A null or empty string counts as missing, so delete is never called with an empty ids
        // value.
        if (TextUtils.isEmpty(idsParam))
            throw new ParamMissingException("ids");


        String ids;
        try {
            // A conversion failure is wrapped in ParamValidateException, so it is reported as an
            // invalid parameter rather than a raw error.
            ids = String.valueOf(idsParam);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        // The ids string is passed exactly as received. No splitting or trimming happens here.
        Result<Object> result = ((RoleController) mHost).delete(ids);
        return new ObjectView(true, result);
    }
}
