package com.android.anzhu.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shared and backed-up plug-in files rest on this round trip. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() {
        String plain = "{\"autoName\":\"签到插件\",\"actionBeans\":[]}";
        String sealed = AesUtil.encrypt(plain);
        assertNotEquals(plain, sealed);
        assertEquals(plain, AesUtil.decrypt(sealed));
    }
}
