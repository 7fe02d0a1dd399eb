/*
 * Base for BLE device implementations of IBaseFactory. init stores the context and the data
 * callback, looks up the system Bluetooth manager, adapter and LE scanner, then calls onBleChecked
 * on the callback. It holds the state that subclasses share: the BluetoothClient, the current
 * device's mac and the scan result lists. startScan here only empties the lists, so subclasses
 * call it first and then start their own search. disConnect stops any search and drops the current
 * mac.
 */
package com.brirevo.ble.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

import com.common.utils.Func;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchResult;
import com.brirevo.ble.factory.IBaseFactory;
import com.brirevo.ble.factory.IBleFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBleImpl implements IBaseFactory {
    //数据接收回调
    protected IBleFactory.BleDataBack bleDataBack;
    //数据
    protected List<SearchResult> mListData = new ArrayList<>();
    protected List<String> mListAddress = new ArrayList<>();

    //上下文
    protected Context mContext;
    protected BluetoothManager mBManager;
    protected BluetoothAdapter mBAdapter;
    protected BluetoothLeScanner mBScanner;

    //使用的库
    protected String mac;
    protected BluetoothClient bluetoothClient;

    @Override
    public void startScan() {
        if (!mListAddress.isEmpty()) {
            mListAddress.clear();
        }
        if (!mListData.isEmpty()) {
            mListData.clear();
        }
    }

    @Override
    public void startConnect(String address) {

    }

    @Override
    public void disConnect() {
        if (bluetoothClient != null) bluetoothClient.stopSearch();
        // mac is set to null after disconnecting, so a second call skips the disconnect, and code
        // that checks mac for null treats the device as not connected.
        if (bluetoothClient != null && Func.isNotEmpty(mac)) {
            bluetoothClient.disconnect(mac);
            mac = null;
        }
    }

    @Override
    public void init(Context mContext, IBleFactory.BleDataBack bleDataBack) {
        this.mContext = mContext;
        this.bleDataBack = bleDataBack;
        initBLE();
    }

    //初始化蓝牙并回调
    private void initBLE() {
        //初始化蓝牙适配器
        mBManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mBManager != null) {
            mBAdapter = mBManager.getAdapter();
        }
        mBScanner = mBAdapter.getBluetoothLeScanner();
        bleDataBack.onBleChecked();
    }
}
