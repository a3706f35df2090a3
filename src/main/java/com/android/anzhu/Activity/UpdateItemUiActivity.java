/*
 * Lets the user edit the appearance of three floating panels and preview each change live: the
 * editing panel (bean Cs), the performing panel (bean Ps) and the recording panel (bean Ls). Each
 * bean is read through SPUtils as Gson JSON under its own key, or seeded with defaults and written
 * back when nothing is stored. onCreate must load all three beans before any widget is initialised
 * from them. It then wires switches, radio buttons, checkbox lists and seekbars, and each handler
 * changes a bean field, saves that bean and rebuilds a preview. initUI shows one of three tab
 * containers and redraws that tab's preview. Seekbars redraw on every progress step but save only
 * when the touch ends.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Bean.SQL.AutoTitleBean;
import com.android.anzhu.Bean.SQL.CompileFloatWindowBean;
import com.android.anzhu.Bean.SQL.TranscribeControlFloatBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SetPlugExecuteUIUtil;
import com.android.anzhu.Util.TranscribeControlFloatUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.android.anzhu.View.TranscribeIndicator;
import com.android.anzhu.View.XCRoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.maple.filepickerlibrary.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class UpdateItemUiActivity extends BaseActivity {
    private static final String TAG = UpdateItemUiActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before the CheckGet* loaders run, because they and every preview helper
     * pass it to SPUtils, DpUtil, ConvertUtils and Glide.
     */
    private Context mContext;

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;


    @Bind(R.id.IdRbInviteAnZhu)
    TabTitleBar rb_invite;

    /**
     * Selects the visible tab: 0 shows the edit container, 1 the perform container and 2 the
     * record container. It comes from the "tab" intent extra or a tab-bar click. Any other value
     * leaves initUI changing nothing.
     */
    private int tab = 0;

    @Bind(R.id.TabEditFloat)
    ScrollView mTabEditFloat;

    @Bind(R.id.TabPerformFloat)
    LinearLayout mTabPerformFloat;

    @Bind(R.id.TabTransformFloat)
    LinearLayout mTabTransformFloat;

    @Bind(R.id.IdCloseHide)
    ImageView mIdCloseHide;

    @Bind(R.id.IdShowIconReal)
    RoundedImageView mIdShowIconReal;


    @Bind(R.id.IdSeekbControAnZhu)
    SeekBar mIdSeekbControAnZhu;


    @Bind(R.id.IdSeekbControAll)
    LinearLayout mIdSeekbControAll;

    @Bind(R.id.IdSeekbControBigAnZhu)
    SeekBar mIdSeekbControBigAnZhu;

    @Bind(R.id.IdSeekbControBigAll)
    LinearLayout mIdSeekbControBigAll;

    @Bind(R.id.IdInputSet)
    RadioGroup mIdInputSet;

    @Bind(R.id.IdSeekbTextAll)
    LinearLayout mIdSeekbTextAll;

    @Bind(R.id.IdSeekbTextAnZhu)
    SeekBar mIdSeekbTextAnZhu;

    @Bind(R.id.IdChooseCloorAll)
    LinearLayout mIdChooseCloorAll;

    @Bind(R.id.IdControlReal)
    LinearLayout mIdControlReal;
    @Bind(R.id.IdShowReal)
    LinearLayout mIdShowReal;


    @Bind(R.id.IdKZTShow)
    RecyclerView mIdKZTShow;

    @Bind(R.id.IdKZTShowReal)
    RecyclerView mIdKZTShowReal;

    @Bind(R.id.IdZHDShow)
    RecyclerView mIdZHDShow;

    @Bind(R.id.IdZHDShowReal)
    RecyclerView mIdZHDShowReal;

    @Bind(R.id.IdClose)
    ImageView mIdClose;


    @Bind(R.id.IdCompileBg)
    LinearLayout mIdCompileBg;

    @Bind(R.id.IdCompileBgHide)
    LinearLayout mIdCompileBgHide;


    @Bind(R.id.IdSHowIcon)
    SwitchCompat mIdSHowIcon;

    @Bind(R.id.IdSHowIconAll)
    LinearLayout mIdSHowIconAll;

    @Bind(R.id.IdSHowText)
    SwitchCompat mIdSHowText;

    @Bind(R.id.IdSHowTextAll)
    LinearLayout mIdSHowTextAll;


    /**
     * Each of these three beans may be replaced by a Gson-built instance in its CheckGet* method.
     * Listeners therefore read the field each time rather than keeping their own reference. Cs is
     * saved under "compile_float_data", Ps under "plug_float_config" and Ls under
     * "transcribe_float_config".
     */
    private CompileFloatWindowBean Cs = new CompileFloatWindowBean();
    private TranscribeControlFloatBean Ps = new TranscribeControlFloatBean();
    private TranscribeControlFloatBean Ls = new TranscribeControlFloatBean();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the @Bind fields have no views
        // to attach to.
        setContentView(R.layout.update_item_ui);
        ButterKnife.bind(this);
        mContext = this;

        // Falls back to the edit tab (0) when the extra is absent.
        tab = getIntent().getIntExtra("tab", 0);

        // The beans have to be loaded here, ahead of the setChecked and setProgress calls below
        // that read their values.
        CheckGetCs();
        CheckGetPs();
        CheckGetLs();


        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
            }
        });

        rb_invite.setOnTabItemclick(new TabTitleBar.OnTabItemclick() {
            @Override
            public void OnClick(String text) {
                // The tab bar reports its selection as text, so that text must be a decimal
                // integer. Integer.parseInt throws NumberFormatException for anything else.
                tab = Integer.parseInt(text);
                initUI();
            }
        });


        // The checked state is set before the listener is attached, so restoring the saved value
        // does not fire the save-and-redraw handler.
        mIdSHowIcon.setChecked(Cs.isHeadPortraitSwitch());
        mIdSHowIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Visibility is toggled first, then the flag is saved, then initUI rebuilds the
                // edit tab. initUI calls CheckIcon again from the stored flag, so both paths end
                // in the same layout.
                CheckIcon(isChecked);
                Cs.setHeadPortraitSwitch(isChecked);
                SPUtils.saveStringData(mContext, "compile_float_data", new Gson().toJson(Cs));
                initUI();
            }
        });

        mIdSHowText.setChecked(Cs.isWritingSwitch());
        mIdSHowText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning labels on or off affects only the two button previews, so only those are
                // rebuilt. The checkbox lists stay as they are.
                Cs.setWritingSwitch(isChecked);
                SPUtils.saveStringData(mContext, "compile_float_data", new Gson().toJson(Cs));
                ItemShowInit();
                ItemHideInit();
            }
        });


        SeekbInit();


        // Restores the perform layout for the stored type. Only 2 and 3 have their own case; every
        // other value, including 1, uses the default layout and checks the first radio button.
        // These setChecked calls do not save anything, because the buttons below listen for
        // clicks, not for checked-state changes.
        switch (Ps.getControlType()) {
            default:
                mRadioOne.setChecked(true);
                mPerformRunIdCompileBgAll.setVisibility(View.VISIBLE);
                mIdRunUserIconAll.setVisibility(View.GONE);
                mPsSeekbControAll.setVisibility(View.VISIBLE);
                mPsSeekbTextAll.setVisibility(View.VISIBLE);
                mPsSeekbControBigAll.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRadioTwo.setChecked(true);
                mPerformRunIdCompileBgAll.setVisibility(View.GONE);
                mIdRunUserIconAll.setVisibility(View.VISIBLE);
                mPsSeekbControAll.setVisibility(View.GONE);
                mPsSeekbTextAll.setVisibility(View.GONE);
                mPsSeekbControBigAll.setVisibility(View.VISIBLE);
                break;
            case 3:
                mRadioThree.setChecked(true);
                mPerformRunIdCompileBgAll.setVisibility(View.GONE);
                mIdRunUserIconAll.setVisibility(View.GONE);
                mPsSeekbControAll.setVisibility(View.GONE);
                mPsSeekbTextAll.setVisibility(View.GONE);
                mPsSeekbControBigAll.setVisibility(View.GONE);
                break;
        }


        mRadioOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 shows the background, size, text and transparency controls and hides the
                // user-icon option. The same visibility set is used in the default branch above,
                // so the two must be kept in step.
                Ps.setControlType(1);
                mPerformRunIdCompileBgAll.setVisibility(View.VISIBLE);
                mIdRunUserIconAll.setVisibility(View.GONE);
                mPsSeekbControAll.setVisibility(View.VISIBLE);
                mPsSeekbTextAll.setVisibility(View.VISIBLE);
                mPsSeekbControBigAll.setVisibility(View.VISIBLE);
                SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
                initUI();
            }
        });
        mRadioTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 shows the user-icon option and the size seekbar and hides the background,
                // text and transparency controls. This matches case 2 of the restore switch above.
                Ps.setControlType(2);
                mPerformRunIdCompileBgAll.setVisibility(View.GONE);
                mIdRunUserIconAll.setVisibility(View.VISIBLE);
                mPsSeekbControAll.setVisibility(View.GONE);
                mPsSeekbTextAll.setVisibility(View.GONE);
                mPsSeekbControBigAll.setVisibility(View.VISIBLE);
                SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
                initUI();
            }
        });
        mRadioThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 hides every perform option row, the size seekbar included, matching case
                // 3 above.
                Ps.setControlType(3);
                mPerformRunIdCompileBgAll.setVisibility(View.GONE);
                mIdRunUserIconAll.setVisibility(View.GONE);
                mPsSeekbControAll.setVisibility(View.GONE);
                mPsSeekbTextAll.setVisibility(View.GONE);
                mPsSeekbControBigAll.setVisibility(View.GONE);
                SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
                initUI();
            }
        });


        SeekbPsInit();


        // Only type 2 gets the icon layout; any other stored value, including 1, restores the
        // first layout. The recording tab has no size-row toggle, so its size seekbar stays
        // visible in both modes.
        if (Ls.getControlType() == 2) {
            mLsRadioTwo.setChecked(true);
            mLsRunIdCompileBgAll.setVisibility(View.GONE);
            mLsRunUserHImgIconAll.setVisibility(View.VISIBLE);
            mLsSeekbControAll.setVisibility(View.GONE);
            mLsSeekbTextAll.setVisibility(View.GONE);

        } else {
            mLsRadioOne.setChecked(true);
            mLsRunIdCompileBgAll.setVisibility(View.VISIBLE);
            mLsRunUserHImgIconAll.setVisibility(View.GONE);
            mLsSeekbControAll.setVisibility(View.VISIBLE);
            mLsSeekbTextAll.setVisibility(View.VISIBLE);
        }


        mLsRadioTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keep this visibility set identical to the type-2 restore branch above.
                Ls.setControlType(2);
                mLsRunIdCompileBgAll.setVisibility(View.GONE);
                mLsRunUserHImgIconAll.setVisibility(View.VISIBLE);
                mLsSeekbControAll.setVisibility(View.GONE);
                mLsSeekbTextAll.setVisibility(View.GONE);
                SPUtils.saveStringData(mContext, "transcribe_float_config", new Gson().toJson(Ls));
                initUI();
            }
        });
        mLsRadioOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keep this visibility set identical to the restore branch used for every value
                // other than 2.
                Ls.setControlType(1);
                mLsRunIdCompileBgAll.setVisibility(View.VISIBLE);
                mLsRunUserHImgIconAll.setVisibility(View.GONE);
                mLsSeekbControAll.setVisibility(View.VISIBLE);
                mLsSeekbTextAll.setVisibility(View.VISIBLE);
                SPUtils.saveStringData(mContext, "transcribe_float_config", new Gson().toJson(Ls));
                initUI();
            }
        });


        SeekbLsInit();


        // Called last, so all beans are loaded and every listener is in place before the first
        // preview is drawn.
        initUI();

    }


    /**
     * In both branches the icon switch row and the size and transparency seekbars stay visible.
     * When checked, only the round icon preview shows, and the text switch, colour row, text
     * seekbar and both button-list previews are hidden. When unchecked, the reverse holds.
     */
    public void CheckIcon(boolean isChecked) {
        if (isChecked) {
            mIdSHowIconAll.setVisibility(View.VISIBLE);
            mIdSeekbControBigAll.setVisibility(View.VISIBLE);
            mIdSeekbControAll.setVisibility(View.VISIBLE);
            mIdShowIconReal.setVisibility(View.VISIBLE);
            mIdSHowTextAll.setVisibility(View.GONE);
            mIdChooseCloorAll.setVisibility(View.GONE);
            mIdSeekbTextAll.setVisibility(View.GONE);
            mIdControlReal.setVisibility(View.GONE);
            mIdShowReal.setVisibility(View.GONE);
        } else {
            mIdSHowIconAll.setVisibility(View.VISIBLE);
            mIdSeekbControBigAll.setVisibility(View.VISIBLE);
            mIdSeekbControAll.setVisibility(View.VISIBLE);
            mIdSHowTextAll.setVisibility(View.VISIBLE);
            mIdChooseCloorAll.setVisibility(View.VISIBLE);
            mIdSeekbTextAll.setVisibility(View.VISIBLE);
            mIdControlReal.setVisibility(View.VISIBLE);
            mIdShowReal.setVisibility(View.VISIBLE);
            mIdShowIconReal.setVisibility(View.GONE);
        }
    }


    private void initUI() {
        // Shows exactly one of the three tab containers and rebuilds only that tab's preview. The
        // other tabs are redrawn only when the user switches to them.
        switch (tab) {
            case 0:
                mTabEditFloat.setVisibility(View.VISIBLE);
                mTabPerformFloat.setVisibility(View.GONE);
                mTabTransformFloat.setVisibility(View.GONE);
                // Cs is null here only if Gson produced null from the stored text. In that case
                // the icon sizing is skipped.
                if (Cs != null) {
                    CheckIcon(Cs.isHeadPortraitSwitch());
                    int size = Cs.getControlPanelSize();
                    // Maps the 0..100 panel size onto the icon edge length around a 40 dp midpoint
                    // at size 50. For size 75, sizeChange is 50 and the edge is 40 + round(40 ×
                    // 0.5) = 60 dp. For size 25 it is 40 − 20 = 20 dp. Size 0 gives 0 dp and size
                    // 100 gives 80 dp.
                    int sizeChange = Math.abs(50 - size) * 2;
                    int IdShowIconRealHeight = 40;
                    if (size > 50) {
                        IdShowIconRealHeight = 40 + Math.round(IdShowIconRealHeight * ((float) sizeChange / 100));
                    } else if (size < 50) {
                        IdShowIconRealHeight = 40 - Math.round(IdShowIconRealHeight * ((float) sizeChange / 100));
                    }
                    mIdShowIconReal.getLayoutParams().width = DpUtil.dip2px(mContext, IdShowIconRealHeight);
                    mIdShowIconReal.getLayoutParams().height = DpUtil.dip2px(mContext, IdShowIconRealHeight);

                    // A new random UUID signature on each call gives Glide a fresh cache key, so
                    // the image is reloaded into the resized view instead of reusing a cached
                    // result.
                    Glide.with(mContext).load(R.drawable.icon)
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(mIdShowIconReal);

                }

                // The checkbox lists are built from the bean's flags first, then the two button
                // previews are filtered by those same flags.
                ItemChoseShowInit();
                ItemChoseHideInit();
                ItemShowInit();
                ItemHideInit();
                break;
            case 1:
                mTabEditFloat.setVisibility(View.GONE);
                mTabPerformFloat.setVisibility(View.VISIBLE);
                mTabTransformFloat.setVisibility(View.GONE);
                ItemPsInit();
                break;
            case 2:
                mTabEditFloat.setVisibility(View.GONE);
                mTabPerformFloat.setVisibility(View.GONE);
                mTabTransformFloat.setVisibility(View.VISIBLE);
                ItemLsInit();
                break;
        }
    }


    /**
     * 悬浮窗Seekb
     */
    private void SeekbInit() {
        // Each seekbar gets its saved value before its listener is attached, so that initial
        // setProgress does not fire a callback.
        mIdSeekbControBigAnZhu.setProgress(Cs.getControlPanelSize());
        mIdSeekbControBigAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Cs != null) {
                    // Repeats the icon size mapping from initUI on every step. For progress 60,
                    // sizeChange is 20 and the icon is 40 + round(8) = 48 dp.
                    Cs.setControlPanelSize(seekBar.getProgress());
                    int sizeChange = Math.abs(50 - progress) * 2;
                    int IdShowIconRealHeight = 40;
                    if (progress > 50) {
                        IdShowIconRealHeight = 40 + Math.round(IdShowIconRealHeight * ((float) sizeChange / 100));
                    } else if (progress < 50) {
                        IdShowIconRealHeight = 40 - Math.round(IdShowIconRealHeight * ((float) sizeChange / 100));
                    }
                    mIdShowIconReal.getLayoutParams().width = DpUtil.dip2px(mContext, IdShowIconRealHeight);
                    mIdShowIconReal.getLayoutParams().height = DpUtil.dip2px(mContext, IdShowIconRealHeight);

                    Glide.with(mContext).load(R.drawable.icon)
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(mIdShowIconReal);

                    // The button previews are rebuilt too, because ListAdapter sizes its images
                    // and labels from the same panel size.
                    ItemShowInit();
                    ItemHideInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Cs != null) {
                    // Saves only when the drag ends. Values changed mid-drag live only in Cs until
                    // then.
                    SPUtils.saveStringData(mContext, "compile_float_data", new Gson().toJson(Cs));
                }
            }
        });

        // Writing transparency is later used as the alpha of the label colour in ListAdapter, so
        // its useful range is 0..255.
        mIdSeekbTextAnZhu.setProgress(Cs.getWritingTransparency());
        mIdSeekbTextAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Cs != null) {
                    // Only the previews change with label alpha, so the checkbox lists are not
                    // rebuilt.
                    Cs.setWritingTransparency(seekBar.getProgress());
                    ItemShowInit();
                    ItemHideInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Cs != null) {
                    SPUtils.saveStringData(mContext, "compile_float_data", new Gson().toJson(Cs));
                }
            }
        });


        // Control-panel transparency becomes the alpha of both preview backgrounds in ItemShowInit
        // and ItemHideInit.
        mIdSeekbControAnZhu.setProgress(Cs.getControlPanelTransparency());
        mIdSeekbControAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Cs != null) {
                    Cs.setControlPanelTransparency(seekBar.getProgress());
                    ItemShowInit();
                    ItemHideInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Cs != null) {
                    SPUtils.saveStringData(mContext, "compile_float_data", new Gson().toJson(Cs));
                }
            }
        });
    }


    private void CheckGetCs() {

        // An empty string means nothing is stored yet, since the empty default passed here is
        // returned in that case.
        String config = SPUtils.getStringData(mContext, "compile_float_data", "");

        if (config.equals("")) {

            // Defaults: all ten buttons are enabled in the expanded panel. In the collapsed panel
            // only start, record, up-down and close are on. The round icon is off, labels are on,
            // and size and transparencies come from CompileFloatUtil. The defaults are saved at
            // once, so later launches take the Gson branch.
            Cs.setStartButton(true);
            Cs.setTranscribeButton(true);
            Cs.setAddButton(true);
            Cs.setDelButton(true);
            Cs.setClickButton(true);
            Cs.setSlideButton(true);
            Cs.setMuchSlideButton(true);
            Cs.setConfigButton(true);
            Cs.setUpDownButton(true);
            Cs.setCloseButton(true);
            Cs.setStartButtonHide(true);
            Cs.setTranscribeButtonHide(true);
            Cs.setAddButtonHide(false);
            Cs.setDelButtonHide(false);
            Cs.setClickButtonHide(false);
            Cs.setSlideButtonHide(false);
            Cs.setMuchSlideButtonHide(false);
            Cs.setConfigButtonHide(false);
            Cs.setUpDownButtonHide(true);
            Cs.setCloseButtonHide(true);
            Cs.setHeadPortraitSwitch(false);
            Cs.setWritingSwitch(true);
            Cs.setControlPanelSize(CompileFloatUtil.controlSize);
            Cs.setWritingTransparency(CompileFloatUtil.writingTransparency);
            Cs.setControlPanelTransparency(CompileFloatUtil.controlTransparency);
            SPUtils.saveStringData(mContext, "compile_float_data", new Gson().toJson(Cs));
        } else {
            // Replaces the field with a new instance, so any object holding the previous Cs would
            // go stale. Adapters avoid this by being rebuilt.
            Cs = new Gson().fromJson(config, CompileFloatWindowBean.class);
        }


    }


    /**
     * Builds the ten-row checklist for the expanded panel from each button's non-Hide flag. It
     * passes type 1, so toggles write the non-Hide setters. A new single-column adapter is made on
     * each call, so the rows always reflect Cs.
     */
    private void ItemChoseShowInit() {
        List<AutoTitleBean> data = new ArrayList<>();

        data.add(new AutoTitleBean("ks", "开始", Cs.isStartButton()));
        data.add(new AutoTitleBean("lz", "录制", Cs.isTranscribeButton()));
        data.add(new AutoTitleBean("tj", "添加", Cs.isAddButton()));
        data.add(new AutoTitleBean("sc", "删除", Cs.isDelButton()));
        data.add(new AutoTitleBean("dj", "点击", Cs.isClickButton()));
        data.add(new AutoTitleBean("hd", "滑动", Cs.isSlideButton()));
        data.add(new AutoTitleBean("dz", "多指", Cs.isMuchSlideButton()));
        data.add(new AutoTitleBean("pz", "配置", Cs.isConfigButton()));
        data.add(new AutoTitleBean("sq", "收起", Cs.isUpDownButton()));
        data.add(new AutoTitleBean("gb", "关闭", Cs.isCloseButton()));

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mIdKZTShow.setLayoutManager(mGridLayoutManager);
        IdKZTShowadapterAdapter mIdKZTShowadapterAdapter = new IdKZTShowadapterAdapter(mContext, data, 1);
        mIdKZTShow.setAdapter(mIdKZTShowadapterAdapter);
    }

    /**
     * Builds the same ten ids for the collapsed panel from the *Hide flags and passes type 2, so
     * toggles write the *Hide setters. The "sq" row keeps id "sq" under a different label, so it
     * still maps to the up-down Hide flag.
     */
    private void ItemChoseHideInit() {
        List<AutoTitleBean> data = new ArrayList<>();

        data.add(new AutoTitleBean("ks", "开始", Cs.isStartButtonHide()));
        data.add(new AutoTitleBean("lz", "录制", Cs.isTranscribeButtonHide()));
        data.add(new AutoTitleBean("tj", "添加", Cs.isAddButtonHide()));
        data.add(new AutoTitleBean("sc", "删除", Cs.isDelButtonHide()));
        data.add(new AutoTitleBean("dj", "点击", Cs.isClickButtonHide()));
        data.add(new AutoTitleBean("hd", "滑动", Cs.isSlideButtonHide()));
        data.add(new AutoTitleBean("dz", "多指", Cs.isMuchSlideButtonHide()));
        data.add(new AutoTitleBean("pz", "配置", Cs.isConfigButtonHide()));
        data.add(new AutoTitleBean("sq", "展开", Cs.isUpDownButtonHide()));
        data.add(new AutoTitleBean("gb", "关闭", Cs.isCloseButtonHide()));

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mIdZHDShow.setLayoutManager(mGridLayoutManager);
        IdKZTShowadapterAdapter mIdKZTShowadapterAdapter = new IdKZTShowadapterAdapter(mContext, data, 2);
        mIdZHDShow.setAdapter(mIdKZTShowadapterAdapter);
    }


    private void ItemShowInit() {
        // The close icon sits outside the list. Its visibility comes from getButtonConfig for "gb"
        // with the expanded flag true, which is why "gb" is not in the item list below.
        if (Cs != null) {
            if (Cs.getButtonConfig("gb", true)) {
                mIdClose.setVisibility(View.VISIBLE);
            } else {
                mIdClose.setVisibility(View.GONE);
            }
            // Applies the panel transparency as the alpha of the background drawable.
            mIdCompileBg.getBackground().setAlpha(Cs.getControlPanelTransparency());
        }

        List<AutoTitleBean> data = new ArrayList<>();

        data.add(new AutoTitleBean("ks", R.drawable.start_of_floating_window, "开始"));
        data.add(new AutoTitleBean("lz", R.drawable.floating_window_recording, "录制"));
        data.add(new AutoTitleBean("tj", R.drawable.floating_window_addition, "添加"));
        data.add(new AutoTitleBean("sc", R.drawable.floating_window_deleted, "删除"));
        data.add(new AutoTitleBean("dj", R.drawable.click01, "点击"));
        data.add(new AutoTitleBean("hd", R.drawable.floating_window_sliding, "滑动"));
        data.add(new AutoTitleBean("dz", R.drawable.more_refers_to_the_sliding, "多指"));
        data.add(new AutoTitleBean("pz", R.drawable.floating_window_configuration, "配置"));
        data.add(new AutoTitleBean("sq", R.drawable.suspension_window_retraction, "收起"));

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mIdKZTShowReal.setLayoutManager(mGridLayoutManager);
        // Drops every button disabled for the expanded state, keeping the order listed above.
        List<AutoTitleBean> autoList = SxAutoTitleBean(data, true);
        LogUtil.d("ListAdapter", autoList + "");
        ListAdapter mListAdapter = new ListAdapter(mContext, autoList, true);
        mIdKZTShowReal.setAdapter(mListAdapter);
    }

    private void ItemHideInit() {
        if (Cs != null) {
            // Same close-icon rule as the expanded preview, queried with false for the collapsed
            // state.
            if (Cs.getButtonConfig("gb", false)) {
                mIdCloseHide.setVisibility(View.VISIBLE);
            } else {
                mIdCloseHide.setVisibility(View.GONE);
            }
            mIdCompileBgHide.getBackground().setAlpha(Cs.getControlPanelTransparency());
        }
        List<AutoTitleBean> data = new ArrayList<>();

        data.add(new AutoTitleBean("ks", R.drawable.start_of_floating_window, "开始"));
        data.add(new AutoTitleBean("lz", R.drawable.floating_window_recording, "录制"));
        data.add(new AutoTitleBean("tj", R.drawable.floating_window_addition, "添加"));
        data.add(new AutoTitleBean("sc", R.drawable.floating_window_deleted, "删除"));
        data.add(new AutoTitleBean("dj", R.drawable.click01, "点击"));
        data.add(new AutoTitleBean("hd", R.drawable.floating_window_sliding, "滑动"));
        data.add(new AutoTitleBean("dz", R.drawable.more_refers_to_the_sliding, "多指"));
        data.add(new AutoTitleBean("pz", R.drawable.floating_window_configuration, "配置"));
        // The last item here uses id "zk", while the expanded list uses "sq". Both the filter and
        // ListAdapter's hiding rule key on that id.
        data.add(new AutoTitleBean("zk", R.drawable.suspension_window_retraction, "展开"));

        List<AutoTitleBean> autoList = SxAutoTitleBean(data, false);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mIdZHDShowReal.setLayoutManager(mGridLayoutManager);
        ListAdapter mListAdapter = new ListAdapter(mContext, autoList, false);
        mIdZHDShowReal.setAdapter(mListAdapter);
    }


    /**
     * Returns a new list of the items for which Cs.getButtonConfig(id, is_spread) is true, in
     * input order; the input list is not modified. When Cs is null, every item is kept. An empty
     * input gives an empty result.
     */
    public List<AutoTitleBean> SxAutoTitleBean(List<AutoTitleBean> autoTitleBeans, boolean is_spread) {
        List<AutoTitleBean> autoTitleBean = new ArrayList<>();
        for (int i = 0; i < autoTitleBeans.size(); i++) {
            if (Cs != null && !Cs.getButtonConfig(autoTitleBeans.get(i).gettitleID(), is_spread)) {
                continue;
            }
            autoTitleBean.add(autoTitleBeans.get(i));
        }

        return autoTitleBean;
    }


    /**
     * Adapter for the checkbox lists. When type is 1, a toggle writes the expanded-panel flag of
     * the row's button; any other type writes the collapsed (*Hide) flag.
     */
    public class IdKZTShowadapterAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<AutoTitleBean> data;
        private int type = 0;

        public IdKZTShowadapterAdapter(Context context, List<AutoTitleBean> data, int type) {
            this.context = context;
            this.data = data;
            this.type = type;
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Each row inflates check_item without a parent and wraps it in the inner holder.
            View view = View.inflate(context, R.layout.check_item, null);
            return new AutoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder mAutoViewHolder = (AutoViewHolder) holder;
            AutoTitleBean autoTitleBean = data.get(position);
            mAutoViewHolder.itemTextT.setText(autoTitleBean.gettitleName());
            // The checkbox is set from the row's stored flag, not from the bean directly. The two
            // agree because both lists are built from Cs.
            mAutoViewHolder.itemCheckT.setChecked(autoTitleBean.gettitleCheck());

            // The click inverts the row's stored flag rather than reading the checkbox. For
            // example, clicking row "tj" in a type-2 list whose flag is false calls
            // setAddButtonHide(true) and then sets the row flag to true. The captured position
            // stays valid because this adapter's list is never resized.
            mAutoViewHolder.itemCheckT.setOnClickListener(view -> {
                switch (data.get(position).gettitleID()) {
                    case "ks":
                        if (type == 1) {
                            Cs.setStartButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setStartButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "lz":
                        if (type == 1) {
                            Cs.setTranscribeButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setTranscribeButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "tj":
                        if (type == 1) {
                            Cs.setAddButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setAddButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "sc":
                        if (type == 1) {
                            Cs.setDelButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setDelButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "dj":
                        if (type == 1) {
                            Cs.setClickButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setClickButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "hd":
                        if (type == 1) {
                            Cs.setSlideButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setSlideButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "dz":
                        if (type == 1) {
                            Cs.setMuchSlideButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setMuchSlideButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "pz":
                        if (type == 1) {
                            Cs.setConfigButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setConfigButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "sq":
                        if (type == 1) {
                            Cs.setUpDownButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setUpDownButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                    case "gb":
                        if (type == 1) {
                            Cs.setCloseButton(!data.get(position).gettitleCheck());
                        } else {
                            Cs.setCloseButtonHide(!data.get(position).gettitleCheck());
                        }
                        break;
                }
                // The row flag is flipped even when the id matches no case, so the bean and row
                // stay in step only for the ten known ids.
                data.get(position).settitleCheck(!data.get(position).gettitleCheck());
                // Each toggle is saved right away, and then both previews are rebuilt, because
                // their filters read the flags just changed.
                SPUtils.saveStringData(context, "compile_float_data", new Gson().toJson(Cs));
                ItemShowInit();
                ItemHideInit();
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the checkbox and label of one check_item row.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private CheckBox itemCheckT;
            private TextView itemTextT;
            private LinearLayout itemOption;
            private LinearLayout itemOptionBoy;

            public AutoViewHolder(View inflate) {
                super(inflate);
                itemCheckT = inflate.findViewById(R.id.itemCheckT);
                itemTextT = inflate.findViewById(R.id.IdItemTextTAnZhu);
                itemOption = inflate.findViewById(R.id.IdOption);
                itemOptionBoy = inflate.findViewById(R.id.IdOptionBoy);
            }
        }
    }


    /**
     * Adapter for the live button previews. It scales each icon and label from the bean's panel
     * size and tints labels with the writing transparency.
     */
    public class ListAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<AutoTitleBean> data;
        private CompileFloatWindowBean compileFloatData;
        private boolean is_spread;

        public ListAdapter(Context context, List<AutoTitleBean> data, boolean is_spread) {
            this.context = context;
            this.data = data;
            // Takes the Cs in place at construction. Callers build a new adapter on every redraw,
            // so this copy is never older than the last change.
            this.compileFloatData = Cs;
            this.is_spread = is_spread;
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.compile_tab, null);
            return new AutoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder mAutoViewHolder = (AutoViewHolder) holder;
            Glide.with(context).load(data.get(position).gettitleImg()).into(mAutoViewHolder.itemImageT);

            mAutoViewHolder.itemTextT.setText(data.get(position).gettitleName());

            // In the expanded list a "zk" row is hidden entirely, and in the collapsed list an
            // "sq" row is hidden. Each panel thus leaves out the toggle meant for the other state.
            if (Objects.equals(data.get(position).gettitleID(), "zk") && is_spread) {
                mAutoViewHolder.itemOption.setVisibility(View.GONE);
                mAutoViewHolder.itemTextT.setVisibility(View.GONE);
                mAutoViewHolder.itemImageT.setVisibility(View.GONE);
                mAutoViewHolder.itemOptionBoy.setVisibility(View.GONE);
            } else if (Objects.equals(data.get(position).gettitleID(), "sq") && !is_spread) {
                mAutoViewHolder.itemOption.setVisibility(View.GONE);
                mAutoViewHolder.itemTextT.setVisibility(View.GONE);
                mAutoViewHolder.itemImageT.setVisibility(View.GONE);
                mAutoViewHolder.itemOptionBoy.setVisibility(View.GONE);
            }

            // With labels switched off, only the text is hidden; the icon stays.
            if (compileFloatData != null && !compileFloatData.isWritingSwitch()) {
                mAutoViewHolder.itemTextT.setVisibility(View.GONE);
            }

            if (compileFloatData != null) {
                // Labels are black, with alpha taken from the writing transparency, 0..255.
                mAutoViewHolder.itemTextT.setTextColor(
                        Color.argb(compileFloatData.getWritingTransparency(), 0, 0, 0));
            }

            if (compileFloatData != null) {
                int size = compileFloatData.getControlPanelSize();
                // Same midpoint mapping as the round icon, with bases of 30 dp for images and 12
                // sp for text. At size 75 (sizeChange 50) the image is 30 + 15 = 45 dp and the
                // text 12 + 6 = 18 sp. At size 25 they are 15 dp and 6 sp. At size 0 both reach 0.
                int sizeChange = Math.abs(50 - size) * 2;
                int imgDp = 30;
                int txDp = 12;
                if (size > 50) {
                    imgDp = 30 + Math.round(imgDp * ((float) sizeChange / 100));
                    txDp = 12 + Math.round(txDp * ((float) sizeChange / 100));
                } else if (size < 50) {
                    imgDp = 30 - Math.round(imgDp * ((float) sizeChange / 100));
                    txDp = 12 - Math.round(txDp * ((float) sizeChange / 100));
                }
                mAutoViewHolder.itemImageT.getLayoutParams().width = DpUtil.dip2px(context,
                        imgDp);
                mAutoViewHolder.itemImageT.getLayoutParams().height = DpUtil.dip2px(context,
                        imgDp);
                mAutoViewHolder.itemTextT.setTextSize(TypedValue.COMPLEX_UNIT_SP, txDp);
            }

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the image, label and the two option containers of one compile_tab row.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private ImageView itemImageT;
            private TextView itemTextT;
            private LinearLayout itemOption;
            private LinearLayout itemOptionBoy;

            public AutoViewHolder(View inflate) {
                super(inflate);
                itemImageT = inflate.findViewById(R.id.IdItemImageTAnZhu);
                itemTextT = inflate.findViewById(R.id.IdItemTextTAnZhu);
                itemOption = inflate.findViewById(R.id.IdOption);
                itemOptionBoy = inflate.findViewById(R.id.IdOptionBoy);
            }
        }
    }


    /**
     * 演出Seekb
     */
    @Bind(R.id.PerformRunIdCompileBgAll)
    LinearLayout mPerformRunIdCompileBgAll;
    /**
     * Views of the perform preview. Each running-state widget (Run in its name) has a paused
     * counterpart, and both are restyled together.
     */
    @Bind(R.id.PerformRunIdCompileBg)
    LinearLayout mPerformRunIdCompileBg;
    @Bind(R.id.IdRunTimer)
    Chronometer mIdRunTimer;
    @Bind(R.id.IdRunCirculationNum)
    TextView mIdRunCirculationNum;

    @Bind(R.id.IdTimer)
    Chronometer mIdTimer;
    @Bind(R.id.IdCirculationNum)
    TextView mIdCirculationNum;

    @Bind(R.id.IdStepAnZhu)
    TextView mPauseStep;
    @Bind(R.id.IdTipAnZhu)
    TextView mPauseTip;

    @Bind(R.id.IdRunStepAnZhu)
    TextView mIdRunStepAnZhu;
    @Bind(R.id.IdRunTipAnZhu)
    TextView mIdRunTipAnZhu;


    @Bind(R.id.PsSeekbControAll)
    LinearLayout mPsSeekbControAll;
    @Bind(R.id.PsSeekbTextAll)
    LinearLayout mPsSeekbTextAll;
    @Bind(R.id.PsSeekbControBigAll)
    LinearLayout mPsSeekbControBigAll;
    @Bind(R.id.radio_1)
    RadioButton mRadioOne;
    @Bind(R.id.radio_2)
    RadioButton mRadioTwo;
    @Bind(R.id.radio_3)
    RadioButton mRadioThree;

    @Bind(R.id.IdPauseRunLayoutAnZhu)
    LinearLayout mIdPauseRunLayoutAnZhu;
    @Bind(R.id.IdPauseLayoutAnZhu)
    LinearLayout mIdPauseLayoutAnZhu;

    @Bind(R.id.IdUserHImgAnZhu)
    XCRoundImageView mIdUserHImgAnZhu;
    @Bind(R.id.IdUserIconAnZhu)
    XCRoundImageView mIdUserIconAnZhu;


    @Bind(R.id.IdRunUserHImgAnZhu)
    XCRoundImageView mIdRunUserHImgAnZhu;
    @Bind(R.id.IdRunUserIconAnZhu)
    XCRoundImageView mIdRunUserIconAnZhu;
    @Bind(R.id.IdRunUserIconAll)
    LinearLayout mIdRunUserIconAll;
    @Bind(R.id.IdPerformSeekbControAnZhu)
    SeekBar mIdPerformSeekbControAnZhu;
    @Bind(R.id.IdPerformSeekbControBigAnZhu)
    SeekBar mIdPerformSeekbControBigAnZhu;
    @Bind(R.id.IdPerformSeekbTextAnZhu)
    SeekBar mIdPerformSeekbTextAnZhu;
    @Bind(R.id.IdPackUpRunAnZhu)
    ImageView mIdPackUpRunAnZhu;


    private void SeekbPsInit() {

        // Same pattern as the edit-tab seekbars: each step updates Ps and redraws the perform
        // preview, and the value is saved when the drag ends.
        mIdPerformSeekbControBigAnZhu.setProgress(Ps.getControlSize());
        mIdPerformSeekbControBigAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Ps != null) {
                    Ps.setControlSize(seekBar.getProgress());
                    ItemPsInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Ps != null) {
                    // After saving, SetPlugExecuteUIUtil.updateUI(1, null) is called. That happens
                    // only here in the perform tab, not on the radio-button saves.
                    SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
                    SetPlugExecuteUIUtil.updateUI(1, null);
                }
            }
        });

        // The value becomes the alpha of every perform label colour in ItemPsInit.
        mIdPerformSeekbTextAnZhu.setProgress(Ps.getWritingTransparency());
        mIdPerformSeekbTextAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Ps != null) {
                    Ps.setWritingTransparency(seekBar.getProgress());
                    ItemPsInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Ps != null) {
                    SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
                    SetPlugExecuteUIUtil.updateUI(1, null);
                }
            }
        });


        // The value becomes the background alpha of both perform panels.
        mIdPerformSeekbControAnZhu.setProgress(Ps.getControlTransparency());
        mIdPerformSeekbControAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Ps != null) {
                    Ps.setControlTransparency(seekBar.getProgress());
                    ItemPsInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Ps != null) {
                    SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
                    SetPlugExecuteUIUtil.updateUI(1, null);
                }
            }
        });

    }


    private void CheckGetPs() {

        String config = SPUtils.getStringData(mContext, "plug_float_config", "");

        // Defaults when nothing is stored: type 1, with size and transparencies from
        // SetPlugExecuteUIUtil. They are saved immediately so later launches load them.
        if (config.equals("")) {
            Ps.setControlSize(SetPlugExecuteUIUtil.controlSize);
            Ps.setControlType(1);
            Ps.setWritingTransparency(SetPlugExecuteUIUtil.writingTransparency);
            Ps.setControlTransparency(SetPlugExecuteUIUtil.controlTransparency);
            SPUtils.saveStringData(mContext, "plug_float_config", new Gson().toJson(Ps));
        } else {
            Ps = new Gson().fromJson(config, TranscribeControlFloatBean.class);
        }
    }


    private void ItemPsInit() {

        // Base sizes at panel size 50: 30 dp icons and a 250 × 40 dp panel, converted to pixels
        // before scaling.
        int IdUserIconAnZhuWidth = ConvertUtils.toPx(mContext, 30);
        int IdPauseRunLayoutAnZhuWidth = ConvertUtils.toPx(mContext, 250);
        int IdPauseRunLayoutAnZhuHeight = ConvertUtils.toPx(mContext, 40);

        mIdPauseRunLayoutAnZhu.getBackground().setAlpha(Ps.getControlTransparency());
        mIdPauseLayoutAnZhu.getBackground().setAlpha(Ps.getControlTransparency());

        // Scale factor around 50. The result is base − (int)(base × changeSize), about base × (50
        // + size) / 100. Size 0 therefore halves a dimension and size 100 makes it 1.5 times
        // larger, unlike the edit tab, where size 0 reaches 0. If 40 dp converts to 120 px, size
        // 30 gives 0.2 and a height of 120 − 24 = 96 px.
        double changeSize = (double) (50 - Ps.getControlSize()) / 100;

        int IdPauseRunLayoutAnZhuHeightAnZhu = IdPauseRunLayoutAnZhuHeight -
                (int) (IdPauseRunLayoutAnZhuHeight * changeSize);

        int IdPauseRunLayoutAnZhuWidthAnZhu = IdPauseRunLayoutAnZhuWidth -
                (int) (IdPauseRunLayoutAnZhuWidth * changeSize);


        // New LinearLayout.LayoutParams replace the ones from the layout file, so both panels lose
        // any margins or weight set there.
        mIdPauseRunLayoutAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdPauseRunLayoutAnZhuWidthAnZhu, IdPauseRunLayoutAnZhuHeightAnZhu));
        mIdPauseLayoutAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdPauseRunLayoutAnZhuWidthAnZhu, IdPauseRunLayoutAnZhuHeightAnZhu));


        // The same shrink is applied to all four round images, running and paused, so they stay
        // square and match each other.
        int ChangeSizeHeight = (int) (IdUserIconAnZhuWidth * changeSize);
        int IdUserIconAnZhuAnZhuWidth = IdUserIconAnZhuWidth - ChangeSizeHeight;

        mIdUserHImgAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));

        mIdRunUserHImgAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));

        mIdRunUserIconAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));

        mIdUserIconAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));


        int Text = 10;

        // The text size is in sp, and the cast truncates toward zero. Size 30 gives 10 − 2 = 8.
        // Size 80 gives 10 − (−3) = 13. Size 55 gives changeSize −0.05, (int)(−0.5) = 0, and so
        // stays at 10.
        mIdRunCirculationNum.setTextSize(Text - (int) (Text * changeSize));
        mIdCirculationNum.setTextSize(Text - (int) (Text * changeSize));
        mIdRunTimer.setTextSize(Text - (int) (Text * changeSize));
        mIdTimer.setTextSize(Text - (int) (Text * changeSize));
        mPauseStep.setTextSize(Text - (int) (Text * changeSize));
        mPauseTip.setTextSize(Text - (int) (Text * changeSize));


        mIdRunTipAnZhu.setTextSize(Text - (int) (Text * changeSize));
        mIdRunStepAnZhu.setTextSize(Text - (int) (Text * changeSize));


        // Every label keeps its fixed RGB colour and takes only its alpha from the writing
        // transparency. A value of 0 makes the text invisible.
        mIdRunStepAnZhu.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 26, 250, 41));
        mIdRunTipAnZhu.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 26, 250, 41));


        mIdRunCirculationNum.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 255, 255, 255));
        mIdCirculationNum.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 255, 255, 255));
        mIdRunTimer.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 26, 250, 41));
        mIdTimer.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 255, 0, 0));
        mPauseStep.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 255, 0, 0));
        mPauseTip.setTextColor(
                Color.argb(Ps.getWritingTransparency(), 255, 0, 0));


    }


    /**
     * 录制
     */
    @Bind(R.id.IdLsRunPauseLayoutAnZhu)
    LinearLayout mIdLsRunPauseLayoutAnZhu;
    /**
     * Views of the recording preview, again in running and paused pairs that are restyled
     * together.
     */
    @Bind(R.id.IdLsPauseLayoutAnZhu)
    LinearLayout mIdLsPauseLayoutAnZhu;
    @Bind(R.id.IdLsRunUserHImgAnZhu)
    XCRoundImageView mIdLsRunUserHImgAnZhu;
    @Bind(R.id.IdLsUserHImgAnZhu)
    XCRoundImageView mIdLsUserHImgAnZhu;
    @Bind(R.id.IdLsRunUserHImgIconAnZhu)
    XCRoundImageView mIdLsRunUserHImgIconAnZhu;
    @Bind(R.id.IdLsUserHImgIconAnZhu)
    XCRoundImageView mIdLsUserHImgIconAnZhu;

    @Bind(R.id.Lsid_project_name)
    TextView mLsid_project_name;
    @Bind(R.id.LsRunid_project_name)
    TextView mLsRunid_project_name;

    @Bind(R.id.IdLsContinueTimeAnZhu)
    Chronometer mIdLsContinueTimeAnZhu;
    @Bind(R.id.IdLsRunContinueTimeAnZhu)
    Chronometer mIdLsRunContinueTimeAnZhu;

    @Bind(R.id.LsSeekbControAll)
    LinearLayout mLsSeekbControAll;
    @Bind(R.id.LsSeekbTextAll)
    LinearLayout mLsSeekbTextAll;
    @Bind(R.id.IdLsSeekbControAnZhu)
    SeekBar mIdLsSeekbControAnZhu;
    @Bind(R.id.IdLsSeekbTextAnZhu)
    SeekBar mIdLsSeekbTextAnZhu;
    @Bind(R.id.IdLsSeekbControBigAnZhu)
    SeekBar mIdLsSeekbControBigAnZhu;


    @Bind(R.id.Lsradio_1)
    RadioButton mLsRadioOne;
    @Bind(R.id.Lsradio_2)
    RadioButton mLsRadioTwo;
    @Bind(R.id.LsRunIdCompileBgAll)
    LinearLayout mLsRunIdCompileBgAll;
    @Bind(R.id.LsRunUserHImgIconAll)
    LinearLayout mLsRunUserHImgIconAll;

    @Bind(R.id.IdLsIndicatorAnZhu)
    TranscribeIndicator mIdLsIndicatorAnZhu;
    @Bind(R.id.IdLsRunIndicatorAnZhu)
    TranscribeIndicator mIdLsRunIndicatorAnZhu;
    @Bind(R.id.IdLsInputSet)
    RadioGroup mIdLsInputSet;
    @Bind(R.id.IdLsPauseAnZhu)
    ImageView mIdLsPauseAnZhu;
    @Bind(R.id.IdLsPlayAnZhu)
    ImageView mIdLsPlayAnZhu;
    @Bind(R.id.IdLsRevocationTranscribeAnZhu)
    ImageView mIdLsRevocationTranscribeAnZhu;
    @Bind(R.id.IdLsRunRevocationTranscribeAnZhu)
    ImageView mIdLsRunRevocationTranscribeAnZhu;
    @Bind(R.id.IdLsStopTranscribeAnZhu)
    ImageView mIdLsStopTranscribeAnZhu;
    @Bind(R.id.IdLsRunStopTranscribeAnZhu)
    ImageView mIdLsRunStopTranscribeAnZhu;

    private void SeekbLsInit() {

        // Recording seekbars follow the same pattern: update Ls and redraw on each step, then save
        // when the drag ends. No further call is made after saving.
        mIdLsSeekbControBigAnZhu.setProgress(Ls.getControlSize());
        mIdLsSeekbControBigAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Ls != null) {
                    Ls.setControlSize(seekBar.getProgress());
                    ItemLsInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Ls != null) {
                    SPUtils.saveStringData(mContext, "transcribe_float_config", new Gson().toJson(Ls));
                }
            }
        });

        // The value becomes the alpha of the recording labels' white text.
        mIdLsSeekbTextAnZhu.setProgress(Ls.getWritingTransparency());
        mIdLsSeekbTextAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Ls != null) {
                    Ls.setWritingTransparency(seekBar.getProgress());
                    ItemLsInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Ls != null) {
                    SPUtils.saveStringData(mContext, "transcribe_float_config", new Gson().toJson(Ls));
                }
            }
        });


        // The value becomes the background alpha of both recording panels.
        mIdLsSeekbControAnZhu.setProgress(Ls.getControlTransparency());
        mIdLsSeekbControAnZhu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Ls != null) {
                    Ls.setControlTransparency(seekBar.getProgress());
                    ItemLsInit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Ls != null) {
                    SPUtils.saveStringData(mContext, "transcribe_float_config", new Gson().toJson(Ls));
                }
            }
        });

    }


    private void CheckGetLs() {

        String config = SPUtils.getStringData(mContext, "transcribe_float_config", "");

        // Defaults when nothing is stored: type 1, with size and transparencies from
        // TranscribeControlFloatUtil. They are saved at once.
        if (config.equals("")) {
            Ls.setControlSize(TranscribeControlFloatUtil.controlSize);
            Ls.setControlType(1);
            Ls.setWritingTransparency(TranscribeControlFloatUtil.writingTransparency);
            Ls.setControlTransparency(TranscribeControlFloatUtil.controlTransparency);
            SPUtils.saveStringData(mContext, "transcribe_float_config", new Gson().toJson(Ls));
        } else {
            Ls = new Gson().fromJson(config, TranscribeControlFloatBean.class);
        }
    }

    private void ItemLsInit() {

        // Base sizes at panel size 50: 35 dp icons, a 220 × 40 dp panel and 10 sp text. They scale
        // with the same (50 − size) / 100 factor as the perform tab.
        int size = Ls.getControlSize();

        int IdUserIconAnZhuWidth = ConvertUtils.toPx(mContext, 35);
        int IdPauseRunLayoutAnZhuWidth = ConvertUtils.toPx(mContext, 220);
        int IdPauseRunLayoutAnZhuHeight = ConvertUtils.toPx(mContext, 40);

        // For example, size 70 gives −0.2, so each dimension grows by a fifth. The 40 dp height
        // becomes 48 dp before rounding to whole pixels.
        double changeSize = (double) (50 - size) / 100;


        int IdPauseRunLayoutAnZhuHeightAnZhu = IdPauseRunLayoutAnZhuHeight -
                (int) (IdPauseRunLayoutAnZhuHeight * changeSize);

        int IdPauseRunLayoutAnZhuWidthAnZhu = IdPauseRunLayoutAnZhuWidth -
                (int) (IdPauseRunLayoutAnZhuWidth * changeSize);


        // Replacing the layout parameters drops any margins or weight from the layout file for
        // both panels.
        mIdLsRunPauseLayoutAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdPauseRunLayoutAnZhuWidthAnZhu, IdPauseRunLayoutAnZhuHeightAnZhu));
        mIdLsPauseLayoutAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdPauseRunLayoutAnZhuWidthAnZhu, IdPauseRunLayoutAnZhuHeightAnZhu));


        // All four recording images use the same computed edge and stay square.
        int ChangeSizeWidth = (int) (IdUserIconAnZhuWidth * changeSize);
        int IdUserIconAnZhuAnZhuWidth = IdUserIconAnZhuWidth - ChangeSizeWidth;


        mIdLsRunUserHImgAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));

        mIdLsUserHImgAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));

        mIdLsRunUserHImgIconAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));

        mIdLsUserHImgIconAnZhu.setLayoutParams(
                new LinearLayout.LayoutParams(IdUserIconAnZhuAnZhuWidth, IdUserIconAnZhuAnZhuWidth));


        // The cast truncates toward zero, as in ItemPsInit. Size 70 gives 10 − (−2) = 12 sp, and
        // size 30 gives 8 sp.
        mLsid_project_name.setTextSize(10 - (int) (10 * changeSize));
        mLsRunid_project_name.setTextSize(10 - (int) (10 * changeSize));

        mIdLsContinueTimeAnZhu.setTextSize(10 - (int) (10 * changeSize));
        mIdLsRunContinueTimeAnZhu.setTextSize(10 - (int) (10 * changeSize));


        // Background alpha is applied after sizing. Both panels share the control transparency.
        mIdLsPauseLayoutAnZhu.getBackground().setAlpha(Ls.getControlTransparency());
        mIdLsRunPauseLayoutAnZhu.getBackground().setAlpha(Ls.getControlTransparency());


        // Project name and elapsed-time labels are white, with alpha from the writing
        // transparency.
        mLsid_project_name.setTextColor(
                Color.argb(Ls.getWritingTransparency(), 255, 255, 255));
        mLsRunid_project_name.setTextColor(
                Color.argb(Ls.getWritingTransparency(), 255, 255, 255));

        mIdLsContinueTimeAnZhu.setTextColor(
                Color.argb(Ls.getWritingTransparency(), 255, 255, 255));
        mIdLsRunContinueTimeAnZhu.setTextColor(
                Color.argb(Ls.getWritingTransparency(), 255, 255, 255));


    }


}
