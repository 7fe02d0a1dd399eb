/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.settings;

import lombok.Getter;

@Getter
public class LongSeatSetting {
    private int startHour;
    private int startMiute;
    private int endHour;
    private int endMinute;
    private int threshold;
    private boolean open;
}
