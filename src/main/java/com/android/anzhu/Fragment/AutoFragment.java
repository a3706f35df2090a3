/*
 * Shows the user's automation plugins and folders in a two-column, drag-sortable grid under a
 * horizontal strip of title tabs. It also handles searching, folder navigation, moving items into
 * folders and per-item menus. showListView is the central refresh: it loads the rows for the
 * current folder id fid from AutoBeanSqlUtil into the static mAutoBeanList, sorts them, may put an
 * ad entry at the head and rebuilds the AutoAdapter. The search text in mSearchName is shared by
 * the fragment and both list adapters and drives filtering and red highlighting. onCreateView must
 * bind the views before setTitle, setDrag and setEdit touch them, and an EventBus ChangeData event
 * or onResume may trigger a reload.
 */
package com.android.anzhu.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Activity.AddAutoActivity;
import com.android.anzhu.Activity.PermissionActivity;
import com.android.anzhu.Activity.SettingActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.ChangeData;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTitleBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvListenerUtil;
import com.android.anzhu.Util.AdvUtil;
import com.android.anzhu.Util.CheckUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.EditDialogUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.NoticUtil;
import com.android.anzhu.Util.NoticeDisposeUtil;
import com.android.anzhu.Util.NoticeShowUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ShortCutUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.MarqueTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.Utils.MathUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class AutoFragment extends Fragment {
    /**
     * Rows of the folder currently shown. Every showListView call replaces this list, and
     * searchItem reads it as the unfiltered source. Being static, it is shared by all instances of
     * this fragment, and setAdAuto places its ad entry at index 0.
     */
    public static List<AutoBean> mAutoBeanList = new ArrayList<>();
    private static final String TAG = "AutoFragment";

    /**
     * When true, showListView may insert an ad entry. It is set false after a message ad reports
     * lookVideoOutNum so that the immediate reload skips the ad, and showListView sets it back to
     * true after each check.
     */
    private boolean getAd;
    private Context mContext;
    private AutoAdapter mAutoAdapter;
    private Intent mIntent;
    private LinearLayoutManager mLinearLayoutManager;
    private Integer yd_id;
    private GridView mGridView;
    /**
     * Folder row for the current fid as looked up by showListView; folder_image uses its fid to go
     * up one level.
     */
    private AutoBean NowAutoBean;
    /**
     * Ad helpers obtained from AdvUtil.getInstance. The video one is driven by the support tab and
     * by rows of main type 3; the message one is driven by rows of main type 2.
     */
    private AdvUtil stimulate_video_adv;
    private AdvUtil stimulate_message_adv;

    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.95f;
    private int mMinWidth;
    private int mScreenWidth;
    private static Dialog mDialogMenu;
    /**
     * Bottom sheet for moving an item. It is shared by both more-menus and closed by GroupAdapter
     * after a folder is picked; being static, it is not tied to one fragment instance.
     */
    private static Dialog mDialog;

    private boolean have_video;

    private Activity mActivity;
    private List<AutoBean> oldAutobeanList;
    /**
     * Id of the folder whose contents are shown, with 0 meaning the top level. It is passed as the
     * parent when new plugins or folders are created.
     */
    public Integer fid;

    /**
     * Current search text, where empty means no filter. AutoAdapter.setData overwrites it and may
     * set it to null, so readers test it with TextUtils.isEmpty or a null check.
     */
    private String mSearchName = "";
    private tiltleAdapter adapter;
    /**
     * Set once the message ad reports lookVideoRewardVerify; until then a tap on a main-type-2 row
     * is not forwarded to itemClick.
     */
    private boolean have_click = false;
    @Bind(R.id.id_add)
    TextView mIdAdd;
    @Bind(R.id.id_add_text)
    TextView mIdAddText;
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.id_gridview)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.id_permission_dialog_layout)
    LinearLayout mIdPermissionDialogLayout;
    @Bind(R.id.id_remain)
    RelativeLayout mIdRemain;
    @Bind(R.id.id_search_back)
    ImageView mIdSearchBack;
    @Bind(R.id.id_search_clear)
    ImageView mIdSearchClear;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;
    @Bind(R.id.id_search_layout)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;
    @Bind(R.id.mText)
    MarqueTextView mText;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.folder_title)
    LinearLayout FolderTitle;
    @Bind(R.id.folder_image)
    ImageView FolderImage;
    @Bind(R.id.title_Text)
    MarqueTextView TitleText;
    private int yd_key;

    // 根据子项与屏幕两侧的距离缩放其高度
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            int childCount = view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                LinearLayout child = (LinearLayout) view.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getLeft();
                int right = mScreenWidth - child.getRight();
                float percent = left >= 0 && right >= 0 ? Math.min(left, right) * 1.0f / Math.max(left, right) : 0.0f;
                float scaleFactor = Math.abs(percent) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
                child.setLayoutParams(lp);
                child.setScaleY(scaleFactor);
            }
        }
    };

    public Activity getMyActivity(){
        return getActivity(); //调用getActivty()
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes are not applied against the
     * container. ButterKnife.bind must come before setTitle, setDrag and setEdit because those
     * methods use the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d("TAG", "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_auto, null);
        ButterKnife.bind(this, view);
        StateBarUtil.setPadding(MyApp.getContext(),mIdRemain);
        // Every fresh view starts at the top level before any list is built.
        fid = 0;
        setTitle();
        setDrag();
        setEdit();
        stimulate_video_adv = AdvUtil.getInstance();
        stimulate_message_adv = AdvUtil.getInstance();
        // getAd starts true so that the first showListView may add an ad.
        getAd = true;
        // mContext and mActivity are captured here, after setTitle has already run using
        // getContext() directly. showListView and the click handlers read mContext later.
        mContext = getContext();
        mActivity = getActivity();
        // The isRegistered check keeps a repeated onCreateView from registering the same instance
        // twice; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register (this);
        }
        MyApp.getInstance().setListenPublic();
        return view;
    }

    /**
     * Builds one warning line naming every missing permission and shows the tip layout, or hides
     * it when all checks pass. have_all doubles as the separator flag: once one name has been
     * appended, each later name is preceded by a comma. For example, with accessibility and
     * notification access granted but overlay and storage missing on a phone that fails the
     * company check, mText reads 提醒：悬浮窗权限,存储权限 followed by the fixed suffix.
     */
    public void checkSetting (){
        boolean have_as = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean have_op = CheckUtil.checkOp(MyApp.getContext());
        boolean have_xY_op = CheckUtil.checkXiaoMiOP(MyApp.getContext());
        boolean have_notice = NoticUtil.notificationListenerEnable(MyApp.getContext());
        boolean have_save = CheckUtil.checkSave(MyApp.getContext());
        String communp = PhoneUtil.getPhoneCompany();
        // The background pop-up check only counts when PhoneUtil reports exactly the lowercase
        // company string compared here.
        boolean isXiaomi = communp.equals("xiaomi");
        boolean have_all = true;
        String notice = "提醒：";
        if (!have_as){
            have_all = false;
            notice = notice + "无障碍权限";
        }
        if (!have_op){
            if (!have_all){
                notice = notice + ",";
            }
            notice = notice + "悬浮窗权限";
            have_all = false;
        }
        if (isXiaomi){
            if (!have_xY_op){
                if (!have_all){
                    notice = notice + ",";
                }
                notice = notice + "后台弹出界面权限";
                have_all = false;
            }
        }
        if (!have_notice){
            if (!have_all){
                notice = notice + ",";
            }
            notice = notice + "通知栏权限";
            have_all = false;
        }
        if (!have_save){
            if (!have_all){
                notice = notice + ",";
            }
            notice = notice + "存储权限";
            have_all = false;
        }
        notice = notice + "还未开启，为了软件正常运行请前往开启";
        if (!have_all){
            mText.setText(notice);
            mIdTipLayout.setVisibility(View.VISIBLE);
        }else{
            mIdTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because showListView touches views. Any ChangeData post reloads the
     * current folder, whatever the message holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData msg) {
        showListView();
    }

    /**
     * Fills the tab strip, and the order matters. Index 0 (cjgl) is the default checked tab that
     * setCheckedStatus returns to, and index 8 (ss) is the one onResume re-checks while a search
     * is active. Only the first entry starts checked.
     */
    private void setTitle() {
        List<AutoTitleBean> dataList = new ArrayList<>();
        dataList.add(new AutoTitleBean("cjgl",R.drawable.plug_management, "插件管理",true));
        dataList.add(new AutoTitleBean("cjsc",R.drawable.plug_market, "插件市场",false));
        dataList.add(new AutoTitleBean("tjcj",R.drawable.add_plug, "添加插件",false));
        dataList.add(new AutoTitleBean("lzcj",R.drawable.recording_plugin, "录制插件",false));
        dataList.add(new AutoTitleBean("blgl",R.drawable.variable , "变量管理",false));
        dataList.add(new AutoTitleBean("wjj",R.drawable.paper_file, "文件夹",false));
        dataList.add(new AutoTitleBean("fxdr",R.drawable.imput_plug, "分享导入",false));
        dataList.add(new AutoTitleBean("xtsz",R.drawable.menu_setting, "系统设置",false));
        dataList.add(new AutoTitleBean("ss",R.drawable.search, "搜索",false));
        dataList.add(new AutoTitleBean("dzzc",R.drawable.zan, "点赞支持",false));
        dataList.add(new AutoTitleBean("plzc",R.drawable.tip_dialog, "评论支持",false));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mMinWidth = (int) (mScreenWidth * 0.28f); //mScreenWidth   0.28f

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new tiltleAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation. With density
     * 1.5, 15dp gives 22.5 + 0.5 = 23.0, which becomes 23 px.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Opens the editor for a new plugin in the current folder with startTranscribe set to 1. That
     * extra is the only difference from the plain add path used by tjcj and id_add.
     */
    private void jumpTranscribe(){
        mIntent = new Intent(mContext, AddAutoActivity.class);
        mIntent.putExtra("autoID", "");
        mIntent.putExtra("fid", fid);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("startTranscribe","1");
        mContext.startActivity(mIntent);
    }


    /**
     * With no search text, this hides the search bar and keyboard, reloads the folder and checks
     * tab 0. With text, it checks tab 8 while keeping tab 0 lit, reopens the search bar and
     * reapplies the filter to the list already in mAutoBeanList without reloading. checkSetting
     * runs in both cases, so the permission tip is refreshed on every resume.
     */
    @Override
    public void onResume() {
        Log.d("", "AutoFragment onResume: " + mSearchName);
        super.onResume();
        if (mSearchName == null || mSearchName.equals("")) {
            mIdSearchLayout.setVisibility(View.GONE);
            hideInput(mIdSearchEdit);
            showListView();
            if (adapter != null){
                adapter.setCheckedStatus(0,false);
            }
        }else{
            if (adapter != null){
                adapter.setCheckedStatus(8,true);
            }
            mIdSearchLayout.setVisibility(View.VISIBLE);
            showInput(mIdSearchEdit);
            searchItem();

        }
        checkSetting ();

    }

    /**
     * Keeps mSearchName in step with the edit box on every change. Clearing the text restores the
     * full list with a null search name, which also turns off highlighting in bingView.
     */
    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdSearchClear.setVisibility(View.GONE);
                    mIdEmpty.setVisibility(View.GONE);
                    mIdAddText.setText("触发立即开启自动化之旅！");
                    if (mAutoAdapter != null) {
                        mAutoAdapter.setData(mAutoBeanList,null);
                    }
                    return;
                }
                searchItem();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters mAutoBeanList by a case-sensitive substring match on the plugin name, then hands the
     * result and the search text to the adapter for highlighting. Example: with rows named Sign in
     * and Auto sign, the text sign keeps only Auto sign. If mAutoBeanList is null or empty,
     * nothing is changed, not even the empty view.
     */
    private void searchItem() {
        mIdSearchClear.setVisibility(View.VISIBLE);
        List<AutoBean> searchList = new ArrayList<>();
        if (mAutoBeanList != null && mAutoBeanList.size() > 0) {
            Log.d(TAG, "onTextChanged: 2");
            for (AutoBean autoBean : mAutoBeanList) {
                if (autoBean.getAutoName().contains(mSearchName)) {
                    searchList.add(autoBean);
                }
            }
            // Switches the empty-state message between the default prompt and the no-match text,
            // depending on whether anything matched.
            if (searchList.size() > 0) {
                mIdEmpty.setVisibility(View.GONE);
                mIdAddText.setText("触发立即开启自动化之旅！");
            } else {
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdAddText.setText("未查到相关插件或项目");
            }
            if (mAutoAdapter != null) {
                mAutoAdapter.setData(searchList,mSearchName);
            }
        }
    }


    /**
     * 设置拖动
     */
    private void setDrag() {
        // Adds dividers 10dp wide and 10dp high between grid cells, drawn in the translate colour
        // resource.
        mIdGridview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.translate), DpUtil.dip2px(MyApp.getContext(),10), DpUtil.dip2px(MyApp.getContext(),10),99));
        SwipeMenuItemClickListener wimpyItemMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();
                int adapterPosition = menuBridge.getAdapterPosition();

            }
        };
        // Swipe is off and long-press drag is on, so a long press starts a drag whose moves go to
        // onItemMove below.
        mIdGridview.setItemViewSwipeEnabled(false);
        mIdGridview.setLongPressDragEnabled(true);
        mIdGridview.setSwipeMenuItemClickListener(wimpyItemMenuItemClickListener);
        // Every move over another cell goes to AutoAdapter.sortData. Returning true tells the
        // recycler view the move was accepted, even though sortData may only count instead of
        // swapping when the target is a folder.
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener(){
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                Log.d("onItemMove", "onItemMove: " + srcHolder.getAdapterPosition() + "--"+ targetHolder.getAdapterPosition());
                // 当Item被拖拽的时候。
                mAutoAdapter.sortData(srcHolder.getAdapterPosition(),targetHolder.getAdapterPosition());
                return true;
            }
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 当Item被滑动删除掉的时候，在这里是无效的，因为这里没有启用这个功能。
                Log.d("onItemDismiss", "onItemDismiss: " + srcHolder.getAdapterPosition());
                int position = srcHolder.getAdapterPosition();
            }
        };
        mIdGridview.setLongPressDragEnabled(true);
        mIdGridview.setOnItemMoveListener(onItemMoveListener);
        // Called when a drag starts and when it ends. The swipe flag is simply toggled each time.
        // setChanged uses the adapter's is_start state to tell the first call, which records the
        // dragged row, from the end of a drag, which may drop the row into a folder.
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 切换侧滑开关，并通知适配器拖动状态变化
                if (mIdGridview.isItemViewSwipeEnabled()) {
                    mIdGridview.setItemViewSwipeEnabled(false);
                } else {
                    mIdGridview.setItemViewSwipeEnabled(true);
                }
                Log.d("onSelectedChanged", "onSelectedChanged: " + viewHolder.getAdapterPosition());
                mAutoAdapter.setChanged(viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Reloads the folder already held in fid.
     */
    public void showListView() {
        showListView(fid);
    }

    /**
     * Central refresh. It remembers the folder, looks up the folder's own row for the header and
     * parent navigation, calls delByAd, loads the folder's rows with searchNoTempByFidAll and
     * sorts them by sortNum. It then toggles the empty view, shows either the folder header or the
     * permission tip, may add an ad at index 0, and installs a new AutoAdapter on a two-column
     * grid, which drops any search filter held by the old adapter.
     */
    public void showListView(int fid) {
        this.fid = fid;
        AutoBean autoBean_folder = AutoBeanSqlUtil.getInstance().searchBy_ID(this.fid);
        NowAutoBean = autoBean_folder;
        AutoBeanSqlUtil.getInstance().delByAd();
        mAutoBeanList = AutoBeanSqlUtil.getInstance().searchNoTempByFidAll(fid);
        sortList(mAutoBeanList);
        for (AutoBean autoBean : mAutoBeanList) {
            LogUtil.d("AutoFragment","fid:" + autoBean.getFid());
        }
        if (mAutoBeanList.size() == 0){
            if (mIdEmpty != null){
                mIdEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            if (mIdEmpty != null){
                mIdEmpty.setVisibility(View.GONE);
            }
        }
        // Inside a folder, the tip bar is hidden in favour of the folder title. At the top level,
        // or when the folder row is not found, the header is hidden and checkSetting decides on
        // the tip.
        if (this.fid > 0 && autoBean_folder != null){
            FolderTitle.setVisibility(View.VISIBLE);
            mIdTipLayout.setVisibility(View.GONE);
            TitleText.setText(autoBean_folder.getAutoName());
        }else{
            FolderTitle.setVisibility(View.GONE);
            checkSetting();
        }
        // An ad entry is added only when the KsAdOk preference is true and getAd has not been
        // cleared. getAd is then reset, so only the single reload right after clearing skips the
        // ad.
        if (SPUtils.getBoolean(mContext, "KsAdOk", false) && getAd){

            setAdAuto();
        }
        getAd = true;
        // The adapter holds the same list object as mAutoBeanList, so the ad entry just inserted
        // and any later removal by index affect both.
        mAutoAdapter = new AutoAdapter(mAutoBeanList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mIdGridview.setLayoutManager(gridLayoutManager);
        mIdGridview.setLayoutManager(gridLayoutManager);
        mIdGridview.setAdapter(mAutoAdapter);

    }

    /**
     * Puts one ad entry at index 0 of mAutoBeanList, chosen by MathUtils.randomNum. The value 7
     * gives a left-image entry and 8 a large-image entry, both with information_main_type; 9 gives
     * a rewarded-video entry with video_main_type. When the have_video preference is false, the
     * upper bound passed drops from 9 to 8, and any other number adds nothing.
     */
    private void setAdAuto() {
        have_video = SPUtils.getBoolean(mContext, "have_video", true);
        int adInt = 0;
        if (have_video) {
            adInt = MathUtils.randomNum(7, 9);
        } else {
            adInt = MathUtils.randomNum(7, 8);
        }

        AutoBean autobean = new AutoBean();
        List<ExecuteBean> executeBeanList = new ArrayList<>();
        //广告
        switch (adInt) {
            case 7:
                executeBeanList.add(new ExecuteBean("-2", "左图右文", "左图右文","左图右文",1,0));
                autobean = AutoBeanSqlUtil.getInstance()
                        .restructureData("1", "左图右文", "@drawable/new_folder",
                                                    "左图右文", "", "",
                                                    0, false, false, false,
                                                    PhoneUtil.getIMEI(MyApp.getContext()), "",
                                                    -2, executeBeanList, null, null,false,0,0,0,
                                                    AutoBeanSqlUtil.information_main_type);
                mAutoBeanList.add(0, autobean);
                break;
            case 8:
                executeBeanList.add(new ExecuteBean("-2", "大图", "大图","大图",1,0));
                autobean = AutoBeanSqlUtil.getInstance()
                        .restructureData("1", "大图", "@drawable/new_folder",
                                "大图", "", "",
                                0, false, false, false,
                                PhoneUtil.getIMEI(MyApp.getContext()), "",
                                -2, executeBeanList, null, null,false,0,0,0,
                                AutoBeanSqlUtil.information_main_type);
                mAutoBeanList.add(0, autobean);
                break;
            case 9:

                executeBeanList.add(new ExecuteBean("-2", "激励视频", "激励视频","激励视频",1,0));
                autobean = AutoBeanSqlUtil.getInstance()
                        .restructureData("1", "激励视频", "@drawable/new_folder",
                                    "激励视频", "", "",
                                    0, false, false, false,
                                    PhoneUtil.getIMEI(MyApp.getContext()), "",
                                    -2, executeBeanList, null, null,false,0,0,0,
                                    AutoBeanSqlUtil.video_main_type);
                mAutoBeanList.add(0, autobean);
                break;
            default:
                break;
        }
    }


    /**
     * Sorts ascending by sortNum. Collections.sort is stable, so rows with equal sortNum keep the
     * order the database returned.
     */
    private void sortList(List<AutoBean> autoBeanList) {
        Collections.sort(autoBeanList, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean o1, AutoBean o2) {
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                } else if (o1.getSortNum() == o2.getSortNum()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Adapter for the horizontal tab strip. Each cell holds two card variants, and bingView shows
     * itemCard when the entry is checked and itemCardT otherwise. checked remembers the last index
     * passed to setCheckedStatus, which the cjgl tab reads.
     */
    public class tiltleAdapter extends RecyclerView.Adapter{
        private List<AutoTitleBean> data;
        private Context context;
        private int checked = 0;

        public class AutoViewHolder extends RecyclerView.ViewHolder{
            private ImageView imageView;
            private ImageView itemImageT;
            private TextView itemText;
            private TextView itemTextT;
            private CardView itemCard;
            private CardView itemCardT;

            public AutoViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_image);
                itemImageT = itemView.findViewById(R.id.item_image_t);
                itemText = itemView.findViewById(R.id.item_text);
                itemTextT = itemView.findViewById(R.id.item_text_t);
                itemCard = itemView.findViewById(R.id.item_card);
                itemCardT = itemView.findViewById(R.id.item_card_t);
            }
        }

        public tiltleAdapter(Context context, List<AutoTitleBean> data){
            this.context=context;
            this.data=data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AutoViewHolder holder = new AutoViewHolder(View.inflate(context, R.layout.title_tab, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }


        @SuppressLint("ResourceAsColor")
        private void bingView( RecyclerView.ViewHolder holder, final int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            // Both card variants get the same icon and title, so changing the checked state only
            // flips visibility.
            Glide.with(context).load(data.get(position).gettitleImg()).into(autoViewHolder.imageView);
            Glide.with(context).load(data.get(position).gettitleImg()).into(autoViewHolder.itemImageT);
            autoViewHolder.itemText.setText(data.get(position).gettitleName());
            autoViewHolder.itemTextT.setText(data.get(position).gettitleName());
            if (data.get(position).gettitleCheck()){
                autoViewHolder.itemCardT.setVisibility(View.GONE);
                autoViewHolder.itemCard.setVisibility(View.VISIBLE);
            }else{
                autoViewHolder.itemCardT.setVisibility(View.VISIBLE);
                autoViewHolder.itemCard.setVisibility(View.GONE);
            }
            autoViewHolder.itemText.setText(data.get(position).gettitleName());
            tiltleAdapter adapterClick = this;
            // The listener captures position from bind time and switches on the entry's string id,
            // so the ids in setTitle and the case labels here must match exactly. Unknown ids fall
            // through to the not-ready toast.
            autoViewHolder.itemView.setOnClickListener((view) -> {
                switch (data.get(position).gettitleID()){
                    case "cjgl":
                        // Tapping cjgl while it is already the checked tab (checked == 0) calls
                        // showQuickList for the current folder. From any other tab, it clears the
                        // search, reloads the list and checks tab 0 again.
                        if (checked == 0){
                            MyApp.getInstance().showQuickList(fid);
                        } else{
                            showListView();
                            mSearchName = "";
                            mIdSearchEdit.setText("");
                            mIdSearchLayout.setVisibility(View.GONE);
                            if (mAutoBeanList.size() > 0){
                                mIdEmpty.setVisibility(View.GONE);
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            adapterClick.setCheckedStatus(0,false);
                            hideInput(mIdSearchEdit);
                        }
                        break;
                    case "cjsc":
                        ToastUtil.warning("此功能正在开发中");
                        break;
                    case "tjcj":
                        mIntent = new Intent(mContext, AddAutoActivity.class);
                        mIntent.putExtra("autoID", "");
                        mIntent.putExtra("fid", fid);
                        mIntent.putExtra("type", "2");
                        mContext.startActivity(mIntent);
                        break;
                    case "lzcj":
                        jumpTranscribe();
                        break;
                    case "blgl":
                        ToastUtil.warning("此功能正在开发中");
                        break;
                    case "wjj":
                        // The folder tab stays checked while the name dialog is open. Confirming
                        // creates the folder under the current fid and reloads, and either outcome
                        // returns the check to tab 0.
                        adapterClick.setCheckedStatus(position,false);
                        EditDialogUtil.getInstance().editYd(mContext, 1, "文件夹名", "请输入新建文件夹名称", "新建文件夹"
                                , new EditDialogUtil.EditydMethod() {
                                    @Override
                                    public void editYd(String string) {
                                        AutoBeanSqlUtil.getInstance().addFolder(string, fid);
                                        showListView();
                                        adapterClick.setCheckedStatus(0,false);
                                    }

                                    @Override
                                    public void editYdNo() {
                                        adapterClick.setCheckedStatus(0,false);
                                    }
                                }, false);
                        break;
                    case "fxdr":
                        ToastUtil.warning("此功能正在开发中");
                        break;
                    case "xtsz":
                        mIntent = new Intent(mContext, SettingActivity.class);
                        startActivity(mIntent);
                        break;
                    case "ss":
                        // Checks ss while keeping tab 0 lit, then opens the search bar and
                        // keyboard; filtering starts with the first text change.
                        adapterClick.setCheckedStatus(position,true);
                        mIdSearchLayout.setVisibility(View.VISIBLE);
                        showInput(mIdSearchEdit);
                        break;
                    case "dzzc":
                        // The video ad listener is set before the request, so each of its outcomes
                        // returns the strip to tab 0; only the dismiss callback thanks the user.
                        adapterClick.setCheckedStatus(position,false);
                        stimulate_video_adv.setListener(new AdvListenerUtil() {
                                @Override
                                public void lookVideoRewardVerify() {
                                    adapterClick.setCheckedStatus(0,false);
                                }

                                @Override
                                public void lookVideoOutNum() {
                                    adapterClick.setCheckedStatus(0,false);
                                }

                                @Override
                                public void lookVideoPageDismiss() {
                                    adapterClick.setCheckedStatus(0,false);
                                    ToastUtil.success("感谢助友的支持");
                                }

                            });
                            stimulate_video_adv.getVideoData(getActivity(),getContext(),"ks_like", true);
                        break;
                    case "plzc":
                        ToastUtil.warning("此功能正在开发中");
                        break;
                    default:
                        ToastUtil.warning("此功能正在开发中");
                        break;
                }
            });

        }

        @Override
        public int getItemCount() {
            if(data == null){
                return 0;
            }else {
                return data.size();
            }
        }

        /**
         * Marks only the given index as checked, except that withSouk also keeps index 0 checked,
         * then redraws the strip. Example: setCheckedStatus(8, true) on the eleven tabs checks
         * indices 0 and 8 and clears the other nine. position is stored in checked for use by the
         * cjgl tab.
         */
        public void setCheckedStatus(int position,boolean withSouk) {
            Log.d(TAG, "setCheckedStatus: " + position + withSouk);
            checked = position;
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).settitleCheck(true);
                } else
                if (withSouk && i == 0){
                    data.get(i).settitleCheck(true);
                }else{
                    data.get(i).settitleCheck(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 插件
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        /*
         * 根据 type 判断
         * type 0: 自动化插件
         *      1: 文件夹
         *      2: 广告位
         *      3: 激励视频
         * */
        private List<AutoBean> mList;
        /**
         * is_start is true outside a drag move: sortData clears it and setChanged sets it back, so
         * setChanged can tell a drag's start from its end. timeOut counts sortData steps that land
         * on a folder row. now_autobean is the row last dragged over, and old_autobean is the row
         * picked up at drag start.
         */
        private boolean is_start;
        private int two_key;
        private int timeOut;
        private AutoBean now_autobean;
        private AutoBean old_autobean;

        /**
         * Keeps the given list itself, so changes made to mAutoBeanList are seen here.
         */
        public AutoAdapter(List<AutoBean> list) {
            this.mList = list;
            is_start = true;
            timeOut = 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Always 0, because the plugin, folder and ad layouts all live in item_auto and
            // bingView switches between them by visibility.
            return 0;
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AutoAdapter.AutoViewHolder holder;
            switch (viewType) {

                default:
                    holder = new AutoAdapter.AutoViewHolder(View.inflate(mContext, R.layout.item_auto, null));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        /**
         * 拖动交换位置
         * @param srcPosition 拖动前位置
         * @param desPosition 拖动后位置
         */
        public void sortData(int srcPosition,int desPosition) {
            // Handles one step of a drag. If the row under the dragged item is a folder (main type
            // 1) and timeOut is at most 25, only timeOut grows, so the item can be dropped into
            // that folder. Past that, or over any other row, the two rows swap. Example: hovering
            // over a folder for 26 steps raises timeOut from 0 to 26, and the 27th step swaps.
            try {
                is_start = false;
                now_autobean = mList.get(desPosition);
                two_key = srcPosition;
                Log.d(TAG, "sortData: " + now_autobean.getAutoName() + now_autobean.getMainType());
                //文件夹插入
                if (now_autobean.getMainType() == 1 && timeOut <= 25){
                    //停在文件夹上时只计数，不交换位置
                    timeOut ++;
                }else{
                    // After a swap, every row's sortNum is reset to its list index, so the stored
                    // order is exact even when earlier values were duplicated. Only main types 0
                    // and 1 are written back through addList, which leaves ad entries out.
                    Collections.swap(mList, srcPosition, desPosition);
                    notifyItemMoved(srcPosition, desPosition);
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSortNum(i);
                    }
                    List<AutoBean> autoBeans = new ArrayList<>();
                    for (AutoBean autoBean:mList){
                        if (autoBean.getMainType() == 0 || autoBean.getMainType() == 1 ){
                            autoBeans.add(autoBean);
                        }
                    }
                    AutoBeanSqlUtil.getInstance().addList(autoBeans);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 拖动分组
         * @param key
         */
        public void setChanged(int key){
            // At drag start, while is_start is still true, this records the dragged row. At the
            // end of a drag with at least one move, it moves the picked-up row into the folder
            // under it, but only if timeOut is still at most 25 and the row is not main type 2 or
            // 3; it then saves the row through add, resets timeOut and reloads. A drag with no
            // move leaves is_start true, so its end only records a row again.
            if (is_start){
                old_autobean = mList.get(key);
            }else{
                is_start = true;
                if (now_autobean.getMainType() == 1 && timeOut <= 25 && old_autobean.getMainType() != 2 && old_autobean.getMainType() != 3){
                    //移入文件夹
                    long id = now_autobean.getId();
                    // The folder's database id becomes the row's parent fid; the cast to int
                    // assumes ids fit in an int.
                    old_autobean.setFid((int) id);
                    AutoBeanSqlUtil.getInstance().add(old_autobean);
                    ToastUtil.success("移动成功！");
                }
                timeOut = 0;
                // The reload installs a new adapter, so this instance stops being the one shown
                // after a drop.
                showListView();
            }
        }

        /**
         * Replaces the shown rows and the fragment's mSearchName together, so highlighting follows
         * the list being shown. Pass null or empty for no highlight.
         */
        public void setData(List<AutoBean> list , String searchName) {
            this.mList = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            LinearLayout bg;
            TextView name;
            TextView detail;
            ImageView more;
            ImageView moreTwo;
            RoundedImageView autoIcon;
            ImageView typeImg;
            TextView typeValues;
            TextView autoIntroduce;
            TextView lastEditTime;
            LinearLayout jl;
            LinearLayout xxl_detail;
            LinearLayout xxl;
            LinearLayout xm;
            LinearLayout all;
            FrameLayout native_ad_container;

            public AutoViewHolder(View view) {
                super(view);
                autoIcon = view.findViewById(R.id.auto_icon);
                bg = view.findViewById(R.id.id_bg);
                name = view.findViewById(R.id.id_name);
                detail = view.findViewById(R.id.id_detail);
                more = view.findViewById(R.id.id_more);
                moreTwo = view.findViewById(R.id.id_moreT);
                typeImg = view.findViewById(R.id.id_type_img);
                typeValues = view.findViewById(R.id.id_type_value);
                autoIntroduce = view.findViewById(R.id.id_auto_introduce);
                lastEditTime = view.findViewById(R.id.id_last_edit_time);
                jl = view.findViewById(R.id.jl);
                // 整列
                xm = view.findViewById(R.id.xm);
                // 广告整列
                xxl = view.findViewById(R.id.xxl);
                // 广告内容
                xxl_detail = view.findViewById(R.id.xxl_detail);
                all = view.findViewById(R.id.all);
                native_ad_container = (FrameLayout)view.findViewById(R.id.native_ad_container);
            }
        }

        /**
         * Fills one row according to its main type. Type 2 shows the native ad block, type 3 the
         * rewarded-video block, and any other type the plugin block with icon, name, edit time and
         * summary. The click handler, the launch-type line and the menu buttons are then set for
         * every row.
         */
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            final AutoAdapter.AutoViewHolder viewHolder = (AutoAdapter.AutoViewHolder) holder;
            final AutoBean autoBean = mList.get(position);
            autoBean.getAutoType();
            final String autoName = autoBean.getAutoName();
            int autoHolderType = autoBean.getMainType();
            // Every bind of a main-type-2 row replaces the message ad's listener and requests a
            // new ad into xxl_detail and native_ad_container.
            if (autoHolderType == 2) {
                stimulate_message_adv.setListener(new AdvListenerUtil() {
                    @Override
                    public void lookVideoRewardVerify() {
                        have_click = true;
                    }

                    @Override
                    public void lookVideoOutNum() {
                        // Posting to a new Handler defers the change until after the ad callback
                        // returns. When rows exist, it drops index 0, where setAdAuto placed the
                        // ad, and clears getAd so the reload below does not add another ad
                        // straight away.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                have_click = false;
                                if (mAutoBeanList.size() == 0) {
                                    if (mIdEmpty != null) {
                                        mIdEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mList.remove(0);
                                    //资讯
                                    getAd = false;
                                }
                                // Reloads only if this row's view is still attached to a window.
                                if (viewHolder.itemView.isAttachedToWindow()){
                                    showListView();
                                }
                            }
                        });

                    }

                    @Override
                    public void lookVideoPageDismiss() {

                    }
                });
                FrameLayout native_ad_container = viewHolder.native_ad_container;
                stimulate_message_adv.requestAd(viewHolder.xxl_detail.getContext(), getActivity(),"ks_big_img", viewHolder.xxl_detail, native_ad_container);
                viewHolder.xxl.setVisibility(View.VISIBLE);
                viewHolder.xm.setVisibility(View.GONE);
                viewHolder.jl.setVisibility(View.GONE);
            } else if (autoHolderType == 3) {
                viewHolder.xm.setVisibility(View.GONE);
                viewHolder.xxl.setVisibility(View.GONE);
                viewHolder.jl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.xm.setVisibility(View.VISIBLE);
                viewHolder.jl.setVisibility(View.GONE);
                viewHolder.xxl.setVisibility(View.GONE);
                // 自动化
                String iconPath = FileUtils.getAutoIconPath(autoBean);
                // A random UUID signature gives Glide a new cache key on each bind, so an icon
                // file replaced under the same path is loaded again instead of being served from
                // cache.
                if (!TextUtils.isEmpty(iconPath)) {
                    Glide.with(mContext)
                            .load(iconPath)
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(viewHolder.autoIcon);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.icon)
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(viewHolder.autoIcon);
                }
                String showName = autoName;
                // Names longer than 13 characters are cut to their first 13 characters plus ...;
                // for example, a 20-character name shows 13 characters followed by the dots.
                if (autoName.length() > 13) showName = autoName.substring(0, 13) + "...";
                if (TextUtils.isEmpty(mSearchName)) {
                    viewHolder.name.setText(showName);
                } else {
                    // Each occurrence of the search text in the shown name is wrapped in a red
                    // font tag and rendered with Html.fromHtml. A match cut off by the truncation
                    // above is not highlighted.
                    viewHolder.name.setText(Html.fromHtml(showName.replace(mSearchName,"<font color='#FF0000'>" + mSearchName + "</font>")));
                }
                viewHolder.lastEditTime.setText("编辑时间:" + autoBean.getCreateTime());
                viewHolder.more.setVisibility(View.VISIBLE);
                viewHolder.moreTwo.setVisibility(View.GONE);
                switch (autoBean.getMainType()) {
                    case 0:
                        viewHolder.autoIntroduce.setVisibility(View.VISIBLE);
                        break;
                    default:
                        viewHolder.autoIntroduce.setVisibility(View.GONE);
                }
                if (autoBean.getMainType() == 0 ){
                    // autoType holds a 1-based number as text, hence the -1: autoType 1 reads
                    // entry 0 of DataUtil.autoTypeArray. The line also shows the repeat count and
                    // the number of actions.
                    viewHolder.autoIntroduce.setText("【" + DataUtil.autoTypeArray.get( Integer.parseInt(autoBean.getAutoType())-1) + "】 运行" +
                            autoBean.getRepeatNum() + "次 共" + autoBean.getActionList().size() + "个步骤" );
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context mContext = AutoFragment.this.mContext;
                    // autoHolderType is fixed at bind time. Folders (1) open their contents by id,
                    // and message ads (2) forward the tap only after have_click is set. Video ad
                    // rows (3) start a rewarded video. Any other row asks for confirmation, then
                    // posts DoAutoBean with code 101 on EventBus and sets start mode 0.
                    switch (autoHolderType) {
                        case 1:
                            long id = autoBean.getId();
                            showListView((int) id);
                            break;
                        case 2:
                            if (have_click) {
                                stimulate_message_adv.itemClick();
                            }
                            break;
                        case 3:
                            // When the ad reports lookVideoOutNum, have_video is saved as false,
                            // so setAdAuto no longer passes the bound that allows the video entry.
                            // A posted task then removes index 0, where the ad row sits, and
                            // redraws.
                            stimulate_video_adv.setListener(new AdvListenerUtil(){
                                @Override
                                public void lookVideoRewardVerify() {
                                }

                                @Override
                                public void lookVideoOutNum() {
                                    SPUtils.saveBoolean(mContext,"have_video",false);
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mList.remove(0);
                                            notifyDataSetChanged();
                                        }
                                    });

                                }

                                @Override
                                public void lookVideoPageDismiss() {

                                }
                            });
                            stimulate_video_adv.getVideoData(getActivity(),getContext(),"ks_auto_first", true);
                            break;
                        default:
                            LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要执行：" + autoName + "吗？",
                                    true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean requstPermission) {
                                            if (requstPermission) {
                                                EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                                MyApp.setStartMode(0);
                                            }
                                        }
                                    }, false);
                    }
                }

            });
            // More than one launch method shows a count; otherwise the single entry's type picks
            // the icon and text. The else branch reads entry 0, so each row is expected to carry
            // at least one ExecuteBean. A type not listed, such as the -2 of ad rows, sets nothing
            // here.
            List<ExecuteBean> executeBeanList = autoBean.getExecuteBean();
            if (executeBeanList.size() > 1) {
                Glide.with(mContext).load(R.drawable.more).into(viewHolder.typeImg);
                viewHolder.typeValues.setText("包含" + executeBeanList.size() + "种启动方式");
            } else {
                ExecuteBean executeBean = executeBeanList.get(0);
                switch (executeBean.getType()) {
                    case "3":
                        Glide.with(mContext).load(R.drawable.execute_screen).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("屏幕启动:" + executeBean.getDetail());
                        break;
                    case "2":
                        Glide.with(mContext).load(R.drawable.execute_notic).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("通知文案:" + executeBean.getDetail());
                        break;
                    case "0":
                        Glide.with(mContext).load(R.drawable.execute_hand).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("悬浮启动:点击调起");
                        break;
                    case "1":
                        Glide.with(mContext).load(R.drawable.execute_time).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("定时:" + executeBean.getWeek() + "-" + executeBean.getDetail());
                        break;
                    // Type -1 marks a folder: its icon is forced to the folder image, the text
                    // counts the rows whose parent is this folder, and the folder menu button
                    // replaces the plugin one.
                    case "-1":
                        Glide.with(mContext).load(R.drawable.new_folder).into(viewHolder.autoIcon);
                        Glide.with(mContext).load(R.drawable.more).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("文件夹内包含" + AutoBeanSqlUtil.getInstance().searchNoTempByFidAll(autoBean.getId().intValue()).size() + "个插件");
                        viewHolder.more.setVisibility(View.GONE);
                        viewHolder.moreTwo.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // A long press on the menu button opens the editor for this plugin directly, while a
            // normal tap opens the full menu.
            viewHolder.more.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    Intent intent = new Intent(mContext, AddAutoActivity.class);
                    intent.putExtra("autoID", autoBean.getAutoID());
                    intent.putExtra("fid", autoBean.getFid());
                    mContext.startActivity(intent);
                    return true;
                }
            });
            viewHolder.more.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showMoreDialog(autoBean);
                        }
                    });
            viewHolder.moreTwo.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showMoreTDialog(autoBean);
                        }
                    });

        }


    }
    /**
     * 更多操作dialog
     *
     * @param autoBean
     */
    private void showMoreDialog(final AutoBean autoBean) {
        // Builds the seven-entry plugin menu. The click key is the entry's index, so cases 0 to 6
        // must keep the same order as the add calls. notification_id is read once, when the menu
        // opens, and decides both the label of entry 3 and what it does.
        ArrayList<EditDialogUtil.MenuBean> menBeans = new ArrayList<>();
        int notification_id = SPUtils.getIntData(MyApp.getContext(),"show_notification_" + autoBean.getAutoID(),0);
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_edit, "重新编辑", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.copy_the_project, "复制插件", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.mobile_project, "移动插件", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.send_notice, notification_id > 0 ? "取消通知" : "发送到通知", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.share, "分享与备份", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_del, "删除该插件", null));

        EditDialogUtil.getInstance().buttomMenuDialog(mContext, 6, menBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int key) {
                switch (key) {
                    case 0:
                        Intent intent = new Intent(mContext, AddAutoActivity.class);
                        intent.putExtra("autoID", autoBean.getAutoID());
                        intent.putExtra("fid", autoBean.getFid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        AutoBeanSqlUtil.getInstance().copyadd(autoBean);
                        ToastUtil.success("复制成功！");
                        showListView();
                        break;
                    case 2:
                        long id = autoBean.getId();
                        yd_id = (int) id;
                        // The sheet is created with the application context. A null result is
                        // treated as a missing permission, and the move stops here.
                        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                                R.layout.dialog_folder, true);
                        if (mDialog == null){
                            ToastUtil.info("请开启[]权限后继续操作！");
                            return;
                        }
                        // The picker lists a synthetic first entry with id 0, standing for the top
                        // level, followed by the rows from searchNoTempBytypeAll(6). yd_id holds
                        // the row being moved for GroupAdapter's click handler.
                        List<AutoBean> folderList = AutoBeanSqlUtil.getInstance().searchNoTempBytypeAll(6);
                        List<ExecuteBean> autolists = new ArrayList<>();
                        autolists.add(new ExecuteBean("-1", "文件夹", "文件夹","文件夹",1,0));
                        AutoBean autobean = AutoBeanSqlUtil.getInstance()
                                .restructureData("1", "首页", "@drawable/new_folder",
                                                            "首页文件夹", "", "",
                                                            0, false, false, false,
                                                            PhoneUtil.getIMEI(MyApp.getContext()), "",
                                                            1, autolists, null, null,false,0,0,0,
                                                            AutoBeanSqlUtil.folder_main_type);
                        autobean.setId(Long.valueOf(0));
                        List<AutoBean> bean = new ArrayList<>();
                        bean.add(autobean);
                        for (int i = 0; i < folderList.size(); i++) {
                            bean.add(folderList.get(i));
                        }
                        mGridView = mDialog.findViewById(R.id.id_gridview);
                        mGridView.setAdapter(new GroupAdapter(bean));
                        mDialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                        mDialog.findViewById(R.id.tv_line).setVisibility(View.GONE);
                        ((TextView) mDialog.findViewById(R.id.tv_sure)).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                    }
                                });
                        break;
                    case 3:
                        // A stored id greater than 0 means a notification is showing, so it is
                        // removed and the stored id reset to 0; otherwise NoticeDisposeUtil
                        // creates one.
                        if (notification_id > 0){
                            NoticeShowUtil.delNotification(MyApp.getContext(),notification_id);
                            SPUtils.saveIntData(MyApp.getContext(),"show_notification_" + autoBean.getAutoID(),0);
                            ToastUtil.success("已为您关闭通知控制台");
                        }else{
                            NoticeDisposeUtil noticeDisposeUtil = new NoticeDisposeUtil();
                            noticeDisposeUtil.notificationMyStartShow(MyApp.getContext(),autoBean,-1,0);
                            ToastUtil.success("插件通知已创建成功，可通过通知进行操作");
                        }
                        break;
                    case 4:
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示",
                                "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n",
                                true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean requstPermission) {
                                        if (requstPermission) {
                                            // A true result adds the shortcut and a false one
                                            // opens the app's own settings page. mContext must be
                                            // an Activity for this cast.
                                            ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID(), autoBean.getAutoIconStr());
                                            ToastUtil.success("发送成功！");
                                        } else {
                                            ActionNormalSDK.getInstance().gotoSelfSetting(MyApp.getContext());
                                        }
                                    }
                                }, false);
                        break;

                    case 5:
                        ToastUtil.err("此功能正在开发中");
                        break;
                    case 6:
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？",
                                true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean requstPermission) {
                                        if (requstPermission) {
                                            // The notification id is re-read at confirm time, and
                                            // any pinned notification is removed along with its
                                            // preference key, so the stored id does not outlive
                                            // the plugin.
                                            AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                            int notification_id = SPUtils.getIntData(MyApp.getContext(),"show_notification_" + autoBean.getAutoID(),0);
                                            Log.d(TAG, "run: notification_id = " + notification_id);
                                            if (notification_id != 0) {
                                                Log.d(TAG, "run: 清除常驻通知！" + notification_id);
                                                NoticeShowUtil.delNotification(MyApp.getContext(),notification_id);
                                                SPUtils.remove(MyApp.getContext(),"show_notification_" + autoBean.getAutoID());
                                            }
                                            ToastUtil.success("删除成功！");
                                            showListView();
                                        }
                                    }
                                }, false);

                        break;

                }
            }
        }, false,false);

    }

    /**
     * 更多操作dialog
     *
     * @param autoBean
     */
    private void showMoreTDialog(final AutoBean autoBean) {
        // Folder menu with two entries keyed by index: 0 moves the folder, and 1 deletes it after
        // confirmation.
        ArrayList<EditDialogUtil.MenuBean> menBeans = new ArrayList<>();

        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_shortcut, "移动文件夹", null));
        menBeans.add(new EditDialogUtil.MenuBean(R.drawable.mm_del, "删除该文件夹", null));

        EditDialogUtil.getInstance().buttomMenuDialog(mContext, 6, menBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int key) {
                switch (key) {
                    case 0:
                        long id = autoBean.getId();
                        yd_id = (int) id;
                        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(),
                                R.layout.dialog_folder, true);
                        if (mDialog == null){
                            ToastUtil.info("请开启[]权限后继续操作！");
                            return;
                        }
                        List<AutoBean> folderList = AutoBeanSqlUtil.getInstance().searchNoTempBytypeAll(6);
                        List<ExecuteBean> autolists = new ArrayList<>();
                        autolists.add(new ExecuteBean("-1", "文件夹", "文件夹","文件夹",1,0));
                        AutoBean autobean = AutoBeanSqlUtil.getInstance()
                                .restructureData("1", "首页", "@drawable/new_folder",
                                        "首页文件夹", "", "",
                                        0, false, false, false,
                                        PhoneUtil.getIMEI(MyApp.getContext()), "",
                                        1, autolists, null, null,false,0,0,0,
                                        AutoBeanSqlUtil.folder_main_type);
                        autobean.setId(Long.valueOf(0));
                        List<AutoBean> bean = new ArrayList<>();
                        bean.add(autobean);
                        for (int i = 0; i < folderList.size(); i++) {
                            // The folder being moved is left out of the picker so it cannot be
                            // chosen as its own parent; the top-level entry is still offered.
                            if (folderList.get(i).getId() != id){
                                bean.add(folderList.get(i));
                            }
                        }
                        mGridView = mDialog.findViewById(R.id.id_gridview);
                        mGridView.setAdapter(new GroupAdapter(bean));
                        mDialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                        mDialog.findViewById(R.id.tv_line).setVisibility(View.GONE);
                        ((TextView) mDialog.findViewById(R.id.tv_sure)).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                    }
                                });
                        break;
                    case 1:
                        LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？文件夹下脚本会一起删除",
                                true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean requstPermission) {
                                        if (requstPermission) {
                                            AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                            // The folder's row is removed with delByID and its
                                            // contained rows with delByFID, both keyed by the
                                            // folder's autoID.
                                            AutoBeanSqlUtil.getInstance().delByFID(autoBean.getAutoID());
                                            ToastUtil.success("删除成功！");
                                            showListView();
                                        }
                                    }
                                }, false);
                        break;

                }
            }
        }, false,false);

    }

    /**
     * 移动文件用的list
     */
    private class GroupAdapter extends BaseAdapter {

        /**
         * List adapter for the move picker. Each row is drawn from item_auto in folder style, with
         * only the name, contained count and time visible.
         */
        private List<AutoBean> mList;

        public GroupAdapter(List<AutoBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(mContext, R.layout.item_auto, null);
            TextView name = (TextView) view.findViewById(R.id.id_name);
            TextView typeValues = (TextView) view.findViewById(R.id.id_type_value);
            final ImageView typeImg = (ImageView) view.findViewById(R.id.id_type_img);
            ImageView more = (ImageView) view.findViewById(R.id.id_more);
            ImageView moreTwo = (ImageView) view.findViewById(R.id.id_moreT);
            final LinearLayout more_list = (LinearLayout) view.findViewById(R.id.more_list);
            TextView lastEditTime = (TextView) view.findViewById(R.id.id_last_edit_time);
            final AutoBean autoBean = mList.get(i);
            Glide.with(mContext)
                    .load(R.drawable.new_folder)
                    .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into((RoundedImageView) view.findViewById(R.id.auto_icon));
            String autoName = autoBean.getAutoName();
            String autoType = autoBean.getAutoType();
            final long folderID = autoBean.getId();
            if (TextUtils.isEmpty(mSearchName)) {
                name.setText(autoName);
            } else {
                name.setText(Html.fromHtml(autoName.replace(mSearchName,"<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            // The count is recomputed with a database query for every row drawn.
            typeValues.setText("文件夹内包含" + AutoBeanSqlUtil.getInstance().searchNoTempByFidAll(autoBean.getId().intValue()).size() + "个插件");

            lastEditTime.setText(autoBean.getCreateTime());
            typeImg.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            moreTwo.setVisibility(View.GONE);
            more_list.setVisibility(View.GONE);
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Re-reads the row being moved by yd_id and sets its parent to the
                            // tapped folder, with 0 meaning the top level, then saves it. It
                            // closes the picker and shows the top level rather than the folder the
                            // user was in.
                            AutoBean autoBean2 = AutoBeanSqlUtil.getInstance().searchBy_ID(yd_id);
                            autoBean2.setFid((int) folderID);
                            AutoBeanSqlUtil.getInstance().add(autoBean2);
                            ToastUtil.success("移动成功！");
                            mDialog.dismiss();
                            showListView(0);
                        }
                    });
            return view;
        }
    }

    /**
     * Single handler for the five views wired in AutoFragment$$ViewBinder. id_add opens the editor
     * for a new plugin in the current folder, and id_search_back leaves search mode and returns
     * the strip to tab 0. id_search_clear empties the text, which also restores the full list
     * through the text watcher. id_tip_layout opens the permission screen, and folder_image goes
     * up one level.
     */
    @OnClick({R.id.folder_image, R.id.id_tip_layout, R.id.id_add, R.id.id_search_back, R.id.id_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_add:
                mIntent = new Intent(mContext, AddAutoActivity.class);
                    mIntent.putExtra("autoID", "");
                    mIntent.putExtra("fid", fid);
                    mIntent.putExtra("type", "2");
                mContext.startActivity(mIntent);
                break;
            case R.id.id_permission_dialog_layout:
            case R.id.id_search_layout:
            case R.id.id_search_edit:
            case R.id.id_search_back:
                // mSearchName is reset before setText, and the watcher, which then sees empty
                // text, restores the unfiltered list.
                mSearchName = "";
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                if (mAutoBeanList.size() > 0){
                    mIdEmpty.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setCheckedStatus(0,false);
                hideInput(mIdSearchEdit);
                break;
            case R.id.id_search_clear:
                mSearchName = "";
                mIdSearchEdit.setText("");
                break;
            case R.id.id_tip_layout:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.folder_image:
                // NowAutoBean was set by the last showListView, so its fid is the id of the parent
                // folder.
                fid = NowAutoBean.getFid();
                showListView();
                break;
            default:
                AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                dialog.show();
                break;

        }
    }

    private void tipMenu() {
        if (mDialogMenu != null && mDialogMenu.isShowing()) {
            mDialogMenu.dismiss();
        }
        DataUtil.setTipFloatMenu(MyApp.getContext(), true);
        FloatManager.show(InitFloatBean.FloatType.action);
    }

    /**
     * Unbinding nulls the view fields, and unregistering stops ChangeData reloads once the views
     * are gone; onCreateView registers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Focuses the field and asks for the keyboard with flag 1, which is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    public void showInput(EditText view) {
        view.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 1);
    }

    /**
     * Hides the keyboard for the field's window; flag 0 requests no extra hide options.
     */
    public void hideInput(EditText view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
