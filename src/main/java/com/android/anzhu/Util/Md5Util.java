package com.android.anzhu.Util;

/**
 * MD5 digests as lower-case hex, the form the backend compares (config and share checks).
 */
public class Md5Util {

    public static String encrypt(String text) {
        return AesUtil.md5(text);
    }
}
