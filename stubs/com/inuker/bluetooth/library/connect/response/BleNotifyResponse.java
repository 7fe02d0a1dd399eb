/* Stand-in for BluetoothKit (not served): only the members this app calls, over the simulated radio of SimulatedRadio. */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
