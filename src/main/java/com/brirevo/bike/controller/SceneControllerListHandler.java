/*
 * Serves the scene list endpoint for the AndServer HTTP server. The framework calls onHandle for a
 * matched request; it reads the standard request attributes, calls list() on the host controller
 * with no arguments, and wraps the returned Result in an ObjectView for the response. No query
 * parameter, path variable or body value is passed to the controller.
 */
package com.brirevo.bike.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.bike.vo.SceneVO;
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

import java.util.List;
import java.util.Map;

public final class SceneControllerListHandler extends MappingHandler {

    /**
     * Controller instance supplied at construction. Each request casts it to SceneController, so a
     * host of any other type fails with ClassCastException on the first request.
     */
    private Object mHost;

    public SceneControllerListHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        // Attributes are looked up under fixed string keys, and getAttribute yields null when a
        // key is absent, so context and converter may be null here.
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
        RequestBody body = null;
        if (method.allowBody()) { // 这些请求方法是允许包含请求体的。
            body = request.getBody();
        }

        Map<String, String> variables = getPathVariable(path);

        // list() takes no input, so the response depends only on the controller's own state.
        Result<List<SceneVO>> objectView = ((SceneController) mHost).list();

        // The true flag marks the Result as a response body for the message converter to write,
        // rather than as the path of a view to render.
        return new ObjectView(true,objectView);
    }
}
