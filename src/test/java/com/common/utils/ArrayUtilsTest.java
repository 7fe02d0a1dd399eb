package com.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class ArrayUtilsTest {

    @Test
    public void chineseNamesSortByPinyinInitials() {
        List<String> sorted = List.of("张三", "李四", "王五", "阿明").stream()
                .sorted(ArrayUtils.sortedByKey(s -> s)).collect(Collectors.toList());
        assertEquals(List.of("阿明", "李四", "王五", "张三"), sorted);
    }
}
