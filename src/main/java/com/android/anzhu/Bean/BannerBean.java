package com.android.anzhu.Bean;

/**
 * One invitation banner image. icon is an absolute URL or a path relative to Constants.AppHost;
 * checked is 1 for the selected banner and 0 otherwise.
 */
public class BannerBean {

    private String icon;
    private int checked;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
