/*
 * Handles the reward-video callbacks for the 点赞支持 tab. When the video is rewarded, dismissed or
 * over its view limit, it moves the tab highlight back to index 0 (plugin management); the last
 * two also show a toast. Show, award and render events do nothing.
 */
package com.android.anzhu.Fragment;

import android.view.View;

import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.ToastUtil;

class LikeVideoCallback implements AdvRequestAdminUtil.VideoCallback {
    final HomePageFragment.tiltleAdapter adapter;
    LikeVideoCallback(HomePageFragment.tiltleAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void lookVideoShow(int min_show_time) {

    }

    @Override
    public void lookVideoRewardVerify() {
        adapter.setCheckedStatus(0,false);
    }

    @Override
    public void lookVideoPageDismiss() {
        adapter.setCheckedStatus(0,false);
        ToastUtil.success("感谢助友的支持");
    }

    @Override
    public void lookVideoOutNum() {
        ToastUtil.warning("点赞就是要狂点。。。");
        adapter.setCheckedStatus(0,false);
    }

    @Override
    public void addAward() {

    }

    @Override
    public void onRendered(View expressView) {

    }
}
