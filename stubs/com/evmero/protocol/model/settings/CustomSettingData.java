/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.settings;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CustomSettingData {
    private boolean metric;

    public CustomSettingData() {
    }

    public CustomSettingData(boolean metric) {
        this.metric = metric;
    }
}
