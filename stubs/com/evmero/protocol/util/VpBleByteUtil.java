/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.util;

public class VpBleByteUtil {
    /**
     * Manufacturer data (AD type 0xFF) that marks the vendor's watches in an advertisement.
     */
    public static final byte[] MANUFACTURER = {0x56, 0x50};

    public static boolean isBeyongEvmero(byte[] scanRecord) {
        int i = 0;
        while (i + 1 < scanRecord.length && scanRecord[i] != 0) {
            int length = scanRecord[i];
            if (scanRecord[i + 1] == (byte) 0xFF && length >= 3 && i + 3 < scanRecord.length
                    && scanRecord[i + 2] == MANUFACTURER[0] && scanRecord[i + 3] == MANUFACTURER[1]) {
                return true;
            }
            i += length + 1;
        }
        return false;
    }

    public static int[] byte2HexToIntArr(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
