/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.constant;

/**
 * First byte of each frame: commands written to the watch and readings it sends back.
 */
public class CommandBytes {
    public static final byte HEART = (byte) 0xD0;
    public static final byte SPO2H = (byte) 0x80;
    public static final byte BP = (byte) 0x90;
    public static final byte BREATH = (byte) 0xA0;
    public static final byte PWD = (byte) 0xA1;
    public static final byte PERSON_INFO = (byte) 0xA2;
    public static final byte[] READ_LANGUAGE = {(byte) 0xF4, 0x00};
    public static final byte[] READ_LANGUAGE_CONFIG = {(byte) 0xF1, 0x00};
    public static final byte[] READ_LONG_SEAT = {(byte) 0xE1, 0, 0, 0, 0, 0, 0x02};
}
