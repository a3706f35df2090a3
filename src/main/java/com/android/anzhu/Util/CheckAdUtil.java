/*
 * Decides whether a download or copy action may go ahead by making a rewarded video necessary at a
 * fixed interval of uses per day. checkShowDownAd first honours a stored time window that lifts
 * the requirement. Otherwise it keeps a use counter as a JSON object in SPUtils storage under
 * "appletTranscodingDownAdSaveNum", keyed by TimeUtils.getAlarmTimeDay(). When that count is a
 * positive multiple of SaveConfig.getAppletTranscodingCopyAdNum(), it requests a video through
 * AdvRequestAdminUtil. The video callbacks then send their own answer to OnResultClickListener.
 */
package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;

import org.json.JSONObject;

public class CheckAdUtil {
    private final static String TAG = "CheckAdUtil";
    /**
     * Returns a new instance on every call; the class holds no instance state, so nothing is
     * shared between callers.
     */
    public static CheckAdUtil getInstance(){
        return new CheckAdUtil();
    }

    public interface OnResultClickListener {
        void result(boolean isAllow);
    }
    public void checkShowDownAd(Context mContext, Activity activity, OnResultClickListener onResultClickListener){
        // This is a millisecond timestamp until which the video requirement is lifted. The default
        // 0 is always in the past, so when nothing is stored the counter logic runs.
        long AllowShowAdTime = SPUtils.getLongData(MyApp.getContext(),"appletDownStopTime",0);
        long nowTime = System.currentTimeMillis();
        if(AllowShowAdTime > nowTime){
            onResultClickListener.result(true);
            return;
        }
        // An interval of zero or less would make the modulo below divide by zero, so the method
        // returns here without calling the listener.
        if(SaveConfig.getAppletTranscodingCopyAdNum() <= 0) return;

        JSONObject jsonObject = SPUtils.getJSONObjectData(mContext, "appletTranscodingDownAdSaveNum");
        try {
            // On the first use under a new day key, the stored object is replaced by one holding
            // only that key at 0. This drops the counts of earlier days, and the action is
            // allowed.
            if (jsonObject.isNull(TimeUtils.getAlarmTimeDay())) {
                JSONObject savejsonObject = new JSONObject();
                savejsonObject.put(TimeUtils.getAlarmTimeDay(), 0);
                SPUtils.saveJSONObjectData(mContext, "appletTranscodingDownAdSaveNum", savejsonObject);
                onResultClickListener.result(true);
                return;
            }

            final int num = jsonObject.getInt(TimeUtils.getAlarmTimeDay());
            // Example with an interval of 3: counts 0, 1 and 2 are allowed and bumped, reaching 3,
            // and at 3 a video is required. Only a rewarded video moves the count to 4, so until
            // then every call lands here again.
            if (num != 0 && num % SaveConfig.getAppletTranscodingCopyAdNum() == 0) {
                LogUtil.d(TAG, "TimeUtils.getAlarmTimeDay():" + TimeUtils.getAlarmTimeDay() + " 正在看视频");
                // A one-element array lets the anonymous callback record the reward, since
                // captured locals must be effectively final.
                boolean[] isShowWatchVideo = {false};
                AdvRequestAdminUtil.getInstance(mContext, activity).getVideoData(AdInfoConfig.appletTranscodingDown, true, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void lookVideoShow(int min_show_time) {

                    }

                    @Override
                    public void lookVideoRewardVerify() {
                        isShowWatchVideo[0] = true;
                        try {
                            // Storage is re-read rather than reusing the outer object, so the
                            // increment applies to the latest saved counts.
                            JSONObject jsonObject = SPUtils.getJSONObjectData(mContext, "appletTranscodingDownAdSaveNum");
                            jsonObject.put(TimeUtils.getAlarmTimeDay(), jsonObject.getInt(TimeUtils.getAlarmTimeDay()) + 1);
                            SPUtils.saveJSONObjectData(mContext, "appletTranscodingDownAdSaveNum", jsonObject);
                            final int saveNum = jsonObject.getInt(TimeUtils.getAlarmTimeDay());
                            LogUtil.d(TAG, "回调成功 TimeUtils.getAlarmTimeDay():" + TimeUtils.getAlarmTimeDay() + " num:" + saveNum + " isShowAd:" + true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reports true even when no reward was granted, only warning the user.
                    @Override
                    public void lookVideoOutNum() {
                        if(!isShowWatchVideo[0]){
                            ToastUtil.warning("需要看完视频才可以正常下载或复制");
                        }
                        onResultClickListener.result(true);
                    }

                    // Closing the video page allows the action only if the reward was granted
                    // first.
                    @Override
                    public void lookVideoPageDismiss() {
                        if(!isShowWatchVideo[0]){
                            ToastUtil.warning("需要看完视频才可以正常下载或复制");
                            onResultClickListener.result(false);
                        }else{
                            onResultClickListener.result(true);
                        }
                    }

                    @Override
                    public void addAward() {

                    }

                    @Override
                    public void onRendered(View exAdView) {

                    }
                });
                // Answers false at once; the video callbacks above send a second answer when the
                // video ends or closes.
                onResultClickListener.result(false);
                LogUtil.d(TAG, "TimeUtils.getAlarmTimeDay():" + TimeUtils.getAlarmTimeDay() + " adNum =" + num + " isShowAd:" + false);
                return;
            } else {
                // Below the threshold the use is counted and saved, then control falls through to
                // the final allow.
                jsonObject.put(TimeUtils.getAlarmTimeDay(), num + 1);
                SPUtils.saveJSONObjectData(mContext, "appletTranscodingDownAdSaveNum", jsonObject);
                LogUtil.d(TAG, "TimeUtils.getAlarmTimeDay():" + TimeUtils.getAlarmTimeDay() + " 不需要看视频");
                LogUtil.d(TAG, "TimeUtils.getAlarmTimeDay():" + TimeUtils.getAlarmTimeDay() + " adNum =" + (num + 1) + " isShowAd:" + true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the counting branch and after any JSON error, so a storage failure still
        // allows the action.
        onResultClickListener.result(true);
    }
}
