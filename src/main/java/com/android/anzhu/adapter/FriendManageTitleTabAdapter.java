/*
 * Binds a row of tab RadioButtons, one per AutoTypeBean, drawing the checked tab with a blue
 * background and accent text and every other tab with a dark background and gray text.
 * setCheckedStatus moves the check flag through the shared bean list and rebinds every tab. Each
 * bound holder is collected. Once the collection is as large as the tab list, the fragment's
 * callback receives both lists so it can work on the tab views directly.
 */
package com.android.anzhu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Fragment.FriendManageFragment;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendManageTitleTabAdapter extends RecyclerView.Adapter {
    private Context context;
    private String TAG = "friendManageTitleTabAdapter";
    private List<AutoTypeBean> typeArray;
    private int checked = 0;
    /**
     * Holders seen by bingView, each at most once. The list is handed to the fragment callback and
     * exposed through getAutoViewHolderList.
     */
    private List<AutoViewHolder> autoViewHolderList = new ArrayList<>();

    /**
     * Only its visibility is read. While it is GONE, the tab whose ID is "-2" is labelled as
     * search.
     */
    RelativeLayout mIdSearchLayoutAnZhu;


    public List<AutoViewHolder> getAutoViewHolderList() {
        return autoViewHolderList;
    }

    FriendManageFragment.ShowOkMonitoringCallback showOkMonitoringCallback;
    public FriendManageTitleTabAdapter(Context context,RelativeLayout mIdSearchLayoutAnZhu, List<AutoTypeBean> typeArray,FriendManageFragment.ShowOkMonitoringCallback showOkMonitoringCallback) {
        this.context = context;
        this.mIdSearchLayoutAnZhu=mIdSearchLayoutAnZhu;
        this.typeArray = typeArray;
        this.showOkMonitoringCallback=showOkMonitoringCallback;
    }

    //自定义一个ViewHolder 继承RecyclerView  里面的参数 是调用item里面的控件 获取
    public class AutoViewHolder extends RecyclerView.ViewHolder {
        public RadioButton itemText;

        public AutoViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.IdItemTextAnZhu);
        }
    }

    //获取布局 item 并返回自定义的View
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so layout_ attributes on the item's root in XML are not
        // applied against the RecyclerView.
        return new AutoViewHolder(View.inflate(context, R.layout.auto_type_tab, null));
    }

    //绑定到自定义的View上
    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder viewHolder, int position) {

        bingView(viewHolder,position);




    }

    @SuppressLint("ResourceAsColor")
    private void bingView(RecyclerView.ViewHolder viewHolder, int position) {
        final AutoViewHolder autoViewHolder = (AutoViewHolder) viewHolder;

        // The colour comes from a resource id passed straight to setTextColor.
        if(typeArray.get(position).gettitleCheck()){
            autoViewHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blue);
            autoViewHolder.itemText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else{
            autoViewHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blac);
            autoViewHolder.itemText.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        LogUtil.d(TAG,"bingView4: "+typeArray.get(position).gettitleName());


        // Tab ID "-2" is the search tab. When the search layout is hidden, both the shown text and
        // the bean's stored name become "搜索", so later binds and other readers of the bean see
        // that label. Otherwise the bean's own name is shown.
        if(typeArray.get(position).gettitleID().equals("-2")&&mIdSearchLayoutAnZhu.getVisibility()==View.GONE){
            autoViewHolder.itemText.setText("搜索");
            typeArray.get(position).settitleName("搜索");
        }else{
            autoViewHolder.itemText.setText(typeArray.get(position).gettitleName());
        }

        // Each holder is kept once, so rebinds do not grow the list. The callback fires whenever
        // the list holds as many holders as there are tabs, e.g. 5 tabs fire from the fifth bind on.
        if(!autoViewHolderList.contains(autoViewHolder)) autoViewHolderList.add(autoViewHolder);
        LogUtil.d(TAG,"autoViewHolderList:"+autoViewHolderList.size()+" :"+typeArray.size()+" "+autoViewHolderList.toString());
        if(typeArray.size()==autoViewHolderList.size()){
            showOkMonitoringCallback.ShowOkCallBack(autoViewHolderList,typeArray);
        }


    }


    @Override
    public int getItemCount() {
        // A null tab list is reported as zero tabs.
        if (typeArray == null) {
            return 0;
        }
        return typeArray.size();
    }

    //设置选项
    public void setCheckedStatus(int i) {
        LogUtil.d(TAG,"onCreate1: "+i);
        LogUtil.d(TAG,"onCreate2: "+typeArray.size());
        // Only index i ends up checked, and an index outside 0..size-1 leaves every tab unchecked.
        // For example, i=2 with 4 tabs gives false, false, true, false. notifyDataSetChanged then
        // rebinds all tabs so they take the new colours.
        this.checked = i;
        for (int j = 0; j < typeArray.size(); j++) {
            if (j == i) {
                typeArray.get(j).settitleCheck(true);
                typeArray.get(j).settitleCheck(true);
            } else {
                typeArray.get(j).settitleCheck(false);
                typeArray.get(j).settitleCheck(false);
            }
        }
        notifyDataSetChanged();
    }


}
