package com.common.filter;

/**
 * @description: 连续数据过滤器
 */
public interface IFilter {


    /**
     *
     * @param algorithm 算法选择 0.先平均后限幅 1.先限幅后平均
     * @param maxDifference 限幅值
     * @param n 采样次数
     * @param minTime 最小时间间隔，单位秒
     */
    static IFilter getInstance(int algorithm,double maxDifference, int n, int minTime ){
        // 0 averages before limiting and 1 limits before averaging. minTime is in seconds here;
        // the impl classes multiply it by 1000.
        switch (algorithm){
            case 1: return new com.common.filter.impl.LimiterRecursiveAverageFilter(maxDifference, n, minTime );
            case 0:
                return new com.common.filter.impl.AverageLimiterRecursiveFilter(maxDifference, n, minTime );
            default:
                // Any other value throws instead of falling back to a default.
                throw new RuntimeException("no algorithm for"+algorithm);
        }
    }


    /**
     * 过滤
     */
    double filter(double input);

    /**
     * 设置参数
     */
    void setParam(double maxDifference, int n, int minTime);
}
