package com.android.anzhu.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.TimingHandleUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {


    /**
     * On boot the timed starts are loaded and their minute check begins.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("test", "[Broadcast]" + context.toString());
        // The timed starts run again after a reboot without the app being opened.
        TimingHandleUtil.getInstance().startTime();

    }

}
