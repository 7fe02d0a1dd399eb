/*
 * Singleton that starts the app's two servers. Each start call builds a new PoxyServer from the
 * given context and starts it, then starts the shared WebServer singleton with the same context.
 * It always returns true, so a failure shows up only as an exception.
 */
package com.brirevo.web.server;

import android.content.Context;

/**
 * 服务管理器
 */
public class ServerManager {

    private static final String TAG = "ServerManager";

    private static ServerManager instance;
    private PoxyServer poxyServer;
    private WebServer webServer;

    private ServerManager() {
    }

    private void initServer(Context context) {
        webServer = WebServer.getInstance();
        poxyServer = new PoxyServer(context);
    }

    public static ServerManager getInstance() {
        synchronized (ServerManager.class) {
            if (instance == null) {
                instance = new ServerManager();
            }
            return instance;
        }
    }

    public boolean start(Context context) {
        // Runs on every start call, so a second call replaces the earlier PoxyServer reference.
        initServer(context);
        poxyServer.startServer();
        webServer.start(context);
        return true;
    }
}
