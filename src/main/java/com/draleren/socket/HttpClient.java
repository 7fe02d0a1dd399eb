/*
 * Second leg of a relay: a TCP connection made for one DeviceClient, whose every received chunk is
 * written unchanged back to that DeviceClient's socket.
 */
package com.draleren.socket;

import java.net.UnknownHostException;

/**
 * @Description http客户端连接，用于转发设备端请求数据
 */
public class HttpClient extends SocketClient {
    DeviceClient deviceClient;

    public HttpClient(String ip, int port, DeviceClient deviceClient) throws UnknownHostException {
        super(ip, port);
        this.deviceClient = deviceClient;
    }

    @Override
    public void backData(byte[] data) {
        deviceClient.sendByte(data);
    }

    @Override
    public String getTag() {
        return "HttpClient";
    }

}
