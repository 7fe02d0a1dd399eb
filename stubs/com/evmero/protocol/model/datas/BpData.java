/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class BpData {
    private int highPressure;
    private int lowPressure;
    private int progress;

    public BpData() {
    }

    public BpData(int highPressure, int lowPressure, int progress) {
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
        this.progress = progress;
    }
}
