/*
 * Holds one process-wide Usage object in a lazily created singleton. Callers read it with getUsage
 * and replace it with updateUsage.
 */
package com.db.util;

import com.db.modules.relax.entity.Usage;

/**
 * 租借缓存
 */
public class BikeUsageCacheUtil {
    Usage usage = new Usage();
    // 单例模式使静态
    private static BikeUsageCacheUtil instance;

    // 私有化构造函数
    private BikeUsageCacheUtil() {}

    // 获取单例实例的公共静态方法
    public static BikeUsageCacheUtil getInstance() {
        // Locking on the class makes concurrent first calls share one instance.
        synchronized(BikeUsageCacheUtil.class) {
            if (instance == null) {
                instance = new BikeUsageCacheUtil();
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
