package com.android.anzhu.AD;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.anzhu.AD.SDK.ADSDK;
import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.Activity.StartBootActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LogUtil;

/**
 * The launcher. A first-run user goes to the guide (StartBootActivity), which comes back here.
 * Otherwise the app is initialised (once per process), the splash ad is shown through ADSDK, and
 * when it is over MainActivity opens.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private static boolean sInitDone;
    private boolean mGoneMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (!DataUtil.getHasShowGuide(this)) {
            LogUtil.d(TAG, "first run: guide");
            startActivity(new Intent(this, StartBootActivity.class));
            finish();
            return;
        }

        if (!sInitDone) {
            sInitDone = true;
            MyApp.getInstance().startInit();
        }

        ADSDK.getInstance().init(this, ADSDK.T_APPID);
        ADSDK.getInstance().chosADShow(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean finshAD) {
                goMain();
            }
        });
    }

    /** The ad may report its end more than once; MainActivity opens only the first time. */
    private void goMain() {
        if (mGoneMain || isFinishing()) {
            return;
        }
        mGoneMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
