/*
 * Bundles one image-based condition: an image path string, an int delay, an int count and two
 * ActionBean references. They are set together by the constructor and individually by setters.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class IfRealBeanPic {
    /**
     * The path is stored as given; this class neither checks that the file exists nor loads it.
     */
    private String imgPaht;
    private int delayTime;
    private int num;
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    /**
     * Both ActionBean parameters share a type, so reversing them compiles and swaps the primary
     * and other branch.
     */
    public IfRealBeanPic(String imgPaht, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.imgPaht = imgPaht;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getImgPaht() {
        return imgPaht;
    }

    public void setImgPaht(String imgPaht) {
        this.imgPaht = imgPaht;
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
