/*
 * Gives controllers per-thread access to the current HTTP request and response, which must be set
 * before the handler reads them.
 */
package com.brirevo.web.core;

import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * 控制器基类: 拦截器放入当前线程的请求和响应
 */
public class RootController {
    /**
     * Each controller is one shared instance served by a thread pool, so every thread keeps its own.
     */
    private final ThreadLocal<HttpRequest> request = new ThreadLocal<>();
    private final ThreadLocal<HttpResponse> response = new ThreadLocal<>();

    /**
     * Returns null on a thread where setRequest was never called. Nothing here clears the values,
     * so a reused thread keeps its previous request until it is overwritten.
     */
    public HttpRequest getRequest() {
        return request.get();
    }

    public void setRequest(HttpRequest request) {
        this.request.set(request);
    }

    public HttpResponse getResponse() {
        return response.get();
    }

    public void setResponse(HttpResponse response) {
        this.response.set(response);
    }
}
