/*
 * Simple in-memory page: current page number, page size, total count and the records on this page.
 */
package com.common.base.page;

import java.util.ArrayList;
import java.util.List;

public class Page<T> implements IPage<T> {
    private int current;
    private int size;
    private long total;
    /**
     * Starts as an empty list, so getRecords returns null only after setRecords is given null.
     */
    private List<T> records = new ArrayList<>();

    public Page(int current, int size) {
        // The total defaults to 0 when it is not known.
        this(current, size, 0);
    }

    public Page(int current, int size, long total) {
        this.current = current;
        this.size = size;
        this.total = total;
    }

    @Override
    public int getCurrent() {
        return current;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public long getTotal() {
        return total;
    }

    @Override
    public List<T> getRecords() {
        return records;
    }

    @Override
    public void setRecords(List<T> records) {
        // Stores the given list itself, not a copy, so later changes to that list show through.
        this.records = records;
    }
}
