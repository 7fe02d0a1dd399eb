/*
 * Keeps one TCP client connection to a fixed host and port and hands each chunk read from it to
 * the subclass's backData. The constructor resolves the address and connects at once. startConnect
 * closes any earlier socket, opens a new one and its streams under a lock, then starts a fresh
 * reader thread bound to that socket. sendByte writes under the same lock, so a write never meets
 * a half-swapped stream. The reader stops when its socket is replaced, closed or shut for input,
 * and closes the connection itself on end of stream or error.
 */
package com.draleren.socket;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * @Description 开启tcp客户端
 */
public abstract class SocketClient {
    private final static String TAG = "SocketClientUtil";
    /**
     * Shared by the socket and stream swap in startConnect and by sendByte, so writes and
     * reconnects take turns.
     */
    private final Object lock = new Object();
    private SocketConnectThread connectThread;
    private final String ip;
    private final InetAddress serverAddress;
    private final int port;
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Set by the reader after each non-empty read; it stays 0 until data first arrives, so
     * isTimeOut is true until then.
     */
    private long lastOnlineTime;

    ////////////////////////   abstract   ///////////////////////////////////////////////////////////

    public abstract void backData(byte[] data);

    public abstract String getTag();


    ////////////////////////   socket   ///////////////////////////////////////////////////////////

    public SocketClient(String ip, int port) throws UnknownHostException {
        this.ip = ip;
        this.serverAddress = InetAddress.getByName(ip);
        this.port = port;
        // Because startConnect is called here, a subclass override runs before the subclass
        // constructor body, and the reader thread is already running when super returns.
        startConnect();
    }

    public void reConnect() {
        try {
            close();
            startConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the connection fails; the exception is only printed, and any earlier
     * socket is already closed by then.
     */
    public boolean startConnect() {
        try {
            synchronized (lock) {
                close();
                socket = new Socket(serverAddress, port);
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
            }
            Log.i(getTag(), "connect success");
            // A thread runs once, so each socket gets a reader of its own.
            connectThread = new SocketConnectThread();
            connectThread.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isReady() {
        return outputStream != null;
    }

    public boolean sendByte(byte[] msg) {

        synchronized (lock) {
            try {
                // With no stream but a live socket, the stream is fetched for later calls and this
                // message is dropped, returning false.
                if (outputStream == null) {
                    if(socket == null){
                        Log.e(getTag(), "sendByte: 发送失败,outputStream为空");
                        return false;
                    }


                    outputStream = socket.getOutputStream();
                    return false;
                }
                try {
                    outputStream.write(msg);

                    outputStream.flush();
                    return true;
                } catch (Exception e) {
                    Log.e(getTag(), "sendByte: 发送出错",e);
                    return false;
                }
            } catch (Exception e) {
                Log.e(TAG, "sendByte: ", e);
                return false;
            }

        }

    }

    public boolean isSocketConnected() {
        // A Socket reports isConnected true even after it is closed, so this turns false only
        // because close() sets socket to null.
        return socket != null && socket.isConnected();
    }

    public void close() {
        if (socket != null) {
            try {
                // If closing throws, socket stays non-null.
                socket.close();
                socket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 设备超时
    public boolean isTimeOut() {
        // 1000 * 60 = 60 000 ms, so the peer counts as timed out after one minute without received
        // data.
        long time = 1000 * 60;
        return System.currentTimeMillis() - lastOnlineTime > time;
    }
    ////////////////////////   其他   ///////////////////////////////////////////////////////////

    public Socket getSocket() {
        return socket;
    }

    ////////////////////////   inner class   ///////////////////////////////////////////////////////////
    private class SocketConnectThread extends Thread {
        /**
         * At most 50 KiB per read, so a larger burst reaches backData in several calls.
         */
        byte[] buffer = new byte[50 * 1024];
        /** The socket this reader was started for; a reconnect replaces it and ends this reader. */
        private final Socket own = socket;
        /**
         * Captured when startConnect creates the thread, right after the streams were opened.
         */
        private final InputStream in = inputStream;

        @Override
        public void run() {
            // The loop ends once close() or a reconnect has replaced the socket or the peer has
            // shut input.
            while (socket == own && own != null && !own.isClosed()
                    && !own.isInputShutdown()) {
                try {
                    if(in == null){
                        Thread.sleep(10);
                        continue;
                    }
                    int read = in.read(buffer);
                    // Only the filled bytes are copied; for example, 120 bytes read give a
                    // 120-byte array, so backData never sees leftovers from an earlier read.
                    if (read > 0) {
                        byte[] bytes = new byte[read];
                        System.arraycopy(buffer, 0, bytes, 0, read);
                        backData(bytes);
                        // Stamped after backData returns, so a chunk whose handler throws does not
                        // refresh the online time.
                        lastOnlineTime = System.currentTimeMillis();
                    } else if (read == -1) {
                        // 远程关闭
                        if (socket == own) close();
                        // The socket == own check keeps a reader that was already replaced from
                        // closing the newer connection.
                        break;
                    }
                    Thread.sleep(10);
                } catch (Exception e) {
                    // Any read or backData failure closes this reader's connection and ends it.
                    if (socket == own) close();
                    e.printStackTrace();
                    break;
                }
            }

        }
    }

}
