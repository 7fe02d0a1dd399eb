/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.ToString;

@ToString
public class FunctionSocailMsgData {
    private final boolean supported;

    public FunctionSocailMsgData(boolean supported) {
        this.supported = supported;
    }
}
