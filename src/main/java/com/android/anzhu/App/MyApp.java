/*
 * Acts as the application object and the central event hub for an automation assistant. onCreate
 * only registers with EventBus and records the context; startInit, called separately, migrates and
 * opens the databases and sets up floating windows, listeners, SDKs and logging. Key events from
 * EvenSDK go through setListen, which does two things: it counts quick repeats of five watched
 * keys so a delayed runnable can start stored tasks, and it turns long presses into ControkeyBean
 * events after a one-second check. The @Subscribe methods receive those and other events on the
 * main thread and pass them to utility classes. Static fields give the rest of the app the
 * context, screen size and recording flag.
 */
package com.android.anzhu.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.ControkeyBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.KeyClickValueBean;
import com.android.anzhu.Bean.MyToastBean;
import com.android.anzhu.Bean.OCRTypeBean;
import com.android.anzhu.Bean.ResetBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanDao;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.DaoMaster;
import com.android.anzhu.Bean.SQL.TaskBean;
import com.android.anzhu.Bean.SQL.TaskBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableBeanDao;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.GeTuiPush.CreateInto;
import com.android.anzhu.ImgSDK.TrackSDK;
import com.android.anzhu.OCR.OCRUtils;
import com.android.anzhu.Receive.ScreenCommandListener;
import com.android.anzhu.Services.AzAssistantServices;
import com.android.anzhu.Util.AdvInitializeUtils;
import com.android.anzhu.Util.AppConfigUtil;
import com.android.anzhu.Util.ClickActionUtils;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.CrashHandler;
import com.android.anzhu.Util.DatabaseUpgrade;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.HideActionFloatUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogcatUtil;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.Util.OaIdUtil;
import com.android.anzhu.Util.PlugQuickUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.StartPlugInUtils;
import com.android.anzhu.Util.SuspendBallUtil;
import com.android.anzhu.Util.TimingHandleUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.TranscribeUtil;
import com.android.anzhu.Util.VoiceListenUtil;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.intentsdklibrary.Bean.ShareBeanSqlUtil;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.KeyClickBean;
import com.android.anzhu.intentsdklibrary.SDK.Event.EvenSDK;
import com.android.anzhu.ocrdk.OCRSDK;
import com.tencent.bugly.Bugly;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * While true, the key listener hands each key name to TranscribeUtil instead of counting
     * multi-clicks.
     */
    public static boolean isTranscribe;
    /**
     * Receives result(true), after a vibration, when a cutDownVolumeClick event arrives; while
     * null that event does nothing here.
     */
    public static OnDialogShowClickListener onDialogShowClickListener;

    /**
     * Current multi-click sequence of a watched key, holding its key name, press count and time of
     * the last press; null until the first watched press.
     */
    private KeyClickValueBean keyClickValueBean;
    /**
     * Filled by addActivity and finished in order by exit; being a plain list, the same activity
     * can appear twice.
     */
    public List<Activity> activityList = new LinkedList<Activity>();
    private static MyApp instance;
    private static Context mContext;
    private AutoBeanDao mAutoBeanDao;
    /**
     * Non-empty while a long-press check is pending; clearing it before the one-second delay ends
     * stops that check from posting anything.
     */
    private String mKeyDownFLag = "";//长按的键值
    /**
     * Static and created lazily by startCheck on the thread of its first call, then shared by
     * every long-press check.
     */
    private static Handler mHandler;
    /**
     * Only the latest check is kept, because startCheck removes the previous one before posting a
     * new one.
     */
    private Runnable checkRunnable;//连续监测长按

    /**
     * Default display size in pixels, set by setWidthAndHeight during startInit and zero before
     * then.
     */
    public static int mWidth;
    public static int mHeight;
    private VariableBeanDao mVariableBeanDao;

    public interface OnDialogShowClickListener {
        public void result(boolean isYes);
    }

    /**
     * Returns the object stored by onCreate in the main process; if none is stored yet, it
     * constructs a new MyApp under the class lock.
     */
    public static MyApp getInstance() {
        synchronized (MyApp.class) {
            if (instance == null) {
                instance = new MyApp();
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes first so that posts reach the @Subscribe methods below; it runs in
        // every process that creates this Application.
        EventBus.getDefault().register(this);

        mContext = this;
        // getCurProcessName yields an empty string when no process matches, so the comparison then
        // fails and instance stays unset.
        String processName = getCurProcessName(this);
        String packageName = getPackageName();
        if (processName.equals(packageName)){
            instance = this;
        }

    }

    /**
     * Must be called on its own after onCreate, because it is not invoked from it; several steps
     * depend on the order given here.
     */
    public void startInit() {

        OaIdUtil.getInstance().getRegisterIdsOaId(mContext);
        OaIdUtil.getInstance().getRegisterIdsOaId(mContext);

        CreateInto.getInstance().createGeTuiApi(getContext());

        AppConfigUtil.getAppConfig(mContext);
        AdvInitializeUtils.init(mContext, SaveConfig.getCsjAppId() , SaveConfig.getKsAppId() , SaveConfig.getYlhAppId());

        closeAndroidPDialog();
        // The version check and any migration run before the four SQL helpers open their
        // databases, so the helpers see the migrated schema.
        checkDataBaseVersion();
        AutoBeanSqlUtil.getInstance().initDbHelp(mContext);
        ShareBeanSqlUtil.getInstance().initDbHelp(mContext);
        TaskBeanSqlUtil.getInstance().initDbHelp(mContext);
        VariableBeanSqlUtil.getInstance().initDbHelp(mContext);
        reslovePorvideFile();
        // Fills mWidth and mHeight, which stay zero until this line runs.
        setWidthAndHeight();
        ZXingLibrary.initDisplayOpinion(mContext);
        TranscribeUtil.setFloatTranscribeHistory(mContext);
        CompileFloatUtil.setFloatCompile(mContext);
        HideActionFloatUtil.setFloatHideAction(mContext);
        TimingHandleUtil.getInstance().startTime();
        // Installs the key and screen listeners; setListenPublic can install them again later.
        setListen();
        //亮屏灭屏监听
        new ScreenCommandListener().registerScreenBroadcastReceiver(mContext);
        //语音助手：开启时启动它的服务
        VoiceListenUtil.startVoice(mContext, false);
        //悬浮球：开启且有权限时显示
        SuspendBallUtil.setFloatBallIsOpen(mContext, false, isOK -> {
        });
        // Logcat capture starts only when the stored log setting is above zero.
        if (SaveConfig.getIsShowLog() > 0){
            //开启日志
            LogcatUtil.getInstance(mContext).start();
        }
        // Runs after all four helpers are initialised, since it writes through AutoBeanSqlUtil.
        AutoBeanSqlUtil.getInstance().createFirstAuto();

        // Logger, Bugly and the OCR SDK start one second later on the main looper, after the rest
        // of startInit has returned.
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            //开启全局日志工具
            Logger logger = Logger.getLogger(mContext.getClass());
            logger.setLevel(Level.ALL);
            logger.debug("Start LOG");

            Bugly.init(mContext, "YOUR_BUGLY_APP_ID", false);
            //初始化百度识别文字SDK
            initBaiDuORC();
        } , 1000l);


        SPUtils.saveBoolean(mContext , "have_video" , true);
        // Installed last, so a crash in an earlier step of startInit is not caught by this
        // handler.
        CrashHandler.getInstance().init(mContext);//异常捕捉

        test();
    }

    /**
     * 电池白名单
     */
    public void requestIgnoreBatteryOptimizations() {
            // Targets a vendor power-management screen by explicit component and passes this app's
            // package and label as extras. FLAG_ACTIVITY_NEW_TASK is needed when starting from the
            // application context. Where that component is absent, the ActivityNotFoundException
            // is only printed.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            intent.putExtra("package_name", "com.android.anzhu");
            intent.putExtra("package_label", "安助自动执行");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
    }


    private String getCurProcessName(Context context) {
        // Scans running processes for this pid; the last match wins, and a null process list
        // leaves the empty default.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        }
        return processName;
    }

    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight(){
        // Reads the default display's pixel size through the older Display getters.
        WindowManager wm =(WindowManager)mContext.getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();//获取屏幕高度
        mWidth=display.getWidth();//获取屏幕宽度
    }

    private void initBaiDuORC() {
       OCRSDK.getInstance().init(mContext);
    }



    /**
     * Logs only on SUCCESS and hands every other status to BaseLoaderCallback's own handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                    LogUtil.d(TAG,  "OpenCV loaded successfully");
                    break;
                default:
                    super.onManagerConnected(status);
                    break;
            }
        }
    };

    private void initHuaWeiOCR() {
    }

    public void addActivity(Activity activity) {
        LogUtil.d(TAG, "addActivity: "+activity.getLocalClassName());
        // No duplicate check, so adding an activity twice makes exit call finish on it twice.
        activityList.add(activity);
    }

    public void removeActivity(Activity activity){
        try {
            // LinkedList.remove removes only the first occurrence and returns false, rather than
            // failing, when the activity is absent.
            activityList.remove(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void exit() {
        LogUtil.d(TAG,"exit: ");
        try {
            // Finishes every registered activity, stops the screen-recording SDK if track
            // recording is on, then ends the process with System.exit.
            for (Activity activity : activityList) {
                activity.finish();
            }
            if (FloatUtil.getTrackImg(getContext())){
                LogUtil.d(TAG , "录屏结束");
                TrackSDK.getInstance().destroy();
            }
            // Nothing after this line runs; an exception thrown earlier in the try skips it and is
            // only printed.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 9.0以上弹出提示框问题
     */
    private void closeAndroidPDialog() {
        try {
            // Makes the hidden PackageParser$Package(String) constructor accessible; a failure is
            // only printed.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sets mHiddenApiWarningShown on the current ActivityThread so the system treats its
            // hidden-API warning dialog as already shown; any failure in this block is ignored
            // without a trace.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    private void checkDataBaseVersion(){
        // A stored value of -1 means nothing was saved yet, so the current number is stored and no
        // migration runs. Example: stored 3 with Constants.DBaseSn 4 opens the encrypted database,
        // migrates the AutoBean and VariableBean tables, closes it and stores 4.
        int mSn = SPUtils.getIntData(getContext() ,"db_ver_sn" ,-1);
        LogUtil.d(TAG, "checkDataBaseVersion: 当前序列："+mSn+",新序列："+Constants.DBaseSn);
        if (mSn == -1){
            SPUtils.saveIntData(getContext() , "db_ver_sn" , Constants.DBaseSn);
        }else {
            if (Constants.DBaseSn != mSn){//安装数据库里面的序列号不一样
                // Closes any DAO opened earlier before a new helper opens the same database file.
                if (mAutoBeanDao != null) {
                    mAutoBeanDao.getDatabase().close();
                }
                DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(getContext(), Constants.DBPluginsName, null);
                mAutoBeanDao = new DaoMaster(devOpenHelper.getEncryptedWritableDb(Constants.DBpassword)).newSession().getAutoBeanDao();
                DatabaseUpgrade.getInstance().migrate(mAutoBeanDao.getDatabase(), AutoBeanDao.class , VariableBeanDao.class);//数据库迁移
                mAutoBeanDao.getDatabase().close();
                // Dropping the DAO after closing it leaves the SQL helpers in startInit to open
                // their own connections.
                mAutoBeanDao = null;
                SPUtils.saveIntData(getContext() , "db_ver_sn" , Constants.DBaseSn);//更新数据库的序列
            }
        }
    }

    /**
     * 解决安卓7.0 Provide内容URI引起的应用崩溃
     */
    private void reslovePorvideFile(){
        // StrictMode.setVmPolicy replaces the process-wide VM policy with the one built at this
        // point, which has no detections enabled.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean bean){//注销ID
        // The confirm button calls exit, which ends the process; cancel leaves the app running.
        LayoutDialogUtil.showSureDialog(getContext(), "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～",
                true, true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isYes) {
                        if (isYes) {
                            MyApp.getInstance().exit();
                        }
                    }
                } , true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyToastBean bean){
        ToastUtil.getInstance().onMessageEventBing(bean , getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitFloatBean bean){//悬浮框绑定
        switch (bean.getFloatType()){
            case action://点击事件悬浮框
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean bean){//修改悬浮框

        // Only the "actionView" window is resized; other names fall through with no effect.
        switch (bean.getViewName()){
            case "actionView"://修改点击事件悬浮框
                if (FloatWindow.get(bean.getViewName()) != null){
                    int mPoint = FloatUtil.getFloatPoint(getContext());
                    int mOrganWidth = 20;
                    int changeWidth = 30;
                    // Integer arithmetic maps a point of 0 to 100 onto 20 to 50 dp. Example: point
                    // 50 gives 20 + 1500 / 100 = 35 dp; point 33 gives 20 + 990 / 100 = 29 dp.
                    mOrganWidth += (changeWidth * mPoint / 100);
                    FloatWindow.get(bean.getViewName()).updateSize(DpUtil.dip2px(getContext() , mOrganWidth) , DpUtil.dip2px(getContext() , mOrganWidth));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> mList){
        // EventBus matches on the posted object's type hierarchy by default, so any List posted
        // reaches this method; it is dropped when no listener is set.
        if (LoopUtils.mOnAppListListener != null){
            LoopUtils.mOnAppListListener.result(mList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean bean) {
        StartAutoUtil.getInstance().onMessageEventBing(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoAutoBean mBean) {
        StartAutoUtil.getInstance().onMessageEvBing(mBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(OCRTypeBean bean) {
        // Maps the requested OCR source to picking from the gallery, taking a photo or capturing
        // the screen.
        switch (bean.getOCREnum()) {
            case photo://相册
                OCRUtils.chosePhoto();
                break;
            case camera://拍照
                OCRUtils.choseCamera();
                break;
            case cut://截屏
                OCRUtils.cutImg();
                break;
        }
    }

    /**
     * 显示极简模式切换列表
     */
    public void showQuickList(int mPluginID , AzListeners.AzAutoBeanSelectListen mListen){
        // Delegates with the application context, so the quick list is not tied to any activity.
        PlugQuickUtil.getInstance().showQuickList(mContext , mPluginID , mListen);
    }

    /**
     * 设置全局监听
     */
    public void setListenPublic(){
        setListen();
    }

    /**
     * 暂停和停止判断(针对连续点击)
     * @return 是否进行判断
     */
    public  boolean pauseStopSetting(KeyClickBean bean , long time , Boolean watchedKey){
        // With a watched key, this starts a fresh sequence at count 1 and the given time,
        // replacing any earlier one; otherwise keyClickValueBean is left as it was.
        if (watchedKey){
            keyClickValueBean = new KeyClickValueBean();
            keyClickValueBean.setKeyValue(bean.getKeyClickType().toString());
            keyClickValueBean.setClickNum(1);
            keyClickValueBean.setClickTime(time);
        }
        // A true result tells the key listener to return at once, skipping the ordinal handling.
        return StartPlugInUtils.pauseStopSettingCheck(bean.getKeyClickType().toString());
    }

    /**
     * 通用键盘监听
     */
    private void setListen() {
        // Each key event first goes through multi-click counting, and only events that are not
        // consumed there reach the ordinal switch further down.
        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyClickListener() {
            @Override
            public void onResult(KeyClickBean bean) {
                long time = new Date().getTime();
                boolean watchedKey = false;
                if (bean != null) {
                    // Only the five "_Action_Up" key types take part in multi-click counting.
                    switch (bean.getKeyClickType().toString()) {
                        case "Volume_Up_Action_Up":
                        case "Recent_Action_Up":
                        case "Home_Action_Up":
                        case "Back_Action_Up":
                        case "Volume_Down_Action_Up":
                            watchedKey = true;
                            break;
                    }
                    // The recording branch has no return, so while recording each event still
                    // reaches the ordinal switch below.
                    if (isTranscribe) {//是否正在录制
                        TranscribeUtil.userOnKeyDown(bean.getKeyClickType().toString());
                    } else {
                        if (keyClickValueBean != null && keyClickValueBean.getKeyValue().equals(bean.getKeyClickType().toString()) && watchedKey) {//进行在一次点击
                            // Example: Volume_Up_Action_Up at t, then again at t+200 gives 200 <=
                            // 300, so the count goes from 1 to 2 and the task runnable is
                            // scheduled.
                            if (time - keyClickValueBean.getClickTime() <= 300) {
                                keyClickValueBean.setClickNum(keyClickValueBean.getClickNum() + 1);
                                keyClickValueBean.setClickTime(time);
                                // Clearing the flag cancels a long-press check from an earlier
                                // press so that it cannot fire during a multi-click.
                                mKeyDownFLag = "";
                                handler.removeCallbacks(runnable);
                                // Rescheduling on each press means the runnable runs only once,
                                // 300 ms after the last press. A single press never posts it, so
                                // tasks run only for counts of 2 or more.
                                handler.postDelayed(runnable, 300);
                                return;
                            } else {//连续监听失败 进入暂停和停止判断
                                // A repeat that arrives too late starts a new sequence at count 1
                                // through pauseStopSetting.
                                if (pauseStopSetting(bean , time , watchedKey)){//需要暂停和停止判断
                                    return;
                                }
                            }
                        } else {//重新点击一次
                            if (pauseStopSetting(bean , time , watchedKey)){//需要暂停和停止判断
                                return;
                            }
                        }
                    }
                }
                if (bean != null) {
                    // 按按键类型的序号分别处理
                    switch (bean.getKeyClickType().ordinal()) {
                        // Volume down held for one second stops every run (cutDownVolumeLongPress).
                        case 1:
                            mKeyDownFLag = "cutDownVolumeLongPress";
                            startCheck();
                            break;
                        case 2:
                            // Casting the millisecond time to int keeps only its low 32 bits.
                            EventBus.getDefault().post(new ControkeyBean("cutDownVolumeClick", 1, (int) time));
                            // Clearing the flag cancels any long-press check still pending from an
                            // earlier press.
                            mKeyDownFLag = "";
                            break;
                        case 3:
                            mKeyDownFLag = "addVolumeLongPress";
                            startCheck();
                            break;
                        case 4:
                            EventBus.getDefault().post(new ControkeyBean("addVolumeClick", 1, (int) time));
                            mKeyDownFLag = "";
                            break;
                        case 5:
                            mKeyDownFLag = "homeKeyLongPress";
                            startCheck();
                            break;
                        case 8:
                            // After notifying the back-press listener, this case has no break and
                            // falls through to clear the flag along with cases 6 and 10.
                            if (AzAssistantServices.onKeyPressListen != null) {
                                AzAssistantServices.onKeyPressListen.onBackPress();
                            }
                        case 6:
                        case 10:
                            mKeyDownFLag = "";
                            break;
                        case 7:
                            mKeyDownFLag = "backKeyLongPress";
                            startCheck();
                            break;
                        case 9:
                            mKeyDownFLag = "recentKeyLongPress";
                            startCheck();
                            break;
                        case 11:
                            // Ordinals 11 to 13 post their long-press events at once, without the
                            // one-second check.
                            EventBus.getDefault().post(new ControkeyBean("backKeyLongPress", 1, (int) time));
                            break;
                        case 12:
                            EventBus.getDefault().post(new ControkeyBean("homeKeyLongPress", 1, (int) time));
                            break;
                        case 13:
                            EventBus.getDefault().post(new ControkeyBean("recentKeyLongPress", 1, (int) time));
                            break;
                    }
                }
            }
        });
        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.onScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType type) {
                // Stopping all tasks on screen off also requires the lock-stop setting to be
                // enabled.
                if (type == EvenSDK.ScreenType.Screen_Off) {
                    if (FloatUtil.getLockStop(MyApp.getContext())){
                        EventBus.getDefault().post(new DoAutoBean(104 , null));//停止所有
                    }
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs this object; the task runnable below
     * always runs there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long time = new Date().getTime();
            LogUtil.d(TAG, "run123: " + keyClickValueBean.getClickNum()  );
            // The lookup runs only if no press came within the last 350 ms. Example: last press at
            // t and the runnable running at t+305 gives 305 <= 350, so tasks are searched.
            if (keyClickValueBean != null && (time - keyClickValueBean.getClickTime() <= 350)) {//完成连续点击
                LogUtil.d(TAG, "run1234: " + keyClickValueBean.getKeyValue().toString());

                List<TaskBean> mList = new ArrayList<>();
                // Each watched key has its own query for tasks bound to that key and press count;
                // any other key name leaves the list empty.
                switch (keyClickValueBean.getKeyValue().toString()) {
                    case "Volume_Up_Action_Up":
                        mList = TaskBeanSqlUtil.getInstance().searchAllYup(keyClickValueBean.getClickNum());
                        break;
                    case "Recent_Action_Up":
                        mList = TaskBeanSqlUtil.getInstance().searchAllTaskKey(keyClickValueBean.getClickNum());
                        break;
                    case "Home_Action_Up":
                        mList = TaskBeanSqlUtil.getInstance().searchAllHomekey(keyClickValueBean.getClickNum());
                        break;
                    case "Back_Action_Up":
                        mList = TaskBeanSqlUtil.getInstance().searchAllReturnKey(keyClickValueBean.getClickNum());
                        break;
                    case "Volume_Down_Action_Up":
                        mList = TaskBeanSqlUtil.getInstance().searchAllYdown(keyClickValueBean.getClickNum());
                        break;
                }
                if (mList.size() > 0) {
                    // Only the first task whose AutoBean still exists is started with action 101;
                    // the count is reset and the method returns there.
                    for (TaskBean bean1 : mList) {
                        AutoBean mBean = AutoBeanSqlUtil.getInstance().searchByID(bean1.getAutoID());
                        if (mBean != null) {
                            EventBus.getDefault().post(new DoAutoBean(101, mBean));
                            StartAutoUtil.setStartMode(1);//设置启动模式
                            keyClickValueBean.setClickNum(0);
                            return;
                        }
                    }
                    // Every path ends with the count at 0, so the next press of any watched key
                    // must start a new sequence.
                    keyClickValueBean.setClickNum(0);
                } else {//无连续点击需求的任务
                    keyClickValueBean.setClickNum(0);
                }
            } else {
                keyClickValueBean.setClickNum(0);
            }
        }
    };

    /**
     * 开启监测
     */
    private void startCheck(){
        try {
            // Creating the handler here binds it to the looper of the thread that first calls
            // startCheck.
            if (mHandler == null){
                mHandler = new Handler();
            }
            if (checkRunnable != null){
                // Removing the earlier runnable means two quick long presses produce only one
                // event, for the later key.
                mHandler.removeCallbacks(checkRunnable);
            }
            checkRunnable = null;
            checkRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mKeyDownFLag)){
                        LogUtil.d(TAG, "startCheck: "+mKeyDownFLag);
                        long time = new Date().getTime();
                        EventBus.getDefault().post(new ControkeyBean(mKeyDownFLag , 0, (int) time));
                    }
                }
            };
            // After one second, the runnable posts a ControkeyBean with count 0 only if
            // mKeyDownFLag is still set. Any clearing case, or a multi-click repeat, in the
            // meantime cancels it.
            mHandler.postDelayed(checkRunnable , 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 按键被按下
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ControkeyBean mBean) {
        LogUtil.d(TAG, "onMessageEvent: "+mBean.getKeyValue());
        // Events arrive here from the delayed long-press check (count 0) and from direct posts
        // (count 1); the count is not read.
        switch (mBean.getKeyValue()) {
            case "cutDownVolumeLongPress":
                LogUtil.d("test" , "是从这过去的吗");
                // Action 104 with no AutoBean is the same stop-all request sent when the screen
                // turns off.
                EventBus.getDefault().post(new DoAutoBean(104 , null));//停止所有
                break;
            case "cutDownVolumeClick":
                // Volume-down clicks confirm a waiting dialog only while a listener is registered.
                if (onDialogShowClickListener != null) {
                    ClickActionUtils.onlyVibrate(getContext());
                    onDialogShowClickListener.result(true);
                }
                break;
            case "addVolumeClick":
                break;
            case "addVolumeLongPress":
                break;
            case "homeKeyLongPress":
                // Home, recents and back long presses map to the service's key constants.
                longPress(AzAssistantServices.LISTEN_KEY_HOME);
                break;
            case "recentKeyLongPress":
                longPress(AzAssistantServices.LISTEN_KEY_RECENT);
                break;
            case "backKeyLongPress":
                longPress(AzAssistantServices.LISTEN_KEY_BACK);
                break;
        }
    }

    /** A long press of home, back or recents wakes the voice assistant in its press mode. */
    private void longPress(int keyCode) {
        // Ignored when the service has not set its long-press listener.
        if (AzAssistantServices.longPressListen != null) {
            AzAssistantServices.longPressListen.onLongPress(keyCode);
        }
    }

    private void LoadOpenCV(){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMotionEvent(MotionEvent mBean){
    }

    public void test() {

    }
}
