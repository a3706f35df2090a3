package com.android.anzhu.Util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.RemoteViews;

import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Receive.NotificationClickReceiver;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.run.AddExecuteFloat;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The persistent notification of one plug-in ("发送到通知"): its name, its state and start / pause /
 * stop / close buttons. The id of a plug-in's notification is kept in SP
 * "show_notification_&lt;autoID&gt;" (0 = none). Button taps reach NotificationClickReceiver, which
 * hands them to notificationTouchFunction.
 */
public class NoticeDisposeUtil {
    private static final String TAG = "NoticeDisposeUtil";
    public static final String EXTRA_ACTION = "notice_action";
    public static final String EXTRA_AUTO_ID = "auto_id";
    public static final String EXTRA_NOTICE_ID = "notice_id";

    /**
     * The base view of a notification: name, detail, close button, and, for a plug-in, its start,
     * pause and stop buttons. nowNum/allNum, when allNum is above 0, show the step progress.
     */
    public static RemoteViews defaultRemoteView(Context context, AutoBean autoBean, @LayoutRes int layoutId, int notificationId, int nowNum, int allNum) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        String autoID = autoBean == null ? "" : autoBean.getAutoID();
        views.setOnClickPendingIntent(R.id.IdCloseAnZhu, pendingIntent(context, "id_close", autoID, notificationId));
        if (autoBean == null) {
            views.setViewVisibility(R.id.IdNoticeStartAnZhu, View.GONE);
            views.setViewVisibility(R.id.IdNoticePauseAnZhu, View.GONE);
            views.setViewVisibility(R.id.IdNoticeStopAnZhu, View.GONE);
            return views;
        }
        views.setTextViewText(R.id.IdNameAnZhu, autoBean.getAutoName());
        views.setTextViewText(R.id.IdDetailAnZhu, allNum > 0 ? "步骤 " + nowNum + "/" + allNum : "点击开始执行插件");
        views.setOnClickPendingIntent(R.id.IdNoticeStartAnZhu, pendingIntent(context, "id_start", autoID, notificationId));
        views.setOnClickPendingIntent(R.id.IdNoticePauseAnZhu, pendingIntent(context, "id_pause", autoID, notificationId));
        views.setOnClickPendingIntent(R.id.IdNoticeStopAnZhu, pendingIntent(context, "id_stop", autoID, notificationId));
        return views;
    }

    private static PendingIntent pendingIntent(Context context, String action, String autoID, int notificationId) {
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.setAction("com.android.anzhu.notice." + action + "." + notificationId);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_AUTO_ID, autoID);
        intent.putExtra(EXTRA_NOTICE_ID, notificationId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, (notificationId + action).hashCode(), intent, flags);
    }

    /**
     * Creates the plug-in's notification (notificationId -1 takes a new id) in the idle state
     * (state 0) or the running state (state 1), and records its id.
     */
    public void notificationMyStartShow(Context context, AutoBean autoBean, int notificationId, int state) {
        int id = notificationId;
        if (id == -1) {
            id = new NoticeShowUtil().addNotificationId().getNotificationId();
        }
        SPUtils.saveIntData(context, "show_notification_" + autoBean.getAutoID(), id);
        show(context, autoBean, id, state == 1, 0, 0);
    }

    /**
     * Switches an existing plug-in notification to "running" ("id_pause": the pause button shows)
     * or "stopped" ("id_stop": the start button shows). Nothing happens when the plug-in has none.
     */
    public void notificationMyShowUpdate(Context context, AutoBean autoBean, String state) {
        if (autoBean == null) {
            return;
        }
        int id = SPUtils.getIntData(context, "show_notification_" + autoBean.getAutoID(), 0);
        if (id == 0) {
            return;
        }
        int nowNum = 0;
        int allNum = 0;
        AddExecuteFloat executeFloat = StartAutoUtil.getInstance().getRunExecuteFloat(autoBean.getAutoID());
        if (executeFloat != null && executeFloat.mAutoThread != null) {
            nowNum = executeFloat.mAutoThread.getExecutePauseBean().getNowNum() + 1;
            allNum = executeFloat.mAutoThread.getExecutePauseBean().getAllNum();
        }
        show(context, autoBean, id, "id_pause".equals(state), nowNum, allNum);
    }

    private void show(Context context, AutoBean autoBean, int id, boolean running, int nowNum, int allNum) {
        RemoteViews views = defaultRemoteView(context, autoBean, R.layout.notice_plug, id, nowNum, allNum);
        views.setViewVisibility(R.id.IdNoticeStartAnZhu, running ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.IdNoticePauseAnZhu, running ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.IdNoticeStopAnZhu, running ? View.VISIBLE : View.GONE);
        if (running) {
            views.setTextViewText(R.id.IdDetailAnZhu, "运行中" + (allNum > 0 ? " " + nowNum + "/" + allNum : ""));
        }
        // A swipe (ongoing notifications can be swiped from Android 14) counts as the close button.
        NoticeShowUtil.notificationMyShow(context, views, id, pendingIntent(context, "id_close", autoBean.getAutoID(), id));
    }

    /** Carries out a tapped notification button. */
    public void notificationTouchFunction(Context context, Intent intent) {
        String action = intent.getStringExtra(EXTRA_ACTION);
        String autoID = intent.getStringExtra(EXTRA_AUTO_ID);
        int noticeId = intent.getIntExtra(EXTRA_NOTICE_ID, 0);
        LogUtil.d(TAG, "notificationTouchFunction:" + action + " " + autoID);
        if (action == null) {
            return;
        }
        switch (action) {
            case "id_close":
                NoticeShowUtil.delNotification(context, noticeId);
                if (autoID != null && !autoID.isEmpty()) {
                    SPUtils.saveIntData(context, "show_notification_" + autoID, 0);
                }
                break;
            case "id_start": {
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                if (autoBean == null) {
                    ToastUtil.err("插件不存在或已被删除");
                    NoticeShowUtil.delNotification(context, noticeId);
                    SPUtils.saveIntData(context, "show_notification_" + autoID, 0);
                    return;
                }
                StartAutoUtil.setStartMode(2);
                EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                break;
            }
            case "id_pause":
            case "id_stop": {
                AddExecuteFloat executeFloat = StartAutoUtil.getInstance().getRunExecuteFloat(autoID);
                DoAutoBean doAutoBean = StartAutoHelper.getInstance().getDoAutoBean(autoID);
                if (executeFloat == null || doAutoBean == null) {
                    return;
                }
                AutoThread thread = executeFloat.mAutoThread;
                TopClickType type;
                if ("id_stop".equals(action)) {
                    type = TopClickType.STOP;
                } else {
                    type = thread != null && thread.pause ? TopClickType.RESUME : TopClickType.PAUSE;
                }
                TopClickTypeBean bean = new TopClickTypeBean(type, "");
                bean.setAutoID(autoID);
                bean.setDoAutoBeanJson(new Gson().toJson(doAutoBean));
                EventBus.getDefault().post(bean);
                break;
            }
        }
    }
}
