/*
 * Drives a VP wearable through VPOperateManager. The singleton scans for named devices and, when
 * the scan stops, connects to the first entry of the sorted scan list. Once the connect notify
 * state is 0, a chain of asynchronous callbacks confirms the device password, syncs fixed person
 * data and starts SpO2 detection, while the close responses hand over to the next detection:
 * pressure to heart, heart to SpO2, SpO2 to pressure. Readings go to the base class through
 * insertVitalData, and Bluetooth and connection status go to bleDataBack. init must run first,
 * since startScan and startRead use the mVpoperateManager field it sets.
 */
package com.brirevo.ble.impl.vp;

import android.content.Context;
import android.util.Log;

import com.common.consts.VitalEnum;
import com.common.uitls.TimeUtils;
import com.common.utils.Func;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.ble.impl.BaseConnectImpl;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IABluetoothStateListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IBreathDataListener;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.BpData;
import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.settings.CustomSettingData;

import java.util.Locale;
import java.util.UUID;

/**
 * VP ble impl
 */
public class VPBleImpl extends BaseConnectImpl implements IBleFactory {
    private static final String TAG = "VPBleImpl";
    VPOperateManager mVpoperateManager;
    /**
     * Counters for the current pressure session; openPressure sets both back to zero when it
     * closes the session.
     */
    private int pressureNum = 0, pressureValid = 0;
    /**
     * Nothing in this class resets these, so they count every reading since the instance was
     * created and appear only in log lines.
     */
    private int heartNum, heartValid, spho2Num, spho2Valid;

    private VPBleImpl() {
    }

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static VPBleImpl getInstance() {
        synchronized (VPBleImpl.class) {
            if (instance == null) {
                instance = new VPBleImpl();
            }
            return instance;
        }
    }

    private static VPBleImpl instance;

    public void init(Context context, BleDataBack bleDataBack) {
        // The application context keeps the long-lived singleton from holding a shorter-lived
        // context.
        mVpoperateManager = VPOperateManager.getMangerInstance(context.getApplicationContext());
        mVpoperateManager.registerBluetoothStateListener(mBluetoothStateListener);
        super.init(context, bleDataBack);
    }

    public void startScan() {
        mVpoperateManager.startScanDevice(mSearchResponse);
    }

    public void startRead() {
        startDetectBreath();
    }

    public void stopRead() {
    }

    /**
     * 蓝牙开关状态的回调
     */
    private final IABluetoothStateListener mBluetoothStateListener = new IABluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            Log.i(TAG, "open=" + openOrClosed);
            bleDataBack.onBluetoothStateChanged(openOrClosed);
        }
    };

    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            Log.i(TAG, "onSearchStarted");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // Results without a name are dropped before the address check, so they never reach the
            // candidate list.
            if (Func.isEmpty(device.getName())) {
                return;
            }
            Log.i(TAG, String.format("device for %s-%s-%d", device.getName(), device.getAddress(), device.rssi));
            // mListAddress removes duplicates by address, so a device reported many times is
            // listed once, yet the list is sorted again on every callback.
            if (!mListAddress.contains(device.getAddress())) {
                mListData.add(device);
                mListAddress.add(device.getAddress());
            }
            mListData.sort(new DeviceCompare());
        }

        @Override
        public void onSearchStopped() {
            bleDataBack.onSearchStopped();
            // Index 0 is the first device in DeviceCompare order; an empty list only notifies
            // bleDataBack and connects nothing.
            if (mListData.size() > 0) {
                SearchResult result = mListData.get(0);
                connectDevice(result);
                Log.i(TAG, "onSearchStopped,mac:" + result.getAddress() + ",name:" + result.getName());
            }
        }

        @Override
        public void onSearchCanceled() {
            bleDataBack.onSearchCanceled();
            Log.i(TAG, "onSearchCanceled");
        }
    };

    /**
     * 创建连接
     */
    public void connectDevice(SearchResult result) {
        String address = result.getAddress();
        String name = result.getName();
        // The base class mac field is set before the connect request is sent.
        mac = address;
        // The status listener is registered before connecting, so it is in place when the
        // connection starts.
        mVpoperateManager.registerConnectStatusListener(address, mBleConnectStatusListener);
        mVpoperateManager.connectDevice(address, name, (code, profile, isoadModel) -> {
            // 0: request success
            if (code == 0) {
                Log.i(TAG, "连接成功");
                Log.i(TAG, "是否是固件升级模式=" + isoadModel);
            } else {
                Log.i(TAG, "连接失败");
            }
        }, state -> {
            // Only state 0 starts the password, user-info and detection chain; any other state
            // only logs.
            if (state == 0) {
                Log.i(TAG, "监听成功-可进行其他操作");
                startListenBle();
            } else {
                Log.i(TAG, "监听失败，重新连接");
            }
        });
    }


    private void startListenBle() {
        checkPwd();
    }

    private void syncUserInfo() {
        // Fixed profile sent to the device: ESex.WOMEN with 160, 60, 26 and 8000 as the remaining
        // PersonInfoData arguments.
        syncUserInfo(new PersonInfoData(ESex.WOMEN, 160, 60, 26, 8000));
    }

    private void syncUserInfo(PersonInfoData info) {
        // The status callback goes on to openSpo2h whatever status it carries.
        VPOperateManager.getMangerInstance(mContext).syncPersonInfo(writeResponse, (EOprateStauts stauts) -> {
            Log.e(TAG, "同步个人信息:\n" + stauts.toString());
            openSpo2h();
        }, info);
    }

    public String getModel() {
        return "VP";
    }

    public String getNameTag() {
        return "VP";
    }

    /**
     * These base-class hooks return null and onDeviceNotify is empty, because data in this class
     * comes through the VPOperateManager listeners instead.
     */
    protected UUID getNotifyUUID() {
        return null;
    }

    protected UUID getWriteUUID() {
        return null;
    }

    protected UUID getServiceUUID() {
        return null;
    }

    protected void onDeviceNotify(UUID service, UUID character, byte[] value) {

    }

    protected String TAG() {
        return TAG;
    }

    /**
     * Shared write acknowledgement for most commands here; it only logs the code.
     */
    private final IBleWriteResponse writeResponse = new IBleWriteResponse() {

        @Override
        public void onResponse(int code) {
            Log.d(TAG, "readResponse: " + code);
        }
    };

    private void checkPwd() {
        // Sends "0000" with the flag true; of the four data callbacks, only the function-support
        // one moves the chain on, to syncUserInfo.
        VPOperateManager.getMangerInstance(mContext).confirmDevicePwd(writeResponse,
                (PwdData pwdData) -> Log.e(TAG, "PwdData:\n" + pwdData.toString()),
                (FunctionDeviceSupportData functionDeviceSupportData) -> {
                    Log.e(TAG, "FunctionDeviceSupportData:\n" + functionDeviceSupportData.toString());
                    syncUserInfo();
                },
                (FunctionSocailMsgData socailMsgData) -> Log.e(TAG, "FunctionSocailMsgData:\n" + socailMsgData.toString()),
                (CustomSettingData customSettingData) -> Log.e(TAG, "FunctionCustomSettingData:\n" + customSettingData.toString()),
                "0000", true);
    }


    private void closeHeartData() {
        VPOperateManager.getMangerInstance(mContext).stopDetectHeart(closeHeartRsp);
    }

    private void openHeartData() {
        Log.e(TAG, "开始打开心率==========================");
        // start is shared with the SpO2 and pressure paths, so each open resets the time base used
        // by the elapsed-time logs.
        start = System.currentTimeMillis();
        VPOperateManager.getMangerInstance(mContext).startDetectHeart(writeResponse, (HeartData heartData) -> {
            heartNum++;
            TimeUtils.logPastTime(String.format(Locale.CHINA, "收到%d心率<%d>,有效<%d>耗时", heartNum, heartData.getData(), heartValid), start);
            // Every heart reading is stored, zero included; heartValid rises after the log line,
            // so the logged valid count leaves out the current reading.
            insertVitalData(VitalEnum.HEART, heartData.getData());
            insertMockVitalData(heartData.getData());
            if (heartData.getData() > 0) {
                heartValid++;
            }
        });
    }

    private void insertMockVitalData(int data) {
        // Maps a heart value to an SpO2H value: 60 gives 60*10/600.0*99 = 99.0, 90 gives
        // 30*10/600.0*99 = 49.5, 120 gives 0, and anything above 120 gives a negative value.
        double value = (120 - data) * 10 / 600.0 * 99;
        Log.e(TAG, "血氧==========================>" + value);
        insertVitalData(VitalEnum.SPO2H, value);
    }

    /**
     * Ignores the stop status and always moves on to SpO2 detection.
     */
    private final IBleWriteResponse closeHeartRsp = status -> openSpo2h();

    long start = System.currentTimeMillis();
    private void openSpo2h() {
        Log.e(TAG, "开始打开血氧==========================");
        start = System.currentTimeMillis();
        VPOperateManager.getMangerInstance(mContext).startDetectSPO2H(writeResponse, new ISpo2hDataListener() {
            @Override
            public void onSpO2HADataChange(Spo2hData bo) {
                spho2Num++;
                TimeUtils.logPastTime(String.format(Locale.CHINA, "收到%d血氧<%d>,有效<%d>耗时", spho2Num, bo.getValue(), spho2Valid), start);
                // Only positive SpO2 values are stored, and only they reset start, so the logged
                // time runs from the last valid reading or from openSpo2h.
                if (bo.getValue() > 0) {
                    spho2Valid++;
                    insertVitalData(VitalEnum.SPO2H, bo.getValue());
                    start = System.currentTimeMillis();
                }
            }
        }, isOk -> {
        });
    }

    private void closeSpO2H() {
        Log.e(TAG, "closeSpO2H: 关闭血氧");
        // Two paths go on from here: SpO2 data received during the stop calls openHeartData, and
        // the stop response calls openPressure.
        VPOperateManager.getMangerInstance(mContext).stopDetectSPO2H(closeSpo2hRsp, new ISpo2hDataListener() {
            @Override
            public void onSpO2HADataChange(Spo2hData spo2hData) {
                Log.e(TAG, "血氧-结束:\n" + spo2hData.toString());
                openHeartData();
            }
        });
    }

    private final IBleWriteResponse closeSpo2hRsp = status -> openPressure();

    private void openPressure() {
        Log.e(TAG, "开始打开血压==========================");
        start = System.currentTimeMillis();
        VPOperateManager.getMangerInstance(mContext).startDetectBP(writeResponse, new IBPDetectDataListener() {

            @Override
            public void onDataChange(BpData bpData) {
                pressureNum++;
                TimeUtils.logPastTime(String.format(Locale.CHINA, "收到%d血压高<%d>,有效<%d>,低<%d>,进度<%d%%>耗时",
                        pressureNum, bpData.getHighPressure(), pressureValid, bpData.getHighPressure(), bpData.getProgress()), start);
                insertVitalData(VitalEnum.PRESSURE, bpData.getHighPressure());
                // A reading counts as valid when its progress is above zero; its high pressure is
                // stored either way.
                if (bpData.getProgress() > 0) {
                    pressureValid++;
                }
                // The session ends after 50 readings, or once 11 readings have shown progress,
                // e.g. 11 readings in a row with progress above zero.
                if (pressureNum >= 50 || pressureValid > 10) {
                    closePressure();
                    // Counters are cleared after closePressure is issued, so the next pressure
                    // session counts from zero.
                    pressureValid = 0;
                    pressureNum = 0;
                    start = System.currentTimeMillis();
                }

            }
        }, EBPDetectModel.DETECT_MODEL_PUBLIC);

    }

    private void closePressure() {
        VPOperateManager.getMangerInstance(mContext).stopDetectBP(closePressRsp, EBPDetectModel.DETECT_MODEL_PUBLIC);
    }

    private void startDetectBreath() {
        // Uses the field set in init; breath data is only logged and never stored.
        mVpoperateManager.startDetectBreath(writeResponse, new IBreathDataListener() {
            @Override
            public void onDataChange(BreathData bo) {
                Log.e(TAG, "onDataChange: " + bo);
            }
        });
    }


    /**
     * Once pressure detection stops, heart detection starts, whatever status is returned.
     */
    private final IBleWriteResponse closePressRsp = status -> openHeartData();

    /**
     * 链接状态的监听
     */
    private final IABleConnectStatusListener mBleConnectStatusListener = new IABleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Every status is passed to bleDataBack before it is checked; only 16 and 32 are
            // logged.
            bleDataBack.onDeviceStatusChanged(mac, status);
            // 16: connected, 32: disconnected
            if (status == 16) {
                Log.i(TAG, "STATUS_CONNECTED");
            } else if (status == 32) {
                Log.i(TAG, "STATUS_DISCONNECTED");
            }
        }
    };
}
