/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

/**
 * A watch command: the overridable reads and settings, sent through the given client.
 */
public class BaseCommand {

    protected void send(byte[] command, BluetoothClient client, String mac, BleWriteResponse response) {
        client.write(mac, VPOperateManager.SERVICE, VPOperateManager.WRITE, command, response);
    }

    public void readLanguage(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void queryLanguage(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void readLanguageConfig(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setLanguage(BluetoothClient client, String mac, BleWriteResponse response, ELanguage language) {
    }

    public void readLongSeat(BluetoothClient client, String mac, BleWriteResponse response) {
    }

    public void setLongSeat(BluetoothClient client, String mac, BleWriteResponse response, LongSeatSetting setting) {
    }

    public void handleResponse(byte[] data, IListener listener) {
    }

    public void handler(byte[] data) {
    }
}
