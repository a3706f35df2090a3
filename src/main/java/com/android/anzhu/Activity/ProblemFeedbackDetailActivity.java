/*
 * Shows one feedback entry and its replies. onCreate checks for a stored login code, wires the
 * title bar and pull-to-refresh, then fetches the entry for the pid intent extra (getDateil then
 * initUI) and the first reply page (initReplyUI then getReply). Replies live in PR_list, which the
 * inner PRAdapter reads directly, so each change to it is followed by notifyDataSetChanged. Paging
 * uses page and hasMorePages: load-more increments page before getReply, and getReply uses the
 * page captured at send time to roll back failures and drop stale responses. The reply button
 * opens an edit popup whose text goes to addReply, which puts the server's new reply at the top of
 * the list.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.PermissionBean;
import com.android.anzhu.Bean.PermissionReplyBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class ProblemFeedbackDetailActivity extends BaseActivity {

    private static final String TAG = ShowWebActivity.class.getSimpleName();
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdInviteRcAnZhu)
    SwipeMenuRecyclerView proReply;
    @Bind(R.id.IdDECTextAnZhuThree)
    TextView mIdDECTextAnZhuThree;
    @Bind(R.id.IdImageAnZhuThree)
    ImageView mIdImageAnZhuThree;
    @Bind(R.id.IdAutoIconAnZhu)
    RoundedImageView mIdAutoIconAnZhu;
    @Bind(R.id.IdNameAnZhu)
    TextView mIdNameAnZhu;
    @Bind(R.id.IdModelAnZhuThree)
    TextView mIdModelAnZhuThree;
    @Bind(R.id.IdTimeAnZhuThree)
    TextView mIdTimeAnZhuThree;
    @Bind(R.id.IdRefreshLayout)
    SmartRefreshLayout mIdRefreshlayoutAnZhu;
    @Bind(R.id.PerDetail)
    LinearLayout mPerDetail;
    /**
     * Taken from the last successful list response; load-more only sends a request while it is
     * true, and refresh sets it back to true.
     */
    private boolean hasMorePages = true;
    /**
     * One-based number of the reply page that the next getReply asks for.
     */
    private int page = 1;
    private PRAdapter PRAdapter;
    private Context mContext;
    private Intent mIntent;
    private String r_code;
    /**
     * Stays 0 when the intent has no "pid" extra, and is sent to the server as is.
     */
    private int pid = 0;
    /**
     * Null until the detail request succeeds; initUI does nothing while it is null.
     */
    PermissionBean PmDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pro_detail);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);      //显示并设置状态栏颜色
        StateBarUtil.setPadding(this, mIdRemain); // 设置状态栏内边距，不和状态栏重叠
        mContext = this;
        // The empty default stands for "no login stored" and is what the check below tests.
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        pid = getIntent().getIntExtra("pid", 0);
        // finish() does not stop this method, so the login screen is still started. No listeners
        // or requests are set up on this path.
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
        } else {
            mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    mIntent = new Intent(ProblemFeedbackDetailActivity.this, ProblemFeedbackActivity.class);
                    startActivity(mIntent);
                }


                @Override
                public void onTitleClick(View v) {

                }
            });
            // Same view as mIdRefreshlayoutAnZhu, looked up again through the RefreshLayout
            // interface to register the listeners.
            RefreshLayout refreshlayout = (RefreshLayout) findViewById(R.id.IdRefreshLayout);
            //下拉刷新
            refreshlayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Resets paging, then clears the list and notifies right away so old replies
                    // vanish before page 1 arrives. finishRefresh(2000) closes the header after a
                    // fixed delay, not when the response comes back.
                    hasMorePages = true;
                    page = 1;
                    PR_list.clear();
                    PRAdapter.notifyDataSetChanged();
                    getReply();
                    //刷新完成需要调用以下方法
                    refreshlayout.finishRefresh(2000);
                }
            });
            //上拉加载更多
            refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // page is advanced before the request; getReply moves it back if that page
                    // fails.
                    if (hasMorePages) {
                        page++;
                        getReply();
                    } else {
                        ToastUtil.warning("没有更多数据了");
                    }
                    //加载完成需要调用以下方法
                    refreshlayout.finishLoadMore(1000);
                }
            });
            // Detail and first reply page are requested together and may answer in either order;
            // they update different views.
            getDateil();
            initReplyUI();
        }
    }

    protected void initUI() {
        // Runs only after the detail response has filled PmDetail.
        if (PmDetail != null) {
            mIdDECTextAnZhuThree.setText(PmDetail.getDes());
            // The account is shown when the username is null or empty.
            if (PmDetail.getUsername() != null && !PmDetail.getUsername().equals("")) {
                mIdNameAnZhu.setText(PmDetail.getUsername());
            } else {
                mIdNameAnZhu.setText(PmDetail.getAccounts());
            }
            if (!TextUtils.isEmpty(PmDetail.getH_img())) {
                Glide.with(mContext).load(PmDetail.getH_img()).into(mIdAutoIconAnZhu);
            }


            // The image view is shown only when the entry has at least one reply.
            if (PmDetail.getReply_num() > 0) {
                mIdImageAnZhuThree.setVisibility(View.VISIBLE);
            } else {
                mIdImageAnZhuThree.setVisibility(View.GONE);
            }
            mIdModelAnZhuThree.setText(PmDetail.getEdition() + " " + PmDetail.getBrand() + " " + PmDetail.getModel() + " " + PmDetail.getPhone_edition());
            mIdTimeAnZhuThree.setText(TimeUtils.dateToStamp(PmDetail.getCreated_time()));

            // The whole detail block stays hidden until this point.
            mPerDetail.setVisibility(View.VISIBLE);
            // Only the local bean's new_reply is changed here; no request is sent.
            if (PmDetail.getIs_my() == 1) {
                PmDetail.setNew_reply(0);
            }
        }
    }


    /**
     * getReply replaces this reference on page 1. The adapter reads the field on every call, so it
     * always sees the current list.
     */
    List<PermissionReplyBean> PR_list = new ArrayList<>();

    protected void initReplyUI() {
        PRAdapter = new PRAdapter();
        proReply.setHasFixedSize(true);
        // A one-column grid lays the replies out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        proReply.setLayoutManager(gridLayoutManager);
        proReply.setAdapter(PRAdapter);
        // Loads page 1 once the adapter exists, so the response has somewhere to show.
        getReply();
    }

    /**
     * Posts the entry id and stores the parsed "data" object in PmDetail. A network error or
     * malformed JSON is only logged, so the detail block stays hidden.
     */
    protected void getDateil() {
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.getPermissionDetail)
                .addParams("id", String.valueOf(pid))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取per详情" + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jo = new JSONObject(response);

                            // code 0 means success; any other code shows the server's msg.
                            if (jo.getInt("code") == 0) {
                                Gson gson = new Gson();
                                PmDetail = gson.fromJson(jo.getString("data"), PermissionBean.class);
                                initUI();
                            } else {
                                ToastUtil.warning(jo.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    protected void getReply() {
        // Captures the page this request is for. Example: load-more sets page to 3 and the request
        // fails, so page goes back to 2 and the next load-more asks for 3 again. If a refresh has
        // set page to 1 in the meantime, page no longer equals 3 and is left alone.
        final int reqPage = page;
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.getPermissionReplyList)
                .addParams("pid", String.valueOf(pid))
                .addParams("page", String.valueOf(page))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取per列表" + e);
                        if (reqPage > 1 && page == reqPage) page--;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        // Example: load-more sends page 2, then a refresh sets page to 1. The
                        // page-2 reply has reqPage 2 > 1 and is dropped, so it is not appended to
                        // the refreshed list.
                        if (reqPage > page) return; // sent before a pull-to-refresh reset page
                        try {
                            JSONObject jo = new JSONObject(response);

                            if (jo.getInt("code") == 0) {
                                JSONArray jsonArray = jo.getJSONArray("list");
                                hasMorePages = jo.getBoolean("hasMorePages");
                                Gson gson = new Gson();
                                // Page 1 starts a fresh list and later pages append to it.
                                if (reqPage == 1) {
                                    PR_list = new ArrayList<PermissionReplyBean>();
                                }
                                // The adapter is notified only when this page brought items.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        PermissionReplyBean items = gson.fromJson(String.valueOf(jsonArray.get(i)), PermissionReplyBean.class);
                                        PR_list.add(items);
                                    }
                                    PRAdapter.notifyDataSetChanged();
                                }
                                // With no replies the list area is hidden; INVISIBLE keeps its
                                // space in the layout.
                                if (PR_list.size() <= 0) {
                                    mIdRefreshlayoutAnZhu.setVisibility(View.INVISIBLE);
                                } else {
                                    mIdRefreshlayoutAnZhu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A server-side failure rolls page back the same way a network
                                // error does.
                                if (reqPage > 1 && page == reqPage) page--;
                                ToastUtil.warning(jo.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the reply text for this entry with type "1". On success the reply returned by the
     * server is added locally, without reloading the list.
     */
    protected void addReply(String desc) {
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.addPermissionReply)
                .addParams("pid", String.valueOf(pid))
                .addParams("desc", desc)
                .addParams("type", "1")
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "添加回复" + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jo = new JSONObject(response);

                            if (jo.getInt("code") == 0) {
                                ToastUtil.success(jo.getString("msg"));
                                Gson gson = new Gson();
                                // The new reply is read from the "dataJson" key, not "data" as in
                                // the other responses.
                                PermissionReplyBean PR_bean = gson.fromJson(jo.getString("dataJson"), PermissionReplyBean.class);
                                // Index 0 puts the newest reply on top. The list is made visible
                                // because it may have been hidden while empty.
                                PR_list.add(0, PR_bean);
                                PRAdapter.notifyDataSetChanged();
                                mIdRefreshlayoutAnZhu.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.warning(jo.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Renders PR_list rows with the permission_reply_items layout; there is a single row type.
     */
    public class PRAdapter extends RecyclerView.Adapter {

        @Override
        public AutoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The row is inflated with no parent, so layout params from its root are not applied
            // against the RecyclerView.
            return new AutoViewHolder(View.inflate(mContext, R.layout.permission_reply_items, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bingView(viewHolder, i);
        }

        @SuppressLint("ResourceType")
        private void bingView(RecyclerView.ViewHolder viewHolder, int i) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) viewHolder;
            // The adapter position is used directly as the PR_list index.
            PermissionReplyBean PR_bean = PR_list.get(i);
            autoViewHolder.IdDECTextAnZhuThree.setText(PR_bean.getDesc());

            // Replies with a positive user_id show the username, or the account when the username
            // is empty; other replies show a masked oa_id.
            if (PR_bean.getUser_id() > 0) {
                if (PR_bean.getUsername() != null && !PR_bean.getUsername().equals("")) {
                    autoViewHolder.IdNameAnZhu.setText(PR_bean.getUsername());
                } else {
                    autoViewHolder.IdNameAnZhu.setText(PR_bean.getAccounts());
                }
            } else {
                // Example: a 14-character oa_id "abcdefghijklmn" is cut to "abcdefghij...", then
                // shown as "abcde***fghij...". Ids under 5 characters are shown unchanged, and a
                // null id shows as empty.
                String des = PR_bean.getOa_id() == null ? "" : PR_bean.getOa_id();
                if (des.length() > 10) {
                    des = des.substring(0, 10) + "...";
                }
                autoViewHolder.IdNameAnZhu.setText(des.length() < 5 ? des : des.substring(0, 5) + "***" + des.substring(5));
            }
            // The avatar is loaded only when an image URL is present.
            if (!TextUtils.isEmpty(PR_bean.getH_img())) {
                Glide.with(mContext).load(PR_bean.getH_img()).into(autoViewHolder.IdAutoIconAnZhu);
            }
            autoViewHolder.IdTimeAnZhuThree.setText(TimeUtils.dateToStamp(PR_bean.getCreated_time()));
        }

        @Override
        public int getItemCount() {//返回回复条目总数
            // Returns 0 when the list is null.
            if (PR_list == null) {
                return 0;
            } else {
                return PR_list.size();
            }
        }

        @Override
        public int getItemViewType(int i) {//判断当前类型
            // Every row uses the same layout, so the type is always 0.
            return 0;
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {

            RoundedImageView IdAutoIconAnZhu;
            TextView IdNameAnZhu;
            TextView IdTimeAnZhuThree;
            TextView IdDECTextAnZhuThree;

            public AutoViewHolder(View inflate) {
                super(inflate);
                IdAutoIconAnZhu = inflate.findViewById(R.id.IdAutoIconAnZhu);
                IdNameAnZhu = inflate.findViewById(R.id.IdNameAnZhu);
                IdTimeAnZhuThree = inflate.findViewById(R.id.IdTimeAnZhuThree);
                IdDECTextAnZhuThree = inflate.findViewById(R.id.IdDECTextAnZhuThree);
            }
        }
    }

    /**
     * Only the reply button is routed here. It opens a single-line edit popup and hands non-empty
     * text to addReply.
     */
    @OnClick({R.id.IdReplyAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdReplyAnZhu:
                EditPopUpUtil mPopUp = EditPopUpUtil.getInstance();
                mPopUp.edit(mContext, 1, "回复信息", "请输入回复信息", null, new EditPopUpUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        // Empty text is rejected with a toast, and nothing is sent.
                        if (!text.equals("")) {
                            addReply(text);
                        } else {
                            ToastUtil.warning("回复信息不可为空");
                        }
                    }
                }, false);
                break;
        }
    }
}
