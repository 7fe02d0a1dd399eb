/*
 * Field marker that tells a query builder whether the field becomes a search condition and how it
 * is compared.
 */
package com.common.annotation;

import com.common.consts.SearchType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询条件: value false 时该字段不参与查询, type 为比较方式
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Searchable {
    boolean value() default true;

    SearchType type() default SearchType.EQUAL;
}
