package com.android.anzhu.screenshortlibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.anzhu.Util.LogUtil;

import java.util.Locale;

/**
 * 截屏入口：记录本次截图的类型、保存位置和回调，然后打开 ScreenShortActivity，
 * 由它申请 MediaProjection 权限、截图（或让用户框选区域）并通过这里的回调返回结果。
 * 图片保存在 filesDir/FolderName/ImgName.png。
 */
public class ShortCutSDK {
    private static final String TAG = "ShortCutSDK";
    private static final ShortCutSDK ourInstance = new ShortCutSDK();

    public enum CutType {
        CutFull,      //全屏截图
        CutByRect,    //用户框选区域后截图
        CutByData,    //按给定区域截图
        GetRectData   //只获取用户框选的区域
    }

    public interface OnCutFullListener {
        void result(boolean b, String path);
    }

    public interface OnCutRectListener {
        void result(boolean b, String path);
    }

    public interface OnCutByDataListener {
        void result(boolean b, String path);
    }

    public interface OnGetRectDataListener {
        void result(boolean b, Rect rect);
    }

    //屏幕真实尺寸和状态栏高度，由 ScreenShortActivity 写入
    public static int PixWidth;
    public static int PixHeight;
    public static int StarBarHeight;

    public static CutType mCutType = CutType.CutFull;
    public static Rect mRect;
    public static String FolderName;
    public static String ImgName;

    //截图授权（MediaProjection 的 resultCode 和 data）
    public static boolean hasPermission = false;
    public static int resultCode;
    public static Intent data;

    public static OnCutFullListener mOnFullCutListener;
    public static OnCutRectListener mOnCutRectListener;
    public static OnCutByDataListener mOnCutByDataListener;
    public static OnGetRectDataListener mOnGetRectDataListener;

    public static ShortCutSDK getInstance() {
        return ourInstance;
    }

    private ShortCutSDK() {
    }

    /**
     * 全屏截图
     */
    public void cutFull(Context context, String folderName, String imgName, OnCutFullListener listener) {
        prepare(CutType.CutFull, folderName, imgName, null);
        mOnFullCutListener = listener;
        start(context);
    }

    /**
     * 用户拖动框选区域后截图
     */
    public void cutByRect(Context context, String folderName, String imgName, OnCutRectListener listener) {
        prepare(CutType.CutByRect, folderName, imgName, null);
        mOnCutRectListener = listener;
        start(context);
    }

    /**
     * 按给定区域（屏幕坐标）截图
     */
    public void cutByData(Context context, String folderName, String imgName, Rect rect, OnCutByDataListener listener) {
        prepare(CutType.CutByData, folderName, imgName, rect);
        mOnCutByDataListener = listener;
        start(context);
    }

    /**
     * 只获取用户框选的区域，不截图
     */
    public void getRectData(Context context, String folderName, String imgName, OnGetRectDataListener listener) {
        prepare(CutType.GetRectData, folderName, imgName, null);
        mOnGetRectDataListener = listener;
        start(context);
    }

    /**
     * 每次只保留本次调用的回调，避免上一次的回调收到本次结果。
     */
    private void prepare(CutType cutType, String folderName, String imgName, Rect rect) {
        mCutType = cutType;
        FolderName = folderName;
        ImgName = imgName;
        mRect = rect == null ? null : new Rect(rect);
        mOnFullCutListener = null;
        mOnCutRectListener = null;
        mOnCutByDataListener = null;
        mOnGetRectDataListener = null;
        // Android 14 起截图授权只能用一次，每次都重新申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            hasPermission = false;
        }
    }

    private void start(Context context) {
        LogUtil.d(TAG, "start: " + mCutType + "," + FolderName + "/" + ImgName);
        Intent intent = new Intent(context, ScreenShortActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否运行在云手机上（云手机的虚拟屏不带透明通道，截图要用 RGBX 格式）。
     * 依据系统的机型信息判断。
     */
    public static boolean getYunPhoneAPP(Context context) {
        String info = (Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.PRODUCT
                + "|" + Build.HARDWARE).toLowerCase(Locale.ROOT);
        return info.contains("cloud") || info.contains("yun");
    }

    /**
     * 是否全面屏（长宽比不小于 18:9 左右）
     */
    public boolean isAllScreenDevice(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }
}
