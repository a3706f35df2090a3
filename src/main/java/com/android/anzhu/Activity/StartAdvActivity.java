/*
 * Shows a splash ad full-screen and closes itself when the ad ends, fails, is skipped or never
 * starts showing. onCreate hides the system bars, inflates the layout, asks AdvRequestAdminUtil to
 * load an ad into the container, then arms a 2-second timer. The ad callbacks and the timer share
 * the isStart flag: callbacks that report the ad starting or stopping set it, and the timer
 * finishes the activity only while it is still false. The back key is swallowed, so the user
 * cannot leave the screen with back.
 */
package com.android.anzhu.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.LogUtil;

/**
 * 启动广告
 * */
public class StartAdvActivity extends Activity {

    private ViewGroup mSplashAdContainer;
    private ViewGroup mEmptyView;
    private String TAG = "StartAdvActivity";
    /**
     * Set by every callback except onGetSuccess; once it is true, the 2-second timer leaves the
     * activity alone.
     */
    private boolean isStart = false;//是否执行过


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the bars are hidden before the layout is first drawn.
        this.hideSystemUI();//隐藏底部导航

        setContentView(R.layout.activity_splash_hot);

        mSplashAdContainer = (ViewGroup) findViewById(R.id.IdSplashAdContainerAnZhu);

        reqStartAdv();

        // The Handler is created on the main thread, so run executes on the UI thread. Below API
        // 24 no ad is requested and this timer is what closes the screen. A load that succeeds but
        // has not reached onShowStart within 2000 ms is also cut off here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isStart){
                    finish();
                }
            }
        },2000);


    }

    /**
     * 请求广告
     * */
    private void reqStartAdv(){

        //当系统低于sdk24时 没有任何反应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The same container view is looked up again and cast to FrameLayout, so the view at
            // this id in the layout must be a FrameLayout or the cast throws.
            AdvRequestAdminUtil.getInstance(this,this).getStartAdvData(0, (FrameLayout) findViewById(R.id.IdSplashAdContainerAnZhu), new AdvRequestAdminUtil.KpCallback() {
                @Override
                public void onError() {
                    LogUtil.d(TAG,"onError");
                    // isStart is set before finish so the pending timer does not call finish a
                    // second time.
                    mSplashAdContainer.setVisibility(View.GONE);
                    isStart = true;
                    finish();
                }

                @Override
                public void onGetSuccess() {
                    LogUtil.d(TAG,"onGetSuccess");
                    // onGetSuccess leaves isStart false, so the 2-second timer still applies after
                    // a load.
                    mSplashAdContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onShowError() {
                    isStart = true;
                    finish();
                    LogUtil.d(TAG,"onShowError");
                }

                @Override
                public void onShowEnd() {
                    isStart = true;
                    finish();
                    LogUtil.d(TAG,"onShowEnd");
                }

                @Override
                public void onShowStart() {
                    // Only sets the flag; from here the screen stays open until onShowEnd,
                    // onShowError or onUserSkipped calls finish.
                    isStart = true;
                }

                @Override
                public void onUserSkipped() {
                    isStart = true;
                    finish();
                    LogUtil.d(TAG,"onUserSkipped");
                }

            });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the default handling that would finish
            // the activity never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


    private void hideSystemUI(){

        // From API 19, IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide
        // again; older versions fall back to LOW_PROFILE, which only dims them.
        int visib = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) : (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        Window wd = getWindow();

        wd.getDecorView().setSystemUiVisibility(visib);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = wd.getAttributes();
            // On API 28 and later, SHORT_EDGES lets the window draw into the display cutout area
            // along the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            wd.setAttributes(lp);
        }

    }

}
