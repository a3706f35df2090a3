/*
 * Manages a single floating ball shown as an overlay dialog through Accessibility, driven by a
 * JSON config saved in shared preferences under "ball_config". setFloatBallIsOpen or
 * setFloatBallConfig parse that config and, once permissions allow, addFloatBall creates the
 * dialog and setBall applies size, color, tap actions and plugin options to the GFloatingMenu and
 * the grid list. A tap or long press runs a configured action, or expands the options as a fan
 * (the window grows and shifts) or as a four-column list; collapsing the fan rebuilds the whole
 * ball. All state lives in static fields shared by every method, so addFloatBall must run before
 * any method that touches menu or the list views.
 */
package com.android.anzhu.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.SuspendBallActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.FloatBallBean;
import com.android.anzhu.Bean.SQL.PlugOptionBean;
import com.android.anzhu.R;
import com.android.anzhu.View.GFloatingMenu;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.maple.filepickerlibrary.util.ConvertUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/*
悬浮球
 */


public class SuspendBallUtil {
    private static String TAG = "SuspendBallUtil";
    /**
     * Plugin options from the current config, set in setBall and read by both expand methods, the
     * item listener and the adapter; null or empty makes an expand request open the config screen
     * instead.
     */
    private static List<PlugOptionBean> plugMethodList;
    /**
     * Parsed config and the raw JSON it came from; setFloatBallConfig compares the raw string to
     * decide whether anything changed.
     */
    private static FloatBallBean floatBallBeanConfig;
    private static String floatBallBeanConfigStr;
    /**
     * Ball view looked up in the dialog layout; replaced each time addFloatBall runs.
     */
    private static GFloatingMenu menu;
    private static Context mContext;

    /**
     * Default before pixel conversion; addFloatBall converts it, then setBall overrides ballSizePx
     * with menu.getBallSize().
     */
    private static final int ballSize = 60;//悬浮主球默认大小
    //悬浮球默认位置
    private static int ballX = 0;
    /**
     * Window position passed to the dialog when it is created; ballUnfoldFan saves the current
     * position here before expanding, so the rebuilt ball returns to the same spot.
     */
    private static int ballY = 0;

    // 2=扇形模式   其他=list模式
    private static int ballStyle = 2;

    //0=打开配置页面   1=最近任务   2=展开菜单   3=返回   4=桌面   5=长按电源
    private static int longPressCon;//长按球执行
    /**
     * Both use the 0 to 5 scheme above; code 2 is handled by the touch callbacks, not by
     * setBallClickOrLongPressExecute.
     */
    private static int clickCon;//单击球执行
    private static int ballSizePx = 0;//像素
    private static int ballSizeCon = 0;
    private static String ballColor = null;//球的自定义颜色
    /**
     * Chooses the intent flags when SuspendBallActivity is opened; this class only reads it.
     */
    public static boolean isConfigActivity = false;//是否在悬浮球配置页面
    private static boolean ballIsSetHead = false;
    /**
     * Base list width in pixels, from listSize; it is scaled by popSize when the list expands.
     */
    private static int listSIzePx = 0;
    private static final int listSize = 250;//列表默认大小
    /**
     * Row height in unconverted units; it is multiplied by the row count before conversion.
     */
    private static final int listOneHeight = 63;//列表单项默认高度
    /**
     * Side of the square window while the fan is open: four option-ball sizes.
     */
    private static int spreadBallSizePx = 0;//扇形球px
    /**
     * These flags make collapse calls no-ops when nothing is expanded.
     */
    private static int ballListType = 1;//1=收起 2=展开list
    private static int ballFanType = 1;//1=默认球 2=扇形球
    /**
     * Null means no ball exists; setFloatBallIsOpen checks it to avoid creating a second one.
     */
    private static Dialog mFloatBallDialog = null;//悬浮球

    //查找球的状态
    public static void setFloatBallIsOpen(Context context, boolean isOpenPermission, ballCallback ballCallback){
        // Kept for later calls that take no context, such as setBall and the delayed rebuild.
        mContext = context;
        // An empty string means no config is saved; the ball stays off and the callback reports
        // true.
        floatBallBeanConfigStr = SPUtils.getStringData(mContext,"ball_config","");
        if(!Objects.equals(floatBallBeanConfigStr, "")){
            floatBallBeanConfig = new Gson().fromJson(floatBallBeanConfigStr, FloatBallBean.class);
            //判断球是否开启
            if(floatBallBeanConfig.isBallIsOpen()){
                //首次启动悬浮球
                if(isOpenPermission){
                    // First start: interactive permission check whose result goes straight to the
                    // caller. A refusal turns the ball off in the saved config, so the next start
                    // takes the switched-off branch and reports true without asking.
                    PermissionCheckUtil.getInstance().checkToolPermission(mContext, "悬浮球", new PermissionBean(true, true, true, false, false), new PermissionCheckUtil.checkToolPermissionCallback() {
                        @Override
                        public void userSelectResult(boolean isSelected) {
                            ballCallback.userSelectResult(isSelected);
                            if(!isSelected){
                                floatBallBeanConfig.setBallIsOpen(false);
                                SPUtils.saveStringData(mContext,"ball_config",new Gson().toJson(floatBallBeanConfig));
                                ToastUtil.success("悬浮球已关闭，如想开启请前往工具箱开启");
                            }
                        }
                    });
                }else{
                    //不是首次启动,判断通过权限打开新的球
                    boolean permission = PermissionCheckUtil.getInstance().checkNeedPermission(mContext, false, new PermissionBean(true,true,true,false,false));
                    //如果权限获取了就打开
                    if(permission) {
                        //防止重复创建
                        if(mFloatBallDialog==null){
                            // Reached only when the silent check finds the permissions granted;
                            // the callback is never invoked on this path.
                            addFloatBall(mContext);
                        }

                    }
                }

            }else{
                // Ball switched off in config: nothing to create, so success is reported.
                ballCallback.userSelectResult(true);
            }

        }else{
            ballCallback.userSelectResult(true);
        }
    }

    public static void delFloatBall() {
        // Nulling the field lets setFloatBallIsOpen and the delayed fan rebuild create a fresh
        // dialog.
        if (mFloatBallDialog != null) {
            mFloatBallDialog.dismiss();
            mFloatBallDialog = null;
        }
    }


    //添加悬浮球
    public static void addFloatBall(Context context) {
        // These sizes are only defaults; setBall at the end recomputes ballSizePx and
        // spreadBallSizePx from the config.
        mContext = context;
        //转换大小
        ballSizePx = ConvertUtils.toPx(mContext,ballSize);
        //默认list
        listSIzePx = ConvertUtils.toPx(mContext,listSize);
        //扇形球
        spreadBallSizePx = ballSizePx*4;

        //弹出悬浮窗口
        mFloatBallDialog = Accessibility.getInstance().getDialog(R.layout.dialog_float_ball, ballSizePx, ballSizePx,false,true, false, ballX, ballY, new Accessibility.DialogCallback() {
            // A tap outside collapses whichever layout is open: 2 is a collapse value for both
            // expand methods, so each acts only if its own type flag says it is expanded.
            @Override
            public void clickDialogOuter() {
                //点击弹窗外
                ballUnfoldList(2);
                ballUnfoldFan(2);
                menu.closeMenu();
            }

            @Override
            public void onTOuch(View v, MotionEvent event) {

            }

            @Override
            public void touchLetGo() {

            }
        });


        //找到相关布局
        menu = mFloatBallDialog.findViewById(R.id.flmenu);
        // These views must be found before setBall and the list touch listener use them.
        mIdPlugListParent = mFloatBallDialog.findViewById(R.id.IdPlugListParent);
        mIdPlugList = mFloatBallDialog.findViewById(R.id.IdPlugList);
        rlParent = mFloatBallDialog.findViewById(R.id.rlParent);

        //设置模糊背景
        menu.setParentBlurView(rlParent);
        menu.setContext(mContext);

        menu.setBallCallback( new GFloatingMenu.ballCallback() {
            @Override
            public void touchEvent(MotionEvent event) {
                // Dragging the ball moves the overlay window with the finger.
                Accessibility.getInstance().dialogFollowFingerMove(event, mFloatBallDialog.getWindow().getAttributes(),false);

            }
            @Override
            public void clickListen(int position) {
                //点击悬浮球
                setBallClickOrLongPressExecute(1);

                //如果是展开菜单,按样式展开
                if(clickCon == 2) {
                    // With code 2 the action call above runs nothing, so the expansion happens
                    // here: fan style passes position through, which expands only when it is 0,
                    // while list style always requests expansion.
                    if(ballStyle == 2){
                        ballUnfoldFan(position);
                    }else{
                        ballUnfoldList(1);
                    }
                }


            }

            @Override
            public void longPressListen(int position) {
                //长按球
                setBallClickOrLongPressExecute(0);
                // Same flow as a tap, but using the long-press code.
                if(longPressCon == 2) {
                    if(ballStyle == 2){
                        ballUnfoldFan(position);
                    }else{
                        ballUnfoldList(1);
                    }
                }

            }
        });

        //列表触摸监听,让弹窗跟随手指移动
        mIdPlugList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the event to the RecyclerView, so scrolling and item taps
                // still work while the window follows the finger.
                Accessibility.getInstance().dialogFollowFingerMove(motionEvent, mFloatBallDialog.getWindow().getAttributes(),false);
                return false;
            }
        });

        // Applies the parsed config; it must run after the views above are found.
        setBall();

    }

    private static GFloatingMenu.OnItemClickListener mListener;
    private static RecyclerView mIdPlugList;
    private static RelativeLayout mIdPlugListParent;
    private static RelativeLayout rlParent;

    //悬浮球配置
    public static void setBall( ){

        // Nothing can be applied before a config has been parsed.
        if(floatBallBeanConfig == null || Accessibility.getInstance() == null){
            return;
        }

        //球的开关
        if(floatBallBeanConfig.isBallIsOpen()){
            showFloatBall();
        }else{
            hideFloatBall();
        }

        longPressCon = floatBallBeanConfig.getLongPressGoConfig();//长按球执行
        clickCon = floatBallBeanConfig.getClickBall();//单击球执行
        ballStyle = floatBallBeanConfig.getBallStyle();//2=扇形模式
        ballIsSetHead = floatBallBeanConfig.isBallIsSetHead(); //是否设置头像

        //设置配置文件给球
        menu.setBallConfig(longPressCon,clickCon,ballStyle,ballIsSetHead);


        //球的大小设置
        ballSizeCon = (int) ((floatBallBeanConfig.getBallSize())/1.5);
        // The config size is divided by 1.5 and offset by 50: a config size of 75 gives 50 and a
        // menu size of 100. The pixel size is then read back from the menu.
        menu.setBallSize(ballSizeCon+50 );
        ballSizePx = menu.getBallSize();

        //主球和选项球的大小关系
        int popSizeInt = 50-floatBallBeanConfig.getPopSize();//默认大小为50

        //扇形球+主球的大小
        int listBallMax = ConvertUtils.toPx(mContext,60)-(int)((ConvertUtils.toPx(mContext,60)*((double)popSizeInt/100))/2);

        // popSizeInt is 50 minus popSize, so popSize 50 keeps options at full size and larger
        // values enlarge them. Each fan option is 60 converted, minus half the popSizeInt
        // percentage: if 60 converts to 180 and popSize is 30, popSizeInt is 20, 180 loses 18 to
        // give 162, and the fan window is 648.
        spreadBallSizePx =  listBallMax*4;

        // The main ball view and the overlay window are both set to the square ball size.
        menu.setLayoutParams(new RelativeLayout.LayoutParams(ballSizePx, ballSizePx));
        Accessibility.getInstance().setDialogSize(ballSizePx,ballSizePx);

        //设置颜色 透明度  ballColor
        ballColor = floatBallBeanConfig.getBallColor();
        // A missing color falls back to a fixed default before it is passed along with the
        // transparency.
        int ballDiaphaneity = floatBallBeanConfig.getBallDiaphaneity();
        if(ballColor == null || ballColor.equals("")){
            ballColor = "#377FFC";
        }
        menu.setBallColor(ballColor,ballDiaphaneity);

        //各个动作的点击事件
        plugMethodList = floatBallBeanConfig.getPlugList();


        //清除
        menu.clearMenuItem();

        // Old items are cleared above so a reapplied config never stacks items; with an empty list
        // no menu items are added and the grid adapter is left as it was.
        if(plugMethodList != null && plugMethodList.size() > 0){
            mListener =  new GFloatingMenu.OnItemClickListener() {

                @Override
                public void onItemClick(GFloatingMenu.GFloatingMenuItem item) {
                    // The item's index maps back into plugMethodList to find the stored AutoBean,
                    // which is posted on EventBus with code 102. The fan then collapses, which
                    // schedules a rebuild if it was open.
                    menu.closeMenu();
                    AutoBean autoBeanConfig = AutoBeanSqlUtil.getInstance().searchByID(plugMethodList.get(item.getItemInfo().index).getPlugAutoId());

                    EventBus.getDefault().post(new DoAutoBean(102, autoBeanConfig));
                    StartAutoUtil.setStartMode(0);
                    ballUnfoldFan(1);
                }

            };

            int optionNum = plugMethodList.size();

            //设置扇形的选项数量
            menu.setOptionNum(optionNum);



            //创建插件按钮==============================================================


            for (int i = 0; i < plugMethodList.size(); i++) {

                // Each option's icon comes from its AutoBean's icon path, and an empty path uses
                // the default drawable. The item count, popSizeInt and index go to the menu for
                // layout.
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(plugMethodList.get(i).getPlugAutoId());

                String autoIconPath = FileUtils.getAutoIconPath(autoBean);
                if(!TextUtils.isEmpty(autoIconPath)){
                    File fi = new File(autoIconPath);

                    //有图标使用图标
                    menu.AddMenuItem(BitmapFactory.decodeFile(fi.getPath()),plugMethodList.get(i).getName(), plugMethodList.size(),popSizeInt,i, mListener);
                }else{
                    //默认图标
                    menu.AddMenuItem(((BitmapDrawable)mContext.getResources().getDrawable(R.drawable.icon)).getBitmap(),plugMethodList.get(i).getName(), plugMethodList.size(),popSizeInt,i, mListener);
                }

            }




            // The grid is filled from the same options, so both styles show the same entries.
            setBallList();

        }


    }

    //展开插件列表
    public static void ballUnfoldList(int isBottom){

        //判断当前集合是否大于0
        if((plugMethodList == null || plugMethodList.size() <= 0) && isBottom == 1){
            // With no options, only an expand request (1) opens the config screen;
            // RESET_TASK_IF_NEEDED is added when that screen is marked as open. Collapse calls
            // just return at the next check.
            LogUtil.d(TAG,"isConfigActivity==="+isConfigActivity);
            if(!isConfigActivity){
                Intent intent = new Intent(MyApp.getContext(),SuspendBallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }else{
                //如果已经打开了配置页面，有可能是已经到了底层，那么我们直接提到栈顶
                Intent intent = new Intent(MyApp.getContext(),SuspendBallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                MyApp.getContext().startActivity(intent);
            }
            ToastUtil.warning("未设置悬浮触发的相关插件");
            return;
        }

        //如果还是0,直接返回
        if(plugMethodList == null || plugMethodList.size() <= 0){
            return;
        }

        // 1 expands the list; any other value collapses it.
        if(isBottom == 1){
            ballListType = 2;

            //展开list
            menu.setVisibility(View.GONE);
            mIdPlugListParent.setVisibility(View.VISIBLE);
            //重新设置悬浮窗口大小
            int popSizeInt = 50-floatBallBeanConfig.getPopSize();

            // Width and row height scale by popSizeInt percent: popSize 70 gives -20, so a width
            // of 250 grows to 300 and a row of 63 grows to 75; popSize 50 keeps both unchanged.
            int sizePx = listSIzePx-(int)(listSIzePx*((double)popSizeInt/100));
            int oneItemHeightPx = listOneHeight-(int)(listOneHeight*((double)popSizeInt/100));

            int startHeight = 0;
            // Rows for four options each, rounded up: 6 options give 1 row plus 1 for the
            // remainder, so 2 rows.
            int floatNum = (plugMethodList.size()/4);
            if((plugMethodList.size()%4)>0){
                floatNum = floatNum+1;
            }
            startHeight = floatNum*oneItemHeightPx;

            // The row total is converted only after multiplying; the window, the list parent and
            // the list all get this size.
            int pxHeight = ConvertUtils.toPx(mContext,startHeight);
            Accessibility.getInstance().setDialogSize(sizePx,pxHeight);
            mIdPlugListParent.setLayoutParams(new RelativeLayout.LayoutParams(sizePx, pxHeight));
            mIdPlugList.setLayoutParams(new RelativeLayout.LayoutParams(sizePx, pxHeight));
        }else{
            //在展开列表情况下收起
            if(ballListType == 2){
                // Only undoes an open list, returning the window to the ball size.
                ballListType = 1;
                mIdPlugListParent.setVisibility(View.GONE);
                menu.setVisibility(View.VISIBLE);
                Accessibility.getInstance().setDialogSize(ballSizePx,ballSizePx);
            }
        }
    }


    //展开插件扇形
    public static void ballUnfoldFan(int isBottom){

        //判断当前集合是否大于0
        if((plugMethodList == null || plugMethodList.size() <= 0) && isBottom == 0){
            // With no options, an expand request (0) opens the config screen. Unlike the list
            // version there is no return here; the next check ends the call.
            if(!isConfigActivity){
                Intent intent = new Intent(MyApp.getContext(),SuspendBallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }else{
                //如果已经打开了配置页面，有可能是已经到了底层，那么我们直接提到栈顶
                Intent intent = new Intent(MyApp.getContext(),SuspendBallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                MyApp.getContext().startActivity(intent);
            }
            ToastUtil.warning("未设置悬浮触发的相关插件");
        }

        //如果还是0,直接返回
        if(plugMethodList == null || plugMethodList.size() <= 0){
            return;
        }

        // 0 expands the fan; any other value collapses it.
        if(isBottom == 0){
            ballFanType = 2;

            // The position is saved before the shift, so the rebuilt ball reappears where it was.
            ballX = mFloatBallDialog.getWindow().getAttributes().x;
            ballY = mFloatBallDialog.getWindow().getAttributes().y;

            // The window is shifted by the growth on both axes and enlarged to the fan size: with
            // a ball of 180 and a fan of 648 it moves by -468 in x and y.
            Accessibility.getInstance().setDialogOffset(mFloatBallDialog.getWindow().getAttributes(),-(spreadBallSizePx-ballSizePx),-(spreadBallSizePx-ballSizePx));


            Accessibility.getInstance().setDialogSize(spreadBallSizePx,spreadBallSizePx);
            menu.setLayoutParams(new RelativeLayout.LayoutParams(spreadBallSizePx, spreadBallSizePx));

        }else{
            //在扇形展开情况下，重建球以收起
            if(ballFanType == 2){
                // Collapsing does not shrink the window. The dialog is dismissed and recreated 400
                // ms later at the saved position, and that also reapplies the config through
                // setBall.
                ballFanType = 1;

                //400毫秒后重建悬浮球
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        delFloatBall();
                        // The static context is used because the Runnable runs after this call has
                        // returned.
                        addFloatBall(mContext);
                    }
                }, 400);

            }
        }
    }


    //填充list悬浮球,一行四个
    public static void setBallList(){
        // Four columns, matching the rows-of-four count in ballUnfoldList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
        //设置布局管理器
        mIdPlugList.setLayoutManager(gridLayoutManager);
        //设置适配器
        setPlugOrMethodAdapter plugOrMethodAdapter = new setPlugOrMethodAdapter(mContext,plugMethodList);
        // The list background is the ball color with alpha hex 50 prepended, so #377FFC becomes
        // #50377FFC; ballColor must already be set by setBall.
        mIdPlugList.setAdapter(plugOrMethodAdapter);
        //改变父布局背景颜色
        mIdPlugListParent.setBackgroundColor(Color.parseColor("#50"+ballColor.replace("#","")));
    }


    /**
     * Grid adapter for list style: each cell shows an option's icon and name scaled by popSize and
     * runs that option when tapped.
     */
    public static class setPlugOrMethodAdapter extends RecyclerView.Adapter{

        private int autoIconPx;
        private final int autoIconSize = 30;
        private Context mContext;
        private List<PlugOptionBean> data;

        public setPlugOrMethodAdapter(Context mContext, List<PlugOptionBean> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(mContext, R.layout.float_ball_plug_option, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            autoIconPx = ConvertUtils.toPx(mContext,autoIconSize);
            AutoViewHolder autoViewHolder = (AutoViewHolder)holder;

            //取得auto的配置
            AutoBean autoBeanConfig = AutoBeanSqlUtil.getInstance().searchByID(data.get(position).getPlugAutoId());

            String autoIconPath = FileUtils.getAutoIconPath(autoBeanConfig);
            // An empty icon path uses the default icon; otherwise type "6" entries use the folder
            // icon and the rest load the path. A fresh random signature on each bind gives Glide a
            // new cache key, so a cached result is never reused.
            if(TextUtils.isEmpty(autoIconPath)){
                Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
            }else{
                if(autoBeanConfig.getAutoType().equals("6")){
                    //文件夹使用文件夹图标
                    Glide.with(mContext).load(R.drawable.new_folder).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                }else{
                    Glide.with(mContext).load(autoIconPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                }

            }

            autoViewHolder.mIdNameAnZhu.setText(data.get(position).getName());

            //设置大小
            //主球和选项球的大小关系
            int popSizeInt = 50-floatBallBeanConfig.getPopSize();//默认大小为50

            //图标缩放
            int autoIconSizePx = autoIconPx-(int)((autoIconPx*((double)popSizeInt/100)));

            // The icon side is 30 converted and scaled like the list: popSize 30 gives popSizeInt
            // 20 and 80% size, while popSize 50 keeps full size.
            ViewGroup.LayoutParams autoIconLayoutParms = autoViewHolder.mIdAutoIconAnZhu.getLayoutParams();

            autoIconLayoutParms.width = autoIconSizePx;
            autoIconLayoutParms.height = autoIconSizePx;

            autoViewHolder.mIdAutoIconAnZhu.setLayoutParams(autoIconLayoutParms);


            //图标和标题的间隔
            int intervalHeight = ConvertUtils.toPx(mContext,3);

            // The gap under the icon steps with popSize: above 80 gives 15, above 60 gives 10,
            // above 40 gives 5, otherwise 3, all converted. popSize 50 gives 5.
            if(floatBallBeanConfig.getPopSize() > 80){
                intervalHeight = ConvertUtils.toPx(mContext,15);
            }else if(floatBallBeanConfig.getPopSize() > 60){
                intervalHeight = ConvertUtils.toPx(mContext,10);
            }else if(floatBallBeanConfig.getPopSize() > 40){
                intervalHeight = ConvertUtils.toPx(mContext,5);
            }

            //设置中间的高度
            autoViewHolder.mIdInterval.setLayoutParams(new LinearLayout.LayoutParams(10, intervalHeight));

            //字体也要适应缩放
            int popSize = floatBallBeanConfig.getPopSize();
            // Text size steps every 20 popSize points from 6 up to 16; popSize 50 gets 10 because
            // each test is strictly greater.
            if(popSize > 90){
                autoViewHolder.mIdNameAnZhu.setTextSize(16);
            }else if(popSize > 70){
                autoViewHolder.mIdNameAnZhu.setTextSize(14);
            }else if(popSize > 50){
                autoViewHolder.mIdNameAnZhu.setTextSize(12);
            }else if(popSize > 30){
                autoViewHolder.mIdNameAnZhu.setTextSize(10);
            }else if(popSize > 10){
                autoViewHolder.mIdNameAnZhu.setTextSize(8);
            }else{
                autoViewHolder.mIdNameAnZhu.setTextSize(6);
            }

            autoViewHolder.mIdBallOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same dispatch as the fan item listener, then the list collapses back to the
                    // ball.
                    EventBus.getDefault().post(new DoAutoBean(102, autoBeanConfig));
                    StartAutoUtil.setStartMode(0);
                    ballUnfoldList(2);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder{

            private LinearLayout mIdInterval;
            private LinearLayout mIdBallOption;
            private RoundedImageView mIdAutoIconAnZhu;
            private TextView mIdNameAnZhu;
            public AutoViewHolder(View itemView) {
                super(itemView);
                LinearLayout mIdPlugViewAnZhu = itemView.findViewById(R.id.IdPlugViewAnZhu);
                mIdAutoIconAnZhu = itemView.findViewById(R.id.IdAutoIconAnZhu);
                mIdNameAnZhu = itemView.findViewById(R.id.IdNameAnZhu);
                mIdBallOption = itemView.findViewById(R.id.IdBallOption);
                mIdInterval = itemView.findViewById(R.id.IdInterval);

            }
        }
    }

    //点击球触发类型
    public static void setBallClickOrLongPressExecute(int isClick){

        // 0 selects the long-press code; any other value selects the tap code.
        int clickType = 0;
        if(isClick == 0){
            //长按
            clickType = longPressCon;
        }else{
            //点击
            clickType = clickCon;
        }
        //sdk直接运行
        SDK.isRunning = true;
        // The SDK flag and plugin init run before every code, including code 2, which performs
        // nothing here.
        PluginAction.getInstance().init(mContext);
        // 0 opens the config screen; 1, 3, 4 and 5 send recent, back, home and long-press power
        // through PluginAction; any other code does nothing.
        if(clickType == 0){
            if(!isConfigActivity){
                //悬浮球设置页面  不存活
                Intent intent = new Intent(MyApp.getContext(),SuspendBallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }else{
                //提到栈顶
                Intent intent = new Intent(MyApp.getContext(),SuspendBallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                MyApp.getContext().startActivity(intent);
            }

        }else if(clickType == 1){
            PluginAction.getInstance().performAction(Accessibility.ActionType.ActionRecent);
        }else if(clickType == 3){
            PluginAction.getInstance().performAction(Accessibility.ActionType.ActionBack);
        }else if(clickType == 4){
            PluginAction.getInstance().performAction(Accessibility.ActionType.ActionHome);
        }else if(clickType == 5){
            PluginAction.getInstance().performAction(Accessibility.ActionType.ActionLongPressPower);

        }
    }

    //亮屏灭屏后悬浮球操作
    //1=隐藏球   2=显示球
    public static void screenChange(int whichScreen){
        //如果打开了球就
        if(mFloatBallDialog != null && floatBallBeanConfig != null ){
            // Screen changes affect the ball only when it is switched on and lock hiding is
            // enabled; 1 hides and 2 shows the existing dialog without rebuilding it.
            boolean ballIsOpen = floatBallBeanConfig.isBallIsOpen();
            boolean lockHide = floatBallBeanConfig.isLockHide();

            if(ballIsOpen && lockHide){
                if(whichScreen == 1){
                    hideFloatBall();
                }else if(whichScreen == 2){
                    showFloatBall();
                }
            }

        }

    }

    //设置配置文件给浮球
    public static void setFloatBallConfig(Context context,boolean isIgnoreJudgment){
        // Reads the saved config; an empty one is ignored entirely.
        String floatBallBeanConfigNew = SPUtils.getStringData(mContext,"ball_config","");
        //配置不为空
        if(!Objects.equals(floatBallBeanConfigNew, "")){
            //配置有变化或忽略判断
            if((!Objects.equals(floatBallBeanConfigNew, floatBallBeanConfigStr)) || isIgnoreJudgment){

                //悬浮球已存在
                if(mFloatBallDialog != null){
                    //收起list
                    menu.closeMenu();
                    // Anything open is collapsed before the new config is parsed, so layouts sized
                    // for the old config are not left behind; a collapsed fan also schedules a
                    // rebuild.
                    ballUnfoldFan(1);
                    ballUnfoldList(2);

                    // The cache is updated so the next call with the same JSON is skipped unless
                    // forced.
                    floatBallBeanConfigStr = floatBallBeanConfigNew;
                    floatBallBeanConfig = new Gson().fromJson(floatBallBeanConfigNew, FloatBallBean.class);
                    // If the overlay no longer holds a dialog, the stale reference is dropped and
                    // the ball is recreated through the normal permission path; otherwise the new
                    // config is applied in place.
                    if(Accessibility.getInstance() != null && Accessibility.getInstance().getDialog() == null){
                        LogUtil.d(TAG,"if判断"+floatBallBeanConfigNew);
                        //弹窗已失效，重新创建
                        mFloatBallDialog = null;
                        setFloatBallIsOpen(mContext,false, new ballCallback() {
                            @Override
                            public void userSelectResult(boolean isSelected) {

                            }
                        });
                    }else{

                        LogUtil.d(TAG,"else判断"+floatBallBeanConfigNew);
                        setBall();
                    }


                }else{
                    //悬浮球不存在，重新创建
                    setFloatBallIsOpen(context,false, new ballCallback() {
                        // No ball yet: the open path parses the config again and decides from its
                        // switch and the permissions; the result is ignored.
                        @Override
                        public void userSelectResult(boolean isSelected) {

                        }
                    });
                }

            }
        }
    }

    /**
     * Reports the outcome of setFloatBallIsOpen: true when no prompt was needed, otherwise the
     * user's answer to the permission check.
     */
    public interface ballCallback {
        /** 用户选择结果的回调 */
        void userSelectResult(boolean isOK);
    }

    //隐藏悬浮球
    public static void hideFloatBall(){
        // Hiding keeps the dialog for a later show, unlike delFloatBall, which dismisses it.
        if(mFloatBallDialog!=null){
            mFloatBallDialog.hide();
        }
    }

    //展示悬浮球
    public static void showFloatBall(){
        if( mFloatBallDialog!=null){
            mFloatBallDialog.show();
        }
    }

}
