/*
 * Mutable record of a key value, a click count and a click time, built empty and filled through
 * setters. Until then the count and time read 0 and the key reads null.
 */
package com.android.anzhu.Bean;

public class KeyClickValueBean {
    private int clickNum;
    private long clickTime;
    private String keyValue;

    public KeyClickValueBean() {
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }



    public String getKeyValue() {
        return keyValue;
    }

    public int getClickNum() {
        return clickNum;
    }

    public long getClickTime() {
        return clickTime;
    }
}
