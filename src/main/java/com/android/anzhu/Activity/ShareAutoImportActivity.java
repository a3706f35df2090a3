/*
 * Imports saved automation records, called plugins here, from three sources chosen by the tab
 * value. Tab 0 resolves a share code or QR code through the server, tab 1 pages through the user's
 * cloud backups, and tab 2 reads backup folders on external storage that are indexed by a JSON
 * file. initView swaps the visible panels and rebuilds the adapter for the current tab; network
 * callbacks and storage scans fill the list fields that AutoAdapter reads while binding.
 * Selections are kept in shared fields (downUrlList, downAutos, sdCardBackupCheckedList), and the
 * confirm buttons in onViewClicked hand them to AutoOssUtil or to the local import methods. When
 * an ID already exists in the local database, a dialog sets is_auto_copy, which chooses between
 * copying under a new ID and overwriting.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanDao;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.ImgSDK.GetImgPath;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.AesUtil;
import com.android.anzhu.Util.AutoOssUtil;
import com.android.anzhu.Util.DownloadManagerUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class ShareAutoImportActivity extends BaseActivity {
    public final String TAG = getClass().getSimpleName();
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBarAnZhu;
    @Bind(R.id.IdRbInviteAnZhu)
    TabTitleBar IdRbInviteAnZhu;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchClearAnZhu)
    ImageView mIdSearchClear;
    @Bind(R.id.IdSearchAnzhu)
    ImageView mIdSearchAnzhu;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBack;
    @Bind(R.id.IdSearchOkAnZhu)
    ImageView mIdSearchOkAnZhu;
    @Bind(R.id.IdTabOneAnzhu)
    ScrollView mIdTabOneAnzhu;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    @Bind(R.id.IdLimitBackupsAll)
    LinearLayout mIdLimitBackupsAll;
    @Bind(R.id.IdLimitCopyAll)
    LinearLayout mIdLimitCopyAll;
    @Bind(R.id.IdLimitUpdateAll)
    LinearLayout mIdLimitUpdateAll;
    @Bind(R.id.IdLimitShareAll)
    LinearLayout mIdLimitShareAll;
    @Bind(R.id.IdDaoRuAnzhu)
    LinearLayout mIdDaoRuAnzhu;
    @Bind(R.id.IdDetailRuAnzhu)
    LinearLayout mIdDetailRuAnzhu;
    @Bind(R.id.IdKlvar)
    EditText mIdKlvar;
    @Bind(R.id.IdTabTwoAnzhu)
    LinearLayout mIdTabTwoAnzhu;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdTabThreeAnzhu)
    LinearLayout mIdTabThreeAnzhu;
    @Bind(R.id.IdGridviewThreeAnZhu)
    SwipeMenuRecyclerView mIdGridviewThree;
    @Bind(R.id.IdRefreshLayout)
    RefreshLayout refreshLayout;

    @Bind(R.id.AnzhuVersion)
    TextView mAnzhuVersion;
    @Bind(R.id.Auto_Version)
    TextView mAutoVersion;
    @Bind(R.id.AutoShowName)
    TextView mAutoShowName;
    @Bind(R.id.AutoActionNum)
    TextView mAutoActionNum;
    @Bind(R.id.ShareTime)
    TextView mShareTime;
    @Bind(R.id.AppName)
    TextView mAppName;
    @Bind(R.id.AppNameAll)
    LinearLayout mAppNameAll;
    @Bind(R.id.AppDesc)
    TextView mAppDesc;
    @Bind(R.id.AppDescAll)
    LinearLayout mAppDescAll;
    @Bind(R.id.AutoVersionAll)
    LinearLayout mAutoVersionAll;

    @Bind(R.id.LimitNum)
    TextView mLimitNum;
    @Bind(R.id.LimitTime)
    TextView mLimitTime;
    @Bind(R.id.LimitDrownNum)
    TextView mLimitDrownNum;
    @Bind(R.id.isLimitBackups)
    TextView misLimitBackups;
    @Bind(R.id.isLimitShare)
    TextView misLimitShare;
    @Bind(R.id.isLimitUpdate)
    TextView misLimitUpdate;
    @Bind(R.id.IdAdvConfigAll)
    LinearLayout mIdAdvConfigAll;
    @Bind(R.id.isAdvConfig)
    TextView misAdvConfig;
    @Bind(R.id.isLimitSiteAll)
    LinearLayout misLimitSiteAll;
    @Bind(R.id.isLimitSiteUser)
    TextView misLimitSiteUser;

    @Bind(R.id.AutoExculpate)
    TextView mAutoExculpate;
    @Bind(R.id.AutoDpi)
    TextView mAutoDpi;
    @Bind(R.id.AutoSize)
    TextView mAutoSize;

    @Bind(R.id.AutoRemAll)
    LinearLayout mAutoRemAll;
    @Bind(R.id.AutoRem)
    TextView mAutoRem;

    @Bind(R.id.AutoActionNumText)
    TextView AutoActionNumText;

    @Bind(R.id.IdRunShotAll)
    LinearLayout mIdRunShotAll;
    @Bind(R.id.IdRunShotList)
    RecyclerView mIdRunShotList;
    @Bind(R.id.IdAutoMask)
    LinearLayout mIdAutoMask;
    @Bind(R.id.IdBigPic)
    ImageView mIdBigPic;

    @Bind(R.id.itemCheckTAll)
    CheckBox IditemCheckTAll;
    @Bind(R.id.itemCheckThreeTAll)
    CheckBox IditemCheckThreeTAll;

    @Bind(R.id.IdLimitNumHelp)
    ImageView mIdLimitNumHelp;

    @Bind(R.id.IdLimitCopy)
    TextView mIdLimitCopy;

    @Bind(R.id.fl_camera_container)
    FrameLayout fl_camera_container;
    private Context mContext;
    private Intent mIntent;
    /**
     * Login marker read from preferences in onCreate; an empty value sends the user to the login
     * screen before any UI is set up.
     */
    private String r_code;
    private String user_uuid;
    private Activity mActivity;

    /**
     * Share configuration filled in by getAutoInfo. While it is non-null, tab 0 shows the detail
     * panel instead of the code-entry panel, and IdDownNoAnzhu sets it back to null.
     */
    private ShareUpConfigBean shareUpConfigBean;
    /**
     * One-shot guard for the tab 1 select-all box. Code that ticks or unticks that box itself sets
     * this to false first, so the box's listener swallows exactly one callback instead of
     * reselecting or clearing every record.
     */
    boolean checkitem = true;
    /**
     * True when the resolved share has a non-zero mainType. It only changes the label in front of
     * the action count in initView.
     */
    private boolean isFolar = false;
    /**
     * Share creation time, formatted by getAutoInfo from the server's created_at and shown on the
     * tab 0 detail panel.
     */
    private String AutoShareTime = "";
    private DownloadManagerUtil androidDownloadManager;

    /**
     * 1-based page number for getList. Load-more increments it, and a failed request steps it back
     * so the same page is asked for again.
     */
    private int page = 1;
    private String mSearchName = "";
    /**
     * Copied from the server's hasMorePages flag. Once it is false, load-more only shows a toast.
     */
    private boolean hasMorePages = true;

    /**
     * Adapter for the tab 1 cloud list. initView replaces it on every switch to tab 1, which
     * resets its checkNum and downAutos.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Adapter for the tab 2 storage list, also replaced on every switch to tab 2.
     */
    private AutoAdapter mSdAutoAdapter;
    /**
     * Current panel: 0 for share code details, 1 for cloud backups, 2 for storage backups.
     * Adapters and createSpItem branch on it when they run, so it must be set before initView.
     */
    private int tab = 0;
    /**
     * Error state of the last previewed share: 0 for none, 1 for a message only, 2 for a message
     * with an option to copy share_uuid. IdDownYesAnzhu stops on 1 or 2.
     */
    private int download_error = 0;
    private String download_error_msg = "";
    private String share_uuid = "";
    private String share_url = "";

    private String AutoMd5Key = "";
    /**
     * Server-issued record ID. It starts as "0", is replaced by each preview response, and is sent
     * back with the next getAutoInfo request.
     */
    private String down_record_id = "0";

    /**
     * Copy-or-overwrite choice from the duplicate dialog. When true, records whose ID already
     * exists are added as copies with new IDs; the storage import paths reset it to false when
     * they finish.
     */
    boolean is_auto_copy = false;

    /**
     * Tab 1 rows in display order: the local cache entry, records with isShow 1, and the hidden
     * placeholder rows.
     */
    private List<AutoRecordBean> bfInfoBeanList = new ArrayList<>();
    /**
     * Every tab 1 record received so far, including hidden dependents from data_list. It is used
     * to resolve Tdown IDs and to prune stale selections.
     */
    private List<AutoRecordBean> bfInfoBeanAllList = new ArrayList<>();

    /**
     * Tab 2 records collected by getSdList, sorted newest first by backup time.
     */
    List<AutoRecordBean> SdbfInfoBeanList = new ArrayList<AutoRecordBean>();
    /**
     * Every record parsed from storage by getSdList. downYunFile searches it for dependents.
     */
    private List<AutoRecordBean> SdbfInfoBeanAllList = new ArrayList<AutoRecordBean>();

    /**
     * Tab 1 records chosen for download, plus any dependents that CheckOk pulls in.
     * IdSureDownTwoAnzhu passes it to AutoOssUtil, and getAutoInfo reuses it for a single share
     * download.
     */
    private List<AutoRecordBean> downUrlList = new ArrayList<AutoRecordBean>();
    /**
     * Tab 2 counterpart of downUrlList. getSdList prunes it and downYunFile imports from it.
     */
    List<AutoRecordBean> SddownUrlList = new ArrayList<AutoRecordBean>();
    private ExecutorService fixedThreadPool;
    /**
     * True while a reward video is showing; used to warn when the video closes before the reward
     * is granted.
     */
    private boolean isAdv = false;
    /**
     * Server ID of the previewed share. After the video, it is sent as the id parameter to fetch
     * download links.
     */
    private int share_id = 0;
    /**
     * autoId of the previewed share, checked against the local database to decide whether to ask
     * copy-or-overwrite.
     */
    private String autoId = "";
    /**
     * Backup index loaded by FileUtils. Each key is a folder name under Constants.sdCardBackupDir,
     * and each value holds auto_name, auto_id, last_modify_time and backup_time.
     */
    private JSONObject sdCardBackupList = new JSONObject();
    /**
     * Folder names shown on tab 2, filtered by mSearchName, with the local cache entry at index 0
     * when it matches the search.
     */
    private List<String> sdCardBackupNameList = new ArrayList<>();
    /**
     * Ticked tab 2 entries, mapped from folder name to auto_id. The local cache entry maps to its
     * own name.
     */
    private Map<String, String> sdCardBackupCheckedList = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window instead of resizing it when the keyboard opens, and the
        // keyboard stays hidden until the search box asks for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.share_auto_import);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this.getActivity();

        r_code = SPUtils.getStringData(ShareAutoImportActivity.this, "user_r_code", "");
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            // Finishes before starting the login screen so this screen is not left behind it. The
            // return keeps initUI from running without a user, since user_uuid names storage paths
            // and the cloud cache file.
            ShareAutoImportActivity.this.finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            ShareAutoImportActivity.this.startActivity(mIntent);
            return;
        }
        user_uuid = SPUtils.getStringData(ShareAutoImportActivity.this, "user_uuid", "");

        // Connects each listed help icon to its help popup.
        HelpUtils.helpImageView(getActivity(), new int[]{
                R.id.IdLimitBackupsHelp,
                R.id.IdLimitCopyHelp,
                R.id.IdLimitNumHelp,
                R.id.IdLimitTimeHelp,
                R.id.IdLimitUpdateHelp,
                R.id.IdLimitShareHelp,
                R.id.IdAdvConfigHelp,
                R.id.IdLimitSiteUserHelp,
                R.id.IdDrownNumHelp
        });

        initUI();
    }

    public void initUI() {
        //获取传入值
        tab = getIntent().getIntExtra("tab", 0);
        LogUtil.d("shareAutoImportActivity_initUI", tab + "");
        IdRbInviteAnZhu.setTab(tab);
        //初始化标题
        mIdTitleBarAnZhu.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });

        //切换选项卡
        IdRbInviteAnZhu.setOnTabItemclick(new TabTitleBar.OnTabItemclick() {
            @Override
            public void OnClick(String str) {
                // The tab bar reports its index as a string. Tab 2 first asks for storage read and
                // write permission because it lists backup folders on external storage; the other
                // tabs are rebuilt at once. On denial, tab already holds 2 while the panels stay
                // as they were.
                tab = Integer.parseInt(str);
                if (tab == 2) {
                    Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            initView();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.warning("请开启设备读取权限");
                        }
                    });
                } else {
                    initView();
                }
            }
        });

        //EditText增加监听
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live filtering runs only on tab 2 with its adapter built and the search bar
                // open. Tab 1 searches on the server only when the OK button is pressed.
                if (tab == 2 && mSdAutoAdapter != null && mIdSearchLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(s)) {
                        mIdSearchClear.setVisibility(View.GONE);
                    } else {
                        mIdSearchClear.setVisibility(View.VISIBLE);
                    }
                    // Rebuilds sdCardBackupNameList from the cached index with the new text as a
                    // substring filter, then redraws. The storage folders are not rescanned here,
                    // only checked for missing files.
                    mSearchName = s.toString();
                    SdbfInfoBeanList.clear();
                    getSDCardBackupList();
                    LogUtil.d(TAG, "搜索结果数量：" + sdCardBackupNameList.size());
                    mSdAutoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //列表刷新操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1. It clears both cloud lists and puts
                // the local cache entry back at the top before the fetch. finishRefresh(2000) ends
                // the animation after 2000 ms whether or not the response has arrived.
                hasMorePages = true;
                page = 1;
                bfInfoBeanList.clear();
                bfInfoBeanAllList.clear();
                createSpItem();
                getList();
                refreshLayout.finishRefresh(2000);
            }
        });

        //列表加载操作
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only while the last response said more exist. getList
                // rolls page back if the request fails.
                if (hasMorePages) {
                    page += 1;
                    getList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshLayout.finishLoadMore(2000);
            }
        });


        IditemCheckTAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Swallows the callback caused by CheckOk or onBindViewHolder ticking this box to
                // match the rows, then re-arms the guard.
                if (!checkitem) {
                    checkitem = true;
                    return;
                }
                if (bfInfoBeanList != null && bfInfoBeanList.size() > 0) {
                    // Clears the selection and counter first, then re-adds every row through
                    // CheckOk when ticking. CheckOk updates checkNum, downUrlList, downAutos and
                    // the Tdown dependents together. Unticking only clears the check flags.
                    downUrlList.clear();
                    mAutoAdapter.downAutos.clear();
                    mAutoAdapter.checkNum = 0;
                    for (AutoRecordBean AutoRecord : bfInfoBeanList) {
                        AutoRecord.setCheck(isChecked);
                        if (isChecked) {
                            mAutoAdapter.CheckOk(AutoRecord, isChecked);
                        }
                    }
                    mAutoAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.warning("你还未添加插件，请先添加插件后再来备份");
                }
            }
        });


        IditemCheckThreeTAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                // Sets a flag that onBindViewHolder reads for every row. Ticking does not fill
                // sdCardBackupCheckedList; the import and delete buttons rebuild it from
                // sdCardBackupNameList while the flag is set. Unticking empties the map so no
                // leftover selection remains.
                mSdAutoAdapter.setAllSelect(isChecked);
                mSdAutoAdapter.notifyDataSetChanged();
                if (!isChecked) {
                    sdCardBackupCheckedList.clear();
                }
            }
        });
        // Builds the panel for the starting tab.
        initView();
    }

    public void getList() {
        Log.d(TAG, "onViewClicked: 2");
        // Posts the search text and page number with a fixed tab value of "3". Results are
        // appended to the lists, so callers that want a fresh list clear them first.
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.getAutoShareRecord)
                .addParams("tab", "3")
                .addParams("search", mSearchName)
                .addParams("page", String.valueOf(page))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取列表数据失败");
                        // Steps back so the next load-more asks for the page that failed. Page 1
                        // is left as it is.
                        if (page > 1) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        /* 如果访问成功 */
                        LogUtil.d("s", response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);

                            if (json.getInt("code") == 0) {
                                Log.d(TAG, "onResponse_start: " + downUrlList);
                                // When is_encrypt is non-zero, list and data_list arrive as AES
                                // strings that decrypt to JSON arrays. When it is 0, they are
                                // plain arrays.
                                int is_encrypt = json.getInt("is_encrypt");
                                JSONArray listArray = new JSONArray();
                                JSONArray dataListArray = new JSONArray();
                                if (is_encrypt == 0) {
                                    listArray = json.getJSONArray("list");
                                    dataListArray = json.getJSONArray("data_list");
                                } else {
                                    listArray = new JSONArray(AesUtil.decrypt(json.getString("list")));
                                    dataListArray = new JSONArray(AesUtil.decrypt(json.getString("data_list")));
                                }
                                Gson gson = new Gson();

                                // data_list entries go only into bfInfoBeanAllList. They are never
                                // shown, but CheckOk can find them as Tdown dependents.
                                for (int i = 0; i < dataListArray.length(); i++) {
                                    AutoRecordBean AutoRecord = gson.fromJson(String.valueOf(dataListArray.get(i)), AutoRecordBean.class);
                                    bfInfoBeanAllList.add(AutoRecord);
                                }
                                for (int i = 0; i < listArray.length(); i++) {
                                    AutoRecordBean AutoRecord = gson.fromJson(String.valueOf(listArray.get(i)), AutoRecordBean.class);
                                    bfInfoBeanAllList.add(AutoRecord);
                                    // Only records with isShow 1 become visible rows; the rest
                                    // stay lookup-only in the all list.
                                    if (AutoRecord.getIsShow() == 1) {
                                        bfInfoBeanList.add(AutoRecord);
                                    }
                                }

                                // 只保留仍在列表中的已勾选项
                                List<String> allAutoIds = new ArrayList<String>();
                                // The all list grows across pages and also holds the local cache
                                // entry, so a selection survives as long as its autoId was seen on
                                // any loaded page. For example, a record ticked on page 1 stays
                                // selected after page 2 loads.
                                if (bfInfoBeanAllList != null && !bfInfoBeanAllList.isEmpty()) {
                                    for (AutoRecordBean AutoRecord : bfInfoBeanAllList) {
                                        allAutoIds.add(AutoRecord.getAutoId());
                                    }
                                }
                                List<AutoRecordBean> newdownUrl = new ArrayList<AutoRecordBean>();
                                if (downUrlList != null && !downUrlList.isEmpty()) {
                                    for (AutoRecordBean AutoRecord : downUrlList) {
                                        if (allAutoIds.contains(AutoRecord.getAutoId())) {
                                            newdownUrl.add(AutoRecord);
                                        }
                                    }
                                    downUrlList = newdownUrl;
                                }


                                // Stored before the placeholder check below, which reads the same
                                // field from the response.
                                hasMorePages = json.getBoolean("hasMorePages");
                                if (downUrlList != null && !downUrlList.isEmpty()) {
                                    // downAutos is rebuilt from the pruned selection so that rows
                                    // redrawn by notifyDataSetChanged keep their ticks. When
                                    // downUrlList is empty the old downAutos stays.
                                    mAutoAdapter.downAutos = new ArrayList<>();
                                    for (AutoRecordBean AutoRecord : downUrlList) {
                                        mAutoAdapter.downAutos.add(AutoRecord.getAutoId());
                                    }
                                }
                                if (!json.getBoolean("hasMorePages")) {
                                    // On the last page, two placeholder rows with share_id -1 are
                                    // appended. onBindViewHolder hides any row with share_id -1,
                                    // so they take list positions without showing anything. The
                                    // same object is added twice.
                                    AutoRecordBean AutoRecord = new AutoRecordBean();
                                    AutoRecord.setShare_id(-1);
                                    bfInfoBeanList.add(AutoRecord);
                                    bfInfoBeanList.add(AutoRecord);
                                }

                                Log.d(TAG, "onResponse_end: " + downUrlList);
                                mAutoAdapter.notifyDataSetChanged();
                            } else {
                                // A non-zero code shows the server's msg text in a toast.
                                ToastUtil.success(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void initView() {
        // Each switch resets search and list state so that a filter or rows from the previous tab
        // do not carry over. Tab 1 refills through getList and tab 2 through getSDCardBackupList.
        hideInput(mIdSearchEdit);
        LogUtil.d("shareAutoImportActivity_initview", tab + "");
        bfInfoBeanList.clear();
        SdbfInfoBeanList.clear();
        mSearchName = "";
        mIdSearchEdit.setText("");
        mIdSearchLayout.setVisibility(View.GONE);
        mIdTitleBarAnZhu.setVisibility(View.VISIBLE);
        hideInput(mIdSearchEdit);
        // Tab 0 has no search, so the search icon is made INVISIBLE and the other two panels are
        // hidden.
        if (tab == 0) {
            mIdEmpty.setVisibility(View.GONE);
            mIdSearchLayout.setVisibility(View.GONE);
            mIdSearchAnzhu.setVisibility(View.INVISIBLE);
            mIdTitleBarAnZhu.setVisibility(View.VISIBLE);
            mIdTabOneAnzhu.setVisibility(View.VISIBLE);
            mIdTabTwoAnzhu.setVisibility(View.GONE);
            mIdTabThreeAnzhu.setVisibility(View.GONE);
            // With a resolved share, the code-entry panel gives way to the detail panel, filled
            // from shareUpConfigBean.
            if (shareUpConfigBean != null) {
                mIdDaoRuAnzhu.setVisibility(View.GONE);
                mIdDetailRuAnzhu.setVisibility(View.VISIBLE);
                mAutoShowName.setText(shareUpConfigBean.getAutoName());

                mAutoExculpate.setText(shareUpConfigBean.getExculpate());
                mAutoDpi.setText(shareUpConfigBean.getDensity());
                mAutoSize.setText(shareUpConfigBean.getFileSize());
                // For folder shares, only the label changes; the value still comes from
                // getActionNum.
                if (isFolar) {
                    AutoActionNumText.setText("插件数量:");
                }
                mAutoActionNum.setText(shareUpConfigBean.getActionNum() + "个");


                mAnzhuVersion.setText(shareUpConfigBean.getAppVersion());
                // Each optional text field hides its whole row when null or empty instead of
                // showing a blank line.
                if (shareUpConfigBean.getAutoVersion() != null && !shareUpConfigBean.getAutoVersion().equals("")) {
                    mAutoVersion.setText(shareUpConfigBean.getAutoVersion());
                } else {
                    mAutoVersionAll.setVisibility(View.GONE);
                }

                if (shareUpConfigBean.getAppName() != null && !shareUpConfigBean.getAppName().equals("")) {
                    mAppName.setText(shareUpConfigBean.getAppName());
                } else {
                    mAppNameAll.setVisibility(View.GONE);
                }


                if (shareUpConfigBean.getAppDesc() != null && !shareUpConfigBean.getAppDesc().equals("")) {
                    mAppDesc.setText(shareUpConfigBean.getAppDesc());
                } else {
                    mAppDescAll.setVisibility(View.GONE);
                }

                //shareList额外内容
                mShareTime.setText(AutoShareTime);
                // A negative limit means no limit. For example, -1 shows "无限制" and 3 shows "3次".
                if (shareUpConfigBean.getLimitNum() < 0) {
                    mLimitNum.setText("无限制");
                } else {
                    mLimitNum.setText(shareUpConfigBean.getLimitNum() + "次");
                }

                if (shareUpConfigBean.getLimitTime() < 0) {
                    mLimitTime.setText("无限制");
                } else {
                    mLimitTime.setText(shareUpConfigBean.getLimitTime() + "天");
                }

                // Each restriction flag is a string, and only "true" counts as on. Null or any
                // other value shows "关闭" and hides the row that explains the restriction.
                if (shareUpConfigBean.getIsLimitBackup() != null && shareUpConfigBean.getIsLimitBackup().equals("true")) {
                    misLimitBackups.setText("开启");
                } else {
                    misLimitBackups.setText("关闭");
                    mIdLimitBackupsAll.setVisibility(View.GONE);
                }

                if (shareUpConfigBean.getIsLimitCopy() != null && shareUpConfigBean.getIsLimitCopy().equals("true")) {
                    mIdLimitCopy.setText("开启");
                } else {
                    mIdLimitCopy.setText("关闭");
                    mIdLimitCopyAll.setVisibility(View.GONE);
                }

                if (shareUpConfigBean.getIsLimitUpdate() != null && shareUpConfigBean.getIsLimitUpdate().equals("true")) {
                    misLimitUpdate.setText("开启");
                } else {
                    misLimitUpdate.setText("关闭");
                    mIdLimitUpdateAll.setVisibility(View.GONE);
                }

                if (shareUpConfigBean.getIsLimitShare() != null && shareUpConfigBean.getIsLimitShare().equals("true")) {
                    misLimitShare.setText("开启");
                } else {
                    misLimitShare.setText("关闭");
                    mIdLimitShareAll.setVisibility(View.GONE);
                }

                if (shareUpConfigBean.getIsAdvConfig() != null && shareUpConfigBean.getIsAdvConfig().equals("true")) {
                    misAdvConfig.setText("开启");
                } else {
                    misAdvConfig.setText("关闭");
                    mIdAdvConfigAll.setVisibility(View.GONE);
                }

                if (shareUpConfigBean.getIsLimitSiteUser() != null && shareUpConfigBean.getIsLimitSiteUser().equals("true")) {
                    misLimitSiteUser.setText("开启");
                } else {
                    misLimitSiteUser.setText("关闭");
                    misLimitSiteAll.setVisibility(View.GONE);
                }

                mLimitDrownNum.setText(shareUpConfigBean.getDown_num() + "次");
                if (shareUpConfigBean.getAutoRemark() != null && !shareUpConfigBean.getAutoRemark().equals("")) {
                    mAutoRem.setText(shareUpConfigBean.getAutoRemark());
                } else {
                    mAutoRemAll.setVisibility(View.GONE);
                }

                // The screenshot strip is filled only when the share has at least one screenshot;
                // otherwise its whole section is hidden.
                if (shareUpConfigBean.getRunShotList() != null && shareUpConfigBean.getRunShotList().size() > 0) {
                    mIdRunShotList.setVisibility(View.VISIBLE);
                    initShotList();
                } else {
                    mIdRunShotAll.setVisibility(View.GONE);
                }
            } else {
                mIdDaoRuAnzhu.setVisibility(View.VISIBLE);
                mIdDetailRuAnzhu.setVisibility(View.GONE);
            }
        } else if (tab == 1) {// 备份导入
            // Tab 1 shows the search icon and the OK button because searches here go to the
            // server.
            mIdSearchClear.setVisibility(View.GONE);
            mIdSearchOkAnZhu.setVisibility(View.VISIBLE);
            mIdSearchAnzhu.setVisibility(View.VISIBLE);
            mIdTabOneAnzhu.setVisibility(View.GONE);
            mIdTabThreeAnzhu.setVisibility(View.GONE);
            mIdTabTwoAnzhu.setVisibility(View.VISIBLE);
            // A new adapter starts with checkNum 0 and an empty downAutos. downUrlList is not
            // cleared here, so getList's pruning and downAutos rebuild decide which ticks come
            // back.
            mAutoAdapter = new AutoAdapter();
            mIdGridview.setHasFixedSize(true);
            GridLayoutManager mlay = new GridLayoutManager(mContext, 2);
            mIdGridview.setLayoutManager(mlay);
            mIdGridview.setAdapter(mAutoAdapter);
            page = 1;
            hasMorePages = true;
            // Adds the local cache entry before the fetch so that it is always row 0 of the cloud
            // list.
            createSpItem();
            mAutoAdapter.notifyDataSetChanged();
            LogUtil.d(TAG, "showListView: 调用a");
            getList();
        } else if (tab == 2) {
            // Tab 2 hides the OK button because the text watcher filters the list as the user
            // types.
            mIdSearchClear.setVisibility(View.VISIBLE);
            mIdSearchOkAnZhu.setVisibility(View.GONE);
            LogUtil.d(TAG, "showListView: 调用b");
            mIdSearchAnzhu.setVisibility(View.VISIBLE);
            mIdTabOneAnzhu.setVisibility(View.GONE);
            mIdTabTwoAnzhu.setVisibility(View.GONE);
            mIdTabThreeAnzhu.setVisibility(View.VISIBLE);
            mSdAutoAdapter = new AutoAdapter();
            mIdGridviewThree.setHasFixedSize(true);
            GridLayoutManager mlay = new GridLayoutManager(mContext, 2);
            mIdGridviewThree.setLayoutManager(mlay);
            mIdGridviewThree.setAdapter(mSdAutoAdapter);
            // Reloads the backup index for the current user each time the tab opens, then builds
            // the name list from it.
            sdCardBackupList = FileUtils.loadSdCardBackupList(user_uuid);
            getSDCardBackupList();
        }
    }

    /**
     * 获取sd卡备份的插件列表
     */
    private void getSDCardBackupList() {
        // Works in two passes. First, it drops index entries whose .anzhu file no longer exists
        // and saves the index if any were dropped. Then it rebuilds sdCardBackupNameList from the
        // remaining keys using the search text.
        boolean isUpdated = false;
        JSONArray backupNameList = sdCardBackupList.names();
        if (backupNameList != null) {
            for (int i = 0; i < backupNameList.length(); i++) {
                // Each backup lives at <sdCardBackupDir>/<name>/<name>.anzhu, where the folder and
                // the file share the index key.
                File file = new File(Constants.sdCardBackupDir + "/" + backupNameList.optString(i) + "/" + backupNameList.optString(i) + ".anzhu");
                if (!file.exists()) {
                    // 不存在更新本地备份列表
                    sdCardBackupList.remove(backupNameList.optString(i));
                    isUpdated = true;
                }

            }
        }

        // Writes the index back only when an entry was removed, so a plain filter pass does no
        // disk writes.
        if (isUpdated) {
            FileUtils.saveSdCardBackupList(sdCardBackupList);
        }


        JSONArray backupNameListNew = sdCardBackupList.names();
        sdCardBackupNameList.clear();
        if (backupNameListNew != null) {
            for (int i = 0; i < backupNameListNew.length(); i++) {
                // An empty or null search keeps every entry, and any other text must be a
                // substring of the folder name. Inserting at index 0 reverses the key order: keys
                // a, b give [b, a].
                if (mSearchName == null || mSearchName.equals("") || backupNameListNew.optString(i).contains(mSearchName)) {
                    sdCardBackupNameList.add(0, backupNameListNew.optString(i));
                }
            }
        }

        // The local cache row matches when the search text is a substring of its label. It is
        // inserted last at index 0, so it is always first, and onBindViewHolder relies on that
        // when it reads index 0 for this row.
        if (mSearchName == null || mSearchName.equals("") || "本地缓存".contains(mSearchName)) {
            sdCardBackupNameList.add(0, "本地缓存");
        }
    }

    /**
     * Scans every folder under the backup directory and builds one record per folder from its
     * .anzhu and .variable files. It then prunes SddownUrlList to the IDs found, rebuilds the
     * adapter's downAutos, and sorts and redraws.
     */
    public void getSdList() {
        File f = new File(Constants.sdCardBackupDir);
        File[] dirs = f.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                // Runs chmod on each entry before reading it; the command's result is not awaited.
                setPermission(dir.getAbsolutePath());
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        AutoRecordBean AutoRecord = new AutoRecordBean();
                        AutoBean autoBean1 = new AutoBean();
                        for (File file : files) {
                            if (file.isDirectory()) {
                                continue;
                            }
                            // Every plain file in the folder is read and decrypted, whatever its
                            // extension. Only .anzhu and .variable contents are used.
                            String json_content = AesUtil.decrypt(FileUtils.readFileToString(file));
                            // The .anzhu file supplies the record's AutoBean, size, visibility, ID
                            // and folder name. The .variable file's decrypted JSON is kept as text
                            // for downYunFile.
                            if (file.getName().endsWith(".anzhu")) {
                                autoBean1 = new Gson().fromJson(json_content, AutoBean.class);
                                if (autoBean1 != null) {
                                    AutoRecord.setCheck(false);
                                    AutoRecord.setAutoBean(autoBean1);
                                    AutoRecord.setFilesize(FileUtils.getFileSize(file));
                                    AutoRecord.setIsShow(autoBean1.getIsShow());
                                    AutoRecord.setAutoId(autoBean1.getAutoID());
                                    AutoRecord.setFileName(dir.getName());
                                }
                            } else if (file.getName().endsWith(".variable")) {
                                AutoRecord.setVariable(json_content);
                            }
                        }
                        // Skips folders where no .anzhu file parsed into a bean. Such folders are
                        // neither listed nor searchable as dependents.
                        if (!(AutoRecord.getAutoBean() != null && autoBean1 != null)) {
                            continue;
                        }
                        SdbfInfoBeanAllList.add(AutoRecord);
                        Log.d(TAG, "搜索名称：" + mSearchName + " " + autoBean1.getIsShow() + " " + autoBean1.getAutoName());
                        // Only records with isShow 1 are listed, filtered by auto name as a
                        // substring of the search. Hidden ones stay in the all list for dependency
                        // lookup.
                        if (autoBean1.getIsShow() == 1) {
                            if (mSearchName == null || mSearchName.equals("") || autoBean1.getAutoName().contains(mSearchName)) {
                                SdbfInfoBeanList.add(AutoRecord);
                            }

                        }
                    }
                }
            }
            // Appends two empty records after the real ones.
            SdbfInfoBeanList.add(new AutoRecordBean());
            SdbfInfoBeanList.add(new AutoRecordBean());
            // 只保留仍在列表中的已勾选项
            List<String> allAutoIds = new ArrayList<String>();
            Log.d(TAG, "onTextChanged+AutoRecord2: " + SdbfInfoBeanAllList);
            if (SdbfInfoBeanAllList != null && !SdbfInfoBeanAllList.isEmpty()) {
                for (AutoRecordBean AutoRecord : SdbfInfoBeanAllList) {
                    allAutoIds.add(AutoRecord.getAutoId());
                }
            }
            List<AutoRecordBean> newdownUrl = new ArrayList<AutoRecordBean>();
            if (SddownUrlList != null && !SddownUrlList.isEmpty()) {
                for (AutoRecordBean AutoRecord : SddownUrlList) {
                    // Keeps only selections whose autoId was found in this scan, so a deleted
                    // backup cannot stay selected.
                    if (allAutoIds.contains(AutoRecord.getAutoBean().getAutoID())) {
                        newdownUrl.add(AutoRecord);
                    }
                }
                SddownUrlList = newdownUrl;
            }
            if (SddownUrlList != null && !SddownUrlList.isEmpty()) {
                mSdAutoAdapter.downAutos = new ArrayList<>();
                for (AutoRecordBean AutoRecord : SddownUrlList) {
                    mSdAutoAdapter.downAutos.add(AutoRecord.getAutoBean().getAutoID());
                }
            }
            // Sorting also inserts the local cache entry and redraws the tab 2 adapter.
            SortSdbfInfoBeanList();
        }
    }

    /**
     * Orders SdbfInfoBeanList newest first by backup time, compares each position with every later
     * one and swaps when the later time is after. Times 10:00, 12:00, 11:00 become 12:00, 11:00,
     * 10:00. Entries with no bean, no time or an unparsable time are never swapped by a failed
     * comparison.
     */
    public void SortSdbfInfoBeanList() {
        if (!SdbfInfoBeanList.isEmpty()) {
            // bfTime must match this pattern, as in "2020-01-02 03:04:05". A ParseException only
            // skips that pair.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            AutoRecordBean temp;
            for (int i = 0; i < SdbfInfoBeanList.size(); i++) {
                for (int j = i + 1; j < SdbfInfoBeanList.size(); j++) {
                    if (SdbfInfoBeanList.get(i).getAutoBean() != null && SdbfInfoBeanList.get(j).getAutoBean() != null) {
                        if (SdbfInfoBeanList.get(i).getAutoBean().getBfTime() != null && SdbfInfoBeanList.get(j).getAutoBean().getBfTime() != null) {
                            Date d1;
                            try {
                                d1 = formatter.parse(SdbfInfoBeanList.get(i).getAutoBean().getBfTime());
                                if (formatter.parse(SdbfInfoBeanList.get(j).getAutoBean().getBfTime()).after(d1)) {
                                    temp = SdbfInfoBeanList.get(i);
                                    SdbfInfoBeanList.set(i, SdbfInfoBeanList.get(j));
                                    SdbfInfoBeanList.set(j, temp);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

            }
        }
        // The cache entry is added after sorting so that it goes to index 0 and is not moved by
        // its current-time stamp.
        createSpItem();
        mSdAutoAdapter.notifyDataSetChanged();
    }

    public void createSpItem() {
        // Builds the synthetic local cache entry for the current tab and puts it first. Tabs other
        // than 1 and 2 add nothing.
        AutoRecordBean AutoRecord = new AutoRecordBean();
        if (tab == 1) {


            // On tab 1, the entry points at the user's uploaded cache archive, named from
            // user_uuid with an "_sp.zip" suffix under the download path. It goes into both the
            // visible list and the all list.
            AutoRecord.setAuto_url(Constants.OssDownPath + user_uuid + "_sp.zip");
            AutoRecord.setAuto_name("本地缓存");
            AutoRecord.setIsSp(true);
            AutoRecord.setAuto_time(TimeUtils.getCurrentTime());
            // The "-1" autoId marks this entry, so selection pruning and download lists keep it
            // like any other record.
            AutoRecord.setAutoId("-1");
            AutoRecord.setUpdated_time((int) TimeUtils.getSystemTime() * 1000);
            bfInfoBeanList.add(0, AutoRecord);
            bfInfoBeanAllList.add(0, AutoRecord);
        } else if (tab == 2) {
            // On tab 2, the entry exists only if a preferences copy is present at this fixed
            // external path. Its bean is marked isSp, which downYunFile uses to restore
            // preferences instead of importing a plugin.
            File SpFileName = new File("/storage/emulated/0/anzhu/anZhuData.xml");
            if (SpFileName.exists()) {
                AutoBean autoBean = new AutoBean();
                autoBean.setIsSp(true);
                autoBean.setCreateTime(TimeUtils.getCurrentTime());
                autoBean.setBfTime(TimeUtils.getCurrentTime());
                autoBean.setAutoName("本地缓存");
                AutoRecord.setAutoBean(autoBean);
                SdbfInfoBeanList.add(0, AutoRecord);
            }
        }

    }

    private void initShotList() {
        // Tapping the enlarged-image overlay closes it and brings back the detail panel.
        mIdAutoMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdAutoMask.setVisibility(View.GONE);
                mIdTabOneAnzhu.setVisibility(View.VISIBLE);
            }
        });
        CheckList();

        //删除缓存
        FileUtils.delete(MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/");
        new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/").mkdir();
        List<String> ShotList = shareUpConfigBean.getRunShotList();
        // A one-row grid turned horizontal gives a single scrolling strip of thumbnails.
        GridLayoutManager mlay = new GridLayoutManager(mContext, 1);
        mlay.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIdRunShotList.setLayoutManager(mlay);
        ShotAdapter mShotAdapter = new ShotAdapter(mContext, ShotList);
        mIdRunShotList.setAdapter(mShotAdapter);
    }

    //调整ImgShot的宽度
    public void CheckList() {
        // Sets the strip width to 65 dp per screenshot, capped at the real screen width. For
        // example, 3 screenshots on a 3x density screen give 195 dp, which is 585 px. More than 5
        // are counted here even though the adapter shows at most 5.
        ViewGroup.LayoutParams layoutP = mIdRunShotList.getLayoutParams();
        int Width = DpUtil.dip2px(mContext, 65 * shareUpConfigBean.getRunShotList().size());
        layoutP.width = Width > DpUtil.realScreenWidth() ? DpUtil.realScreenWidth() : Width;
        mIdRunShotList.setLayoutParams(layoutP);
    }

    //显示键盘
    public void showInput(EditText et) {
        // Focus must be on the field before showSoftInput, or the keyboard has no target.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    //隐藏键盘
    public void hideInput(EditText et) {
        // Uses the field's window token, so it works whichever view has focus.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Thumbnail strip for the share's screenshots. Each image is downloaded once into the ShareUrl
     * cache folder under its position and read from there afterwards.
     */
    public class ShotAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<String> data;

        public ShotAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @androidx.annotation.NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull @NotNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.image_item, null));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            AutoViewHolder viewHolder = (AutoViewHolder) holder;
            String ImgUrl = data.get(position);
            // The cache file name depends only on position, which is why initShotList clears the
            // folder for each new share.
            String FilePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/" + position + ".png";
            File file = new File(FilePath);
            if (!file.exists()) {
                //加载图片
                Glide.with(context)
                        .asBitmap()
                        .load(ImgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Holders are recycled while the download runs, so the bitmap is
                                // shown only if this holder still sits at the position it was
                                // requested for. The file is saved either way.
                                if (viewHolder.getAdapterPosition() == position) {
                                    viewHolder.ShowImageItem.setImageBitmap(resource); //往imageview里面设置
                                }
                                try {
                                    //保存bitmap之前需要新建一个文件
                                    file.createNewFile();
                                    FileOutputStream fos = null;
                                    fos = new FileOutputStream(FilePath);
                                    try {
                                        // PNG is lossless, so the quality value 100 does not
                                        // change the output.
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                    } finally {
                                        fos.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Log.d(TAG, "onResourceReady: " + e);
                                }
                            }
                        });

            } else {
                // A random signature never matches a previous cache key, so Glide reads the file
                // again rather than serving an older image stored under the same path.
                Glide.with(context)
                        .load(FilePath)
                        .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(viewHolder.ShowImageItem);
            }


            // The close button of the shared image item layout is hidden because thumbnails here
            // cannot be removed.
            viewHolder.ShowImageClose.setVisibility(View.GONE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap, shows the full image from the cache file if present. Otherwise it
                    // loads from the URL and saves a copy to the cache for next time.
                    String FilePath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/" + position + ".png";
                    File file = new File(FilePath);
                    if (!file.exists()) {
                        Glide.with(context)
                                .load(ImgUrl)
                                .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                                .into(mIdBigPic);
                        FileUtils.saveImage(mContext, ImgUrl, MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/", position + ".png", false, new FileUtils.SaveImageBackListener() {
                            @Override
                            public void result(boolean result, String str) {
                            }
                        });
                    } else {
                        Glide.with(context)
                                .load(FilePath)
                                .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                                .into(mIdBigPic);
                    }
                    // Shows the overlay and hides the detail panel until the overlay is tapped.
                    mIdAutoMask.setVisibility(View.VISIBLE);
                    mIdTabOneAnzhu.setVisibility(View.GONE);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Shows at most 5 screenshots; for example, 7 URLs show 5.
            int num = data.size();
            if (data.size() > 5) {
                num = 5;
            }
            return num;
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private ImageView ShowImageItem;
            private ImageView ShowImageClose;

            public AutoViewHolder(View itemView) {
                super(itemView);
                ShowImageItem = itemView.findViewById(R.id.ShowImageItem);
                ShowImageClose = itemView.findViewById(R.id.ShowImageClose);
            }
        }
    }

    /**
     * Grid adapter shared by tabs 1 and 2. It reads tab when binding, so one class serves both the
     * cloud list, which binds from bfInfoBeanList, and the storage list, which binds from
     * sdCardBackupNameList.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        /**
         * Number of tab 1 rows ticked by the user. Dependents pulled in through Tdown are not
         * counted.
         */
        private int checkNum = 0;
        int SdcheckNum = 0;
        /**
         * autoIds treated as ticked when a tab 1 row is bound. getList and getSdList rebuild it
         * from the saved selection.
         */
        public List<String> downAutos = new ArrayList<String>();//读取到的插件
        /**
         * Tab 2 select-all flag. When set, every row binds as ticked and the import and delete
         * buttons rebuild the checked map from the whole name list.
         */
        private boolean isAllSelect = false;

        public void setAllSelect(boolean allSelect) {
            isAllSelect = allSelect;
        }

        public boolean isAllSelect() {
            return isAllSelect;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(mContext, R.layout.bf_auto_record_item, null));
        }

        /**
         * Keeps downUrlList, downAutos, checkNum and the select-all box consistent when a tab 1
         * record is ticked or unticked. It also adds or removes the records named in the record's
         * Tdown field.
         */
        public void CheckOk(AutoRecordBean AutoRecord, boolean isChecked) {
            Log.d(TAG, "CheckOk: " + AutoRecord + isChecked);
            if (isChecked) {
                AutoRecord.setIsShow(1);
                // A record already in downUrlList returns early, so ticking it twice does not
                // raise checkNum or add it twice.
                if (downUrlList.contains(AutoRecord)) {
                    return;
                }
                checkNum += 1;
                downUrlList.add(AutoRecord);
                downAutos.add(AutoRecord.getAutoId());
                Log.d(TAG, "CheckOkNum: " + downUrlList.size());
                // Tdown is a comma-separated list of dependent autoIds, and "0" means none. For
                // "12,34", every record in the all list with ID 12 or 34 is added to the download
                // with isShow 0.
                if (AutoRecord.getTdown() != null && !AutoRecord.getTdown().equals("0")) {

                    List<String> TdownList = java.util.Arrays.asList(AutoRecord.getTdown().split(","));
                    for (AutoRecordBean Tdata_list : bfInfoBeanAllList) {
                        if (TdownList.contains(Tdata_list.getAutoId())) {
                            Tdata_list.setIsShow(0);
                            downUrlList.add(Tdata_list);
                        }
                    }

                }
                // The select-all box is ticked only when checkNum reaches the full size of
                // bfInfoBeanList, a count that includes every entry in that list. checkitem is
                // cleared first so the box's listener does not reselect everything.
                if (checkNum >= bfInfoBeanList.size()) {
                    if (!IditemCheckTAll.isChecked()) {
                        checkitem = false;
                        IditemCheckTAll.setChecked(true);
                    }
                }

            } else {
                // checkNum does not go below 0, even if an untick arrives for a record that was
                // never counted.
                if (checkNum > 0) {
                    checkNum -= 1;
                }
                downUrlList.remove(AutoRecord);
                downAutos.remove(AutoRecord.getAutoId());
                if (AutoRecord.getTdown() != null && !AutoRecord.getTdown().equals("0")) {

                    List<String> TdownList = java.util.Arrays.asList(AutoRecord.getTdown().split(","));
                    for (AutoRecordBean Tdata_list : bfInfoBeanAllList) {
                        if (TdownList.contains(Tdata_list.getAutoId())) {
                            downUrlList.remove(Tdata_list);
                        }
                    }
                }
                // Any untick clears the select-all box, guarded by checkitem so that the other
                // rows stay ticked.
                if (IditemCheckTAll.isChecked()) {
                    checkitem = false;
                    IditemCheckTAll.setChecked(false);
                }
            }
            // Stores the final state on the record so the row shows it when it is bound again.
            AutoRecord.setCheck(isChecked);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Uses the holder's current adapter position for list lookups instead of the position
            // argument.
            int pos = holder.getAdapterPosition();
            AutoViewHolder bfAutoHolder = (AutoViewHolder) holder;

            if (tab == 1) {
                AutoRecordBean AutoRecord = bfInfoBeanList.get(pos);
                // Placeholder rows (share_id -1) are bound as GONE.
                if (AutoRecord.getShare_id() == -1) {
                    bfAutoHolder.itemView.setVisibility(View.GONE);
                } else {
                    bfAutoHolder.itemView.setVisibility(View.VISIBLE);
                    String show_auto_name = AutoRecord.getAuto_name();
                    // Names longer than 9 characters become their first 8 characters plus "...". A
                    // 10-character name therefore shows 8 characters and the ellipsis.
                    if (show_auto_name.length() > 9) {
                        show_auto_name = show_auto_name.substring(0, 8) + "...";
                    }
                    bfAutoHolder.autoName.setText(show_auto_name);
                    // The local cache entry shows the time of the last preferences import for both
                    // times, or the current time if none has been saved.
                    if (AutoRecord.getIsSp()) {
                        String ctime = SPUtils.getStringData(mContext, "spCreateTime", TimeUtils.getCurrentTime());
                        bfAutoHolder.IdCreatetimeAnZhu.setText(ctime);
                        bfAutoHolder.IdCreatetimeTwoAnZhu.setText(ctime);
                    } else {
                        bfAutoHolder.IdCreatetimeAnZhu.setText(AutoRecord.getAuto_time());
                        bfAutoHolder.IdCreatetimeTwoAnZhu.setText(TimeUtils.dateToStamp(AutoRecord.getUpdated_time()));
                    }

                    bfAutoHolder.IdFileSizeAnzhu.setText(AutoRecord.getFilesize());

                    // mainType 0 shows the plugin icon, and any other value shows the folder icon.
                    if (AutoRecord.getMainType() == 0) {
                        Glide.with(mContext)
                                .load(R.drawable.icon)
                                .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                                .into(bfAutoHolder.autoIcon);
                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.new_folder)
                                .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                                .into(bfAutoHolder.autoIcon);
                    }


                    // The listener is removed before the state is restored. A recycled holder's
                    // old listener would otherwise call CheckOk for the record it showed before.
                    bfAutoHolder.itemCheckT.setOnCheckedChangeListener(null);
                    // A row is ticked if the record is marked checked or its autoId is in
                    // downAutos. The box is changed only when it differs from the wanted state.
                    if (!AutoRecord.isCheck() && !downAutos.contains(AutoRecord.getAutoId())) {
                        if (bfAutoHolder.itemCheckT.isChecked()) {
                            AutoRecord.setCheck(false);
                            bfAutoHolder.itemCheckT.setChecked(false);
                        }
                    } else {
                        if (!bfAutoHolder.itemCheckT.isChecked()) {
                            bfAutoHolder.itemCheckT.setChecked(true);
                            AutoRecord.setCheck(true);
                            // When the selection covers as many entries as the list holds, the
                            // select-all box is ticked to match, with checkitem guarding its
                            // listener.
                            if (downUrlList.size() == bfInfoBeanList.size()) {
                                if (!IditemCheckTAll.isChecked()) {
                                    checkitem = false;
                                    IditemCheckTAll.setChecked(true);
                                }
                            }
                        }
                    }

                    bfAutoHolder.itemCheckT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            Log.d(TAG, "CheckOk0.5: " + AutoRecord + isChecked);
                            // Ignores ticks for a record that is no longer in bfInfoBeanList,
                            // which IdSureDelTwoAnzhu can replace with a new list.
                            if (bfInfoBeanList.contains(AutoRecord)) {
                                CheckOk(AutoRecord, isChecked);
                            }
                        }
                    });
                }
            } else {
                // The local cache row is always at index 0 when present, so its label and tag come
                // from that slot. The tag is the label itself, and the checkbox listener stores it
                // in the checked map.
                if ("本地缓存".equals(sdCardBackupNameList.get(pos))) {
                    bfAutoHolder.autoIcon.setImageResource(R.drawable.icon);
                    bfAutoHolder.autoName.setText(sdCardBackupNameList.get(0));
                    bfAutoHolder.IdCreatetimeAnZhu.setText(SPUtils.getStringData(mContext, "spCreateTime", TimeUtils.getCurrentTime()));
                    bfAutoHolder.IdCreatetimeTwoAnZhu.setText(SPUtils.getStringData(mContext, "spCreateTime", TimeUtils.getCurrentTime()));
                    bfAutoHolder.IdFileSizeAnzhu.setVisibility(View.INVISIBLE);
                    bfAutoHolder.itemView.setTag(sdCardBackupNameList.get(0));
                } else {
                    // Backup rows read their display data from the index entry keyed by the folder
                    // name.
                    JSONObject backupInfo = sdCardBackupList.optJSONObject(sdCardBackupNameList.get(pos));


                    String auto_name = backupInfo.optString("auto_name");
                    if (auto_name.length() > 9) {
                        auto_name = auto_name.substring(0, 8) + "...";
                    }
                    bfAutoHolder.autoName.setText(auto_name);
                    bfAutoHolder.IdCreatetimeAnZhu.setText(backupInfo.optString("last_modify_time"));
                    bfAutoHolder.IdCreatetimeTwoAnZhu.setText(backupInfo.optString("backup_time"));

                    File item_file = new File(Constants.sdCardBackupDir, sdCardBackupNameList.get(pos) + "/" + sdCardBackupNameList.get(pos) + ".anzhu");
                    // The size is computed and set, but the field stays INVISIBLE.
                    bfAutoHolder.IdFileSizeAnzhu.setVisibility(View.INVISIBLE);
                    bfAutoHolder.IdFileSizeAnzhu.setText(FileUtils.getFileSize(item_file));
                    // The tag holds the backup's auto_id. The checkbox listener stores it as the
                    // map value, and the icon thread compares against it.
                    bfAutoHolder.itemView.setTag(backupInfo.optString("auto_id"));
                    bfAutoHolder.autoIcon.setImageResource(R.drawable.icon);
                    String item_tag = backupInfo.optString("auto_id");
                    // Reading and decrypting the .anzhu file to get its icon runs off the UI
                    // thread. A default icon is shown meanwhile, and the result is posted back to
                    // the view.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AutoBean parsedBean = null;
                            try {
                                String json_content = AesUtil.decrypt(FileUtils.loadStringFromFile(item_file.getPath()));
                                parsedBean = new Gson().fromJson(json_content, AutoBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AutoBean autoBean = parsedBean;

                            bfAutoHolder.itemView.post(() -> {

                                // Applies the icon only if the view is still attached and still
                                // tagged with this backup's auto_id. A recycled holder now showing
                                // another row keeps its own icon. A failed parse or empty icon
                                // string falls back to the default.
                                if (bfAutoHolder.itemView.isAttachedToWindow() && item_tag.equals(bfAutoHolder.itemView.getTag())) {
                                    if (autoBean == null || TextUtils.isEmpty(autoBean.getAutoIconStr())) {
                                        bfAutoHolder.autoIcon.setImageResource(R.drawable.icon);
                                    } else {
                                        bfAutoHolder.autoIcon.setImageBitmap(ImgUtil.convertStringToIcon(autoBean.getAutoIconStr()));
                                    }

                                }

                            });
                        }
                    }).start();
                }
                // Attached before the state below is restored, so restoring a recycled box fires
                // it and the checked map follows what is shown. Unticking any row also clears
                // select-all.
                bfAutoHolder.itemCheckT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            Log.d(TAG, "onCheckedChanged: " + sdCardBackupNameList.get(pos) + " - " + bfAutoHolder.itemView.getTag());
                            sdCardBackupCheckedList.put(sdCardBackupNameList.get(pos), (String) bfAutoHolder.itemView.getTag());
                        } else {
                            setAllSelect(false);
                            sdCardBackupCheckedList.remove(sdCardBackupNameList.get(pos));
                        }
                    }
                });
                // A row is ticked when select-all is on or its folder name is in the checked map.
                bfAutoHolder.itemCheckT.setChecked(isAllSelect || sdCardBackupCheckedList.containsKey(sdCardBackupNameList.get(pos)));
            }
        }

        @Override
        public int getItemCount() {
            // Also drives the empty view, visible only when the tab 1 list is empty. Tab 2 never
            // shows it.
            mIdEmpty.setVisibility(View.GONE);
            if (tab == 1) {
                if (bfInfoBeanList != null && !bfInfoBeanList.isEmpty()) {
                    return bfInfoBeanList.size();
                } else {
                    mIdEmpty.setVisibility(View.VISIBLE);
                    return 0;
                }

            } else if (tab == 2) {
                return sdCardBackupNameList.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, and hidden rows are made GONE instead of using a
            // separate view type.
            return 0;
        }


        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout all_bg;
            TextView autoName;
            TextView IdCreatetimeAnZhu;
            TextView IdCreatetimeTwoAnZhu;
            RoundedImageView autoIcon;
            CheckBox itemCheckT;
            TextView IdFileSizeAnzhu;

            public AutoViewHolder(@NonNull View itemView) {
                super(itemView);
                all_bg = itemView.findViewById(R.id.IdAllBgAnZhu);
                autoIcon = itemView.findViewById(R.id.IdAutoIconAnZhu);
                autoName = itemView.findViewById(R.id.IdNameAnZhu);
                IdCreatetimeAnZhu = itemView.findViewById(R.id.IdCreatetimeAnZhu);
                IdCreatetimeTwoAnZhu = itemView.findViewById(R.id.IdCreatetimeTwoAnZhu);
                IdFileSizeAnzhu = itemView.findViewById(R.id.IdFileSizeAnzhu);
                itemCheckT = itemView.findViewById(R.id.itemCheckT);
            }
        }
    }

    /**
     * 删除插件缓存备份
     */
    public void delList(List<String> id) {
        // Sends the autoIds of the ticked cloud backups to the server for deletion. An empty or
        // null list stops with a warning and no request.
        if (id == null || id.isEmpty()) {
            ToastUtil.warning("未勾选插件，不允许删除");
            return;
        }
        // The IDs travel as one JSON array string in the delBeanString field.
        String bodyString = new Gson().toJson(id);
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.delAutoRecord)
                .addParams("delBeanString", bodyString)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "删除列表数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        /* 如果访问成功 */
                        LogUtil.d("s", response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            if (json.getInt("code") == 0) {
                                // On success, the panel is rebuilt and the selection emptied. A
                                // non-zero code shows the server's msg.
                                initView();
                                downUrlList.clear();
                            } else {
                                ToastUtil.success(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void importFromSDCard() {
        // Imports each ticked storage backup and every dependent named in its Tdown, applying the
        // copy-or-overwrite choice. When copying gives a record a new ID, later references to the
        // old ID in importPluginsId fields are rewritten. changed_id maps [old ID, old name] to
        // [new ID, new name].
        Map<String[], String[]> changed_id = new HashMap<>();
        List<AutoBean> resl = new ArrayList<>();

        for (Map.Entry<String, String> entry : sdCardBackupCheckedList.entrySet()) {
            // The local cache entry is handled by importSharedPreferences in the button handler,
            // not here.
            if(entry.getKey().equals("本地缓存")) {
                continue;
            }
            Log.d(TAG, "importFromSDCard: " + entry.getKey());
            String auto_back_file_path = Constants.sdCardBackupDir + "/" + entry.getKey() + "/" + entry.getKey() + ".anzhu";
            String variable_back_file_path = Constants.sdCardBackupDir + "/" + entry.getKey() + "/" + entry.getKey() + ".variable";
            String json_content = AesUtil.decrypt(FileUtils.loadStringFromFile(auto_back_file_path));
            AutoBean autoBean = new Gson().fromJson(json_content, AutoBean.class);
            AutoBean tmp_autoBean = importAutoBean(autoBean);
            // Records whose JSON mentions importPluginsId are kept, because they may point at a
            // record whose ID changes during this import.
            if (new Gson().toJson(tmp_autoBean).contains("importPluginsId")) {
                resl.add(tmp_autoBean);
            }

            boolean is_up_db = false;
            // A different ID after import means a copy was made.
            if (!tmp_autoBean.getAutoID().equals(autoBean.getAutoID())) {
                is_up_db = true;
                changed_id.put(new String[]{autoBean.getAutoID(), autoBean.getAutoName()}, new String[]{tmp_autoBean.getAutoID(), tmp_autoBean.getAutoName()});
            }

            // The variables file is optional, and an empty one yields null. The final flag is true
            // only when this record was copied and the user chose copying.
            List<VariableBean> variableBeanList = importAutoBeanVariable(variable_back_file_path);
            if (variableBeanList != null && variableBeanList.size() > 0) {
                AutoOssUtil.checkVariableSave(variableBeanList, tmp_autoBean, "SD卡恢复", true, is_up_db && is_auto_copy);
            }
            String tdown_autoId = autoBean.getTdown();
            // Dependents are walked only when the Tdown text contains a comma. Empty pieces, such
            // as the one after the trailing comma in "12,34,", are skipped, as are IDs with no
            // matching backup folder.
            if (tdown_autoId.contains(",")) {
                String[] tdown_autoId_arr = tdown_autoId.split(",");

                for (String t_autoId : tdown_autoId_arr) {
                    if ("".equals(t_autoId)) {
                        continue;
                    }
                    File t_auto_back_file_obj = getSDCardBackupFileByAutoID(t_autoId, ".anzhu");
                    if (t_auto_back_file_obj == null) {
                        continue;
                    }
                    String tmp_str = FileUtils.loadStringFromFile(t_auto_back_file_obj.getPath());
                    File t_variable_back_file_path_obj = getSDCardBackupFileByAutoID(t_autoId, ".variable");
                    String tmp_json_content = AesUtil.decrypt(tmp_str);

                    AutoBean t_autoBean = new Gson().fromJson(tmp_json_content, AutoBean.class);
                    AutoBean tmp_autoBean2 = importAutoBean(t_autoBean);

                    // This check looks at the decrypted file text, while the main record's check
                    // looks at the re-serialized bean.
                    if (tmp_json_content.contains("importPluginsId")) {
                        resl.add(tmp_autoBean2);
                    }
                    boolean t_is_up_db = false;
                    if (!t_autoBean.getAutoID().equals(tmp_autoBean2.getAutoID())) {
                        changed_id.put(new String[]{t_autoBean.getAutoID(), t_autoBean.getAutoName()}, new String[]{tmp_autoBean2.getAutoID(), tmp_autoBean2.getAutoName()});
                        t_is_up_db = true;
                    }
                    if (t_variable_back_file_path_obj != null) {
                        List<VariableBean> variableBeanList1 = importAutoBeanVariable(t_variable_back_file_path_obj.getPath());
                        AutoOssUtil.checkVariableSave(variableBeanList1, tmp_autoBean2, "SD卡恢复", true, t_is_up_db && is_auto_copy);
                    }

                }

            }


        }

        // Rewriting runs only if at least one ID changed.
        if (changed_id.size() > 0) {

            for (AutoBean tmp_autoBean : resl) {
                String autoBeanJson = new Gson().toJson(tmp_autoBean);
                boolean is_up = false;
                for (Map.Entry<String[], String[]> entry : changed_id.entrySet()) {
                    // Action details are JSON stored as a string inside the bean, so Gson escapes
                    // their quotes and the key appears as \"importPluginsId\" in the outer text.
                    // If ID A1 became B2, every \"importPluginsId\":\"A1\" turns into
                    // \"importPluginsId\":\"B2\", and the matching importPluginsName is renamed
                    // the same way.
                    if (autoBeanJson.contains("\\\"importPluginsId\\\":\\\"" + entry.getKey()[0] + "\\\"")) {
                        is_up = true;
                        autoBeanJson = autoBeanJson.replace("\\\"importPluginsId\\\":\\\"" + entry.getKey()[0] + "\\\"", "\\\"importPluginsId\\\":\\\"" + entry.getValue()[0] + "\\\"");
                        autoBeanJson = autoBeanJson.replace("\\\"importPluginsName\\\":\\\"" + entry.getKey()[1] + "\\\"", "\\\"importPluginsName\\\":\\\"" + entry.getValue()[1] + "\\\"");
                    }
                }

                if (is_up) {
                    // Only records where a reference was rewritten are saved again, parsed back
                    // from the edited JSON.
                    AutoBeanSqlUtil.getInstance().add(new Gson().fromJson(autoBeanJson, AutoBean.class));
                }
            }
        }
        // Resets the choice so the next import asks again.
        is_auto_copy = false;

        ToastUtil.success("导入成功");
    }

    /**
     * Counts existing rows with this AutoID to decide the mode. If the ID exists and copying was
     * chosen, it adds a copy, records the source ID as OldAutoId and returns the copy. In every
     * other case, it stores the bean through addZip and returns the same bean.
     */
    private AutoBean importAutoBean(AutoBean autoBean) {
        boolean exists = AutoBeanSqlUtil.getInstance().getAutoBeanDao().queryBuilder()
                .where(AutoBeanDao.Properties.AutoID.eq(autoBean.getAutoID())) // 条件：根据某个字段查询
                .buildCount() // 返回计数的结果
                .count() != 0;
        if (exists && is_auto_copy) {
            AutoBean tmp_autoBean = AutoBeanSqlUtil.getInstance().copyaddReturn(autoBean);
            tmp_autoBean.setOldAutoId(autoBean.getAutoID());
            return tmp_autoBean;
        } else {
            AutoBeanSqlUtil.getInstance().addZip(autoBean);
            return autoBean;
        }
    }

    /**
     * Returns null when the file is missing or empty. Otherwise it decrypts the text and parses it
     * as a list of variables.
     */
    private List<VariableBean> importAutoBeanVariable(String variable_back_file_path) {
        Log.d(TAG, "importAutoBeanVariable: variable_back_file_path = " + variable_back_file_path);
        String variable_file_content = FileUtils.loadStringFromFile(variable_back_file_path);
        if (TextUtils.isEmpty(variable_file_content)) {
            return null;
        }
        variable_file_content = AesUtil.decrypt(variable_file_content);
        Log.d(TAG, "importAutoBeanVariable: variable_file_content = " + variable_file_content);
        return new Gson().fromJson(variable_file_content, new TypeToken<List<VariableBean>>() {
        }.getType());
    }

    private File getSDCardBackupFileByAutoID(String autoId, String affix) {
        // Finds a dependent's backup by folder name. Any entry in the backup directory whose name
        // contains autoId as a substring matches. Only the first match from listFiles is tried,
        // and its <folder>/<folder><affix> file is returned if it exists, or null otherwise.
        File dirPath = new File(Constants.sdCardBackupDir);

        // 通过 FilenameFilter 过滤出包含 autoId 的文件夹
        File[] files = dirPath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.contains(autoId)) {
                    return true;
                }
                return false;
            }
        });

        Log.d(TAG, "getSDCardBackupFileByAutoID: autoId = " + autoId + "," + files.length);
        if (files.length > 0) {
            File file = new File(files[0], files[0].getName() + affix);
            Log.d(TAG, "getSDCardBackupFileByAutoID: " + file.getPath());
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * 删除手机文件中的插件备份目录
     * @param autoId  备份目录名
     */
    private void deleteSDCardAutoBackup(String autoId) {
        // Removes a backup folder and the files directly inside it. The JSON index is not edited
        // here; getSDCardBackupList drops the entry the next time it runs because the .anzhu file
        // is gone.
        Log.d(TAG, "deleteSDCardAutoBackup: "+autoId);
        File autoDirFile = new File(Constants.sdCardBackupDir+"/"+autoId);
        if (autoDirFile.exists() && autoDirFile.isDirectory()) {
            File[] files = autoDirFile.listFiles();
            Log.d(TAG, "deleteSDCardAutoBackup: 目录下有 " + files.length + " 个文件！");
            // File.delete cannot remove a directory that still has content, so the files go first.
            for (File file : files) {
                Log.d(TAG, "deleteSDCardAutoBackup: 删除 " + file.getName());
                file.delete();
            }
            Log.d(TAG, "deleteSDCardAutoBackup: 删除 " + autoDirFile.getName());
            autoDirFile.delete();
        }
    }

    /**
     * 删除备份的本地缓存
     */
    private void deleteSharedPreferencesBackup() {
        // Deletes the external preferences copy and the saved time of the last cache import.
        // Nothing happens if the copy does not exist.
        File SpFileName = new File("/storage/emulated/0/anzhu/anZhuData.xml");
        if (!SpFileName.exists()) {
            return;
        }
        SpFileName.delete();
        SPUtils.remove(mContext, "spCreateTime");
    }

    private void importSharedPreferences() {
        // 从手机中获取文件导入缓存
        File spFilePath = new File(MyApp.getContext().getFilesDir().getParent());
        String SpFileName = spFilePath.getAbsolutePath() + "/shared_prefs/anZhuData.xml";
        SPUtils.update(mContext, "anZhuData", "/storage/emulated/0/anzhu/anZhuData.xml", SpFileName);
        SPUtils.saveStringData(mContext, "spCreateTime", TimeUtils.getCurrentTime());
    }

    public void downYunFile() {
        // Imports each selected storage record. For the cache entry, it restores preferences and
        // continues. For a plugin, it copies or overwrites the plugin, imports its Tdown
        // dependents from SdbfInfoBeanAllList, repoints importPluginsId references to copied
        // dependents, and adds any variables not already stored.
        for (AutoRecordBean AutoRecord : SddownUrlList) {
            Log.d("SddownUrlList", AutoRecord.getVariable() + "");
            AutoBean importedAutoBean = new AutoBean();
            if (AutoRecord.getAutoBean().getIsSp()) {
                File SpFilePath = new File(MyApp.getContext().getFilesDir().getParent());
                String SpFileName = SpFilePath.getAbsolutePath() + "/shared_prefs/anZhuData.xml";
                SPUtils.update(mContext, "anZhuData", "/storage/emulated/0/anzhu/anZhuData.xml", SpFileName);
                continue;
            }
            // A copy is made only when the user chose copying and the record is flagged DownCopy;
            // otherwise the bean is stored through addZip.
            if (is_auto_copy && AutoRecord.getAutoBean().getDownCopy()) {
                importedAutoBean = AutoBeanSqlUtil.getInstance().copyaddReturn(AutoRecord.getAutoBean());
                importedAutoBean.setOldAutoId(AutoRecord.getAutoBean().getAutoID());
            } else {
                AutoBeanSqlUtil.getInstance().addZip(AutoRecord.getAutoBean());
                importedAutoBean = AutoRecord.getAutoBean();
            }
            if (AutoRecord.getAutoBean().getTdown() != null && !AutoRecord.getAutoBean().getTdown().equals("")) {

                String[] TdownList = AutoRecord.getAutoBean().getTdown().split(",");
                List<AutoBean> sdAutoList = new ArrayList<AutoBean>();

                for (int i = 0; i < TdownList.length; i++) {
                    // Dependents are matched by autoId in every storage record read by getSdList,
                    // including hidden ones.
                    for (AutoRecordBean localSdData : SdbfInfoBeanAllList) {
                        if (localSdData.getAutoId().equals(TdownList[i])) {
                            // A dependent that already exists is copied and remembered for the
                            // reference rewrite below. A new one is stored through addZip and
                            // needs no rewrite.
                            if (AutoBeanSqlUtil.getInstance().searchByID(localSdData.getAutoBean().getAutoID()) != null) {
                                AutoBean AutoBeanNew = AutoBeanSqlUtil.getInstance().copyaddReturn(localSdData.getAutoBean());
                                AutoBeanNew.setOldAutoId(localSdData.getAutoBean().getAutoID());
                                sdAutoList.add(AutoBeanNew);
                            } else {
                                AutoBeanSqlUtil.getInstance().addZip(localSdData.getAutoBean());
                            }

                            if (localSdData.getVariable() != null && !localSdData.getVariable().equals("")) {
                                List<VariableBean> VariableList = new Gson().fromJson(localSdData.getVariable(), new TypeToken<List<VariableBean>>() {
                                }.getType());
                                if (!VariableList.isEmpty()) {
                                    for (VariableBean variableBean : VariableList) {
                                        // Variables are added only if findSameBean reports no
                                        // equal variable, so importing twice does not duplicate
                                        // them.
                                        if (!VariableBeanSqlUtil.getInstance().findSameBean(variableBean)) {
                                            VariableBeanSqlUtil.getInstance().add(variableBean);
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                if (!sdAutoList.isEmpty()) {
                    for (AutoBean copiedAutoBean : sdAutoList) {
                        // For each copied dependent, every enabled action of the imported record
                        // whose importPluginsId equals the old ID is pointed at the copy's new ID.
                        for (ActionBean action : importedAutoBean.getActionList()) {
                            if (action.isEnable()) {
                                String jsonDetail = action.getJsonDetail();
                                DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                                if (detailBean != null && detailBean.getImportPluginsId().equals(copiedAutoBean.getOldAutoId())) {
                                    detailBean.setImportPluginsId(copiedAutoBean.getAutoID());
                                    action.setJsonDetail(new ArrayGson().toJson(detailBean));
                                }
                            }
                        }
                        // The imported record is saved once per copied dependent, each time with
                        // the rewrites made so far.
                        AutoBeanSqlUtil.getInstance().add(importedAutoBean);
                    }
                }
            }
            // The record's own variables are added last, skipping ones already stored.
            if (AutoRecord.getVariable() != null && !AutoRecord.getVariable().equals("")) {
                List<VariableBean> VariableList = new Gson().fromJson(AutoRecord.getVariable(), new TypeToken<List<VariableBean>>() {
                }.getType());
                if (!VariableList.isEmpty()) {
                    for (VariableBean variableBean : VariableList) {
                        if (!VariableBeanSqlUtil.getInstance().findSameBean(variableBean)) {
                            VariableBeanSqlUtil.getInstance().add(variableBean);
                        }
                    }
                }
            }
        }
        is_auto_copy = false;
        ToastUtil.success("导入成功");
    }

    private void ShowAdvAndDownLoad() {
        // isAdv tells whether a video is on screen. Both the reward callback and the
        // no-videos-left callback continue the download by asking getAutoInfo for links with
        // get_url "1" for share_id.
        isAdv = false;
        AdvRequestAdminUtil.getInstance(mContext, getActivity()).getVideoData("download", true, 0, new AdvRequestAdminUtil.VideoCallback() {
            @Override
            public void lookVideoRewardVerify() {
                // Cleared before continuing so that closing the video afterwards does not show the
                // warning.
                isAdv = false;
                getAutoInfo(String.valueOf(share_id), 2, "1");
            }

            @Override
            public void lookVideoPageDismiss() {
                // Closing the video before a reward leaves isAdv true, so the user is warned and
                // no download starts.
                if (isAdv) {
                    ToastUtil.warning("需要看一个小视频才可以下载插件哟");
                }
            }

            @Override
            public void lookVideoOutNum() {
                isAdv = false;
                getAutoInfo(String.valueOf(share_id), 2, "1");
            }

            @Override
            public void lookVideoShow(int min_show_time) {
                isAdv = true;
            }

            @Override
            public void addAward() {
                isAdv = true;
            }

            @Override
            public void onRendered(View adView) {
            }
        });
    }


    @OnClick({R.id.IdDownNoAnzhu, R.id.IdDownYesAnzhu, R.id.IdSearchAnzhu, R.id.IdSearchBackAnZhu, R.id.IdSearchClearAnZhu, R.id.IdSearchOkAnZhu, R.id.IdSureDelThreeAnzhu, R.id.IdSureDelTwoAnzhu, R.id.IdSureDownAnzhu, R.id.IdSureDownThreeAnzhu, R.id.IdSureDownTwoAnzhu, R.id.IdSureEwmAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSearchAnzhu://搜索
                // Opens the search bar in place of the title and shows the keyboard.
                mIdTitleBarAnZhu.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                mIdSearchAnzhu.setVisibility(View.GONE);
                showInput(mIdSearchEdit);
                break;
            case R.id.IdSearchLayoutAnZhu:
            case R.id.IdSearchBackAnZhu:
            case R.id.IdSearchEditAnZhu:
                mSearchName = "";
                // Closing the search clears the text, which runs the text watcher, and hides the
                // keyboard.
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                mIdTitleBarAnZhu.setVisibility(View.VISIBLE);
                hideInput(mIdSearchEdit);
                break;
            case R.id.IdSearchClearAnZhu: //搜索清除
                // Setting empty text also runs the text watcher, which on tab 2 refilters back to
                // the full list.
                mSearchName = "";
                mIdSearchEdit.setText("");
                break;
            case R.id.IdSearchOkAnZhu:
                Log.d(TAG, "onViewClicked: 1");
                // Tab 1 server search. The text must be non-empty; both lists are cleared and page
                // 1 is requested with the new filter.
                mSearchName = mIdSearchEdit.getText().toString();
                if (mSearchName.equals("")) {
                    ToastUtil.warning("搜索信息不可为空");
                    return;
                }
                bfInfoBeanList.clear();
                bfInfoBeanAllList.clear();
                page = 1;
                getList();
                break;
            case R.id.IdDownNoAnzhu:
                // Discards the preview and returns tab 0 to the code-entry panel with an empty
                // field.
                shareUpConfigBean = null;
                mIdDaoRuAnzhu.setVisibility(View.VISIBLE);
                mIdDetailRuAnzhu.setVisibility(View.GONE);
                mIdKlvar.setText("");
                break;
            case R.id.IdDownYesAnzhu:
                // download_auto_id is set by a successful preview, so this button does nothing
                // until a share has been resolved.
                if (Constants.download_auto_id > 0) {
                    // Error 1 only shows the server's message. Error 2 offers to copy share_uuid.
                    // Both stop before the video and the download.
                    if (download_error == 1) {
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", download_error_msg, true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {

                            }
                        }, true);
                        return;
                    } else if (download_error == 2) {
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", download_error_msg, true, true, "取消", "复制站点", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {
                                if (confirm) {
                                    copyText(share_uuid);
                                }
                            }
                        }, true);
                        return;
                    }
                    boolean is_up_db = false;
                    // Asks copy-or-overwrite only when the shared plugin's ID already exists
                    // locally; the answer goes to is_auto_copy before the video starts.
                    if (!autoId.equals("") && AutoBeanSqlUtil.getInstance().searchByID(autoId) != null) {
                        is_up_db = true;
                    }
                    if (is_up_db) {
                        LayoutDialogUtil.showSureDialog(mContext, "确认提示", "您确认导入已勾选的项目吗？如出现一样的项目时，您需要做什么操作？", true, true, "覆盖", "复制", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {
                                is_auto_copy = confirm;
                                ShowAdvAndDownLoad();
                            }
                        }, false);
                    } else {
                        ShowAdvAndDownLoad();
                    }
                }
                break;
            case R.id.IdSureDownAnzhu:
                // A share command has exactly three parts separated by '$', and the middle part is
                // the key. For example, "x$abc$y" gives "abc", while text with two or four parts
                // is rejected as an invalid code.
                String Kk_var = mIdKlvar.getText().toString();
                String downKlvar = "";
                if (!Kk_var.equals("")) {
                    String[] downUrlDsp = Kk_var.split("[$]");
                    if (downUrlDsp.length == 3) {
                        downKlvar = downUrlDsp[1];
                    }
                }
                if (!downKlvar.equals("")) {
                    getAutoInfo(downKlvar, 1, "0");
                } else {
                    ToastUtil.warning("分享口令错误");
                }
                break;
            case R.id.IdSureDownTwoAnzhu:
                // Marks each selected cloud record DownCopy when its ID already exists locally,
                // and asks copy-or-overwrite only if at least one does. AutoOssUtil is built with
                // the list and the choice before downFile is called.
                if (downUrlList != null && downUrlList.size() > 0) {
                    boolean is_up_db = false;
                    for (AutoRecordBean autoRecordBean : downUrlList) {
                        if (AutoBeanSqlUtil.getInstance().searchByID(autoRecordBean.getAutoId()) != null) {
                            autoRecordBean.setDownCopy(true);
                            is_up_db = true;
                        } else {
                            autoRecordBean.setDownCopy(false);
                        }
                    }
                    if (is_up_db) {
                        LayoutDialogUtil.showSureDialog(mContext, "确认提示", "您确认导入已勾选的项目吗？如出现一样的项目时，您需要做什么操作？", true, true, "覆盖", "复制", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean confirm) {
                                is_auto_copy = confirm;
                                new AutoOssUtil(mContext, downUrlList, is_auto_copy, tab, new AutoOssUtil.DownFeedbackListener() {
                                    @Override
                                    public void getReturnArray(List<AutoBean> autoBeans) {
                                        ToastUtil.success("下载成功");
                                    }

                                    @Override
                                    public void getReturnString(String str) {

                                    }
                                });
                                AutoOssUtil.downFile();
                            }
                        }, false);
                    } else {
                        
                        new AutoOssUtil(mContext, downUrlList, is_auto_copy, tab, new AutoOssUtil.DownFeedbackListener() {
                            @Override
                            public void getReturnArray(List<AutoBean> autoBeans) {
                                ToastUtil.success("下载成功");
                            }

                            @Override
                            public void getReturnString(String str) {

                            }
                        });
                        AutoOssUtil.downFile();
                    }
                } else {
                    ToastUtil.warning("请勾选需导入插件");
                }

                break;
            case R.id.IdSureDownThreeAnzhu:
                List<String> Downlist = new ArrayList<String>();
                // With select-all on, the checked map is rebuilt from every visible name, using
                // the cache label for the cache row and auto_id from the index for backups.
                if (mSdAutoAdapter.isAllSelect()) {
                    sdCardBackupCheckedList.clear();
                    for (String tmp : sdCardBackupNameList) {
                        if (tmp.equals("本地缓存")) {
                            sdCardBackupCheckedList.put("本地缓存", "本地缓存");
                        } else {
                            JSONObject backupInfo = sdCardBackupList.optJSONObject(tmp);
                            sdCardBackupCheckedList.put(tmp, backupInfo.optString("auto_id"));
                        }

                    }
                }
                for (Map.Entry<String, String> entry : sdCardBackupCheckedList.entrySet()) {
                    if ("本地缓存".equals(entry.getKey())) {
                        // The cache entry is imported at once, before the duplicate check, and is
                        // not part of the ID list.
                        importSharedPreferences();
                    } else {
                        Downlist.add(entry.getValue());
                    }

                }
                // Ticking only the cache row still imports it above, then stops here with the
                // warning.
                if (Downlist.size() < 1) {
                    ToastUtil.warning("请勾选需导入插件");
                    return;
                }
                // One count query with an IN clause tells whether any ticked ID already exists
                // locally. Only then does the copy-or-overwrite dialog appear.
                int count = (int) AutoBeanSqlUtil.getInstance().getAutoBeanDao().queryBuilder()
                        .where(AutoBeanDao.Properties.AutoID.in(Downlist))
                        .buildCount()
                        .count();

                Log.d(TAG, "onViewClicked: 是否有已存在的数据 = " + count);
                if (count > 0) {
                    LayoutDialogUtil.showSureDialog(mContext, "确认提示", "您确认导入已勾选的项目吗？如出现一样的项目时，您需要做什么操作？", true, true, "覆盖", "复制", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean confirm) {
                            is_auto_copy = confirm;
                            importFromSDCard();
                        }
                    }, false);
                } else {
                    importFromSDCard();
                }
                break;
            case R.id.IdSureDelThreeAnzhu://删除
                // Builds the same checked map as the import button so that select-all also applies
                // to deletion.
                if (mSdAutoAdapter.isAllSelect()) {
                    sdCardBackupCheckedList.clear();
                    for (String tmp : sdCardBackupNameList) {
                        if (tmp.equals("本地缓存")) {
                            sdCardBackupCheckedList.put("本地缓存", "本地缓存");
                        } else {
                            JSONObject backupInfo = sdCardBackupList.optJSONObject(tmp);
                            sdCardBackupCheckedList.put(tmp, backupInfo.optString("auto_id"));
                        }

                    }
                }
                if (sdCardBackupCheckedList.size() == 0) {
                    ToastUtil.warning("未勾选插件，不允许删除");
                    return;
                }
                // The count in the message includes the cache entry when it is ticked.
                LayoutDialogUtil.showSureDialog(mContext, "删除备份确认提示", String.format("本次将删除%s个插件备份且操作成功后不能恢复，请再次确认！", sdCardBackupCheckedList.size()), true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean confirm) {
                        if (confirm) {
                            for (Map.Entry<String, String> entry : sdCardBackupCheckedList.entrySet()) {
                                if ("本地缓存".equals(entry.getKey())) {
                                    deleteSharedPreferencesBackup();
                                } else {
                                    deleteSDCardAutoBackup(entry.getKey());
                                    // Removing names from the list lets the grid drop the rows
                                    // without reloading the index.
                                    sdCardBackupNameList.remove(entry.getKey());
                                }

                            }

                            ToastUtil.success("删除操作成功！");
                            mSdAutoAdapter.notifyDataSetChanged();
                        }
                    }
                }, false);
                break;
            case R.id.IdSureDelTwoAnzhu://删除
                // Splits the cloud list into ticked IDs and remaining rows. The list is replaced
                // with the remaining rows before the server call, and delList refuses an empty ID
                // list.
                List<String> delid = new ArrayList<String>();
                if (bfInfoBeanList != null && bfInfoBeanList.size() > 0) {
                    List<AutoRecordBean> bfInfoBeanListNew = new ArrayList<>();
                    for (AutoRecordBean AutoRecord : bfInfoBeanList) {
                        if (AutoRecord.isCheck()) {
                            delid.add(AutoRecord.getAutoId());
                        } else {
                            bfInfoBeanListNew.add(AutoRecord);
                        }
                    }
                    bfInfoBeanList = bfInfoBeanListNew;
                    delList(delid);
                }

                break;
            case R.id.IdSureEwmAnZhu://扫码
                // Without camera permission, the request is made and nothing else happens; the
                // button must be pressed again after granting. The request code 1 has no handler
                // in this class.
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请CAMERA权限
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    ArrayList<EditPopUpUtil.MenuBean> menuBeanList = new ArrayList<>();
                    menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
                    menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "扫码导入", null));
                    EditPopUpUtil.getInstance().buttomMenuDialog(this, 4,
                            menuBeanList, new EditPopUpUtil.OnMenuClickListener() {
                                @Override
                                public void click(int index) {
                                    switch (index) {
                                        case 0:
                                            /*检查权限*/
                                            boolean hasPermission = PermissionCheckUtil.getInstance()
                                                    .checkNeedPermission(mContext, true,
                                                            new PermissionBean(
                                                                    false,
                                                                    false,
                                                                    false,
                                                                    true,
                                                                    false));
                                            if (!hasPermission) {
                                                return;
                                            }
                                            // Opens any image picker; the result is handled in
                                            // onActivityResult, which reads the QR code from the
                                            // chosen image.
                                            mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                            mIntent.setType("image/*");
                                            startActivityForResult(mIntent, 1001);
                                            break;
                                        case 1:
                                            goScan();
                                            break;
                                    }
                                }
                            }, false, false);
                }
                break;
            default:
                // Buttons in the list with no case of their own get a notice that the feature is
                // under development.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setMessage("此功能正在开发中");
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                alertDialog.show();
                break;
        }
    }

    public static Uri getUriFromFileProvider(File file) {
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data is treated as a picked image, whatever the request code. The image
        // is copied into the private ShareEVM folder and decoded there.
        File fildir = new File(MyApp.getContext().getFilesDir(), "ShareEVM");
        if (!fildir.exists()) {
            //创建目录
            fildir.mkdirs();
        }
        File f = new File(fildir, "ShareEVM.png");
        if (data != null && data.getData() != null) {
            Log.d(TAG, "onActivityResult: " + data.getData());
            // Only content URIs whose text contains "/document/image" or "/images/" are accepted;
            // others get a warning and nothing is copied.
            if (!data.getData().toString().contains("/document/image") && !data.getData().toString().contains("/images/")) {
                ToastUtil.warning("请选择正确的图片");
                return;
            }
            // GetImgPath turns the content URI into a file path so that the image can be copied
            // and passed to the QR decoder by path.
            File SrcFile = new File(GetImgPath.getPath(mContext, data.getData()));
            FileUtils.copyFile(SrcFile, f);
            String contents = ZXingUtils.parse(f.getPath());
            analysisCode(contents);
        } else {
            // Without a picked image, the previous temporary file is removed.
            FileUtils.delete(f.getAbsolutePath());
        }
    }

    private void goScan() {
        //处理扫描结果（在界面上显示）
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                analysisCode(result);
                fl_camera_container.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().remove(captureFragment).commit();
            }

            @Override
            public void onAnalyzeFailed() {
                fl_camera_container.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().remove(captureFragment).commit();
            }
        };

        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_zxing_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        fl_camera_container.setVisibility(View.VISIBLE);
        // replace puts the scanner into the container, and the container is made visible first so
        // that the preview is on screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_camera_container, captureFragment).commit();
    }

    private void analysisCode(String contents) {
        // The scanned text must have exactly one '='. "key=abc" gives "abc", while empty text or
        // text with two '=' is rejected with a warning.
        String downUrl = "";
        if (!contents.equals("")) {
            String[] downUrlDsp = contents.split("[=]");
            Log.d(TAG, "analysisCode: " + downUrlDsp.length);
            if (downUrlDsp.length == 2) {
                downUrl = downUrlDsp[1];
            }
        }
        if (!downUrl.equals("")) {
            getAutoInfo(downUrl, 1, "0");
        } else {
            ToastUtil.warning("分享码未识别成功");
        }
    }


    private void getAutoInfo(String downUrl, int type, String is_advlook) {
        // type 1 sends the key as klvar with id "0", and any other type sends the share ID with an
        // empty key. get_url "0" asks for preview details only, and "1" asks for the download
        // data.
        String key = "";//分享码
        String shareId = "0";//分享ID
        if (type == 1) {
            key = downUrl;
        } else {
            shareId = downUrl;
        }
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.getAutoShareInfo)
                .addParams("id", shareId)
                .addParams("down_record_id", down_record_id)
                .addParams("get_url", is_advlook)
                .addParams("klvar", key)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取插件分享信息失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        /* 如果访问成功 */
                        LogUtil.d("s", response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            if (json.getInt("code") == 0) {
                                // As in getList, a non-zero is_encrypt means data is an AES string
                                // holding the JSON object.
                                int is_encrypt = json.getInt("is_encrypt");
                                JSONObject detial = new JSONObject();
                                if (is_encrypt == 0) {
                                    detial = json.getJSONObject("data");
                                } else {
                                    detial = new JSONObject(AesUtil.decrypt(json.getString("data")));
                                }
                                shareUpConfigBean = new Gson().fromJson(detial.getString("shareUpConfig"), ShareUpConfigBean.class);
                                // In preview mode, the response only updates the fields that the
                                // detail panel and IdDownYesAnzhu read; nothing is downloaded.
                                if (is_advlook.equals("0")) {
                                    if (shareUpConfigBean != null) {
                                        shareUpConfigBean.setDown_num(detial.getInt("down_num"));
                                    }
                                    int date = MathUtils.getInt(detial.getString("created_at"), 0);
                                    AutoShareTime = TimeUtils.dateToStamp(date);
                                    LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单--请求数据0" + detial.getInt("id"));
                                    // Stored in a shared constant; IdDownYesAnzhu checks that it
                                    // is above 0 before allowing a download.
                                    Constants.download_auto_id = detial.getInt("id");
                                    LogUtil.d(TAG, "addAdvLookSuccessRecord生成广告订单--请求数据0.2" + Constants.download_auto_id);
                                    autoId = detial.getString("autoId");
                                    share_id = detial.getInt("id");
                                    if (detial.getInt("mainType") == 0) {
                                        isFolar = false;
                                    } else {
                                        isFolar = true;
                                    }

                                    // Kept and sent back with the next request for this share,
                                    // such as the download request after the video.
                                    down_record_id = detial.getString("down_record_id");
                                    // Reset to 0 first so that an error from an earlier share does
                                    // not block this one.
                                    download_error = 0;
                                    if (detial.getInt("error") != 0) {
                                        download_error = detial.getInt("error");
                                        download_error_msg = detial.getString("error_msg");
                                        if (detial.getInt("error") == 2) {
                                            share_uuid = detial.getString("uuid");
                                        }
                                    }

                                } else {
                                    Gson gson = new Gson();
                                    // In download mode, the selection is replaced by the main
                                    // record, which is shown, and its Tdata_list dependents, which
                                    // are hidden. The list is then handed to AutoOssUtil with the
                                    // current copy choice.
                                    downUrlList.clear();
                                    AutoRecordBean autoRecord = gson.fromJson(String.valueOf(detial), AutoRecordBean.class);
                                    autoRecord.setShareUpConfigInfo(shareUpConfigBean);
                                    autoRecord.setIsShow(1);
                                    downUrlList.add(autoRecord);
                                    JSONArray Tdata_list = detial.getJSONArray("Tdata_list");
                                    if (Tdata_list != null && Tdata_list.length() > 0) {
                                        for (int i = 0; i < Tdata_list.length(); i++) {
                                            AutoRecordBean AutoRecord = gson.fromJson(String.valueOf(Tdata_list.get(i)), AutoRecordBean.class);
                                            AutoRecord.setIsShow(0);
                                            downUrlList.add(AutoRecord);
                                        }
                                    }
                                    Log.d(TAG, "onResponse: " + String.valueOf(downUrlList));
                                    new AutoOssUtil(mContext, downUrlList, is_auto_copy, tab, new AutoOssUtil.DownFeedbackListener() {
                                        @Override
                                        public void getReturnArray(List<AutoBean> autoBeans) {
                                            ToastUtil.success("下载成功");
                                        }

                                        @Override
                                        public void getReturnString(String str) {

                                        }
                                    });
                                    AutoOssUtil.downFile();
                                }
                                // Both modes end on tab 0, so the detail panel is rebuilt from the
                                // new shareUpConfigBean.
                                tab = 0;
                                initView();
                            } else {
                                ToastUtil.err(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //复制函数
    public void copyText(String str) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", str.replaceAll("\r\n", "\n"));
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // Line endings in the copied text were changed from CRLF to LF before it went to the
        // clipboard.
        ToastUtil.success("复制成功");
    }

    private static void setPermission(String path) {
        // Runs "chmod 777" on the path as a separate process. The call returns without waiting for
        // the command, and an IOException is only logged.
        LogUtil.d("setPermission", path);
        String command = "chmod 777 " + path;
        LogUtil.d("setPermission", command);
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
