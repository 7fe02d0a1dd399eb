/*
 * Checks an object's fields against ValidRule annotations for an add or update request. valid
 * collects the annotated fields, validField pairs each listed request with the rule at the same
 * index, validR reads the field reflectively, and validValue applies the rule. The first failure
 * throws a ParamException that joins the field name with the rule's message.
 */
package com.db.util;

import android.util.Log;

import com.common.consts.Valid;
import com.common.utils.ColumnUtil;
import com.db.annotation.ValidRule;
import com.db.modules.bike.ex.ParamException;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字段校验工具类
 *
 */
public class ValidUtil {
    private static final String TAG = "ValidUtil";

    /**
     * 验证添加
     */
    public static <T> void validAdd(T obj) throws ParamException {
        valid(obj, Valid.Request.ADD);
    }

    /**
     * 验证更新
     */
    public static <T> void validUpdate(T obj) throws ParamException {
        valid(obj, Valid.Request.UPDATE);
    }

    private static <T> void valid(T obj, Valid.Request request) throws ParamException {
        List<Field> fields = ColumnUtil.getFieldsByAnn(obj.getClass(), ValidRule.class);
        for (Field field : fields) {
            ValidRule validRule = field.getAnnotation(ValidRule.class);
            if (validRule != null) {
                validField(request, field, obj, validRule);
            }
        }
    }

    private static <T> void validField(Valid.Request request, Field field, T obj, ValidRule validRule) throws ParamException {
        Valid.Request[] requests = validRule.request();
        Valid.Rule[] rules = validRule.rule();
        // request and rule are parallel arrays. For example, request {ADD, UPDATE} with rule
        // {NO_NULL, REG} applies REG on update; a request without a matching rule is only logged.
        for (int i = 0; i < requests.length; i++) {
            if (requests[i].equals(request)) {
                if (i < rules.length) {
                    validR(field, obj, rules[i], validRule.name());
                } else {
                    Log.e(TAG, "validField: " + validRule.name() + "配置长度不对");
                }
            }
        }
    }

    private static <T> void validR(Field field, T obj, Valid.Rule rule, String name) throws ParamException {
        Object val = null;
        // The earlier accessibility flag is restored after the read.
        boolean accessible = field.isAccessible();
        field.setAccessible(true);
        try {
            val = field.get(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        field.setAccessible(accessible);
        if (!validValue(val, rule)) {
            throw new ParamException(name + rule.getMsg());
        }
    }

    private static boolean validValue(Object val, Valid.Rule rule) {
        if (rule.getType().equals(Valid.Type.NO_NULL)) {
            // Only NO_NULL rejects null or empty text; REG and LENGTH accept both.
            return val != null && !val.toString().equals("");
        } else if (rule.getType().equals(Valid.Type.REG)) {
            return val == null || val.toString().equals("") || Pattern.matches(rule.getReg(), val.toString());
        } else if (rule.getType().equals(Valid.Type.LENGTH)) {
            // LENGTH sets a minimum: with length 3, "abc" passes and "ab" fails.
            return val == null || val.toString().length() >= rule.getLength();
        } else {
            return true;
        }
    }
}
