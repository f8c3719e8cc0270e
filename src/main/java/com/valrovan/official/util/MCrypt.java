/*
 * MCrypt keeps one process-wide encryption setting that configure replaces. isEncrypt and getMode
 * report the setting. encrypt itself ignores mode and always encrypts with the stored key and IV.
 */
package com.valrovan.official.util;

import android.util.Base64;

import com.valrovan.official.common.Constant;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求数据加密：mode "1" 时以 AES/CBC/PKCS5Padding 加密并做 URL 安全的 Base64（服务端按同一设置解密），mode "0" 时明文。
 * 设置来自 HostList 读取的配置文件。
 */
public class MCrypt {

    private static String mode = "0";
    private static String key;
    private static String iv;

    public static void configure(String cryptMode, String cryptKey, String cryptIv) {
        // Any value other than "1", including null or "2", is stored as "0".
        mode = "1".equals(cryptMode) ? "1" : "0";
        key = cryptKey;
        iv = cryptIv;
    }

    public static String getMode() {
        return mode;
    }

    public static boolean isEncrypt() {
        return "1".equals(mode);
    }

    public static String encrypt(String text) throws Exception {
        // All three values are required; a missing one throws IllegalArgumentException before any
        // cipher work.
        if (text == null || key == null || iv == null) {
            throw new IllegalArgumentException(Constant.Message.MCRYPT_NULL_ERROR);
        }
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // URL_SAFE uses "-" and "_" in place of "+" and "/", and NO_WRAP keeps the output on one
        // line.
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static Cipher cipher(int opMode) throws Exception {
        // A new Cipher per call, since a CBC cipher holds state. The UTF-8 key must be 16, 24 or
        // 32 bytes and the IV 16 bytes, or init throws.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(opMode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
