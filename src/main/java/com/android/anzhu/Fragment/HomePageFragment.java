/*
 * Home page fragment that shows a horizontal row of title tabs above a container,
 * IdMainFramelayoutAnZhu, into which it swaps child fragments. onActivityCreated builds the tab
 * row through setTitle, registers with EventBus, creates the plugin-management, plugin-market and
 * friend-management children and shows the first one. In tiltleAdapter, the three fragment tabs
 * replace the child and move the highlight through setCheckedStatus; the other tabs start an
 * activity, open an app-market page or request a reward video. The highlight can also be moved
 * from outside: EventBus messages 5801 and 5802 select tabs 0 and 2, and setArguments with
 * jumpFragment "3" switches to friend management and posts 5802.
 */
package com.android.anzhu.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.Activity.PermissionCheckActivity;
import com.android.anzhu.Activity.SettingActivity;
import com.android.anzhu.Activity.ShareAutoImportActivity;
import com.android.anzhu.Activity.VariableManageActivity;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoTitleBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.CrashHandler;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MarketAssessmentUtils;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页*/
public class HomePageFragment extends Fragment {
    public static List<AutoBean> mAutoBeanList = new ArrayList<>();
    private static Dialog mDialog;
    private static Dialog mDialogMenu;
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String TAG = this.getClass().getSimpleName();
    private Integer yd_id;
    private int yd_key;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView recyclerView;
    private int show_num = 0;
    public String notificationManager = "";
    private boolean have_click = false;
    /**
     * Created in setTitle. onMessageEvent and LikeVideoCallback call setCheckedStatus on it, so it
     * must exist before a 5801 or 5802 message arrives.
     */
    private tiltleAdapter adapter;
    private AutoViewHolderAd autoViewHolderAd;
    /**
     * activity
     */
    private Activity mActivity;
    /**
     * context
     */
    private Context mContext;
    private GridView mGridView;
    private int mMinWidth;
    private int mScreenWidth;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Returns null while the fragment is not attached to an activity, as getActivity does.
     */
    public Activity getMyActivity() {
        return getActivity();
    }

    /**
     * 缩放完毕后的比例，处于0.95~1.0, 控制整个缩放比例
     */
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.95f;
    private List<AutoBean> oldAutobeanList;
    private Fragment pluginMarketFragment;
    private boolean getAd;
    private boolean have_video;
    private Intent mIntent;
    private String mSearchName = "";
    private String r_code = "";
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                LinearLayout itemView = (LinearLayout) recyclerView.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();

                // 得到item的左坐标 和屏幕的 右坐标，如果左大于右，证明这个item处于屏幕的右半边
                int left = itemView.getLeft();
                int right = mScreenWidth - itemView.getRight();

                float radio;
                if (left >= 0 && right >= 0) {
                    radio = Math.min(left, right) * 1.0f / Math.max(left, right);
                } else {
                    // 因为item可能处于右半边以至于超出屏幕的不存在了，这样就认为是0
                    radio = 0;
                }
                // 设置缩放比例
                float absRatio = Math.abs(radio);
                float scale = absRatio * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
                itemView.setLayoutParams(params);
                itemView.setScaleY(scale); //对view进行缩放
            }
        }
    };
    /**
     * Holds the child last shown by onActivityCreated or by a fragment tab click. The switch to
     * friendManage in setArguments does not change it.
     */
    private Fragment currentFragment;
    private Fragment autoPluginFragment;
    private Fragment friendManage;
    /**
     * Container id for every child-fragment replace. It is 0 until onActivityCreated sets it, and
     * friendManage is assigned just before that in the same method, so the null check in
     * setArguments keeps it from being used while unset.
     */
    int fragmentLayoutId;
    public void test() {

    }




    /**
     * Inflates fragment_auto without a parent and binds the annotated views into mIdRemain and
     * recyclerView. onActivityCreated uses both views, so this binding must happen first.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_auto, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d(TAG, "onViewCreated: ");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG, "onActivityCreated: ");
        // Needs mIdRemain, which onCreateView has already bound.
        StateBarUtil.setPadding(MyApp.getContext(), mIdRemain);
        setTitle();
        mContext = this.getContext();
        mActivity = this.getActivity();
        // Stores the host activity in a static field of Constants, where other code can reach it.
        Constants.AutoDoActivity = mActivity;

        // EventBus rejects a second registration of the same subscriber, so the call is guarded;
        // onDestroy is where the fragment unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MyApp.getInstance().setListenPublic();
        CrashHandler.getInstance().checkUpCrash(mContext);

        // Fresh child instances are made on every run of this method and replace any earlier ones
        // held in these fields.
        autoPluginFragment = new AutoPluginFragment();
        pluginMarketFragment = new PluginMarketFragment();
        friendManage = new FriendManageFragment();
        test();
        currentFragment = autoPluginFragment;
        // The container id must be set before the first replace. Plugin management is shown first,
        // which matches tab 0 being the only tab checked in setTitle.
        fragmentLayoutId = R.id.IdMainFramelayoutAnZhu;
        getChildFragmentManager().beginTransaction().replace(fragmentLayoutId,autoPluginFragment).commit();
    }

    /**
     * Besides storing args, this method acts when jumpFragment is "3" and the child fragments
     * already exist. It then shows friendManage, passes the same args on to it and posts message
     * 5802, so onMessageEvent highlights tab 2. Null args, any other value, or a call before
     * onActivityCreated only store the arguments.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        String jumpFragment = args == null ? null : args.getString("jumpFragment");
        if("3".equals(jumpFragment) && friendManage != null){
            getChildFragmentManager().beginTransaction().replace(fragmentLayoutId,friendManage).commit();
            friendManage.setArguments(args);
            Message message = new Message();
            message.what = 5802;
            EventBus.getDefault().post(message);
        }
    }

    /**
     * Runs on the main thread. 5801 highlights tab 0 (plugin management) and 5802 highlights tab 2
     * (friend management); neither swaps the child fragment. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        switch (message.what) {
            case 5801:
                adapter.setCheckedStatus(0,true);
                break;
            case 5802:
                adapter.setCheckedStatus(2,true);
                break;
        }
    }


    /**
     * Builds the eight tabs. Their string keys ("cjgl", "cjsc", …) are the values the click switch
     * in bingView matches on. Only the first entry is passed true, which matches the first child
     * shown and the adapter's starting checked of 0. The row is laid out horizontally, with a new
     * tiltleAdapter over this list.
     */
    private void setTitle() {
        List<AutoTitleBean> datas = new ArrayList<>();
        datas.add(new AutoTitleBean("cjgl",R.drawable.plug_management,"插件管理",true));
        datas.add(new AutoTitleBean("cjsc",R.drawable.plug_market,"插件市场",false));
        datas.add(new AutoTitleBean("address_book",R.drawable.address_book,"好友管理",false));
        datas.add(new AutoTitleBean("blgl",R.drawable.variable,"变量管理",false));
        datas.add(new AutoTitleBean("permission_set",R.drawable.ss_permission,"权限设置",false));
        datas.add(new AutoTitleBean("xtsz",R.drawable.menu_setting,"系统设置",false));
        datas.add(new AutoTitleBean("dzzc",R.drawable.zan,"支持一下",false));
        datas.add(new AutoTitleBean("plzc",R.drawable.tip_dialog,"评价支持",false));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Full display width in pixels, taken from the resources' display metrics.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels; // 获得屏幕宽度

        mMinWidth = (int) (mScreenWidth * 0.28f);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new tiltleAdapter(getContext(),datas);
        recyclerView.setAdapter(adapter);
    }


    // dip转pix
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Opens AddPlugInActivity with an empty autoID, type "2" and startTranscribe "1". It takes fid
     * from the plugin-management child, which must be an AutoPluginFragment or the cast throws.
     */
    private void jumpTranscribe() {
        mIntent = new Intent(mContext, AddPlugInActivity.class);
        mIntent.putExtra("autoID", "");
        mIntent.putExtra("fid", ((AutoPluginFragment) autoPluginFragment).getFid());
        mIntent.putExtra("type", "2");
        mIntent.putExtra("startTranscribe", "1");
        mContext.startActivity(mIntent);
    }

    @Override
    public void onResume() {
        LogUtil.d("", "AutoFragment onResume: "+mSearchName);
        super.onResume();
    }

    /**
     * Adapter for the title tabs. The selection is kept in each AutoTitleBean's check flag, not in
     * the views. setCheckedStatus rewrites every flag and rebinds the row, and bingView turns each
     * flag into which card is visible.
     */
    public class tiltleAdapter extends RecyclerView.Adapter{
        private Context context;
        private List<AutoTitleBean> data;
        /**
         * Records the last position passed to setCheckedStatus. Binding reads the beans' flags,
         * not this field.
         */
        private int checked = 0;

        public tiltleAdapter(Context context, List<AutoTitleBean> data) {
            this.context = context;
            this.data = data;
        }

        /**
         * Inflates title_tab with no parent, so the layout's own root layout attributes are not
         * applied; the RecyclerView gives the item default layout params.
         */
        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.title_tab,null));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            this.bingView(holder,position);
        }

        /**
         * Binds one tab. It spreads the tabs with padding when they all fit, loads the icon and
         * name into both card variants, shows the variant that matches the check flag, and sets
         * the click action for the tab's key.
         */
        @SuppressLint("ResourceAsColor")
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            // Each tab is counted as 45dp wide when deciding whether the whole row fits on the
            // screen.
            int screenWidth = DpUtil.realScreenWidth();
            int width = DpUtil.dip2px(mContext, 45);
            DpUtil.dip2px(mContext, 2);
            int tabsWidth = width * data.size();
            if(screenWidth > tabsWidth){
                // Example: 8 tabs at 45dp, which becomes 135 px at density 3, give tabsWidth 1080.
                // On a 1440 px screen the padding is (1440 − 1080) / 8 / 3 = 15 px left and right,
                // and integer division drops any remainder. At 1080 px or less no padding is set.
                Integer padding = Integer.valueOf((screenWidth - (width * data.size())) / data.size() / 3);
                autoViewHolder.itemView.setPadding(padding,2,padding,3);
            }

            //加载图片
            Glide.with(context).load(Integer.valueOf(data.get(position).gettitleImg())).into(autoViewHolder.imageView);
            // Drawable resource ids are passed to Glide as Integer so they load as resources. The
            // same icon goes into both variants, so changing the selection only changes
            // visibility.
            Glide.with(context).load(Integer.valueOf(data.get(position).gettitleImg())).into(autoViewHolder.itemImageT);
            //加载内容
            autoViewHolder.itemText.setText(data.get(position).gettitleName());
            autoViewHolder.itemTextT.setText(data.get(position).gettitleName());
            // Exactly one card is visible: itemCard for the highlighted tab, itemCardT for the
            // others.
            if(data.get(position).gettitleCheck()){
                autoViewHolder.itemCardT.setVisibility(View.GONE);
                autoViewHolder.itemCard.setVisibility(View.VISIBLE);
            }else{
                autoViewHolder.itemCardT.setVisibility(View.VISIBLE);
                autoViewHolder.itemCard.setVisibility(View.GONE);
            }
            // 设置标题
            autoViewHolder.itemText.setText(data.get(position).gettitleName());
            // The listener captures position at bind time and reads the tab's key from data when
            // clicked. Tabs that swap the child fragment also update currentFragment.
            autoViewHolder.itemView.setOnClickListener(v -> {
                switch (data.get(position).gettitleID()){
                    case "cjgl":
                        setCheckedStatus(position,true);
                        PingBackUtil.getInstance().writePingBack(mContext, "cjgl", "我的插件-插件管理");
                        getChildFragmentManager().beginTransaction().replace(fragmentLayoutId,autoPluginFragment).commit();
                        currentFragment =  autoPluginFragment;
                        break;
                    case "address_book":
                        setCheckedStatus(position,true);
                        PingBackUtil.getInstance().writePingBack(mContext, "address_book", "我的插件-好友管理");
                        currentFragment = friendManage;
                        getChildFragmentManager().beginTransaction().replace(fragmentLayoutId,friendManage).commit();
                        // Clears friendManage's arguments, unlike the setArguments path, which
                        // forwards the incoming bundle.
                        friendManage.setArguments(null);
                        break;
                    case "blgl":
                        PingBackUtil.getInstance().writePingBack(mContext, "blgl", "我的插件-变量管理");
                        mIntent = new Intent(mContext, VariableManageActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case "permission_set":
                        PingBackUtil.getInstance().writePingBack(mContext, "address_book", "我的插件-权限管理");
                        mIntent = new Intent(mContext, PermissionCheckActivity.class);
                        startActivity(mIntent);
                        break;
                    case "xtsz":
                        PingBackUtil.getInstance().writePingBack(mContext, "xtsz", "我的插件-系统设置");
                        mIntent = new Intent(mContext, SettingActivity.class);
                        startActivity(mIntent);
                        break;
                    // The plugin market needs a stored user_r_code. When it is empty, the user is
                    // sent to LoginAccountActivity and neither the highlight nor the child
                    // fragment changes.
                    case "cjsc":
                        r_code = SPUtils.getStringData(getContext(), "user_r_code", "");
                        if(r_code.equals("")){
                            ToastUtil.warning("用户未登录");
                            Intent intent = new Intent(context, LoginAccountActivity.class);
                            startActivity(intent);
                        }else{
                            setCheckedStatus(position,true);
                            currentFragment = pluginMarketFragment;
                            getChildFragmentManager().beginTransaction().replace(fragmentLayoutId,pluginMarketFragment).commit();
                        }
                        break;
                    case "dzzc":
                        PingBackUtil.getInstance().writePingBack(mContext, "dzzc", "我的插件-点赞支持");
                        // setCheckedStatus uses its boolean only in the log, so this still
                        // highlights this tab. LikeVideoCallback later moves the highlight to tab
                        // 0.
                        setCheckedStatus(position,false);
                        // Requests a "like" reward video; its callbacks go to a LikeVideoCallback
                        // that holds this adapter.
                        AdvRequestAdminUtil.getInstance(HomePageFragment.this.getContext(), HomePageFragment.this.getActivity()).getVideoData("like",true,0,new LikeVideoCallback(HomePageFragment.tiltleAdapter.this));
                        break;
                    case "lzcj":
                        PingBackUtil.getInstance().writePingBack(mContext, "lzcj", "我的插件-录制插件");
                        jumpTranscribe();
                        break;
                    case "plzc":
                        PingBackUtil.getInstance().writePingBack(mContext, "plzc", "我的插件-好评支持");
                        // Finds the app-market identifier for this device, then opens this
                        // package's detail page in that market.
                        String systemMarketMark = MarketAssessmentUtils.getAssessmentMarket(MyApp.getContext());
                        // 跳转应用市场评价
                        MarketAssessmentUtils.launchAppDetail(MyApp.getContext(), mContext.getPackageName(), systemMarketMark);
                        break;
                    case "fxdr":
                        PingBackUtil.getInstance().writePingBack(mContext, "fxdr", "我的插件-分享导入");
                        mIntent = new Intent(mContext, ShareAutoImportActivity.class);
                        mContext.startActivity(mIntent);
                        break;
                    default:
                        ToastUtil.warning("此功能正在开发中");
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty row instead of a NullPointerException.
            if(data == null){
                return 0;
            }else{
                return data.size();
            }
        }
        // 点击
        public void setCheckedStatus(int position,boolean checked) {
            // Whatever checked is, position becomes the only flagged tab, and notifyDataSetChanged
            // rebinds every tab so both card variants update. A position outside 0..size−1 clears
            // every flag.
            LogUtil.d(TAG, "setCheckedStatus: "+position+checked);
            this.checked = position;
            for(int i = 0;i<data.size();i++){
                if(i == position){
                    data.get(i).settitleCheck(true);
                }else{
                    data.get(i).settitleCheck(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds both looks of one tab from title_tab: imageView, itemText and itemCard are shown
         * when the tab is highlighted, and the T-suffixed views are shown when it is not.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder{

            private ImageView imageView;
            private TextView itemText;

            private CardView itemCard;
            private ImageView itemImageT;
            private TextView itemTextT;
            private CardView itemCardT;
            public AutoViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.IdItemImageAnZhu);
                itemImageT = (ImageView) itemView.findViewById(R.id.IdItemImageTAnZhu);
                itemText = (TextView) itemView.findViewById(R.id.IdItemTextAnZhu);
                itemTextT = (TextView) itemView.findViewById(R.id.IdItemTextTAnZhu);
                itemCard = (CardView) itemView.findViewById(R.id.IdItemCardAnZhu);
                itemCardT = (CardView) itemView.findViewById(R.id.IdItemCardTAnZhu);
            }
        }
    }

    public class AutoViewHolderAd extends RecyclerView.ViewHolder {
        LinearLayout xxl;
        LinearLayout xxl_detail;
        LinearLayout all;
        FrameLayout native_ad_container;
        public AutoViewHolderAd(View itemView) {
            super(itemView);
            xxl = (LinearLayout) itemView.findViewById(R.id.IdXxlAnZhu);
            xxl_detail = (LinearLayout) itemView.findViewById(R.id.IdXxlDetailAnZhu);
            all = (LinearLayout) itemView.findViewById(R.id.IdAllAnZhu);
            native_ad_container = (FrameLayout) itemView.findViewById(R.id.IdNativeAdContainerAnZhu);
        }
    }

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
     * Returns the child shown by onActivityCreated or by the last fragment tab click. It is null
     * before onActivityCreated.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Unbinding sets mIdRemain and recyclerView to null, so they must not be used until
     * onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Undoes the registration from onActivityCreated, so 5801 and 5802 messages stop reaching this
     * fragment and its adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
