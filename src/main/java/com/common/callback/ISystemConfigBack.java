package com.common.callback;

/**
 * Receives each change made through SystemConfig.updateConfig, with the value passed as its
 * toString.
 */
public interface ISystemConfigBack {
    /**
     * 配置更新回调
     * @param key
     * @param val
     */
    void onConfigUpdate(String key, String val);
}
