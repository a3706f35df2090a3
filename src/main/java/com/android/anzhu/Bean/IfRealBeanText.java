/*
 * Holds one text condition: a word, an int delay, an int count and two ActionBean references. All
 * are set by the constructor and can be replaced through setters.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanText {
    /**
     * word is stored exactly as passed, including null or empty, with no trimming or checks.
     */
    private String word;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;


    /**
     * Both ActionBean parameters have the same type, so passing them in reverse order compiles and
     * swaps which one getActionBean returns.
     */
    public IfRealBeanText(String word, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.word = word;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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
