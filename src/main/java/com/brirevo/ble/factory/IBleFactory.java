/*
 * Defines the contract for a Bluetooth device driver and picks the implementation by model name.
 * getInstance maps a model constant to that driver's singleton and registers it with BleStatusUtil
 * so reconnect can scan with it. The interface declares init, taking a context and a BleDataBack
 * listener for scan, connection and data events, along with scanning, connecting by search result
 * or MAC, and starting or stopping reads. Drivers push readings through insertVitalData, which
 * forwards them to VitalCacheUtil tagged with the driver's model.
 */
package com.brirevo.ble.factory;

import android.content.Context;

import com.common.consts.VitalEnum;
import com.inuker.bluetooth.library.search.SearchResult;
import com.brirevo.ble.BleStatusUtil;
import com.brirevo.ble.cache.VitalCacheUtil;
import com.brirevo.ble.impl.bike.BikeYKImpl;
import com.brirevo.ble.impl.ch1963.ChangHongImpl;
import com.brirevo.ble.impl.mock.MockBleImpl;
import com.brirevo.ble.impl.txx.TBleImpl;
import com.brirevo.ble.impl.vp.VPBleImpl;

/**
 * Description:手环工厂
 */
public interface IBleFactory {

    public static String CONFIG_KEY_BLE = "ble_mode";

    public static final  String MODEL_TXX   = "Txx";
    public static final String MODEL_VP = "VP";
    public static final String MODEL_VP_ORA = "VP_ORA";
    public static final String MODEL_MOCK = "mock";
    public static final String MODEL_BIKE_YK = "bike_yk";
    public static final String MODEL_CH1963 = "ch1963";


    /**
     * Five model constants are matched; any other string, including null, leaves the factory null.
     * That null is still registered with BleStatusUtil, replacing any earlier factory, so
     * reconnect then returns false.
     */
    static IBleFactory getInstance(String model){
        IBleFactory factory = null;
       if(MODEL_VP.equals(model)){
           factory =  VPBleImpl.getInstance();
        }else if(MODEL_TXX.equals(model)){
           factory = TBleImpl.getInstance();
       }else if(MODEL_MOCK.equals(model)){
           factory = MockBleImpl.getInstance();
       }else if(MODEL_BIKE_YK.equals(model)){
           factory = BikeYKImpl.getInstance();
       }else if(MODEL_CH1963.equals(model)){
            factory = ChangHongImpl.getInstance();
        }
        BleStatusUtil.getInstance().setFactory(factory);
        return factory;
    }

    /**
     * Listener handed to init. BleBaseDataBack supplies empty defaults for most of its callbacks.
     */
    public interface   BleDataBack{
        /**
         * 发现新设备
         */
        public void onDeviceDiscovered();

        /**
         * 扫描停止
         */
        public void onSearchStopped();

        /**
         * 扫描取消
         */
        public void onSearchCanceled();

        /**
         * 设备状态事件
         */
        void onDeviceStatusChanged(String mac, int status);

        /**
         * 蓝牙开关事件
         */
        void onBluetoothStateChanged(boolean open);

        /**
         * 蓝牙检查事件
         */
        boolean onBleChecked();

        /**
         * 蓝牙数据返回
         */
        void onBleDataBack();




    }

    void connectDevice(SearchResult device);

    /**
     * 断开连接
     */
    void disConnect();

    /**
     *初始化,扫描蓝牙
     * @param context 应用上下文
     */
    void init(Context context, BleDataBack bleDataBack);

    /**
     * 开始扫描
     */
    void startScan();

    /**
     * 开始连接
     */
    void startConnect(String mac);


    /**
     * The driver's getModel value becomes the reading's device and the time is taken as now. Null
     * or zero values are dropped inside updateCache.
     */
    default void insertVitalData(VitalEnum vital, Object val){
        VitalCacheUtil.updateCache(vital.getType(), val,getModel());
    }

    /**
     * The default body is empty, so drivers that don't override it ignore the call.
     */
    default void gernarate(double workout, VitalEnum vital){

    }

    void startRead();

    void stopRead();


    String getModel();

    String getNameTag();





}
