/*
 * Binds transcoding records to list rows. Each record either shows its icon, title, status or
 * sharer, time and two actions, or, when it is flagged as an ad, an information-stream ad placed
 * in the row's ad container. onBindViewHolder picks the branch for each record. The ad branch
 * calls showAd, and when that ad's callback reports lookVideoOutNum the row is turned into a tip
 * row by setVideoAd. Both onViewRecycled and the non-ad branch reset the ad container's views,
 * visibility and tag, so a reused holder carries no earlier ad. The copy and QR download actions
 * both ask CheckAdUtil first and act only when it allows.
 */
package com.android.anzhu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.anzhu.Activity.AppletTranscodingDetailActivity;
import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AppletListBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.CheckAdUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.QrCodeUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.UserInfoUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AppletListHandleLogAdapter extends RecyclerView.Adapter<AppletListHandleLogAdapter.AppletViewHolder> {

    private String TAG = "AppletListHandleLogAdapter";
    Context mContext;
    /**
     * A value of 1 puts rows in shared mode: sharer banner, no status, update time, and the flag
     * passed on to the detail screen. A value of 0 shows status and creation time.
     */
    int isShare;
    Activity mActivity;
    /**
     * The constructor replaces this empty default with the caller's list itself. That list may be
     * null, which getItemCount treats as no rows.
     */
    private List<AppletListBean> appletHandleLogBeanList = new ArrayList<>();
    private int content_view_min_height = 0;

    int key = 0;

    public AppletListHandleLogAdapter(Context context, int isShare, Activity activity, List<AppletListBean> appletHandleLogBeanList) {
        mContext = context;
        this.isShare = isShare;
        this.appletHandleLogBeanList = appletHandleLogBeanList;
        mActivity = activity;

    }

    @NonNull
    @Override
    public AppletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view. Every row uses this one layout, since getItemViewType
        // always returns 0.
        return new AppletViewHolder(View.inflate(mContext, R.layout.item_applet_handle_log, null));
    }

    /**
     * 设置视频广告 ，转码小技巧
     */
    public void setVideoAd(AppletViewHolder holder) {
        // Turns a row into a local tip row: it hides the ad container, status and sharer, sets
        // fixed texts, stamps the current time and the bundled icon, and makes a tap request a
        // reward video whose completion extends the stored appletDownStopTime deadline.
        holder.showAdLinearLayout.setVisibility(View.GONE);
        holder.IdMainAnZhu.setVisibility(View.VISIBLE);
        holder.IdStatus.setVisibility(View.GONE);
        holder.shareUserLinearLayout.setVisibility(View.GONE);
        holder.IdHandleTypeName.setText("转码小技巧");
        holder.appletIntroduce.setText("触发一下后，下载复制不需要看视频喽>>>");
        holder.IdCreateAt.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());
        Glide.with(mContext)
                .load(R.drawable.icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                .into(holder.IdHandleTypeImg);

        // A one-element array lets the anonymous callbacks, which can only capture effectively
        // final locals, share a mutable flag. The reward callback sets it, and the dismiss
        // callback reads it so it warns only when the video closed before the reward.
        final boolean[] isShowComplete = {false};
        // holder.itemView here is AppletViewHolder's own field, the item_view child, not the row's
        // root view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdvRequestAdminUtil.getInstance(mContext, mActivity).getVideoData("like", true,0, new AdvRequestAdminUtil.VideoCallback() {

                    @Override
                    public void lookVideoRewardVerify() {
                        //看完视频后，延长不检测权限的截止时间

                        long appletDownStopTime = Math.max(SPUtils.getLongData(MyApp.getContext(), "appletDownStopTime", 0), System.currentTimeMillis()) + SaveConfig.getAppletTranscodingListAdGetDownTime() * 60 * 60 * 1000;
                        // The new deadline is the stored one while it is still ahead, else now,
                        // plus the configured hours in milliseconds. With 2 hours that adds
                        // 2 * 3,600,000 = 7,200,000 ms.
                        SPUtils.saveLongData(MyApp.getContext(), "appletDownStopTime", appletDownStopTime);

                        // The formatted deadline goes into the success toast. For example, with no
                        // earlier deadline still ahead and 2 hours configured, it reads now plus 2
                        // hours.
                        String timeStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", appletDownStopTime).toString();

                        ToastUtil.success("已获取" + SaveConfig.getAppletTranscodingListAdGetDownTime() + "小时不检测权限，截止" + timeStr);

                        isShowComplete[0] = true;
                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {

                    }

                    @Override
                    public void lookVideoPageDismiss() {
                        if (!isShowComplete[0])
                            ToastUtil.warning("看完视频，才可以获取不检测时间哟！");
                    }

                    @Override
                    public void lookVideoOutNum() {
                        ToastUtil.warning("看完视频，才可以获取不检测时间哟！");
                    }

                    @Override
                    public void addAward() {

                    }

                    @Override
                    public void onRendered(View videoView) {

                    }


                });

            }
        });

    }

    /**
     * 显示广告
     */
    public void showAd(final AppletViewHolder appletViewHolder, AppletListBean mAppletListBean, final int position) {
        // Requests an information-stream ad for this row's ad container. The result arrives later
        // through onRendered, by which time the holder may be bound to another row, so position
        // keeps the value captured at bind time for the check there.
        LogUtil.d(TAG, "showAd: 取广告 " + position);


        new AdvRequestAdminUtil().getInformationStreamData(AdInfoConfig.appletTranscodingList,appletViewHolder.showAdLinearLayout, false, appletViewHolder.mNativeAdContainer, 0, true, new AdvRequestAdminUtil.VideoCallback() {


            @Override
            public void lookVideoPageDismiss() {

            }


            @Override
            public void lookVideoRewardVerify() {

            }

            @Override
            public void lookVideoShow(int min_show_time) {

            }

            // When the ad request reports lookVideoOutNum, this row becomes the tip row built by
            // setVideoAd instead of showing an ad.
            @Override
            public void lookVideoOutNum() {
                //隐藏这条广告，改为显示视频广告

                setVideoAd(appletViewHolder);
            }

            @Override
            public void addAward() {

            }

            @Override
            public void onRendered(View videoView) {
                LogUtil.d(TAG, "onRendered0.5: " + appletViewHolder.getAdapterPosition());
                LogUtil.d(TAG, "onRendered1: " + position);
                LogUtil.d(TAG, "onRendered1.5: " + videoView);
                // Example: bound at 5 and still at 5, the rendered view replaces anything in the
                // container at full width. If the holder now shows row 8, the late ad is dropped
                // and the container hidden.
                if (appletViewHolder.getAdapterPosition() == position) {
                    appletViewHolder.showAdLinearLayout.removeAllViews();
                    appletViewHolder.showAdLinearLayout.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {

                    appletViewHolder.showAdLinearLayout.setVisibility(View.GONE);
                }

            }

        });

    }

    /**
     * Clears the ad container when a holder leaves the screen, so a holder reused for a normal row
     * shows no leftover ad view or tag.
     */
    @Override
    public void onViewRecycled(@NonNull AppletViewHolder holder) {
        LogUtil.d(TAG, "onViewRecycled: " + holder.getAdapterPosition());
        super.onViewRecycled(holder);
        holder.showAdLinearLayout.removeAllViews();
        holder.showAdLinearLayout.setVisibility(View.GONE);
        holder.showAdLinearLayout.setTag(null);

    }

    @Override
    public void onBindViewHolder(@NonNull AppletViewHolder appletViewHolder, int position) {
        // Records with isAd equal to 1 take the ad branch and return early; all other records fill
        // the fields below.
        AppletListBean mAppletListBean = appletHandleLogBeanList.get(position);

        appletViewHolder.itemView.setVisibility(View.VISIBLE);
        //处理广告显示
        if (mAppletListBean.getIsAd() == 1) {
            //广告
            appletViewHolder.IdMainAnZhu.setVisibility(View.GONE);

            appletViewHolder.showAdLinearLayout.setVisibility(View.VISIBLE);
            // The tag records which position the container was set up for, such as "ad_3". It is
            // cleared on recycle and in the normal branch.
            appletViewHolder.showAdLinearLayout.setTag("ad_" + position);

            //查广告
            showAd(appletViewHolder, mAppletListBean, position);

            return;
        }

        appletViewHolder.IdMainAnZhu.setVisibility(View.VISIBLE);

        // A reused holder may have shown an ad, so its container is emptied, hidden and untagged
        // before normal content appears.
        appletViewHolder.showAdLinearLayout.removeAllViews();
        appletViewHolder.showAdLinearLayout.setVisibility(View.GONE);
        appletViewHolder.showAdLinearLayout.setTag(null);

        // A non-empty icon URL is loaded as is, without rounding. A null or empty URL falls back
        // to the bundled icon with 50 px rounded corners.
        if (mAppletListBean.getWeappiconurl() != null && !mAppletListBean.getWeappiconurl().equals("")) {
            Glide.with(mContext)
                    .load(mAppletListBean.getWeappiconurl())
                    .into(appletViewHolder.IdHandleTypeImg);

        } else {
            Glide.with(mContext)
                    .load(R.drawable.icon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                    .into(appletViewHolder.IdHandleTypeImg);
        }

        // Shared mode shows who shared the record and hides status. Otherwise the banner stays
        // hidden unless the user's role is ADMIN, in which case it names the transcoder.
        if (isShare == 1) {
            appletViewHolder.shareUserLinearLayout.setVisibility(View.VISIBLE);
            appletViewHolder.shareUser.setText(String.format("感谢[%s]的积极分享，快来看看吧>>>", mAppletListBean.getFrom_name()));
            appletViewHolder.IdStatus.setVisibility(View.GONE);
        } else {
            appletViewHolder.shareUserLinearLayout.setVisibility(View.GONE);
            //管理员看到转码人

            if (UserInfoUtil.getInstance().getRoleId() == UserInfoUtil.ADMIN) {
                appletViewHolder.shareUserLinearLayout.setVisibility(View.VISIBLE);
                appletViewHolder.shareUser.setText(String.format("转码人[%s]>>>", mAppletListBean.getFrom_name()));
            }

            appletViewHolder.IdStatus.setVisibility(View.VISIBLE);
            //0:未开始转码，1:已创建、等待获取结果，2:已转码成功，3:转码失败
            String statusTxt = "";
            // A status outside 0–3 leaves the status text empty.
            switch (mAppletListBean.getStatus()) {
                case 0:
                    statusTxt = "未开始转码";
                    break;
                case 1:
                    statusTxt = "已创建,等待获取";
                    break;
                case 2:
                    statusTxt = "已转码成功";
                    break;
                case 3:
                    statusTxt = "转码失败";
                    break;
            }
            appletViewHolder.IdStatus.setText(statusTxt);


        }


        appletViewHolder.IdHandleTypeName.setText(mAppletListBean.getSourcedisplayname());
        appletViewHolder.appletIntroduce.setText(mAppletListBean.getTitle());


        // isShare 0 shows the creation time; any other value shows the update time.
        if (isShare == 0) {
            appletViewHolder.IdCreateAt.setText("转码时间：" + mAppletListBean.getCreated_at());
        } else {
            appletViewHolder.IdCreateAt.setText("更新时间：" + mAppletListBean.getUpdated_at());
        }


        //点击
        appletViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the record id as a string plus the share flag.
                // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an Activity.
                Intent intent = new Intent(mContext, AppletTranscodingDetailActivity.class);
                intent.putExtra("record_id", String.valueOf(mAppletListBean.getRecord_id()));
                intent.putExtra("isShare", isShare);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


        appletViewHolder.IdDownQrcodePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only if CheckAdUtil allows it. A QR code of request_url is
                // then created and saved as applet_ followed by the system time and .png, and the
                // callback's result is not used.
                CheckAdUtil.getInstance().checkShowDownAd(mContext, mActivity, new CheckAdUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isAllow) {

                        if (isAllow) {
                            QrCodeUtil.ourInstance.CreateQrCodeDown(mContext, mAppletListBean.getRequest_url(), "applet_" + TimeUtils.getSystemTime() + ".png", new QrCodeUtil.QrCodeCallback() {
                                @Override
                                public void result(int errorCode) {

                                }
                            });
                        }


                    }
                });

            }
        });


        //复制链接，先检查是否需要看广告
        appletViewHolder.IdCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckAdUtil.getInstance().checkShowDownAd(mContext, mActivity, new CheckAdUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isAllow) {
                        LogUtil.d(TAG, TimeUtils.getBackCurrentTime() + " isAllow:" + isAllow);
                        if (isAllow) {

                            // When allowed, the request URL goes to the clipboard through
                            // PluginNormal and a success toast follows. When refused, nothing
                            // happens here.
                            PluginNormal.getInstance().setCopyText(mContext, mAppletListBean.getRequest_url());

                            ToastUtil.success("链接复制成功！");
                        }
                    }
                });


            }
        });





    }

    @Override
    public int getItemViewType(int position) {

        return 0 ;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (appletHandleLogBeanList == null)
            return 0;
        return appletHandleLogBeanList.size();
    }

    /**
     * Looks up each child view once at creation, so every bind reuses the references.
     */
    public static class AppletViewHolder extends RecyclerView.ViewHolder {
        TextView IdHandleTypeName, appletIntroduce, IdCreateAt, IdStatus, shareUser;
        ImageView IdHandleTypeImg, IdDownQrcodePic, IdCopyLink;
        View itemView;
        LinearLayout IdMainAnZhu, showAdLinearLayout, shareUserLinearLayout;
        FrameLayout mNativeAdContainer;

        public AppletViewHolder(View itemView) {
            super(itemView);

            IdHandleTypeName = itemView.findViewById(R.id.IdHandleTypeName);
            IdHandleTypeImg = itemView.findViewById(R.id.IdHandleTypeImg);
            appletIntroduce = itemView.findViewById(R.id.appletIntroduce);
            IdCreateAt = itemView.findViewById(R.id.IdCreateAt);
            IdDownQrcodePic = itemView.findViewById(R.id.IdDownQrcodePic);
            IdCopyLink = itemView.findViewById(R.id.IdCopyLink);
            // This fills the class's own itemView field, which hides the base ViewHolder field.
            // Code that reaches holder.itemView through this type gets the item_view child.
            this.itemView = itemView.findViewById(R.id.item_view);
            IdMainAnZhu = itemView.findViewById(R.id.IdMainAnZhu);
            IdStatus = itemView.findViewById(R.id.IdStatus);

            mNativeAdContainer = itemView.findViewById(R.id.IdNativeAdContainerAnZhu);
            showAdLinearLayout = itemView.findViewById(R.id.showAdLinearLayout);

            shareUserLinearLayout = itemView.findViewById(R.id.shareUserLinearLayout);
            shareUser = itemView.findViewById(R.id.shareUser);

        }
    }

}
