package com.android.anzhu.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.anzhu.Util.LogUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {


    /**
     * Nothing runs on receipt besides logging the context.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("test", "[Broadcast]" + context.toString());

    }

}
