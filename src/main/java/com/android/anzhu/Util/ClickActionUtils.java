/*
 * Gives short haptic and sound feedback for taps, sharing lazily created Vibrator and MediaPlayer
 * objects held in static fields across all calls. Each method first returns early when
 * PluginAction.getCloseAllVibrate reports feedback switched off. It then creates its device object
 * from the first context it is given and reuses it afterwards. Errors inside the try blocks are
 * printed rather than thrown.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;

public class ClickActionUtils {
    /**
     * Shared by showClick, Click and onlyVibrate(Context), and created once from whichever
     * caller's context comes first.
     */
    private static Vibrator vibrator;
    private static MediaPlayer mediaPlayerShake = null;
    private static MediaPlayer mediaPlayerVoice = null;
    /**
     * Separate vibrator used only by the timed onlyVibrate overload.
     */
    private static Vibrator vibratorLong;
    /**
     * Player for showClick; onlyVice keeps its own player of the same sound, so the two do not
     * share playback state.
     */
    private static MediaPlayer mediaPlayer = null;
    //震动+声音
    public static void showClick(Context mContext) {
        // Unlike the other methods, this check sits outside the try block, so an exception from it
        // is not caught here.
        if(PluginAction.getCloseAllVibrate(MyApp.getContext())) return;
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Vibrate durations are in milliseconds: 80 here and in onlyVibrate, 50 in Click.
            vibrator.vibrate(80);
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.pointsound);
            }
            mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void Click(Context mContext) {
        try {
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())) return;
            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    //只有震动
    public static void onlyVibrate(Context mContext) {
        try {
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())) return;
            if (vibrator == null) {
                vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(80);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //只有声音
    public static void onlyVice(Context mContext) {
        try {
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())) return;
            if (mediaPlayerVoice == null) {
                mediaPlayerVoice = MediaPlayer.create(mContext, R.raw.pointsound);
            }
            mediaPlayerVoice.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * time goes straight to Vibrator.vibrate as milliseconds, so 500 gives a half-second buzz.
     */
    public static void onlyVibrate(Context mContext, int time) {
        try {
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())) return;
            if (vibratorLong == null) {
                vibratorLong = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibratorLong.vibrate(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
