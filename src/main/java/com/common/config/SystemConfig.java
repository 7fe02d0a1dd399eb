/*
 * Keeps key-value settings in a static map that is filled from the database or changed at runtime,
 * with typed getters that fall back to defaults. Only updateConfig checks its input and notifies
 * configBack.
 */
package com.common.config;

import com.common.callback.ISystemConfigBack;
import com.common.utils.Func;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器配置
 */
public class SystemConfig {
    public static final String TENANT_ID = "tenant_id";

    public static final String SERVER_IP = "server_ip";

    public static final String SERVER_ID = "server_id";

    public static final String IS_INIT = "is_init";

    public static final String TRY_SEC = "try_sec";

    /**
     * Listener told only of changes made through updateConfig; the ByDb methods skip it.
     */
    public static ISystemConfigBack configBack;

    public static void updateConfigsByDb(Map<? extends String, ?> t) {
        configs.putAll(t);
    }

    public static void updateConfigByDb(String key , Object val){
        configs.put(key,val);
    }

    /**
     * Throws before anything is stored when Func.isAnyEmpty flags key or val; the listener
     * receives val.toString().
     */
    public static void updateConfig(String key , Object val){
        if (Func.isAnyEmpty(key,val)) throw new RuntimeException("key or val  can not be empty!");
        configs.put(key,val);
        if (configBack != null){
            configBack.onConfigUpdate(key, val.toString());
        }
    }

    public static String getStr(String key, String defaulVal) {
       return  String.valueOf( getOrDefalt(key, defaulVal));
    }


    /**
     * Returns null for a missing key.
     */
    public static Double getDouble(String key) {
        if (configs.get(key) == null) return null;
        return Double.parseDouble(String.valueOf(getOrDefalt(key, 1.0)));
    }

    public static Double getDouble(String key,double d) {
        if (configs.get(key) == null) return d;
        return Double.parseDouble(String.valueOf(getOrDefalt(key, d)));
    }

    /**
     * Parses through Double, so "3.7" gives 3 and a missing key gives 0; a non-numeric value
     * throws NumberFormatException.
     */
    public static int getInt(String key) {
        return (int) Double.parseDouble(String.valueOf(getOrDefalt(key, 0)));
    }

    private static Object getOrDefalt(String key , Object defalt){
        return configs.getOrDefault(key, defalt);
    }


    public static boolean getBoolByInt(String key) {
        return  getInt(key) == 1;
    }

    /**
     * Uses the Integer.parseInt variant of getInt, so a stored "1.0" fails to parse and yields the
     * default.
     */
    public static boolean getBoolByInt(String key ,boolean defalt) {
        int aDefault = getInt(key, defalt ? 1 : 0);
        return  aDefault == 1;
    }

    /**
     * Integer.parseInt rejects "3.0", so such a value prints a stack trace and returns defaultVal.
     */
    public static int getInt(String key, int defaultVal) {
        try {
            return Integer.parseInt(String.valueOf(getOrDefalt(key, defaultVal)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }


    /**
     * Without a stored tenant_id this falls back to AppConfig's tenant text, which may be "null".
     */
    public static String getTenantId() {
        return getStr(TENANT_ID, AppConfig.getInstance().getTenantIdStr());
    }

    public static Object getSystemTenantId (){
        return configs.get(TENANT_ID);
    }

    /**
     * Plain HashMap shared by all of the static methods.
     */
    private static final Map<String, Object> configs = new HashMap<>();

    /**
     * True only when is_init parses as the integer 1; an absent key means false.
     */
    public static boolean isInit() {
        return getBoolByInt(IS_INIT, false);
    }
}
