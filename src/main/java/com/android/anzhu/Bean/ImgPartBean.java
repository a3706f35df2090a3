/*
 * Describes one piece of an image: its path, a part number, a total count and a string payload.
 * The values are set through the constructor or the setters.
 */
package com.android.anzhu.Bean;

public class ImgPartBean {

    private String imgPath;
    /**
     * part and all are independent ints. Nothing checks that part stays within all, so a bean with
     * part 3 and all 2 is accepted unchanged.
     */
    private int part;
    private int all;
    private String imgString;

    public ImgPartBean(String imgPath, int part, int all,String imgString) {
        this.imgPath = imgPath;
        this.part = part;
        this.all = all;
        this.imgString = imgString;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }
}
