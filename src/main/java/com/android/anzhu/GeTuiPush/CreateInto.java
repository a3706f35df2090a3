package com.android.anzhu.GeTuiPush;

import android.content.Context;

import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Util.LogUtil;

/**
 * Start of the Getui push client. Push is a service not rebuilt here: nothing registers with it,
 * so no client id is issued and pref "ge_tui_cid" (SaveConfig.getGeTuiCid, sent with the config
 * request) keeps what it holds, empty on a new install.
 */
public class CreateInto {
    private static final String TAG = "CreateInto";
    private static final CreateInto ourInstance = new CreateInto();

    public static CreateInto getInstance() {
        return ourInstance;
    }

    private CreateInto() {
    }

    public void createGeTuiApi(Context context) {
        LogUtil.d(TAG, "push not rebuilt; client id: \"" + SaveConfig.getGeTuiCid() + "\"");
    }
}
