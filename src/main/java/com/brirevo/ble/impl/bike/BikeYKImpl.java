/*
 * Singleton driver for a bike whose advertised name starts with "Sport02". It builds on the base
 * BLE state and talks over fixed service, write and notify UUIDs. init creates the BluetoothClient
 * and runs a 30-second LE search, and the first matching result stops the search and connects. On
 * STATUS_CONNECTED it subscribes to notifications and starts a chain of writes: the switch
 * command, then the clear command, then level 2, each sent from the previous write's response.
 * Each notified frame is decoded into a Protocol and, if a Handler was set with setHandler, posted
 * to it as a Message with what set to WHAT_PROTOCOL.
 */
package com.brirevo.ble.impl.bike;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.brirevo.ble.impl.BaseBleImpl;

import java.util.List;
import java.util.UUID;

public class BikeYKImpl extends BaseBleImpl implements IBleFactory {
    private final static String TAG = "BikeYKImpl";
    private final static byte[] SWITCH_BYTES = new byte[]{0x15, 0x55, 0x04, 0x55};
    private final static byte[] CLEAR_BYTES = new byte[]{0x15, 0x55, 0x03, 0x55};
    /**
     * Template for the level command; writeLevel copies it and replaces byte LEVEL_INDEX, so this
     * shared array keeps its bytes.
     */
    private final static byte[] LEVEL_BYTES = new byte[]{(byte) 0x88, (byte) 0x07, (byte) 0x06, (byte) 0x02, (byte) 0x01, (byte) 0x55};
    private final static int LEVEL_INDEX = 3;
    private final static String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private final static String WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    private final static String NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    private static BikeYKImpl instance;
    /**
     * Message.what used when posting decoded Protocol frames, so the handler can tell them apart
     * from its other messages.
     */
    public static final int WHAT_PROTOCOL = 0x1001;
    private BleGattCharacter writeCharacter;
    /**
     * Set from outside through setHandler; while it is null, decoded frames are only logged.
     */
    private Handler handler;
    private String deviceName;

    private BikeYKImpl() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void init(Context mContext, IBleFactory.BleDataBack bleDataBack) {
        super.init(mContext, bleDataBack);
        // Unlike BaseConnectImpl, no Bluetooth state listener is registered here; the client is
        // created before startScan, which uses it.
        bluetoothClient = new BluetoothClient(mContext);
        startScan();
    }

    //搜索
    @Override
    public void startScan() {
        super.startScan();
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(30000).build();
        SearchResponse searchResponse = new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.e(TAG, "onSearchStarted: ");
            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                String deviceName = searchResult.getName();
                // The first matching result stops the search and calls connectDevice.
                if (Func.isNotEmpty(deviceName) && deviceName.startsWith(getNameTag())) {
                    bluetoothClient.stopSearch();
                    connectDevice(searchResult);
                }
            }

            @Override
            public void onSearchStopped() {
                Log.e(TAG, "onSearchStopped: ");
            }

            @Override
            public void onSearchCanceled() {
            }
        };

        bluetoothClient.search(request, searchResponse);
    }

    public static BikeYKImpl getInstance() {
        // Creation and return both happen under the class lock, so concurrent first calls share
        // one instance.
        synchronized (BikeYKImpl.class) {
            if (instance == null) {
                instance = new BikeYKImpl();
            }
            return instance;
        }
    }

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            bleDataBack.onDeviceStatusChanged(mac, status);
            if (status == STATUS_CONNECTED) {
                Log.i(getNameTag(), "STATUS_CONNECTED");
                registerListener(status);
                // Starts the switch, clear and level-2 write sequence right after the notify
                // subscription is requested.
                switchToCustom();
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
        mac = data.getAddress();
        // The name is kept for the BleStatus objects published on connect and disconnect.
        deviceName = data.getName();
        bluetoothClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        bluetoothClient.connect(data.getAddress(), (code, profile) -> {
            Log.d(TAG, "connectDevice: " + code);
            // A failed connect skips the characteristic lookup, but the status listener registered
            // above still reports changes.
            if (code != REQUEST_SUCCESS) return;
            BleGattService service = profile.getService(UUID.fromString(SERVICE_UUID));
            if (service != null) {
                List<BleGattCharacter> listChara = service.getCharacters();
                for (BleGattCharacter character : listChara) {
                    if (character.getUuid().equals(UUID.fromString(WRITE_UUID))) {
                        writeCharacter = character;
                    }
                }
            }
        });
    }

    private void switchToCustom() {
        // The response callback runs clearDeviceData whatever the status code, so the clear
        // command follows the switch even after a failed write.
        writeBytes(SWITCH_BYTES, status -> {
            Log.e(TAG, "switchToCustom: " + status);
            clearDeviceData();
        });
    }

    public void clearDeviceData() {
        // After this write answers, writeLevel(2) sends 88 07 06 02 01 55, which is the template
        // unchanged because byte 3 is already 02.
        writeBytes(CLEAR_BYTES, status -> {
            Log.e(TAG, "clearDeviceData: " + status);
            writeLevel(2);
        });
    }

    /**
     * Sends LEVEL_BYTES with byte 3 set. For example, level 5 sends 88 07 06 05 01 55. The cast keeps the
     * low 8 bits, so 300 becomes 44.
     */
    public void writeLevel(int level) {
        // clone keeps LEVEL_BYTES intact, so each call starts from the template.
        byte[] cmds = LEVEL_BYTES.clone();
        cmds[LEVEL_INDEX] = (byte) level;
        writeBytes(cmds, status -> Log.e(TAG, "writeLevel: " + status));
    }

    private void writeBytes(byte[] cmds, BleWriteResponse response) {
        // Without a client or mac the command is dropped and response is never called, which also
        // ends the switch, clear and level chain; the base disConnect clears mac, so writes after
        // it stop here.
        if (bluetoothClient == null || mac == null) {
            Log.d(TAG, "未连接 ");
            return;
        }
        bluetoothClient.writeNoRsp(mac, UUID.fromString(SERVICE_UUID), UUID.fromString(WRITE_UUID),
                cmds, status -> {
                    Log.d(TAG, "onWriteBytesResponse: " + status);
                    if (response != null) {
                        response.onResponse(status);
                    }
                });
    }

    private void registerListener(int mode) {
        if (mac == null) {
            return;
        }
        bluetoothClient.notify(mac, UUID.fromString(SERVICE_UUID),
                UUID.fromString(NOTIFY_UUID), new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // decodeProtocol throws on a short frame or on wrong tags; the catch drops
                        // that frame without posting it, and later notifications are still
                        // handled.
                        try {
                            Protocol protocol = Protocol.decodeProtocol(value);
                            if (handler != null) {
                                // obj carries the decoded Protocol, which the handler reads on its
                                // Looper's thread.
                                Message message = new Message();
                                message.what = WHAT_PROTOCOL;
                                message.obj = protocol;
                                handler.sendMessage(message);
                            }
                            Log.d(TAG, "onNotify: " + protocol);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(int code) {
                        Log.e(TAG, "onNotifyResponse: " + code);
                    }
                });
    }

    @Override
    public String getModel() {
        return "bike_yk";
    }

    @Override
    public String getNameTag() {
        // Prefix compared with startsWith against scan result names, so "Sport02-A" matches and
        // "sport02" does not.
        return "Sport02";
    }

    @Override
    public void startRead() {

    }

    @Override
    public void stopRead() {

    }
}
