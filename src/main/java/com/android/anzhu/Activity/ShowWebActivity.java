/*
 * Shows one paged list in a SwipeMenuRecyclerView, switching between a help list of three kinds
 * and a permission list. The tab field picks the list and, for help items, is also sent as the
 * request type. Four radio buttons or the launching intent's "tab" extra set it, and initUI or
 * initUIPm rebuild the adapter. Both fetch methods share page and hasMorePages: refresh resets
 * them, load-more requests the current page, and a response is dropped if tab or page moved on
 * while it was in flight. CoPrTabId rows can expand to show HTML detail fetched by getDateil.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.HelpBean;
import com.android.anzhu.Bean.PermissionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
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

public class ShowWebActivity extends BaseActivity {
    private static final String TAG = "ShowWebActivity";
    @Bind(R.id.IdRbInvite1AnZhu)
    RadioButton rb_invite_1;
    @Bind(R.id.IdRbInvite2AnZhu)
    RadioButton rb_invite_2;
    @Bind(R.id.IdRbInvite3AnZhu)
    RadioButton rb_invite_3;
    @Bind(R.id.IdRbInvite4AnZhu)
    RadioButton rb_invite_4;
    @Bind(R.id.IdLlTopAnZhu)
    LinearLayout LlTop;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdInviteRcAnZhu)
    SwipeMenuRecyclerView invite_rc;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;

    //datalist
    List<HelpBean> UT_list;
    /**
     * Both lists are replaced, not cleared, when page 1 arrives. The adapters read these fields on
     * every call, so a new list is picked up without reattaching the adapter.
     */
    List<PermissionBean> PM_list;
    private Intent mIntent;
    private Context mContext;
    /**
     * Recreated by initUI or initUIPm on each tab switch; refresh and the fetch callbacks notify
     * whichever instance is current.
     */
    private UTAdapter UTAdapter;
    private PMAdapter PMAdapter;
    private View mView;
    private String r_code;

    /**
     * PmPrTabId means the permission list; any other value means the help list with this value as
     * its type. Defaults to UsTUTabId.
     */
    private int tab = Constants.UsTUTabId;
    /**
     * Taken from each successful response; while false, load-more only shows a toast.
     */
    private boolean hasMorePages = true;
    /**
     * Next page to request, starting at 1. It advances only after a response carrying at least one
     * item, so an empty page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Ids of help items whose video button was tapped in this activity instance; the adapter greys
     * those buttons. An id may be added more than once, which changes nothing since only contains
     * is checked.
     */
    private List<Integer> ClickList = new ArrayList<>();
    /**
     * The same record for the article button.
     */
    private List<Integer> ImageClickList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_web);
        // Must follow setContentView so the bound views exist; everything below uses them.
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);//沉浸式状态栏
        // Pads the top container so content sits below the status bar made immersive on the line
        // before.
        StateBarUtil.setPadding(this, mIdRemain);
        UT_list = new ArrayList<>();
        PM_list = new ArrayList<>();
        mContext = this;
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        // A missing extra falls back to UsTUTabId, the same as the field's default.
        tab = getIntent().getIntExtra("tab", Constants.UsTUTabId);
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // The right title-bar action opens the feedback form.
                mIntent = new Intent(ShowWebActivity.this, ProblemFeedbackActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        // The refresh layout is looked up directly, so the ViewBinder does not hold it.
        RefreshLayout mRefreshLayout = findViewById(R.id.IdRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts paging and empties the visible list at once, so the empty view
                // shows until page 1 arrives. The adapter called exists, because tab only becomes
                // PmPrTabId together with initUIPm and every other value goes through initUI.
                hasMorePages = true;
                page = 1;
                if (tab==Constants.PmPrTabId){
                    PM_list.clear();
                    PMAdapter.notifyDataSetChanged();
                    getInfoPM();
                }else {
                    UT_list.clear();
                    UTAdapter.notifyDataSetChanged();
                    getInfo();
                }
                // The header closes after 2000 ms regardless of when the request returns.
                refreshlayout.finishRefresh(2000);
            }
        });
        /** 上啦加载 */
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Asks for the current page, which the last non-empty response already advanced;
                // for example, after page 1 arrives with items, this requests page 2.
                if (hasMorePages) {

                    if (tab==Constants.PmPrTabId){
                        getInfoPM();
                    }else {
                        getInfo();
                    }

                } else {
                    ToastUtil.warning("没有更多数据了");
                }

                // Same fixed 2000 ms delay as refresh.
                refreshlayout.finishLoadMore(2000);
            }
        });
        //选中
        rb_invite_2.setChecked(false);
        rb_invite_3.setChecked(false);
        rb_invite_4.setChecked(false);
        rb_invite_1.setChecked(false);
        // All four buttons are unchecked first so that exactly one ends up checked. PmPrTabId
        // loads the permission list. PerTUTabId, UsTUTabId and CoPrTabId check buttons 2, 1 and 3; any other
        // value checks none but still loads the help list with that value as type.
        if (tab == Constants.PmPrTabId) {
            // Creates the permission adapter and fetches page 1; the fourth button marks this tab.
            initUIPm();
            rb_invite_4.setChecked(true);
        } else {
            switch (tab) {
                case Constants.PerTUTabId:
                    rb_invite_2.setChecked(true);
                    break;
                case Constants.UsTUTabId:
                    rb_invite_1.setChecked(true);
                    break;
                case Constants.CoPrTabId:
                    rb_invite_3.setChecked(true);
                    break;

            }
            // Runs for every non-permission tab, after the matching button (if any) is checked.
            initUI();
        }
    }

    /**
     * POSTs page and a fixed limit of 10 to the permission-list endpoint and appends the parsed
     * PermissionBean items to PM_list. tab and page are captured now so the callback can tell
     * whether its response still applies.
     */
    protected void getInfoPM() {
        final int reqTab = tab;
        final int reqPage = page;

        OkHttpPubArgumentsUtil.reqType(ShowWebActivity.this, "post")
                .url(Constants.getPermissionList)
                .addParams("page", String.valueOf(page))
                .addParams("limit", "10").build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {

                // A network failure is only logged; page and hasMorePages keep their values, so
                // the next load-more asks for the same page again.
                LogUtil.d("a", "获取per列表" + e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("s", response);
                // Drops a stale response. For example, a page-1 request sent on the permission tab
                // is ignored if the user switched tabs meanwhile, or if another response already
                // moved page to 2.
                if (reqTab != tab || reqPage != page) {
                    return;
                }
                JSONObject mJSONObject = null;
                try {
                    mJSONObject = new JSONObject(response);
                    // Only code 0 counts as success; any other code shows the server's msg and
                    // leaves lists and paging untouched.
                    if (mJSONObject.getInt("code") == 0) {
                        JSONArray tab_list = mJSONObject.getJSONArray("list");
                        // Set before the item check, so a success response with an empty list can
                        // still stop further load-more.
                        hasMorePages = mJSONObject.getBoolean("hasMorePages");
                        Gson gson = new Gson();

                        // A first page starts a fresh list, so rows from an earlier load do not
                        // stay in front of it.
                        if (page == 1) {
                            PM_list = new ArrayList<>();
                        }
                        //判断list是否有数据
                        if (tab_list.length() > 0) {
                            for (int i = 0; i < tab_list.length(); i++) {
                                PermissionBean mBean =
                                        gson.fromJson(String.valueOf(tab_list.get(i)), PermissionBean.class);
                                PM_list.add(mBean);
                            }
                            // Advances and redraws only when items arrived.
                            page++;
                            PMAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtil.warning(mJSONObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed body or missing key only prints the stack trace.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * GETs the help list with type set to the current tab, from=1 and a limit of 15. It fills
     * UT_list the way getInfoPM fills PM_list, with the same stale-response check and page
     * handling.
     */
    protected void getInfo() {
        final int reqTab = tab;
        final int reqPage = page;

        OkHttpPubArgumentsUtil.reqType(ShowWebActivity.this, "get").url(Constants.helpList)
                .addParams("type", String.valueOf(tab))
                .addParams("page", String.valueOf(page))
                .addParams("from", "1")
                .addParams("limit", "15").build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {

                LogUtil.d("a", "获取help列表" + e);
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("s", response);
                // Same guard as getInfoPM: a response for a tab or page that is no longer current
                // is discarded before parsing.
                if (reqTab != tab || reqPage != page) {
                    return;
                }
                JSONObject mJSONObject = null;
                try {
                    mJSONObject = new JSONObject(response);
                    if (mJSONObject.getInt("code") == 0) {
                        JSONArray tab_list = mJSONObject.getJSONArray("list");
                        hasMorePages = mJSONObject.getBoolean("hasMorePages");
                        Gson gson = new Gson();

                        if (page == 1) {
                            UT_list = new ArrayList<>();
                        }
                        //判断list是否有数据
                        if (tab_list.length() > 0) {
                            for (int i = 0; i < tab_list.length(); i++) {
                                HelpBean mBean =
                                        gson.fromJson(String.valueOf(tab_list.get(i)), HelpBean.class);
                                UT_list.add(mBean);
                            }
                            // An empty page leaves page unchanged, so the next load-more repeats
                            // the same request.
                            page++;
                            UTAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtil.warning(mJSONObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void refreshFragment() {
        // recreate builds a new instance with the same intent. onCreate runs again, so tab returns
        // to the intent's extra rather than the last button tapped, and lists, paging and the
        // click records start fresh.
        super.recreate();
    }


    // 点击事件
    @OnClick({R.id.IdRbInvite1AnZhu, R.id.IdRbInvite2AnZhu, R.id.IdRbInvite3AnZhu,
            R.id.IdRbInvite4AnZhu})
    public void onViewClicked(View view) {
        AlertDialog dialog;
        // Each radio case sets tab, restarts paging, swaps in an empty help list and rebuilds the
        // adapter, then unchecks the other three buttons so exactly one stays checked. The
        // ViewBinder routes only these four ids here; default applies to any other view passed in.
        switch (view.getId()) {
            case R.id.IdRbInvite1AnZhu:
                tab = Constants.UsTUTabId;
                page = 1;
                hasMorePages = true;
                UT_list = new ArrayList<>();
                initUI();
                rb_invite_2.setChecked(false);
                rb_invite_3.setChecked(false);
                rb_invite_4.setChecked(false);
                break;
            case R.id.IdRbInvite2AnZhu:
                tab = Constants.PerTUTabId;
                page = 1;
                hasMorePages = true;
                UT_list = new ArrayList<>();
                initUI();
                rb_invite_1.setChecked(false);
                rb_invite_3.setChecked(false);
                rb_invite_4.setChecked(false);
                break;
            case R.id.IdRbInvite3AnZhu:
                tab = Constants.CoPrTabId;
                page = 1;
                hasMorePages = true;
                UT_list = new ArrayList<>();
                initUI();
                rb_invite_1.setChecked(false);
                rb_invite_2.setChecked(false);
                rb_invite_4.setChecked(false);
                break;
            case R.id.IdRbInvite4AnZhu:
                page = 1;
                hasMorePages = true;
                tab = Constants.PmPrTabId;
                // The permission case empties UT_list too, while PM_list keeps its rows until the
                // page-1 response replaces it.
                UT_list = new ArrayList<>();
                initUIPm();
                rb_invite_1.setChecked(false);
                rb_invite_3.setChecked(false);
                rb_invite_2.setChecked(false);
                break;

            default:
                // A dialog the back key cannot cancel, saying the feature is under development;
                // its OK button only closes it.
                dialog = new AlertDialog.Builder(mContext).create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);// 不能用“返回键”取消
                dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dialog.show();
                break;
        }
    }

    // init-UI
    private void initUI() {
        // A new adapter on every call. Attaching it before getInfo means the response's
        // notifyDataSetChanged reaches the adapter on screen.
        UTAdapter = new UTAdapter();
        invite_rc.setHasFixedSize(true);
        // A one-column grid lays the rows out as a single vertical list.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        invite_rc.setLayoutManager(mGridLayoutManager);
        invite_rc.setAdapter(UTAdapter);
        getInfo();
    }
    // init-UI
    private void initUIPm() {
        // Mirrors initUI for the permission list.
        PMAdapter = new PMAdapter();
        invite_rc.setHasFixedSize(true);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        invite_rc.setLayoutManager(mGridLayoutManager);
        invite_rc.setAdapter(PMAdapter);
        getInfoPM();
    }

    /**
     * Fetches one help item's detail and expands it inline in the given row: the title bar shows
     * the item's name, and its HTML content goes into the row's WebView. Called from the expand
     * icon of a CoPrTabId row.
     */
    public void getDateil(String id, UTAdapter.AutoViewHolder autoViewHolder) {
        OkHttpPubArgumentsUtil.reqType(ShowWebActivity.this, "get").url(Constants.helpDetail)
                .addParams("id", id)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("ArticleActivity", "获取文章失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("文章接口返回：", response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            if (json.getInt("code") == 0) {
                                // The screen title becomes this item's name and is not reset when
                                // the row collapses.
                                mIdTitleBar.setTitle(json.getJSONObject("data").getString("name"));
                                StringBuffer text = new StringBuffer();
                                String content = json.getJSONObject("data").getString("content");
                                String path = Constants.AppHost;

                                // Relative editor image paths are made absolute because the page
                                // is loaded with a null base URL. For example, a src of
                                // /ueditor/a.png becomes Constants.AppHost followed by
                                // /ueditor/a.png.
                                content = content.replace("src=\"/ueditor", "src=\"" + path + "/ueditor");

                                // Wrapped in a minimal document that declares UTF-8, so the
                                // fragment renders with the right charset.
                                text.append("<html><meta http-equiv=\"Content-Type\" content=\"text/html; " +
                                        "charset=utf-8\" />" +
                                        "<style>" +
                                        ".span{}" +
                                        "</style>" +
                                        "<body>");
                                text.append(content);
                                text.append("</body></html>");
                                String requet = text.toString();
                                autoViewHolder.TextContentDetail.loadDataWithBaseURL(null, requet, "text/html", "utf-8", null);
                                // The content block shows and the expand icon hides only on
                                // success; on a non-zero code or an error the row stays collapsed.
                                autoViewHolder.TextContent.setVisibility(View.VISIBLE);
                                autoViewHolder.image_show.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //adapter数据适配器
    public class PMAdapter extends RecyclerView.Adapter {

        /**
         * A single view type; rows differ only in which section of the shared layout is visible.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }


        @Override
        public AutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent. The shared using_items layout holds all three sections,
            // and this adapter shows only TabThree.
            View inflate = View.inflate(mContext, R.layout.using_items, null);
            return new AutoViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceType")
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;

            final PermissionBean now_data = PM_list.get(position);
            autoViewHolder.TabOne.setVisibility(View.GONE);
            autoViewHolder.TabTwo.setVisibility(View.GONE);
            autoViewHolder.TabThree.setVisibility(View.VISIBLE);

            String name_data = now_data.getDes();

            // Descriptions of 18 or more characters become the first 15 plus "..."; for example,
            // 20 characters display as 18, while 17 stay whole.
            if (name_data.length() >= 18) {
                name_data = name_data.substring(0, 15) + "...";
            }
            autoViewHolder.IdDECTextAnZhuThree.setText(name_data);

            // The reply icon shows only when reply_num is positive; both branches set it because
            // rows are recycled.
            if (now_data.getReply_num() <= 0) {
                autoViewHolder.IdImageAnZhuThree.setVisibility(View.GONE);
            }else {
                autoViewHolder.IdImageAnZhuThree.setVisibility(View.VISIBLE);
            }
            autoViewHolder.texT.setVisibility(View.GONE);
            // Four fields joined with single spaces.
            autoViewHolder.IdModelAnZhuThree.setText(
                    now_data.getEdition()
                    +" "+now_data.getBrand()
                    +" "+now_data.getModel()
                    +" "+now_data.getPhone_edition()
            );
            autoViewHolder.IdTimeAnZhuThree.setText(TimeUtils.dateToStamp(now_data.getCreated_time()));
            // The listener is set on every bind so a recycled row opens the item now bound to it;
            // the detail screen gets that item's id as pid.
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {//itemView的点击事件
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(ShowWebActivity.this, ProblemFeedbackDetailActivity.class);
                    mIntent.putExtra("pid",now_data.getId());
                    startActivity(mIntent);
                }
            });

        }


        @Override
        public int getItemCount() {
            // RecyclerView calls this during layout, so the empty view follows the list: hidden
            // first, then shown with a count of 0 when the list is null or empty.
            mIdEmpty.setVisibility(View.GONE);
            if (PM_list == null || PM_list.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
                return 0;
            } else {
                return PM_list.size();
            }
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout TabOne, TabTwo,TabThree;
            RoundedImageView texT;
            TextView IdDECTextAnZhuThree,IdModelAnZhuThree,IdTimeAnZhuThree;
            ImageView IdImageAnZhuThree;

            /**
             * Looks up views of the shared row layout; PMAdapter uses only the TabThree ones.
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

    //adapter数据适配器
    public class UTAdapter extends RecyclerView.Adapter {
        /**
         * Same single-layout scheme as PMAdapter; the row's shape depends on tab at bind time.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }


        @Override
        public AutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = View.inflate(mContext, R.layout.using_items, null);
            return new AutoViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceType")
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;

            final HelpBean now_data = UT_list.get(position);
            // TabThree belongs to permission rows and is always hidden here.
            autoViewHolder.TabThree.setVisibility(View.GONE);
            // UsTUTabId and PerTUTabId get rows with article and video buttons, and CoPrTabId gets
            // expandable rows. Any other tab leaves TabOne and TabTwo as inflated or as last
            // bound.
            if (tab == Constants.UsTUTabId || tab == Constants.PerTUTabId) {
                autoViewHolder.TabOne.setVisibility(View.VISIBLE);
                autoViewHolder.TabTwo.setVisibility(View.GONE);
                String name_data = now_data.getName();

                // Names of 13 or more characters become the first 11 plus "..."; for example, 14
                // characters still display as 14, while 12 stay whole.
                if (name_data.length() >= 13) {
                    name_data = name_data.substring(0, 11) + "...";
                }
                autoViewHolder.name_text.setText(name_data);
                boolean is_video = false;
                boolean is_image = false;

                // 视频是否已点过
                if (ClickList != null && ClickList.size() > 0) {

                    if (ClickList.contains(now_data.getId())) {
                        is_video = true;
                    }
                }


                if (ImageClickList != null && ImageClickList.size() > 0) {
                    if (ImageClickList.contains(now_data.getId())) {
                        is_image = true;
                    }
                }

                // Both buttons are reset to the active look first, because a recycled row may
                // still be grey from its previous item.
                autoViewHolder.image_click.setTextColor(getResources().getColor(R.color.black));
                autoViewHolder.image_click.setBackgroundResource(R.drawable.bg_line_radio_four_gray2);

                autoViewHolder.video_click.setTextColor(getResources().getColor(R.color.black));
                autoViewHolder.video_click.setBackgroundResource(R.drawable.bg_line_radio_four_gray2);

                if (is_image) {
                    autoViewHolder.image_click.setTextColor(getResources().getColor(R.color.gray50));
                    autoViewHolder.image_click.setBackgroundResource(R.drawable.bg_line_radio_four_gray);
                }
                // 没有视频或视频已点过时置灰
                if (now_data.getVideo_url() == null
                        || now_data.getVideo_url().equals("")
                        || now_data.getVideo_url().equals("0")) {
                    // No usable video URL (null, empty or "0") greys the button the same way a
                    // watched video does.
                    is_video = true;
                }
                if (is_video) {
                    autoViewHolder.video_click.setTextColor(getResources().getColor(R.color.gray50));
                    autoViewHolder.video_click.setBackgroundResource(R.drawable.bg_line_radio_four_gray);
                }
                // Tapping the article button records the id, greys the button at once and opens
                // ArticleActivity with the id as a string.
                autoViewHolder.image_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageClickList.add(now_data.getId());
                        autoViewHolder.image_click.setTextColor(getResources().getColor(R.color.gray50));
                        autoViewHolder.image_click.setBackgroundResource(R.drawable.bg_line_radio_four_gray);
                        Intent mIntent = new Intent(mContext, ArticleActivity.class);
                        mIntent.putExtra("article_id", String.valueOf(now_data.getId()));
                        startActivity(mIntent);
                    }
                });
                autoViewHolder.video_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is checked again at tap time. Without one, a toast says the
                        // tutorial is still being prepared. Otherwise the id is recorded, the
                        // button greyed, and WebViewActivity opened with the URL and the item name
                        // as title.
                        if (now_data.getVideo_url() == null
                                || now_data.getVideo_url().equals("")
                                || now_data.getVideo_url().equals("0")) {
                            ToastUtil.warning("此教程正在完善中，敬请期待");
                        } else {
                            ClickList.add(now_data.getId());
                            autoViewHolder.video_click.setTextColor(getResources().getColor(R.color.gray50));
                            autoViewHolder.video_click.setBackgroundResource(R.drawable.bg_line_radio_four_gray);
                            Intent mIntent = new Intent(mContext, WebViewActivity.class);
                            mIntent.putExtra("url", now_data.getVideo_url());
                            mIntent.putExtra("title", now_data.getName());
                            startActivity(mIntent);
                        }
                    }
                });
            } else if (tab == Constants.CoPrTabId) {
                // Rows start collapsed, with the content hidden and the expand icon shown, since a
                // recycled row may have been expanded.
                autoViewHolder.TabOne.setVisibility(View.GONE);
                autoViewHolder.TabTwo.setVisibility(View.VISIBLE);
                autoViewHolder.TextContent.setVisibility(View.GONE);
                autoViewHolder.image_show.setVisibility(View.VISIBLE);
                autoViewHolder.name_text_two.setText(now_data.getName());
                // 判断是否更新过
                String CT = "";
                if (now_data.getUpdated_time() > 0) {
                    // Elapsed time is the system time divided by 1000 minus updated_time, compared
                    // in seconds below. Rows with updated_time of 0 or less get an empty label.
                    double i = (TimeUtils.getSystemTime() / 1000) - now_data.getUpdated_time();
                    int timer = (int) (i);

                    LogUtil.d("TimeClick", TimeUtils.getSystemTime()/1000 + "--" + now_data.getUpdated_time() + "--" + timer);

                    // Bucket bounds are 86400 (a day), 2592000 (30 days) and 31536000 (365 days),
                    // labelled as updated within a day, a month or a year; older gives no label.
                    // For example, three days ago gives 259200, the month bucket. A time ahead of
                    // the clock gives a negative difference and the day bucket.
                    if (timer < 86400) {//1天
                        CT = "1天内有更新";
                    } else if (timer < 2592000) {//一个月
                        CT = "1个月内有更新";
                    } else if (timer < 31536000) {//一年
                        CT = "1年内有更新";
                    } else {
                        CT = "";
                    }
                }
                autoViewHolder.time_click_two.setText(CT);

                // 文章展开事件
                autoViewHolder.image_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDateil(String.valueOf(now_data.getId()), autoViewHolder);
                    }
                });
                // Collapsing only toggles visibility; the WebView keeps its loaded page.
                autoViewHolder.image_hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoViewHolder.TextContent.setVisibility(View.GONE);
                        autoViewHolder.image_show.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Same empty-view handling as PMAdapter, based on UT_list.
            mIdEmpty.setVisibility(View.GONE);
            if (UT_list == null || UT_list.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
                return 0;
            } else {
                return UT_list.size();
            }
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout TabOne, TabTwo, TextContent,TabThree;
            TextView name_text, image_click, video_click, name_text_two, video_click_no, time_click_two;
            ImageView image_show, image_hide;
            WebView TextContentDetail;
            /**
             * Looks up the TabOne, TabTwo and expanded-content views of the shared layout;
             * bingView shows only the sections that match the tab.
             */
            public AutoViewHolder(View itemView) {
                super(itemView);
                TabOne = itemView.findViewById(R.id.TabOne);
                name_text = itemView.findViewById(R.id.IdNameTextAnZhu);
                image_click = itemView.findViewById(R.id.IdImageClickAnZhu);
                video_click = itemView.findViewById(R.id.IdVideoClickAnZhu);
                video_click_no = itemView.findViewById(R.id.IdVideoClickAnZhuNo);

                TabTwo = itemView.findViewById(R.id.TabTwo);
                name_text_two = itemView.findViewById(R.id.IdNameTextAnZhuTwo);
                time_click_two = itemView.findViewById(R.id.IdTimeClickAnZhuTwo);
                image_show = itemView.findViewById(R.id.IdImageShowAnZhuTwo);

                TextContent = itemView.findViewById(R.id.TextContent);
                TextContentDetail = itemView.findViewById(R.id.TextContentDetail);
                image_hide = itemView.findViewById(R.id.IdImageHideAnZhuTwo);

                TabThree = itemView.findViewById(R.id.TabThree);

            }


        }
    }

}
