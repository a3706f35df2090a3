/*
 * Wraps a single FloatType value, chosen from the eighteen constants of the nested enum, so it can
 * be passed around as one object.
 */
package com.android.anzhu.Bean;

public class InitFloatBean {


    /**
     * Constant order fixes each value's ordinal, so inserting or reordering constants changes
     * ordinal() results for any code that stores or compares them.
     */
    public enum FloatType {
        hideAction,
        action,
        pointView,
        swipePlus,
        swipeCurve,
        hand,
        handPlus,
        track,
        record,
        pause,
        masking,
        transcribeControl,
        transcribeUserDraw,
        transcribeMachineDraw,
        menu,
        quicklist,
        compile,
        voice
    }

    private FloatType mFloatType;

    public InitFloatBean(FloatType mFloatType) {
        this.mFloatType = mFloatType;
    }

    public FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(FloatType mFloatType) {
        this.mFloatType = mFloatType;
    }

}
