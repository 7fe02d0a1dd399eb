/*
 * Connects to a relay server on a background thread, taking its address and port from AssetConfig.
 */
package com.brirevo.web.server;

import android.content.Context;
import android.util.Log;

import com.common.config.AssetConfig;
import com.draleren.socket.DeviceClient;

/**
 * 穿透服务: 连接中转服务器, 把转来的请求交给本机的 web 服务
 */
public class PoxyServer {
    private static final String TAG = "PoxyServer";

    public PoxyServer(Context context) {
    }

    public void startServer() {
        // Runs off the caller's thread because Android forbids network I/O on the main thread, and
        // the thread is named after TAG.
        new Thread(() -> {
            try {
                DeviceClient client = new DeviceClient(AssetConfig.getInstance().getFrpsIp(), AssetConfig.getInstance().getFrpsPort());
                // An unreachable relay or any exception is only logged, and nothing is retried or
                // reported to the caller.
                if (!client.isSocketConnected()) {
                    Log.e(TAG, "startServer: relay not reachable");
                }
            } catch (Exception e) {
                Log.e(TAG, "startServer: ", e);
            }
        }, TAG).start();
    }
}
