/*
 * Five independent boolean flags that the only constructor sets together and the setIsX methods
 * change one at a time. Because that constructor is declared, Java adds no no-argument one, so
 * every new instance needs all five values.
 */
package com.android.anzhu.Bean.NewBean;

public class PermissionBean {

    /**
     * Argument order is isThrow, isSuspension, isAs, isSave, isNotice; since all five are boolean,
     * swapping two still compiles and silently stores them in the wrong flags.
     */
    public PermissionBean(boolean isThrow, boolean isSuspension, boolean isAs, boolean isSave, boolean isNotice) {
        this.isThrow = isThrow;
        this.isSuspension = isSuspension;
        this.isAs = isAs;
        this.isSave = isSave;
        this.isNotice = isNotice;
    }

    private boolean isThrow;
    private boolean isSuspension;
    private boolean isAs;
    private boolean isSave;
    private boolean isNotice;

    public boolean isAs() {
        return isAs;
    }

    public void setIsAs(boolean isAs) {
        this.isAs = isAs;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setIsNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    public boolean isThrow() {
        return isThrow;
    }

    public void setIsThrow(boolean isThrow) {
        this.isThrow = isThrow;
    }

    public boolean isSuspension() {
        return isSuspension;
    }

    public void setIsSuspension(boolean isSuspension) {
        this.isSuspension = isSuspension;
    }
}
