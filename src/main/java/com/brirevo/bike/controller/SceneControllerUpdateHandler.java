/*
 * Serves scene updates. onHandle converts the request body into a Scene entity with the request's
 * MessageConverter, using the body's own content type. It hands the entity to the host
 * controller's update method and returns the Result as the response body. Query parameters and
 * path variables are not used for the update.
 */
package com.brirevo.bike.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.bike.entity.Scene;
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

import java.util.Map;

public final class SceneControllerUpdateHandler extends MappingHandler {

    /**
     * Controller instance supplied at construction, cast to SceneController on each request.
     */
    private Object mHost;

    public SceneControllerUpdateHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context context = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (attribute != null && attribute instanceof MessageConverter) { // 如果开发者指定了请求体转换器。
            converter = (MessageConverter) attribute;
        }
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        // Only methods whose allowBody() is true get a body. For any other method body stays null,
        // which leads to BodyMissingException below.
        RequestBody body = null;
        if (method.allowBody()) { // 这些请求方法是允许包含请求体的。
            body = request.getBody();
        }

        Map<String, String> variables = getPathVariable(path);

Scene scene = null;
// The body stream is read with its declared content type. The anonymous TypeWrapper subclass
// carries the Scene generic type to the converter.
if (converter != null && body != null) {
	scene = converter.convert(body.stream(), body.contentType(), new TypeWrapper<Scene>() {
}.getType());
}
// A missing converter, a missing body or a null conversion result all end the request here, so
// update is never called with null.
if (scene ==  null) {
	throw new BodyMissingException();
}
        Result<Object> objectView = ((SceneController) mHost).update(scene);

        return new ObjectView(true,objectView);
    }
}
