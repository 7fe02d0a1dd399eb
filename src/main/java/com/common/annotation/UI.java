/*
 * Field marker that describes how a value appears as a display column.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 界面显示的列: 标题, 颜色, 顺序, 宽度
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UI {
    /**
     * title, order and width have no defaults and must be given, while color may be left out.
     */
    String title();

    String color() default "";

    int order();

    int width();
}
