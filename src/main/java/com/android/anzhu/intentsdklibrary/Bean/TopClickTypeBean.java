package com.android.anzhu.intentsdklibrary.Bean;

/**
 * Pairs a top-control click type with a message; the constructor accepts either as null.
 */
public class TopClickTypeBean {
    private TopClickType mTopClickType;
    private String msg;

    public TopClickTypeBean(TopClickType mTopClickType, String msg) {
        this.mTopClickType = mTopClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return mTopClickType;
    }

    public void setTopClickType(TopClickType mTopClickType) {
        this.mTopClickType = mTopClickType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
