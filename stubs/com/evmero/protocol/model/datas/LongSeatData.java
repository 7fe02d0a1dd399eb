/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELongSeatStatus;
import lombok.Setter;

@Setter
public class LongSeatData {
    private ELongSeatStatus status;
    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int threshold;
}
