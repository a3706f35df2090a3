package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.App.AddPlusConfig;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.MarqueTextView;
import com.android.anzhu.adapter.TitleAdapter;
import com.android.anzhu.adapter.TypeAdapter;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPlugInActivity extends BaseActivity {

    private static final String TAG = "AddPlugInActivity";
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
    ImageView tabButton1;            //变量管理说明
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
    @SuppressLint("StaticFieldLeak")
    public static List<ActionBean> mActionBeanList = new ArrayList<>();
    public static List<String> itemChooseLayerOkList = new ArrayList<>();
    private static final AddPlugInActivity ourInstance = new AddPlugInActivity();
    private int fid;
    private int layout_level_remove;
    private ActionAdapter mActionAdapter;
    private String mAutoID;
    public String mCurrentAutoID;
    private String mFilePath;
    AutoBean searchAutoBean;
    private TitleAdapter titleAdapter;
    private TypeAdapter typeAdapter;
    private Intent mIntent;
    private long exitTime = 0;
    /**
     * The same default instance is added wherever a default entry is needed, so changes to it show
     * up in every list that holds it.
     */
    private ExecuteBean defaultExecuteBean = new ExecuteBean("0", "悬浮启动", "", "", 1, 0);
    private String old_file_name = "";
    public CommonArrayList<ExecuteBean> mExecuteBeanList = new CommonArrayList<>();
    int level_padding = 50;
    private List<AutoTypeBean> autoTypeArray = new ArrayList<>();
    boolean exitWithNormalSave = false;
    boolean goStepTab = false;
    boolean isDebuggingPlug = false;
    boolean isDebuggingPlugOkAllStatus = false;
    boolean is_transcribe = false;
    boolean save_is_finish = true;

    public static AddPlugInActivity getInstance() {
        return ourInstance;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_auto);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        StartAutoUtil.getInstance().exitAuto();
        setTitle();
        setDrag();
        setDrag2();
        setAutoType();
        setCompileButtonListen();
        mAutoID = getIntent().getStringExtra("autoID");
        String startTranscribe = "";
        // If reading these extras throws, fid stays 0 and startTranscribe stays empty.
        try {
            fid = getIntent().getIntExtra("fid", 0);
            startTranscribe = getIntent().getStringExtra("startTranscribe");
        } catch (Exception e) {
            LogUtil.d("test", "111::::" + getIntent().getStringExtra("fid"));
            LogUtil.d("fid---", String.valueOf(fid));
        }
        String imgPath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        if (!TextUtils.isEmpty(imgPath)) {
            FileUtils.delete(imgPath);
        }
        // The "goStepTab" intent action only sets a flag here.
        if ("goStepTab".equals(getIntent().getAction())) {
            goStepTab = true;
        }
        DataUtil.currentPlugType = "0";

        // A new plugin gets a generated ID, an empty action list and the default execute entry,
        // then stops here, so none of the database loading below runs for it.
        if (!checkAutoCreate(startTranscribe)) return;

        if (Objects.equals(startTranscribe, "1"))
            startTranscribe("jump");

        searchAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
        // The limit flag is stored as text, and only the exact string "true" blocks editing.
        if (searchAutoBean.getShareUpConfigBean() != null && searchAutoBean.getShareUpConfigBean().getIsLimitUpdate() != null && searchAutoBean.getShareUpConfigBean().getIsLimitUpdate().equals("true")) {
            ToastUtil.warning("此插件已被限制，无法重新编辑！");
            finish();
            return;
        }
        // A plugin with isShow 0 cannot be opened for editing.
        if (searchAutoBean.getIsShow() == 0) {
            ToastUtil.warning("无法进入此插件！");
            finish();
            return;
        }

        // The execute list is never left empty: a stored plugin without entries gets the default
        // "悬浮启动" entry.
        if (searchAutoBean.getExecuteBeanList() == null || searchAutoBean.getExecuteBeanList().size() == 0) {
            mExecuteBeanList.add(defaultExecuteBean);
        } else {
            mExecuteBeanList.addAll(searchAutoBean.getExecuteBeanList());
        }

        // This runs after the execute list is filled, but the dialog answer arrives later. A
        // restore then swaps searchAutoBean and the action list after setAutoSetting has already
        // filled the fields from the stored record.
        CheckUpSave();  //检测是否有上次非正常退出时留下的临时记录

        setAutoSetting();

        getTabText();

        setRequestFocusType();
        saveData(false);
    }

    public void setAutoSetting() {
        mShow02.performClick();
        mActionBeanList = searchAutoBean.getActionList();
        mIdEditName.setText(searchAutoBean.getAutoName());
        old_file_name = searchAutoBean.getAutoName();
        mIdEditName.setSelection(mIdEditName.getText().length());
        mIdEditName.requestFocus();
        // Each stored value goes through checkInputValues, keyed by field name, before it is
        // shown.
        mIdEditRepeat.setText(MessageFormat.format("{0}", "" + EditPopUpUtil.checkInputValues("m_id_edit_repeat", searchAutoBean.getRepeatNum())));
        mIdInterMin.setText(MessageFormat.format("{0}", "" + EditPopUpUtil.checkInputValues("m_id_inter_min", searchAutoBean.getImin())));
        mIdInterMax.setText(MessageFormat.format("{0}", "" + EditPopUpUtil.checkInputValues("m_id_inter_max", searchAutoBean.getImax())));
        // The current ID is also published in DataUtil for code outside this activity.
        mCurrentAutoID = mAutoID;
        DataUtil.currentAutoID = mAutoID;
        DataUtil.isStepFavAddDeleteMode = false;
        String currentTile = searchAutoBean.getAutoType();
        // Every type whose titleID matches the stored type is checked, and the last match wins.
        // With no match, this code checks nothing.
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
        // The restore prompt is skipped when the activity was opened to start recording
        // ("startTranscribe" is "1").
        if (autoBeanUpSave != null && !Objects.equals(getIntent().getStringExtra("startTranscribe"), "1")) {
            LayoutDialogUtil.showSureDialog(this, "温馨提示", "检测到上次非正常退出,是否继续上次的操作！", false, true, "不用了", "好", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isOk) {
                    LogUtil.d(TAG, "result: " + isOk);
                    if (!isOk) {
                        // Declining deletes the temporary record, so the prompt does not appear
                        // again.
                        AutoBeanSqlUtil.getInstance().delByID(mAutoID + "_TEMP");
                    } else {
                        searchAutoBean = autoBeanUpSave;
                        // The restored record still carries the temporary ID; stripping "_TEMP"
                        // makes later saves use the real ID, e.g. "abc_TEMP" becomes "abc".
                        searchAutoBean.setAutoID(searchAutoBean.getAutoID().replace("_TEMP", ""));
                        mActionBeanList = searchAutoBean.getActionList();
                        mActionAdapter.notifyDataSetChanged();
                        // After restoring, the temporary record is deleted so it is offered only
                        // once.
                        AutoBeanSqlUtil.getInstance().delByID(searchAutoBean.getAutoID() + "_TEMP");
                    }
                }
            }, false);
        }
    }

    public boolean checkAutoCreate(String startTranscribe) {
        if (TextUtils.isEmpty(mAutoID)) {//新建插件
            mIdEditName.setHint("插件_" + TimeUtils.getDayHour());
            mAutoID = TimeUtils.createAutoID();
            mActionBeanList = new ArrayList<>();
            mExecuteBeanList.add(defaultExecuteBean);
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

    public void setRequestFocusType() {
        // Any value above 0 expands the settings area and hides the tip. A value of 1 also moves
        // focus to the repeat count with the cursor at the end.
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

    public void transferCompile() {
        // 走转译流程
        if (!PermissionCheckUtil.checkOp(this)) {
            PluginNormal.getInstance().gotoFloatPermissionSetting(this);
        }
        CompileFloatUtil.showCompile();
    }

    /**
     * Tab text example: name "A", repeat "3", one entry "悬浮启动", interval 1 to 5 gives "A 配置：执行3
     * 次,悬浮启动,执行间隔1-5". The hint is used when the name is empty.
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
        boolean isPermission = PermissionCheckUtil.getInstance().checkNeedPermission(mContext, false,
                new PermissionBean(true, true, false, false, false));
        if (!isPermission) {
            LogUtil.d(TAG, "onResume: " + isPermission);
            // The dialog cannot be dismissed, and either answer finishes this activity; the return
            // skips the icon and list setup below.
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
        // A leftover "_temp" icon from unsaved edits takes precedence over the saved icon.
        String imgPath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = FileUtils.getAutoIconPathByAutoID(mAutoID);
        }
        LogUtil.d(TAG, "onResume: 调用 getAutoIconPathByAutoID " + imgPath);
        if (!TextUtils.isEmpty(imgPath)) {//有图标路径就显示该图标，否则显示默认图标
            // A random signature gives Glide a new cache key each time, so an icon replaced at the
            // same path is reloaded instead of taken from cache.
            Glide.with(mContext).load(imgPath).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
            Glide.with(mContext).load(imgPath).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mTabImg);
            CompileFloatUtil.setFloatHeadPortrait(imgPath, new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString())));
        } else {
            // With no icon file, only the main image and the floating window get the default icon;
            // the tab icon is left as it was.
            Glide.with(mContext).load(Integer.valueOf(R.drawable.icon)).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
            CompileFloatUtil.setFloatHeadPortrait(Integer.valueOf(R.drawable.icon), new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString())));
        }
        LogUtil.d(TAG, "onResume: ");
        showListView();
        // 类型窗口显示
        showTypeListView();

        // Leaving other screens can leave a run active; it is stopped on every resume, as in
        // onCreate.
        if (StartAutoUtil.getInstance() != null) {
            StartAutoUtil.getInstance().exitAuto();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeFromVariableManage(Message message) {
        // Only messages whose obj is exactly "ResumeFromVariableManage" are handled; delivery is
        // on the main thread through the registration made in onCreate.
        if ("ResumeFromVariableManage".equals(message.obj)) {
            LogUtil.d(TAG, "onResumeFromVariableManage: 接收到消息了！");
            searchAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
            // The list is reloaded from the database only when the current list is non-empty; the
            // adapter is notified either way.
            if (searchAutoBean != null && mActionBeanList != null && !mActionBeanList.isEmpty())
                mActionBeanList = searchAutoBean.getActionList();
            mActionAdapter.notifyDataSetChanged();
        }
    }
}
