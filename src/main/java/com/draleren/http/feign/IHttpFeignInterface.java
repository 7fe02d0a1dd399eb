/*
 * Declares the remote device upload, which posts a Device as a JSON body, and getInstance, which
 * builds a client for a given base URL with HttpExceptionImplFeign as its fallback.
 */
package com.draleren.http.feign;

import com.common.base.api.Result;
import com.common.entity.Device;
import com.common.feign.FeignInterface;

import feign.Headers;
import feign.RequestLine;

/**
 * @Description 远程接口调用实例
 */
public interface IHttpFeignInterface extends FeignInterface {


    @Headers({"Content-Type: application/json",})
    @RequestLine("POST /api/sczx/device/device/create")
    Result<Object> updateDeviceToServer(Device device);


    static IHttpFeignInterface getInstance(String url) {
        return FeignInterface.init(url, IHttpFeignInterface.class, new HttpExceptionImplFeign());
    }

}
