/*
 * Shows a signed-in user's records in a two-column grid, fetched from the server one page at a
 * time, with tab 0 listing shares and any other tab listing per-user records. onCreate needs a
 * stored user_r_code and otherwise opens the login screen. It then reads the starting tab, wires
 * the title bar, tab bar and pull-to-refresh, and calls showListView, which resets the lists and
 * page and calls getList. getList appends each reply to mList when tab is 0 and to mDList
 * otherwise, and AutoAdapter reads the same tab field to pick its list and row layout. Tapping an
 * active share switches to tab 1 filtered by that share_id; closing or restoring a share updates
 * its row at once and posts the new status with updateItemStatus.
 */
package com.android.anzhu.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AesUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareAutoRecordActivity extends BaseActivity {

    private static final String TAG = ShareAutoRecordActivity.class.getSimpleName();

    @Bind(R.id.IdRbInviteAnZhu)
    TabTitleBar rb_invite;

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdRefreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBack;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    @Bind(R.id.IdEmptyAnZhuText)
    TextView mIdEmptyAnZhuText;
    /**
     * Replaced by a new instance on every showListView call, so no reference to it should be kept
     * across a tab change.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Rows for tab 0, filled only by getList and cleared on refresh, on a tab change and by a
     * search on tab 0.
     */
    private List<AutoRecordBean> mList = new ArrayList<>();
    /**
     * Rows for every tab other than 0; each is drawn with a user icon, a user name and times.
     */
    private List<AutoRecordBean> mDList = new ArrayList<>();
    /**
     * Sent with every list request. It is 0 until an active share is tapped, then holds that
     * share_id until a tab is picked from the tab bar.
     */
    private int id = 0;
    /**
     * Chooses both the query sent to the server and which list and row layout the adapter uses: 0
     * is the share list, and any other value uses mDList. getList reads it again when a reply
     * arrives, not only when the request is sent.
     */
    private int tab = 0;
    /**
     * Read from saved preferences only to check sign-in; an empty value ends the activity.
     */
    private String r_code = "";
    /**
     * 1-based page number sent with each request; refresh, a tab change and a search reset it to
     * 1, and load-more raises it.
     */
    private int page = 1;
    /**
     * Raised by every page-1 request; a response from an older one is dropped.
     */
    private int mListRequest = 0;
    /**
     * Copied from the last parsed reply's hasMorePages; load-more asks for the next page only
     * while it is true.
     */
    private boolean hasMorePages;
    /**
     * Sent as the search parameter; empty means no filter, and the search bar's back button sets
     * it back to empty.
     */
    private String mSearchName = "";
    private Context mContext;
    private Intent mIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and resizes the layout when the keyboard opens, so
        // the search bar stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.share_auto_record);
        ButterKnife.bind(this);
        mIntent = getIntent();
        mContext = this;
        // An empty stored code counts as signed out: the activity finishes and starts the login
        // screen instead of loading anything.
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
        } else {
            // A caller may choose the starting tab with the "tab" extra; without it tab 0 is
            // shown.
            tab = getIntent().getIntExtra("tab", 0);
            initUI();
            showListView();
            setEdit();
        }
    }

    /**
     * 标题栏、标签及刷新监听
     */
    private void initUI() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // The right title button swaps the title bar for the search bar and opens the
                // keyboard on its text field.
                mIdTitleBar.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                showInput(mIdSearchEdit);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        rb_invite.setOnTabItemclick(new TabTitleBar.OnTabItemclick() {
            @Override
            public void OnClick(String p) {
                // p must be a decimal integer string, since Integer.parseInt throws otherwise;
                // choosing a tab also drops any share_id filter set by tapping a share.
                tab = Integer.parseInt(p);
                id = 0;
                showListView();
            }
        });
        /**
         *
         * 下拉刷新列表
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh empties both lists and starts again from page 1, keeping the
                // current tab, id and search text.
                hasMorePages = true;
                page = 1;
                mList.clear();
                mDList.clear();
                mAutoAdapter.notifyDataSetChanged();
                LogUtil.d(TAG, "showListView: 调用b");
                getList();
                // The spinner closes after a 2000 ms delay, whether or not the reply has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, and getList reuses the request number of the
                // page-1 load that began this run. Example: a refresh sends page 1 as request 3;
                // load-more sends page 2 under request 3; a tab change then sends page 1 as
                // request 4, so the late page-2 reply is ignored.
                if (hasMorePages) {
                    page += 1;
                    getList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * 打开键盘
     */
    public void showInput(EditText et) {
        // Focus must be on the field before showSoftInput, otherwise the keyboard has no view to
        // attach to.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭键盘
     */
    public void hideInput(EditText et) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so it works whether or not the field still has
        // focus.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置Adapter
     */
    private void showListView() {
        // A new adapter and a new layout manager are set on every call, so the grid is rebuilt for
        // the current tab.
        mAutoAdapter = new AutoAdapter();
        mIdGridview.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mIdGridview.setLayoutManager(layoutManager);
        mIdGridview.setAdapter(mAutoAdapter);
        // Both lists are cleared and paging restarts, so rows from an earlier tab or filter never
        // mix with the new ones.
        mList.clear();
        mDList.clear();
        page = 1;
        hasMorePages = true;
        mAutoAdapter.notifyDataSetChanged();
        LogUtil.d(TAG, "showListView: 调用a");
        getList();
    }

    public void updateItemStatus(int id, int status) {
        // Posts one share's new status. The caller has already changed the row and its bean, and
        // they stay changed if the request fails or the server returns a non-zero code; in that
        // case only the server's msg is shown.
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.updateAutoShareStatus)
                .addParams("share_id", String.valueOf(id))
                .addParams("status", String.valueOf(status))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "修改状态失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 0) {
                                ToastUtil.success(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests one page for the current tab, id, search text and page. Rows are appended to the
     * active tab's list; a response from before the latest page-1 request is dropped.
     */
    public void getList() {
        // Only page 1 starts a new request number; later pages reuse it, so their replies are kept
        // until another page-1 load begins.
        if (page == 1) {
            mListRequest++;
        }
        final int request = mListRequest;
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.getAutoShareRecord)
                .addParams("tab", String.valueOf(tab))
                .addParams("id", String.valueOf(id))
                .addParams("search", mSearchName)
                .addParams("page", String.valueOf(page))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取列表数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        // The check comes before any parsing, so a dropped reply also leaves
                        // hasMorePages and the adapter untouched.
                        if (request != mListRequest) {
                            return;
                        }
                        JSONArray jsonArray;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                int is_encrypt = jsonObject.getInt("is_encrypt");

                                jsonArray = new JSONArray();
                                // When is_encrypt is 0, list is a JSON array; otherwise it is a
                                // string that AesUtil.decrypt turns into the array's text.
                                if (is_encrypt == 0) {
                                    jsonArray = jsonObject.getJSONArray("list");
                                } else {
                                    String decrypt = AesUtil.decrypt(jsonObject.getString("list"));
                                    jsonArray = new JSONArray(decrypt);
                                }
                                Gson gson = new Gson();
                                // tab is read at reply time, so the rows go into the list the
                                // adapter shows now.
                                if (tab == 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into JSON text and mapped
                                        // onto AutoRecordBean by Gson, which matches JSON keys to
                                        // field names.
                                        AutoRecordBean recordBean = gson.fromJson(String.valueOf(jsonArray.get(i)), AutoRecordBean.class);
                                        mList.add(recordBean);
                                    }
                                } else {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AutoRecordBean recordBean = gson.fromJson(String.valueOf(jsonArray.get(i)), AutoRecordBean.class);
                                        mDList.add(recordBean);
                                    }
                                }
                                // If the hasMorePages key is missing, JSONException is thrown
                                // here: the rows added above stay in the list, but
                                // notifyDataSetChanged does not run.
                                hasMorePages = jsonObject.getBoolean("hasMorePages");
                                mAutoAdapter.notifyDataSetChanged();
                            } else {
                                // A non-zero code leaves both lists and hasMorePages unchanged and
                                // shows the server's msg.
                                ToastUtil.success(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.IdSearchBackAnZhu, R.id.IdSearchOkAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSearchOkAnZhu:
                if (mAutoAdapter != null) {
                    // A search runs only while the search bar is shown; an empty query is refused
                    // with a warning and sends no request.
                    if (mIdSearchLayout.getVisibility() == View.VISIBLE) {
                        mSearchName = mIdSearchEdit.getText().toString();
                        if (mSearchName.equals("")) {
                            ToastUtil.warning("搜索信息不可为空");
                            return;
                        }
                        // Only the active tab's list is cleared; hasMorePages keeps its old value
                        // until the reply sets it.
                        page = 1;
                        if (tab == 0) {
                            mList.clear();
                        } else {
                            mDList.clear();
                        }
                        mAutoAdapter.notifyDataSetChanged();
                        LogUtil.d(TAG, "showListView: 调用c");
                        getList();
                    }
                }
                break;
            case R.id.IdSearchEditAnZhu:
            case R.id.IdSearchLayoutAnZhu:
            case R.id.IdSearchBackAnZhu:
                // Leaving search clears the query and brings back the title bar, but the list
                // keeps its filtered rows until the next refresh, tab change or search.
                mSearchName = "";
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                mIdTitleBar.setVisibility(View.VISIBLE);
                hideInput(mIdSearchEdit);
                break;
            default:
                final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Serves a single row type and reads the activity's tab, mList and mDList directly, so it must
     * be notified after any of them change.
     */
    public class AutoAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Besides returning the count, this toggles the empty view: it is hidden first, then
            // shown again with text for the current tab when that tab's list is empty.
            mIdEmpty.setVisibility(View.GONE);
            if (tab == 0) {
                if (mList == null || mList.isEmpty()) {
                    mIdEmptyAnZhuText.setText("未找到相关的分享记录");
                    mIdEmpty.setVisibility(View.VISIBLE);
                    return 0;
                }
                return mList.size();
            } else {
                if (mDList == null || mDList.isEmpty()) {
                    mIdEmptyAnZhuText.setText("未找到相关的下载记录");
                    mIdEmpty.setVisibility(View.VISIBLE);
                    return 0;
                }
                return mDList.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            // Tab 0 rows use the tab_one part of the item and other tabs use tab_two; both are in
            // the same layout, and one is always hidden.
            if (tab == 0) {
                autoViewHolder.tab_one.setVisibility(View.VISIBLE);
                autoViewHolder.tab_two.setVisibility(View.GONE);
                final AutoRecordBean AutoRecord = mList.get(position);
                // Status 1 is an active share, so the close button shows and the mask is hidden;
                // any other status shows the restore button under the mask.
                if (AutoRecord.getStatus() == 1) {
                    autoViewHolder.IdShareRecoveryAnzhu.setVisibility(View.GONE);
                    autoViewHolder.IdShareCloseAnzhu.setVisibility(View.VISIBLE);
                    autoViewHolder.IdAutoMask.setVisibility(View.GONE);
                } else {
                    autoViewHolder.IdShareRecoveryAnzhu.setVisibility(View.VISIBLE);
                    autoViewHolder.IdShareCloseAnzhu.setVisibility(View.GONE);
                    autoViewHolder.IdAutoMask.setVisibility(View.VISIBLE);
                }
                autoViewHolder.username.setText(AutoRecord.getAuto_name());
                autoViewHolder.IdCreatetimeAnZhu.setText(TimeUtils.dateToStamp(AutoRecord.getCreated_time()));
                autoViewHolder.IdGoldNumAnZhu.setText(String.valueOf(AutoRecord.getGold()));
                autoViewHolder.IdShowNumAnZhu.setText(String.valueOf(AutoRecord.getShow_num()));
                autoViewHolder.IdDownNumAnZhu.setText(String.valueOf(AutoRecord.getDown_num()));
                // Times are in seconds, so adding 24 * 3600 gives the moment one day after the
                // last update. Example: an updated_time of 1000 gives 87400, which
                // TimeUtils.dateToStamp then formats.
                autoViewHolder.IdAutoDeleteTime.setText(TimeUtils.dateToStamp(AutoRecord.getUpdated_time() + 24 * 3600));
                // Listeners are set again on each bind because holders are reused; each one holds
                // the bean for this position.
                autoViewHolder.IdAutoItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an active share opens its records: the view moves to tab 1, the tab
                        // bar is set to match, id filters by this share_id, and showListView
                        // reloads the list.
                        if (AutoRecord.getStatus() == 1) {
                            tab = 1;
                            rb_invite.setTab(1);
                            id = AutoRecord.getShare_id();
                            showListView();
                        }
                    }
                });
                autoViewHolder.IdShareCloseAnzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing updates the row and the bean before the server call; the shown
                        // deletion time becomes one day after now, with currentTimeMillis turned
                        // into seconds.
                        autoViewHolder.IdShareRecoveryAnzhu.setVisibility(View.VISIBLE);
                        autoViewHolder.IdShareCloseAnzhu.setVisibility(View.GONE);
                        autoViewHolder.IdAutoMask.setVisibility(View.VISIBLE);
                        AutoRecord.setStatus(2);
                        autoViewHolder.IdAutoDeleteTime.setText(TimeUtils.dateToStamp(System.currentTimeMillis() / 1000 + 24 * 3600));
                        updateItemStatus(AutoRecord.getShare_id(), 2);
                    }
                });

                autoViewHolder.IdShareRecoveryAnzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restoring undoes the close on screen and in the bean, then posts status
                        // 1; the deletion time text is left as it was.
                        autoViewHolder.IdShareRecoveryAnzhu.setVisibility(View.GONE);
                        autoViewHolder.IdShareCloseAnzhu.setVisibility(View.VISIBLE);
                        autoViewHolder.IdAutoMask.setVisibility(View.GONE);
                        AutoRecord.setStatus(1);
                        updateItemStatus(AutoRecord.getShare_id(), 1);
                    }
                });
            } else {
                autoViewHolder.tab_one.setVisibility(View.GONE);
                autoViewHolder.tab_two.setVisibility(View.VISIBLE);
                AutoRecordBean recordBean = mDList.get(position);
                // Only a non-empty image URL is loaded; otherwise the default icon is shown.
                if (recordBean.getH_img() != null && !TextUtils.isEmpty(recordBean.getH_img())) {
                    Glide.with(mContext)
                            .load(recordBean.getH_img())
                            .into(autoViewHolder.user_icon);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.icon)
                            .into(autoViewHolder.user_icon);
                }
                // The user name falls back to accounts when username is null, and any name over 10
                // characters is cut to its first 10 plus "...". Example: the 12-character
                // "abcdefghijkl" shows as "abcdefghij...".
                String name = recordBean.getUsername();
                if (recordBean.getUsername() == null) {
                    name = recordBean.getAccounts();
                }
                if (name != null && name.length() > 10) {
                    name = name.substring(0, 10) + "...";
                }
                autoViewHolder.user_name.setText(name);
                autoViewHolder.auto_name.setText(recordBean.getAuto_name());
                autoViewHolder.share_time.setText(TimeUtils.dateToStamp(recordBean.getCreated_time()));
                autoViewHolder.show_time.setText(TimeUtils.dateToStamp(recordBean.getShow_time()));
                // A down_time of 0 means there is no value, so the whole download-time row is
                // hidden.
                if (recordBean.getDown_time() != 0) {
                    autoViewHolder.down_time_all.setVisibility(View.VISIBLE);
                    autoViewHolder.down_time.setText(TimeUtils.dateToStamp(recordBean.getDown_time()));
                } else {
                    autoViewHolder.down_time_all.setVisibility(View.GONE);
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout_ attributes on the item root in the XML are
            // not applied.
            return new AutoViewHolder(View.inflate(mContext, R.layout.share_auto_record_item, null));
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout all_bg;
            LinearLayout tab_one;
            RoundedImageView autoIcon;
            TextView username;
            TextView IdCreatetimeAnZhu;
            TextView IdGoldNumAnZhu;
            TextView IdShowNumAnZhu;
            TextView IdDownNumAnZhu;
            LinearLayout IdAutoMask;
            TextView IdAutoDeleteTime;
            ImageView IdShareCloseAnzhu;
            ImageView IdShareRecoveryAnzhu;
            LinearLayout IdAutoItem;
            LinearLayout tab_two;
            RoundedImageView user_icon;
            TextView user_name;
            TextView auto_name;
            TextView share_time;
            TextView show_time;
            TextView down_time;
            LinearLayout down_time_all;

            public AutoViewHolder(View itemView) {
                super(itemView);
                // Each view is looked up once per holder and reused on every bind; views from both
                // tab layouts are held so that either layout can be filled.
                all_bg = itemView.findViewById(R.id.IdAllBgAnZhu);
                tab_one = itemView.findViewById(R.id.IdTabOneAnzhu);
                autoIcon = itemView.findViewById(R.id.IdAutoIconAnZhu);
                username = itemView.findViewById(R.id.IdNameAnZhu);
                IdCreatetimeAnZhu = itemView.findViewById(R.id.IdCreatetimeAnZhu);
                IdGoldNumAnZhu = itemView.findViewById(R.id.IdGoldNumAnZhu);
                IdShowNumAnZhu = itemView.findViewById(R.id.IdShowNumAnZhu);
                IdDownNumAnZhu = itemView.findViewById(R.id.IdDownNumAnZhu);
                IdAutoMask = itemView.findViewById(R.id.IdAutoMask);
                IdAutoDeleteTime = itemView.findViewById(R.id.IdAutoDeleteTime);
                IdShareCloseAnzhu = itemView.findViewById(R.id.IdShareCloseAnzhu);
                IdShareRecoveryAnzhu = itemView.findViewById(R.id.IdShareRecoveryAnzhu);
                IdAutoItem = itemView.findViewById(R.id.IdAutoItem);
                tab_two = itemView.findViewById(R.id.IdTabTwoAnzhu);
                user_icon = itemView.findViewById(R.id.IdUserIconAnZhu);
                user_name = itemView.findViewById(R.id.IdUserNameAnZhu);
                auto_name = itemView.findViewById(R.id.IdAutoNameAnZhu);
                share_time = itemView.findViewById(R.id.IdShareTimeAnZhu);
                show_time = itemView.findViewById(R.id.IdShowTimeAnZhu);
                down_time = itemView.findViewById(R.id.IdDownTimeAnZhu);
                down_time_all = itemView.findViewById(R.id.IdDownTimeAll);
            }
        }

    }

}
