/*
 * Requests pages of applet entries with isShare set to 1 and shows them in a pull-to-refresh list,
 * with ad placeholders spliced in, after checking login and account binding. onCreate binds views
 * and wires the title bar, the refresh and load-more listeners and the adapter; onResume checks
 * the login code and triggers the first getAppletList only once. getAppletList posts the page in
 * logPage and appends parsed AppletListBean rows to appletListBeanList, which the adapter reads
 * directly. The list, logPage and logHasMorePages are therefore shared between the request
 * callbacks and the refresh listeners. A non-zero response code sends the user to
 * AppletTranscodingBindActivity and closes this screen.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AppletListBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.UserInfoUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.adapter.AppletListHandleLogAdapter;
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

public class AppletTranscodingOtherShareListActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    /**
     * Created in setAppletList; the success path of getAppletList calls it, so setAppletList must
     * run before any request is sent.
     */
    private AppletListHandleLogAdapter mAppletListHandleLogAdapter;
    private Context mContext;
    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdRefreshLayout)
    SmartRefreshLayout mIdRefreshLayout;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridView;
    @Bind(R.id.IdUserName)
    TextView mIdUserName;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.helpLayout)
    LinearLayout helpLayout;
    @Bind(R.id.loginLayout)
    LinearLayout loginLayout;
    @Bind(R.id.help)
    TextView help;
    @Bind(R.id.IdBindAnZhu)
    ImageView IdBindAnZhu;
    @Bind(R.id.shareOtherList)
    LinearLayout shareOtherList;
    @Bind(R.id.welcomeLayout)
    LinearLayout welcomeLayout;

    private JSONObject userInfo;
    /**
     * Handed to the adapter by reference: rows and ad placeholders are added to this same instance
     * and the adapter is told the inserted range, so it must be changed in place and never
     * reassigned.
     */
    private List<AppletListBean> appletListBeanList = new ArrayList<>();
    /**
     * Page sent with the next request; starts at 1, is raised by load-more, reset to 1 by refresh
     * and lowered again when a later page fails.
     */
    private int logPage = 1;
    /**
     * Copied from the last successful reply's hasMorePages; it starts false, so a load-more before
     * the first reply only shows the no-more-data toast.
     */
    private boolean logHasMorePages;
    private boolean isInitialize = false;//列表只在首次可见时加载

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.applet_transcoding_list);
        // ButterKnife.bind fills the @Bind fields and click listeners through
        // AppletTranscodingOtherShareListActivity$$ViewBinder, so no bound field may be used above
        // this line.
        ButterKnife.bind(this);
        mContext = this;
        // Alpha runs from 0 to 255; 0 makes this container's background drawable fully
        // transparent.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);
        setTitle();
        // Must come before the first getAppletList call in onResume, because the response handler
        // uses the adapter created here.
        setAppletList();
        if (UserInfoUtil.getInstance().checkLoginJump(mContext) == false) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These three are hidden on every resume; the user name reappears only when a reply
        // arrives, and the bind icon only on the first resume that finds a login code.
        welcomeLayout.setVisibility(View.GONE);
        IdBindAnZhu.setVisibility(View.GONE);
        mIdUserName.setVisibility(View.GONE);
        title.setText("别人在转什么");
        // An empty string from getRCode is handled as logged out: the login entry is shown and no
        // request is sent, so isInitialize stays false and the first load happens on a later
        // resume.
        if (UserInfoUtil.getInstance().getRCode().equals("")) {
            loginLayout.setVisibility(View.VISIBLE);
            IdBindAnZhu.setVisibility(View.GONE);
            ToastUtil.warning("用户未登录");
        } else {
            if (isInitialize == false) {
                IdBindAnZhu.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                getAppletList();
                isInitialize =true;
            }
        }
    }

    public void getAppletList() {
        // Page captured at send time and compared with logPage when the reply arrives. If page 3
        // is in flight and a pull-to-refresh sets logPage to 1, the late reply has 3 > 1 and is
        // dropped instead of being appended to the fresh list.
        final int requestedPage = logPage;
        OkHttpPubArgumentsUtil.reqType(AppletTranscodingOtherShareListActivity.this, "post")
                .url(Constants.appletList)
                .addParams("isShare", "1")
                .addParams("page", String.valueOf(logPage))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "请求失败");
                        // Undoes the load-more increment so the same page is asked for again: if
                        // page 2 fails, logPage goes back to 1 and the next load-more requests 2;
                        // page 1 is never lowered.
                        if (logPage > 1) {
                            logPage--;
                        }
                        ToastUtil.warning("请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String jsonData) {
                        if (requestedPage > logPage) return; // sent before a pull-to-refresh reset the page
                        try {
                            JSONObject item = new JSONObject(jsonData);
                            if (item.getInt("code") == 0) {
                                // Size before appending, used with the size after the loop to
                                // notify only the inserted range, ad placeholders included.
                                int start = appletListBeanList.size();
                                Gson gson = new Gson();
                                // getJSONObject and getJSONArray throw JSONException when the key
                                // is missing, so a code-0 reply without appletUserBindInfo or list
                                // lands in the catch below before anything is appended.
                                JSONObject appletUserBindInfo = item.getJSONObject("appletUserBindInfo");
                                mIdUserName.setVisibility(View.VISIBLE);
                                mIdUserName.setText("您好！" + appletUserBindInfo.getString("from_name"));
                                JSONArray dataArr = item.getJSONArray("list");
                                // Only an empty reply to an empty list shows the help entry; this
                                // return skips the hasMorePages update and the adapter
                                // notification, so logHasMorePages keeps its previous value. An
                                // empty later page with rows already shown just hides the help
                                // entry.
                                if (dataArr.length() == 0 && appletListBeanList.size() == 0){
                                    helpLayout.setVisibility(View.VISIBLE);
                                    help.setText("帮助中心");
                                    return;
                                }
                                helpLayout.setVisibility(View.GONE);
                                for (int i = 0; i < dataArr.length(); i++) {
                                    // A placeholder with isAd set to 1 goes before a row whenever
                                    // the list is empty or its size is a multiple of the
                                    // configured interval N, and -1 turns this off. With N = 5 on
                                    // an empty list: ad at 0, rows at 1 to 4, then size 5 gives
                                    // another ad at 5. The check uses the whole list size, so the
                                    // pattern continues across pages.
                                    if (SaveConfig.getAppletTranscodingListNumShowAd() != -1 && (appletListBeanList.size() == 0 || appletListBeanList.size() % SaveConfig.getAppletTranscodingListNumShowAd() == 0)) {//插入广告位
                                        AppletListBean advItem = new AppletListBean();
                                        advItem.setIsAd(1);
                                        appletListBeanList.add(advItem);
                                    }
                                    String dataJson = String.valueOf(dataArr.get(i));
                                    AppletListBean listBean = gson.fromJson(dataJson, AppletListBean.class);
                                    Log.d(TAG, "listBean:" + listBean);
                                    appletListBeanList.add(listBean);
                                }
                                // Decides whether the next load-more sends a request or only shows
                                // the no-more-data toast.
                                logHasMorePages = item.getBoolean("hasMorePages");
                                int end = appletListBeanList.size();
                                android.util.Log.d(TAG, "onResponse: start = " + start + " , end = " + end);
                                mAppletListHandleLogAdapter.notifyItemRangeInserted(start, end - start);

                            } else {
                                // Any non-zero code is handled as an unbound account: bind_msg and
                                // bind_url from data are passed to AppletTranscodingBindActivity
                                // and this screen finishes.
                                Intent intent = new Intent(mContext, AppletTranscodingBindActivity.class);
                                JSONObject appletUserBindInfo = item.getJSONObject("data");
                                intent.putExtra("bind_msg", appletUserBindInfo.getString("bind_msg"));
                                intent.putExtra("bind_url", appletUserBindInfo.getString("bind_url"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                                ToastUtil.err("未绑定账号，无法进入列表页面");
                                finish();
                            }
                        } catch (JSONException e) {
                            ToastUtil.warning("数据解析失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One handler for every clickable view wired by the binder; the action is picked by view id.
     */
    @OnClick({R.id.IdZanAnZhu, R.id.IdExplainAnZhu, R.id.helpLayout, R.id.IdBindAnZhu, R.id.loginLayout, R
            .id.shareOtherList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdZanAnZhu:
                // Asks AdvRequestAdminUtil for video data under the key "like"; only two callbacks
                // act, lookVideoOutNum with a warning toast and lookVideoPageDismiss with a thanks
                // toast, and the rest are empty.
                AdvRequestAdminUtil.getInstance(mContext, getActivity())
                        .getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void addAward() {

                            }

                            @Override
                            public void lookVideoOutNum() {
                                ToastUtil.warning("点赞就是要狂点。。。");
                            }

                            @Override
                            public void lookVideoRewardVerify() {

                            }

                            @Override
                            public void lookVideoShow(int min_show_time) {

                            }

                            @Override
                            public void lookVideoPageDismiss() {
                                ToastUtil.success("感谢助友的支持");
                            }

                            @Override
                            public void onRendered(View adView) {

                            }
                        });
                break;
            case R.id.IdBindAnZhu: {
                // Unlike the unbound path in getAppletList, this screen is not finished here and
                // stays under the bind screen.
                Intent intent = new Intent(mContext, AppletTranscodingBindActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            }
            case R.id.loginLayout: {
                Intent intent = new Intent(mContext, LoginAccountActivity.class);
                mContext.startActivity(intent);
                break;
            }
            // Both views open the same article, whose id comes from ArticleConfig and is read by
            // ArticleActivity from the article_id extra.
            case R.id.helpLayout:
            case R.id.IdExplainAnZhu: {
                Intent intent = new Intent(mContext, ArticleActivity.class);
                intent.putExtra("article_id", ArticleConfig.appletTranscodingOtherShare);
                startActivity(intent);
                break;
            }
            // shareOtherList is bound to this handler but has no case, so its clicks end here.
            default:
                break;
        }
    }

    public void setAppletList() {

        // Refresh resets paging to page 1, marks more pages available and clears the shared list,
        // telling the adapter before the request so it holds no stale positions; the requestedPage
        // check in getAppletList drops replies to pages sent before this reset.
        mIdRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                logHasMorePages = true;
                logPage = 1;
                appletListBeanList.clear();
                mAppletListHandleLogAdapter.notifyDataSetChanged();
                getAppletList();
                // The one-second delay stops the refresh animation on a timer, whether or not the
                // reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });

        mIdRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before sending; if that request fails, onError lowers it
                // back.
                if (logHasMorePages) {
                    logPage++;
                    getAppletList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshLayout.finishLoadMore(1000);
            }
        });

        mAppletListHandleLogAdapter = new AppletListHandleLogAdapter(mContext, 1, getActivity(), appletListBeanList);
        mIdGridView.setHasFixedSize(true);
        // A span count of 1 lays the rows out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        mIdGridView.setLayoutManager(layoutManager);
        mIdGridView.setAdapter(mAppletListHandleLogAdapter);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            // The right title button runs the same video request and toasts as the IdZanAnZhu case
            // in onViewClicked.
            @Override
            public void onRightClick(View v) {
                AdvRequestAdminUtil.getInstance(mContext, getActivity())
                        .getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void addAward() {

                            }

                            @Override
                            public void lookVideoOutNum() {
                                ToastUtil.warning("点赞就是要狂点。。。");
                            }

                            @Override
                            public void lookVideoRewardVerify() {

                            }

                            @Override
                            public void lookVideoShow(int min_show_time) {

                            }

                            @Override
                            public void lookVideoPageDismiss() {
                                ToastUtil.success("感谢助友的支持");
                            }

                            @Override
                            public void onRendered(View adView) {

                            }
                        });
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }
}
