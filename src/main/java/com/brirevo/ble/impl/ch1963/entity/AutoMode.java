package com.brirevo.ble.impl.ch1963.entity;

/**
 * Selects which measurement BleSDK.setAutomatic switches to automatic mode.
 */
public enum AutoMode {
    /**
     * 自动检测心率
     */
    AutoHeartRate,
    /**
     * 自动检测血氧
     */
    AutoSpo2,
    /**
     * 自动检测体温
     */
    AutoTemp,
    /**
     * 自动检测 hrv
     */
    AutoHrv;
}
