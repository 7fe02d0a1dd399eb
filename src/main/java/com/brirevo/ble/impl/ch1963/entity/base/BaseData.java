/*
 * Reads a timestamp out of a device byte frame and exposes it as text, as a Date and as a validity
 * flag. Subclasses read their own values from the same array and offset.
 */
package com.brirevo.ble.impl.ch1963.entity.base;

import com.common.utils.DateUtils;
import com.brirevo.ble.impl.ch1963.ResolveUtil;

import java.util.Date;

public abstract class BaseData implements IBaseUpdateService  {

    protected String model="ch1963";
    int start;
    boolean validTime;
    String date;

    public BaseData() {
    }

    public BaseData(byte[] vs,int start) {
        this.start = start;
        byte year=vs[start+3];
        // The byte is signed, so zero, or any byte with its high bit set, marks the time invalid.
        validTime=year >0;
        // Six bytes from start+3 to start+8 fill year, month, day, hour, minute and second, and
        // the year text gets a fixed "20" prefix.
        date=String.format("20%s-%s-%s %s:%s:%s"
                ,ResolveUtil.ByteToHexString(year)
                ,ResolveUtil.ByteToHexString(vs[start+4])
                ,ResolveUtil.ByteToHexString(vs[start+5])
                ,ResolveUtil.ByteToHexString(vs[start+6])
                ,ResolveUtil.ByteToHexString(vs[start+7])
                ,ResolveUtil.ByteToHexString(vs[start+8]));
    }

    protected Date getDateData(){
        return DateUtils.toDate(date);
    }

    @Override
    public String getDate() {
        return date;
    }

    public boolean isValidTime() {
        return validTime;
    }
}
