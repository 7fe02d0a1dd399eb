/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.d;

import android.content.Context;

public class d {
    private static d instance;

    public static synchronized d c(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void aH() {
    }
}
