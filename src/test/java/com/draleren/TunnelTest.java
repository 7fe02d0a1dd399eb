/*
 * Starts a local TunnelRelay once for the class and checks that an HTTP request sent to its client
 * port travels through the tunnel that the app opens and gets the app's JSON reply. The relay must
 * be listening on RELAY_PORT before the app starts. The test waits for the device side to join
 * before it connects.
 */
package com.draleren;

import static org.junit.Assert.assertTrue;

import com.brirevo.bike.HostApplication;
import com.common.config.AppConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import server.TunnelRelay;

@RunWith(RobolectricTestRunner.class)
public class TunnelTest {
    private static TunnelRelay relay;
    private static int clientPort;

    /**
     * The relay listens before the app starts, so the tunnel that the app's ServerManager opens
     * at its start reaches it.
     */
    @BeforeClass
    public static void startRelay() throws IOException {
        // A free port is picked so the client side of the relay doesn't clash with other
        // listeners.
        clientPort = HostApplication.freePort();
        relay = new TunnelRelay(HostApplication.RELAY_PORT, clientPort);
    }

    @AfterClass
    public static void stopRelay() throws IOException {
        relay.close();
    }

    @Test
    public void relayedRequestReachesTheApp() throws Exception {
        // Connecting before the device side has joined would leave the request with nowhere to go.
        HostApplication.waitFor(relay::hasDevice);
        try (Socket client = new Socket("127.0.0.1", clientPort)) {
            // Connection: close lets the far side end the stream after the reply.
            client.getOutputStream().write(("GET /system/local/getAppInfo HTTP/1.1\r\nHost: device\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // Without a read timeout, a reply that never ends would hang the test; the timeout
            // lets the catch below keep whatever arrived.
            client.setSoTimeout(3000);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = client.getInputStream();
            byte[] buffer = new byte[4096];
            try {
                // The check looks at what was gathered before this read, so a chunk that ends the
                // body is still written, and the next read then stops at end of stream or the
                // timeout.
                for (int read; (read = in.read(buffer)) > 0 && !reply.toString(StandardCharsets.UTF_8).endsWith("}"); ) {
                    reply.write(buffer, 0, read);
                }
            } catch (SocketTimeoutException e) {
                // the reply is whatever came
            }
            String text = reply.toString(StandardCharsets.UTF_8);
            // The reply text is the failure message, so a failing run shows what actually came
            // back.
            assertTrue(text, text.startsWith("HTTP/1.1 200") && text.contains("\"remotePort\""));
        }
        // The app records the remote port it got through the tunnel in AppConfig.
        assertTrue(AppConfig.getInstance().getRemotePort() > 0);
    }
}
