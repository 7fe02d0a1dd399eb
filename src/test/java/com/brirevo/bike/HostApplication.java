/*
 * Test Application that readies a simulated device before the real app starts and resets it after
 * each test. onCreate fixes the device id and Wi-Fi address and, unless -Dstart is set, points the
 * app's endpoints at loopback ports. It then runs the app's own startup and waits until the web
 * server accepts connections. Static helpers open the launcher, grant its permissions, drive the
 * main looper and send HTTP requests to the web server; login gets the token that api and call
 * then send. afterTest shuts the server down, clears the trial flag, the driver and the cached
 * settings, and keeps the old store reachable.
 */
package com.brirevo.bike;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brirevo.bike.activity.BleActivity;
import com.brirevo.ble.factory.IBleFactory;
import com.brirevo.web.server.WebServer;
import com.common.config.AppConfig;
import com.common.config.AssetConfig;
import com.common.config.SystemConfig;
import com.db.modules.system.ObjectBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.objectbox.BoxStore;

/**
 * The host's part of a run under Robolectric: the device's ANDROID_ID and Wi-Fi address, free
 * ports for the web server and the stand-in servers in tests (the start command keeps the
 * configured ones), and after each test the app's server, settings, trial and driver reset. Tests
 * open the launcher and call the web server through it too.
 */
public class HostApplication extends MyApplication implements TestLifecycleApplication {
    /**
     * Only ever added to, never read or cleared. Its job is to keep every test's store reachable
     * until the JVM exits.
     */
    private static final List<BoxStore> STORES = new ArrayList<>();
    /**
     * Where the tests' stand-in servers listen, in the app's settings: free ports, chosen once, so
     * that a test can start its server before the app starts.
     */
    public static final int UPDATE_PORT = freePort();
    /**
     * Each port is picked once when the class loads, so it stays the same across every test in a
     * run.
     */
    public static final int REGISTRY_PORT = freePort();
    public static final int RELAY_PORT = freePort();

    @Override
    public void onCreate() {
        // A fixed device id, so the app sees the same device identity in every run.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "8d3f1c20a4b5e697");
        // The device's Wi-Fi connection has this machine's loopback address.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) getSystemService(WIFI_SERVICE)).setConnectionInfo(wifi);
        // A start command's -Dble_mode stands for the setting a device keeps across restarts.
        if (System.getProperty(IBleFactory.CONFIG_KEY_BLE) != null) {
            SystemConfig.updateConfigByDb(IBleFactory.CONFIG_KEY_BLE, System.getProperty(IBleFactory.CONFIG_KEY_BLE));
        }
        // These settings are written before super.onCreate, so the app's startup reads them. Each
        // test gets a fresh web port, and the update, registry and relay endpoints point at this
        // class's ports on 127.0.0.1.
        if (System.getProperty("start") == null) {
            AppConfig.getInstance().setContext(this);
            AssetConfig config = AssetConfig.getInstance();
            config.setWebPort(freePort());
            config.setServerPort(UPDATE_PORT);
            config.setServerUrl(new String[]{"http://127.0.0.1:" + REGISTRY_PORT});
            config.setFrpsPort(RELAY_PORT);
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
        // Binding port 0 lets the operating system choose an unused port. The socket is closed on
        // return, so only the number is kept.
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
        // The condition is checked before each round. Each round sleeps 50 ms of real time and
        // then runs all queued main-looper work, for at most 100 rounds (5 s). The final
        // assertTrue fails the test if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Opens the launcher and grants the Bluetooth permissions that it asks for, as a user would.
     */
    public static BleActivity launch() {
        BleActivity activity = Robolectric.buildActivity(BleActivity.class).setup().get();
        grantAskedPermissions(activity);
        return activity;
    }

    /**
     * The user allows the runtime permissions that the activity last asked for, if it asked.
     */
    public static void grantAskedPermissions(Activity activity) {
        // Does nothing when the activity never asked for a permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    /**
     * One request to the app's web server; the body goes with the given content type.
     */
    public static byte[] call(String method, String path, String token, String type, byte[] body) throws IOException {
        // Always targets the web port currently held in AssetConfig, so it follows the port that
        // onCreate picked for this test.
        URL url = new URL("http://127.0.0.1:" + AssetConfig.getInstance().getWebPort() + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Access-Token", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // For status 400 and above the error stream is read instead, so error bodies come back as
        // bytes rather than as an IOException.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }

    /**
     * A JSON request (a GET when json is null) with the token that the given login gets.
     */
    public static JSONObject api(String path, String json, String token) throws IOException {
        // A null json means a GET with no body. Otherwise it is a UTF-8 POST, and the reply is
        // parsed as a JSON object.
        byte[] body = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
        return JSON.parseObject(new String(call(json == null ? "GET" : "POST", path, token, "application/json", body),
                StandardCharsets.UTF_8));
    }

    /**
     * Builds the login JSON by string concatenation and returns data.accessToken from the reply. A
     * reply without data throws a NullPointerException.
     */
    public static String login(String account, String password) throws IOException {
        return api("/system/auth/login", "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}", null)
                .getJSONObject("data").getString("accessToken");
    }

    /**
     * TestLifecycleApplication requires this hook; nothing needs to happen before a test.
     */
    @Override
    public void beforeTest(Method method) {
    }

    /**
     * TestLifecycleApplication requires this hook; nothing needs preparing on the test instance.
     */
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
        // Stops this app's server so the next test's app can start its own, then clears the trial
        // flag so the next app starts without it.
        WebServer.getInstance().shutdown();
        AppConfig.getInstance().setTryApp(false);
        // No driver is running in a new app.
        IBleFactory.getInstance(null);
        STORES.add(ObjectBox.get());
        try {
            // Reaches SystemConfig's private static configs map by its name and empties it. If
            // that field is renamed or moved, every afterTest throws IllegalStateException.
            Field configs = SystemConfig.class.getDeclaredField("configs");
            configs.setAccessible(true);
            ((Map<?, ?>) configs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
