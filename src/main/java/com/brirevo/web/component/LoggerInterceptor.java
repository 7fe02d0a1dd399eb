/*
 * Logs each request path at debug level and always returns false, so the request goes on to the
 * next interceptor and the handler.
 */
package com.brirevo.web.component;

import android.util.Log;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * <p>
 * 描述：记录http请求
 */
public class LoggerInterceptor implements HandlerInterceptor {
    private static final String TAG = "http请求";

    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response, RequestHandler handler) {
        Log.d(TAG, "Path: " + request.getPath());
        return false;
    }
}
