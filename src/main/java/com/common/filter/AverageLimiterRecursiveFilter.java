package com.common.filter;

import com.common.filter.entity.DataWithTime;

/**
 * 平均值 限幅 递推平均滤波，在这三个基础上加了时间限制
 */
public class AverageLimiterRecursiveFilter {
    private final LimiterFilter limiterFilter; //限幅滤波器
    private final RecursiveAverageFilter recursiveAverageFilter; //递推平均滤波器
    private int minTime = 1000; //最小间隔时间，单位ms
    private DataWithTime last;

    /**
     * @param n             设置平均滤波积累多少个值
     * @param maxDifference 设置限幅滤波前后两个值最大差值 （如果前后差值大，则以上次值为准）
     * @param minTime       最小时间间隔 如果2次过滤时间小于该值 则直接返回上一次值
     */
    public AverageLimiterRecursiveFilter(double maxDifference, int n, int minTime) {
        limiterFilter = new LimiterFilter(maxDifference);
        recursiveAverageFilter = new RecursiveAverageFilter(n);
        this.minTime = minTime;
    }


    /**
     * 进行过滤
     */
    public double filter(DataWithTime data) {
        //时间前后小于 minTime 毫秒
        if (last != null && (data.getTimestamp() - last.getTimestamp()) < minTime) {
            // Samples closer than minTime ms to the last accepted one are answered from the cache,
            // so neither filter is fed and their state does not change.
            return last.getData();
        }
        //平均
        double filter = recursiveAverageFilter.filter(data.getData());
        //限幅
        double filter1 = limiterFilter.filter(filter);
        // Only accepted samples move the timestamp, so the window runs from the last accepted
        // sample, not the last call.
        last = new DataWithTime(filter1, data.getTimestamp());
        return filter1;
    }
}
