/*
 * Describes an app endpoint on top of Device: a local port, an app name, a remote port and two
 * URLs, with plain getters and setters. toString prints Device's ip and tenant id through its
 * getters before these fields.
 */
package com.common.entity;

public class AppInfo extends Device{
    /**
     * These fields are package-private, so classes in com.common.entity can set them without going
     * through the setters.
     */
    int port;
    String appName;
    int remotePort;
    String userUrl;
    String snUrl;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getSnUrl() {
        return snUrl;
    }

    public void setSnUrl(String snUrl) {
        this.snUrl = snUrl;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "IP='" + getIp() + '\'' +
                ", tenantId='" + getTenantId() + '\'' +
                ", port=" + port +
                ", appName=" + appName +
                ", remotePort=" + remotePort +
                ", userUrl='" + userUrl + '\'' +
                ", snUrl='" + snUrl + '\'' +
                '}';
    }
}
