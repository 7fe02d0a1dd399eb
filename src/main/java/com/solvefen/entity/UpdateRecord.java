/*
 * Plain holder for one device upgrade report: sn, version code and name, comment, app id and
 * status.
 */
package com.solvefen.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备的升级记录
 */
@Getter
@Setter
public class UpdateRecord {
    private String sn;
    private int versionCode;
    private String versionName;
    private String comment;
    private long appId;
    private int status;
}
