/*
 * Shows paged entries fetched from the permission-list endpoint with type 2 in a one-column list,
 * and tracks which entries should carry a new-reply marker. `onCreate` first checks the stored
 * `r_code`. Without one it finishes and opens the login screen; otherwise it wires the title bar
 * and the list. `getInfoPM` posts the current page with ten items per page, parses each JSON item
 * into a `PermissionBean` appended to `PM_list`, and `PMAdapter` draws rows from `PM_list`.
 * `new_PM_list` holds entries whose marker should still show. Tapping a row removes its entry, and
 * on the next `onResume` every loaded entry's `new_reply` is reset to match that list.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.PermissionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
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

public class MyProblemFeedbackActivity extends BaseActivity {

    /**
     * `ButterKnife.bind` in `onCreate` fills these three views; before that call they are null.
     */
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdInviteRcAnZhu)
    SwipeMenuRecyclerView invite_rc;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    private Intent mIntent;
    private Context mContext;
    /**
     * Read from the shared preference "user_r_code"; an empty value means nobody is logged in.
     */
    private String r_code;
    private PMAdapter PMAdapter;
    private  static  final  String TAG =  "MyProblemFeedbackActivity";
    /**
     * Stays false until the first `onPause`, so the marker resync in `onResume` is skipped on the
     * activity's first start.
     */
    private    boolean getReList = false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_problem_feedback);
        ButterKnife.bind(this);
        mContext = this;
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        // With no code the activity finishes and opens login, so `setTitle` and `initUIPm` never
        // run and no request is sent.
        if (r_code.equals("")) {
            ToastUtil.warning("\u7528\u6237\u672a\u767b\u5f55");
            this.finish();
            startActivity(new Intent(this, LoginAccountActivity.class));
        } else {
            setTitle();
            initUIPm();
        }
    }

    /**
     * `PM_list` backs the adapter and grows page by page. `new_PM_list` is never cleared by a
     * refresh, so pending markers survive a reload.
     */
    List<PermissionBean> PM_list = new ArrayList<>();
    List<PermissionBean> new_PM_list = new ArrayList<>();

    private void initUIPm() {
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.IdRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh resets paging and empties the visible list at once, before the request
                // answers, so the empty view shows until data arrives.
                hasMorePages = true;
                page = 1;
                PM_list.clear();
                PMAdapter.notifyDataSetChanged();
                getInfoPM();
                // The indicator closes after a fixed 2000 ms delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // `page` is advanced before the request. If the request fails, `onError` steps it
                // back, so the next load-more asks for the same page again; for example, page 3
                // fails, page returns to 2, and the next attempt requests 3.
                if (hasMorePages) {
                    page++;
                    getInfoPM();
                } else {
                    ToastUtil.warning("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
        PMAdapter = new MyProblemFeedbackActivity.PMAdapter();
        invite_rc.setHasFixedSize(true);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        invite_rc.setLayoutManager(gridLayoutManager);
        invite_rc.setAdapter(PMAdapter);
        getInfoPM();
    }

    private boolean hasMorePages = true;
    private int page = 1;

    /**
     * Asynchronous: the page sent is the value of `page` at call time, and all list updates happen
     * later in the callback.
     */
    protected void getInfoPM() {
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.getPermissionList)
                .addParams("type", "2")
                .addParams("page", String.valueOf(page))
                .addParams("limit", "10")
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "\u83b7\u53d6per\u5217\u8868" + e);
                        // Undoes the increment from load-more; page 1 is never stepped below 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 0) {
                                JSONArray arrayList = obj.getJSONArray("list");
                                // The server's flag decides whether load-more sends another
                                // request or only shows a warning.
                                hasMorePages = obj.getBoolean("hasMorePages");
                                Gson gson = new Gson();
                                // Page 1 replaces the list with a new one. The adapter reads the
                                // field on every call, so it sees the replacement.
                                if (page == 1) {
                                    PM_list = new ArrayList<>();
                                }
                                // An empty page leaves the list as it is and skips the adapter
                                // refresh.
                                if (arrayList.length() > 0) {
                                    for (int i = 0; i < arrayList.length(); i++) {
                                        PermissionBean listBean = gson.fromJson(String.valueOf(arrayList.get(i)), PermissionBean.class);
                                        PM_list.add(listBean);
                                        // Only the user's own entries with a new reply are
                                        // recorded. `contains` relies on `PermissionBean.equals`
                                        // to decide whether a reloaded entry is already there.
                                        if (listBean.getNew_reply() == 1 && listBean.getIs_my() == 1 && !new_PM_list.contains(listBean)) {
                                            new_PM_list.add(listBean);
                                        }
                                    }
                                    PMAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-zero code shows the server's message and leaves the list
                                // and `page` unchanged.
                                ToastUtil.success(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing "code", "list" or "hasMorePages" key,
                            // is only printed; the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // Opens `ProblemFeedbackActivity`; on return, `onResume` resyncs the markers
                // because `onPause` has set `getReList`.
                mIntent = new Intent(mContext, ProblemFeedbackActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only items still in new_PM_list keep their "new reply" marker after returning
        if (getReList){
            // Every loaded entry is overwritten, so a `new_reply` value from the server is
            // replaced by membership in `new_PM_list`.
            for (PermissionBean p : PM_list) {
                if (new_PM_list.contains(p)) {
                    p.setNew_reply(1);
                }else {
                    p.setNew_reply(0);
                }
            }
            PMAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "showPerBadge:onResume" + new_PM_list );
        // When no marked entries remain, the static `Constants.is_have_new_reply` is set to 0;
        // nothing in this class sets it back to 1.
        if (new_PM_list.isEmpty() ||  new_PM_list == null ){
            Constants.is_have_new_reply = 0;
        }
        getReList = true;
    }


    /**
     * Has a single view type: each row inflates `using_items`, shows only its third tab and binds
     * `PM_list` by position.
     */
    public class PMAdapter extends RecyclerView.Adapter {
        @Override
        public AutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AutoViewHolder holder = new AutoViewHolder(View.inflate(mContext, R.layout.using_items, null));
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceType")
        private void bingView(RecyclerView.ViewHolder viewHolder, int position) {
            AutoViewHolder holder = (AutoViewHolder) viewHolder;
            // Declared final so the click listener below captures the entry bound to this row.
            final PermissionBean now_data = PM_list.get(position);
            holder.TabOne.setVisibility(View.GONE);
            holder.TabTwo.setVisibility(View.GONE);
            holder.TabThree.setVisibility(View.VISIBLE);
            holder.IdDECTextAnZhuThree.setText(now_data.getDes());
            // Both branches set visibility because recycled holders keep the previous row's state;
            // the reply icon needs a count above zero.
            if (now_data.getReply_num() <= 0 ){
                holder.IdImageAnZhuThree.setVisibility(View.GONE);
            }else {
                holder.IdImageAnZhuThree.setVisibility(View.VISIBLE);
            }
            // Binding also records marked entries, so an entry whose flag was set by the
            // `onResume` resync is still tracked here.
            if (now_data.getNew_reply() == 1 && now_data.getIs_my() == 1 ) {
                if (!new_PM_list.contains(now_data)) {
                    new_PM_list.add(now_data);
                }
                holder.texT.setVisibility(View.VISIBLE);
            } else {
                holder.texT.setVisibility(View.GONE);
            }
            // Edition, brand, model and phone edition are joined with single spaces into one line.
            holder.IdModelAnZhuThree.setText(now_data.getEdition() + " " + now_data.getBrand() + " " + now_data.getModel()+ " " + now_data.getPhone_edition());
            holder.IdTimeAnZhuThree.setText(TimeUtils.dateToStamp(now_data.getCreated_time()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the entry before opening the detail screen makes the next
                    // `onResume` set its `new_reply` to 0, hiding the marker.
                    new_PM_list.remove(now_data);
                    mIntent = new Intent(mContext, ProblemFeedbackDetailActivity.class);
                    mIntent.putExtra("pid", now_data.getId());
                    mContext.startActivity(mIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            LogUtil.d(TAG, "getItemCount: " + PM_list );
            // The empty view is hidden first and shown again only when the list is null or empty,
            // so each count call also updates it.
            mIdEmpty.setVisibility(View.GONE);
            if (PM_list == null || PM_list.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
                return 0;
            } else {
                return PM_list.size();
            }
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout TabOne;
            LinearLayout TabTwo;
            LinearLayout TabThree;
            TextView IdDECTextAnZhuThree;
            ImageView IdImageAnZhuThree;
            TextView IdModelAnZhuThree;
            TextView IdTimeAnZhuThree;
            RoundedImageView texT;

            /**
             * Each view is looked up once per inflated row, and `bingView` reuses the cached
             * references on every rebind.
             */
            public AutoViewHolder(View itemView) {
                super(itemView);
                TabOne = itemView.findViewById(R.id.TabOne);
                TabTwo = itemView.findViewById(R.id.TabTwo);
                TabThree = itemView.findViewById(R.id.TabThree);
                IdDECTextAnZhuThree = itemView.findViewById(R.id.IdDECTextAnZhuThree);
                IdImageAnZhuThree = itemView.findViewById(R.id.IdImageAnZhuThree);
                IdModelAnZhuThree = itemView.findViewById(R.id.IdModelAnZhuThree);
                IdTimeAnZhuThree = itemView.findViewById(R.id.IdTimeAnZhuThree);
                texT = itemView.findViewById(R.id.texT);
            }
        }

    }


}
