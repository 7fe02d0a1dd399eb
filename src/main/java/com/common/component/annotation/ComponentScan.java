/*
 * Type annotation kept at runtime that holds package names in value; @AliasFor links value with
 * the name basePackages.
 */
package com.common.component.annotation;

import com.common.annotation.AliasFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentScan {
    @AliasFor("basePackages")
    String[] value() default {};
}
