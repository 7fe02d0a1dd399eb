/*
 * Handles the role-menu remove route. It reads the ids request parameter, rejects a missing or
 * empty value, and hands the string to the controller's remove. remove performs a logical delete
 * through the service's deleteLogic. The controller's Result is returned as the response object.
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

public final class RoleMenuControllerRemoveHandler extends MappingHandler {
    private Object mHost;
    public RoleMenuControllerRemoveHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;}

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        // Stays null only until the parameter check below, so the controller is called only with a
        // non-empty value.
        String ids = null;
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter requestConverter = null;
        if (attribute != null && attribute instanceof MessageConverter)
            requestConverter = (MessageConverter) attribute;

        if (request instanceof MultipartRequest) {
            MultipartRequest multiRequest = (MultipartRequest) request;
        }
        if (method.allowBody()) {
            request.getBody();
        }

        getPathVariable(path);

        String ids_param = request.getParameter("ids");
        // A null or empty ids, such as a request without the parameter, raises
        // ParamMissingException and stops here.
        if (!TextUtils.isEmpty(ids_param)) {
            try {
                // The value is forwarded as sent, without splitting. Any failure is rethrown as
                // ParamValidateException.
                ids = String.valueOf(ids_param);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
        } else {
            throw new ParamMissingException("ids");
        }
        // The cast is valid because the adapter binds this handler to its RoleMenuController.
        Result<Object> returnedValue = ((RoleMenuController) mHost).remove(ids);
        return new ObjectView(true, returnedValue);

    }
}
