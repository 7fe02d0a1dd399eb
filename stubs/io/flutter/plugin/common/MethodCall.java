/* Stand-in for Flutter (not served; a renderer): a plain Activity whose engine hands method calls from the Dart side to the channel handlers. */
package io.flutter.plugin.common;

public class MethodCall {
    public final String method;

    /**
     * Flutter's MethodCall also carries arguments.
     */
    public MethodCall(String method) {
        this.method = method;
    }
}
