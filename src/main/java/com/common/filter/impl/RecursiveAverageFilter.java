package com.common.filter.impl;

import java.util.LinkedList;

/**
 * 递推平均滤波
 *
 */
public class RecursiveAverageFilter {
    private final LinkedList<Double> queue = new LinkedList<>(); //队列
    private double sum = 0; //总和
    private int N ; //平均滤波积累多少个数值平均  n越大精度 越高 但是滤波的响应频率会降低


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
        return sum / queue.size();
    }

    /**
     * Setter for property 'n'.
     *
     * @param n Value to set for property 'n'.
     */
    public void setN(int n) {
        // Queued values are not trimmed here. A smaller n shrinks the window by one value per
        // later filter call.
        N = n;
    }
}
