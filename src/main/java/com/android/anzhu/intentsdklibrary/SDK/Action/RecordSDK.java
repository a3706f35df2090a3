package com.android.anzhu.intentsdklibrary.SDK.Action;

import com.android.anzhu.intentsdklibrary.Bean.RecordBean;

/**
 * Types for a recorded gesture (RecordBean) and the listener that receives one.
 */
public class RecordSDK {

    /** What a RecordBean's points describe. */
    public enum RecordType {
        Click,
        Swipe
    }

    public interface OnRecordListener {
        void result(RecordBean recordBean);
    }
}
