/*
 * Pairs a message string with a TyEum level (ERR, INFO, SUCCESS or WARNING) so the two travel
 * together; the constructor sets both and the setters can replace them.
 */
package com.android.anzhu.Bean;

/**
 * Toast 封装类
 */
public class MyToastBean {
    private TyEum mTyEum;
    private String value;

    public MyToastBean(TyEum mTyEum, String value) {
        this.mTyEum = mTyEum;
        this.value = value;
    }

    public TyEum getTyEum() {
        return mTyEum;
    }

    public void setTyEum(TyEum mTyEum) {
        this.mTyEum = mTyEum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public enum TyEum {
        ERR, INFO, SUCCESS, WARNING
    }
}
