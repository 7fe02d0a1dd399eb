/* Stand-in for the watch vendor SDK (not served): only the members this app calls, for a simulated watch on the BluetoothKit stand-in. */
package com.evmero.protocol.model.enums;

public enum ELanguage {
    CHINA, CHINA_TRADITIONAL, ENGLISH, JAPAN, KOREA, DEUTSCH, RUSSIA, SPANISH, ITALIA, FRENCH, VIETNAM, PORTUGUESA, UNKONW
}
