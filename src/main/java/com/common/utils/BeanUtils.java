package com.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class BeanUtils {
    /**
     * 对象转换为其他对象
     *
     * @param data 原对象
     * @param cls  目标对象
     * @param <T>  原对象
     * @param <E>  目标对象
     * @return 目标对象
     */
    public static <E, T> E copy(T data, Class<E> cls) {
        if (data == null) return null;
        // Copies by a JSON round trip, so only what fastjson serializes is carried over. A String
        // argument is parsed as JSON directly.
        String dataStr = (data instanceof String) ? (String) data : JSON.toJSONString(data);
        try {
            return JSON.parseObject(dataStr, cls);
        } catch (Exception e) {
            // A parse failure is printed and gives null.
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T objectToEnity(Object obj, Class<T> clz) {
        return copy(obj,clz);
    }

    /**
     * 集合转换
     * @param json json
     * @param cls 集合对象
     * @param <T> 类型
     * @return 目标集合
     */
    public static <T> List<T> copyList(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON gives an empty list rather than null.
            return new ArrayList<>();
        }
    }

}
