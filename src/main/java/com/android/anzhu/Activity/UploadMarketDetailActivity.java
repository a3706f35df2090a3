/*
 * Shows the details of a shared plugin and lets a logged-in user download it after watching a
 * reward video. onCreate checks the stored login code, parses the plugin record passed in the
 * intent, and calls getAutoInfo in display mode; the server reply fills shareUpConfigBean, and
 * initUI renders it, including a horizontal screenshot strip served by ShotAdapter. Tapping the
 * confirm button checks the local database for a duplicate, optionally asks whether to overwrite
 * or copy, runs the ad flow, then calls getAutoInfo in download mode. That call gathers the main
 * record and its child records into downUrlList and hands them to AutoOssUtil.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.AesUtil;
import com.android.anzhu.Util.AutoOssUtil;
import com.android.anzhu.Util.DownloadManagerUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 对接服务端返回给用户Auto对象时，用于提供帮助信息页面[插件分享出去的插件详情页]
*/
public class UploadMarketDetailActivity extends BaseActivity {

    private final static String TAG = ShareUpInActivity.class.getSimpleName(); //日志标记
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar; //标题栏
    @Bind(R.id.AutoSize)
    TextView mAutoSize; //文件大小
    @Bind(R.id.AutoActionNum)
    TextView mAutoActionNum; //动作数量
    @Bind(R.id.LimitNum)
    TextView mLimitNum; //使用限制
    @Bind(R.id.LimitTime)
    TextView mLimitTime; //有效时间
    @Bind(R.id.isLimitUpdate)
    TextView misLimitUpdate; //升级限制
    @Bind(R.id.isLimitShare)
    TextView misLimitShare; //转分享[别人拿你分享出来的插件，再次分享出去]
    @Bind(R.id.isAdvConfig)
    TextView misAdvConfig; //广告配置
    @Bind(R.id.LimitDrownNum)
    TextView mLimitDrownNum; //下载次数
    @Bind(R.id.AutoRem)
    TextView mAutoRem; //备注信息
    @Bind(R.id.IdRunShotList)
    RecyclerView mIdRunShotList; //运行截图[用户附带截图上传]
    @Bind(R.id.IdDownNoAnzhu)
    TextView mIdDownNoAnzhu; //不安装
    @Bind(R.id.IdDownYesAnzhu)
    TextView mIdDownYesAnzhu; //保存到本地并安装
    @Bind(R.id.IdLimitNumHelp)
    ImageView mIdLimitNumHelp; //使用限制帮助
    @Bind(R.id.IdLimitTimeHelp)
    ImageView mIdLimitTimeHelp; //有效时间帮助
    @Bind(R.id.IdLimitUpdateHelp)
    ImageView mIdLimitUpdateHelp; //升级限制帮助
    @Bind(R.id.IdLimitShareHelp)
    ImageView mIdLimitShareHelp; //转分享帮助
    @Bind(R.id.IdAdvConfigHelp)
    ImageView mIdAdvConfigHelp; //广告收益帮助
    @Bind(R.id.IdDrownNumHelp)
    ImageView mIdDrownNumHelp; //下载限制帮助
    @Bind(R.id.IdInfoAnzhu)
    ScrollView mIdInfoAnzhu; //介绍信息区
    @Bind({R.id.IdAutoMask})
    LinearLayout mIdAutoMask;   //遮罩层
    @Bind({R.id.IdBigPic})
    ImageView mIdBigPic;   //大图查看
    @Bind({R.id.AutoRemAll})
    LinearLayout mAutoRemAll;  //备注区

    @Bind({R.id.AutoShowName})
    TextView mAutoShowName;   // 展示名称区

    @Bind({R.id.AutoExculpate})
    TextView mAutoExculpate;   // 免责声明区
    @Bind({R.id.AutoDpi})
    TextView mAutoDpi;   // adaptedDpi区
    @Bind({R.id.AnzhuVersion})
    TextView mAnzhuVersion;   // 安逐版本
    @Bind({R.id.Auto_Version})
    TextView mAutoVersion;   //插件版本

    @Bind({R.id.AppName})
    TextView mAppName;   //App名称
    @Bind({R.id.AppDesc})
    TextView mAppDesc;   //App描述
    @Bind({R.id.ShareTime})
    TextView mShareTime;   //分享时间
    @Bind({R.id.isLimitSiteUser,})
    TextView misLimitSiteUser;   //站点用户限制

    @Bind({R.id.isLimitSiteAll})
    LinearLayout misLimitSiteAll;
    @Bind({R.id.IdAdvConfigAll})
    LinearLayout mIdAdvConfigAll;
    @Bind({R.id.IdLimitShareAll})
    LinearLayout mIdLimitShareAll;
    @Bind({R.id.IdLimitUpdateAll})
    LinearLayout mIdLimitUpdateAll; //升级限制区块
    @Bind({R.id.AppDescAll})
    LinearLayout mAppDescAll;    //App描述区块
    @Bind({R.id.AutoVersionAll})
    LinearLayout mAutoVersionAll; //插件版本区块
    @Bind({R.id.AppNameAll})
    LinearLayout mAppNameAll; //App名称区块
    @Bind({R.id.IdRunShotAll})
    LinearLayout mIdRunShotAll; //运行截图区块
    @Bind({R.id.IdLimitCopyAll})
    LinearLayout mIdLimitCopyAll;//复制限制区块
    @Bind({R.id.IdLimitBackupsAll, })
    LinearLayout mIdLimitBackupsAll; //备份区块

    @Bind({R.id.isLimitBackups,})
    TextView misLimitBackups;  //备份限制

    @Bind({R.id.IdLimitCopy,})
    TextView mIdLimitCopy;  //复制限制

    @Bind({R.id.AutoActionNumText,})
    TextView AutoActionNumText;  //动作数量标题

    private Context mContext; //上下文
    private ExecutorService fixedThreadPool; //固定线程池
    private Intent mIntent;  //意图[本Activity]
    /**
     * Login code read from shared preferences; an empty value sends the user to the login screen
     * before any request is made.
     */
    private String r_code = "";
    /**
     * Filled from the response only in download mode, where get_url is 1.
     */
    private int bf_id;
    /**
     * Set when a response's mainType is "1", and initUI then relabels the action count as a plugin
     * count. Nothing here sets it back to false, so once set it stays set for the life of this
     * screen.
     */
    private boolean isFolar = false;//使用则为脚本列表

    private DownloadManagerUtil androidDownloadManager;

    private List<String> ShotList = new ArrayList<>();
    private List<AutoBean> AutoBeanlist = new ArrayList<>();//保存 Auto 的bean集合
    private List<AutoRecordBean> AutoInfo = new ArrayList<>();

    /**
     * Written from the response's created_at in display mode just before initUI reads it, so it is
     * empty until the first reply arrives.
     */
    private String AutoShareTime = ""; //插件分享的时间

    /**
     * Its Bf_id is the id sent with every getAutoInfo request, and its AutoId is what the confirm
     * button looks up in the local database.
     */
    private AutoRecordBean autoInfo;//由传入的 autoInfoJson 解析得到的对象
    private String autoInfoJson;    //接收参数

    private int nowDownNum = 0; //当前下载量

    private int actionNum = 0; //计算动作数量

    /**
     * True while a reward video is showing or after addAward. lookVideoPageDismiss warns only
     * while this is still true, and both the reward path and the out-of-ads path clear it before
     * starting the download.
     */
    private boolean isAdv = false;  //广告是否已展示

    /**
     * Rebuilt on each download-mode reply: the main record comes first with isShow 1, followed by
     * each child record with isShow 0.
     */
    private List<AutoRecordBean> downUrlList = new ArrayList<>(); //临时放入所有需要下载的插件，包含主从 防止直接让别人分享一个从子脚本却得不到对应信息

    private int download_error = 0; //下载失败的资源放入此参数中

    private String download_error_msg = "";//下载出错时候的消息通过此参数返回

    /**
     * Passed to AutoOssUtil. It changes only through the duplicate dialog, so a plugin not yet
     * stored locally downloads with the value left from before, which is false on a fresh screen.
     */
    private boolean is_auto_copy = false;//以便于后续选择的如果是复制则采取备份再复制的方式进行下载 否则直接覆盖下载

    /**
     * Starts as an empty bean and is replaced by each getAutoInfo reply; initUI reads only this
     * object.
     */
    private ShareUpConfigBean shareUpConfigBean = new ShareUpConfigBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every binding is required and
        // throws if its view is absent.
        setContentView(R.layout.upload_market_detail);//设置布局布局
        ButterKnife.bind(this);//设置ButterKnife对象
        mIntent = getIntent();//更新意图
        mContext = this;//更新上下文引用
        // The title bar is wired before the login check, so the back item already works even on
        // paths that finish early.
        setTitleBar();//初始化标题栏
        //检查用户是否已登录
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            finish();
            // finish only schedules the end of this activity, so starting the login screen
            // afterwards still works; the return skips the rest of the setup.
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
            return;
        } else {
            //已经登录的情况下
            autoInfoJson = getIntent().getStringExtra("autoInfoJson");
            if (autoInfoJson == null || autoInfoJson.equals("")) {
                ToastUtil.warning("参数错误请联系客服");
                finish();
            }
            //转为对象 提供后续使用统一的条件
            autoInfo = new Gson().fromJson(autoInfoJson, AutoRecordBean.class);

            //获取到autoInfo 在根据这个autoInfo 获取到bf_id  再次查询list列表给出信息
            if (autoInfo == null) {
                ToastUtil.warning("参数错误请联系客服");
                finish();
                return;
            }
            // Mode 0 fetches display data only. The views keep their layout defaults until the
            // reply arrives and calls initUI.
            getAutoInfo(0);
            // HelpUtils receives the activity and the raw IDs, so these icons, including the
            // backup, copy and site-user ones, need no bound field in this class.
            HelpUtils.helpImageView(getActivity(), new int[]{
                    R.id.IdLimitBackupsHelp,
                    R.id.IdLimitCopyHelp,
                    R.id.IdLimitNumHelp,
                    R.id.IdLimitTimeHelp,
                    R.id.IdLimitUpdateHelp,
                    R.id.IdLimitShareHelp,
                    R.id.IdAdvConfigHelp,
                    R.id.IdLimitSiteUserHelp,
                    R.id.IdDrownNumHelp}
            );
        }
    }

    //设置标题栏
    public void setTitleBar() {
        // Only the left item does anything, closing the screen; taps on the title or the right
        // item are ignored.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
                return;
            }

            @Override
            public void onRightClick(View v) {
                return;
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs after each display-mode reply. It fills every detail row from shareUpConfigBean and
     * hides whole blocks whose value is off or empty.
     */
    public void initUI() {
        // Tapping the full-screen mask closes the enlarged screenshot and shows the info scroll
        // view again, reversing what a screenshot tap does.
        mIdAutoMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIdAutoMask.setVisibility(View.GONE);
                mIdInfoAnzhu.setVisibility(View.VISIBLE);
            }
        });

        //设置标题
        mIdTitleBar.setTitle("[" + autoInfo.getAuto_name() + "]" + "详情页");

        if (shareUpConfigBean != null) {
            mAutoShowName.setText(shareUpConfigBean.getAutoName()); //插件显示名称
            mAutoExculpate.setText(shareUpConfigBean.getExculpate()); //免责声明
            mAutoDpi.setText(shareUpConfigBean.getDensity()); //动态Dpi
            mAutoSize.setText(shareUpConfigBean.getFileSize()); //文件大小

            LogUtil.d(TAG, "initUI: " + isFolar);
            // Only the label changes here; the number shown is getActionNum in both cases.
            if (isFolar) {
                AutoActionNumText.setText("插件数量:");
            }

            mAutoActionNum.setText(shareUpConfigBean.getActionNum() + "个"); //动作数量
            mAnzhuVersion.setText(shareUpConfigBean.getAppVersion());//安逐版本

            // A null or empty version hides the whole version block, so no empty row is left on
            // screen.
            if (shareUpConfigBean.getAutoVersion() == null || shareUpConfigBean.getAutoVersion().equals("")) {
                mAutoVersionAll.setVisibility(View.GONE);
            } else {
                mAutoVersion.setText(shareUpConfigBean.getAutoVersion()); //插件版本
            }

            if (shareUpConfigBean.getAppName() == null || shareUpConfigBean.getAppName().equals("")) {
                mAppNameAll.setVisibility(View.GONE);
            } else {
                mAppName.setText(shareUpConfigBean.getAppName());  //App名称
            }
            if (shareUpConfigBean.getAppDesc() == null || shareUpConfigBean.getAppDesc().equals("")) {
                mAppDescAll.setVisibility(View.GONE);
            } else {
                mAppDesc.setText(shareUpConfigBean.getAppDesc());  //App描述
            }
            mShareTime.setText(AutoShareTime); //分享时间
            // A negative limit means unlimited. For example, -1 shows 无限制 and 5 shows 5次, while 0
            // counts as a limit and shows 0次. The time limit below follows the same rule with 天.
            if (shareUpConfigBean.getLimitNum() < 0) {
                mLimitNum.setText("无限制"); //使用限制
            } else {
                mLimitNum.setText(shareUpConfigBean.getLimitNum() + "次"); //使用限制
            }
            if (shareUpConfigBean.getLimitTime() < 0) {
                mLimitTime.setText("无限制"); //有效时间
            } else {
                mLimitTime.setText(shareUpConfigBean.getLimitTime() + "天"); //有效时间
            }

            //=====================================//
            if (shareUpConfigBean.getIsLimitBackup() == null || !shareUpConfigBean.getIsLimitBackup().equals("true")) {
                misLimitBackups.setText("关闭"); //备份限制
                mIdLimitBackupsAll.setVisibility(View.GONE);
            } else {
                misLimitBackups.setText("开启"); //备份限制
            }

            if (shareUpConfigBean.getIsLimitCopy() == null || !shareUpConfigBean.getIsLimitCopy().equals("true")) {
                mIdLimitCopy.setText("关闭"); //复制限制
                mIdLimitCopyAll.setVisibility(View.GONE);
            } else {
                mIdLimitCopy.setText("开启"); //复制限制
            }
            //=====================================//

            if (shareUpConfigBean.getIsLimitUpdate() == null || !shareUpConfigBean.getIsLimitUpdate().equals("true")) {
                misLimitUpdate.setText("关闭"); //升级限制
                mIdLimitUpdateAll.setVisibility(View.GONE);
            } else {
                misLimitUpdate.setText("开启"); //升级限制
            }


            if (shareUpConfigBean.getIsLimitShare() == null || !shareUpConfigBean.getIsLimitShare().equals("true")) {
                misLimitShare.setText("关闭"); //转分享[别人拿你分享出来的插件，再次分享出去]
                mIdLimitShareAll.setVisibility(View.GONE);
            } else {
                misLimitShare.setText("开启"); //转分享[别人拿你分享出来的插件，再次分享出去]
            }

            if (shareUpConfigBean.getIsAdvConfig() == null || !shareUpConfigBean.getIsAdvConfig().equals("true")) {
                misAdvConfig.setText("关闭"); //广告配置
                mIdAdvConfigAll.setVisibility(View.GONE);
            } else {
                misAdvConfig.setText("开启"); //广告配置
            }

            if (shareUpConfigBean.getIsLimitSiteUser() == null || !shareUpConfigBean.getIsLimitSiteUser().equals("true")) {
                misLimitSiteUser.setText("关闭"); //站点用户限制
                misLimitSiteAll.setVisibility(View.GONE);
            } else {
                misLimitSiteUser.setText("开启"); //站点用户限制
            }

            // down_num was copied into the bean from the top level of the reply just before
            // initUI, not taken from the nested shareUpConfig.
            mLimitDrownNum.setText(shareUpConfigBean.getDown_num() + "次"); //下载次数

            if (shareUpConfigBean.getAutoRemark() == null || shareUpConfigBean.getAutoRemark().equals("")) {
                mAutoRemAll.setVisibility(View.GONE);
            } else {
                mAutoRem.setText(shareUpConfigBean.getAutoRemark());//备注人信息

            }
            // With no screenshots the whole block is hidden and the adapter is never created.
            if (shareUpConfigBean.getRunShotList() == null || shareUpConfigBean.getRunShotList().size() <= 0) {
                //如果为NULL的情况下则直接隐藏掉该区块即可
                mIdRunShotAll.setVisibility(View.GONE);
            } else {
                mIdRunShotList.setVisibility(View.VISIBLE);
                initShotList();
            }

        }


    }

    /**
     * 加载本地ShotList
     */
    private void initShotList() {
        //根据图片宽度及数量 重新计算RecyclerView的AllWidth
        CheckList();//先按照传递的数量计算长度给容器，先保证所有的容器全部塞满所有的图片
        //在按照逻辑加载出类来即可
        FileUtils.delete(MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/");//删除这个文件夹，让其可以一直更新
        // The ShareUrl folder is deleted and created again, so screenshots cached by position on
        // an earlier visit are never reused; the adapter fills it again as images load.
        File rootDir = new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/");//表示根目录
        rootDir.mkdir();//创建根目录

        List<String> download_list = shareUpConfigBean.getRunShotList();

        // A single span with horizontal orientation puts all screenshots in one line that scrolls
        // sideways.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mIdRunShotList.setLayoutManager(gridLayoutManager);

        ShotAdapter shotAdapter = new ShotAdapter(mContext, download_list);//运行截图列表
        mIdRunShotList.setAdapter(shotAdapter);
    }

    //动态计算长度
    public void CheckList() {
        // The list width is the number of screenshots times 65dp. For example, 3 screenshots ask
        // for 195dp, which is converted to pixels and capped at the real screen width, so with
        // many screenshots the strip scrolls instead of growing past the screen.
        ViewGroup.LayoutParams linearParams = mIdRunShotList.getLayoutParams();

        int widthDp = shareUpConfigBean.getRunShotList().size() * 65;  //每张截图按65dp计算
        int widthPx = DpUtil.dip2px(mContext, widthDp); //将dp换算为px
        if (widthPx > DpUtil.realScreenWidth()) {
            widthPx = DpUtil.realScreenWidth();
        }
        linearParams.width = widthPx; //宽度不超过屏幕宽度
        mIdRunShotList.setLayoutParams(linearParams); //重新设置布局设置

    }

    /**
     * The download waits for the ad flow: getAutoInfo(1) runs either when the reward is verified
     * or when no video is available.
     */
    private void ShowAdvAndDownLoad() {
        isAdv = false;
        LogUtil.d(TAG, "开始播放广告");
        final AdvRequestAdminUtil advRequestAdminUtil = AdvRequestAdminUtil.getInstance(mContext, getActivity());//临时地实例化一个对象来显示广告
        advRequestAdminUtil.getVideoData("download", true, 0, new AdvRequestAdminUtil.VideoCallback() {
            @Override
            public void lookVideoRewardVerify() {
                isAdv = false;
                getAutoInfo(1);
            }

            @Override
            public void lookVideoPageDismiss() {
                //这里可能已经是超出限制的情况下
                if (isAdv) {
                    ToastUtil.warning("需要看一个小视频才可以下载插件哟");
                }
            }

            @Override
            public void lookVideoOutNum() {
                //没有广告了，直接下载
                LogUtil.d(TAG, "downFile:广告没有了 ");
                isAdv = false;
                getAutoInfo(1);
            }

            @Override
            public void lookVideoShow(int min_show_time) {
                //说明是Show的情况下
                isAdv = true;
            }

            @Override
            public void addAward() {
                isAdv = true;
            }

            @Override
            public void onRendered(View view) {
                //广告渲染的时候
            }


        });
    }

    @OnClick({R.id.IdDownNoAnzhu, R.id.IdDownYesAnzhu})
    public void onViewClicked(View view) {
        // Dispatch is by view ID because both bound buttons share this handler.
        switch (view.getId()) {
            case R.id.IdDownNoAnzhu:
                finish();//取消下载即可
                break;

            case R.id.IdDownYesAnzhu:
                //判断该插件是否已经在本地下载过了，如果已下载过，则给予第二个弹框，否则直接播放广告
                boolean ToNext = false;
                // The plugin is looked up in the local database by its AutoId. A hit means it is
                // already stored, so the user chooses how to handle the duplicate before the ad
                // runs.
                if (autoInfo != null) {
                    if (!autoInfo.getAutoId().equals("")) {
                        if (AutoBeanSqlUtil.getInstance().searchByID(autoInfo.getAutoId()) != null) {
                            ToNext = true;
                        }
                    }
                }
                LogUtil.d(TAG, "是否要看广告：" + ToNext);
                if (ToNext) {
                    //进行二次安装弹框
                    LayoutDialogUtil.showSureDialog(mContext,
                            "确认提示",
                            "您确认导入已勾选的项目吗？如出现一样的项目时，您需要做什么操作？",
                            true,
                            true,
                            "覆盖",
                            "复制",
                            new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isOk) {
                                    // The dialog's boolean becomes is_auto_copy, which AutoOssUtil
                                    // receives later in download mode.
                                    is_auto_copy = isOk;
                                    ShowAdvAndDownLoad();
                                }
                            }, false);
                } else {
                    //说明当前插件在本地不存在
                    ShowAdvAndDownLoad();
                }

                break;
            default:
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);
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

    //用于初始化从Share那个接口返回的东西
    private void getAutoInfo(int get_url) {

        // get_url selects the mode. 0 asks for display data and ends in initUI, and 1 asks for
        // download data and ends in AutoOssUtil.downFile. Both modes send the bf_id of the
        // intent's record.
        OkHttpPubArgumentsUtil.reqType(mContext, "post") //获得请求参数
                .url(Constants.getAutoShareInfo) //提交给接口
                .addParams("id", String.valueOf(autoInfo.getBf_id())) //插件唯一ID
                .addParams("get_url", String.valueOf(get_url)) //是否获取URL信息 默认为0 下载的时候为1
                .addParams("isMainCity", "1")
                .addParams("type", "2")
                .build(new OkHttpPubArgumentsUtil.Callback() {

                    // A network failure is only logged; no message is shown and the screen stays
                    // as it was.
                    @Override
                    public void onError(Call call, Exception e) {
                        //打印错误信息
                        LogUtil.d("a", "获取插件分享信息失败");
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtil.d("s", s);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 0 is treated as success; any other code shows the server's
                            // msg text.
                            if (jsonObject.getInt("code") == 0) {
                                int is_encrypt = jsonObject.getInt("is_encrypt");
                                JSONObject returnObj = new JSONObject();

                                // With is_encrypt 0 the data field is a JSON object. Otherwise it
                                // is a string that AesUtil decrypts and that is then parsed as
                                // JSON.
                                if (is_encrypt == 0) {
                                    returnObj = jsonObject.getJSONObject("data"); //直接获取JSONObject就可以了

                                } else {
                                    String data = jsonObject.getString("data"); //加密数据先解密
                                    data = AesUtil.decrypt(data);
                                    returnObj = new JSONObject(data);

                                }
                                AutoRecordBean info = new Gson().fromJson(String.valueOf(returnObj), AutoRecordBean.class);
                                // shareUpConfig is a nested JSON string, parsed separately and
                                // attached to the record. If the key is missing, getString throws
                                // JSONException and the whole reply is dropped at the catch below.
                                shareUpConfigBean = new Gson().fromJson(returnObj.getString("shareUpConfig"), ShareUpConfigBean.class);
                                info.setShareUpConfigInfo(shareUpConfigBean);
                                //如果get_url==1 则执行下载，否则直接进行展示数据
                                if (get_url == 1) {
                                    //直接执行下载

                                    bf_id = returnObj.getInt("bf_id");
                                    if (shareUpConfigBean != null) {
                                        shareUpConfigBean.setDown_num(returnObj.getInt("down_num"));
                                    }
                                    if (returnObj.getString("mainType").equals("1")) {
                                        isFolar = true;
                                    }

                                    // Clearing first keeps records from an earlier download
                                    // attempt out of this one.
                                    downUrlList.clear();//清空主副脚本集合 避免出现脏数据
                                    info.setIsShow(1);
                                    downUrlList.add(info);

                                    // getJSONArray throws when Tdata_list is absent, so the reply
                                    // must carry the key even with no child records; an empty
                                    // array simply skips the loop.
                                    JSONArray jsonArray = returnObj.getJSONArray("Tdata_list");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        //说明有子脚本 临时为除了正常从分享那里插入的上来的从子脚本添加到集合中去
                                        Gson GSON = new Gson();//实例化Gson对象
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            //直接简单的追加到中间列表中即可
                                            AutoRecordBean childRecord = GSON.fromJson(String.valueOf(jsonArray.get(i)), AutoRecordBean.class);
                                            // Child records are marked isShow 0 to tell them apart
                                            // from the main record, which was marked 1 above.
                                            childRecord.setIsShow(0);
                                            downUrlList.add(childRecord);//添加到集合中去从子脚本
                                        }
                                    }

                                    LogUtil.d(TAG, "onResponse: " + String.valueOf(downUrlList));
                                    // AutoOssUtil receives the combined list, the
                                    // copy-or-overwrite choice, the fixed value 2, the config and
                                    // the intent's record. Only a successful result gives feedback
                                    // here, as a toast.
                                    AutoOssUtil autoOssUtil = new AutoOssUtil(mContext, downUrlList, is_auto_copy, 2, shareUpConfigBean, autoInfo, new AutoOssUtil.DownFeedbackListener() {
                                        @Override
                                        public void getReturnArray(List<AutoBean> returnData) {
                                            ToastUtil.success("下载成功");
                                        }

                                        @Override
                                        public void getReturnString(String returnDesc) {
                                        }
                                    });
                                    autoOssUtil.downFile();
                                } else {


                                    //获得对应信息后需要直接赋值给对象包
                                    Constants.download_auto_id = returnObj.getInt("id"); //指定一个数据给 downAuto
                                    //首先提供一份AutoShareTime
                                    AutoShareTime = TimeUtils.dateToStamp(MathUtils.getInt(returnObj.getString("created_at"), 0));

                                    //修改下当前脚本类型 判断是脚本还是插件
                                    if (returnObj.getString("mainType").equals("1")) {
                                        isFolar = true;
                                    }

                                    if (shareUpConfigBean != null) {
                                        shareUpConfigBean.setDown_num(returnObj.getInt("down_num"));
                                    }
                                    // initUI runs only after shareUpConfigBean, isFolar, the
                                    // down_num and AutoShareTime are all set, because it reads
                                    // every one of them.
                                    initUI();//构造界面


                                }


                            } else {
                                //code为非0的情况下直接提示错误信息
                                ToastUtil.err(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {

                            // Any missing key or malformed reply ends here with only a stack
                            // trace; the UI is not updated.
                            e.printStackTrace();
                        }
                    }
                });

    }


    //Adapter写法

    public class ShotAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Holds the remote screenshot URLs, with one list item per URL.
         */
        private List<String> data;//截图地址列表

        public ShotAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item root's layout parameters, so
            // RecyclerView applies its own defaults.
            View view = View.inflate(context, R.layout.image_item, null);
            AutoViewHolder viewHolder = new AutoViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            final String imgUrl = data.get(position);
            //从固定地址去加载并分解出来即可

            String FILENAME = MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/" + position + ".png";

            // Each screenshot is cached as its list position plus .png inside ShareUrl, so the
            // third image is stored as 2.png. The folder is emptied when the list is built, so
            // this cache lasts only for the current screen.
            File file = new File(FILENAME);

            if (!file.exists()) {
                //如果不存在则下载并保存到本地
                Glide.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull @androidx.annotation.NonNull Bitmap resource, @Nullable @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                        // A recycled holder may already show another position when the download
                        // finishes, so the bitmap is drawn only if the holder still sits at this
                        // position; the file is saved in either case.
                        if (autoViewHolder.getAdapterPosition() == position) {
                            autoViewHolder.ShowImageItem.setImageBitmap(resource);
                        }
                        try {
                            file.createNewFile();
                            FileOutputStream fileStream;
                            fileStream = new FileOutputStream(FILENAME);
                            try {
                                // PNG is lossless and ignores the quality argument, so the saved
                                // file keeps the full bitmap.
                                resource.compress(Bitmap.CompressFormat.PNG, 100, fileStream);//写入本地文件
                                fileStream.flush();
                            } finally {
                                // Closing in finally releases the file handle even when compress
                                // or flush fails.
                                fileStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtil.d(TAG, "onResourceReady: " + e);
                        }
                    }
                });
            } else {

                // A random signature makes Glide skip its caches, so the file is read again on
                // every bind.
                Glide.with(context).load(FILENAME).apply(new RequestOptions()
                        .signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.ShowImageItem);
            }
            // The close icon from the shared item layout is not used on this screen.
            autoViewHolder.ShowImageClose.setVisibility(View.GONE);//默认是隐藏状态的

            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击后加载对应的那张图片即可
                    final String FILANAME = MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/" + position + ".png";

                    // The path is rebuilt from the position at tap time, so a file saved after
                    // this item was bound is still found.
                    File file = new File(FILANAME);

                    // A screenshot not yet cached is shown straight from the network and saved
                    // through FileUtils at the same time, so later taps can read the file.
                    if (!file.exists()) {
                        //如果不存在则从网络加载并保存到本地
                        Glide.with(context).load(imgUrl).apply(new RequestOptions()
                                .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdBigPic);
                        FileUtils.saveImage(mContext, imgUrl, MyApp.getContext().getFilesDir().getAbsolutePath() + "/ShareUrl/", position + ".png", false, new FileUtils.SaveImageBackListener() {
                            @Override
                            public void result(boolean isFinish, String imagePath) {
                                return;
                            }
                        });

                    } else {
                        //如果存在则直接获取执行
                        Glide.with(context).load(FILANAME).apply(new RequestOptions()
                                .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdBigPic);

                    }
                    // The enlarged image replaces the info area until the mask is tapped, which
                    // restores it.
                    mIdAutoMask.setVisibility(View.VISIBLE);
                    mIdInfoAnzhu.setVisibility(View.GONE);


                }
            });
        }


        @Override
        public int getItemCount() {
            // One item for each URL in the list.
            return data.size();
        }


        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private ImageView ShowImageItem;
            private ImageView ShowImageClose;

            public AutoViewHolder(View itemView) {
                super(itemView);
                // The views are looked up once when the holder is created, so binding only sets
                // images and listeners.
                ShowImageItem = (ImageView) itemView.findViewById(R.id.ShowImageItem);
                ShowImageClose = (ImageView) itemView.findViewById(R.id.ShowImageClose);

            }
        }

    }

}
