/*
 * Rejects sudden jumps: a sample further than maxDifference from the last accepted one is dropped,
 * and the last accepted value is returned again.
 */
package com.common.filter;

/**
 * 限幅滤波器。通过设置限幅值，可以剔除突变值
 */
public class LimiterFilter {
    private double lastValue = 0; //上一个值(第一个值乱跳)
    private final double maxDifference; //最大差别

    /**
     * 设置限幅值
     * @param maxDifference 前后2个采样点差别超过阈值这认为是噪声，用上1个采样点的值
     */
    public LimiterFilter(double maxDifference) {
        this.maxDifference = maxDifference;
    }


    /**
     * 进行过滤
     */
    public double filter(double value) {
        // A lastValue of 0 counts as no sample yet, so anything passes; e.g. maxDifference 5, last
        // 10, input 20 returns 10.
        if (lastValue == 0 || Math.abs(value - lastValue) <= maxDifference) {
            lastValue = value;
        }
        return lastValue;
    }
}
