package com.common.filter.impl;

/**
 * 限幅滤波器。变化小于限幅值时保持上一个值
 */
public class LimiterFilter {
    private double lastValue = 0; //上一个值(第一个值乱跳)
    private double maxDifference; //最大差别

    /**
     * 设置限幅值
     *
     * @param maxDifference 前后2个采样点差别小于阈值时，用上1个采样点的值
     */
    public LimiterFilter(double maxDifference) {
        this.maxDifference = maxDifference;
    }


    /**
     * 进行过滤
     */
    public double filter(double value) {
        // Changes smaller than maxDifference are held back, and changes at or above it pass. For
        // example, with maxDifference 2 and last value 10, input 11 returns 10 and input 12
        // returns 12.
        if (lastValue == 0 || Math.abs(value - lastValue) >= maxDifference) {
            lastValue = value;
        }
        return lastValue;
    }

    /**
     * Setter for property 'lastValue'.
     *
     * @param lastValue Value to set for property 'lastValue'.
     */
    public void setLastValue(double lastValue) {
        // Setting 0 makes the next sample pass unconditionally.
        this.lastValue = lastValue;
    }

    /**
     * Setter for property 'maxDifference'.
     *
     * @param maxDifference Value to set for property 'maxDifference'.
     */
    public void setMaxDifference(double maxDifference) {
        this.maxDifference = maxDifference;
    }
}
