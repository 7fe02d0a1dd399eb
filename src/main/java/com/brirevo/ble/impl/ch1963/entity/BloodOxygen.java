/*
 * Abstract 10-byte blood-oxygen record. getCount sets the step getList uses, and the value is the
 * unsigned byte at offset 9 of each record, e.g. buffer byte 19 for the second record.
 */
package com.brirevo.ble.impl.ch1963.entity;

import com.brirevo.ble.impl.ch1963.entity.base.BaseData;

/**
 * 血氧
 */
public abstract class BloodOxygen extends BaseData {
    /**
     * 血氧值
     */
    protected int value;


    public BloodOxygen(byte[] datas, int index) {
        super(datas, index);
        this.value = 255 & datas[index + 9];
    }

    public BloodOxygen() {
    }

    @Override
    public String toString() {
        return "BloodOxygen{" +
                "value=" + value +
                '}';
    }

    @Override
    public int getCount() {
        return 10;
    }
}
