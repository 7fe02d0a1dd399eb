/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.constant.CommandBytes;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IABluetoothStateListener;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IBPDetectDataListener;
import com.evmero.protocol.listener.data.IBreathDataListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDetectStateListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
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
import com.evmero.protocol.model.settings.CustomSettingData;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;

/**
 * The watch's operations. Each start or stop writes a frame to the watch; readings the watch sends
 * ({@link CommandBytes} code, then the values) go to the listener of that measurement.
 */
public class VPOperateManager {
    public static final UUID SERVICE = UUID.fromString("f0080001-0451-4000-b000-000000000000");
    public static final UUID NOTIFY = UUID.fromString("f0080002-0451-4000-b000-000000000000");
    public static final UUID WRITE = UUID.fromString("f0080003-0451-4000-b000-000000000000");
    private static VPOperateManager instance;
    private final BluetoothClient client;
    private String mac;
    private IHeartDataListener heartListener;
    private ISpo2hDataListener spo2hListener;
    private IBPDetectDataListener bpListener;
    private IBreathDataListener breathListener;

    private VPOperateManager(Context context) {
        client = new BluetoothClient(context);
    }

    public static synchronized VPOperateManager getMangerInstance(Context context) {
        if (instance == null) {
            instance = new VPOperateManager(context);
        }
        return instance;
    }

    public void registerBluetoothStateListener(IABluetoothStateListener listener) {
        client.registerBluetoothStateListener(listener);
    }

    public void registerConnectStatusListener(String mac, IABleConnectStatusListener listener) {
        client.registerConnectStatusListener(mac, listener);
    }

    public void startScanDevice(SearchResponse response) {
        client.search(new SearchRequest.Builder().searchBluetoothLeDevice(6000).build(), response);
    }

    public void connectDevice(String mac, String name, IConnectResponse connectResponse, INotifyResponse notifyResponse) {
        this.mac = mac;
        client.connect(mac, new BleConnectOptions.Builder().build(), (code, profile) -> {
            connectResponse.connectState(code, profile, false);
            if (code == 0) {
                client.notify(mac, SERVICE, NOTIFY, new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        onWatchData(value);
                    }

                    @Override
                    public void onResponse(int code) {
                        notifyResponse.notifyState(code);
                    }
                });
            }
        });
    }

    private void onWatchData(byte[] value) {
        if (value.length < 2) {
            return;
        }
        int first = value[1] & 0xFF;
        if (value[0] == CommandBytes.HEART && heartListener != null) {
            heartListener.onDataChange(new HeartData(first));
        } else if (value[0] == CommandBytes.SPO2H && spo2hListener != null) {
            spo2hListener.onSpO2HADataChange(new Spo2hData(first));
        } else if (value[0] == CommandBytes.BP && bpListener != null && value.length >= 3) {
            bpListener.onDataChange(new BpData(first, value[2] & 0xFF));
        } else if (value[0] == CommandBytes.BREATH && breathListener != null) {
            breathListener.onDataChange(new BreathData(first));
        }
    }

    private void write(IBleWriteResponse response, int... values) {
        byte[] frame = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            frame[i] = (byte) values[i];
        }
        write(response, frame);
    }

    private void write(IBleWriteResponse response, byte[] frame) {
        client.write(mac, SERVICE, WRITE, frame, response);
    }

    public void confirmDevicePwd(IBleWriteResponse response, IPwdDataListener pwdListener,
                                 IDeviceFuctionDataListener functionListener, ISocialMsgDataListener socialListener,
                                 ICustomSettingDataListener settingListener, String pwd, boolean is24Hour) {
        byte[] frame = (" " + pwd).getBytes();
        frame[0] = CommandBytes.PWD;
        write(code -> {
            response.onResponse(code);
            if (code == 0) {
                pwdListener.onPwdDataChange(new PwdData(pwd, EOprateStauts.OPRATE_SUCCESS));
                functionListener.onFunctionSupportDataChange(new FunctionDeviceSupportData(true, true, true, true));
                socialListener.onSocialMsgSupportDataChange(new FunctionSocailMsgData(false));
                settingListener.onCustomSettingDataChange(new CustomSettingData(true));
            }
        }, frame);
    }

    public void syncPersonInfo(IBleWriteResponse response, IPersonInfoDataListener listener, PersonInfoData info) {
        write(code -> {
            response.onResponse(code);
            listener.onPersonInfoChange(code == 0 ? EOprateStauts.OPRATE_SUCCESS : EOprateStauts.OPRATE_FAIL);
        }, CommandBytes.PERSON_INFO, info.getHeight(), info.getWeight(), info.getAge());
    }

    public void startDetectHeart(IBleWriteResponse response, IHeartDataListener listener) {
        heartListener = listener;
        write(response, CommandBytes.HEART, 1);
    }

    public void stopDetectHeart(IBleWriteResponse response) {
        heartListener = null;
        write(response, CommandBytes.HEART, 0);
    }

    public void startDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener, IDetectStateListener stateListener) {
        spo2hListener = listener;
        write(code -> {
            response.onResponse(code);
            stateListener.onDetectStateChange(code == 0);
        }, CommandBytes.SPO2H, 1);
    }

    public void stopDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener) {
        spo2hListener = null;
        write(code -> {
            response.onResponse(code);
            listener.onSpO2HADataChange(new Spo2hData(0));
        }, CommandBytes.SPO2H, 0);
    }

    public void startDetectBP(IBleWriteResponse response, IBPDetectDataListener listener, EBPDetectModel model) {
        bpListener = listener;
        write(response, CommandBytes.BP, 1);
    }

    public void stopDetectBP(IBleWriteResponse response, EBPDetectModel model) {
        bpListener = null;
        write(response, CommandBytes.BP, 0);
    }

    public void startDetectBreath(IBleWriteResponse response, IBreathDataListener listener) {
        breathListener = listener;
        write(response, CommandBytes.BREATH, 1);
    }
}
