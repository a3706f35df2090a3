/*
 * Carries a single stopHand flag, set when the object is constructed and changeable through its
 * setter.
 */
package com.android.anzhu.intentsdklibrary.Bean;

/**
 * 暂停手工提示
 */

public class StopHandBean {
    private boolean stopHand;

    public StopHandBean(boolean stopHand) {
        this.stopHand = stopHand;
    }

    public boolean isStopHand() {
        return stopHand;
    }

    public void setStopHand(boolean stopHand) {
        this.stopHand = stopHand;
    }
}
