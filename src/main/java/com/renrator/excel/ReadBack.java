package com.renrator.excel;

/**
 * @Description 读取特定对象式回调
 */
public interface ReadBack<T> {
    /**
     *
     * @param t  读取完成的对象
     */
    void onRead(T t);
}
