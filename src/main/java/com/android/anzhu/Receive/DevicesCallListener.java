/*
 * Receives call broadcasts and acts only on an incoming call that is ringing, by calling
 * StartPlugInUtils.pauseStopSettingCheck with the key "Devices_Call". Outgoing calls, hang-up and
 * off-hook states are read or logged but start nothing else.
 */
package com.android.anzhu.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.anzhu.Util.StartPlugInUtils;

/**
 * 接收系统广播
 */
public class DevicesCallListener extends BroadcastReceiver {

    private static final String TAG = "PhoneStateReceiver";    //定义一个静态的字符串类型的tag

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive()");
        String action = intent.getAction();    //获取广播的Action

        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {  // 如果是去电
            String phoneNumber = getResultData();  //使用getResultData()方法取得去电的的电话号码
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {    //接收 PHONE_STATE 的广播，就是来电
            // EXTRA_STATE is compared case-insensitively with the three TelephonyManager state
            // constants; a state matching none of them falls through with no action.
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);   //获取来电状态
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER); //获取来电号码

            if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {  //TelephonyManager.EXTRA_STATE_RINGING:响铃
                Log.i(TAG, "正在响铃:" + number);
                // Ringing is the only call state that reaches the rest of the app; it uses the
                // same call shape as ScreenCommandListener, which passes "Screen_Off".
                StartPlugInUtils.pauseStopSettingCheck("Devices_Call");
            } else if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {   //TelephonyManager.EXTRA_STATE_IDLE:挂断
                Log.i(TAG, "挂断:" + number);



            } else if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {  //TelephonyManager.EXTRA_STATE_OFFHOOK: 摘机（拨打电话）
                Log.i(TAG, " 摘机，通话状态:" + number);

            }
        }

    }
}
