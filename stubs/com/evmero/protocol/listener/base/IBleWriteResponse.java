/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public interface IBleWriteResponse extends BleWriteResponse {
}
