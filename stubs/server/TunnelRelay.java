/*
 * Stand-in for the tunnel relay (it can't be had): the device connects on one port, a client on
 * another, and the bytes go both ways, so an HTTP request sent to the client port reaches the
 * app's web server through the device's connection. One client at a time.
 * Run: java stubs/server/TunnelRelay.java [devicePort] [clientPort]
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TunnelRelay {
    private volatile Socket device;
    private final ServerSocket devices;
    private final ServerSocket clients;

    public static void main(String[] args) throws IOException {
        int devicePort = args.length > 0 ? Integer.parseInt(args[0]) : 7000;
        int clientPort = args.length > 1 ? Integer.parseInt(args[1]) : 7001;
        new TunnelRelay(devicePort, clientPort);
        System.out.println("tunnel relay: device port " + devicePort + ", client port " + clientPort);
    }

    public TunnelRelay(int devicePort, int clientPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        devices = new ServerSocket(devicePort, 1, local);
        clients = new ServerSocket(clientPort, 1, local);
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    device = devices.accept();
                }
            } catch (IOException e) {
                // closed
            }
        }, "relay-devices");
        accept.start();
        new Thread(this::serveClients, "relay-clients").start();
    }

    public boolean hasDevice() {
        return device != null && !device.isClosed();
    }

    private void serveClients() {
        try {
            while (true) {
                try (Socket client = clients.accept()) {
                    Socket to = device;
                    if (to != null) {
                        relay(client, to);
                    }
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    /**
     * Client bytes go to the device until the client ends; device bytes go to the client until
     * then and the device has been quiet for a second.
     */
    private static void relay(Socket client, Socket device) throws IOException {
        Thread up = new Thread(() -> {
            try {
                client.getInputStream().transferTo(device.getOutputStream());
            } catch (IOException e) {
                // the client closed
            }
        }, "relay-up");
        up.start();
        device.setSoTimeout(1000);
        InputStream in = device.getInputStream();
        OutputStream out = client.getOutputStream();
        byte[] buffer = new byte[8192];
        while (true) {
            try {
                int read = in.read(buffer);
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                out.flush();
            } catch (SocketTimeoutException e) {
                if (!up.isAlive()) {
                    break;
                }
            } catch (IOException e) {
                break;
            }
        }
    }

    public void close() throws IOException {
        devices.close();
        clients.close();
    }
}
