/*
 * Shows a paged two-column grid of shared market records fetched from a server, with a horizontal
 * row of category tabs and a search bar that can be hidden. onActivityCreated builds the tabs and
 * wires the refresh layout and grid adapter, then calls getList. getList posts auto_type,
 * mSearchName and page and appends the parsed records to AutoInfoBeanList, the one list that every
 * grid row reads. Category tab clicks, pull-to-refresh, load-more and the search back and OK
 * buttons all change that shared paging state and call getList again; a reset clears the list
 * first. When a first page arrives, a placeholder record may be put at index 0 so the adapter
 * shows a feed or reward-video ad row there.
 */
package com.android.anzhu.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.Activity.UploadMarketDetailActivity;
import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.SQL.AutoTitleBean;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.AesUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.dialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginMarketFragment extends Fragment {

    private static final float MAX_SCALE = 1.0F;
    private static final float MIN_SCALE = 0.95F;

    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemainAnZhu;
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView mIdRecyclerviewAnZhu;
    Context mContext;
    @Bind(R.id.IdRecyclerTypeviewAnZhu)
    RecyclerView mIdRecyclerTypeviewAnZhu;
    @Bind(R.id.IdRefreshLayout)
    SmartRefreshLayout mIdRefreshlayoutAnZhu;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayoutAnZhu;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEditAnZhu;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBackAnZhu;
    private final String TAG = this.getClass().getSimpleName();

    private tiltleAdapter adapter;
    private List<AutoTypeBean> typeArray = new ArrayList<>();
    private TypeAdapter typeAapter;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    @Bind(R.id.IdSearchOkAnZhu)
    ImageView mIdSearchOkAnZhu;

    private AutoAdapter mAutoAdapter;

    private Intent mIntent;
    private AutoViewHolderAd autoViewHolderAd;

    private LinearLayoutManager mLinearLayoutManager;
    private int mMinWidth;
    private int mScreenWidth;
    /**
     * Backs every row of the grid, ad placeholders included. getList appends to it, resets clear
     * it, and the ad paths insert or remove at index 0.
     */
    private List<AutoRecordBean> AutoInfoBeanList = new ArrayList<>();
    /**
     * Read from the "user_r_code" preference. An empty value is treated as not logged in.
     */
    private String r_code = "";
    /**
     * Category id sent with each request. getList also compares it with the reply's auto_type, so
     * it must hold the id of the currently selected tab ("-1" matches the tab checked in
     * setAutoType).
     */
    private String auto_type = "-1";//分类
    /**
     * When false, the next first-page load skips inserting an ad. The close button sets it false,
     * and getList sets it back to true after that load.
     */
    private boolean getAd = true;

    /**
     * Counts feed-ad picks made by setAdAuto. It is kept per fragment instance and reset when a
     * reward-video slot is chosen.
     */
    private int show_num = 0;
    private boolean have_video;
    private boolean have_click = false;

    /**
     * 1-based page sent to the server. Load-more raises it before the request, and onError steps
     * it back.
     */
    private int page = 1;
    /**
     * Set from the server's hasMorePages in each accepted reply, and set to true on every reset.
     * Load-more only requests when it is true.
     */
    private boolean hasMorePages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields from this view, so they are usable from
        // onActivityCreated onward.
        LogUtil.d(TAG, "onCreateView: ");
        //绑定布局资源
        View view = inflater.inflate(R.layout.upload_market, null, false);
        //绑定控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onActivityCreated: ");
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // A missing login only shows a warning and opens the login screen. Setup below still runs,
        // and requests go out without a user code.
        r_code = SPUtils.getStringData(getContext(), "user_r_code", "");
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
        }
        // setAutoType must run before setAuto: tab clicks call getList and mAutoAdapter, and
        // setAuto is what creates that adapter.
        setAutoType();
        //展示列表
        setAuto();
        //搜索事件
        setEdit();
    }

    /**
     * Rebuilds the fixed tab list in display order, not id order (6 and 7 come before 5). Id "-2"
     * is the search toggle, not a category, and "-1" starts checked to match the default
     * auto_type. Calling it again resets the selection and the search label.
     */
    private void setAutoType() {
        // Cleared and refilled in place, so the new TypeAdapter and any earlier one share this
        // same list.
        typeArray.clear();
        typeArray.add(new AutoTypeBean("-2", "搜索", false));
        typeArray.add(new AutoTypeBean("-1", "热门", true));
        typeArray.add(new AutoTypeBean("0", "最新", false));
        typeArray.add(new AutoTypeBean("1", "工具", false));
        typeArray.add(new AutoTypeBean("2", "生活", false));
        typeArray.add(new AutoTypeBean("3", "工作", false));
        typeArray.add(new AutoTypeBean("4", "娱乐", false));
        typeArray.add(new AutoTypeBean("6", "游戏", false));
        typeArray.add(new AutoTypeBean("7", "社交", false));
        typeArray.add(new AutoTypeBean("5", "其他", false));

        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(mContext);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//LinearLayoutManager.HORIZONTAL  是水平排列  LinearLayoutManager.VERTICAL 是垂直排列
        mIdRecyclerTypeviewAnZhu.setLayoutManager(typeLayoutManager);
        typeAapter = new TypeAdapter(mContext, typeArray);
        mIdRecyclerTypeviewAnZhu.setAdapter(typeAapter);
    }

    //展示列表
    public void setAuto() {

        //Refresh刷新控件
        mIdRefreshlayoutAnZhu.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh returns to page 1 of the current tab and search text. The list
                // is emptied and the grid notified before the request so no stale rows stay on
                // screen.
                hasMorePages = true;
                page = 1;
                AutoInfoBeanList.clear();
                mAutoAdapter.notifyDataSetChanged();
                LogUtil.d(TAG, "showListView: 调用b");
                getList();
                // Ends the refresh animation after 2000 ms whether or not the reply has come back.
                refreshlayout.finishRefresh(2000);
            }
        });
        mIdRefreshlayoutAnZhu.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // page is raised before getList, and getList's onError lowers it again, so a
                // failed load-more can be retried for the same page.
                if (hasMorePages) {
                    page += 1;
                    getList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
        //判断文件夹是否存在
        String autoIconFilePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/CityAutoImage/";
        File autoIconFile = new File(autoIconFilePath);
        if (!autoIconFile.exists()) {
            // mkdir creates only the last path segment, which works because the app files
            // directory already exists.
            autoIconFile.mkdir();
        }
        //初始化适配器
        mAutoAdapter = new AutoAdapter();
        mIdGridview.setHasFixedSize(true);
        //宫格展示
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mIdGridview.setLayoutManager(layoutManager);
        mIdGridview.setAdapter(mAutoAdapter);
        // Initial load: empty list, page 1, more pages allowed. The first reply therefore takes
        // the startInsert == 0 path in getList and may get an ad row.
        AutoInfoBeanList.clear();
        page = 1;
        hasMorePages = true;
        LogUtil.d(TAG, "showListView: 调用a");
        getList();
    }

    /**
     * Posts the current tab, search text and page, and applies the reply to AutoInfoBeanList
     * asynchronously. A network error steps a raised page back, refreshes the list and empty view,
     * and tells the user.
     */
    public void getList() {
        // tab is always "2". search carries mSearchName, which stays empty unless the OK button
        // stored text.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getAutoShareRecord)
                .addParams("tab", "2")
                .addParams("auto_type", auto_type)
                .addParams("search", mSearchName)
                .addParams("page", String.valueOf(page))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取列表数据失败");
                        // Only rolls back page numbers above 1, undoing the load-more increment. A
                        // failed first page stays at 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        mAutoAdapter.notifyDataSetChanged();
                        // The empty view is shown only when nothing is in the list. Earlier pages
                        // stay visible after a failed load-more.
                        mIdEmpty.setVisibility(AutoInfoBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                        ToastUtil.warning("获取列表数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        JSONObject jsObj = null;

                        try {
                            jsObj = new JSONObject(response);
                            if (jsObj.getInt("code") == 0) {
                                //请求条件等于筛选标签
                                if (auto_type.equals(jsObj.getString("auto_type"))) {

                                    // The list size before appending tells which path this is.
                                    // Zero means a first page after a reset; anything else means a
                                    // load-more.
                                    int startInsert = AutoInfoBeanList.size();

                                    JSONArray data = new JSONArray();
                                    Gson gson = new Gson();
                                    int is_encrypt = jsObj.getInt("is_encrypt");
                                    // is_encrypt 0 means list is a plain JSON array. Any other
                                    // value means list is a string that AesUtil.decrypt turns into
                                    // the array text.
                                    if (is_encrypt == 0) {
                                        data = jsObj.getJSONArray("list");
                                    } else {
                                        data = new JSONArray(AesUtil.decrypt(jsObj.getString("list")));
                                    }
                                    for (int i = 0; i < data.length(); i++) {
                                        // Each element is turned back into JSON text and mapped
                                        // onto AutoRecordBean by Gson.
                                        AutoRecordBean autoInfo = gson.fromJson(data.get(i) + "", AutoRecordBean.class);
                                        AutoInfoBeanList.add(autoInfo);
                                    }
                                    hasMorePages = jsObj.getBoolean("hasMorePages");

                                    if (startInsert == 0) {
                                        // An ad row is added only on a first page, only if at
                                        // least one ad SDK initialised, and only if getAd was not
                                        // cleared by the close button.
                                        if ((SaveConfig.ylhInitialize || SaveConfig.ksInitialize
                                                || SaveConfig.csjInitialize) && getAd) {
                                            // Skips the ad when running on an emulator and the
                                            // simulator-ad setting is "false".
                                            if (!(SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator)) {
                                                setAdAuto();
                                            }
                                        }
                                        getAd = true;
                                        mAutoAdapter.notifyDataSetChanged();
                                    } else {
                                        int endInsert = AutoInfoBeanList.size();
                                        LogUtil.d(TAG, "onResponse: start = " + startInsert + " , end = " + endInsert);
                                        // Only the new rows are announced. For example, 20 rows
                                        // plus a page of 10 gives notifyItemRangeInserted(20, 10),
                                        // so earlier rows keep their positions.
                                        mAutoAdapter.notifyItemRangeInserted(startInsert, endInsert - startInsert);
                                    }
                                }
                                if (AutoInfoBeanList.size() > 0) {
                                    mIdEmpty.setVisibility(View.GONE);
                                } else {
                                    mIdEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-zero code leaves the list untouched and just shows the
                                // server's msg.
                                ToastUtil.success(jsObj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Puts one ad placeholder at index 0 and shifts the loaded records down by one. The
     * placeholder's isAd value tells onBindViewHolder which ad layout to show.
     */
    private void setAdAuto() {
        LogUtil.d(TAG, "setAdAuto");
        have_video = SPUtils.getBoolean(mContext, "have_video", true);
        // 7：信息流广告，9：奖励视频广告
        int adType;
        // A reward-video slot is chosen only when have_video is still true and 15 feed ads have
        // been counted. From 0, calls 1 to 15 pick type 7 and leave show_num at 15, then call 16
        // picks type 9 and resets it to 0.
        if (have_video && show_num >= 15) {
            adType = 9;
            show_num = 0;
        } else {
            adType = 7;
            ++show_num;
        }
        AutoRecordBean autoRecordBean = new AutoRecordBean();
        new ArrayList<>();
        switch (adType) {
            case 9:
                autoRecordBean.setIsAd(2);
                AutoInfoBeanList.add(0, autoRecordBean);
                break;
            case 7:
                autoRecordBean.setIsAd(1);
                AutoInfoBeanList.add(0, autoRecordBean);
                break;
        }
    }

    /**
     * Requests a big-image feed ad into the holder's xxl_detail and native_ad_container. The
     * callbacks below update this holder and the shared list.
     */
    public void showMsgAd(AutoAdapter.AutoViewHolder mHolder, int position) {
        AdvRequestAdminUtil.getInstance(mContext, getActivity()).getInformationStreamData(AdInfoConfig.bigImg, mHolder.xxl_detail, true, mHolder.native_ad_container, 0, new AdvRequestAdminUtil.VideoCallback() {
            @Override
            public void lookVideoRewardVerify() {
                //广告点击回调
                LogUtil.d(TAG, "插件市场信息流广告回调：lookVideoRewardVerify");

                // have_click is set here on an ad click and read nowhere else in this class.
                have_click = true;
            }

            @Override
            public void lookVideoPageDismiss() {
                //广告关闭回调
                LogUtil.d(TAG, "插件市场信息流广告回调：lookVideoPageDismiss");
            }

            @Override
            public void lookVideoOutNum() {
                //广告移除回调
                LogUtil.d(TAG, "插件市场信息流广告回调：lookVideoOutNum");
                Handler mainHandler = new Handler();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The ad row is assumed to be at index 0. The size check keeps remove(0)
                        // from throwing on an empty list.
                        if (AutoInfoBeanList.size() > 0) {
                            AutoInfoBeanList.remove(0);
                            // The holder is hidden at once. onBindViewHolder makes itemView
                            // visible again when the holder is reused.
                            mHolder.itemView.setVisibility(View.GONE);
                            mAutoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void lookVideoShow(int min_show_time) {
                //广告展示回调
                mHolder.native_ad_container.setVisibility(View.VISIBLE);
                LogUtil.d(TAG, "插件市场信息流广告回调：lookVideoShow");
            }

            @Override
            public void addAward() {
                //广告奖励回调
                LogUtil.d(TAG, "插件市场信息流广告回调：addAward");
            }

            @Override
            public void onRendered(View expressView) {
                LogUtil.d(TAG, "插件市场信息流广告回调：onRendered");
            }
        });
    }

    public class AutoAdapter extends RecyclerView.Adapter {

        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout. onBindViewHolder switches between the record,
            // feed-ad and reward-ad sections by visibility.
            return new AutoViewHolder(View.inflate(mContext, R.layout.upload_market_item, null));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder mHolder = (AutoViewHolder) holder;
            // Undoes the GONE that lookVideoOutNum may have set on this recycled holder.
            mHolder.itemView.setVisibility(View.VISIBLE);

            //获取当前任务
            AutoRecordBean autoInfoBean = AutoInfoBeanList.get(position);
            LogUtil.d(TAG, "onResponse5: " + autoInfoBean.getAutoId());
            // isAd 1 shows the feed-ad section xxl, isAd 2 the reward section jl, and any other
            // value the record section xm.
            if (autoInfoBean.getIsAd() == 1) {//值为1 是展示信息流广告
                LogUtil.d(TAG, "设置展示广告。去拿广告了");
                // The tag holds the bean this container last loaded an ad for. Rebinding the same
                // placeholder, for example after notifyDataSetChanged, keeps the existing ad
                // instead of requesting a new one.
                if (mHolder.native_ad_container.getTag() != autoInfoBean) {
                    mHolder.native_ad_container.setTag(autoInfoBean);
                    mHolder.native_ad_container.removeAllViews();
                    showMsgAd(mHolder, position);
                    // A loading view is shown in the container until the ad SDK fills it.
                    mHolder.native_ad_container.addView(LoadingDialog.getInstance(mContext).getViewStart());
                    mHolder.native_ad_container.findViewById(R.id.loading).setLeft(80);
                }
                mHolder.xxl.setVisibility(View.VISIBLE);
                mHolder.xm.setVisibility(View.GONE);

                mHolder.jl.setVisibility(View.GONE);
            } else if (autoInfoBean.getIsAd() == 2) {
                //设置展示奖励视频广告
                mHolder.xm.setVisibility(View.GONE);
                mHolder.xxl.setVisibility(View.GONE);
                mHolder.jl.setVisibility(View.VISIBLE);
            } else {
                //设置展示列表数据
                mHolder.xm.setVisibility(View.VISIBLE);
                mHolder.jl.setVisibility(View.GONE);
                mHolder.xxl.setVisibility(View.GONE);
                // mainType 0 shows the listing's own icon. Any other mainType shows the new_folder
                // drawable.
                if (autoInfoBean.getMainType() == 0) {//主插件

                    if (autoInfoBean.getHave_icon() == 1) {

                        // A cached copy is used when one exists. Otherwise the default icon is
                        // shown while saveImage downloads from Constants.OssAutoImagePath into the
                        // same directory.
                        String autoIconFilePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/CityAutoImage/" + autoInfoBean.getAutoId() + autoInfoBean.getUser_uuid() + ".png";
                        File file = new File(autoIconFilePath);
                        if (file.exists()) {
                            // A random signature gives Glide a new cache key on every bind, so a
                            // file rewritten under the same path is loaded again rather than taken
                            // from Glide's cache.
                            RequestOptions options = new RequestOptions()
                                    //刷新图片用的
                                    .signature(new ObjectKey(UUID.randomUUID().toString()));
                            Glide.with(mContext).load(autoIconFilePath).apply(options).into(mHolder.autoIcon);
                        } else {
                            RequestOptions options = new RequestOptions()
                                    //刷新图片用的
                                    .signature(new ObjectKey(UUID.randomUUID().toString()));
                            Glide.with(mContext).load(R.drawable.icon).apply(options).into(mHolder.autoIcon);
                            //获取保存图片的路径
                            String iconPath = Constants.OssAutoImagePath + autoInfoBean.getAutoId() + autoInfoBean.getUser_uuid() + ".png";
                            String autoAutoImageFilePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/CityAutoImage/";
                            FileUtils.saveImage(mContext, iconPath, autoAutoImageFilePath, autoInfoBean.getAutoId() + autoInfoBean.getUser_uuid() + ".png", false, new FileUtils.SaveImageBackListener() {
                                @Override
                                public void result(boolean result, String path) {
                                    if (result) {
                                        // The result is posted to the main looper before any view
                                        // work. The row is updated only if the holder still sits
                                        // at a valid position showing this same bean, since it may
                                        // have been recycled for another record during the
                                        // download.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            int pos = mHolder.getAdapterPosition();
                                            if (pos >= 0 && pos < AutoInfoBeanList.size() && AutoInfoBeanList.get(pos) == autoInfoBean) {
                                                RequestOptions options = new RequestOptions()
                                                        .signature(new ObjectKey(UUID.randomUUID().toString()));
                                                Glide.with(mContext).load(path).apply(options).into(mHolder.autoIcon);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } else {
                        RequestOptions options = new RequestOptions()
                                //刷新图片用的
                                .signature(new ObjectKey(UUID.randomUUID().toString()));
                        Glide.with(mContext).load(R.drawable.icon).apply(options).into(mHolder.autoIcon);
                    }
                } else {
                    RequestOptions options = new RequestOptions()
                            //刷新图片用的
                            .signature(new ObjectKey(UUID.randomUUID().toString()));
                    Glide.with(mContext).load(R.drawable.new_folder).apply(options).into(mHolder.autoIcon);
                }
                mHolder.autoname.setText(autoInfoBean.getAuto_name());
                // An empty or null username falls back to the account name.
                if (autoInfoBean.getUsername() != null && !autoInfoBean.getUsername().equals("")) {
                    mHolder.username.setText(autoInfoBean.getUsername());
                } else {
                    mHolder.username.setText(autoInfoBean.getAccounts());
                }

                mHolder.IdCreatetimeAnZhu.setText(TimeUtils.dateToStamp(autoInfoBean.getCreated_time()));
                mHolder.IdActionNumAnZhu.setText(autoInfoBean.getActionNum() + "");
                mHolder.IdShowNumAnZhu.setText(autoInfoBean.getShow_num() + "");
                mHolder.IdDownNumAnZhu.setText(autoInfoBean.getDown_num() + "");
                // Listeners are set again on every bind so that they capture the bean now bound to
                // this recycled holder.
                mHolder.TopActionAnzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开详情页
                        mIntent = new Intent(mContext, UploadMarketDetailActivity.class);
                        LogUtil.d(TAG, "onResponse4: " + autoInfoBean.getAutoId());
                        mIntent.putExtra("autoInfoJson", new Gson().toJson(autoInfoBean));
                        mContext.startActivity(mIntent);
                    }
                });
                // The count and its help icon open the same help: type 1 for mainType 0, otherwise
                // type 2. The shown and download counts below map to types 3 and 4.
                mHolder.IdActionNumAnZhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (autoInfoBean.getMainType() == 0) {
                            showHelpDiolg(1);
                        } else {
                            showHelpDiolg(2);
                        }
                    }
                });
                mHolder.IdActionNumHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (autoInfoBean.getMainType() == 0) {
                            showHelpDiolg(1);
                        } else {
                            showHelpDiolg(2);
                        }
                    }
                });
                mHolder.IdShowNumAnZhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHelpDiolg(3);
                    }
                });
                mHolder.IdShowNumHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHelpDiolg(3);
                    }
                });
                mHolder.IdDownNumAnZhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHelpDiolg(4);
                    }
                });
                mHolder.IdDownNumHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHelpDiolg(4);
                    }
                });
            }
            // Set for every row, but it acts only on reward placeholders (isAd 2). Tapping one
            // starts a reward video.
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoInfoBean.getIsAd() == 2) {
                        AdvRequestAdminUtil.getInstance(getContext(), getActivity()).getVideoData("auto_first", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void lookVideoRewardVerify() {

                            }

                            @Override
                            public void lookVideoPageDismiss() {

                            }

                            @Override
                            public void lookVideoOutNum() {

                            }

                            @Override
                            public void lookVideoShow(int min_show_time) {
                                // Storing have_video false stops setAdAuto from choosing a reward
                                // slot again while the preference stays false. The row at index 0,
                                // where setAdAuto puts its placeholder, is then removed.
                                SPUtils.saveBoolean(mContext, "have_video", false);
                                Handler mainHandler = new Handler();

                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AutoInfoBeanList.remove(0);
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void addAward() {

                            }

                            @Override
                            public void onRendered(View expressView) {

                            }
                        });
                    }
                }
            });
            // Constants.id_show_adClose controls the close button on every row, not only on ad
            // rows.
            if (Constants.id_show_adClose) {
                mHolder.close_ad.setVisibility(View.VISIBLE);
            } else {
                mHolder.close_ad.setVisibility(View.GONE);
            }
            //跳过广告按钮
            mHolder.close_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes whatever row is at index 0, where setAdAuto inserts ads, and sets
                    // getAd false so the next first-page load adds no ad.
                    AutoInfoBeanList.remove(0);
                    getAd = false;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always returns the size of AutoInfoBeanList, so positions map straight onto that
            // list, ad placeholders included.
            if (AutoInfoBeanList == null) {
                return 0;
            } else {
                return AutoInfoBeanList.size();
            }
        }

        /**
         * A single view type means every holder is an AutoViewHolder, which the cast in
         * onBindViewHolder relies on.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Holds all three sections of upload_market_item, the record (xm), reward (jl) and feed ad
         * (xxl), found once per inflated row.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView autoIcon;
            LinearLayout all_bg;
            TextView autoname;
            TextView username;
            TextView IdCreatetimeAnZhu;
            TextView IdActionNumAnZhu;
            TextView IdShowNumAnZhu;
            TextView IdDownNumAnZhu;
            ImageView IdActionNumHelp;

            ImageView IdShowNumHelp;
            ImageView IdDownNumHelp;
            LinearLayout TopActionAnzhu;
            LinearLayout jl;
            LinearLayout xm;
            LinearLayout xxl;
            LinearLayout xxl_detail;
            FrameLayout native_ad_container;
            ImageView close_ad;

            public AutoViewHolder(View view) {
                super(view);
                autoIcon = view.findViewById(R.id.IdAutoIconAnZhu);
                all_bg = view.findViewById(R.id.IdAllBgAnZhu);
                autoname = view.findViewById(R.id.IdNameAnZhu);
                username = view.findViewById(R.id.IdUserNameAnZhu);
                IdCreatetimeAnZhu = view.findViewById(R.id.IdCreatetimeAnZhu);
                IdActionNumAnZhu = view.findViewById(R.id.IdActionNumAnZhu);
                IdShowNumAnZhu = view.findViewById(R.id.IdShowNumAnZhu);
                IdDownNumAnZhu = view.findViewById(R.id.IdDownNumAnZhu);
                IdActionNumHelp = view.findViewById(R.id.IdActionNumHelp);

                IdShowNumHelp = view.findViewById(R.id.IdShowNumHelp);
                IdDownNumHelp = view.findViewById(R.id.IdDownNumHelp);
                TopActionAnzhu = view.findViewById(R.id.TopActionAnzhu);
                jl = view.findViewById(R.id.IdJlAnZhu);
                xm = view.findViewById(R.id.IdXmAnZhu);
                xxl = view.findViewById(R.id.IdXxlAnZhu);
                xxl_detail = view.findViewById(R.id.IdXxlDetailAnZhu);
                native_ad_container = view.findViewById(R.id.IdNativeAdContainerAnZhu);
                close_ad = view.findViewById(R.id.CloseAd);

            }
        }
    }

    /**
     * Finds the ad views of a layout by the same ids AutoViewHolder uses for its ad section, plus
     * IdAllAnZhu.
     */
    public class AutoViewHolderAd extends RecyclerView.ViewHolder {
        LinearLayout xxl;
        LinearLayout xxl_detail;
        LinearLayout all;
        FrameLayout native_ad_container;

        public AutoViewHolderAd(View view) {
            super(view);
            xxl = (LinearLayout) view.findViewById(R.id.IdXxlAnZhu);
            xxl_detail = (LinearLayout) view.findViewById(R.id.IdXxlDetailAnZhu);
            all = (LinearLayout) view.findViewById(R.id.IdAllAnZhu);
            native_ad_container = (FrameLayout) view.findViewById(R.id.IdNativeAdContainerAnZhu);
        }
    }


    /**
     * Horizontal category tabs, each a RadioButton. The checked flag on each AutoTypeBean drives
     * the colour, and clicking a category reloads the grid with that id.
     */
    public class TypeAdapter extends RecyclerView.Adapter {
        /**
         * Position of the last category picked through setCheckedStatus.
         */
        private int checked = 0;
        private Context context;
        /**
         * Holds the typeArray list handed in by setAutoType, so changes made through data and
         * through typeArray reach the same beans.
         */
        private List<AutoTypeBean> data;

        public TypeAdapter(Context ctx, List<AutoTypeBean> data) {
            this.context = ctx;
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {

            return new AutoViewHolder(View.inflate(context, R.layout.auto_type_tab, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceAsColor")
        private void bingView(RecyclerView.ViewHolder holder, int position) {

            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;

            if (data.get(position).gettitleCheck()) {
                autoViewHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blue);
                autoViewHolder.itemText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                autoViewHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blac);
                autoViewHolder.itemText.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            LogUtil.d(TAG, "bingView4: " + data.get(position).gettitleName());
            // While the search bar is hidden, the search tab is reset to the search label, so a
            // rebind after hiding the bar elsewhere does not leave the cancel label showing.
            if (data.get(position).gettitleID().equals("-2") && mIdSearchLayoutAnZhu.getVisibility() == View.GONE) {

                autoViewHolder.itemText.setText("搜索");
                data.get(position).settitleName("搜索");
            } else {
                autoViewHolder.itemText.setText(data.get(position).gettitleName());
            }
            autoViewHolder.itemText.setOnClickListener((v -> {
                LogUtil.d(TAG, "bingView1: " + data.get(position).gettitleName());
                // The search tab only toggles the search bar and switches its label between search
                // and cancel. It never changes the selected category or reloads the list.
                if (data.get(position).gettitleID().equals("-2")) {
                    LogUtil.d(TAG, "bingView2: " + data.get(position).gettitleName());
                    if (autoViewHolder.itemText.getText().equals("取消")) {
                        LogUtil.d(TAG, "bingView3: " + data.get(position).gettitleName());
                        mIdSearchLayoutAnZhu.setVisibility(View.GONE);
                        autoViewHolder.itemText.setText("搜索");
                        data.get(position).settitleName("搜索");
                    } else {
                        mIdSearchLayoutAnZhu.setVisibility(View.VISIBLE);
                        autoViewHolder.itemText.setText("取消");
                        data.get(position).settitleName("取消");
                    }
                } else {
                    // Picking a category marks it checked, uses its id as auto_type and resets
                    // paging to page 1 with an empty list before calling getList.
                    setCheckedStatus(position);
                    auto_type = String.valueOf(data.get(position).gettitleID());
                    hasMorePages = true;
                    page = 1;
                    AutoInfoBeanList.clear();
                    mAutoAdapter.notifyDataSetChanged();
                    getList();
                }
            }));
        }

        /**
         * 获取Item总数
         */
        @Override
        public int getItemCount() {
            if (data == null) {
                return 0;
            } else {
                return data.size();
            }
        }

        //设置是否选中
        public void setCheckedStatus(int position) {
            LogUtil.d(TAG, "onCreate1: " + position);
            LogUtil.d(TAG, "onCreate2: " + data.size());
            checked = position;
            // Exactly one entry ends up checked. notifyDataSetChanged then rebinds every tab so
            // their colours follow.
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).settitleCheck(true);
                    typeArray.get(i).settitleCheck(true);
                } else {
                    data.get(i).settitleCheck(false);
                    typeArray.get(i).settitleCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private RadioButton itemText;

            public AutoViewHolder(View view) {
                super(view);
                itemText = view.findViewById(R.id.IdItemTextAnZhu);
            }
        }
    }

    /**
     * Title tabs with two cards per row showing the same image and name. A checked title shows
     * itemCard and an unchecked one shows itemCardT.
     */
    public class tiltleAdapter extends RecyclerView.Adapter {
        private int checked = 0;
        private Context context;
        private List<AutoTitleBean> data;

        public tiltleAdapter(Context ctx, List<AutoTitleBean> data) {
            this.context = ctx;
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {

            return new AutoViewHolder(View.inflate(context, R.layout.title_tab, null));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceAsColor")
        private void bingView(RecyclerView.ViewHolder holder, int position) {

            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            // Spreads the leftover screen width as padding when all icons fit in one row. Example:
            // a 1080 px screen, with dip2px giving 117 px for the icon and 6 px for the margin,
            // and 5 titles: (1080 - 585) / 5 / 2 + 6 + 2 = 49 + 8 = 57 px on every side. The
            // integer divisions round down.
            int screenWidth = DpUtil.realScreenWidth();
            int mImageWidth = DpUtil.dip2px(mContext, 39);
            int mImageMargin = DpUtil.dip2px(mContext, 2);
            int mImageAllWidth = data.size() * mImageWidth;
            if (screenWidth > mImageAllWidth) {

                // data.size() cannot be zero here, because bind is only called for positions that
                // exist.
                int padding = (screenWidth - mImageAllWidth) / data.size() / 2 + mImageMargin + 2;
                autoViewHolder.itemView.setPadding(padding, padding, padding, padding);

            }
            Glide.with(context).load(data.get(position).gettitleImg()).into(autoViewHolder.imageView);
            Glide.with(context).load(data.get(position).gettitleImg()).into(autoViewHolder.itemImageT);
            autoViewHolder.itemText.setText(data.get(position).gettitleName());
            autoViewHolder.itemTextT.setText(data.get(position).gettitleName());
            if (data.get(position).gettitleCheck()) {
                autoViewHolder.itemCardT.setVisibility(View.GONE);
                autoViewHolder.itemCard.setVisibility(View.VISIBLE);
            } else {
                autoViewHolder.itemCardT.setVisibility(View.VISIBLE);
                autoViewHolder.itemCard.setVisibility(View.GONE);
            }
            autoViewHolder.itemText.setText(data.get(position).gettitleName());
        }

        /**
         * 获取Item总数
         */
        @Override
        public int getItemCount() {
            if (data == null) {
                return 0;
            } else {
                return data.size();
            }
        }

        //设置是否选中
        public void setCheckedStatus(int position, boolean show_all) {
            // When show_all is true, entry 0 stays checked as well as the chosen one. For example,
            // position 3 with show_all true checks entries 0 and 3.
            LogUtil.d(TAG, "setCheckedStatus: " + position + show_all);
            checked = position;
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).settitleCheck(true);
                } else if (show_all && i == 0) {
                    data.get(i).settitleCheck(true);
                } else {
                    data.get(i).settitleCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private ImageView itemImageT;
            private TextView itemText;
            private TextView itemTextT;
            private CardView itemCard;
            private CardView itemCardT;

            public AutoViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.IdItemImageAnZhu);
                itemImageT = view.findViewById(R.id.IdItemImageTAnZhu);
                itemText = view.findViewById(R.id.IdItemTextAnZhu);
                itemTextT = view.findViewById(R.id.IdItemTextTAnZhu);
                itemCard = view.findViewById(R.id.IdItemCardAnZhu);
                itemCardT = view.findViewById(R.id.IdItemCardTAnZhu);
            }
        }
    }

    /**
     * Maps 1 to 4 onto HelpUtils help types. Any other id shows nothing.
     */
    public void showHelpDiolg(int id) {
        switch (id) {
            case 1:
                HelpUtils.show(mContext, HelpUtils.HelpType.ActionNum);
                break;
            case 2:
                HelpUtils.show(mContext, HelpUtils.HelpType.AutonNum);
                break;
            case 3:
                HelpUtils.show(mContext, HelpUtils.HelpType.ShowNum);
                break;
            case 4:
                HelpUtils.show(mContext, HelpUtils.HelpType.DownNum);
                break;

        }

    }

    public void showInput(EditText mEdit) {
        mEdit.requestFocus();
        // Focus is requested first, because showSoftInput works on the focused view.
        InputMethodManager mImputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mImputMethodManager.showSoftInput(mEdit, InputMethodManager.SHOW_IMPLICIT);

    }

    public void hideInput(EditText mEdit) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window holding the edit text, whatever view currently has
        // focus.
        inputMethodManager.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }

    /**
     * Every TextWatcher callback is empty. The search text is read only when the OK button is
     * pressed.
     */
    private void setEdit() {
        mIdSearchEditAnZhu.addTextChangedListener(new TextWatcher() {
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
     * Sent as the search parameter of every getList request. Only the OK button sets it, and the
     * back button clears it.
     */
    private String mSearchName = "";

    /**
     * The four ids here are the ones the ViewBinder connects to this method. The switch picks the
     * action from the clicked view's id.
     */
    @OnClick({R.id.IdSearchLayoutAnZhu, R.id.IdSearchEditAnZhu, R.id.IdSearchBackAnZhu, R.id.IdSearchOkAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSearchBackAnZhu:
                // Back resets searching completely. It clears the text, hides the bar, rebuilds
                // the tabs so the hot tab is checked again, restores auto_type "-1", hides the
                // keyboard and reloads from page 1.
                mSearchName = "";
                mIdSearchEditAnZhu.setText(mSearchName);
                mIdSearchLayoutAnZhu.setVisibility(View.GONE);
                mIdRecyclerviewAnZhu.setVisibility(View.VISIBLE);
                //展示分类
                setAutoType();
                auto_type = "-1";
                hideInput(mIdSearchEditAnZhu);
                page = 1;
                hasMorePages = true;
                AutoInfoBeanList.clear();
                mAutoAdapter.notifyDataSetChanged();
                getList();
                break;
            case R.id.IdSearchEditAnZhu:
                break;
            case R.id.IdSearchLayoutAnZhu:
                break;
            case R.id.IdSearchOkAnZhu:
                // Empty text only shows a warning and keeps the current list. Otherwise the
                // current category is reloaded from page 1 with this text as the search parameter.
                mSearchName = mIdSearchEditAnZhu.getText().toString();
                if (mSearchName.equals("")) {
                    ToastUtil.warning("搜索信息不可为空");
                } else {
                    page = 1;
                    AutoInfoBeanList.clear();
                    mAutoAdapter.notifyDataSetChanged();
                    getList();
                }
                break;
            default:
                // Any id without its own case gets a non-cancellable dialog whose OK button only
                // closes it.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setMessage("此功能正在开发中");
                alertDialog.setCancelable(false);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                alertDialog.show();
                break;
        }
    }
}
