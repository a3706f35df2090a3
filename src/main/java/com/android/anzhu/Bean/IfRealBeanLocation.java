/*
 * Stores one position-based condition: longitude, latitude and distance as strings, an int delay,
 * an int count and two ActionBean references. All are given to the constructor and exposed through
 * getters and setters without conversion.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanLocation {

    /**
     * Longitude comes before latitude in both the fields and the constructor. Both are Strings, so
     * a swapped pair compiles and is stored as given.
     */
    private String longitude;
    private String latitude;
    /**
     * distance is also unparsed text; this class fixes no unit and no allowed range for it.
     */
    private String distance;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    public IfRealBeanLocation(String longitude, String latitude, String distance, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
