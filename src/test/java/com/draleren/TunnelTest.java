package com.draleren;

import static org.junit.Assert.assertTrue;

import com.brirevo.bike.HostApplication;
import com.brirevo.web.server.PoxyServer;
import com.common.config.AppConfig;
import com.common.config.AssetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import server.TunnelRelay;

@RunWith(RobolectricTestRunner.class)
public class TunnelTest {

    @Test
    public void relayedRequestReachesTheApp() throws Exception {
        int devicePort = HostApplication.freePort();
        int clientPort = HostApplication.freePort();
        TunnelRelay relay = new TunnelRelay(devicePort, clientPort);
        try {
            AssetConfig.getInstance().setFrpsPort(devicePort);
            new PoxyServer(RuntimeEnvironment.getApplication()).startServer();
            for (int i = 0; i < 100 && !relay.hasDevice(); i++) {
                Thread.sleep(50);
            }
            try (Socket client = new Socket("127.0.0.1", clientPort)) {
                client.getOutputStream().write(("GET /system/local/getAppInfo HTTP/1.1\r\nHost: device\r\n"
                        + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                client.setSoTimeout(3000);
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                InputStream in = client.getInputStream();
                byte[] buffer = new byte[4096];
                try {
                    for (int read; (read = in.read(buffer)) > 0 && !reply.toString(StandardCharsets.UTF_8).endsWith("}"); ) {
                        reply.write(buffer, 0, read);
                    }
                } catch (SocketTimeoutException e) {
                    // the reply is whatever came
                }
                String text = reply.toString(StandardCharsets.UTF_8);
                assertTrue(text, text.startsWith("HTTP/1.1 200") && text.contains("\"remotePort\""));
            }
            assertTrue(AppConfig.getInstance().getRemotePort() > 0);
        } finally {
            relay.close();
        }
    }
}
