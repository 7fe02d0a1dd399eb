package com.db.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 模糊搜索
 */
@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FuzzySearch {

    /**
     * 模糊搜索
     *
     * @return
     */
    boolean value() default true;

    /**
     * type: 模糊搜索生效的值, 默认是searchName
     *
     * @return
     */
    String type() default "searchName";
}
