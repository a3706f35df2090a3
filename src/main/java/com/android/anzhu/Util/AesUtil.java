/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding under a fixed key,
 * carrying the IV inside the Base64 output. encrypt builds the IV from the MD5 of the current time
 * and splices it in after the first 10 Base64 characters. decrypt reads characters 10 to 25 as the
 * IV and removes that text before decoding. Both return "" when any step throws.
 */
package com.android.anzhu.Util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {


    private static final String AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_000";
    public static final String AES_TYPE = "AES/CBC/PKCS7Padding";
    public static final String CODE_TYPE = "UTF-8";


    /**
     * AES加密
     */

    public static String encrypt(String content) {
        try {


            // The first 16 hex characters of the MD5 of the current milliseconds give 16 ASCII
            // bytes, the AES block size. Calls made in different milliseconds get different IVs.
            String iv = md5(String.valueOf(new Date().getTime())).substring(0, 16);

            SecretKeySpec skeySpec = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance(AES_TYPE);
            IvParameterSpec param = new IvParameterSpec(iv.getBytes(CODE_TYPE));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, param);
            //此处使用AES加密功能模式

            byte[] res = cipher.doFinal(content.getBytes(CODE_TYPE));
            String encode = Base64.encodeToString(res, Base64.DEFAULT);
            // Example: output "ABCDEFGHIJrest" becomes "ABCDEFGHIJ" plus the 16 IV characters plus
            // "rest", the layout decrypt expects. The ciphertext is at least 16 bytes, which is at
            // least 24 Base64 characters, so substring(0, 10) has enough text.
            String prefix = encode.substring(0, 10);
            encode = prefix + iv + encode.replace(prefix, "");
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * AES解密
     */
    public static String decrypt(String content) {
        // Null, or text of 10 characters or fewer, is returned as given rather than as "".
        if (content == null || content.length() <= 10) return content;
        try {

            String iv = content.substring(10, 26);
            content = content.replace(iv, "");

            byte[] encryptedData = Base64.decode(content, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(AES_KEY.getBytes(CODE_TYPE), "AES");
            Cipher cipher = Cipher.getInstance(AES_TYPE);
            IvParameterSpec param = new IvParameterSpec(iv.getBytes(CODE_TYPE));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, param);
            // 此处使用AES解密功能模式
            byte[] decryptedData = cipher.doFinal(encryptedData);
            String decrypted = new String(decryptedData, CODE_TYPE);

            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        byte[] bytes = md5.digest(string.getBytes());
        String result = "";
        for (byte b : bytes) {
            // Masking with 0xff turns negative bytes into 0 to 255, and padding single digits
            // keeps two characters per byte. For example, 0x0a gives "0a", for 32 lowercase hex
            // characters in all.
            String temp = Integer.toHexString(b & 0xff);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            result += temp;
        }
        return result;
    }


}
