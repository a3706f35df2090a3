/*
 * Shows a paged, filterable two-column grid of shared records fetched from a server, with a
 * horizontal row of action tabs and a horizontal row of category chips above it. onCreate checks
 * the stored user_r_code. If it is empty the user is sent to the login screen; otherwise onCreate
 * builds the tab row, the chip row, the grid and the search watcher, and the grid setup starts the
 * first getList. page, hasMorePages, auto_type, mSearchName and AutoInfoBeanList are shared state.
 * Pull-to-refresh, load-more, chip taps, tab taps and search edits each reset or advance page and
 * then call getList. getList's callback appends the decoded records and rebinds the grid, and it
 * drops replies whose category or search text no longer matches.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.AD.SDK.ADSDK;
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
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MarketAssessmentUtils;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner adapters are non-static, so they read and write this activity's paging and filter
 * fields directly rather than through callbacks.
 */
public class UploadMarketActivity  extends BaseActivity {


    private static final String TAG = ShareAutoRecordActivity.class.getSimpleName();
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemainAnZhu;
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView mIdRecyclerviewAnZhu;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayoutAnZhu;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEditAnZhu;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBackAnZhu;
    @Bind(R.id.IdSearchClearAnZhu)
    ImageView mIdSearchClearAnZhu;
    @Bind(R.id.IdRecyclerTypeviewAnZhu)
    RecyclerView mIdRecyclerTypeviewAnZhu;
    @Bind(R.id.IdRefreshLayout)
    SmartRefreshLayout mIdRefreshlayoutAnZhu;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    /**
     * Reused for each screen this activity launches. It starts out holding the intent that
     * launched this activity.
     */
    private Intent mIntent;
    private Context mContext;

    private LinearLayoutManager mLinearLayoutManager; //标签水平滚动
    private TypeAdapter typeAapter;
    /**
     * Category chips. TypeAdapter receives this same list object and flips its check flags in
     * place.
     */
    private List<AutoTypeBean> typeArray = new ArrayList<>();
    /**
     * Backing list for the record grid. AutoAdapter indexes it by position, so every clear or
     * append must be followed by a notify call on mAutoAdapter.
     */
    private List<AutoRecordBean> AutoInfoBeanList = new ArrayList<>();
    private AutoAdapter mAutoAdapter;
    /**
     * Login code read from shared preferences; an empty value is treated as not logged in.
     */
    private String r_code = "";
    /**
     * Category id sent with each request and compared with the auto_type the server echoes back.
     * The value -1 matches the chip that setAutoType creates already checked.
     */
    private String auto_type = "-1";
    /**
     * One-based page number sent with each request. It is reset to 1 whenever the filter changes
     * and increased by load-more.
     */
    private int page = 1;
    /**
     * Current search text. It is sent with each request and later compared with the text captured
     * when that request was made.
     */
    private String mSearchName = "";
    /**
     * Copied from the server's hasMorePages flag; load-more only requests another page while it is
     * true.
     */
    private boolean hasMorePages;


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on entry, and pans the window instead of resizing it when
        // the search tab later opens the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.upload_market);
        // Binding must come before the setup methods below, because all of them use the bound
        // views.
        ButterKnife.bind(this);
        mIntent = getIntent();
        mContext = this;
        r_code = SPUtils.getStringData(this,"user_r_code","");

        // With no stored login code the screen closes and opens the login activity instead, so no
        // list is built and no request is sent.
        if (r_code.equals("")){
            ToastUtil.warning("用户未登录");
            finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
        }else {
            // Order matters: setAuto creates mAutoAdapter, which the search watcher added by
            // setEdit and the later tab clicks both use, and its own getList loads the default
            // category.
            setTitle();
            setAutoType();
            setAuto();
            setEdit();
        }


    }

    /**
     * Builds the action tab list. Which tabs appear depends on Constants.id_show_adClose,
     * SaveConfig's simulator-ad setting and SaveConfig.isEmulator, so a tab's position is not
     * fixed. When the flag is false, cjsc sits at index 1 and starts checked. tiltleAdapter keeps
     * a reference to this list and changes the check flags in it.
     */
    private void setTitle() {
        final List<AutoTitleBean> mArray = new ArrayList<>();
        mArray.add(new AutoTitleBean("cjgl",R.drawable.plug_management,"插件管理",false));
        if (!Constants.id_show_adClose){
            mArray.add(new AutoTitleBean("cjsc",R.drawable.plug_market,"插件市场",true));
        }
        mArray.add(new AutoTitleBean("tjcj",R.drawable.add_plug,"添加插件",false));
        mArray.add(new AutoTitleBean("lzcj",R.drawable.recording_plugin,"录制插件",false));
        if (!Constants.id_show_adClose){
            mArray.add(new AutoTitleBean("blgl",R.drawable.variable,"变量管理",false));
        }
        mArray.add(new AutoTitleBean("wjj",R.drawable.paper_file,"文件夹",false));
        mArray.add(new AutoTitleBean("fxdr",R.drawable.imput_plug,"分享导入",false));
        mArray.add(new AutoTitleBean("xtsz",R.drawable.menu_setting,"系统设置",false));
        mArray.add(new AutoTitleBean("ss",R.drawable.search,"搜索",false));

        if (!Constants.id_show_adClose){
            // The support tab needs the simulator-ad setting to be anything other than "false" and
            // the device not to be detected as an emulator.
            if (!SaveConfig.getHomeListSimulatorAdOpen().equals("false")) {
                if (!SaveConfig.isEmulator){
                    mArray.add(new AutoTitleBean("dzzc",R.drawable.zan,"支持一下",false));
                }
            }
            mArray.add(new AutoTitleBean("plzc",R.drawable.tip_dialog,"评价支持",false));
        }

        mLinearLayoutManager =new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // On a screen 1080 pixels wide, the minimum width becomes 302, since 1080 × 0.28 is 302.4
        // and the int cast truncates it.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mMinWidth = (int) (mScreenWidth * 0.28f);


        LinearLayoutManager TypeLayoutManager =new LinearLayoutManager(mContext);
        TypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        //获取布局管理器方式
        mIdRecyclerviewAnZhu.setLayoutManager(TypeLayoutManager);


        adapter = new tiltleAdapter(mContext,mArray);
        mIdRecyclerviewAnZhu.setAdapter(adapter);

    }

    private tiltleAdapter adapter;

    /**
     * Fills the category chips. The first string of each entry is the id sent as auto_type, and
     * the ids are not in list order (8 comes before 7, then 5), so a chip's position is never used
     * as its category.
     */
    private void setAutoType() {
        typeArray.add(new AutoTypeBean("-1","热门",true));
        typeArray.add(new AutoTypeBean("0","最新",false));
        typeArray.add(new AutoTypeBean("1","工具",false));
        typeArray.add(new AutoTypeBean("2","生活",false));
        typeArray.add(new AutoTypeBean("3","工作",false));
        typeArray.add(new AutoTypeBean("4","娱乐",false));
        typeArray.add(new AutoTypeBean("6","游戏",false));
        typeArray.add(new AutoTypeBean("8","语音助手",false));
        typeArray.add(new AutoTypeBean("7","社交",false));
        typeArray.add(new AutoTypeBean("5","其他",false));


        LinearLayoutManager TypeLayoutManager =new LinearLayoutManager(mContext);
        TypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        //获取布局管理器方式
        mIdRecyclerTypeviewAnZhu.setLayoutManager(TypeLayoutManager);
        typeAapter = new TypeAdapter(mContext,typeArray);
        mIdRecyclerTypeviewAnZhu.setAdapter(typeAapter);

    }

    /**
     * Installs the refresh and load-more handlers, creates the two-column grid adapter and loads
     * page 1. Pull-to-refresh empties the list and requests page 1 again. Load-more advances page
     * and appends the results, or only shows a toast when the last reply said there were no more
     * pages.
     */
    public void setAuto() {
        //设置下拉控件的监听
        mIdRefreshlayoutAnZhu.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                hasMorePages = true;
                page = 1;
                AutoInfoBeanList.clear();
                mAutoAdapter.notifyDataSetChanged();

                LogUtil.d(TAG, "showListView: 调用b");
                getList();

                // The spinner closes after a fixed 2000 ms rather than when getList's callback
                // runs, so it can disappear before or after the data arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        mIdRefreshlayoutAnZhu.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {


                if (hasMorePages){
                    // page is advanced before the request is sent. If that request fails,
                    // getList's error handler steps page back, so the next load-more asks for the
                    // same page again.
                    page++;

                    getList();

                }else {
                    ToastUtil.warning("没有更多数据了");
                }

                refreshlayout.finishLoadMore(2000);

            }
        });

        mAutoAdapter = new AutoAdapter();
        // Tells RecyclerView that its own size does not depend on how many items the adapter
        // holds.
        mIdGridview.setHasFixedSize(true);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mIdGridview.setLayoutManager(mGridLayoutManager);
        mIdGridview.setAdapter(mAutoAdapter);

        // Starts the grid from an empty list at page 1 before the first request.
        AutoInfoBeanList.clear();
        page = 1;
        hasMorePages = true;
        mAutoAdapter.notifyDataSetChanged();
        LogUtil.d(TAG, "showListView: 调用a");
        getList();
    }



    /**
     * Posts one page request carrying tab 2, the current auto_type, the search text and the page
     * number, and handles the reply in the callback. Requests are not cancelled when the filter
     * changes, so replies can arrive late or out of order. The checks in onResponse drop replies
     * that belong to an older category or search.
     */
    public void getList(){
        // The page and the search text are captured so that the callbacks know which request they
        // answer, even after later calls have changed the fields.
        final int requestPage = page;
        final String requestSearch = mSearchName;
        OkHttpPubArgumentsUtil okHttpPubArgumentsUtil = new OkHttpPubArgumentsUtil();
        okHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getAutoShareRecord)
                .addParams("tab", "2").addParams("auto_type",auto_type)
                .addParams("search",mSearchName).addParams("page", String.valueOf(page))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a","获取列表数据失败");
                        // Only a failed load-more rolls page back. If page 3 was requested and
                        // page is still 3, page becomes 2, so the next load-more asks for page 3
                        // again. A failure on page 1, or after page has moved on, leaves page
                        // unchanged.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                        ToastUtil.warning("获取列表数据失败");

                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero code shows the server's msg and leaves the list, page and
                            // empty view unchanged.
                            if (jsonObject.getInt("code") == 0) {
                                // Stale replies are skipped. The category echoed by the server
                                // must equal the current auto_type, and the captured search text
                                // must equal the current one. For example, a reply for category 1
                                // that arrives after the user picked category 2 adds nothing.
                                if (auto_type.equals(jsonObject.getString("auto_type")) && requestSearch.equals(mSearchName)){

                                    // When is_encrypt is non-zero, list is a string that
                                    // AesUtil.decrypt turns into JSON array text; when it is zero,
                                    // list is already an array.
                                    int is_encrypt = jsonObject.getInt("is_encrypt");
                                    JSONArray mJson = new JSONArray();
                                    if (is_encrypt == 0) {
                                        mJson = jsonObject.getJSONArray("list");
                                    }else {
                                        //得到加密信息
                                        String mListData = jsonObject.getString("list");
                                        //解密
                                        mListData = AesUtil.decrypt(mListData);
                                        mJson = new JSONArray(mListData);
                                    }

                                    Gson gson = new Gson();
                                    // Each element is turned back into JSON text and mapped to a
                                    // record by Gson. Records are appended, so page N's items
                                    // follow those of page N-1.
                                    for (int i = 0; i < mJson.length(); i++){
                                        AutoRecordBean autoInfoBean = gson.fromJson(String.valueOf(mJson.get(i)),AutoRecordBean.class);
                                        AutoInfoBeanList.add(autoInfoBean);
                                    }

                                    // If hasMorePages is missing, a JSONException is thrown after
                                    // the records have been added, so the grid notify and the
                                    // empty-view update are skipped.
                                    hasMorePages = jsonObject.getBoolean("hasMorePages");

                                    mAutoAdapter.notifyDataSetChanged();
                                }
                                // The empty view is updated for current and stale replies alike,
                                // based on whatever the list holds at that moment.
                                if (AutoInfoBeanList.size() > 0){
                                    mIdEmpty.setVisibility(View.GONE);
                                }else {
                                    mIdEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // Parse failures, including decrypted text that is not a JSON array,
                            // are only printed. No toast is shown and page is not rolled back.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Grid adapter over AutoInfoBeanList with a single view type. Each cell shows one record and
     * either opens its detail screen or opens a help popup.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Because the item is inflated with a null parent, the layout_ attributes on the
            // item's root view in XML are not applied.
            return new AutoViewHolder(View.inflate(mContext, R.layout.upload_market_item,null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            //绑定viewholder
            final AutoViewHolder mHolder = (AutoViewHolder) viewHolder;
            // The position indexes straight into the shared list, so that list must not change
            // without a matching notify call.
            final  AutoRecordBean autoInfoBean = AutoInfoBeanList.get(i);
            LogUtil.d(TAG, "onResponse5: " + autoInfoBean.getAutoId());
            //设置头像
            RequestOptions requestOptions = new RequestOptions();
            // MainType 0 shows the plain icon and any other value shows the folder icon. A new
            // random signature on every bind makes Glide treat each load as a new request, so
            // these images are never served from its cache.
            if (autoInfoBean.getMainType() == 0) {
                Glide.with(mContext)
                        .load(R.drawable.icon)
                        .apply(requestOptions.signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mHolder.autoIcon);
            }else {
                Glide.with(mContext)
                        .load(R.drawable.new_folder)
                        .apply(requestOptions.signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mHolder.autoIcon);
            }
            String mAutoName = autoInfoBean.getAuto_name();
            // Names longer than 11 characters keep their first 8 characters and get "..."
            // appended. A 15-character name therefore shows as 8 characters plus the ellipsis, 11
            // in total. A null name throws here.
            int mLen = 11;
            int mPos = mLen - 3;
            if (mAutoName.length() > mLen){
                mAutoName = mAutoName.substring(0,mPos) + "...";
            }
            mHolder.autoname.setText(mAutoName);

            // Falls back to the accounts value when the username is null or empty.
            if (autoInfoBean.getUsername() != null && !autoInfoBean.getUsername().equals("")){
                mHolder.username.setText(autoInfoBean.getUsername());
            }else {
                mHolder.username.setText(autoInfoBean.getAccounts());
            }
            mHolder.IdCreatetimeAnZhu.setText(TimeUtils.dateToStamp(autoInfoBean.getCreated_time()));
            mHolder.IdActionNumAnZhu.setText(autoInfoBean.getActionNum());
            mHolder.IdShowNumAnZhu.setText(String.valueOf(autoInfoBean.getShow_num()));
            mHolder.IdDownNumAnZhu.setText(String.valueOf(autoInfoBean.getDown_num()));
            LogUtil.d(TAG, "onResponse4: " + autoInfoBean.getActionNum());


            // The whole record is serialised with Gson into the autoInfoJson extra, which is how
            // the detail screen receives it.
            mHolder.TopActionAnzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mContext, UploadMarketDetailActivity.class);
                    LogUtil.d(TAG, "onResponse4: " + autoInfoBean.getAutoId());
                    mIntent.putExtra("autoInfoJson", new Gson().toJson(autoInfoBean));
                    mContext.startActivity(mIntent);
                }
            });

            // Each count and its help icon share one mapping. Action count gives help 1 for
            // MainType 0 and help 2 otherwise; the show count gives 3 and the download count gives
            // 4.
            mHolder.IdActionNumAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoInfoBean.getMainType() == 0) {
                        showHelpDiolg(1);
                    }else {
                        showHelpDiolg(2);
                    }
                }
            });

            mHolder.IdActionNumHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoInfoBean.getMainType() == 0) {
                        showHelpDiolg(1);
                    }else {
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

        @Override
        public int getItemCount() {
            return AutoInfoBeanList == null ? 0 : AutoInfoBeanList.size();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder{
            RoundedImageView autoIcon;
            TextView autoname;

            TextView username;
            TextView IdCreatetimeAnZhu;
            TextView IdActionNumAnZhu;
            TextView IdShowNumAnZhu;
            TextView IdDownNumAnZhu;
            ImageView IdActionNumHelp;
            ImageView IdShowNumHelp;
            ImageView IdDownNumHelp;


            LinearLayout all_bg,TopActionAnzhu;


            public AutoViewHolder(View itemView){
                super(itemView);
                //绑定控件
                autoIcon = itemView.findViewById(R.id.IdAutoIconAnZhu);
                all_bg = itemView.findViewById(R.id.IdAllBgAnZhu);
                TopActionAnzhu = itemView.findViewById(R.id.TopActionAnzhu);
                autoname =  itemView.findViewById(R.id.IdNameAnZhu);
                username = itemView.findViewById(R.id.IdUserNameAnZhu);
                IdCreatetimeAnZhu = itemView.findViewById(R.id.IdCreatetimeAnZhu);
                IdActionNumAnZhu = itemView.findViewById(R.id.IdActionNumAnZhu);
                IdShowNumAnZhu = itemView.findViewById(R.id.IdShowNumAnZhu);
                IdDownNumAnZhu = itemView.findViewById(R.id.IdDownNumAnZhu);
                IdActionNumHelp = itemView.findViewById(R.id.IdActionNumHelp);
                IdShowNumHelp = itemView.findViewById(R.id.IdShowNumHelp);
                IdDownNumHelp = itemView.findViewById(R.id.IdDownNumHelp);

            }
        }
    }

    /**
     * Before any help popup, both the op permission check and the background pop-up check must
     * pass. If either fails, the method opens the permission screen, shows an error toast and
     * returns. Types 1 to 4 map to the ActionNum, AutonNum, ShowNum and DownNum help; any other
     * value does nothing.
     */
    public void showHelpDiolg(final int type){

        if (!(PermissionCheckUtil.checkOp(MyApp.getContext()) && PermissionCheckUtil.checkBackgroundPopUp(mContext,false))){
            Intent intent = new Intent(mContext, PermissionCheckActivity.class);
            mContext.startActivity(intent);
            ToastUtil.err("您有必要的权限没有开启，请开启！");
            return;
        }

        switch (type){
            case 1:
                HelpUtils.show(MyApp.getContext(), HelpUtils.HelpType.ActionNum);
                break;
            case 2:
                HelpUtils.show(MyApp.getContext(), HelpUtils.HelpType.AutonNum);

                break;

            case 3:
                HelpUtils.show(MyApp.getContext(), HelpUtils.HelpType.ShowNum);
                break;

            case 4:
                HelpUtils.show(MyApp.getContext(), HelpUtils.HelpType.DownNum);

                break;

        }
    }

    /**
     * Focus is requested first because the input method only shows for the focused view.
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    public void showInput(EditText et){
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Uses the edit text's window token, so the keyboard is hidden for the whole window whichever
     * view holds focus.
     */
    public void hideInput(EditText et){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Every change that leaves the text non-empty restarts the list at page 1 for the new text, so
     * each keystroke sends one request. When the text becomes empty, only the clear icon is
     * hidden; reloading the unfiltered list is left to the back action in onViewClicked.
     */
    private void setEdit() {
        mIdSearchEditAnZhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The field is updated before getList runs, so both the request parameter and the
                // stale-reply check use the new text.
                mSearchName = charSequence.toString();
                if (TextUtils.isEmpty(mSearchName)){
                    mIdSearchClearAnZhu.setVisibility(View.GONE);

                }else{
                    page = 1;
                    AutoInfoBeanList.clear();
                    mAutoAdapter.notifyDataSetChanged();
                    getList();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private int mScreenWidth;//屏幕总宽度
    private int mMinWidth;
    private static final float MIN_SCALE = 0.95f;//默认最小的缩
    private static final float MAX_SCALE = 1.0f;

    /**
     * Adapter for the action tabs, built over the list from setTitle. Each tab has a checked card
     * and an unchecked card, and a tap dispatches on the tab's string id.
     */
    public class tiltleAdapter extends RecyclerView.Adapter {

        private List<AutoTitleBean> data;
        private Context context;
        private int checked = 0;

        public tiltleAdapter(Context context, List<AutoTitleBean> data) {
            this.context = context;
            this.data = data;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This AutoViewHolder is the nested class declared in this adapter, not the grid
            // holder of the same name.
            return new AutoViewHolder(View.inflate(context, R.layout.title_tab, null));
        }



        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceAsColor")
        private void bingView(RecyclerView.ViewHolder holder, final int position) {
            AutoViewHolder mHolder = (AutoViewHolder) holder;

            // Spreads the tabs across the screen when their total width is less than the screen
            // width. At 3 px per dp each 39dp tab is 117 px, so 9 tabs take 1053 px. On a 1440 px
            // screen the spare 387 px gives 43 px per tab. Half of that (21), plus the 2dp gap (6
            // px), plus 2 makes 29 px of padding on all four sides. When the tabs already fill the
            // screen, no padding is set.
            int realScreenWidth = DpUtil.realScreenWidth();

            int mTabWidth = DpUtil.dip2px(UploadMarketActivity.this.mContext,(float) 39.0);//单个选项卡的宽度 单位DP
            int mPadding = DpUtil.dip2px(UploadMarketActivity.this.mContext,(float) 2.0);//默认给每个选项卡左右两个都放一个小间距 单位DP

            int mTabCount = data.size();//选项卡的数量
            int mWidth = mTabWidth * mTabCount;//所有选项卡的总宽度
            if (realScreenWidth > mWidth) {
                //是否需要补间距
                int mSpaceWidth = (realScreenWidth - mWidth) / mTabCount;
                int mNeedPadding = mSpaceWidth / 2;
                //给每个选项卡两边添加一个padding以此来撑开距离填充不满的说

                int pp = mPadding + mNeedPadding + 2;

                mHolder.itemView.setPadding(pp, pp, pp, pp);
            }



            // The same image and name go into both cards; the check flag decides which card is
            // visible.
            Glide.with(context)
                    .load((data.get(position).gettitleImg()))
                    .into(mHolder.imageView);

            Glide.with(context)
                    .load((data.get(position).gettitleImg()))
                    .into(mHolder.itemImageT);

            mHolder.itemText.setText(data.get(position).gettitleName());

            mHolder.itemTextT.setText(data.get(position).gettitleName());
            if (data.get(position).gettitleCheck()){
                mHolder.itemCardT.setVisibility(View.GONE);
                mHolder.itemCard.setVisibility(View.VISIBLE);

            }else {
                mHolder.itemCardT.setVisibility(View.VISIBLE);
                mHolder.itemCard.setVisibility(View.GONE);
            }

            mHolder.itemText.setText(data.get(position).gettitleName());


            // The listener keeps the position it was bound with, but the switch works on the tab's
            // id string, so each action follows its tab wherever setTitle placed it.
            mHolder.itemView.setOnClickListener(v -> {
                switch (data.get(position).gettitleID()) {

                    case "cjgl"://插件管理
                    // cjgl and wjj report success to ADSDK's listener, when one is registered, and
                    // then close this screen.
                    case "wjj":
                        if (ADSDK.mOnADResultListener != null) {
                            ADSDK.mOnADResultListener.result(true, "");
                        }
                        finish();
                        break;
                    // Returning to the market view resets the search and the category to their
                    // defaults and reloads page 1. setCheckedStatus(1, false) checks index 1,
                    // which is cjsc when Constants.id_show_adClose is false.
                    case "cjsc"://插件市场
                        PingBackUtil.getInstance().writePingBack(mContext,"cjsc","我的插件-插件市场");
                        setCheckedStatus(1, false);
                        auto_type = "-1";
                        mSearchName = "";
                        // Setting the text to empty fires the search watcher, which only hides the
                        // clear icon, so the getList below is the only request.
                        mIdSearchEditAnZhu.setText("");
                        mIdSearchLayoutAnZhu.setVisibility(View.GONE);
                        mIdRecyclerviewAnZhu.setVisibility(View.VISIBLE);
                        hideInput(mIdSearchEditAnZhu);
                        page = 1;
                        hasMorePages = true;
                        AutoInfoBeanList.clear();
                        mAutoAdapter.notifyDataSetChanged();
                        getList();
                        break;

                    case "tjcj"://添加插件

                        PingBackUtil.getInstance().writePingBack(mContext,"tjcj","我的插件-添加插件");
                        mIntent = new Intent(mContext, AddPlugInActivity.class);
                        mIntent.putExtra("autoID","");
                        mIntent.putExtra("type","2");
                        mContext.startActivity(mIntent);
                        break;

                    case "lzcj"://录制插件

                        PingBackUtil.getInstance().writePingBack(mContext,"lzcj","我的插件-录制插件");
                        mIntent = new Intent(mContext, AddPlugInActivity.class);
                        mIntent.putExtra("autoID","");
                        mIntent.putExtra("type","2");
                        // Identical to the tjcj extras except for startTranscribe, which is set to
                        // 1.
                        mIntent.putExtra("startTranscribe","1");
                        mContext.startActivity(mIntent);
                        break;


                    case "blgl"://变量管理

                        PingBackUtil.getInstance().writePingBack(mContext,"blgl","我的插件-变量管理");
                        mIntent = new Intent(mContext, VariableManageActivity.class);
                        mContext.startActivity(mIntent);
                        break;



                    case "fxdr"://分享导入

                        PingBackUtil.getInstance().writePingBack(mContext,"fxdr","我的插件-分享导入");
                        mIntent = new Intent(mContext, ShareAutoImportActivity.class);
                        mContext.startActivity(mIntent);
                        break;


                    case "xtsz"://系统设置

                        PingBackUtil.getInstance().writePingBack(mContext,"xtsz","我的插件-系统设置");
                        mIntent = new Intent(mContext, SettingActivity.class);
                        // Started through the activity directly rather than through mContext; both
                        // refer to this activity.
                        startActivity(mIntent);
                        break;


                    case "ss"://搜索

                        PingBackUtil.getInstance().writePingBack(mContext,"ss","我的插件-搜索");
                        // Passing close as true keeps index 0 checked alongside the search tab.
                        // After that the search bar appears and the keyboard is requested.
                        setCheckedStatus(position, true);
                        mIdSearchLayoutAnZhu.setVisibility(View.VISIBLE);
                        showInput(mIdSearchEditAnZhu);
                        break;

                    case "dzzc"://点赞支持

                        PingBackUtil.getInstance().writePingBack(mContext,"dzzc","我的插件-点赞支持");
                        // The support tab stays checked while a reward video is requested. The
                        // verify, dismiss and out-of-quota callbacks each move the check back to
                        // index 0.
                        setCheckedStatus(position, false);
                        AdvRequestAdminUtil.getInstance(mContext,getActivity()).getVideoData("like",true,0,new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void lookVideoRewardVerify() {
                                setCheckedStatus(0, false);

                            }

                            @Override
                            public void lookVideoPageDismiss() {
                                setCheckedStatus(0, false);
                                ToastUtil.success("感谢助友的支持");
                            }

                            @Override
                            public void lookVideoOutNum() {
                                ToastUtil.warning("点赞就是要狂点。。。");
                                setCheckedStatus(0, false);
                            }

                            @Override
                            public void addAward() {
                            }

                            @Override
                            public void lookVideoShow(int taskId) {
                            }

                            @Override
                            public void onRendered(View NativeExpressView) {
                            }
                        });
                        break;

                    case "plzc"://评论支持

                        // Opens this package's detail page in the app market chosen by
                        // MarketAssessmentUtils.
                        PingBackUtil.getInstance().writePingBack(mContext,"plzc","我的插件-好评支持");
                        //获取评论跳转地址
                        MarketAssessmentUtils.launchAppDetail(MyApp.getContext(),mContext.getPackageName(), MarketAssessmentUtils.getAssessmentMarket(MyApp.getContext()));
                        break;


                    default:
                        ToastUtil.warning("此功能正在开发中");
                        break;
                }






            });

        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }


        public class AutoViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView,itemImageT;
            private TextView itemText,itemTextT;
            private CardView itemCard,itemCardT;




            public AutoViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.IdItemImageAnZhu);//图片
                itemImageT = view.findViewById(R.id.IdItemImageTAnZhu);//图片
                itemText = view.findViewById(R.id.IdItemTextAnZhu);//标题
                itemTextT = view.findViewById(R.id.IdItemTextTAnZhu);//标题
                itemCard = view.findViewById(R.id.IdItemCardAnZhu);//图片外层
                itemCardT = view.findViewById(R.id.IdItemCardTAnZhu);//图片外层

            }
        }


        /**
         * Checks only the given position and unchecks the rest, except that close set to true also
         * keeps index 0 checked. For example, position 8 with close true leaves tabs 0 and 8
         * checked. A position outside the list unchecks every tab, apart from index 0 when close
         * is true. The flags are written into the shared AutoTitleBean list, and then the whole
         * row is rebound.
         */
        public void setCheckedStatus(final int position,boolean close) {
            LogUtil.d(TAG,"setCheckedStatus: " + position + close);
            checked = position;
            for (int i=0;i<data.size();i++){

                if (i == position){
                    data.get(i).settitleCheck(true);
                }else {
                    if (close && i == 0){
                        data.get(i).settitleCheck(true);
                    }else {
                        data.get(i).settitleCheck(false);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the category chips over typeArray. A chip tap checks that chip, sets auto_type
     * from its id and reloads page 1 of that category.
     */
    public class TypeAdapter extends RecyclerView.Adapter {

        private List<AutoTypeBean> data;
        private Context context;
        private int checked = 0;

        public TypeAdapter(Context context, List<AutoTypeBean> data) {
            this.context = context;
            this.data = data;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.auto_type_tab, null));
        }



        @Override
        public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        @SuppressLint("ResourceAsColor")
        private void bingView(RecyclerView.ViewHolder holder, final int position) {
            AutoViewHolder mHolder = (AutoViewHolder) holder;


            // The checked chip gets the blue background and accent text colour; the others get the
            // plain background and grey text.
            if (data.get(position).gettitleCheck()){
                LogUtil.d(TAG, "bingView: " + data.get(position).gettitleName());

                mHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blue);
                mHolder.itemText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }else {

                mHolder.itemText.setBackgroundResource(R.drawable.circle_radiobt_blac);
                mHolder.itemText.setTextColor(context.getResources().getColor(R.color.text_gray));

            }
            mHolder.itemText.setText(data.get(position).gettitleName());


            mHolder.itemText.setOnClickListener(v -> {
                setCheckedStatus(position);

                // The id is kept as text, and the reply's echoed auto_type must equal this value
                // for its records to be shown.
                auto_type = String.valueOf(data.get(position).gettitleID());
                hasMorePages = true;
                page = 1;
                AutoInfoBeanList.clear();
                // The grid is notified before the request, so it shows empty while page 1 loads.
                mAutoAdapter.notifyDataSetChanged();
                getList();

            });

        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }


        public class AutoViewHolder extends RecyclerView.ViewHolder {

            private RadioButton itemText;


            public AutoViewHolder(View view) {
                super(view);
                itemText = view.findViewById(R.id.IdItemTextAnZhu);//标题

            }
        }


        /**
         * As constructed in setAutoType, data is typeArray itself, so each flag below is written
         * twice with the same value.
         */
        public void setCheckedStatus(final int position) {
            LogUtil.d(TAG,"onCreate1: " + position);
            LogUtil.d(TAG,"onCreate2: " + data.size());
            checked = position;
            for (int i=0;i<data.size();i++){

                if (i == position){
                    data.get(i).settitleCheck(true);

                    typeArray.get(i).settitleCheck(true);
                }else {
                    data.get(i).settitleCheck(false);
                    typeArray.get(i).settitleCheck(false);

                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Handles the four search-bar views, which the ViewBinder wires through debounced listeners.
     * Tapping the bar, the edit field or the back icon leaves search mode: the text is cleared,
     * the bar is hidden, the title row is shown, the tab at index 1 is checked again and page 1 is
     * reloaded without a search. The clear icon only empties the text, and the watcher responds to
     * that by hiding the icon without a reload.
     */
    @OnClick({R.id.IdSearchLayoutAnZhu, R.id.IdSearchEditAnZhu, R.id.IdSearchBackAnZhu, R.id.IdSearchClearAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSearchLayoutAnZhu:
            case R.id.IdSearchEditAnZhu:
            case R.id.IdSearchBackAnZhu: //退出搜索框
                mSearchName = "";
                // Emptying the text fires the watcher, which only hides the clear icon, so the
                // getList below is the only reload.
                mIdSearchEditAnZhu.setText("");
                mIdSearchLayoutAnZhu.setVisibility(View.GONE);
                mIdRecyclerviewAnZhu.setVisibility(View.VISIBLE);
                adapter.setCheckedStatus(1, false);
                hideInput(mIdSearchEditAnZhu);
                page = 1;
                hasMorePages = true;
                AutoInfoBeanList.clear();
                mAutoAdapter.notifyDataSetChanged();
                getList();
                break;
            case R.id.IdSearchClearAnZhu: //搜索框内清空
                mSearchName = "";
                mIdSearchEditAnZhu.setText("");
                break;


            // Any other view id shows a dialog that cannot be cancelled; its OK button only
            // dismisses it.
            default:
                AlertDialog alertDialog1 = new AlertDialog.Builder(mContext)
                        .create();
                alertDialog1.setMessage("此功能正在开发中");
                alertDialog1.setCancelable(false);
                alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog1.show();
                break;
        }
    }
}
