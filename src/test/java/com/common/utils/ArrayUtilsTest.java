/*
 * Checks ArrayUtils ordering, distinct and bit-packing helpers through small fixed inputs.
 */
package com.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class ArrayUtilsTest {

    @Test
    public void chineseNamesSortByPinyinInitials() {
        // Pinyin initials a, l, w and z give the expected order.
        List<String> sorted = List.of("张三", "李四", "王五", "阿明").stream()
                .sorted(ArrayUtils.sortedByKey(s -> s)).collect(Collectors.toList());
        assertEquals(List.of("阿明", "李四", "王五", "张三"), sorted);
    }

    @Test
    public void prefixesSortFirstKeysKeepTheirPartsAndHighBitsStayHigh() {
        assertEquals(List.of("ab", "abc"), List.of("abc", "ab").stream()
                .sorted(ArrayUtils.sortedByKey(s -> s)).collect(Collectors.toList()));
        List<String[]> rows = List.of(new String[]{"1", "23"}, new String[]{"12", "3"});
        // The keys ("1","23") and ("12","3") would both read "123" if joined, yet both rows stay,
        // so the two key parts are kept apart.
        assertEquals(2, ArrayUtils.distinctByKey(rows, r -> r[0], r -> r[1]).size());
        byte[] bits = new byte[33];
        bits[32] = 1;
        // Byte index 32 set to 1 gives 2 to the 32nd power, so byte i is bit i and the result is
        // not cut to an int.
        assertEquals(1L << 32, ArrayUtils.bitBytesToLong(bits));
    }
}
