/*
 * Mutable data holder describing a popup dialog: a title, a body and a left and a right button
 * each carry a literal text, a color string, a variable and a flag. It also holds a column count,
 * a list of display data and two result variables. Each setter stores its argument as given, and
 * each getter returns the field as stored. The bean never chooses between the literal text and the
 * variable itself; a caller must read the matching flag to decide which to show.
 */
package com.android.anzhu;

import com.android.anzhu.Bean.VariableBean;

import java.util.List;

public class MessageTipsBean {
    String titleVal;//弹窗标题
    /**
     * Kept as a plain String; no color format is checked here.
     */
    String titleColor;
    VariableBean titleVar;//弹窗标题变量
    boolean titleUseVar;//使用变量呈现弹窗标题

    /**
     * Stays 0 until set; the bean does not check it against the size of displayData.
     */
    int displayColumn;//显示列数
    /**
     * Elements are untyped Objects, so the bean puts no limit on what the list may hold.
     */
    List<Object> displayData;
    VariableBean selectResultVar;//选中数值对应的位置
    VariableBean clickResultVar;//选中文本的字符串


    String contentVal;//弹窗内文
    String contentColor;
    /**
     * Stored as given; the bean defines no allowed values, so any int is kept.
     */
    int contentAlignType;//内文对齐方式
    VariableBean contentVar;//弹窗内文变量
    boolean contentUseVar;//使用变量呈现弹窗内文

    String leftButtonVal;//弹窗左按钮文本
    String leftButtonColor;
    VariableBean leftButtonVar;//弹窗左按钮变量
    boolean leftButtonUseVar;//使用变量呈现左按钮文本

    String rightButtonVal;//弹窗右按钮文本
    String rightButtonColor;
    VariableBean rightButtonVar;//弹窗右按钮变量
    boolean rightButtonUseVar;//使用变量呈现右按钮文本

    /**
     * Leaves every field at its Java default: strings, variables and the list are null, ints are 0
     * and flags are false. Code that reads an unconfigured bean must handle those nulls.
     */
    public MessageTipsBean() {
    }

    public void setClickResultVar(VariableBean clickResultVar) {
        this.clickResultVar = clickResultVar;
    }

    public void setContentAlignType(int contentAlignType) {
        this.contentAlignType = contentAlignType;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public void setContentUseVar(boolean contentUseVar) {
        this.contentUseVar = contentUseVar;
    }

    public void setContentVal(String contentVal) {
        this.contentVal = contentVal;
    }

    public void setContentVar(VariableBean contentVar) {
        this.contentVar = contentVar;
    }

    public void setDisplayColumn(int displayColumn) {
        this.displayColumn = displayColumn;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this bean.
     */
    public void setDisplayData(List<Object> displayData) {
        this.displayData = displayData;
    }

    public void setLeftButtonColor(String leftButtonColor) {
        this.leftButtonColor = leftButtonColor;
    }

    public void setLeftButtonUseVar(boolean leftButtonUseVar) {
        this.leftButtonUseVar = leftButtonUseVar;
    }

    public void setLeftButtonVal(String leftButtonVal) {
        this.leftButtonVal = leftButtonVal;
    }

    public void setLeftButtonVar(VariableBean leftButtonVar) {
        this.leftButtonVar = leftButtonVar;
    }

    public void setRightButtonColor(String rightButtonColor) {
        this.rightButtonColor = rightButtonColor;
    }

    public void setRightButtonUseVar(boolean rightButtonUseVar) {
        this.rightButtonUseVar = rightButtonUseVar;
    }

    public void setRightButtonVal(String rightButtonVal) {
        this.rightButtonVal = rightButtonVal;
    }

    public void setRightButtonVar(VariableBean rightButtonVar) {
        this.rightButtonVar = rightButtonVar;
    }

    public void setSelectResultVar(VariableBean selectResultVar) {
        this.selectResultVar = selectResultVar;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleUseVar(boolean titleUseVar) {
        this.titleUseVar = titleUseVar;
    }

    public void setTitleVal(String titleVal) {
        this.titleVal = titleVal;
    }

    public void setTitleVar(VariableBean titleVar) {
        this.titleVar = titleVar;
    }

    /**
     * Only reports the stored flag; when it is true the caller is expected to use getTitleVar
     * rather than getTitleVal.
     */
    public boolean isTitleUseVar() {
        return titleUseVar;
    }

    public String getTitleVal() {
        return titleVal;
    }

    public VariableBean getTitleVar() {
        return titleVar;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getDisplayColumn() {
        return displayColumn;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's state.
     */
    public List<Object> getDisplayData() {
        return displayData;
    }

    public VariableBean getSelectResultVar() {
        return selectResultVar;
    }

    public VariableBean getClickResultVar() {
        return clickResultVar;
    }

    public boolean isContentUseVar() {
        return contentUseVar;
    }

    public String getContentVal() {
        return contentVal;
    }

    public VariableBean getContentVar() {
        return contentVar;
    }

    public String getContentColor() {
        return contentColor;
    }

    public int getContentAlignType() {
        return contentAlignType;
    }

    public boolean isLeftButtonUseVar() {
        return leftButtonUseVar;
    }

    public String getLeftButtonVal() {
        return leftButtonVal;
    }

    public VariableBean getLeftButtonVar() {
        return leftButtonVar;
    }

    public String getLeftButtonColor() {
        return leftButtonColor;
    }

    public boolean isRightButtonUseVar() {
        return rightButtonUseVar;
    }

    public String getRightButtonVal() {
        return rightButtonVal;
    }

    public VariableBean getRightButtonVar() {
        return rightButtonVar;
    }

    public String getRightButtonColor() {
        return rightButtonColor;
    }
}
