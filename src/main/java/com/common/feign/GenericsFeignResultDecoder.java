/*
 * Decodes Feign responses: a Response target type gets the raw response, Boolean gets the body
 * text parsed with Boolean.parseBoolean, and any other type is parsed from the body text as JSON
 * through JsonUtil. Every exception, including the one for a missing body, is caught and null is
 * returned.
 */
package com.common.feign;

import com.common.uitls.JsonUtil;

import feign.FeignException;
import feign.Response;
import feign.Util;
import feign.codec.DecodeException;
import feign.codec.Decoder;

import java.lang.reflect.Type;

public class GenericsFeignResultDecoder implements Decoder {
    private static final String TAG = "Decoder";

    @Override
    public Object decode(Response response, Type type) throws FeignException {
        /**
         * 考虑用户传了一个 Response.class
         * 则代表用户要自行处理
         */
        try {
            //没有响应体时抛出异常，解析失败返回null
            if (response.body() == null) throw new DecodeException("no data");

            //type是Response时，直接返回本身
            if (type.toString().equals(Response.class.toString())) return response;

            String bodyStr = Util.toString(response.body().asReader());
            // Boolean.parseBoolean gives true only for "true", ignoring case, so a body such as
            // "1" decodes to false.
            if (type.toString().equals(Boolean.class.toString())) return Boolean.parseBoolean(bodyStr);
            return JsonUtil.parseJson(bodyStr, type);

        } catch (Exception e) {
        }
        return null;
    }
}
