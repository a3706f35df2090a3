package com.android.anzhu.Util;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Services.AzAssistantServices;
import com.android.anzhu.Services.assistant.AzAssistantRunHelper;

/**
 * 语音插件：助手唤醒后听到的不是指令的话（已存入 AzAssistantServices.voiceVar），交给助手的插件去执行。
 */
public class VoicePlugUtil {
    private static final String TAG = "VoicePlugUtil";

    public static void startVoicePlug() {
        LogUtil.d(TAG, "交给语音插件处理：" + AzAssistantServices.voiceVar);
        AzAssistantRunHelper.getInstance(MyApp.getContext()).runVoiceCommon("9", AzAssistantServices.voiceVar, "", null, null);
    }
}
