/*
 * Talks to one BLE device, the one at the address held in mac, through a single BluetoothClient.
 * During a scan it passes that device's advertisements to the caller and decodes vitals from the
 * scan record in one of three layouts, caching heart rate and SpO2 in VitalCacheUtil.
 * connectDevice sets the target, connects, and on the result writes a fixed value, pauses, writes
 * a name command and subscribes to notifications. startRead subscribes separately and hands raw
 * values to a callback.
 */
package com.brirevo.ble.impl.txx;

import android.content.Context;
import android.util.Log;

import com.common.config.AppConfig;
import com.common.consts.VitalEnum;
import com.common.utils.ArrayUtils;
import com.common.utils.Func;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.util.VPLogger;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class TxBleManager {

    private static final String TAG = "TxBleManager";
    private static BluetoothClient bluetoothClient;
    private static TxBleManager instance;
    /**
     * Service, write and notify UUIDs used by every read, write and notify call in this class.
     */
    UUID UUID_SERVER_DEVICE = UUID.fromString("00001803-494c-4f47-4943-544543480000");
    UUID UUID_WRITE = UUID.fromString("00001805-494c-4f47-4943-544543480000");
    UUID UUID_NOTIFY = UUID.fromString("00001804-494c-4f47-4943-544543480000");
    public Context mContext;
    /**
     * Only ever incremented, so the log numbering runs from 1 for the life of the instance.
     */
    private int num;
    /**
     * Nine-byte prefix that isStandard compares against the start of each scan record to pick the
     * first decoding layout.
     */
    final byte[] T10_BYTES_HEART = ArrayUtils.toBytes("02 01 06 1A FF 4C 00 02 15");

    private TxBleManager() {
        mContext = AppConfig.getInstance().getContext();
        bluetoothClient = new BluetoothClient(mContext);
    }


    public void startRead(IReadCallBack readCallBack) {
        // Subscribes for the current mac. Each notification is logged as hex and passed unchanged
        // to readCallBack, and the subscribe result code is ignored.
        bluetoothClient.notify(mac, UUID_SERVER_DEVICE, UUID_NOTIFY, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Log.e(TAG, "onNotify: " + ArrayUtils.byteArrToHex(value));
                readCallBack.onDataRead(value);
            }

            @Override
            public void onResponse(int code) {

            }
        });
    }

    public interface IReadCallBack {
        void onDataRead(byte[] data);
    }

    public static TxBleManager getInstance() {
        synchronized (TxBleManager.class) {
            if (instance == null) {
                instance = new TxBleManager();
            }
            return instance;
        }
    }

    private void disconnect() {
        if (bluetoothClient != null)
            bluetoothClient.disconnect(mac);

    }

    /**
     * timeout is passed to the LE search, so 10000 gives one 10 s search. Each callback is
     * forwarded to response.
     */
    public void startScanDevice(SearchResponse response, int timeout) {

        SearchRequest searchRequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(timeout)
                .build();
        bluetoothClient.search(searchRequest, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                response.onSearchStarted();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {

                byte[] bytes = device.getScanRecord();
                // Records that are null or come from any address other than mac are dropped before
                // response sees them. Everything else is forwarded before decoding.
                if (bytes == null)
                    return;
                if (!device.getAddress().equals(mac))
                    return;

                response.onDeviceFounded(device);

                if (isStandard(bytes, T10_BYTES_HEART)) {
                    // Needs at least 31 bytes, four from offset 27, before the temperature read.
                    // Shorter records are skipped after they have been forwarded.
                    if (!hasBytes(bytes, 27, 4))
                        return;
                    num++;
                    // Read unsigned, so 140 bpm stays 140.
                    int heartValue = bytes[25] & 0xFF;
                    int xueOxygen = bytes[26] & 0xFF;
                    // The raw value is in hundredths: if Func.toInt returns 3650, tempVal is 36.5.
                    double tempVal = Func.toInt(bytes, 27) / 100d;


                    String everyLog = String.format(Locale.CHINA, "%d->心率:%d,血氧:%d,体温:%s---------------------------------",
                            num, heartValue, xueOxygen, tempVal);

                    // The cache gets the unsigned byte, without range checks.
                    VitalCacheUtil.updateCache(VitalEnum.HEART.getType(), heartValue, mac);
                    VitalCacheUtil.updateCache(VitalEnum.SPO2H.getType(), xueOxygen, mac);
                    // Both masked values lie in the range 0 to 255, so only a negative tempVal can
                    // send the line to Log.d.
                    if (heartValue < 0 || xueOxygen < 0 || tempVal < 0)
                        Log.d(TAG, everyLog);
                    else
                        Log.e(TAG, everyLog);
                } else if (hasBytes(bytes, 12, 1) && bytes[12] == 24) {
                    if (!hasBytes(bytes, 29, 4))
                        return;

                    double tempHuanjing = Func.toInt(bytes, 14) / 100d;

                    // This byte is not masked, so it is read as signed, giving -128 to 127.
                    int power = bytes[16];
                    double tempBb = Func.toInt(bytes, 17) / 100d;
                    int heartBb = bytes[18] & 0xFF;
                    int xueBb = bytes[19] & 0xFF;
                    int stepCount = Func.toInt(bytes, 29);
                    String eachLog = String.format("环境:%s,电池:%d,表温:%s,心率：%d,血氧：%d,步数：%d", tempHuanjing, power, tempBb, heartBb, xueBb, stepCount);

                    Log.e(TAG, eachLog);
                } else {
                    // Fallback for any record of at least 20 bytes. Bytes 14 and 15 are read
                    // unsigned, and the value at offset 16 is read in hundredths. Nothing is
                    // cached here.
                    if (!hasBytes(bytes, 16, 4))
                        return;
                    String eachLog = String.format("高压:%d,低压:%d,体温:%s",
                            bytes[14] & 0xFF, bytes[15] & 0xFF, Func.toInt(bytes, 16) / 100d);

                    Log.e(TAG, eachLog);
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

    // checks whether the broadcast holds count bytes starting at offset
    private boolean hasBytes(byte[] broad, int offset, int count) {
        return broad != null && broad.length >= offset + count;
    }

    // checks whether the broadcast starts with the given header bytes
    private boolean isStandard(byte[] broad, byte[] standard) {

        if (broad == null)
            return false;
        if (broad.length < standard.length)
            return false;

        // A record shorter than the header fails, as does one that differs in any header byte.
        // Bytes after the header are not checked.
        for (int i = 0; i < standard.length; i++)
            if (broad[i] != standard[i])
                return false;
        return true;
    }

    public void stopScanDevice() {
        bluetoothClient.stopSearch();
    }

    /**
     * Default target until connectDevice replaces it. The scan filter, notifications and writes
     * all use the current value.
     */
    private String mac = "20:23:07:17:00:6C";

    public synchronized void connectDevice(String mac, String device, IConnectResponse iConnectResponse, INotifyResponse iNotifyResponse) {
        this.mac = mac;
        int state = bluetoothClient.getConnectStatus(mac);
        // The log treats status 2 as already connected. In that case no connect happens, no
        // subscription is made and neither callback is called.
        if (state == 2) {
            VPLogger.i("connectDevice,have connected");
        } else {

            final BleConnectOptions options = new BleConnectOptions.Builder()
                    .setConnectRetry(3)   // 连接如果失败重试3次
                    .setConnectTimeout(30000)   // 连接超时30s
                    .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                    .setServiceDiscoverTimeout(20000)   // 发现服务超时20s
                    .build();
            VPLogger.i("connectDevice,connect");
            // Runs on every connect result without checking its code. The code goes to
            // iConnectResponse, then the six-byte write, a one-second pause and the name write run
            // in that order, and notifications are subscribed last.
            bluetoothClient.connect(mac, options, (code, data) -> {
                iConnectResponse.connectState(code, data, false);
                validPwd();
                try {
                    // Blocks the callback thread for one second between the two writes. An
                    // interrupt is rethrown as an unchecked exception.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                writeName();
                bluetoothClient.notify(mac, UUID_SERVER_DEVICE
                        , UUID_NOTIFY, new BleNotifyResponse() {
                            @Override
                            public void onNotify(UUID service, UUID character, byte[] value) {
                                // Values are only logged here, as hex and as text in the default
                                // charset. The subscribe result code goes to iNotifyResponse.
                                Log.e(TAG, "onNotify: " + ArrayUtils.byteArrToHex(value) + new String(value));
                            }

                            @Override
                            public void onResponse(int code) {
                                Log.e(TAG, "onResponse: " + code);
                                iNotifyResponse.notifyState(code);
                            }
                        });
            });
        }

    }

    private void validPwd() {
        byte[] pwdByte = {0x31, 0x32, 0x33, 0x34, 0x35, 0x36};
        // Writes a fixed six-byte value to the write characteristic. The result code is only
        // logged.
        bluetoothClient.write(mac, UUID_SERVER_DEVICE, UUID_WRITE, pwdByte, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.e(TAG, "onWritPWDResponse: " + code);
            }
        });
    }

    private void writeInterval() {
        byte[] intervalCmd = {0x2C, 0, 0x05};
        bluetoothClient.write(mac, UUID_SERVER_DEVICE, UUID_WRITE, intervalCmd, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.e(TAG, "onWriteIntervalResponse: " + code);
            }
        });
    }

    private void writeName() {
        String name = "sczx01";
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);

        // command byte 0x11 followed by the name bytes
        byte[] vpNameCmd = new byte[1 + nameBytes.length];

        // A six-byte UTF-8 name gives a seven-byte command, with the name at indexes 1 to 6.
        vpNameCmd[0] = 0x11;
        System.arraycopy(nameBytes, 0, vpNameCmd, 1, nameBytes.length);

        bluetoothClient.write(mac, UUID_SERVER_DEVICE, UUID_WRITE, vpNameCmd, new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.e(TAG, "onResponse: " + code);

            }
        });
    }


}
