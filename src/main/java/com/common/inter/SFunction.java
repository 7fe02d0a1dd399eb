package com.common.inter;

import java.io.Serializable;
import java.util.function.Function;

/**
 * 可序列化的函数，用于获取列名
 *
 */
@FunctionalInterface
public interface SFunction<T, R> extends Function<T, R>, Serializable {

}
