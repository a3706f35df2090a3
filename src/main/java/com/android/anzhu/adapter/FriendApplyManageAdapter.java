/*
 * Shows friend applications as list rows: applicant name, a type label, the request content, a
 * status label, an avatar and the creation time. onBindViewHolder fills each row from the list
 * held by the adapter, and tapping a row opens the friend detail screen with that applicant's uuid
 * and friend log id.
 */
package com.android.anzhu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.anzhu.Activity.FriendDetailActivity;
import com.android.anzhu.Bean.FriendApplyBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FriendApplyManageAdapter extends RecyclerView.Adapter {

    private String TAG = "FriendApplyManageAdapter";
    Context mContext ;
    /**
     * The constructor replaces this default with the caller's list itself. Null is allowed and
     * counts as zero rows.
     */
    private List<FriendApplyBean> FriendInfoBeanList = new ArrayList<>();

    public FriendApplyManageAdapter(Context context, List<FriendApplyBean> friendApplyBeanList) {
        mContext = context;
        FriendInfoBeanList = friendApplyBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_friend_apply, since getItemViewType always returns 0.
        return new FriendViewHolder(View.inflate(mContext, R.layout.item_friend_apply, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only FriendViewHolder instances.
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        FriendApplyBean mFriendApplyBean = FriendInfoBeanList.get(position);

        LogUtil.d(TAG,"onResponse5: "+mFriendApplyBean.getUsername());
        friendHolder.friendName.setText(mFriendApplyBean.getUsername());

        // Type 0 gives the add-request label, 1 the permission label, and any other value an empty
        // label.
        friendHolder.IdTypeResult.setText(mFriendApplyBean.getType() == 0 ? "添加申请:" : mFriendApplyBean.getType() == 1 ? "权限申请" : "");
        friendHolder.IdFriendContent.setText(mFriendApplyBean.getAdd_friend_content());

        // Status 0, 1 or 2 each makes its own label visible, and any other status makes none
        // visible. A reused row first hides the labels of its earlier status.
        friendHolder.IdFriendApplyStatus0.setVisibility(View.GONE);
        friendHolder.IdFriendApplyStatus1.setVisibility(View.GONE);
        friendHolder.IdFriendApplyStatus2.setVisibility(View.GONE);
        if (mFriendApplyBean.getStatus() == 0){
            friendHolder.IdFriendApplyStatus0.setVisibility(View.VISIBLE);
        }
        else if (mFriendApplyBean.getStatus() == 1){
            friendHolder.IdFriendApplyStatus1.setVisibility(View.VISIBLE);
        }
        else if (mFriendApplyBean.getStatus() == 2){
            friendHolder.IdFriendApplyStatus2.setVisibility(View.VISIBLE);
        }

        LogUtil.d(TAG,"IF():"+(mFriendApplyBean.getH_img() != null && !mFriendApplyBean.getH_img().equals(""))+" mFriendApplyBean.getH_img():"+mFriendApplyBean.getH_img());
        // Both branches round the corners at 50 px; only the source differs. A non-empty avatar
        // URL is loaded, and null or empty falls back to the bundled icon.
        if (mFriendApplyBean.getH_img() != null && !mFriendApplyBean.getH_img().equals("")) {
            Glide.with(mContext)
                    .load(mFriendApplyBean.getH_img())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                    .into(friendHolder .IdFriendImg);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.icon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                    .into(friendHolder.IdFriendImg);
        }

        // created_at is passed through TimeUtils.dateToStamp and the result is shown as is.
        friendHolder.IdAddTime.setText(TimeUtils.dateToStamp(mFriendApplyBean.getCreated_at()));

        friendHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the applicant's uuid and friend log id.
                // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an Activity.
                Intent intent = new Intent(mContext, FriendDetailActivity.class);
                intent.putExtra("friendUUid",  mFriendApplyBean.getUuid());
                intent.putExtra("friendLogId",  mFriendApplyBean.getFriend_log_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (FriendInfoBeanList == null)
            return 0;
        return FriendInfoBeanList.size();
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder{
        TextView friendName, IdFriendApplyStatus2,IdFriendApplyStatus0,IdFriendApplyStatus1 ,IdAddTime, IdFriendUUid,IdTypeResult,IdFriendContent;
        ImageView IdFriendImg;
        LinearLayout item_view;

        public FriendViewHolder(View itemView) {
            super(itemView);
            this.friendName = itemView.findViewById(R.id.IdFriendName);
            this.IdFriendUUid = itemView.findViewById(R.id.IdFriendUUid);
            this.IdAddTime = itemView.findViewById(R.id.IdAddTime);
            this.IdFriendImg = itemView.findViewById(R.id.IdFriendImg);
            this.item_view = itemView.findViewById(R.id.item_view);
            this.IdTypeResult = itemView.findViewById(R.id.IdTypeResult);
            this.IdFriendApplyStatus0 = itemView.findViewById(R.id.IdFriendApplyStatus0);
            this.IdFriendApplyStatus1 = itemView.findViewById(R.id.IdFriendApplyStatus1);
            this.IdFriendApplyStatus2 = itemView.findViewById(R.id.IdFriendApplyStatus2);
            this.IdFriendContent = itemView.findViewById(R.id.IdFriendContent);
        }


    }



}
