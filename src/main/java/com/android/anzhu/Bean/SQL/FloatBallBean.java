/*
 * Holds floating-ball settings: an on/off flag, an icon flag, a hide flag, integer choices for
 * long press, click action, style, size, transparency and popup size, a popup colour string, and a
 * list of plugin entries. The accessors only copy values, and no setter checks ranges.
 */
package com.android.anzhu.Bean.SQL;

import java.util.List;

public class FloatBallBean {
    //是否显示悬浮球
    private boolean ballIsOpen;
    //是否显示打开程序的图标
    private boolean ballIsSetHead;
    //是否隐藏悬浮球
    private boolean lockHide;
    //长按显示页面
    private int longPressGoConfig;
    //单对选项
    private int clickBall;
    //浮球样式
    private int ballStyle;
    //悬浮球大小
    private int ballSize;
    //透明度
    private int ballDiaphaneity;
    //弹窗大小
    private int popSize;
    //弹窗的颜色
    private String ballColor;
    //插件集合
    private List<PlugOptionBean> plugList;

    public void setBallColor(String ballColor) {
        this.ballColor = ballColor;
    }

    public void setBallDiaphaneity(int ballDiaphaneity) {
        this.ballDiaphaneity = ballDiaphaneity;
    }

    public void setBallIsOpen(boolean ballIsOpen) {
        this.ballIsOpen = ballIsOpen;
    }

    public void setBallIsSetHead(boolean ballIsSetHead) {
        this.ballIsSetHead = ballIsSetHead;
    }

    public void setBallSize(int ballSize) {
        this.ballSize = ballSize;
    }

    public void setBallStyle(int ballStyle) {
        this.ballStyle = ballStyle;
    }

    public void setClickBall(int clickBall) {
        this.clickBall = clickBall;
    }

    public void setLockHide(boolean lockHide) {
        this.lockHide = lockHide;
    }

    public void setLongPressGoConfig(int longPressGoConfig) {
        this.longPressGoConfig = longPressGoConfig;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference show up in
     * this bean. A null argument is kept as null.
     */
    public void setPlugList(List<PlugOptionBean> plugList) {
        this.plugList = plugList;
    }

    public void setPopSize(int popSize) {
        this.popSize = popSize;
    }

    public boolean isBallIsSetHead() {
        return ballIsSetHead;
    }

    public boolean isBallIsOpen() {
        return ballIsOpen;
    }

    public boolean isLockHide() {
        return lockHide;
    }

    /**
     * The integer options default to 0 until set, so 0 is what a fresh bean reports for each of
     * them.
     */
    public int getLongPressGoConfig() {
        return longPressGoConfig;
    }

    public int getClickBall() {
        return clickBall;
    }

    public int getBallStyle() {
        return ballStyle;
    }

    public int getBallSize() {
        return ballSize;
    }

    public int getBallDiaphaneity() {
        return ballDiaphaneity;
    }

    public int getPopSize() {
        return popSize;
    }

    /**
     * The colour is kept as free text, and its format is not checked here.
     */
    public String getBallColor() {
        return ballColor;
    }

    /**
     * Returns the stored reference, which is null until setPlugList runs with a list.
     */
    public List<PlugOptionBean> getPlugList() {
        return plugList;
    }
}
