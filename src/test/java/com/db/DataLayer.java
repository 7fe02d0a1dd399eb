package com.db;

import android.content.Context;

import com.common.component.ServiceUtil;
import com.common.config.AppConfig;
import com.common.config.AssetConfig;
import com.db.modules.system.ObjectBox;
import com.db.util.DataCenterUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * Opens the store in the test's own files dir and registers the services as the start does.
 */
public class DataLayer {

    public static Context open() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setContext(ctx);
        ObjectBox.init(ctx);
        ServiceUtil.initService(ctx, AssetConfig.getInstance().getPackages());
        DataCenterUtil.initDataCenterUtil();
        ServiceUtil.initComponent(ctx);
        ServiceUtil.initAutowired();
        return ctx;
    }

    public static void close() {
        ObjectBox.get().close();
    }
}
