/*
 * Loads one TT reward video for a randomly chosen slot, shows it as soon as it is cached, and
 * reports back through ADSDK.mOnADResultListener. onCreate gets the manager from TTAdManagerHolder
 * and requests the ad straight away. The load callback installs interaction and download
 * listeners, and the cached callbacks set mIsLoaded and call showAD. Every close, skip, end, error
 * or load failure goes through goToMainActivity, which answers the listener with success and
 * finishes.
 */
package com.android.anzhu.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.anzhu.AD.SDK.ADSDK;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.RandomUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TouTiaoRewardVideoActivity extends Activity{
    private static final String TAG = "TouTiaoRewardVideoActiv";
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mHasShowDownloadActive = false;
    private boolean mIsExpress = false;
    /**
     * False from load until a cached callback arrives; showAD needs it true together with a
     * non-null ad.
     */
    private boolean mIsLoaded = false;
    /**
     * Once-only latch for goToMainActivity, which also stops later callbacks from calling finish
     * again.
     */
    private boolean mResultSent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);

        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        initClickEvent();
    }

    private void initClickEvent(){
        loadAd(getPostID(), TTAdConstant.VERTICAL);
    }

    /**
     * Picks one of five reward slot IDs from DataUtil and stores the next slot number via
     * setTTRewardNum, wrapping after the fifth. Drawing 1 stores 2 and drawing 4 stores 5. The
     * default branch covers 5 and any out-of-range draw; it uses slot 5 and stores 1.
     */
    private String getPostID(){
        String postid = "";
        switch (RandomUtil.getRandomNum(1,5)){
            case 1:
                postid = DataUtil.getT_REWARD_VIDEO_ID1(MyApp.getContext());
                DataUtil.setTTRewardNum(MyApp.getContext(), 2);
                LogUtil.d(TAG, "AD类型———————————TT激励1");
                break;
            case 2:
                postid = DataUtil.getT_REWARD_VIDEO_ID2(MyApp.getContext());
                DataUtil.setTTRewardNum(MyApp.getContext(), 3);
                LogUtil.d(TAG, "AD类型———————————TT激励2");
                break;
            case 3:
                postid = DataUtil.getT_REWARD_VIDEO_ID3(MyApp.getContext());
                DataUtil.setTTRewardNum(MyApp.getContext(), 4);
                LogUtil.d(TAG, "AD类型———————————TT激励3");
                break;
            case 4:
                postid = DataUtil.getT_REWARD_VIDEO_ID4(MyApp.getContext());
                DataUtil.setTTRewardNum(MyApp.getContext(), 5);
                LogUtil.d(TAG, "AD类型———————————TT激励4");
                break;
            default:
                postid = DataUtil.getT_REWARD_VIDEO_ID5(MyApp.getContext());
                DataUtil.setTTRewardNum(MyApp.getContext(), 1);
                LogUtil.d(TAG, "AD类型———————————TT激励5");
                break;
        }
        return postid;
    }

    /**
     * Clearing the field after the show means that if both cached overloads fire, the second finds
     * null and does not show the same ad twice.
     */
    private void showAD(){
        if (mttRewardVideoAd != null && mIsLoaded) {
            //step6:在获取到广告后展示,强烈建议在onRewardVideoCached回调后，展示广告，提升播放体验
            //展示广告，并传入广告展示的场景
            mttRewardVideoAd.showRewardVideoAd(TouTiaoRewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        }
    }

    private void loadAd(String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot;
        // mIsExpress stays false in this class, so the plain slot without a size is the one
        // requested.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            float expressViewWidth = 500;
            float expressViewHeight = 500;
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                    .build();
        }else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        //step5:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure still reports success to the listener and closes the activity, so
                // the caller carries on as if the ad had finished.
                goToMainActivity();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Reset here because a loaded ad is not yet ready to play; showAD waits for a
                // cached callback to set this true.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // Several of these callbacks can fire for one ad, for example completion, then
                    // reward verification, then close. goToMainActivity runs for each, but the
                    // result listener is called only the first time.
                    @Override
                    public void onAdClose() {
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoComplete() {
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoError() {
                        goToMainActivity();
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        //视频播放完成回调，奖励校验回调结果
                        goToMainActivity();
                    }

                    @Override
                    public void onSkippedVideo() {
                        goToMainActivity();
                    }
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Tracks whether a download has been seen active: the first active
                        // callback sets it, and an idle callback clears it.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Both cached overloads do the same thing, so the show starts whichever one the
                // SDK calls.
                mIsLoaded = true;
                showAD();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                mIsLoaded = true;
                showAD();
            }
        });

    }

    /**
     * 广告类型，0代表普通激励视频，1代表Playable，2代表纯Playable
     * @param type
     * @return
     */
    private String getAdType(int type){
        // Maps the SDK type code to a log label. For example, 1 gives the Playable label with
        // type=1, while 3 keeps the unknown-type label followed by type=3.
        String result = "未知类型+type="+type;
        switch (type){
            case 0:
                result = "普通激励视频，type="+type;
                break;
            case 1:
                result = "Playable激励视频，type="+type;
                break;
            case 2:
                result = "纯Playable，type="+type;
                break;
        }
        return result;
    }

    /**
     * Always passes true and an empty message, whatever callback led here, so the listener cannot
     * tell a skip, an error or a completion apart.
     */
    private void goToMainActivity(){
        if (mResultSent) {
            return;
        }
        mResultSent = true;
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        this.finish();
    }
}
