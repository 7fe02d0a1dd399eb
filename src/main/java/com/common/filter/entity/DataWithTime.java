/*
 * Immutable pair of a numeric sample and the time it was taken, both set once in the constructor.
 */
package com.common.filter.entity;

/**
 * 带时间戳的数据
 */
public class DataWithTime {
    private final double data;
    private final long timestamp;

    public DataWithTime(double data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public double getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
