/*
 * Turns any exception thrown while handling a request into a JSON failure Result. The HTTP status
 * is always 200, and the real code goes in the body: an HttpException's status code, otherwise
 * 500. It also clears the per-request user held by LoginUtil.
 */
package com.brirevo.web.component;

import com.common.base.api.Result;
import com.common.uitls.JsonUtil;
import com.db.util.LoginUtil;
import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

public class AppExceptionResolver implements ExceptionResolver {
    @Override
    public void onResolve(HttpRequest request, HttpResponse response, Throwable e) {
        e.printStackTrace();
        int statusCode = 500;
        if (e instanceof HttpException) {
            statusCode = ( (HttpException) e ).getStatusCode();
        }
        response.setStatus(200);
        response.setBody(new JsonBody(JsonUtil.toJsonString(Result.fail(statusCode, e.getMessage()))));
        LoginUtil.remove();
    }
}
