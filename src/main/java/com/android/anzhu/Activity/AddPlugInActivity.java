/*
 * Edits a single automation plug-in. It loads the plug-in named by the "autoID" extra, or makes a
 * new ID, fills the settings form and the launch-method list, and shows the steps in a
 * drag-and-drop list. formatActionBeanList re-derives each row's indent level and sort number
 * after every change. IF, ELSE and END IF steps, and WHILE and END WHILE steps, are paired through
 * relatedActionID, which holds the opening step's actionID. Steps arrive from the step picker
 * through choseActionResult, from screen recording through TranscribeUtil and from the floating
 * compile window. saveData either writes a "_TEMP" draft, which onStop repeats until a normal save
 * has run, or writes the real row and closes the editor.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.AddPlusConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.ListViewTagBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.NewBean.TipsMenuBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.ActionDataUtil.GroupEnum;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.ActionRemarkUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.ApplicationInfoUtil;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.GetInfoFloatUtil;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.TranscribeUtil;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.MarqueTextView;
import com.android.anzhu.adapter.TitleAdapter;
import com.android.anzhu.adapter.TypeAdapter;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.SDK.SDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加插件主页面
 * <p>
 * Editing screen for one plug-in: its step list, launch types, step debugging and screen recording
 * of new steps. mActionBeanList holds the visible rows; steps inside collapsed blocks are kept as
 * JSON on their header row.
 * <p>
 * 对 if判断、else、循环 等逻辑动作的收起、展开以及复制粘贴做统一处理：
 * 每个动作用 actionID 作为唯一id，用 relatedActionID 与配对的动作绑定，并带有备注。
 */
public class AddPlugInActivity extends BaseActivity {

    private static final String TAG = "AddPlugInActivity";
    /**
     * Static reference to the live instance, set in onCreate. The adapter, the dialogs and the
     * image loaders all use it as their Context, so it always names the most recently created
     * editor.
     */
    public static Context mContext;
    @Bind(R.id.IdAutoImgAnZhu)
    RoundedImageView mAutoImg;        //插件图标
    @Bind(R.id.IdAddImgAnZhu)
    LinearLayout mIdAddImg;            //添加图片
    @Bind(R.id.IdEditNameAnZhu)
    EditText mIdEditName;            //插件名
    @Bind(R.id.IdEditRemarkAnZhu)
    EditText mIdEditRemark;            //备注
    @Bind(R.id.IdEditRepeatAnZhu)
    EditText mIdEditRepeat;            //执行次数
    @Bind(R.id.IdInterMinAnZhu)
    EditText mIdInterMin;            //最小间隔
    @Bind(R.id.IdInterMaxAnZhu)
    EditText mIdInterMax;            //最大间隔
    @Bind(R.id.IdShow01AnZhu)
    ImageView mShow01;                //箭头1
    @Bind(R.id.IdShow02AnZhu)
    ImageView mShow02;                //箭头2
    @Bind(R.id.IdExecuteTypeAnZhu)
    TextView mIdExecuteType;        //执行类型
    @Bind(R.id.IdShow01LayoutAnZhu)
    LinearLayout mIdShow01Layout;
    @Bind(R.id.IdShow02LayoutAnZhu)
    LinearLayout mIdShow02Layout;
    @Bind(R.id.IdActionFloatOpenAnZhu)
    TextView mIdActionFloatOpen;    //动作悬浮打开
    @Bind(R.id.IdActionFloatCloseAnZhu)
    TextView mIdActionFloatClose;    //动作悬浮关闭
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;        //CustomTitleBar
    @Bind(R.id.VariableManage)
    ImageView mVariableManage;        //点击查看变量管理
    @Bind(R.id.isDebuggingPlugOkAll)
    LinearLayout isDebuggingPlugOkAll;        //是否有检测调试成功
    @Bind(R.id.isDebuggingPlugNotOkAll)
    LinearLayout isDebuggingPlugNotOkAll;        //是否有检测调试不成功
    @Bind(R.id.VaribleManageHelp)
    ImageView mTranscribeButton;            //录制
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView recyclerView;
    @Bind(R.id.IdTypeListviewAnZhu)
    SwipeMenuRecyclerView mIdTypeListview;    //类型
    @Bind(R.id.IdActionListviewAnZhu)
    SwipeMenuRecyclerView mIdActionListview;    //动作
    @Bind(R.id.IdAddActionAnZhu)
    TextView mIdAddAction;            //点击添加动作
    @Bind(R.id.IdTabMtextAnZhu)
    MarqueTextView TabMText;        //跑马灯效果实现
    @Bind(R.id.IdTabIconAnZhu)
    RoundedImageView mTabImg;        //Tab中的图标
    @Bind(R.id.IdDebuggingPlug)
    ImageView mIdDebuggingPlug;        //点击进入脚本调试页面
    @Bind(R.id.IdTipLayoutAnZhu)
    LinearLayout idTipLayout;        //脚本的说明用法的布局
    @Bind(R.id.IdNameHelpAnZhu)
    ImageView mIdNameHelp;            //插件名说明
    @Bind(R.id.IdRemarkHelpAnZhu)
    ImageView mIdRemarkHelp;        //备注说明
    @Bind(R.id.IdRepeatHelpAnZhu)
    ImageView mIdRepeatHelp;        //执行次数和时间间隔说明
    @Bind(R.id.IdTypeHelpAnZhu)
    ImageView mIdTypeHelp;            //执行类型说明
    @Bind(R.id.IdExecuteHelpAnZhu)
    ImageView mIdExecuteHelp;
    @Bind(R.id.IdActionHelpAnZhu)
    ImageView mIdActionHelp;        //步骤说明
    /**
     * Static, so it outlives any one editor. setAutoSetting, checkAutoCreate and a restored draft
     * each replace it, and exit swaps in an empty list so a later editor does not start with old
     * steps. Rows hidden in collapsed blocks are not in it.
     */
    @SuppressLint("StaticFieldLeak")
    public static List<ActionBean> mActionBeanList = new ArrayList<>();
    /**
     * Holds the action IDs of the steps ticked for step-by-step debugging;
     * upIsDebuggingPlugOkAllStatus compares its size with mActionBeanList.
     */
    public static List<String> itemChooseLayerOkList = new ArrayList<>();//用于存放所有调试的step条目的uuid
    /**
     * Made with a plain constructor when the class loads, not by the system. It is a separate
     * object from the editor on screen, and getInstance returns it.
     */
    private static final AddPlugInActivity ourInstance = new AddPlugInActivity();
    /**
     * Read from the "fid" intent extra, 0 when absent, and passed unchanged into both the draft
     * and the real AutoBean on save.
     */
    private int fid;
    /**
     * 拖拽开始时的层级
     */
    private int layout_level_remove;
    /**
     * Created on the first showListView call and then only refreshed. Most code here calls
     * notifyDataSetChanged on it after changing mActionBeanList.
     */
    private ActionAdapter mActionAdapter;
    /**
     * ID of the plug-in being edited: the "autoID" extra, or TimeUtils.createAutoID for a new one.
     * A recording's addStep callback may replace it with the ID the recorder reports. Draft rows
     * and temp icons are keyed on it.
     */
    private String mAutoID;
    public String mCurrentAutoID;
    /**
     * Absolute path of the camera output file. It is kept because the photo is read back from this
     * path for request 1008, not from the returned Intent.
     */
    private String mFilePath;
    /**
     * The stored plug-in read in onCreate. CheckUpSave may replace it with the draft, and
     * onResumeFromVariableManage rereads it.
     */
    AutoBean searchAutoBean;
    private TitleAdapter titleAdapter;
    private TypeAdapter typeAdapter;
    private Intent mIntent;
    /**
     * Time in milliseconds of the last back press that only showed the warning. exit compares the
     * current time against it with a 2000 ms window.
     */
    private long exitTime = 0;
    /**
     * Floating launch (ID "0"). It is put into an empty launch list, and a normal save adds it
     * through typeAdapterRepetitionSave when an equal entry is not already present.
     */
    private ExecuteBean defaultExecuteBean = new ExecuteBean("0", "悬浮启动", "", "", 1, 0);
    /**
     * Plug-in name as loaded. On a normal save a different name makes saveData delete the file
     * stored under this old name.
     */
    private String old_file_name = "";
    /**
     * Launch methods shown by typeAdapter and saved with the plug-in. getTabText lists every
     * entry's name in the summary line.
     */
    public CommonArrayList<ExecuteBean> mExecuteBeanList = new CommonArrayList<>();
    /**
     * This is the left padding in pixels for each nesting level, multiplied by a step's layout level.
     */
    int level_padding = 50;   //布局缩进
    /**
     * Category bar entries. saveData stores the ID of the checked entry as auto_type, and
     * setAutoSetting checks the entry whose ID matches the stored type.
     */
    private List<AutoTypeBean> autoTypeArray = new ArrayList<>();
    /**
     * Overwritten at the start of every saveData call. onStop writes a draft only while it is
     * false, so a completed normal save stops further drafting.
     */
    boolean exitWithNormalSave = false;
    boolean goStepTab = false;
    boolean isDebuggingPlug = false;   //是否为单步调试插件
    boolean isDebuggingPlugOkAllStatus = false;   //是否全选调试插件
    /**
     * While true, adding, deleting and editing steps and opening the compile window are refused
     * with a warning.
     */
    boolean is_transcribe = false;//是否打开录制
    /**
     * When false, a normal saveData writes the data but does not finish the activity. Callers
     * clear it around saveData to save and stay on this screen.
     */
    boolean save_is_finish = true; //是否已保存完成
    /**
     * Set by ActionUtils before it hands over steps through editActionResult: those steps were
     * built for the plug-in being edited and take its ID (DataUtil.currentAutoID).
     */
    public boolean mJobManageNewAutoID = false;

    /**
     * Returns the object built at class load, which is not the editor the system created and
     * shows.
     */
    public static AddPlugInActivity getInstance() {
        return ourInstance;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the editor for either a new or an existing plug-in. A new one is set up entirely
        // by checkAutoCreate. An existing one is checked for limits, given its launch methods and
        // possibly a draft, loaded into the form, and then saved at once as a draft.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_auto);
        ButterKnife.bind(this);
        // Needed for onResumeFromVariableManage and loadTipsMenu. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        StartAutoUtil.getInstance().exitAuto();
        // The list, drag handling, category bar and compile-window callbacks are set up before the
        // ID is read. checkAutoCreate clicks the panel arrows, and setAutoSetting checks category
        // entries through titleAdapter, so both rely on this setup.
        setTitle();
        setDrag();
        setDrag2();
        setAutoType();
        setCompileButtonListen();
        mAutoID = getIntent().getStringExtra("autoID");
        String startTranscribe = "";
        // Any exception while reading the extras is only logged. fid then stays 0 and
        // startTranscribe stays empty.
        try {
            fid = getIntent().getIntExtra("fid", 0);
            startTranscribe = getIntent().getStringExtra("startTranscribe");
        } catch (Exception e) {
            LogUtil.d("test", "111::::" + getIntent().getStringExtra("fid"));
            LogUtil.d("fid---", String.valueOf(fid));
        }
        // A temp icon left from an earlier session is removed. onResume would otherwise prefer it
        // over the saved icon.
        String imgPath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        if (!TextUtils.isEmpty(imgPath)) {
            FileUtils.delete(imgPath);
        }
        if ("goStepTab".equals(getIntent().getAction())) {
            goStepTab = true;
        }
        DataUtil.currentPlugType = "0";

        // For a new plug-in checkAutoCreate does all the setup and returns false, so nothing below
        // runs.
        if (!checkAutoCreate(startTranscribe)) return;

        // Recording asked for by the intent starts here for an existing plug-in. checkAutoCreate
        // handles the same case for a new one.
        if (Objects.equals(startTranscribe, "1"))
            startTranscribe("jump");

        searchAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
        // A plug-in whose share config has isLimitUpdate "true", or whose isShow is 0, is not
        // opened for editing. The editor closes straight away.
        if (searchAutoBean.getShareUpConfigBean() != null && searchAutoBean.getShareUpConfigBean().getIsLimitUpdate() != null && searchAutoBean.getShareUpConfigBean().getIsLimitUpdate().equals("true")) {
            ToastUtil.warning("此插件已被限制，无法重新编辑！");
            finish();
            return;
        }
        if (searchAutoBean.getIsShow() == 0) {
            ToastUtil.warning("无法进入此插件！");
            finish();
            return;
        }

        // An empty or missing stored launch list gets the default floating launch. Otherwise all
        // stored entries are taken over in order.
        if (searchAutoBean.getExecuteBeanList() == null || searchAutoBean.getExecuteBeanList().size() == 0) {
            mExecuteBeanList.add(defaultExecuteBean);
        } else {
            mExecuteBeanList.addAll(searchAutoBean.getExecuteBeanList());
        }

        CheckUpSave();  //检测是否有上次非正常退出时留下的临时记录

        setAutoSetting();

        getTabText();

        setRequestFocusType();
        // A draft is written right away, only when there are steps. exitWithNormalSave stays
        // false, so onStop keeps drafting until a normal save runs.
        saveData(false);
    }

    /**
     * Fills the form from searchAutoBean and makes mAutoID the current plug-in ID in DataUtil.
     * performClick on mShow02 folds the settings panel and shows the summary line. The step list
     * is taken from the stored plug-in, not copied.
     */
    public void setAutoSetting() {
        mShow02.performClick();
        mActionBeanList = searchAutoBean.getActionList();
        mIdEditName.setText(searchAutoBean.getAutoName());
        // Kept so a rename can be detected on a normal save.
        old_file_name = searchAutoBean.getAutoName();
        mIdEditName.setSelection(mIdEditName.getText().length());
        mIdEditName.requestFocus();
        // Each number passes through EditPopUpUtil.checkInputValues with its field key before it
        // is shown.
        mIdEditRepeat.setText(MessageFormat.format("{0}", "" + EditPopUpUtil.checkInputValues("m_id_edit_repeat", searchAutoBean.getRepeatNum())));
        mIdInterMin.setText(MessageFormat.format("{0}", "" + EditPopUpUtil.checkInputValues("m_id_inter_min", searchAutoBean.getImin())));
        mIdInterMax.setText(MessageFormat.format("{0}", "" + EditPopUpUtil.checkInputValues("m_id_inter_max", searchAutoBean.getImax())));
        mCurrentAutoID = mAutoID;
        DataUtil.currentAutoID = mAutoID;
        DataUtil.isStepFavAddDeleteMode = false;
        String currentTile = searchAutoBean.getAutoType();
        // Checks each category whose ID equals the stored auto type. With no match, this loop
        // checks nothing.
        if (autoTypeArray != null) {
            for (int index = 0; index < autoTypeArray.size(); index++) {
                if (autoTypeArray.get(index).gettitleID().equals(currentTile)) {
                    titleAdapter.setCheckedStatus(index);
                }
            }
        } else {
            titleAdapter.setCheckedStatus(0);
        }
        mIdEditRemark.setText(searchAutoBean.getAutoRemark());
    }

    public void CheckUpSave() {
        // 读取上次非正常退出时留下的临时记录，由用户决定是否恢复
        final AutoBean autoBeanUpSave = AutoBeanSqlUtil.getInstance().searchTempByAutoId(mAutoID);
        // No restore is offered when the editor was opened to start recording ("startTranscribe" =
        // "1").
        if (autoBeanUpSave != null && !Objects.equals(getIntent().getStringExtra("startTranscribe"), "1")) {
            LayoutDialogUtil.showSureDialog(this, "温馨提示", "检测到上次非正常退出,是否继续上次的操作！", false, true, "不用了", "好", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isOk) {
                    LogUtil.d(TAG, "result: " + isOk);
                    // Declining deletes the draft row, keyed mAutoID + "_TEMP".
                    if (!isOk) {
                        AutoBeanSqlUtil.getInstance().delByID(mAutoID + "_TEMP");
                    } else {
                        // Accepting adopts the draft. "_TEMP" is stripped from its ID so later
                        // saves target the real row, its steps become the list, and the draft row
                        // is then deleted.
                        searchAutoBean = autoBeanUpSave;
                        searchAutoBean.setAutoID(searchAutoBean.getAutoID().replace("_TEMP", ""));
                        mActionBeanList = searchAutoBean.getActionList();
                        mActionAdapter.notifyDataSetChanged();
                        AutoBeanSqlUtil.getInstance().delByID(searchAutoBean.getAutoID() + "_TEMP");
                    }
                }
            }, false);
        }
    }

    /**
     * Handles an empty autoID. It gives the name field a day-and-hour hint, makes a fresh ID, an
     * empty step list and the default launch, then opens the form or folds it, and starts
     * recording or the compile window. Returns true only for an existing plug-in, and onCreate
     * then continues loading it.
     */
    public boolean checkAutoCreate(String startTranscribe) {
        if (TextUtils.isEmpty(mAutoID)) {//新建插件
            mIdEditName.setHint("插件_" + TimeUtils.getDayHour());
            mAutoID = TimeUtils.createAutoID();
            mActionBeanList = new ArrayList<>();
            mExecuteBeanList.add(defaultExecuteBean);
            // Intent type "2" folds the settings panel. Any other value, or none, opens it.
            if (Objects.equals(getIntent().getStringExtra("type"), "2")) {
                mShow02.performClick();
            } else {
                mShow01.performClick();
            }
            // 开始录制
            // 走转译流程
            if (Objects.equals(startTranscribe, "1")) {
                startTranscribe("jump");
            } else {
                transferCompile();
            }
            return false;   //return false 表示跳过后续初始化
        }
        return true;
    }

    /**
     * A "setRequestFocusType" extra above 0 opens the settings panel. A value of 1 also puts the
     * cursor at the end of the repeat-count field and focuses it.
     */
    public void setRequestFocusType() {
        int setRequestFocusType = getIntent().getIntExtra("setRequestFocusType", 0);
        if (setRequestFocusType > 0) {
            mIdShow01Layout.setVisibility(View.VISIBLE);
            mShow02.setVisibility(View.VISIBLE);
            updateShow2H(0);
            idTipLayout.setVisibility(View.GONE);
        }
        if (setRequestFocusType == 1) {
            mIdEditRepeat.setSelection(mIdEditRepeat.getText().length());
            mIdEditRepeat.requestFocus();
        }
    }

    /**
     * When the overlay op check fails, the floating-window permission page is opened through the
     * SDK. The compile window is asked to show in either case.
     */
    public void transferCompile() {
        // 走转译流程
        if (!PermissionCheckUtil.checkOp(this)) {
            PluginNormal.getInstance().gotoFloatPermissionSetting(this);
        }
        CompileFloatUtil.showCompile();
    }

    /**
     * Builds the summary for the marquee from the name (or hint), the repeat count, every launch
     * name and the interval. Example: name "A", repeat 3, launches 悬浮启动 and 定时启动, interval 1 to 5
     * gives "A 配置：执行3 次,悬浮启动,定时启动,执行间隔1-5".
     */
    public void getTabText() {
        LogUtil.d(TAG, "getTabText: " + mIdEditName.getText());
        String finalString = "";
        if (!TextUtils.isEmpty(mIdEditName.getText())) {
            finalString = mIdEditName.getText() + " 配置：执行";
        } else {
            finalString = mIdEditName.getHint() + " 配置：执行";
        }
        finalString += mIdEditRepeat.getText() + " 次";

        if (mExecuteBeanList.size() > 0) {
            for (ExecuteBean executeBean : mExecuteBeanList) {
                finalString += "," + executeBean.getName();
            }
        } else {
            finalString += "," + "悬浮启动";
        }
        finalString += ",执行间隔" + mIdInterMin.getText() + "-" + mIdInterMax.getText();
        TabMText.setText(finalString);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without the required permissions a dialog is shown that cannot be cancelled. Both
        // buttons finish the editor, and "设置" first opens PermissionCheckActivity. Nothing after
        // the return runs.
        boolean isPermission = PermissionCheckUtil.getInstance().checkNeedPermission(mContext, false,
                new PermissionBean(true, true, false, false, false));
        if (!isPermission) {
            LogUtil.d(TAG, "onResume: " + isPermission);
            LayoutDialogUtil.showSureDialog(this, "权限检测提示", "为了亲的更好体验，需要以下必要权限：" + PermissionCheckUtil.upCheckPermissionText, true, true, "取消", "设置", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isOk) {
                    if (isOk) {
                        Intent intent = new Intent(mContext, PermissionCheckActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }, false);
            LayoutDialogUtil.getDialog().setCancelable(false);
            return;
        }
        //是否显示悬浮编译窗口
        transferCompileShowHide(AddPlusConfig.transferCompileShow);
        LogUtil.d(TAG, "是否要显示悬浮窗 " + AddPlusConfig.transferCompileShow);
        // A temp icon, chosen but not yet saved, wins over the saved icon for this ID.
        String imgPath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = FileUtils.getAutoIconPathByAutoID(mAutoID);
        }
        LogUtil.d(TAG, "onResume: 调用 getAutoIconPathByAutoID " + imgPath);
        if (!TextUtils.isEmpty(imgPath)) {//有图标路径就显示该图标，否则显示默认图标
            // Every load gets a random signature key, so Glide never serves a cached image for
            // this path. This matters because the icon file is overwritten in place when a new
            // picture is cropped.
            Glide.with(mContext).load(imgPath).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
            Glide.with(mContext).load(imgPath).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mTabImg);
            CompileFloatUtil.setFloatHeadPortrait(imgPath, new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString())));
        } else {
            Glide.with(mContext).load(Integer.valueOf(R.drawable.icon)).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
            CompileFloatUtil.setFloatHeadPortrait(Integer.valueOf(R.drawable.icon), new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString())));
        }
        LogUtil.d(TAG, "onResume: ");
        // showListView re-derives levels and sort numbers, so steps changed on other screens are
        // laid out again.
        showListView();
        // 类型窗口显示
        showTypeListView();

        if (StartAutoUtil.getInstance() != null) {
            StartAutoUtil.getInstance().exitAuto();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeFromVariableManage(Message message) {
        if ("ResumeFromVariableManage".equals(message.obj)) {
            LogUtil.d(TAG, "onResumeFromVariableManage: 接收到消息了！");
            searchAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
            if (searchAutoBean != null && mActionBeanList != null && !mActionBeanList.isEmpty())
                mActionBeanList = searchAutoBean.getActionList();
            mActionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Installs the floating compile window's button callbacks. Most of them route back into this
     * editor's own methods, so the floating buttons act like the on-screen ones.
     */
    private void setCompileButtonListen(){
        CompileFloatUtil.setListen(new CompileFloatUtil.ButtonListen() {
            @Override
            public void KsClick() {
                // Saves normally without finishing (save_is_finish false for the call), then
                // reloads the saved row. The run therefore uses exactly what was stored, with
                // collapsed blocks already expanded by saveData.
                save_is_finish = false;
                saveData(true);
                save_is_finish = true;
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
                // Nothing runs unless both the stored plug-in and the editor have steps.
                if (autoBean != null && autoBean.getActionList().size() != 0 && mActionBeanList.size() > 0) {
                    List<ActionBean> actionBeanList = autoBean.getActionList();
                    // The window mode is remembered, set to hidden for the run, and then written
                    // back to AddPlusConfig without showing the window again.
                    int transferCompileShowMode = AddPlusConfig.transferCompileShow;
                    transferCompileShowHide(2);
                    // In debugging mode only stored steps whose IDs are in itemChooseLayerOkList
                    // are kept, in stored order. Example: ticking rows 2 and 5 of six runs just
                    // those two.
                    if (isDebuggingPlug && itemChooseLayerOkList != null){
                        List<ActionBean> debugActionList = new ArrayList<>();
                        for (int i = 0 ; i < actionBeanList.size();i++){
                            LogUtil.d(TAG, "isDebuggingPlug:"+isDebuggingPlug
                                    +" getActionID():"+actionBeanList.get(i).getActionID()
                                    +" !itemChooseLayerOkList.contains(actionBeanList.get(i).getActionID()):"+(!itemChooseLayerOkList.contains(actionBeanList.get(i).getActionID()))
                                    +" itemChooseLayerOkList:"+itemChooseLayerOkList.toString());
                            if (itemChooseLayerOkList.contains(actionBeanList.get(i).getActionID())) {
                                debugActionList.add(actionBeanList.get(i));
                                LogUtil.d(TAG, "调试的步骤：..."+actionBeanList.get(i).getActionName());
                            }
                        }
                        autoBean.setActionList(debugActionList);
                        ToastUtil.success("调试执行开始...");
                    }
                    // A run started here always executes once, whatever repeat count was saved.
                    // DoAutoBean code 101 carries the plug-in to its receiver.
                    autoBean.setRepeatNum(1);
                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                    StartAutoUtil.setStartMode(0);
                    AddPlusConfig.transferCompileShow = transferCompileShowMode;
                    SDK.debuggingAutoID = mAutoID;
                } else {
                    ToastUtil.warning("执行的步骤不得为空");
                }
            }

            @Override
            public void LzClick() {
                // Recording started from the window reopens the compile window when it stops,
                // because stopTranscribe checks for "compile".
                startTranscribe("compile");
            }

            @Override
            public void TjClick() {
                // -1 makes choseActionResult append the picked step at the end.
                DataUtil.mInsertNum = -1;
                addAction();
            }

            @Override
            public void DjClick() {
                // Opens the step picker and then preselects the screen-tap action in it. The next
                // two buttons do the same for one swipe and multi-point swipe.
                addAction();
                ActionUtils.getInstance().addClick(ActionDataUtil.ActionEnum.surfacePoints);
            }

            @Override
            public void HdClick() {
                addAction();
                ActionUtils.getInstance().addClick(ActionDataUtil.ActionEnum.surfaceSwipeOne);
            }

            @Override
            public void DzClick() {
                addAction();
                ActionUtils.getInstance().addClick(ActionDataUtil.ActionEnum.surfaceSwipeAny);
            }

            @Override
            public void PzClick() {
                // Same effect as the down arrow: the settings panel opens and the summary line
                // hides.
                mIdShow01Layout.setVisibility(View.VISIBLE);
                mShow02.setVisibility(View.VISIBLE);
                updateShow2H(0);
                idTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void ScClick() {
                // Folds the panel, refreshes the summary and removes the last visible row. The
                // toast reports it by its 1-based sort number, e.g. sort number 4 shows as 第5步.
                mIdShow01Layout.setVisibility(View.GONE);
                mShow02.setVisibility(View.GONE);
                idTipLayout.setVisibility(View.VISIBLE);
                getTabText();
                if (mActionBeanList.size() > 0) {
                    ActionBean actionBean = mActionBeanList.get(mActionBeanList.size() - 1);
                    mActionBeanList.remove(mActionBeanList.size() - 1);
                    showListView();
                    ToastUtil.success("第" + (actionBean.getSortNum() + 1) + "步 " + actionBean.getActionName() + " 删除成功");
                }
            }

            @Override
            public void CloseClick() {
                // Only swaps the on-screen open and close buttons back.
                // AddPlusConfig.transferCompileShow is not changed here.
                mIdActionFloatOpen.setVisibility(View.VISIBLE);
                mIdActionFloatClose.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Adds a focus-loss check to each of the three number fields and wires the title bar. Left
     * goes through exit's double-press rule, and right runs a normal save.
     */
    private void setTitle() {
        //判断编辑框输入框禁止输入大于int类型
        mIdEditRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 失去焦点时校验输入内容
                if (!hasFocus) {
                    String str = mIdEditRepeat.getText().toString();
                    // More than 10 characters skips the range check below and writes
                    // Integer.MAX_VALUE (2147483647) straight back.
                    if (str.length()>10){
                        ToastUtil.err("数字太大！");
                        mIdEditRepeat.setText(String.valueOf(Integer.MAX_VALUE));
                        return;
                    }
                    // The helper is given 1 as its fallback. Values below -1 become 0, values
                    // above 999999999 are capped, and anything else is written back as the parsed
                    // number. Example: a parsed 1000000000 becomes 999999999, while -1 is kept.
                    Integer mRepeatNum = MathUtils.getInt(str, 1);
                    if (mRepeatNum < -1) {
                        mIdEditRepeat.setText("0");
                        ToastUtil.err("不得输入小于-1的数值");
                    } else if (mRepeatNum > 999999999) {
                        ToastUtil.err("数字太大！");
                        mIdEditRepeat.setText(String.valueOf(999999999));
                    } else {
                        mIdEditRepeat.setText(String.valueOf(mRepeatNum));
                    }
                }
            }
        });
        //判断编辑框输入框禁止输入大于int类型
        mIdInterMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 失去焦点时校验输入内容
                if (!hasFocus) {
                    String str = mIdInterMin.getText().toString();
                    if (str.length()>10){
                        ToastUtil.err("数字太大！");
                        mIdInterMin.setText(String.valueOf(Integer.MAX_VALUE));
                        return;
                    }
                    // Same rule for the minimum interval, except the floor is 0, so a parsed -3
                    // becomes 0.
                    Integer interval = MathUtils.getInt(str, 1);
                    if (interval < 0) {
                        mIdInterMin.setText("0");
                        ToastUtil.err("不得输入小于0的数值");
                    } else if (interval > 999999999) {
                        ToastUtil.err("数字太大！");
                        mIdInterMin.setText(String.valueOf(999999999));
                    } else {
                        mIdInterMin.setText(String.valueOf(interval));
                    }
                }
            }
        });
        //判断编辑框输入框禁止输入大于int类型
        mIdInterMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 失去焦点时校验输入内容
                if (!hasFocus) {
                    String str = mIdInterMax.getText().toString();
                    if (str.length()>10){
                        ToastUtil.err("数字太大！");
                        mIdInterMax.setText(String.valueOf(Integer.MAX_VALUE));
                        return;
                    }
                    // Same rule for the maximum interval. No check ties it to the minimum field.
                    Integer interval = MathUtils.getInt(str, 1);
                    if (interval < 0) {
                        mIdInterMax.setText("0");
                        ToastUtil.err("不得输入小于0的数值");
                    } else if (interval > 999999999) {
                        ToastUtil.err("数字太大！");
                        mIdInterMax.setText(String.valueOf(999999999));
                    } else {
                        mIdInterMax.setText(String.valueOf(interval));
                    }
                }
            }
        });
        //标题栏点击事件监听器
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                exit();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                saveData(true);
            }
        });
    }
    //自动分类
    private void setAutoType() {
        autoTypeArray.add(new AutoTypeBean("1", "工具", true));
        autoTypeArray.add(new AutoTypeBean("2", "生活", false));
        autoTypeArray.add(new AutoTypeBean("3", "工作", false));
        autoTypeArray.add(new AutoTypeBean("4", "娱乐", false));
        autoTypeArray.add(new AutoTypeBean("6", "游戏", false));
        autoTypeArray.add(new AutoTypeBean("7", "社交", false));
        autoTypeArray.add(new AutoTypeBean("5", "其他", false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        titleAdapter = new TitleAdapter(mContext, autoTypeArray, new TitleAdapter.callback() {
            @Override
            public void selectIndex(String code) {
                // Code "8" is also the type saveData checks for: such a plug-in must contain a
                // voiceInstruct step.
                if (Objects.equals(code, "8")) {
                    addVoiceStep();//当按下8时表示语音指令
                }
            }
        });
        recyclerView.setAdapter(titleAdapter);
    }

    /**
     * 语音指令步骤添加
     */
    public void addVoiceStep() {
        // detectionVoiceAction is true when no voiceInstruct row exists, so this path adds at most
        // one voice step to the visible list.
        if (detectionVoiceAction()){
            //没有同名全局变量时添加
            VariableBean voiceVariable = new VariableBean();
            voiceVariable.setValName("语音指令");
            voiceVariable.setValAutoID("");
            voiceVariable.setValChannel(0);
            voiceVariable.setValType(VariableType.VariableEnum.String.getVariableType());
            voiceVariable.setValValue("");
            LogUtil.d(TAG, "全局变量有了么-" + VariableUtils.hasSameNameVar(voiceVariable));
            if (!VariableUtils.hasSameNameVar(voiceVariable)) {
                VariableBeanSqlUtil.getInstance().add(voiceVariable);
            }
            DetailBean detailBean = new DetailBean();
            detailBean.setActionName(ActionDataUtil.ActionEnum.voiceInstruct.getActionName());
            detailBean.setActionType(ActionDataUtil.ActionEnum.voiceInstruct.name());
            detailBean.setVoiceVariable(voiceVariable);
            LogUtil.d(TAG, new Gson().toJson(detailBean));
            // A fresh action ID and current time are used. Its detail JSON is the DetailBean
            // above, and its flags come from the voiceInstruct entry of ActionEnum.
            ActionBean voiceInstruct = new ActionBean(
                    TimeUtils.createActionID(),
                    ActionDataUtil.ActionEnum.voiceInstruct.toString(),
                    ActionDataUtil.ActionEnum.voiceInstruct.getActionName(),
                    "", mAutoID, 0, false, 0,
                    TimeUtils.getCurrentTime(), true,
                    ActionDataUtil.ActionEnum.voiceInstruct.isAs(),
                    ActionDataUtil.ActionEnum.voiceInstruct.isSave(),
                    ActionDataUtil.ActionEnum.voiceInstruct.isNotice(),
                    new Gson().toJson(detailBean));
            // 0 puts the voice step first. choseActionResult then resets mInsertNum to -1 and
            // redraws the list.
            DataUtil.mInsertNum = 0;
            choseActionResult(voiceInstruct, 1);
        }
    }

    /**
     * The launch-method adapter wraps mExecuteBeanList and is created once. Later calls only
     * refresh it, so additions to that list show on the next call.
     */
    public void showTypeListView() {
        if (typeAdapter == null) {
            LogUtil.d(TAG, "showTypeListView: ");
            typeAdapter = new TypeAdapter(mContext,mExecuteBeanList);
            LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this);
            mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            mIdTypeListview.setLayoutManager(mLinearLayoutManager2);
            mIdTypeListview.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * formatActionBeanList runs before every refresh, so levels and sort numbers always match the
     * list's current order.
     */
    private void showListView() {
        formatActionBeanList();
        if (mActionAdapter == null) {
            mActionAdapter = new ActionAdapter();
            LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this);
            mIdActionListview.setLayoutManager(mLinearLayoutManager1);
            mIdActionListview.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.notifyDataSetChanged();
            mIdActionListview.setScrollY(50);
        }
    }

    /**
     * Brings a row into view. If the row lies above or below the visible range, it smooth-scrolls
     * to that position. If it is within the visible range, it scrolls by the row's top offset so
     * the row ends at the top of the list.
     */
    private void scrollToNextShotDate(int position) {
        if (mIdActionListview == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mIdActionListview.getLayoutManager();

        int fromPos = layoutManager.findFirstVisibleItemPosition();
        int toPos = layoutManager.findLastVisibleItemPosition();
        if (position < fromPos) {
            // 目标在可见区域之上，滚动到该位置
            mIdActionListview.smoothScrollToPosition(position);
        } else if (position < toPos) {
            // 目标在可见区域内，将其滑动到顶部
            // 注意 ： getChildAt(index) 代表的是屏幕上能看到的视图
            int movePosition = position - fromPos;
            int top = mIdActionListview.getChildAt(movePosition).getTop();
            mIdActionListview.smoothScrollBy(0, top);
        } else {
            // 目标在可见区域之下，滚动到该位置
            mIdActionListview.smoothScrollToPosition(position);
        }
    }

    /**
     * Toggles one block. A collapsed header has its hidden JSON list put back after index. An open
     * IF or WHILE has the rows from index+1 through its END IF or END WHILE stored as JSON on the
     * header and removed. Example: IF at 2 with END IF at 5 hides rows 3 to 5.
     */
    private void silideCheck(ActionBean bean, int index) {
        LogUtil.d(TAG, "silideCheck: " + bean.isCollect() + "--" + index);
        List<ActionBean> ifList;
        if (bean.isCollect()) {
            Gson gson = new Gson();
            Type actionType = new TypeToken<List<ActionBean>>() {
            }.getType();
            List<ActionBean> actionList = gson.fromJson(bean.getHiddenListString(), actionType);
            mActionBeanList.addAll(index + 1, actionList);
        } else {
            if (bean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                // The sublist is a live view, so it is serialized before removeAll drops those
                // rows from the backing list.
                ifList = mActionBeanList.subList(index + 1, getMyEndIfPosition(bean) + 1);
            } else {
                ifList = mActionBeanList.subList(index + 1, getMyEndWhilePosition(bean) + 1);
            }
            bean.setHiddenListString(new Gson().toJson(ifList));
            mActionBeanList.removeAll(ifList);
        }
        // The flag is flipped on the row at index, which is the same header object the caller
        // passed in.
        mActionBeanList.get(index).setCollect(!bean.isCollect());
        mActionAdapter.notifyDataSetChanged();
    }

    /**
     * 滑动拖拽
     */
    private void setDrag() {
        //生成创建者
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(AddPlugInActivity.this);
                    deleteItem
                            .setText(R.string.rm)
                            .setWidth(120)
                            .setBackgroundColor(getResources().getColor(R.color.colorAccent))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setTextColor(Color.WHITE);
                    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
                }
            }
        };
        // Item的Menu点击。
        SwipeMenuItemClickListener mItemMenuClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();// 先关闭菜单。
                int direction = swipeMenuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = swipeMenuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int menuPosition = swipeMenuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            }
        };
        // 关闭侧滑。
        mIdActionListview.setItemViewSwipeEnabled(false);

        // 启用拖拽。
        mIdActionListview.setLongPressDragEnabled(true);
        mIdActionListview.setSwipeMenuItemClickListener(mItemMenuClickListener);
        // 监听拖拽和侧滑。
        OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                Object tag = srcHolder.itemView.getTag();
                ActionBean srcActionBean = mActionBeanList.get(srcHolder.getAdapterPosition());
                ActionBean targetHolderActionBean = mActionBeanList.get(targetHolder.getAdapterPosition());
                srcHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                    }
                });
                // An IF may not reach its END IF or its ELSE. The END IF test applies only when
                // one was found, because getMyEndIfPosition returns 0 for none.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                    LogUtil.d(TAG, "onItemMove1: " + targetHolder.getAdapterPosition());
                    LogUtil.d(TAG, "onItemMove2: " + getMyEndIfPosition(srcActionBean));
                    if (((targetHolder.getAdapterPosition() >= getMyEndIfPosition(srcActionBean)) && (getMyEndIfPosition(srcActionBean) != 0))
                            || (targetHolder.getAdapterPosition() >= getMyElsePosition(srcActionBean) && getMyElsePosition(srcActionBean) != -1)) {
                        LogUtil.d(TAG, "onItemMove: 不允许大于我的ENDIF或ELSE的位置");
                        return false;
                    }
                }
                // An ELSE stays strictly below its IF and above its END IF.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) {
                    if (((targetHolder.getAdapterPosition() >= getMyEndIfPosition(srcActionBean)) && (getMyEndIfPosition(srcActionBean) != 0))
                            || (targetHolder.getAdapterPosition() <= getMyIfPosition(srcActionBean))) {
                        LogUtil.d(TAG, "onItemMove: ELSE 不允许大于ENDIF " + "" + "或者 不允许小于 IF位置");
                        return false;
                    }
                }
                // An END IF stays below its IF and ELSE, and strictly between the END IF rows just
                // above and below it. This keeps it out of another block's range.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())) {
                    if (targetHolder.getAdapterPosition() <= getMyIfPosition(srcActionBean) || targetHolder.getAdapterPosition() <= getMyElsePosition(srcActionBean)) {
                        LogUtil.d(TAG, "onItemMove: 不允许小于我的START IF的位置 或者 ELSE的位置 ");
                        return false;
                    }
                    LogUtil.d(TAG, "onItemMove:我的下一个END IF 位置是 " + getMyNextEndIf(srcActionBean) + "  === 我的上一个END IF 位置是 " + getMyPrevEndIf(srcActionBean));
                    if (targetHolder.getAdapterPosition() >= getMyNextEndIf(srcActionBean) || targetHolder.getAdapterPosition() <= getMyPrevEndIf(srcActionBean)) {//如果跟其他不是一个组的传感到一起 直接返回false
                        return false;
                    }
                }
                // A WHILE may not reach its END WHILE. 0 here means no END WHILE was found.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                    if ((targetHolder.getAdapterPosition() >= getMyEndWhilePosition(srcActionBean)) && (getMyEndWhilePosition(srcActionBean) != 0)) {
                        LogUtil.d(TAG, "onItemMove: ELSE 不允许大于ENDIF " + "" + "或者 不允许小于 IF位置");
                        return false;
                    }
                }
                // An END WHILE stays below its WHILE. -1 means no WHILE was found, and the move is
                // then allowed.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                    if ((targetHolder.getAdapterPosition() <= getMyWhilePosition(srcActionBean)) && (getMyWhilePosition(srcActionBean) != -1)) {
                        LogUtil.d(TAG, "onItemMove: ELSE 不允许大于ENDIF " + "" + "或者 不允许小于 IF位置");
                        return false;
                    }
                }

                // Moving down onto a header enters that block (+1 level). Moving down onto an END
                // marker leaves a block (-1, floored at 0). Moving up does the reverse. Example: a
                // level-1 step dragged down over END IF becomes level 0.
                if (srcHolder.getAdapterPosition() < targetHolder.getAdapterPosition()) {
                    LogUtil.d(TAG, "上向下移动onItemMove: " + targetHolderActionBean.getActionType());
                    if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                            || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                        srcActionBean.setLayout_level(srcActionBean.getLayout_level() + 1);
                    } else {
                        if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                                || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                            srcActionBean.setLayout_level(Math.max(srcActionBean.getLayout_level() - 1, 0));
                        }
                    }
                    // Left padding is level times level_padding, so level 2 shows 100 px in.
                    srcHolder.itemView.setPadding(srcActionBean.getLayout_level() * level_padding, 0, 0, 0);
                } else {
                    LogUtil.d(TAG, "上向下移动onItemMove: " + targetHolderActionBean.getActionType() + targetHolder.getAdapterPosition());
                    if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                            || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                        srcActionBean.setLayout_level(Math.max(srcActionBean.getLayout_level() - 1, 0));
                    } else {
                        if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                                || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                            srcActionBean.setLayout_level(srcActionBean.getLayout_level() + 1);
                        }
                    }
                    // Reaching the first row always resets the level to 0.
                    if (targetHolder.getAdapterPosition() == 0) {
                        srcActionBean.setLayout_level(0);
                    }
                    srcHolder.itemView.setPadding(srcActionBean.getLayout_level() * level_padding, 0, 0, 0);
                }
                // Swaps the two rows in mActionBeanList and renumbers every row's sort number.
                mActionAdapter.sortData(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                LogUtil.d(TAG, "onItemDismiss: ");
            }
        };

        // 长按拖拽。
        mIdActionListview.setLongPressDragEnabled(true);

        // 拖拽移动监听。
        mIdActionListview.setOnItemMoveListener(mOnItemMoveListener);
        // Item的状态改变监听，拖拽、侧滑时状态都发生改变，可以在这个设置状态的颜色或者其它。
        mIdActionListview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                LogUtil.d(TAG, "onSelectedChanged:  i = " + actionState);
                int adapterPosition = viewHolder.getAdapterPosition();
                // A released holder may report -1 (no position). It is clamped to row 0.
                adapterPosition = adapterPosition < 0 ? 0 : adapterPosition;
                ActionBean actionBean = mActionBeanList.get(adapterPosition);
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1f);
                    viewHolder.itemView.findViewById(R.id.IdMainAnZhu).setBackgroundResource(R.drawable.color_bg);
                    if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name()) ||
                            actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                        // Hidden steps move by (new header level − level at drag start). Example:
                        // an IF moved from level 0 to level 1 turns a hidden level-1 step into
                        // level 2.
                        int layout_level_check = layout_level_remove;
                        Type type = new TypeToken<List<ActionBean>>() {
                        }.getType();
                        List<ActionBean> mHiddenListAutocode = new Gson().fromJson(actionBean.getHiddenListString(), type);
                        if (mHiddenListAutocode != null && mHiddenListAutocode.size() > 0) {
                            for (ActionBean mActionBean : mHiddenListAutocode) {
                                mActionBean.setLayout_level(mActionBean.getLayout_level() - layout_level_check + actionBean.getLayout_level());
                            }
                            actionBean.setHiddenListString(new Gson().toJson(mHiddenListAutocode));
                        }
                    }
                    formatActionBeanList();
                    mActionAdapter.notifyDataSetChanged();
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    if (actionBean != null) {
                        layout_level_remove = actionBean.getLayout_level();
                        LogUtil.d(TAG, "onSelectedChanged: " + actionBean.getActionType());
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                            // An open IF that has an END IF or an ELSE is collapsed through
                            // silideCheck before it moves. ELSE and END IF rows collapse their IF
                            // instead.
                            if ((getMyEndIfPosition(actionBean) != 0 || getMyElsePosition(actionBean) != -1) && !actionBean.isCollect()) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(actionBean, viewHolder.getAdapterPosition());
                            }
                        }
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) {
                            int myIfPosition = getMyIfPosition(actionBean);
                            if (myIfPosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                ActionBean mActionBean = mActionBeanList.get(myIfPosition);
                                silideCheck(mActionBean, myIfPosition);
                            }
                        }
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())) {
                            int myIfPosition = getMyIfPosition(actionBean);
                            if (myIfPosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                ActionBean mActionBean = mActionBeanList.get(myIfPosition);
                                silideCheck(mActionBean, myIfPosition);
                            }
                        }
                        // An open WHILE with an END WHILE is collapsed the same way, and an END
                        // WHILE row collapses its WHILE.
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                            if (getMyEndWhilePosition(actionBean) != 0 && !actionBean.isCollect()) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(actionBean, viewHolder.getAdapterPosition());
                            }
                        }
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                            int myWhilePosition = getMyWhilePosition(actionBean);
                            if (myWhilePosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                ActionBean mActionBean = mActionBeanList.get(myWhilePosition);
                                silideCheck(mActionBean, myWhilePosition);
                            }
                        }
                    }
                    // A red background marks the row being dragged. Release restores the normal
                    // background and full alpha.
                    viewHolder.itemView.findViewById(R.id.IdMainAnZhu).setBackgroundResource(R.drawable.color_bg_red);
                }
            }
        });
    }

    /**
     * The launch-method list can be long-pressed and dragged. Its listener accepts every move and
     * does not reorder mExecuteBeanList itself.
     */
    private void setDrag2() {
        mIdTypeListview.setItemViewSwipeEnabled(false);
        // 长按拖拽。
        mIdTypeListview.setLongPressDragEnabled(true);
        // 监听拖拽和侧滑。
        OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
            }
        };

        // 长按拖拽。
        mIdTypeListview.setLongPressDragEnabled(true);
        // 拖拽移动监听。
        mIdTypeListview.setOnItemMoveListener(mOnItemMoveListener);
    }

    /**
     * 添加图片
     */
    private void setAutoImg() {
        ArrayList<EditPopUpUtil.MenuBean> mMenuBeanArrayList = new ArrayList<>();
        mMenuBeanArrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        mMenuBeanArrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
        EditPopUpUtil.getInstance().buttomMenuDialog(AddPlugInActivity.this, 4, mMenuBeanArrayList, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    // Gallery pick. The result comes back as request 1001 and goes on to cropping.
                    case 0:
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");   //只选择图片
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1:
                        // Camera pick. It asks for camera and storage permission. When granted,
                        // files/<autoID>_temp.png is created and handed to the camera as a
                        // FileProvider URI in EXTRA_OUTPUT, and the result comes back as request
                        // 1008.
                        Acp.getInstance(AddPlugInActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                try {
                                    File filesDir = MyApp.getContext().getFilesDir();
                                    File mFile = new File(filesDir, mAutoID + "_temp.png");
                                    if (!mFile.exists()) {
                                        new File(mFile.getParent()).mkdirs();
                                        mFile.createNewFile();
                                    }
                                    // The camera writes to EXTRA_OUTPUT, so onActivityResult reads
                                    // the photo back from this path.
                                    mFilePath = mFile.getAbsolutePath();
                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFromFileProvider(mFile));
                                    startActivityForResult(mIntent, 1008);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.warning("无法打开相机");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("您未开启拍摄权限...");
                            }
                        });
                        break;
                }
            }

        }, false, false);
    }


    /**
     * Wraps a file in a content URI under the app's FileProvider authority, so camera and crop
     * apps can be granted access. The file must lie in a directory that provider is configured to
     * share.
     */
    public static Uri getUriFromFileProvider(File pFile) {
        LogUtil.d(TAG, "getUriFromFileProvider: " + pFile);
        return FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", pFile);
    }

    /**
     * 编译悬浮窗操作
     *
     * @param isShow 1 显示，其他值隐藏
     */
    public void transferCompileShowHide(int isShow) {
        LogUtil.d(TAG, "编译悬浮窗操作 " + isShow + "mIdActionFloatOpen.getVisibility():" + mIdActionFloatOpen.getVisibility() + " " +
                "mIdActionFloatClose.getVisibility():" + mIdActionFloatClose.getVisibility());
        if (isShow == 1) {
            // Showing is refused while recording, and then nothing changes, not even
            // AddPlusConfig.
            if (is_transcribe) {
                ToastUtil.warning("请先关闭录制再进行操作");
                return;
            }
            StartAutoUtil.getInstance().exitAuto();
            // Without the needed permissions the window is not shown and the stored mode stays as
            // it was.
            if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, false, false, false))) {
                return;
            }
            mIdActionFloatOpen.setVisibility(View.GONE);
            mIdActionFloatClose.setVisibility(View.VISIBLE);
            transferCompile();
            // 1 or 2 is stored in AddPlusConfig, so onResume restores the same state.
            AddPlusConfig.transferCompileShow = 1;
        } else {
            mIdActionFloatOpen.setVisibility(View.VISIBLE);
            mIdActionFloatClose.setVisibility(View.GONE);
            AddPlusConfig.transferCompileShow = 2;
            CompileFloatUtil.hideCompile();
        }
    }

    /**
     * 根据提示菜单的开关显示或隐藏编译悬浮窗
     *
     * @param mTipsMenuBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTipsMenu(TipsMenuBean mTipsMenuBean) {
        if (mTipsMenuBean.transferCompileShow) {
            transferCompileShowHide(1);
        } else {
            transferCompileShowHide(2);
        }
    }

    @OnClick({R.id.IdAddActionAnZhu, R.id.IdDebuggingPlug, R.id.IdShow01AnZhu,
            R.id.IdExecuteTypeAnZhu, R.id.IdShow02AnZhu, R.id.IdNameHelpAnZhu,
            R.id.IdRemarkHelpAnZhu, R.id.IdRepeatHelpAnZhu, R.id.IdExecuteHelpAnZhu,
            R.id.IdTabButton4AnZhu, R.id.IdTypeHelpAnZhu, R.id.IdActionHelpAnZhu,
            R.id.VaribleManageHelp, R.id.VariableManage, R.id.IdMinDurationAnZhu,
            R.id.IdAddImgAnZhu,R.id.IdActionFloatOpenAnZhu,R.id.IdActionFloatCloseAnZhu,
            R.id.isDebuggingPlugOkAll,R.id.isDebuggingPlugNotOkAll,
            R.id.TestHelp})
    public void onViewClicked(View view) {
        // One handler for all the bound buttons, chosen by view ID. Most cases first write a
        // ping-back event naming the button.
        switch (view.getId()) {
            case R.id.TestHelp:
                mIntent = new Intent(mContext, ClickTestActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.IdAddActionAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdAddActionAnZhu", "编辑-添加步骤");
                // Adding a step leaves debugging mode, which also clears the ticked steps.
                openCloseDebuggingPlug(false);
                DataUtil.mInsertNum = -1;
                addAction();
                break;
            case R.id.IdActionFloatOpenAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdActionFloatOpenAnZhu", "编辑-调起悬浮");
                transferCompileShowHide(1);
                break;
            case R.id.IdActionFloatCloseAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdActionFloatCloseAnZhu", "编辑-关闭悬浮");
               transferCompileShowHide(2);
                break;
            case R.id.IdDebuggingPlug:
                PingBackUtil.getInstance().writePingBack(mContext, "IdDebuggingPlug", "编辑-调试插件");
                openCloseDebuggingPlug(true);
                break;
            case R.id.isDebuggingPlugOkAll:
                // The all-selected button was pressed: every tick is cleared and the button flips
                // back to the not-all state.
                isDebuggingPlugOkAll.setVisibility(View.GONE);
                isDebuggingPlugNotOkAll.setVisibility(View.VISIBLE);
                isDebuggingPlugOkAllStatus = false;
                itemChooseLayerOkList = new ArrayList<>();
                mActionAdapter.notifyDataSetChanged();
                break;
            case R.id.isDebuggingPlugNotOkAll:
                // Select-all only sets the flag. bingView adds each row's ID as it binds, so IDs
                // go into itemChooseLayerOkList as rows are drawn.
                isDebuggingPlugOkAll.setVisibility(View.VISIBLE);
                isDebuggingPlugNotOkAll.setVisibility(View.GONE);
                isDebuggingPlugOkAllStatus = true;
                mActionAdapter.notifyDataSetChanged();
                break;
            case R.id.IdExecuteTypeAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdExecuteTypeAnZhu", "编辑-添加启动方式");
                setExecuteType();
                break;
            case R.id.IdShow01AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdShow01AnZhu", "编辑-下拉描述");
                mIdShow01Layout.setVisibility(View.VISIBLE);
                mShow02.setVisibility(View.VISIBLE);
                updateShow2H(0);
                idTipLayout.setVisibility(View.GONE);
                break;
            case R.id.IdShow02AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdShow02AnZhu", "编辑-上拉描述");
                mIdShow01Layout.setVisibility(View.GONE);
                mShow02.setVisibility(View.GONE);
                idTipLayout.setVisibility(View.VISIBLE);
                getTabText();
                break;
            case R.id.IdNameHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.name);
                break;
            case R.id.IdRemarkHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.remark);
                break;
            case R.id.IdRepeatHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.repeat);
                break;
            case R.id.IdExecuteHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.execute);
                break;
            case R.id.IdTypeHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.type);
                break;
            case R.id.IdActionHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.action);
                break;
            case R.id.IdMinDurationAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.min_duration);
                break;
            case R.id.IdTabButton4AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdTabButton4AnZhu", "编辑-保存");
                saveData(true);
                break;
            // This view is bound as mTranscribeButton. It leaves debugging mode and starts
            // recording of type "local", which hands the current steps to TranscribeUtil.
            case R.id.VaribleManageHelp:
                PingBackUtil.getInstance().writePingBack(mContext, "IdTabButton1AnZhu", "编辑-顶部录制");
                openCloseDebuggingPlug(false);
                startTranscribe("local");
                break;
            case R.id.VariableManage:
                PingBackUtil.getInstance().writePingBack(mContext, "VariableManage", "编辑-变量管理");
                // A normal save without finishing runs first, so the variable screen and the later
                // reload in onResumeFromVariableManage see the current steps. The flag is restored
                // after the screen is started.
                save_is_finish=false;
                saveData(true);
                mIntent = new Intent(mContext, VariableManageActivity.class);
                mIntent.putExtra("setCurrentItem", 0);
                mIntent.putExtra("autoId", mAutoID);
                mContext.startActivity(mIntent);
                save_is_finish=true;
                break;
            case R.id.IdAddImgAnZhu:
                setAutoImg();
                break;
        }
    }

    /**
     * Debugging turns on only when it is off and turnOn is true. Any other call, including true
     * while already on, turns it off. Either way, select-all status and the chosen-step list are
     * reset.
     */
    public void openCloseDebuggingPlug(boolean turnOn) {
        // The debug icon turns red and the not-all button shows, so rows show tick boxes on the
        // next refresh.
        if (!isDebuggingPlug && turnOn) {
            mIdDebuggingPlug.setColorFilter(getResources().getColor(R.color.red));
            isDebuggingPlugNotOkAll.setVisibility(View.VISIBLE);
            isDebuggingPlugOkAll.setVisibility(View.GONE);
            isDebuggingPlug = true;
            ToastUtil.success("勾选调试的步骤后，点击悬浮框执行");
        } else {
            mIdDebuggingPlug.setColorFilter(getResources().getColor(R.color.white));
            isDebuggingPlugNotOkAll.setVisibility(View.GONE);
            isDebuggingPlugOkAll.setVisibility(View.GONE);
            isDebuggingPlug = false;
        }

        isDebuggingPlugOkAllStatus = false;
        itemChooseLayerOkList = new ArrayList<>();
        mActionAdapter.notifyDataSetChanged();
    }

    /**
     * 开始录制
     */
    public void startTranscribe(String startType) {
        // 开始录制的时候 -- 权限检测
        if (!PermissionCheckUtil.getInstance().
                checkNeedPermission(mContext, true,
                        new PermissionBean(true,
                                true, true,
                                false, false))) {
            return;
        }

        // The callbacks are installed before the already-recording check, so a repeated call still
        // replaces them with ones bound to this startType.
        TranscribeUtil.setTranscribeListen(new TranscribeUtil.Callback() {
            @Override
            public void stopTranscribe() {

                // The state is also saved under "is_transcribe" in SPUtils, and the record icon
                // turns white again.
                is_transcribe = false;//更新录制状态
                SPUtils.saveBoolean(mContext, "is_transcribe", is_transcribe);
                mTranscribeButton.setColorFilter(getResources().getColor(R.color.white));
                if (Objects.equals(startType, "compile")) {
                    transferCompile();
                }
            }

            @Override
            public void addStep(String auto_id, ActionBean actionBean, int swipeDelayTime) {
                // The recorder may report a different plug-in ID, and that ID becomes the one
                // saved.
                mAutoID = auto_id;
                // 先把滑动时间更新到上一个步骤
                if (mActionBeanList.size() - 1 >= 0) {
                    ActionBean lastStep = mActionBeanList.get(mActionBeanList.size() - 1);
                    // Example: a swipe delay of 800 sets the previous step's minimum and maximum
                    // to 800, with msUnit false, before the new step is appended.
                    lastStep.setDelayMinTime(swipeDelayTime);
                    lastStep.setDelayMaxTime(swipeDelayTime);
                    lastStep.setMsUnit(false);
                    // actionBean的其他属性都没变，可以不set
                    mActionBeanList.set(mActionBeanList.size() - 1, lastStep);
                }

                mActionBeanList.add(actionBean);
                showListView();
            }

            @Override
            public void delStep() {
                LogUtil.d("撤销步骤回调", "撤销步骤回调撤销步骤回调撤销步骤回调");
                // Undo from the recorder drops the last visible row and redraws the list.
                mActionBeanList.remove(mActionBeanList.size() - 1);
                showListView();
            }

        });
        if (is_transcribe) {
            ToastUtil.warning("您已在录制过程中，不可重复编辑");
            return;
        }

        // Recording begins only if the recording windows could be shown. The name passed is the
        // typed name, or the hint when the field is empty.
        if (TranscribeUtil.showAllFloat(mIdEditName.getText().toString().equals("") ? mIdEditName.getHint().toString() : mIdEditName.getText().toString(), mAutoID)) {
            // 悬浮框展示成功再录制
            for (InitFloatBean.FloatType floatType : InitFloatBean.FloatType.values()) {
                if (floatType == InitFloatBean.FloatType.transcribeControl ||
                        floatType == InitFloatBean.FloatType.transcribeUserDraw ||
                        floatType == InitFloatBean.FloatType.transcribeMachineDraw
                ) {
                    continue;
                }
                FloatManager.hide(floatType);
            }

            // 录制需要处理好变量管理
            if (Objects.equals(startType, "local") || Objects.equals(startType, "compile")) {
                TranscribeUtil.mAutoID = mAutoID;
                TranscribeUtil.mIdEditName = !mIdEditName.getText().toString().equals("") ? mIdEditName.getText().toString() : mIdEditName.getHint().toString();
                LogUtil.d("mActionBeanList", mActionBeanList.size() + "");
                TranscribeUtil.mActionBeanList.addAll(mActionBeanList);
            }

            mTranscribeButton.setColorFilter(getResources().getColor(R.color.red));
            is_transcribe = true;
            SPUtils.saveBoolean(mContext, "is_transcribe", is_transcribe);

            // The compile window is hidden for the recording, and its mode becomes 2.
            transferCompileShowHide(2);
        }
    }


    /**
     * Places one step. It goes at DataUtil.mInsertNum when that is not -1, just before its END IF
     * when it is an ELSE, and at the end otherwise. A new IF or WHILE then gets its END marker
     * inserted right after it. is_show_list 1 redraws the list; other values leave the redraw to
     * the caller.
     */
    public void choseActionResult(ActionBean actionBean, int is_show_list) {
        // 获取到actionBean结果
        if (actionBean != null) {
            // Every step placed here gets a delay time of 1.
            actionBean.setDelayTime(1);
            // A type or name in the detail JSON overrides the step's own. The detail's type is
            // then blanked before the JSON is stored back, so the override happens once.
            if (!"".equals(actionBean.getJsonDetail())) {

                DetailBean jsonDetail = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
                if (!TextUtils.isEmpty(jsonDetail.getActionType())) {
                    actionBean.setActionType(jsonDetail.getActionType());
                }
                if (!TextUtils.isEmpty(jsonDetail.getActionName())) {
                    actionBean.setActionName(jsonDetail.getActionName());
                }

                jsonDetail.setActionType("");
                actionBean.setJsonDetail(new Gson().toJson(jsonDetail));
            }


            // 顺序处理
            if (DataUtil.mInsertNum != -1){
                // An ELSE ignores the requested slot and goes in at its END IF's index (0 if none
                // is found). This pushes the END IF down one row.
                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())){
                    int result = getMyEndIfPosition(actionBean);
                    LogUtil.d(TAG, "result: " + result);
                    DataUtil.mInsertNum = result;
                }
                // 说明是在中间插入
                for (ActionBean actionBean1 : mActionBeanList) {
                    if (actionBean1.getSortNum() >= DataUtil.mInsertNum){
                        actionBean1.setSortNum(actionBean1.getSortNum());
                    }
                }

                // mInsertNum is used as both the sort number and the list index, so it must lie
                // between 0 and the list size. It is then reset to -1 so the next pick appends.
                actionBean.setSortNum( DataUtil.mInsertNum);
                mActionBeanList.add( DataUtil.mInsertNum, actionBean);
                DataUtil.mInsertNum = -1;
            }else if(ActionDataUtil.ActionEnum.logicElse.name().equals(actionBean.getActionType()) ){
                // 找到对应的判断的结束位置
                 int position = 1;
                for (ActionBean actionBean1 : mActionBeanList) {
                    if ( actionBean.getRelatedActionID().equals(actionBean1.getRelatedActionID()) &&
                            actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                    ){
                        position = mActionBeanList.indexOf(actionBean1);
                    }
                }
                mActionBeanList.add( position, actionBean);
            }
            else {
                // 说明是在末尾添加的
                actionBean.setSortNum(mActionBeanList.size());
                mActionBeanList.add(actionBean);
            }

            LogUtil.d(TAG, "result123: " + actionBean.getActionType());

            // 顺便处理一下判断 ------------------------------------------------------------
            if (ActionDataUtil.ActionEnum.logicForIf.name().equals(actionBean.getActionType()) ) {
                // Example: an IF with ID X at index 4 gets an END IF at index 5, with remark "结束判断
                // X", sort number 5 and X passed last so it points back at the IF. The timing and
                // flag values are copied from the IF.
                ActionBean endIfBean = new ActionBean(TimeUtils.createActionID(),
                        ActionDataUtil.ActionEnum.logicEndIf.name(),
                        ActionDataUtil.ActionEnum.logicEndIf.getActionName(),
                        "结束判断 " + actionBean.getActionID(),
                        actionBean.getAutoID(),
                        actionBean.getDelayTime(),
                        actionBean.isMsUnit(),
                        actionBean.getSortNum() + 1,
                        actionBean.getCreateTime(),
                        actionBean.isEnable(),
                        actionBean.isAs(), null,
                        actionBean.getActionID()
                );
                mActionBeanList.add(Math.max(mActionBeanList.indexOf(actionBean), 0)+ 1, endIfBean);
            }

            // while的标记也处理一下
            if (ActionDataUtil.ActionEnum.logicForWhile.name().equals(actionBean.getActionType())) {
                // Same as the END IF case, with the remark "循环下标记 X". The END WHILE goes right
                // below the WHILE, so the new block starts empty.
                ActionBean endWhileBean = new ActionBean(TimeUtils.createActionID(),
                        ActionDataUtil.ActionEnum.logicEndWhile.name(),
                        ActionDataUtil.ActionEnum.logicEndWhile.getActionName(),
                        "循环下标记 " + actionBean.getActionID(),
                        actionBean.getAutoID(),
                        actionBean.getDelayTime(),
                        actionBean.isMsUnit(),
                        actionBean.getSortNum() + 1,
                        actionBean.getCreateTime(),
                        actionBean.isEnable(),
                        actionBean.isAs(), null,
                        actionBean.getActionID()
                );
                mActionBeanList.add(Math.max(mActionBeanList.indexOf(actionBean), 0)+ 1, endWhileBean);
            }
            //顺便把列表往下拖拉 ------------------------------------------------------------
            scrollToNextShotDate(actionBean.getSortNum());
        }
        LogUtil.d(TAG, "choseActionResult: " + is_show_list);
        if (is_show_list == 1) {
            // 刷新数据重新下拉
            showListView();
        }

    }

    /**
     * 编辑步骤时在当前步骤后面加入的步骤：the step goes in at its own index (ActionBean.getIndex(),
     * set by the caller to follow the step being edited), clamped to the list, and is then handled
     * like a chosen step (END IF / END WHILE pairing included).
     */
    public void editActionResult(ActionBean actionBean, int is_show_list) {
        if (actionBean == null) {
            return;
        }
        // Steps built by ActionUtils carry the picker's own new auto ID; they take the ID of the
        // plug-in being edited instead.
        if (mJobManageNewAutoID && !TextUtils.isEmpty(DataUtil.currentAutoID)) {
            actionBean.setAutoID(DataUtil.currentAutoID);
        }
        // The index is clamped to the list. Example: index 7 on a five-row list becomes 5, an
        // append, and -2 becomes 0.
        DataUtil.mInsertNum = Math.min(Math.max(actionBean.getIndex(), 0), mActionBeanList.size());
        choseActionResult(actionBean, is_show_list);
    }

    /**
     * 添加步骤
     */
    private void addAction() {
        // Steps cannot be picked while a recording is running.
        if (is_transcribe) {
            ToastUtil.warning("请先关闭录制再进行操作");
            return;
        }
        StartAutoUtil.getInstance().exitAuto();
        LogUtil.d("addAction", "执行此方法了");
        // 收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mIdEditName.getWindowToken(), 0);

        // choseAction(1, …) opens the step picker. A picked step goes to choseActionResult, which
        // reads the DataUtil.mInsertNum the caller set beforehand. The picker's record entry
        // starts local recording.
        ActionUtils.getInstance().choseAction(1, new ActionUtils.OnActionResultListener() {

            @Override
            public void transcribeMenu() {

                startTranscribe("local");
            }

            @Override
            public void tipMenu() {

            }

            @Override
            public void result(ActionBean actionBean) {

                choseActionResult(actionBean, 1);
            }
        });
    }

    /**
     * Adds a launch method unless indexOf already finds an equal entry, using ExecuteBean's own
     * equality. Returns false for a duplicate so the caller can warn, and otherwise redraws the
     * list.
     */
    public boolean typeAdapterRepetitionSave(ExecuteBean executeBean) {

        // 先判断里面出现没出现过
        if (mExecuteBeanList.size() != 0 && mExecuteBeanList.indexOf(executeBean) != -1) {
            return false;
        }

        mExecuteBeanList.add(executeBean);
        typeAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Offers the launch methods. Positions 0 to 5 map to launch IDs "1", "2", "3", "4", "6" and
     * "7". Position 6, the cloud entry shown only when Constants.id_show_adClose is false, and any
     * other position fall to the default warning.
     */
    private void setExecuteType() {
        ArrayList<EditPopUpUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditPopUpUtil.MenuBean(R.drawable.execute_time, "定时启动", ""));            // 0
        list.add(new EditPopUpUtil.MenuBean(R.drawable.execute_notic, "通知文字启动", ""));           // 1
        list.add(new EditPopUpUtil.MenuBean(R.drawable.volume_up_key, "音量上键启动", ""));        // 2
        list.add(new EditPopUpUtil.MenuBean(R.drawable.volume_down_key, "音量下键启动", ""));      // 3
        list.add(new EditPopUpUtil.MenuBean(R.drawable.reset, "Home键启动", ""));           // 4
        list.add(new EditPopUpUtil.MenuBean(R.drawable.v_id, "任务键启动", ""));                 // 5
        if (!Constants.id_show_adClose) {

            list.add(new EditPopUpUtil.MenuBean(R.drawable.ss_down, "云控启动", ""));                 // 6
        }

        EditPopUpUtil.getInstance().buttomMenuDialog(this, 6, list, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:  // 定时启动
                        EditPopUpUtil.getInstance().buttomTime(AddPlugInActivity.this, "", "", new EditPopUpUtil.OnTimerBeanListener() {
                            @Override
                            public void result(boolean isOk, String start, String end) {
                                LogUtil.d("setExecuteType_1", "z:" + isOk);
                                if (isOk) {
                                    // The timer's start and end strings are stored as the two text
                                    // fields, with the flag value 1.
                                    if (!typeAdapterRepetitionSave(new ExecuteBean("1", "定时启动", start, end, 1, 0))) {
                                        ToastUtil.warning("您已添加此方式，请勿重复添加");
                                    }
                                }
                            }
                        });
                        break;
                    case 1:  // 通知文字启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, true))) {

                            return;
                        }

                        EditPopUpUtil.getInstance().buttomStart(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {  // 该方法的DetailBean为通知参数

                                // The notification text is stored, and isCover becomes 1 or 0 from
                                // the detail's textCover flag.
                                int isCover = detail.isTextCover() ? 1 : 0;  // 1代表是0代表否

                                if (!typeAdapterRepetitionSave(new ExecuteBean("2", "通知文字启动", detail.getText(), "", isCover, 0))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 2:  // 音量上键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                // The press count must be at least 2. The helper is given 0 as its
                                // fallback. Example: "3" stores text "3" and count 3, while "1" is
                                // refused.
                                Integer clickNum = MathUtils.getInt(text, 0);
                                if (clickNum < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("3", "音量上键启动", text, "", 0, clickNum))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 3:  // 音量下键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                Integer clickNum = MathUtils.getInt(text, 0);
                                if (clickNum < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("4", "音量下键启动", text, "", 0, clickNum))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 4:  // Home键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                Integer clickNum = MathUtils.getInt(text, 0);
                                if (clickNum < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("6", "Home键启动", text, "", 0, clickNum))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 5:  // 任务键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                Integer clickNum = MathUtils.getInt(text, 0);
                                if (clickNum < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("7", "任务键启动", text, "", 0, clickNum))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    default:
                        ToastUtil.warning("此功能正在开发中");
                        break;
                }

            }
        }, false, false);
    }

    /**
     * All-selected is judged by size alone. When the number of ticked IDs equals the number of
     * visible rows, the select-all button shows and the flag is set, and otherwise the not-all
     * button shows.
     */
    public void upIsDebuggingPlugOkAllStatus() {
        if (mActionBeanList.size() == itemChooseLayerOkList.size()){
           isDebuggingPlugNotOkAll.setVisibility(View.GONE);
            isDebuggingPlugOkAll.setVisibility(View.VISIBLE);
            isDebuggingPlugOkAllStatus = true;

        }else{
            isDebuggingPlugNotOkAll.setVisibility(View.VISIBLE);
            isDebuggingPlugOkAll.setVisibility(View.GONE);
            isDebuggingPlugOkAllStatus = false;
        }
    }


    /**
     * 复选框勾选方法，将选择或循环语句对应的ID加入或移出已选列表
     */
    public boolean addOrRemoveIfWhile(ActionBean actionBean, boolean updateOk) {
        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
            // ELSE, END IF and END WHILE rows carry a relatedActionID, and their opening step's ID
            // is added or removed with them.
            if (actionBean.getRelatedActionID() != null) {  // 如果这个条件为true则是结束句
                if (updateOk) {
                    if (!itemChooseLayerOkList.contains(actionBean.getRelatedActionID()))
                        itemChooseLayerOkList.add(actionBean.getRelatedActionID());
                } else {
                    if (itemChooseLayerOkList.contains(actionBean.getRelatedActionID()))
                        itemChooseLayerOkList.remove(actionBean.getRelatedActionID());
                }

                return true;
            } else {
                // An opening IF or WHILE changes only the first row found pointing at it. For an
                // IF that has an ELSE above its END IF, that row is the ELSE. Returning true tells
                // the caller to redraw all rows so the partner's tick shows.
                for (ActionBean actionBean1 : mActionBeanList) {
                    if (actionBean1.getRelatedActionID() != null && actionBean1.getRelatedActionID().equals(actionBean.getActionID())) {
                        LogUtil.d(TAG, "是他的结束句："+"updateOk:"+updateOk+" actionBean.getActionID(): "+actionBean1.getActionID()+
                        " itemChooseLayerOkList:"+itemChooseLayerOkList.toString());
                        if (updateOk) {
                            if (!itemChooseLayerOkList.contains(actionBean1.getActionID()))
                                itemChooseLayerOkList.add(actionBean1.getActionID());
                        } else {
                            if (itemChooseLayerOkList.contains(actionBean1.getActionID()))
                                itemChooseLayerOkList.remove(actionBean1.getActionID());
                        }
                        return true;
                    }
                }

            }

        }

        return false;
    }

    /**
     * 检查自己之前是否存在其他未收起的选择或循环语句
     *
     * @param ifwhileActionBean 当前控制语句
     * @param resetActionBean   允许出现的控制语句
     */
    private boolean getMyEndIsOne(ActionBean ifwhileActionBean, ActionBean resetActionBean) {


        boolean noOtherOpenBlock = true;   // 如果发现其他循环或选择，则为false


        int indexIfMy = mActionBeanList.indexOf(ifwhileActionBean); // 这是我自己的位置


        // Scans upward from the row above ifwhileActionBean, stopping before index 0. Any open IF
        // or WHILE other than resetActionBean makes the result false.
        for (int i = indexIfMy - 1; i > 0; i--) {
            ActionBean actionBean1 = mActionBeanList.get(i);
            if (actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                    && !actionBean1.isCollect()
                    || actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())
                    && !actionBean1.isCollect()) {   // 如果是未收起的选择或循环语句

                if (actionBean1.getActionID() != resetActionBean.getActionID()) {
                    LogUtil.d(TAG, "getMyPrevLogicStep: " + i);
                    noOtherOpenBlock = false;
                }

            }
        }
        return noOtherOpenBlock;
    }


    /**
     * 检查这条语句是否被GOTO，返回跳转语句的位置，未被引用时返回-1
     */
    public int checkIsGoto(ActionBean actionBean) {
        int isGotoIndex = -1;
        for (ActionBean actionBean1 : mActionBeanList) {
            if (actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForGoLabel.name())) {
                DetailBean detailBean = new Gson().fromJson(actionBean1.getJsonDetail(), DetailBean.class);
                if (detailBean.getGotoStackLab().equals(actionBean.getActionID())) {
                    isGotoIndex = mActionBeanList.indexOf(actionBean1);
                }
            }
        }
        return isGotoIndex;
    }

    /**
     * 显示更多
     */

    private void showMoreDialog(final ActionBean actionBean) {
        ArrayList<EditPopUpUtil.MenuBean> list = new ArrayList<>();


        list.add(new EditPopUpUtil.MenuBean(R.drawable.insert, "插入步骤", null));

        if (!actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name()))
            list.add(new EditPopUpUtil.MenuBean(R.drawable.copy, "复制步骤", null));

        list.add(new EditPopUpUtil.MenuBean(R.drawable.past, "粘贴步骤", null));
        list.add(new EditPopUpUtil.MenuBean(R.drawable.no_use, (actionBean.isEnable() ? "屏蔽步骤" : "取消屏蔽"), null));
        EditPopUpUtil.getInstance().buttomMenuDialog(
                this, 4, list, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // An else row's menu has no copy entry, so its later entries sit one place up.
                if (position > 0 && actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) position++;
                switch (position) {
                    case 0: // 插入步骤
                        // The next picked step goes right below this row, since sort numbers equal
                        // list indices after formatting.
                        DataUtil.mInsertNum = (actionBean.getSortNum() + 1);
                        addAction();
                        break;
                    case 1: // 复制步骤

                        // An IF or WHILE copies its whole expanded block into DataUtil.mCopyList.
                        // Any other step is cloned into DataUtil.mCopyAction with a new ID.
                        // mLastCopyType tells paste which one to use.
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name()) || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {

                            copyListStep(actionBean, mActionBeanList);
                            DataUtil.mLastCopyType = DataUtil.CopyType.COPY_TYPE_LOGIC;

                        } else {

                            DataUtil.mCopyAction = new ActionBean(
                                    TimeUtils.createID(),
                                    actionBean.getActionType(),
                                    actionBean.getActionName(),
                                    actionBean.getActionRemark(),
                                    actionBean.getAutoID(),
                                    actionBean.getDelayTime(),
                                    actionBean.isMsUnit(),
                                    actionBean.getSortNum(),
                                    actionBean.getCreateTime(),
                                    actionBean.isEnable(),
                                    actionBean.isAs(),
                                    actionBean.getJsonDetail(), actionBean.getDelayMinTime(), actionBean.getDelayMaxTime());
                            DataUtil.mLastCopyType = DataUtil.CopyType.COPY_TYPE_STEP;
                        }


                        ToastUtil.success("步骤复制成功");
                        break;
                    case 2: // 粘贴步骤

                        try {
                            if (DataUtil.mLastCopyType == DataUtil.CopyType.COPY_TYPE_STEP) {

                                if (DataUtil.mCopyAction != null) {

                                    // These numbers are reassigned by formatActionBeanList after
                                    // the insert below.
                                    for (ActionBean afterActionBean : mActionBeanList) { // 把当前语句之前的句序号+1

                                        if (actionBean.getSortNum() > afterActionBean.getSortNum()) {
                                            afterActionBean.setSortNum(afterActionBean.getSortNum() + 1);
                                        }
                                    }
                                    // Each paste clones the stored step again with a fresh ID, so
                                    // one copied step can be pasted many times.
                                    ActionBean actionBeanNew = new ActionBean(
                                            TimeUtils.createID(),
                                            DataUtil.mCopyAction.getActionType(),
                                            DataUtil.mCopyAction.getActionName(),
                                            DataUtil.mCopyAction.getActionRemark(),
                                            DataUtil.mCopyAction.getAutoID(),
                                            DataUtil.mCopyAction.getDelayTime(),
                                            DataUtil.mCopyAction.isMsUnit(),
                                            DataUtil.mCopyAction.getSortNum(),
                                            DataUtil.mCopyAction.getCreateTime(),
                                            DataUtil.mCopyAction.isEnable(),
                                            DataUtil.mCopyAction.isAs(),
                                            DataUtil.mCopyAction.getJsonDetail(),
                                            DataUtil.mCopyAction.getDelayMinTime(),
                                            DataUtil.mCopyAction.getDelayMaxTime());
                                    int sortNum = actionBean.getSortNum() + 1;

                                    actionBeanNew.setSortNum(sortNum);

                                    // Goes in at this row's sort number + 1, which is right below
                                    // it while sort numbers match indices.
                                    mActionBeanList.add(sortNum, actionBeanNew); // 加入集合
                                    formatActionBeanList();
                                    mActionAdapter.notifyDataSetChanged();   // 刷新列表
                                    ToastUtil.success("步骤粘贴成功！");
                                } else {
                                    ToastUtil.warning("请先复制一个步骤到剪切板");
                                }
                            } else if (DataUtil.mLastCopyType == DataUtil.CopyType.COPY_TYPE_LOGIC) {

                                // pasteListStep clears DataUtil.mCopyList afterwards, so a copied
                                // block is used by one paste.
                                pasteListStep(actionBean);

                                formatActionBeanList();
                                mActionAdapter.notifyDataSetChanged();   // 刷新列表
                            }
                        } catch (Exception e) {
                            ToastUtil.err("步骤粘贴失败！");
                            e.printStackTrace();
                        }


                        break;
                    case 3: // 启用禁用方法
                        // Toggling is refused while any goto targets this row. The message names
                        // that goto 1-based.
                        int isGotoIndex = checkIsGoto(actionBean);

                        if (isGotoIndex != -1) {
                            ToastUtil.err("当前步骤已被步骤" + (isGotoIndex + 1) + "跳转节点绑定，无法屏蔽或删除");
                            break;
                        }

                        // 跳转集合主体内部没有引用
                        actionBean.setEnable(!actionBean.isEnable());

                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name()) ||
                                actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())  // 如果是选择、循环语句
                                ) {

                            boolean enable = actionBean.isEnable();

                            int myEndWhilePosition = -1;
                            int myEndIfPosition = -1;
                            int myPosition = mActionBeanList.indexOf(actionBean);

                            // Enabling an IF or WHILE enables every visible row from it through
                            // its END marker.
                            if (enable) {  // 用户准备启用
                                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                                    myEndIfPosition = getMyEndIfPosition(actionBean);  // 获取自己结尾句的位置
                                }

                                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                                    myEndWhilePosition = getMyEndWhilePosition(actionBean);  // 获取自己结尾句的位置
                                }

                                int myEndPosition = myEndIfPosition != -1 ? myEndIfPosition : myEndWhilePosition; // 选择自己真实的结束句位置

                                for (int i = myPosition; i <= myEndPosition; i++) {
                                    mActionBeanList.get(i).setEnable(enable);   // 设置这个区间内的语句为启用
                                }
                            } else {  // 用户准备禁用

                                // A collapsed block checks only its hidden steps for goto targets,
                                // and if none are targeted only the header's flag changes.
                                // Expanding later gives hidden steps the header's enabled state
                                // (see the add and expand handlers).
                                if (actionBean.isCollect()) {

                                    List<ActionBean> list = new Gson().fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                    }.getType());  // 获取决策语句集合中的全部步骤

                                    for (ActionBean listHidActionBean : list) {

                                        int isGotoIndex1 = checkIsGoto(listHidActionBean);

                                        if (isGotoIndex1 != -1) {
                                            // 集合中的语句被跳转语句引用，恢复状态并退出
                                            actionBean.setEnable(!actionBean.isEnable());
                                            ToastUtil.err("循环中包含已被步骤" + (isGotoIndex1 + 1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                            return;
                                        }
                                    }

                                } else {
                                    // 准备单独禁用if或者while
                                    if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                                        myEndIfPosition = getMyEndIfPosition(actionBean);  // 获取自己结尾句的位置
                                    }

                                    if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                                        myEndWhilePosition = getMyEndWhilePosition(actionBean);  // 获取自己结尾句的位置
                                    }

                                    int myEndPosition = myEndIfPosition != -1 ? myEndIfPosition : myEndWhilePosition; // 选择自己真实的结束句位置

                                    // Every step in the range is checked for a goto reference
                                    // before any is disabled. Indices are shown to the user
                                    // 1-based.
                                    for (int i = myPosition; i <= myEndPosition; i++) {

                                        int isGotoIndex1 = checkIsGoto(mActionBeanList.get(i));

                                        if (isGotoIndex1 != -1) {
                                            // 区间内的语句被跳转语句引用，恢复状态并退出
                                            actionBean.setEnable(!actionBean.isEnable());
                                            ToastUtil.err("步骤" + (i + 1) + "已被步骤" + (isGotoIndex1 + 1) + "跳转节点绑定，无法屏蔽或删除");
                                            return;
                                        }
                                    }
                                    for (int i = myPosition; i <= myEndPosition; i++) {
                                        mActionBeanList.get(i).setEnable(enable);   // 设置这个区间内的语句为禁用
                                    }
                                }

                            }
                        }

                        mActionAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, false, false);
    }

    /**
     * @param actionType 通过字符串拿到对应的图片
     * @return 对应的图标
     */
    private int getIconByActionType(String actionType) {
        // Enum.valueOf throws IllegalArgumentException for a type name that ActionEnum does not
        // define.
        ActionDataUtil.ActionEnum actionEnum = Enum.valueOf(ActionDataUtil.ActionEnum.class, actionType);
        return actionEnum.getActionImg();
    }

    /**
     * With isExitWithNormalSave false it writes a draft row under mAutoID + "_TEMP", only when
     * there are steps, and returns. With true it validates the form, writes the real row, puts the
     * temp icon in place, deletes the draft and the temp icon, and finishes when save_is_finish is
     * set.
     */
    private void saveData(boolean isExitWithNormalSave) {
        // Recorded first, so even a save refused by the checks below leaves the flag as passed.
        exitWithNormalSave = isExitWithNormalSave;
        LogUtil.d(TAG, "saveData: 是否正常保存数据：" + isExitWithNormalSave);
        LogUtil.d(TAG, "saveData: ：" + mIdEditName.getText());
        String autoName = mIdEditName.getText().toString();
        String autoRepeat = mIdEditRepeat.getText().toString();
        String interMin = mIdInterMin.getText().toString();
        String interMax = mIdInterMax.getText().toString();

        //处理自动名称，如果用户未设置名称则使用hint
        if (TextUtils.isEmpty(autoName)) {
            autoName = mIdEditName.getHint().toString();
        }

        //空余检测
        if (TextUtils.isEmpty(autoRepeat) && isExitWithNormalSave) {
            ToastUtil.warning("执行次数不能为空！");
            mShow01.performClick();
            return;
        }

        if (mActionBeanList.size() == 0 && isExitWithNormalSave) {
            ToastUtil.warning("请至少添加一个步骤！");
            mShow02.performClick();
            return;
        }

        int auto_repeat = MathUtils.getInt(autoRepeat);
        int inter_min = MathUtils.getInt(interMin);
        int inter_max = MathUtils.getInt(interMax);
        // "2" is the fallback, and the last checked category wins.
        String auto_type = "2";

        for (int i = 0; i < autoTypeArray.size(); i++) {
            AutoTypeBean autoTypeBean = autoTypeArray.get(i);
            if (autoTypeBean.gettitleCheck()) {
                auto_type = autoTypeArray.get(i).gettitleID();
            }
        }

        //类型判定
        if (Objects.equals(auto_type, "8") && detectionVoiceAction()) {
            ToastUtil.warning("插件类型为语音助手时必须包含语音指令步骤才可保存");
            return;
        }


        String remark = "" + mIdEditRemark.getText().toString().trim();

        LogUtil.d(TAG, "是否是正常保存 exitWithNormalSave:" + exitWithNormalSave + " mExecuteBean:" + mExecuteBeanList);

        //正常保存时处理执行方式列表
        if (exitWithNormalSave) {
            //列表为空时添加默认的悬浮启动
            if (mExecuteBeanList.size() == 0) {
                mExecuteBeanList.add(defaultExecuteBean);
            } else {
                LogUtil.d(TAG, "mExecuteBeanList.contains(defaultExecuteBean):" + mExecuteBeanList.contains(defaultExecuteBean));
                LogUtil.d(TAG, "mExecuteBeanList.indexOf(defaultExecuteBean):" + mExecuteBeanList.indexOf(defaultExecuteBean));
                // A non-empty list gets the default floating launch added unless an equal entry is
                // already present.
                typeAdapterRepetitionSave(defaultExecuteBean);
            }
        }

        //判断是否存在 isAs 标记的步骤
        boolean hasAs = false;
        for (ActionBean actionBean : mActionBeanList) {
            if (actionBean.isAs()) {
                hasAs = true;
            }
        }

        //检测集合行为，如果有集合行为，则进行拆分，然后重新保存。
        for (ActionBean actionBean : mActionBeanList) {
            if (actionBean.isCollect()) {
                Gson gson = new Gson();
                List<ActionBean> hiddenList = gson.fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                }.getType());
                if (hiddenList != null) {
                    int index = mActionBeanList.indexOf(actionBean);
                    mActionBeanList.addAll(index + 1, hiddenList);
                }
                actionBean.setHiddenListString("");
                actionBean.setCollect(false);
                saveData(isExitWithNormalSave);
                return;

            }
        }

        //记录当前编辑的插件ID
        DataUtil.currentAutoID = mAutoID;

        //如果退出时不是处理正常保存数据，则将数据保存到临时数据库
        if (!isExitWithNormalSave) {
            if (mActionBeanList.size() > 0) {
                // The draft carries the same data as the real row below. Only the ID suffix
                // differs, along with the boolean after the step list, which is true here and
                // false for the real row.
                AutoBeanSqlUtil.getInstance().add(
                        new AutoBean(
                                null,
                                mAutoID + "_TEMP",
                                auto_type,
                                autoName,
                                FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID)),
                                remark,
                                "",
                                "",
                                auto_repeat,
                                hasAs,
                                true,
                                false,
                                TimeUtils.getCurrentTime(),
                                PhoneUtil.getIMEI(MyApp.getContext()),
                                "",
                                -1,
                                mExecuteBeanList,
                                null,
                                mActionBeanList,
                                true,
                                inter_min, //间隔时间
                                inter_max, //间隔时间
                                this.fid,
                                AutoBeanSqlUtil.plug_main_type
                        )
                );
            }
            return;
        }

        // The compile window is hidden before the real row is written, and its mode becomes 2.
        transferCompileShowHide(2);

        //生成插件图标所在目录
        File iconFile = new File(MyApp.getContext().getFilesDir(), mAutoID + ".png");
        String parent = iconFile.getParent();
        new File(parent).mkdirs();

        // The temp icon path with "_temp" removed gives the final path. Copying first means the
        // Base64 icon stored below comes from the new picture.
        String filePath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        filePath = filePath.replaceFirst("_temp", "");
        FileUtils.copyFile(FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp"), filePath);

        AutoBeanSqlUtil.getInstance().add(
                new AutoBean(null,
                        mAutoID,
                        auto_type,
                        autoName,
                        FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID)),
                        remark,
                        "",
                        "",
                        auto_repeat,
                        hasAs,
                        true,
                        false,
                        TimeUtils.getCurrentTime(),
                        PhoneUtil.getIMEI(MyApp.getContext()),
                        "",
                        -1,
                        mExecuteBeanList,
                        null,
                        mActionBeanList,
                        false,
                        inter_min,  //间隔时间
                        inter_max,  //间隔时间
                        this.fid,
                        AutoBeanSqlUtil.plug_main_type
                )
        );

        ToastUtil.success("保存成功！");

        // When a loaded plug-in has been renamed, the file stored under its old name is deleted.
        if (!old_file_name.equals("")) {

            if (!old_file_name.equals(autoName)) {

                String name_path = FileUtils.getAutoPath(old_file_name);

                if (!name_path.equals("")) {
                    FileUtils.delete(name_path);
                }

            }
        }

        // The draft row and the temp icon are no longer needed once the real row exists.
        AutoBeanSqlUtil.getInstance().delByID(mAutoID + "_TEMP");
        FileUtils.delete(FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp"));

        // Callers that set save_is_finish to false stay on this screen after saving.
        if (save_is_finish) {
            StartAutoUtil.getInstance().exitAuto();
            finish();
        }

    }

    /**
     * Returns true when no visible row has type "voiceInstruct", meaning the step is still
     * missing. Rows hidden in collapsed blocks are not checked.
     */
    public boolean detectionVoiceAction() {
        //缺省状态下没有录音指令
        boolean detection = true;
        //检测步骤管理，如果缺少录音指令，则没有语音控制
        for (ActionBean bean : mActionBeanList) {
            if (Objects.equals(bean.getActionType(), "voiceInstruct")) {
                detection = false;
            }
        }
        return detection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKeyDown: " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!exit())
                    return false;
                break;
            case KeyEvent.KEYCODE_DEL:
                return false;
            default:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean exit() {
        try {
            // Two presses are needed: a press more than 2000 ms after the last warning only warns
            // again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                LogUtil.d(TAG, "AddAutoActivityexit: " + getString(R.string.c_more));
                ToastUtil.warning("再按一次，退出本次编辑！");
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                //检测未保存行为
                if (mActionBeanList.size() > 0) {
                    LayoutDialogUtil.showSureDialog(this, "温馨提示", "避免有数据未保存情况，请确认保存数据", false, true, "取消", "保存", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSave) {
                            LogUtil.d(TAG, "result: " + isSave);
                            if (isSave) {
                                saveData(true);
                                // A save refused by its checks leaves the editor open, and a later
                                // stop keeps a draft again.
                                if (!isFinishing()) {
                                    exitWithNormalSave = false;
                                    return;
                                }
                            }
                            transferCompileShowHide(2);
                            // The static list is emptied so the next editor starts with no steps.
                            mActionBeanList = new ArrayList<>();
                            LogUtil.d(TAG, "exit: " + MyApp.getInstance().activityList.size());
                            // When this is the app's only open activity, MainActivity is opened
                            // before finishing.
                            if (MyApp.getInstance().activityList.size() == 1) {
                                startActivity(new Intent(AddPlugInActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    }, false);

                    return false;
                } else {
                    transferCompileShowHide(2);
                    mActionBeanList = new ArrayList<>();
                    LogUtil.d(TAG, "exit: " + MyApp.getInstance().activityList.size());
                    if (MyApp.getInstance().activityList.size() == 1) {
                        startActivity(new Intent(AddPlugInActivity.this, MainActivity.class));
                    }
                    finish();
                    return true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            //裁剪完成
            if (requestCode == 1010) {

                // A null decode means the crop left no readable image, and the user is asked to
                // pick another.
                final Bitmap old_bitmap = BitmapFactory.decodeFile(new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png").getPath());

                if (old_bitmap != null) {
                    ImgUtil.saveBitmpToFile(ImgUtil.CompressBitmap(old_bitmap, 1.0f), new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png"));
                } else {
                    ToastUtil.warning("请选择正确的图片");
                }

            }

            //从相册选图后调用裁剪
            if (requestCode == 1001) {
                try {
                    // A missing data Intent or URI is absorbed by the catch below, and no cropping
                    // starts.
                    Uri orig_uri = data.getData();
                    // Only image picks are accepted: a document URI containing "/document/image"
                    // or a media URI containing "/images/". Any other source is rejected before
                    // cropping.
                    if (!orig_uri.toString().contains("/document/image") && !orig_uri.toString().contains("/images/")) {
                        ToastUtil.warning("请选择正确的图片");
                        return;
                    }
                    LogUtil.d(TAG, "onActivityResult: " + orig_uri);
                    // The crop writes into the same temp file the camera uses, created here if
                    // missing.
                    File tempIconFile = new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png");
                    if (!tempIconFile.exists()) {
                        String parent = tempIconFile.getParent();
                        new File(parent).mkdirs();
                        tempIconFile.createNewFile();
                    }
                    // Both URIs point at the same file: one is the crop output and the other is
                    // the one granted to the handling apps.
                    Uri newUri = getUriFromFileProvider(tempIconFile);
                    Uri temp_uri = getUriFromFileProvider(tempIconFile);

                    UCrop uCrop = UCrop.of(orig_uri, temp_uri);
                    uCrop = uCrop.withAspectRatio(1, 1);
                    uCrop = uCrop.withMaxResultSize(500, 500);

                    Intent intent = uCrop.getIntent(this);

                    // Every activity that can handle the crop Intent gets read and write access to
                    // the output URI, because it is a FileProvider content URI.
                    List<ResolveInfo> resInfoList =
                            MyApp.getContext().getPackageManager()
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, newUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, 1010);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception tr) {
                        tr.printStackTrace();
                    }
                }

            }
            //拍照后调用裁剪
            if (requestCode == 1008) {
                Uri origin_uri = null;
                try {
                    // The camera photo at mFilePath is rotated upright and inserted into
                    // MediaStore to get a content URI for UCrop. If that fails, nothing is cropped.
                    origin_uri = Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.warning("照片保存失败");
                    return;
                }

                try {
                    File tempIconFile = new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png");

                    if (!tempIconFile.exists()) {
                        String parent = tempIconFile.getParent();
                        new File(parent).mkdirs();
                        tempIconFile.createNewFile();
                    }
                    Uri newUri = getUriFromFileProvider(tempIconFile);
                    Uri temp_uri = getUriFromFileProvider(tempIconFile);

                    UCrop uCrop = UCrop.of(origin_uri, temp_uri);
                    uCrop = uCrop.withAspectRatio(1, 1);
                    uCrop = uCrop.withMaxResultSize(500, 500);

                    Intent intent = uCrop.getIntent(this);

                    List<ResolveInfo> resInfoList =
                            MyApp.getContext().getPackageManager()
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, newUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, 1010);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Returns the photo at path turned upright by its EXIF orientation. Only 90, 180 and 270
     * degrees are handled. An unreadable EXIF block leaves the bitmap as decoded, and an
     * out-of-memory during rotation returns the unrotated bitmap.
     */
    public static Bitmap getBitmapWithRightRotation(String path) {
        int degrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            //获取图片旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (degrees == 0) {
            return bitmap;
        } else {
            //根据旋转信息旋转图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap matredBitmap = null;
            try {
                matredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError E) {

            }
            if (matredBitmap == null) {
                matredBitmap = bitmap;
            }
            // The source is recycled only when a different bitmap came back, so the returned
            // object is never recycled.
            if (bitmap != matredBitmap) {
                bitmap.recycle();
            }
            return matredBitmap;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop: AddAutoActivity");
        try {
            for (InitFloatBean.FloatType type : InitFloatBean.FloatType.values()) {
                if (type != InitFloatBean.FloatType.pause
                        && type != InitFloatBean.FloatType.compile
                        && type != InitFloatBean.FloatType.menu
                        && type != InitFloatBean.FloatType.transcribeControl
                        && type != InitFloatBean.FloatType.transcribeUserDraw
                        && type != InitFloatBean.FloatType.transcribeMachineDraw
                ) {
                    FloatManager.hide(type);
                }
            }
            if (!exitWithNormalSave) {
                saveData(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GetInfoFloatUtil.clear();
        try {
            CompileFloatUtil.hideCompile();
            TranscribeUtil.hideAllFloat();
            DataUtil.currentAutoID = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //寻找本条目属于哪段ELSE
    public int getMyElsePosition(ActionBean bean) {
        // These four search mActionBeanList, so they see only visible rows. Steps hidden in a
        // collapsed block are not found.
        return getMyElsePosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段WHILE的结束位置
    public int getMyEndWhilePosition(@NonNull ActionBean bean) {
        return getMyEndWhilePosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段WHILE
    public int getMyWhilePosition(@NonNull ActionBean bean) {
        return getMyWhilePosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段IF
    public int getMyIfPosition(@NonNull ActionBean bean) {
        return getMyIfPosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段WHILE的结束位置
    public int getMyEndWhilePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> beanList) {
        for (ActionBean bean1 : beanList) {
            if (bean1.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                if (bean1.getRelatedActionID().equals(bean.getActionID())) {
                    LogUtil.d(TAG, "getMyEndIfPosition: 找到了我的ENDWHILE，它的位置 : " + beanList.indexOf(bean1));
                    return beanList.indexOf(bean1);
                }

            }
        }
        return 0;
    }

    //寻找本条目属于哪段WHILE
    public int getMyWhilePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> beanList) {
        LogUtil.d(TAG, "getMyEndIfPosition:1 : " + bean.getActionID());
        LogUtil.d(TAG, "getMyEndIfPosition:2: " + ActionDataUtil.ActionEnum.logicForWhile.name());
        String actionID = "";
        if (bean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
            actionID = bean.getRelatedActionID();
        }
        int whilePosition = -1;
        for (ActionBean bean1 : beanList) {
            LogUtil.d(TAG, "getMyEndIfPosition:3 : " + bean1.getActionID());
            LogUtil.d(TAG, "getMyEndIfPosition: 4 : " + bean1.getActionType());
            if (bean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                if (bean1.getActionID().equals(actionID)) {
                    LogUtil.d(TAG, "getMyEndIfPosition: 找到了我的WHILE，它的位置 : " + beanList.indexOf(bean1));
                    whilePosition = beanList.indexOf(bean1);

                }
            }
        }
        return whilePosition;
    }

    //寻找本条目属于哪段IF
    public int getMyIfPosition(@NonNull ActionBean bean, @NonNull List<ActionBean> beanList) {
        String actionID = "";
        if (bean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name()) || bean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) {
            actionID = bean.getRelatedActionID();
        }

        int ifPosition = -1;
        for (ActionBean bean1 : beanList) {
            if (bean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                if (bean1.getActionID().equals(actionID)) {
                    ifPosition = beanList.indexOf(bean1);
                }
            }
        }
        return ifPosition;
    }

    /**
     * 找到绑定if的ELSE位置，需要注意，else并不交互id，而是用relativeID绑定
     *
     * @param ifOrEndIf 这个只要是IF或者ENDIF的 就行
     * @return -1 表示没找到
     */
    public int getMyElsePosition(@NonNull ActionBean ifOrEndIf,@NonNull List<ActionBean> src) {
        // The key is the IF's own ID, or the END IF's relatedActionID, and the last matching ELSE
        // wins.
        String findElseRelativeID = "";
        if (ifOrEndIf.getActionType().equals(ActionEnum.logicForIf.name())) {
            findElseRelativeID = ifOrEndIf.getActionID();
        } else if (ifOrEndIf.getActionType().equals(ActionEnum.logicEndIf.name())) {
            findElseRelativeID = ifOrEndIf.getRelatedActionID();
        }

        //寻找到目标的id
        int findPosition=-1;
        for (ActionBean tmp : src) {
            if (tmp.getActionType().equals(ActionEnum.logicElse.name()) &&
                    findElseRelativeID.equals(tmp.getRelatedActionID())) {
                findPosition=src.indexOf(tmp);
            }
        }


        LogUtil.d(TAG, "getMyElsePosition: 找到的ELSE位置 " + findPosition);

        return findPosition;
    }


    /**
     * 获取与 IF 或 ELSE 配对的 ENDIF 位置
     *
     * @return 没找到返回0
     */
    public int getMyEndIfPosition(@NonNull ActionBean ifOrElse) {
        return getMyEndIfPosition(ifOrElse,mActionBeanList);
    }
    /**
     * Returns the first END IF whose relatedActionID equals the IF's ID, or the ELSE's
     * relatedActionID. Every END IF in src needs a non-null relatedActionID for this comparison.
     */
    public int getMyEndIfPosition(@NonNull ActionBean ifOrElse,@NonNull List<ActionBean> src) {
        String ifActionID = "";
        if (ifOrElse.getActionType().equals(ActionEnum.logicForIf.name())) {
            ifActionID = ifOrElse.getActionID();
        } else if (ifOrElse.getActionType().equals(ActionEnum.logicElse.name())) {
            ifActionID = ifOrElse.getRelatedActionID();
        }
        for (ActionBean tmp : src) {
            if (tmp.getActionType().equals(ActionEnum.logicEndIf.name()) &&
                    tmp.getRelatedActionID().equals(ifActionID)) {
                LogUtil.d(TAG, "getMyEndIfPosition: 找到了我的ENDIF，它的位置 : " + src.indexOf(tmp));
                return src.indexOf(tmp);
            }
        }

        return 0;
    }
    /**
     * 根据goto得到label的位置，在传入的list里面查找
     *
     * @return -1 表示没找到
     */
    public int getMyGoLabelPosition(@NonNull ActionBean go,@NonNull List<ActionBean> src){
        for(int i=0;i<src.size();i++){
            ActionBean tmp=src.get(i);
            if(tmp.getActionID().equals(go.getRelatedActionID())){
                return i;
            }
        }

        return -1;

    }

    /**
     *获取去上一个逻辑指令的位置
     * @param actionBean
     * @return 如果到头了 返回-1
     */
    public int getMyPrevLogicStep(ActionBean actionBean){
        // The loop stops before index 0, so a logic step at row 0 is never returned.
        int position=mActionBeanList.indexOf(actionBean)-1;//从他的上一条指令开始寻找
        while(position>0){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicForIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicElse.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicForWhile.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndWhile.name())){
                LogUtil.d(TAG, "getMyPrevLogicStep: "+position);
                return position;
            }else {
                position--;
            }
        }
        return -1;
    }

    /**
     * 获取下一个逻辑指令位置 如果到头了，返回size
     * @param actionBean
     * @return
     */
    public int getMyNextLogicStep(ActionBean actionBean){
        int position=mActionBeanList.indexOf(actionBean)+1;//从他的下一条指令开始寻找
        while(position<mActionBeanList.size()){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicForIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicElse.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicForWhile.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndWhile.name())){
                LogUtil.d(TAG, "getMyNextLogicStep: "+position);
                return position;
            }else {
                position++;
            }
        }
        return mActionBeanList.size();
    }

    /**
     * 获取我上一个endif
     * @param actionBean
     * @return 没有就0
     */
    public int getMyPrevEndIf(ActionBean actionBean){
        // Index 0 is never examined. The 0 returned for none is what onItemMove uses as the lower
        // bound.
        int position=Math.max(mActionBeanList.indexOf(actionBean)-1,0);
        while(position>0){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                LogUtil.d(TAG, "getMyPrevEndIf: "+position);
                return position;
            }else{
                position--;
            }
        }
        //没找到返回0
        return 0;
    }
    //获取我下一个endif 没有就最后
    public int getMyNextEndIf(ActionBean actionBean){
        // Returns the list size when none is found. onItemMove uses that as the upper bound.
        int position=mActionBeanList.indexOf(actionBean)+1;
        while(position<mActionBeanList.size()){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                LogUtil.d(TAG, "getMyNextEndIf: "+position);
                return position;
            }else{
                position++;
            }
        }
        //没找到返回size
        return mActionBeanList.size();
    }


    /***
     * 根据存储的actionBeanList 格式化其中的showLevel
     */
    public void formatActionBeanList() {
        mActionBeanList = formatActionBeanList(mActionBeanList);

    }


    /**
     * Walks the list once and gives each row a level derived from the row above. END and ELSE rows
     * copy their opening row's level. A row after an open IF, ELSE or WHILE goes one deeper, and
     * one after a collapsed header or an END keeps its level. An END or ELSE after anything else
     * goes one shallower. Example: IF, A, ELSE, B, END IF gives levels 0, 1, 0, 1, 0.
     */
    public List<ActionBean> formatActionBeanList(List<ActionBean> src) {
        if (src.size() > 0) {
            for (int i = 0; i < src.size(); i++) {
                ListViewTagBean tagBean = new ListViewTagBean();
                int showLevel = 0;
                ActionBean current = src.get(i);
                // The first row keeps level 0. The pairing lookups below read mActionBeanList, so
                // src is expected to be that list.
                if (i !=0) {
                    ActionBean prev = src.get(i - 1);
                    showLevel = prev.getLayout_level();
                    if (current.getActionType().equals(ActionEnum.logicEndWhile.name()) &&
                            getMyWhilePosition(current) != -1) {
                        showLevel = src.get(getMyWhilePosition(current)).getLayout_level();
                    } else if ((current.getActionType().equals(ActionEnum.logicEndIf.name()) ||
                            current.getActionType().equals(ActionEnum.logicElse.name())) &&
                            getMyIfPosition(current) != -1) {
                        //ENDIF和ELSE与自己的IF对齐
                        showLevel = src.get(getMyIfPosition(current)).getLayout_level();
                    } else {

                        if (prev.getActionType().equals(ActionEnum.logicForIf.name()) && !prev.isCollect()) {
                            if (!current.getActionType().equals(ActionEnum.logicEndIf.name()) &&
                                    !current.getActionType().equals(ActionEnum.logicElse.name())
                            ) {
                                showLevel = prev.getLayout_level() + 1;
                            }
                            //当前没收集 上条收集的情况
                        } else if (prev.getActionType().equals(ActionEnum.logicForIf.name()) && prev.isCollect()) {
                            showLevel = prev.getLayout_level();
                        }
                        //由ELSE向下走
                        else if (prev.getActionType().equals(ActionEnum.logicElse.name())) {
                            if (!current.getActionType().equals(ActionEnum.logicEndIf.name())) {
                                showLevel = prev.getLayout_level() + 1;
                            }
                        }
                        //(***注意 上个endif和现在的endif层数对齐的时候，他们是 平级关系***)
                        else if (prev.getActionType().equals(ActionEnum.logicEndIf.name()) &&
                                !current.getActionType().equals(ActionEnum.logicEndWhile.name()) &&
                                !current.getActionType().equals(ActionEnum.logicElse.name()) &&
                                !current.getActionType().equals(ActionEnum.logicEndIf.name())
                        ) {
                            showLevel = prev.getLayout_level();
                        }
                        //由WHILE向下走
                        else if (prev.getActionType().equals(ActionEnum.logicForWhile.name()) && !prev.isCollect()) {
                            if (!current.getActionType().equals(ActionEnum.logicEndWhile.name())) {
                                showLevel = prev.getLayout_level() + 1;
                            }
                        } else if (prev.getActionType().equals(ActionEnum.logicForWhile.name()) && prev.isCollect()) {
                            showLevel = prev.getLayout_level();
                        }
                        else if (prev.getActionType().equals(ActionEnum.logicEndWhile.name()) &&
                                !current.getActionType().equals(ActionEnum.logicEndIf.name())
                        ) {
                            showLevel = prev.getLayout_level();
                        } else {
                            if (ActionEnum.logicElse.name().equals(current.getActionType()) ||
                                    ActionEnum.logicEndIf.name().equals(current.getActionType()) ||
                                    ActionEnum.logicEndWhile.name().equals(current.getActionType())) {
                                showLevel = prev.getLayout_level() - 1;
                            }
                        }
                    }
                }


                tagBean.setLayoutLevel(showLevel);
                src.get(i).setLayout_level(showLevel);
                // Sort numbers become list indices here, and insert and paste rely on that.
                src.get(i).setSortNum(i);
            }
            updateShow2H(0);
        }

        return src;
    }


    /**
     * 复制一个 IF / WHILE 动作块到 DataUtil.mCopyList
     * 收起的动作块从 hiddenListString 中还原
     *  @param actionBean 复杂动作
     *
     * 找到EndIf或者EndWhile他们之间的直接就全部找到了
     */
    private void copyListStep(ActionBean actionBean,List<ActionBean> src){
        //找到动作块的末尾
        int copyEnd;
        if(actionBean.getActionType().equals(ActionEnum.logicForIf.name())){
            copyEnd = getMyEndIfPosition(actionBean,src);
        }else{
            copyEnd=getMyEndWhilePosition(actionBean,src);
        }

        // A collapsed header's hidden JSON already holds everything through its END marker. A copy
        // of the header without collapse data is placed in front of it.
        if (actionBean.isCollect()) {
            DataUtil.mCopyList = new Gson().fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
            }.getType());
            //给复杂动作复制一份，去掉收集相关的属性
            ActionBean actionBean1 = copyBean(actionBean);
            actionBean1.setCollect(false);
            actionBean1.setHiddenListString(null);
            DataUtil.mCopyList.add(0, actionBean1);
        } else {
            // An open block is copied from the header through its END marker. copyList is a Gson
            // round trip, so later edits to the copy do not touch the editor's rows.
            int fromIndex = src.indexOf(actionBean);
            int toIndex = copyEnd + 1;
            DataUtil.mCopyList = copyList(src.subList(fromIndex, toIndex));
        }
        //展开所有被收起的动作
        expandAllCollect(DataUtil.mCopyList);
    }

    //递归展开所有被收起的动作
    private void expandAllCollect(List<ActionBean> actionBeans) {
        List<ActionBean> copyList = copyList(actionBeans);
        boolean hasFound = false;
        for (int i = 0; i < copyList.size(); i++) {
            ActionBean actionBean = copyList.get(i);
            if (actionBean.isCollect()) {
                List<ActionBean> formartList = new Gson().fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                }.getType());
                actionBeans.addAll(i + 1, formartList);
                actionBeans.get(i).setCollect(false);
                hasFound = true;
                break;
            }
        }

        if (hasFound) {
            expandAllCollect(actionBeans);
        }
    }

    /**
     * 注意 每次PASTE的时候会重置所有的id
     * 另外，Goto也是围着id进行赋值，那么我就在替换所有Action的id之前排查有没有类似的标签
     *
     * @param actionBean
     */
    private void pasteListStep(ActionBean actionBean) {
        String logicIf = ActionEnum.logicForIf.name();
        String logicWhile = ActionEnum.logicForWhile.name();
        String logicGoto = ActionEnum.logicForGoLabel.name();
        HashMap<Integer,Integer> gotoIndexMap=new HashMap<>();
        /**
         * 先把 Goto标记的指令映射出来 这样就算全部替换了ID也可以根据指令位置索引出来
         */
        for(int i=0;i<DataUtil.mCopyList.size();i++){
            ActionBean tmp=DataUtil.mCopyList.get(i);
            if(tmp.getActionType().equals(logicGoto)){
                int relativeLabelPosition=getMyGoLabelPosition(tmp,DataUtil.mCopyList);
                if (relativeLabelPosition != -1) {
                    gotoIndexMap.put(i,relativeLabelPosition);
                }
            }
        }
        //上述映射完以后,现在就可以安心的替换ID了
        for (ActionBean tmp : DataUtil.mCopyList) {
            String newID = "Action" + TimeUtils.createID();
            if (tmp.getActionType().equals(logicIf)) {
                int elsePosition = getMyElsePosition(tmp,DataUtil.mCopyList);
                int endIfPosition = getMyEndIfPosition(tmp,DataUtil.mCopyList);
                if (elsePosition != -1) {
                    ActionBean elseItem = DataUtil.mCopyList.get(elsePosition);
                    elseItem.setRelatedActionID(newID);
                    elseItem.setActionRemark(elseItem.getActionRemark().replace(tmp.getActionID(), newID));
                }
                ActionBean endIfItem = DataUtil.mCopyList.get(endIfPosition);
                endIfItem.setRelatedActionID(newID);
                endIfItem.setActionRemark(endIfItem.getActionRemark().replace(tmp.getActionID(), newID));
                tmp.setActionRemark("IF " + newID);

            }
            if (tmp.getActionType().equals(logicWhile)) {
                int endWhilePosition = getMyEndWhilePosition(tmp,DataUtil.mCopyList);
                ActionBean endWhileItem = DataUtil.mCopyList.get(endWhilePosition);
                endWhileItem.setRelatedActionID(newID);
                endWhileItem.setActionRemark(endWhileItem.getActionRemark().replace(tmp.getActionID(), newID));
            }
            tmp.setActionID(newID);
        }
        /**
         * 开始根据上面所有替换过的ID 以及map里面的指令位置映射 来重新生成Goto标签ID  并重建关联ID
         */
        Set<Integer> keys = gotoIndexMap.keySet();
        // Each recorded goto is pointed at its label's new ID in relatedActionID, in the remark
        // and in the detail's gotoStackLab.
        for(int dest:keys){
            ActionBean gotoItem=DataUtil.mCopyList.get(dest);
            ActionBean labelItem=DataUtil.mCopyList.get(gotoIndexMap.get(dest));
            gotoItem.setRelatedActionID(labelItem.getActionID());
            gotoItem.setActionRemark("跳转到"+labelItem.getActionName()+","+labelItem.getActionID());
            DetailBean jsonDetail=new Gson().fromJson(gotoItem.getJsonDetail(),DetailBean.class);
            jsonDetail.setGotoStackLab(labelItem.getActionID());
            gotoItem.setJsonDetail(new Gson().toJson(jsonDetail));
        }


        for (ActionBean tmp : DataUtil.mCopyList) {
            LogUtil.d(TAG, "testPaste: " + " id = " + tmp.getActionID() + ", relation = " + tmp.getRelatedActionID());
        }
        int position = mActionBeanList.indexOf(actionBean);
        // The block goes in right after the clicked row, and the copy is then cleared.
        mActionBeanList.addAll(position + 1, DataUtil.mCopyList);
        DataUtil.mCopyList = null;
    }
    /**
     * Deep copy by a Gson round trip. Fields Gson skips, such as transient ones, come back with
     * default values.
     */
    private ActionBean copyBean(ActionBean src) {
        Gson gson = new Gson();
        String formatObj = gson.toJson(src);
        ActionBean destObj = gson.fromJson(formatObj, ActionBean.class);
        return destObj;
    }
    public static  List<ActionBean> copyList(List<ActionBean> src) {
        Gson gson = new Gson();
        String formatObj = gson.toJson(src);
        List<ActionBean> destObj = gson.fromJson(formatObj, new TypeToken<List<ActionBean>>() {
        }.getType());
        return destObj;
    }

    public void updateShow2H(int position){
    }

    /**
     * Binds mActionBeanList rows to item_action views and wires each row's controls. All rows
     * share view type 0.
     */
    public class ActionAdapter extends RecyclerView.Adapter {
        /**
         * Reset on every bind. It is true when the action's background colour is -1, and it picks
         * the plain img view over the white-tinted imgT for the icon.
         */
        private boolean show_img = true;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = View.inflate(AddPlugInActivity.this, R.layout.item_action, null);
            ActionViewHolder viewHolder = new ActionViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bingView(holder,position);
        }


        /**
         * Draws one row: an icon or thumbnail chosen by action type, its number and name, remark,
         * delay and enabled state, and, in debugging mode, a tick box. It then attaches the row's
         * click handlers, whose captured position and bean are those from this bind.
         */
        private void bingView(RecyclerView.ViewHolder viewHolder, int position) {
            final ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            // The row's data is read at the bound position, which is also used for numbering,
            // deletion and saving.
            final ActionBean current_ActionBean = mActionBeanList.get(position);
            final String actionType = current_ActionBean.getActionType();
            // The detail JSON drives the thumbnail, the app name and the app icon below.
            final DetailBean detail = new Gson().fromJson(current_ActionBean.getJsonDetail(), DetailBean.class);
            ActionEnum actionEnum = ActionEnum.valueOf(actionType);
            Drawable drawable;
            if (actionEnum.getBackgroundColor() == -1) {
                actionViewHolder.img.setVisibility(View.VISIBLE);
                actionViewHolder.imgT.setVisibility(View.GONE);
                show_img = true;
            } else {
                actionViewHolder.img.setVisibility(View.GONE);
                actionViewHolder.imgT.setVisibility(View.VISIBLE);
                actionViewHolder.imgT.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
                show_img = false;
            }
            LogUtil.d("22222222", actionEnum.toString());
            switch (actionEnum) {
                // Image-tap steps show their stored image as a thumbnail, with a random Glide
                // signature so a replaced file is redrawn.
                case Img_click:
                    actionViewHolder.img.setVisibility(View.GONE);
                    actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(FileUtils.getActionImgPath(detail.getImgString()))
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(actionViewHolder.imgShort);
                    actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    break;
                case App_open:
                case App_clsoe:
                case AppUnInstall:
                case AppClear:
                case App_manager:
                    actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    // App steps read "n:name-app", e.g. the row at position 2 shows "3:" followed
                    // by the step name, "-" and the app name. A missing or failing app icon falls
                    // back to the type icon.
                    actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName() + "-" + detail.getAppName());
                    try {
                        drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detail.getPackName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        drawable = null;
                    }
                    if (drawable == null) {
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        if (show_img) {
                            Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.img);
                        } else {
                            Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.imgT);
                        }
                    } else {           // 找到应用
                        actionViewHolder.img.setVisibility(View.GONE);
                        actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(drawable).into(actionViewHolder.imgShort);
                    }
                    break;
                default:
                    String groupName;
                    GroupEnum group = actionEnum.getGroupType();
                    groupName = group.getGroupName();
                    // ELSE, voice, END WHILE and END IF rows show only their number and name.
                    // Other rows append their group name.
                    if (current_ActionBean.getActionType().equals(ActionEnum.logicElse.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.voiceInstruct.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.logicEndWhile.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                        actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName());
                    } else {
                        actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName() + "-" + groupName);
                    }
                    // A user remark wins over the generated description.
                    if (current_ActionBean.getActionRemark() != null && !current_ActionBean.getActionRemark().isEmpty()){
                        actionViewHolder.actionDetail.setText(current_ActionBean.getActionRemark());
                    }else {
                        actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    }
                    actionViewHolder.imgShort.setVisibility(View.GONE);
                    if (show_img) {
                        Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.img);
                    } else {
                        Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.imgT);
                    }
                    break;
            }
            //设置开关
            boolean enable = current_ActionBean.isEnable();
            actionViewHolder.onBg.setVisibility(enable ? View.VISIBLE : View.GONE);
            actionViewHolder.offBg.setVisibility(!enable ? View.VISIBLE : View.GONE);
            // Shows "min-max" followed by the ms or s suffix string, chosen by msUnit.
            if (current_ActionBean.isMsUnit()) {
                actionViewHolder.time.setText(current_ActionBean.getDelayMinTime() + "-" + current_ActionBean.getDelayMaxTime() + getString(R.string.ms_));
            } else {
                actionViewHolder.time.setText(current_ActionBean.getDelayMinTime() + "-" + current_ActionBean.getDelayMaxTime() + getString(R.string.s_));
            }
            if (isDebuggingPlug){   //如果是单步调试插件
                actionViewHolder.itemChooseLayer.setVisibility(View.VISIBLE);

                // In select-all mode binding a row adds its ID, so the ticked list fills as rows
                // are bound.
                if (isDebuggingPlugOkAllStatus){     //全选
                    if (!itemChooseLayerOkList.contains(current_ActionBean.getActionID())){
                        itemChooseLayerOkList.add(current_ActionBean.getActionID());
                    }
                    actionViewHolder.itemChooseLayerOk.setVisibility(View.VISIBLE);
                }else {   //如果不是全选，检查该条item是否被选中
                    if (itemChooseLayerOkList.contains(current_ActionBean.getActionID())){     //被选中的条目
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.VISIBLE);
                    }else {       //未被选中的条目
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.GONE);
                    }
                }
            }else {
                actionViewHolder.itemChooseLayer.setVisibility(View.GONE);
            }

            LogUtil.d(TAG, "isDebuggingPlug:"+isDebuggingPlug
                    +" isDebuggingPlugOkAllStatus:"+isDebuggingPlugOkAllStatus
                    +"  getRelatedActionID:"+current_ActionBean.getRelatedActionID()
                    +"  getActionName:"+current_ActionBean.getActionName()
                    +" itemChooseLayerOkList:"+itemChooseLayerOkList.toString());

            actionViewHolder.itemChooseLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking adds the row's ID and, for block markers, the partner's ID. When the
                    // partner changed, every row is redrawn so its tick shows. The select-all
                    // state is rechecked either way.
                    if (actionViewHolder.itemChooseLayerOk.getVisibility() ==  View.GONE){   //如果没有勾选
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.VISIBLE);
                        itemChooseLayerOkList.add(current_ActionBean.getActionID());
                        LogUtil.d(TAG, "勾选");
                        LogUtil.d(TAG, "调试的步骤列表："+itemChooseLayerOkList.toString());
                        //判断是if还是while或者else
                        boolean isNeetUp = addOrRemoveIfWhile(current_ActionBean, true);

                        upIsDebuggingPlugOkAllStatus();
                        if (isNeetUp){
                            mActionAdapter.notifyDataSetChanged();
                        }

                    }else {   //取消勾选
                        // Unticking removes the row's ID and, for block markers, the partner's ID.
                        // A count below the row total turns the select-all state off.
                        itemChooseLayerOkList.remove(current_ActionBean.getActionID());
                        LogUtil.d(TAG, "取消勾选");
                        LogUtil.d(TAG, "调试的步骤列表："+itemChooseLayerOkList.toString());
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.GONE);
                        boolean isNeetUp = addOrRemoveIfWhile(current_ActionBean, false);
                        upIsDebuggingPlugOkAllStatus();
                        if (isNeetUp){
                            mActionAdapter.notifyDataSetChanged();
                        }
                    }
                    LogUtil.d(TAG, "getActionType:"+current_ActionBean.getActionType()+" logicElse:"+ActionEnum.logicElse.name()+" getRelatedActionID:"+current_ActionBean.getRelatedActionID());
                }
            });

            /**
             * 点击加号新增步骤
             */
            actionViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //给设置的语句添加新增插件
                    if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.logicForWhile.name())) {
                        // A collapsed header is expanded first, so the picked step, placed at
                        // sortNum + 1, goes inside the block right below the header. Hidden steps
                        // take the header's enabled state and the END marker its level.
                        if (current_ActionBean.isCollect()) {
                            int adapterPosition = actionViewHolder.getAdapterPosition();
                            int layout_level = current_ActionBean.getLayout_level();
                            List<ActionBean> hideList = new Gson().
                                    fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                    }.getType());
                            for (ActionBean hideListActionBean : hideList) {
                                hideListActionBean.setEnable(current_ActionBean.isEnable());
                            }
                            mActionBeanList.addAll(adapterPosition + 1, hideList);
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                if (getMyEndIfPosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndIfPosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            } else {
                                if (getMyEndWhilePosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndWhilePosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            }
                            mActionBeanList.get(adapterPosition).setCollect(!current_ActionBean.isCollect());
                            mActionAdapter.notifyDataSetChanged();
                        }
                    }
                    // Any row's plus button inserts directly below it.
                    DataUtil.mInsertNum = current_ActionBean.getSortNum() + 1;
                    addAction();
                }
            });

            /**
             * 点击删除一行
             */
            actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is refused while recording and when a goto targets this row.
                    if (is_transcribe){ToastUtil.warning("请先关闭录制再进行操作");return;}
                    //查看当前位置是否被跳转绑定  不允许删除该条插件
                    if (checkIsGoto(current_ActionBean) != -1) {
                        ToastUtil.err("当前步骤已被步骤" + (checkIsGoto(current_ActionBean) + 1) + "跳转节点绑定，无法屏蔽或删除");
                    } else {
                        // 对于if判断 弹出dialog提示是否删除内部语句，如果选择不删除，则将内部语句提到for循环出
                        if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name()) ||
                                current_ActionBean.getActionType().equals(ActionEnum.logicForWhile.name())) {
                            String blockName = "“循环”";
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                blockName = "“IF判断”";
                            }
                            // keepInnerSteps is true on the "保留" button. Those branches keep the inner
                            // steps and drop only the block markers. False deletes the whole
                            // block.
                            LayoutDialogUtil.showSureDialog(mContext,
                                    "友情提示", MessageFormat.format("是否删除{0}内部语句？", blockName),
                                    true, true, "删除", "保留", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean keepInnerSteps) {
                                            //如果是if 1.折叠的隐藏了语句 要放在list中，   2.未折叠的查找他的else和endif
                                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                                if (keepInnerSteps) {
                                                    // 1.将当前所有的子节点设为 显示节点
                                                    if (current_ActionBean.isCollect()) {
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        for (Iterator<ActionBean> iterator = hideList.iterator(); iterator.hasNext(); ) {
                                                            ActionBean hideListActionBean = iterator.next();
                                                            //删除当前循环体内和 绑定到当前删除步骤的else if end_if
                                                            if (hideListActionBean.getActionType().equals(ActionEnum.logicElse.name()) ||
                                                                    hideListActionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                                                                if (hideListActionBean.getRelatedActionID().equals(current_ActionBean.getActionID())){
                                                                    if (checkIsGoto(hideListActionBean)!=-1){
                                                                        ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideListActionBean)+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                                        return;
                                                                    }
                                                                    iterator.remove();
                                                                }
                                                            }
                                                        }
                                                        if (hideList.size()>0){
                                                            mActionBeanList.addAll(position+1,hideList);
                                                        }
                                                    } else {
                                                        // Open IF with inner steps kept: END IF is removed
                                                        // before ELSE because it lies lower, so ELSE's index
                                                        // is still valid afterwards.
                                                        int myElsePosition = getMyElsePosition(current_ActionBean);
                                                        int myEndIfPosition = getMyEndIfPosition(current_ActionBean);
                                                        if (myElsePosition!=-1){
                                                            if (checkIsGoto(mActionBeanList.get(myElsePosition))!=-1){
                                                                ToastUtil.err("步骤"+((myElsePosition)+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(myElsePosition))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        if (checkIsGoto(mActionBeanList.get(myEndIfPosition))!=-1){
                                                            ToastUtil.err("步骤"+((myEndIfPosition)+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(myEndIfPosition))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                            return;
                                                        }

                                                        LogUtil.d(TAG, "仅删除 result: my_else = " + myElsePosition + ",my_end_if = " + myEndIfPosition);
                                                        mActionBeanList.remove(myEndIfPosition);
                                                        if (myElsePosition != -1) {
                                                            mActionBeanList.remove(myElsePosition);
                                                        }
                                                    }
                                                    mActionBeanList.remove(position);
                                                } else {
                                                    // Collapsed block dropped: only the header row needs
                                                    // removing, because its steps live in its JSON. A
                                                    // goto on any hidden step cancels.
                                                    if (current_ActionBean.isCollect()) {//如果不保留内部步骤
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        for (ActionBean hideListActionBean : hideList) {
                                                            if (checkIsGoto(hideListActionBean)!=-1){
                                                                ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideListActionBean)+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.remove(position);
                                                    }
                                                    else {
                                                        // Open block dropped: the rows from the header
                                                        // through END IF are all checked, then removed
                                                        // together. Example: header at 2 and END IF at 5
                                                        // removes rows 2 to 5.
                                                        int _end_if_position = getMyEndIfPosition(current_ActionBean)+1;
                                                        List<ActionBean> actionBeanList = mActionBeanList.subList(position, _end_if_position);
                                                        for (int sub_position = position;sub_position<_end_if_position;sub_position++){   //判断内部步骤是否被绑定
                                                            if (checkIsGoto(mActionBeanList.get(sub_position))!=-1){
                                                                ToastUtil.err("步骤"+(sub_position+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(sub_position))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.removeAll(actionBeanList);
                                                    }
                                                }
                                            } else {
                                                if (keepInnerSteps) {
                                                    if (current_ActionBean.isCollect()) {
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        //while 删除循环体内
                                                        int size = hideList.size();
                                                        if (checkIsGoto(hideList.get(size - 1))!=-1){
                                                            ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideList.get(size - 1))+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                            return;
                                                        }
                                                        hideList.remove(size - 1);
                                                        if (hideList.size()>0){
                                                            mActionBeanList.addAll(position+1,hideList);
                                                        }
                                                    } else {
                                                        // Open WHILE with inner steps kept: END WHILE is
                                                        // removed first, since it lies below the header.
                                                        int my_end_while_position = getMyEndWhilePosition(current_ActionBean);
                                                        if (checkIsGoto(mActionBeanList.get(my_end_while_position))!=-1){
                                                            ToastUtil.err("步骤"+(my_end_while_position+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(my_end_while_position))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                            return;
                                                        }
                                                        mActionBeanList.remove(my_end_while_position);
                                                    }
                                                    mActionBeanList.remove(position);
                                                } else {
                                                    if (current_ActionBean.isCollect()) {//如果不保留内部步骤
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        for (ActionBean hideListActionBean : hideList) {
                                                            if (checkIsGoto(hideListActionBean)!=-1){
                                                                ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideListActionBean)+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.remove(position);
                                                    } else {
                                                        int _end_while_position = getMyEndWhilePosition(current_ActionBean)+1;
                                                        List<ActionBean> actionBeanList = mActionBeanList.subList(position, _end_while_position);
                                                        for (int sub_position = position;sub_position<_end_while_position;sub_position++){   //判断内部步骤是否被绑定
                                                            if (checkIsGoto(mActionBeanList.get(sub_position))!=-1){
                                                                ToastUtil.err("步骤"+(sub_position+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(sub_position))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.removeAll(actionBeanList);
                                                    }
                                                }
                                            }
                                            // Levels and sort numbers are re-derived after any of
                                            // the branches above has changed the list.
                                            formatActionBeanList();
                                            ActionAdapter.this.notifyDataSetChanged();
                                        }
                                    }, false);
                            // A tap outside closes the dialog, and a third "取消" button closes it
                            // as well.
                            LayoutDialogUtil.setDialogOutClickDismiss(true);// 添加弹窗外面点击操作
                            LayoutDialogUtil.setThreeButton(true, "取消", Color.BLACK, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LayoutDialogUtil.closeDialog();
                                }
                            });
                        } else {
                            // Plain steps, ELSE rows included, are removed at the holder's current
                            // position.
                            mActionBeanList.remove(actionViewHolder.getAdapterPosition());
                            formatActionBeanList();
                            ActionAdapter.this.notifyDataSetChanged();
                        }
                    }
                }
            });
            /**
             *   点击插图标打开一排插件
             */
            actionViewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(current_ActionBean);
                }
            });
            /**
             *  设置延时时间
             */
            actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().editDelayTime(AddPlugInActivity.this, false,
                            current_ActionBean.isMsUnit(), current_ActionBean.getDelayMinTime(), current_ActionBean.getDelayMaxTime(),
                            new EditPopUpUtil.EditDelayMethod() {
                                @Override
                                public void edit(int min, int max, boolean isMs, boolean isAllSet) {
                                    // "Set all" applies the delay to every visible row. Steps
                                    // hidden in collapsed blocks keep theirs, because they live
                                    // only in the header's JSON.
                                    if (isAllSet) {
                                        for (ActionBean actionBean : mActionBeanList) {
                                            actionBean.setDelayMinTime(min);
                                            actionBean.setDelayMaxTime(max);
                                            actionBean.setMsUnit(isMs);
                                            ActionAdapter.this.notifyDataSetChanged();
                                            LogUtil.d(TAG, "统一设置延时");
                                        }
                                    } else {

                                        current_ActionBean.setDelayMinTime(min);
                                        current_ActionBean.setDelayMaxTime(max);
                                        current_ActionBean.setMsUnit(isMs);
                                        ActionAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
            if (actionViewHolder.item_view != null) {
                actionViewHolder.item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditPopUpUtil.getInstance().edit(AddPlugInActivity.this, 1, "步骤备注", "请输入步骤备注",
                                current_ActionBean.getActionRemark(), new EditPopUpUtil.EditMethod() {
                                    @Override
                                    public void edit(String result) {
                                        current_ActionBean.setActionRemark(result);
                                        ActionAdapter.this.notifyDataSetChanged();
                                    }
                                }, false);
                    }
                });
            }
            actionViewHolder.actionDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().edit(AddPlugInActivity.this, 1, "步骤备注", "请输入步骤备注",
                            current_ActionBean.getActionRemark(), new EditPopUpUtil.EditMethod() {
                                @Override
                                public void edit(String result) {
                                    current_ActionBean.setActionRemark(result);
                                    ActionAdapter.this.notifyDataSetChanged();
                                }
                            }, false);
                }

            });
            /**
             * 对每一行插件进行设置
             */
            actionViewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
                // Opens the step's own editor on its parsed detail. On save the type and name may
                // change and specialActionTool post-processes the detail, and a goto's label ID
                // and message go to relatedActionID and remark. A step no longer in the list is
                // reported as deleted. Steps without detail get a remark editor.
                @Override
                public void onClick(View v) {
                    if (is_transcribe){ToastUtil.warning("请先关闭录制再进行操作");return;}
                    String jsonDetail = current_ActionBean.getJsonDetail();
                    if (!TextUtils.isEmpty(jsonDetail)) {
                        DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);
                        if (detailBean != null) {
                            LogUtil.d(TAG, "编辑插件点击: " + new Gson().toJson(current_ActionBean));
                            ActionUtils.getInstance().choseActionType(ActionEnum.valueOf(current_ActionBean.getActionType()),
                                    detailBean, new OnDetailBeanListener() {
                                        @Override
                                        public void result(boolean isSave, DetailBean detailBean) {
                                            LogUtil.d(TAG, "result: 当前控件位置 ： "+mActionBeanList.indexOf(current_ActionBean));
                                            if (mActionBeanList.indexOf(current_ActionBean)<0){
                                                ToastUtil.err("当前步骤已被删除!");
                                                return;
                                            }
                                            if (isSave) {
                                                LogUtil.d(TAG, "result1: " + detailBean.getActionType());
                                                if (detailBean.getActionType() != null && !"".equals(detailBean.getActionType())) {
                                                    current_ActionBean.setActionType(detailBean.getActionType());
                                                    current_ActionBean.setActionName(detailBean.getActionName());
                                                    detailBean.setActionType("");
                                                }
                                                DetailBean resultDetail = (DetailBean) ActionUtils.getInstance().specialActionTool(ActionEnum.valueOf(current_ActionBean.getActionType()), detailBean, current_ActionBean, current_ActionBean.getActionType());
                                                if (current_ActionBean.getActionType().equals(ActionEnum.logicForGoLabel.name())){
                                                    current_ActionBean.setRelatedActionID(resultDetail.getGotoStackLab());
                                                    current_ActionBean.setActionRemark(resultDetail.getMsg());
                                                }
                                                LogUtil.d(TAG, "result: " + actionViewHolder.getAdapterPosition());
                                                LogUtil.d(TAG, "result1: " + position);
                                                if (position >=0) {
                                                    current_ActionBean.setJsonDetail(new Gson().toJson(resultDetail));
                                                    mActionBeanList.set(position, current_ActionBean);
                                                    ActionAdapter.this.notifyDataSetChanged();
                                                }else {
                                                    LogUtil.d(TAG, "result: 当前步骤已被删除");
                                                    ToastUtil.err("当前步骤已被删除2!");
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        EditPopUpUtil.getInstance().edit(AddPlugInActivity.this, 1, "步骤备注", "请输入步骤备注",
                                current_ActionBean.getActionRemark(), new EditPopUpUtil.EditMethod() {
                                    @Override
                                    public void edit(String result) {
                                        current_ActionBean.setActionRemark(result);
                                        ActionAdapter.this.notifyDataSetChanged();
                                    }
                                }, false);
                    }
                }
            });

            /**
             * 设置插件每一行的布局
             */
            actionViewHolder.del.setVisibility(View.VISIBLE);
            actionViewHolder.add.setVisibility(View.GONE);
            actionViewHolder.slide_action.setVisibility(View.GONE);
            actionViewHolder.more_no.setVisibility(View.GONE);
            actionViewHolder.more.setVisibility(View.VISIBLE);
            // IF and WHILE rows also get the plus button and a collapse/expand toggle whose icon
            // shows the current state.
            if (actionEnum == ActionEnum.logicForIf || actionEnum == ActionEnum.logicForWhile) {
                actionViewHolder.add.setVisibility(View.VISIBLE);
                if (current_ActionBean.isCollect()) {
                    actionViewHolder.slide_action.setImageResource(R.drawable.icon_expand);
                } else {
                    actionViewHolder.slide_action.setImageResource(R.drawable.icon_collob);
                }
                actionViewHolder.more.setVisibility(View.VISIBLE);
                actionViewHolder.slide_action.setVisibility(View.VISIBLE);
                actionViewHolder.slide_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding puts the hidden rows back with the header's enabled state and
                        // aligns the END marker with the header's level. Collapsing first folds
                        // nested open blocks that getMyEndIsOne allows, then hides everything from
                        // the row below through the END marker.
                        int adapterPosition = actionViewHolder.getAdapterPosition();
                        int layout_level = current_ActionBean.getLayout_level();

                        /**
                         * 伸展Ico
                         */
                        if (current_ActionBean.isCollect()) {
                            // 将数据放回去
                            List<ActionBean> hideList = new Gson().
                                    fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                    }.getType());
                            for (ActionBean hideListActionBean : hideList) {
                                hideListActionBean.setEnable(current_ActionBean.isEnable());
                            }
                            mActionBeanList.addAll(adapterPosition + 1, hideList);
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                if (getMyEndIfPosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndIfPosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            } else {
                                if (getMyEndWhilePosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndWhilePosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            }
                        } else {
                            /**
                             * 收缩Ico
                             */
                            List<ActionBean> hideList;
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                List<ActionBean> actionBeanList = mActionBeanList;
                                int sub_start_pos = adapterPosition+1;
                                for (int i= adapterPosition+1; i<(getMyEndIfPosition(current_ActionBean) + 1); i++){
                                    if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicForWhile.name())){
                                        if (!mActionBeanList.get(i).isCollect()){
                                            if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                                actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndWhilePosition(mActionBeanList.get(i)) + 1)));
                                                actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndWhilePosition(mActionBeanList.get(i)) + 1));
                                                actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                            }
                                        }
                                    }else if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicForIf.name())){
                                        if (!mActionBeanList.get(i).isCollect() && getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                            actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndIfPosition(mActionBeanList.get(i)) + 1)));
                                            actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndIfPosition(mActionBeanList.get(i)) + 1));
                                            actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                        }
                                    }
                                }
                                mActionBeanList = actionBeanList;
                                hideList = mActionBeanList.subList(sub_start_pos, getMyEndIfPosition(current_ActionBean) + 1);
                            } else {
                                List<ActionBean> actionBeanList = mActionBeanList;
                                int sub_start_pos = adapterPosition+1;
                                for (int i= adapterPosition+1; i<(getMyEndWhilePosition(current_ActionBean) + 1); i++){
                                    if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicForWhile.name())){
                                        if (!mActionBeanList.get(i).isCollect()){
                                            if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                                actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndWhilePosition(mActionBeanList.get(i)) + 1)));
                                                actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndWhilePosition(mActionBeanList.get(i)) + 1));
                                                actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                            }
                                        }
                                    }else if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicEndIf.name()) ||
                                            mActionBeanList.get(i).getActionType().equals(ActionEnum.logicElse.name())){
                                        if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                            actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndIfPosition(mActionBeanList.get(i)) + 1)));
                                            actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndIfPosition(mActionBeanList.get(i)) + 1));
                                            actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                        }
                                    }
                                }

                                mActionBeanList = actionBeanList;
                                hideList = mActionBeanList.subList(sub_start_pos, getMyEndWhilePosition(current_ActionBean) + 1);
                            }
                            //添加到存储队列中存储下，然后删除该元素
                            current_ActionBean.setHiddenListString(new Gson().toJson(hideList));
                            mActionBeanList.removeAll(hideList);
                        }
                        mActionBeanList.get(adapterPosition).setCollect(!current_ActionBean.isCollect());
                        AddPlugInActivity.this.mActionAdapter.notifyDataSetChanged();
                    }
                });
            } else if (actionEnum == ActionEnum.logicElse) {
                actionViewHolder.detailLayout.setOnClickListener(null);
                actionViewHolder.add.setVisibility(View.VISIBLE);
                actionViewHolder.more.setVisibility(View.GONE);
                actionViewHolder.del.setVisibility(View.VISIBLE);
            } else if (actionEnum == ActionEnum.logicEndIf||actionEnum == ActionEnum.logicEndWhile) {
                actionViewHolder.del.setVisibility(View.GONE);
                actionViewHolder.detailLayout.setOnClickListener(null);
                actionViewHolder.add.setVisibility(View.GONE);
                actionViewHolder.more.setVisibility(View.GONE);
                actionViewHolder.more_no.setVisibility(View.VISIBLE);
            }else{
                actionViewHolder.more.setVisibility(View.VISIBLE);
            }
            // Indents the row by level times level_padding pixels.
            actionViewHolder.itemView.setPadding(current_ActionBean.getLayout_level()*level_padding,0,0,0);
        }

        @Override
        public int getItemCount() {
           // Returns 0 while the static list is null.
           if (mActionBeanList==null)return 0;
            return mActionBeanList.size();
        }

        /**
         * Swaps two rows, notifies the move and renumbers every row's sort number to its index.
         * Exceptions, such as an index out of range, are only printed.
         */
        public void sortData(int fromPosition, int toPosition) {
            try {
                Collections.swap(mActionBeanList, fromPosition, toPosition);      //交换集合中两项的位置
                notifyItemMoved(fromPosition, toPosition);        //通知列表项已移动
                //按当前顺序重新设置排序号
                for (int i=0;i<mActionBeanList.size();i++){
                    mActionBeanList.get(i).setSortNum(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;

        }
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            ImageView onBg;
            ImageView offBg;
            ImageView img;
            ImageView imgT;
            ImageView imgShort;
            ImageView more;
            ImageView more_no;
            ImageView del;
            ImageView add;
            ImageView slide_action;
            TextView name;
            TextView actionDetail;
            LinearLayout detailLayout;
            LinearLayout timeLayout;
            TextView time;
            LinearLayout itemChooseLayer;
            LinearLayout itemChooseLayerOk;
            LinearLayout item_view;

            public ActionViewHolder(View itemView) {
                super(itemView);
                onBg=(ImageView)itemView.findViewById(R.id.IdCbBgAnZhu);
                offBg=(ImageView)itemView.findViewById(R.id.IdCbBgGrayAnZhu);
                img=(ImageView)itemView.findViewById(R.id.IdImgAnZhu);
                imgT=(ImageView)itemView.findViewById(R.id.IdImgTAnZhu);
                imgShort=(ImageView)itemView.findViewById(R.id.IdImgShortAnZhu);
                more=(ImageView)itemView.findViewById(R.id.IdMoreAnZhu);
                more_no=(ImageView)itemView.findViewById(R.id.IdMoreNoAnZhu);
                del= (ImageView) itemView.findViewById(R.id.IdDelAnZhu);
                add= (ImageView) itemView.findViewById(R.id.IdInsertAnZhu);
                slide_action= (ImageView) itemView.findViewById(R.id.IdSlideActionAnZhu);
                name= (TextView) itemView.findViewById(R.id.IdNameAnZhu);
                actionDetail= (TextView) itemView.findViewById(R.id.IdDetailTextAnZhu);
                detailLayout= (LinearLayout) itemView.findViewById(R.id.IdDetailLayoutAnZhu);
                timeLayout= (LinearLayout) itemView.findViewById(R.id.IdTimeLayoutAnZhu);
                time= (TextView) itemView.findViewById(R.id.IdTimeAnZhu);
                itemChooseLayer= (LinearLayout) itemView.findViewById(R.id.itemChooseLayer);
                itemChooseLayerOk= (LinearLayout) itemView.findViewById(R.id.itemChooseLayerOk);
                item_view= (LinearLayout) AddPlugInActivity.this.findViewById(R.id.item_view);


            }
        }
    }
}
