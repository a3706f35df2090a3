/*
 * Shows a paged two-column grid of handling results for one operation record, chosen by the
 * handleLogId and handleResultId intent extras. onCreate binds the views and wires the title bar,
 * then setFriendListShow attaches the pull-to-refresh and load-more listeners, builds the adapter
 * and requests page 1. getFriendHandleResultList posts the ids and the current page, then appends
 * the parsed rows to the shared list behind the adapter. The fields page, hasMorePages and
 * requestSeq decide which page comes next and whether a late response still applies. Tapping an
 * image in a row opens it full size in an overlay, and a tap on that overlay closes it.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.FriendHandleResultBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActivityUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.adapter.FriendHandleResultAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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

public class FriendHandleResultDetailActivity extends AppCompatActivity {

    @Bind(R.id.IdRemainAnZhuRelativeLayout)
    RelativeLayout IdRemainAnZhuRelativeLayout;
    @Bind(R.id.IdImgBigAnZhu)
    ImageView IdImgBigAnZhu;
    @Bind(R.id.IdTitleAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdRefreshLayout)
    SmartRefreshLayout mIdRefreshLayout;
    private Context mContext;
    private Intent mIntent;
    private String TAG = getClass().getSimpleName();
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridView;
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView mIdRecyclerviewAnZhu;
    @Bind(R.id.IdFriendEmpty)
    LinearLayout mListEmpty;

    private FriendHandleResultAdapter friendHandleResultAdapter;
    /**
     * Taken from the hasMorePages flag of the last successful response; load-more only requests
     * another page while this is true.
     */
    private boolean hasMorePages;
    /**
     * The next page to request, starting at 1. Load-more increments it before requesting, and a
     * failed load rolls it back.
     */
    private int page = 1;
    /**
     * Generation counter that is bumped on every pull-to-refresh. Each request captures it and
     * drops its own response if the counter has changed, so rows from before a refresh are not
     * appended to the new list.
     */
    private int requestSeq = 0;
    /**
     * Backing list shared with the adapter; every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<FriendHandleResultBean> friendHandleResultBeanList = new ArrayList<>();
    private long handleLogId = 0;//接收操作记录ID
    private long handleResultId = 0;//结果ID

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_handle_result_detail);
        ButterKnife.bind(this);
        mContext = this;
        setTitle();
        // Both ids default to 0 when the extra is missing; getFriendHandleResultList reads them
        // again before every request.
        handleLogId = getIntent().getLongExtra("handleLogId", 0);
        handleResultId = getIntent().getLongExtra("handleResultId", 0);
        //显示好友列表
        setFriendListShow();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Back navigation is handed to ActivityUtil with the launching intent before this
                // screen finishes; onBackPressed does the same.
                if (getIntent() != null) {
                    ActivityUtil.backActivity(mContext, getIntent());
                }
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    //显示好友列表
    public void setFriendListShow() {
        mIdRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets to page 1 and bumps requestSeq first, so any request still in
                // flight for the old list is ignored when it returns. The rows are then cleared
                // before reloading.
                hasMorePages = true;
                page = 1;
                requestSeq++;
                friendHandleResultBeanList.clear();
                friendHandleResultAdapter.notifyDataSetChanged();
                LogUtil.d(TAG, "showListView: 调用b");
                getFriendHandleResultList();
                // The refresh indicator closes after a fixed 1000 ms delay, not when the response
                // arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        mIdRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 2 has loaded and hasMorePages is true, so page becomes 3 and is
                // requested. Once a response reports false, further pulls only show a toast.
                if (hasMorePages) {
                    page++;
                    getFriendHandleResultList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshLayout.finishLoadMore(1000);
            }
        });

        friendHandleResultAdapter = new FriendHandleResultAdapter(mContext, friendHandleResultBeanList, new FriendHandleResultAdapter.FriendHandleResult() {
            @Override
            public void result(FriendHandleResultBean friendHandleResultBean, String type, String string) {
                // Only the image-tap callback type acts here. The URL passed in string is loaded
                // into the large ImageView, the overlay is shown, and a click on the image hides
                // the overlay again. Other types are only logged.
                if (type.equals("IdResultImg")) {
                    IdRemainAnZhuRelativeLayout.setVisibility(View.VISIBLE);
                    Glide.with(mContext).asBitmap().load(string)
                            .into(IdImgBigAnZhu);
                    ToastUtil.success("点击图片缩小");
                    IdImgBigAnZhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IdRemainAnZhuRelativeLayout.setVisibility(View.GONE);
                        }
                    });
                }
                LogUtil.d(TAG, "回调了" + friendHandleResultBean.getHandle_type() + string);
            }
        });
        // Two columns per row. The RecyclerView's own size is fixed, so changes to the adapter's
        // items don't force it to relayout.
        mIdGridView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mIdGridView.setLayoutManager(gridLayoutManager);
        mIdGridView.setAdapter(friendHandleResultAdapter);
        // The initial state matches a refresh, except that requestSeq is not bumped.
        friendHandleResultBeanList.clear();
        page = 1;
        hasMorePages = true;
        friendHandleResultAdapter.notifyDataSetChanged();
        LogUtil.d(TAG, "showListView: 调用a");
        getFriendHandleResultList();
    }

    public void getFriendHandleResultList() {
        // Captures the generation and the page as they are at send time, so the callbacks can tell
        // whether the result still belongs to the current list and page.
        final int seq = requestSeq;
        final int reqPage = page;
        handleLogId = getIntent().getLongExtra("handleLogId", 0);
        handleResultId = getIntent().getLongExtra("handleResultId", 0);
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getHandleResultList).
                addParams("handle_log_id", String.valueOf(handleLogId)). //接收操作记录ID
                addParams("handle_result_id", String.valueOf(handleResultId)). //结果ID
                addParams("page", String.valueOf(page)).
                build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call request, Exception e) {
                        LogUtil.d("a", "获取执行结果列表数据失败");
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failed load-more rolls page back so the next load-more retries it: if
                        // page 3 fails, page returns to 2. Page 1 is never decremented, and the
                        // rollback is skipped if page has moved on since this request was sent.
                        if (page == reqPage && page > 1) {
                            page--;
                        }
                        ToastUtil.warning("获取数据失败");
                        // On failure the empty view appears only when nothing has been loaded yet;
                        // rows already shown stay in place.
                        if (friendHandleResultBeanList.size() == 0) {
                            mListEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 is handled. Any other code leaves the list, the flags
                            // and the empty view unchanged.
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                JSONArray friendList = jsonObject.getJSONArray("list");
                                LogUtil.d(TAG, "FriendHandleResultBeanList.size():" + friendHandleResultBeanList.size() + " friendList:" + friendList.toString());
                                for (int i = 0; i < friendList.length(); i++) {
                                    FriendHandleResultBean friendHandleResultBean = gson.fromJson(String.valueOf(friendList.get(i)), FriendHandleResultBean.class);
                                    // handle_type is read from the top level of the response and
                                    // copied onto every row of this page.
                                    friendHandleResultBean.setHandle_type(jsonObject.getLong("handle_type"));//加入对应的结果类型
                                    friendHandleResultBeanList.add(friendHandleResultBean);
                                }
                                // Replaced on every successful page, so the last page fetched
                                // decides whether load-more continues.
                                hasMorePages = jsonObject.getBoolean("hasMorePages");
                                friendHandleResultAdapter.notifyDataSetChanged();
                                // The empty view follows the total number of rows so far, not this
                                // page's count: an empty page 3 after two full pages keeps the
                                // grid visible.
                                if (friendHandleResultBeanList.size() == 0) {
                                    mListEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mListEmpty.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures show a toast, as network failures in onError do.
                            ToastUtil.warning("数据解析失败");
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (getIntent() != null) {
            ActivityUtil.backActivity(mContext, getIntent());
        }
        finish();
    }
}
