/*
 * Holds four int display settings in plain fields, with a getter and setter for each and no range
 * checks, so every value stays 0 until set.
 */
package com.android.anzhu.Bean.SQL;

/**
 *   描  述:保存一些转译器的数据<br>
 */
public class TranscribeControlFloatBean {

    private int controlType;

    private int controlSize;

    private int controlTransparency;

    private int writingTransparency;

    /**
     * Builds an empty bean in which all four settings start at 0.
     */
    public TranscribeControlFloatBean() {
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlSize(int controlSize) {
        this.controlSize = controlSize;
    }

    public void setControlTransparency(int controlTransparency) {
        this.controlTransparency = controlTransparency;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getControlSize() {
        return controlSize;
    }

    public void setWritingTransparency(int writingTransparency) {
        this.writingTransparency = writingTransparency;
    }

    public int getWritingTransparency() {
        return writingTransparency;
    }

    public int getControlTransparency() {
        return controlTransparency;
    }

}
