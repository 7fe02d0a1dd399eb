/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class FunctionDeviceSupportData {
    private boolean heart;
    private boolean spo2h;
    private boolean bp;
    private boolean breath;

    public FunctionDeviceSupportData() {
    }

    public FunctionDeviceSupportData(boolean heart, boolean spo2h, boolean bp, boolean breath) {
        this.heart = heart;
        this.spo2h = spo2h;
        this.bp = bp;
        this.breath = breath;
    }
}
