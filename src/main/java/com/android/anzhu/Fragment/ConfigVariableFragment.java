/*
 * Shows config-channel variables in a paged, pull-to-refresh list, loading 20 rows per page from
 * VariableBeanSqlUtil and filtering by VariableManageActivity.mSearchName whenever it is
 * non-empty. The static configVariableBeanList is the very list handed to the TList adapter, so
 * loading, refreshing and deleting all mutate it in place and then notify the adapter. An
 * add-variable prompt view is kept in a static field so the static whetherShowAddVariable can show
 * it only while that list is empty. Each row can rename its variable after a duplicate-name check
 * or delete it after confirmation, writing both changes to the database.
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
import android.text.TextUtils;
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
import java.util.regex.Pattern;

/**
 * 配置变量列表的碎片，支持按名称搜索、分页加载、改名与删除
 */
public class ConfigVariableFragment extends Fragment {

    /**
     * Shared by the fragment, its adapter and the static prompt toggle; it is null until
     * onActivityCreated loads the first page.
     */
    public static List<VariableBean> configVariableBeanList;
    @Bind(R.id.list_box)
    SmartRefreshLayout list_box;

    @Bind(R.id.list)
    RecyclerView list;

    String TAG = "ConfigVariableFragment";

    /**
     * This is static so whetherShowAddVariable can toggle it. It refers to the view from the most
     * recent onCreateView and is cleared in onDestroyView.
     */
    private static LinearLayout IdAddVariableLinearLayout;

    /**
     * Page index of the last loaded page: 0 after the first load, and advanced only when a later
     * page returns rows.
     */
    private int currentPage = 0;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_variable, container, false);

        // Stored before ButterKnife binding runs in onViewCreated; any newer view replaces it.
        IdAddVariableLinearLayout = view.findViewById(R.id.IdAddVariableLinearLayout);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the static field does not keep a destroyed view; the delayed click setup and
        // whetherShowAddVariable both return early on null.
        IdAddVariableLinearLayout = null;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        //延迟设置点击事件，等待视图创建完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no view exists 500 ms after attach, or it was already destroyed, the click
                // listener is never set.
                if (IdAddVariableLinearLayout == null) {
                    return;
                }
                // The click casts the host to VariableManageActivity, so the fragment must be
                // attached to that activity.
                IdAddVariableLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((VariableManageActivity) activity).showAddVariable();
                    }
                });
            }
        }, 500);
    }

    public static void whetherShowAddVariable() {
        // The add prompt shows only while the list is empty, so the list must already be loaded
        // before this runs. Without a view there is nothing to show.
        if (IdAddVariableLinearLayout == null) {
            return;
        }
        // Example: after the last row is deleted the size is 0 and the prompt appears; a later
        // call with rows hides it.
        if (configVariableBeanList.size() == 0) {
            IdAddVariableLinearLayout.setVisibility(View.VISIBLE);
        } else {
            IdAddVariableLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mSearchName must not be null; an empty string means no filter, and the same check
        // repeats in load-more and refresh.
        if (!VariableManageActivity.mSearchName.equals("")) {
            configVariableBeanList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_CONFIG, 0, pageSize, VariableManageActivity.mSearchName);
        } else {
            configVariableBeanList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_CONFIG, 0, pageSize);
        }

        whetherShowAddVariable();

        list_box.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                List<VariableBean> configVariableList;
                if (!VariableManageActivity.mSearchName.equals("")) {
                    // Example: with currentPage at 2 this asks for page 3 and, if rows come back,
                    // currentPage becomes 3; an empty page leaves it at 2.
                    configVariableList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_CONFIG, currentPage + 1, pageSize, VariableManageActivity.mSearchName);
                } else {
                    configVariableList = VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_CONFIG, currentPage + 1, pageSize);
                }

                if (configVariableList.size() != 0) {
                    currentPage++;
                    configVariableBeanList.addAll(configVariableList);
                    if (list.getAdapter() != null)
                        list.getAdapter().notifyDataSetChanged();
                } else {
                    // An empty page marks the end so the footer stops offering more loads.
                    refreshLayout.setNoMoreData(true);
                }

                // Called on both branches so the loading indicator always ends.
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 0;
                // Cleared and refilled in place rather than reassigned, because the adapter holds
                // this same list object and would keep showing the old one.
                configVariableBeanList.clear();
                if (!VariableManageActivity.mSearchName.equals("")) {
                    configVariableBeanList.addAll(VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_CONFIG, currentPage, pageSize, VariableManageActivity.mSearchName));
                } else {
                    configVariableBeanList.addAll(VariableBeanSqlUtil.getInstance().list(VariableType.VAL_CHANNEL_CONFIG, currentPage, pageSize));
                }
                // The adapter is set only after this listener is registered, hence the null check.
                if (list.getAdapter() != null)
                    list.getAdapter().notifyDataSetChanged();
                refreshLayout.finishRefresh();

            }
        });

        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Passes the shared list itself, which every later add, clear and remove relies on.
        list.setAdapter(new TList(R.layout.item_variable_manage_list, configVariableBeanList));
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        //如果增加了数据，则调用此方法去通知
        LogUtil.d(TAG, "setArguments: 传递参数");
        // bundle must be non-null and carry an "added_data" string, otherwise this line throws;
        // "yes" redraws the list if it is already bound, since list is null before binding.
        if (bundle.getString("added_data").equals("yes")) {
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
        // Runs whatever the flag, so the prompt tracks the list size after any argument update.
        whetherShowAddVariable();
    }


    /** text as HTML with each occurrence of word in red; the variable lists of all three tabs use it. */
    static String highlightHtml(String text, String word) {
        // Pattern.quote makes the word literal, and limit -1 keeps trailing empty parts so a match
        // at the end still gets its highlight. Example: text "ab", word "b" splits to ["a", ""]
        // and joins to a followed by the red b.
        String[] parts = text.split(Pattern.quote(word), -1);
        for (int i = 0; i < parts.length; i++) {
            // Each plain part is HTML-escaped so characters such as < in a name appear as text,
            // not markup.
            parts[i] = TextUtils.htmlEncode(parts[i]);
        }
        return TextUtils.join("<font color='#FF0000'>" + TextUtils.htmlEncode(word) + "</font>", parts);
    }

    /**
     * Binds one VariableBean per row: a name with optional search highlight, a type and value
     * summary, and rename and delete buttons.
     */
    private static class TList extends BaseQuickAdapter<VariableBean, BaseViewHolder> {

        public TList(int layoutResId, @Nullable List<VariableBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, VariableBean variableBean) {
            TextView IdItemVariableNameTextView = helper.itemView.findViewById(R.id.itemVariableName);
            TextView IdItemVariableValTextView = helper.itemView.findViewById(R.id.itemVariableVal);
            ImageView IdItemModifyBtImageView = helper.itemView.findViewById(R.id.itemModifyBt);
            ImageView IdItemOptionBtImageView = helper.itemView.findViewById(R.id.itemOptionBt);
            ImageView IdItemVariableLogoImageView = helper.itemView.findViewById(R.id.itemVariableLogo);

            String displayName = variableBean.getValName();
            // Names of 25 or more characters become the first 22 plus "...", i.e. exactly 25;
            // names of 23 or 24 characters are shown whole.
            if (displayName.length() >= 25) {
                displayName = displayName.substring(0, 22) + "...";
            }

            // Highlighting needs a non-empty search term found in the full name; the red marks are
            // then placed in the possibly shortened text.
            if (!VariableManageActivity.mSearchName.equals("") && variableBean.getValName().contains(VariableManageActivity.mSearchName)) {
                IdItemVariableNameTextView.setText(Html.fromHtml(highlightHtml(displayName, VariableManageActivity.mSearchName)));
            } else {
                IdItemVariableNameTextView.setText(displayName);
            }

            String showVal = "变量类型：" + VariableType.getVariableNameWithType(variableBean.getValType()) + ",当前值：";
            //根据不同类型变量来获取不同的数据
            VariableDetailBean variableDetailBean = new Gson().fromJson(variableBean.getValDetail(), VariableDetailBean.class);
            // A type code not listed here leaves the summary ending at "当前值：".
            switch (variableBean.getValType()) {
                case VariableType.VAL_TYPE_BOOLEAN:
                case VariableType.VAL_TYPE_INT:
                case VariableType.VAL_TYPE_FLOAT:
                case VariableType.VAL_TYPE_STRING:
                    //基础类型直接显示当前值
                    showVal += variableBean.getValValue();
                    break;
                case VariableType.VAL_TYPE_ARRAY:
                    showVal += VariableUtils.arrayToString(variableBean);
                    break;
                case VariableType.VAL_TYPE_OBJECT:
                    // An object with no stored key-value pairs shows no value.
                    if (variableDetailBean.getObjectValues() == null)
                        break;
                    showVal += VariableUtils.objectToString(variableBean);
                    break;
                case VariableType.VAL_TYPE_IMAGE:
                    //首先判断一下是什么类型的图片
                    switch (variableDetailBean.getImageType()) {
                        case VariableType.IMAGE_TYPE_URL:
                            showVal += "网址获取 " + variableDetailBean.getImageString();
                            break;
                        case VariableType.IMAGE_TYPE_LOCAL:
                            showVal += "本地图片 " + variableDetailBean.getImageString();
                            break;
                        case VariableType.IMAGE_TYPE_BASE64:
                            showVal += "屏幕截取 [IMAGE]";
                            break;
                    }
                    break;
            }

            IdItemVariableValTextView.setText(showVal);

            IdItemModifyBtImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().edit(mContext, 1, "变量名称", "请输入需要修改的变量名称", variableBean.getValName(), new EditPopUpUtil.EditMethod() {
                        @Override
                        public void edit(String newText) {
                            // A throwaway bean carrying the new name, channel and auto id is built
                            // only for the duplicate check; the listed bean is changed only once
                            // the check passes.
                            VariableBean hasVariableBean = new VariableBean();
                            hasVariableBean.setValName(newText);
                            hasVariableBean.setValChannel(variableBean.getValChannel());
                            hasVariableBean.setValAutoID(variableBean.getValAutoID());
                            if (!VariableUtils.hasSameNameVar(hasVariableBean)) {
                                variableBean.setValName(newText);
                                // Saves the renamed bean through add, then redraws the list.
                                VariableBeanSqlUtil.getInstance().add(variableBean);
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.err("已有相同名称变量，不允许修改！");
                            }
                        }
                    }, false);
                }
            });

            IdItemOptionBtImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().sureDialog(mContext, "删除确认", "是否要真的删除“" + variableBean.getValName() + "”变量，删除后无法恢复\n" +
                            "注：删除后相关步骤将跳过执行", 0, new EditPopUpUtil.setOnSureListener() {
                        @Override
                        public void sureClick(boolean isClick) {
                            if (isClick) {
                                // Removed from the shared list before the database so the redraw
                                // and the empty-prompt check see the new size; deleting the last
                                // row shows the add prompt.
                                configVariableBeanList.remove(variableBean);
                                VariableBeanSqlUtil.getInstance().remove(variableBean);
                                notifyDataSetChanged();
                                whetherShowAddVariable();
                            }
                        }
                    }, true, false);
                }
            });

        }
    }

}
