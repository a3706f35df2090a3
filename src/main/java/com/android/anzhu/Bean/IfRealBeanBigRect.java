/*
 * Carries one conditional check bound to a rectangular area: two String values, a delay, a count,
 * two ActionBean branches and four int edges. All ten are supplied at once through the only
 * constructor and can be changed afterwards through setters. Nothing is checked or derived.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanBigRect {
    private String numValue;
    private String sign;
    /**
     * delayTime and num are already ints here, unlike the string forms kept in IfActionBean, so no
     * parsing happens at this stage.
     */
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;
    /**
     * The edges are stored independently, and left <= right or top <= bottom is not enforced. A
     * box from (100, 200) to (300, 400) is kept exactly as passed, and a swapped pair stays
     * swapped.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;


    /**
     * Argument order is number value, sign, delay, count, primary ActionBean, other ActionBean,
     * then left, top, right, bottom. For example, (v, s, 500, 3, a, b, 0, 0, 1080, 1920) sets
     * delayTime 500 and num 3, with a box from (0, 0) to (1080, 1920).
     */
    public IfRealBeanBigRect(String numValue, String sign, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther,
                             int left, int top, int right, int bottom) {
        this.numValue = numValue;
        this.sign = sign;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public String getNumValue() {
        return numValue;
    }

    public void setNumValue(String numValue) {
        this.numValue = numValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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
