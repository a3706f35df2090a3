/*
 * Holds one color-based condition: X and Y coordinates and a color, all kept as strings, plus an
 * int delay, an int count and two ActionBean references. The constructor sets all seven, and
 * setters can replace any of them later.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanColor {
    /**
     * The coordinates and color are plain text that is never parsed here, so a malformed value
     * only surfaces where a caller converts it.
     */
    private String locationX;
    private String locationY;
    private String color;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * Argument order is x, y, color, delay, count, then the primary and other ActionBean. The two
     * ActionBean parameters share a type, so passing them in reverse compiles silently and swaps
     * which one each getter returns.
     */
    public IfRealBeanColor(String locationX, String locationY, String color, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.locationX = locationX;
        this.locationY = locationY;
        this.color = color;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ActionBean getActionBean() {
        return mActionBean;
    }

    public void setActionBean(ActionBean mActionBean) {
        this.mActionBean = mActionBean;
    }

    public ActionBean getActionBeanOther() {
        return mActionBeanOther;
    }

    public void setActionBeanOther(ActionBean mActionBeanOther) {
        this.mActionBeanOther = mActionBeanOther;
    }
}
