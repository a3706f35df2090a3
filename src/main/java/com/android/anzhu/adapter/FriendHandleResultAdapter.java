package com.android.anzhu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.Bean.FriendHandleResultBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.FriendHandleCodeUtil;
import com.android.anzhu.Util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * What each friend's phone did with one request: the friend, whether it ran (execute_status 1
 * refused, 2 done, else waiting) and its result, a screenshot as an image the user can open.
 */
public class FriendHandleResultAdapter extends RecyclerView.Adapter<FriendHandleResultAdapter.ResultViewHolder> {

    /** A tap on a row's part: type "IdResultImg" with the screenshot's address. */
    public interface FriendHandleResult {
        void result(FriendHandleResultBean friendHandleResultBean, String type, String value);
    }

    private final Context mContext;
    private final List<FriendHandleResultBean> friendHandleResultBeanList;
    private final FriendHandleResult friendHandleResult;

    public FriendHandleResultAdapter(Context context, List<FriendHandleResultBean> friendHandleResultBeanList, FriendHandleResult friendHandleResult) {
        mContext = context;
        this.friendHandleResultBeanList = friendHandleResultBeanList;
        this.friendHandleResult = friendHandleResult;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(View.inflate(mContext, R.layout.item_friend_handle_result, null));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        FriendHandleResultBean bean = friendHandleResultBeanList.get(position);
        holder.friendName.setText(bean.getUsername());
        Glide.with(mContext)
                .load(bean.getH_img() != null && !bean.getH_img().equals("") ? bean.getH_img() : R.drawable.icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                .into(holder.friendImg);
        holder.executeStatus.setText(bean.getExecute_status() == 2 ? "已执行" : bean.getExecute_status() == 1 ? "未执行" : "等待执行");
        holder.updateTime.setText(TimeUtils.dateToStamp(bean.getUpdated_at()));
        boolean isImg = bean.getHandle_type() == FriendHandleCodeUtil.screenshot && bean.getExecute_status() == 2;
        holder.resultImg.setVisibility(isImg ? View.VISIBLE : View.GONE);
        holder.executeResult.setVisibility(isImg ? View.GONE : View.VISIBLE);
        if (isImg) {
            Glide.with(mContext).load(bean.getExecute_result()).into(holder.resultImg);
            holder.resultImg.setOnClickListener(v -> friendHandleResult.result(bean, "IdResultImg", bean.getExecute_result()));
        } else {
            holder.executeResult.setText(bean.getExecute_result());
        }
    }

    @Override
    public int getItemCount() {
        return friendHandleResultBeanList == null ? 0 : friendHandleResultBeanList.size();
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView friendName, executeStatus, executeResult, updateTime;
        ImageView friendImg, resultImg;

        ResultViewHolder(View itemView) {
            super(itemView);
            friendName = itemView.findViewById(R.id.IdFriendName);
            friendImg = itemView.findViewById(R.id.IdFriendImg);
            executeStatus = itemView.findViewById(R.id.IdExecuteStatus);
            executeResult = itemView.findViewById(R.id.IdExecuteResult);
            resultImg = itemView.findViewById(R.id.IdResultImg);
            updateTime = itemView.findViewById(R.id.IdUpdateTime);
        }
    }
}
