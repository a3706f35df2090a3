/*
 * Quick Settings tile service for API 24 and up whose tap collapses the status bar and calls
 * HealthCodeSettingActivity.startHealthCode. Adding the tile sets it inactive, while listening and
 * tapping set it active. A long press, handled by onLongClick, closes the notification and reruns
 * app init.
 */
package com.android.anzhu.App;

import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.support.annotation.RequiresApi;

import com.android.anzhu.Activity.HealthCodeSettingActivity;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.NoticeShowUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;

@RequiresApi(api = Build.VERSION_CODES.N)
public class MyTileService extends TileService {

    final String TAG = "MyTileService";

    @Override
    public void onTileAdded() {
        LogUtil.d(TAG,"onTileAdded");
        super.onTileAdded();
        // setState alone does not redraw the tile; updateTile pushes the new state to the system
        // UI.
        getQsTile().setState(Tile.STATE_INACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public void onTileRemoved() {
        LogUtil.d(TAG,"onTileRemoved");
    }

    @Override
    public void onClick() {
        LogUtil.d(TAG,"onClick");

        // Any exception from these steps is caught and printed, so a failed launch does not crash
        // the service, but the steps after the failing one are skipped.
        try {
            //修改快速设置块背景显示
            getQsTile().setState(Tile.STATE_ACTIVE);
            getQsTile().updateTile();

            //收起状态栏
            NoticeShowUtil.collapseStatusBar(MyApp.getContext());

            //打开健康码
            HealthCodeSettingActivity.startHealthCode(null);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onStartListening() {
        LogUtil.d(TAG,"onStartListening");
        // Each time the panel becomes visible the tile is reset to active, overriding the inactive
        // state set when it was added.
        getQsTile().setState(Tile.STATE_ACTIVE);
        getQsTile().updateTile();
    }

    @Override
    public void onStopListening() {
        LogUtil.d(TAG,"onStopListening");
        getQsTile().setState(Tile.STATE_ACTIVE);

    }

        /**
         * TileService declares no onLongClick: QuickSettingsTileLongActivity calls this when the
         * tile is long-pressed. It closes the notification before starting init again.
         */
        public void onLongClick() {
            PluginNormal.getInstance().closeNotification(MyApp.getContext());

            MyApp.getInstance().startInit();
            LogUtil.d(TAG,"onLongClick");
    }

}
