/*
 * Carries the text-condition fields of IfRealBeanText together with four int rectangle edges. All
 * are set by one nine-argument constructor and then reachable through paired getters and setters.
 * Nothing is derived from the edges, and no relation between them is enforced.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanTextRect {
    private String word;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;
    /**
     * Edges come back exactly as stored. For example, left 0, top 100, right 720 and bottom 400
     * give width 720 and height 300 only if a caller subtracts them, and reversed edges would give
     * negative results.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;


    /**
     * Argument order is word, delay, count, primary ActionBean, other ActionBean, then left, top,
     * right, bottom. This matches IfRealBeanPicRect with the path replaced by the word.
     */
    public IfRealBeanTextRect(String word, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther,
                              int left, int top, int right, int bottom) {
        this.word = word;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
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

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
