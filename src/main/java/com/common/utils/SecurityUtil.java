/*
 * Wraps Hutool for MD5 hashing, a salted password hash, AES encryption and Base64 text coding.
 * getMd516 and getMd5Long build on getMd532, and encodePwd feeds the password through the PWD_SALT
 * template before hashing. All AES methods use the same AES_KEY, so ciphertext only decrypts while
 * that key is unchanged.
 */
package com.common.utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SecureUtil;

/**
 * @Description: Security工具类
 */
public class SecurityUtil {

    /**
     * A String.format template: encodePwd puts the password at %s, so changing it changes every
     * stored hash.
     */
    private final static String PWD_SALT = "ZH%sDH";

    // 占位密钥，部署时替换为实际的16字节AES密钥
    public final static byte[] AES_KEY = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};


    public static String getMd532(String str) {
        return SecureUtil.md5(str);
    }

    public static String getMd516(String str) {
        // Keeps the middle 16 of the 32 hex digits, characters 8..23, which is 64 bits.
        return SecureUtil.md5(str).substring(8, 24);
    }

    public static long getMd5Long(String str) {
        long ret = HexUtil.toBigInteger(getMd516(str)).longValue();
        // The 64-bit value from getMd516 may set the sign bit, so negative results are negated.
        if (ret < 0) {
            ret = -ret;
        }
        return ret;
    }

    public static String encryptByAESBase(String str) {
        return SecureUtil.aes(AES_KEY).encryptBase64(str);
    }

    public static String encryptByAES(String str) {
        // getBytes uses the platform default charset, so non-ASCII input may encrypt differently
        // on other hosts.
        byte[] bytes = SecureUtil.aes(AES_KEY).encrypt(str.getBytes());
        return ArrayUtils.byteArrToHex(bytes, 0, bytes.length, "");
    }

    public static String decryptByAES(String str) {
        // Hutool's decryptStr accepts hex or Base64 input, so this reverses either encrypt method.
        return SecureUtil.aes(AES_KEY).decryptStr(str);
    }

    /**
     * 加密 加盐操作
     *
     * @param srcPwd
     * @return
     */
    public static String encodePwd(String srcPwd){
        // The password is inserted into PWD_SALT and the full string hashed with getMd532.
        return getMd532(String.format(PWD_SALT, srcPwd));
    }

    public static String decodeBase64(String str){
        return Base64.decodeStr(str);
    }

    public static String encodeBase64(String str){
        return Base64.encode(str);
    }

}
