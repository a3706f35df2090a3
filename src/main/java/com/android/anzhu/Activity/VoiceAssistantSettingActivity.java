/*
 * Lets the user edit the voice assistant's settings, all held in one VoiceBean that is stored as
 * JSON under the "voice_config" preference. onCreate loads that JSON or builds defaults, fills the
 * widgets and only then attaches listeners. Every later edit (text fields, seek bars, spinner,
 * radio group, switch, keyword, quit-hint and plugin lists) calls saveData, which writes the whole
 * bean back at once. historyVoiceConfig keeps the JSON from the last explicit save or from entry,
 * and the back key can write it back to discard edits. The icon is picked from the gallery or the
 * camera, cropped into voice_temp.png and marked with isSetHead. The assistant service is reloaded
 * after a save, a switch change, a discard and onDestroy.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.Bean.SQL.VoiceKeywordBean;
import com.android.anzhu.Bean.SQL.VoicePlugBean;
import com.android.anzhu.R;
import com.android.anzhu.Services.AzAssistantServices;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.NoticUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VoiceDataUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.JurisdictionDetection;
import com.android.anzhu.View.MarqueTextView;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能 语音助手设置页
 */
public class VoiceAssistantSettingActivity extends BaseActivity {
    /**
     * Log tag for the permission-result, plugin-data and update-check messages.
     */
    private String           TAG               = "VoiceAssistantSettingActivity";
    /**
     * Set to this activity in onCreate right after binding. Dialogs, adapters, Glide loads and
     * saveData use it, so none of them may run before onCreate.
     */
    private Context          mContext          = null;  //上下文
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar   mIdTitleBar;   //标题栏
    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout     mIdSfCommonCellRlAnZhu;  //顶部“方框”
    @Bind(R.id.IdTipLayoutAnZhu)
    LinearLayout mIdTipLayout;                        //无障碍提示框
    //跑马灯文字
    @Bind(R.id.IdMtextAnZhu)
    MarqueTextView mText;

    //seekBar设置

    @Bind(R.id.IdToneAnZhu)
    SeekBar toneAnZhu;
    /**
     * Tone and speed bars. Their progress is copied into toneSize and speedSize, which start at 50
     * and are the values saveData writes. The bars are only read through their listeners.
     */
    @Bind(R.id.IdSpeedAnZhu)
    SeekBar speedAnZhu;

    //语调
    private int toneSize = 50;

    //语速
    private int speedSize = 50;

    //显示数字

    @Bind(R.id.IdToneTextAnZhu)
    TextView toneTextAnZhu;
    /**
     * Numeric label beside the speed bar. The listener keeps it equal to the bar's progress.
     */
    @Bind(R.id.IdSpeedTextAnZhu)
    TextView speedTextAnZhu;

    //关键字列表
    @Bind(R.id.IdKeywordList)
    RecyclerView keywordList;

    //关键字列表适配器
    private KeywordListAdapter keywordAdapter;

    //插件列表
    @Bind(R.id.IdPlugListAnZhu)
    RecyclerView plugListAnZhu;

    /**
     * The enum constants shown in the keyword grid. setKeywordList rebuilds this list, and the
     * same object is the KeywordListAdapter's data. saveData turns each entry into a
     * VoiceKeywordBean holding the enum and its current text.
     */
    private List<VoiceDataUtil.VoiceEnum> keywordExecuteList = new ArrayList<>();

    //语音配置
    private VoiceBean voiceConfig;

    //唤醒名
    @Bind(R.id.IdEditNameAnZhu)
    EditText editNameAnZhu;

    //唤醒员回复
    @Bind(R.id.IdReplyRouseAnZhu)
    EditText replyRouseAnZhu;

    //执行回复
    @Bind(R.id.IdExecuteReplyAnZhu)
    EditText executeReplyAnZhu;

    //退出指令
    @Bind(R.id.IdQuitInstructAnZhu)
    EditText quitInstructAnZhu;

    //唤醒图片
    @Bind(R.id.IdAutoImgAnZhu)
    RoundedImageView mAutoImg;

    //开关
    @Bind(R.id.IdIsOpenVoiceAnZhu)
    SwitchCompat isOpenVoiceAnZhu;

    //保存
    @Bind(R.id.IdSaveAnZhu)
    ImageView saveAnZhu;

    //退出提示语
    private List<String> quitHint = new ArrayList<>();

    //退出提示语
    @Bind(R.id.IdQuitHintTextAnZhu)
    TextView quitHintTextAnZhu;

    //退出提示语弹窗列表
    private RecyclerView quitHintList;
    /**
     * Recreated on every addQuitHintList call, so it always wraps the live quitHint list rather
     * than a copy.
     */
    private QuitHintListAdapter quitHintListAdapter;

    //判断是否更换头像了
    private boolean isSetHead = false;

    //开关记录
    private boolean whetherOpen = false;

    //是否保存
    private boolean isSave = true;

    //历史记录
    private String historyVoiceConfig;

    //判断是否为历史记录
    private boolean isHistoryConfig;

    //拍照相关
    private Intent    mIntent;
    /**
     * Absolute path of voice_temp.png, set just before the camera intent starts. The camera-result
     * branch reads it to decode and rotate the photo, so it must be set before result 1008
     * arrives.
     */
    private String    mFilePath;

    //底部弹窗（dialog）
    private Dialog    mBottomDialog;

    //判断权限是否正确
    private boolean jurisdictionIsOk = false;

    //权限模块
    @Bind(R.id.IdJurisdictionDetection)
    JurisdictionDetection mIdJurisdictionDetection;

    //唤醒方式
    private int rouseWay = 1;

    /**
     * Choice between long-press wake (rouseWay 1) and voice wake (rouseWay 2). The checked button
     * decides which of the two parent rows is visible.
     */
    @Bind(R.id.IdRadioRouseAnZhu)
    RadioGroup radioRouseAnZhu;

    //长按的点击
    @Bind(R.id.IdLongPressClickAnZhu)
    Spinner longPressClickAnZhu;

    //长按的父项
    @Bind(R.id.IdLongPressParentAnZhu)
    LinearLayout longPressParentAnZhu;

    //唤醒名的父项
    @Bind(R.id.IdRouseNameParentAnZhu)
    LinearLayout rouseNameParentAnZhu;

    //长按的单选项
    @Bind(R.id.IdRadioLongPressAnZhu)
    RadioButton radioLongPressAnZhu;

    //语音唤醒的单选项
    @Bind(R.id.IdRadioVoiceAnZhu)
    RadioButton radioVoiceAnZhu;

    //长按按键列表
    private List<String> longPressList = new ArrayList<>();
    /**
     * Index into longPressList chosen in the spinner. It is restored from the config before
     * setSpinner selects it and written by saveData.
     */
    private int longPress = 0;

    /**
     * The on-screen back arrow. It gets its own listener in onCreate and is not part of
     * onViewClicked.
     */
    @Bind(R.id.IdBtBackAnZhu)
    ImageView mIdBtBackAnZhu;  //返回image

    //权限提示
    private String mVoiceHint = "";

    //插件列表
    private List<VoicePlugBean> plugList = new ArrayList<>();

    //列表适配器
    private PlugListAdapter plugListAdapter;

    //插件提示语
    private TextView mIdHintAnZhu = null;

    //在线检测插件更新
    private boolean detectionUpdatePlug;


    /**
     * Builds the screen in a fixed order. It binds views, picks the stored config or the defaults,
     * fills the widgets from the config, and only after that attaches the listeners. Filling the
     * widgets first keeps setText, setProgress and setChecked from triggering saveData while
     * loading.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.activity_voice_setting);
        ButterKnife.bind(this);
        mContext = this;
        // Alpha 0 on the top block's background drawable makes that block fully transparent behind
        // its contents.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);//顶部的布局状态为透明
        setTitle();

        //获取当前时间与上次时间的时间差（5小时），如果检测到了之后就更新一下时间缓存
        String voiceUpdateInterval =  SPUtils.getStringData(VoiceAssistantSettingActivity.this, "voice_update_interval", "");
        if(!Objects.equals(voiceUpdateInterval, "")){
            long elapsed = System.currentTimeMillis() - Long.parseLong(voiceUpdateInterval);
            // The threshold is 1000 × 60 × 60 × 5 = 18,000,000 ms, five hours. This fits in an int
            // before being compared with the long elapsed time.
            if(elapsed > 1000 * 60 * 60 * 5){
                detectionUpdatePlug = true;
            }
        }

        //返回运行
        mIdBtBackAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow finishes directly, without the unsaved-data prompt that onKeyDown
                // shows for the hardware back key. onDestroy still reloads the service.
                finish();
            }
        });

        //这里是真正判定是否检测更新的
        detectionUpdatePlug = true;
        // Records the current time as the new reference point for the next visit's elapsed check.
        SPUtils.saveStringData(VoiceAssistantSettingActivity.this,"voice_update_interval",String.valueOf(System.currentTimeMillis()));


        //获取语音配置
        String voiceConfigJson =  SPUtils.getStringData(mContext, "voice_config", "");
        // The spinner options depend on the model. "MI 8" gets only the back key, so index 0 means
        // the back key there. On other models 0 is home, 1 back and 2 tasks.
        if(Objects.equals(Build.MODEL, "MI 8")) {
            longPressList.add("返回键");
        }else{
            longPressList.add("home键");
            longPressList.add("返回键");
            longPressList.add("任务键");
        }

        // No stored JSON means a first visit. The defaults below are shown but not written until
        // some edit calls saveData.
        if (Objects.equals(voiceConfigJson, "")) { //判断是否是第一次进入
            //是初始化状态
            isHistoryConfig = false;

            //创建最初的语音配置
            voiceConfig = new VoiceBean();
            //设定退出提示语(初始化设置)
            quitHint.add("时间过得很快，舍不得说再见");
            // Default quit hints appear only on a first visit. A stored config brings its own
            // list, which may be empty.
            quitHint.add("再见，为了再见");
            quitHint.add("奴才告退");
            quitHint.add("不要太想我，以致失眠呢");
            quitHint.add("主人我的想你的");
            //这里设置页面上的一些配置
            radioVoiceAnZhu.setChecked(false);
            radioLongPressAnZhu.setChecked(true);
            // Long-press wake is the default. The rouse-name row is hidden and the key spinner is
            // shown to match.
            rouseWay = 1;
            rouseNameParentAnZhu.setVisibility(View.GONE);
            longPressParentAnZhu.setVisibility(View.VISIBLE);

            //语音助手插件初始化（检测是否已安装官方配置的插件）
            List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchVoiceSDK(Constants.voiceOfficialId);
            //只记录官方插件的id
            if(autoBeanList.size() > 0){
                // Only the first installed record matching the official voice id becomes a plugin,
                // flagged as official and enabled. When the search finds nothing, no plug list is
                // set here.
                List<VoicePlugBean> plugList = new ArrayList<>();
                VoicePlugBean plugBean = new VoicePlugBean();
                plugBean.setPlugAutoId(autoBeanList.get(0).getAutoID());
                plugBean.setOfficialPlug(true);
                plugBean.setOfficialPlugIsOk(true);

                plugList.add(plugBean);
                voiceConfig.setPlugList(plugList);
            }
        } else {
            isHistoryConfig = true;
            // The stored JSON is what saveData writes, so every field set there is restored from
            // this bean.
            voiceConfig = new Gson().fromJson(voiceConfigJson, VoiceBean.class);
            // A config without a quit-hint list gives null here. The empty list keeps
            // quitHint.size() and the dialog adapter working.
            if(voiceConfig.getQuitHintList() == null) {
                quitHint = new ArrayList<>();
            }else{
                quitHint = voiceConfig.getQuitHintList();
            }

            // Restoring isSetHead means a later save keeps the flag until a new crop sets it
            // again.
            isSetHead = voiceConfig.isSetHead();
            // Setting the switch here, before listenVoiceSwitch attaches its listener, restores
            // the state without requesting permissions or saving.
            isOpenVoiceAnZhu.setChecked(voiceConfig.isWhetherOpen());
            whetherOpen = voiceConfig.isWhetherOpen();
            // Restored before setSpinner so the spinner opens on the saved key and its first
            // selection callback matches and is ignored.
            longPress = voiceConfig.getLongPress();
            // Any saved value other than 2 falls back to the long-press layout.
            if(voiceConfig.getRouseWay() == 2){
                radioVoiceAnZhu.setChecked(true);
                radioLongPressAnZhu.setChecked(false);
                rouseWay = 2;
                rouseNameParentAnZhu.setVisibility(View.VISIBLE);
                longPressParentAnZhu.setVisibility(View.GONE);
            }else{
                radioVoiceAnZhu.setChecked(false);
                radioLongPressAnZhu.setChecked(true);
                rouseWay = 1;
                rouseNameParentAnZhu.setVisibility(View.GONE);
                longPressParentAnZhu.setVisibility(View.VISIBLE);
            }

        }
        // plugList either stays the config's own list object or is a new empty one. Adapter edits
        // to plugList are written back by saveData through setPlugList on the bean.
        if(voiceConfig.getPlugList() == null){
            plugList = new ArrayList<>();

        }else{
            plugList = voiceConfig.getPlugList();
        }

        // The label shows the hint count, e.g. "已添加5项随机提示" after a first visit with its five
        // defaults.
        quitHintTextAnZhu.setText("已添加"+quitHint.size()+"项随机提示");
        // Snapshot of the JSON as loaded, which is "" on a first visit. Discarding from the back
        // key writes it back, so a discard on a first visit leaves the next visit starting from
        // defaults again.
        historyVoiceConfig = voiceConfigJson;
        // Fills the widgets before the listener setup below, so loading values causes no saves.
        setVoiceConfig();
        listenSeekBar(); //监听seekBar
        editTextListen(); //监听文本输入
        listenVoiceSwitch();//监听开关
        setRadioListen();//监听唤醒方式
        setSpinner();//设置显示
    }


    /**
     * @引用 onCreate
     * @功能 拼接下拉框
     */
    public void setSpinner() {
        // Both the closed spinner and its drop-down rows use item_spinner, with the option text
        // written into IdItemFunTitleAnZhu.
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(MyApp.getContext(),
                R.layout.item_spinner, R.id.IdItemFunTitleAnZhu,  longPressList) {
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.IdItemFunTitleAnZhu)).setText(getItem(position));
                return view;
            }
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View dropDownView = super.getDropDownView(position, convertView, parent);
                ((TextView) dropDownView.findViewById(R.id.IdItemFunTitleAnZhu)).setText(getItem(position));
                return dropDownView;
            }
        };
        Log.d("这里的下标是多少", "" + longPress);
        //将adapter 添加到spinner中
        longPressClickAnZhu.setAdapter(arr_adapter);
        // The selection is set before the listener is attached. The spinner still reports its
        // current selection once after layout, which the equality check below absorbs.
        longPressClickAnZhu.setSelection(longPress);
        //添加事件Spinner事件监听
        longPressClickAnZhu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("选择的下标", "" + position);
                // Ignoring a position equal to longPress drops the initial callback and
                // re-selections of the same key, so only a real change saves.
                if (position == longPress) return;
                longPress = position;
                saveData(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * @引用 onCreate
     * @功能 设置录音唤醒方式点击
     */
    public void setRadioListen() {
        //添加checkBox事件
        radioRouseAnZhu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.IdRadioLongPressAnZhu: //长按电源键唤醒
                        rouseNameParentAnZhu.setVisibility(View.GONE);
                        longPressParentAnZhu.setVisibility(View.VISIBLE);
                        // Long-press mode shows the key spinner and hides the rouse-name row. The
                        // new rouseWay is written by the saveData call after the switch.
                        rouseWay = 1;
                        break;
                    case R.id.IdRadioVoiceAnZhu:  //录音识别方式唤醒
                        radioLongPressAnZhu.setChecked(true);
                        ToastUtil.warning("语音唤醒功能还在开发中！！！");
                        break;
                }
                saveData(1);
            }
        });
    }


    /**
     * @引用
     * @功能 保存设置按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is intercepted. With unsaved edits it asks whether to keep them;
        // otherwise it simply finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isSave is false after any saveData call and true only after the save button. Since
            // every edit auto-saves to preferences, the question here is whether to keep those
            // writes.
            if (isSave == false) {
                LayoutDialogUtil.showSureDialog(mContext, "提示", "是否保存数据", false, true, "否", "是", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean confirm) {
                        Log.d("保存返回的数据", "" + confirm);
                        if (confirm) {
                            // Keeping the edits saves once more and finishes. onDestroy then
                            // reloads the service with the stored config.
                            saveData(2);
                            finish();
                        } else {
                            // Discarding writes the snapshot over the auto-saved JSON and reloads
                            // the service, so it runs with the earlier settings again.
                            SPUtils.saveStringData(mContext,"voice_config",historyVoiceConfig);
                            AzAssistantServices.getInstance().reloadAssistantService();
                            finish();
                        }
                    }
                } , false);
            } else {
                finish();
            }

            // Returning true consumes the key, so the default back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @引用 onCreate
     * @功能 设置总开关
     */
    public void listenVoiceSwitch() {
        isOpenVoiceAnZhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton isOpenVoiceAnZhu, boolean isChecked) {
                // whetherOpen is updated first, because every saveData below reads it.
                whetherOpen = isChecked;
                if (isChecked) {


                    // The Acp request runs asynchronously and its result is only logged. The
                    // permission check below runs immediately and does not wait for the user's
                    // answer.
                    AcpOptions.Builder builder = new AcpOptions.Builder();
                    //申请需要获取的权限,有几个申请几个
                    builder.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACTIVITY_RECOGNITION);
                    Acp.getInstance(MyApp.getContext()).request(builder.build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            Log.d(TAG, "onGranted: ");
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Log.d(TAG, "onDenied: " + Arrays.toString(permissions.toArray()));
                        }
                    });
                    PermissionCheckUtil permissionCheckUtil = PermissionCheckUtil.getInstance();
                    //检测语音助手所需权限
                    boolean isAllOpen = permissionCheckUtil.checkNeedPermission(mContext, true,
                            new PermissionBean(true,true,true,false, false));
                    // If any required permission is still missing, the switch is forced off and
                    // saved as off.
                    if(!isAllOpen) {
                        // Unchecking inside this listener does not call it again, so the switch is
                        // saved as off here.
                        isOpenVoiceAnZhu.setChecked(false);
                        // setChecked(false) above changes the switch state, so the listener also
                        // runs with false and takes the else branch (save and reload) before this
                        // line continues.
                        whetherOpen = false;
                        saveData(2);
                    }else{
                        // Saving before the reload means preferences already hold whetherOpen true
                        // when the service is reloaded.
                        saveData(2);
                        AzAssistantServices.getInstance().reloadAssistantService();
                    }


                } else {
                    saveData(2);
                    AzAssistantServices.getInstance().reloadAssistantService();
                }

            }
        });
    }


    /**
     * @引用  IdAddImgAnZhu
     * @功能 设置app图标（1.访问相册；2.拍照）
     */
    private void setAutoImg() {
        // The menu order fixes the indices used in the switch below: 0 is the gallery and 1 is the
        // camera.
        ArrayList<EditPopUpUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
        EditPopUpUtil.getInstance().buttomMenuDialog(this, 4, menuBeans, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int which) {
                switch (which) {
                    case 0: //选择相册
                        // Any image type is accepted. The picked content URI comes back with
                        // request code 1001.
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1: //前往拍照

                        Acp.getInstance(VoiceAssistantSettingActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            //创建 存储文件
                                            File dir = MyApp.getContext().getFilesDir();

                                            // The camera writes its full-size photo straight into
                                            // voice_temp.png in the app's files directory,
                                            // creating the file first if it is missing. The photo
                                            // returns with request code 1008.
                                            File temp = new File(dir, "voice_temp.png");
                                            if (!temp.exists()) {
                                                File parent = new File(temp.getParent());
                                                parent.mkdirs();
                                                temp.createNewFile();
                                            }
                                            //通过文件名拿到文件路径
                                            mFilePath = temp.getAbsolutePath();
                                            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, AddPlugInActivity.getUriFromFileProvider(temp));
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
     * @功能 通过content provider路径获取到uri
     */
    public static Uri getUriFromFileProvider(File file) {
        LogUtil.d("TAG", "getUriFromFileProvider: " + file);
        // The authority string must match a FileProvider declared for the app. getUriForFile fails
        // for an unknown authority or for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", file);
    }


    /**
     * @引用 改图标 setAutoImg   从相册返回
     * @功能 封装相册返回方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes form a chain. Gallery (1001) and camera (1008) both start UCrop with
        // voice_temp.png as the destination, and the crop result (1010) finalises the icon.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery, camera or crop step is ignored, so voice_temp.png and isSetHead
        // keep their previous state.
        if (resultCode != RESULT_CANCELED) {
            //如果界面返回
            if (requestCode == 1010) {
                //如果是裁剪返回，那么进行替换,这里进行文件保存
                ImgUtil.saveBitmpToFile(ImgUtil.CompressBitmap(BitmapFactory.decodeFile(new File(MyApp.getContext().getFilesDir(), "voice_temp.png").getPath()), 1.0f),
                        new File(MyApp.getContext().getFilesDir(), "voice_temp.png"));
                //保存一次数据图片更新
                isSetHead = true;
                // The cropped file is decoded, recompressed with factor 1.0f and written back to
                // the same voice_temp.png. Setting isSetHead and saving records that a custom icon
                // now exists.
                saveData(1);

            }
            // The gallery result's URI becomes the crop source.
            if (requestCode == 1001) {

                try {
                    //获取Uri
                    Uri uri = data.getData();
                    //创建 存储文件
                    File dir = MyApp.getContext().getFilesDir();

                    File temp = new File(dir, "voice_temp.png");
                    if (!temp.exists()) {
                        File parent = new File(temp.getParent());
                        parent.mkdirs();
                        temp.createNewFile();
                    }
                    // The destination URI is granted separately so the crop screen may read and
                    // write voice_temp.png through the provider.
                    Uri destinationUri = getUriFromFileProvider(temp);

                    //用裁剪
                    Intent intent = UCrop.of(uri, getUriFromFileProvider(temp))
                            .withAspectRatio(1, 1)//裁剪比例
                            .withMaxResultSize(500, 500)
                            .getIntent(this);

                    // Every activity that can handle the crop intent gets read and write access to
                    // the destination URI.
                    List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, destinationUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // Code 1010 routes the crop result back to the first branch of this method.
                    startActivityForResult(intent, 1010);

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            //拍照返回处理
            if (requestCode == 1008) {
                // The photo is first inserted into the media store, with its EXIF rotation
                // applied, to get a content URI for the crop source.
                Uri uri = null;
                try {
                    // insertImage returns the new item's URI as a string. A null result makes
                    // Uri.parse throw, and the catch turns that into the same failure toast and
                    // return.
                    String result = MediaStore.Images.Media.insertImage(this.getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null);
                    uri = Uri.parse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.warning("照片保存失败");
                    return;
                }
                //走文件裁剪
                try {
                    //创建 存储文件
                    File dir = MyApp.getContext().getFilesDir();

                    // The same file is both the camera's output and the crop destination, so the
                    // crop overwrites the raw photo.
                    File temp = new File(dir, "voice_temp.png");
                    if (!temp.exists()) {
                        File parent = new File(temp.getParent());
                        parent.mkdirs();
                        temp.createNewFile();
                    }
                    Uri destinationUri = getUriFromFileProvider(temp);
                    //用裁剪
                    Intent intent = UCrop.of(uri, getUriFromFileProvider(temp))
                            .withAspectRatio(1, 1)//裁剪比例
                            .withMaxResultSize(500, 500)
                            .getIntent(this);
                    //给裁剪页面授予读写权限
                    List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, destinationUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    //返回启动页面走裁剪
                    this.startActivityForResult(intent, 1010);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    //拍照返回文件处理
    public static Bitmap getBitmapWithRightRotation(String filePath) {
        // currentAngle stays 0 unless EXIF names a 90, 180 or 270 rotation. Flips, transposes and
        // unreadable files leave the decoded bitmap as it is.
        int currentAngle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            final int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    currentAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    currentAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    currentAngle = 270;
                    break;
            }
        } catch (IOException e) {
            // A failed EXIF read leaves the angle at 0, so the photo is returned unrotated.
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        if (currentAngle == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(currentAngle);
        Bitmap bmp = null;
        try {
            // For example, a 4000×3000 photo tagged ROTATE_90 becomes a 3000×4000 bitmap.
            // Filtering smooths the resampled pixels.
            bmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            //内存不足时使用原图
        }
        // When the rotated copy could not be allocated, the original is returned unrotated.
        if (bmp == null) {
            bmp = bm;
        }
        // The original is recycled only when a separate rotated bitmap replaced it. Recycling the
        // returned bitmap would leave the caller with an unusable image.
        if (bm != bmp) {
            bm.recycle();
        }
        return bmp;
    }


    /**
     * @引用 onViewClicked
     * @功能 退出提示语弹窗
     */
    public void quitHintPop() {
        // The list in the dialog edits quitHint directly. Confirming or cancelling both drop blank
        // entries and save, so the stored list never keeps empty hints.
        Dialog dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_voice_quit_list, false);
        TextView text =  dialog.findViewById(R.id.IdTvSureAnZhu);
        TextView addHint =  dialog.findViewById(R.id.IdAddHintAnZhu);
        // Must be assigned before addQuitHintList, which sets the manager and adapter on this
        // view.
        quitHintList = dialog.findViewById(R.id.IdQuitList);
        addQuitHintList();
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() does not fire the cancel listener, so cleanup and save run once
                // whether the user confirms or cancels.
                dialog.dismiss();
                quitDialogClose();
                saveData(1);
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("弹窗消失监听", "消失监听");
                quitDialogClose();
                saveData(1);
            }
        });

        addHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank entry is appended and the adapter rebuilt to show an empty field. It
                // survives closing only if the user types text into it.
                quitHint.add("");
                addQuitHintList();
            }
        });

    }

    /**
     * @引用 quitHintPop
     * @功能 关闭弹窗时移除空内容item
     */
    public void quitDialogClose(){
        // Walking backwards keeps unvisited indices stable after a removal. For ["a","","b",""],
        // index 3 goes, then 1, leaving ["a","b"].
        for (int i = quitHint.size()-1; i >= 0; i--) {
            if(Objects.equals(quitHint.get(i), "")){
                quitHint.remove(i);
            }
        }

    }

    /**
     * @引用 quitHintPop QuitHintListAdapter
     * @功能 渲染退出提示语列表
     */
    public void addQuitHintList(){
        //创建线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //让布局管理和列表进行绑定
        quitHintList.setLayoutManager(linearLayoutManager);
        //设置展示列表的数据
        quitHintListAdapter = new VoiceAssistantSettingActivity.QuitHintListAdapter(mContext, quitHint);
        //列表绑定适配器
        quitHintList.setAdapter(quitHintListAdapter);
    }

    /**
     * @引用 onCreate
     * @功能 根据历史记录进行填充
     */
    public void setVoiceConfig() {
        // Only a stored config fills these fields. A first visit keeps the layout's defaults and
        // the tone and speed of 50.
        if (isHistoryConfig) {
            editNameAnZhu.setText(voiceConfig.getRouseName());
            replyRouseAnZhu.setText(voiceConfig.getReplyRouse());
            executeReplyAnZhu.setText(voiceConfig.getExecuteReply());
            quitInstructAnZhu.setText(voiceConfig.getQuitInstruct());
            toneAnZhu.setProgress(voiceConfig.getTone());
            speedAnZhu.setProgress(voiceConfig.getSpeed());
            toneTextAnZhu.setText(voiceConfig.getTone() + "");
            speedTextAnZhu.setText(voiceConfig.getSpeed() + "");
            // Copying tone and speed here keeps a later save of another field from writing back
            // the default 50s.
            toneSize = voiceConfig.getTone();
            speedSize = voiceConfig.getSpeed();
        }
        // The keyword and plugin grids are built on first and later visits alike.
        setKeywordList();

        setPlugList();


    }

    /**
     * @引用onCreate
     * @功能 设置editText监听
     */
    public void editTextListen() {
        // One watcher serves four fields, and every completed change in any of them saves the
        // whole config.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //这个事件是用户修改editText内容以后被激活的
                //这里是用户修改editText的监听，本例就是进行保存
                saveData(1);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        //名字、回复等的监听
        editNameAnZhu.addTextChangedListener(textWatcher);
        replyRouseAnZhu.addTextChangedListener(textWatcher);
        executeReplyAnZhu.addTextChangedListener(textWatcher);
        quitInstructAnZhu.addTextChangedListener(textWatcher);
    }

    //保存数据

    /**
     * @引用 onCreate 监听
     * @功能 把当前配置保存到本地缓存（type 不影响保存方式）
     */
    public void saveData(int type) {
        //抓取输入内容
        String name = editNameAnZhu.getText().toString();
        String replyRouse = replyRouseAnZhu.getText().toString();
        String executeReply = executeReplyAnZhu.getText().toString();
        String quitInstruct = quitInstructAnZhu.getText().toString();

        // All widget state is copied into the one VoiceBean, replacing whatever the loaded config
        // held.
        voiceConfig.setRouseName(name);
        voiceConfig.setReplyRouse(replyRouse);
        voiceConfig.setExecuteReply(executeReply);
        voiceConfig.setQuitInstruct(quitInstruct);
        voiceConfig.setTone(toneSize);
        voiceConfig.setSpeed(speedSize);
        voiceConfig.setLongPress(longPress);
        voiceConfig.setSetHead(isSetHead);
        voiceConfig.setRouseWay(rouseWay);
        voiceConfig.setWhetherOpen(whetherOpen);
        //抓取关键字
        List<VoiceKeywordBean> voiceKeywordBeans = new ArrayList<>();
        // Keyword beans are rebuilt from the visible enum list each time. Each one stores its enum
        // and that enum's current text, so the text edited in the grid is what gets saved.
        for(VoiceDataUtil.VoiceEnum voiceEnum: keywordExecuteList){
            VoiceKeywordBean keywordBean = new VoiceKeywordBean();
            keywordBean.setVoiceEnum(voiceEnum);
            keywordBean.setTextContent(voiceEnum.getTextContent());
            voiceKeywordBeans.add(keywordBean);
        }

        voiceConfig.setKeywordList(voiceKeywordBeans);

        //提醒词
        voiceConfig.setQuitHintList(quitHint);
        // Any save through this method marks the screen as unsaved for onKeyDown. The save button
        // resets the flag only after this call returns.
        isSave = false;
        // The count label is refreshed, so hints added or removed in the dialog show up on the
        // main screen.
        quitHintTextAnZhu.setText("已添加"+quitHint.size()+"项随机提示");
        voiceConfig.setPlugList(plugList);

        //存储到本地缓存
        SPUtils.saveStringData(mContext,"voice_config",new Gson().toJson(voiceConfig));

    }


    @OnClick({R.id.IdPlugAdd, R.id.IdLongPressPicAnZhu, R.id.voiceSettingHelp, R.id.IdVoiceNamePicAnZhu, R.id.IdVoiceReplyRouseAnZhu, R.id.IdVoiceExecuteReply, R.id.IdVoiceQuitInstruct, R.id.IdVoiceQuitHint, R.id.IdVoiceTone, R.id.IdVoiceSpeed, R.id.IdVoiceKeywordExecute, R.id.IdVoiceQuitHintPop, R.id.IdSaveAnZhu, R.id.IdAddImgAnZhu, R.id.IdTipLayoutAnZhu, R.id.IdVoiceRouseWayAnZhu})
    public void onViewClicked(View view) {
        // The view id picks the action. Most ids open a help popup of the matching HelpType; the
        // others open the quit-hint dialog, save, change the icon, or open the article or
        // permission screens.
        switch (view.getId()) {
            case R.id.IdLongPressPicAnZhu: //长按唤醒图片
                HelpUtils.show(this, HelpUtils.HelpType.voice_long_press);
                break;
            case R.id.voiceSettingHelp: //如何安装插件
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.voiceSetting);
                startActivity(mIntent);
                break;
            case R.id.IdVoiceNamePicAnZhu: //唤醒名称
                HelpUtils.show(this, HelpUtils.HelpType.voice_rouse_name);
                break;
            case R.id.IdVoiceReplyRouseAnZhu: //唤醒员回复
                HelpUtils.show(this, HelpUtils.HelpType.voice_reply_rouse);
                break;
            case R.id.IdVoiceExecuteReply: //执行回复
                HelpUtils.show(this, HelpUtils.HelpType.voice_execute_reply);
                break;
            case R.id.IdVoiceQuitInstruct: //退出指令
                HelpUtils.show(this, HelpUtils.HelpType.voice_quit_instruct);
                break;
            case R.id.IdVoiceQuitHint: //退出提示语
                HelpUtils.show(this, HelpUtils.HelpType.voice_quit_hint);
                break;
            case R.id.IdVoiceTone:  //语调
                HelpUtils.show(this, HelpUtils.HelpType.voice_tone);
                break;
            case R.id.IdVoiceSpeed:  //语速
                HelpUtils.show(this, HelpUtils.HelpType.voice_speed);
                break;
            case R.id.IdVoiceKeywordExecute:  //关键字执行
                HelpUtils.show(this, HelpUtils.HelpType.voice_keyword_execute);
                break;
            case R.id.IdVoiceQuitHintPop:   //设置提示语
                quitHintPop();
                break;
            case R.id.IdSaveAnZhu:  //保存按钮
                // saveData first, because it sets isSave to false, and the true must come after
                // it. The snapshot taken next makes a later discard return to this point.
                saveData(2);
                isSave = true;
                historyVoiceConfig = new Gson().toJson(voiceConfig);
                ToastUtil.success("保存成功");
                AzAssistantServices.getInstance().reloadAssistantService();
                break;
            case R.id.IdAddImgAnZhu:  //更换头像
                setAutoImg();
                break;
            case R.id.IdTipLayoutAnZhu:  //去授权
                // When this screen resumes after the permission screen, onResume reruns
                // checkSetting, so the banner reflects any new grants.
                mIntent = new Intent(mContext, PermissionCheckActivity.class);
                startActivity(mIntent);

                break;
            case R.id.IdPlugAdd:  //添加插件
                HelpUtils.show(this, HelpUtils.HelpType.voice_plug_add);
                break;
            case R.id.IdVoiceRouseWayAnZhu: //唤醒方式
                HelpUtils.show(this, HelpUtils.HelpType.voice_rouse_type);
                break;
        }
    }

    public void setPlugList(){

        // The adapter gets a copy of plugList with one empty bean appended as the add button.
        // Every other index therefore equals the same index in plugList, which the delete and
        // recover handlers rely on.
        List<VoicePlugBean> allPlug = new ArrayList<>();
        allPlug.addAll(plugList);
        //末尾放一个空项作为添加按钮
        allPlug.add(new VoicePlugBean());
        //创建网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        //让布局管理和列表进行绑定
        plugListAnZhu.setLayoutManager(gridLayoutManager);
        //设置展示列表的数据
        plugListAdapter = new VoiceAssistantSettingActivity.PlugListAdapter(mContext, allPlug);
        //列表绑定适配器
        plugListAnZhu.setAdapter(plugListAdapter);
    }


    /**
     * @写入内容 onCreate
     * @功能 渲染关键字框
     */
    public void setKeywordList() {
        //先清空一下这个列表
        keywordExecuteList = new ArrayList<>();
        // Saved keywords are matched to enum constants by identity. Their text is copied in and
        // they are marked for display.
        if (isHistoryConfig) {
            List<VoiceKeywordBean> keywordBeans = voiceConfig.getKeywordList();
            if (keywordBeans != null) {
                for (VoiceKeywordBean keywordBean : keywordBeans) {
                    for (VoiceDataUtil.VoiceEnum voiceEnum : VoiceDataUtil.VoiceEnum.values()) {
                        if (voiceEnum == keywordBean.getVoiceEnum() ) {
                            // The enum constants are shared for the whole process. Text and
                            // display flags set here persist after this activity closes and are
                            // what the keyword grid edits.
                            voiceEnum.setTextContent(keywordBean.getTextContent());
                            voiceEnum.setIsDefShow(true);
                        }
                    }
                }
            }
        }
        Log.d("这里的enum变了么", VoiceDataUtil.VoiceEnum.Execute_plug.getTextContent());
        // The grid lists flagged constants in enum declaration order, not in the order they were
        // saved.
        for(VoiceDataUtil.VoiceEnum voiceEnum : VoiceDataUtil.VoiceEnum.values()){
            if(voiceEnum.getIsDefShow()){
                keywordExecuteList.add(voiceEnum);
            }
        }


        //创建网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        //让布局管理和列表进行绑定
        keywordList.setLayoutManager(gridLayoutManager);
        //设置展示列表的数据
        keywordAdapter = new VoiceAssistantSettingActivity.KeywordListAdapter(mContext, keywordExecuteList);
        //列表绑定适配器
        keywordList.setAdapter(keywordAdapter);

    }


    /**
     * @引用 onCreate
     * @功能 监听seekBar
     */
    public void listenSeekBar() {
        // Each progress step, including every step of a drag and the programmatic setProgress
        // calls after the listeners are attached, updates the label and saves.
        toneAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //更新语调
                toneTextAnZhu.setText(progress + "");
                toneSize = progress;
                saveData(1);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        speedAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //语速
                speedTextAnZhu.setText(progress + "");
                speedSize = progress;
                saveData(1);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * @引用 onCreate
     * @功能 创建标题栏
     */
    private void setTitle() {
        // The right title icon is cleared only on an emulator when the simulator-ad setting is the
        // string "false".
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            mIdTitleBar.setRightIcon(0);
        }
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }


    /**
     * Builds mVoiceHint from the names of missing permissions joined by commas. jurisdictionIsOk
     * becomes true only when none is missing; the banner shows the hint while something is missing.
     */
    public void checkSetting() {
        // Cleared first, because each call appends to it. onResume calls this on every return to
        // the screen.
        mVoiceHint = "";

        //判断各权限是否打开
        boolean isOpenPlugin = PluginAction.getInstance().checkAs(MyApp.getContext());
        boolean isOpenFloat = PermissionCheckUtil.checkOp(MyApp.getContext());
        boolean isOpenPopUp = PermissionCheckUtil.checkBackgroundPopUp(MyApp.getContext(), true);
        boolean isOpenNotice = NoticUtil.notificationListenerEnable(MyApp.getContext());
        boolean isOpenSaveFile = PermissionCheckUtil.checkSave(MyApp.getContext());
        // The background pop-up permission counts as missing only when the phone company reads
        // "xiaomi". Elsewhere its result is ignored.
        boolean isXM = PhoneUtil.getPhoneCompany().equals("xiaomi");


        // shouldTip also tells each later entry whether a comma is needed. With accessibility and
        // storage missing, the hint reads "无障碍权限,存储权限" followed by the suffix.
        boolean shouldTip = false;
        if (!isOpenPlugin) {
            mVoiceHint += "无障碍权限";
            shouldTip = true;
        }

        if (!isOpenFloat) {
            if (shouldTip) {
                mVoiceHint += ",";
            }
            shouldTip = true;
            mVoiceHint += "悬浮窗权限";
        }

        if (isXM && !isOpenPopUp) {
            if (shouldTip) {
                mVoiceHint += ",";
            }
            shouldTip = true;
            mVoiceHint += "后台弹出界面权限";
        }


        if (!isOpenNotice) {
            if (shouldTip) {
                mVoiceHint += ",";
            }
            shouldTip = true;
            mVoiceHint += "通知栏权限";
        }

        if (!isOpenSaveFile) {
            if (shouldTip) {
                mVoiceHint += ",";
            }
            shouldTip = true;
            mVoiceHint += "存储权限";
        }
        // The suffix is added even when nothing is missing. In that case jurisdictionIsOk is true
        // and the banner is hidden anyway.
        mVoiceHint += "，您还没有给哟！可能会导致无法助手无法生效";

        if (shouldTip) {
            jurisdictionIsOk = false;
        } else {
            jurisdictionIsOk = true;
        }
        mText.setText(mVoiceHint);
        // The permission block is shown exactly when at least one permission is missing.
        mIdJurisdictionDetection.setVisibility(jurisdictionIsOk ? View.GONE : View.VISIBLE);

    }


    /**
     * @引用 PlugListAdapter 添加按钮
     * @功能 弹出插件选择弹窗
     */
    public void createVoicePlug() {

        // An earlier dialog is closed and dropped, so only one picker is open and setHint targets
        // the current one.
        if (mBottomDialog != null) {
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
            mBottomDialog = null;
        }
        mBottomDialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_menu, true);
        // Nothing is shown or wired when the dialog could not be created.
        if (mBottomDialog == null) return;
        TextView titleText = mBottomDialog.findViewById(R.id.IdTitleAnZhu);
         // Kept so setHint can show the duplicate-plugin message inside this dialog.
         mIdHintAnZhu = mBottomDialog.findViewById(R.id.IdHintAnZhu);
        titleText.setText("请选择一个插件添加");
        List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchNofolderAll();

        mBottomDialog.findViewById(R.id.IdMainLayoutAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });

        mBottomDialog.findViewById(R.id.IdCancelAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });
        // With no records at all, neither branch runs and the dialog stays open with an empty
        // grid.
        if (autoBeanList.size() > 0) {
            List<AutoBean> plugAutoBean = new ArrayList<>();
            for(AutoBean autoBean : autoBeanList){
                // Only type "8" records whose id does not contain "_TEMP" are offered.
                if(!autoBean.getAutoID().contains("_TEMP") && Objects.equals(autoBean.getAutoType(), "8")){
                    plugAutoBean.add(autoBean);
                }
            }

            if(plugAutoBean.size() > 0){
                GridView gridView = mBottomDialog.findViewById(R.id.IdGridView);
                gridView.setAdapter(new voicePlugList(plugAutoBean));
            }else{
                // The dialog is closed with a toast when records exist but none qualifies.
                mBottomDialog.dismiss();
                ToastUtil.warning("抱歉，没有找到符合要求的插件");
            }
        }
    }

    //插件适配
    private class voicePlugList extends BaseAdapter {
        /**
         * Only getCount and getView carry data. getItem returns null and getItemId 0, which the
         * GridView does not need here because clicks are set on each cell's view.
         */
        List<AutoBean> mList;

        public voicePlugList(List<AutoBean> list) {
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
            // A new cell is inflated for every position, without reusing convertView.
            View view = View.inflate(MyApp.getContext(), R.layout.item_auto_myapp, null);
            RoundedImageView autoIcon = view.findViewById(R.id.IdAutoIconAnZhu);
            TextView autoName = view.findViewById(R.id.IdNameAnZhu);
            final AutoBean autoBean = mList.get(position);
            String path = FileUtils.getAutoIconPath(autoBean);
            if (!TextUtils.isEmpty(path)) {
                if (autoBean.getAutoType().equals("6")) {  //文件夹样式
                    Glide.with(mContext).load(R.drawable.new_folder).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoIcon);
                } else {


                    // A random signature gives each load a new cache key, so an icon file changed
                    // at the same path is shown fresh rather than from Glide's cache.
                    Glide.with(mContext).load(path).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoIcon);
                }
            } else {
                Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoIcon);
            }
            autoName.setText(autoBean.getAutoName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plugins are matched by auto id. A plugin already in the list only shows the
                    // hint and leaves the dialog open.
                    boolean canHad = true;
                    for(VoicePlugBean plugBean: plugList){
                        if(Objects.equals(plugBean.getPlugAutoId(), autoBean.getAutoID())){
                            canHad = false;
                        }
                    }
                    if(canHad == false){
                        setHint("相同插件只能添加一个");
                    }else{
                        // A plugin added by the user is never official. Saving before setPlugList
                        // persists it, and the grid is then rebuilt with the new cell before the
                        // add button.
                        mBottomDialog.dismiss();
                        VoicePlugBean voicePlugBean = new VoicePlugBean();
                        voicePlugBean.setPlugAutoId(autoBean.getAutoID());
                        voicePlugBean.setOfficialPlug(false);
                        voicePlugBean.setOfficialPlugIsOk(false);
                        plugList.add(voicePlugBean);
                        saveData(1);
                        setPlugList();
                        PermissionCheckUtil permissionCheckUtil = PermissionCheckUtil.getInstance();
                        // Checks the permissions that this plugin's automation needs.
                        permissionCheckUtil.checkAutoPermission(mContext, true, autoBean);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Does nothing before any plugin dialog has been created.
     */
    public void setHint(String hintText){
        if(mIdHintAnZhu != null){
            mIdHintAnZhu.setText(hintText);
            mIdHintAnZhu.setVisibility(View.VISIBLE);
            // The hint hides itself 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIdHintAnZhu.setVisibility(View.GONE);
                }
            }, 3000);
        }

    }


    //退出提示语适配器
    public class QuitHintListAdapter extends RecyclerView.Adapter {
        /**
         * Rows hold the quit hints as editable text with a delete control. Edits and deletes act
         * on quitHint, which is the same list as data.
         */
        private Context          context;
        private List<String> data;//数据源

        public QuitHintListAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.voice_quit_hint_tab, null));
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            // The old watcher is removed before setText. Otherwise filling a reused row would fire
            // the previous position's watcher and overwrite that hint with this row's text.
            if (autoViewHolder.watcher != null) {
                autoViewHolder.itemEdit.removeTextChangedListener(autoViewHolder.watcher);
            }
            autoViewHolder.itemEdit.setText(data.get(position));
            //进行删除
            autoViewHolder.itemTextT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the bound position and rebuilding the whole adapter gives the
                    // remaining rows fresh positions.
                    quitHint.remove(position);
                    addQuitHintList();
                }
            });
            autoViewHolder.watcher =
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            //更新提示语
                            quitHint.set(position, autoViewHolder.itemEdit.getText().toString());
                            saveData(1);
                        }
                    };
            autoViewHolder.itemEdit.addTextChangedListener(autoViewHolder.watcher);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the row's views plus the watcher currently attached, so a rebind can detach it.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private TextView itemTextT;
            private EditText itemEdit;
            private TextWatcher watcher;

            public AutoViewHolder(View view) {
                super(view);
                //初始化View
                itemEdit = view.findViewById(R.id.IdTvSwipePointAnZhu);
                itemTextT = view.findViewById(R.id.IdTvDeleteAnZhu);

            }

        }
    }

    //关键字适配器  KeywordListAdapter
    public class KeywordListAdapter extends RecyclerView.Adapter {
        /**
         * Rows show one keyword enum each, with its name, hint, editable text and an explanation
         * button. data is the same list as keywordExecuteList.
         */
        private Context                           context;
        private List<VoiceDataUtil.VoiceEnum> data;//数据源

        public KeywordListAdapter(Context context, List<VoiceDataUtil.VoiceEnum> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.voice_keyword_tab, null));
        }

        @Override
        public void onBindViewHolder(@NonNull @androidx.annotation.NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            autoViewHolder.itemTextT.setText(data.get(position).getName());
            autoViewHolder.itemEdit.setHint(data.get(position).getHint());
            // The previous watcher is detached before setText for the same reason as in the
            // quit-hint rows.
            if (autoViewHolder.watcher != null) {
                autoViewHolder.itemEdit.removeTextChangedListener(autoViewHolder.watcher);
            }
            autoViewHolder.itemEdit.setText(data.get(position).getTextContent());
            autoViewHolder.watcher =
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // The edit goes straight into the enum constant, which saveData then
                            // reads when it builds the keyword beans.
                            keywordExecuteList.get(position).setTextContent(autoViewHolder.itemEdit.getText().toString());
                            saveData(1);
                        }
                    };
            autoViewHolder.itemEdit.addTextChangedListener(autoViewHolder.watcher);

            autoViewHolder.itemImageHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The explanation appears as a toast.
                    ToastUtil.success(data.get(position).getExplain());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private EditText  itemEdit;
            private TextView  itemTextT;
            private TextWatcher watcher;
            private ImageView itemImageHint;

            public AutoViewHolder(View view) {
                super(view);
                //初始化View
                itemImageHint = view.findViewById(R.id.IdKeywordHint);
                itemEdit = view.findViewById(R.id.IdItemEditAnZhu);
                itemTextT = view.findViewById(R.id.IdItemTextTAnZhu);

            }

        }
    }


    //插件列表适配器
    public class PlugListAdapter extends RecyclerView.Adapter {
        /**
         * data is plugList plus a trailing empty bean. The last index draws the add button, and
         * every other index draws the plugin at that same plugList index.
         */
        private Context context;
        private List<VoicePlugBean> data;//数据源

        public PlugListAdapter(Context context, List<VoicePlugBean> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @androidx.annotation.NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.voice_plug_tab, null));
        }

        @Override
        public void onBindViewHolder(@NonNull @androidx.annotation.NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int index) {
            // The last index is always the placeholder from setPlugList. Its plugin, delete and
            // update views are hidden and only the add box shows.
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            //添加按钮
                if (index == data.size() - 1) {
                    autoViewHolder.mIdVoicePlug.setVisibility(View.GONE);
                    autoViewHolder.mIdAdd.setVisibility(View.VISIBLE);
                    //只有最后一项才有add按钮

                    //删除按钮
                    autoViewHolder.mIdVoicePlugClose.setVisibility(View.GONE);
                     //更新按钮
                    autoViewHolder.mIdVoicePlugUpdate.setVisibility(View.GONE);

                    autoViewHolder.mIdAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createVoicePlug();
                        }
                    });

                } else {

                    // Each plugin's record is looked up by its auto id every time the row is
                    // bound.
                    AutoBean autoBean =AutoBeanSqlUtil.getInstance().searchByID(data.get(index).getPlugAutoId());
                    Log.d(TAG, "data----------" +new Gson().toJson(autoBean));
                    String iconPath = FileUtils.getAutoIconPath(autoBean);

                    if (!TextUtils.isEmpty(iconPath)) {
                        Glide.with(mContext).load(iconPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                    } else {
                        Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                    }
                    autoViewHolder.mIdNameAnZhu.setText(autoBean.getAutoName());
                    String typeName = autoBean.getAutoTypeName(autoBean.getAutoType());
                    int runNum = autoBean.getRepeatNum();
                    // The summary combines type name, repeat count and action count. For example,
                    // type name X, repeat count 3 and five actions give "【X】 运行3次 共5个步骤".
                    int stepNum = autoBean.getActionList().size();
                    String autoIntroduce = "【" +typeName+"】 运行"+runNum +"次 共"+stepNum+"个步骤";
                    autoViewHolder.mIdAutoIntroduceAnZhu.setText(autoIntroduce);
                    autoViewHolder.mIdLastEditTimeAnZhu.setText("编辑时间:" + autoBean.getCreateTime());

                    //标明是否下线
                    if(data.get(index).isOfficialPlug() && !data.get(index).isOfficialPlugIsOk() ){
                        // An official plugin that has been switched off shows the recover button
                        // and mask instead of delete.
                        autoViewHolder.mIdVoicePlugRecover.setVisibility(View.VISIBLE);
                        autoViewHolder.mIdVoicePlugClose.setVisibility(View.GONE);
                        autoViewHolder.mIdMasking.setVisibility(View.VISIBLE);
                    }

                    //检测插件更新
                    //原有的状态填充完毕后，进行后台检测看看有没有更新，如果有，则改变那个删除的状态
                    if(detectionUpdatePlug){
                        final String md5 = autoBean.getMd5();
                        final int finalBfId = autoBean.getBfid();
                        Log.d(TAG, "插件的版本----"+md5);
                        // A plugin with an empty md5 sends no update request and gets no update
                        // handler.
                        if(Objects.equals(md5, "")){
                            //未上传不检测更新
                        }else{
                            // The plugin's server id and md5 are posted. A response with code 0
                            // and isCheck false marks the row as having a newer version.
                            OkHttpPubArgumentsUtil.reqType(VoiceAssistantSettingActivity.this, "post").url(Constants.checkVerAuto).addParams("id", "" + finalBfId).addParams("md5_key", md5).build(new OkHttpPubArgumentsUtil.Callback() {

                                @Override
                                public void onResponse(String requestBack) {
                                    //直接操作Json方法
                                    try {
                                        Log.d(TAG, "版本号对比返回数据---" + requestBack);
                                        JSONObject jsonObject = new JSONObject(requestBack);
                                        int code = jsonObject.getInt("code");
                                        if (code == 0) {
                                            boolean isEqual = jsonObject.getBoolean("isCheck");
                                           if(!isEqual){
                                               autoViewHolder.mIdLastEditTimeAnZhu.setText("检测到最新版本，可进行升级");
                                               autoViewHolder.mIdLastEditTimeAnZhu.setTextColor(getResources().getColor(R.color.red));
                                               // When an update exists, the update button replaces
                                               // the delete button in that row.
                                               autoViewHolder.mIdVoicePlugClose.setVisibility(View.GONE);
                                               autoViewHolder.mIdVoicePlugUpdate.setVisibility(View.VISIBLE);
                                           }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }
                            });

                            // The update button opens the market detail page for this plugin's
                            // server id.
                            autoViewHolder.mIdVoicePlugUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AutoRecordBean autoInfo = new AutoRecordBean();
                                    autoInfo.setMainType(0);
                                    autoInfo.setBf_id(finalBfId);
                                    autoInfo.setAuto_name(autoBean.getAutoName());
                                    autoInfo.setAutoId(autoBean.getAutoID());
                                    mIntent = new Intent(mContext, UploadMarketDetailActivity.class);
                                    mIntent.putExtra("autoInfoJson", new Gson().toJson(autoInfo));
                                    mContext.startActivity(mIntent);
                                }
                            });
                        }

                    }


                    //删除
                    autoViewHolder.mIdVoicePlugClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //官方插件只标记为下线，其他插件直接删除
                            if(data.get(index).isOfficialPlug()) {
                                // Deleting an official plugin only switches it off, so it stays in
                                // the list and can be recovered. Other plugins are removed.
                                VoicePlugBean plug = plugList.get(index);
                                plug.setOfficialPlugIsOk(false);
                                plugList.set(index, plug);
                            }else{
                                plugList.remove(index);
                            }
                            saveData(1);
                            // Every change saves first and then rebuilds the grid, so the indices
                            // captured by these listeners are never reused after a change.
                            setPlugList();
                        }
                    });

                    //恢复
                    autoViewHolder.mIdVoicePlugRecover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进行恢复
                            VoicePlugBean plug = plugList.get(index);
                            // Recovering switches the official plugin back on. The rebuild then
                            // shows delete again in place of the mask.
                            plug.setOfficialPlugIsOk(true);
                            plugList.set(index, plug);
                            saveData(1);
                            setPlugList();
                        }
                    });

                    //进入市场
                    autoViewHolder.mIdVoicePlug.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A plugin without a server id (bfid 0) opens nothing.
                            if(autoBean.getBfid() != 0){
                                AutoRecordBean autoInfo = new AutoRecordBean();
                                //获取了bfId,进行进入分享页面，这里通过autoBean进行
                                autoInfo.setMainType(0);
                                autoInfo.setBf_id(autoBean.getBfid());
                                autoInfo.setAuto_name(autoBean.getAutoName());
                                autoInfo.setAutoId(autoBean.getAutoID());
                                mIntent = new Intent(mContext, UploadMarketDetailActivity.class);
                                mIntent.putExtra("autoInfoJson", new Gson().toJson(autoInfo));
                                mContext.startActivity(mIntent);
                            }

                        }
                    });

                }
        }


        @Override
        public int getItemCount() {
            // Includes the trailing add-button item.
            return data.size();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the plugin cell's views and the separate add box. Only one of the two is
             * visible per row.
             */
            private RoundedImageView   mIdAutoIconAnZhu;      //插件图标      IdAutoIconAnZhu
            private TextView           mIdNameAnZhu;        //插件名字       IdNameAnZhu
            private TextView           mIdAutoIntroduceAnZhu;  //插件介绍框      IdAutoIntroduceAnZhu
            private TextView           mIdLastEditTimeAnZhu;   //插件编辑时间     IdLastEditTimeAnZhu
            private ImageView           mIdVoicePlugUpdate;   //插件更新    IdVoicePlugUpdate
            private ImageView           mIdVoicePlugClose;   //插件删除      IdVoicePlugClose
            private ImageView          mIdVoicePlugRecover;    //插件恢复         IdVoicePlugRecover
            private LinearLayout           mIdMasking;        //下线显示遮盖    IdMasking
            private LinearLayout mIdVoicePlug;  //插件框
            private RelativeLayout mIdAdd;  //添加框

            public AutoViewHolder(View view) {
                super(view);
                //初始化View
                mIdVoicePlug = view.findViewById(R.id.IdVoicePlug);
                mIdAdd = view.findViewById(R.id.IdAdd);
                mIdVoicePlugClose = view.findViewById(R.id.IdVoicePlugClose);
                mIdVoicePlugUpdate = view.findViewById(R.id.IdVoicePlugUpdate);
                mIdAutoIconAnZhu = view.findViewById(R.id.IdAutoIconAnZhu);
                mIdNameAnZhu = view.findViewById(R.id.IdNameAnZhu);
                mIdAutoIntroduceAnZhu = view.findViewById(R.id.IdAutoIntroduceAnZhu);
                mIdLastEditTimeAnZhu = view.findViewById(R.id.IdLastEditTimeAnZhu);
                mIdVoicePlugRecover = view.findViewById(R.id.IdVoicePlugRecover);
                mIdMasking = view.findViewById(R.id.IdMasking);

            }

        }
    }



    @Override
    public void onResume() {
        // Permissions are checked again on every resume. The icon is reloaded from the voice_temp
        // icon path, or the app icon when there is none, with a fresh cache key so a new crop
        // appears.
        super.onResume();

        //检测权限
        checkSetting();
        //如果存在图标，就进行更新,需要判定是否有图标，没有图标设置默认图标
        String iconPath = FileUtils.getAutoIconPathByAutoID("voice_temp");
        if (!TextUtils.isEmpty(iconPath)) {
            Glide.with(mContext).load(iconPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
        } else {
            Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is reloaded whenever the screen is destroyed, so it picks up whatever the
        // stored config holds at that point.
        AzAssistantServices.getInstance().reloadAssistantService();
    }
}
