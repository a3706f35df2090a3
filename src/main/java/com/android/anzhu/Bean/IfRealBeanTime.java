/*
 * Holds one time-window condition: start and end as strings, an int delay, an int count and two
 * ActionBean references. All are assigned by the constructor and can be read or replaced through
 * accessors.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanTime {
    /**
     * startTime and endTime are unparsed text. This class fixes no format and does not check that
     * start precedes end, so any comparison is up to the caller.
     */
    private String startTime;
    private String endTime;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * Start comes before end in the parameters. Both are Strings, so reversing them compiles and
     * is stored as given.
     */
    public IfRealBeanTime(String startTime, String endTime, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
