/*
 * Runtime-kept field annotation holding a name, the Valid.Request kinds it applies to (ADD and
 * UPDATE by default) and the Valid.Rule list required.
 */
package com.db.annotation;

import com.common.consts.Valid;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ValidRule {

    String name();

    Valid.Request[] request() default {Valid.Request.ADD, Valid.Request.UPDATE};

    Valid.Rule[] rule();

}
