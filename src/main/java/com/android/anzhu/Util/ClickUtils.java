/*
 * Plays short tap feedback: a vibration, a bundled sound, or both, with a fixed or caller-given
 * duration. Each public method first asks PluginAction.getCloseAllVibrate and returns silently
 * when it is true, so that one setting mutes sound as well as vibration. Vibrator and MediaPlayer
 * handles are cached in static fields, created lazily from whichever context reaches them first
 * and reused by later calls. Every method catches and prints any exception instead of throwing it.
 */
package com.android.anzhu.Util;

import android.app.Service;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;

public class ClickUtils {

    /**
     * showClick and onlyVice use separate players, so each keeps its own playback state.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer mediaPlayerVoice;
    private static Vibrator vibrator;
    private static MediaPlayer mediaPlayerShake;
    private static Vibrator vibratorLong;

    public static void showClick(Context context){
        if(PluginAction.getCloseAllVibrate(MyApp.getContext())){
            return;
        }
        //震动 + 自定义提示音
        try{
            if(vibrator == null)
                vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            // An 80 ms pulse; Click uses 50 ms and the one-argument onlyVibrate also uses 80 ms.
            vibrator.vibrate(80);
            if(mediaPlayer == null)
                mediaPlayer = MediaPlayer.create(context, R.raw.pointsound);
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void Click(Context context){
        try{
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())){
                return;
            }
            if(vibrator == null)
                vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 只有声音（自定义提示音）
     */
    public static void onlyVice(Context context){
        try{
            //有声、自定义铃声
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())){
                return;
            }
            if(mediaPlayerVoice == null)
                mediaPlayerVoice = MediaPlayer.create(context, R.raw.pointsound);
            mediaPlayerVoice.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 只有震动
     */
    public static void onlyVibrate(Context context){
        //震动
        try{
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())){
                return;
            }
            if(vibrator == null)
                vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(80);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 只有震动
     * @param mills 震动时长（毫秒）
     */
    public static void onlyVibrate(Context context,int mills){
        //震动
        try{
            if(PluginAction.getCloseAllVibrate(MyApp.getContext())){
                return;
            }
            if(vibratorLong == null)
                vibratorLong = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
            vibratorLong.vibrate(mills);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
