/*
 * Holds the floating window's settings and run-time flags in one static holder, along with a few
 * screen, view and vibration helpers. Persistent settings go through SharedPreferences. The window
 * position and three flags live in the "DataUtil_1" file and the rest in "VoiceData_1". Each
 * setter writes one key with a synchronous commit, and each getter reads that key back with a
 * default for when it was never written. Flags that need not outlive the process are plain static
 * fields with getter and setter pairs, shared by every caller in the process. The screen size and
 * the vibrator service are looked up on first use and cached in static fields.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import static android.content.Context.MODE_PRIVATE;

/**
 * Des :操作工具类
 */
public class FloatUtil {

    /**
     * Public flag that other classes read and write directly; like the other boolean fields here
     * it starts false in each new process and is never saved.
     */
    public static boolean isControling;

    /**
     * isVoice, isHideAction and isCompile are also written and read through setVoiceDraw,
     * setHideAction and setCompileDraw below, so a direct field write and an accessor call act on
     * the same value.
     */
    public static boolean isVoice;

    public static boolean isHideAction;

    public static boolean isCompile;

    /**
     * Also reached through setShowTranscribeControl and getShowTranscribeControl; both paths share
     * this one value.
     */
    public static boolean isTranscribeControl;

    /**
     * Backs setShowTranscribeMachineDraw and getShowTranscribeMachineDraw, and can also be written
     * directly because it is public.
     */
    public static boolean isTranscribeMachineDraw;

    /**
     * Backs setShowTranscribeUserDraw and getShowTranscribeUserDraw, and can also be written
     * directly because it is public.
     */
    public static boolean isTranscribeUserDraw;

    /**
     * Private, so it changes only through setSwipeCurve and getSwipeCurve.
     */
    private static boolean isSwipeCurve;

    private static boolean isSwipeView;

    /**
     * Writes isSwipe, which is declared further down; Java lets static methods use static fields
     * declared later in the class.
     */
    public static void setSwipe(boolean b) {
        FloatUtil.isSwipe = b;
    }

    public static boolean getSwipe() {
        return isSwipe;
    }

    private static boolean isSwipe;

    private static int Num;

    private static int redX;
    private static int redY;

    /**
     * Display size cached by whichever of getScreenWidth and getScreenHeight runs first; both
     * methods then read from this one Point.
     */
    private static Point sPoint;
    private static Vibrator vibrator;

    /**
     * 加载View
     */
    static View inflate(Context context, int resource) {
        // Inflating with a null root returns an unattached view and does not apply the layout_
        // attributes of the layout's root element, so the caller must supply layout params when
        // adding the view to a window.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return layoutInflater.inflate(resource, (ViewGroup) null);
    }


    /**
     * 获得屏幕宽度
     */
    static int getScreenWidth(Context context) {
        // The size is measured only on the first call in the process, using that call's context.
        // Every later call from either method returns the cached values without measuring the
        // display again.
        if (sPoint == null) {
            sPoint = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.x;
    }

    /**
     * 获得屏幕高度
     */
    static int getScreenHeight(Context context) {
        if (sPoint == null) {
            sPoint = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(sPoint);
        }
        return sPoint.y;
    }


    /**
     * 获得View是否显示
     */
    static boolean isViewVisible(View view) {
        // getGlobalVisibleRect returns true when any part of the view is visible on screen; the
        // rectangle it fills is thrown away.
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    /**
     * Gives a 30 ms vibration as feedback; callers need no setup beforehand.
     */
    public static void LongClick(Context context){
        try {
            // The vibrator service is fetched once through the first caller's context and reused
            // afterwards.
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is "floatX" followed by X, so each distinct X keeps its own stored coordinate; for X
     * = "A" the key is "floatXA".
     */
    public static void setFloatX(Context context, float v, String X) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        // commit writes to disk before returning and reports success as a boolean, which every
        // setter in this class ignores.
        sharedPreferences.edit().putFloat("floatX" + X, v).commit();
    }

    public static float getFloatX(Context context, String X) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        // When no value was saved, the default is half the display width: integer division, then
        // widened to float. A width of 1080 gives 540.0.
        return preferences.getFloat("floatX" + X,
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2);
    }
    /**
     * The parameter is named X, but it only forms the key suffix after "floatY", matching the Y
     * argument of getFloatY.
     */
    public static void setFloatY(Context context, float v, String X) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        sharedPreferences.edit().putFloat("floatY" + X, v).commit();
    }

    public static float getFloatY(Context context ,String Y) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        // When no value was saved, the default is half the display height plus 200. A height of
        // 1920 gives 960 + 200 = 1160.0; 1921 also gives 1160.0 because the division truncates.
        return preferences.getFloat("floatY" + Y,
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 2 + 200);
    }

    /**
     * Stored under the key "AutoWakeUp" in "DataUtil_1"; getLockFloatView reads the same key and
     * returns false until this has been committed.
     */
    public static void setLockFloatView(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("AutoWakeUp", v).commit();
    }

    public static boolean getLockFloatView(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        return preferences.getBoolean("AutoWakeUp", false);
    }

    public static void setFront(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setFront", v).commit();
    }

    public static boolean getFront(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        return preferences.getBoolean("setFront", false);
    }

    public static void setFirstShow(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setFirstShow", v).commit();
    }

    /**
     * Returns true until setFirstShow(false) has been committed, so the first read on a fresh
     * install is true.
     */
    public static boolean getFirstShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        return preferences.getBoolean("setFirstShow", true);
    }

    /**
     * isEdit and the flags below it down to lastY01 live only in memory and reset when the process
     * restarts.
     */
    public static void setEdit(boolean isEdit) {
        FloatUtil.isEdit = isEdit;
    }

    public static boolean getEdit() {
        return isEdit;
    }

    public static void setPointView(boolean isPointView) {
        FloatUtil.isPointView = isPointView;
    }

    public static boolean getPointView() {
        return isPointView;
    }

    public static void setIsFindView(boolean isFindView) {
        FloatUtil.isFindView = isFindView;
    }

    public static boolean getIsFindView() {
        return isFindView;
    }

    public static void setIsTip(boolean isTip) {
        FloatUtil.isTip = isTip;
    }

    public static boolean getIsTip() {
        return isTip;
    }

    /**
     * Stores into lastX01, a memory-only field, unlike setFloatX, which persists its coordinate.
     */
    public static void setLastX(float lastX) {
        FloatUtil.lastX01 = lastX;
    }

    public static float getLastX() {
        return lastX01;
    }

    public static void setLastY(float lastY) {
        FloatUtil.lastY01 = lastY;
    }

    public static float getLastY() {
        return lastY01;
    }

    /**
     * Backing fields for the accessor pairs above; declared after their methods, which Java allows
     * for static fields.
     */
    private static boolean isEdit;
    private static boolean isPointView;
    private static boolean isFindView;
    private static boolean isTip;
    private static float lastX01;
    private static float lastY01;

    /**
     * From here on, persistent settings go to the separate "VoiceData_1" file; the keys are mostly
     * the setter names themselves.
     */
    public static void setShowFlow(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setShowFlow", v).commit();
    }

    public static boolean getShowFlow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setShowFlow", false);
    }

    public static void setShowFlowClick(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setShowFlowClick", v).commit();
    }

    public static boolean getShowFlowClick(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setShowFlowClick", false);
    }

    public static void setShowTrackClick(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setShowTrackClick", v).commit();
    }

    public static boolean getShowTrackClick(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setShowTrackClick", false);
    }

    public static void setShowFlowClickHand(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setShowFlowClickHand", v).commit();
    }

    /**
     * Unlike most flags in this file, this one defaults to true when unset.
     */
    public static boolean getShowFlowClickHand(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setShowFlowClickHand", true);
    }

    public static void setAutoVibrate(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setAutoVibrate", v).commit();
    }

    public static boolean getAutoVibrate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setAutoVibrate", true);
    }

    public static void setHideFloat(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setHideFloat", v).commit();
    }

    public static boolean getHideFloat(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setHideFloat", false);
    }

    public static void setHideRanDon(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setHideRanDon", v).commit();
    }

    public static boolean getHideRanDon(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setHideRanDon", true);
    }

    /**
     * Saved as an int under "setTopTipIntNs"; getTopTip returns 4 until a value is committed.
     */
    public static void setTopTip(Context context, int v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putInt("setTopTipIntNs", v).commit();
    }

    public static int getTopTip(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getInt("setTopTipIntNs", 4);
    }

    public static void setClearAPP(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setClearAPP", v).commit();
    }

    /**
     * Defaults to true, as do setClickView, setChangeData, setPauseCall, setRemote and the two
     * setRemoteDo flags.
     */
    public static boolean getClearAPP(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setClearAPP", true);
    }

    public static void setClickView(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setClickView", v).commit();
    }

    public static boolean getClickView(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setClickView", true);
    }

    public static void setChangeData(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setChangeData", v).commit();
    }

    public static boolean getChangeData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setChangeData", true);
    }

    public static void setTextLib(Context context, String v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putString("setTextLib", v).commit();
    }

    /**
     * The default is a one-element JSON array whose single object has a "text" field. Stored
     * strings come back exactly as saved and are not parsed or checked here.
     */
    public static String getTextLib(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getString("setTextLib","[{\"text\":\"示范文本\"}]");
    }

    public static void setStopAuto(Context context, String v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putString("setStopAuto", v).commit();
    }

    /**
     * Returns the string "cutDownVolumeLongPress" when nothing has been saved, otherwise whatever
     * string setStopAuto last committed.
     */
    public static String getStopAuto(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getString("setStopAuto","cutDownVolumeLongPress");
    }

    public static void setSlip(Context context, int v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putInt("setSlip", v).commit();
    }

    /**
     * Int settings with fixed defaults: getSlip returns 200, getClickTime 10 and getFloatPoint 50
     * until a value is committed.
     */
    public static int getSlip(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getInt("setSlip", 200);
    }

    public static void setClickTime(Context context, int v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putInt("setClickTime", v).commit();
    }

    public static int getClickTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getInt("setClickTime", 10);
    }

    public static void setFloatPoint(Context context, int v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putInt("setFloatPoint", v).commit();
    }

    public static int getFloatPoint(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getInt("setFloatPoint", 50);
    }

    /**
     * Public field with an accessor pair; the field and the accessors are the same value, and it
     * is not saved.
     */
    public static boolean isShowPause;
    public static void setShowPause(boolean showPause) {
        isShowPause = showPause;
    }


    public static boolean getShowPause() {
        return isShowPause;
    }

    /**
     * Public memory-only flag with no accessor in this class; callers use the field directly.
     */
    public static boolean isRepeat;
    public static void setKeep(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setKeep", v).commit();
    }

    public static boolean getKeep(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setKeep", false);
    }

    public static void setPauseCall(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setPauseCall", v).commit();
    }

    public static boolean getPauseCall(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setPauseCall", true);
    }

    public static void setRemote(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setRemote", v).commit();
    }

    public static boolean getRemote(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setRemote", true);
    }

    public static void setRemoteDoAuto(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setRemoteDoAuto", v).commit();
    }

    public static boolean getRemoteDoAuto(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setRemoteDoAuto", true);
    }

    public static void setRemoteDoLocal(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setRemoteDoLocal", v).commit();
    }

    public static boolean getRemoteDoLocal(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setRemoteDoLocal", true);
    }

    public static void setAutoShare(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setAutoShare", v).commit();
    }

    public static boolean getAutoShare(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setAutoShare", false);
    }

    /**
     * Saved under the key "setLockStop01"; getLockStop returns true until a value is committed.
     */
    public static void setLockStop(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setLockStop01", v).commit();
    }

    public static boolean getLockStop(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setLockStop01", true);
    }

    /**
     * The same field backs setShowMasking and getShowMasking, so a change made through either pair
     * is seen by the other.
     */
    public static boolean isShowRecord;
    public static void setShowRecord(boolean showRecord) {
        isShowRecord = showRecord;
    }

    public static boolean getShowRecord() {
        return isShowRecord;
    }

    /**
     * Saved under "setTrackImgNewClose"; getTrackImg returns false until a value is committed.
     */
    public static void setTrackImg(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setTrackImgNewClose", v).commit();
    }

    public static boolean getTrackImg(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setTrackImgNewClose", false);
    }


    public static void setFloatJump(Context context, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setFloatJump", v).commit();
    }

    public static boolean getFloatJump(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setFloatJump", true);
    }

    /**
     * One key per num: num 3 uses "setShowFlowClickPlus3" and -1 uses "setShowFlowClickPlus-1".
     * Every num never written reads as false.
     */
    public static void setShowFlowClickPlus(Context context, int num, boolean v) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setShowFlowClickPlus" + num, v).commit();
    }

    public static boolean getShowFlowClickPlus(Context context, int num) {
        SharedPreferences preferences = context.getSharedPreferences("VoiceData_1", MODE_PRIVATE);
        return preferences.getBoolean("setShowFlowClickPlus" + num, false);
    }

    /**
     * Writes isShowRecord, so setShowMasking(true) also makes getShowRecord() return true, and
     * setShowRecord(false) clears what getShowMasking() returns.
     */
    public static void setShowMasking(boolean showMasking) {
        isShowRecord = showMasking;
    }

    public static boolean getShowMasking() {
        return isShowRecord;
    }

    public static void setShowTranscribeControl(boolean TranscribeControl) {
        isTranscribeControl = TranscribeControl;
    }

    public static boolean getShowTranscribeControl() {
        return isTranscribeControl;
    }

    public static void setShowTranscribeUserDraw(boolean isDraw) {
        isTranscribeUserDraw = isDraw;
    }

    public static boolean getShowTranscribeUserDraw() {
        return isTranscribeUserDraw;
    }

    public static void setShowTranscribeMachineDraw(boolean isDraw) {
        isTranscribeMachineDraw = isDraw;
    }

    public static boolean getShowTranscribeMachineDraw() {
        return isTranscribeMachineDraw;
    }

    /**
     * Only way to change the private isSwipeCurve; getSwipeCurve reads it back.
     */
    public static void setSwipeCurve(boolean swipeCurve) {
        isSwipeCurve = swipeCurve;
    }
    public static boolean getSwipeCurve() {
        return isSwipeCurve;
    }

    /**
     * Writes the public isCompile, so a direct write to FloatUtil.isCompile elsewhere is also what
     * getCompileDraw returns.
     */
    public static void setCompileDraw(boolean isDraw) {
        isCompile = isDraw;
    }

    public static boolean getCompileDraw() {
        return isCompile;
    }

    public static void setVoiceDraw(boolean isDraw) {
        isVoice = isDraw;
    }

    public static boolean getVoiceDraw() {
        return isVoice;
    }

    /**
     * Shares the public isHideAction field with direct readers and writers; despite the parameter
     * name, it only stores the flag.
     */
    public static void setHideAction(boolean isDraw) {
        isHideAction = isDraw;
    }

    public static boolean getHideAction() {
        return isHideAction;
    }
}
