/* Stand-in for Flutter (not served; a renderer): a plain Activity whose engine hands method calls from the Dart side to the channel handlers. */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    /**
     * Flutter's DartExecutor is itself the messenger.
     */
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
