/*
 * Generic interface whose implementations return the Java class they support.
 */
package com.renrator.excel.converter;

public interface Converter <T> {

    Class<T> supportJavaTypeKey();
}
