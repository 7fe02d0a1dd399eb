/*
 * Helpers that read request details: the bearer token from the access-token header, and whether
 * the caller is on this device.
 */
package com.brirevo.web.util;

import com.brirevo.web.component.LoginInterceptor;
import com.yanzhenjie.andserver.http.HttpRequest;

import java.net.InetAddress;

public class RequestUtil {

    /**
     * Access-Token 头中 Bearer 之后的令牌, 没有则为 null
     */
    public static String getJwtToken(HttpRequest request) {
        String header = request.getHeader(LoginInterceptor.ACCESS_TOKEN);
        if (header != null && header.startsWith(LoginInterceptor.JWT_HEADER)) {
            // Strips the prefix and trims, so a header holding only the prefix followed by spaces
            // gives an empty string, not null.
            return header.substring(LoginInterceptor.JWT_HEADER.length()).trim();
        }
        return null;
    }

    /**
     * 请求是否来自本机
     */
    public static boolean isLocal(HttpRequest request) {
        try {
            // Any exception while parsing the remote address counts as not local.
            return InetAddress.getByName(request.getRemoteAddr()).isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }
}
