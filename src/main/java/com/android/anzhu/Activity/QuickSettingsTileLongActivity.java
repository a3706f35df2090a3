/*
 * Runs when a quick-settings tile is long-pressed. It reads the tile's component name from the
 * launching intent, and when that names MyTileService it creates an instance by reflection and
 * calls onLongClick on it. The activity then finishes without showing any layout.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import androidx.annotation.RequiresApi;

import com.android.anzhu.App.MyTileService;
import com.android.anzhu.Util.LogUtil;

import lombok.SneakyThrows;

public class QuickSettingsTileLongActivity extends AppCompatActivity {

    private String TAG = getClass().getSimpleName();

    @SneakyThrows
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String actionName = this.getIntent().getAction();
        LogUtil.d(TAG, "ACTION:" + actionName);

        // ComponentName.toString yields "ComponentInfo{package/class}", which is the form the
        // following steps parse.
        actionName = this.getIntent().getExtras().get(Intent.EXTRA_COMPONENT_NAME).toString();
        LogUtil.d(TAG, "ACTION:" + actionName);
        // Everything after the first "/" is the class name, with the closing "}" trimmed off.
        int currentIndex = actionName.indexOf("/");
        LogUtil.d(TAG, "ACTION:" + currentIndex);
        // 去掉包名前缀和结尾的 "}"，只保留类名
        actionName = actionName.substring(currentIndex + 1, actionName.length() - 1);
        LogUtil.d(TAG, "ACTION:" + actionName);
        Class tileClass = null;
        // Only this class name is handled; any other tile just finishes.
        switch (actionName) {
            case "com.android.anzhu.App.MyTileService":
                tileClass = Class.forName(actionName);
                // This is a new object created here, not the service instance the system has
                // bound.
                MyTileService tileService = (MyTileService) tileClass.newInstance();

                tileService.onLongClick(); // 执行简单的命令
                break;

        }


        // Called on every path, so the activity never stays on screen.
        finish();
    }

}
