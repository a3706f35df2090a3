/*
 * Base activity that adds each instance to the list kept by MyApp when it is created and removes
 * it when it is destroyed. When the activity is recreated from saved state, it also relaunches
 * SplashActivity in a fresh task. One OnActivityResultListener can be installed to take over
 * activity results from the superclass.
 */
package com.android.anzhu.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.anzhu.AD.SplashActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.inteface.OnActivityResultListener;

/**
 * Activity 基类，主要加入 Activity 栈（集合）几退出程序时调用。
 */

public class BaseActivity extends AppCompatActivity {


    private Activity activity;
    private String TAG = "BaseActivity";

    public Activity getActivity() {
        return activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "" + savedInstanceState);

        // A non-null bundle means the activity is being recreated from saved state. NEW_TASK
        // together with CLEAR_TASK clears the existing task so the app starts again from
        // SplashActivity, yet this onCreate still finishes and registers the activity.
        if (savedInstanceState != null) {
            Intent intent = new Intent(BaseActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }

        MyApp.getInstance().addActivity(this);
        this.activity = this;


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "BaseActivity onDestroy: " + this.getLocalClassName());
        // Removed before super.onDestroy so that the list in MyApp stops holding this activity
        // once it is destroyed.
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setActivityResultListener(OnActivityResultListener listener){
        this.onActivityResultListener = listener;
    }

    /**
     * Holds at most one listener: a new call to setActivityResultListener replaces the old one,
     * and null restores the default handling.
     */
    OnActivityResultListener onActivityResultListener = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtil.d(TAG, "onActivityResult: requestCode = "+requestCode+", resultCode = "+resultCode+","+data);

        // When a listener is set, it runs instead of the superclass handler, not alongside it.
        if (onActivityResultListener != null){
            onActivityResultListener.onResult(requestCode,resultCode,data);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
