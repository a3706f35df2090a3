/*
 * Wraps a single ActionDataUtil.OCREnum value so it can be passed as one object; the constructor
 * sets it and setOCREnum replaces it.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Util.ActionDataUtil;

/**
 * 启动OCR识别 封装类
 */
public class OCRTypeBean {


    private ActionDataUtil.OCREnum mOCREnum;

    public OCRTypeBean(ActionDataUtil.OCREnum mOCREnum) {
        this.mOCREnum = mOCREnum;

    }

    public ActionDataUtil.OCREnum getOCREnum() {
        return mOCREnum;
    }

    public void setOCREnum(ActionDataUtil.OCREnum mOCREnum) {
        this.mOCREnum = mOCREnum;
    }
}
