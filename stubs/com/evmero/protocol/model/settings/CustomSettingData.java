/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.settings;

import lombok.ToString;

@ToString
public class CustomSettingData {
    private final boolean metric;

    public CustomSettingData(boolean metric) {
        this.metric = metric;
    }
}
