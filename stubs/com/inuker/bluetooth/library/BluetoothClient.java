/* Stand-in for BluetoothKit (not served): only the members this app calls, over the simulated radio of SimulatedRadio. */
package com.inuker.bluetooth.library;

import android.content.Context;

import com.inuker.bluetooth.library.SimulatedRadio.Device;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;

public class BluetoothClient {
    private static final int CODE_OK = 0;
    private static final int CODE_FAIL = -1;
    private SearchResponse searching;

    /**
     * This stub ignores the context, unlike BluetoothKit, which uses it.
     */
    public BluetoothClient(Context context) {
    }

    public void search(SearchRequest request, SearchResponse response) {
        searching = response;
        SimulatedRadio.post(response::onSearchStarted, 0);
        for (Device device : SimulatedRadio.devices.values()) {
            SimulatedRadio.post(() -> {
                if (searching == response) response.onDeviceFounded(device.result());
            }, 0);
        }
        SimulatedRadio.post(() -> {
            if (searching == response) {
                searching = null;
                response.onSearchStopped();
            }
        }, request.getDuration());
    }

    public void stopSearch() {
        SearchResponse response = searching;
        searching = null;
        if (response != null) {
            SimulatedRadio.post(response::onSearchCanceled, 0);
        }
    }

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, null, response);
    }

    /**
     * The options are ignored here, unlike BluetoothKit, which applies their connect and discovery
     * retries and timeouts.
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Device device = SimulatedRadio.get(mac);
        if (device == null) {
            SimulatedRadio.post(() -> response.onResponse(CODE_FAIL, null), 0);
            return;
        }
        SimulatedRadio.post(() -> response.onResponse(CODE_OK, new BleGattProfile(device.services)), 0);
        device.setConnected(true);
    }

    public void disconnect(String mac) {
        Device device = SimulatedRadio.get(mac);
        if (device != null) {
            device.setConnected(false);
        }
    }

    public int getConnectStatus(String mac) {
        Device device = SimulatedRadio.get(mac);
        return device != null && device.isConnected()
                ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Device device = SimulatedRadio.get(mac);
        if (device != null && !device.statusListeners.contains(listener)) {
            device.statusListeners.add(listener);
        }
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        SimulatedRadio.stateListeners.add(listener);
    }

    /**
     * This stub ignores both UUIDs and records the frame on any connected device, unlike
     * BluetoothKit, which writes to that characteristic.
     */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Device device = SimulatedRadio.get(mac);
        boolean ok = device != null && device.isConnected();
        if (ok) {
            device.writes.add(value.clone());
        }
        SimulatedRadio.post(() -> response.onResponse(ok ? CODE_OK : CODE_FAIL), 0);
    }

    /**
     * Unlike BluetoothKit, this stub does a plain write here, not a write without response.
     */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, response);
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Device device = SimulatedRadio.get(mac);
        boolean ok = device != null && device.isConnected();
        if (ok) {
            device.notifies.put(character, response);
        }
        SimulatedRadio.post(() -> response.onResponse(ok ? CODE_OK : CODE_FAIL), 0);
    }
}
