package com.android.anzhu.Activity;

import android.os.Bundle;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.LogUtil;

/**
 * Opened by the home-screen widget (Receive.AppWidget): shows the quick-launch grid of all shown
 * plug-ins (PlugQuickUtil) over whatever is on screen, then closes. The grid is an overlay of the
 * app's context, so it stays after this screen is gone: a tap runs the plug-in (DoAutoBean 101),
 * a long press opens it in the editor.
 */
public class ShowQuickListActivity extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "showQuickList");
        MyApp.getInstance().showQuickList(-1, null);
        finish();
    }
}
