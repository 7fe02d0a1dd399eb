/*
 * Marker interface for Feign client interfaces, plus static factories that build a client for a
 * given base URL. Every client gets the same timeouts, the same retry policy, and the JSON encoder
 * and decoders from this package; if building fails, the caller's fallback implementation is
 * returned instead.
 */
package com.common.feign;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.Retryer;

public interface FeignInterface {
    String err = "feign 出错！";

    /**
     * 无拦截器
     */
    static <T extends FeignInterface> T init(String url, Class<T> clazz, T f) {
        // Passes a null interceptor, so no interceptor is added to the builder.
        return init(url, null, clazz, f);
    }

    /**
     * 初始化Feign Client请求工具类
     *
     * @param baseUrl 请求地址
     * @param clazz   自定义的接口
     * @param f       自定义接口的实现类
     * @param <T>     泛型变量
     * @return 根据自定义接口生成的Feign Client
     */
    static <T extends FeignInterface> T init(String baseUrl, RequestInterceptor requestInterceptor,
                                             Class<T> clazz, T f) {
        try {

            // Connect timeout is 3000 ms and read timeout is 5000 ms; Retryer.Default waits 5000
            // ms between tries, capped at 5000 ms, for at most 3 attempts in total.
            Feign.Builder builder = Feign.builder()
                    // options 连接超时和读取超时
                    .options(new Request.Options(3 * 1000, 5 * 1000))
                    //配置重试的次数和每次重试之间的间隔时间
                    .retryer(new Retryer.Default(5000, 5000, 3));
            if (requestInterceptor != null) {
                builder = builder.requestInterceptor(requestInterceptor);
            }
            return builder
                    .decoder(new GenericsFeignResultDecoder())
                    .errorDecoder(new GenericsFeignErrorDecoder())
                    .encoder(new GenericsFeignEncoder())
                    .target(clazz, baseUrl);//最终生成目标接口的实现类
        } catch (Exception e) {
            // Errors while building are printed, and control then falls through to return the
            // fallback f.
            e.printStackTrace();
        }
        return f;
    }


}
