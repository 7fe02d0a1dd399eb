/*
 * Shared string constants: a date-time pattern, the empty string, and a comma typed as
 * CharSequence rather than String.
 */
package com.common.consts;

public interface ConStr {
    String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String EMPTY = "";
    CharSequence COMMA = ",";
}
