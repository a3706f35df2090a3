/*
 * Renders each AutoTypeBean as a RadioButton tab, blue-backed with accent text when its titleCheck
 * flag is set and gray otherwise. Tapping a tab calls setCheckedStatus. That stores the tab's
 * titleID in the static DataUtil.currentPlugType, passes it to the callback, leaves that bean as
 * the only checked one, and rebinds every row. Selection lives in the flags of the beans in the
 * list given to the constructor, so those beans are changed in place.
 */
package com.android.anzhu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LogUtil;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter {

    private String TAG = "TitleAdapter";
    private Context mContext;
    private List<AutoTypeBean> autoTypeBeanList;
    private int checked = 0;
    /**
     * Receives the titleID of the tab the user picked.
     */
    public interface callback
    {
        void selectIndex(String index);
    }
    private callback callback;

    public TitleAdapter(Context mContext,List<AutoTypeBean> autoTypeBeanList,callback callback){
        this.mContext = mContext;
        this.autoTypeBeanList = autoTypeBeanList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied against the RecyclerView.
        return new AutoViewHolder(View.inflate(mContext,R.layout.auto_type_tab, null));
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        bingView(holder,position);
    }

    public class AutoViewHolder extends RecyclerView.ViewHolder{
        private RadioButton itemText;
        public AutoViewHolder(View view){
            super(view);
            itemText = view.findViewById(R.id.IdItemTextAnZhu);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void bingView(RecyclerView.ViewHolder holder, int position){
        AutoViewHolder autoViewHolder = (AutoViewHolder) holder;

        // Both branches set background and text color because holders are recycled, and a reused
        // holder would otherwise keep the previous row's style.
        if(autoTypeBeanList.get(position).gettitleCheck()){

            LogUtil.d(TAG,"bingView: "+autoTypeBeanList.get(position).gettitleName());
            autoViewHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blue);
            autoViewHolder.itemText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        else {
            autoViewHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blac);
            autoViewHolder.itemText.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        autoViewHolder.itemText.setText(autoTypeBeanList.get(position).gettitleName());
        // The listener captures the bind-time position, and every row is rebound after a
        // selection.
        autoViewHolder.itemText.setOnClickListener(view -> {
            setCheckedStatus(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero tabs instead of throwing.
        return autoTypeBeanList == null ? 0: autoTypeBeanList.size();
    }

    public void setCheckedStatus(int index)
    {
        LogUtil.d(TAG,"onCreate1: "+index);
        LogUtil.d(TAG,"onCreate2: "+autoTypeBeanList.size());
        // The global and the callback are updated before the flags change, so the callback runs
        // while the rows still show the old selection. The index must be inside the list or get
        // throws.
        DataUtil.currentPlugType = autoTypeBeanList.get(index).gettitleID();
        callback.selectIndex(autoTypeBeanList.get(index).gettitleID());
        checked = index;
        // For a three-item list and index 1, the flags become false, true, false.
        for(int i=0;i<autoTypeBeanList.size();i++)
        {
            if(i==index) autoTypeBeanList.get(i).settitleCheck(true);
            else autoTypeBeanList.get(i).settitleCheck(false);
        }
        // A full rebind restyles both the previously checked tab and the new one.
        notifyDataSetChanged();
    }
}
