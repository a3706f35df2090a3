package com.android.anzhu.Thread;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.StartPlusConfig;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.ExecutePauseBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Bean.Variable.EnterWhileVariable;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SetPlugExecuteTrackUIUtil;
import com.android.anzhu.Util.run.ConditionRunModule;
import com.android.anzhu.Util.run.NetRequestRunModule;
import com.android.anzhu.Util.run.RecognitionPicRunModule;
import com.android.anzhu.Util.run.SwipeRunModule;
import com.android.anzhu.Util.run.TipsRunModule;
import com.android.anzhu.Util.run.ToolRunModule;
import com.android.anzhu.Util.run.VariableRunModule;
import com.android.anzhu.Util.run.ViewRunModule;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The step engine of one run: walks the plug-in's enabled steps repeatNum times (-1 = until
 * stopped), reports progress through TopClickTypeBean SHOW events and SDK.nowNum/allNum, waits
 * each step's delay, and posts DoAutoBean(105) when the run ends by itself. Logic steps are
 * interpreted by their position: an IF/ELSE/ENDIF or WHILE/ENDWHILE block is tied together by
 * relatedActionID (the IF's or WHILE's actionID).
 */
public class AutoThread extends Thread {
    private static final String TAG = "AutoThread";

    /** The round now running (1-based) of the latest run that advanced, shown as "n/repeatNum". */
    public static int startRepeatNum;
    /** Set by pauseThread/resumeThread; the run waits between steps while it (or SDK.pause) is set. */
    public volatile boolean pause;

    private volatile boolean stopped;
    private boolean exitRound;
    private int nowRepeat;
    private final DoAutoBean mDoAutoBean;
    private final AutoBean mAutoBean;
    private final String mDoAutoBeanJson;
    private final ExecutePauseBean mExecutePauseBean = new ExecutePauseBean();
    /** The enabled steps being walked, and all steps of their plug-in (an imported one while it runs). */
    private List<ActionBean> mSteps = new ArrayList<>();
    private List<ActionBean> mAllSteps;
    /** Plug-ins whose steps are being walked, so an import cycle does not recurse. */
    private final Set<String> mImporting = new HashSet<>();
    /** Loop state of each WHILE step by its actionID: the counter of a counted loop. */
    private final Map<String, Integer> mLoopCounters = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AutoThread(DoAutoBean doAutoBean) {
        super("AutoThread");
        mDoAutoBean = doAutoBean;
        mAutoBean = doAutoBean.getAutoBean();
        mDoAutoBeanJson = new Gson().toJson(doAutoBean);
        mAllSteps = mAutoBean.getActionList();
        mSteps = enabled(mAllSteps);
        mImporting.add(mAutoBean.getAutoID());
        mExecutePauseBean.setAllNum(mSteps.size());
        mExecutePauseBean.setAutoThread(this);
    }

    /** Ends the run at the next check; sleeps and waits are cut short. No completion event follows. */
    public void stopRun() {
        stopped = true;
        pause = false;
        interrupt();
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Step counter of this run (nowNum is the 0-based index of the running step). */
    public ExecutePauseBean getExecutePauseBean() {
        return mExecutePauseBean;
    }

    /** The round this run is in, 1-based. */
    public int getNowRepeat() {
        return nowRepeat;
    }

    @Override
    public void run() {
        SDK.isRunning = true;
        LogicRunDataHelper.clearRunData();
        int repeatNum = mAutoBean.getRepeatNum();
        LogUtil.d(TAG, "开始执行:" + mAutoBean.getAutoName() + " 步骤数:" + mSteps.size() + " 次数:" + repeatNum);
        try {
            for (int round = 1; repeatNum == -1 || round <= Math.max(repeatNum, 1); round++) {
                if (stopped) {
                    break;
                }
                nowRepeat = round;
                startRepeatNum = round;
                runRound();
                if (stopped) {
                    break;
                }
                // The pause between two rounds is imin..imax seconds.
                if (repeatNum == -1 || round < repeatNum) {
                    int gap = MathUtils.intRandom(Math.max(mAutoBean.getImin(), 0), Math.max(mAutoBean.getImax(), 0));
                    sleepChecked(gap * 1000L);
                }
            }
        } finally {
            SDK.isRunning = false;
            LogUtil.d(TAG, "执行结束:" + mAutoBean.getAutoName() + " stopped=" + stopped);
            if (!stopped) {
                EventBus.getDefault().post(new DoAutoBean(105, mAutoBean));
            }
        }
    }

    private static List<ActionBean> enabled(List<ActionBean> all) {
        List<ActionBean> steps = new ArrayList<>();
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.get(i).isEnable()) {
                steps.add(all.get(i));
            }
        }
        return steps;
    }

    private void runRound() {
        exitRound = false;
        mLoopCounters.clear();
        walk(true);
    }

    /** One pass over mSteps; logic steps move the position. top: the run's own steps (progress shown). */
    private void walk(boolean top) {
        int i = 0;
        while (i < mSteps.size() && !stopped && !exitRound) {
            waitWhilePaused();
            if (stopped) {
                return;
            }
            ActionBean step = mSteps.get(i);
            if (top) {
                mExecutePauseBean.setNowNum(i);
                SDK.nowNum = i;
                SDK.allNum = mSteps.size();
            }
            showStep(step.getActionName());
            DetailBean detail = parseDetail(step);
            int next = i + 1;
            try {
                next = runStep(i, step, detail);
            } catch (Exception e) {
                LogUtil.d(TAG, "步骤执行出错:" + step.getActionName() + " " + e);
            }
            if (stopped) {
                return;
            }
            sleepChecked(delayOf(step));
            i = next;
        }
    }

    /**
     * Runs one step and returns the index of the next one. Steps of the other groups hand on to
     * the runners in Util/run (tips, settings, apps, tools and files to ToolRunModule); a type no
     * runner handles is logged and passed over.
     */
    private int runStep(int index, ActionBean step, DetailBean detail) {
        ActionDataUtil.ActionEnum type;
        try {
            type = ActionDataUtil.ActionEnum.valueOf(step.getActionType());
        } catch (Exception e) {
            LogUtil.d(TAG, "未知的步骤类型:" + step.getActionType());
            return index + 1;
        }
        switch (type) {
            // ---- gestures ----
            case surfacePoints:
            case Click_one:
                clickPoints(detail);
                break;
            case surfaceRandomClick:
            case Click_rect_n_times:
                randomClick(detail);
                break;
            case surfaceSwipeOne:
            case Swipe_plus:
            case Swipe_drap:
                swipeOne(detail);
                break;
            case surfaceSwipeAny:
                swipe(detail.getSwipePointBeanList(), detail);
                break;
            case Swipe_curve:
                swipeCurve(detail);
                break;
            // ---- delays and run control ----
            case logicForRandomSleepTimer:
            case Action_random_time:
                sleepChecked(MathUtils.intRandom(detail.getSleepMinNum(), detail.getSleepMaxNum()) * 1000L);
                break;
            case Action_empty:
                break;
            case If_for:
                runPacked(detail);
                break;
            case logicForPauseJob:
                pauseSelf();
                break;
            case logicForExitNowJob:
                exitRound = true;
                break;
            case logicForExitJob:
            case Action_stop:
                stopped = true;
                EventBus.getDefault().post(new DoAutoBean(105, mAutoBean));
                break;
            // ---- logic blocks ----
            case logicForIf:
                return runIf(index, step, detail);
            case logicElse:
                // Reached only after the IF branch ran: skip the ELSE branch.
                return indexOfEnd(ActionDataUtil.ActionEnum.logicEndIf, step.getRelatedActionID(), index) + 1;
            case logicEndIf:
                break;
            case logicForWhile:
                return runWhile(index, step, detail);
            case logicEndWhile:
                // Back to the WHILE, which decides whether to go round again.
                return indexOfId(step.getRelatedActionID(), index + 1);
            case logicForImportPlugin:
                runImported(detail);
                break;
            case logicForGoLabel:
                String label = step.getRelatedActionID() != null ? step.getRelatedActionID() : detail.getGotoStackLab();
                int target = indexOfLabel(label);
                if (target < 0) {
                    LogUtil.d(TAG, "跳转步骤未找到:" + label);
                    return index + 1;
                }
                return target;
            // ---- global actions ----
            case Action_back:
                PluginAction.getInstance().performAction(Accessibility.ActionType.ActionBack);
                break;
            case Action_home:
                PluginAction.getInstance().performAction(Accessibility.ActionType.ActionHome);
                break;
            case Action_recent:
                PluginAction.getInstance().performAction(Accessibility.ActionType.ActionRecent);
                break;
            case Action_power:
                PluginAction.getInstance().performAction(Accessibility.ActionType.ActionLongPressPower);
                break;
            case App_open:
                PluginNormal.getInstance().openAPp(MyApp.getContext(), detail.getPackName(), true);
                break;
            // ---- runners in Util/run ----
            case alertDialogTips:
            case inputBoxTips:
            case radioBoxTips:
            case checkBoxTips:
                TipsRunModule.runStep(type, this, detail);
                break;
            case network_get:
            case network_post:
            case network_getIp:
            case network_IpToPath:
            case Tool_web:
                NetRequestRunModule.runStep(detail);
                break;
            case Tool_OCR_All:
            case Tool_Identifying_QRcode:
            case Tool_Screenshots_properties:
                RecognitionPicRunModule.runStep(type, detail);
                break;
            case surfaceView:
            case VIEW_CLICK_ID:
            case VIEW_WAIT_ID:
            case VIEW_WAIT_ACTIVITY:
            case VIEW_ALL:
            case getViewWords:
            case setViewWords:
            case Text_input_one:
            case surfaceWord:
            case Text_click:
            case surfaceColor:
            case surfaceImg:
            case Img_click:
                ViewRunModule.runStep(type, this, detail);
                break;
            case VariableChange:
            case VariableManage:
                VariableRunModule.runStep(detail);
                break;
            case voiceInstruct:
                VariableRunModule.replaceVoiceVariable(detail);
                break;
            case TextToPinYin:
                VariableRunModule.textToPinyin(detail);
                break;
            case AppIsRunning:
                VariableRunModule.runAppSetData(detail);
                break;
            case Tool_get_time:
                VariableRunModule.getTime(detail);
                break;
            case Tool_get_Device:
                VariableRunModule.getPhoneData(detail);
                break;
            default:
                if (ToolRunModule.runStep(type, this, detail)) {
                    break;
                }
                LogUtil.d(TAG, "该步骤类型暂不支持执行，已跳过:" + type.name() + "（" + step.getActionName() + "）");
                break;
        }
        return index + 1;
    }

    // ------------------------------------------------------------------ gestures

    /** Taps all the step's points together, repeat times, clickInterval ms apart. */
    private void clickPoints(DetailBean detail) {
        final List<PointBean> points = new ArrayList<>();
        if (detail.getClickPointBeanList() != null && !detail.getClickPointBeanList().isEmpty()) {
            for (ClickPointBean p : detail.getClickPointBeanList()) {
                if (p.getClickType() == ClickPointBean.ClickTypeByPoint) {
                    points.add(new PointBean(p.getClickX(), p.getClickY()));
                } else {
                    points.add(new PointBean(Math.round(p.getClickPercentX() * DpUtil.realScreenWidth() / 100f),
                            Math.round(p.getClickPercentY() * DpUtil.realScreenHeight() / 100f)));
                }
            }
        } else {
            // Old single-point steps keep their point in pointX0/pointY0.
            points.add(new PointBean(detail.getPointX0(), detail.getPointY0()));
        }
        final int press = pressTime(detail);
        int times = Math.max(detail.getRepeat(), 1);
        for (int n = 0; n < times && !stopped; n++) {
            if (n > 0) {
                sleepChecked(Math.max(detail.getClickInterval(), 0));
                waitWhilePaused();
            }
            tap(points, press);
        }
    }

    /** Taps repeat times at random points inside the step's rect. */
    private void randomClick(DetailBean detail) {
        Rect rect = detail.getRect();
        if (rect == null) {
            rect = new Rect(0, 0, DpUtil.realScreenWidth(), DpUtil.realScreenHeight());
        }
        int press = pressTime(detail);
        int times = Math.max(detail.getRepeat(), 1);
        for (int n = 0; n < times && !stopped; n++) {
            if (n > 0) {
                sleepChecked(Math.max(detail.getClickInterval(), 0));
                waitWhilePaused();
            }
            List<PointBean> one = new ArrayList<>();
            one.add(new PointBean(MathUtils.intRandom(rect.left, rect.right), MathUtils.intRandom(rect.top, rect.bottom)));
            tap(one, press);
        }
    }

    private void tap(final List<PointBean> points, final int press) {
        final Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            LogUtil.d(TAG, "无障碍服务未开启，无法点击");
            return;
        }
        if (SPUtils.getBoolean(MyApp.getContext(), "id_running_show_ordinate", false)) {
            SetPlugExecuteTrackUIUtil.setCoordinate(points);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                accessibility.clickMultiPoint(points, press);
            }
        });
        sleepChecked(press + 50);
    }

    private void swipeOne(DetailBean detail) {
        SwipePointBean bean = new SwipePointBean();
        bean.setPointX0(detail.getPointX0());
        bean.setPointY0(detail.getPointY0());
        bean.setPointX1(detail.getPointX1());
        bean.setPointY1(detail.getPointY1());
        List<SwipePointBean> list = new ArrayList<>();
        list.add(bean);
        swipe(list, detail);
    }

    /** One swipe per finger in the list, all at once, lasting druation ms; repeat times. */
    private void swipe(final List<SwipePointBean> list, DetailBean detail) {
        if (list == null || list.isEmpty()) {
            LogUtil.d(TAG, "滑动步骤没有坐标");
            return;
        }
        final Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            LogUtil.d(TAG, "无障碍服务未开启，无法滑动");
            return;
        }
        final int duration = detail.getDruation() > 0 ? detail.getDruation() : 300;
        int times = Math.max(detail.getRepeat(), 1);
        for (int n = 0; n < times && !stopped; n++) {
            if (n > 0) {
                sleepChecked(Math.max(detail.getClickInterval(), 0));
                waitWhilePaused();
            }
            if (SPUtils.getBoolean(MyApp.getContext(), "id_running_show_ordinate", false)) {
                SetPlugExecuteTrackUIUtil.setCoordinates(list, duration, 0, 0);
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    accessibility.anyPointSwipe(list, 0, 0, 100, 100, duration);
                }
            });
            sleepChecked(duration + 50);
        }
    }

    /** The recorded curve of each finger, through all its points (SwipeRunModule); repeat times. */
    private void swipeCurve(DetailBean detail) {
        int duration = detail.getDruation() > 0 ? detail.getDruation() : 300;
        int times = Math.max(detail.getRepeat(), 1);
        for (int n = 0; n < times && !stopped; n++) {
            if (n > 0) {
                sleepChecked(Math.max(detail.getClickInterval(), 0));
                waitWhilePaused();
            }
            long time = SwipeRunModule.curve(detail.getSwipeCurvePointBeanList(), duration);
            if (time == 0) {
                return;
            }
            sleepChecked(time + 50);
        }
    }

    private int pressTime(DetailBean detail) {
        if (detail.getPoint0PressTime() > 0) {
            return detail.getPoint0PressTime();
        }
        return detail.getDruation() > 0 ? detail.getDruation() : 50;
    }

    // ------------------------------------------------------------------ logic

    private int runIf(int index, ActionBean step, DetailBean detail) {
        if (conditionsMet(detail.getIfMultipleBeanList())) {
            return index + 1;
        }
        // Not met: go on after the ELSE of this IF, or after its ENDIF when there is none.
        int elseAt = indexOfRelated(ActionDataUtil.ActionEnum.logicElse, step.getActionID(), index);
        if (elseAt >= 0) {
            return elseAt + 1;
        }
        return indexOfEnd(ActionDataUtil.ActionEnum.logicEndIf, step.getActionID(), index) + 1;
    }

    /**
     * If_for ("执行n个步骤"): the steps packed into it (actionBeanList) run repeat times. Logic
     * steps inside a pack do not move the position.
     */
    private void runPacked(DetailBean detail) {
        List<ActionBean> packed = detail.getActionBeanList();
        if (packed == null || packed.isEmpty()) {
            LogUtil.d(TAG, "执行n个步骤：没有步骤");
            return;
        }
        for (int n = 0; n < Math.max(detail.getRepeat(), 1) && !stopped && !exitRound; n++) {
            for (ActionBean sub : packed) {
                if (stopped || exitRound) {
                    return;
                }
                if (!sub.isEnable()) {
                    continue;
                }
                waitWhilePaused();
                showStep(sub.getActionName());
                try {
                    runStep(-1, sub, parseDetail(sub));
                } catch (Exception e) {
                    LogUtil.d(TAG, "步骤执行出错:" + sub.getActionName() + " " + e);
                }
                sleepChecked(delayOf(sub));
            }
        }
    }

    /**
     * A counted loop when the step has a start/end/step setting (the counter is written to
     * countValueSaveVar), otherwise a loop on its enter conditions.
     */
    private int runWhile(int index, ActionBean step, DetailBean detail) {
        String id = step.getActionID();
        boolean again;
        EnterWhileVariable count = detail.getWhileNumberEnterVariable();
        if (count != null || detail.getWhileEnterType() == 1) {
            if (count == null) {
                // A counted loop saved without numbers: the editor's defaults, 1 to 10 by 1.
                count = new EnterWhileVariable();
                count.setStartVal(1);
                count.setEndVal(10);
                count.setStepVal(1);
            }
            int start = count.isStartUseVar() ? varInt(count.getStartVar(), count.getStartVal()) : count.getStartVal();
            int end = count.isEndUseVar() ? varInt(count.getEndVar(), count.getEndVal()) : count.getEndVal();
            int stepBy = count.isStepUseVar() ? varInt(count.getStepVar(), count.getStepVal()) : count.getStepVal();
            if (stepBy == 0) {
                stepBy = 1;
            }
            Integer now = mLoopCounters.get(id);
            now = now == null ? start : now + stepBy;
            mLoopCounters.put(id, now);
            again = stepBy > 0 ? now <= end : now >= end;
            VariableBean save = LogicRunDataHelper.getUsedVariable(detail.getCountValueSaveVar());
            if (again && save != null) {
                save.setValValue(String.valueOf(now));
            }
        } else {
            again = conditionsMet(detail.getEnterIfBeanList())
                    && (detail.getExitIfBeanList() == null || detail.getExitIfBeanList().isEmpty()
                    || !conditionsMet(detail.getExitIfBeanList()));
        }
        if (again) {
            return index + 1;
        }
        mLoopCounters.remove(id);
        return indexOfEnd(ActionDataUtil.ActionEnum.logicEndWhile, id, index) + 1;
    }

    /**
     * logicForImportPlugin: the chosen plug-in's enabled steps run here, in place, with their own
     * IF/WHILE blocks and goto labels; then the run goes on after this step.
     */
    private void runImported(DetailBean detail) {
        String id = detail.getImportPluginsId();
        AutoBean imported = id == null || mImporting.contains(id) ? null : AutoBeanSqlUtil.getInstance().searchByID(id);
        if (imported == null) {
            LogUtil.d(TAG, "导入插件未找到或循环导入:" + id + " " + detail.getImportPluginsName());
            return;
        }
        List<ActionBean> outerSteps = mSteps;
        List<ActionBean> outerAll = mAllSteps;
        mAllSteps = imported.getActionList();
        mSteps = enabled(mAllSteps);
        mImporting.add(id);
        try {
            walk(false);
        } finally {
            mSteps = outerSteps;
            mAllSteps = outerAll;
            mImporting.remove(id);
        }
    }

    /** The conditions joined by and/or, each reversible (ConditionRunModule). */
    private boolean conditionsMet(List<MultipleIfBean> conditions) {
        return ConditionRunModule.check(conditions, this);
    }

    private int varInt(VariableBean ref, int def) {
        VariableBean used = LogicRunDataHelper.getUsedVariable(ref);
        return used == null ? def : MathUtils.getInt(used.getValValue(), def);
    }

    /** Index of the step with this actionID, or def. */
    private int indexOfId(String actionID, int def) {
        for (int i = 0; i < mSteps.size(); i++) {
            if (mSteps.get(i).getActionID() != null && mSteps.get(i).getActionID().equals(actionID)) {
                return i;
            }
        }
        return def;
    }

    /**
     * Index of the goto target; a target disabled in the editor hands on to the next enabled step
     * after it. -1 if the plug-in has no such step.
     */
    private int indexOfLabel(String actionID) {
        List<ActionBean> all = mAllSteps;
        boolean passed = false;
        for (int i = 0; all != null && i < all.size(); i++) {
            passed |= all.get(i).getActionID() != null && all.get(i).getActionID().equals(actionID);
            if (passed && all.get(i).isEnable()) {
                return mSteps.indexOf(all.get(i));
            }
        }
        return passed ? mSteps.size() : -1;
    }

    /** Index of the step of this type tied to relatedID, searching after from; -1 if none. */
    private int indexOfRelated(ActionDataUtil.ActionEnum type, String relatedID, int from) {
        for (int i = from + 1; i < mSteps.size(); i++) {
            ActionBean s = mSteps.get(i);
            if (type.name().equals(s.getActionType()) && relatedID != null && relatedID.equals(s.getRelatedActionID())) {
                return i;
            }
        }
        return -1;
    }

    /** Like indexOfRelated, but a missing end marker means the end of the list. */
    private int indexOfEnd(ActionDataUtil.ActionEnum type, String relatedID, int from) {
        int at = indexOfRelated(type, relatedID, from);
        return at >= 0 ? at : mSteps.size() - 1;
    }

    // ------------------------------------------------------------------ run control

    private DetailBean parseDetail(ActionBean step) {
        DetailBean detail = null;
        try {
            detail = new Gson().fromJson(step.getJsonDetail(), DetailBean.class);
        } catch (Exception e) {
            LogUtil.d(TAG, "步骤参数解析失败:" + step.getActionName());
        }
        return detail == null ? new DetailBean() : detail;
    }

    /** A random delay between delayMinTime and delayMaxTime (delayTime when both are 0), s or ms. */
    private long delayOf(ActionBean step) {
        int value;
        if (step.getDelayMinTime() == 0 && step.getDelayMaxTime() == 0) {
            value = step.getDelayTime();
        } else {
            value = MathUtils.intRandom(step.getDelayMinTime(), step.getDelayMaxTime());
        }
        value = Math.max(value, 0);
        return step.isMsUnit() ? value : value * 1000L;
    }

    private void showStep(String msg) {
        if (StartPlusConfig.getSavePlusStartLogSet()) {
            LogUtil.saveAutoLog(mAutoBean.getAutoID(), TimeUtils.getCurrentTime() + " " + msg);
        }
        TopClickTypeBean bean = new TopClickTypeBean(TopClickType.SHOW, msg);
        bean.setAutoID(mAutoBean.getAutoID());
        bean.setDoAutoBeanJson(mDoAutoBeanJson);
        EventBus.getDefault().post(bean);
    }

    private void pauseSelf() {
        pause = true;
        showStep("暂停中：" + mAutoBean.getAutoName());
    }

    private void waitWhilePaused() {
        while ((pause || SDK.pause) && !stopped) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Sleeps ms, in slices, ending early on stop and holding while paused. */
    private void sleepChecked(long ms) {
        long left = ms;
        while (left > 0 && !stopped) {
            long slice = Math.min(left, 100);
            try {
                Thread.sleep(slice);
            } catch (InterruptedException e) {
                return;
            }
            if (!(pause || SDK.pause)) {
                left -= slice;
            }
        }
    }
}
