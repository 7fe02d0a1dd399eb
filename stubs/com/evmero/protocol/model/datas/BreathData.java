/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.Getter;

@Getter
public class BreathData {
    private final int value;

    public BreathData(int value) {
        this.value = value;
    }
}
