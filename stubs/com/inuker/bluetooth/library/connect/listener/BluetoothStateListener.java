/* Stand-in for BluetoothKit (not served): only the members this app calls, over the simulated radio of SimulatedRadio. */
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
