package com.common.filter;

import com.common.filter.entity.DataWithTime;

/**
 * 限幅 递推平均滤波，在此基础上加了时间限制
 */
public class LimiterRecursiveAverageFilter {
    private final LimiterFilter limiterFilter; //限幅滤波器
    private final RecursiveAverageFilter recursiveAverageFilter; //递推平均滤波器
    private int minTime = 1000; //最小间隔时间，单位ms
    private DataWithTime last;

    /**
     * @param n             设置平均滤波积累多少个值
     * @param maxDifference 设置限幅滤波前后两个值最大差值 （如果前后差值大，则以上次值为准）
     * @param minTime       最小时间间隔 如果2次过滤时间小于该值 则直接返回上一次值
     */
    public LimiterRecursiveAverageFilter(double maxDifference, int n, int minTime) {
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
            // Within minTime ms of the last accepted sample, the cached result is returned and
            // neither filter is fed.
            return last.getData();
        }
        //限幅
        double filter1 = limiterFilter.filter(data.getData());
        //平均
        double filter = recursiveAverageFilter.filter(filter1);
        // Limiting runs first, so a jump is replaced before it enters the average window. The
        // stored time is the sample's own timestamp, not the clock.
        last = new DataWithTime(filter, data.getTimestamp());
        return filter;
    }
}
