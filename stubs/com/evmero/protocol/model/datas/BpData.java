/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.Getter;

@Getter
public class BpData {
    private final int highPressure;
    private final int progress;

    public BpData(int highPressure, int progress) {
        this.highPressure = highPressure;
        this.progress = progress;
    }
}
