/*
 * Pairs a text string with a VoiceDataUtil.VoiceEnum value behind plain setters and getters; both
 * stay null until set, and nothing is checked.
 */
package com.android.anzhu.Bean.SQL;

import com.android.anzhu.Util.VoiceDataUtil;

/**
 *   功        能：语言解析设置<br>
 */
public class VoiceKeywordBean {


    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setVoiceEnum(VoiceDataUtil.VoiceEnum voiceEnum) {
        this.voiceEnum = voiceEnum;
    }

    private String textContent;
    private VoiceDataUtil.VoiceEnum voiceEnum;



    public VoiceDataUtil.VoiceEnum getVoiceEnum() {
        return voiceEnum;
    }

    public String getTextContent() {
        return textContent;
    }


}
