/*
 * Presents one pop-up row holding a search box above a RecyclerView of ActionBean targets. mList
 * keeps the full list and sList the shown subset. Each text change refills sList with the actions
 * whose name contains the typed text and refreshes the inner list. Tapping a row passes its
 * ActionBean to the AzGotoLabSelectListen given to the constructor.
 */
package com.android.anzhu.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.inteface.AzListeners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TempListAdapter extends BaseAdapter {
    AzListeners.AzGotoLabSelectListen mListen;
    @LayoutRes int mLayoutId;
    @LayoutRes int item_id;
    /**
     * All actions, fixed at construction. Every filter pass starts from this list.
     */
    List<ActionBean> mList=new ArrayList<>();
    /**
     * The visible subset. It starts as the whole list and is the list the inner quick adapter is
     * constructed with.
     */
    List<ActionBean> sList=new ArrayList<>();
    public TempListAdapter(List<ActionBean> list,@LayoutRes int resId,AzListeners.AzGotoLabSelectListen listener){
        super();
        mList.clear();
        mList.addAll(list);
        sList.addAll(list);
        mLayoutId=resId;
        mListen=listener;
    }
    @Override
    public int getCount() {
        // Always one row. The search box and the list live inside that row rather than being
        // separate adapter rows.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view, inner adapter and text watcher are built on every call, ignoring
        // convertView. All of them share sList.
        View root= LayoutInflater.from(MyApp.getContext()).inflate(mLayoutId,null,false);
        LogUtil.d("TAG","getView: "+position);
        EditText editText=(EditText)root.findViewById(R.id.gotoLabSearch);
        editText.setBackground(null);
        RecyclerView recyclerView=(RecyclerView)root.findViewById(R.id.gotoLabList);
        recyclerView.setAdapter(new BaseQuickAdapter<ActionBean, BaseViewHolder>(sList) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
             View root= LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_list_pop_window,null,false);
            return  new BaseViewHolder(root);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, ActionBean item) {
                // The selection goes straight to the listener; this adapter does not mark or
                // remember it.
                helper.itemView.setOnClickListener(v->{
                    mListen.onSelect(item);
                });
                TextView textView=(TextView)helper.itemView.findViewById(R.id.IdItemFunTitleAnZhu);
                textView.setText(EditPopUpUtil.formatDisplayGotoLab(item));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL,false));
        editText.addTextChangedListener(new TextWatcher() {
            String TAG=this.getClass().getSimpleName();
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters from mList each time, so deleting text widens the result again, and an
                // empty box matches every name. Matching is a case-sensitive substring test:
                // typing "Go" keeps "GotoA" but not "goto".
                sList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    LogUtil.d(TAG, "afterTextChanged: " + mList.get(i).getActionName());
                    if (mList.get(i).getActionName().contains(s)) {
                        sList.add(mList.get(i));
                    }
                }
                // Refreshes the quick adapter that was constructed over sList.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        return root;
    }
}
