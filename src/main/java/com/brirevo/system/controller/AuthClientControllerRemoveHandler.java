/*
 * Serves the remove request for the auth-client controller. onHandle reads the ids query parameter
 * and rejects a request where it is missing or empty. Otherwise it hands the raw string to
 * AuthClientController.remove on the shared host. The host is the object the constructor received,
 * so it must be an AuthClientController or the cast in onHandle fails with a ClassCastException.
 * The controller's Result goes back in an ObjectView for the framework to write out.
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

import java.util.Map;

public final class AuthClientControllerRemoveHandler extends MappingHandler {
    /**
     * Controller instance this handler forwards to; it is stored as Object and cast on every call.
     */
    private Object mHost;

    public AuthClientControllerRemoveHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        MessageConverter converter = request.getAttribute("http.message.converter") instanceof MessageConverter ? (MessageConverter)request.getAttribute("http.message.converter") : null;
        MultipartRequest multipartRequest = request instanceof MultipartRequest ? (MultipartRequest)request : null;
        Object requestBody = method.allowBody() ? request.getBody() : null;
        Map<String, String> pathVariable = this.getPathVariable(path);
        String value$ids;

        value$ids = request.getParameter("ids");
        // TextUtils.isEmpty is true both for a missing parameter (null) and for ids= with no
        // value, so either case ends in ParamMissingException naming ids and never reaches the
        // controller.
        if (TextUtils.isEmpty(value$ids)) {
            throw new ParamMissingException("ids");
        }

        try {
            value$ids = String.valueOf(value$ids);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        // The ids string is passed exactly as received; splitting or parsing it is left to the
        // controller.
        Result<Object> result = ((AuthClientController)mHost).remove(value$ids);
        return new ObjectView(true, result);
    }
}
