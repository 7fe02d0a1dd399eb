/*
 * Plain holder that describes an app version: id, version code and name, description, signature,
 * app name and url.
 */
package com.solvefen.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务器上的应用版本
 */
@Getter
@Setter
public class Version {
    private long id;
    private int versionCode;
    private String versionName;
    private String description;
    private String signature;
    private String appName;
    private String url;
}
