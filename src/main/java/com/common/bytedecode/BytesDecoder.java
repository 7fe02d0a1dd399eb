/*
 * Turns a byte array into an instance of a class marked with @Tags. The class-level length sets
 * the minimum array size, and each @Tags field reads its own slice starting at its index. The
 * values, keyed by field name, are handed to BeanUtils.copy to build the result. Only byte and
 * short targets are read; any other type stops decoding with an exception.
 */
package com.common.bytedecode;

import com.common.bytedecode.anno.Tags;
import com.common.utils.BeanUtils;
import com.common.utils.ColumnUtil;
import com.common.utils.NumUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  byte数组解析器
 */
public class BytesDecoder {

    public static <T> T decode(byte[] bytes, Class<T> clazz){
        /**
         * 获取类的注解
         */
        Tags declaredAnnotation = clazz.getDeclaredAnnotation(Tags.class);
        if (declaredAnnotation == null){
            throw new RuntimeException("No annotation named tags found!");
        }
        if (bytes.length < declaredAnnotation.length()){
            throw new RuntimeException("The length of data is invalid");
        }
        List<Field> fieldsByAnn = ColumnUtil.getFieldsByAnn(clazz, Tags.class);
        Map<String, Object> res = new HashMap<>();
        // A field contributes only when getVal returns non-null, so the map holds just the
        // annotated fields that were read.
        for (Field field:fieldsByAnn){
            Object val = getVal(bytes, field);
            if (val != null){
                res.put(field.getName(),val);
            }
        }
        return BeanUtils.copy(res,clazz);
    }

    private static Object getVal(byte[] bytes, Field field){
        Tags declaredAnnotation = field.getDeclaredAnnotation(Tags.class);
        if (declaredAnnotation == null){
            return null;
        }
        // Needs index + length bytes: index 4 with length 2 requires at least 6 bytes, or decoding
        // fails with a message that names the field.
        if (bytes.length < (declaredAnnotation.length() + declaredAnnotation.index())){
            throw new RuntimeException((String.format("The length of %s is more than length of data",field.getName())));
        }
        int index = declaredAnnotation.index();
        Class<?> type = declaredAnnotation.type();
        // Object is the annotation's default, meaning the field's declared type decides how the
        // bytes are read.
        if (type.equals(Object.class)){
            type = field.getType();
        }
        if (byte.class.equals(type)){
            return formatByTags(field,bytes[index],declaredAnnotation);
        } else if(short.class.equals(type)){
            if (declaredAnnotation.length() == 2){
                return formatByTags(field,NumUtils.toShort(bytes[index],bytes[index+1]),declaredAnnotation);
            }else {
               // Any length other than 2 reads one unsigned byte widened to an int, so 0xFF gives
               // 255 rather than -1.
               return formatByTags(field,0xff&bytes[index],declaredAnnotation);
            }
        }
        throw new RuntimeException(String.format("The type [%s] is not supported yet!",declaredAnnotation.type().toString()));
    }

    private static Object formatByTags(Field field,Number number,Tags tags){
        // A scale of 0 means no scaling; otherwise the value becomes a double divided by scale, so
        // 100 with scale 10 gives 10.0.
        if (tags.scale() == 0){
            return number;
        }else {
            return Double.parseDouble(number.toString()) / tags.scale();
        }
    }

}
