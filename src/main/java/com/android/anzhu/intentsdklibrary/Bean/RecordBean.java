/*
 * Plain holder for one recording: its RecordSDK.RecordType, a list of PointBean entries, the
 * recording duration, and the delay before switching to the next script. Values are exposed
 * through getters and setters without validation.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import com.android.anzhu.intentsdklibrary.SDK.Action.RecordSDK;

import java.util.List;

public class RecordBean {

    private RecordSDK.RecordType mRecordType;
    private List<PointBean> mPointBeanList;
    private int mDuration;          //录屏时长

    private int delayTime;          //播放完毕后切换至下一个脚本的延时

    public RecordSDK.RecordType getRecordType() {
        return mRecordType;
    }

    public void setRecordType(RecordSDK.RecordType mRecordType) {
        this.mRecordType = mRecordType;
    }

    public List<PointBean> getPointBeanList() {
        return mPointBeanList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through
     * getPointBeanList.
     */
    public void setPointBeanList(List<PointBean> mPointBeanList) {
        this.mPointBeanList = mPointBeanList;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
}
