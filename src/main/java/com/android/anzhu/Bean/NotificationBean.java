package com.android.anzhu.Bean;

/**
 * One active status-bar notification as read by NotificationListener.getNowNotification.
 */
public class NotificationBean {

    private String title;
    private String description;
    private String packageName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
