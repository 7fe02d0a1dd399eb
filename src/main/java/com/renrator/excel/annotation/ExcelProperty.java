/*
 * Field annotation, kept at runtime, that gives each column a required value; order defaults to
 * Integer.MAX_VALUE and index to -1 when not set.
 */
package com.renrator.excel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义Excel每列参数使用
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ExcelProperty {
    String value();
    int order() default Integer.MAX_VALUE;
    int index() default -1;
}
