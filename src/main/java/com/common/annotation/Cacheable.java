/*
 * Runtime-retained method marker that carries cache names, a key and an unless condition as
 * strings for a reader that uses reflection.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 缓存标记
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Cacheable {
    String[] cacheNames() default {};

    String key() default "";

    String unless() default "";
}
