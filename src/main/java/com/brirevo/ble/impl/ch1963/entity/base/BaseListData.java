/*
 * Gathers a run of unsigned byte values from a frame into a list. Subclasses say where the run
 * starts and how long it is, and getValue returns the newest entry, or null when the list is
 * empty.
 */
package com.brirevo.ble.impl.ch1963.entity.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListData extends BaseData {

    /**
     * 数据的值
     **/
    protected List<Object> valueList = new ArrayList<>();

    public BaseListData() {
        super();
    }

    public BaseListData(byte[] vs,int start) {
        super(vs, start);
        // getDataIndex and getDataCount run inside this constructor, before any subclass field
        // initializers, so they must not rely on subclass state.
        for (int i = 0; i < getDataCount(); i++) {
            // Masking maps each byte to 0–255, so byte -1 becomes 255. The position is start plus
            // getDataIndex plus i.
            int v = (vs[getDataIndex()+i + start]) & 0xFF ;
            updateValue(v);
        }
    }

    public abstract int getDataIndex();

    public abstract int getDataCount();

    public void updateValue(Object vs) {
        valueList.add(vs);
    }

    /**
     * 返回最后一条数据
     * @return
     */
    public Object getValue() {
        Object rsp=null;
        if (valueList.size()>0) {
            rsp = valueList.get(valueList.size()-1);
        }
        return rsp;
    }
}
