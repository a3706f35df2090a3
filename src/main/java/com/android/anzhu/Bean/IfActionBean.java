/*
 * Holds the raw settings of a conditional step: five String fields, with the count and delay kept
 * as text, plus two ActionBean references. All are set and read through plain accessors with no
 * parsing.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfActionBean {

    private String name;
    /**
     * totalNum and delayTime are strings, unlike the int fields of the IfRealBean classes. Any
     * numeric use needs a parse by the caller, which can fail on empty or non-numeric text.
     */
    private String totalNum;
    private String keyWord;
    private String delayTime;
    private String other;
    /**
     * Both ActionBean slots are null until set, and each is read and written only through its own
     * pair of accessors.
     */
    private ActionBean actionBean;
    private ActionBean actionBeanOher;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ActionBean getActionBeanOher() {
        return actionBeanOher;
    }

    public void setActionBeanOher(ActionBean actionBeanOher) {
        this.actionBeanOher = actionBeanOher;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
