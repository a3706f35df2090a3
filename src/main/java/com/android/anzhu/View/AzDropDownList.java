/*
 * Builds a modal ListPopupWindow anchored to a view that lists variables under a leading
 * placeholder entry, with an optional search box that filters them by name. The outer adapter
 * reports a single row whose view holds the search field and a RecyclerView. The RecyclerView
 * shows sub_list, a working copy that is rebuilt from list as the placeholder plus every item on
 * construction, on show and on notifyDataSetChanged, and that is narrowed by the search text.
 * Tapping any row, the placeholder included, passes its bean to the listener and dismisses the
 * popup.
 */
package com.android.anzhu.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.inteface.AzListeners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AzDropDownList {
    ListPopupWindow lpw = new ListPopupWindow(MyApp.getContext());
    private CommonArrayList<VariableBean> list = new CommonArrayList<>();
    /**
     * Backs the RecyclerView; index 0 always holds no_select, and the filter rebuilds the rest
     * from list.
     */
    private CommonArrayList<VariableBean> sub_list = new CommonArrayList<>();
    private String TAG = "AzDropDownList";
    private DropDownAdapter adapter;

    /**
     * 传递进来的原始参数 UI
     */
    private View position_view;


    private Context mContext;


    AzListeners.AzSelectVariableListen listen;

    private boolean showSearchBox;

    /**
     * Placeholder bean with only its name set; the listener receives this exact object when it is
     * picked, so callers can recognise it by identity.
     */
    private VariableBean no_select;

    public AzDropDownList(View position_view, CommonArrayList<VariableBean> list, boolean showSearchBox, AzListeners.AzSelectVariableListen listen) {
        sub_list.clear();
        // Kept by reference, so items added to the caller's list appear the next time show or
        // notifyDataSetChanged rebuilds sub_list.
        this.list = list;
        no_select = new VariableBean();
        no_select.setValName("不选择");
        sub_list.add(no_select);
        sub_list.addAll(list);
        this.position_view = position_view;
        this.mContext = MyApp.getContext();
        this.listen = listen;
        this.showSearchBox = showSearchBox;
        bindData();
    }


    /**
     * Rebuilding here drops any filter left from a previous search before the popup opens.
     */
    public void show() {
        if (sub_list != null) {
            sub_list.clear();
            sub_list.add(no_select);
            sub_list.addAll(list);
        }
        lpw.show();
    }

    /**
     * Read by convert each time a row binds, so a change shows on rows bound after it.
     */
    boolean showVarValue = true;

    public void setShowVariableValue(boolean show) {
        this.showVarValue = show;
    }

    public DropDownAdapter getAdapter() {
        return adapter;
    }

    public void dismiss() {
        lpw.dismiss();
    }


    public void bindData() {
        adapter = new DropDownAdapter();
        lpw.setAdapter(adapter);
        // Fixed popup size of 240 by 220 dp, converted to pixels for the current screen density.
        lpw.setWidth(DpUtil.dp2px(240));
        lpw.setHeight(DpUtil.dp2px(220));
        lpw.setDropDownGravity(Gravity.NO_GRAVITY);
        // The popup is modal and takes input from its focusable views, so the search EditText can
        // receive the keyboard; ADJUST_NOTHING keeps the window from resizing when the keyboard
        // appears.
        lpw.setModal(true);
        lpw.setInputMethodMode(ListPopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        lpw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        lpw.setAnchorView(position_view);
    }


    public class DropDownAdapter extends BaseAdapter {

        BaseQuickAdapter<VariableBean, BaseViewHolder> listAdapter;

        /**
         * Always one row: the container holding the search box and the RecyclerView that lists the
         * variables.
         */
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Resets sub_list to the placeholder plus the whole list, discarding any search filter,
         * then refreshes the inner RecyclerView adapter if a row has been built.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            sub_list.clear();
            sub_list.add(no_select);
            sub_list.addAll(list);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Inflates a new container on every call without reusing convertView, and replaces
         * listAdapter with a new adapter bound to sub_list, so the field always tracks the most
         * recently built row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_drop_down_view, parent, false);
            LinearLayout box = itemView.findViewById(R.id.dropdown_search_text_box);
            EditText et = itemView.findViewById(R.id.dropdown_search_text);
            RecyclerView rv = itemView.findViewById(R.id.dropdown_list);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            listAdapter = new BaseQuickAdapter<VariableBean, BaseViewHolder>(sub_list) {
                @NonNull
                @Override
                public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_dropdown_list_view_item, parent, false);
                    return new BaseViewHolder(view);
                }

                @Override
                protected void convert(@NonNull BaseViewHolder helper, VariableBean item) {
                    TextView item_title = helper.itemView.findViewById(R.id.IdItemFunTitleAnZhu);
                    // Position 0 is the placeholder and shows its raw name; every other row is
                    // formatted by VariableUtils, with or without its value depending on
                    // showVarValue.
                    if (helper.getAdapterPosition() != 0) {
                        item_title.setText(VariableUtils.formatVariableRecyclerDisplay(item, showVarValue));
                    } else {
                        item_title.setText(item.getValName());
                    }
                    item_title.setOnClickListener(v -> {
                        if (listen != null) {
                            listen.onSelect(item);
                        }
                        lpw.dismiss();
                    });
                }

                @Override
                public int getItemViewType(int position) {
                    // Gives the placeholder view type 1 and every other row type 0;
                    // onCreateViewHolder inflates the same layout for both.
                    return position == 0 ? 1 : 0;
                }
            };
            rv.setAdapter(listAdapter);
            if (showSearchBox) {
                et.setVisibility(View.VISIBLE);
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Rebuilds from the full list on each edit, so deleting characters widens
                        // the match again.
                        sub_list.clear();
                        sub_list.add(no_select);
                        for (int i = 0; i < list.size(); i++) {
                            // Case-sensitive substring match; empty text matches every name. For
                            // example, with names "count" and "Count2", typing "ount" keeps both,
                            // while "Cou" keeps only "Count2".
                            if (list.get(i).getValName().contains(s)) {
                                sub_list.add(list.get(i));
                            }
                        }
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // Without a search box the whole box container is hidden, not just the EditText.
                box.setVisibility(View.GONE);
            }
            return itemView;
        }
    }


}
