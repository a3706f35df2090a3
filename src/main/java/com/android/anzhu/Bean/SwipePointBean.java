/*
 * Holds the numbers for a single swipe as seven int fields: a start point (pointX0, pointY0), an
 * end point (pointX1, pointY1), a step count, an action code and a duration. It has only getters
 * and setters, with no checks or derived values.
 */
package com.android.anzhu.Bean;

public class SwipePointBean {
    /**
     * All seven fields start at 0 and accept any int, including negatives. Nothing requires the
     * two points to differ or the step or duration to be positive.
     */
    private int pointX0, pointY0, pointX1, pointY1, pointStep, pointAction, duration;

    public int getPointX0() {
        return pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointY0() {
        return pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY1() {
        return pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    public int getPointStep() {
        return pointStep;
    }

    public void setPointStep(int pointStep) {
        this.pointStep = pointStep;
    }

    public int getPointAction() {
        return pointAction;
    }

    public void setPointAction(int pointAction) {
        this.pointAction = pointAction;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
