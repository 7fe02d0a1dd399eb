package com.common.utils;

import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.StrUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 数字工具类
 */
public class NumUtils {

    /**
     * 字符转大字节
     *
     * @param str
     * @return
     */
    public static int toIntBig(String str) {
        // Null and "" both give 0 rather than an error.
        if (StrUtil.isEmpty(str)) {
            return 0;
        }
        try {
            // The text is trimmed first, so " 42 " parses as 42.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return (int)toDouble(str);
        }
    }

    public static int toIntBig(Object obj) {
        if (Objects.isNull(obj)) {
            return 0;
        }
        try {
            // There is no trim here, so " 5" fails parseInt; Double.parseDouble in the fallback
            // ignores surrounding whitespace and still yields 5.
            return Integer.parseInt(obj.toString());
        } catch (Exception e) {
            return (int)toDouble(obj.toString());
        }
    }

    /**
     * 字符解析
     *
     * @param str
     * @return
     */
    public static double toDouble(String str) {
        if (StrUtil.isEmpty(str)) {
            return 0.0;
        }
        try {
            // Any parse failure prints a stack trace and returns 0.0, so a caller cannot tell bad
            // input from a real zero.
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    public static double toDouble(Object obj) {
        if (Objects.isNull(obj)) {
            return 0.0;
        }
        // The object's toString text is parsed, so a Number or a numeric String both work.
        final String str = obj.toString();
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }


    /**
     * 16进制字符转大字节
     *
     * @param str 16进制字符串
     * @return
     */
    public static int hexToIntBig(String str) {
        int num = 0;
        try {
            // A null, empty or non-hex string, or a value above 7fffffff such as "ffffffff",
            // throws inside the try and leaves num at 0; a leading minus sign is accepted.
            num = Integer.parseInt(str, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }


    /**
     * 16进制字符转大字节
     *
     * @param str 16进制字符串
     * @return
     */
    public static long hexToLongBig(String str) {
        long num = 0;
        try {
            // Same as hexToIntBig but over 64 bits, so up to 7fffffffffffffff parses; larger or
            // invalid text returns 0.
            num = Long.parseLong(str, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 字节转16进制字符串（无分隔符）
     *
     * @param data
     * @return
     */
    public static String toHex(byte[] data) {
        return HexUtil.encodeHexStr(data);
    }


    /**
     * 字节转16进制字符串(含分割符)
     *
     * @param data      字节数组
     * @param separator 分隔符
     * @return
     */
    public static String toHex(byte[] data, char separator) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF prints each byte as two unsigned digits, e.g. -1 becomes "ff"; the
            // separator is also appended after the last byte.
            sb.append(String.format("%02x", b & 0xFF)).append(separator);
        }
        String sbString = sb.toString();
        // This cuts off the trailing separator; an empty array gives an empty string, so
        // substring(0, -1) throws.
        return sbString.substring(0, sbString.length() - 1);
    }

    /**
     * 字节转无符号10进制字符串(含分割符)
     *
     * @param data      字节数组
     * @param separator 分隔符
     * @return
     */
    public static String toUndesignedDec(byte[] data, char separator) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Each byte is written as unsigned 0..255, e.g. {-1, 16} with ',' gives "255,16"; as
            // in the hex version, an empty array throws when the trailing separator is cut.
            sb.append(b & 0xff).append(separator);
        }
        String sbString = sb.toString();
        return sbString.substring(0, sbString.length() - 1);
    }

    /**
     * int 转为 16 进制 数据长度未校验
     *
     * @param num
     * @return
     */
    public static String toHex(int num) {
        return HexUtil.toHex(num);
    }


    /**
     * int 转为 16 进制 数据长度校验
     *
     * @param num
     * @param length 长度
     * @return
     */
    public static String toHex(int num, int length) {
        String hex = HexUtil.toHex(num);
        if (hex.length() > length) {
            // Longer text keeps only its rightmost length digits, so the high digits are dropped.
            return hex.substring(hex.length() - length);
        } else {
            StringBuilder sb = new StringBuilder(hex);
            while (sb.length() < length) {
                // Shorter text is left-padded with zeros, e.g. "ff" with length 4 becomes "00ff".
                sb.insert(0, "0");
            }
            return sb.toString();
        }
    }

    /**
     * 转换为无符号数值
     *
     * @param hex
     * @return
     */
    public static short toShort(String hex) {
        if (StrUtil.isEmpty(hex)) {
            return 0;
        }
        // Text of five or more characters is cut to its first four hex digits, e.g. "12345" gives
        // 0x1234 = 4660; "ffff" gives 65535, and the short cast turns it into -1. Non-hex text
        // throws NumberFormatException, because nothing catches it.
        return (short) (Integer.valueOf(hex.length() >= 5 ? hex.substring(0, 4) : hex, 16) & 0xFFFF);
    }

    //short 存储成无符号的两个字节
    public static byte[] to2Bytes(String id) {
        try {
            // The id is parsed as decimal, not hex; a null or non-numeric id is caught and gives
            // null.
            int value = Integer.parseInt(id);
            return to2Bytes(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Packs the low 16 bits of each argument big-endian, value first, e.g. (1, 2) gives {0, 1, 0,
     * 2}.
     */
    public static byte[] toBytesByTwoVal(int value,int low) {
        byte[] tb = to2Bytes(value);
        byte[] lb = to2Bytes(low);
        byte[] bt = new byte[tb.length + lb.length];
        System.arraycopy(tb, 0, bt, 0, tb.length);
        // The destination offset lb.length equals tb.length because to2Bytes always returns two
        // bytes, so low lands in bytes 2..3.
        System.arraycopy(lb, 0, bt, lb.length, lb.length);
        return bt;
    }


    //转换成4个字节
    public static byte[] to4ModBusBytes(int i) {
        return toModBusBytes(i);
    }

    /**
     * 把i转换成对应的字节数
     *
     * @param i      转换的int值
     * @param length 这个数字的byt的个数
     * @return 转完
     */
    public static byte[] toBytes(long i, int length) {

        byte[] targets = new byte[length];
        for (int it = 0; it < length; it++) {
            // Byte it takes bits it*8..it*8+7, so the order is little-endian; e.g. 0x1234 with
            // length 2 gives {0x34, 0x12}. A long shift uses only its low six bits, so for length
            // over 8 the bytes repeat from byte 0.
            targets[it] = (byte) (i >> (it << 3) & 0xFF);
        }
        return targets;
    }

    //2位转成一个short类型的
    public static short toShort(byte[] b) {
        // b[0] is the high byte and b[1] the low byte; the array needs at least two elements.
        return (short) ((b[0] << 8) & 0xFF00 | (b[1] & 0xFF));
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @return
     */
    public static double formatScale(double d, int v) {
        return formatScale(d, v, RoundingMode.HALF_UP);
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @param r
     * @return
     */
    public static double formatScale(double d, int v, RoundingMode r) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 (stored just below 2.675)
        // with v 2 and HALF_UP gives 2.67, not 2.68; a negative v rounds left of the point, e.g.
        // 1234 with -2 gives 1200.
        if (v == 0) {
            return new BigDecimal(d).setScale(0, r).doubleValue();
        }
        BigDecimal b = new BigDecimal(d);
        return b.setScale(v, r).doubleValue();
    }

    public static Double formatScaleDouble(Double d, int v) {
        if (d == null) {
            return null;
        }
        // A null input returns null instead of failing on unboxing; otherwise this rounds HALF_UP
        // like formatScale.
        return new BigDecimal(d.doubleValue()).setScale(v, RoundingMode.HALF_UP).doubleValue();
    }


    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @return
     */
    public static String formatScaleString(double d, int v) {

        // An exact zero (which also matches -0.0) is built by hand as "0." plus v zeros, e.g. v 2
        // gives "0.00", so v 0 yields "0." rather than "0".
        if (d == 0D) {
            String s = "0.";
            for (int i = 0; i < v; i++) {
                s = s + "0";
            }
            return s;
        }

        BigDecimal b = new BigDecimal(d);
        // toPlainString keeps trailing zeros and avoids exponent notation, e.g. 1.5 with v 2 gives
        // "1.50".
        return b.setScale(v, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @return
     */
    public static String formatString(double d, int v) {
        // Unlike formatScaleString, going through a double drops trailing zeros, so 1.5 with v 2
        // gives "1.5".
        return String.valueOf(formatScale(d, v));
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @param rv
     * @return
     */
    public static double formatScale(double d, int v, int rv) {
        // A nonzero rv overrides v as the scale; v applies only when rv is 0.
        if (rv != 0)
            return new BigDecimal(d).setScale(rv, RoundingMode.HALF_UP).doubleValue();
        return new BigDecimal(d).setScale(v, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @param rv
     * @return
     */
    public static String formatStringScale(double d, int v, int rv) {
        // BigDecimal.toString keeps the trailing zeros of the chosen scale but may use exponent
        // notation where toPlainString would not.
        if (rv != 0)
            return new BigDecimal(d).setScale(rv, RoundingMode.HALF_UP).toString();
        return new BigDecimal(d).setScale(v, RoundingMode.HALF_UP).toString();
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @param rv
     * @return
     */
    public static int formatScaleInt(double d, int v, int rv) {
        // An rv of -1 truncates toward zero; with any other rv the value is rounded to v places
        // and intValue then drops the fraction, so 2.96 gives 3 with v 1 but 2 with v 2.
        if (-1 == rv)
            return new BigDecimal(d).setScale(0, RoundingMode.DOWN).intValue();
        return new BigDecimal(d).setScale(v, RoundingMode.HALF_UP).intValue();
    }

    /**
     * double 格式化输出
     *
     * @param d
     * @param v
     * @return
     */
    public static double formatScaleDown(double d, int v) {
        // DOWN truncates toward zero for both signs, e.g. -1.239 with v 2 gives -1.23.
        BigDecimal b = new BigDecimal(d);
        return b.setScale(v, RoundingMode.DOWN).doubleValue();
    }


    /**
     * 获取名称中的数字
     *
     * @param number
     * @return
     */
    public static int getIndex(String number) {
        String regex = "[^0-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);
        // All non-digits are removed and the remaining digits joined, so "Line12" gives 12 and
        // "a1b2" gives 12.
        String replaceAll = m.replaceAll("").trim();
        // Text with no digits maps to 1; more than ten digits overflow parseInt and throw.
        return "".equals(replaceAll) ? 1 : Integer.parseInt(replaceAll);
    }

    /**
     * 获取名称中的数字
     *
     * @param number
     * @return
     */
    public static int getIndex0(String number) {
        String regex = "[^0-9]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);
        String replaceAll = m.replaceAll("").trim();
        // Same extraction as getIndex, but text without digits maps to 0 instead of 1.
        return !"".equals(replaceAll) ? Integer.parseInt(replaceAll) : 0;
    }

    public static Long bytes8Long(byte[] data) {
        long res = 0;

        for (int i = 0; i < data.length; i++) {
            // Big-endian, with the first byte shifted to bits 56..63, so arrays shorter than eight
            // bytes fill the high end: {0x01} gives 0x0100000000000000.
            long j = ((long) (data[i] & 0xFF)) << ((8 - i - 1) * 8);
            res = res | j;
        }
        return res;
    }

    //生成随机数
    public static int getRandom(int min, int max) {
        // Both min and max are inclusive, e.g. (0, 1) yields 0 or 1; each call makes a new Random.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * 生成随机字节数组
     *
     * @param length 字节数组长度
     * @return 随机字节数组
     */
    public static byte[] getRandumBytes(int length) {
        byte[] backBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Values are drawn from 0..127, so every byte is non-negative and the high bit is
            // never set.
            backBytes[i] = (byte) (getRandom(0, 127) & 0xFF);
        }
        return backBytes;
    }

    public static byte[] getRandumBoolBytes(int length) {
        byte[] backBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each byte is 0 or 1, the same per-bit form that modBusBoolBytes2Long reads.
            backBytes[i] = (byte) (getRandom(0, 1) & 0xFF);
        }
        return backBytes;
    }

    public static long modBusBytes2Long(byte[] resData, final int startPos) {
        // Reads four bytes from startPos; when fewer remain it prints to stderr and returns 0,
        // which matches a real zero.
        if (startPos + 4 > resData.length) {
            System.err.println("data is not out of length");
            return 0;
        }
        // Little-endian: resData[startPos] is the lowest byte and startPos+3 the highest; widening
        // that top byte to long keeps the result non-negative up to 0xFFFFFFFF.
        return ((long) (resData[startPos + 3] & 0xFF) << 24
                | (resData[startPos + 2] & 0xFF) << 16
                | (resData[startPos + 1] & 0xFF) << 8 | (resData[startPos] & 0xFF));
    }

    /**
     * 2字节以内的字节数组转为数值
     *
     * @param data
     * @param startBit
     * @param lenByte
     * @return
     */
    public static long modBusBoolBytes2Long(byte[] data, Integer startBit, Integer lenByte) {
        // 解析data 判断是否不小于startBit+lenByte
        if (data.length < startBit + lenByte) {
            // Too short a range is reported on stderr and returns 0 instead of throwing.
            System.err.println("boolData is not out of length");
            return 0;
        }
        long value = 0;
        for (int i = startBit; i < startBit + lenByte; i++) {
            // Each byte is treated as one bit placed at position i-startBit, so {1, 0, 1} with
            // startBit 0 and lenByte 3 gives 0b101 = 5.
            value |= (((long) data[i]) << (i - startBit));
        }
        return value;
    }

    public static byte modBusBoolBytes2Byte(byte[] data, final int startPos, int lenByte) {
        // Only the low eight assembled bits survive, so at most the first eight flags count.
        return (byte) (modBusBoolBytes2Long(data, startPos, lenByte) & 0xFF);
    }

    /**
     * 截取数据，正整数转字符串保留两个长度，不足两位补0
     * 小于10的补0如"01"\"09"
     * 大于10的原是显示如1010依然是1010
     *
     * @param num
     * @return
     */
    public static Object format2Lens(int num) {
        // Values below 10 get a leading "0", e.g. 7 gives "07"; the result is always a String,
        // though the declared type is Object.
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }

    public static boolean isBytesAllInASCII(byte[] data, int len) {
        boolean isASCII = true;
        // Only the first len bytes are checked, and len larger than data.length throws.
        for (int i = 0; i < len; i++) {
            byte b = data[i];
            // Control bytes below 32 fail, and because byte is signed, any byte 0x80 or above is
            // also negative and fails.
            if (b < 32) {
                isASCII = false;
                break;
            }
        }
        return isASCII;
    }

    public static Byte toByte(String str) {
        if (StrUtil.isEmpty(str)) {
            return null;
        }
        Byte b = null;
        try {
            // Parse failures are swallowed without logging, so "200" (outside -128..127) and "abc"
            // both give null.
            b = Byte.valueOf(str);
        } catch (Exception e) {
        }
        return b;
    }

    public static Integer toInteger(String str) {
        if (StrUtil.isEmpty(str)) {
            return null;
        }
        Integer i = null;
        try {
            // As with toByte, empty or unparseable text silently yields null.
            i = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * 根据字节载入数据
     *
     * @param data float类型对应的字节，ABCD方式
     *             dataA为高位字节，dataD位低位字节
     */
    public static int toFloatABCDInt(byte[] data, int startPos) {
        // data[startPos+1] becomes the top byte, then +0, +3, +2, e.g. {0x80, 0x3F, 0x00, 0x00}
        // gives 0x3F800000, which getFloat reads as 1.0.
        return ((data[startPos + 1] & 0xFF) << 24)
                | ((data[startPos + 0] & 0xFF) << 16)
                | ((data[startPos + 3] & 0xFF) << 8)
                | (data[startPos + 2] & 0xFF);
    }

    /**
     * 根据字节载入数据
     *
     * @param data float类型对应的字节，CDAB 方式
     *             dataA为高位字节，dataD位低位字节
     */
    public static int toFloatCDABInt(byte[] data, int startPos) {
        // This is plain little-endian: startPos+3 is the top byte, so {0x00, 0x00, 0x80, 0x3F}
        // gives 0x3F800000, i.e. 1.0 as float bits.
        return ((data[startPos + 3] & 0xFF) << 24)
                | ((data[startPos + 2] & 0xFF) << 16)
                | ((data[startPos + 1] & 0xFF) << 8)
                | (data[startPos + 0] & 0xFF);
    }

    public static double getFloat(int data, int precision) {
        // The bits are read as a float, widened to double and rounded HALF_UP, so 0.1f (about
        // 0.10000000149) with precision 2 gives 0.1.
        return formatScale(Float.intBitsToFloat(data), precision);
    }

    public static double toFloatCDAB(byte[] data, int offset, int precision) {
        return getFloat(toFloatCDABInt(data, offset), precision);
    }

    public static double toFloatABCD(byte[] data, int offset, int precision) {
        return getFloat(toFloatABCDInt(data, offset), precision);
    }

    public static double toDoubleABCD(byte[] data, int offset, int precision) {
        // The assembled word is rounded as an integer value, not reread as float bits, so the
        // result is always a whole number.
        return formatScale(toFloatABCDInt(data, offset), precision);
    }

    public static String toNumberPart(String str) {
        if (StrUtil.isEmpty(str)) {
            return null;
        }
        str = str.trim();
        // Finds the first optionally signed integer or decimal, e.g. "abc-12.5kg" gives "-12.5";
        // empty input returns null but no match returns "".
        Pattern p = Pattern.compile("([-+])?\\d+(\\.\\d+)?");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return m.group(0);
        }
        return "";
    }

    /**
     * 小端
     * 8字节以内的字节数组转为数值
     *
     * @param data
     * @return
     */
    public static long toLongBig(byte[] data) {
        long value = 0;
        // At most eight bytes are read and extra bytes are ignored.
        int len = Math.min(data.length, 8);
        for (int i = 0; i < len; i++) {
            // Little-endian: byte i goes to bits i*8.., so {0x01, 0x02} gives 0x0201 = 513.
            value |= (((long) (data[i] & 0xFF)) << (i * 8));
        }
        return value;
    }

    public static int convertVersion(int byteNum) {
        // 0x111000  // 3位整数
        return (byteNum >> 12 & 0x000F) * 10000000 + (byteNum >> 8 & 0x000F) * 1000 + (byteNum & 0xff);
    }

    //取低8位存储成一个字节
    public static byte[] to2Byte(int value) {
        byte[] b = new byte[1];
        // Despite the name, only one byte is returned, holding the low eight bits.
        b[0] = (byte) (value & 0xFF);
        return b;
    }

    //short 存储成无符号的两个字节
    public static byte[] to2Bytes(int value) {
        byte[] b = new byte[2];
        // Big-endian over the low 16 bits, so higher bits are dropped: 70000 (0x11170) gives
        // {0x11, 0x70}.
        b[0] = (byte) ((value >> 8) & 0xFF);
        b[1] = (byte) (value & 0xFF);
        return b;
    }

    //long 的低4个字节拆成两个short
    public static short[] to2Shorts(long value) {
        short[] b = new short[2];
        // Element 0 takes bits 16..31 and element 1 bits 0..15; bits above 31 are ignored.
        b[0] = (short) ((value >> 16) & 0xFFFF);
        b[1] = (short) (value & 0xFFFF);

        return b;
    }

    //long 存储成无符号的4个字节（小端）
    public static byte[] to4Bytes(long value) {
        byte[] b = new byte[4];
        // Index 0 holds the lowest byte (little-endian), the same layout as toModBusBytes.
        b[3] = (byte) ((value >> 24) & 0xFF);
        b[2] = (byte) ((value >> 16) & 0xFF);
        b[1] = (byte) ((value >> 8) & 0xFF);
        b[0] = (byte) (value & 0xFF);
        return b;
    }

    //long 存储成无符号的8个字节
    public static byte[] to8Bytes(long value) {
        byte[] b = new byte[8];
        // Little-endian over all 64 bits, the reverse order of what bytes8Long reads.
        b[7] = (byte) ((value >> 56) & 0xFF);
        b[6] = (byte) ((value >> 48) & 0xFF);
        b[5] = (byte) ((value >> 40) & 0xFF);
        b[4] = (byte) ((value >> 32) & 0xFF);
        b[3] = (byte) ((value >> 24) & 0xFF);
        b[2] = (byte) ((value >> 16) & 0xFF);
        b[1] = (byte) ((value >> 8) & 0xFF);
        b[0] = (byte) (value & 0xFF);
        return b;
    }

    //2位值转成int类型
    public static int toIntBig(byte r, byte l) {
        // r is the high byte and l the low byte, both masked, so the result is unsigned 0..65535;
        // 0xFF, 0xFF gives 65535.
        return ((r << 8) & 0xFF00 | (l & 0xFF));
    }

    //转换成4个字节
    public static byte[] toModBusBytes(long i) {

        byte[] targets = new byte[4];

        // Only the low 32 bits are kept, lowest byte first, so 0x12345678 gives {0x78, 0x56, 0x34,
        // 0x12}.
        targets[3] = (byte) (i >> 24 & 0xFF);
        targets[2] = (byte) (i >> 16 & 0xFF);
        targets[1] = (byte) (i >> 8 & 0xFF);
        targets[0] = (byte) (i & 0xFF);
        return targets;
    }


    //2位转成一个short类型的
    public static short toShort(byte r, byte l) {
        // Same assembly as toIntBig(byte, byte), but the short cast makes 0xFFFF come out as -1.
        return (short) ((r << 8) & 0xFF00 | (l & 0xFF));
    }

}
