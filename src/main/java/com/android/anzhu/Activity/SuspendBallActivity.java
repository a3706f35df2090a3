/*
 * Lets the user configure a floating ball and applies every change at once. onCreate reads a
 * FloatBallBean stored as JSON under the "ball_config" preference, or builds defaults plus up to
 * two starter plugs. It copies those values into fields and widgets, and only then attaches
 * listeners. Each listener updates a field and calls saveData, which writes the whole bean back
 * and calls SuspendBallUtil.setFloatBallConfig. historyBallConfig keeps the JSON from opening or
 * from the last Save press, so the back key can either keep the edits or write that snapshot back;
 * a custom icon goes through a gallery pick or camera shot, a square crop and ball_temp.png before
 * onResume shows it.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Bean.SQL.FloatBallBean;
import com.android.anzhu.Bean.SQL.PlugOptionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.ColorPickActionUtil;
import com.android.anzhu.Util.DrawableUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SuspendBallUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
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
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The private fields below are the working copy of the ball settings; widgets edit them and
 * saveData copies them all into floatBallBean at once. A setting added here must also be handled
 * in both onCreate branches, in setData and in saveData.
 */
public class SuspendBallActivity extends BaseActivity {
    private String TAG = "SuspendBallActivity";
    private Context mContext;

    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;

    @Bind(R.id.IdLongPressClickAnZhu)
    Spinner mIdLongPressClickAnZhu;

    @Bind(R.id.IdClickBallAnZhu)
    Spinner mIdClickBallAnZhu;

    @Bind(R.id.IdColorSelect)
    LinearLayout mIdColorSelect;

    @Bind(R.id.IdLock)
    CheckBox mIdLock;

    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView mIdRecyclerviewAnZhu;
    @Bind(R.id.IdRadioRouseAnZhu)
    RadioGroup mIdRadioRouseAnZhu;
    @Bind(R.id.IdRadioListPopAnZhu)
    RadioButton mIdRadioListPopAnZhu;
    @Bind(R.id.IdRadioEmbraceAnZhu)
    RadioButton mIdRadioEmbraceAnZhu;

    @Bind(R.id.IdBallSize)
    SeekBar mIdBallSize;
    @Bind(R.id.IdBallDiaphaneity)
    SeekBar mIdBallDiaphaneity;
    @Bind(R.id.IdPopSize)
    SeekBar mIdPopSize;

    @Bind(R.id.IdIsOpenBallAnZhu)
    SwitchCompat mIdIsOpenBallAnZhu;
    @Bind(R.id.IdAutoImgAnZhu)
    RoundedImageView mIdAutoImgAnZhu;

    @Bind(R.id.IdDefaultIconAnZhu)
    RelativeLayout mIdDefaultIconAnZhu;
    @Bind(R.id.IdDefaultIconBig)
    ImageView mIdDefaultIconBig;
    @Bind(R.id.IdDefaultIconSmall)
    ImageView mIdDefaultIconSmall;


    @Bind(R.id.IdBtBackAnZhu)
    ImageView mIdBtBackAnZhu;

    /**
     * Points at the hint label of the most recent plug-picker dialog. It is null until
     * createBallPlug runs, so setHint does nothing before then.
     */
    private TextView mIdHintAnZhu = null;

    /**
     * Labels for both spinners, filled in onCreate. A spinner position is saved as a plain index
     * into this list, so reordering or inserting entries changes the meaning of stored configs.
     */
    private List<String> longPressList = new ArrayList<>();
    /**
     * Held so createBallPlug can dismiss an earlier picker and the picker's row click handler can
     * close the current one.
     */
    private Dialog mBottomDialog;
    private boolean lockHide = true;
    private int longPressGoConfig; //下标对应 longPressList
    /**
     * Indexes longPressList the same way as longPressGoConfig, but for the single-tap spinner. The
     * onCreate default of 2 selects the third label.
     */
    private int clickBall; //下标对应 longPressList
    private int ballStyle = 1;//默认为1   1弹出模式  2包裹模式
    /**
     * ballSize, ballDiaphaneity and popSize hold the raw SeekBar progress values and are stored
     * without scaling.
     */
    private int ballSize;
    private int ballDiaphaneity;
    private int popSize;
    private boolean ballIsOpen;
    /**
     * Must be a six-digit #RRGGBB string, because setData and the color dialog build a translucent
     * variant by putting "#50" in front of the hex digits.
     */
    private String ballColor = "#377FFC";
    /**
     * The grid shows entries in this order, and the close button removes by grid position. This is
     * null after loading a stored config without a plug list, until setPlugOrMethodList replaces
     * it.
     */
    private List<PlugOptionBean> plugList;
    /**
     * True when the ball uses the cropped image ball_temp instead of the tinted default icon. The
     * crop result sets it, and the restore-default menu entry clears it.
     */
    private boolean isSetHead = false;

    /**
     * True only at open and right after the Save button. saveData sets it to false, so any other
     * change makes the back key ask before leaving.
     */
    private boolean isSave=true;


    /**
     * Reused on every save rather than rebuilt, so properties of the loaded JSON that this screen
     * never sets are written back unchanged.
     */
    private FloatBallBean floatBallBean;
    /**
     * JSON to restore when the user declines to keep changes. It is the empty string if nothing
     * was stored at open and Save has not been pressed since.
     */
    private String historyBallConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.activity_suspend_ball);
        ButterKnife.bind(this);
        mContext = this;
        // Alpha 0 makes the layout's background drawable invisible while leaving the layout and
        // its children in place.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);
        // Raised here and lowered in onDestroy, so SuspendBallUtil can tell while this screen is
        // open.
        SuspendBallUtil.isConfigActivity = true;
        setTitle();

        // The order of these six labels fixes the meaning of the saved indexes longPressGoConfig
        // and clickBall.
        longPressList.add("设置页");
        longPressList.add("任务键");
        longPressList.add("展开悬浮");
        longPressList.add("返回键");
        longPressList.add("home键");
        longPressList.add("电源键");

        //设置默认显示
        String historyBall = SPUtils.getStringData(SuspendBallActivity.this, "ball_config", "");
        // The preference read defaults to an empty string, which marks a first run with no saved
        // config.
        if (Objects.equals(historyBall, "")) {
            floatBallBean = new FloatBallBean();
            lockHide = true;
            longPressGoConfig = 0;
            // These first-run values override the field initializers; for example, ballStyle
            // starts at 1 but becomes 2 here.
            clickBall = 2;
            ballStyle = 2;
            ballSize = 50;
            ballDiaphaneity = 100;
            popSize = 50;
            ballColor = "#377FFC";
            ballIsOpen = false;
            isSetHead = false;
            // plugList must exist before defaultAddPlug, which appends to it.
            plugList = new ArrayList<>();
            defaultAddPlug();
        } else {
            // A stored config without a plug list leaves plugList null here; setPlugOrMethodList
            // later replaces it with an empty list.
            floatBallBean = new Gson().fromJson(historyBall, FloatBallBean.class);
            lockHide = floatBallBean.isLockHide();
            longPressGoConfig = floatBallBean.getLongPressGoConfig();
            clickBall = floatBallBean.getClickBall();
            ballStyle = floatBallBean.getBallStyle();
            ballSize = floatBallBean.getBallSize();
            ballDiaphaneity = floatBallBean.getBallDiaphaneity();
            popSize = floatBallBean.getPopSize();
            ballColor = floatBallBean.getBallColor();
            ballIsOpen = floatBallBean.isBallIsOpen();
            isSetHead = floatBallBean.isBallIsSetHead();
            plugList = floatBallBean.getPlugList();
        }
        // The snapshot is taken before any listener is attached, so it reflects the config exactly
        // as it was when the screen opened.
        historyBallConfig=historyBall;



        // The on-screen back arrow finishes directly. Unlike the back key, it offers no
        // keep-or-discard prompt and leaves the last saveData in effect.
        mIdBtBackAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setData fills the widgets before the listen methods attach listeners, so setting the
        // switch, radios and seek bars on open does not call saveData.
        setData();
        setLongPressGoSetting();
        listenBallStyle();
        setPlugOrMethodList();
        listenBallSwitch();
        listenSeekBar();
    }


    /**
     * Seeds a first-run plug list with the first two stored automations whose ids do not contain
     * "_TEMP", in the order searchNofolderAll returns them. With none stored it returns at once
     * and plugList stays empty; with one, only that one is added.
     */
    public void defaultAddPlug() {
        List<AutoBean> defaultList=new ArrayList<>();
        List<AutoBean> allList = AutoBeanSqlUtil.getInstance().searchNofolderAll();
        if (allList.size() <= 0) {
            return;
        }
        List<AutoBean> allListTemp = new ArrayList<>();
        for (AutoBean autoBean : allList) {
            if (!autoBean.getAutoID().contains("_TEMP")) {
                allListTemp.add(autoBean);
            }
        }
        // Entries after the second are still iterated but skipped, because count stops increasing
        // at 2.
        int count = 0;
        for (AutoBean autoBean : allListTemp) {
            if (count < 2) {
                PlugOptionBean plugOptionBean = new PlugOptionBean();
                plugOptionBean.setPlugAutoId(autoBean.getAutoID());
                plugOptionBean.setName(autoBean.getAutoName());
                plugList.add(plugOptionBean);
                count++;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lowers the flag raised in onCreate, so SuspendBallUtil no longer sees this screen as
        // open.
        SuspendBallUtil.isConfigActivity = false;
    }

    /**
     * Handles only the back key; returning true consumes it, so the framework does not also finish
     * the activity on its own. When isSave is false a dialog asks whether to keep the edits. A
     * true result saves once more and finishes. A false result writes historyBallConfig back to
     * the preference and calls setFloatBallConfig, so the live ball reverts before the screen
     * closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isSave) {
                LayoutDialogUtil.showSureDialog(mContext, "提示", "是否保存数据", false, true, "否", "是", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        LogUtil.d("保存返回的数据", result + "");
                        if (result) {
                            saveData(false);
                            finish();
                        }else{
                            SPUtils.saveStringData(mContext,"ball_config",historyBallConfig);
                            SuspendBallUtil.setFloatBallConfig(MyApp.getContext(), false);
                            finish();
                        }
                    }
                }, false);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Copies the working fields into the widgets without saving. Color.parseColor throws
     * IllegalArgumentException for a malformed ballColor, so a bad stored color would stop
     * onCreate here.
     */
    public void setData() {
        mIdLock.setChecked(lockHide);
        if (ballStyle == 1) {
            mIdRadioListPopAnZhu.setChecked(true);
            mIdRadioEmbraceAnZhu.setChecked(false);
        } else {
            mIdRadioListPopAnZhu.setChecked(false);
            mIdRadioEmbraceAnZhu.setChecked(true);
        }

        mIdBallSize.setProgress(ballSize);
        mIdBallDiaphaneity.setProgress(ballDiaphaneity);
        mIdPopSize.setProgress(popSize);
        mIdColorSelect.setBackgroundColor(Color.parseColor(ballColor));
        mIdIsOpenBallAnZhu.setChecked(ballIsOpen);

        // Only chooses which icon view is visible; onResume loads the custom image itself.
        if (isSetHead) {
            mIdAutoImgAnZhu.setVisibility(View.VISIBLE);
            mIdDefaultIconAnZhu.setVisibility(View.GONE);
        } else {
            mIdAutoImgAnZhu.setVisibility(View.GONE);
            mIdDefaultIconAnZhu.setVisibility(View.VISIBLE);
        }
        mIdDefaultIconSmall.setColorFilter(Color.parseColor(ballColor));
        // Stripping "#" and prefixing "50" adds an alpha byte: "#377FFC" becomes "#50377FFC", the
        // same color at alpha 0x50, which is 80 of 255.
        mIdDefaultIconBig.setColorFilter(Color.parseColor("#50" + ballColor.replace("#", "")));
        mIdColorSelect.setBackgroundColor(Color.parseColor(ballColor));
    }



    /**
     * Every edit on this screen ends here, so changes take effect immediately rather than on Save.
     * All working fields are copied into floatBallBean, and its JSON replaces the "ball_config"
     * preference. setFloatBallConfig then applies it to the running ball, with isIconReduce passed
     * straight through; only the call after a new icon is cropped passes true.
     */
    public void saveData(boolean isIconReduce) {

        floatBallBean.setLockHide(lockHide);
        floatBallBean.setLongPressGoConfig(longPressGoConfig);
        floatBallBean.setClickBall(clickBall);
        floatBallBean.setBallStyle(ballStyle);
        floatBallBean.setBallSize(ballSize);
        floatBallBean.setBallDiaphaneity(ballDiaphaneity);
        floatBallBean.setPopSize(popSize);
        floatBallBean.setBallColor(ballColor);
        floatBallBean.setBallIsOpen(ballIsOpen);
        floatBallBean.setBallIsSetHead(isSetHead);
        floatBallBean.setPlugList(plugList);


        SPUtils.saveStringData(mContext, "ball_config", new Gson().toJson(floatBallBean));
        SuspendBallUtil.setFloatBallConfig(MyApp.getContext(), isIconReduce);
        // Clearing the flag after every save is what makes the back key prompt. The Save button
        // sets it back to true after calling this method.
        isSave=false;
    }


    /**
     * Switching on first checks the permissions described by the PermissionBean. If they are
     * granted, the on state is saved.
     */
    public void listenBallSwitch() {
        mIdIsOpenBallAnZhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ballIsOpen = isChecked;
                if (ballIsOpen) {
                    boolean permission = PermissionCheckUtil.getInstance().checkNeedPermission(SuspendBallActivity.this.mContext,
                            true, new PermissionBean(true, true, true, false, false));
                    // Forcing the switch off fires this listener again with isChecked false. That
                    // second call sets ballIsOpen to false and saves it, so a denied permission is
                    // stored as off.
                    if (!permission) {
                        mIdIsOpenBallAnZhu.setChecked(false);
                    }else{
                        saveData(false);
                    }
                }else{
                    saveData(false);
                }
            }
        });
    }


    /**
     * Each reported progress step saves, including steps during a drag. Dragging ball size from 50
     * to 60 can write the preference and call setFloatBallConfig once for every step reported in
     * between.
     */
    public void listenSeekBar() {
        mIdBallSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ballSize = progress;
                saveData(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdBallDiaphaneity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ballDiaphaneity = progress;
                saveData(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdPopSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                popSize = progress;
                saveData(false);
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
     * 设置标题栏
     **/
    private void setTitle() {
        // The right icon is cleared with resource 0 only when that setting string equals "false"
        // and the device is flagged as an emulator.
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false")) {
            if (SaveConfig.isEmulator) {
                mIdTitleBar.setRightIcon(0);
            }
        }
        // All three title-bar callbacks are empty, so taps on its items do nothing on this screen.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }


    /**
     * Rebuilds the grid from scratch with a new adapter each time. The adapter gets a copy of
     * plugList plus, while there are fewer than 12 plugs, one blank PlugOptionBean whose null id
     * marks the add tile. With 3 plugs the grid has 4 cells, one full row of 4 columns. With 12
     * plugs no add tile is shown, and that is the only thing that caps the count.
     */
    public void setPlugOrMethodList() {
        List<PlugOptionBean> list = new ArrayList<>();
        if (plugList != null) {
            list.addAll(plugList);
        } else {
            plugList = new ArrayList<>();
        }
        // The add tile always comes last, so each plug's grid position equals its index in
        // plugList, which the close button relies on.
        if (list.size() < 12) {
            list.add(new PlugOptionBean());
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        mIdRecyclerviewAnZhu.setLayoutManager(manager);
        setPlugOrMethodAdapter plugAdapter = new setPlugOrMethodAdapter(mContext, list);
        mIdRecyclerviewAnZhu.setAdapter(plugAdapter);
    }


    /**
     * Opens the action chooser and turns the chosen action into a new hidden one-step automation
     * that becomes a plug. It is reached only from the add tile.
     */
    public void createBallMethod() {
        ActionUtils.getInstance().choseAction(2, new ActionUtils.OnActionResultListener() {
            @Override
            public void result(ActionBean actionBean) {
                LogUtil.d(TAG, "aaa==" + actionBean.getActionType() + "-----" + ActionDataUtil.ActionEnum.logicElse.name() + "---" + ActionDataUtil.ActionEnum.logicForGoLabel.name());
                // The logicElse and logicForGoLabel action types are refused with a warning toast,
                // and nothing is created.
                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name()) || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForGoLabel.name())) {
                    ToastUtil.warning("抱歉，次步骤不可单独添加");
                    return;
                }
                List<ActionBean> autoActionList = new ArrayList<>();
                autoActionList.add(actionBean);
                // The same new id names the automation, its icon file and the plug entry.
                String autoId = TimeUtils.createAutoID();
                ExecuteBean executeBean = new ExecuteBean("0", "悬浮启动", "", "", 1, 0);
                List<ExecuteBean> executeList = new ArrayList<>();
                executeList.add(executeBean);

                // valueOf throws IllegalArgumentException if the action type is not an ActionEnum
                // name. The enum entry supplies the drawable that becomes the automation's icon.
                ActionDataUtil.ActionEnum actionEnum = ActionDataUtil.ActionEnum.valueOf(actionBean.getActionType());
                Drawable drawable = ContextCompat.getDrawable(mContext, actionEnum.getActionImg());
                Bitmap bitmap= DrawableUtil.getInstance().drawableToBitmap(drawable);
                // The icon is written under the new id in app files before the AutoBean below
                // base64-encodes the file found for that id.
                ImgUtil.saveBitmpToFile(bitmap,new File(MyApp.getContext().getFilesDir(),autoId + ".png"));
                AutoBean autoBean = new AutoBean(null, autoId, "1", actionBean.getActionName(), FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(autoId)), "", "", "", 1, false, true, false, TimeUtils.getCurrentTime(), PhoneUtil.getIMEI(MyApp.getContext()), "",
                        -1, executeList, null, autoActionList, false, 1, 1, 0, AutoBeanSqlUtil.hide_main_type);
                // The automation is stored before it is added as a plug, so the grid's searchByID
                // lookup can find it when the grid is rebuilt.
                AutoBeanSqlUtil.getInstance().add(autoBean);

                PlugOptionBean plugOptionBean = new PlugOptionBean();
                plugOptionBean.setPlugAutoId(autoId);
                plugOptionBean.setName(actionBean.getActionName());
                // Appends the plug, redraws the grid and saves, then runs the permission check for
                // the new automation.
                plugList.add(plugOptionBean);
                setPlugOrMethodList();
                saveData(false);
                PermissionCheckUtil.getInstance().checkAutoPermission(mContext, true, autoBean);
                LogUtil.d(TAG, "createBallMethod-----result---" + new Gson().toJson(actionBean));
            }

            @Override
            public void tipMenu() {
                LogUtil.d(TAG, "createBallMethod-----tipMenu");

            }

            @Override
            public void transcribeMenu() {
                LogUtil.d(TAG, "createBallMethod-----transcribeMenu");

            }
        });
    }

    /**
     * 创建插件
     */
    public void createBallPlug() {
        // Keeps only one picker: any earlier dialog is dismissed and dropped before a new one is
        // built.
        if (mBottomDialog != null) {
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
            mBottomDialog = null;
        }
        // If the dialog cannot be created, nothing else happens.
        mBottomDialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_menu, true);
        if (mBottomDialog == null)
            return;
        TextView mIdTitleAnZhu = mBottomDialog.findViewById(R.id.IdTitleAnZhu);
        // Kept in a field so setHint, called from the row click handler, can reach this dialog's
        // label.
        mIdHintAnZhu = mBottomDialog.findViewById(R.id.IdHintAnZhu);
        mIdTitleAnZhu.setText("请选择一个插件添加");
        List<AutoBean> allList = new ArrayList<>();
        allList = AutoBeanSqlUtil.getInstance().searchNofolderAll();
        GridView mainView = mBottomDialog.findViewById(R.id.IdGridView);
        LinearLayout mLayout = mBottomDialog.findViewById(R.id.IdMainLayoutAnZhu);
        // Tapping the outer layout or the cancel label closes the dialog without changing
        // plugList.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });
        TextView mIdCancelAnZhu = mBottomDialog.findViewById(R.id.IdCancelAnZhu);
        mIdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });
        // With no stored automations, the dialog keeps its title and close handlers but its grid
        // gets no adapter, so it shows no entries.
        if (allList.size() <= 0) {
            return;
        }
        // Uses the same "_TEMP" filter as defaultAddPlug, so both choose from the same set of
        // automations.
        List<AutoBean> allListTemp = new ArrayList<>();
        for (AutoBean autoBean : allList) {
            if (!autoBean.getAutoID().contains("_TEMP")) {
                allListTemp.add(autoBean);
            }
        }
        // The adapter's click handler works on the plugList field.
        voicePlugList plugAdapter = new voicePlugList(allListTemp);
        mainView.setAdapter(plugAdapter);
    }

    /**
     * 设置提示，3秒后隐藏
     *
     * @param hintMessage 提示内容
     */
    public void setHint(String hintMessage) {
        // Does nothing until a picker dialog has supplied the label.
        if (mIdHintAnZhu != null) {
            mIdHintAnZhu.setText(hintMessage);
            mIdHintAnZhu.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this must run on the UI
            // thread; the label hides 3000 ms after the call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIdHintAnZhu.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    /**
     * Maps the checked radio to ballStyle: 2 for the embrace button and 1 for the list-pop button.
     * Any other id keeps the old value but still saves.
     */
    public void listenBallStyle() {
        mIdRadioRouseAnZhu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.IdRadioEmbraceAnZhu:
                        ballStyle = 2;
                        break;
                    case R.id.IdRadioListPopAnZhu:
                        ballStyle = 1;
                        break;
                }
                saveData(false);
            }
        });
    }

    /**
     * Both spinners share one adapter over longPressList, so they offer the same choices. Each
     * stores its selected position as an index into that list. Both overrides write
     * getItem(position) into the title view, for the closed spinner and for its drop-down rows.
     */
    public void setLongPressGoSetting() {
        ArrayAdapter<String> spinnerAdapter;
        spinnerAdapter = new ArrayAdapter<String>(MyApp.getContext(),
                R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, longPressList) {
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView mIdItemFunTitle = (TextView) view.findViewById(R.id.IdItemFunTitleAnZhu);
                mIdItemFunTitle.setText(getItem(position));
                return view;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView mIdItemFunTitle = (TextView) view.findViewById(R.id.IdItemFunTitleAnZhu);
                mIdItemFunTitle.setText(getItem(position));
                return view;
            }
        };
        // setSelection runs before the listener is attached, so the stored index is shown without
        // going through the listener.
        mIdLongPressClickAnZhu.setAdapter(spinnerAdapter);
        mIdLongPressClickAnZhu.setSelection(longPressGoConfig);
        mIdLongPressClickAnZhu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("选择的下标", position + "");
                longPressGoConfig = position;
                saveData(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same adapter and the same index scheme as the long-press spinner, applied to clickBall.
        mIdClickBallAnZhu.setAdapter(spinnerAdapter);
        mIdClickBallAnZhu.setSelection(clickBall);
        mIdClickBallAnZhu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("选择的下标", position + "");
                clickBall = position;
                saveData(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Handles every click forwarded by the view binder. The question-mark ids open help text by
     * HelpType, both color ids open the color dialog, and the add-image id opens the icon menu.
     */
    @OnClick({R.id.IdSaveAnZhu, R.id.IdLock, R.id.IdBallStyleAnZhu, R.id.IdBallSizeAnZhu, R.id.IdBallLucency, R.id.IdPopSizeAnZhu,
            R.id.IdBallColor, R.id.suspendBallHelp, R.id.IdLockAnZhu, R.id.IdLongPressAnZhu, R.id.IdClickBallAskAnZhu, R.id.IdColorSelect,
            R.id.IdColorSelectIcon, R.id.IdAddImgAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Order matters: saveData clears isSave, so it is set back to true afterwards. The
            // snapshot for the back key is then taken from the bean just saved.
            case R.id.IdSaveAnZhu:
                saveData(false);
                isSave=true;
                historyBallConfig=new Gson().toJson(floatBallBean);
                ToastUtil.success("保存成功");
                break;
            // The checkbox has already toggled when the click arrives, so isChecked gives the new
            // state.
            case R.id.IdLock:
                lockHide = mIdLock.isChecked();
                saveData(false);
                break;
            case R.id.IdBallStyleAnZhu:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_ball_style);
                break;
            case R.id.IdBallSizeAnZhu:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_ball_size);
                break;
            case R.id.IdBallLucency:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_ball_lucency);
                break;
            case R.id.IdPopSizeAnZhu:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_pop_size);
                break;
            case R.id.IdBallColor:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_ball_color);
                break;
            case R.id.suspendBallHelp:
                // Opens ArticleActivity with the article id of this feature.
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.suspendBall);
                startActivity(mIntent);
                break;
            case R.id.IdLockAnZhu:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_ball_lock);
                break;
            case R.id.IdLongPressAnZhu:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_ball_long_press_go_config);
                break;
            case R.id.IdClickBallAskAnZhu:
                HelpUtils.show(SuspendBallActivity.this, HelpUtils.HelpType.float_click_ball);
                break;
            // Both the color swatch and its icon open the same color dialog.
            case R.id.IdColorSelectIcon:
            case R.id.IdColorSelect:
                setBallColorDialog();
                break;
            case R.id.IdAddImgAnZhu:
                setAutoImg();
                break;
        }

    }


    /**
     * Shows a bottom menu whose entry positions drive the switch. Position 0 starts a gallery pick
     * with request 1001. Position 1 asks for the camera permission, then captures into
     * ball_temp.png with request 1008. Position 2 restores the default icon and color.
     */
    private void setAutoImg() {
        ArrayList<EditPopUpUtil.MenuBean> data = new ArrayList<>();
        data.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        data.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
        data.add(new EditPopUpUtil.MenuBean(R.drawable.floating_ball, "恢复默认", null));
        EditPopUpUtil.getInstance().buttomMenuDialog(SuspendBallActivity.this,
                4,
                data,
                new EditPopUpUtil.OnMenuClickListener() {
                    @Override
                    public void click(int position) {
                        switch (position) {
                            case 0://本地添加
                                mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                mIntent.setType("image/*");
                                startActivityForResult(mIntent, 1001);
                                break;
                            case 1://相机拍照
                                // The capture starts only from onGranted. A refusal shows a
                                // warning and leaves the settings unchanged.
                                Acp.getInstance(SuspendBallActivity.this).request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.CAMERA)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                try {
                                                    // Creates ball_temp.png in app files if it is
                                                    // absent. The camera writes into it through a
                                                    // content Uri, while mFilePath keeps the plain path
                                                    // that onActivityResult reads to fix the rotation.
                                                    // Failures in this block are only logged.
                                                    File picFile = new File(MyApp.getContext().getFilesDir(), "ball_temp.png");
                                                    if (!picFile.exists()) {
                                                        File dirFile = new File(picFile.getParent());
                                                        dirFile.mkdirs();
                                                        picFile.createNewFile();
                                                    }
                                                    mFilePath = picFile.getAbsolutePath();
                                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, AddPlugInActivity.getUriFromFileProvider(picFile));
                                                    SuspendBallActivity.this.startActivityForResult(mIntent, 1008);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtil.warning("缺少必要权限");
                                            }
                                        });
                                break;
                            // Shows the default icon, resets the color to "#377FFC" and saves.
                            // ball_temp.png stays on disk, but onResume ignores it while isSetHead
                            // is false.
                            case 2://恢复默认
                                mIdAutoImgAnZhu.setVisibility(View.GONE);
                                mIdDefaultIconAnZhu.setVisibility(View.VISIBLE);
                                isSetHead = false;
                                mIdColorSelect.setBackgroundColor(Color.parseColor("#377FFC"));
                                mIdDefaultIconSmall.setColorFilter(Color.parseColor("#377FFC"));
                                mIdDefaultIconBig.setColorFilter(Color.parseColor("#50377FFC"));
                                ballColor = "#377FFC";
                                saveData(false);
                                break;
                        }
                    }
                }, false, false);
    }

    /**
     * mIntent is reused for every launch from this screen. mFilePath is set only by the camera
     * branch and read when request 1008 returns.
     */
    private Intent mIntent;
    private String mFilePath;

    /**
     * Turns a file into a content Uri for the "com.android.anzhu.app.fileprovider" authority.
     * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
     * for that provider.
     */
    public static Uri getUriFromFileProvider(File file) {
        LogUtil.d("TAG", "getUriFromFileProvider: " + file);
        return FileProvider.getUriForFile(MyApp.getContext(),
                "com.android.anzhu.app.fileprovider",
                file);
    }

    /**
     * The request codes form a chain: 1001 (gallery) and 1008 (camera) both end by starting a crop
     * with 1010, and 1010 finishes the icon. Android delivers this callback before onResume, so
     * the icon set here is shown by the onResume that follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, photo or crop changes nothing.
        if (resultCode == RESULT_CANCELED) return;
        // The crop has written a square image of at most 500×500 into ball_temp.png. It is
        // decoded, passed through CompressBitmap with 1 and written back to the same file.
        // isSetHead is then set, and saveData(true) applies the new icon.
        if (requestCode == 1010) {
            File bitmapFile = new File(MyApp.getContext().getFilesDir(), "ball_temp.png");
            Bitmap bitmap = ImgUtil.CompressBitmap(BitmapFactory.decodeFile(bitmapFile.getPath()), 1);
            ImgUtil.saveBitmpToFile(bitmap, new File(MyApp.getContext().getFilesDir(), "ball_temp.png"));
            isSetHead = true;
            saveData(true);
        }

        // The picked image's Uri is the crop source and ball_temp.png is the destination, at
        // aspect ratio 1:1. A missing data intent throws inside the try and is only logged, so
        // nothing changes.
        if (requestCode == 1001) {
            try {
                Uri sourceUri = data.getData();
                File picFile = new File(MyApp.getContext().getFilesDir(), "ball_temp.png");
                if (!picFile.exists()) {
                    File dirFile = new File(picFile.getParent());
                    dirFile.mkdirs();
                    picFile.createNewFile();
                }
                final Uri destinationUri = getUriFromFileProvider(picFile);
                Intent cropIntent = UCrop.of(sourceUri, getUriFromFileProvider(picFile))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .getIntent(SuspendBallActivity.this);
                // Every activity that can handle the crop intent gets read and write grants on the
                // destination Uri, so it can write the cropped output there.
                List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    SuspendBallActivity.this.grantUriPermission(packageName, destinationUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                SuspendBallActivity.this.startActivityForResult(cropIntent, 1010);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
        // The photo at mFilePath is turned upright by its EXIF tag and inserted into MediaStore,
        // which yields a content Uri to use as the crop source.
        if (requestCode == 1008) {
            Uri uri = null;
            try {
                // If insertImage returns null, Uri.parse throws, the exception is logged and uri
                // stays null, which leads to the failure toast below.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stops here without cropping, so the previous icon stays in place.
            if (uri == null) {
                ToastUtil.warning("图片保存失败");
                return;
            }
            try {
                File picFile = new File(MyApp.getContext().getFilesDir(), "ball_temp.png");
                if (!picFile.exists()) {
                    File dirFile = new File(picFile.getParent());
                    dirFile.mkdirs();
                    picFile.createNewFile();
                }
                final Uri destinationUri = getUriFromFileProvider(picFile);
                Intent cropIntent = UCrop.of(uri, getUriFromFileProvider(picFile))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(500, 500)
                        .getIntent(SuspendBallActivity.this);
                List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    SuspendBallActivity.this.grantUriPermission(packageName, destinationUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                SuspendBallActivity.this.startActivityForResult(cropIntent, 1010);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Decodes the file and turns it upright according to its EXIF orientation. Only ROTATE_90,
     * ROTATE_180 and ROTATE_270 set a degree; other tags, mirrored ones included, and read
     * failures keep 0 and return the decoded bitmap unchanged. For example, a 4000×3000 photo
     * tagged ROTATE_90 comes back as 3000×4000.
     */
    public static Bitmap getBitmapWithRightRotation(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, and with degree
        // 0 that null goes straight back to the caller.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (degree == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // If rotating runs out of memory, the unrotated bitmap is returned. The original is
        // recycled only when a separate rotated bitmap exists, so the caller never receives a
        // recycled bitmap.
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ooe) {

        }
        if (rotatedBitmap == null)
            rotatedBitmap = bitmap;
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }


    /**
     * Opens the palette only after the permission check passes, and returns silently otherwise.
     * Cancelling keeps the current color.
     */
    public void setBallColorDialog() {
        boolean isOpen = PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, false, false, false));
        if (!isOpen) {
            return;
        }
        ColorPickActionUtil.getInstance().PaletteColor(new ColorPickActionUtil.onColorPickerListener() {
            @Override
            public void onConfirm(String colorString) {
                LogUtil.d(TAG, colorString);
                // An empty color string is ignored. Any other value updates the swatch and both
                // tinted icons, the big one with the "#50" alpha prefix, and is then saved.
                if (!"".equals(colorString)) {
                    mIdColorSelect.setBackgroundColor(Color.parseColor(colorString));
                    mIdDefaultIconSmall.setColorFilter(Color.parseColor(colorString));
                    mIdDefaultIconBig.setColorFilter(Color.parseColor("#50" + colorString.replace("#", "")));
                    ballColor = colorString;
                    saveData(false);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Runs on every return to the screen, including after the crop. The custom image is shown only
     * when isSetHead is true and a path exists for "ball_temp". A fresh random signature on each
     * load stops Glide from reusing its cached image, because the file name never changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        String iconPath = FileUtils.getAutoIconPathByAutoID("ball_temp");
        if (!TextUtils.isEmpty(iconPath) && isSetHead) {
            Glide.with(mContext).load(iconPath).apply(new RequestOptions()
                    .signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdAutoImgAnZhu);
            mIdAutoImgAnZhu.setVisibility(View.VISIBLE);
            mIdDefaultIconAnZhu.setVisibility(View.GONE);
        } else {
            mIdAutoImgAnZhu.setVisibility(View.GONE);
            mIdDefaultIconAnZhu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid adapter for the plug picker over the filtered automations. getItem and getItemId return
     * fixed values, and getView inflates a new row on every call without using convertView.
     */
    private class voicePlugList extends BaseAdapter {
        List<AutoBean> mList;

        public voicePlugList(List<AutoBean> mList) {
            this.mList = mList;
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

        /**
         * When an icon path exists, automations of type "6" show the folder drawable and others
         * show their own icon. Without a path, the app icon is used.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.item_auto_myapp, null);
            RoundedImageView mIdAutoIconAnZhu = view.findViewById(R.id.IdAutoIconAnZhu);
            TextView mIdNameAnZhu = view.findViewById(R.id.IdNameAnZhu);
            AutoBean autoBean = mList.get(position);
            String iconPath = FileUtils.getAutoIconPath(autoBean);
            if (!TextUtils.isEmpty(iconPath)) {
                if (autoBean.getAutoType().equals("6")) {
                    Glide.with(SuspendBallActivity.this.mContext).load(R.drawable.new_folder).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdAutoIconAnZhu);
                } else {
                    Glide.with(SuspendBallActivity.this.mContext).load(iconPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdAutoIconAnZhu);
                }
            } else {
                Glide.with(SuspendBallActivity.this.mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdAutoIconAnZhu);
            }
            mIdNameAnZhu.setText(autoBean.getAutoName());
            // The click checks all of plugList for the same automation id. A duplicate shows the
            // hint and keeps the dialog open. Otherwise the dialog closes and the plug is
            // appended. The grid is then rebuilt, the config saved and the permission check run.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean notAdded = true;
                    for (PlugOptionBean plugOptionBean : plugList) {
                        LogUtil.d(TAG, "getPlugAutoId--" + plugOptionBean.getPlugAutoId() + "------getAutoID---" + autoBean.getAutoID());
                        if (Objects.equals(plugOptionBean.getPlugAutoId(), autoBean.getAutoID())) {
                            notAdded = false;
                        }
                    }
                    if (!notAdded) {
                        setHint("不可重复添加插件");
                        return;
                    }

                    mBottomDialog.dismiss();
                    PlugOptionBean plugOptionBean = new PlugOptionBean();
                    plugOptionBean.setPlugAutoId(autoBean.getAutoID());
                    plugOptionBean.setName(autoBean.getAutoName());
                    plugList.add(plugOptionBean);
                    setPlugOrMethodList();
                    saveData(false);
                    PermissionCheckUtil.getInstance().checkAutoPermission(SuspendBallActivity.this.mContext, true, autoBean);

                }
            });
            return view;

        }
    }


    /**
     * Adapter for the plug grid over the list built by setPlugOrMethodList. A null plug id marks
     * the add tile; other entries are looked up by id in AutoBeanSqlUtil for their icon, while the
     * label comes from the plug entry's own name.
     */
    public class setPlugOrMethodAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<PlugOptionBean> data;

        public setPlugOrMethodAdapter(Context context, List<PlugOptionBean> list) {
            mContext = context;
            data = list;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.float_ball_plug_tab, null);
            return new AutoViewHolder(view);
        }

        /**
         * Every cell holds both the add-tile layout and the plug layout, and only their visibility
         * is switched per position. All three click listeners are attached on every bind,
         * including to views that are hidden.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            if (data.get(position).getPlugAutoId() == null) {
                autoViewHolder.mIdAddPlugAnZhu.setVisibility(View.VISIBLE);
                autoViewHolder.mIdPlugViewAnZhu.setVisibility(View.GONE);
            } else {
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(data.get(position).getPlugAutoId());
                String iconPath = FileUtils.getAutoIconPath(autoBean);
                if (!TextUtils.isEmpty(iconPath)) {
                    if (autoBean.getAutoType().equals("6")) {
                        Glide.with(SuspendBallActivity.this.mContext).load(R.drawable.new_folder).apply(new RequestOptions()
                                .signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                    } else {
                        Glide.with(SuspendBallActivity.this.mContext).load(iconPath).apply(new RequestOptions()
                                .signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                    }
                } else {
                    Glide.with(SuspendBallActivity.this.mContext).load(R.drawable.icon).apply(new RequestOptions()
                            .signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.mIdAutoIconAnZhu);
                }
                autoViewHolder.mIdNameAnZhu.setText(data.get(position).getName());
            }
            autoViewHolder.mIdAddNewPlugAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createBallPlug();
                }
            });

            autoViewHolder.mIdAddMethodAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createBallMethod();
                }
            });
            // Removes plugList at this cell's position, which matches the plugList index because
            // the add tile is last. The grid is then rebuilt with a new adapter, so every cell is
            // bound again with fresh positions.
            autoViewHolder.mIdClosePlug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugList.remove(position);
                    setPlugOrMethodList();
                    saveData(false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        /**
         * Looks up the cell's subviews once per holder, so onBindViewHolder only toggles and fills
         * them.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mIdAddPlugAnZhu;
            private RelativeLayout mIdPlugViewAnZhu;
            private LinearLayout mIdAddMethodAnZhu;
            private LinearLayout mIdAddNewPlugAnZhu;
            private RoundedImageView mIdAutoIconAnZhu;
            private TextView mIdNameAnZhu;
            private ImageView mIdClosePlug;


            public AutoViewHolder(View itemView) {
                super(itemView);
                mIdAddPlugAnZhu = itemView.findViewById(R.id.IdAddPlugAnZhu);
                mIdPlugViewAnZhu = itemView.findViewById(R.id.IdPlugViewAnZhu);
                mIdAddMethodAnZhu = itemView.findViewById(R.id.IdAddMethodAnZhu);
                mIdAddNewPlugAnZhu = itemView.findViewById(R.id.IdAddNewPlugAnZhu);
                mIdAutoIconAnZhu = itemView.findViewById(R.id.IdAutoIconAnZhu);
                mIdNameAnZhu = itemView.findViewById(R.id.IdNameAnZhu);
                mIdClosePlug = itemView.findViewById(R.id.IdClosePlug);
            }
        }
    }

}
