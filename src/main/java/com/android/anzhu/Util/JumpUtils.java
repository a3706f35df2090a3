package com.android.anzhu.Util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Jumps into other apps.
 */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    /**
     * Opens WeChat's QR scanner (its launcher screen started as the scan shortcut), where the user
     * picks the QR just saved to the gallery. Without WeChat a warning is shown.
     */
    public static void jumpWechatScan(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.d(TAG, "jumpWechatScan: " + e.getMessage());
            ToastUtil.warning("未安装微信");
        }
    }
}
