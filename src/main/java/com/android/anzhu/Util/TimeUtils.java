package com.android.anzhu.Util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Time strings and time-based IDs, all in the device's time zone. Stamps named "ms" are
 * milliseconds; dateToStamp takes the server's seconds.
 */
public class TimeUtils {
    private static final String TAG = "TimeUtils";
    /** Server time, the same source HttpUtil.getTime uses; data.t holds epoch milliseconds. */
    private static final String NET_TIME_URL = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp";
    private static final Random random = new Random();
    private static long lastIdSecond = -1;
    private static int idSeq;
    private static OkHttpClient client;

    public interface TimeCallback {
        void resultNetTime(long time);
    }

    public static long getSystemTime() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm:ss", the createTime format. */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** Backup/ping-back time; the backup list sorts it with "yyyy-MM-dd HH:mm:ss". */
    public static String getPayTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** Time with milliseconds, for logs. */
    public static String getBackCurrentTime() {
        return format("HH:mm:ss.SSS", System.currentTimeMillis());
    }

    /** Today as "yyyy-MM-dd", used as a per-day key. */
    public static String getAlarmTimeDay() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** The day of a stamp in ms, in the getAlarmTimeDay format. */
    public static String getAlarmTimeDayTwo(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /** Short stamp for default names, e.g. "09021418". */
    public static String getDayHour() {
        return format("MMddHHmm", System.currentTimeMillis());
    }

    /** Server seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String dateToStamp(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds * 1000L);
    }

    public static String getYear(long ms) {
        return format("yyyy", ms);
    }

    public static String getMonth(long ms) {
        return format("MM", ms);
    }

    public static String getDay(long ms) {
        return format("dd", ms);
    }

    public static String getHour(long ms) {
        return format("HH", ms);
    }

    public static String getMinute(long ms) {
        return format("mm", ms);
    }

    public static String getSecond(long ms) {
        return format("ss", ms);
    }

    /**
     * "yyyyMMddHHmmss" plus four digits, e.g. "202209021418354656". The digits start at random
     * each second and then count up, so IDs made in a loop within one second stay distinct.
     */
    public static synchronized String createID() {
        long now = System.currentTimeMillis();
        if (now / 1000 != lastIdSecond) {
            lastIdSecond = now / 1000;
            idSeq = random.nextInt(9000);
        } else {
            idSeq = (idSeq + 1) % 10000;
        }
        return format("yyyyMMddHHmmss", now) + String.format(Locale.US, "%04d", idSeq);
    }

    public static String createAutoID() {
        return createID();
    }

    public static String createActionID() {
        return "Action" + createID();
    }

    public static String getPayID() {
        return createID();
    }

    /**
     * Asks the time server for the current time. The callback runs on a background thread; when
     * the request or the parsing fails it gets the local time instead.
     */
    public static void getNetTime(final TimeCallback callback) {
        synchronized (TimeUtils.class) {
            if (client == null) {
                client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS).build();
            }
        }
        client.newCall(new Request.Builder().url(NET_TIME_URL).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, "getNetTime failed: " + e.getMessage());
                callback.resultNetTime(System.currentTimeMillis());
            }

            @Override
            public void onResponse(Call call, Response response) {
                long time;
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    time = Long.parseLong(new JSONObject(body).getJSONObject("data").getString("t"));
                } catch (Exception e) {
                    LogUtil.d(TAG, "getNetTime bad reply: " + e.getMessage());
                    time = System.currentTimeMillis();
                } finally {
                    response.close();
                }
                callback.resultNetTime(time);
            }
        });
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }
}
