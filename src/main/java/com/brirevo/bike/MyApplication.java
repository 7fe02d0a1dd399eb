/*
 * Sets up the app process in a fixed order: first the global config, then the database, service
 * registration and wiring, and initial system data, and last the local web server and scheduled
 * tasks.
 */
package com.brirevo.bike;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.brirevo.bike.activity.MainFlutterActivity;
import com.brirevo.web.server.ServerManager;
import com.common.component.ServiceUtil;
import com.common.config.AppConfig;
import com.common.config.AssetConfig;
import com.common.config.SystemConfig;
import com.common.uitls.LocalUtil;
import com.db.modules.system.ObjectBox;
import com.db.util.DataCenterUtil;
import com.task.scheduled.TaskManager;

/**
 * 应用启动: 配置, 数据库, 服务注册, 初始数据和 web 服务; 蓝牙在启动页取得权限后开始
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig config = AppConfig.getInstance();
        config.setContext(this);
        Handler main = new Handler(Looper.getMainLooper());
        // Anything handed to the config's thread runner is posted to the main looper, so it runs
        // later on the UI thread, not inline in the caller.
        config.setThread(uiThread -> main.post(uiThread::run));
        config.setAppName(getString(R.string.app_name));
        config.setMainActivity(MainFlutterActivity.class);
        LocalUtil.initLocalData();

        ObjectBox.init(this);
        ServiceUtil.initService(this, AssetConfig.getInstance().getPackages());
        DataCenterUtil.initDataCenterUtil();
        ServiceUtil.initComponent(this);
        // Runs after initService and initComponent, because injection can only fill fields with
        // instances that are already registered.
        ServiceUtil.initAutowired();
        DataCenterUtil.iniSystemData(true);

        // 已输入激活码则使用其租户
        Object tenantId = SystemConfig.getSystemTenantId();
        // Null until an activation code has been entered, and then setTenantId is not called.
        if (tenantId != null) {
            config.setTenantId(tenantId.toString());
        }

        ServerManager.getInstance().start(this);
        TaskManager.getInstance().initTasks();
    }
}
