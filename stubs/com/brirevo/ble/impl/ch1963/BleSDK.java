/*
 * Stand-in for the wearable's frame builder (an outside SDK, not served): each command is a
 * 16-byte frame whose first byte is the command code that the device echoes in its reply.
 */
package com.brirevo.ble.impl.ch1963;

import com.brirevo.ble.impl.ch1963.entity.AutoMode;

import java.util.Calendar;

public class BleSDK {

    private static byte[] frame(int code, int... values) {
        byte[] frame = new byte[16];
        frame[0] = (byte) code;
        for (int i = 0; i < values.length; i++) {
            frame[i + 1] = (byte) values[i];
        }
        return frame;
    }

    private static int bcd(int value) {
        return (value / 10) << 4 | value % 10;
    }

    /**
     * Mode in byte 1; a record time "yyyy-MM-dd HH:mm:ss" (records after it are wanted) as BCD in
     * bytes 2 to 7.
     */
    private static byte[] withTime(int code, byte mode, String time) {
        byte[] frame = frame(code, mode);
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        if (digits.length() == 14) {
            for (int i = 0; i < 6; i++) {
                frame[i + 2] = (byte) bcd(Integer.parseInt(digits.substring(2 + i * 2, 4 + i * 2)));
            }
        }
        return frame;
    }

    public static byte[] GetDeviceVersion() {
        return frame(39);
    }

    public static byte[] RealTimeStep(boolean enable, boolean withTemperature) {
        return frame(9, enable ? 1 : 0, withTemperature ? 1 : 0);
    }

    public static byte[] GetStaticHRWithMode(byte mode, String time) {
        return withTime(85, mode, time);
    }

    public static byte[] GetDynamicHRWithMode(byte mode, String time) {
        return withTime(84, mode, time);
    }

    public static byte[] getHRVDataWithMode(byte mode, String time) {
        return withTime(86, mode, time);
    }

    public static byte[] GetBloodOxygen(byte mode, String time) {
        return withTime(96, mode, time);
    }

    public static byte[] clearBraceletData() {
        return frame(97);
    }

    public static byte[] Enter_the_blood_oxygen_test(boolean enter) {
        return frame(104, enter ? 1 : 0);
    }

    public static byte[] Enter_the_Blood_pressure_test(boolean enter) {
        return frame(106, enter ? 1 : 0);
    }

    public static byte[] setAutomatic(boolean enable, int intervalMinutes, AutoMode mode) {
        return frame(42, enable ? 1 : 0, intervalMinutes, mode.ordinal());
    }

    public static byte[] disableAncs() {
        return frame(113);
    }

    public static byte[] setDeviceTime() {
        Calendar now = Calendar.getInstance();
        return frame(1, bcd(now.get(Calendar.YEAR) % 100), bcd(now.get(Calendar.MONTH) + 1),
                bcd(now.get(Calendar.DAY_OF_MONTH)), bcd(now.get(Calendar.HOUR_OF_DAY)),
                bcd(now.get(Calendar.MINUTE)), bcd(now.get(Calendar.SECOND)));
    }
}
