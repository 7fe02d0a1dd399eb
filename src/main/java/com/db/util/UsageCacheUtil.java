/*
 * Keeps a single shared Usage in a lazily built singleton, read through getUsage and replaced
 * wholesale by updateUsage.
 */
package com.db.util;

import com.db.modules.relax.entity.Usage;

/**
 * 租借缓存
 */
public class UsageCacheUtil {
    /**
     * Starts as a fresh Usage, so getUsage returns non-null until null is passed in.
     */
    Usage usage = new Usage();

    // 单例模式使静态
    private static UsageCacheUtil instance;

    // 私有化构造函数
    private UsageCacheUtil() {}

    // 获取单例实例的公共静态方法
    public static UsageCacheUtil getInstance() {
        synchronized(UsageCacheUtil.class) {
            if (instance == null) {
                instance = new UsageCacheUtil();
            }
            return instance;
        }
    }

    // 获取usage
    public Usage getUsage() {
        return usage;
    }

    // 更新usage
    public void updateUsage(Usage usage) {
        this.usage=usage;
    }
}
