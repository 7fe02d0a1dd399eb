/*
 * Describes where a value sits in a byte array: start index, byte count, target type and an
 * optional divisor; on a class, length serves as the minimum array size.
 */
package com.common.bytedecode.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.TYPE})
public @interface Tags {

    /**
     *  数据的起始id
     */
    int index();

    /**
     * 数据长度，默认长度为2
     */
    int length() default 2;

    /**
     * 数据的类型 : 设置为object的话会根据变量的定义自动适应
     */
    Class<?> type() default  Object.class;

    /**
     *  数据的尺度 ：例如数据返回100，尺度为10 ，实际结果为10
     */
    double scale() default 0;




}
