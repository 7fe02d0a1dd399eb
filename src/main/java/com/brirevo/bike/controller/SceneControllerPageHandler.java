/*
 * Serves the paged scene query. onHandle reads two query-string parameters, turns each text value
 * into an object with the request's MessageConverter, and passes both to the host controller's
 * page method, returning its Result as the response body. "Scene" is optional, while a missing
 * "query" ends the request with ParamMissingException before the controller is reached. Without a
 * converter attribute, no conversion takes place and page receives nulls.
 */
package com.brirevo.bike.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.bike.entity.Scene;
import com.db.modules.bike.vo.SceneVO;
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
import java.util.Map;

public final class SceneControllerPageHandler extends MappingHandler {

    /**
     * Controller instance supplied at construction, cast to SceneController on each request.
     */
    private Object mHost;

    public SceneControllerPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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
        RequestBody body = null;
        if (method.allowBody()) { // 这些请求方法是允许包含请求体的。
            body = request.getBody();
        }

        Map<String, String> variables = getPathVariable(path);

// A missing or empty Scene parameter becomes an empty string, which then skips conversion, so page
// receives a null scene in that case.
String  StringScene = request.getParameter("Scene");
if (TextUtils.isEmpty(StringScene)) {
	StringScene = "";
}
Scene scene = null;
if (converter != null && !TextUtils.isEmpty(StringScene)) {
	// getBytes() encodes with the platform default charset (UTF-8 on Android). The text is handed
	// to the converter as a text/plain stream, and the anonymous TypeWrapper subclass carries the
	// Scene generic type so the converter knows the target class.
	byte[] bytes = StringScene.getBytes();
	scene = converter.convert(new ByteArrayInputStream(bytes), MediaType.TEXT_PLAIN, new TypeWrapper<Scene>() {
}.getType());
}

// Unlike Scene, an absent or empty query parameter aborts here, so page is never called without
// query text.
String  StringQuery = request.getParameter("query");
if (TextUtils.isEmpty(StringQuery)) {
	throw new ParamMissingException("query");
}
Query Query = null;
// Past the check above, StringQuery is non-empty, so only a missing converter leaves Query null.
if (converter != null && !TextUtils.isEmpty(StringQuery)) {
	byte[] bytes = StringQuery.getBytes();
	Query = converter.convert(new ByteArrayInputStream(bytes), MediaType.TEXT_PLAIN, new TypeWrapper<Query>() {
}.getType());
}
        // Example: a request with query text but no Scene parameter calls page(null,
        // convertedQuery).
        Result<IPage<SceneVO>> objectView = ((SceneController) mHost).page(scene,Query);

        return new ObjectView(true,objectView);
    }
}
