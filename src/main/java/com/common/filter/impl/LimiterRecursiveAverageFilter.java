package com.common.filter.impl;

import com.common.filter.IFilter;

/**
 * 限幅 递推平均滤波，在此基础上加了时间限制
 * @description: 以限幅为主
 */
public class LimiterRecursiveAverageFilter extends BaseFilter implements IFilter {
    /**
     * @param n             设置平均滤波积累多少个值
     * @param maxDifference 设置限幅滤波前后两个值最大差值
     * @param minTime       最小时间间隔，单位秒
     */
    public LimiterRecursiveAverageFilter(double maxDifference, int n, int minTime) {
        // minTime is given in seconds. Limiting before averaging means the average only sees
        // values that moved by at least maxDifference.
        super(maxDifference, n, minTime);
    }


    /**
     * 进行过滤
     */
    @Override
    public double filter(double input) {
        //先限幅
        input = limiterFilter.filter(input);
        //再平均
        return this.lastFilter(recursiveAverageFilter.filter(input));
    }



}
