/*
 * Stand-in for the Bluetooth radio and its devices (part of the BluetoothKit stand-in): a run or
 * test adds simulated devices, pushes their notification bytes or drops them, and reads the bytes
 * written to each. Every callback is posted to the main looper, as the real library delivers them.
 */
package com.inuker.bluetooth.library;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedRadio {
    static final Map<String, Device> devices = new ConcurrentHashMap<>();
    static final List<BluetoothStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static Handler handler;

    static void post(Runnable runnable, long delay) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delay);
    }

    public static Device add(String name, String address, int rssi, byte[] scanRecord) {
        Device device = new Device(name, address, rssi, scanRecord);
        devices.put(address, device);
        return device;
    }

    public static Device get(String address) {
        return devices.get(address);
    }

    /**
     * Switches the radio on or off; every registered state listener hears it.
     */
    public static void setEnabled(boolean enabled) {
        for (BluetoothStateListener listener : stateListeners) {
            post(() -> listener.onBluetoothStateChanged(enabled), 0);
        }
    }

    /**
     * Forgets every device and listener (a new run).
     */
    public static void reset() {
        devices.clear();
        stateListeners.clear();
        handler = null;
    }

    public static class Device {
        final String name;
        final String address;
        final int rssi;
        final byte[] scanRecord;
        final List<BleGattService> services = new ArrayList<>();
        final List<BleConnectStatusListener> statusListeners = new CopyOnWriteArrayList<>();
        final Map<UUID, BleNotifyResponse> notifies = new ConcurrentHashMap<>();
        final List<byte[]> writes = new CopyOnWriteArrayList<>();
        volatile boolean connected;

        Device(String name, String address, int rssi, byte[] scanRecord) {
            this.name = name;
            this.address = address;
            this.rssi = rssi;
            this.scanRecord = scanRecord;
        }

        public Device service(UUID service, UUID... characters) {
            services.add(new BleGattService(service, characters));
            return this;
        }

        SearchResult result() {
            return new SearchResult(name, address, rssi, scanRecord);
        }

        /**
         * The device sends bytes on a characteristic; a subscriber gets them.
         */
        public void push(UUID service, UUID character, byte[] value) {
            BleNotifyResponse response = notifies.get(character);
            if (response != null) {
                post(() -> response.onNotify(service, character, value), 0);
            }
        }

        /**
         * The device goes out of range.
         */
        public void drop() {
            setConnected(false);
        }

        public boolean isConnected() {
            return connected;
        }

        /**
         * Every frame written to the device, oldest first.
         */
        public List<byte[]> getWrites() {
            return writes;
        }

        void setConnected(boolean connected) {
            if (this.connected == connected) {
                return;
            }
            this.connected = connected;
            int status = connected ? Constants.STATUS_CONNECTED : Constants.STATUS_DISCONNECTED;
            for (BleConnectStatusListener listener : statusListeners) {
                post(() -> listener.onConnectStatusChanged(address, status), 0);
            }
        }
    }
}
