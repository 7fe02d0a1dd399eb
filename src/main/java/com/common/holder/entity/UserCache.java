/*
 * Per-user session cache: login details, the token, and the last activity time that decides
 * whether the user is online.
 */
package com.common.holder.entity;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录用户的缓存信息, 字段名与 LoginRecord 一致以便复制
 */
@Getter
@Setter
public class UserCache {
    /**
     * 无活动超过一小时视为离线
     */
    private static final long ONLINE_MILLIS = 60 * 60 * 1000L;

    private String path;
    private String ip;
    private String userName;
    private Long userId;
    private Object user;
    private String token;
    private long loginTimestamp;
    private String web;
    private long activeTime;

    public void updateActiveTime() {
        activeTime = System.currentTimeMillis();
    }

    public boolean isOnline() {
        // activeTime starts at 0, so the user counts as offline until updateActiveTime is first
        // called. Active at 10:00 means online until just before 11:00.
        return System.currentTimeMillis() - activeTime < ONLINE_MILLIS;
    }
}
