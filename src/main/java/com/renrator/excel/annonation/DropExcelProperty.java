/*
 * Field annotation, kept at runtime and inherited, that carries a list of option strings plus a
 * start and end column.
 */
package com.renrator.excel.annonation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于对Excel中生成下拉框
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DropExcelProperty {
    String[] options();
    int startCol();
    int endCol();
}
