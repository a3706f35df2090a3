/*
 * Turns asynchronous work into blocking calls: screen capture, text recognition, backup zip and
 * unzip. Each blocking call starts a worker thread and calls setLoopPrepare on it, which gives the
 * thread a Looper, replaces the shared mhandler and posts an 8-second timeout. It then starts the
 * async operation and runs Looper.loop while the caller waits in join. A result callback or the
 * timeout calls quitLoop, which ends the loop, lets the thread finish and releases join. Callbacks
 * check their captured handler against mhandler and check isRunning, so late results from an ended
 * call are dropped. Results come back through the static fields mImgPath and textBeanList.
 */
package com.android.anzhu.Util;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.HuaWeiResultBean;
import com.android.anzhu.Bean.HuaWeiTextParentBean;
import com.android.anzhu.Bean.OCRTextBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.TenXunOCRTextBean;
import com.android.anzhu.ImgSDK.TrackSDK;
import com.android.anzhu.R;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.intentsdklibrary.SDK.Action.RecordSDK;
import com.android.anzhu.screenshortlibrary.ShortCutSDK;
import com.google.gson.Gson;
import com.huawei.hiai.vision.text.TextDetector;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.text.config.TextConfiguration;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;
import com.yhao.floatwindow.FloatUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so overlapping calls share mThread, mhandler, isRunning and the result
 * fields, and each result field holds only the most recent call's value.
 */
public class LoopUtils {

    private static final String TAG = "LoopUtils";
    /**
     * Handler bound to the Looper of the worker thread that most recently ran setLoopPrepare;
     * quitLoop quits that Looper, and callbacks compare against it to spot results from an older
     * call.
     */
    private static Handler mhandler;
    /**
     * Kept so that startTimerOut can remove the previous timeout task before it posts a new one.
     */
    private static Runnable runnable;
    /**
     * True from setLoopPrepare until quitLoop; the timeout and the callbacks check it so they do
     * nothing once the loop has ended.
     */
    private static boolean isRunning;
    private static Thread mThread;
    /**
     * Reset to "" before each capture, so a timeout or failure makes cutFull return "".
     */
    private static String mImgPath;
    /**
     * Replaced by a new list on every OCR call; the OCR methods return it from their finally
     * blocks, so an exception yields whatever was collected so far.
     */
    private static List<OCRTextBean> textBeanList;
    private static String mImgPathRect;
    private static boolean judgeResult;
    private static boolean unZipFinish;
    private static boolean resultDistance;
    private static String mZipPath;

    private static File folder;
    private static File fileFolder;

    public static OnAppListListener mOnAppListListener;
    public static RecordSDK.OnRecordListener mOnRecordListener;
    public static boolean hasStartRecord;

    public interface OnFullImgListener {
        void result(String path);
    }

    /**
     * Blocks the caller until a screenshot path arrives or the 8-second timeout fires, so calling
     * it on the main thread freezes the UI for up to that long. FloatUtil.getTrackImg chooses
     * between the TrackSDK screen-recording capture and a ShortCutSDK capture; both paths store
     * the result in mImgPath.
     */
    public static String cutFull(String savePath) {
        if (FloatUtil.getTrackImg(MyApp.getContext())) {//判断是不是录屏方式
            LogUtil.d(TAG, "录屏的方式找图");
            try {
                mImgPath = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        // Must run before the capture request so that mhandler and the timeout
                        // exist by the time the callback can fire.
                        setLoopPrepare();
                        // Captured so the callback can tell whether a newer blocking call has
                        // since replaced mhandler; if so, the result is ignored.
                        final Handler handler = mhandler;
                        // With no projection manager yet, recording is started first, and
                        // hasPermission is reset so the SDK checks permission again.
                        if (TrackSDK.projectionManager == null) {
                            TrackSDK.hasPermission = false; //检测权限状态；
                            TrackSDK.getInstance().startRecording(MyApp.getContext(), "AnZhu/tempFile", "full");
                        }
                        TrackSDK.getNowFull(1, new TrackSDK.OnCutFullListener() {
                            @Override
                            public void result(boolean b, String str) {
                                if (handler != mhandler || !isRunning) return;
                                mImgPath = str;
                                // Quitting the Looper makes Looper.loop below return, so run ends
                                // and join in the caller is released.
                                quitLoop();
                            }
                        });
                        // Keeps the thread alive to receive the callback; it returns only through
                        // quitLoop, from the callback or from the timeout.
                        Looper.loop();
                    }
                };
                mThread.start();
                // join is what makes cutFull synchronous for its caller.
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(TAG, "cutFull: else");
            try {
                mImgPath = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        final Handler handler = mhandler;
                        // savePath is handed to the SDK as the name of the full capture inside
                        // AnZhu/tempFile.
                        ShortCutSDK.getInstance().cutFull(MyApp.getContext(), "AnZhu/tempFile", savePath, new ShortCutSDK.OnCutFullListener() {
                            @Override
                            public void result(boolean b, String str) {
                                LogUtil.d(TAG, "else result: " + b + ",str=" + str);
                                if (handler != mhandler || !isRunning) return;
                                mImgPath = str;
                                quitLoop();
                            }
                        });
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "cutFull: mImgPath = " + mImgPath);
        // Runs on every exit, so the media scanner also receives "" when the capture failed or
        // timed out.
        noitcSystem(mImgPath);
        return mImgPath;
    }

    /**
     * Asks the media scanner to index the file as a JPEG so that it shows up in gallery apps; the
     * completion callback only logs.
     */
    private static void noitcSystem(String mImgPath) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{mImgPath}, new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtil.d(TAG, "onScanCompleted: "+path+","+uri);
                    }
                });
    }

    /**
     * Picks an OCR engine in a fixed order: Huawei on-device OCR if a support test has passed; an
     * empty list if OCR is locked; otherwise Tencent web OCR, limited by a per-day count. An empty
     * str returns every recognised line, and any other str returns only the lines containing it.
     * Example: a count of 3 for today is stored as 2 before the request, while a count of 0
     * returns an empty list. The count is spent before the request, so a failed request still uses
     * one.
     */
    public static List<OCRTextBean> OCRText(String imgPath, String str) {
        if (DataUtil.getSupportHuaWerOCR(MyApp.getContext())) {  //判断是不是确定支持华为OCR
            return huwWeiOCRText(imgPath, str);
        } else if (DataUtil.getLockOCR(MyApp.getContext())) { //如果已经锁定OCR则返回空列表
            textBeanList = new ArrayList<>();
            return textBeanList;
        } else { // 检测是否可以使用腾讯AI的OCR
            // The count is keyed by TimeUtils.getAlarmTimeDay, so each day keeps its own
            // allowance.
            int i = DataUtil.getFreeOCRNum(TimeUtils.getAlarmTimeDay());
            LogUtil.d(TAG, "freeOCRNum:" + i);
            if (i > 0) {  // 该日期还可以用OCR
                String alarmTimeDay = TimeUtils.getAlarmTimeDay();
                DataUtil.setFreeOCRNum(alarmTimeDay, --i);
                return TenXunAIOCRText(imgPath, str);
            } else {
                textBeanList = new ArrayList<>();
                return textBeanList;
            }
        }
    }

    /**
     * Runs the Huawei TextDetector on a worker thread and converts its result to beans by
     * serialising it with Gson and parsing it again with ArrayGson. A nonzero resultCode yields an
     * empty list. Otherwise the common_text field holds a second JSON string of blocks and lines,
     * and each line that matches is added with its rectangle.
     */
    private static List<OCRTextBean> huwWeiOCRText(String imgPath, String str) {
        try {
            textBeanList = new ArrayList<>();
            mThread = new Thread() {
                @Override
                public void run() {
                    setLoopPrepare();
                    TextDetector textDetector = new TextDetector(MyApp.getContext());
                    Frame frame = new Frame();
                    frame.setBitmap(BitmapFactory.decodeFile(imgPath));
                    LogUtil.d(TAG, "华为文字识别：" + imgPath);
                    TextConfiguration configuration = new TextConfiguration();
                    configuration.setEngineType(196610);
                    textDetector.setTextConfiguration(configuration);
                    String s = new Gson().toJson(textDetector.detect(frame, null));
                    HuaWeiResultBean huaWeiResultBean = new ArrayGson().fromJson(s, HuaWeiResultBean.class);
                    // Returning here skips Looper.loop; the thread then ends and join returns with
                    // the empty list.
                    if (huaWeiResultBean.getNameValuePairs().getResultCode() != 0) {
                        quitLoop();
                        return;
                    }
                    // common_text is itself JSON, so it needs its own parse into blocks and text
                    // lines.
                    s = huaWeiResultBean.getNameValuePairs().getCommon_text();
                    HuaWeiTextParentBean huaWeiTextBean = new ArrayGson().fromJson(s, HuaWeiTextParentBean.class);
                    List<HuaWeiTextParentBean.BlocksBean> blocks = huaWeiTextBean.getBlocks();
                    if (blocks != null) {
                        for (HuaWeiTextParentBean.BlocksBean blocksBean : blocks) {
                            List<HuaWeiTextParentBean.BlocksBean.TextLinesBean> textLines = blocksBean.getTextLines();
                            for (HuaWeiTextParentBean.BlocksBean.TextLinesBean textLinesBean : textLines) {
                                String string = textLinesBean.getValue();
                                if (TextUtils.isEmpty(str)) { //如果为空说明是查看所有文字
                                    // Each entry has the line's rectangle and the line's text.
                                    textBeanList.add(new OCRTextBean(textLinesBean.getLineRect().getLeft(), textLinesBean.getLineRect().getTop(), textLinesBean.getLineRect().getWidth(), textLinesBean.getLineRect().getHeight(), string));
                                } else {
                                    // contains already covers equality; for example, str "OK"
                                    // matches both "OK" and "Click OK".
                                    if (string.equals(str) || string.contains(str)) {
                                        textBeanList.add(new OCRTextBean(textLinesBean.getLineRect().getLeft(), textLinesBean.getLineRect().getTop(), textLinesBean.getLineRect().getWidth(), textLinesBean.getLineRect().getHeight(), string));
                                    }
                                }
                            }
                        }
                        // quitLoop runs before Looper.loop on both branches, so the loop call
                        // below returns at once and the queued timeout is discarded.
                        quitLoop();
                    } else { //没有找到文字
                        quitLoop();
                    }
                    // Reached only after quitLoop, so this returns immediately instead of waiting
                    // for messages.
                    Looper.loop();
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally returns the list even when an exception was caught.
            return textBeanList;
        }
    }

    //用内置图片测试是不是支持华为OCR
    public static void testHuwWeiOCRText() {
        // Tests support by running detection on the bundled image R.drawable.execute_screen and
        // storing the outcome with DataUtil.setSupportHuaWerOCR, which OCRText reads. detect is
        // called directly, so no Looper is needed. An exception leaves the stored flag as it was.
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        TextDetector textDetector = new TextDetector(MyApp.getContext());
                        Frame frame = new Frame();
                        frame.setBitmap(BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.execute_screen));
                        LogUtil.d(TAG, "测试华为文字识别");
                        TextConfiguration configuration = new TextConfiguration();
                        configuration.setEngineType(196610);
                        textDetector.setTextConfiguration(configuration);
                        String s = new Gson().toJson(textDetector.detect(frame, null));
                        HuaWeiResultBean huaWeiResultBean = new ArrayGson().fromJson(s, HuaWeiResultBean.class);
                        if (huaWeiResultBean.getNameValuePairs().getResultCode() == 0) {
                            DataUtil.setSupportHuaWerOCR(MyApp.getContext(), true);
                            LogUtil.d(TAG, "支持华为OCR");
                        } else {
                            LogUtil.d(TAG, "不支持华为OCR");
                            DataUtil.setSupportHuaWerOCR(MyApp.getContext(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //使用腾讯AI的OCR
    public static List<OCRTextBean> TenXunAIOCRText(String imgPath, String str) {
        // Calls Tencent's general OCR web API. The signature is built from the request parameters
        // sorted by key, with each value URL-encoded and joined as key=value&, then app_key
        // appended, then MD5-hashed and upper-cased. For example, the signed text is
        // "app_id=…&image=…&nonce_str=…&time_stamp=…&app_key=…". The response items that match str
        // are collected together with their first coordinate box.
        try {
            LogUtil.d(TAG, "腾讯文字识别：" + imgPath);
            textBeanList = new ArrayList<>();
            mThread = new Thread() {
                @Override
                public void run() {
                    setLoopPrepare();
                    final Handler handler = mhandler;
                    try {
                        String imgString = ImgUtil.imageToBase64(imgPath);
                        //小于10位，需要补全前导0
                        String timestamp = String.format("%010d", System.currentTimeMillis() / 1000);
                        LogUtil.d(TAG, "timestamp:" + timestamp);
                        LogUtil.d(TAG, "imgString:" + imgString);
                        // TreeMap keeps the keys in ascending order, which is the order the
                        // signature string is built in.
                        TreeMap<String, String> params = new TreeMap<>();

                        params.put("app_id", "YOUR_APP_ID");
                        params.put("image", imgString);
                        params.put("nonce_str", timestamp);
                        params.put("time_stamp", timestamp);
                        StringBuffer stringBufferParams = new StringBuffer();
                        Iterator iter = params.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            stringBufferParams.append(entry.getKey().toString() + "=" + URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                            stringBufferParams.append("&");
                        }
                        String all_string = "";
                        all_string = stringBufferParams.toString();
                        // app_key goes only into the signed text, after the trailing "&"; it is
                        // not sent as a form parameter.
                        all_string = all_string + "app_key=" + "YOUR_APP_KEY";
                        // strToMD5 returns lowercase hex, so it is upper-cased here.
                        String sign = strToMD5(all_string).toUpperCase();
                        String url = "https://api.ai.qq.com/fcgi-bin/ocr/ocr_generalocr";
                        OkHttpUtils.post()
                                .url(url)
                                .addParams("app_id", "YOUR_APP_ID")
                                .addParams("time_stamp", timestamp)
                                .addParams("nonce_str", timestamp)
                                .addParams("sign", sign)
                                .addParams("image", imgString)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        // On a network error the loop ends and the list stays
                                        // empty.
                                        if (handler != mhandler || !isRunning) return;
                                        quitLoop();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        if (handler != mhandler || !isRunning) return;
                                        if (!TextUtils.isEmpty(response)) {
                                            com.android.anzhu.intentsdklibrary.Utils.ArrayGson arrayGson = new com.android.anzhu.intentsdklibrary.Utils.ArrayGson();
                                            TenXunOCRTextBean tenXunOCRTextBean = arrayGson.fromJson(response, TenXunOCRTextBean.class);
                                            TenXunOCRTextBean.DataBean data = tenXunOCRTextBean.getData();
                                            // A missing item_list adds nothing and still reaches
                                            // quitLoop.
                                            List<TenXunOCRTextBean.DataBean.ItemListBean> item_list = data.getItem_list();
                                            if (item_list != null)
                                            for (TenXunOCRTextBean.DataBean.ItemListBean itemListBean : item_list) {
                                                String itemstring = itemListBean.getItemstring();
                                                List<TenXunOCRTextBean.DataBean.ItemListBean.ItemcoordBean> itemcoordBeans = itemListBean.getItemcoord();
                                                // Only the first coordinate entry of each item gives
                                                // its position and size.
                                                TenXunOCRTextBean.DataBean.ItemListBean.ItemcoordBean itemcoordBean = itemcoordBeans.get(0);
                                                if (TextUtils.isEmpty(str)) { //如果为空说明是查看所有文字
                                                    textBeanList.add(new OCRTextBean(itemcoordBean.getX(), itemcoordBean.getY(), itemcoordBean.getWidth(), itemcoordBean.getHeight(), itemstring));
                                                } else {
                                                    if (itemstring.equals(str) || itemstring.contains(str)) {
                                                        textBeanList.add(new OCRTextBean(itemcoordBean.getX(), itemcoordBean.getY(), itemcoordBean.getWidth(), itemcoordBean.getHeight(), itemstring));
                                                    }
                                                }
                                            }
                                        }
                                        quitLoop();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception while building the request ends the loop, so the
                        // Looper.loop call below returns at once.
                        quitLoop();
                    }
                    Looper.loop();
                }
            };
            mThread.start();
            mThread.join();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return textBeanList;
        }
    }

    /**
     * 对字符串md5加密(小写十六进制)
     *
     * @param str 传入要加密的字符串
     * @return MD5加密后的字符串
     */
    public static String strToMD5(String str) {
        byte[] digest = null;
        String md5str = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(str.getBytes());
            digest = md.digest();
            StringBuffer hexString = new StringBuffer("");
            String shaHex = "";
            for (int i = 0, l = digest.length; i < l; i++) {
                shaHex = Integer.toHexString(digest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(Integer.toHexString(digest[i] & 0xFF));
            }
            md5str = hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5str;
    }


    /**
     * Must be called on the thread that will run Looper.loop, because it binds mhandler to that
     * thread's Looper. Looper.prepare is skipped when a Looper already exists, since preparing
     * twice throws. It also arms the timeout.
     */
    public static void setLoopPrepare() {
        isRunning = true;
        if (Looper.myLooper() == null)
            Looper.prepare();
        mhandler = new Handler(Looper.myLooper());
        startTimerOut();
    }

    /**
     * Quits whichever Looper mhandler currently belongs to and drops its pending messages,
     * including the timeout. This is why callbacks first check that their handler is still
     * mhandler.
     */
    public static void quitLoop() {
        isRunning = false;
        mhandler.getLooper().quit();
    }

    /**
     * Posts a task that quits the loop after 8000 ms if it is still running, which bounds every
     * blocking call at about 8 seconds.
     */
    private static void startTimerOut() {
        try {
            if (runnable != null) {
                mhandler.removeCallbacks(runnable);
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isRunning) {
                        quitLoop();
                    }
                }
            };
            mhandler.postDelayed(runnable, 8000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not block. It requests a capture into AnZhuAuto/temp and, when autoThread is non-null,
     * starts a helper that waits for and taps the permission dialog buttons "不再显示", "允许" and
     * "立即开始". When a path arrives the helper is interrupted. A null path shows an error toast, and
     * the listener receives the path either way, including null.
     */
    public static void AllcutFull(AutoThread autoThread, OnFullImgListener onFullImgListener) {
        Thread returnActivityTread = new Thread() {
            @Override
            public void run() {
                StartPlugInUtils.waitAndClickText(autoThread, "不再显示", 20, 80, 200, 2, 0);
                StartPlugInUtils.waitAndClickText(autoThread, "允许", 5, 100, 100, 1, 0);
                StartPlugInUtils.waitAndClickText(autoThread, "立即开始", 5, 100, 100, 2, 0);
            }
        };
        ShortCutSDK.getInstance().cutFull(MyApp.getContext(), "AnZhuAuto/temp", "full", new ShortCutSDK.OnCutFullListener() {
            @Override
            public void result(boolean b, String s) {
                if (s != null) {
                    if (returnActivityTread.getState() != Thread.State.TERMINATED) {
                        returnActivityTread.interrupt();
                    }
                } else {
                    ToastUtil.err("截图失败，可能没有给权限，可以手动授权或是联系开发者");
                }
                LogUtil.d(TAG, "截图地址：" + s);
                onFullImgListener.result(s);
            }
        });
        if (autoThread != null)
            returnActivityTread.start();
    }

    public interface OnCutListener {
        void result(boolean b, String s);
    }

    /**
     * Shows a hint to drag-select an area, then passes the cropped image's result straight to the
     * caller; the file is named with TimeUtils.createID.
     */
    public static void cutRectImg(OnCutListener onCutListener) {
        ToastUtil.warning("请拖动选择目标图片！");
        ShortCutSDK.getInstance().cutByRect(MyApp.getContext(), "AnZhuAuto/temp", TimeUtils.createID(), new ShortCutSDK.OnCutRectListener() {
            @Override
            public void result(boolean b, String s) {
                LogUtil.d(TAG, "result: " + b + "," + s);
                onCutListener.result(b, s);
            }
        });
    }

    public interface OnGetRectListener {
        void result(boolean b, Rect rect);
    }

    /**
     * Passes the selected rectangle to the caller first; in recording mode it then destroys
     * TrackSDK and starts recording again into AnZhuAuto/temp.
     */
    public static void getRectData(OnGetRectListener onGetRectListener) {
        ShortCutSDK.getInstance().getRectData(MyApp.getContext(), "AnZhuAuto/temp", "getRectData", new ShortCutSDK.OnGetRectDataListener() {
            @Override
            public void result(boolean b, Rect rect) {
                onGetRectListener.result(b, rect);
                if (FloatUtil.getTrackImg(MyApp.getContext())) {
                    TrackSDK.getInstance().destroy();
                    TrackSDK.getInstance().startRecording(MyApp.getContext(), "AnZhuAuto/temp", "full");
                }
            }
        });
    }

    public interface OnAppListListener {
        void result(List<AppBean> appList);
    }

    /**
     * Returns without waiting: the thread collects the installed apps and posts the list as an
     * EventBus event, which subscribers receive.
     */
    public static void getAllAPP(OnAppListListener onAppListListener) {
        mOnAppListListener = onAppListListener;
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    List<AppBean> allApp = ApplicationInfoUtil.getAllApp(MyApp.getContext());
                    EventBus.getDefault().post(allApp);
                }
            };
            mThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onZipFinishListener {
        void result(String zipPath);
    }

    /**
     * Zips the backup files in filesDir/BEIFEN into the given file. Only plain files whose names
     * end in ".anzhu", "png" or "jpg" are included. After zipping, the BEIFEN folder is deleted
     * whether the zip succeeded or failed. On failure an error toast is shown; on success the
     * listener receives the archive path.
     */
    public static void zipFile(File file, onZipFinishListener listener) {
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        ArrayList<File> needZip = new ArrayList<>();
                        File fileBeifen = new File(MyApp.getContext().getFilesDir(), "BEIFEN");
                        File[] list = fileBeifen.listFiles();
                        if (list != null) {
                            // The loop variable hides the parameter; after the loop, file again
                            // means the target archive.
                            for (File file : list) {
                                if (!file.isDirectory())
                                    if (file.getName().endsWith(".anzhu") || file.getName().endsWith("png") || file.getName().endsWith("jpg")) {
                                        needZip.add(file);
                                    }
                            }
                        }
                        ZipUtilOld.zipFiles(needZip, file.getAbsoluteFile(), new ZipUtilOld.ZipListener() {
                            @Override
                            public void result(boolean b) {
                                File beifenFolder = new File(MyApp.getContext().getFilesDir(), "BEIFEN");
                                FileUtils.delete(beifenFolder.getAbsolutePath());
                                if (!b){
                                    ToastUtil.err("文件压缩失败！");
                                }else if (listener != null) {
                                    listener.result(file.getAbsolutePath());
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onUnZipFinishListener {
        void result(boolean b);
    }

    /**
     * Unzips the archive into filesDir. Each plain .anzhu file at the top level is then read,
     * AES-decrypted with AesUtil, parsed into an AutoBean with Gson, stored with
     * AutoBeanSqlUtil.addZip and deleted. The listener receives the unzip result, or false if
     * handling any file throws, which also stops the remaining files.
     */
    public static void unZipBackFile(File file, onUnZipFinishListener listener) {
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        LogUtil.d(TAG, file.getName());
                        folder = MyApp.getContext().getFilesDir();
                        ZipUtilOld.cutZipFile(file, folder.getAbsolutePath(), new ZipUtilOld.UnZipListener() {
                            @Override
                            public void result(boolean b) {
                                try {
                                    // The folder is scanned even when unzipping reported failure,
                                    // so .anzhu files already in filesDir are imported too.
                                    File[] files = folder.listFiles();
                                    if (files!=null){
                                        for (File file : files) {
                                            if (!file.isDirectory()) {
                                                if (file.getName().endsWith(".anzhu")) {
                                                    String str = FileUtils.readFileToString(file);
                                                    String decrypt = AesUtil.decrypt(str);
                                                    LogUtil.d(TAG, decrypt);
                                                    Gson gson = new Gson();
                                                    AutoBean autoBean = gson.fromJson(decrypt, AutoBean.class);
                                                    if (autoBean != null) {
                                                        AutoBeanSqlUtil.getInstance().addZip(autoBean);
                                                    }
                                                    FileUtils.delete(file.getAbsolutePath());
                                                }
                                            }
                                        }
                                    }
                                    if (listener != null) {
                                        listener.result(b);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (listener != null)
                                        listener.result(false);
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
