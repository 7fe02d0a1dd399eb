/*
 * Encodes Feign request bodies by declared body type: a String as its text, a byte array as raw
 * bytes with no charset, and any other non-null object as JSON through JsonUtil.
 */
package com.common.feign;

import com.common.uitls.JsonUtil;

import feign.RequestTemplate;
import feign.codec.EncodeException;
import feign.codec.Encoder;

import java.lang.reflect.Type;

public class GenericsFeignEncoder implements Encoder {
    // 可以对某些参数进行特殊处理
    @Override
    public void encode(Object object, Type bodyType, RequestTemplate template) throws EncodeException {
        // A null object whose type is neither String nor byte[] leaves the body unset.
        if (bodyType == String.class) {
            template.body(object.toString());
        } else if (bodyType == byte[].class) {
            template.body((byte[]) object, null);
        } else if (object != null) {
            // 转化成json
            template.body(JsonUtil.toJsonString(object));
        }
    }
}
