/*
 * Runs one picture tool step (text recognition, screenshot with share or save of its path, or QR
 * decoding) on a new thread that has its own Looper, and blocks the caller until that Looper
 * quits. The step picks an image source (a screen capture, the nth latest gallery photo, a path,
 * or a downloaded URL), then hands the file to OCR or ZXing, whose result goes through the static
 * DataUtil.OCRResult to outputText. Completion and failure paths call quitLoop, which ends
 * Looper.loop so the join in runStep returns. The static findColor and findImage use OpenCV to
 * search a screenshot file for a colour or a Base64 picture.
 */
package com.android.anzhu.Util.run;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.OCR.OcrResultActivity;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.PhotoUtil;
import com.android.anzhu.Util.StartPlugInUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.ocrdk.OCRSDK;
import com.android.anzhu.screenshortlibrary.ShortCutSDK;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

public class RecognitionPicRunModule {
    private static String TAG = "RecognitionPicRunModule";
    /**
     * Static, so it holds the type of the most recent run across all instances.
     */
    private static ActionDataUtil.ActionEnum stepType;

    private DetailBean mDetailBean;
    private Thread mThread;
    private Looper myLooper;
    /**
     * Path of the screenshot for the screenshot step; the empty string means none was found, and
     * screenshotPropertyShareSet then skips sharing and saving.
     */
    private String picPath = "";
    /**
     * Builds a fresh instance per call, so instance state such as picPath and myLooper is never
     * shared between runs.
     */
    public static void runStep(ActionDataUtil.ActionEnum mType,  DetailBean detailBean) {
        RecognitionPicRunModule module = new RecognitionPicRunModule();
        module.mDetailBean = detailBean;
        try {
            module.mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Prepares a Looper on the step thread so the asynchronous SDK callbacks can
                    // arrive while Looper.loop keeps the thread alive.
                    Looper.prepare();
                    module.myLooper = Looper.myLooper();
                    // stepType is static, so it holds the type of the most recent run across all
                    // instances.
                    stepType = mType;
                    switch (stepType) {
                        case Tool_OCR_All:
                            module.recognitionPicText();
                            break;
                        case Tool_Screenshots_properties:
                            module.screenshotProperty();
                            break;
                        case Tool_Identifying_QRcode:
                            module.distinguishQRcode();
                            break;
                    }
                    // Blocks here until quitLoop is called; if no case matched and nothing calls
                    // quitLoop, the loop keeps running.
                    if(module.myLooper != null) Looper.loop();
                }
            });
            module.mThread.start();
            // Waits for the step thread to end, which happens only after its Looper quits, so
            // runStep returns once the step has finished.
            module.mThread.join();
        }catch (Exception e){
            // Restores the interrupt flag that join cleared when interrupted.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            LogUtil.d("TipsRunModule", "runStep: "+e.getMessage());
        }
    }

    private void quitLoop() {
        // Never quits the main Looper; only the step thread's own Looper is ended.
        if(myLooper != null && myLooper != Looper.getMainLooper()) {
            myLooper.quit();
        }
    }

    private void screenshotProperty() {
        picPath = "";
        // Area type 0 takes a full screenshot through the accessibility plugin and reads it back
        // from the gallery; any other value captures mDetailBean.getRect() through ShortCutSDK.
        if(mDetailBean.getScreenAreaType() == 0){
            PluginAction.getInstance().performAction(Accessibility.ActionType.ActionShortCut);
            try {
                // sleep is static, so this pauses the step thread itself for 2000 ms so the
                // screenshot can be saved before the gallery is read.
                mThread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The gallery may hold no screenshot (or give no cursor): picPath stays empty then.
            try {
                // Index 0 asks for the newest gallery photo.
                Pair<Long, String> latest = PhotoUtil.getLatestPhoto(MyApp.getContext(), 0);
                picPath = latest == null ? "" : latest.second;
            } catch (Exception e) {
                LogUtil.d(TAG, "截屏未找到: " + e);
            }
            screenshotPropertyShareSet();
        }else {
            // Runs beside the capture so it can wait for the texts below and click them while
            // cutByData is in progress.
            new Thread() {
                @Override
                public void run() {
                    StartPlugInUtils.waitAndClickText(null,"立即开始",10,800,200,1,0);
                    StartPlugInUtils.waitAndClickText(null,"允许",10,800,200,1,0);
                }
            }.start();
            // The capture is saved under "AnZhuAuto/temp" with a new ID as file name; the listener
            // gets the result flag and the saved path.
            ShortCutSDK.getInstance().cutByData(MyApp.getContext(), "AnZhuAuto/temp", TimeUtils.createID(), mDetailBean.getRect(), new ShortCutSDK.OnCutByDataListener() {
                @Override
                public void result(boolean b, String path) {
                    if (b) {
                        File file = new File(path);
                        // 其次把文件插入到系统图库
                        try {
                            String name = ""+TimeUtils.getSystemTime();
                            MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                                    file.getAbsolutePath(),name, null);
                            // 最后通知图库更新(扫描指定文件夹文件)
                            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            // picPath is set only after the gallery insert succeeds; a
                            // FileNotFoundException skips sharing and just quits.
                            picPath = path;
                            screenshotPropertyShareSet();
                        } catch (FileNotFoundException e) {
                            quitLoop();
                            e.printStackTrace();
                        }
                    } else {
                        quitLoop();
                    }
                }
            });
        }
    }
    /**
     * Does nothing but quit the loop unless a path exists and sharing or saving the path was asked
     * for; both may run in the same call.
     */
    public void screenshotPropertyShareSet(){
        if(!Objects.equals(picPath , "") &&
                (mDetailBean.isWhetherShare() || mDetailBean.isWhetherGetSite())){
            LogUtil.d(TAG, "picPath:"+picPath);
            if(mDetailBean.isWhetherShare()){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*" );//图片那分享
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picPath)));
        String title =  "分享";
        // The share chooser is started from Constants.AutoDoActivity, not from the application
        // context.
        Constants.AutoDoActivity.startActivity(Intent.createChooser(intent, title));
            }
            if(mDetailBean.isWhetherGetSite()){
                // Stores the screenshot path (not its content) in the step's text variable; a
                // missing variable is skipped silently.
                VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mDetailBean.getTextVariable());
                if(variableBean != null){
                    variableBean.setValValue(picPath);
                }
            }
        }
        quitLoop();
    }

    private void distinguishQRcode() {
        // Recognition type selects the image source: 0 full screen, 1 the step's rect, 2 a gallery
        // photo, 3 a file path, 4 an image URL; other values start nothing.
        switch (mDetailBean.getRecognitionType()){
            case 0:
                // A rect from (0,0) to the real screen size covers the whole display.
                cutScreenQr(new Rect(0, 0, DpUtil.realScreenWidth(), DpUtil.realScreenHeight()));
                break;
            case 1:
                cutScreenQr(mDetailBean.getRect());
                break;
            case 2:
                // Photo number is 1-based, so 1 gives index 0, the newest photo, and 3 gives the
                // third newest.
                Pair<Long, String> latest = PhotoUtil.getLatestPhoto(MyApp.getContext(),mDetailBean.getPhotoAlbumNumber()-1);
                if(latest != null){
                    distinguishQR(latest.second);
                }else{
                    quitLoop();
                }
                break;
            case 3:
                    // The path comes from the named variable's value when that flag is set,
                    // otherwise from the step's literal text.
                    if (mDetailBean.isSitesWhetherVariable()) {
                        VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mDetailBean.getSitesVariable());
                        if(variableBean != null){
                            distinguishQR(variableBean.getValValue());
                        }else{
                            quitLoop();
                        }

                    } else {
                        distinguishQR(mDetailBean.getSitesText());
                }
                break;
            case 4:
                String imageUrl = "";
                if (mDetailBean.isSitesWhetherVariable()) {
                    VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mDetailBean.getSitesVariable());
                    if(variableBean != null){
                        imageUrl = variableBean.getValValue();
                    }else{
                        // This only quits the Looper; the switch still goes on to download from
                        // the empty URL.
                        quitLoop();
                    }
                } else {
                    imageUrl = mDetailBean.getSitesText();
                }
                PhotoUtil.urlToBitMap(imageUrl, new PhotoUtil.urlToBitMapCallback() {
                    @Override
                    public void result(Bitmap img) {
                        if(img != null){
                            // The downloaded bitmap is saved as a JPEG in the app's external files
                            // folder, named with the system time, so ZXing can read it from a
                            // path.
                            String path = MyApp.getContext().getExternalFilesDir(null)+"/anzhu_"+
                                    TimeUtils.getSystemTime()+ ".jpeg";
                            PhotoUtil.saveImage(path,img);
                            distinguishQR(path);
                        }else{
                            quitLoop();
                        }
                    }
                });
                break;
        }
    }

    private void recognitionPicText() {
        // Same source choice as distinguishQRcode, but every image is passed to OCR instead of the
        // QR decoder.
        switch (mDetailBean.getRecognitionType()){
            case 0:
                cutScreen(new Rect(0, 0, DpUtil.realScreenWidth(), DpUtil.realScreenHeight()));
                break;
            case 1:
                cutScreen(mDetailBean.getRect());
                break;
            case 2:
                // Photo number is 1-based, so 1 gives the newest photo.
                Pair<Long, String> latest = PhotoUtil.getLatestPhoto(MyApp.getContext(),mDetailBean.getPhotoAlbumNumber()-1);
                if(latest != null){
                    recognitionText(latest.second);
                }else{
                    quitLoop();
                }
                break;
            case 3:
                if (mDetailBean.isSitesWhetherVariable()) {
                    VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mDetailBean.getSitesVariable());
                    if(variableBean != null){
                        recognitionText(variableBean.getValValue());
                    }else{
                        quitLoop();
                    }
                } else {
                    recognitionText(mDetailBean.getSitesText());
                }
                break;
            case 4:
                String imageUrl = "";
                if (mDetailBean.isSitesWhetherVariable()) {
                    VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mDetailBean.getSitesVariable());
                    if(variableBean != null){
                        imageUrl = variableBean.getValValue();
                    }else{
                        quitLoop();
                    }
                } else {
                    imageUrl = mDetailBean.getSitesText();
                }
                // Downloads asynchronously; the callback saves the image to a file and sends that
                // path to OCR.
                PhotoUtil.urlToBitMap(imageUrl, new PhotoUtil.urlToBitMapCallback() {
                    @Override
                    public void result(Bitmap img) {
                        if(img != null){
                            String path = MyApp.getContext().getExternalFilesDir(null)+"/anzhu_"+
                                    TimeUtils.getSystemTime()+ ".jpeg";
                            PhotoUtil.saveImage(path,img);
                            recognitionText(path);
                        }else{
                            quitLoop();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Captures rect through ShortCutSDK and sends the saved file to OCR; a failed capture only
     * quits the loop.
     */
    public void cutScreen(Rect rect) {

        // Clicks the given texts in the background while the capture is running.
        new Thread(){
            @Override
            public void run() {
                StartPlugInUtils.waitAndClickText(null,"立即开始",10,800,200,1,0);
                StartPlugInUtils.waitAndClickText(null,"允许",10,800,200,1,0);
            }
        }.start();
        ShortCutSDK.getInstance().cutByData(MyApp.getContext(), "AnZhuAuto/temp", TimeUtils.createID(), rect, new ShortCutSDK.OnCutByDataListener() {
            @Override
            public void result(boolean b, String path) {
                if (b) {
                    recognitionText(path);
                } else {
                    quitLoop();
                }
            }
        });

    }

    /**
     * Same capture as cutScreen, but the saved file goes to the QR decoder.
     */
    public void cutScreenQr(Rect rect){
        new Thread(){
            @Override
            public void run() {
                StartPlugInUtils.waitAndClickText(null,"立即开始",10,800,200,1,0);
                StartPlugInUtils.waitAndClickText(null,"允许",10,800,200,1,0);
            }
        }.start();
        ShortCutSDK.getInstance().cutByData(MyApp.getContext(), "AnZhuAuto/temp", TimeUtils.createID(), rect, new ShortCutSDK.OnCutByDataListener() {
            @Override
            public void result(boolean b, String path) {
                if (b) {
                    distinguishQR(path);
                } else {
                    quitLoop();
                }
            }
        });
    }

    /**
     * A null or empty decode counts as failure: a warning toast is shown and the loop quits
     * without writing OCRResult.
     */
    private void distinguishQR(String path) {
        LogUtil.d(TAG, "distinguishQR: "+path);
        String str = ZXingUtils.parse(path);
        LogUtil.d(TAG, "distinguishQR2: "+str);
        if(str != null && !str.equals("")) {
            // Shares the decoded text through the same static field that the OCR path uses.
            DataUtil.OCRResult = str;
            outputText();
        }else{
            ToastUtil.warning("请选择正确的二维码");
            quitLoop();
        }
    }

    /**
     * OCR runs asynchronously; its result replaces DataUtil.OCRResult and is then exported like a
     * QR result.
     */
    public void recognitionText(String path) {
        OCRSDK.getInstance().startOCR(MyApp.getInstance(), path,
                new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String result) {
                        DataUtil.OCRResult = result;
                        outputText();
                    }
                });
    }

    /**
     * Export type 0 writes the result into the text variable, 1 opens OcrResultActivity, 2 shows
     * it as a success toast; the loop quits in each case.
     */
    public void outputText() {
        switch (mDetailBean.getExportType()){
            case 0:
                VariableBean variableBean = LogicRunDataHelper.getUsedVariable(mDetailBean.getTextVariable());
                if(variableBean != null) {
                    variableBean.setValValue(DataUtil.OCRResult);
                }
                break;
            case 1:
                // The intent carries no extras; the result is left only in DataUtil.OCRResult.
                Intent intent = new Intent(MyApp.getContext(), OcrResultActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyApp.getContext().startActivity(intent);
                break;
            case 2:
                ToastUtil.success(DataUtil.OCRResult);
                break;
        }
        quitLoop();
    }

    // ------------------------------------------------------------------ colour and picture on screen

    private static boolean openCvLoaded;

    /**
     * Synchronized, and the flag is set only after loading, so the native library is loaded at
     * most once even with parallel callers.
     */
    private static synchronized void loadOpenCv() {
        if (!openCvLoaded) {
            nu.pattern.OpenCV.loadLocally();
            openCvLoaded = true;
        }
    }

    /** The screenshot, or the part of it inside rect (a null or empty rect = all of it). */
    private static Mat area(Mat screen, Rect rect) {
        if (rect == null || rect.isEmpty()) {
            return screen;
        }
        // Left and top are clamped to 0 and right and bottom to the image size; submat returns a
        // view of the same pixels with coordinates relative to its top-left corner.
        int left = Math.max(rect.left, 0);
        int top = Math.max(rect.top, 0);
        return screen.submat(top, Math.min(rect.bottom, screen.rows()), left, Math.min(rect.right, screen.cols()));
    }

    /**
     * The first point (row by row) of the screenshot inside rect whose colour is colorString
     * ("#RRGGBB"), each channel allowed to differ by (100 - similarity)% of 255; null when none.
     */
    public static Point findColor(String screenshotPath, String colorString, int similarity, Rect rect) {
        if (TextUtils.isEmpty(colorString)) {
            return null;
        }
        loadOpenCv();
        Mat screen = Imgcodecs.imread(screenshotPath, Imgcodecs.IMREAD_COLOR);
        if (screen.empty()) {
            return null;
        }
        int color = Color.parseColor(colorString);
        // Similarity is clamped to 1..100, so 90 gives d = 255*10/100 = 25.5 per channel and 100
        // gives 0, an exact match.
        double d = 255 * (100 - Math.min(Math.max(similarity, 1), 100)) / 100.0;
        // OpenCV images are in BGR order, so the bound is built blue first; #FF8000 becomes
        // (0,128,255), and with d = 25.5 red matches from 229.5 to 280.5.
        Scalar bgr = new Scalar(Color.blue(color), Color.green(color), Color.red(color));
        Mat mask = new Mat();
        Core.inRange(area(screen, rect), new Scalar(bgr.val[0] - d, bgr.val[1] - d, bgr.val[2] - d),
                new Scalar(bgr.val[0] + d, bgr.val[1] + d, bgr.val[2] + d), mask);
        MatOfPoint found = new MatOfPoint();
        // Points are listed row by row, so the first one is the topmost, then leftmost, match.
        Core.findNonZero(mask, found);
        if (found.empty()) {
            return null;
        }
        org.opencv.core.Point first = found.toArray()[0];
        // Adds back the clamped rect origin so the point is in full-screenshot coordinates rather
        // than submat coordinates.
        int dx = rect == null || rect.isEmpty() ? 0 : Math.max(rect.left, 0);
        int dy = rect == null || rect.isEmpty() ? 0 : Math.max(rect.top, 0);
        return new Point((int) first.x + dx, (int) first.y + dy);
    }

    /**
     * The centre of the best match of the picture (imgString, Base64) in the screenshot inside
     * rect, when its match score (normalised correlation) reaches picLike %; null otherwise.
     */
    public static Point findImage(String screenshotPath, String imgString, int picLike, Rect rect) {
        if (TextUtils.isEmpty(imgString)) {
            return null;
        }
        loadOpenCv();
        // An image that fails to load is kept as is rather than cut, so the empty check below
        // catches it.
        Mat shot = Imgcodecs.imread(screenshotPath, Imgcodecs.IMREAD_COLOR);
        Mat screen = shot.empty() ? shot : area(shot, rect);
        Mat picture = Imgcodecs.imdecode(new MatOfByte(Base64.decode(imgString, Base64.DEFAULT)), Imgcodecs.IMREAD_COLOR);
        // matchTemplate needs the searched area to be at least as large as the picture, so a
        // larger picture gives null.
        if (screen.empty() || picture.empty() || picture.rows() > screen.rows() || picture.cols() > screen.cols()) {
            return null;
        }
        Mat result = new Mat();
        // Normalised correlation scores lie in -1..1, with the best match at the maximum.
        Imgproc.matchTemplate(screen, picture, result, Imgproc.TM_CCOEFF_NORMED);
        Core.MinMaxLocResult best = Core.minMaxLoc(result);
        LogUtil.d(TAG, "findImage: " + best.maxVal + " at " + best.maxLoc);
        // picLike is a percentage, so 80 needs a score of at least 0.8.
        if (best.maxVal * 100 < picLike) {
            return null;
        }
        int dx = rect == null || rect.isEmpty() ? 0 : Math.max(rect.left, 0);
        int dy = rect == null || rect.isEmpty() ? 0 : Math.max(rect.top, 0);
        // maxLoc is the match's top-left corner; e.g. a 40x20 picture at (100,50) in a rect
        // starting at (10,30) gives (100+20+10, 50+10+30) = (130,90).
        return new Point((int) best.maxLoc.x + picture.cols() / 2 + dx, (int) best.maxLoc.y + picture.rows() / 2 + dy);
    }
}
