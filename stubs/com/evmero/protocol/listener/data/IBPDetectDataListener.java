/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.BpData;

public interface IBPDetectDataListener {
    void onDataChange(BpData data);
}
