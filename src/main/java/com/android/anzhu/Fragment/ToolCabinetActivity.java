/*
 * Shows a tool cabinet screen as a fragment: a grid of six tool entries, with an ad strip below it
 * that is only filled on non-emulator devices. onCreateView binds the views, sets up status-bar
 * padding, and then builds the title, the grid and the ad in that order. The adapter and the ad
 * request both read the shared mContext field. Tapping a grid cell writes a pingback and opens the
 * matching activity, or shows a toast for entries that have no case of their own.
 */
package com.android.anzhu.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Activity.AppletTranscodingListActivity;
import com.android.anzhu.Activity.ClickTestActivity;
import com.android.anzhu.Activity.HealthCodeSettingActivity;
import com.android.anzhu.Activity.SuspendBallActivity;
import com.android.anzhu.Activity.VoiceAssistantSettingActivity;
import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.SQL.AutoTitleBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.AudioRecordUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ToolCabinetActivity extends Fragment {

    private static final String TAG = "ToolCabinetActivity";

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView recyclerView;
    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;
    @Bind(R.id.showAdLinearLayout)
    LinearLayout showAdLinearLayout;
    @Bind(R.id.IdNativeAdContainerAnZhu)
    FrameLayout mNativeAdContainer;

    private Context mContext;
    private Intent mIntent;
    AudioRecordUtil audio;

    private ListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tool, null);
        // Binding has to happen before any of the @Bind fields are touched below, because they
        // stay null until this call.
        ButterKnife.bind(this, view);
        StateBarUtil.immersive(getActivity());
        StateBarUtil.setPadding(MyApp.getContext(), mIdRemain);
        // Alpha 0 makes the cell container's background drawable fully transparent, but it keeps
        // its layout.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);
        // mContext must be set before setList and showAd run, because the ad request and the
        // adapter's click and padding code all read it.
        mContext = getContext();

        setTitle();
        setList();
        audio = new AudioRecordUtil();
        showAd();
        return view;
    }


    private void setTitle() {
        // The right icon is set to 0 only when the simulator-ad flag is the string "false" and the
        // device is flagged as an emulator. All three title bar click callbacks do nothing.
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            mIdTitleBar.setRightIcon(0);
        }
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }


    public void showAd() {
        // On emulators no ad is requested, so showAdLinearLayout keeps whatever visibility the
        // layout gives it.
        if (SaveConfig.isEmulator) {
            return;
        }
        // Requests an information-stream ad under the appletTranscoding config key. The result
        // comes back asynchronously through the callback below.
        AdvRequestAdminUtil.getInstance(mContext, getActivity()).getInformationStreamData(AdInfoConfig.appletTranscoding, showAdLinearLayout, false, mNativeAdContainer, 0, true, new AdvRequestAdminUtil.VideoCallback() {
            @Override
            public void onRendered(View view) {
                // The strip is shown only after an ad view exists. The ad is added at match-parent
                // width and wrap-content height.
                showAdLinearLayout.setVisibility(View.VISIBLE);
                showAdLinearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            // The interface also carries these video-ad callbacks, which this screen leaves empty.
            @Override
            public void lookVideoShow(int min_show_time) {

            }

            @Override
            public void addAward() {

            }

            @Override
            public void lookVideoRewardVerify() {

            }

            @Override
            public void lookVideoOutNum() {

            }

            @Override
            public void lookVideoPageDismiss() {

            }
        });
    }

    public void setList() {
        List<AutoTitleBean> data = new ArrayList<>();
        // Each entry is an id string, an icon resource, a display name and a flag. The id string
        // is what both switches in the adapter match on, so a new tool needs a case there too.
        AutoTitleBean autoTitleBean = new AutoTitleBean("djcs", R.drawable.toolbox_click_test, "点击测试", true);
        data.add(autoTitleBean);
        autoTitleBean = new AutoTitleBean("xfq", R.drawable.floating_ball, "悬浮球", true);
        data.add(autoTitleBean);
        autoTitleBean = new AutoTitleBean("yizs", R.drawable.icon, "语音助手", false);
        data.add(autoTitleBean);
        autoTitleBean = new AutoTitleBean("applet_to_qr_code", R.drawable.applet, "小程序转码", false);
        data.add(autoTitleBean);
        autoTitleBean = new AutoTitleBean("health_code", R.drawable.health_code, "健康码", false);
        data.add(autoTitleBean);
        autoTitleBean = new AutoTitleBean("jqqd", R.drawable.add_to_the_toolbox, "设备群控", false);
        data.add(autoTitleBean);

        // With four columns, the six entries lay out as a full row of four and then a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ListAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Declared over the raw RecyclerView.Adapter, so holders arrive untyped and are cast back to
     * AutoViewHolder when bound.
     */
    public class ListAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<AutoTitleBean> data;

        public ListAdapter(Context context, List<AutoTitleBean> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull @NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.tools_tab, parent, false);
            return new AutoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@android.support.annotation.NonNull @NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceAsColor")
        private void bingView(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder only ever creates AutoViewHolder.
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;

            // Spread four 74dp cells evenly across the screen width
            int margin = (DpUtil.realScreenWidth() - 4 * DpUtil.dip2px(mContext, 74)) / 8;
            // Padding goes on the left, top and right only. With a 1080 px screen and dip2px
            // returning 222, the margin is (1080 − 888) / 8 = 24 px, and integer division drops
            // any remainder.
            autoViewHolder.itemView.setPadding(margin, margin, margin, 0);

            Glide.with(context).load(data.get(position).gettitleImg()).into(autoViewHolder.itemImageT);
            autoViewHolder.itemTextT.setText(data.get(position).gettitleName());

            // "djcs" gets a 0xFF4897FF tint. The next four ids keep their icons untinted, and any
            // other id, such as "jqqd", gets 0xFF666666. SRC_ATOP draws the colour only over the
            // icon's opaque pixels.
            switch (data.get(position).gettitleID()) {
                case "djcs":
                    autoViewHolder.itemImageT.setColorFilter(0xFF4897FF, PorterDuff.Mode.SRC_ATOP);
                    break;
                case "xfq":
                case "yizs":
                case "applet_to_qr_code":
                case "health_code":
                    break;
                default:
                    autoViewHolder.itemImageT.setColorFilter(0xFF666666, PorterDuff.Mode.SRC_ATOP);
                    break;
            }
            // The listener captures the position passed to this bind call and reads the id from
            // data when the tap happens. mIntent is a fragment-level field that each tap
            // overwrites.
            autoViewHolder.itemView.setOnClickListener(view -> {
                switch (data.get(position).gettitleID()) {
                    case "xfq":
                        // Each case logs a pingback using the entry id and a label before starting
                        // that tool's activity through mContext.
                        PingBackUtil.getInstance().writePingBack(mContext, "xfq", "工具箱-悬浮球");
                        mIntent = new Intent(mContext, SuspendBallActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case "yizs":
                        PingBackUtil.getInstance().writePingBack(mContext, "yizs", "工具箱-语音助手");
                        mIntent = new Intent(mContext, VoiceAssistantSettingActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case "applet_to_qr_code":
                        PingBackUtil.getInstance().writePingBack(mContext, "applet_to_qr_code", "工具箱-小程序转码");
                        mIntent = new Intent(mContext, AppletTranscodingListActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case "djcs":
                        PingBackUtil.getInstance().writePingBack(mContext, "djcs", "工具箱-点击测试");
                        mIntent = new Intent(mContext, ClickTestActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case "health_code":
                        PingBackUtil.getInstance().writePingBack(mContext, "health_code", "工具箱-健康码");
                        mIntent = new Intent(mContext, HealthCodeSettingActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    // "jqqd" has no case here, so tapping it only shows the in-development toast.
                    default:
                        ToastUtil.success("正在开发中。。。");
                        break;
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list built in setList, so it is six.
            return data.size();
        }

        /**
         * Finds the icon and label views once per inflated cell, so rebinding a recycled cell
         * skips repeated lookups.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemImageT;
            private TextView itemTextT;

            public AutoViewHolder(View itemView) {
                super(itemView);
                itemImageT = itemView.findViewById(R.id.IdItemImageTAnZhu);
                itemTextT = itemView.findViewById(R.id.IdItemTextTAnZhu);
            }
        }
    }

    /**
     * Only calls through to the superclass; the grid and the ad are not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
