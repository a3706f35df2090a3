/*
 * Picks one of three ad channels, "csj", "ylh" and "ks", for rewarded video, feed and splash ads,
 * and falls back to the next channel when one fails. Channels are ordered by how much each has
 * been used today for the given ad site. A shared singleton holds the last Context and Activity
 * given to getInstance, the sorted channel array, and the ad config read from the stored
 * "app_config" JSON. It also holds the order number and verification hash for the current video.
 * Each request checks the emulator and SDK-ready flags, loads the config through setAdvSite, then
 * hands a listener to the channel helper. That listener updates per-channel usage counts in
 * SPUtils, retries with the next key on failure, and posts AES-encrypted records to the server.
 */
package com.android.anzhu.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.SaveConfig;
import com.example.yideng.phpup.LmiotDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvRequestAdminUtil {

    /**
     * Instance returned by getInstance. The constructor is public, so other instances can exist;
     * they share the static Context and Activity fields but not the per-instance state below.
     */
    private static final AdvRequestAdminUtil ourInstance = new AdvRequestAdminUtil();
    /**
     * Static and overwritten by every getInstance call, so all later requests use whichever
     * Context was passed last.
     */
    private static Context mContext = null;//上下文对象
    /**
     * Also overwritten on each getInstance call. The csj feed path reads its window size from this
     * Activity, so it must be non-null before a feed request.
     */
    private static Activity mActivity = null;//当前Activity
    /**
     * Loaded from SPUtils in setAdvSite and hashed into the verification value by
     * getPenetrateParameter.
     */
    private String user_uuid;//绑定视频用户id
    /**
     * getVideoData stores the plain site here, but setAdvSite then replaces it with the
     * "channel_site" key. addAdvRecord therefore compares against prefixed values such as
     * "ylh_download".
     */
    private String adv_site;
    /**
     * Channel names in the order calculateAdvShow returned them. The video, feed and splash flows
     * share this field. Each flow keeps a local copy and writes it back before retrying, because
     * another request started with key 0 may have replaced it meanwhile.
     */
    private Object[] kpAdvSortArray;
    /**
     * True from the moment a rewarded video is requested until it is dismissed or fails. While
     * true, getVideoData returns at once. The no-argument addAdvLookSuccessRecord sends nothing
     * while it is false.
     */
    private Boolean video_is_look = false;
    /**
     * Static and set only by the feed flow, to the channel it last tried. itemClick forwards to
     * that channel's helper.
     */
    private static String channel_name_real = "";
    /**
     * Raw JSON text re-read from SPUtils on every setAdvSite call. An empty value makes the
     * JSONObject constructor throw, which leaves adv_config null.
     */
    private String app_config;
    /**
     * 1 for rewarded video and 2 for feed, as set by setAdvSite. addAdvRecord uses it to choose
     * between sending the verification value or a new order number, and to decide whether to store
     * have_video.
     */
    public int adv_type;
    /**
     * Overwritten from the "gold_num" field of a code-0 response to addAdvRecord.
     */
    public int gold_num = 0;
    /**
     * When a config's "type" equals this value, the ks and ylh feed requests use the template
     * call; otherwise they use the self-render call.
     */
    public int TemplateType = 6;//模板渲染类型

    private static final String TAG = "AdvRequestAdminUtil";

    /**
     * Replaces the static Context and Activity before returning the shared instance. Call it with
     * the Activity that will host the ad, right before the request.
     */
    public static AdvRequestAdminUtil getInstance(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        return ourInstance;
    }

    public AdvRequestAdminUtil() {
    }

    /**
     * If no feed request has run yet, channel_name_real is still "" and nothing is forwarded.
     */
    public void itemClick() {
        LogUtil.d(TAG, "itemClick: " + channel_name_real);
        if (channel_name_real.equals("ks")) {
            KsAdvUtil.getInstance(mContext, mActivity).itemClick();
        } else if (channel_name_real.equals("csj")) {
            CsjAdvUtil.getInstance(mContext, mActivity).itemClick();
        } else if (channel_name_real.equals("ylh")) {
            YlhAdvUtil.getInstance(mContext, mActivity).itemClick();
        }
    }

    /**
     * Rewarded video request. Call with key 0 to compute a fresh channel order; the listener calls
     * back with key+1 to try the next channel. For example, with order [ks, csj, ylh]: if ks
     * fails, csj is tried at key 1. If ylh also fails at key 2, the caller's lookVideoOutNum runs.
     * The first three guards return without any callback to the caller.
     */
    public void getVideoData(String adv_site, Boolean is_superior_config, int key, VideoCallback videoCallback) {
        LmiotDialog.show(mContext, "广告请求中");
        this.adv_site = adv_site;
        // Hides the progress dialog after 2000 ms whether or not any channel responds. This also
        // covers the early returns below that do not hide it themselves.
        handler.postDelayed(runnable, 2000);
        // With the emulator switch set to "false", no ad is requested on an emulator, and the
        // caller gets no callback.
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            LmiotDialog.hidden();//隐藏进度条
            return;
        }

        // All three channel SDKs must report initialized; if any one is not, the request stops
        // silently.
        if (!SaveConfig.csjInitialize || !SaveConfig.ksInitialize || !SaveConfig.ylhInitialize) {
            LmiotDialog.hidden();//隐藏进度条
            return;
        }
        // Blocks a second request while one is loading or showing.
        if (video_is_look) {//判断广告页是否在显示中
            LmiotDialog.hidden();//隐藏进度条
            return;
        }
        // Only key 0 recomputes the order. Retries with a higher key reuse the array that the
        // failing listener wrote back.
        if (key == 0) {
            // An empty site reports failure at once; the progress dialog stays until the delayed
            // runnable hides it.
            if (adv_site == null || adv_site.equals("") || adv_site.isEmpty()) {
                videoCallback.lookVideoOutNum();
                return;
            }
            kpAdvSortArray = calculateAdvShow(adv_site);//计算排序
            if (kpAdvSortArray.length <= 0) {
                videoCallback.lookVideoOutNum();
                return;
            }
            LogUtil.d(TAG, "getInformationStreamData: " + kpAdvSortArray.length);
        }
        // The listener below retries with this copy, so the order stays the one this request
        // started with.
        final Object[] sortArray = kpAdvSortArray;
        String channel_name = kpAdvSortArray[key].toString();
        // Besides the yes/no answer, setAdvSite loads adv_config, user_r_code and user_uuid, which
        // the rest of this method reads.
        Boolean adv_site_allowed = setAdvSite(channel_name + "_" + adv_site, is_superior_config, 1, videoCallback);//读取广告配置并判断是否允许请求
        LogUtil.d(TAG, "激励视频广告排序最小名称" + channel_name + "---能显示么" + adv_site_allowed);
        // addAdvRecord stores the server's have_video answer for video ads. A false value blocks
        // one request and is reset to true below, so the next attempt proceeds.
        Boolean have_video = SPUtils.getBoolean(mContext, "have_video", true);
        if (!adv_site_allowed || !have_video) {
            video_is_look = false;
            if (null != videoCallback) {
                videoCallback.lookVideoOutNum();
            }
            SPUtils.saveBoolean(mContext, "have_video", true);
            ToastUtil.warning("暂时没有数据");//提示用户
            LmiotDialog.hidden();//隐藏进度条
            return;
        }
        // Set before the SDK call so a repeat call during loading is rejected.
        video_is_look = true;
        try {
            AdvListenerUtil AdvListenerUtilInner = new AdvListenerUtil() {
                @Override
                public void lookVideoRewardVerify() {
                    // Runs before the caller's callback, while video_is_look is still true,
                    // because that method sends nothing once the flag is false.
                    addAdvLookSuccessRecord();
                    videoCallback.lookVideoRewardVerify();
                }

                @Override
                public void lookVideoPageDismiss() {
                    videoCallback.lookVideoPageDismiss();
                    video_is_look = false;
                }

                @Override
                public void lookVideoOutNum() {
                    LmiotDialog.hidden();//隐藏进度条
                    // A failure adds 0.5 to this channel's usage count for the site. For example,
                    // "2.0" becomes "2.5", which calculateAdvShow scales to 25, so a failed
                    // channel moves toward the back of the order at half the weight of a shown ad.
                    SPUtils.saveStringData(mContext, channel_name + "_" + adv_site, String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + adv_site, "0")) + 0.5)));
                    video_is_look = false;
                    //  广告加载错误务必调用本方法，方便切换下一个渠道
                    if (key < sortArray.length - 1) {
                        kpAdvSortArray = sortArray;
                        getVideoData(adv_site, is_superior_config, key + 1, videoCallback);
                    } else {
                        videoCallback.lookVideoOutNum();
                    }
                }

                @Override
                public void lookVideoShow(int callback_video_min_show_time) {
                    LmiotDialog.hidden();//隐藏进度条
                    //看视频成功展示时传时间(提交数据给服务器用)
                    AdvRequestAdminUtil.this.callback_video_min_show_time = callback_video_min_show_time;
                    videoCallback.lookVideoShow(callback_video_min_show_time);
                    // A shown video adds a full 1.0 to the channel's count for this site.
                    SPUtils.saveStringData(mContext, channel_name + "_" + adv_site, String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + adv_site, "0")) + (float) 1.0)));
                }

                @Override
                public void addAward() {
                    LmiotDialog.hidden();//隐藏进度条
                    // Records the click on the server before notifying the caller.
                    clickAdvRecord();
                    videoCallback.addAward();
                }
                @Override
                public void onADExposed() {
                    // Uses the last value stored by lookVideoShow. If exposure comes first, the
                    // value left over from an earlier video, or 0, is sent.
                    addAdvRecord(callback_video_min_show_time, videoCallback);
                }

                @Override
                public void onRendered(View view) {
                    videoCallback.onRendered(view);
                }

                @Override
                public void onVideoComplete() {
                }

            };//切换广告
            // A null config means setAdvSite found no entry for "channel_site" or could not parse
            // the stored JSON; the next channel is then tried.
            if (adv_config != null) {
                // Creates a new out_trade_no and verification pair for this video. The later
                // server records for type 1 send these same values.
                getPenetrateParameter();//生成透传参数
                LogUtil.d(TAG, "penetrateParameter——end: " + penetrateParameter);
                if (channel_name.equals("ks")) {
                    KsAdvUtil.getInstance(mContext, mActivity).getVideoData(adv_config.getString("appid"), user_r_code, penetrateParameter, AdvListenerUtilInner);
                } else if (channel_name.equals("csj")) {
                    CsjAdvUtil.getInstance(mContext, mActivity).getVideoData(adv_config.getString("appid"), user_r_code, penetrateParameter, AdvListenerUtilInner);
                } else if (channel_name.equals("ylh")) {
                    YlhAdvUtil.getInstance(mContext, mActivity).getVideoData(adv_config.getString("appid"), user_r_code, penetrateParameter, AdvListenerUtilInner);
                }
            } else {
                // Without this reset, the guard at the top would reject the retry below.
                video_is_look = false;//如果广告没有配置项也需要重置播放状态
                if (key < kpAdvSortArray.length - 1) {
                    getVideoData(adv_site, is_superior_config, key + 1, videoCallback);
                } else {
                    LmiotDialog.hidden();//隐藏进度条
                    ToastUtil.warning("暂时没有数据");//出错了
                    videoCallback.lookVideoOutNum();
                }
            }
        } catch (JSONException e) {
            LmiotDialog.hidden();//隐藏进度条
            e.printStackTrace();
            video_is_look = false;
            videoCallback.lookVideoOutNum();
        }
    }

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LmiotDialog.hidden();
        }
    };
    /**
     * True while a feed request is in flight. Cleared by most listener events and when a channel
     * has no config.
     */
    public boolean isGetadv = false;
    /**
     * Order number shared by getPenetrateParameter, clickAdvRecord and the record posts. A feed
     * exposure replaces it with a new one.
     */
    public String out_trade_no;
    /**
     * Minimum show time reported by the last lookVideoShow of a rewarded video.
     */
    public int callback_video_min_show_time = 0;

    /**
     * @param adv_site                      ：广告属性值(字符串用来区分广告，不同地方使用不同的adv_site可以在后台分别配置广告)
     * @param showAdLinearLayout                  ：广告容器
     * @param is_superior_config            ：是否启用广告间隔限制
     * @param nativeAdContainer                   ：广告容器
     * @param key                           ：开始无需传值数据时切换下一个渠道需要用到的字段 开始传0
     * @param videoCallback                 ：广告加载回调
     */

    public void getInformationStreamData(String adv_site, LinearLayout showAdLinearLayout, boolean is_superior_config, FrameLayout nativeAdContainer, int key, VideoCallback videoCallback) {
        // Passes isReturnView false, so the given LinearLayout is made visible when the ad shows.
        getInformationStreamData(adv_site, showAdLinearLayout, is_superior_config, nativeAdContainer, key, false, videoCallback);
    }

    /**
     * Feed ad request with the same channel fallback as getVideoData. It has no progress dialog
     * and no in-flight guard, and its early exits report lookVideoOutNum instead of returning
     * silently. An interval rejection ends the request without trying other channels.
     */
    public void getInformationStreamData(String adv_site, LinearLayout showAdLinearLayout, boolean is_superior_config, FrameLayout nativeAdContainer, int key, boolean isReturnView, VideoCallback videoCallback) {
        // One-element array so the anonymous listener can change it. lookVideoShow and onRendered
        // may both fire, and this keeps the usage count at +1.0 per request.
        final boolean[] isAddShowNum = {false};
        LogUtil.d(TAG, "getInformationStreamData: isReturnView = " + isReturnView);
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            videoCallback.lookVideoOutNum();
            return;
        }
        if (!SaveConfig.csjInitialize || !SaveConfig.ksInitialize || !SaveConfig.ylhInitialize) {
            videoCallback.lookVideoOutNum();
            return;
        }
        // The null check also covers a first call made with a key above 0.
        if (kpAdvSortArray == null || key == 0) {
            if (adv_site == null || adv_site.equals("") || adv_site.isEmpty()) {
                videoCallback.lookVideoOutNum();
                return;
            }
            kpAdvSortArray = calculateAdvShow(adv_site);//计算排序
            if (kpAdvSortArray.length <= 0) {
                videoCallback.lookVideoOutNum();
                return;
            }
            LogUtil.d(TAG, "getInformationStreamData: " + kpAdvSortArray + adv_site);
        }

        final Object[] sortArray = kpAdvSortArray;
        isGetadv = true;
        LogUtil.d(TAG, "请求的广告位key: " + key + " adv_site:" + adv_site + " kpAdvSortArray:" + new Gson().toJson(kpAdvSortArray));
        final String channel_name = kpAdvSortArray[key].toString();
        // Remembered for itemClick.
        channel_name_real = channel_name;
        LogUtil.d(TAG, "信息流广告广告排序最小名称" + channel_name + "--------" + kpAdvSortArray.toString() + "---" + key);
        Boolean adv_site_allowed = setAdvSite(channel_name + "_" + adv_site, is_superior_config, 2, videoCallback);//读取广告配置并判断是否允许请求

        // Rejected by the interval rule in setAdvSite; no other channel is tried.
        if (!adv_site_allowed) {
            LogUtil.d(TAG, "信息流这个标识号无法请求广告: " + channel_name + adv_site);
            videoCallback.lookVideoOutNum();
            return;
        }

        try {

            AdvListenerUtil AdvListenerUtilInner = new AdvListenerUtil() {
                @Override
                public void lookVideoRewardVerify() {
                    isGetadv = false;//重置广告获取状态
                }

                @Override
                public void lookVideoPageDismiss() {
                    isGetadv = false;//重置广告获取状态
                }

                @Override
                public void lookVideoOutNum() {
                    LogUtil.d(TAG, "信息流为空,换个渠道请求" + adv_site);
                    isGetadv = false;//重置广告获取状态
                    // Writes back the captured order and moves on. The usage count below is
                    // updated after the retry call returns.
                    if (key < sortArray.length - 1) {
                        kpAdvSortArray = sortArray;
                        getInformationStreamData(adv_site, showAdLinearLayout, is_superior_config, nativeAdContainer, key + 1, isReturnView, videoCallback);
                    } else {
                        videoCallback.lookVideoOutNum();
                    }
                    SPUtils.saveStringData(mContext, channel_name + "_" + adv_site, String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + adv_site, "0")) + 0.5)));
                }

                @Override
                public void lookVideoShow(int i) {
                    isGetadv = false;//重置广告获取状态
                    try {
                        videoCallback.lookVideoShow(0);
                        // Reads adv_config at callback time, which a later setAdvSite call may
                        // already have replaced.
                        LogUtil.d(TAG, "信息流展示成功" + adv_site + "   " + (adv_config == null ? null : adv_config.getInt("is_click_add")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // When isReturnView is true, the caller places the view itself from
                    // onRendered, so the layout is left alone.
                    if (!isReturnView) {
                        showAdLinearLayout.setVisibility(View.VISIBLE);
                    }
                    if (!isAddShowNum[0]) {
                        isAddShowNum[0] = true;
                        SPUtils.saveStringData(mContext, channel_name + "_" + adv_site, String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + adv_site, "0")) + (float) 1.0)));
                    }
                }

                @Override
                public void addAward() {
                    LogUtil.d(TAG, "信息流广告被点击了");
                    isGetadv = false;//重置广告获取状态
                    videoCallback.addAward();
                    clickAdvRecord();
                }

                @Override
                public void onRendered(View view) {
                    // A null view is ignored and nothing is counted.
                    if (view == null) {
                        return;
                    }
                    //只有返回了非空view才回调
                    videoCallback.onRendered(view);
                    if (!isAddShowNum[0]) {
                        isAddShowNum[0] = true;
                        SPUtils.saveStringData(mContext, channel_name + "_" + adv_site, String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + adv_site, "0")) + (float) 1.0)));
                    }
                }

                @Override
                public void onADExposed() {
                    try {
                        // An exposure record is posted only when the config's "is_click_add" is 0,
                        // with a min show time of 0. A missing key throws, which is caught and
                        // logged, so no record is sent.
                        if (adv_config != null && adv_config.getInt("is_click_add") == 0) {
                            addAdvRecord(0, videoCallback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoComplete() {

                }

            };//切换广告

            if (adv_config != null) {
                if (channel_name.equals("ks")) {
                    // A new helper for each feed request rather than the shared instance used by
                    // the video flow.
                    KsAdvUtil ksAdvUtil = new KsAdvUtil(mContext, mActivity);

                    if (adv_config.getInt("type") == TemplateType) {
                        LogUtil.d(TAG, "正试请求快手的信息流广告(模板渲染) " + adv_site);
                        ksAdvUtil.getKsTemplateStreamData(adv_config.getString("appid"), adv_site, nativeAdContainer, AdvListenerUtilInner, isReturnView);
                    } else {
                        LogUtil.d(TAG, "正试请求快手的信息流广告(自渲染) " + adv_site);
                        ksAdvUtil.getKsInformationStreamData(adv_config.getString("appid"), adv_site, nativeAdContainer, AdvListenerUtilInner, isReturnView);
                    }

                } else if (channel_name.equals("csj")) {
                    LogUtil.d(TAG, "正试请求穿山甲的信息流广告 " + adv_site);
                    CsjAdvUtil csjAdvUtil = new CsjAdvUtil(mContext, mActivity);

                    // Container size in dp. Width is half the screen minus 30, and height is
                    // width/10*6 in integer maths. For example, if px2dip yields 360, width is 150
                    // and height is 15*6 = 90.
                    int containerWidth = 0;
                    int containerHeight = 0;
                    Display display = mActivity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int height = size.y;
                    LogUtil.d(TAG, "getInformationStreamData: " + width);
                    containerWidth = DpUtil.px2dip(mContext, width) / 2 - 30;
                    containerHeight = (containerWidth / 10) * 6;
                    LogUtil.d(TAG, "穿山甲请求时的长高1 width：" + containerWidth + " height:" + containerHeight);
                    // Site-specific sizes: newToast gets 300x100, "toast" gets width 330 with the
                    // computed height, and the two applet sites send 0x0.
                    boolean isToast = Objects.equals(adv_site, AdInfoConfig.newToast);
                    if (isToast) {
                        containerWidth = 300;
                        containerHeight = 100;
                    } else if (Objects.equals(adv_site, "toast")) {
                        containerWidth = 330;
                    } else if (Objects.equals(adv_site, AdInfoConfig.appletTranscoding) || Objects.equals(adv_site, AdInfoConfig.appletTranscodingList)) {
                        containerWidth = 0;
                        containerHeight = 0;
                    }
                    LogUtil.d(TAG, "穿山甲请求时的长高 width：" + containerWidth + " height:" + containerHeight);

                    csjAdvUtil.getCsjInformationStreamData(adv_config.getString("appid"), containerWidth, containerHeight, nativeAdContainer, AdvListenerUtilInner, isReturnView);

                } else if (channel_name.equals("ylh")) {
                    LogUtil.d(TAG, "正试请求优量汇的信息流广告 " + adv_site);
                    YlhAdvUtil ylhAdvUtil = new YlhAdvUtil(mContext, mActivity);
                    if (adv_config.getInt("type") == TemplateType) {
                        ylhAdvUtil.getYlhTemplateStreamData(adv_config.getString("appid"), adv_site, nativeAdContainer, AdvListenerUtilInner, isReturnView);
                    } else {
                        ylhAdvUtil.getYlhInformationStreamData(adv_config.getString("appid"), adv_site, nativeAdContainer, AdvListenerUtilInner, isReturnView);
                    }

                }
            } else {
                // Cleared because no channel call will follow to clear it.
                isGetadv = false;//重置广告获取状态
                LogUtil.d(TAG, "正试请求" + channel_name + "的信息流广告时广告位关闭了或者没有，重新走下一个渠道 " + adv_site);
                if (key < kpAdvSortArray.length - 1) {
                    getInformationStreamData(adv_site, showAdLinearLayout, is_superior_config, nativeAdContainer, key + 1, isReturnView, videoCallback);
                } else {
                    videoCallback.lookVideoOutNum();
                }
            }
        } catch (JSONException e) {
            // A missing "appid" or "type" in the config ends the request without trying further
            // channels.
            e.printStackTrace();
            LogUtil.d(TAG, "正试请求" + channel_name + "的信息流广告时异常，退出 " + adv_site);
            videoCallback.lookVideoOutNum();
        }


    }


    /**
     * Splash request using the fixed site "get_start". There is no setAdvSite or interval check;
     * each channel is handed to AdvSpreadItsTailGather. The emulator and SDK-ready guards return
     * without calling kpCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void getStartAdvData(int key, FrameLayout IdSplashAdContainerAnZhu, KpCallback kpCallback) {

        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            return;
        }

        if (!SaveConfig.csjInitialize || !SaveConfig.ksInitialize || !SaveConfig.ylhInitialize) {
            return;
        }
        if (key == 0) {
            // The order is keyed by "get_start", so splash usage is counted apart from other
            // sites.
            kpAdvSortArray = calculateAdvShow("get_start");//计算排序
            if (kpAdvSortArray.length <= 0) {
                kpCallback.onShowError();
                return;
            }
        }

        final Object[] sortArray = kpAdvSortArray;
        String channel_name = kpAdvSortArray[key].toString();
        LogUtil.d(TAG, "广告排序最小名称-" + key + "--" + channel_name);
        AdvSpreadItsTailGather.getInstance(mContext, mActivity).getSpreadItsGatherAdv(IdSplashAdContainerAnZhu, channel_name, new AdvSpreadItsTailGather.Callback() {
            @Override
            public void onShowStart() {
                // A started splash adds 1.0 to this channel's "get_start" count.
                SPUtils.saveStringData(mContext, channel_name + "_" + "get_start", String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + "get_start", "0")) + (float) 1.0)));
                kpCallback.onShowStart();
            }

            @Override
            public void onUserSkipped() {
                kpCallback.onUserSkipped();
            }

            @Override
            public void onError() {
                //渠道获取广告位失败就重新走下一个
                if (key < sortArray.length - 1) {
                    kpAdvSortArray = sortArray;
                    getStartAdvData(key + 1, IdSplashAdContainerAnZhu, kpCallback);
                } else {
                    kpCallback.onError();
                }
                // Errors here add a full 1.0, while the video and feed flows add 0.5 for a
                // failure.
                SPUtils.saveStringData(mContext, channel_name + "_" + "get_start", String.valueOf((Float.parseFloat(SPUtils.getStringData(mContext, channel_name + "_" + "get_start", "0")) + (float) 1.0)));
            }

            @Override
            public void onShowEnd() {
                kpCallback.onShowEnd();
            }

            @Override
            public void onGetSuccess() {
                kpCallback.onGetSuccess();
            }

            @Override
            public void onShowError() {
                //开屏广告展示失败
                kpCallback.onShowError();
            }
        });

    }

    /**
     * setAdvSite sets this true the first time it finds an existing counter, and no shown code
     * sets it back. Later calls with a counter skip the limit check and return true.
     */
    private boolean judge_up_user = false;
    /**
     * Limit read from SPUtils on each setAdvSite call; an empty value turns the interval rule off.
     */
    private String adv_interval;

    /**
     * Encoded "uuid(-o-o-)verification(-o-o-)order" string passed with each rewarded video
     * request.
     */
    public String penetrateParameter;
    /**
     * Read from SPUtils in setAdvSite and passed to the channel video request.
     */
    private String user_r_code;
    /**
     * MD5 of user_uuid, out_trade_no and the config id, sent with type-1 records.
     */
    public String verification;
    /**
     * Config for the current "channel_site" key. The code reads its "appid", "id", "type",
     * "is_click_add" and "min_show_time" fields. All flows share it, and the latest setAdvSite
     * call wins.
     */
    public JSONObject adv_config;//配置
    /**
     * Last min show time passed to addAdvRecord.
     */
    public int video_min_show_time_num = 0;

    /**
     * Returns the three channel names ordered by today's usage for the site, lowest first. Stored
     * counts are multiplied by 10. For example, csj "3.0", ylh "1.5" and ks "0" give 30, 15 and 0,
     * so the order is [ks, ylh, csj]. Ties keep HashMap iteration order, since the sort is stable.
     */
    public Object[] calculateAdvShow(String adv_site) {
        int day = Calendar.getInstance().get(Calendar.DATE); //当前日期
        Map<String, Float> map = new HashMap<String, Float>();

        // Defaults to today, so a site seen for the first time is treated as the same day; its
        // stored counts then default to "0".
        int old_day = SPUtils.getIntData(mContext, "adv_admin_day_" + adv_site, day);
        Float csj = 0F;
        Float ylh = 0F;
        Float ks = 0F;

        if (day == old_day) {
            csj = Float.parseFloat(SPUtils.getStringData(mContext, "csj_" + adv_site, "0")) * 10F;
            ylh = Float.parseFloat(SPUtils.getStringData(mContext, "ylh_" + adv_site, "0")) * 10F;
            ks = Float.parseFloat(SPUtils.getStringData(mContext, "ks_" + adv_site, "0")) * 10F;

        } else {
            csj = Float.parseFloat("0");
            ylh = Float.parseFloat("0");
            ks = Float.parseFloat("0");
            SPUtils.saveStringData(mContext, "csj_" + adv_site, "0");
            SPUtils.saveStringData(mContext, "ylh_" + adv_site, "0");
            SPUtils.saveStringData(mContext, "ks_" + adv_site, "0");
        }
        map.put("csj", csj);  //当天显示的次数
        map.put("ylh", ylh);  //当天显示的次数
        map.put("ks", ks);  //当天显示的次数

        List<Map.Entry<String, Float>> entries = new ArrayList<>(map.entrySet());

        //对HashMap中的entrySet按value的大小进行排序
        List<Object> list = new ArrayList<>();
        // Below API N the order is fixed at csj, ylh, ks, regardless of usage.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Collections.sort(entries, Comparator.comparing(Map.Entry::getValue));
            entries.forEach(entry -> {
                list.add(entry.getKey());
            });
        } else {
            list.add("csj");
            list.add("ylh");
            list.add("ks");
        }
        // Saves today for the next call to compare against.
        SPUtils.saveIntData(mContext, "adv_admin_day", day);
        SPUtils.saveIntData(mContext, "adv_admin_day_" + adv_site, day);
        LogUtil.d(TAG, day + "---" + old_day + "-----" + list + "总和获取广告ks=" + SPUtils.getStringData(mContext, "ks_" + adv_site, "0") + "----csj=" + SPUtils.getStringData(mContext, "csj_" + adv_site, "0") + "----ylh=" + SPUtils.getStringData(mContext, "ylh_" + adv_site, "0"));
        return list.toArray();
    }

    /**
     * Joins the yyyyMMdd date, the current millisecond time and a random integer from 10000000 to
     * 99999999 into one digit string.
     */
    public String generateOrderNum() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String a = sdf.format(date);

        LogUtil.d(TAG, "当前日期：" + sdf.format(date));
        a = a + System.currentTimeMillis() + (int) (Math.random() * 90000000 + 10000000);
        return a;
    }


    public int is_get = 0;

    /**
     * Needs a non-null adv_config, since only JSONException is caught; callers check this first.
     * It always replaces out_trade_no. If "id" is missing, it returns the previous
     * penetrateParameter, even though the order number has already changed.
     */
    public String getPenetrateParameter() {
        try {
            out_trade_no = generateOrderNum();
            final String ths_app_id = adv_config.getString("id");
            // The three values are joined with no separator before hashing.
            verification = com.qq.e.comm.util.Md5Util.encode(user_uuid + out_trade_no + ths_app_id);

            LogUtil.d(TAG, "penetrateParameter: " + user_uuid + "(-o-o-)" + verification + "(-o-o-)" + out_trade_no);
            penetrateParameter = FileUtils.encode(user_uuid + "(-o-o-)" + verification + "(-o-o-)" + out_trade_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return penetrateParameter;
    }

    /**
     * @param adv_site           ：广告属性值(字符串用来区分广告，不同地方使用不同的adv_site可以在后台分别配置广告)
     * @param is_superior_config ：是否启用广告间隔限制
     * @param adv_type           :广告类型(1:激励视频广告，2：信息流广告)
     */
    public Boolean setAdvSite(String adv_site, Boolean is_superior_config, int adv_type, VideoCallback videoCallback) {


        app_config = SPUtils.getStringData(mContext, "app_config", "");
        user_r_code = SPUtils.getStringData(mContext, "user_r_code", "");
        user_uuid = SPUtils.getStringData(mContext, "user_uuid", "");
        this.adv_site = adv_site;//设置广告位状态值
        this.adv_type = adv_type;//设置广告类型值
        JSONObject app_config_data = null;
        try {
            app_config_data = new JSONObject(app_config);
            // isNull is true both for a missing key and for a JSON null. A missing "adConfig"
            // throws and is handled by the catch below.
            if (app_config_data.getJSONObject("adConfig").isNull(this.adv_site)) {
                video_is_look = false;//如果广告没有配置项也需要重置播放状态
                adv_config = null;
                LogUtil.d(TAG, "此广告没有配置：adv_site：" + this.adv_site + " app_config_data " + app_config_data);
            } else {
                adv_config = app_config_data.getJSONObject("adConfig").getJSONObject(this.adv_site);
                LogUtil.d(TAG, "广告配置：" + adv_config);
            }
        } catch (JSONException e) {
            LogUtil.d(TAG, "解析广告配置出错：adv_site：" + this.adv_site + " app_config_data " + app_config_data);
            e.printStackTrace();
            video_is_look = false;//如果广告没有配置项也需要重置播放状态
            adv_config = null;
        }
        //广告点击限制代码
        if (is_superior_config) {
            adv_interval = SPUtils.getStringData(mContext, "adv_interval", "");
            // With no limit stored, the rule is skipped and the method returns true.
            if (!Objects.equals(adv_interval, "")) {
                String adv_site_interval_num = SPUtils.getStringData(mContext, "adv_interval_" + this.adv_site, "");
                LogUtil.d(TAG, "adv_site_interval_num" + adv_site_interval_num);
                if (Objects.equals(adv_site_interval_num, "")) {
                    SPUtils.saveStringData(mContext, "adv_interval_" + this.adv_site, "1");
                    return true;
                } else {
                    if (!judge_up_user) {
                        judge_up_user = true;
                        // A non-numeric stored value makes Integer.parseInt throw
                        // NumberFormatException, which is not caught here.
                        if (Integer.parseInt(adv_site_interval_num) > Integer.parseInt(adv_interval)) {
                            // Clearing the counter lets the next call start again at "1".
                            SPUtils.saveStringData(mContext, "adv_interval_" + this.adv_site, "");
                            LogUtil.d(TAG, "asdsetAdvSite: ");
                            if (null != videoCallback) {
                                LogUtil.d(TAG, "run4: ");
                            }
                            return false;
                        } else {
                            Integer adv_site_interval_num_int = Integer.parseInt(adv_site_interval_num) + 1;
                            SPUtils.saveStringData(mContext, "adv_interval_" + this.adv_site, String.valueOf(adv_site_interval_num_int));
                        }
                        return true;
                    }
                }


            }
        }
        return true;
    }

    /**
     * Posts a click record for the current config to clickAdRecord. The JSON is AES-encrypted into
     * "t", alongside a seconds timestamp. It reuses out_trade_no if one exists. The response is
     * only logged.
     */
    public void clickAdvRecord() {
        long time = (new Date()).getTime();
        try {
            JSONObject data = new JSONObject();
            LogUtil.d(TAG, "clickAdvRecord:" + generateOrderNum());

            // Makes an order number only when none has been made yet.
            if (out_trade_no == null) {
                out_trade_no = generateOrderNum();
            }
            data.put("out_trade_no", out_trade_no);
            data.put("count", 1);
            data.put("third_sn", "");
            data.put("timestamp", (int) (time / 1000));
            // With no config there is no "c_id" to send, so only a toast is shown.
            if (adv_config == null) {
                ToastUtil.warning("网络错误");
                return;
            }
            data.put("c_id", adv_config.getString("id"));
            data.put("video_min_show_time", 0);
            String t = AesUtil.encrypt(String.valueOf(data));
            LogUtil.d(TAG, "clickAdvRecord:" + data);
            OkHttpPubArgumentsUtil.reqType(mContext, "post")
                    .url(com.android.anzhu.App.Constants.clickAdRecord).addParams("t", t).addParams("timestamp", "" + (int) (time / 1000))
                    .build(new OkHttpPubArgumentsUtil.Callback() {


                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.d(TAG, "点击奖励返回错误");
                        }

                        @Override
                        public void onResponse(String res) {
                            LogUtil.d(TAG, "点击奖励返回" + res);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //向后台添加广告记录
    public void addAdvRecord(int video_min_show_time_num, VideoCallback videoCallback) {
        long time = (new Date()).getTime();
        try {
            JSONObject data = new JSONObject();
            data.put("count", 1);
            data.put("third_sn", "");
            data.put("timestamp", (int) (time / 1000));
            if (adv_config == null) {
                ToastUtil.warning("网络错误");
                return;
            }
            data.put("c_id", adv_config.getString("id"));
            LogUtil.d(TAG, "addAdvRecord: " + com.android.anzhu.App.Constants.download_auto_id);
            LogUtil.d(TAG, "addAdvRecord: " + adv_site);
            // adv_site holds the prefixed key here. Any site other than the three download keys
            // clears download_auto_id before it is sent.
            if (!adv_site.equals("ylh_download") && !adv_site.equals("csj_download") && !adv_site.equals("ks_download")) {
                com.android.anzhu.App.Constants.download_auto_id = 0;
            }
            LogUtil.d("addAdvRecord_c_id", "" + adv_config.getString("id"));
            AdvRequestAdminUtil.this.video_min_show_time_num = video_min_show_time_num;
            data.put("video_min_show_time", video_min_show_time_num);
            // Video records carry the verification tied to out_trade_no; other types get a new
            // order number with no verification.
            if (adv_type == 1) {
                data.put("verification", verification);
            } else {
                out_trade_no = generateOrderNum();

            }
            data.put("out_trade_no", out_trade_no);

            LogUtil.d(TAG, "安助广告记录添加请求参数:" + data.toString());
            LogUtil.d(TAG, "安助广告记录添加 请求链接:" + com.android.anzhu.App.Constants.addAdRecord);
            String t = AesUtil.encrypt(String.valueOf(data));
            OkHttpPubArgumentsUtil.reqType(mContext, "post")
                    .url(com.android.anzhu.App.Constants.addAdRecord).addParams("t", t).addParams("share_id", String.valueOf(com.android.anzhu.App.Constants.download_auto_id)).addParams("timestamp", "" + (int) (time / 1000))
                    .build(new OkHttpPubArgumentsUtil.Callback() {


                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.d(TAG, "生成广告订单错误");
                            if (null != videoCallback) {
                                videoCallback.lookVideoOutNum();
                            }
                            video_is_look = false;
                        }

                        @Override
                        public void onResponse(String res) {
                            LogUtil.d(TAG, "生成广告订单" + res);
                            try {
                                JSONObject res_json = new JSONObject(res);
                                if (res_json.getInt("code") == 0) {
                                    if (adv_type == 1) {
                                        // getBoolean throws if "have_video" is missing; the catch
                                        // below then clears video_is_look.
                                        SPUtils.saveBoolean(mContext, "have_video", res_json.getBoolean("have_video"));
                                    }


                                    // is_get is read later by addAdvLookSuccessRecord to decide
                                    // whether to show the server's message.
                                    is_get = res_json.getInt("is_get");
                                    gold_num = res_json.getInt("gold_num");
                                } else {
                                    if (res_json.getInt("code") == 22005) {
                                        if (null != videoCallback) {
                                            videoCallback.lookVideoOutNum();
                                        }
                                    }

                                    video_is_look = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                video_is_look = false;

                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "报错了报错了227");
            if (null != videoCallback) {
                videoCallback.lookVideoOutNum();
            }

            video_is_look = false;
        }


    }

    //向后台添加广告记录(观看完成)
    public void addAdvLookSuccessRecord(Dialog dialog) {
        LogUtil.d(TAG, "避免重复点击：" + video_is_look);
        //向后台添加广告记录
        long time = (new Date()).getTime();
        try {
            JSONObject data = new JSONObject();
            data.put("count", 1);
            data.put("third_sn", "");
            data.put("timestamp", (int) (time / 1000));
            if (adv_config == null) {
                ToastUtil.warning("网络错误");
                return;
            }
            data.put("c_id", adv_config.getString("id"));
            data.put("out_trade_no", out_trade_no);
            data.put("video_min_show_time", adv_config.getInt("min_show_time"));
            if (adv_type == 1) {
                data.put("verification", verification);
            }

            String t = AesUtil.encrypt(String.valueOf(data));
            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单--请求数据" + data);
            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单--请求数据1" + com.android.anzhu.App.Constants.download_auto_id);
            OkHttpPubArgumentsUtil.reqType(mContext, "post")
                    .url(com.android.anzhu.App.Constants.addAdRecord).addParams("t", t).addParams("share_id", String.valueOf(com.android.anzhu.App.Constants.download_auto_id)).addParams("timestamp", "" + (int) (time / 1000))
                    .build(new OkHttpPubArgumentsUtil.Callback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            com.android.anzhu.App.Constants.download_auto_id = 0;
                            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单错误");
                        }

                        @Override
                        public void onResponse(String res) {
                            com.android.anzhu.App.Constants.download_auto_id = 0;
                            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单" + res);
                            try {
                                JSONObject res_json = new JSONObject(res);
                                if (res_json.getInt("code") == 0) {
                                    // The success message is shown only when the last addAdvRecord
                                    // reply had is_get 2.
                                    if (is_get == 2) {
                                        ToastUtil.success(res_json.getString("msg"));
                                    }
                                } else {
                                    dialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单错误2");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            com.android.anzhu.App.Constants.download_auto_id = 0;
            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单错误3");
        }
    }

    //向后台添加广告记录(观看完成)
    public void addAdvLookSuccessRecord() {
        if (video_is_look == false) {
            return;
        }
        //向后台添加广告记录
        long time = (new Date()).getTime();
        try {
            JSONObject data = new JSONObject();
            data.put("count", 1);
            data.put("third_sn", "");
            data.put("timestamp", (int) (time / 1000));
            if (adv_config == null) {
                ToastUtil.warning("网络错误");
                return;
            }
            data.put("c_id", adv_config.getString("id"));
            data.put("out_trade_no", out_trade_no);
            data.put("video_min_show_time", adv_config.getInt("min_show_time"));
            if (adv_type == 1) {
                data.put("verification", verification);
            }

            String t = AesUtil.encrypt(String.valueOf(data));
            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单--请求数据" + data);
            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单--请求数据1" + com.android.anzhu.App.Constants.download_auto_id);
            OkHttpPubArgumentsUtil.reqType(mContext, "post")
                    .url(com.android.anzhu.App.Constants.addAdRecord).addParams("t", t).addParams("share_id", String.valueOf(com.android.anzhu.App.Constants.download_auto_id)).addParams("timestamp", "" + (int) (time / 1000))
                    .build(new OkHttpPubArgumentsUtil.Callback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            com.android.anzhu.App.Constants.download_auto_id = 0;
                            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单错误");
                        }

                        @Override
                        public void onResponse(String res) {
                            com.android.anzhu.App.Constants.download_auto_id = 0;
                            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单" + res);
                            try {
                                JSONObject res_json = new JSONObject(res);
                                if (res_json.getInt("code") == 0) {
                                    if (is_get == 2) {
                                        ToastUtil.success(res_json.getString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单错误2");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            com.android.anzhu.App.Constants.download_auto_id = 0;
            LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单错误3");
        }
    }

    /**
     * lookVideoOutNum means that no channel produced an ad or the request was refused; the min
     * show time argument of lookVideoShow is 0 for feed ads.
     */
    public interface VideoCallback {
        void lookVideoShow(int min_show_time);

        void lookVideoRewardVerify();

        void lookVideoPageDismiss();

        void lookVideoOutNum();

        void addAward();

        void onRendered(View view);

    }

    //开屏回调
    public interface KpCallback {
        /**
         * 广告位开始展示
         */
        void onShowStart();

        /**
         * 用户点击略过
         */
        void onUserSkipped();

        /**
         * 广告错误
         *
         */
        void onError();

        /**
         * 广告展示结束
         *
         */
        void onShowEnd();

        /**
         * 数据请求成功回调返回
         */
        void onGetSuccess();

        /**
         * 开屏广告展示错误
         *
         */
        void onShowError();
    }
}
