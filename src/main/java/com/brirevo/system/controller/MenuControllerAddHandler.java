/*
 * Handles an add-menu request by turning the request body into a Menu and passing it to the host
 * MenuController's add method. onHandle first finds the message converter in the request's
 * "http.message.converter" attribute. It reads the body only when the HTTP method allows one, and
 * decodes it by the body's own content type. The controller's Result goes back inside an
 * ObjectView whose first argument is true. If there is no converter or no body, the controller is
 * never called.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Menu;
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

public final class MenuControllerAddHandler extends MappingHandler {

    /**
     * The controller instance passed to the constructor; onHandle casts it to MenuController on
     * each request, so any other host type fails with ClassCastException at that point.
     */
    private Object mHost;

    public MenuControllerAddHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        final String local = request.getPath();
        HttpMethod requestMethod = request.getMethod();
        MessageConverter messageConverter = null;
        // The converter is looked up per request; if the attribute is absent or is not a
        // MessageConverter, the variable stays null and the body cannot be decoded.
        Object messageConverterObj = request.getAttribute("http.message.converter");
        if (messageConverterObj != null && messageConverterObj instanceof MessageConverter)
            messageConverter = (MessageConverter) messageConverterObj;

        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }

        RequestBody requestBody = null;
        // Methods that carry no body leave requestBody null, which later ends in
        // BodyMissingException.
        if (requestMethod.allowBody()) {
            requestBody = request.getBody();
        }

        getPathVariable(local);

        Menu bodyVariable = null;

        if (messageConverter != null && requestBody != null) {
            // The anonymous TypeWrapper subclass captures Menu as a reflective Type, so the
            // converter knows what object to build.
            Type type = new TypeWrapper<Menu>() {
            }.getType();
            bodyVariable = (Menu) messageConverter.convert(requestBody.stream(), requestBody.contentType(), type);
        }
        // A null here covers three cases, all reported the same way: no converter, no body, or a
        // converter that produced null.
        if (bodyVariable == null) {
            throw new BodyMissingException();
        }
        final Result<Object> respondResult = ((MenuController) mHost).add(bodyVariable);
        return new ObjectView(true, respondResult);
    }
}
