/*
 * Shows automation groups as a vertical list, each row carrying its own nested list of variables
 * that can be renamed, deleted, added, and expanded or collapsed. The host passes an intent
 * through setIntent, which is kept in a static field; onActivityCreated then reads its autoId
 * extra to load either that one group or the full group list from AutoBeanSqlUtil. The outer
 * adapter builds an inner variable adapter for every row, filtered by the search text in
 * VariableManageActivity.mSearchName, and stores each group's expanded state as a JSON object in
 * shared preferences. ButterKnife binds the views in onViewCreated, which runs before
 * onActivityCreated uses them.
 */
package com.android.anzhu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Activity.VariableManageActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VariableUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PluginVariableFragment extends Fragment {
    static String TAG = "PluginVariableFragment";
    /**
     * Static so the nested static adapters can read the autoId extra; it is shared by every
     * instance, so the most recent setIntent call applies to all of them.
     */
    public static Intent mIntent = null;
    @Bind(R.id.list)
    RecyclerView list;
    PluginVariableAutoGroupListAdapter adapter;
    @Bind(R.id.list_box)
    SmartRefreshLayout list_box;

    /**
     * Returns a fresh fragment with no intent attached; setIntent must still be called before the
     * fragment's activity is created, because initData reads the intent there.
     */
    public static PluginVariableFragment getInstance() {
        return new PluginVariableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes the shared static field rather than an instance field, so calling it on one instance
     * changes what every PluginVariableFragment reads.
     */
    public void setIntent(Intent intent) {
        PluginVariableFragment.mIntent = intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plugin_variable, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills list and list_box through the generated binder; initListen and initData
        // dereference both fields, so this step has to come first.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stores the context in the static mContext; the nested adapters declare their own
        // mContext fields, which shadow this one.
        mContext = getContext();
        initListen();
        initData();
    }

    public void initListen() {
        // With both pull gestures switched off, the listener below only runs if these flags are
        // turned back on.
        list_box.setEnableRefresh(false);//禁用刷新
        list_box.setEnableLoadMore(false);//禁用加载
        list_box.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.d(TAG, "onLoadMore: ");
                // Ends the load-more animation straight away without fetching another page.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //结束刷新并清空数据
                LogUtil.d(TAG, "onRefresh: ");
                refreshLayout.finishRefresh();
                // Empties autoBeanList, the same list object that initData hands to the adapter.
                autoBeanList.clear();
            }
        });

    }

    /**
     * initData appends to this list and does not clear it first.
     */
    public List<AutoBean> autoBeanList = new ArrayList<>();

    private int currentPage = 0;
    private int pageSize = 20;

    public void initData() {
        // If there is no autoId extra, every group is listed; if it is present, the list is
        // narrowed to that single group.
        String autoId = mIntent.getStringExtra("autoId");
        if (autoId != null) {
            // An unknown id adds nothing, which leaves an empty list rather than falling back to
            // all groups.
            if (AutoBeanSqlUtil.getInstance().searchByID(autoId) != null) {
                autoBeanList.add(AutoBeanSqlUtil.getInstance().searchByID(autoId));
            }
        } else {
            autoBeanList.addAll(AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeIsShowAll(0));
        }
        VariableUtils.searchVariable(autoBeanList);
        // getActivity() becomes the context for dialogs opened from rows, while the layout manager
        // is built with the application context.
        adapter = new PluginVariableAutoGroupListAdapter(getActivity(), R.layout.item_variable_plugin_list, autoBeanList);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));
    }

    private static Context mContext;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds one variable row inside a group: the name, trimmed and highlighted for the search
     * text; a summary of the type and default value; and buttons to rename or delete.
     * parent_view_holder is the enclosing group row, kept so that a delete can update that row's
     * variable count.
     */
    private static class PluginVariableListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VariableBean, com.chad.library.adapter.base.BaseViewHolder> {
        Context mContext;
        RecyclerView.ViewHolder parent_view_holder;

        public PluginVariableListAdapter(Context context, int layoutResId, @Nullable List<VariableBean> data, RecyclerView.ViewHolder parent_view_holder) {
            super(layoutResId, data);
            this.parent_view_holder = parent_view_holder;
            mContext = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VariableBean bean) {
            View rootView = holder.itemView;
            TextView itemVariableName = rootView.findViewById(R.id.itemVariableName);
            TextView itemVariableVal = rootView.findViewById(R.id.itemVariableVal);
            ImageView itemModifyBt = rootView.findViewById(R.id.itemModifyBt);
            ImageView itemOptionBt = rootView.findViewById(R.id.itemOptionBt);
            ImageView itemVariableLogo = rootView.findViewById(R.id.itemVariableLogo);
            //名称达到25个字符时，只显示前22个字符，后面用...代替
            String name = bean.getValName();//显示的变量名称
            // Names of 25 or more characters are cut to 22 and followed by an ellipsis, e.g. a
            // 30-character name shows as its first 22 characters plus "..." (25 in all); a
            // 24-character name is left whole.
            if (name.length() >= 25) {
                //显示前22个字符，后面显示...
                name = name.substring(0, 22) + "...";
            }
            // Highlighting runs after truncation, so a search match inside the removed tail is not
            // marked; the result is rendered as HTML on the next line.
            name = ConfigVariableFragment.highlightHtml(name, VariableManageActivity.mSearchName);
            itemVariableName.setText(Html.fromHtml(name));

            StringBuilder sb = new StringBuilder();
            sb.append("变量类型：").append(VariableType.getVariableNameWithType(bean.getValType())).append(",");
            sb.append("默认值：");
            // Only the object, array and image cases below read detailBean.
            VariableDetailBean detailBean = new Gson().fromJson(bean.getValDetail(), VariableDetailBean.class);
            // Scalar types append the stored value directly; a type not listed here adds nothing
            // after the default-value label.
            switch (bean.getValType()) {
                case VariableType.VAL_TYPE_BOOLEAN:
                case VariableType.VAL_TYPE_INT:
                case VariableType.VAL_TYPE_FLOAT:
                case VariableType.VAL_TYPE_STRING:
                    sb.append(bean.getValValue());
                    break;
                case VariableType.VAL_TYPE_OBJECT:
                    // An object with no values leaves the summary ending at the default-value
                    // label.
                    if (detailBean.getObjectValues() == null) {
                        break;
                    }
                    sb.append(VariableUtils.objectToString(bean));
                    LogUtil.d(TAG, "sb::::" + sb);
                    break;
                case VariableType.VAL_TYPE_ARRAY:
                    //Note:格式化处理一下
                    LogUtil.d(TAG, "convert: " + detailBean.getArrayValues());
                    sb.append(VariableUtils.arrayToString(bean));
                    break;
                case VariableType.VAL_TYPE_IMAGE:
                    //图片获取方式，0链接/1本地/2屏幕截取
                    switch (detailBean.getImageType()) {
                        case VariableType.IMAGE_TYPE_URL:
                            sb.append("网址获取 ").append(detailBean.getImageString());
                            break;
                        case VariableType.IMAGE_TYPE_LOCAL:
                            sb.append("本地图片 ").append(detailBean.getImageString());
                            break;
                        case VariableType.IMAGE_TYPE_BASE64:
                            sb.append("屏幕截取 ").append("[IMAGE]");
                            break;
                    }
                    break;
            }
            itemVariableVal.setText(sb.toString());

            itemModifyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //修改该变量的名称
                    EditPopUpUtil.getInstance().edit(mContext, 1, "变量名称", "请输入需要修改的变量名称", bean.getValName(), new EditPopUpUtil.EditMethod() {
                        @Override
                        public void edit(String str) {
                            //执行修改变量名称的方法
                            VariableBean bean2 = new VariableBean();
                            bean2.setValName(str);
                            bean2.setValChannel(bean.getValChannel());
                            bean2.setValAutoID(bean.getValAutoID());
                            if (VariableUtils.hasSameNameVar(bean2)) {
                                //存在，不修改
                                ToastUtil.err("已有相同名称变量，不允许修改！");
                            } else {
                                //不存在，复制一份并改名后保存
                                VariableBean new_bean = new Gson().fromJson(new Gson().toJson(bean), VariableBean.class);
                                new_bean.setValName(str);

                                if (VariableBeanSqlUtil.getInstance().renameVariableName(bean, new_bean)) {
                                    //修改成功
                                    bean.setValName(str);
                                    notifyDataSetChanged();
                                } else {
                                    //修改失败！
                                    ToastUtil.err("变量名称变更失败，请稍后重试！");
                                }
                            }
                        }
                    }, false);
                }
            });
            itemOptionBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditPopUpUtil.getInstance().sureDialog(mContext, "删除确认"
                            , "是否要真的删除“" + bean.getValName() + "”变量，删除后无法恢复\n注：删除后相关步骤将跳过执行"
                            , 0, new EditPopUpUtil.setOnSureListener() {
                                @Override
                                public void sureClick(boolean isSure) {
                                    if (isSure) {
                                        //确认删除
                                        getData().remove(bean);
                                        VariableBeanSqlUtil.getInstance().remove(bean);
                                        notifyDataSetChanged();
                                        // Refreshes the count on the parent group row; any
                                        // exception while finding or setting that text is
                                        // swallowed, and the deletion still stands.
                                        try {
                                            TextView variableCount = parent_view_holder.itemView.findViewById(R.id.variableCount);
                                            variableCount.setText(String.format("%s个变量", getData().size()));
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }, true, false);
                }
            });

        }
    }

    /**
     * 启动插件专用的变量适配器
     */
    private static class PluginVariableAutoGroupListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AutoBean, com.chad.library.adapter.base.BaseViewHolder> {
        Context mContext;
        /**
         * Both icons are loaded once per adapter from the application context: downIcon marks a
         * collapsed group and upIcon an expanded one.
         */
        Drawable downIcon = MyApp.getContext().getDrawable(R.drawable.slide_expand);
        Drawable upIcon = MyApp.getContext().getDrawable(R.drawable.slide_collect);
        String TAG = "PluginVariableAutoGroupListAdapter";
        //存储每一个item的状态
        JSONObject expand_station;

        public PluginVariableAutoGroupListAdapter(Context context, int layoutResId, @Nullable List<AutoBean> data) {
            super(layoutResId, data);
            mContext = context;
            //获取展开状态
            loadExpandStation();
        }

        /**
         * 载入展开状态
         */
        private void loadExpandStation() {
            // The saved text is parsed into expand_station, a map from auto id to true or false;
            // when nothing was saved or the text is not valid JSON, the constructor throws and the
            // map starts empty, so every group reads as collapsed.
            String expandStaion = SPUtils.getStringData(MyApp.getContext(), "plugin_variable_expand_station", "");
            try {
                expand_station = new JSONObject(expandStaion);
            } catch (Exception e) {
                expand_station = new JSONObject();
            }
        }

        /**
         * 保存展开状态
         */
        private void saveExpandStation(String item, boolean status) {
            try {
                // The whole map is written back under the same preference key after each toggle,
                // so the next adapter created sees the latest state.
                expand_station.put(item, status);
                SPUtils.saveStringData(MyApp.getContext(), "plugin_variable_expand_station", expand_station.toString());
            } catch (Exception e) {
                LogUtil.d(TAG, "保存收缩状态失败,item=" + item);
                e.printStackTrace();
            }
        }

        /**
         * 载入某一个item的展开状态
         *
         * @param item
         */
        private boolean loadAutoIdExpandStation(String item) {
            boolean status;
            try {
                // optBoolean returns the false fallback for a missing entry, so a group never
                // toggled reads as collapsed.
                status = expand_station.optBoolean(item, false);
            } catch (Exception e) {
                e.printStackTrace();
                status = false;
            }
            return status;
        }


        @Override
        protected void convert(@NonNull BaseViewHolder holder, AutoBean bean) {
            View rootView = holder.itemView;
            TextView auto_name = rootView.findViewById(R.id.auto_name);
            ImageView addButton = rootView.findViewById(R.id.addButton);
            ImageView expColButton = rootView.findViewById(R.id.expColButton);
            RecyclerView variable_list1 = rootView.findViewById(R.id.variable_list);
            auto_name.setText(bean.getAutoName());
            // Copying into an ArrayList gives a list that the add callback below can insert into
            // at index 0.
            List<VariableBean> searchList = new ArrayList<>(VariableBeanSqlUtil.getInstance().list(bean.getAutoID(), VariableManageActivity.mSearchName));
            LogUtil.d(TAG, "convert: " + bean.getAutoID() + ",共有数据" + searchList.size());
            // The holder is passed so the inner adapter can update this row's count after a
            // delete.
            PluginVariableListAdapter adapter1 = new PluginVariableListAdapter(mContext, R.layout.item_variable_manage_list, searchList, holder);
            variable_list1.setAdapter(adapter1);
            variable_list1.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));

            //如果auto和传入的一样，或正在搜索，就显示，否则就不显示
            String autoID = mIntent.getStringExtra("autoId");
            // The group named by the intent, or any group while the search text is non-empty,
            // starts expanded; because bean.getAutoID() is the receiver of equals, a missing
            // autoId extra just fails the match, while mSearchName must not be null.
            if (bean.getAutoID().equals(autoID) || !VariableManageActivity.mSearchName.equals("")) {
                variable_list1.setVisibility(View.VISIBLE);
                expColButton.setImageDrawable(upIcon);
            } else {
                variable_list1.setVisibility(View.GONE);
                expColButton.setImageDrawable(downIcon);
            }

            //如果记录该集合是展开状态，则保持展开
            if (loadAutoIdExpandStation(bean.getAutoID())) {
                variable_list1.setVisibility(View.VISIBLE);
                expColButton.setImageDrawable(upIcon);
            }
            TextView variableCount = rootView.findViewById(R.id.variableCount);
            variableCount.setText(searchList.size() + "个变量");

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When a variable is created, it is inserted at the top of this row's list,
                    // saved to storage, and the count text is updated; the new entry is not
                    // checked against the search text.
                    VariableUtils.showAddTypeChose(mContext, 0, bean.getAutoID(), new VariableManageActivity.VariableAddListen() {
                        @Override
                        public void onResult(boolean isAdd, VariableBean bean_add) {
                            //添加成功后插入列表顶部并保存
                            if (isAdd) {
                                searchList.add(0, bean_add);
                                adapter1.notifyDataSetChanged();
                                VariableBeanSqlUtil.getInstance().add(bean_add);
                                TextView variableCount = rootView.findViewById(R.id.variableCount);
                                variableCount.setText(searchList.size() + "个变量");
                                LogUtil.d(TAG, "onResult: 新添加的数据！ " + new com.google.gson.Gson().toJson(bean_add));
                            }
                        }
                    });
                }
            });
            expColButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle reads the current visibility rather than the saved map, so it
                    // flips whatever the rules above displayed and then records the new state
                    // under this group's id.
                    if (variable_list1.getVisibility() == View.VISIBLE) {
                        variable_list1.setVisibility(View.GONE);
                        expColButton.setImageDrawable(downIcon);
                        saveExpandStation(bean.getAutoID(), false);
                    } else {
                        variable_list1.setVisibility(View.VISIBLE);
                        expColButton.setImageDrawable(upIcon);
                        saveExpandStation(bean.getAutoID(), true);
                    }
                }
            });
        }
    }
}
