/*
 * Thin wrappers over fastjson that turn objects into JSON text and parse JSON back into typed
 * objects.
 */
package com.common.uitls;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

/**
 * json对象转换工具类
 */
public class JsonUtil {
    /**
     * 将对象转换为json字符串（包含null的值）
     */
    public static <T> String toJsonStringIncludeNull(T obj) {
        // Null-valued fields are written out, and repeated references are written in full instead
        // of as "$ref" markers.
        return JSON.toJSONString(obj, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    /**
     * 将json字符串转换为对象
     */
    public static <T> T parseJson(String json, Type type) {
        // A ParameterizedType can be passed to parse into generic targets such as a List of a bean
        // type.
        return JSON.parseObject(json, type);
    }

    /**
     * 将对象转换成json
     */
    public static <T> String toJsonString(T obj) {
        // Uses fastjson's default features, which leave out null-valued fields.
        return JSON.toJSONString(obj);
    }


}
