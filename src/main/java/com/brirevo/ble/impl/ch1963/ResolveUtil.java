/*
 * Static helpers for the device's byte protocol. They split payloads into fixed-size records and
 * format versions, hex, BCD time bytes and time-zone labels.
 */
package com.brirevo.ble.impl.ch1963;

import android.util.Log;

import com.brirevo.ble.impl.ch1963.entity.base.IBaseUpdateService;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ResolveUtil {
    private static final String TAG = "ResolveUtil";

    /**
     * 通过解析字节内容，构建对应实体
     */
    public static <T extends IBaseUpdateService> List<IBaseUpdateService> getList(byte[] value, Class<T> clazz) {
        int length = value.length;
        try {
            // A throwaway instance supplies the record size, and bytes past the last whole record
            // are skipped. For example, 35 bytes of 10-byte records give offsets 0, 10 and 20. Any
            // exception yields an empty list.
            T t = clazz.newInstance();
            int countSize = length / t.getCount();
            ArrayList<IBaseUpdateService> results = new ArrayList<>();
            if (countSize == 0) {
                return results;
            }
            for (int i = 0; i < countSize; i++) {
                results.add(t.build(value, t.getCount() * i));
            }
            return results;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public static void getDeviceVersion(byte[] datas) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < 5; i++) {
            // Bytes 1 to 4 become uppercase hex joined by dots, so 1, 0x0A, 2, 0x1F give 1.A.2.1F.
            sb.append(String.format("%X", datas[i])).append(i == 4 ? "" : ".");
        }
        Log.e("TAG", "getDeviceVersion: " + sb);
    }


    /**
     * 将十进制数值的各位按十六进制读取，转成字节（BCD编码）
     */
    public static byte getTimeValue(int value) {
        // Decimal digits are reread as hex, so 23 becomes 0x23. Only 0 to 99 fit.
        return (byte) (Integer.parseInt("" + value, 16) & 0xFF);
    }

    public static int getData(int b, int index, byte[] values) {
        int k = 0;
        for (int i = 0; i < b; i++) {
            // Little-endian: bytes 0x10, 0x27 at index give 16 + 39·256 = 10000.
            k = k + getValue(values[i + index], i);
        }
        return k;
    }

    public static int getValue(byte value, int index) {
        return (int) ((value & 0xFF) * Math.pow(256d, index));
    }

    /**
     * 字节转16进制字符串
     */
    public static String ByteToHexString(byte b) {
        String strHex = Integer.toHexString(b & 0xFF);
        return strHex.length() == 1 ? "0" + strHex : strHex;

    }

    /**
     * 获取时区
     */
    public static String getCurrentTimeZone() {
        Log.i(TAG, "getCurrentTimeZone: " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        // Takes the offset at the current instant, DST included, truncated to whole hours. +5:30
        // gives GMT5 and -5:00 gives GMT-5.
        int hour = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
        String s = "GMT" + String.valueOf(hour);
        Log.i(TAG, "getCurrentTimeZone: " + s);
        return s;
    }
}
