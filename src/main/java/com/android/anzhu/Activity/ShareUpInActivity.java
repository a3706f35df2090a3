/*
 * Lets a logged-in user back up or share one stored item, chosen by the "id" extra, from a screen
 * with three tabs: 0 shares by QR code or text code, 1 backs up to the site or the storage card,
 * and 2 shares to the same city. initUI loads the item, counts its actions or folder entries, and
 * wires switches that write "true"/"false" strings into shareUpConfigBean. updateSwitch clears
 * those switches and then locks on any that the item's stored share config already restricts. Each
 * share button calls createShareUpconfig and then hands the bean to AutoOssUtil. On success the
 * JSON reply reloads NowAutoBean from the database and reattaches the config captured in initUI.
 * Up to five screenshots per item are kept in a folder under the app's files dir and shown by
 * ShotAdapter.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.ImgSDK.GetImgPath;
import com.android.anzhu.R;
import com.android.anzhu.Util.AutoOssUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.Util.ZipUtilOld;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.yideng.phpup.LmiotDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */
public class ShareUpInActivity extends BaseActivity {
    private static final String TAG = ShareUpInActivity.class.getSimpleName();

    @Bind(R.id.AutoDpi)
    TextView mAutoDpi;
    @Bind(R.id.AnzhuVersion)
    TextView mAnzhuVersion;
    @Bind(R.id.AutoShowName)
    TextView mAutoShowName;
    @Bind(R.id.AutoExculpate)
    TextView mAutoExculpate;
    @Bind(R.id.AutoNameHideAll)
    LinearLayout mAutoNameHideAll;
    @Bind(R.id.Auto_Version)
    TextView mAutoVersion;
    @Bind(R.id.AutoActionNum)
    TextView mAutoActionNum;
    @Bind(R.id.AutoActionNumText)
    TextView AutoActionNumText;
    /**
     * Tab bar whose click handler parses the tab text as an integer into tab, so each tab's id
     * text must be a numeric string.
     */
    @Bind(R.id.IdRbInviteAnZhu)
    TabTitleBar rb_invite;
    @Bind(R.id.AutoName)
    TextView mAutoName;
    @Bind(R.id.AutoSize)
    TextView mAutoSize;
    @Bind(R.id.AutoRem)
    TextView mAutoRem;
    @Bind(R.id.AutoSizeAll)
    LinearLayout mAutoSizeAll;
    @Bind(R.id.AutoShow)
    ImageView mAutoShow;
    @Bind(R.id.AutoHide)
    ImageView mAutoHide;
    @Bind(R.id.AutoVersionUpdate)
    ImageView mAutoVersionUpdate;
    @Bind(R.id.AutoRemUpdate)
    ImageView mAutoRemUpdate;
    @Bind(R.id.AutoNameShowAll)
    LinearLayout mAutoNameShowAll;
    private Context mContext;

    /**
     * Config built on this screen from the switches and text fields. It is separate from the
     * item's stored config (NowAutoBeanShare) and is sent with every backup and share.
     */
    private ShareUpConfigBean shareUpConfigBean = new ShareUpConfigBean();
    /**
     * Number of screenshots in the item's folder. initShotList sets it from the folder listing, a
     * deleted screenshot lowers it, and onViewClicked refuses to add more once it reaches 5.
     */
    private int fileNum = 0;
    /**
     * Name of the last screenshot file onActivityResult created: the item's AutoID followed by the
     * system time, with no extension.
     */
    private String filename = "";
    /**
     * Enlarged screenshot, shown inside mIdAutoMask when a list item is tapped; tapping the mask
     * hides it again.
     */
    @Bind(R.id.IdBigPic)
    ImageView mIdBigPic;
    @Bind(R.id.IdAutoMask)
    LinearLayout mIdAutoMask;
    @Bind(R.id.IdInfoAnzhu)
    ScrollView mIdInfoAnzhu;
    /**
     * Local file written only to measure the item's size in initUI; that file is removed right
     * after measuring.
     */
    private File shareFile;

    @Bind(R.id.IdLimitCopyAll)
    LinearLayout mIdLimitCopyAll;
    @Bind(R.id.IdLimitBackupsAll)
    LinearLayout mIdLimitBackupsAll;
    @Bind(R.id.IdLimitUpdateAll)
    LinearLayout mIdLimitUpdateAll;
    @Bind(R.id.IdLimitShareAll)
    LinearLayout mIdLimitShareAll;
    @Bind(R.id.IdLimitSiteUserAll)
    LinearLayout mIdLimitSiteUserAll;
    @Bind(R.id.IdAdvConfigAll)
    LinearLayout mIdAdvConfigAll;
    @Bind(R.id.IdAdvDownAll)
    LinearLayout mIdAdvDownAll;
    @Bind(R.id.IdAdvTodayFirstAll)
    LinearLayout mIdAdvTodayFirstAll;
    @Bind(R.id.IdApplyAppAll)
    LinearLayout mIdApplyAppAll;
    @Bind(R.id.IdAppNameAll)
    LinearLayout mIdAppNameAll;
    @Bind(R.id.IdAppDescAll)
    LinearLayout mIdAppDescAll;
    @Bind(R.id.IdLimitTimeAll)
    LinearLayout mIdLimitTimeAll;
    @Bind(R.id.IdLimitNumAll)
    LinearLayout mIdLimitNumAll;
    @Bind(R.id.IdLimitDrownNumAll)
    LinearLayout mIdLimitDrownNumAll;
    @Bind(R.id.IdRunShotAll)
    LinearLayout mIdRunShotAll;
    @Bind(R.id.IdRunShotList)
    RecyclerView mIdRunShotList;
    @Bind(R.id.IdRunShotListAll)
    LinearLayout mIdRunShotListAll;
    @Bind(R.id.IdLimitCopySwitch)
    SwitchCompat mIdLimitCopySwitch;
    @Bind(R.id.IdLimitBackupsSwitch)
    SwitchCompat mIdLimitBackupsSwitch;
    @Bind(R.id.IdLimitUpdateSwitch)
    SwitchCompat mIdLimitUpdateSwitch;
    @Bind(R.id.IdLimitShareSwitch)
    SwitchCompat mIdLimitShareSwitch;
    @Bind(R.id.IdLimitSiteUserSwitch)
    SwitchCompat mIdLimitSiteUserSwitch;
    @Bind(R.id.IdAdvConfigSwitch)
    SwitchCompat mIdAdvConfigSwitch;
    @Bind(R.id.IdApplyAppSwitch)
    SwitchCompat mIdApplyAppSwitch;
    @Bind(R.id.IdAppName)
    EditText mIdAppName;
    @Bind(R.id.IdAppDesc)
    EditText mIdAppDesc;
    @Bind(R.id.IdLimitTime)
    EditText mIdLimitTime;
    @Bind(R.id.IdLimitNum)
    EditText mIdLimitNum;
    @Bind(R.id.IdLimitDrownNum)
    EditText mIdLimitDrownNum;
    @Bind(R.id.IdRunShotSwitch)
    SwitchCompat mIdRunShotSwitch;
    @Bind(R.id.IdAdvDownSwitch)
    SwitchCompat mIdAdvDownSwitch;
    @Bind(R.id.IdAdvTodayFirstSwitch)
    SwitchCompat mIdAdvTodayFirstSwitch;
    @Bind(R.id.IdLimitCopyHelp)
    ImageView mIdLimitCopyHelp;
    @Bind(R.id.IdLimitBackupsHelp)
    ImageView mIdLimitBackupsHelp;
    @Bind(R.id.IdLimitUpdateHelp)
    ImageView mIdLimitUpdateHelp;
    @Bind(R.id.IdLimitShareHelp)
    ImageView mIdLimitShareHelp;
    @Bind(R.id.IdLimitSiteUserHelp)
    ImageView mIdLimitSiteUserHelp;
    @Bind(R.id.IdAdvConfigHelp)
    ImageView mIdAdvConfigHelp;
    @Bind(R.id.IdApplyAppHelp)
    ImageView mIdApplyAppHelp;
    @Bind(R.id.IdAppNameHelp)
    ImageView mIdAppNameHelp;
    @Bind(R.id.IdAppDescHelp)
    ImageView mIdAppDescHelp;
    @Bind(R.id.IdAdvDownHelp)
    ImageView mIdAdvDownHelp;
    @Bind(R.id.IdAdvTodayFirstHelp)
    ImageView mIdAdvTodayFirstHelp;
    @Bind(R.id.IdLimitTimeHelp)
    ImageView mIdLimitTimeHelp;
    @Bind(R.id.IdLimitNumHelp)
    ImageView mIdLimitNumHelp;
    @Bind(R.id.IdLimitDrownNumHelp)
    ImageView mIdLimitDrownNumHelp;
    @Bind(R.id.IdRunShotHelp)
    ImageView mIdRunShotHelp;
    @Bind(R.id.IdBtnCreateShareEwm)
    TextView mIdBtnCreateShareEwm;
    @Bind(R.id.IdBtnGetShareText)
    TextView mIdBtnGetShareText;
    @Bind(R.id.IdBtnBfSd)
    TextView mIdBtnBfSd;
    @Bind(R.id.IdBfSystem)
    TextView mIdBfSystem;
    @Bind(R.id.IdShareCity)
    TextView mIdShareCity;
    @Bind(R.id.IdRunShotListAdd)
    LinearLayout mIdRunShotListAdd;
    /**
     * Selected mode: 0, 1 or 2. It starts from the "tab" extra and changes on tab clicks; initView
     * does nothing for any other value.
     */
    private int tab = 0;
    /**
     * Login marker read from shared preferences; an empty value sends the user to the login
     * screen.
     */
    private String r_code = "";
    private Intent mIntent;
    /**
     * Latest listing of the item's screenshot folder. It is null until initShotList runs, and a
     * non-empty array makes each share button use the AutoOssUtil constructor that also takes the
     * images.
     */
    private File[] fileList;
    /**
     * Keeps this default for folders (MainType 1), because only non-folder items get their size
     * measured.
     */
    private String fileSize = "0kb";//文件大小
    /**
     * For a folder this counts the MainType 0 entries found two levels deep; otherwise it is the
     * size of the item's action list.
     */
    private int actionNum = 0;//行为数量
    private String exculpate = "";//分辨率
    private String density = "";//屏幕密度
    /**
     * Passed into the config by createShareUpconfig. After an upload with screenshots it is
     * replaced by the list that AutoOssUtil.UpOssImage returns.
     */
    private List<String> ShotList = new ArrayList<>();//运行截图
    private String Share_type = "1";//分享方式 1存站 2二维码 3口令 4同城
    /**
     * Gathers every item that ZipOneFile wrote, children first and then the queued items; nothing
     * ever removes entries.
     */
    private List<AutoBean> AutoBeanlist = new ArrayList<>();//子操作列表
    /**
     * Folder contents gathered by getAutoBeanTlist; it stays empty for non-folder items.
     */
    private List<AutoBean> AutoBeanlistT = new ArrayList<>();//文件操作列表
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;//标题
    /**
     * Database row id from the intent; every finished operation uses it to reload NowAutoBean.
     */
    private int id;
    private AutoBean NowAutoBean;
    /**
     * The item's share config as first read. It is reattached after every reload and passed to
     * AutoOssUtil along with the new config.
     */
    private ShareUpConfigBean NowAutoBeanShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_up_view);
        ButterKnife.bind(this);
        // The intent is kept in mIntent, but initUI reads the extras again through getIntent().
        mIntent = getIntent();
        mContext = this;
        // An empty stored value means nobody is logged in. The screen then finishes, opens
        // LoginAccountActivity and returns before any view is wired; calling finish first still
        // lets startActivity run, because finish only schedules the close.
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
            return;
        }
        // Shared screenshot root. If it is missing it is created; otherwise it is passed to
        // FileUtils.delete, so screenshots picked on an earlier visit are not reused. initShotList
        // and onActivityResult create the per-item subfolder again when they need it.
        File ImgFile = new File(MyApp.getContext().getFilesDir(), "ShortList");
        if (!ImgFile.exists())
            ImgFile.mkdirs();
        else FileUtils.delete(ImgFile.getAbsolutePath());
        initUI();
    }

    private void initUI() {
        // A missing "tab" extra gives 0, which is the QR-code and text-code tab.
        tab = getIntent().getIntExtra("tab", 0);
        id = getIntent().getIntExtra("id", 0);
        // A missing or non-positive id, or an id with no row, stops here with a toast and leaves
        // every listener unbound.
        if (id <= 0) {
            ToastUtil.warning("id获取失败");
            return;
        }
        NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
        if (NowAutoBean == null) {
            ToastUtil.warning("数据为空");
            return;
        }
        // Logs each action's JSON detail; the action list may be null, hence the guard.
        if (NowAutoBean.getActionList() != null)
        for (ActionBean action : NowAutoBean.getActionList()) {
            LogUtil.d("NowAutoBean", "checkVariable" + action.getJsonDetail());
        }
        NowAutoBeanShare = NowAutoBean.getShareUpConfigBean();
        // Tapping the mask closes the enlarged screenshot that a ShotAdapter item click opened and
        // shows the info scroll view again.
        mIdAutoMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdAutoMask.setVisibility(View.GONE);
                mIdInfoAnzhu.setVisibility(View.VISIBLE);
            }
        });
        // MainType 1 is handled as a folder: the label reads as a plugin count, the size row is
        // hidden, and actionNum counts MainType 0 entries. Example: a folder holding item c and
        // subfolder B, with B holding d and e, lists [B, d, e, c] and gives actionNum 3.
        int Maintype = NowAutoBean.getMainType();
        boolean HasChind = false;//是否有关联插件
        if (Maintype == 1) {
            AutoActionNumText.setText("插件数量:");
            mAutoSizeAll.setVisibility(View.GONE);
            getAutoBeanTlist();
            if (AutoBeanlistT != null && AutoBeanlistT.size() > 0) {
                for (AutoBean t : AutoBeanlistT) {
                    if (t.getMainType() == 0) {
                        actionNum += 1;
                        HasChind = true;
                    }
                }
            }
            // Both checks fail together only when no MainType 0 entry was found, so an empty
            // folder closes the screen.
            if (!HasChind && actionNum <= 0) {
                ToastUtil.warning("文件夹为空不可分享");
                finish();
                return;
            }
        } else {
            // Saves, measures and deletes the local file in that order, so only the size string
            // such as the one shown in mAutoSize remains.
            FileUtils.saveToLocalAuto(NowAutoBean);
            shareFile = FileUtils.getLocalAutoFile(NowAutoBean);
            fileSize = FileUtils.getFileSize(shareFile);
            FileUtils.delLocalAuto(NowAutoBean);
            // A positive Fid means the item sits under a parent, which counts as a related item.
            if (NowAutoBean.getFid() > 0)
                HasChind = true;
            if (NowAutoBean.getActionList() != null) {
                actionNum = NowAutoBean.getActionList().size();
                // Without a parent, the item counts as related only if findChildren, given an
                // empty exclusion list, returns anything.
                if (!HasChind) {
                    List<String> IdList = new ArrayList<>();
                    List<AutoBean> autoBeanList = new ArrayList<>();
                    autoBeanList = AutoBeanSqlUtil.getInstance().findChildren(NowAutoBean, IdList);
                    if (!autoBeanList.isEmpty()) HasChind = true;
                }
            }
        }
        // Asks whether related items should be shared too. Cancel closes the screen; confirm just
        // keeps it open, with nothing else recorded.
        if (HasChind) {
            LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "当前插件还关联着其他插件，是否一起分享", true, true,
                    "取消", "确定",
                    new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            if (!isOk) {
                                finish();
                                return;
                            }
                        }
                    }, true);
        }
        // Left button closes the screen; right button opens ShareAutoRecordActivity on its first
        // tab.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(mContext, ShareAutoRecordActivity.class);
                intent.putExtra("tab", 0);
                startActivity(intent);
            }
        });
        rb_invite.setOnTabItemclick(new TabTitleBar.OnTabItemclick() {
            @Override
            public void OnClick(String textId) {
                // updateSwitch runs before initView, so the switches are reset and re-locked from
                // the stored config before the new tab's rows are shown or hidden.
                tab = Integer.parseInt(textId);
                updateSwitch();
                LogUtil.d(TAG, "OnClick123: " + tab);
                initView();
            }
        });//初始化界面
        // The two icons swap between the row that shows the name and the row that hides it; initUI
        // later starts with the showing row visible.
        mAutoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoNameHideAll.setVisibility(View.GONE);
                mAutoNameShowAll.setVisibility(View.VISIBLE);
            }
        });
        mAutoHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoNameHideAll.setVisibility(View.VISIBLE);
                mAutoNameShowAll.setVisibility(View.GONE);
            }
        });
        // Screen size as "width*height", e.g. "1080*2340", and density as a float string, e.g.
        // "3.0". Both are shown here and copied into the config.
        exculpate = DpUtil.screenWidth() + "*" + DpUtil.screenHeight();
        density = String.valueOf(mContext.getResources().getDisplayMetrics().density);
        //开关选择
        mIdLimitCopySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.d(TAG, "onCheckedChanged: " + isChecked);
                // Like the switch listeners below, this stores the state as the string "true" or
                // "false", so programmatic setChecked calls in updateSwitch and initView also
                // update shareUpConfigBean.
                shareUpConfigBean.setIsLimitCopy(String.valueOf(isChecked));
            }
        });
        mIdLimitBackupsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareUpConfigBean.setIsLimitBackup(String.valueOf(isChecked));
            }
        });
        mIdLimitUpdateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareUpConfigBean.setIsLimitUpdate(String.valueOf(isChecked));
            }
        });
        mIdLimitShareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareUpConfigBean.setIsLimitShare(String.valueOf(isChecked));
            }
        });
        mIdLimitSiteUserSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareUpConfigBean.setIsLimitSiteUser(String.valueOf(isChecked));
            }
        });
        mIdAdvConfigSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Master switch for the two advertising options: it sets both sub-switches to its
                // own state, which fires their listeners, and shows or hides their rows.
                shareUpConfigBean.setIsAdvConfig(String.valueOf(isChecked));
                mIdAdvDownSwitch.setChecked(isChecked);
                mIdAdvTodayFirstSwitch.setChecked(isChecked);
                if (isChecked) {
                    mIdAdvDownAll.setVisibility(View.VISIBLE);
                    mIdAdvTodayFirstAll.setVisibility(View.VISIBLE);
                } else {
                    mIdAdvDownAll.setVisibility(View.GONE);
                    mIdAdvTodayFirstAll.setVisibility(View.GONE);
                }
            }
        });
        mIdAdvDownSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When a sub-switch is turned off while the other is already off, the master turns
                // off and hides both rows. Example: with both on, turning off download leaves the
                // master on; then turning off today-first turns the master off.
                if (!isChecked)
                    if (!mIdAdvTodayFirstSwitch.isChecked())
                        mIdAdvConfigSwitch.setChecked(false);
                shareUpConfigBean.setIsAdvDown(String.valueOf(isChecked));
            }
        });
        mIdAdvTodayFirstSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked)
                    if (!mIdAdvDownSwitch.isChecked())
                        mIdAdvConfigSwitch.setChecked(false);
                shareUpConfigBean.setIsAdvTodayFirst(String.valueOf(isChecked));
            }
        });
        mIdApplyAppSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The app name and description fields are shown only while this switch is on;
                // their text is read by createShareUpconfig whatever the switch state.
                shareUpConfigBean.setIsApplyApp(String.valueOf(isChecked));
                if (isChecked) {
                    mIdAppNameAll.setVisibility(View.VISIBLE);
                    mIdAppDescAll.setVisibility(View.VISIBLE);
                } else {
                    mIdAppNameAll.setVisibility(View.GONE);
                    mIdAppDescAll.setVisibility(View.GONE);
                }
            }
        });

        mIdRunShotSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on lists the screenshot folder and rebuilds the list; turning off only
                // hides the list, and fileList keeps the last listing.
                if (isChecked) {
                    mIdRunShotListAll.setVisibility(View.VISIBLE);
                    initShotList();
                } else
                    mIdRunShotListAll.setVisibility(View.GONE);
                shareUpConfigBean.setIsRunShot(String.valueOf(isChecked));
            }
        });
        // Help icons for each option, handed to HelpUtils.helpImageView as one id array.
        int[] ids = {R.id.IdLimitCopyHelp, R.id.IdLimitBackupsHelp, R.id.IdLimitUpdateHelp, R.id.IdLimitShareHelp, R.id.IdLimitSiteUserHelp,
                R.id.IdAdvConfigHelp, R.id.IdAdvDownHelp, R.id.IdAdvTodayFirstHelp, R.id.IdApplyAppHelp, R.id.IdAppNameHelp, R.id.IdAppDescHelp,
                R.id.IdLimitTimeHelp, R.id.IdLimitNumHelp, R.id.IdLimitDrownNumHelp, R.id.IdRunShotHelp};
        HelpUtils.helpImageView(getActivity(), ids);
        String autoName = NowAutoBean.getAutoName();
        // Names longer than 18 characters are cut to 15 plus "...", so a 20-character name shows
        // as 18 characters, while an 18-character name stays whole.
        if (autoName.length() > 18)
            autoName = autoName.substring(0, 15) + "...";
        mAutoName.setText(autoName);
        mAutoShowName.setText(autoName);
        mAutoExculpate.setText(exculpate);
        mAutoDpi.setText(density);
        mAutoSize.setText(fileSize);
        mAutoActionNum.setText(actionNum + "个");
        mAnzhuVersion.setText(PhoneUtil.getAPPVersion());
        // A missing version is set to "1" only in memory; it reaches the database only if the
        // version is edited below.
        if (NowAutoBean.getAutoVersion() == null) {
            mAutoVersion.setText("1");
            NowAutoBean.setAutoVersion("1");
        } else mAutoVersion.setText(NowAutoBean.getAutoVersion());
        mAutoVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited version is written to the database at once through
                // AutoBeanSqlUtil.add, so it survives the reloads done after each operation.
                EditPopUpUtil.getInstance().ShareEdit(mContext, InputType.TYPE_CLASS_TEXT, "项目版本", NowAutoBean.getAutoVersion(), "", new EditPopUpUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        mAutoVersion.setText(text);
                        NowAutoBean.setAutoVersion(text);
                        AutoBeanSqlUtil.getInstance().add(NowAutoBean);
                        return;
                    }
                }, false);
            }
        });
        mAutoRemUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark changes only in memory and reaches a share through
                // createShareUpconfig; the next reload from the database replaces this bean.
                EditPopUpUtil.getInstance().edit(mContext, InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE, "项目描述", "", NowAutoBean.getAutoRemark(), new EditPopUpUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        mAutoRem.setText(text);
                        NowAutoBean.setAutoRemark(text);
                        return;
                    }
                }, false);
            }
        });
        mAutoRem.setText(NowAutoBean.getAutoRemark());
        mAutoNameHideAll.setVisibility(View.GONE);
        mAutoNameShowAll.setVisibility(View.VISIBLE);
        // Switch state must be settled before initView runs, because initView's own
        // setChecked(false) calls for tab 1 rely on the listeners to hide the sub-rows.
        updateSwitch();
        initView();
    }

    public void updateSwitch() {
        // Clears every switch first; each call fires its listener, so shareUpConfigBean also goes
        // back to "false" and the sub-rows are hidden.
        mIdLimitCopySwitch.setChecked(false);
        mIdLimitBackupsSwitch.setChecked(false);
        mIdLimitUpdateSwitch.setChecked(false);
        mIdLimitShareSwitch.setChecked(false);
        mIdLimitSiteUserSwitch.setChecked(false);
        mIdAdvConfigSwitch.setChecked(false);
        mIdAdvDownSwitch.setChecked(false);
        mIdAdvTodayFirstSwitch.setChecked(false);
        mIdApplyAppSwitch.setChecked(false);
        mIdRunShotSwitch.setChecked(false);
        // With no stored config, every switch stays unchecked and editable as far as this method
        // goes.
        if (NowAutoBean.getShareUpConfigBean() == null) return;
        // A positive stored limit fills its field, disables it, and forces the backup-limit and
        // share-limit switches on and locked. Example: a stored LimitNum of 3 shows "3" and locks
        // both switches; 0 or -1 leaves the field untouched.
        if (NowAutoBean.getShareUpConfigBean().getLimitNum() > 0) {
            mIdLimitNum.setText("" + NowAutoBean.getShareUpConfigBean().getLimitNum());
            mIdLimitNum.setEnabled(false);
            mIdLimitBackupsSwitch.setChecked(true);
            mIdLimitBackupsSwitch.setEnabled(false);
            mIdLimitShareSwitch.setChecked(true);
            mIdLimitShareSwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getLimitTime() > 0) {
            mIdLimitTime.setText("" + NowAutoBean.getShareUpConfigBean().getLimitTime());
            mIdLimitTime.setEnabled(false);
            mIdLimitBackupsSwitch.setChecked(true);
            mIdLimitBackupsSwitch.setEnabled(false);
            mIdLimitShareSwitch.setChecked(true);
            mIdLimitShareSwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getLimitDrownNum() > 0) {
            mIdLimitDrownNum.setText("" + NowAutoBean.getShareUpConfigBean().getLimitDrownNum());
            mIdLimitDrownNum.setEnabled(false);
            mIdLimitBackupsSwitch.setChecked(true);
            mIdLimitBackupsSwitch.setEnabled(false);
            mIdLimitShareSwitch.setChecked(true);
            mIdLimitShareSwitch.setEnabled(false);
        }
        // Each stored flag that equals "true" locks its switch on. Nothing here re-enables a
        // switch, so a lock lasts for the life of the screen.
        if (NowAutoBean.getShareUpConfigBean().getIsLimitBackup() != null && NowAutoBean.getShareUpConfigBean().getIsLimitBackup().equals("true")) {
            mIdLimitBackupsSwitch.setChecked(true);
            mIdLimitBackupsSwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getIsLimitCopy() != null && NowAutoBean.getShareUpConfigBean().getIsLimitCopy().equals("true")) {
            mIdLimitCopySwitch.setChecked(true);
            mIdLimitCopySwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getIsLimitUpdate() != null && NowAutoBean.getShareUpConfigBean().getIsLimitUpdate().equals("true")) {
            mIdLimitUpdateSwitch.setChecked(true);
            mIdLimitUpdateSwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getIsLimitShare() != null && NowAutoBean.getShareUpConfigBean().getIsLimitShare().equals("true")) {
            mIdLimitShareSwitch.setChecked(true);
            mIdLimitShareSwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getIsAdvConfig() != null && NowAutoBean.getShareUpConfigBean().getIsAdvConfig().equals("true")) {
            mIdAdvConfigSwitch.setChecked(true);
            mIdAdvConfigSwitch.setEnabled(false);
        }
        if (NowAutoBean.getShareUpConfigBean().getIsLimitSiteUser() != null && NowAutoBean.getShareUpConfigBean().getIsLimitSiteUser().equals("true")) {
            mIdLimitSiteUserSwitch.setChecked(true);
            mIdLimitSiteUserSwitch.setEnabled(false);
        }
    }

    private void initView() {
        // Tab 0 shows every limit row plus the QR and text buttons, and hides the backup buttons
        // and the same-city button.
        switch (tab) {
            case 0:
                mIdLimitCopyAll.setVisibility(View.VISIBLE);
                mIdLimitBackupsAll.setVisibility(View.VISIBLE);
                mIdLimitUpdateAll.setVisibility(View.VISIBLE);
                mIdLimitShareAll.setVisibility(View.VISIBLE);
                mIdLimitSiteUserAll.setVisibility(View.VISIBLE);
                mIdAdvConfigAll.setVisibility(View.VISIBLE);
                mIdApplyAppAll.setVisibility(View.VISIBLE);
                mIdLimitTimeAll.setVisibility(View.VISIBLE);
                mIdLimitNumAll.setVisibility(View.VISIBLE);
                mIdLimitDrownNumAll.setVisibility(View.VISIBLE);
                mIdRunShotAll.setVisibility(View.VISIBLE);
                mIdBtnCreateShareEwm.setVisibility(View.VISIBLE);
                mIdBtnGetShareText.setVisibility(View.VISIBLE);
                mIdBtnBfSd.setVisibility(View.GONE);
                mIdBfSystem.setVisibility(View.GONE);
                mIdShareCity.setVisibility(View.GONE);
                break;
            case 1:
                // Tab 1 keeps only the update and share limits and the two backup buttons.
                // Unchecking advanced config, apply-app and screenshots also writes "false" for
                // them through their listeners.
                mIdLimitCopyAll.setVisibility(View.GONE);
                mIdLimitBackupsAll.setVisibility(View.GONE);
                mIdLimitUpdateAll.setVisibility(View.VISIBLE);
                mIdLimitShareAll.setVisibility(View.VISIBLE);
                mIdLimitSiteUserAll.setVisibility(View.GONE);
                mIdAdvConfigAll.setVisibility(View.GONE);
                mIdAdvConfigSwitch.setChecked(false);
                mIdApplyAppAll.setVisibility(View.GONE);
                mIdApplyAppSwitch.setChecked(false);
                mIdLimitTimeAll.setVisibility(View.GONE);
                mIdLimitNumAll.setVisibility(View.GONE);
                mIdLimitDrownNumAll.setVisibility(View.GONE);
                mIdRunShotAll.setVisibility(View.GONE);
                mIdRunShotSwitch.setChecked(false);
                mIdBtnCreateShareEwm.setVisibility(View.GONE);
                mIdBtnGetShareText.setVisibility(View.GONE);
                mIdBtnBfSd.setVisibility(View.VISIBLE);
                mIdBfSystem.setVisibility(View.VISIBLE);
                mIdShareCity.setVisibility(View.GONE);
                mIdAdvDownAll.setVisibility(View.GONE);
                mIdAdvTodayFirstAll.setVisibility(View.GONE);
                mIdAppNameAll.setVisibility(View.GONE);
                mIdAppDescAll.setVisibility(View.GONE);
                mIdRunShotListAll.setVisibility(View.GONE);
                break;
            case 2:
                // Tab 2 shows the same-city button and hides the site-user and drown-count rows
                // without unchecking them; the apply-app row keeps whatever visibility the
                // previous tab left.
                mIdLimitCopyAll.setVisibility(View.VISIBLE);
                mIdLimitBackupsAll.setVisibility(View.VISIBLE);
                mIdLimitUpdateAll.setVisibility(View.VISIBLE);
                mIdLimitShareAll.setVisibility(View.VISIBLE);
                mIdLimitSiteUserAll.setVisibility(View.GONE);
                mIdAdvConfigAll.setVisibility(View.VISIBLE);
                mIdLimitTimeAll.setVisibility(View.VISIBLE);
                mIdLimitNumAll.setVisibility(View.VISIBLE);
                mIdLimitDrownNumAll.setVisibility(View.GONE);
                mIdRunShotAll.setVisibility(View.VISIBLE);
                mIdBtnCreateShareEwm.setVisibility(View.GONE);
                mIdBtnGetShareText.setVisibility(View.GONE);
                mIdBtnBfSd.setVisibility(View.GONE);
                mIdBfSystem.setVisibility(View.GONE);
                mIdShareCity.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void createShareUpconfig() {
        // Copies the item's metadata and the screen-derived values into shareUpConfigBean; every
        // share button calls this before building its AutoOssUtil.
        shareUpConfigBean.setAutoName(NowAutoBean.getAutoName());
        shareUpConfigBean.setExculpate(exculpate);
        shareUpConfigBean.setDensity(density);
        shareUpConfigBean.setFileSize(fileSize);
        shareUpConfigBean.setActionNum(actionNum);
        shareUpConfigBean.setAppVersion(PhoneUtil.getAPPVersion());
        shareUpConfigBean.setAutoVersion(NowAutoBean.getAutoVersion());
        shareUpConfigBean.setAutoRemark(NowAutoBean.getAutoRemark());
        shareUpConfigBean.setRunShotList(ShotList);
        shareUpConfigBean.setAppName(mIdAppName.getText().toString());
        shareUpConfigBean.setAppDesc(mIdAppDesc.getText().toString());
        // A blank field stores -1; otherwise the text goes through MathUtils.getInt with -1 passed
        // as its fallback, so "30" stores 30.
        if (!mIdLimitTime.getText().toString().equals(""))
            shareUpConfigBean.setLimitTime(MathUtils.getInt(mIdLimitTime.getText().toString(), -1));
        else shareUpConfigBean.setLimitTime(-1);
        if (!mIdLimitNum.getText().toString().equals(""))
            shareUpConfigBean.setLimitNum(MathUtils.getInt(mIdLimitNum.getText().toString(), -1));
        else shareUpConfigBean.setLimitNum(-1);
        if (!mIdLimitDrownNum.getText().toString().equals(""))
            shareUpConfigBean.setLimitDrownNum(MathUtils.getInt(mIdLimitDrownNum.getText().toString(), -1));
        else shareUpConfigBean.setLimitDrownNum(-1);
    }

    /**
     * 获取文件夹下两级内的插件列表
     */
    public void getAutoBeanTlist() {
        // Resets the list, so repeated calls do not pile up entries; non-folder items leave it
        // empty.
        AutoBeanlistT = new ArrayList<>();
        if (NowAutoBean.getMainType() == 1) {
            List<AutoBean> NowAutoBeanlist = new ArrayList<>();
            // Direct children come from searchNoTempIsShowByFidAll by the folder's id. Each child
            // is added once, checked with contains, and a child that is itself a folder has its
            // own children added right after it.
            NowAutoBeanlist = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(NowAutoBean.getId().intValue());
            if (!NowAutoBeanlist.isEmpty()) {
                for (AutoBean TopAuto : NowAutoBeanlist) {
                    if (!AutoBeanlistT.contains(TopAuto))
                        AutoBeanlistT.add(TopAuto);
                    if (TopAuto.getMainType() == 1) {
                        List<AutoBean> NowAutoBeanlist2 = new ArrayList<>();
                        // Only one level below a subfolder is read, so entries three levels down
                        // are never included.
                        NowAutoBeanlist2 = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(TopAuto.getId().intValue());
                        for (AutoBean AutoBand2 : NowAutoBeanlist2) {
                            if (!AutoBeanlistT.contains(AutoBand2))
                                AutoBeanlistT.add(AutoBand2);
                        }
                    }
                }
            }
        }
    }

    public void showShareQrDialog(String shareUrl) {
        try {
            // The dialog is cancelable; a cancel only writes a log line.
            Dialog dialog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_share_auto, false);
            dialog.setCancelable(true);
            ImageView Qrcode = (ImageView) (dialog.findViewById(R.id.IdQrcodeAnZhu));
            Button btnSaveImg = (Button) (dialog.findViewById(R.id.IdSaveQrcodeAnZhu));
            Button btnShare = (Button) (dialog.findViewById(R.id.IdShareAnzhu));
            // Builds a 500 by 500 QR bitmap from the share URL; the same bitmap is used for saving
            // and for sending.
            Bitmap bitmap = ZXingUtils.createQRImage(shareUrl, 500, 500);
            Qrcode.setImageBitmap(bitmap);
            btnSaveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving asks for storage permissions first. When they are granted, the image
                    // is saved to the gallery under the current millisecond time plus ".png", and
                    // a toast shows only on success; a denial does nothing.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                    .build()
                            , new AcpListener() {
                                @Override
                                public void onGranted() {
                                    Long tsLong = System.currentTimeMillis();
                                    boolean success = ZXingUtils.saveImageToGallery(mContext, bitmap, tsLong + ".png");
                                    if (success) {
                                        ToastUtil.success("保存二维码成功");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> arg0) {
                                }
                            });
                }
            });
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = getActivity();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Sending inserts the bitmap into the MediaStore images table, titled "IMG"
                    // plus the current date text, and offers the returned Uri to an ACTION_SEND
                    // chooser.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                            bitmap, "IMG" + Calendar.getInstance().getTime(), null));
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(Intent.createChooser(intent, "title"));
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogUtil.d("弹窗关闭了弹窗关闭了弹窗关闭了", "弹窗关闭了弹窗关闭了弹窗关闭了");
                    return;
                }
            });
        } catch (Exception e) {
            // Only errors thrown while the dialog is being built land here; the button handlers
            // run later, outside this try.
            LogUtil.d("showShareQrDialog", "报错了报错了报错了报错了");
            e.printStackTrace();
        }
    }

    public void copyText(String text) {

        ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        // Turns CRLF into LF before placing the text on the clipboard, then shows a success toast.
        ClipData plainText = ClipData.newPlainText("text", text.replaceAll("\r\n", "\n"));
        manager.setPrimaryClip(plainText);
        ToastUtil.success("复制成功");
    }

    private void initShotList() {
        // Each item's screenshots live under ShortList/<AutoID>; the folder is created if missing
        // so that listFiles has a directory to read.
        File ImgFile = new File(MyApp.getContext().getFilesDir(), "ShortList/" + NowAutoBean.getAutoID());
        if (!ImgFile.exists())
            ImgFile.mkdirs();
        fileList = ImgFile.listFiles();
        // fileNum is reset from the real folder contents, which corrects the decrement made by the
        // delete handler.
        fileNum = fileList.length;
        CheckList();//更新宽度
        // The add button is hidden once the folder holds five or more files.
        if (fileList.length >= 5)
            mIdRunShotListAdd.setVisibility(View.GONE);
        else mIdRunShotListAdd.setVisibility(View.VISIBLE);
        // A one-span grid laid out horizontally gives a single scrolling row. A new adapter over
        // the fresh array replaces the old one on every call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIdRunShotList.setLayoutManager(gridLayoutManager);
        ShotAdapter shotAdapter = new ShotAdapter(mContext, fileList);
        mIdRunShotList.setAdapter(shotAdapter);
    }

    public void CheckList() {
        ViewGroup.LayoutParams laParams = mIdRunShotList.getLayoutParams();
        // The list width grows by 65dp per screenshot. Below five screenshots it is capped at the
        // real screen width minus 90dp, presumably leaving room for the add button. Example: 3
        // shots give 195dp; 5 shots get no cap.
        int ListW = DpUtil.dip2px(mContext, fileNum * 65);//增加宽度
        if (fileNum < 5 && ListW > DpUtil.realScreenWidth() - DpUtil.dip2px(mContext, 90))
            ListW = DpUtil.realScreenWidth() - DpUtil.dip2px(mContext, 90);
        laParams.width = ListW;
        mIdRunShotList.setLayoutParams(laParams);
    }


    public void saveBfSdOne() {
        // Storage permissions are requested first; a grant runs ZipOneFile, and a denial shows a
        // warning and writes nothing.
        Acp.getInstance(ShareUpInActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        ZipOneFile();
                    }

                    @Override
                    public void onDenied(List<String> arg0) {
                        ToastUtil.warning("没有储存权限，请打开储存权限后再尝试");
                    }
                });
    }

    //备份到存储卡
    private void ZipOneFile() {
        // The user uuid is appended to every backup file name written below. The stop flag is
        // cleared before any writing, and the backup directory is created if missing.
        String User_uuid = SPUtils.getStringData(this, "user_uuid", "");
        LmiotDialog.show(mContext);
        ZipUtilOld.setStopZipFlag(false);//解锁停止压缩进程
        String File_temp_AZ_sdcard = Constants.sdCardBackupDir;//存储卡备份路径
        File tempZip = new File(File_temp_AZ_sdcard);
        if (!tempZip.exists())
            tempZip.mkdirs();
        // TopList is the write queue and Xid holds the AutoIDs already queued; Xid is passed to
        // findChildren later.
        AutoBean targetAuto = null;
        List<AutoBean> TopList = new ArrayList<>();//待保存插件
        List<String> Xid = new ArrayList<>();
        // The share config and backup time are put on NowAutoBean before it is copied into targetAuto,
        // so they are written with it.
        createShareUpconfig();//创建分享配置
        NowAutoBean.setShareUpConfigBean(shareUpConfigBean);
        NowAutoBean.setBfTime(TimeUtils.getPayTime());
        if (NowAutoBean != null) {
            targetAuto = NowAutoBean;
            // The item being backed up is marked shown, while the ancestors written with it are
            // marked hidden.
            targetAuto.setIsShow(1);
            AutoBean ParentAuto = new AutoBean();//父级
            AutoBean TopAuto = new AutoBean();//上上级
            // A parent whose stored config limits backup is swapped for an empty bean with a null
            // AutoID, so it counts as absent and its own parent is not checked. The grandparent
            // gets the same test.
            if (targetAuto.getFid() > 0) {
                ParentAuto = AutoBeanSqlUtil.getInstance().searchBy_ID(targetAuto.getFid());
                if (ParentAuto.getShareUpConfigBean() != null && ParentAuto.getShareUpConfigBean().getIsLimitBackup() != null
                        && ParentAuto.getShareUpConfigBean().getIsLimitBackup().equals("true"))
                    ParentAuto = new AutoBean();
                else {
                    ParentAuto.setIsShow(0);
                    if (ParentAuto.getFid() > 0) {
                        TopAuto = AutoBeanSqlUtil.getInstance().searchBy_ID(ParentAuto.getFid());
                        if (TopAuto.getShareUpConfigBean() != null
                                && TopAuto.getShareUpConfigBean().getIsLimitBackup() != null
                                && TopAuto.getShareUpConfigBean().getIsLimitBackup().equals("true"))
                            TopAuto = new AutoBean();
                        else TopAuto.setIsShow(0);
                    }
                }
            }
            // With two ancestors, the grandparent and then the parent are queued ahead of the
            // item, and the parent's Tdown points to the grandparent. With only a parent, the
            // item's Tdown is the parent's id.
            if (TopAuto.getAutoID() != null) {//存在上上级
                ParentAuto.setTdown(TopAuto.getAutoID());
                targetAuto.setTdown(TopAuto.getAutoID() + "," + ParentAuto.getAutoID() + User_uuid);

                TopList.add(TopAuto);
                TopList.add(ParentAuto);
                Xid.add(TopAuto.getAutoID());
                Xid.add(ParentAuto.getAutoID());
            } else if (ParentAuto.getAutoID() != null) {//存在父级
                targetAuto.setTdown(ParentAuto.getAutoID());
                TopList.add(ParentAuto);
                Xid.add(ParentAuto.getAutoID());
            }
            // For a folder, each gathered entry whose backup is not limited is queued, and its id
            // is appended to the folder's Tdown. Example: Tdown "P" with entries x and y becomes
            // "P,x,y"; a null Tdown yields ",x,y".
            if (targetAuto.getMainType() == 1 && AutoBeanlistT != null && AutoBeanlistT.size() > 0) {//文件夹
                String beTown = targetAuto.getTdown();
                if (targetAuto.getTdown() == null) beTown = "";
                for (AutoBean DownAuto : AutoBeanlistT) {
                    if (DownAuto.getShareUpConfigBean() != null && DownAuto.getShareUpConfigBean().getIsLimitBackup() != null
                            && DownAuto.getShareUpConfigBean().getIsLimitBackup().equals("true"))
                        continue;
                    beTown = beTown + "," + DownAuto.getAutoID();
                    TopList.add(DownAuto);
                    Xid.add(DownAuto.getAutoID());
                }
                targetAuto.setTdown(beTown);
            }
            // The item itself is queued last, after its ancestors and folder entries.
            TopList.add(targetAuto);//添加本级
            Xid.add(targetAuto.getAutoID());
            for (int i = 0; i < TopList.size(); i++) {//保存插件及其子插件
                List<AutoBean> DownList2 = new ArrayList<>();
                AutoBean queuedAuto = TopList.get(i);
                String beTown = queuedAuto.getTdown();
                if (queuedAuto.getTdown() == null)
                    beTown = "";
                // Children are looked up for each queued item with Xid as the second argument.
                // Each child's id is appended to the queued item's Tdown, and the child is written
                // to a file and to the backup list before the queued item itself.
                DownList2 = AutoBeanSqlUtil.getInstance().findChildren(queuedAuto, Xid);
                if (DownList2 != null && !DownList2.isEmpty()) {
                    for (AutoBean childAuto : DownList2) {
                        beTown = beTown + "," + childAuto.getAutoID();
                        AutoBeanlist.add(childAuto);
                        // File names follow "<name>_<AutoID><uuid>"; the success toast below shows
                        // the same pattern for the target.
                        String filename = childAuto.getAutoName() + "_" + childAuto.getAutoID() + User_uuid;//文件名称
                        //保存文件
                        FileUtils.saveToData(filename, childAuto, File_temp_AZ_sdcard);
                        FileUtils.insertToSDCardBackupListFile(User_uuid, childAuto);//写入备份列表
                    }
                }
                // TopList does not grow inside this loop, so only the items queued before it
                // started get their children looked up.
                queuedAuto.setTdown(beTown);
                String filename = queuedAuto.getAutoName() + "_" + queuedAuto.getAutoID() + User_uuid;//文件名称
                //保存文件
                FileUtils.saveToData(filename, queuedAuto, File_temp_AZ_sdcard);
                FileUtils.insertToSDCardBackupListFile(User_uuid, queuedAuto);//写入备份列表
            }
            // After the loop, the queued items join the children already gathered in AutoBeanlist.
            AutoBeanlist.addAll(TopList);
            // targetAuto is the same object as NowAutoBean, so the IsShow, Tdown, BfTime and
            // share-config changes above landed on it. Re-reading from the database and restoring
            // the config captured in initUI discards them for the rest of the screen.
            NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
            NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
            ToastUtil.success("备份成功：" + targetAuto.getAutoName() + "_" + targetAuto.getAutoID() + User_uuid + ".anzhu");
        } else
            ToastUtil.err("备份失败！");
    }


    @OnClick({R.id.IdBtnBfSd, R.id.IdBtnCreateShareEwm, R.id.IdBtnGetShareText, R.id.IdRunShotListAdd, R.id.IdBfSystem, R.id.IdShareCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdBfSystem://备份到站点
                // Both backup buttons refuse when the stored config says backup is limited; the
                // three share buttons check the share limit instead.
                if (NowAutoBean.getShareUpConfigBean() != null && NowAutoBean.getShareUpConfigBean().getIsLimitBackup() != null
                        && NowAutoBean.getShareUpConfigBean().getIsLimitBackup().equals("true")) {
                    ToastUtil.warning("此插件已被限制，无法备份！");
                    return;
                }
                Share_type = "1";//存站
                createShareUpconfig();//创建分享配置
                // The AutoOssUtil instance is not kept. UpAutoInfoOss takes no arguments, so it
                // works from what this constructor just received and must be called after it.
                new AutoOssUtil(mContext, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT, Share_type,
                        new AutoOssUtil.SubmitListFeedbackListener() {
                            @Override
                            public void getReturnString(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // A code of 0 is success: the item is reloaded by id, its
                                    // first-read config is reattached and the server message is
                                    // shown. Any other code shows the message as a warning, and
                                    // JSON that cannot be parsed is only printed.
                                    if (json.getInt("code") == 0) {
                                        String msg = json.getString("msg");
                                        NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                        NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                        ToastUtil.success(msg);
                                    } else
                                        ToastUtil.warning(json.getString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void getReturnArray(List<AutoRecordBean> arr) {

                            }
                        });
                AutoOssUtil.UpAutoInfoOss();
                break;
            case R.id.IdBtnBfSd://备份到存储卡
                if (NowAutoBean.getShareUpConfigBean() != null && NowAutoBean.getShareUpConfigBean().getIsLimitBackup() != null
                        && NowAutoBean.getShareUpConfigBean().getIsLimitBackup().equals("true")) {
                    ToastUtil.warning("此插件已被限制，无法备份！");
                    return;
                }
                saveBfSdOne();
                break;
            case R.id.IdBtnCreateShareEwm://二维码分享
                if (NowAutoBean.getShareUpConfigBean() != null && NowAutoBean.getShareUpConfigBean().getIsLimitShare() != null
                        && NowAutoBean.getShareUpConfigBean().getIsLimitShare().equals("true")) {
                    ToastUtil.warning("此插件已被限制，无法二次分享！");
                    return;
                }
                Share_type = "2";
                createShareUpconfig();//创建分享配置
                // With screenshots listed, the constructor that takes fileList is used and
                // UpOssImage starts the upload; its return value becomes the new ShotList. Without
                // screenshots, UpAutoInfoOss sends the item info alone.
                if (fileList != null && fileList.length > 0) {//有截图时
                    ShotList = new ArrayList<>();
                    new AutoOssUtil(mContext, fileList, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT,
                            Share_type, new AutoOssUtil.SubmitListFeedbackListener() {
                        @Override
                        public void getReturnString(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 0) {
                                    // The shareAuto_url field of the reply becomes the QR code in
                                    // the share dialog.
                                    showShareQrDialog(json.getString("shareAuto_url"));
                                    NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                    NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                    ToastUtil.success("生成分享码成功");
                                } else
                                    ToastUtil.warning(json.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getReturnArray(List<AutoRecordBean> arr) {

                        }
                    });
                    ShotList = AutoOssUtil.UpOssImage();
                } else {//无截图
                    new AutoOssUtil(mContext, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT,
                            Share_type, new AutoOssUtil.SubmitListFeedbackListener() {
                        @Override
                        public void getReturnString(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 0) {
                                    showShareQrDialog(json.getString("shareAuto_url"));
                                    NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                    NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                    ToastUtil.success("生成分享码成功");
                                } else
                                    ToastUtil.warning(json.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getReturnArray(List<AutoRecordBean> arr) {

                        }
                    });
                    AutoOssUtil.UpAutoInfoOss();
                }
                break;
            case R.id.IdBtnGetShareText://口令分享
                if (NowAutoBean.getShareUpConfigBean() != null && NowAutoBean.getShareUpConfigBean().getIsLimitShare() != null
                        && NowAutoBean.getShareUpConfigBean().getIsLimitShare().equals("true")) {
                    ToastUtil.warning("此插件已被限制，无法二次分享！");
                    return;
                }
                Share_type = "3";
                createShareUpconfig();//创建分享配置

                if (fileList != null && fileList.length > 0) {//有截图时
                    ShotList = new ArrayList<>();
                    new AutoOssUtil(mContext, fileList, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT,
                            Share_type, new AutoOssUtil.SubmitListFeedbackListener() {
                        @Override
                        public void getReturnString(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 0) {
                                    // The stored user info defaults to "{}", in which case no
                                    // username bracket is added to the copied text.
                                    JSONObject userInfo = new JSONObject(SPUtils.getStringData(mContext, "userInfo", "{}"));
                                    String name_help = "";
                                    if (!userInfo.isNull("username"))
                                        name_help = "【" + userInfo.getString("username") + "】";

                                    // The code from shareAuto_kl is wrapped in "$" signs inside an
                                    // instruction sentence that names the item. The name is read
                                    // before NowAutoBean is reloaded on the next line.
                                    copyText("复制该段文字$" + json.getString("shareAuto_kl") + "$，打开【安助自动执行】 首页【分享导入】功能，即可获取"
                                            + name_help + "分享的【" + NowAutoBean.getAutoName() + "】");
                                    NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                    NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                    ToastUtil.success("生成口令成功");
                                } else
                                    ToastUtil.warning(json.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getReturnArray(List<AutoRecordBean> arr) {

                        }
                    });
                    ShotList = AutoOssUtil.UpOssImage();
                } else {//无截图
                    new AutoOssUtil(mContext, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT,
                            Share_type, new AutoOssUtil.SubmitListFeedbackListener() {
                        @Override
                        public void getReturnString(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 0) {
                                    JSONObject userInfo = new JSONObject(SPUtils.getStringData(mContext, "userInfo", "{}"));
                                    String name_help = "";
                                    if (!userInfo.isNull("username"))
                                        name_help = "【" + userInfo.getString("username") + "】";
                                    copyText("复制该段文字$" + json.getString("shareAuto_kl") + "$，打开【安助自动执行】 首页【分享导入】功能，即可获取"
                                            + name_help + "分享的【" + NowAutoBean.getAutoName() + "】");
                                    NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                    NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                    ToastUtil.success("生成口令成功");
                                } else
                                    ToastUtil.warning(json.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getReturnArray(List<AutoRecordBean> arr) {
                        }
                    });
                    AutoOssUtil.UpAutoInfoOss();
                }
                break;
            case R.id.IdShareCity://同城分享
                if (NowAutoBean.getShareUpConfigBean() != null && NowAutoBean.getShareUpConfigBean().getIsLimitShare() != null
                        && NowAutoBean.getShareUpConfigBean().getIsLimitShare().equals("true")) {
                    ToastUtil.warning("此插件已被限制，无法二次分享！");
                    return;
                }
                Share_type = "4";
                createShareUpconfig();//创建分享配置

                if (fileList != null && fileList.length > 0) {//有截图时
                    ShotList = new ArrayList<>();
                    new AutoOssUtil(mContext, fileList, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT,
                            Share_type, new AutoOssUtil.SubmitListFeedbackListener() {
                        @Override
                        public void getReturnString(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 0) {
                                    // A same-city share shows only the server's message on
                                    // success; no dialog is opened and nothing is copied.
                                    String msg = json.getString("msg");
                                    NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                    NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                    ToastUtil.success(msg);
                                } else
                                    ToastUtil.warning(json.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getReturnArray(List<AutoRecordBean> arr) {

                        }
                    });
                    ShotList = AutoOssUtil.UpOssImage();
                } else {//无截图
                    new AutoOssUtil(mContext, actionNum, shareUpConfigBean, tab, NowAutoBean, NowAutoBeanShare, AutoBeanlistT,
                            Share_type, new AutoOssUtil.SubmitListFeedbackListener() {
                        @Override
                        public void getReturnString(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 0) {
                                    String msg = json.getString("msg");
                                    NowAutoBean = AutoBeanSqlUtil.getInstance().searchBy_ID(id);
                                    NowAutoBean.setShareUpConfigBean(NowAutoBeanShare);
                                    ToastUtil.success(msg);
                                } else
                                    ToastUtil.warning(json.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getReturnArray(List<AutoRecordBean> arr) {
                        }
                    });
                    AutoOssUtil.UpAutoInfoOss();
                }
                break;
            case R.id.IdRunShotListAdd://添加截图
                // Five screenshots is the limit; below it the image picker opens.
                if (fileNum >= 5) ToastUtil.warning("运行截图最多上传5张");
                else setAutoImg();
                break;
        }
    }

    private void setAutoImg() {//选择器选择图片
        // Any image source that answers ACTION_GET_CONTENT can supply the picture; the result
        // comes back with request code 1001.
        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mIntent.setType("image/*");
        startActivityForResult(mIntent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked here, so whether data carries a Uri is the
        // only thing that decides between copying and cleaning up.
        String Path = FileUtils.createDir(MyApp.getContext().getFilesDir(), "ShortList/" + NowAutoBean.getAutoID());//截图路径
        // The target file is created before the result is checked. Example: AutoID "a1" and a
        // system time value t give "a1t.png" in ShortList/a1.
        filename = NowAutoBean.getAutoID() + TimeUtils.getSystemTime();
        File file = FileUtils.createFile(Path, filename + ".png");
        if (file == null)
            ToastUtil.warning("添加图片错误");
        else {
            if (data != null && data.getData() != null) {
                // The picked Uri is resolved to a file path by GetImgPath, copied into the new
                // file, and the list is rebuilt.
                FileUtils.copyFile(new File(GetImgPath.getPath(mContext, data.getData())), file);
                initShotList();
            } else FileUtils.delete(file.getAbsolutePath());
        }
    }

    /**
     * Adapter over a snapshot of the screenshot folder; initShotList makes a new one after every
     * change rather than notifying this one.
     */
    public class ShotAdapter extends RecyclerView.Adapter {
        private Context context;
        private File[] data;


        public ShotAdapter(Context context, File[] data) {
            this.context = context;
            this.data = data;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item uses the layout's own parameters.
            View v = View.inflate(context, R.layout.image_item, null);
            AutoViewHolder autoViewHolder = new AutoViewHolder(v);
            return autoViewHolder;
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private ImageView ShowImageItem, ShowImageClose;

            public AutoViewHolder(View v) {
                super(v);
                ShowImageItem = (ImageView) v.findViewById(R.id.ShowImageItem);
                ShowImageClose = (ImageView) v.findViewById(R.id.ShowImageClose);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            File image_item = data[position];
            // A random UUID signature gives Glide a new cache key on every bind, so a file
            // replaced under the same path is loaded again rather than taken from the cache.
            Glide.with(context).load(image_item.getAbsolutePath()).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.ShowImageItem);
            autoViewHolder.ShowImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting a screenshot removes its file and lists the folder again;
                    // initShotList then recounts fileNum from disk.
                    FileUtils.delete(image_item.getAbsolutePath());
                    fileNum -= 1;
                    initShotList();
                }
            });
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a screenshot loads it into the enlarged view and swaps the info
                    // scroll view for the mask; tapping the mask reverses this.
                    Glide.with(context).load(image_item.getAbsolutePath()).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdBigPic);
                    mIdAutoMask.setVisibility(View.VISIBLE);
                    mIdInfoAnzhu.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the array captured at construction, not the folder's current contents.
            return data.length;
        }
    }
}
