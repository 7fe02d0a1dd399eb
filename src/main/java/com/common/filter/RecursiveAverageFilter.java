package com.common.filter;

import java.util.LinkedList;

/**
 * 递推平均滤波
 *
 */
public class RecursiveAverageFilter {
    private final LinkedList<Double> queue = new LinkedList<>(); //队列
    private double sum = 0; //总和
    private final int N ; //平均滤波积累多少个数值平均  n越大精度 越高 但是滤波的响应频率会降低


    /**
     * 设置平均滤波积累多少个值
     * @param n n越大精度 越高 但是滤波的响应频率会降低
     */
    public RecursiveAverageFilter(int n) {
        this.N = n;
    }

    
    /**
     * 进行过滤
     */
    public double filter(double value) {
        sum += value;  //总数累加
        queue.add(value);//加入队列
        // Keeps at most N values and updates sum step by step. With N=3, inputs 1,2,3,4 give 1,
        // 1.5, 2 and 3.
        if (queue.size() > N) { //当积累个数多余n个
            sum -= queue.removeFirst();
        }
        // Before N values arrive this averages what is there. An N below 1 empties the queue and
        // gives NaN.
        return sum / queue.size();
    }
}
