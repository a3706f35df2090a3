/*
 * Carries one flag that says whether the recording view should be shown; it is set at construction
 * and can be changed later.
 */
package com.android.anzhu.intentsdklibrary.Bean;

/**
 * 显示录制视图
 */

public class ShowRecordBean {
    private boolean showRecord;

    public ShowRecordBean(boolean showRecord) {
        this.showRecord = showRecord;
    }

    public boolean isShowRecord() {
        return showRecord;
    }

    public void setShowRecord(boolean showRecord) {
        this.showRecord = showRecord;
    }
}
