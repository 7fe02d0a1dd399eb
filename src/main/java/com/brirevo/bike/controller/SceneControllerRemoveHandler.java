/*
 * Serves scene deletion. onHandle takes the required "ids" query parameter as raw text and passes
 * it to the host controller's remove method, returning its Result as the response body. Only the
 * query string supplies the value; the body and path variables do not reach the controller.
 */
package com.brirevo.bike.controller;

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

import java.util.Map;

public final class SceneControllerRemoveHandler extends MappingHandler {

    /**
     * Controller instance supplied at construction, cast to SceneController on each request.
     */
    private Object mHost;

    public SceneControllerRemoveHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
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

// A missing or empty ids parameter aborts with ParamMissingException before remove is reached, so
// remove receives only non-empty text.
String  StringIds = request.getParameter("ids");
if (TextUtils.isEmpty(StringIds)) {
	throw new ParamMissingException("ids");
}
String  ids = null;
// String.valueOf on a String returns the same text, so ids equals the raw parameter. The try block
// turns any failure of this step into ParamValidateException. The text is not split or parsed
// here; for example, ids=3,7 reaches remove as "3,7".
try {
	ids = String.valueOf(StringIds);
} catch (Throwable e) {
throw new ParamValidateException(e);
}
        Result<Object> objectView = ((SceneController) mHost).remove(ids);

        return new ObjectView(true,objectView);
    }
}
