package com.brirevo.bike;

import com.brirevo.ble.factory.BleBaseDataBack;

/**
 * 界面使用的蓝牙回调
 */
public abstract class BleCallBack extends BleBaseDataBack {
}
