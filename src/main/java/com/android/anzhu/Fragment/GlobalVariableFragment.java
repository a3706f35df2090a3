/*
 * Shows global-channel variables in a paged, pull-to-refresh list. Pages of pageSize rows come
 * from VariableBeanSqlUtil, filtered by VariableManageActivity.mSearchName when that is not empty.
 * The rows live in a static list that several parts share: onActivityCreated loads the first page,
 * the refresh and load-more handlers append to or refill it, whetherShowAddVariable checks its
 * size, and the TList row adapter renames or removes entries and writes those changes to the
 * database. onCreateView stores a static empty-state layout, and onAttach adds that layout's click
 * handler 500 ms later.
 */
package com.android.anzhu.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Activity.VariableManageActivity;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VariableUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class GlobalVariableFragment extends Fragment {
    String TAG="GlobalVariableFragment";
    @Bind(R.id.list_box) SmartRefreshLayout list_box;
    @Bind(R.id.list) RecyclerView list;//列表

    /**
     * Index of the last page loaded. onActivityCreated loads page 0. Load-more asks for
     * currentPage + 1 and raises this value only when that page has rows, so after pages 0 and 1
     * (40 rows) it is 1 and the next request is page 2.
     */
    private int currentPage = 0;//当前页数=列表长度(除以页长)
    private int pageSize = 20;//页长
    /**
     * Static and shared with the adapter and whetherShowAddVariable. The refresh, load-more and
     * delete handlers change this list in place, then call notifyDataSetChanged so the
     * RecyclerView redraws.
     */
    public static List<VariableBean> globalVariableBeanList;//变量列表
    /**
     * Static, set in onCreateView and cleared in onDestroyView. whetherShowAddVariable reads it and
     * does nothing while no view exists.
     */
    private static LinearLayout IdAddVariableLinearLayout;//无变量显示添加变量界面

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_variable, container, false);
        // Kept in a static field so the static whetherShowAddVariable and the delayed runnable
        // from onAttach can reach this layout.
        IdAddVariableLinearLayout = view.findViewById(R.id.IdAddVariableLinearLayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills list_box and list. onActivityCreated uses both fields, so this binding has to
        // happen before it runs.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, the null checks in whetherShowAddVariable and the delayed
        // runnable turn them into no-ops.
        IdAddVariableLinearLayout = null;
    }

    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        LogUtil.d(TAG,"onAttachonAttach");
        // onAttach runs before onCreateView, so the empty-state layout is not set yet. The
        // runnable waits 500 ms on this thread's looper. If the layout is still null at that
        // point, no click listener is ever attached.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (IdAddVariableLinearLayout == null) {
                    return;
                }
                IdAddVariableLinearLayout.setOnClickListener(new View.OnClickListener() {//添加变量点击
                    @Override
                    public void onClick(View v) {
                        ((VariableManageActivity)activity).showAddVariable();
                    }
                });
            }
        }, 500);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取变量列表
        if (!VariableManageActivity.mSearchName.equals("")){//获取查询结果列表
            globalVariableBeanList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_GLOBAL, 0, pageSize,VariableManageActivity.mSearchName);
        }else{//获取全部列表
            globalVariableBeanList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_GLOBAL, 0, pageSize);
        }
        // This has to run after the list is assigned, because it reads the list's size.
        whetherShowAddVariable();

        //刷新事件--开始
        list_box.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            //自动加载更多
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载列表
                List<VariableBean> varList;
                if (!VariableManageActivity.mSearchName.equals("")){//获取查询结果列表
                    varList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_GLOBAL, currentPage + 1, pageSize,VariableManageActivity.mSearchName);
                }else{//获取全部列表
                    varList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_GLOBAL, currentPage + 1,pageSize);
                }
                // An empty page means there is nothing more to load. setNoMoreData stops further
                // load-more calls. A page with rows advances currentPage and is appended to the
                // shared list.
                if (varList.size()!=0){//列表有内容则添加到总列表
                    currentPage++;
                    globalVariableBeanList.addAll(varList);
                    if(list.getAdapter()!=null) {
                        list.getAdapter().notifyDataSetChanged();
                    }
                }else {
                    refreshLayout.setNoMoreData(true);//设置没有更多
                }
                // Runs on both branches so the loading indicator always ends.
                refreshLayout.finishLoadMore();
            }

            @Override
            //下拉刷新
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 0. Clearing and refilling the same list object
                // keeps the adapter's data and this field in step.
                currentPage=0;
                //清空列表
                globalVariableBeanList.clear();
                //直接获取固定页长的列表
                if (!VariableManageActivity.mSearchName.equals("")){//获取查询结果列表
                    globalVariableBeanList.addAll(VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_GLOBAL, currentPage, pageSize,VariableManageActivity.mSearchName));
                }else{//获取全部列表
                    globalVariableBeanList.addAll(VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_GLOBAL, currentPage, pageSize));
                }

                //刷新列表
                if(list.getAdapter()!=null) {
                    list.getAdapter().notifyDataSetChanged();
                }
                //完成刷新
                refreshLayout.finishRefresh();
            }
        });
        //刷新事件--结束

        //列表--开始
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built over the freshly loaded list after the refresh handlers are
        // registered. The handlers check getAdapter() for null, so they still work if they fire
        // before this line.
        TList adapter = new TList(R.layout.item_variable_manage_list, globalVariableBeanList);
        list.setAdapter(adapter);
        //列表--结束

    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        LogUtil.d(TAG,"setArguments: 传递参数");
        // args must hold a non-null "added_data" string. The value "yes" only triggers a redraw
        // when the list view is already bound and has an adapter.
        if (args.getString("added_data").equals("yes")){
            if(list!=null){
                if(list.getAdapter()!=null) {
                    list.getAdapter().notifyDataSetChanged();
                }
            }
        }
        // Runs on every call, not only for "yes". It updates the empty-state visibility from the
        // shared list's current size.
        whetherShowAddVariable();
    }

    /**
     * Shows the add-variable layout only when the list is empty. Needs the list to be set already;
     * does nothing while the layout is not set.
     */
    public static void whetherShowAddVariable(){
        if (IdAddVariableLinearLayout == null) {
            return;
        }
        // Reads the static list. An empty list shows the add prompt, and any rows hide it.
        if (GlobalVariableFragment.globalVariableBeanList.size()==0){//列表为空
            IdAddVariableLinearLayout.setVisibility(View.VISIBLE);//显示添加变量界面
        }else {
            IdAddVariableLinearLayout.setVisibility(View.GONE);//隐藏添加变量界面
        }
    }

    /**
     * Binds each VariableBean to a row. The row shows the name, with search hits highlighted, a
     * summary of the type and default value, and buttons to rename or delete the variable.
     */
    private static class TList extends BaseQuickAdapter<VariableBean, BaseViewHolder> {
        public TList(int layoutResId, @Nullable List<VariableBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, final VariableBean item) {
            final TextView itemVariableName = helper.itemView.findViewById(R.id.itemVariableName);
            final TextView itemVariableVal = helper.itemView.findViewById(R.id.itemVariableVal);
            final ImageView itemModifyBt = helper.itemView.findViewById(R.id.itemModifyBt);
            final ImageView itemOptionBt = helper.itemView.findViewById(R.id.itemOptionBt);
            final ImageView itemVariableLogo = helper.itemView.findViewById(R.id.itemVariableLogo);

            String mValName = item.getValName();
            // Names of 25 or more characters are cut to their first 22 characters plus "...". For
            // example, a 30-character name shows as 25 characters.
            if (mValName.length()>=25){
                mValName=mValName.substring(0,22)+"...";
            }
            // The check runs on the full name, but the highlighted text is the shortened one. A
            // match that falls past character 22 is therefore not visible in the row.
            if(!VariableManageActivity.mSearchName.equals("")&&item.getValName().contains(VariableManageActivity.mSearchName)){//不为空 且有搜索值
                itemVariableName.setText(Html.fromHtml(ConfigVariableFragment.highlightHtml(mValName, VariableManageActivity.mSearchName)));
            }else {
                itemVariableName.setText(mValName);
            }

            // Starts with the type label and the default-value prefix. Each case below then
            // appends its own value text.
            String typeStr="变量类型："+VariableType.getVariableNameWithType(item.getValType())+",默认值：";
            // valDetail is parsed as JSON. Only the object and image cases use the parsed node.
            VariableDetailBean node = new Gson().fromJson(item.getValDetail(), VariableDetailBean.class);
            switch (item.getValType()){
                case VariableType.VAL_TYPE_BOOLEAN:
                case VariableType.VAL_TYPE_INT:
                case VariableType.VAL_TYPE_FLOAT:
                case VariableType.VAL_TYPE_STRING:
                    typeStr+=item.getValValue();
                    break;
                case VariableType.VAL_TYPE_OBJECT://对象
                    // If an object holds no objectValues, the row shows only the prefix with no
                    // value after it.
                    if (node.getObjectValues()!=null){
                        typeStr+= VariableUtils.objectToString(item);//对象转字符串
                    }
                    break;
                case VariableType.VAL_TYPE_ARRAY://数组
                    typeStr+=VariableUtils.arrayToString(item);
                    break;
                case VariableType.VAL_TYPE_IMAGE://图像
                    // For an image type not listed here, nothing is appended. A screen capture
                    // shows a fixed placeholder instead of its stored string.
                    switch (node.getImageType()){
                        case VariableType.IMAGE_TYPE_URL://网址获取
                            typeStr+="网址获取 "+node.getImageString();
                            break;
                        case VariableType.IMAGE_TYPE_LOCAL://本地获取
                            typeStr+="本地图片 "+node.getImageString();
                            break;
                        case VariableType.IMAGE_TYPE_BASE64://屏幕截取
                            typeStr+="屏幕截取 [IMAGE]";
                            break;
                    }
                    break;
            }
            itemVariableVal.setText(typeStr);

            itemModifyBt.setOnClickListener(new View.OnClickListener() {//名称修改
                @Override
                public void onClick(View v) {
                    // Opens an edit popup filled with the current name. The callback gets the name
                    // the user entered.
                    EditPopUpUtil.getInstance().edit(mContext, 1, "变量名称", "请输入需要修改的变量名称", item.getValName(),
                            new EditPopUpUtil.EditMethod() {
                                @Override
                                public void edit(String newName) {
                                    // newItem is a probe that carries the new name, the channel
                                    // and the autoID for hasSameNameVar. The real item is renamed
                                    // only after that check finds no other variable with the same
                                    // name.
                                    VariableBean newItem = new VariableBean();
                                    newItem.setValName(newName);//将新名称赋值到newItem
                                    newItem.setValChannel(item.getValChannel());//获取所属渠道
                                    newItem.setValAutoID(item.getValAutoID());//获取autoID验证是否已有存在
                                    if (!VariableUtils.hasSameNameVar(newItem)){//名称未重复
                                        item.setValName(newName);
                                        // The renamed item is written back through add. The row is
                                        // then redrawn from the updated item.
                                        VariableBeanSqlUtil.getInstance().add(item);
                                        notifyDataSetChanged();//刷新列表
                                    }else {
                                        ToastUtil.err("已有相同名称变量，不允许修改！");
                                    }
                                }
                            },false
                    );
                }
            });

            itemOptionBt.setOnClickListener(new View.OnClickListener() {//变量删除
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().sureDialog(mContext, "删除确认", "是否要真的删除“" + item.getValName() + "”变量，删除后无法恢复\n注：删除后相关步骤将跳过执行", 0, new EditPopUpUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean isSure) {
                            if (isSure){//确定删除
                                // The variable is removed from both the shared list and the
                                // database. The list is then redrawn, and the empty-state check
                                // runs so the add prompt appears when the last variable is
                                // deleted.
                                GlobalVariableFragment.globalVariableBeanList.remove(item);
                                VariableBeanSqlUtil.getInstance().remove(item);
                                notifyDataSetChanged();
                                whetherShowAddVariable();
                            }
                        }
                    },true,false);
                }
            });
        }
    }

}
