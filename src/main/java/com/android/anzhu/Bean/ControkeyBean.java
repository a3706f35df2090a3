package com.android.anzhu.Bean;

/**
 * Holds a key value together with a click count and a click time.
 */
public class ControkeyBean {

    private String keyValue;
    private int clickTime;
    private int clickNum;

    /**
     * The constructor takes clickNum before clickTime, the reverse of the field order, so new
     * ControkeyBean("k", 3, 500) yields clickNum 3 and clickTime 500.
     */
    public ControkeyBean(String keyValue,int clickNum,int clickTime){
        this.keyValue = keyValue;
        this.clickTime = clickTime;
        this.clickNum = clickNum;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * The getters box the int fields into Integer, so they never return null and always carry the
     * stored value, 0 by default.
     */
    public Integer getClickTime() {
        return clickTime;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

    public Integer getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }
}
