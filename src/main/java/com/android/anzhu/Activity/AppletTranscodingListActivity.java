/*
 * Shows the logged-in user's applet transcoding list in a pull-to-refresh, load-more RecyclerView,
 * fetched one page at a time from Constants.appletList, with ad placeholder rows mixed in at a
 * configured interval. onCreate binds the views and wires the title bar, the refresh listeners and
 * the adapter; onResume then either shows the login prompt or starts the first fetch.
 * getAppletList posts the page number and appends the parsed rows to appletListBeanList, the list
 * the adapter also holds, then tells the adapter which range was inserted. logPage and
 * logHasMorePages are shared by refresh, load-more and the async callback, which uses the page it
 * sent to drop stale answers and to step the counter back after a failure. A non-zero response
 * code opens the bind screen and closes this one.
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
import com.android.anzhu.Util.LogUtil;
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

/**
 * 小程序转码列表页面
 */
public class AppletTranscodingListActivity extends BaseActivity {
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
    private JSONObject user_info;

    private String TAG = getClass().getSimpleName();
    private AppletListHandleLogAdapter mAppletListHandleLogAdapter;

    private Context mContext;
    /**
     * The adapter is given this same list object, so rows are only ever added to it or cleared,
     * followed by a notify call, and the list is never swapped for a new one.
     */
    private List<AppletListBean> appletListBeanList = new ArrayList<>();
    /**
     * One-based page number sent to the server: load-more raises it, pull-to-refresh resets it to
     * 1, and a failed request steps it back.
     */
    private int logPage = 1;
    private boolean logHasMorePages;
    /**
     * Makes the first fetch in onResume happen once, so coming back from another screen does not
     * append the same page a second time.
     */
    private boolean isInitialize = false ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.applet_transcoding_list);
        ButterKnife.bind(this);
        mContext = this;
        // Sets the cell background fully transparent; this needs the layout to give the view a
        // background, since getBackground returns null otherwise.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);
        // Stays hidden until a successful response supplies the bound account's name.
        mIdUserName.setVisibility(View.GONE);

        setTitle();
        // The adapter must exist before any fetch because onResponse notifies it; the first fetch
        // starts in onResume, which runs after onCreate.
        setAppletList();
        // 如果用户未登录跳转到登录页面
        if(!UserInfoUtil.getInstance().checkLoginJump(mContext)){
            return;
        }
    }


    public void getAppletList() {
        // Records the page this request asks for, so the callbacks can tell whether logPage moved
        // while the request was in flight.
        final int requestedPage = logPage;
        OkHttpPubArgumentsUtil.reqType(this,"post").url(Constants.appletList)
                .addParams("page", String.valueOf(logPage))
                .build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.d(TAG, "请求失败");
                // Step back so the next load-more asks for the same page again.
                if (requestedPage > 1 && logPage == requestedPage) {
                    logPage = requestedPage - 1;
                }
                ToastUtil.warning("请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                // Example: a request for page 3 is in flight when pull-to-refresh sets logPage to
                // 1 and clears the list; since 3 > 1 the late answer is dropped instead of being
                // appended after the fresh first page.
                if (requestedPage > logPage) return; // sent before a pull-to-refresh reset the page
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // start is taken before any ad or data rows are added, so the range
                        // notified below covers both kinds of row.
                        int start = appletListBeanList.size();
                        Gson gson = new Gson();
                        JSONObject appletUserBindInfo = jsonObject.getJSONObject("appletUserBindInfo");
                        mIdUserName.setVisibility(View.VISIBLE);
                        mIdUserName.setText("您好！" + appletUserBindInfo.getString("from_name"));
                        // 数据解析
                        JSONArray dataArr = jsonObject.getJSONArray("list");
                        // The help panel shows only when this page and the whole list are both
                        // empty; it returns before hasMorePages is read, so logHasMorePages keeps
                        // its previous value.
                        if (dataArr.length() == 0 && appletListBeanList.size() == 0) {
                            helpLayout.setVisibility(View.VISIBLE);
                            help.setText("转码帮助中心");
                            return;
                        }
                        helpLayout.setVisibility(View.GONE);
                        for (int i = 0; i < dataArr.length(); i++) {
                            // A setting of -1 turns ads off. Otherwise an ad row goes in ahead of
                            // a data row whenever the list size, counting ads, is 0 or a multiple
                            // of N. Example with N = 5: positions 0 and 5 hold ads, 1 to 4 and 6
                            // to 9 hold data. With N = 1 every data row gets an ad ahead of it,
                            // and a value of 0 would make the modulo throw ArithmeticException.
                            if((SaveConfig.getAppletTranscodingListNumShowAd() != -1) && (appletListBeanList.size() == 0 || appletListBeanList.size() % SaveConfig.getAppletTranscodingListNumShowAd() == 0)){
                                LogUtil.d(TAG, "插入广告位置：" + appletListBeanList.size());
                                AppletListBean appletAdBean = new AppletListBean();
                                appletAdBean.setIsAd(1);
                                appletListBeanList.add(appletAdBean);
                            }
                            // Each array element is turned back into JSON text and parsed by Gson
                            // into a row bean.
                            AppletListBean dataArrLogsListBean = gson.fromJson(String.valueOf(dataArr.get(i)), AppletListBean.class);
                            Log.d(TAG, "dataArr:" + dataArrLogsListBean);
                            appletListBeanList.add(dataArrLogsListBean);
                        }
                        // Read after the rows are added; load-more checks it before asking for
                        // another page.
                        logHasMorePages = jsonObject.getBoolean("hasMorePages");
                        int end = appletListBeanList.size();
                        Log.d(TAG, "onResponse: start = " + start + " , end = " + end);
                        // 通知新插入的条目
                        mAppletListHandleLogAdapter.notifyItemRangeInserted(start, end - start);
                    }else {
                        // 未绑定账户 跳转绑定页面
                        Intent intent = new Intent(mContext, AppletTranscodingBindActivity.class);
                        // Any non-zero code is handled as an unbound account; the response must
                        // carry data with bind_msg and bind_url, otherwise the JSONException
                        // branch below shows a toast instead of navigating.
                        JSONObject bindData = jsonObject.getJSONObject("data");
                        intent.putExtra("bind_msg",bindData.getString("bind_msg"));
                        intent.putExtra("bind_url",bindData.getString("bind_url"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ToastUtil.err("未绑定账号，无法进入列表页面");
                        // Closing the list means back from the bind screen does not return to an
                        // empty list page.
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
     * One handler serves six ids, and the binder attaches it to each of them.
     */
    @OnClick({R.id.IdZanAnZhu, R.id.IdBindAnZhu, R.id.IdExplainAnZhu, R.id.helpLayout,R.id.loginLayout,R.id.shareOtherList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdZanAnZhu:
                // Requests a "like" video ad; only the dismiss and out-of-count callbacks react,
                // each with a toast, and the others do nothing. The title bar's right button makes
                // the same request.
                AdvRequestAdminUtil.getInstance(mContext, getActivity()).getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void lookVideoPageDismiss() {
                        ToastUtil.success("感谢助友的支持");
                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {

                    }

                    @Override
                    public void lookVideoRewardVerify() {

                    }

                    @Override
                    public void lookVideoOutNum() {
                        ToastUtil.warning("点赞就是要狂点。。。");
                    }

                    @Override
                    public void onRendered(View adView) {

                    }

                    @Override
                    public void addAward() {

                    }
                });
                break;
            // The empty-state help panel and the explain button both open the same help article.
            case R.id.helpLayout:
            case R.id.IdExplainAnZhu:
                Intent intent1 = new Intent(mContext, ArticleActivity.class);
                intent1.putExtra("article_id", ArticleConfig.appletTranscoding);
                startActivity(intent1);
                break;
            case R.id.IdBindAnZhu:
                Intent intent = new Intent(mContext, AppletTranscodingBindActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.loginLayout:
                Intent intent2 = new Intent(mContext, LoginAccountActivity.class);
                mContext.startActivity(intent2);
                break;
            case R.id.shareOtherList:
                Intent intent3 = new Intent(mContext, AppletTranscodingOtherShareListActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent3);
                break;

        }
    }

    public void setAppletList() {
        mIdRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Everything is reset and the adapter is told about the cleared list before
                // fetching, so the new response starts inserting at index 0 and the stale check in
                // onResponse compares against page 1.
                logHasMorePages = true;
                logPage = 1;
                appletListBeanList.clear();
                mAppletListHandleLogAdapter.notifyDataSetChanged();
                getAppletList();
                // The spinner is closed after a fixed one-second delay, whether or not the request
                // has finished by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        mIdRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (logHasMorePages) {
                    // The page is raised before the request is sent; onError lowers it again if
                    // that request fails.
                    logPage++;
                    getAppletList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
        mAppletListHandleLogAdapter = new AppletListHandleLogAdapter(mContext, 0, getActivity(), appletListBeanList);

        /*  优化  */
        mIdGridView.setHasFixedSize(true);

        // A grid with a single span, so rows stack as a one-column vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        mIdGridView.setLayoutManager(mLayoutManager);

        mIdGridView.setAdapter(mAppletListHandleLogAdapter);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // Same "like" video request and toasts as the IdZanAnZhu button.
                AdvRequestAdminUtil.getInstance(mContext, getActivity()).getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void lookVideoPageDismiss() {
                        ToastUtil.success("感谢助友的支持");
                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {

                    }

                    @Override
                    public void lookVideoRewardVerify() {

                    }

                    @Override
                    public void lookVideoOutNum() {
                        ToastUtil.warning("点赞就是要狂点。。。");
                    }

                    @Override
                    public void onRendered(View adView) {

                    }

                    @Override
                    public void addAward() {

                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置 登录布局显示/隐藏
        if(UserInfoUtil.getInstance().getRCode().equals("")){
            loginLayout.setVisibility(View.VISIBLE);
            IdBindAnZhu.setVisibility(View.GONE);
            ToastUtil.warning("用户未登录");
            welcomeLayout.setVisibility(View.GONE);
            return ;
        }else{
            // 获取首页列表
            if(!isInitialize){
                welcomeLayout.setVisibility(View.VISIBLE);
                IdBindAnZhu.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                getAppletList();
                // The flag is set as soon as the request is sent, not when it succeeds, so a
                // failed first load is not retried on resume and only pull-to-refresh loads the
                // list again.
                isInitialize = true ;
            }
        }
    }
}
