/*
 * Carries one boolean, set in the constructor and changeable through setChange, that reports
 * whether something changed.
 */
package com.android.anzhu.Bean;

public class ChangeData {

    public ChangeData(boolean isChange){
        this.isChange = isChange;

    }

    private boolean isChange;

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }
}
