/*
 * Connection state of one Bluetooth device, keyed by MAC address, with a numeric status and a
 * message.
 */
package com.common.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 蓝牙设备的连接状态
 */
@Getter
@Setter
public class BleStatus {
    private String mac;
    private String name;
    private int status;
    private String msg;

    public BleStatus() {
    }

    /**
     * All-field constructor, while the no-arg one leaves status at 0 and the strings null.
     */
    public BleStatus(String mac, String name, int status, String msg) {
        this.mac = mac;
        this.name = name;
        this.status = status;
        this.msg = msg;
    }
}
