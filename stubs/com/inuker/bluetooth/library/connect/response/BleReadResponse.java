/* Stand-in for BluetoothKit (not served): only the members this app calls, over the simulated radio of SimulatedRadio. */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
