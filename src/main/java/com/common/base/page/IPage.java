/*
 * Read side of a paged query result, plus a way to replace its records.
 */
package com.common.base.page;

import java.util.List;

/**
 * 分页结果
 */
public interface IPage<T> {
    int getCurrent();

    int getSize();

    long getTotal();

    List<T> getRecords();

    void setRecords(List<T> records);
}
