/*
 * Shows the plug-ins and folders of one folder level in a two-column, drag-sortable grid, with
 * search, per-item menus and inserted ad rows. showListView(fid) is the central path: it reloads
 * the level from AutoBeanSqlUtil into the shared static mAutoBeanList, sorts it by sort number,
 * may add an ad row at index 0 and builds a fresh AutoAdapter. onResume, menu actions, EventBus
 * ChangeData posts and setArguments all end there. Search filters mAutoBeanList into a separate
 * list for the adapter; a drag either reorders rows and saves sort numbers, or, after lingering
 * over a folder, moves the row into it. Move menus show GroupAdapter in a dialog, and the yd_id
 * field carries the chosen row's id to it.
 */
package com.android.anzhu.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.Activity.ShareAutoImportActivity;
import com.android.anzhu.Activity.ShareUpInActivity;
import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.ChangeData;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Bean.SQL.FloatBallBean;
import com.android.anzhu.Bean.SQL.PlugOptionBean;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.Bean.SQL.VoicePlugBean;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.NoticeDisposeUtil;
import com.android.anzhu.Util.NoticeShowUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ShortCutUtils;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.SuspendBallUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.MarqueTextView;
import com.android.anzhu.intentsdklibrary.SDK.Action.NotificationSdk;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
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
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound view fields are null until onCreateView binds them. mContext is set in onActivityCreated,
 * which the lifecycle runs before onResume triggers the first load.
 */
public class AutoPluginFragment extends Fragment {

    //**********************************************************控件*******************************************************************
    @Bind(R.id.IdFolderImageAnZhu)
    ImageView FolderImage;
    @Bind(R.id.IdFolderTitleAnZhu)
    LinearLayout FolderTitle;
    @Bind(R.id.IdTitleTextAnZhu)
    MarqueTextView TitleText;
    @Bind(R.id.IdAddAnZhu)
    TextView mIdAdd;
    @Bind(R.id.IdAddPlugin)
    TextView mIdAddPlugin;
    @Bind(R.id.IdAddTextAnZhu)
    TextView mIdAddText;
    @Bind(R.id.IdCreateFolder)
    TextView mIdCreateFolder;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdImportPlugin)
    TextView mIdImportPlugin;
    @Bind(R.id.IdRecyclerTypeviewAnZhu)
    RecyclerView mIdRecyclerTypeviewAnZhu;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBack;
    @Bind(R.id.IdSearchClearAnZhu)
    ImageView mIdSearchClear;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.IdSearchPlugin)
    TextView mIdSearchPlugin;
    @Bind(R.id.IdTabNavigation)
    RelativeLayout mIdTabNavigation;
    @Bind(R.id.IdTranscribePlugin)
    TextView mIdTranscribePlugin;

    /**
     * getSimpleName gives the runtime class name, so a subclass logs under its own tag.
     */
    private final String TAG = getClass().getSimpleName();
    //跳转****************************
    private Intent mIntent;

    //**********************************************************数据******************************************************************
    //当前列表展示的数据
    public static List<AutoBean> mAutoBeanList = new ArrayList<>();
    //当前的文件夹
    private AutoBean NowAutoBean;

    /**
     * Static and shared by both move menus; the confirm button and GroupAdapter's item click each
     * dismiss whichever dialog was stored here last.
     */
    private static Dialog mDialog;
    private GridView mGridView;
    private Context mContext;
    /**
     * Replaced by a new adapter on every showListView, so its drag state and list never outlive
     * one load.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Written by showListView(int) and by the back button, which sets it to the open folder's own
     * fid.
     */
    public int fid;//父id,就是传入文件夹id时，显示当前文件夹数据。

    /**
     * Set by both move menus just before the folder dialog opens and read by GroupAdapter's click
     * handler, so only one move is pending at a time.
     */
    private int yd_id;//要移动的条目id

    //需要搜索的名称
    private String mSearchName = "";

    /**
     * Gates ad insertion in showListView. The ad close button clears it for a single reload;
     * showListView, onActivityCreated and onResume all set it back to true.
     */
    private boolean getAd;
    // 变量
    private int show_num = 0;
    /**
     * The single ad view that setAdAuto creates. bingView moves its itemView into a cell only
     * while it has no parent, so it sits in one cell at a time.
     */
    private AutoViewHolderAd autoViewHolderAd;
    /**
     * Read from preferences on each setAdAuto; a shown reward video writes false to that
     * preference in bingView.
     */
    private boolean have_video;
    /**
     * Set when the native ad reports a reward verify and cleared in lookVideoOutNum.
     */
    private boolean have_click = false;

    //发送给好友执行的必要数据
    private AutoBean sendFriendStartPluginAutoBean;


    /**
     * Only inflates and binds. Loading the data waits for onResume, which calls showListView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_plugin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        fid = 0;//默认显示根目录

        // Ads are allowed on the first load.
        getAd = true;

        //把当前Activity交给自动化执行使用
        Constants.AutoDoActivity = getActivity();
        // Listeners are attached to the grid once here. showListView later swaps only the layout
        // manager and adapter, so drag handling survives reloads.
        setDrag();

        //搜索框的值监听
        setEdit();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A restore or import posts ChangeData; the open level is reloaded from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData msg) {
        // Runs on the main thread because of ThreadMode.MAIN, so it may touch views. It reloads
        // whichever level fid holds.
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the views' lifetime because the handler updates views. onActivityCreated
        // registers again when a new view is created.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every text change stores the query in mSearchName. Empty text restores the full list; any
     * other text refilters the list through searchItem.
     */
    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchName = s.toString();
                //清空取消某些功能
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdSearchClear.setVisibility(View.GONE);
                    mIdEmpty.setVisibility(View.GONE);
                    // Restores the default empty-state text that searchItem may have replaced.
                    mIdAddText.setText("触发立即开启自动化之旅！");
                    if (mAutoAdapter != null) {
                        // A null search name turns highlighting off, and setData also writes that
                        // null into mSearchName; onResume's null check and TextUtils.isEmpty in
                        // bingView both treat null as no query.
                        mAutoAdapter.setData(mAutoBeanList, null);
                    }

                } else {
                    searchItem();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters the loaded level by case-sensitive String.contains on the name and hands the subset,
     * with the query for highlighting, to the adapter. For example, names "Clock" and "clean up"
     * with the query "cl" match only "clean up". Ad rows added by setAdAuto are in mAutoBeanList
     * and are matched by their names like any other row.
     */
    private void searchItem() {
        //搜索有值，可以显示删除图标
        mIdSearchClear.setVisibility(View.VISIBLE);
        List<AutoBean> matchList = new ArrayList<>();
        // On an empty level nothing changes: the adapter keeps its previous list and the empty
        // view keeps its state.
        if (mAutoBeanList != null && mAutoBeanList.size() > 0) {
            LogUtil.d(TAG, "onTextChanged: 2");
            //模糊搜索展示
            for (AutoBean autoBean : mAutoBeanList) {
                if (autoBean.getAutoName().contains(mSearchName)) {
                    matchList.add(autoBean);
                }
            }

            if (matchList.size() > 0) {
                mIdEmpty.setVisibility(View.GONE);
                mIdAddText.setText("触发立即开启自动化之旅！");
            } else {
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdAddText.setText("未查到相关插件或项目");
            }

            // mAutoAdapter stays null until the first showListView.
            if (mAutoAdapter != null) {
                mAutoAdapter.setData(matchList, mSearchName);
            }
        }
    }

    private void setDrag() {
        // Transparent dividers of 10dp each way between cells, converted to pixels with DpUtil.
        mIdGridview.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.translate), DpUtil.dip2px(MyApp.getContext(), 10), DpUtil.dip2px(MyApp.getContext(), 10), 99));

        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // 菜单在RecyclerView的Item中的Position：
                int adapterPosition = menuBridge.getAdapterPosition();
                // 菜单按钮在菜单中的Position：
                int menuPosition = menuBridge.getPosition();
            }
        };

        // Swipe starts disabled; onSelectedChanged flips it on each drag state change.
        mIdGridview.setItemViewSwipeEnabled(false);
        // 设置监听器。

        mIdGridview.setLongPressDragEnabled(true);

        mIdGridview.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // onItemMove fires as the dragged cell passes over others. Returning true accepts the
        // move, while sortData decides whether to swap or only count time spent over a folder.
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                LogUtil.d("onItemMove", "onItemMove: " + srcHolder.getAdapterPosition() + "--" + targetHolder.getAdapterPosition());
                mAutoAdapter.sortData(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                LogUtil.d("onItemDismiss", "onItemDismiss: " + srcHolder.getAdapterPosition());

                int position = srcHolder.getAdapterPosition();
            }
        };

        mIdGridview.setLongPressDragEnabled(true);
        // 监听拖拽，更新UI。
        mIdGridview.setOnItemMoveListener(mItemMoveListener);

        // 拖拽状态变化时，结束排序或移入文件夹
        mIdGridview.setOnItemStateChangedListener(new OnItemStateChangedListener() {

            // Called when a drag starts and again when it ends. setChanged relies on that pairing:
            // the first call records the dragged row and the second finishes the sort or the move
            // into a folder.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (mIdGridview.isItemViewSwipeEnabled()) {
                    mIdGridview.setItemViewSwipeEnabled(false);
                } else {
                    mIdGridview.setItemViewSwipeEnabled(true);
                }
                // A holder no longer in the adapter reports -1 (NO_POSITION). Such calls skip
                // setChanged, so is_start keeps its value.
                LogUtil.d("onSelectedChanged", "onSelectedChanged: " + viewHolder.getAdapterPosition());
                // Position 0 (a plug-in, or an ad row, which setChanged never moves into a folder) counts too.
                if (viewHolder.getAdapterPosition() >= 0)
                    mAutoAdapter.setChanged(viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Reloads the level currently open.
     */
    public void showListView() {
        showListView(fid);
    }

    /**
     * Loads one folder level and rebuilds the adapter from scratch. Sorting runs before setAdAuto
     * so that an ad row added synchronously stays at index 0. The adapter is created last, so it
     * wraps the final list.
     */
    public void showListView(int fid) {
        this.fid = fid;
        AutoBean folderBean = AutoBeanSqlUtil.getInstance().searchBy_ID(this.fid);
        NowAutoBean = folderBean;
        //清除广告数据,防止多次添加广告
        AutoBeanSqlUtil.getInstance().delByAd();
        // Replaces the static list object. An older adapter, or a search subset, still refers to
        // the previous list; the new adapter below receives this one.
        mAutoBeanList = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(fid);


        //需要排序
        sortList(mAutoBeanList);
        for (AutoBean autoBean : mAutoBeanList) {
            LogUtil.d("AutoFragment", "fid:" + autoBean.getFid());
        }

        // The empty view is decided before any ad row is added, so a level holding nothing but an
        // ad still shows it.
        if (mAutoBeanList.size() == 0) {
            if (mIdEmpty != null) {
                mIdEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIdEmpty != null) {
                mIdEmpty.setVisibility(View.GONE);
            }
        }
        // Inside a folder (fid > 0 and its row found), the title bar shows the folder name and the
        // tab bar is left as it was. Otherwise the tab bar is shown and the title bar hidden.
        if (this.fid > 0 && folderBean != null) {
            FolderTitle.setVisibility(View.VISIBLE);
            TitleText.setText(folderBean.getAutoName());
        } else {
            mIdTabNavigation.setVisibility(View.VISIBLE);
            if (FolderTitle != null) {
                FolderTitle.setVisibility(View.GONE);
            }
        }
        //广告逻辑，模拟器上可禁止广告
        if (SPUtils.getBoolean(mContext, "KsAdOk", false) && getAd
                && (!SaveConfig.getHomeListSimulatorAdOpen().equals("false") || !SaveConfig.isEmulator)) {
            // Reached only with the KsAdOk preference set and getAd true, and not on an emulator
            // whose home-list emulator ad setting is "false". On a phone, !isEmulator alone passes
            // the last test whatever that setting holds.
            setAdAuto();
        }

        // Re-armed after each load, so the ad close button's false skips ads for exactly one
        // reload.
        getAd = true;


        // A new adapter also resets the drag state (is_start true, timeOut 0).
        mAutoAdapter = new AutoPluginFragment.AutoAdapter(mAutoBeanList);

        // Two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        mIdGridview.setLayoutManager(mLayoutManager);
        mIdGridview.setLayoutManager(mLayoutManager);

        mIdGridview.setAdapter(mAutoAdapter);
    }

    //广告
    private void setAdAuto() {
        // Chooses a native or a reward-video ad with a counter kept across loads. While have_video
        // holds, show_num counts native loads; once it reaches 15, the next call takes the video
        // type and resets it. With have_video true, calls 1–15 take type 7 and raise show_num to
        // 15, and call 16 takes type 9 and sets it back to 0.
        LogUtil.d(TAG, "setAdAuto");
        int adType = 7;
        have_video = SPUtils.getBoolean(mContext, "have_video", true);
        if (have_video && show_num >= 15) {
            adType = 9;//获取视频广告
            show_num = 0;
        } else {
            adType = 7;//获取原生广告
            show_num++;
        }
        // A one-element array, so the callback below can replace the bean even though a captured
        // local must be effectively final.
        final AutoBean[] addAutoBean = {new AutoBean()};
        List<ExecuteBean> nowExecuteBeanList = new ArrayList<>();
        switch (adType) {
            case 7:
                // Type 7 inflates the ad view now but adds the row only when the ad reports it is
                // shown, so until then the list holds no ad row.
                autoViewHolderAd = new AutoViewHolderAd(View.inflate(mContext, R.layout.item_auto_ad, null));
                FrameLayout native_ad_container = autoViewHolderAd.native_ad_container;
                AdvRequestAdminUtil.getInstance(getContext(), getActivity()).getInformationStreamData(AdInfoConfig.bigImg, autoViewHolderAd.xxl_detail, true, native_ad_container, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void lookVideoRewardVerify() {
                        LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告4");
                        have_click = true;
                    }

                    @Override
                    public void lookVideoPageDismiss() {
                        LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告3");
                    }

                    @Override
                    public void lookVideoOutNum() {
                        // new Handler() binds to the calling thread's looper, so the empty-view
                        // check runs after the callback returns.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                have_click = false;
                                if (mAutoBeanList.size() == 0) {
                                    if (mIdEmpty != null) {
                                        mIdEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {
                        // The parent check stops a second show callback from adding another row
                        // once bingView has placed the ad view in a cell.
                        if (autoViewHolderAd.itemView.getParent() == null) {
                            LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告1");
                            nowExecuteBeanList.add(new ExecuteBean("-2", "大图", "大图", "大图", 1, 0));
                            addAutoBean[0] = AutoBeanSqlUtil.getInstance().restructureData("1",  "大图", "@drawable/new_folder", "大图", "", "", 0, false, false, false, PhoneUtil.getIMEI(MyApp.getContext()), "", -2, nowExecuteBeanList, null, null, false, 0, 0, 0, AutoBeanSqlUtil.information_main_type, new ShareUpConfigBean());
                            // Index 0 is where bingView's video handler and the close button look
                            // for the ad row.
                            mAutoBeanList.add(0, addAutoBean[0]);
                            // The adapter built in showListView wraps this same list, so a full
                            // refresh is enough to show the new row.
                            mAutoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void addAward() {
                        LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告2");
                    }

                    @Override
                    public void onRendered(View view) {

                    }
                });
                break;
            case 9:
                nowExecuteBeanList.add(new ExecuteBean("-2", "激励视频", "激励视频", "激励视频", 1, 0));
                addAutoBean[0] = AutoBeanSqlUtil.getInstance().restructureData("1",  "激励视频", "@drawable/new_folder", "激励视频", "", "", 0, false, false, false, PhoneUtil.getIMEI(MyApp.getContext()), "", -2, nowExecuteBeanList, null, null, false, 0, 0, 0, AutoBeanSqlUtil.video_main_type, new ShareUpConfigBean());
                // Type 9 adds its row synchronously, before showListView builds the adapter, so no
                // notify is needed.
                mAutoBeanList.add(0, addAutoBean[0]);
                break;
        }
    }

    /**
     * Builds the plug-in menu, leaving out copy and share when the row's share config limits them.
     * Each entry carries a tag and the handler switches on it, so leaving entries out shifts no
     * handler.
     */
    private void showMoreDialog(final AutoBean autoBean) {
        //重新编辑，复制插件，发送到通知，发送到桌面，移动文件，分享与备份，删除插件
        List<EditPopUpUtil.MenuBean> menuBeanList = new ArrayList<>();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // A stored id above 0 means a persistent notification exists for this plug-in; it sets the
        // label here and the branch of the notification case.
        int notificationId = SPUtils.getIntData(MyApp.getContext(), "show_notification_" + autoBean.getAutoID(), 0);

        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.mm_edit, "重新编辑", null, "cxbj"));

        // Copy is offered when there is no config, no flag, or a flag of exactly "false"; any
        // other value hides it.
        if (autoBean.getShareUpConfigBean() != null && autoBean.getShareUpConfigBean().getIsLimitCopy() != null && !autoBean.getShareUpConfigBean().getIsLimitCopy().equals("false")) {

        } else {
            menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.copy_the_project, "复制插件", null, "fzcj"));
        }

        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.mobile_project, "移动插件", null, "ydcj"));
        //手机通知部分功能，常驻通知，点击执行等
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.send_notice, notificationId > 0 ? "取消通知" : "发送到通知", null, "fs"));
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.mm_shortcut, "发送到桌面", null, "fszm"));
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.background_running, "发送好友执行", null, "fshy"));
        // Share follows the same rule as copy, using the share-limit flag.
        if (autoBean.getShareUpConfigBean() != null && autoBean.getShareUpConfigBean().getIsLimitShare() != null && !autoBean.getShareUpConfigBean().getIsLimitShare().equals("false")) {

        } else {
            menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.share, "分享与备份", null, "fxbf"));
        }
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.mm_del, "删除该插件", null, "sccj"));
        EditPopUpUtil.getInstance().buttomMenuDialog(mContext, 6, menuBeanList, new EditPopUpUtil.OnMenuClickTwoListener() {
            @Override
            public void click(String menuTag) {
                switch (menuTag) {
                    case "cxbj"://重新编辑
                        Intent intent = new Intent(mContext, AddPlugInActivity.class);
                        intent.putExtra("autoID", autoBean.getAutoID());
                        intent.putExtra("fid", autoBean.getFid());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        break;
                    case "fzcj"://复制插件
                        // The copy shows up only after the reload that follows.
                        AutoBeanSqlUtil.getInstance().copyadd(autoBean);
                        ToastUtil.success("复制成功！");
                        showListView();
                        break;
                    case "ydcj"://移动插件
                        // Stored for GroupAdapter's click handler, which performs the move.
                        long oldId = autoBean.getId();
                        yd_id = (int) oldId;
                        //弹窗选择要移动的文件夹
                        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_folder, true);
                        if (mDialog == null) {
                            ToastUtil.info("请开启[]权限后继续操作！");
                            return;
                        }
                        // Every folder is a valid target for a plug-in, since a plug-in never has
                        // rows beneath it; only folder moves need the descendant filter.
                        List<AutoBean> folderList = AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeAll(1);
                        //把首页放入List开始位置*********************************************************************
                        List<ExecuteBean> nowExecuteBeanList = new ArrayList<>();
                        nowExecuteBeanList.add(new ExecuteBean("-1", "文件夹", "文件夹", "文件夹", 1, 0));
                        AutoBean FolderAutoBean = AutoBeanSqlUtil.getInstance().restructureData("0",  "首页", "@drawable/new_folder", "首页文件夹", "", "", 0, false, false, false, PhoneUtil.getIMEI(MyApp.getContext()), "", 1, nowExecuteBeanList, null, null, false, 0, 0, 0, AutoBeanSqlUtil.folder_main_type, new ShareUpConfigBean());
                        // A synthetic root entry with id 0. Choosing it makes GroupAdapter set fid
                        // 0, which moves the row to the top level.
                        FolderAutoBean.setId(0l);
                        List<AutoBean> folderAddList = new ArrayList<>();
                        folderAddList.add(FolderAutoBean);
                        for (int addI = 0; addI < folderList.size(); addI++) {
                            folderAddList.add(folderList.get(addI));
                        }
                        //*************************************************************************************
                        mGridView = mDialog.findViewById(R.id.IdGridView);
                        GroupAdapter adapter = new GroupAdapter(folderAddList);
                        mGridView.setAdapter(adapter);
                        //设置只能选择，不能编辑文件夹名
                        mDialog.findViewById(R.id.IdTvCancelAnZhu).setVisibility(View.GONE);
                        mDialog.findViewById(R.id.IdTvLineAnZhu).setVisibility(View.GONE);
                        TextView bt_sure = mDialog.findViewById(R.id.IdTvSureAnZhu);
                        // Confirm only closes the dialog; the move happens when a folder is
                        // clicked in GroupAdapter.
                        bt_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        break;
                    case "fs"://发送到通知
                        // Toggle. With a notification showing, it is removed and the stored id
                        // reset to 0, so the menu label flips back.
                        if (notificationId > 0) {
                            NoticeShowUtil.delNotification(MyApp.getContext(), notificationId);
                            SPUtils.saveIntData(MyApp.getContext(), "show_notification_" + autoBean.getAutoID(), 0);
                            ToastUtil.success("已为您关闭通知控制台");
                        } else {
                            // With notifications disabled, the app's notification settings open
                            // instead and nothing is created.
                            if (NotificationSdk.isNotifyEnabled(MyApp.getContext())) {
                                new NoticeDisposeUtil().notificationMyStartShow(MyApp.getContext(), autoBean, -1, 0);
                                ToastUtil.success("插件通知已创建成功，可通过通知进行操作");
                            } else {
                                NotificationSdk.goPackageSetting(MyApp.getContext());
                                ToastUtil.warning("通知权限未开启，请先开启通知权限");
                                return;
                            }
                        }
                        break;
                    case "fszm"://发送到桌面
                        // On a true result the shortcut is added with the "executeAuto" tag;
                        // otherwise the app's own settings page opens. mContext is the hosting
                        // activity, which addShortcut takes as an Activity.
                        LayoutDialogUtil.showSureDialog(mContext,
                                "温馨提示",
                                "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n",
                                true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isOk) {
                                        if (isOk) {
                                            ShortCutUtils.addShortcut((Activity) mContext, autoBean.getAutoName(), autoBean.getAutoID(), autoBean.getAutoIconStr(), "executeAuto");
                                            ToastUtil.success("发送成功！");
                                        } else {
                                            PluginNormal.getInstance().gotoSelfSetting(MyApp.getContext());
                                        }
                                    }
                                }, false);
                        break;
                    case "fshy"://发送好友执行
                        Intent intent1 = new Intent(mContext, MainActivity.class);
                        intent1.putExtra("jumpFragment", "3");
                        mContext.startActivity(intent1);
                        ToastUtil.success("在此页面进行操作");
                        break;
                    case "fxbf": //分享与备份
                        // The share screen is keyed by the row's database id, not by its autoID
                        // string.
                        Intent shareIntent = new Intent(mContext, ShareUpInActivity.class);
                        shareIntent.putExtra("tab", 0);
                        shareIntent.putExtra("id", autoBean.getId().intValue());
                        mContext.startActivity(shareIntent);
                        break;
                    case "sccj"://删除插件
                        LayoutDialogUtil.showSureDialog(mContext,
                                "温馨提示",
                                "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？",
                                true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isOk) {
                                        // Variables for the plugin are deleted in delPlug, once
                                        // the deletion is confirmed.
                                        if (isOk) {
                                            // delPlugDetection returns true when the voice
                                            // assistant or the floating ball refers to the
                                            // plug-in. It then asks its own confirmation and
                                            // deletes on approval, so delPlug runs here only for
                                            // plug-ins with no such reference.
                                            if (!delPlugDetection(autoBean.getAutoID())) {
                                                delPlug(autoBean.getAutoID());
                                            }
                                        }
                                    }
                                }, false);


                        break;
                }
            }
        }, false, false);
    }

    /**
     * 删除插件前检测语音助手、悬浮球中是否引用了该插件，如果有则提示
     *
     * @param pluginId 插件ID
     * @return 是否被引用
     */
    public boolean delPlugDetection(String pluginId) {
        // -1 means not referenced. Each scan keeps the last matching index, so when a plug-in
        // appears twice in one list, only that last entry is removed.
        int voice_index = -1;
        int ball_index = -1;
        boolean is_detections = false;
        List<VoicePlugBean> voice_plug_list = null;
        List<PlugOptionBean> plug_ball_list = null;
        // Both configs are JSON strings in preferences. Gson returns null for an empty string, so
        // a missing config counts as no reference.
        String voice_str_data = SPUtils.getStringData(mContext, "voice_config", "");
        VoiceBean voiceBean = new Gson().fromJson(voice_str_data, VoiceBean.class);

        String ball_str_data = SPUtils.getStringData(mContext, "ball_config", "");
        FloatBallBean floatBallBean = new Gson().fromJson(ball_str_data, FloatBallBean.class);
        if (voiceBean != null) {
            voice_plug_list = voiceBean.getPlugList();
            if (voice_plug_list != null) {
                for (int i = 0; i < voice_plug_list.size(); i++) {
                    if (Objects.equals(voice_plug_list.get(i).getPlugAutoId(), pluginId)) {
                        voice_index = i;
                    }
                }
                if (voice_index >= 0) {
                    is_detections = true;
                } else {
                    voice_index = -1;
                }
            }
        }
        if (floatBallBean != null) {
            plug_ball_list = floatBallBean.getPlugList();
            if (plug_ball_list != null) {
                for (int ii = 0; ii < plug_ball_list.size(); ii++) {
                    if (Objects.equals(plug_ball_list.get(ii).getPlugAutoId(), pluginId)) {
                        ball_index = ii;
                    }
                }
                if (ball_index >= 0) {
                    is_detections = true;
                } else {
                    ball_index = -1;
                }
            }
        }
        // The message names the voice assistant, the floating ball, or both joined by "、",
        // depending on which index is set.
        if (is_detections) {
            String voice_msg = "";
            StringBuilder stringBuilder = new StringBuilder(voice_msg);
            stringBuilder.append("您已将此插件导入到");
            if (voice_index >= 0) {
                stringBuilder.append("语音助手");
            }
            if (ball_index >= 0 && voice_index >= 0) {
                stringBuilder.append("、");
            }
            if (ball_index >= 0) {
                stringBuilder.append("悬浮球");
            }
            stringBuilder.append("了,删除时也会一并删除");
            // Copied into effectively final locals so the dialog callback can use them.
            List<VoicePlugBean> finalVoice_plug_list = voice_plug_list;
            int finalVoice_index = voice_index;
            List<PlugOptionBean> finalPlug_ball_list = plug_ball_list;
            int finalBall_index = ball_index;
            LayoutDialogUtil.showSureDialog(mContext,
                    "温馨提示",
                    stringBuilder.toString(),
                    true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            if (isOk) {
                                // The entry is removed from the list inside the parsed bean, and
                                // the whole bean is written back as JSON. For the floating ball,
                                // SuspendBallUtil then re-applies the saved config.
                                if (finalVoice_plug_list != null && finalVoice_index >= 0) {
                                    finalVoice_plug_list.remove(finalVoice_index);
                                    voiceBean.setPlugList(finalVoice_plug_list);
                                    SPUtils.saveStringData(mContext, "voice_config", new Gson().toJson(voiceBean));
                                }
                                if (finalPlug_ball_list != null && finalBall_index >= 0) {
                                    finalPlug_ball_list.remove(finalBall_index);
                                    floatBallBean.setPlugList(finalPlug_ball_list);
                                    SPUtils.saveStringData(mContext, "ball_config", new Gson().toJson(floatBallBean));
                                    SuspendBallUtil.setFloatBallConfig(mContext, false);
                                }
                                // The plug-in row itself is deleted only after its references are
                                // cleared, inside the same confirmation.
                                delPlug(pluginId);
                            }
                        }
                    }, false);
        }
        // Returns as soon as the dialog is shown; true tells the caller the dialog now owns the
        // deletion.
        return is_detections;
    }

    /**
     * Removes the row, its variables and any persistent notification recorded for it, then
     * reloads. Notification records live under "show_notification_" plus the autoID, the same key
     * showMoreDialog reads; both treat the default 0 as none.
     */
    private void delPlug(final String to_del_auto_id) {
        AutoBeanSqlUtil.getInstance().delByID(to_del_auto_id);
        VariableBeanSqlUtil.getInstance().deleteByAutoID(to_del_auto_id);

        int notification_id = SPUtils.getIntData(MyApp.getContext(), "show_notification_" + to_del_auto_id, 0);
        LogUtil.d(TAG, "run: notification_id = " + notification_id);
        if (notification_id != 0) {
            LogUtil.d(TAG, "run: 清除常驻通知！" + notification_id);
            NoticeShowUtil.delNotification(MyApp.getContext(), notification_id);
            SPUtils.remove(MyApp.getContext(), "show_notification_" + to_del_auto_id);
        }
        ToastUtil.success("删除成功！");
        showListView();
    }

    /**
     * Walks up the fid links from the folder's parent, using the in-memory folder list, and
     * reports whether ancestorId lies on the path. A fid of 0 (root) or a parent missing from the
     * list ends the walk with false. The step cap of folders.size()+1 ends it even if the links
     * form a cycle. With A(id 5, fid 0), B(id 7, fid 5) and C(id 9, fid 7), isInFolder(list, C, 5)
     * checks 7, then finds B, moves to 5 and returns true.
     */
    private boolean isInFolder(List<AutoBean> folders, AutoBean folder, long ancestorId) {
        int parentId = folder.getFid();
        for (int step = 0; step <= folders.size() && parentId != 0; step++) {
            if (parentId == ancestorId) {
                return true;
            }
            AutoBean parent = null;
            for (AutoBean f : folders) {
                if (f.getId() == parentId) {
                    parent = f;
                    break;
                }
            }
            if (parent == null) {
                return false;
            }
            parentId = parent.getFid();
        }
        return false;
    }

    /**
     * Depth-first. Child folders are handled recursively before this level's rows are deleted by
     * fid; each plug-in's variables and notification record are cleared. delByFID removes a
     * folder's direct rows, so a subfolder's own row goes with its parent's delByFID, and the top
     * folder goes with the caller's delByID.
     */
    private void delFolderTree(AutoBean folder) {
        for (AutoBean child : AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(folder.getId().intValue())) {
            if (child.getMainType() == 1) {
                delFolderTree(child);
            } else {
                VariableBeanSqlUtil.getInstance().deleteByAutoID(child.getAutoID());
                int notification_id = SPUtils.getIntData(MyApp.getContext(), "show_notification_" + child.getAutoID(), 0);
                if (notification_id != 0) {
                    NoticeShowUtil.delNotification(MyApp.getContext(), notification_id);
                    SPUtils.remove(MyApp.getContext(), "show_notification_" + child.getAutoID());
                }
            }
        }
        AutoBeanSqlUtil.getInstance().delByFID(String.valueOf(folder.getId()));
    }

    private void showMoreTDialog(AutoBean autoBean) {
        //移动文件夹，分享与备份，删除文件夹
        List<EditPopUpUtil.MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.mm_shortcut, "移动文件夹", null));
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.share, "分享与备份", null));
        menuBeanList.add(new EditPopUpUtil.MenuBean(R.drawable.mm_del, "删除该文件夹", null));
        EditPopUpUtil.getInstance().buttomMenuDialog(mContext, 6, menuBeanList, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int clickPosition) {
                // Handlers match on position here, so the order of menuBeanList must stay move,
                // share, delete.
                switch (clickPosition) {
                    case 0://移动文件夹
                        long oldId = autoBean.getId();
                        yd_id = (int) oldId;
                        //弹窗选择要移动的文件夹
                        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_folder, true);
                        if (mDialog == null) {
                            ToastUtil.info("请开启[]权限后继续操作！");
                            return;
                        }
                        List<AutoBean> folderList = AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeAll(1);
                        //把首页放入List开始位置*********************************************************************
                        List<ExecuteBean> nowExecuteBeanList = new ArrayList<>();
                        nowExecuteBeanList.add(new ExecuteBean("-1", "文件夹", "文件夹", "文件夹", 1, 0));
                        AutoBean FolderAutoBean = AutoBeanSqlUtil.getInstance().restructureData("0",  "首页", "@drawable/new_folder", "首页文件夹", "", "", 0, false, false, false, PhoneUtil.getIMEI(MyApp.getContext()), "", 1, nowExecuteBeanList, null, null, false, 0, 0, 0, AutoBeanSqlUtil.folder_main_type, new ShareUpConfigBean());
                        FolderAutoBean.setId(0l);
                        List<AutoBean> folderAddList = new ArrayList<>();
                        folderAddList.add(FolderAutoBean);
                        // Besides the folder itself, every folder beneath it is left out through
                        // isInFolder, so a folder is never placed under its own subtree. Moving id
                        // 5, which has child 7 and grandchild 9, leaves the root and unrelated
                        // folders as targets.
                        for (int addI = 0; addI < folderList.size(); addI++) {
                            //不能移入自身
                            if (folderList.get(addI).getId() != oldId && !isInFolder(folderList, folderList.get(addI), oldId)) {
                                folderAddList.add(folderList.get(addI));
                            }
                        }
                        //*************************************************************************************
                        mGridView = mDialog.findViewById(R.id.IdGridView);
                        GroupAdapter adapter = new GroupAdapter(folderAddList);
                        mGridView.setAdapter(adapter);
                        //设置只能选择，不能编辑文件夹名
                        mDialog.findViewById(R.id.IdTvCancelAnZhu).setVisibility(View.GONE);
                        mDialog.findViewById(R.id.IdTvLineAnZhu).setVisibility(View.GONE);
                        TextView bt_sure = mDialog.findViewById(R.id.IdTvSureAnZhu);
                        bt_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        break;
                    case 1://分享与备份
                        Intent shareIntent = new Intent(mContext, ShareUpInActivity.class);
                        shareIntent.putExtra("tab", 0);
                        shareIntent.putExtra("id", autoBean.getId().intValue());
                        mContext.startActivity(shareIntent);
                        break;
                    case 2://删除该文件夹
                        LayoutDialogUtil.showSureDialog(mContext,
                                "温馨提示",
                                "删除后不可恢复，您确定要删除:\n" + autoBean.getAutoName() + "吗？文件夹下脚本会一起删除",
                                true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isOk) {
                                        if (isOk) {
                                            // The folder row is deleted first, then, level by level,
                                            // the rows beneath it.
                                            AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
                                            delFolderTree(autoBean);
                                            ToastUtil.success("删除成功！");
                                            showListView();
                                        }
                                    }
                                }, false);
                        break;
                }
            }
        }, false, false);
    }

    /**
     * 跳转录制插件
     */
    private void jumpTranscribe() {
        // Same extras as the add button, plus startTranscribe "1"; the new plug-in is created
        // under the open level through fid.
        mIntent = new Intent(mContext, AddPlugInActivity.class);
        mIntent.putExtra("autoID", "");
        mIntent.putExtra("fid", fid);
        mIntent.putExtra("type", "2");
        mIntent.putExtra("startTranscribe", "1");
        mContext.startActivity(mIntent);
    }

    /**
     * 按排序号升序排列
     */
    private void sortList(List<AutoBean> list) {
        // Ascending by sort number. Collections.sort is stable, so equal numbers keep the query's
        // order: 3, 1a, 1b becomes 1a, 1b, 3.
        Collections.sort(list, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean o1, AutoBean o2) {
                if (o1.getSortNum() > o2.getSortNum()) {
                    return 1;
                }
                return o1.getSortNum() == o2.getSortNum() ? 0 : -1;
            }
        });
    }

    /**
     * Binds a list to the grid cells and holds drag state between onSelectedChanged calls.
     * old_autobean is the dragged row, now_autobean the row last hovered over, and timeOut the
     * count of move events spent over folders. is_start stays true until sortData runs, so a drag
     * that never moved leaves both state calls on the recording branch.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<AutoBean> mList;
        private boolean is_start;

        private AutoBean old_autobean;
        private int two_key;
        private AutoBean now_autobean;
        /**
         * Rises by one per move event over a folder while it is 25 or less, so at most 26 events
         * are absorbed; the next event swaps. It is cumulative over the whole drag, across
         * folders.
         */
        private int timeOut;

        public AutoAdapter(List<AutoBean> mList) {
            this.mList = mList;
            is_start = true;
            timeOut = 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell inflates item_auto, and getItemViewType is always 0. Ad, video and
            // plug-in rows differ only in which of the xm, jl and xxl sections is visible.
            return new AutoViewHolder(View.inflate(mContext, R.layout.item_auto, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bingView(holder, position);
        }

        //*******************************************************************
        private void bingView(RecyclerView.ViewHolder holder, final int position) {
            final AutoViewHolder viewHolder = (AutoViewHolder) holder;
            final AutoBean autoBean = mList.get(position);
            //将数据显示在控件上
            LogUtil.d(TAG, "bingViewasd: " + autoBean.getFromType());
            if (autoBean.getMainType() == 2) {
                //说明是广告视图
                if (autoViewHolderAd.itemView.getParent() == null) {
                    viewHolder.native_ad_container.addView(autoViewHolderAd.itemView);
                    viewHolder.xm.setVisibility(View.GONE);
                    viewHolder.xxl.setVisibility(View.VISIBLE);
                    viewHolder.jl.setVisibility(View.GONE);
                }
            } else {
                if (autoBean.getMainType() == 3) {
                    //激励视频
                    viewHolder.xm.setVisibility(View.GONE);
                    viewHolder.xxl.setVisibility(View.GONE);
                    viewHolder.jl.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.xm.setVisibility(View.VISIBLE);
                    viewHolder.jl.setVisibility(View.GONE);
                    viewHolder.xxl.setVisibility(View.GONE);

                    //文件夹不显示简介
                    if (autoBean.getMainType() == 1) {
                        viewHolder.autoIntroduce.setVisibility(View.GONE);
                    } else {
                        viewHolder.autoIntroduce.setVisibility(View.VISIBLE);
                        LogUtil.d(TAG, "bingView1: " + autoBean.getAutoType() + "+++" + autoBean.getAutoName() + "===="+autoBean.getMainType());
                        // autoType is a 1-based index held as a string, so "1" reads element 0 of
                        // DataUtil.autoTypeArray.
                        viewHolder.autoIntroduce.setText("【" + DataUtil.autoTypeArray.get(Integer.parseInt(autoBean.getAutoType()) - 1) + "】 " + "运行" + autoBean.getRepeatNum() + "次 共" + autoBean.getActionList().size() + "个步骤");
                    }

                    String iconPath = FileUtils.getAutoIconPath(autoBean);
                    if (!TextUtils.isEmpty(iconPath)) {
                        // A random signature makes Glide treat every load as new, so an icon
                        // rewritten under the same path is not served from cache.
                        Glide.with(mContext).load(iconPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(viewHolder.autoIcon);
                    } else {
                        Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(viewHolder.autoIcon);
                    }

                    String auto_name = autoBean.getAutoName();
                    // Names longer than 11 characters are cut to their first 8 plus "...", so a
                    // 12-character name shows as 11.
                    if (auto_name.length() > 11) {
                        auto_name = auto_name.substring(0, 8) + "...";
                    }
                    LogUtil.d(TAG, "lookVideoRewardVerify: " + auto_name + "----" + autoBean.getAutoID());
                    if (TextUtils.isEmpty(mSearchName)) {
                        viewHolder.name.setText(auto_name);
                    } else {
                        // Each occurrence of the query in the shown, possibly cut, name is wrapped
                        // in a red font tag and rendered with Html.fromHtml. A match split by the
                        // cut is not highlighted.
                        viewHolder.name.setText(Html.fromHtml(auto_name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
                    }
                    viewHolder.lastEditTime.setText("编辑时间:" + autoBean.getCreateTime());
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = mContext;
                    if (autoBean.getMainType() == 1) {
                        //进入文件夹
                        long fid = autoBean.getId();
                        // Opening a folder changes fid and replaces this adapter.
                        showListView((int) fid);
                    } else if (autoBean.getMainType() == 2) {
                        //信息流广告不处理点击
                    } else if (autoBean.getMainType() == 3) {
                        //展示广告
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
                                SPUtils.saveBoolean(mContext, "have_video", false);
                                // Posted through a Handler on the calling thread's looper, so the
                                // removal runs after the ad callback returns.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mList.remove(0);
                                        notifyDataSetChanged();
                                    }
                                });

                            }

                            @Override
                            public void addAward() {

                            }

                            @Override
                            public void onRendered(View ad) {

                            }
                        });
                    } else {
                        //执行按钮
                        LayoutDialogUtil.showSureDialog(context, "温馨提示", "您是否要执行：" + autoBean.getAutoName() + "吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOk) {
                                if (isOk) {
                                    // On confirm, a DoAutoBean with code 101 carrying this row is
                                    // posted on EventBus, and start mode 0 is recorded in
                                    // StartAutoUtil.
                                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                                    StartAutoUtil.setStartMode(0);//点击立即执行
                                }
                            }
                        }, false);
                        //数据放置
                        LayoutDialogUtil.showSureDialogAddClick(context, "运行次数【" + autoBean.getRepeatNum() + "】次", "", "", true, true, 12);
                        LayoutDialogUtil.showSureDialogAddClick(context, "运行间隔【" + autoBean.getImin() + "~" + autoBean.getImax() + "】秒", "", "", true, true, 12);
                        LayoutDialogUtil.showSureDialogAddClick(context, "点击此处可以查看插件描述", "插件【" + autoBean.getAutoName() + "】描述", autoBean.getAutoRemark(), true, true, 12);
                    }

                }
            });
            //***************************************************************************************




            List<ExecuteBean> executeBeanList = autoBean.getExecuteBeanList();
            // Defaults to the plug-in menu button; the folder case below swaps it for moreTwo.
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.moreTwo.setVisibility(View.GONE);
            // With several launch entries only their count shows. With one, its type code picks
            // the icon and text. Index 0 is read, so the list must not be empty; ad rows carry a
            // single "-2" entry, which matches no case and leaves the holder's earlier values.
            if (executeBeanList.size() > 1) {
                //如果大于一个
                Glide.with(mContext).load(R.drawable.more).into(viewHolder.typeImg);
                viewHolder.typeValues.setText("包含" + executeBeanList.size() + "种启动方式");
            } else {
                //单启动模式
                ExecuteBean executeBean = executeBeanList.get(0);
                switch (executeBean.getType()) {
                    case "0":
                        //悬浮启动
                        Glide.with(mContext).load(R.drawable.execute_hand).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("悬浮启动:点击调起");
                        break;

                    case "1":
                        //定时
                        Glide.with(mContext).load(R.drawable.execute_time).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("定时:" + executeBean.getWeek() + "-" + executeBean.getDetail());
                        break;

                    case "2":
                        //通知
                        Glide.with(mContext).load(R.drawable.execute_notic).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("通知文案:" + executeBean.getDetail());
                        break;
                    case "3":
                        //屏幕
                        Glide.with(mContext).load(R.drawable.execute_screen).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("屏幕启动:" + executeBean.getDetail());
                        break;
                    // A "-1" launch entry marks a folder row, as on the synthetic root row of the
                    // move dialogs. The count query runs on every bind.
                    case "-1":
                        //文件夹
                        Glide.with(mContext).load(R.drawable.new_folder).into(viewHolder.autoIcon);
                        Glide.with(mContext).load(R.drawable.more).into(viewHolder.typeImg);
                        viewHolder.typeValues.setText("文件夹内包含" + AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(autoBean.getId().intValue()).size() + "个插件");
                        viewHolder.more.setVisibility(View.GONE);
                        viewHolder.moreTwo.setVisibility(View.VISIBLE);
                        break;
                }
            }
            LogUtil.d("asdasdasdasd",Constants.id_show_adClose+"");
            // The close button follows the global Constants.id_show_adClose flag and is set this
            // way on every cell, whatever its type.
            if (Constants.id_show_adClose) {
                viewHolder.close_ad.setVisibility(View.VISIBLE);
            }else{
                viewHolder.close_ad.setVisibility(View.GONE);
            }
            // Removes index 0, where setAdAuto puts the ad row, then reloads with getAd false so
            // the reload adds no ad. showListView re-arms getAd for the following load.
            viewHolder.close_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAutoBeanList.remove(0);
                    getAd = false;
                    showListView();
                }
            });
            // Long press re-edits unless the update flag is exactly "true". This differs from the
            // menu's copy and share checks, which block on any value but "false".
            viewHolder.more.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (autoBean.getShareUpConfigBean() != null && autoBean.getShareUpConfigBean().getIsLimitUpdate() != null && autoBean.getShareUpConfigBean().getIsLimitUpdate().equals("true")) {
                        ToastUtil.warning("此插件已被限制，无法重新编辑！");
                    } else {
                        //重新编辑
                        Intent intent = new Intent(mContext, AddPlugInActivity.class);
                        intent.putExtra("autoID", autoBean.getAutoID());
                        intent.putExtra("fid", autoBean.getFid());
                        mContext.startActivity(intent);
                    }
                    return true;
                }
            });
            //更多按钮：编辑、复制、删除、移动、分享和发送
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(autoBean);
                }
            });
            // Folder rows open the folder menu and mainType 0 rows the plug-in menu; other types
            // do nothing.
            viewHolder.moreTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("moreTwoone",autoBean.getAutoName()+"");
                    LogUtil.d("moreTwoTwo",autoBean.getMainType()+"");
                    if (autoBean.getMainType()==1){
                        showMoreTDialog(autoBean);
                    }else if(autoBean.getMainType()==0){
                        showMoreDialog(autoBean);
                    }
                }
            });
        }


        /**
         * 排序，拖到文件夹上时计数以便移入文件夹
         */
        public void sortData(int fromPosition, int targetPosition) {
            // Each onItemMove lands here. Hovering over a folder only counts, while timeOut is 25
            // or less. Any other target, or a folder once the count has passed 25, swaps the rows,
            // writes the order back and saves sort numbers. Ten move events over a folder leave
            // timeOut at 10 with no swap; letting go then moves the row into that folder.
            try {
                is_start = false;
                //选择的位置

                now_autobean = mList.get(targetPosition);

                two_key = fromPosition;

                LogUtil.d(TAG, "sortData: " + now_autobean.getAutoName() + now_autobean.getMainType());
                if (now_autobean.getMainType() == 1 && timeOut <= 25) {
                    timeOut += 1;
                } else {
                    // The swap happens in the adapter's own list. When that list is a search
                    // subset, the block below copies its new order into mAutoBeanList.
                    Collections.swap(mList, fromPosition, targetPosition);
                    notifyItemMoved(fromPosition, targetPosition);
                    // A reference comparison: only a filtered list from searchItem is a different
                    // object. With full list [A,B,C,D] and filtered [B,D] swapped to [D,B], the
                    // slots are 1 and 3, so the full list becomes [A,D,C,B].
                    if (mList != mAutoBeanList) {
                        List<Integer> slots = new ArrayList<>();
                        for (int i = 0; i < mAutoBeanList.size(); i++) {
                            if (mList.contains(mAutoBeanList.get(i))) {
                                slots.add(i);
                            }
                        }
                        for (int i = 0; i < slots.size() && i < mList.size(); i++) {
                            mAutoBeanList.set(slots.get(i), mList.get(i));
                        }
                    }
                    // Sort numbers become list positions, counting any ad row. Only plug-ins (0)
                    // and folders (1) are saved.
                    for (int i = 0; i < mAutoBeanList.size(); i++) {
                        mAutoBeanList.get(i).setSortNum(i);
                    }
                    List<AutoBean> autoBeanList = new ArrayList<>();
                    for (AutoBean autoBean : mAutoBeanList) {
                        if (autoBean.getMainType() == 0 || autoBean.getMainType() == 1) {
                            autoBeanList.add(autoBean);
                        }
                    }
                    // Saves every plug-in and folder of the level, not only the two swapped, so
                    // the stored order matches the screen.
                    AutoBeanSqlUtil.getInstance().addList(autoBeanList);
                }
            } catch (Exception e) {
                // Any exception, such as an index outside the list, is only printed; the drag
                // carries on with the list as it stood when the exception occurred.
                e.printStackTrace();

            }
        }
        //结束取消排序，或者进入排序
        public void setChanged(int position) {
            // At drag start it records the dragged row, or reloads if the position is out of
            // range. At drag end, after any sortData, the row gets the hovered folder's id as fid
            // and is saved, if the last hovered row is a folder and timeOut stayed at 25 or less;
            // ad rows (mainType 2 or 3) are never moved. The end branch always resets timeOut and
            // reloads, which also replaces this adapter.
            if (is_start) {
                if (position < mList.size() && position >= 0) {
                    old_autobean = mList.get(position);
                } else {
                    showListView();
                }

            } else {
                is_start = true;
                if (now_autobean.getMainType() == 1&&timeOut <= 25) {
                    if (old_autobean.getMainType() == 2 ||old_autobean.getMainType() == 3 ) {

                    } else {
                        long to_move_fid = now_autobean.getId();
                        old_autobean.setFid((int) to_move_fid);
                        AutoBeanSqlUtil.getInstance().add(old_autobean);
                        ToastUtil.success("移动成功！");
                    }
                }
                timeOut = 0;
                showListView();

            }
        }


        /**
         * Swaps the shown list and also writes the fragment's mSearchName, so highlighting in
         * bingView and GroupAdapter follows the last call; null turns it off.
         */
        public void setData(List<AutoBean> list, String search_name) {
            mList = list;
            mSearchName = search_name;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (mList == null) {
                return 0;
            } else {
                return mList.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }


        /**
         * Holds every section of item_auto; bingView shows one of xm, jl or xxl at a time,
         * depending on the row type.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView autoIcon;//图标
            LinearLayout bg;//背景
            TextView name;//标题
            TextView detail;
            ImageView more;//右侧点击更多按钮
            ImageView moreTwo;//右侧点击更多按钮,文件夹用
            ImageView typeImg;//类型图片
            TextView typeValues;//类型值
            TextView autoIntroduce;
            TextView lastEditTime;
            //激励视频
            LinearLayout jl;
            //插件
            LinearLayout xm;
            //信息流
            LinearLayout xxl;
            //信息流带广告
            LinearLayout xxl_detail;
            //整个控件
            LinearLayout all;
            //广告
            FrameLayout native_ad_container;
            //广告关闭
            ImageView close_ad;

            public AutoViewHolder(View view) {
                super(view);
                autoIcon = (RoundedImageView) view.findViewById(R.id.IdAutoIconAnZhu);
                bg = (LinearLayout) view.findViewById(R.id.IdBgAnZhu);
                name = (TextView) view.findViewById(R.id.IdNameAnZhu);
                detail = (TextView) view.findViewById(R.id.IdDetailAnZhu);
                more = (ImageView) view.findViewById(R.id.IdMoreAnZhu);
                moreTwo = (ImageView) view.findViewById(R.id.IdMoretAnZhu);
                typeImg = (ImageView) view.findViewById(R.id.IdTypeImgAnZhu);
                typeValues = (TextView) view.findViewById(R.id.IdTypeValueAnZhu);
                autoIntroduce = (TextView) view.findViewById(R.id.IdAutoIntroduceAnZhu);
                lastEditTime = (TextView) view.findViewById(R.id.IdLastEditTimeAnZhu);
                //激励视频
                jl = (LinearLayout) view.findViewById(R.id.IdJlAnZhu);
                //插件
                xm = (LinearLayout) view.findViewById(R.id.IdXmAnZhu);
                //插件信息流
                xxl = (LinearLayout) view.findViewById(R.id.IdXxlAnZhu);
                //插件信息流带广告
                xxl_detail = (LinearLayout) view.findViewById(R.id.IdXxlDetailAnZhu);
                //整个
                all = (LinearLayout) view.findViewById(R.id.IdAllAnZhu);
                //广告
                native_ad_container = view.findViewById(R.id.IdNativeAdContainerAnZhu);
                close_ad = view.findViewById(R.id.CloseAd);
            }
        }


    }

    /**
     * Wraps the standalone item_auto_ad view that setAdAuto creates. Its container goes to the ad
     * loader, and bingView moves only its itemView into a grid cell.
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
            native_ad_container = view.findViewById(R.id.IdNativeAdContainerAnZhu);
        }
    }

    /**
     * Lists move targets in the folder dialog. Clicking one moves the row whose id is in yd_id
     * into that folder and returns the grid to the root level.
     */
    private class GroupAdapter extends BaseAdapter {
        private List<AutoBean> mList;

        public GroupAdapter(List<AutoBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell inflates item_auto afresh and hides its menus, type icon and more-list,
            // leaving the name, the folder's row count and its time.
            convertView = View.inflate(mContext, R.layout.item_auto, null);
            final TextView mTVName = convertView.findViewById(R.id.IdNameAnZhu);
            LinearLayout xm = convertView.findViewById(R.id.IdXmAnZhu);
            LinearLayout xxl = convertView.findViewById(R.id.IdXxlAnZhu);
            TextView mTVDetail = convertView.findViewById(R.id.IdTypeValueAnZhu);
            ImageView mIVImg = convertView.findViewById(R.id.IdTypeImgAnZhu);
            ImageView mIVMenu = convertView.findViewById(R.id.IdMoreAnZhu);
            ImageView ImgMT = convertView.findViewById(R.id.IdMoretAnZhu);
            LinearLayout LLMore = convertView.findViewById(R.id.IdMoreListAnZhu);
            TextView mTVLast = convertView.findViewById(R.id.IdLastEditTimeAnZhu);

            final AutoBean autoBean = mList.get(position);
            xm.setVisibility(View.VISIBLE);
            xxl.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.new_folder).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into((RoundedImageView) convertView.findViewById(R.id.IdAutoIconAnZhu));
            final String auto_name = autoBean.getAutoName();
            autoBean.getAutoType();
            final long folderId = autoBean.getId();


            // Uses the grid's current query, so folder names in the dialog are highlighted too.
            if (TextUtils.isEmpty(mSearchName)) {
                mTVName.setText(auto_name);
            } else {
                mTVName.setText(Html.fromHtml(auto_name.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }

            String detail = "文件夹内包含" + AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(autoBean.getId().intValue()).size() + "个插件";
            mTVDetail.setText(detail);
            mTVLast.setText(autoBean.getCreateTime());
            mIVImg.setVisibility(View.GONE);
            mIVMenu.setVisibility(View.GONE);
            ImgMT.setVisibility(View.GONE);
            LLMore.setVisibility(View.GONE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the pending row from the database by yd_id, sets the chosen folder's
                    // id as its fid (0 for the root entry) and saves it.
                    AutoBean movedAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(yd_id);
                    movedAutoBean.setFid((int) folderId);
                    AutoBeanSqlUtil.getInstance().add(movedAutoBean);
                    ToastUtil.success("移动成功！");
                    mDialog.dismiss();
                    // Always returns to the root level, whichever folder was open before.
                    showListView(0);
                }
            });

            return convertView;
        }
    }

    private void showSearchBox() {
        // Reached through setArguments with the "搜索" action; unlike the search button, it also
        // raises the keyboard.
        mIdSearchLayout.setVisibility(View.VISIBLE);
        showInput(mIdSearchEdit);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Used as a command channel: a Bundle with an "action" string triggers an immediate
        // refresh or opens the search box. The folder-creation callback reloads this way.
        super.setArguments(args);

        if (args != null) {
            // The "" default keeps the switch from receiving null, which would throw; unknown
            // actions do nothing.
            switch (args.getString("action", "")) {
                case "刷新列表":
                    showListView();
                    break;
                case "搜索":
                    showSearchBox();
                    break;
            }
        }
    }

    public void setCheckedStatus(int position, boolean isChecked) {
        //显示选中状态
        LogUtil.d(TAG, "setCheckedStatus: " + position + isChecked);
    }

    public void setFid(int fid) {
        // Only stores the id; the grid changes on the next showListView.
        this.fid = fid;
    }

    public int getFid() {
        return this.fid;
    }

    public AutoBean getNowAutoBean() {
        // The row that the last showListView found for the open fid; the back button reads its
        // fid.
        return NowAutoBean;
    }

    public void setNowAutoBean(AutoBean NowAutoBean) {
        this.NowAutoBean = NowAutoBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are allowed again on return.
        getAd = true;
        //判定为搜索界面
        if (mSearchName != null && !mSearchName.equals("")) {
            // A non-empty query keeps the search view and refilters the list already loaded,
            // without reading the database.
            mIdSearchLayout.setVisibility(View.VISIBLE);
            showInput(mIdSearchEdit);
            searchItem();
        } else {
            mIdSearchLayout.setVisibility(View.GONE);
            hideInput(mIdSearchEdit);
            // Otherwise the level is reloaded from the database, picking up changes made in the
            // add, import or share screens.
            showListView();
        }
    }

    public void showInput(EditText et) {
        // Focus comes first because showSoftInput acts on the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput(EditText et) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
    }

    @OnClick({R.id.IdSearchPlugin, R.id.IdCreateFolder, R.id.IdImportPlugin, R.id.IdAddAnZhu, R.id.IdAddPlugin, R.id.IdFolderImageAnZhu, R.id.IdTranscribePlugin, R.id.IdSearchBackAnZhu, R.id.IdSearchClearAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSearchPlugin://搜索

                PingBackUtil.getInstance().writePingBack(mContext, "ss", "我的插件-搜索");
                // Swaps the tab bar for the search layout only; the keyboard is not raised here,
                // unlike showSearchBox.
                mIdTabNavigation.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.IdCreateFolder://文件夹
                PingBackUtil.getInstance().writePingBack(mContext, "wjj", "我的插件-文件夹");
                EditPopUpUtil.getInstance().editYd(mContext, 1, "文件夹名", "请输入新建文件夹名称", "新建文件夹", new EditPopUpUtil.EditydMethod() {
                    @Override
                    public void editYd(String content) {
                        // The folder is created under the open level, then the grid is reloaded
                        // through setArguments with the "刷新列表" action.
                        AutoBeanSqlUtil.getInstance().addFolder(content, fid);
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "刷新列表");
                        setArguments(bundle);
                    }

                    @Override
                    public void editYdNo() {
                    }
                }, false);
                break;
            case R.id.IdImportPlugin://分享导入
                PingBackUtil.getInstance().writePingBack(mContext, "fxdr", "我的插件-分享导入");
                mIntent = new Intent(mContext, ShareAutoImportActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.IdTranscribePlugin://录制
                // Recording asks a wider permission set than adding, with the third flag true; if
                // the check fails, nothing else runs.
                if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                    return;
                }
                PingBackUtil.getInstance().writePingBack(mContext, "lzcj", "我的插件-录制插件");
                jumpTranscribe();
                break;
            case R.id.IdFolderImageAnZhu://返回上一级
                // Back opens the parent of the current folder, or the root when no folder row is
                // loaded.
                fid = NowAutoBean != null ? NowAutoBean.getFid() : 0;
                showListView();
                break;
            case R.id.IdAddPlugin:
            case R.id.IdAddAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "tjcj", "我的插件-添加插件");
                if (PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, false, false, false))) {
                    mIntent = new Intent(mContext, AddPlugInActivity.class);
                    mIntent.putExtra("autoID", "");
                    mIntent.putExtra("fid", fid);
                    mIntent.putExtra("type", "2");
                    mContext.startActivity(mIntent);
                }
                break;
            case R.id.IdSearchBackAnZhu:
                //搜索关闭，并且不让搜索成功展示
                mSearchName = "";
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                if (mAutoBeanList.size() > 0) {
                    mIdEmpty.setVisibility(View.GONE);
                }
                hideInput(mIdSearchEdit);
                Message message = new Message();
                message.what = 5801;
                // Posted for other EventBus subscribers; this class subscribes only to ChangeData.
                EventBus.getDefault().post(message);
                mIdTabNavigation.setVisibility(View.VISIBLE);
                showListView();
                break;
            case R.id.IdSearchClearAnZhu:
                // The empty text goes through the text watcher, which hides this button and
                // restores the full list; the search layout stays open.
                mSearchName = "";
                mIdSearchEdit.setText("");
                break;
        }
    }
}
