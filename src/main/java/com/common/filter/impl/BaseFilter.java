/*
 * Shared base for the chained filters: subclasses run the input through limiterFilter and
 * recursiveAverageFilter in their own order, then pass the result to lastFilter. lastFilter holds
 * the output steady until it moves beyond maxDifference or minTime has passed. setParam
 * reconfigures all three stages at once.
 */
package com.common.filter.impl;

import com.common.filter.IFilter;
import com.common.filter.entity.DataWithTime;
import com.common.utils.NumUtils;

public abstract class BaseFilter implements IFilter {
    protected final LimiterFilter limiterFilter; //限幅滤波器
    protected final RecursiveAverageFilter recursiveAverageFilter; //递推平均滤波器
    private double maxDifference;
    private int minTime = 30*1000; //最小间隔时间，单位ms
    private DataWithTime last;
    private int scale = 1; //保留的小数位数


    /**
     * @param n             设置平均滤波积累多少个值
     * @param maxDifference 设置限幅滤波前后两个值最大差值
     * @param minTime       最小时间间隔，单位秒
     */
    public BaseFilter(double maxDifference, int n, int minTime) {
        limiterFilter = new LimiterFilter(maxDifference);
        recursiveAverageFilter = new RecursiveAverageFilter(n);
        // The constructor goes through setParam so minTime is converted from seconds the same way
        // as on later calls.
        this.setParam(maxDifference,n,minTime);
    }


    /**
     *  设置参数
     * @param minTime 最小时间间隔，单位秒
     */
    @Override
    public void  setParam(double maxDifference, int n, int minTime) {
        this.limiterFilter.setMaxDifference(maxDifference);
        // Callers pass seconds; the stored value is milliseconds because lastFilter compares it
        // with System.currentTimeMillis().
        this.minTime = minTime*1000;
        this.maxDifference = maxDifference;
        this.recursiveAverageFilter.setN(n);
    }

    /**
     * 滤波
     */
    protected double lastFilter(double filter1) {
// 新值变化超过最大差值或上次值已超过最小时间间隔时才更新
        if ((last ==null)||Math.abs(filter1-this.last.getData())>this.maxDifference|| System.currentTimeMillis()- this.last.getTimestamp()>minTime)
            this.last =new DataWithTime(filter1,System .currentTimeMillis());
        // Example: maxDifference 2, held value 10.0 set 5 s ago, minTime 30 s; an input of 11.5
        // still returns 10.0, but 12.5 replaces it.
        return NumUtils.formatScale(this.last.getData(),scale);
    }
}
