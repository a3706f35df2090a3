/*
 * Holds a snapshot of one on-screen view. It records where the view lives (package and activity)
 * and what it is (class name, resource id, text, description). It also records where it is drawn
 * (bounds, center point, draw level) and which gestures it accepts. The constructor fills the
 * identity, geometry and capability fields in one call. List membership, checked state, the swipe
 * note, the text rule and the action choice start at false or null and change only through their
 * setters. No setter checks its input.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import android.graphics.Rect;

import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

public class ViewBean {
    private String packName;//所在的页面包名
    private String activityName;//所在页面的名字
    private String className;//view本身的类名
    private String viewID;//resourceId
    /**
     * The same Rect object passed in is stored, and getRect returns that object, so changing the
     * returned Rect changes this bean too.
     */
    private android.graphics.Rect rect;//控件坐标
    private String textValue;//控件text
    private String desValue;//控件描述
    private int drawLevel;//控件层级
    /**
     * The center is passed in separately rather than computed from rect, and nothing here keeps
     * the two in agreement; a caller that moves rect must also update centerX and centerY.
     */
    private int centerX;//控件坐标
    private int centerY;//控件坐标
    private boolean isFinalView;//是否为最后的子页面
    private boolean isListVieChild;//控件是否在listView内
    private boolean canClick;//控件是否支持点击操作
    private boolean canLongClick;//控件是否支持长按操作
    private boolean canCheck;//控件是否支持选中操作
    private boolean canInput;//控件是否支持输入文字功能
    private boolean canSwipe;//控件是否支持滑动操作

    /**
     * The constructor never sets this, so it reads false until setCheckState is called, even when
     * canCheck is true.
     */
    private boolean checkState;//控件的选中转态

    private String note;//滑动事件的备注 ，彩色进，黑色出

    /**
     * The rule type and its two values are independent fields with no checks between them; all
     * three stay null unless their setters are called.
     */
    private AccessibilityViewInfoSDK.ViewLimitType mViewLimitType;//文字的判断规则
    private String limitValue;//文字的范围值
    private String stringValue;//文字的指定值

    private AccessibilityViewInfoSDK.NowActioType mNowActioType;//当前页面的行为选择


    /**
     * Takes sixteen positional values. The six booleans run isFinalView, canClick, canLongClick,
     * canCheck, canInput, canSwipe, and swapping two of them still compiles, so callers must keep
     * this order. isListVieChild is not among them and starts false.
     */
    public ViewBean(String packName, String activityName, String className, String viewID,
                    Rect rect, String textValue, String desValue, int drawLevel,
                    int centerX, int centerY, boolean isFinalView, boolean canClick,
                    boolean canLongClick, boolean canCheck, boolean canInput,boolean canSwipe) {
        this.packName = packName;
        this.activityName = activityName;
        this.className = className;
        this.viewID = viewID;
        this.rect = rect;
        this.textValue = textValue;
        this.desValue = desValue;
        this.drawLevel = drawLevel;
        this.centerX = centerX;
        this.centerY = centerY;
        this.isFinalView = isFinalView;
        this.canClick = canClick;
        this.canLongClick = canLongClick;
        this.canCheck = canCheck;
        this.canInput = canInput;
        this.canSwipe = canSwipe;
    }


    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getDesValue() {
        return desValue;
    }

    public void setDesValue(String desValue) {
        this.desValue = desValue;
    }

    public int getDrawLevel() {
        return drawLevel;
    }

    public void setDrawLevel(int drawLevel) {
        this.drawLevel = drawLevel;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public boolean isFinalView() {
        return isFinalView;
    }

    public void setFinalView(boolean finalView) {
        isFinalView = finalView;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public boolean isCanLongClick() {
        return canLongClick;
    }

    public void setCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isCanInput() {
        return canInput;
    }

    public void setCanInput(boolean canInput) {
        this.canInput = canInput;
    }

    public boolean isCanSwipe() {
        return canSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns null until setViewLimitType is called, so callers that branch on the rule type need
     * a null case.
     */
    public AccessibilityViewInfoSDK.ViewLimitType getViewLimitType() {
        return mViewLimitType;
    }

    public void setViewLimitType(AccessibilityViewInfoSDK.ViewLimitType viewLimitType) {
        mViewLimitType = viewLimitType;
    }

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Like the rule type, the action choice is null until set, because the constructor never
     * assigns it.
     */
    public AccessibilityViewInfoSDK.NowActioType getNowActioType() {
        return mNowActioType;
    }

    public void setNowActioType(AccessibilityViewInfoSDK.NowActioType nowActioType) {
        mNowActioType = nowActioType;
    }

    public boolean isListVieChild() {
        return isListVieChild;
    }

    public void setListVieChild(boolean listVieChild) {
        isListVieChild = listVieChild;
    }
}
