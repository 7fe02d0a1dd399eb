/*
 * Handles the config update route. The request body is converted into a Config with the message
 * converter stored on the request. The result is passed to the controller's updateConfig, whose
 * Result becomes the response object. The controller reads the Config's key and value directly, so
 * this handler never calls it without a parsed object.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Config;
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

public final class SystemConfigControllerUpdateConfigHandler extends MappingHandler {
    private Object mHost;
    public SystemConfigControllerUpdateConfigHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;}

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();

        Config config = null;

        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter requestConverter = null;
        if (attribute != null && attribute instanceof MessageConverter)
            requestConverter = (MessageConverter) attribute;

        if (request instanceof MultipartRequest) {
            MultipartRequest multiRequest = (MultipartRequest) request;
        }
        RequestBody body = null;
        if (method.allowBody()) {
            // The body is fetched only when the method allows one; this route is mapped to POST.
            body = request.getBody();
        }

        getPathVariable(path);

        if (requestConverter != null && body != null) {
            // The anonymous subclass keeps the generic type Config available at runtime for the
            // converter.
            TypeWrapper<Config> type = new TypeWrapper<Config>() {};
            config = requestConverter.convert(body.stream(), body.contentType(), type.getType());
        }
        // A missing converter, a missing body or a null conversion result all end here with
        // BodyMissingException, so updateConfig never receives null.
        if (config == null) {
            throw new BodyMissingException();
        }
        Result<Object> returnedValue = ((SystemConfigController) mHost).updateConfig(config);
        // Returns the controller's Result as the response object.
        return new ObjectView(true, returnedValue);

    }
}
