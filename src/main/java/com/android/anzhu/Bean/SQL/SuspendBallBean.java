/*
 * Holds floating-ball settings without the open, icon or plugin fields: a lock-screen hide flag,
 * integer choices for long press, click action, style, size, transparency and popup size, and a
 * colour string. Every accessor copies the value straight through, nothing checks ranges, and
 * unset fields read as false, 0 or null.
 */
package com.android.anzhu.Bean.SQL;

public class SuspendBallBean {
    //是否隐藏悬浮球
    private boolean lockScreenHide;
    //长按显示页面
    private int longPressGoSetting;
    //单对选项
    private int clickBall;
    //浮球样式
    private int ballStyle;
    //悬浮球大小
    private int ballSize;
    //透明度
    private int ballTransparency;
    //弹窗大小
    private int popSize;
    //弹窗的颜色
    private String ballColor;

    public void setBallColor(String ballColor) {
        this.ballColor = ballColor;
    }

    public void setBallSize(int ballSize) {
        this.ballSize = ballSize;
    }

    public void setBallStyle(int ballStyle) {
        this.ballStyle = ballStyle;
    }

    /**
     * Transparency here is named ballTransparency, while FloatBallBean calls its transparency
     * ballDiaphaneity. Code that copies between the two beans must map these names by hand.
     */
    public void setBallTransparency(int ballTransparency) {
        this.ballTransparency = ballTransparency;
    }

    public void setClickBall(int clickBall) {
        this.clickBall = clickBall;
    }

    public void setLockScreenHide(boolean lockScreenHide) {
        this.lockScreenHide = lockScreenHide;
    }

    public void setLongPressGoSetting(int longPressGoSetting) {
        this.longPressGoSetting = longPressGoSetting;
    }

    public void setPopSize(int popSize) {
        this.popSize = popSize;
    }

    public boolean isLockScreenHide() {
        return lockScreenHide;
    }

    public int getLongPressGoSetting() {
        return longPressGoSetting;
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

    public int getBallTransparency() {
        return ballTransparency;
    }

    public int getPopSize() {
        return popSize;
    }

    public String getBallColor() {
        return ballColor;
    }
}
