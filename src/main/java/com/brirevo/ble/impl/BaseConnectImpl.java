/*
 * Generic scan-and-connect flow over the inuker BluetoothClient, with the device specifics left to
 * subclasses: the service, write and notify UUIDs, the log tag and onDeviceNotify. init creates
 * the client, registers a Bluetooth on/off listener and starts a 60-second LE search. The first
 * result whose name begins with getNameTag() stops the search and goes to connectDevice. When the
 * connect-status listener sees STATUS_CONNECTED, it subscribes to the notify characteristic and
 * calls startRead. Every connect and disconnect is published through BleStatusUtil with the
 * matched device name, and subclasses send commands through writeBytes, which addresses the
 * current mac.
 */
package com.brirevo.ble.impl;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.content.Context;
import android.util.Log;

import com.common.entity.BleStatus;
import com.common.utils.Func;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.brirevo.ble.BleStatusUtil;
import com.brirevo.ble.factory.IBleFactory;
import com.evmero.protocol.listener.base.IABluetoothStateListener;

import java.util.List;
import java.util.UUID;

public abstract class BaseConnectImpl extends BaseBleImpl {
    /**
     * Filled in the connect callback with the service characteristic whose UUID equals
     * getWriteUUID(); writeBytes addresses the characteristic by UUID instead.
     */
    private BleGattCharacter writeCharacter;

    /**
     * Name of the matched scan result, stored before connecting so that the BleStatus objects
     * built on connect and disconnect carry it.
     */
    private String deviceName;

    /**
     * Forwards every adapter on/off change to the data callback; on close it also publishes a
     * status with code -5, no mac and no name.
     */
    private final IABluetoothStateListener mBluetoothStateListener = new IABluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean open) {
            Log.i(getNameTag(), "open=" + open);
            bleDataBack.onBluetoothStateChanged(open);
            if (!open) {
                BleStatusUtil.getInstance()
                        .setStatus(new BleStatus(null, null, -5, "蓝牙已关闭"));
            }
        }
    };

    @Override
    public void init(Context mContext, IBleFactory.BleDataBack bleDataBack) {
        // super.init must run first because it stores bleDataBack, which both listeners call; the
        // client must exist before startScan uses it.
        super.init(mContext, bleDataBack);
        bluetoothClient = new BluetoothClient(mContext);
        bluetoothClient.registerBluetoothStateListener(mBluetoothStateListener);
        startScan();
    }

    //搜索
    @Override
    public void startScan() {
        super.startScan();
        // The search lasts 60000 ms, and connecting starts from onDeviceFounded below, so if no
        // name matches in that time no connection is made.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(60000).build();
        SearchResponse searchResponse = new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e(TAG(), "onSearchStarted: ");
            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                String deviceName = searchResult.getName();
                // The first result whose name starts with getNameTag() stops the search and
                // triggers a connect.
                if (Func.isNotEmpty(deviceName) && deviceName.startsWith(getNameTag())) {
                    bluetoothClient.stopSearch();
                    BaseConnectImpl.this.deviceName = deviceName;
                    connectDevice(searchResult);
                }
            }

            @Override
            public void onSearchStopped() {
                Log.e(TAG(), "onSearchStopped: ");
            }

            @Override
            public void onSearchCanceled() {
            }
        };

        bluetoothClient.search(request, searchResponse);
    }

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // The raw mac and status go to the callback before any handling, so it also sees
            // status codes other than connected and disconnected.
            bleDataBack.onDeviceStatusChanged(mac, status);
            if (status == STATUS_CONNECTED) {
                Log.i(getNameTag(), "STATUS_CONNECTED");
                // Subscribing here rather than in connectDevice means notifications are requested
                // again on every STATUS_CONNECTED the listener reports.
                registerListener(status);
                startRead();
                BleStatusUtil.getInstance()
                        .setStatus(new BleStatus(mac, deviceName, status, "已连接"));
            } else if (status == STATUS_DISCONNECTED) {
                Log.i(getNameTag(), "STATUS_DISCONNECTED");
                BleStatusUtil.getInstance()
                        .setStatus(new BleStatus(mac, deviceName, status, "连接断开"));

            }
        }
    };


    //连接
    @Override
    public void connectDevice(SearchResult data) {
        // mac is stored before registering the status listener, which the client keys by this
        // address; writeBytes and disConnect later read it.
        mac = data.getAddress();
        bluetoothClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        bluetoothClient.connect(data.getAddress(), (code, profile) -> {
            Log.d(TAG(), "connectDevice: " + code);
            // On a failed connect the characteristic lookup is skipped and writeCharacter keeps
            // its previous value.
            if (code != REQUEST_SUCCESS) return;
            BleGattService service = profile.getService(getServiceUUID());
            if (service != null) {
                List<BleGattCharacter> listChara = service.getCharacters();
                for (BleGattCharacter character : listChara) {
                    if (character.getUuid().equals(getWriteUUID())) {
                        writeCharacter = character;
                    }
                }
            }
        });
    }

    protected void writeBytes(byte[] cmds, BleWriteResponse response) {
        bluetoothClient.writeNoRsp(mac, getServiceUUID(), getWriteUUID(),
                cmds, response);
    }

    protected void writeBytes(byte[] cmds) {
        bluetoothClient.writeNoRsp(mac, getServiceUUID(), getWriteUUID(),
                cmds, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                });
    }

    /**
     * Subscribes to getNotifyUUID() under the service and hands every notified value to
     * onDeviceNotify; onResponse only logs the subscription result.
     */
    private void registerListener(int mode) {
        bluetoothClient.notify(mac, getServiceUUID(),
                getNotifyUUID(), new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        BaseConnectImpl.this.onDeviceNotify(service, character, value);
                    }

                    @Override
                    public void onResponse(int code) {
                        Log.e(TAG(), "onNotifyResponse: " + code);
                    }
                });
    }

    /**
     * Unlike the base version, this keeps mac after disconnecting, so writeBytes still uses the
     * same address.
     */
    @Override
    public void disConnect() {
        if (bluetoothClient != null) bluetoothClient.stopSearch();
        if (bluetoothClient != null && mac != null) {
            bluetoothClient.disconnect(mac);
        }
    }

    protected abstract void onDeviceNotify(UUID serviceUuid, UUID characterUuid, byte[] value);

    protected abstract UUID getWriteUUID();

    protected abstract UUID getNotifyUUID();

    protected abstract UUID getServiceUUID();

    protected abstract String TAG();

    /**
     * Called after each STATUS_CONNECTED; empty here so that subclasses can override it.
     */
    @Override
    public void startRead() {

    }

    @Override
    public void stopRead() {

    }
}
