/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.ToString;

@ToString
public class FunctionDeviceSupportData {
    private final boolean heart;
    private final boolean spo2h;
    private final boolean bp;
    private final boolean breath;

    public FunctionDeviceSupportData(boolean heart, boolean spo2h, boolean bp, boolean breath) {
        this.heart = heart;
        this.spo2h = spo2h;
        this.bp = bp;
        this.breath = breath;
    }
}
