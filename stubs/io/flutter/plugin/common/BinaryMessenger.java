/* Stand-in for Flutter (not served; a renderer): a plain Activity whose engine hands method calls from the Dart side to the channel handlers. */
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Carries calls between the Dart side and the channels of the platform side.
 */
public class BinaryMessenger {
    /**
     * Flutter's BinaryMessenger is an interface that sends encoded ByteBuffers, while this one
     * passes method names straight to handlers.
     */
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * A call that the Dart side makes on a channel; a channel without a handler answers not
     * implemented.
     */
    public void invokeMethod(String channel, String method, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        handler.onMethodCall(new MethodCall(method), result);
    }
}
