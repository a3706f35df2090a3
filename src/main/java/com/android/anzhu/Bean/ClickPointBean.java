package com.android.anzhu.Bean;

/**
 * Describes one click point both as pixel coordinates and as percentage coordinates, with
 * ClickType recording which pair applies. The two pairs are independent fields, so setting one
 * pair never recomputes the other.
 */
public class ClickPointBean {

    private int ClickX = 0;
    private float ClickPercentX = 0;
    private int ClickY = 0;
    private float ClickPercentY = 0;
    /**
     * The default ClickType of 1 equals ClickTypeByPercent, so a new bean is in percent mode with
     * both percentages at 0 until they are set.
     */
    private int ClickType = 1;
    /**
     * ClickTypeByPoint (0) and ClickTypeByPercent (1) are the two values compared against
     * getClickType; setClickType stores any int without checking it against them.
     */
    public static int ClickTypeByPoint = 0;
    public static int ClickTypeByPercent = 1;

    public ClickPointBean(){};

    public int getClickType() {
        return ClickType;
    }

    public void setClickType(int clickType) {
        ClickType = clickType;
    }

    public int getClickX() {
        return ClickX;
    }

    public void setClickX(int clickX) {
        ClickX = clickX;
    }

    public int getClickY() {
        return ClickY;
    }

    public void setClickY(int clickY) {
        ClickY = clickY;
    }

    public float getClickPercentX() {
        return ClickPercentX;
    }

    /**
     * The percent setters accept any float; no range is enforced here.
     */
    public void setClickPercentX(float clickPercentX) {
        ClickPercentX = clickPercentX;
    }

    public float getClickPercentY() {
        return ClickPercentY;
    }

    public void setClickPercentY(float clickPercentY) {
        ClickPercentY = clickPercentY;
    }
}
