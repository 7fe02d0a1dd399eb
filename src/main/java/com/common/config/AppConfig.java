/*
 * Holds process-wide app state in one lazily created instance: context, handlers, device identity
 * (sn, ip, tenant), location and flags that the app sets at startup. runInUiThread hands work to
 * whichever AppThread was registered with setThread, and can defer it through CountDown.
 * getVersionName reads PackageInfo from the context once and caches the version and package name.
 * getAppInfo combines these fields with AssetConfig values into a fresh AppInfo snapshot.
 * setContext must be called before getVersionName or getAppInfo.
 */
package com.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.common.entity.AppInfo;
import com.common.thread.CountDown;

import java.util.Locale;

public class AppConfig {
    private static AppConfig instance;
    String appName;
    String versionName;
    String signature;
    int versionCode;
    AppThread thread;
    Handler handler;
    Context context;
    String packageName;
    /**
     * Last location stored with setLocation; read only by getAppInfo.
     */
    AMapLocation location;
    String tenantId;
    Uri uri;
    //点对点映射端口
    int remotePort = -1;
    boolean tryApp;
    boolean debug;
    String sn, ip;

    Class<? extends Activity> mainActivity;
    Handler mockHandler;



    private AppConfig() {
    }


    /**
     * Bridge supplied by the app that decides how a UIThread block reaches the UI thread.
     */
    public interface AppThread {
        void run(UIThread uiThread);
    }

    public interface UIThread {
        void run();
    }


    public void runInUiThread(UIThread uiThread) {
        runInUiThread(uiThread, false);

    }

    /**
     * With no AppThread registered, the block is dropped silently. With delay true, the call to
     * thread.run is scheduled through CountDown.newSingleCountDown instead of running now.
     */
    public void runInUiThread(UIThread uiThread, boolean delay) {
        if (thread == null) return;

        if (delay) {
            CountDown.newSingleCountDown(() -> thread.run(uiThread));
        } else {
            thread.run(uiThread);
        }
    }

    /**
     * Locking on the class makes concurrent first calls share one instance.
     */
    public static AppConfig getInstance() {
        synchronized (AppConfig.class) {
            if (instance == null) {
                instance = new AppConfig();
            }
        }
        return instance;
    }

    /**
     * Cached after the first successful read; until then getVersionCode returns 0 and
     * getPackageName returns null. If the package lookup fails, "v 0.0.0" is returned and the next
     * call tries the lookup again.
     */
    public String getVersionName() {
        if (versionName != null) return versionName;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionName != null) return versionName;
        return "v 0.0.0";
    }


    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isTryApp() {
        return tryApp;
    }

    public void setTryApp(boolean tryApp) {
        this.tryApp = tryApp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSignature() {
        return signature;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * String.valueOf turns an unset tenant into the text "null" rather than null.
     */
    public String getTenantIdStr() {
        return String.valueOf(tenantId);
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }


    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setThread(AppThread thread) {
        this.thread = thread;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Class<? extends Activity> getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(Class<? extends Activity> mainActivity) {
        this.mainActivity = mainActivity;
    }

    public Handler getMockHandler() {
        return mockHandler;
    }

    public void setMockHandler(Handler mockHandler) {
        this.mockHandler = mockHandler;
    }

    /**
     * Each call builds a new AppInfo, and the first call also triggers AssetConfig loading.
     */
    public AppInfo getAppInfo() {
        AppInfo appInfo = new AppInfo();
        appInfo.setIp(ip);
        appInfo.setSn(sn);
        appInfo.setVersionName(getVersionName());
        appInfo.setAppName(appName);
        appInfo.setVersionCode(versionCode);
        appInfo.setMac("");
        appInfo.setType(AssetConfig.getInstance().getType());
        appInfo.setPort(AssetConfig.getInstance().getWebPort());
        appInfo.setTenantId(getTenantId());
        // Address, area code and location text stay unset when no location has been stored.
        if (location != null) {
            appInfo.setAddress(location.getAddress());
            appInfo.setCode(location.getAdCode());
            appInfo.setLocation(new Location(location).toString());
        }
        // The stored port is raised by one, so the default -1 is reported as 0.
        appInfo.setRemotePort(getRemotePort() + 1);
        String format = "http://%s:%d/user";
        String format1 = "http://%s:%d/sn";
        appInfo.setUserUrl(String.format(Locale.ENGLISH, format, appInfo.getIp(), appInfo.getPort()));
        appInfo.setSnUrl(String.format(Locale.ENGLISH, format1, appInfo.getIp(), appInfo.getPort()));

        return appInfo;
    }


}
