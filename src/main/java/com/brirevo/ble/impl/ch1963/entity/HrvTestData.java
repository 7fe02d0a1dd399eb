/*
 * Abstract 15-byte HRV record. The constructor passes the buffer and record offset to BaseData. It
 * then reads hrv, blood oxygen, heart rate, fatigue, mood and breathing rate as unsigned bytes at
 * offsets 9 to 14.
 */
package com.brirevo.ble.impl.ch1963.entity;

import com.brirevo.ble.impl.ch1963.entity.base.BaseData;

/**
 * ECG_HRV 测试数据
 */
public abstract class HrvTestData extends BaseData {


    /**
     * hrv值
     */
    protected int hrv;
    /**
     * 血氧
     */
    protected int blood;
    /**
     * 心率
     */
    protected int heart;
    /**
     * 疲劳值
     */
    protected int tired;
    /**
     * 精神状态
     */
    protected int moodValue;
    /**
     * 呼吸率
     */
    protected int breathRate;

    /**
     * Offsets are relative to the record start, so the second record (index 15) has hrv at byte 24
     * and breathRate at byte 29. The 255 & mask turns a byte such as 0xC8 into 200 instead of -56.
     */
    public HrvTestData(byte[] datas, int index) {
        super(datas, index);
        this.hrv = 255 & datas[index + 9];
        this.blood = 255 & datas[index + 10];
        this.heart = 255 & datas[index + 11];
        this.tired = 255 & datas[index + 12];
        this.moodValue = 255 & datas[index + 13];
        this.breathRate = 255 & datas[index + 14];
    }

    public HrvTestData() {
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getTired() {
        return tired;
    }

    public void setTired(int tired) {
        this.tired = tired;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public int getBreathRate() {
        return breathRate;
    }

    public void setBreathRate(int breathRate) {
        this.breathRate = breathRate;
    }

    @Override
    public String toString() {
        return "HrvTestData{" +
                "date='" + getDate() + '\'' +
                ", hrv=" + hrv +
                ", blood=" + blood +
                ", heart=" + heart +
                ", tired=" + tired +
                ", moodValue=" + moodValue +
                ", breathRate=" + breathRate +
                '}';
    }

    /**
     * 9 + 6 readings = 15, so each record ends right after breathRate, and getList steps on from
     * there.
     */
    @Override
    public int getCount() {
        return 15;
    }
}
