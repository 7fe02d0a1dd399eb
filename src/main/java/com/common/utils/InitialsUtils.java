/*
 * Converts Chinese characters to the first letter of their pinyin by encoding each one in GB2312
 * and finding its code between ascending range starts.
 */
package com.common.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母. GB2312 一级汉字按拼音排序, 按编码所在区间取首字母.
 */
public class InitialsUtils {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * INITIALS has one letter fewer than STARTS has bounds, because range i runs from STARTS[i] up
     * to, but not including, STARTS[i + 1].
     */
    private static final char[] INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481, 55290};

    /**
     * 原地替换: 汉字换成拼音首字母, 其他字符不变
     */
    public static void chars2Initial(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] = toInitial(chars[i]);
        }
    }

    private static char toInitial(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // A character that GB2312 cannot encode becomes a one-byte replacement, so it is left
        // unchanged.
        if (bytes.length != 2) {
            return c;
        }
        // Joins the two bytes as an unsigned big-endian number.
        int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return INITIALS[i];
            }
        }
        // Codes below the first bound, or at or above the last, match no range and stay unchanged.
        return c;
    }
}
