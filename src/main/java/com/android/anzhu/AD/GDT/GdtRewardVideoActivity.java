package com.android.anzhu.AD.GDT;

import android.app.Activity;
import android.os.Bundle;

import com.android.anzhu.AD.SDK.ADSDK;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Loads one GDT reward video when created and shows it once cached. The five stored reward ids
 * are used in turn (DataUtil.getGDTRewardNum). When the video closes or fails it reports to
 * ADSDK.mOnADResultListener, whether the reward was earned, and closes.
 */
public class GdtRewardVideoActivity extends Activity {
    private static final String TAG = "GdtRewardVideoActivity";
    private RewardVideoAD mRewardVideoAD;
    private boolean mRewarded;
    private boolean mDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);
        mRewardVideoAD = new RewardVideoAD(this, getPostID(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                if (!isFinishing()) {
                    mRewardVideoAD.showAD(GdtRewardVideoActivity.this);
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                mRewarded = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                goToMainActivity(mRewarded, mRewarded ? "" : "未看完视频");
            }

            @Override
            public void onError(AdError adError) {
                goToMainActivity(false, adError.getErrorCode() + ":" + adError.getErrorMsg());
            }
        });
        mRewardVideoAD.loadAD();
    }

    /** The id of the slot whose turn it is (1 to 5), moving the turn on. */
    private String getPostID() {
        int num = DataUtil.getGDTRewardNum(MyApp.getContext());
        DataUtil.setGDTRewardNum(MyApp.getContext(), num % 5 + 1);
        LogUtil.d(TAG, "AD类型———————————GDT激励" + num);
        switch (num) {
            case 1:
                return DataUtil.getG_REWARD_VIDEO_ID1(MyApp.getContext());
            case 2:
                return DataUtil.getG_REWARD_VIDEO_ID2(MyApp.getContext());
            case 3:
                return DataUtil.getG_REWARD_VIDEO_ID3(MyApp.getContext());
            case 4:
                return DataUtil.getG_REWARD_VIDEO_ID4(MyApp.getContext());
            default:
                return DataUtil.getG_REWARD_VIDEO_ID5(MyApp.getContext());
        }
    }

    private void goToMainActivity(boolean adSuccess, String msg) {
        if (mDone) {
            return;
        }
        mDone = true;
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(adSuccess, msg);
        }
        finish();
    }
}
