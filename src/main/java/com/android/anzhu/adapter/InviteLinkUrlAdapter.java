package com.android.anzhu.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.anzhu.R;

import org.json.JSONArray;

/**
 * The invitation texts of the link tab, one row each with copy and share buttons that report
 * the row's position.
 */
public class InviteLinkUrlAdapter extends RecyclerView.Adapter<InviteLinkUrlAdapter.LinkViewHolder> {
    private Activity activity;
    private JSONArray list;
    private OnItemClickListener listener;

    public InviteLinkUrlAdapter(Activity activity, JSONArray list, OnItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onCopyClick(int position);

        void onShareClick(int position);
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkViewHolder(activity.getLayoutInflater().inflate(R.layout.item_invite_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        holder.text.setText(list.optString(position).replaceAll("\r\n", "\n"));
        holder.copy.setOnClickListener(v -> listener.onCopyClick(holder.getAdapterPosition()));
        holder.share.setOnClickListener(v -> listener.onShareClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    static class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView copy;
        TextView share;

        LinkViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.IdInviteTextAnZhu);
            copy = itemView.findViewById(R.id.IdCopyAnZhu);
            share = itemView.findViewById(R.id.IdShareAnZhu);
        }
    }
}
