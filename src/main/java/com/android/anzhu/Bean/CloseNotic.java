package com.android.anzhu.Bean;

/**
 * Holds a single string, set at construction and replaceable through its setter.
 */
public class CloseNotic {
    private String closeNotic;
    public CloseNotic(String closeNotic){
        this.closeNotic = closeNotic;
    }
    public String getCloseNotic() {
        return closeNotic;
    }

    public void setCloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }
}
