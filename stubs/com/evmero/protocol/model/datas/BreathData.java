/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.datas;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class BreathData {
    private int value;

    public BreathData() {
    }

    public BreathData(int value) {
        this.value = value;
    }
}
