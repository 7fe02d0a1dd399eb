package com.common.filter.impl;

import com.common.filter.IFilter;

/**
 *
 * 平均 限幅 递推平均滤波，在此基础上加了时间限制
 * @description: 先平均后限幅
 */
public class AverageLimiterRecursiveFilter extends BaseFilter implements IFilter {
    /**
     * @param n             设置平均滤波积累多少个值
     * @param maxDifference 设置限幅滤波前后两个值最大差值
     * @param minTime       最小时间间隔，单位秒
     */
    public AverageLimiterRecursiveFilter(double maxDifference, int n, int minTime) {
        super(maxDifference, n, minTime);
    }


    /**
     * 进行过滤
     */
    @Override
    public double filter(double input) {
        //先平均
        double filter = recursiveAverageFilter.filter(input);
        //再限幅
        double filter1 = limiterFilter.filter(filter);
        // Averaging first means the limiter compares smoothed values. lastFilter then applies the
        // hold window and the rounding.
        return lastFilter(filter1);
    }



}
