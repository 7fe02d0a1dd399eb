/*
 * Wraps an AndServer web server in a lazily created singleton. start builds a new server each
 * time, using the port from AssetConfig and a 10-second timeout, and then starts it. shutdown
 * stops whichever server was built last, and does nothing if start was never called. Both methods
 * always return true.
 */
package com.brirevo.web.server;

import android.content.Context;
import android.util.Log;

import com.common.config.AssetConfig;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

public class WebServer {

    private static final String TAG = "WebServer";
    private Server server;
    private static WebServer instance;


    private void initServer(Context context) {
        server = AndServer.webServer(context)
                .port(AssetConfig.getInstance().getWebPort())
                .timeout(10, TimeUnit.SECONDS)
                .build();
    }

    private WebServer() {
    }


    public static WebServer getInstance() {
        synchronized (WebServer.class) {
            if (instance == null) {
                instance = new WebServer();
            }
            return instance;
        }
    }

    public boolean start(Context context) {
        initServer(context);
        server.startup();
        Log.d(TAG, "start: true");
        return true;
    }

    public boolean shutdown() {
        if (server != null) {
            server.shutdown();
        }
        return true;
    }
}
