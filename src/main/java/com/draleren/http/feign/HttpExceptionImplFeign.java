/*
 * Fallback for the remote device upload: instead of throwing, a failed call yields a failed Result
 * carrying a fixed message.
 */
package com.draleren.http.feign;

import com.common.base.api.Result;
import com.common.entity.Device;

/**
 * @Description 远程接口访问异常后的兼容方法，自动调用此处的方法返回
 */
public class HttpExceptionImplFeign implements IHttpFeignInterface {

    @Override
    public Result<Object> updateDeviceToServer(Device device) {
        return Result.fail("feign 出错！");
    }
}
