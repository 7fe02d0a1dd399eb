/*
 * Abstract 24-byte list record whose overrides report 15 data values starting at offset 9. Since 9
 * + 15 = 24, the values run to the record's end.
 */
package com.brirevo.ble.impl.ch1963.entity;

import com.brirevo.ble.impl.ch1963.entity.base.BaseListData;

public abstract class HeartRateList extends BaseListData  {


    public HeartRateList(byte[] datas, int index) {
        super(datas,index);
    }

    public HeartRateList() {
    }

    @Override
    public String toString() {
        return "HeartRateList{" +
                "valueList=" + valueList +
                '}';
    }


    @Override
    public int getCount() {
        return 24;
    }

    @Override
    public int getDataCount() {
        return 15;
    }

    @Override
    public int getDataIndex() {
        return 9;
    }
}
