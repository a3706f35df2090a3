package com.android.anzhu.Bean;

/**
 * One piece of recognised text and its box (left x, top y, width, height in pixels), as returned
 * by LoopUtils.OCRText from either OCR engine.
 */
public class OCRTextBean {

    private int x;
    private int y;
    private int width;
    private int height;
    private String text;

    public OCRTextBean(int x, int y, int width, int height, String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
