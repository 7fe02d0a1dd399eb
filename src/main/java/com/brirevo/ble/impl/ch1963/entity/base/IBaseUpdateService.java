/*
 * Sets the contract for the parsed record types. build creates a record from a byte frame and an
 * offset, updateToCache writes the record's values into the vital cache, and getDate gives its
 * timestamp text. Two static lookups, keyed by the same byte codes, choose the record class for an
 * incoming frame and the command bytes to send to the device.
 */
package com.brirevo.ble.impl.ch1963.entity.base;

import android.util.Log;

import com.brirevo.ble.impl.ch1963.BleSDK;
import com.brirevo.ble.impl.ch1963.service.BloodOxygenService;
import com.brirevo.ble.impl.ch1963.service.BloodPressureService;
import com.brirevo.ble.impl.ch1963.service.HeartRateListService;
import com.brirevo.ble.impl.ch1963.service.HeartRateService;
import com.brirevo.ble.impl.ch1963.service.HrvTestDataService;

public interface IBaseUpdateService {

    String TAG = "IBaseUpdateService";

    void updateToCache();

    int getCount();

    IBaseUpdateService build(byte[] vs, int index);

    String getDate();

    /**
     * Returns null for any code not listed, so callers must check the result before creating an
     * instance.
     */
    static Class<? extends IBaseUpdateService> getClass(byte code){
        switch (code){
            case 84:
                return HeartRateListService.class;
            case 85:
                return HeartRateService.class;
            case 86:
                return HrvTestDataService.class;
            case 96:
                return BloodOxygenService.class;
            case 106:
                return BloodPressureService.class;
        }
        return null;

    }

    /**
     * Builds the outgoing command through BleSDK. Only codes 84, 85, 86 and 96 pass time on, the
     * other listed codes ignore it, and unlisted codes return null.
     */
    static byte[] getSendByte(byte code,String time){
        byte[] rsp = null;
        switch (code){
            case 39:
                Log.e(TAG, "获取版本号" );
                rsp= BleSDK.GetDeviceVersion();

                break;

            case 9:
                Log.e(TAG, "getSendByte: 开始实时计步" );
                rsp = BleSDK.RealTimeStep(true,false);
                break;

            case 85:
                Log.e(TAG, "getSendByte: 获取单次心率" );
                // Codes 85, 86, 96 and 84 all pass mode 0 together with time.
                rsp = BleSDK.GetStaticHRWithMode((byte) 0,time);
                break;

            case 86:
                Log.e(TAG, "getSendByte: 获取心情数据" );
                rsp = BleSDK.getHRVDataWithMode((byte) 0,time);
                break;

            case 96:
                Log.e(TAG, "getSendByte: 获取血氧" );
                rsp = BleSDK.GetBloodOxygen((byte) 0,time);
                break;

            case 97:
                Log.e(TAG, "getSendByte: 清除数据" );
                rsp = BleSDK.clearBraceletData();
                break;

            case 104:
                Log.e(TAG, "getSendByte: 开始测试血氧" );
                rsp = BleSDK.Enter_the_blood_oxygen_test(true);
                break;

            case 84:
                Log.e(TAG, "getSendByte: 获取动态心率" );
                rsp = BleSDK.GetDynamicHRWithMode((byte) 0, time);
                break;

            // Code 106 also maps to BloodPressureService in getClass, but here it sends a start
            // command that takes no time.
            case 106:
                Log.e(TAG, "getSendByte: 开始血压" );
                rsp = BleSDK.Enter_the_Blood_pressure_test(true);
                break;

        }
        return rsp;

    }
}
