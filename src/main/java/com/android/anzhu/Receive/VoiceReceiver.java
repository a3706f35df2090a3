/*
 * Declares a broadcast receiver whose onReceive takes no action; it holds a static AutoBean list,
 * a static index and a reply phrase.
 */
package com.android.anzhu.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.anzhu.Bean.SQL.AutoBean;

import java.util.List;

public class VoiceReceiver extends BroadcastReceiver {
    private static List<AutoBean> autoBeans;
    private static int autoBeansIndex;
    private String receptionInstruct = "奴才在，您请吩咐";
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
