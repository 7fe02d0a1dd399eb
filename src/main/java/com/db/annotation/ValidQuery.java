/*
 * Runtime-kept marker on a method parameter that carries which Valid.Request applies to it, UPDATE
 * unless another is given.
 */
package com.db.annotation;

import com.common.consts.Valid;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ValidQuery {

    Valid.Request request() default Valid.Request.UPDATE;

}
