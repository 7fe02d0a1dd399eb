/*
 * One blood-pressure record from a device reply, holding the high and low readings parsed on top
 * of BaseData's fields.
 */
package com.brirevo.ble.impl.ch1963.entity;

import com.brirevo.ble.impl.ch1963.entity.base.BaseData;

/**
 * 血压
 */
public abstract class BloodPressure extends BaseData {
    /**
     * 高压, 低压
     */
    protected int high;
    protected int low;

    /**
     * index is where this record starts in datas, and datas must hold at least index + 11 bytes or
     * the reads throw ArrayIndexOutOfBoundsException.
     */
    public BloodPressure(byte[] datas, int index) {
        super(datas, index);
        // The readings are the unsigned bytes at offsets 9 and 10, after the record's time.
        this.high = 255 & datas[index + 9];
        this.low = 255 & datas[index + 10];
    }

    /**
     * Leaves both readings at 0.
     */
    public BloodPressure() {
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    @Override
    public String toString() {
        return "BloodPressure{" +
                "high=" + high +
                ", low=" + low +
                '}';
    }

    /**
     * Record size used by ResolveUtil.getList to split a reply.
     */
    @Override
    public int getCount() {
        // The constructor reads offsets 0 through 10, which makes 11.
        return 11;
    }
}
