/*
 * Abstract 10-byte heart-rate record, so getList steps through the buffer in tens. The rate is the
 * unsigned byte at offset 9 of each record, and the mask keeps 0xB4 as 180 rather than -76.
 */
package com.brirevo.ble.impl.ch1963.entity;

import com.brirevo.ble.impl.ch1963.entity.base.BaseData;

/**
 * 心率
 */
public abstract class HeartRate extends BaseData {
    /**
     * 心率次数
     */
    protected int rate;


    public HeartRate(byte[] datas, int index) {
        super(datas,index);
        this.rate = 255 & datas[index + 9];
    }

    public HeartRate() {
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "HeartRate{" +
                "date='" + getDate() + '\'' +
                ", rate=" + rate +
                '}';
    }


    @Override
    public int getCount() {
        return 10;
    }
}
