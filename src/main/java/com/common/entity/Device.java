/*
 * Plain holder of this device's identity, version, network and tenant details, with accessors for
 * every field generated by Lombok.
 */
package com.common.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 上报给服务器的设备信息
 */
@Getter
@Setter
public class Device {
    private String ip;
    private String sn;
    private String versionName;
    private int versionCode;
    private String mac;
    private String type;
    private String tenantId;
    private String address;
    private String code;
    private String location;
}
