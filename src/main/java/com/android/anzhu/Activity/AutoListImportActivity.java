/*
 * Lists stored items in a two-column grid under two tabs. Tab 0 writes the chosen items to a
 * backup directory on external storage, and tab 1 uploads them through AutoOssUtil. initView drops
 * items whose share config limits sharing or backup. On tab 0 it also hides items whose backup
 * file matches the recorded time, and on tab 1 it asks the server which id and time pairs were
 * already uploaded before showList adds a local-cache entry and builds the adapter. The selection
 * lives both in each bean's isCheck flag and in SdImportAuto or ImportAuto; row checkboxes, the
 * select-all boxes and onBindViewHolder keep the two in step. On confirm, SortAutoList expands
 * folders and runs the backup or the upload; sdCardBackupList is loaded in onCreate and saved in
 * onDestroy.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.AutoOssUtil;
import com.android.anzhu.Util.CompressZipUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.OssUploadUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoListImportActivity extends BaseActivity{
    public final String TAG = getClass().getSimpleName();
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBarAnZhu;
    @Bind(R.id.IdRbInviteAnZhu)
    TabTitleBar IdRbInviteAnZhu;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBack;
    @Bind(R.id.IdSearchClearAnZhu)
    ImageView mIdSearchClear;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.itemCheckTAll)
    CheckBox IditemCheckTAll;
    @Bind(R.id.itemCheckThreeTAll)
    CheckBox IditemCheckThreeTAll;
    @Bind(R.id.IdSearchOkAnZhu)
    ImageView mIdSearchOkAnZhu;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    private Intent mIntent;
    private Context mContext;
    private Activity mActivity;
    /**
     * Adapter for the tab 1 list; mSdAutoAdapter below serves tab 0. showList replaces either one
     * on each call.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Current filter text. The text watcher, the search button and AutoAdapter.setData all write
     * it.
     */
    private String mSearchName = "";
    private AutoAdapter mSdAutoAdapter;
    /**
     * Number of checked rows in the shown tab 1 list (SdcheckNum does the same for tab 0). A row
     * toggle recounts it with countChecked and compares it with the list size to decide whether to
     * tick select-all.
     */
    private int checkNum = 0;
    private int SdcheckNum = 0;
    /**
     * Guard for the select-all listeners. Code sets it to false right before changing a select-all
     * box itself, so the listener call that follows only resets the flag to true and returns,
     * without checking or clearing every row.
     */
    private boolean checkitem = true;
    private int UpNum = 0;
    /**
     * 0 means back up to storage and 1 means upload. The value comes first from the intent extra
     * and later from the tab bar.
     */
    private int tab = 0;
    private String r_code,user_uuid;
    /**
     * Collects the records that AutoOssUtil reports back through getReturnArray during an upload.
     */
    private List<AutoRecordBean> bfInfoBeanList = new ArrayList<>();
    /**
     * Rows shown on tab 1 after the server filter; mSdAutoBeanList holds the rows for tab 0.
     */
    private List<AutoBean> mAutoBeanList = new ArrayList<>();
    private List<AutoBean> mSdAutoBeanList = new ArrayList<>();
    /**
     * Beans selected on tab 1, and SdImportAuto the beans selected on tab 0. SortAutoList replaces
     * each with its expanded list before the upload or the backup runs.
     */
    private List<AutoBean> ImportAuto = new ArrayList<>();
    private List<AutoBean> SdImportAuto = new ArrayList<>();
    /**
     * Maps the key name_id+uuid to a JSON record holding last_modify_time. initView drops stale
     * keys from it, saveBfSd adds keys, and onDestroy saves it.
     */
    private JSONObject sdCardBackupList = new JSONObject();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing the grid when the keyboard opens.
        // STATE_ALWAYS_HIDDEN keeps the keyboard closed on entry, so only showInput opens it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.auto_list_import);
        // Must run before any bound field is touched, because the generated ViewBinder fills them
        // here.
        ButterKnife.bind(this);
        mContext = this;
        mActivity = getActivity();
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        // An empty stored r_code means nobody is logged in. The screen finishes and opens the
        // login screen, and the return skips initUI, which leaves user_uuid null for onDestroy.
        if (r_code.equals("")) {

            ToastUtil.warning("用户未登录");
            finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
            return;
        }
        user_uuid = SPUtils.getStringData(this, "user_uuid", "");
        // user_uuid has to be read first, because the backup list is loaded per user.
        sdCardBackupList = FileUtils.loadSdCardBackupList(user_uuid);
        initUI();
    }

    public void initUI() {
        // The default is 0, so an intent without the extra opens the backup tab.
        tab = getIntent().getIntExtra("tab", 0);
        IdRbInviteAnZhu.setTab(tab);
        // The right button swaps the title bar for the search layout and opens the keyboard. The
        // left button closes the screen.
        mIdTitleBarAnZhu.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

                mIdTitleBarAnZhu.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                showInput(mIdSearchEdit);

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        IdRbInviteAnZhu.setOnTabItemclick(new TabTitleBar.OnTabItemclick() {
            @Override
            public void OnClick(String s) {
                // The tab bar reports the tab as a string. initView then rebuilds the list, and
                // the adapter, for the new tab.
                tab = Integer.parseInt(s);
                initView();
            }
        });

        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//自动搜索
                // Live filtering runs only on tab 0, once its adapter exists and while the search
                // layout is shown; tab 1 filters on the search button instead. The back and clear
                // buttons empty the text while the layout is still visible, so the watcher runs
                // searchItem with "" here. Every name contains "", so the full list comes back.
                if (tab == 0 && mSdAutoAdapter != null && mIdSearchLayout.getVisibility() == View.VISIBLE) {

                    if (TextUtils.isEmpty(mSearchName)) {
                        mIdSearchClear.setVisibility(View.GONE);
                    } else {
                        mIdSearchClear.setVisibility(View.VISIBLE);
                    }
                    mSearchName = s.toString();
                    mIdSearchClear.setVisibility(View.VISIBLE);
                    searchItem();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Select-all for tab 1. Unless the checkitem guard is down, it applies isChecked to every
        // row in mAutoBeanList, the cache entry included, not only to the rows on screen.
        IditemCheckTAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged1: "+checkitem);
                if (!checkitem) {

                    checkitem = true;
                    Log.d(TAG, "onCheckedChanged3: "+checkitem);
                    return;
                }
                Log.d(TAG, "onCheckedChanged2: "+isChecked);
                if (mAutoBeanList != null && mAutoBeanList.size() > 0) {
                    for (AutoBean item : mAutoBeanList
                    ) {

                        // As a row tap does, so rows that are not drawn are selected too.
                        if (isChecked) {

                            item.setIsCheck(1);
                        } else {
                            item.setIsCheck(0);
                        }
                        item.setIsShow(item.getIsCheck());
                        // Removing first and then adding only when checked leaves each bean in
                        // ImportAuto at most once, whichever way the box moved.
                        ImportAuto.remove(item);
                        if (isChecked) {
                            ImportAuto.add(item);
                        }
                    }
                    if (mAutoAdapter != null) mAutoAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.warning("你还未添加插件，请先添加插件后再来备份");
                }

            }
        });
        // Select-all for tab 0. It mirrors the listener above but works on mSdAutoBeanList and
        // SdImportAuto.
        IditemCheckThreeTAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged1: "+checkitem);
                if (!checkitem) {

                    checkitem = true;
                    return;
                }
                Log.d(TAG, "onCheckedChanged2: "+isChecked);
                if (mSdAutoBeanList != null && mSdAutoBeanList.size() > 0) {
                    for (AutoBean item : mSdAutoBeanList
                    ) {

                        if (isChecked) {

                            item.setIsCheck(1);
                        } else {
                            item.setIsCheck(0);
                        }
                        item.setIsShow(item.getIsCheck());
                        SdImportAuto.remove(item);
                        if (isChecked) {
                            SdImportAuto.add(item);
                        }
                    }
                    mSdAutoAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.warning("你还未添加插件，请先添加插件后再来备份");
                }

            }
        });
        initView();
    }
    /**
     * Builds a new list of the active tab's beans whose name contains mSearchName, then hands it
     * to that tab's adapter. The match is case-sensitive: with names "Alpha" and "alpine", the
     * text "Al" keeps only "Alpha". The full lists themselves are not changed, so a later, shorter
     * text widens the result again.
     */
    private void searchItem() {

        Log.d(TAG, "onTextChanged: 1"+tab);
        List<AutoBean> mDateList = new ArrayList<>();
                if (tab == 0) {//备份
                    if (mSdAutoBeanList != null && mSdAutoBeanList.size() > 0) {
                        LogUtil.d(TAG, "onTextChanged: 2" + mSearchName);
                        for (AutoBean item : mSdAutoBeanList
                        ) {

                            if (item.getAutoName().contains(mSearchName)) {
                                mDateList.add(item);
                            }
                        }
                        // setData points the adapter at the filtered list and shows the empty view
                        // when nothing matched.
                        if (mSdAutoAdapter != null)
                            mSdAutoAdapter.setData(mDateList, mSearchName);
                    }
                } else {
                    if (mAutoBeanList != null && mAutoBeanList.size() > 0) {
                        LogUtil.d(TAG, "onTextChanged: 2" + mSearchName);
                        for (AutoBean item : mAutoBeanList
                        ) {

                            if (item.getAutoName().contains(mSearchName)) {
                                mDateList.add(item);
                            }
                        }
                        if (mAutoAdapter != null)
                            mAutoAdapter.setData(mDateList, mSearchName);
                    }
                }

    }

    /**
     * Resets the search UI, then builds the list for the current tab. Tab 0 shows its list at
     * once, while tab 1 waits for the server check in AutoBeanCheckY.
     */
    public void initView() {
        mIdSearchLayout.setVisibility(View.GONE);
        mIdTitleBarAnZhu.setVisibility(View.VISIBLE);
        hideInput(mIdSearchEdit);
        LogUtil.d("shareAutoImportActivity_initview",tab+"");
        // Called here with 0; onBindViewHolder passes a folder's id to the same method to get the
        // folder's contents.
        List<AutoBean> allBeans = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(0);

        List<AutoBean> mAllBeans = new ArrayList<>();
        for (AutoBean item :allBeans
             ) {
            // A bean is left out when its share config has IsLimitShare or IsLimitBackup equal to
            // the string "true". A bean with no share config is always listed. Every listed bean
            // starts unchecked.
            if ((item.getShareUpConfigBean() != null
                    && item.getShareUpConfigBean().getIsLimitShare()!=null
                    && item.getShareUpConfigBean().getIsLimitShare().equals("true"))
                    || (item.getShareUpConfigBean() != null
                    && item.getShareUpConfigBean().getIsLimitBackup()!=null
                    && item.getShareUpConfigBean().getIsLimitBackup().equals("true"))){

            }else {
                item.setIsCheck(0);
                mAllBeans.add(item);
            }

        }
        if (tab == 0) {//备份
            mIdSearchClear.setVisibility(View.VISIBLE);

            mIdSearchOkAnZhu.setVisibility(View.GONE);
            IditemCheckTAll.setVisibility(View.GONE);
            IditemCheckThreeTAll.setVisibility(View.VISIBLE);

            mSdAutoBeanList = mAllBeans;
            List<AutoBean> mBfAutoBeanList = new ArrayList<>();
            for (AutoBean item : mSdAutoBeanList
            ) {
                // For name "A", id "7" and uuid "u1", this gives <backupDir>/A_7u1/A_7u1.anzhu.
                // The same "A_7u1" is the key into sdCardBackupList.
                String path = Constants.sdCardBackupDir + "/" + item.getAutoName() + "_" + item.getAutoID() + user_uuid + "/" + item.getAutoName() + "_" + item.getAutoID() + user_uuid + ".anzhu";
                File file = new File(path);
                LogUtil.d("shareAutoImportActivity_initview",path);
                if (file.exists() && !file.isDirectory()) {
                    JSONObject obj = sdCardBackupList.optJSONObject(item.getAutoName() + "_" + item.getAutoID() + user_uuid);
                    Log.d(TAG, "initView: "+obj+","+((obj!=null)?item.getCreateTime().equals(obj.optString("last_modify_time")):"null"));
                    // A backup counts as current when the bean's createTime equals the recorded
                    // last_modify_time. Editing the item changes createTime, so the item is listed
                    // again.
                    if (obj != null && item.getCreateTime().equals(obj.optString("last_modify_time"))) {
                        // 已备份且未修改过的不再列出
                    } else {
                        mBfAutoBeanList.add(item);
                    }
                } else {
                    mBfAutoBeanList.add(item);
                    // When the file is gone, the key is dropped, so the list that onDestroy saves
                    // no longer claims this backup.
                    sdCardBackupList.remove(item.getAutoName() + "_" + item.getAutoID() + user_uuid);
                }

            }

            mSdAutoBeanList = mBfAutoBeanList;
            // The filter loop set isCheck to 0 on the listed beans. Beans that are still in
            // SdImportAuto get 1 back here, so onBindViewHolder draws them as selected.
            for (AutoBean item : SdImportAuto
            ) {
                item.setIsCheck(1);
            }
            showList();
        } else if (tab == 1) {

            mIdSearchClear.setVisibility(View.GONE);
            mIdSearchOkAnZhu.setVisibility(View.VISIBLE);
            IditemCheckTAll.setVisibility(View.VISIBLE);
            IditemCheckThreeTAll.setVisibility(View.GONE);
            mAutoBeanList = mAllBeans;
            List<String> mStringData = new ArrayList<>();
            for (AutoBean item : mAutoBeanList) {
                mStringData.add(item.getAutoID());
            }
            // With no ids, no request is sent and showList is not called on this path.
            if (!mStringData.isEmpty()) {

                AutoBeanCheckY(mStringData);
            }
        }

    }
    /**
     * Builds a bean that does not come from the database, flagged isSp, to stand for the app's
     * shared-preferences data. It is placed at index 0 of the active list. SortAutoList and
     * saveBfSd handle it apart from the others.
     */
    public void createSpItem() {
        AutoBean item = new AutoBean();
        item.setIsSp(true);
        item.setCreateTime(TimeUtils.getCurrentTime());
        item.setAutoName("本地缓存");
        if (tab == 0) {
            mSdAutoBeanList.add(0,item);
        } else if (tab == 1) {

            mAutoBeanList.add(0,item);
        }
    }
    /**
     * Each call adds one more cache entry to the top of the active list and builds a fresh adapter
     * over it. Checked state carries over only through the beans' isCheck flags.
     */
    public void showList() {
        Log.d(TAG, "initView: " + tab);
        createSpItem();
        if (tab == 0) {
            mSdAutoAdapter = new AutoAdapter(mSdAutoBeanList);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            mIdGridview.setLayoutManager(layoutManager);
            mIdGridview.setLayoutManager(layoutManager);
            mIdGridview.setAdapter(mSdAutoAdapter);
        } else {
            mAutoAdapter = new AutoAdapter(mAutoBeanList);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            mIdGridview.setLayoutManager(layoutManager);
            mIdGridview.setLayoutManager(layoutManager);
            mIdGridview.setAdapter(mAutoAdapter);
        }
    }

    /**
     * Posts the ids as a JSON array in AutoInfo, for example ["3","9"]. A code 0 reply carries in
     * data a JSON list of AutoRecordBean. A bean is dropped when its id plus createTime equals a
     * record's id plus auto_time: id "3" with time "T1" forms the key "3T1", which means it is
     * already uploaded and unchanged.
     */
    public void AutoBeanCheckY(List<String> mStringData) {

        String autoList = new Gson().toJson(mStringData);
        OkHttpPubArgumentsUtil.reqType(AutoListImportActivity.this, "post").url(Constants.AutoBeanCheckY)
                .addParams("AutoInfo", autoList)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.warning("服务器报错");
                        LogUtil.d(TAG, "onError: " + e);
                        showList();
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtil.d(TAG, "s: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A non-zero code or an empty data string still falls through to
                            // showList with the unfiltered list, as do onError and a
                            // JSONException.
                            if (jsonObject.getInt("code") == 0) {
                                if (!jsonObject.getString("data").equals("")) {
                                    LogUtil.d("AutoBeanCheckY", jsonObject.getString("data"));
                                    List<AutoRecordBean> mData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<AutoRecordBean>>() {
                                    }.getType());
                                    List<String> uploadedKeys = new ArrayList<>();
                                    if (!mData.isEmpty()) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            uploadedKeys.add(mData.get(i).getAutoId()+mData.get(i).getAuto_time());
                                        }
                                    }
                                    List<AutoBean> mAutoBeans = new ArrayList<>();
                                    for (AutoBean item : mAutoBeanList
                                    ) {
                                        Log.d(TAG, "onResponse1: "+ item.getAutoID());

                                        if (!uploadedKeys.contains(item.getAutoID()+ item.getCreateTime())) {
                                            mAutoBeans.add(item);
                                        }

                                    }
                                    mAutoBeanList = mAutoBeans;
                                    // Beans still held in ImportAuto are marked checked again, so
                                    // the rebuilt list shows the earlier selection.
                                    for (AutoBean item : ImportAuto
                                    ) {

                                        item.setIsCheck(1);
                                    }
                                    Log.d(TAG, "onResponse3: "+mAutoBeanList);
                                }
                            }
                            showList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning("服务器报错");
                            showList();
                        }

                    }
                });
    }

    /**
     * Focus has to move to the field first, because showSoftInput only acts for the view that has
     * focus.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the keyboard for the window this field belongs to, even when the field has no focus.
     */
    public void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Counts the beans with isCheck 1, the cache entry included. With 3 of 5 rows checked it
     * returns 3, and 3 < 5 leaves select-all unticked.
     */
    private int countChecked(List<AutoBean> list) {
        int n = 0;
        for (AutoBean item : list) {
            if (item.getIsCheck() == 1) {
                n++;
            }
        }
        return n;
    }
    /**
     * Turns the current selection into the list to process. Each bean is kept unless it is already
     * in mList or its share config sets a limit flag to "true" or a limit number above 0. For a
     * folder (mainType 1), its children and grandchildren from the database go through the same
     * test, and each accepted id is appended to the folder's tdown as ",id". Tab 0 then saves to
     * storage and tab 1 uploads.
     */
    public void SortAutoList(){
        List<AutoBean> mList = new ArrayList<>();
        List<String> childList = new ArrayList<>();
        if (tab==0){
            for (AutoBean item:SdImportAuto) {
                // && binds tighter than ||, so the test reads: already added, or (config present
                // and any limit set). For example, a bean with limitNum 2 is skipped. A skipped
                // folder still has its children walked below, because the mainType test sits
                // outside this else.
                if (mList.contains(item) || item.getShareUpConfigBean()!=null
                        && (item.getShareUpConfigBean().getIsLimitBackup()!=null
                        && item.getShareUpConfigBean().getIsLimitBackup().equals("true")||
                        item.getShareUpConfigBean().getIsLimitShare()!=null
                                && item.getShareUpConfigBean().getIsLimitShare().equals("true")||
                        item.getShareUpConfigBean().getLimitNum()>0
                || item.getShareUpConfigBean().getLimitTime()>0
                || item.getShareUpConfigBean().getLimitDrownNum()>0)){

                }else {

                    mList.add(item);
                    childList.add(item.getAutoID());
                }

                // For a folder whose accepted children have ids 4 and 5, str becomes ",4,5". On
                // this tab only folders get setTdown in this loop.
                if (item.getMainType()==1){
                    String str = "";
                    List<AutoBean> children = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(item.getId().intValue());
                    if (!children.isEmpty()){
                        for (AutoBean ii : children){
                            if (mList.contains(ii) || ii.getShareUpConfigBean()!=null
                                    && (ii.getShareUpConfigBean().getIsLimitBackup()!=null
                                    && ii.getShareUpConfigBean().getIsLimitBackup().equals("true")||
                                    ii.getShareUpConfigBean().getIsLimitShare()!=null
                                            && ii.getShareUpConfigBean().getIsLimitShare().equals("true")||
                                    ii.getShareUpConfigBean().getLimitNum()>0
                                    || ii.getShareUpConfigBean().getLimitTime()>0
                                    || ii.getShareUpConfigBean().getLimitDrownNum()>0)){

                            }else {

                                mList.add(ii);
                                str = str+","+ii.getAutoID();
                                childList.add(ii.getAutoID());
                            }
                            // Grandchildren are checked for duplicates before the limit test.
                            // Their accepted ids join the same str as the folder's direct
                            // children.
                            if (ii.getMainType()==1){
                                List<AutoBean> children2 = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(ii.getId().intValue());
                                for (AutoBean iii :children2){

                                    if (mList.contains(iii)){
                                        continue;
                                    }
                                    if (iii.getShareUpConfigBean()!=null
                                            && (iii.getShareUpConfigBean().getIsLimitBackup()!=null
                                            && iii.getShareUpConfigBean().getIsLimitBackup().equals("true")||
                                            iii.getShareUpConfigBean().getIsLimitShare()!=null
                                                    && iii.getShareUpConfigBean().getIsLimitShare().equals("true")||
                                            iii.getShareUpConfigBean().getLimitNum()>0
                                            || iii.getShareUpConfigBean().getLimitTime()>0
                                            || iii.getShareUpConfigBean().getLimitDrownNum()>0)){

                                    }else {
                                        mList.add(iii);
                                        str = str+","+iii.getAutoID();
                                        childList.add(iii.getAutoID());
                                    }
                                }
                            }
                        }
                    }
                    item.setTdown(str);
                }
            }
            // SdImportAuto and mList are now the same list object. The loop below appends to
            // SdImportAuto, so mList.size() grows while it runs, and the added children are
            // visited and expanded too.
            SdImportAuto = mList;
            for (int i=0;i<mList.size();i++){
                List<AutoBean> children = new ArrayList<>();
                AutoBean mMapPlugItemBean = mList.get(i);
                String str = mMapPlugItemBean.getTdown();
                if (str==null){
                    str = "";
                }
                // Passes the ids collected so far together with the bean. Each child returned is
                // appended both to the bean's tdown and to the selection.
                children = AutoBeanSqlUtil.getInstance().findChildren(mMapPlugItemBean, childList);
                if (children!=null && !children.isEmpty()){

                    for (AutoBean ii : children
                    ) {
                        str = str+","+ii.getAutoID();
                        SdImportAuto.add((ii));
                    }
                }
                mMapPlugItemBean.setTdown(str);
            }
            // Runs only after the expansion, so the backup writes every bean that was added.
            saveBfSd();
        }else {
            String str;
            for (AutoBean item:ImportAuto) {
                // The cache entry zips the shared-preferences file anZhuData.xml to
                // files/<uuid>_sp.zip and uploads it separately, under the name <uuid>_sp. On
                // success it stores spCreateTime. The continue keeps the entry out of mList, so
                // the AutoOssUtil upload never includes it.
                if (item.getIsSp()){//上传SP文件

                    // The parent of getFilesDir() is the app's data directory, which is where the
                    // shared_prefs folder sits.
                    String dataDir = new File(MyApp.getContext().getFilesDir().getParent()).getAbsolutePath();
                    String spPath = dataDir + "/shared_prefs/anZhuData.xml";
                    String tarPath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/" + user_uuid+"_sp.zip";
                    CompressZipUtil.ZipFolder(spPath,tarPath);
                    OssUploadUtil.getUploadData(mContext, tarPath, user_uuid+"_sp",
                            "ShareUp", "2", new OssUploadUtil.OssFeedbackListener() {
                                @Override
                                public void getSuccessReturnString(String s) {
                                    SPUtils.saveStringData(MyApp.getContext(), "spCreateTime", TimeUtils.getCurrentTime());
                                    ToastUtil.warning("提交成功");
                                }

                                @Override
                                public void getErrorReturnString(String s) {
                                    ToastUtil.warning("提交失败2");
                                }

                                @Override
                                public void getCathReturnString() {
                                }
                            });
                    continue;
                }
                // str is reset for each bean, so tdown lists only that bean's own descendants. A
                // bean that is not a folder ends up with an empty tdown.
                str = "";
                if (mList.contains(item) || item.getShareUpConfigBean()!=null
                        && (item.getShareUpConfigBean().getIsLimitBackup()!=null
                        && item.getShareUpConfigBean().getIsLimitBackup().equals("true")||
                        item.getShareUpConfigBean().getIsLimitShare()!=null
                                && item.getShareUpConfigBean().getIsLimitShare().equals("true")||
                        item.getShareUpConfigBean().getLimitNum()>0
                        || item.getShareUpConfigBean().getLimitTime()>0
                        || item.getShareUpConfigBean().getLimitDrownNum()>0)){

                }else {
                    mList.add(item);
                    childList.add(item.getAutoID());
                }

                if (item.getMainType()==1){
                    List<AutoBean> children = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(item.getId().intValue());
                    if (!children.isEmpty()){
                        for (AutoBean ii : children){
                            if(mList.contains(ii) || ii.getShareUpConfigBean()!=null
                                    && (ii.getShareUpConfigBean().getIsLimitBackup()!=null
                                    && ii.getShareUpConfigBean().getIsLimitBackup().equals("true")||
                                    ii.getShareUpConfigBean().getIsLimitShare()!=null
                                            && ii.getShareUpConfigBean().getIsLimitShare().equals("true")||
                                    ii.getShareUpConfigBean().getLimitNum()>0
                                    || ii.getShareUpConfigBean().getLimitTime()>0
                                    || ii.getShareUpConfigBean().getLimitDrownNum()>0)){

                            }else {
                                mList.add(ii);
                                childList.add(ii.getAutoID());
                                str = str+","+ii.getAutoID();
                            }


                            if (ii.getMainType()==1){
                                List<AutoBean> children2 = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(ii.getId().intValue());
                                for (AutoBean iii :children2){

                                    if (mList.contains(iii)){
                                        continue;
                                    }
                                    if (iii.getShareUpConfigBean()!=null
                                            && (iii.getShareUpConfigBean().getIsLimitBackup()!=null
                                            && iii.getShareUpConfigBean().getIsLimitBackup().equals("true")||
                                            iii.getShareUpConfigBean().getIsLimitShare()!=null
                                                    && iii.getShareUpConfigBean().getIsLimitShare().equals("true")||
                                            iii.getShareUpConfigBean().getLimitNum()>0
                                            || iii.getShareUpConfigBean().getLimitTime()>0
                                            || iii.getShareUpConfigBean().getLimitDrownNum()>0)){

                                    }else {
                                        mList.add(iii);
                                        childList.add(iii.getAutoID());
                                        str = str+","+iii.getAutoID();
                                    }

                                }
                            }
                        }
                    }
                }
                item.setTdown(str);
            }
            // When every selected bean was the cache entry or was limited, mList is empty.
            // ImportAuto then stays as it was and no AutoOssUtil upload starts.
            if (!mList.isEmpty()){

                // Same aliasing as on tab 0: appending to ImportAuto lengthens mList, so children
                // that findChildren adds are expanded in turn.
                ImportAuto = mList;
                for (int i=0;i<mList.size();i++){
                    List<AutoBean> children = new ArrayList<>();
                    AutoBean mMapPlugItemBean = mList.get(i);
                    String tdown = mMapPlugItemBean.getTdown();
                    if (tdown==null){
                        tdown = "";
                    }
                    children = AutoBeanSqlUtil.getInstance().findChildren(mMapPlugItemBean, childList);
                    if (children!=null && !children.isEmpty()){

                        for (AutoBean ii : children
                        ) {
                            tdown = tdown+","+ii.getAutoID();
                            ImportAuto.add((ii));
                        }
                    }
                    mMapPlugItemBean.setTdown(tdown);
                }
                // A fresh list for each upload, so records from an earlier upload do not mix in.
                bfInfoBeanList = new ArrayList<>();
                // A copy: rows bound during the upload change ImportAuto, not what is uploaded.
                new AutoOssUtil(mContext, new ArrayList<>(ImportAuto), 1, "1", new AutoOssUtil.SubmitListFeedbackListener() {
                    @Override
                    public void getReturnString(String s) {
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code")==0){
                                ToastUtil.success(jsonObject.getString("msg"));
                            }else{
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getReturnArray(List<AutoRecordBean> autoUpRecordBean) {
                        bfInfoBeanList.addAll(autoUpRecordBean);
                    }

                });
                AutoOssUtil.UpAutoInfoOss();


            }

        }




    }
    /**
     * Asks for the storage permissions through Acp before writing. On denial it shows a warning
     * and writes nothing. On grant, each selected bean is saved as a file named by its key, and
     * its record is stored in sdCardBackupList under that key. initView then hides the bean until
     * its createTime changes.
     */
    public void saveBfSd(){
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // initView looks for files in the same directory.
                        File backupDir = new File(Constants.sdCardBackupDir);
                        // mkdirs also creates any missing parent directories.
                        if (!backupDir.exists()){
                            backupDir.mkdirs();
                        }
                        // SdImportAuto can be empty here if SortAutoList filtered out every bean.
                        if (!SdImportAuto.isEmpty()){

                            for (AutoBean item : SdImportAuto) {
                                // The cache entry copies the preferences XML to a fixed external
                                // path and records spSdCreateTime. It gets no backup-list record.
                                if (item.getIsSp()){//复制SP文件到SD卡

                                    String dataDir = new File(MyApp.getContext().getFilesDir().getParent()).getAbsolutePath();
                                    String spPath = dataDir + "/shared_prefs/anZhuData.xml";
                                    String tarPath = "/storage/emulated/0/anzhu/anZhuData.xml";
                                    SPUtils.saveStringData(MyApp.getContext(), "spSdCreateTime", TimeUtils.getCurrentTime());
                                    FileUtils.copyFile(spPath,tarPath);
                                    continue;
                                }
                                // The backup time is set before saveToData, so the saved bean
                                // carries it.
                                item.setBfTime(TimeUtils.getPayTime());
                                FileUtils.saveToData(item.getAutoName() + "_" + item.getAutoID() + user_uuid, item, Constants.sdCardBackupDir);
                                try {
                                    // An exception while building or storing the record is
                                    // swallowed. The file is still written, but without a record
                                    // initView keeps listing the bean.
                                    JSONObject jsonObject = FileUtils.backupListItem(item);
                                    sdCardBackupList.put(item.getAutoName() + "_" + item.getAutoID() + user_uuid,jsonObject);
                                } catch (Exception e) {
                                }
                            }
                            // The toast appears once the loop ends; the result of each saveToData
                            // call is not checked.
                            ToastUtil.success("备份成功");
                        }else {
                            ToastUtil.success("备份失败");
                        }


                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.warning("没有储存权限，请打开储存权限后再尝试");
                    }
                });
    }

    /**
     * The ViewBinder routes clicks here for the search OK, back, clear and confirm buttons.
     */
    @OnClick({R.id.IdSearchOkAnZhu, R.id.IdSearchBackAnZhu, R.id.IdSearchClearAnZhu, R.id.IdSureDownAnzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.IdSearchLayoutAnZhu:
            case R.id.IdSearchBackAnZhu:
            case R.id.IdSearchEditAnZhu:
                // The text is cleared while the search layout is still visible, so the text
                // watcher restores the full tab 0 list before the layout hides.
                mSearchName = "";
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                mIdTitleBarAnZhu.setVisibility(View.VISIBLE);
                hideInput(mIdSearchEdit);
                break;
            case R.id.IdSearchClearAnZhu:
                // Only the text is emptied; on tab 0 the text watcher then shows the full list
                // again.
                mSearchName = "";
                mIdSearchEdit.setText("");
                break;
            case R.id.IdSearchOkAnZhu:
                // Tab 1 filters only on this button. An empty text shows a warning and leaves the
                // list as it is.
                if (tab == 1) {

                    if (mAutoAdapter != null && mIdSearchLayout.getVisibility() == View.VISIBLE) {

                        mSearchName = mIdSearchEdit.getText().toString();

                        if (mSearchName.equals("")) {

                            ToastUtil.warning("搜索信息不可为空");
                            return;
                        }
                        searchItem();
                    }
                }
                break;
            // Needs at least one selected bean on the current tab before SortAutoList expands and
            // processes them.
            case R.id.IdSureDownAnzhu:
                if (tab == 0){
                    if (SdImportAuto == null || SdImportAuto.isEmpty()) {
                        ToastUtil.warning("请勾选需备份插件");
                        return;
                    }
                }else {
                    if (ImportAuto == null || ImportAuto.isEmpty()) {
                        ToastUtil.warning("请勾选需备份插件");
                        return;
                    }
                }
                //备份数据
                SortAutoList();

                break;
            default:

                AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dialog.show();
                break;
        }

    }
    /**
     * Grid adapter shared by both tabs. It shows a bean's icon, name, time and step or item count,
     * and keeps the selection lists and select-all boxes in step with each row's checkbox. It
     * holds the list by reference, so a bean changed elsewhere shows up on the next
     * notifyDataSetChanged.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<AutoBean> mList;

        public AutoAdapter(List<AutoBean> mList) {

            this.mList = mList;
        }

        @Override
        public int getItemViewType(int position) {

            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated without a parent, so the row layout's own layout params are not applied.
            View view = View.inflate(mContext, R.layout.bf_auto_record_item, null);
            return new AutoViewHolder(view);
        }

        /**
         * Swaps in a new list, usually a search result, and also writes the activity's
         * mSearchName.
         */
        public void setData(List<AutoBean> mList, String mSearchName) {
            this.mList = mList;
            if (mList.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
            }
            AutoListImportActivity.this.mSearchName = mSearchName;
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 得到适配器当前位置上的数据, 用于展示到ViewHolder上.
            AutoViewHolder mViewHolder = (AutoViewHolder) holder;

            final AutoBean autoBean = mList.get(position);
            mViewHolder.autoName.setText(autoBean.getAutoName());
            mViewHolder.IdCreatetimeAnZhu.setText(autoBean.getCreateTime());
            // mainType 0 is a single item and any other value is a folder. A folder shows the
            // folder icon and the number of items the database holds under its id.
            if (autoBean.getMainType()==0) {

                mViewHolder.IdCreatetimeTwoText.setText("步骤数量：");
                if (!autoBean.getIsSp()){

                    // A random signature gives every bind a new cache key, so Glide decodes the
                    // icon again each time instead of reusing a cached bitmap for this row.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(TextUtils.isEmpty(autoBean.getAutoIconStr()) ? R.drawable.icon : ImgUtil.convertStringToIcon(autoBean.getAutoIconStr()))
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(mViewHolder.autoIcon);
                    // The step count is the size of the bean's action list.
                    mViewHolder.IdCreatetimeTwoAnZhu.setText("包含"+autoBean.getActionList().size()+"个步骤");
                }else {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(R.drawable.icon)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(mViewHolder.autoIcon);
                    mViewHolder.IdCreatetimeTwoAnZhu.setText("缓存数据不包含步骤");
                }

            } else {
                Glide.with(mContext)
                        .load(R.drawable.new_folder)
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mViewHolder.autoIcon);
                List<AutoBean> folderItems = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(autoBean.getId().intValue());
                mViewHolder.IdCreatetimeTwoText.setText("项目数量：");
                mViewHolder.IdCreatetimeTwoAnZhu.setText("包含" + folderItems.size() + "个项目");


            }
            mViewHolder.IdFileSizeAnzhu.setVisibility(View.INVISIBLE);
            // The old listener is removed before setChecked, so restoring the box on a recycled
            // view does not fire the previous row's listener.
            mViewHolder.itemCheckT.setOnCheckedChangeListener(null);
            // Binding also repairs the selection: a checked bean is added to the tab's list if it
            // is missing. Once the stored count reaches the list size, select-all is ticked with
            // the guard down so that no row changes.
            if (autoBean.getIsCheck() == 1) {
                mViewHolder.itemCheckT.setChecked(true);
                autoBean.setIsShow(1);
                if (tab == 0) {
                    if (!SdImportAuto.contains(autoBean)) {
                        SdImportAuto.add(autoBean);
                    }
                    Log.d("onCheckedChanged11", String.valueOf(mList.size()));
                    Log.d("onCheckedChanged12", String.valueOf(SdcheckNum));
                    if (SdcheckNum >= mList.size()) {
                        if (!IditemCheckThreeTAll.isChecked()) {

                        checkitem = false;
                        IditemCheckThreeTAll.setChecked(true);
                        }
                    }
                } else {
                    if (!ImportAuto.contains(autoBean)) {
                        ImportAuto.add(autoBean);
                    }
                    if (checkNum >= mList.size()) {
                        if (!IditemCheckTAll.isChecked()) {

                        checkitem = false;
                        IditemCheckTAll.setChecked(true);
                        }

                    }
                }
            } else {
                // An unchecked bean leaves the selection. Select-all is unticked with the guard
                // down, so the other rows keep their state.
                mViewHolder.itemCheckT.setChecked(false);
                autoBean.setIsShow(0);
                if (tab == 0) {
                    SdImportAuto.remove(autoBean);
                    if (IditemCheckThreeTAll.isChecked()) {

                        checkitem = false;
                        IditemCheckThreeTAll.setChecked(false);
                    }
                } else {

                    ImportAuto.remove(autoBean);
                    if (IditemCheckTAll.isChecked()) {

                        checkitem = false;
                        IditemCheckTAll.setChecked(false);
                    }
                }
            }
            mViewHolder.itemCheckT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.d(TAG, "onBindViewHolder: " + autoBean.getAutoName());
                    // A toggle counts only while the bean is in the adapter's current list. The
                    // recount then decides select-all: with 3 of 4 already checked, checking the
                    // fourth gives 4 ≥ 4 and ticks the box.
                    if (mList.contains(autoBean)) {
                        if (isChecked) {
                            autoBean.setIsCheck(1);
                            autoBean.setIsShow(1);
                            if (tab == 0) {
                                SdcheckNum = countChecked(mList);
                                if (!SdImportAuto.contains(autoBean)) {
                                    SdImportAuto.add(autoBean);
                                }
                                if (SdcheckNum >= mList.size()) {
                                    if (!IditemCheckThreeTAll.isChecked()) {

                                    checkitem = false;
                                    IditemCheckThreeTAll.setChecked(true);
                                    }
                                }
                            } else {
                                checkNum = countChecked(mList);
                                if (!ImportAuto.contains(autoBean)) {
                                    ImportAuto.add(autoBean);
                                }
                                if (checkNum >= mList.size()) {
                                    if (!IditemCheckTAll.isChecked()) {

                                    checkitem = false;
                                    IditemCheckTAll.setChecked(true);
                                    }
                                }
                            }

                        } else {
                            autoBean.setIsCheck(0);
                            autoBean.setIsShow(0);
                            if (tab == 0) {
                                SdcheckNum = countChecked(mList);
                                SdImportAuto.remove(autoBean);
                                if (IditemCheckThreeTAll.isChecked()) {

                                    checkitem = false;
                                    IditemCheckThreeTAll.setChecked(false);
                                }
                            } else {
                                checkNum = countChecked(mList);
                                ImportAuto.remove(autoBean);
                                if (IditemCheckTAll.isChecked()) {
                                    checkitem = false;
                                    IditemCheckTAll.setChecked(false);
                                }
                            }

                        }
                    }
                }
            });
        }

        /**
         * Also shows or hides the empty view. After showList the list always holds at least the
         * cache entry, so a count of 0 comes from a search that matched nothing.
         */
        @Override
        public int getItemCount() {
            mIdEmpty.setVisibility(View.GONE);
            if (mList == null || mList.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
                return 0;
            }
            return mList.size();
        }

        /**
         * Looks up the row's child views once per inflated row, so binding does not search the
         * view tree again.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout all_bg;
            RoundedImageView autoIcon;
            TextView autoName,IdCreatetimeAnZhu,IdCreatetimeTwoText,IdCreatetimeTwoAnZhu;
            TextView IdFileSizeAnzhu;
            CheckBox itemCheckT;

            public AutoViewHolder(View itemView) {
                super(itemView);
                all_bg = itemView.findViewById(R.id.IdAllBgAnZhu);
                autoIcon = itemView.findViewById(R.id.IdAutoIconAnZhu);
                autoName = itemView.findViewById(R.id.IdNameAnZhu);
                IdCreatetimeAnZhu = itemView.findViewById(R.id.IdCreatetimeAnZhu);
                IdCreatetimeTwoText = itemView.findViewById(R.id.IdCreatetimeTwoText);
                IdCreatetimeTwoAnZhu = itemView.findViewById(R.id.IdCreatetimeTwoAnZhu);
                IdFileSizeAnzhu = itemView.findViewById(R.id.IdFileSizeAnzhu);
                itemCheckT = itemView.findViewById(R.id.itemCheckT);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // user_uuid is null when onCreate returned early for a missing login, and in that case
        // nothing is saved.
        if (user_uuid != null) {
            FileUtils.saveSdCardBackupList(sdCardBackupList);
        }
    }
}
