package com.draleren.socket;

import com.common.config.AppConfig;
import com.common.config.AssetConfig;

import java.net.UnknownHostException;

/**
 * @Description 设备连接socket
 */
public class DeviceClient extends SocketClient {
    private final String localIp = "127.0.0.1";
    private HttpClient client;


    public DeviceClient(String ip, int port) throws UnknownHostException {
        super(ip, port);
    }

    @Override
    public boolean startConnect() {
        try {
            boolean connect = super.startConnect();
            // If the connect failed, getSocket() is null and this line throws, which the catch
            // turns into a false return.
            AppConfig.getInstance().setRemotePort(getSocket().getLocalPort());
            return connect;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void backData(byte[] data) {
        try {
            // Chunks from the device share one HttpClient to the local web port while its socket is
            // open, and its replies are written back through this connection.
            if (client == null || !client.isSocketConnected()) {
                client = new HttpClient(localIp, AssetConfig.getInstance().getWebPort(), this);
            }
            client.sendByte(data);
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getTag() {
        return "DeviceClient";
    }

}
