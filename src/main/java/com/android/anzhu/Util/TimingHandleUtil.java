package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.TaskBean;
import com.android.anzhu.Bean.SQL.TaskBeanSqlUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Timed starts ("定时启动", trigger type "1"). startTime() reloads the timer triggers and, while any
 * exist, checks them at the start of every minute: a trigger whose time (executeDetail, "HH:mm",
 * optionally with a "yyyy-MM-dd" date) is now and whose week days (executeWeek, digits 0-6 with 0
 * for Sunday; empty for every day) include today starts its plug-in with DoAutoBean(101).
 * The check is made against the wall clock on each tick, so a tick delayed by deep sleep still
 * finds the triggers of the minute it wakes in.
 */
public class TimingHandleUtil {
    private static final String TAG = "TimingHandleUtil";
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})");
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static TimingHandleUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> firedThisMinute = new HashSet<>();
    private long firedMinute;
    private List<TaskBean> timeTasks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            checkTasks();
            scheduleNextMinute();
        }
    };

    public static synchronized TimingHandleUtil getInstance() {
        if (instance == null) {
            instance = new TimingHandleUtil();
        }
        return instance;
    }

    /** Reloads the timer triggers and (re)starts the minute check, or stops it when there are none. */
    public void startTime() {
        handler.removeCallbacks(tick);
        try {
            timeTasks = TaskBeanSqlUtil.getInstance().searchAllTime();
        } catch (Exception e) {
            LogUtil.d(TAG, "读取定时任务失败:" + e);
            timeTasks = null;
        }
        LogUtil.d(TAG, "定时任务数:" + (timeTasks == null ? 0 : timeTasks.size()));
        if (timeTasks != null && !timeTasks.isEmpty()) {
            scheduleNextMinute();
        }
    }

    private void scheduleNextMinute() {
        long now = System.currentTimeMillis();
        // startTime() may run inside a tick (a started run saves its plug-in), so only one stays.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 60000 - now % 60000 + 200);
    }

    private void checkTasks() {
        if (timeTasks == null) {
            return;
        }
        // One reading of the clock for both the minute and the calendar fields.
        long nowMs = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(nowMs);
        long minute = nowMs / 60000;
        if (minute != firedMinute) {
            firedMinute = minute;
            firedThisMinute.clear();
        }
        for (TaskBean task : timeTasks) {
            if (!task.getIsEnable() || !isDue(task, now) || !firedThisMinute.add(task.getAutoID())) {
                continue;
            }
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(task.getAutoID());
            if (autoBean == null) {
                LogUtil.d(TAG, "定时任务的插件不存在:" + task.getAutoID());
                continue;
            }
            LogUtil.d(TAG, "定时启动:" + autoBean.getAutoName());
            StartAutoUtil.setStartMode(0);
            EventBus.getDefault().post(new DoAutoBean(101, autoBean));
        }
    }

    private boolean isDue(TaskBean task, Calendar now) {
        String detail = task.getExecuteDetail() == null ? "" : task.getExecuteDetail();
        Matcher time = TIME.matcher(detail);
        if (!time.find()) {
            return false;
        }
        if (Integer.parseInt(time.group(1)) != now.get(Calendar.HOUR_OF_DAY)
                || Integer.parseInt(time.group(2)) != now.get(Calendar.MINUTE)) {
            return false;
        }
        Matcher date = DATE.matcher(detail);
        if (date.find()) {
            return Integer.parseInt(date.group(1)) == now.get(Calendar.YEAR)
                    && Integer.parseInt(date.group(2)) == now.get(Calendar.MONTH) + 1
                    && Integer.parseInt(date.group(3)) == now.get(Calendar.DAY_OF_MONTH);
        }
        String week = task.getExecuteWeek() == null ? "" : task.getExecuteWeek().replaceAll("[^0-6]", "");
        if (week.isEmpty()) {
            return true;
        }
        int today = now.get(Calendar.DAY_OF_WEEK) - 1; // Sunday = 0
        return week.indexOf(Character.forDigit(today, 10)) >= 0;
    }
}
