/*
 * Lazily created singleton that holds an IUsageService; the service is looked up once, when the
 * single instance is built.
 */
package com.db.modules.relax.util;

import com.common.component.ServiceUtil;
import com.db.modules.relax.entity.Usage;
import com.db.modules.relax.service.IUsageService;

/**
 * 对usage进行管理
 */


public class UsageUtil {

    /**
     * 单例模式
     */
    private static UsageUtil instance;
    /**
     * Resolved when getInstance first constructs the instance.
     */
    private IUsageService usageService = ServiceUtil.getService(IUsageService.class);

    private UsageUtil() {

    }

    public static UsageUtil getInstance() {
        // Every call locks the class, so only the first caller creates the instance.
        synchronized (UsageUtil.class) {
            if (instance == null) {
                instance = new UsageUtil();
            }
            return instance;
        }
    }


    /**
     * 添加使用数据，当前为空实现
     *
     * @param usage usage
     */
    public void insert(Usage usage) {
    }

}
