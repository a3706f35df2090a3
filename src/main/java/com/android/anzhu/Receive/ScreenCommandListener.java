/*
 * Reacts to screen broadcasts once registered at runtime through registerScreenBroadcastReceiver:
 * screen-off hides the suspend ball and calls the pause check with "Screen_Off", unlocking shows
 * the ball again, and screen-on does nothing.
 */
package com.android.anzhu.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StartPlugInUtils;
import com.android.anzhu.Util.SuspendBallUtil;

public class ScreenCommandListener extends BroadcastReceiver{
	private static final String TAG = "ScreenCommandListener";
	private BroadcastReceiver mBatInfoReceiver;
	private boolean isRegisterReceiver = false;


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// The ball returns on ACTION_USER_PRESENT, sent after the keyguard is dismissed, not on
		// ACTION_SCREEN_ON.
		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			// 1: 隐藏悬浮球
			SuspendBallUtil.screenChange(1);
			StartPlugInUtils.pauseStopSettingCheck("Screen_Off");
		}else if (action.equals(Intent.ACTION_SCREEN_ON)){

		}else if (action.equals(Intent.ACTION_USER_PRESENT)){

			// 2: 显示悬浮球
			SuspendBallUtil.screenChange(2);

		}
	}


	public void registerScreenBroadcastReceiver(Context context) {
		LogUtil.d("广播Action", "isRegisterReceiver::" + isRegisterReceiver);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Registers this instance itself, so unregistering must go through the same object; the
		// flag is then saved both in preferences and in the field.
		context.registerReceiver(this, filter);
		LogUtil.d("广播Action","注册成功:");
		SPUtils.saveBoolean(MyApp.getContext(), "isRegisterReceiver", true);
		isRegisterReceiver = true;
	}

	public void unRegisterScreenBroadcastReceiver(Context context) {
		try {
			// Unregistering a receiver that is not registered throws; the exception is caught and
			// logged, and neither saved flag is reset.
			context.unregisterReceiver(this);
			LogUtil.d("广播Action","注销成功:");

		} catch (Exception e) {
			LogUtil.d("广播Action","注销失败:" + e.getMessage());
		}
	}


}
