/*
 * Watches every notification the system posts and may start one automation from it. Each
 * notification's title, text and package are read, passed to a static callback, then matched
 * against the tasks the database lists as notification-triggered; the first match posts its
 * AutoBean on EventBus and ends the method. The connected instance is kept in a static field so
 * getNowNotification can read current notifications from outside, and reBindService toggles the
 * component so the system binds it again.
 */
package com.android.anzhu.Receive;

import android.app.Notification;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.NotificationBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.TaskBean;
import com.android.anzhu.Bean.SQL.TaskBeanSqlUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.inteface.AzListeners;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationListener extends NotificationListenerService {
    // 设置通知监听回调
    private static AzListeners.AzNotificationListen listen;
    /**
     * One static callback shared by all instances; a later call replaces the earlier one, and null
     * turns the callback off.
     */
    public static void setRunListener(AzListeners.AzNotificationListen l) {
        listen = l;
    }
    private static final String TAG = "NotificationListener";
    /**
     * Set in onListenerConnected and cleared in onListenerDisconnected; while null,
     * getNowNotification returns null.
     */
    private static NotificationListener notificationListener;
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String title = "";
        String Text = "";
        String SubText = "";
        Bundle extras = sbn.getNotification().extras;
        // Titles may arrive as String or SpannableString; any other type leaves the title empty,
        // and an exception while reading it is logged and also leaves it empty.
        try {
            Object rtitle = extras.get(Notification.EXTRA_TITLE);
            if (rtitle instanceof String) {
                title = extras.getString(Notification.EXTRA_TITLE);
            } else if (rtitle instanceof SpannableString) {
                title = ((SpannableString) rtitle).toString();
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "通知获取标题出错了:" + e);
        }
        CharSequence msgText = extras.getCharSequence(Notification.EXTRA_TEXT, "");
        CharSequence msgSubText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);

        String pack = sbn.getPackageName();
        Text = (msgText == null ? "" : msgText.toString());
        // Fuzzy matching searches this joined string, built with no separators: package "com.a",
        // title "Hi" and text "ok" give "com.aHiok", so a keyword can also match across a
        // boundary, such as "aHi".
        String gatherTheNotice = pack + title + Text;
        LogUtil.d(TAG, "通知栏监听：包名：" + pack + "，\n标题：" + title + ",\n内容：" + Text + "，\n副内容：" + SubText );
        // The callback sees every notification, before any task matching and whatever its result.
        if (listen != null) {
            listen.onReceive(pack, title, Text, sbn);
        }
        // 查找由通知触发的任务
        List<TaskBean> taskBeans = TaskBeanSqlUtil.getInstance().searchAllNotic();
        if (taskBeans.size() > 0){
            for (TaskBean taskBean : taskBeans) {
                // Keywords share one field joined by "#": "alpha#beta" yields the keywords "alpha"
                // and "beta".
                String[] keywords = taskBean.getExecuteDetail().split("#");
                // 取出需要执行的任务模板
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(taskBean.getAutoID());
                // A task whose AutoBean ID finds no record is skipped without matching.
                if (autoBean != null){
                    // 是否模糊匹配启用？
                    if (taskBean.getTextInclude() == 1){
                        for (String keyword : keywords) {
                            if (gatherTheNotice.contains(keyword)){
                                if (autoBean != null){
                                    // The AutoBean is wrapped with code 101 for EventBus
                                    // subscribers, and start mode 2 is set right after posting.
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                    StartAutoUtil.setStartMode(2);
                                }
                                return;
                            }
                        }
                        continue;
                    }else {
                        // In exact mode each keyword is compared in turn with the title, the text,
                        // the package name and the text's last ": " segment; the first equal field
                        // fires.
                        for (String keyword : keywords) {
                            // 通过标题来判断
                            if (title.equals(keyword)){
                                if (autoBean != null){
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                    StartAutoUtil.setStartMode(2);
                                }
                                return;
                            }
                            // 通过内容判断
                            if (Text.equals(keyword)){
                                if (autoBean != null){
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                    StartAutoUtil.setStartMode(2);
                                }
                                return;
                            }
                            // 通过包名判断
                            if (pack.equals(keyword)){
                                if (autoBean != null){
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                    StartAutoUtil.setStartMode(2);
                                }
                                return;
                            }
                            // 通过特殊内容来判断
                            String[] contentToSplit = Text.split(": ");
                            if (contentToSplit.length >= 2 && contentToSplit[contentToSplit.length - 1].equals(keyword)){
                                if (autoBean != null){
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                    StartAutoUtil.setStartMode(2);
                                }
                                return;
                            }
                        }
                        continue;
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        notificationListener = this;
    }
    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        notificationListener = null;
    }

    /**
     * 取消通知权限，或系统的缓存被回收，重新启动失效的服务
     */
    public static void reBindService() {
        // Disabling and then re-enabling the listener component makes the system drop and set up
        // its binding again; DONT_KILL_APP keeps the app's process running through both changes.
        PackageManager pm = MyApp.getContext().getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(MyApp.getContext(), NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(MyApp.getContext(), NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    /**
     * 获取当前所有通知
     *
     */
    public static List<NotificationBean> getNowNotification() {
        NotificationListener service = notificationListener;
        // Null, not an empty list, means the service is not connected, so callers must tell the
        // two apart.
        if (service == null) {
            LogUtil.d(TAG, "getNowNotification: 服务还没有连接。");
            return null;
        }
        StatusBarNotification[] sbs = service.getActiveNotifications();
        List<NotificationBean> rt = new ArrayList<>();
        for (StatusBarNotification item : sbs) {
            Notification nt = item.getNotification();
            String title = "";
            Object rtitle = nt.extras.get(Notification.EXTRA_TITLE);
            if (rtitle instanceof String) {
                title = nt.extras.getString(Notification.EXTRA_TITLE);
            } else if (rtitle instanceof SpannableString) {
                title = ((SpannableString) rtitle).toString();
            }

            CharSequence msgText = nt.extras.getCharSequence(Notification.EXTRA_TEXT, "");
            CharSequence msgSubText = nt.extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
            String pack = item.getPackageName();
            String Text = (msgText == null ? "" : msgText.toString());
            // 标题和内容都是空的就跳出去
            if ((title == null || "".contentEquals(title)) && "".contentEquals(Text)) {
                continue;
            }
            NotificationBean bean = new NotificationBean();
            bean.setTitle(title);
            bean.setDescription(Text);
            bean.setPackageName(pack);
            rt.add(bean);
        }
        return rt;
    }
}
