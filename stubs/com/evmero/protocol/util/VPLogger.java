/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.util;

import android.util.Log;

public class VPLogger {
    public static void i(String msg) {
        Log.i("VPLogger", msg);
    }
}
