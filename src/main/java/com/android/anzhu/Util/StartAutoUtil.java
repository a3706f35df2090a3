/*
 * Starts, pauses, resumes, stops and closes plug-in automation runs, each shown by its own
 * AddExecuteFloat control window kept in executeFloatMap under the plug-in's auto ID. Requests
 * arrive as TopClickTypeBean clicks through onMessageEventBing or as typed DoAutoBean messages
 * through onMessageEvBing. New starts go through checkAndStartAuto, which applies the plug-in's
 * use-count, day and ad limits before calling startAuto. startAuto merges earlier actions, checks
 * permissions, closes the oldest run once the shown-run cap is reached and counts the use in the
 * database. Then, on the main thread, it builds the masking and control windows and starts the run
 * thread. executeFloatIdMap links each start time to its auto ID so the oldest run can be found;
 * both maps are shared singleton state, and delRunExecuteFloat and exitAutoAll keep them in step.
 */
package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.run.AddExecuteFloat;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.google.gson.Gson;
import com.yhao.floatwindow.ChangViewBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PointNoXYView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class StartAutoUtil {
    private static final String TAG = "StartAutoUtil";
    /**
     * Single shared instance, made on the first getInstance call under the class lock so
     * concurrent first calls get the same object.
     */
    private static StartAutoUtil instance = null;
    /**
     * Application context captured when the class loads; windows, preferences and notifications
     * use it, so no Activity is held here.
     */
    private static Context mContext = MyApp.getContext();
    public static View mPauseInflate;
    public static View mPauseMasking;
    /**
     * The plug-in of the latest started run (read by the single-run SetPlugExecuteUIUtil).
     */
    public static AutoBean mAutoBeanNow;
    /**
     * Mode handed to every new control window in setFloatViewPause; autoDoneCheck sets it back to
     * 0 after a run completes.
     */
    private static int start_mode = 0;
    private String doAutoBeanJson;
    private DoAutoBean doAutoBean;
    public static int mWidth;
    public static int mHeight;
    public List<Activity> activityList = new LinkedList<Activity>();
    public static Context getContext(){
        return mContext;
    }
    public static StartAutoUtil getInstance() {
        synchronized (StartAutoUtil.class) {
            if (instance == null) {
                instance = new StartAutoUtil();
            }
        }
        return instance;
    }
    /**
     * One control window per auto ID; putting a second window for the same ID replaces the first
     * in the map.
     */
    public Map<String, AddExecuteFloat> executeFloatMap = new HashMap<>();
    /**
     * Start time in system-time units mapped to the auto ID started then; the smallest key marks
     * the oldest run, which startAuto closes when the cap is reached.
     */
    public Map<Long, String> executeFloatIdMap = new HashMap<>();
    /**
     * Icon size in pixels grows linearly with the saved float-point setting: 20 dp plus 30 percent
     * of it, with integer division. For example a setting of 50 gives 20 + 1500/100 = 35 dp, 0
     * gives 20 dp and 100 gives 50 dp.
     */
    private int getFloatPointWidth(){
        int floatPoint = FloatUtil.getFloatPoint(getContext()) ;

        return DpUtil.dip2px(getContext(), 20 + (30* floatPoint)/100);
    }
    /**
     * 设置悬浮遮罩弹窗
     */
    public void setFloatViewMasking() {
        // Any earlier masking window is destroyed first, so repeated starts leave only one window
        // under this tag.
        FloatWindow.destroy("floatViewMasking");

        mPauseMasking = View.inflate(getContext(), R.layout.layout_float_masking, null);

        FloatWindow
                .with(mContext)
                .setView(mPauseMasking)
                .setTag("floatViewMasking")
                .setMoveType(1)
                .setWidth(1, 1.1f)                               //设置控件宽高
                .setHeight(1, 1.1f)
                .setX(0)                                   //设置控件初始位置
                .setY(0)                                   //设置控件初始位置
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN)
                .setDesktopShow(true)                        //桌面显示
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
        // The point view inside the masking layout is hidden, leaving only the mask itself.
        PointNoXYView pointViewAnZhu = (PointNoXYView) mPauseMasking.findViewById(R.id.IdPointviewAnZhu);
        pointViewAnZhu.setVisibility(View.GONE);
    }
    /**
     * Returns null when no window is registered for the ID; callers check for that before each
     * use.
     */
    public AddExecuteFloat getRunExecuteFloat(String autoID){
        if(executeFloatMap != null){
            return executeFloatMap.get(autoID);
        }
        return null;
    }
    /**
     * Returns a new list, so callers can iterate it while windows are added to or removed from the
     * map.
     */
    public List<AddExecuteFloat> getAllRunExecuteFloat(){
        List<AddExecuteFloat> dataList = new ArrayList<>();
        for(String auto_id:executeFloatMap.keySet()){
            dataList.add(executeFloatMap.get(auto_id));
        }
        return dataList;
    }
    /**
     * Nothing happens unless the ID has a window. The time-map entry is found by its value; 0
     * stands for no match, and if several start times point at the ID, only the last one iterated
     * is removed.
     */
    public void delRunExecuteFloat(DoAutoBean doAutoBean){
        if(executeFloatMap.containsKey(doAutoBean.getAutoBean().getAutoID())){
            executeFloatMap.remove(doAutoBean.getAutoBean().getAutoID());
            long for_key = 0;
            for(Map.Entry entry : executeFloatIdMap.entrySet()){
                if(Objects.equals(entry.getValue(), doAutoBean.getAutoBean().getAutoID())){
                    for_key = (long)entry.getKey();
                }
            }
            if(for_key != 0){
                executeFloatIdMap.remove(for_key);
            }
        }

    }
    /**
     * 设置暂停弹窗
     */
    public AddExecuteFloat setFloatViewPause(DoAutoBean doAutoBean, boolean isShowToPlugExecuteComplette, boolean isVoice) {
        LogUtil.d(TAG, "setFloatViewPause: 1");
        // Recorded as the latest started plug-in before its window is built.
        mAutoBeanNow = doAutoBean.getAutoBean();
        AddExecuteFloat addExecuteFloat = new AddExecuteFloat();
        addExecuteFloat.setFloatViewPause(mContext, doAutoBean, isShowToPlugExecuteComplette,start_mode,isVoice);
        // Registered under the auto ID and the current time; startAutoReal and the event handlers
        // find the window by this ID, so it has to be here before the run thread is started.
        executeFloatMap.put(doAutoBean.getAutoBean().getAutoID(), addExecuteFloat);
        executeFloatIdMap.put(TimeUtils.getSystemTime(),doAutoBean.getAutoBean().getAutoID());
        return addExecuteFloat;
    }

    /**
     * Both refresh loops call into every registered window; nothing happens when the map is empty.
     */
    public void updateUIAll(){
        if(executeFloatMap != null && executeFloatMap.size() > 0){
            for (String key : executeFloatMap.keySet()) {
                executeFloatMap.get(key).updateUI(0);
            }
        }
    }

    public void updateLogFloat(){
        if(executeFloatMap != null && executeFloatMap.size() > 0){
            for (String key : executeFloatMap.keySet()) {
                executeFloatMap.get(key).updateLog();
            }
        }
    }
    public static void setStartMode(int start_mode) {
        StartAutoUtil.start_mode = start_mode;
    }
    /**
     * Finishing sequence for a run: send 3 to its chronometer control, turn toast notices back on,
     * switch its notification to the stop state and mark the window completed. Each window step
     * runs only if a window is registered for the ID; the start mode is reset to 0 in every case.
     */
    public void autoDoneCheck(AutoBean autoBean ) {
        LogUtil.d(TAG,"autoDoneCheck");
        if(getRunExecuteFloat(autoBean.getAutoID())!=null){
            getRunExecuteFloat(autoBean.getAutoID()).ChronometerControl(3);
        }
        Constants.id_toast_notify = true;
        if(getRunExecuteFloat(autoBean.getAutoID())!=null){
            new NoticeDisposeUtil().notificationMyShowUpdate(getContext(), autoBean, "id_stop");
        }
        LogUtil.d(TAG,"stopAuto_autoDoneCheck");
        if(getRunExecuteFloat(autoBean.getAutoID())!=null){
            getRunExecuteFloat(autoBean.getAutoID()).executionIsCompleted();
        }
        StartAutoUtil.setStartMode(0);
    }
    public void startAuto(DoAutoBean doAutoBean, boolean isShowToPlugExecuteComplette, boolean isVoice) {
        Log.e(TAG, "startAuto: 开始执行的总入口？？？？？？？");
        // A DoAutoBean without an AutoBean is rejected before anything changes.
        if (doAutoBean.getAutoBean() == null) {
            Log.e(TAG, "startAuto: 指定执行的DoAutoBean不包含AutoBean内容！");
            return;
        }
        LogUtil.d(TAG, "startAuto:" + doAutoBean.getAutoBean().getAutoName()+"-------auto_id:"+doAutoBean.getAutoBean().getAutoID());
        LogUtil.d(TAG,"startAuto-"+StartAutoHelper.getInstance().hasOldAutoBean(doAutoBean));
        LogUtil.d(TAG,"startAuto1-"+doAutoBean.getAutoBean().getActionList().size());
        // If the helper keeps an earlier bean with this ID, its action list replaces the new
        // bean's, so the run uses the stored actions.
        if(StartAutoHelper.getInstance().hasOldAutoBean(doAutoBean)){
            DoAutoBean oldDoAutoBean = StartAutoHelper.getInstance().getOldAutoBean(doAutoBean.getAutoBean().getAutoID());
            doAutoBean.getAutoBean().setActionList(oldDoAutoBean.getAutoBean().getActionList());
        }
        LogUtil.d(TAG,"startAuto2-"+doAutoBean.getAutoBean().getActionList().size());
        // A tracked run is not started twice. If the SDK no longer reports it running, it goes to
        // resumeAuto through a RESUME click built from this bean; either way the method returns
        // here.
        if (StartAutoHelper.getInstance().hasDoAutoBean(doAutoBean)) {
            Log.e(TAG, "startAuto: 指定执行的DoAutoBean已在执行中...");
            if (!SDK.isRunning(doAutoBean.getAutoBean())) {
                TopClickTypeBean topClickTypeBean = new TopClickTypeBean(TopClickType.RESUME, "");
                topClickTypeBean.setMsg("恢复执行");
                topClickTypeBean.setAutoID(doAutoBean.getAutoBean().getAutoID());
                topClickTypeBean.setDoAutoBeanJson(new Gson().toJson(doAutoBean));
                resumeAuto(topClickTypeBean);
            }

            return;
        }
        // This SDK check is only logged; the start continues.
        if (SDK.isRunning(doAutoBean.getAutoBean())) {
            Log.e(TAG, "startAuto: 指定执行的DoAutoBean已在执行中，同一个插件只能同时运行一个实例[SDK检测]...");
        }
        // Without the required permissions the start ends here; a request that came with dataJson
        // is answered with result code 1 and the permission text with its line breaks removed.
        if (!PermissionCheckUtil.getInstance().checkAutoPermission(MyApp.getContext(), true, doAutoBean.getAutoBean())) {
            if (doAutoBean.getDataJson() != null && PermissionCheckUtil.upCheckPermissionText!=null) {
                FriendHandleUtil.ourInstance.startPluginReturnResult(doAutoBean.getDataJson(), 1,"好友未开启权限："+PermissionCheckUtil.upCheckPermissionText.replace("\n",""),new HashMap<>());
            }
            return;
        }
        ListenScreenRotateUtil.getInstance().listenScreenRotate();
        LogUtil.d(TAG, "executeFloatMap:"+(executeFloatMap ==null)+"------calculateShowFloatNum():"+calculateShowFloatNum()+"-------SaveConfig.getPlugMaxExecuteNumber():"+SaveConfig.getPlugMaxExecuteNumber() );
        // Cap on concurrent shown runs: when the shown windows already reach the saved maximum,
        // the run with the smallest start time is closed before this one is added. Example: keys
        // 300, 100 and 200 give min_num 100, and that window is closed.
        if(executeFloatMap != null){
            if(calculateShowFloatNum() >= SaveConfig.getPlugMaxExecuteNumber()){
                // 0 means no key seen yet; the first key is taken, then any smaller key replaces
                // it.
                long min_num = 0 ;
                for(Long key:executeFloatIdMap.keySet()){
                    if(min_num!=0){
                        if(key >= min_num){
                            continue;
                        }else{
                            min_num = key;
                        }
                    }else{
                        min_num = key;
                    }
                }
                LogUtil.d(TAG, "min_num:"+min_num+"----------executeFloatMap.get(executeFloatIdMap.get(min_num)):"+(executeFloatMap.get(executeFloatIdMap.get(min_num)) == null)+"------executeFloatIdMap.get(min_num):"+executeFloatIdMap.get(min_num) );
                LogUtil.d(TAG, "executeFloatIdMap:"+new Gson().toJson(executeFloatMap.keySet()));
                // The oldest run is closed only if its window is still registered; its time entry
                // is then dropped so it is not chosen again.
                if(min_num!=0 && executeFloatMap.get(executeFloatIdMap.get(min_num)) != null ){
                    LogUtil.d(TAG, "删除之前的之心插件");
                    executeFloatMap.get(executeFloatIdMap.get(min_num)).closeExecute();
                    executeFloatIdMap.remove(min_num);
                }
            }
        }

        Log.e(TAG, "startAuto: 权限检测结束");
        // A started run counts as one use (doNum) and sets the last-run time (endTime).
        updateAutoBean(doAutoBean);
        // Requests carrying dataJson are answered with result code 2; the JSON is cleared on the
        // bean first, so the bean handed to the run no longer carries it.
        if (doAutoBean.getDataJson() != null) {
            JSONObject dataJson = doAutoBean.getDataJson();
            doAutoBean.setDataJson(null);
            FriendHandleUtil.ourInstance.startPluginReturnResult(dataJson, 2,"已正常执行",new HashMap<>());
        }



        // Windows are views and must be created on the main thread, so the rest runs there. The
        // order matters: startAutoReal looks up the window that setFloatViewPause registers.
        new Handler(Looper.getMainLooper()).post(() -> {
            StartAutoHelper.getInstance().setDoAutoBean(doAutoBean);
            Log.e(TAG, "startAuto: 执行");
            setFloatViewMasking();
            setFloatViewPause(doAutoBean,isShowToPlugExecuteComplette,isVoice);
            startAutoReal(doAutoBean);

            // A saved per-plug-in flag stops the run right after it starts and is then cleared, so
            // it applies to one start only.
            if (SPUtils.getBoolean(mContext, "kztdq_" + doAutoBean.getAutoBean().getAutoID(), false)) {
                TopClickTypeBean topClickTypeBean = new TopClickTypeBean(TopClickType.RESUME, "");
                topClickTypeBean.setAutoID(doAutoBean.getAutoBean().getAutoID());
                topClickTypeBean.setDoAutoBeanJson(new Gson().toJson(doAutoBean));
                stopAuto(topClickTypeBean);
                SPUtils.saveBoolean(mContext, "kztdq_" + doAutoBean.getAutoBean().getAutoID(), false);
            }
        });
    }

    /**
     * Counts only windows whose executeIsShowFloat is true; runs without a shown window don't
     * count toward the cap.
     */
    private int calculateShowFloatNum(){
        int len = 0;
        if(executeFloatMap  != null){
            for(String key:executeFloatMap.keySet()){
                if(executeFloatMap.get(key).executeIsShowFloat == true){
                    len++;
                }
            }
        }
        return len;
    }
    /**
     * Reports through the listener whether the plug-in may start. No share config means success at
     * once; otherwise the count, day and ad rules are checked in turn, and the first one that
     * fails ends the check with onError.
     */
    public void checkAutoBeanState(DoAutoBean doAutoBean, CheckAutoBeanStateListen listen) {
        ShareUpConfigBean shareUpConfigBean = doAutoBean.getAutoBean().getShareUpConfigBean();
        Log.d(TAG, "checkAutoBeanState: " + new Gson().toJson(shareUpConfigBean));
        if (shareUpConfigBean != null) {
            if (shareUpConfigBean.getLimitNum() > 0) {
                int doNum = doAutoBean.getAutoBean().getDoNum();
                Log.d(TAG, "checkAutoBeanState1: " + doNum);
                // Counts the start about to happen: with a limit of 5, doNum 4 passes (5 > 5 is
                // false) and doNum 5 fails.
                if ((doNum + 1) > shareUpConfigBean.getLimitNum()) {
                    listen.onError("此插件使用次数已到上限，无法启动！");
                    return;
                }
            }
            if (shareUpConfigBean.getLimitTime() > 0) {
                Long downTime = doAutoBean.getAutoBean().getDownTime();
                // Whole days since downTime, by integer division of milliseconds by 86,400,000.
                // With a limit of 7, 7 days and 23 hours gives 7 and passes; 8 days fails.
                Long date = (System.currentTimeMillis() - downTime) / (1000 * 60 * 60 * 24);
                if (date > shareUpConfigBean.getLimitTime()) {
                    listen.onError("此插件使用时间已到期，无法启动！");
                    return;
                }
            }
            // The ad rule applies only when the flag is the string "true" and an Activity is set
            // to show the video.
            if (shareUpConfigBean.getIsAdvTodayFirst() != null && shareUpConfigBean.getIsAdvTodayFirst().equals("true") && Constants.AutoDoActivity != null) {
                // A missing end time is treated as 0 so it can be parsed; a plug-in never run then
                // counts as not yet run today.
                if(doAutoBean.getAutoBean().getEndTime() == null){
                    doAutoBean.getAutoBean().setEndTime("0");
                }
                Long endTime = Long.valueOf(doAutoBean.getAutoBean().getEndTime());
                String nowToday = TimeUtils.getAlarmTimeDay();
                // If the last run fell on another day than today, a rewarded video is requested
                // first; a plug-in already run today skips it.
                if (doAutoBean.getAutoBean().getEndTime() == null || !TimeUtils.getAlarmTimeDayTwo(Long.valueOf(endTime)).equals(nowToday)) {
                    String mAdDownSource = "download";
                    AdvRequestAdminUtil.getInstance(mContext, Constants.AutoDoActivity).getVideoData( mAdDownSource, true, 0, new AdvRequestAdminUtil.VideoCallback() {
                        @Override
                        public void addAward() {

                        }

                        @Override
                        public void lookVideoShow(int min_show_time) {

                        }

                        @Override
                        public void lookVideoPageDismiss() {

                        }

                        // Only a verified reward or an exhausted video count lets the start
                        // proceed; the other callbacks leave the listener uncalled.
                        @Override
                        public void lookVideoRewardVerify() {
                            listen.onSuccess();
                        }

                        @Override
                        public void lookVideoOutNum() {
                            listen.onSuccess();
                        }

                        @Override
                        public void onRendered(View adView) {

                        }
                    });
                } else {
                    listen.onSuccess();
                }

            } else {
                listen.onSuccess();
            }
        } else {
            Log.d(TAG, "checkAutoBeanState: success");
            listen.onSuccess();
        }

    }

    /**
     * Result of checkAutoBeanState: onSuccess lets the caller start, and onError carries the
     * message to show.
     */
    public interface CheckAutoBeanStateListen {
        void onSuccess();

        void onError(String msg);
    }

    /**
     * 开始执行自动化
     */
    private void startAutoReal(DoAutoBean doAutoBean) {
        // Toast notices follow the saved setting, on by default; autoDoneCheck turns them on again
        // when the run ends.
        Constants.id_toast_notify = SPUtils.getBoolean(mContext,"id_toast_notify_run",true);
        // The plug-in action layer is initialised and woken before the run thread starts.
        PluginAction.getInstance().init(mContext);
        PluginNormal.getInstance().wakeUp(getContext());
        // The window registered in setFloatViewPause starts the run thread and takes UI state 2;
        // its chronometer control is then sent 3 and then 1.
        if(getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()) !=null){
            getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()).startThread();
            getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()).updateUI(2);
            getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()).ChronometerControl(3);
            getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()).ChronometerControl(1);
        }
        // The notification is switched to its pause control.
        new NoticeDisposeUtil().notificationMyShowUpdate(getContext(), doAutoBean.getAutoBean(), "id_pause");
    }

    /**
     * Counts one use, stamps the end time with the current system time and saves the bean;
     * checkAutoBeanState reads doNum and endTime on later starts.
     */
    public void updateAutoBean(DoAutoBean doAutoBean) {
        doAutoBean.getAutoBean().setDoNum(doAutoBean.getAutoBean().getDoNum() + 1);
        doAutoBean.getAutoBean().setEndTime(String.valueOf(TimeUtils.getSystemTime()));
        AutoBeanSqlUtil.getInstance().add(doAutoBean.getAutoBean());
    }
    /**
     * Same counting and saving for a bare AutoBean.
     */
    public void updateAutoBeanT(AutoBean autoBean) {
        autoBean.setDoNum(autoBean.getDoNum() + 1);
        autoBean.setEndTime(String.valueOf(TimeUtils.getSystemTime()));
        AutoBeanSqlUtil.getInstance().add(autoBean);
    }


    /**
     * 恢复执行
     */
    private void resumeAuto(TopClickTypeBean msgBean) {
        // The bean is rebuilt from the click's JSON, so that JSON must hold a DoAutoBean with its
        // AutoBean.
        DoAutoBean doAutoBean = new Gson().fromJson(msgBean.getDoAutoBeanJson(), DoAutoBean.class);
        if (!PermissionCheckUtil.getInstance().checkAutoPermission(MyApp.getContext(), true, doAutoBean.getAutoBean())) {
            return;
        }
        //恢复时，判断是否有其他正在运行

        if (SDK.isRunning(doAutoBean.getAutoBean())) {
            ToastUtil.warning("同时只能执行一个插件实例");
            return;
        }
        // Clears the SDK-wide pause flag that pauseAuto sets.
        SDK.pause = false;
        AddExecuteFloat executeFloat = getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID());
        if (executeFloat != null && (executeFloat.mAutoThread == null || !executeFloat.mAutoThread.isAlive())) {
            // The run has ended: its bar starts a new run, within the limits and counted like one from the list.
            checkAndStartAuto(doAutoBean, executeFloat.isShowToPlugExecuteComplette, executeFloat.isVoice);
            return;
        }
        // A live thread is resumed in place: the window's UI updates first, then its thread
        // resumes. A SHOW event with the plug-in name is posted while the helper still tracks the
        // run.
        if(getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()) !=null){

            getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()).resumeClickUiUpdate(msgBean);
            getRunExecuteFloat(doAutoBean.getAutoBean().getAutoID()).resumeThread(doAutoBean);
            if (StartAutoHelper.getInstance().getDoAutoBean(doAutoBean.getAutoBean().getAutoID()) != null) {
                //构建TopClickTypeBean
                TopClickTypeBean topClickTypeBean1 = new TopClickTypeBean(TopClickType.SHOW, "恢复执行：" + doAutoBean.getAutoBean().getAutoName());
                topClickTypeBean1.setDoAutoBeanJson(msgBean.getDoAutoBeanJson());
                topClickTypeBean1.setAutoID(doAutoBean.getAutoBean().getAutoID());
                EventBus.getDefault().post(topClickTypeBean1);
            }

        }

    }

    /**
     * 暂停自动化
     */
    private void pauseAuto(TopClickTypeBean msgBean) {
        // The SDK-wide pause flag is set before any thread is paused.
        SDK.pause = true;
        LogUtil.d(TAG, "暂停自动化");
        // With an auto ID, only that run's window pauses its thread; without one, every registered
        // window's thread gets its pause field set directly.
        if(msgBean.getAutoID() != null){
            if(getRunExecuteFloat(msgBean.getAutoID()) != null){
                getRunExecuteFloat(msgBean.getAutoID()).pauseThread();
            }
        }else{
            for(String auto_id:executeFloatMap.keySet()){
                executeFloatMap.get(auto_id).mAutoThread.pause = true;
            }
        }
        // The click must carry the DoAutoBean JSON, since the name in it builds the SHOW event
        // posted next.
        DoAutoBean doAutoBean = new Gson().fromJson(msgBean.getDoAutoBeanJson(), DoAutoBean.class);
        TopClickTypeBean topClickTypeBean = new TopClickTypeBean(TopClickType.SHOW, "暂停中：" + doAutoBean.getAutoBean().getAutoName());
        topClickTypeBean.setAutoID(msgBean.getAutoID());
        topClickTypeBean.setDoAutoBeanJson(msgBean.getDoAutoBeanJson());
        EventBus.getDefault().post(topClickTypeBean);
    }

    /**
     * 停止自动化
     */
    private void stopAuto(TopClickTypeBean msgBean) {
        LogUtil.d(TAG, "停止自动化");
        // Stopping is left to the window; an unknown ID does nothing.
        if(getRunExecuteFloat(msgBean.getAutoID())!=null){
            getRunExecuteFloat(msgBean.getAutoID()).stopExecute();
        }

    }


    /**
     * Passes null, so no window is closed and only the helper is asked to clear with null.
     */
    public void exitAuto() {
        exitAuto(null);
    }

    /**
     * Closes the window for the ID if one is registered; the helper is cleared for the ID even
     * when no window exists.
     */
    public void exitAuto(String auto_id) {
        LogUtil.d(TAG,"exitAuto:"+auto_id);
        if(auto_id != null){
            LogUtil.d(TAG,"exitAuto22222222:"+auto_id);
            if(getRunExecuteFloat(auto_id) != null){
                LogUtil.d(TAG,"exitAuto333333333:"+auto_id);
                getRunExecuteFloat(auto_id).closeExecute();
            }
        }

        StartAutoHelper.getInstance().clearDoAutoBean(auto_id);
    }

    /**
     * Keys are copied first so that changes to the map during the window calls don't break the
     * loop. Each window's thread stops and its UI exits, then the mask is hidden and both maps are
     * emptied. The helper is cleared with null even when no window was registered.
     */
    public void exitAutoAll() {
        if(executeFloatMap != null && executeFloatMap.size() > 0){
            List<String> list = new ArrayList<>();
            for (String key : executeFloatMap.keySet()) {
                list.add(key);
            }
            for (String autoID : list) {
                if(executeFloatMap.get(autoID) != null){
                    executeFloatMap.get(autoID).stopThread();
                    executeFloatMap.get(autoID).exitClickUiUpdate();
                }
            }
            FloatManager.hide(InitFloatBean.FloatType.masking);
            executeFloatMap.clear();
            executeFloatIdMap.clear();
        }

        StartAutoHelper.getInstance().clearDoAutoBean(null);
    }

    /**
     * Runs on the main thread through EventBus. Only "actionView" is handled: if that window
     * exists, it is resized to a square of getFloatPointWidth pixels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean changViewBean) {

        switch (changViewBean.getViewName()) {
            case "actionView":

                if (FloatWindow.get("actionView") != null) {

                    FloatWindow.get("actionView").updateSize(getFloatPointWidth(), getFloatPointWidth());
                }
                break;
        }
    }


    /**
     * An app list arriving on the event bus is passed on the main thread to the listener set on
     * LoopUtils, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> msg) {
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(msg);
        }
    }

    /**
     * 事件总线
     */
    public void onMessageEventBing(TopClickTypeBean msgBean) {
        // Dispatches a control click by its type; each case works on the run named by the click's
        // auto ID.
        switch (msgBean.getTopClickType()) {
            case PAUSE:
                String autoID = msgBean.getAutoID();
                // A pause is ignored unless the SDK reports this ID running and a window exists;
                // the window's UI changes before the thread is paused.
                if (!SDK.isRunning(autoID) || getRunExecuteFloat(autoID) == null) {
                    break;
                }

                getRunExecuteFloat(autoID).pauseClickUiUpdate(msgBean);

                pauseAuto(msgBean);

                break;
            case RESUME:
                resumeAuto(msgBean);
                break;
            case SHOW:
                // SHOW only updates the window's UI, and only if a window is registered.
                if (getRunExecuteFloat(msgBean.getAutoID()) != null) {
                    getRunExecuteFloat(msgBean.getAutoID()).showClickUiUpdate(msgBean);
                }
                break;
            case STOP:
                stopAuto(msgBean);
                break;
            case EXIT:
                exitAuto(msgBean.getAutoID());
                break;
        }
    }

    /**
     * 事件总线
     */
    public void onMessageEvBing(DoAutoBean doAutoBean) {
        int type = doAutoBean.getType();
        AutoBean autoBean = doAutoBean.getAutoBean();
        // 101 starts with the completion display, 102 starts with voice (both after the limit
        // check), 104 stops every run, and 105 runs the completion check. Other types are ignored.
        if (type == 101) {
            checkAndStartAuto(doAutoBean,true,false);
        } else if (type == 102) {
            LogUtil.d(TAG,"onMessageEv: " + autoBean);
            checkAndStartAuto(doAutoBean,false,true);
            LogUtil.d(TAG,"语音助手插件开始执行喽！");
        } else if (type == 104) {
            exitAutoAll();
            LogUtil.d(TAG,"这是暂停还是停止喽！");
        } else if (type == 105) {
            autoDoneCheck(autoBean);
            LogUtil.d(TAG,"onMessageEvBing结束执行！type:"+type);
        }
    }
    public static boolean	voiceCallback = false;

    /**
     * A new run starts only within the plug-in's limits (checkAutoBeanState); a run already
     * tracked goes straight to startAuto, which resumes it.
     */
    private void checkAndStartAuto(DoAutoBean doAutoBean, boolean isShowToPlugExecuteComplette, boolean isVoice) {
        // A bean without an AutoBean also goes straight through, and startAuto rejects it.
        if (doAutoBean.getAutoBean() == null || StartAutoHelper.getInstance().hasDoAutoBean(doAutoBean)) {
            startAuto(doAutoBean, isShowToPlugExecuteComplette, isVoice);
            return;
        }
        checkAutoBeanState(doAutoBean, new CheckAutoBeanStateListen() {
            @Override
            public void onSuccess() {
                startAuto(doAutoBean, isShowToPlugExecuteComplette, isVoice);
            }

            @Override
            public void onError(String msg) {
                LogUtil.d(TAG, "checkAutoBeanState:" + msg);
                ToastUtil.warning(msg);
            }
        });
    }

}
