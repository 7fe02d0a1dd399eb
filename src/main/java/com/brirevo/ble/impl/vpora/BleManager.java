/*
 * Wraps one BluetoothClient in a lazily created singleton and routes scanning, connecting,
 * listener registration and two read requests through it. Scanning filters the client's results,
 * so only devices whose scan record passes VpBleByteUtil.isBeyongEvmero reach the caller, while
 * the start, stop and cancel events pass straight through. connectDevice stores the target MAC in
 * a shared field that disconnect, readHeart and readSpO2H all read, so it has to run before them.
 * Each read writes a fixed command to a characteristic and subscribes to a notify characteristic,
 * and the replies are only logged, not handed back to the caller.
 */
package com.brirevo.ble.impl.vpora;

import android.content.Context;
import android.util.Log;

import com.common.config.AppConfig;
import com.common.utils.ArrayUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.evmero.protocol.d.d;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IABluetoothStateListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.UUID;

/**
 * 蓝牙操作管理
 */
public class BleManager {
    /**
     * Log tag for the android.util.Log calls in the read methods and the read response; the
     * VPLogger calls do not use it.
     */
    private static final String TAG = "BleManager";
    /**
     * 维泊币蓝牙协议类型
     * 固定值：15
     */
    public final static int VPPROTOCOL_TYPE = 15;
    /**
     * 维泊币蓝牙协议版本
     */
    public final static String VPPROTOCOL_VERSION = "2.1.24.15";
    /**
     * Filled in by the constructor, which runs before any caller can assign this field, so it
     * always comes from AppConfig's context.
     */
    public Context mContext;

    /**
     * Sole instance, created on the first getInstance call and reused afterwards.
     */
    private static BleManager instance;
    /*ble 客户端*/
    private static BluetoothClient bluetoothClient;

    /**
     * MAC from the last connectDevice call. It stays null until then, and a later connect to
     * another device replaces it for every method that reads it.
     */
    private String mac;

    private BleManager() {
        if (mContext == null) {
            mContext = AppConfig.getInstance().getContext();
        }
        // The client is static but only assigned here, and getInstance builds the object once, so
        // one client serves every call.
        bluetoothClient = new BluetoothClient(mContext);
    }

    /**
     * 获取 维泊币SDK 操作实例
     *
     * @return
     */
    public static BleManager getInstance() {
        // Locking the class on every call keeps two threads racing on the first call from building
        // two instances and two clients; the lock is still taken after creation.
        synchronized (BleManager.class) {
            if (instance == null)
                instance = new BleManager();
            return instance;
        }
    }

    /**
     * 蓝牙断开
     */
    private void disconnect() {
        // Targets the MAC last stored by connectDevice, not an address passed in.
        if (null != bluetoothClient) {
            bluetoothClient.disconnect(mac);
        }
    }

    /**
     * 扫描设备
     *
     * @param response
     */
    public void startScanDevice(SearchResponse response) {
        // One BLE-only scan pass of 6000 ms; when it ends, the client reports onSearchStopped,
        // which is forwarded below.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(6000, 1)
                .build();
        bluetoothClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                // The caller's response must be non-null, because every callback forwards to it
                // without a check.
                response.onSearchStarted();
            }

            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                // Filters on the raw advertisement bytes rather than on name or address, so a
                // device is reported only if its scan record matches.
                byte[] bytes = searchResult.getScanRecord();
                boolean beyond = false;
                // Any exception thrown while inspecting the record leaves beyond false, so that
                // device is dropped silently and the scan carries on.
                try {
                    beyond = VpBleByteUtil.isBeyongEvmero(bytes);
                } catch (Exception e) {
                }
                if (beyond) {
                    response.onDeviceFounded(searchResult);
                }
            }

            @Override
            public void onSearchStopped() {
                response.onSearchStopped();
            }

            @Override
            public void onSearchCanceled() {
                response.onSearchCanceled();
            }
        });
    }

    /**
     * 终止扫描
     */
    public void stopScanDevice() {
        bluetoothClient.stopSearch();
    }

    /**
     * 连接蓝牙
     *
     * @param mac
     * @param iConnectResponse
     * @param iNotifyResponse
     */
    public synchronized void connectDevice(String mac, String name, IConnectResponse iConnectResponse, INotifyResponse iNotifyResponse) {
        // The MAC is stored before the status check, so the later read and disconnect calls target
        // this device even when it is already connected. The method is synchronized, so concurrent
        // calls cannot interleave storing and connecting.
        this.mac = mac;
        int status = bluetoothClient.getConnectStatus(mac);
        // Returns without calling iConnectResponse, so a caller waiting on connectState gets no
        // callback in this case.
        if (status == 2) {// 已经连接
            VPLogger.i("connectDevice,have connected");
            return;
        }
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3) // 连接如果失败重试3次
                .setConnectTimeout(30000)    // 连接超时30s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                .build();
        VPLogger.i("connectDevice,connect");
        // The client's result code and data go to connectState unchanged, always with false as the
        // third argument.
        bluetoothClient.connect(mac, options, (code, data) -> {
            iConnectResponse.connectState(code, data, false);
        });
    }

    /**
     * 监听蓝牙开关
     *
     * @param listener
     */
    public void registerBluetoothStateListener(IABluetoothStateListener listener) {
        // Registered directly on the shared client; no wrapper filters or translates the events.
        bluetoothClient.registerBluetoothStateListener(listener);
    }

    /**
     * 监听蓝牙状态
     *
     * @param mac
     * @param listener
     */
    public void registerConnectStatusListener(String mac, IABleConnectStatusListener listener) {
        // Registration is keyed by the given MAC and does not depend on the MAC stored by
        // connectDevice.
        bluetoothClient.registerConnectStatusListener(mac, listener);
    }

    /**
     * 密码确认，连接的第一步
     *
     * @param iBleWriteResponse
     * @param iPwdDataListener
     * @param iDeviceFuctionDataListener
     * @param dialSettingDataListener
     * @param macString
     * @param isOad
     */
    public void confirmDevicePwd(IBleWriteResponse iBleWriteResponse,
                                 IPwdDataListener iPwdDataListener,
                                 IDeviceFuctionDataListener iDeviceFuctionDataListener,
                                 ISocialMsgDataListener dialSettingDataListener,
                                 ICustomSettingDataListener iCustomSettingDataListener,
                                 String macString,
                                 boolean isOad) {
        VPLogger.i("**调用密码验证");
        // Delegates to the full overload with a null time setting, and the d call below runs only
        // after that returns.
        confirmDevicePwd(iBleWriteResponse,
                iPwdDataListener,
                iDeviceFuctionDataListener,
                dialSettingDataListener,
                iCustomSettingDataListener,
                macString, isOad, null);
        // Uses the same context the client was created with.
        d.c(mContext).aH();
    }

    /**
     * 密码确认
     *
     * @param iBleWriteResponse
     * @param iPwdDataListener
     * @param iDeviceFuctionDataListener
     * @param macString
     * @param isOad
     * @param timeSetting   时间设置
     */
    public void confirmDevicePwd(IBleWriteResponse iBleWriteResponse,
                                 IPwdDataListener iPwdDataListener,
                                 IDeviceFuctionDataListener iDeviceFuctionDataListener,
                                 ISocialMsgDataListener dialSettingDataListener,
                                 ICustomSettingDataListener iCustomSettingDataListener,
                                 String macString,
                                 boolean isOad, DeviceTimeSetting timeSetting) {

    }

    /**
     * Instance fields, parsed when the singleton is built.
     */
    UUID UUID_SERVER_HEART = UUID.fromString("f0080001-0451-4000-b000-000000000000");
    /**
     * The SpO2 service and characteristics carry the same UUID strings as the heart ones, so both
     * reads write to and subscribe on the same characteristic pair.
     */
    UUID UUID_SERVER_SPO2H = UUID.fromString("f0080001-0451-4000-b000-000000000000");
    UUID UUID_CHAR_HEART = UUID.fromString("f0080003-0451-4000-b000-000000000000");
    UUID UUID_CHAR_HEART_NOTIFY = UUID.fromString("f0080002-0451-4000-b000-000000000000");
    UUID UUID_CHAR_SPO2H = UUID.fromString("f0080003-0451-4000-b000-000000000000");
    UUID UUID_CHAR_SPO2H_NOTIFY = UUID.fromString("f0080002-0451-4000-b000-000000000000");
    /**
     * Command bytes written by readHeart and readSpO2H. The (byte) casts are needed because values
     * above 0x7F, such as 0xD0 (208), do not fit a signed Java byte and become negative (-48).
     */
    byte[] BYTES_READ_HEAT = {(byte) 0xD0, 0x01}, BYTES_READ_SPO2H = {(byte) 0x80, 0x01, 0x02};

    /**
     * Logs the result code and the data as hex at error level.
     */
    private BleReadResponse response = (code, data) -> Log.e(TAG,
            String.format("onResponse: %d,data==>%s", code, ArrayUtils.byteArrToHex(data)));

    public void readHeart() {
        // Uses the stored MAC, so connectDevice must have run first. The write outcome is only
        // logged, and a failing code is not retried.
        bluetoothClient.write(mac, UUID_SERVER_HEART, UUID_CHAR_HEART, BYTES_READ_HEAT, new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.i(TAG, "readHeart: " + code);
            }
        });
        // Subscribes again on every call. Each notification value is logged as hex and is not
        // stored or returned.
        bluetoothClient.notify(mac, UUID_SERVER_HEART, UUID_CHAR_HEART_NOTIFY, new BleNotifyResponse() {
            @Override
            public void onResponse(int code) {

            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Log.e(TAG, "onNotify: " + ArrayUtils.byteArrToHex(value));
            }
        });
    }

    public void readSpO2H() {
        // Same write-then-subscribe sequence as readHeart, with the three-byte command instead of
        // the two-byte one.
        bluetoothClient.write(mac, UUID_SERVER_SPO2H, UUID_CHAR_SPO2H, BYTES_READ_SPO2H, new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.i(TAG, "readSpO2H: " + code);
            }
        });
        // Notifications are handled only by logging, as in readHeart.
        bluetoothClient.notify(mac, UUID_SERVER_SPO2H, UUID_CHAR_SPO2H_NOTIFY, new BleNotifyResponse() {
            @Override
            public void onResponse(int code) {

            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Log.e(TAG, "onNotify: " + ArrayUtils.byteArrToHex(value));
            }
        });
    }
}
