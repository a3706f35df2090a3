package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.run.AddExecuteFloat;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.Bean.DoAutoBean;
import com.google.gson.Gson;
import com.yhao.floatwindow.FloatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around running plug-ins: tapping a system prompt by its text while a run waits for it,
 * and the configured reaction of running plug-ins to outside events.
 */
public class StartPlugInUtils {
    private static final String TAG = "StartPlugInUtils";

    /**
     * Looks for an on-screen node showing text and taps it.
     *
     * @param thread   the run this serves; the search ends when that run is stopped (may be null)
     * @param text     the text to find
     * @param tries    how many times to look
     * @param interval ms to wait before each look
     * @param pressMs  how long the tap presses
     * @param matchMode 1: the node text equals text, 2: the node text contains text
     * @param index    which of the matching nodes to tap, 0 for the first
     */
    public static void waitAndClickText(AutoThread thread, String text, int tries, int interval, int pressMs, int matchMode, int index) {
        for (int i = 0; i < tries; i++) {
            if (thread != null && thread.isStopped()) {
                return;
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
            if (Accessibility.getInstance() == null) {
                continue;
            }
            List<ViewBean> nodes;
            try {
                nodes = PluginAction.getInstance().getAllNode();
            } catch (Exception e) {
                LogUtil.d(TAG, "读取界面节点失败:" + e);
                continue;
            }
            if (nodes == null) {
                continue;
            }
            int found = 0;
            for (ViewBean node : nodes) {
                if (matches(node.getTextValue(), text, matchMode) || matches(node.getDesValue(), text, matchMode)) {
                    if (found++ < index) {
                        continue;
                    }
                    final List<PointBean> points = new ArrayList<>();
                    points.add(new PointBean(node.getCenterX(), node.getCenterY()));
                    LogUtil.d(TAG, "点击文字:" + text + " (" + node.getCenterX() + "," + node.getCenterY() + ")");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (Accessibility.getInstance() != null) {
                                Accessibility.getInstance().clickMultiPoint(points, pressMs);
                            }
                        }
                    });
                    return;
                }
            }
        }
        LogUtil.d(TAG, "未找到文字:" + text);
    }

    private static boolean matches(String value, String text, int matchMode) {
        if (value == null || text == null) {
            return false;
        }
        return matchMode == 1 ? value.equals(text) : value.contains(text);
    }

    /**
     * Applies the setting for an outside event to the running plug-ins: "Devices_Call" (a ringing
     * phone) pauses them when pausing on calls is on, "Screen_Off" stops them when stopping on
     * screen lock is on. Returns true when running plug-ins were paused or stopped, so a key
     * press that did this is not handled any further.
     */
    public static boolean pauseStopSettingCheck(String keyType) {
        boolean pauseAll = false;
        boolean stopAll = false;
        if ("Devices_Call".equals(keyType)) {
            pauseAll = FloatUtil.getPauseCall(MyApp.getContext());
        } else if ("Screen_Off".equals(keyType)) {
            stopAll = FloatUtil.getLockStop(MyApp.getContext());
        }
        if (!pauseAll && !stopAll) {
            return false;
        }
        boolean handled = false;
        for (AddExecuteFloat executeFloat : StartAutoUtil.getInstance().getAllRunExecuteFloat()) {
            AutoThread thread = executeFloat.mAutoThread;
            if (thread == null || !thread.isAlive() || thread.pause) {
                continue;
            }
            DoAutoBean doAutoBean = StartAutoHelper.getInstance().getDoAutoBean(executeFloat.getAutoID());
            TopClickTypeBean bean = new TopClickTypeBean(pauseAll ? TopClickType.PAUSE : TopClickType.STOP, pauseAll ? "来电暂停" : "锁屏停止");
            bean.setAutoID(executeFloat.getAutoID());
            if (doAutoBean != null) {
                bean.setDoAutoBeanJson(new Gson().toJson(doAutoBean));
            }
            LogUtil.d(TAG, "pauseStopSettingCheck:" + keyType + " -> " + bean.getTopClickType() + " " + executeFloat.getAutoID());
            EventBus.getDefault().post(bean);
            handled = true;
        }
        return handled;
    }
}
