/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class Spo2hData {
    private final int value;

    public Spo2hData(int value) {
        this.value = value;
    }
}
