/*
 * Lists the kinds of search comparison; each constant's trailing comment names the matching SQL
 * operator.
 */
package com.common.consts;

/**
 * 搜索类型
 */
public enum SearchType {
    EQUAL,//=
    CONTAIN,//LIKE
    LESS,//<
    LESS_OR_EQUAL,//<=
    GREATER,//>
    GREATER_OR_EQUAL,//>=
    SRC,//SRC
    ;

}
