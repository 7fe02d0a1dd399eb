package com.brirevo.bike;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.web.server.WebServer;
import com.common.config.AppConfig;
import com.common.config.AssetConfig;
import com.common.config.SystemConfig;
import com.db.modules.system.ObjectBox;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.objectbox.BoxStore;

/**
 * The host's part of a run under Robolectric: the device's ANDROID_ID and Wi-Fi address, a free
 * web port for tests (the start command keeps the configured one), and the app's server and
 * settings closed after each.
 */
public class HostApplication extends MyApplication implements TestLifecycleApplication {
    private static final List<BoxStore> STORES = new ArrayList<>();

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "8d3f1c20a4b5e697");
        // The device's Wi-Fi connection has this machine's loopback address.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) getSystemService(WIFI_SERVICE)).setConnectionInfo(wifi);
        // A start command's -Dble_mode stands for the setting a device keeps across restarts.
        if (System.getProperty(IBleFactory.CONFIG_KEY_BLE) != null) {
            SystemConfig.updateConfigByDb(IBleFactory.CONFIG_KEY_BLE, System.getProperty(IBleFactory.CONFIG_KEY_BLE));
        }
        if (System.getProperty("start") == null) {
            AppConfig.getInstance().setContext(this);
            AssetConfig.getInstance().setWebPort(freePort());
        }
        super.onCreate();
        // The web server binds its port on a thread of its own; runs begin once it listens.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", AssetConfig.getInstance().getWebPort())) {
                return;
            } catch (IOException e) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /**
     * A port that nothing on this machine listens on.
     */
    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for five seconds at most, and asserts it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The next test starts the app anew with an empty store, as a new device would; the settings
     * that the process kept in memory go with it. Each store stays open (and referenced) until the
     * JVM exits: closing it under the app's background writers would abort the process.
     */
    @Override
    public void afterTest(Method method) {
        WebServer.getInstance().shutdown();
        STORES.add(ObjectBox.get());
        try {
            Field configs = SystemConfig.class.getDeclaredField("configs");
            configs.setAccessible(true);
            ((Map<?, ?>) configs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
