/*
 * Builds and runs bottom-sheet editor dialogs for three kinds of tool action: reading device data,
 * screenshot settings, and image recognition (QR code or OCR). initAction picks one builder from
 * the action enum. Each builder replaces mDialog with a new dialog, registers it with
 * EditPopUpUtil, fills the shared tool-action spinner, loads the current DetailBean into the
 * widgets, and wires listeners that write the user's choices into that bean. The confirm button
 * checks the bean, stamps the action name and type on it, passes it to the OnDetailBeanListener
 * and dismisses the dialog. A failed check shows a timed error bar through showError.
 */
package com.android.anzhu.Util.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.ImgSDK.ViewUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.CommonUiActionUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.Bean.Variable.VariableType;
import com.maple.filepickerlibrary.FilePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one action edit: its state lives in the fields below and in the listener
 * closures created by the builder methods.
 */
public class CommonTools {

    /**
     * Source checkboxes for discernPicText. They are fields rather than locals so
     * recognitionTypeSelect can uncheck the others. They stay null for the other actions, and
     * recognitionTypeSelect returns early in that case.
     */
    CheckBox idFullScreenCheckBox;
    CheckBox idLocalCheckBox;
    CheckBox idPhotoAlbumCheckBox;
    CheckBox idLocalAddressCheckBox;
    CheckBox idNetworkAddressCheckBox;

    /**
     * Starts as the dialog passed in, which is used for ButterKnife binding, and is replaced by
     * whichever builder runs. Every listener and showError looks up views on the current value.
     */
    Dialog mDialog;
    /**
     * The bean being edited, or null for a new action. Each builder falls back to a new DetailBean
     * when it is null.
     */
    DetailBean base_detailBean;
    /**
     * The builders declare their own local detailBean, so their listeners update that local
     * instance and not this field.
     */
    DetailBean detailBean;
    /**
     * Receives result(true, bean) on confirm. It is also passed to the spinner's action switch and
     * to range selection.
     */
    OnDetailBeanListener onDetailBeanListener;
    /**
     * Chooses the builder in initAction and supplies the name and type stamped on the bean at
     * confirm.
     */
    ActionDataUtil.ActionEnum mAction;

    /**
     * The fields must be set before initAction runs, because the builders read mDialog,
     * base_detailBean, onDetailBeanListener and mAction. mAction is assigned just before the call.
     */
    public CommonTools(ActionDataUtil.ActionEnum mAction, Dialog mDialog, @Nullable DetailBean base_detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.mDialog = mDialog;
        // the field base_detailBean is not assigned yet at this point
        this.detailBean = this.base_detailBean == null ? new DetailBean() : this.base_detailBean;
        this.base_detailBean = base_detailBean;
        this.onDetailBeanListener = onDetailBeanListener;

        // Binds annotated members to the dialog passed in. The builders then swap in a new dialog
        // and find their views by id themselves.
        ButterKnife.bind(this, this.mDialog);

        this.mAction = mAction;
        initAction();
    }

    /**
     * Dispatches to the builder for the action. Actions not listed here build nothing and leave
     * the passed dialog as it is. QR code and OCR share one builder, which branches on mAction
     * again.
     */
    private void initAction() {
        switch (mAction) {
            case Tool_get_Device:
                getPhoneData();
                break;
            case Tool_Screenshots_properties:
                screenProperty();
                break;
            case Tool_Identifying_QRcode:
            case Tool_OCR_All:
                discernPicText();
                break;
        }
    }

    /**
     * Fills the action spinner with every enum value whose group is tool, in declaration order,
     * and selects the current action. Picking a different entry hands that action to ActionUtils
     * with the same listener, so the editor can switch to another tool.
     */
    private void commonInitActionMode() {
        Spinner spinner = (Spinner) mDialog.findViewById(R.id.IdAppTypeAnZhu);
        List<ActionDataUtil.ActionEnum> actionEnumList = new ArrayList<>();
        for (ActionDataUtil.ActionEnum ae : ActionDataUtil.ActionEnum.values()) {
            if (ae.getGroupType() == ActionDataUtil.GroupEnum.tool) actionEnumList.add(ae);
        }
        // getView and getDropDownView both replace the adapter's default toString text with the
        // action's display name.
        ArrayAdapter<ActionDataUtil.ActionEnum> spinnerAdapter = new ArrayAdapter<ActionDataUtil.ActionEnum>
                (MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, actionEnumList) {
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView text = (TextView) v.findViewById(R.id.IdItemFunTitleAnZhu);
                ActionDataUtil.ActionEnum ae = getItem(position);
                text.setText(ae.getActionName());
                return v;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView text = (TextView) v.findViewById(R.id.IdItemFunTitleAnZhu);
                ActionDataUtil.ActionEnum ae = getItem(position);
                text.setText(ae.getActionName());
                return v;
            }
        };
        spinner.setAdapter(spinnerAdapter);
        spinner.setDropDownVerticalOffset(DpUtil.dip2px(MyApp.getContext(), 4));
        // If the listener is told about this initial selection, the name check in onItemSelected
        // ignores it, because the titles match.
        spinner.setSelection(actionEnumList.indexOf(mAction));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                TextView text = (TextView) view.findViewById(R.id.IdItemFunTitleAnZhu);
                // Compares the shown title with the current action's name. Only a different name
                // triggers choseActionType, and null is passed in place of a bean.
                if (!mAction.getActionName().contentEquals(text.getText())) {
                    ActionUtils.getInstance().choseActionType(spinnerAdapter.getItem(position), null, onDetailBeanListener);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Opens the file picker for one png, jpeg or jpg file. The picker is set up through static
     * fields, so the listener set here replaces any earlier one. A non-empty path goes to the
     * callback, and the hidden dialog is shown again. An empty path leaves the dialog hidden.
     */
    private void FileList(EditPopUpUtil.ChoseDirectory choseDirectory) {
        FilePicker.isChoseFolder = false;
        FilePicker.onFolderChoseListener = new FilePicker.OnFolderChoseListener() {
            @Override
            public void result(String path) {
                if (!TextUtils.isEmpty(path)) {
                    choseDirectory.Chose(path);
                    mDialog.show();
                }
            }
        };
        // The first entry in the app's activity list hosts the picker. The caller checks that the
        // list is not empty before calling.
        FilePicker.from(MyApp.getInstance().activityList.get(0))
                .chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes("png", "jpeg", "jpg")
                .requestCode(1000)
                .start();
    }

    /**
     * Builds the recognition editor. Source codes 0 to 4 belong to idFullScreenCheckBox,
     * idLocalCheckBox, idPhotoAlbumCheckBox, idLocalAddressCheckBox and idNetworkAddressCheckBox.
     * Output codes 0 to 2 belong to idExportVariable, idExportPage and idExportToast. -1 means
     * nothing is chosen. Listeners are attached before the saved bean is loaded, so the setChecked
     * calls further down also run them and restore the panel visibility.
     */
    private void discernPicText() {
        // Only a showing dialog is dismissed. The old dialog is then dropped in favour of a newly
        // created bottom dialog.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_discern_text, true);

        // Registered with EditPopUpUtil right after creation, before any helper below that uses
        // the dialog runs.
        EditPopUpUtil.getInstance().setDialog(mDialog);
        commonInitActionMode();
        // Local bean: every listener in this method reads and writes this instance. With no base
        // bean, the user starts from a new DetailBean.
        DetailBean detailBean = base_detailBean == null ? new DetailBean() : base_detailBean;
        idFullScreenCheckBox = (CheckBox) mDialog.findViewById(R.id.IdFullScreenCheckBox);
        idLocalCheckBox = (CheckBox) mDialog.findViewById(R.id.IdLocalCheckBox);
        idPhotoAlbumCheckBox = (CheckBox) mDialog.findViewById(R.id.IdPhotoAlbumCheckBox);
        idLocalAddressCheckBox = (CheckBox) mDialog.findViewById(R.id.IdLocalAddressCheckBox);
        idNetworkAddressCheckBox = (CheckBox) mDialog.findViewById(R.id.IdNetworkAddressCheckBox);
        CheckBox idExportVariable = (CheckBox) mDialog.findViewById(R.id.IdExportVariable);
        CheckBox idExportPage = (CheckBox) mDialog.findViewById(R.id.IdExportPage);
        CheckBox idExportToast = (CheckBox) mDialog.findViewById(R.id.IdExportToast);
        final View idImposeArea = mDialog.findViewById(R.id.IdImposeArea);
        LinearLayout idPicUrlParentAnZhu = (LinearLayout) mDialog.findViewById(R.id.IdPicUrlParentAnZhu);
        LinearLayout idPicNumber = (LinearLayout) mDialog.findViewById(R.id.IdPicNumber);
        TextView findTextSwitchBt = (TextView) mDialog.findViewById(R.id.findTextSwitchBt);
        final EditText idPicUrlTextAnZhu = (EditText) mDialog.findViewById(R.id.IdPicUrlTextAnZhu);
        final TextView idPicUrlTextVarAnZhu = (TextView) mDialog.findViewById(R.id.IdPicUrlTextVarAnZhu);
        final TextView idSaveTextVar = (TextView) mDialog.findViewById(R.id.IdSaveTextVar);
        final EditText photoAlbumNumberText = (EditText) mDialog.findViewById(R.id.IdPhotoAlbumNumberAnZhu);
        LinearLayout idSaveVarParentAnZhu = (LinearLayout) mDialog.findViewById(R.id.IdSaveVarParentAnZhu);

        TextView openPathBt = (TextView) mDialog.findViewById(R.id.OpenPathBt);

        // Attaches help handling to each listed help view id.
        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdToolsHelpAnZhu, R.id.IdDiscernTextType,
                R.id.IdCheckRangHelpAnZhu, R.id.IdPhotoAlbumNumberHelp, R.id.IdPicUrlHelpAnZhu,
                R.id.IdExportVariableHelp, R.id.IdSaveTextVarHelp});

        // Pairs the switch button with the literal text input and the variable picker. The confirm
        // handler later reads the button's label to tell which of the two is in use.
        CommonUiActionUtil.bindSwitchButtonAction(findTextSwitchBt, idPicUrlTextAnZhu, idPicUrlTextVarAnZhu, "文案");
        CommonArrayList<VariableBean> commonArrayList = new CommonArrayList<>();
        // Only string variables of the current automation id are offered. The same list backs both
        // the address picker and the output variable picker.
        commonArrayList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        CommonUiActionUtil.bindSelectVariableDropDown(idPicUrlTextVarAnZhu, commonArrayList);
        CommonUiActionUtil.bindSelectVariableDropDown(idSaveTextVar, commonArrayList);
        // Without the needed permission, the dialog is hidden and nothing else happens. With at
        // least one activity, the dialog is hidden while the picker runs, and FileList shows it
        // again on a result.
        openPathBt.setOnClickListener(v -> {
            if (!PermissionCheckUtil.getInstance().checkNeedPermission(MyApp.getContext(), true, new PermissionBean(false, false, false, true, false))) {
                mDialog.hide();
                return;
            }
            if (MyApp.getInstance().activityList.size() > 0) {
                mDialog.hide();
                FileList(new EditPopUpUtil.ChoseDirectory() {
                    @Override
                    public void Chose(String path) {
                        // Forces the literal input mode before writing the picked path, so confirm
                        // reads the path from idPicUrlTextAnZhu.
                        CommonUiActionUtil.bindSwitchButtonAction(findTextSwitchBt, idPicUrlTextAnZhu, idPicUrlTextVarAnZhu, "变量",null);
                        idPicUrlTextAnZhu.setText(path);
                    }
                });

            }
        });

        TextView idSelectConstRangAnZhu = (TextView) mDialog.findViewById(R.id.IdSelectConstRangAnZhu);
        EditText idCheckRangText = (EditText) mDialog.findViewById(R.id.IdCheckRangAnZhu);

        // Each recognition action passes its own key string for range selection. Any other action
        // gets no range picker wired.
        switch (mAction) {
            case Tool_Identifying_QRcode:
                EditPopUpUtil.getInstance().selectAndAddConstRang(idSelectConstRangAnZhu, idCheckRangText, detailBean, onDetailBeanListener, "ToolIdentifyingQRcode");
                break;
            case Tool_OCR_All:
                EditPopUpUtil.getInstance().selectAndAddConstRang(idSelectConstRangAnZhu, idCheckRangText, detailBean, onDetailBeanListener, "ToolOcrAll");
                break;
            default:
                break;
        }

        // The source listeners act as a radio group. Checking one box first calls
        // recognitionTypeSelect to uncheck the rest. Their own listeners then set the type to -1
        // and hide their panels, and only after that does this listener set its own code.
        // Unchecking a box only resets the type to -1.
        idFullScreenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    recognitionTypeSelect(0);
                    detailBean.setRecognitionType(0);
                } else {
                    detailBean.setRecognitionType(-1);
                }
                // Full screen needs no extra input, so all three option panels are hidden.
                idImposeArea.setVisibility(View.GONE);
                idPicUrlParentAnZhu.setVisibility(View.GONE);
                idPicNumber.setVisibility(View.GONE);
            }
        });
        idLocalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The area panel is shown after recognitionTypeSelect runs, because the boxes it
                // unchecks hide that panel in their own listeners.
                if (b) {
                    recognitionTypeSelect(1);
                    idImposeArea.setVisibility(View.VISIBLE);
                    detailBean.setRecognitionType(1);
                } else {
                    idImposeArea.setVisibility(View.GONE);
                    detailBean.setRecognitionType(-1);
                }
                idPicUrlParentAnZhu.setVisibility(View.GONE);
                idPicNumber.setVisibility(View.GONE);
            }
        });
        idPhotoAlbumCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    recognitionTypeSelect(2);
                    idPicNumber.setVisibility(View.VISIBLE);
                    detailBean.setRecognitionType(2);
                } else {
                    idPicNumber.setVisibility(View.GONE);
                    detailBean.setRecognitionType(-1);
                }
                idImposeArea.setVisibility(View.GONE);
                idPicUrlParentAnZhu.setVisibility(View.GONE);
            }
        });
        idLocalAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    recognitionTypeSelect(3);
                    idPicUrlParentAnZhu.setVisibility(View.VISIBLE);
                    detailBean.setRecognitionType(3);
                } else {
                    idPicUrlParentAnZhu.setVisibility(View.GONE);
                    detailBean.setRecognitionType(-1);
                }
                idImposeArea.setVisibility(View.GONE);
                idPicNumber.setVisibility(View.GONE);
            }
        });
        idNetworkAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    recognitionTypeSelect(4);
                    idPicUrlParentAnZhu.setVisibility(View.VISIBLE);
                    detailBean.setRecognitionType(4);
                } else {
                    idPicUrlParentAnZhu.setVisibility(View.GONE);
                    detailBean.setRecognitionType(-1);
                }
                idImposeArea.setVisibility(View.GONE);
                idPicNumber.setVisibility(View.GONE);
            }
        });

        // The output checkboxes also act as a radio group. Only the variable output shows the
        // save-variable panel. When one box replaces another, the other boxes are unchecked first
        // and set -1, so the type ends on the new code.
        idExportVariable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    idExportPage.setChecked(false);
                    idExportToast.setChecked(false);
                    idSaveVarParentAnZhu.setVisibility(View.VISIBLE);
                    detailBean.setExportType(0);
                } else {
                    detailBean.setExportType(-1);
                }
            }
        });

        idExportPage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    idExportVariable.setChecked(false);
                    idExportToast.setChecked(false);
                    idSaveVarParentAnZhu.setVisibility(View.GONE);
                    detailBean.setExportType(1);
                } else {
                    detailBean.setExportType(-1);
                }
            }
        });

        idExportToast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    idExportVariable.setChecked(false);
                    idExportPage.setChecked(false);
                    idSaveVarParentAnZhu.setVisibility(View.GONE);
                    detailBean.setExportType(2);
                } else {
                    detailBean.setExportType(-1);
                }
            }
        });


        // Restores the saved source. A value of -1, or any other value outside 0 to 4, checks
        // nothing. setChecked fires the listeners above, so the matching panel opens and the type
        // is written again.
        switch (detailBean.getRecognitionType()) {
            case 0:
                idFullScreenCheckBox.setChecked(true);
                break;
            case 1:
                idLocalCheckBox.setChecked(true);
                break;
            case 2:
                idPhotoAlbumCheckBox.setChecked(true);
                // The album position is filled in only when the album is the active source.
                photoAlbumNumberText.setText(detailBean.getPhotoAlbumNumber() + "");
                break;
            case 3:
                idLocalAddressCheckBox.setChecked(true);
                break;
            case 4:
                idNetworkAddressCheckBox.setChecked(true);
                break;
        }

        // For the address sources, a saved variable mode clicks the switch button so the UI mode
        // matches, then shows and tags the saved variable. Otherwise the saved text goes into the
        // input, or empty text when it is null.
        if (detailBean.getRecognitionType() == 3 || detailBean.getRecognitionType() == 4) {
            if (detailBean.isSitesWhetherVariable()) {
                findTextSwitchBt.performClick();
                idPicUrlTextVarAnZhu.setText(VariableUtils.formatVariableRecyclerDisplay(detailBean.getSitesVariable()));
                idPicUrlTextVarAnZhu.setTag(detailBean.getSitesVariable());
            } else {
                idPicUrlTextAnZhu.setText(detailBean.getSitesText() == null ? "" : detailBean.getSitesText());
            }
        }
        // The tag carries the VariableBean that confirm reads back; the text is only for display.
        if (detailBean.getTextVariable() != null) {
            idSaveTextVar.setText(VariableUtils.formatVariableRecyclerDisplay(detailBean.getTextVariable()));
            idSaveTextVar.setTag(detailBean.getTextVariable());
        }

        // Restores the output choice through the listeners, which also sets the save-variable
        // panel's visibility for code 0.
        switch (detailBean.getExportType()) {
            case 0:
                idExportVariable.setChecked(true);
                break;
            case 1:
                idExportPage.setChecked(true);
                break;
            case 2:
                idExportToast.setChecked(true);
                break;
        }

        ((TextView) mDialog.findViewById(R.id.IdTvSureAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, which shows a message and
                // calls show() on the dialog. A source and an output must both be chosen. Source 1
                // needs a rect, source 2 needs a number, sources 3 and 4 need text or a variable,
                // and output 0 needs a target variable.
                if (detailBean.getRecognitionType() < 0) {
                    showError("请选择识别类型");
                    mDialog.show();
                    return;
                }

                if (detailBean.getExportType() < 0) {
                    showError("请选择输出方式");
                    mDialog.show();
                    return;
                }

                if (detailBean.getRecognitionType() == 1 && detailBean.getRect() == null) {
                    showError("请选择限制区域");
                    mDialog.show();
                    return;
                }

                // Album number: a getInt result below zero hits the first message, 0 hits the
                // second, and 3 passes and is stored.
                String str = photoAlbumNumberText.getText().toString();
                if (detailBean.getRecognitionType() == 2) {
                    if (str.equals("") || str == null) {
                        showError("请输入第几个");
                        mDialog.show();
                        return;
                    }
                    int albumNumber = MathUtils.getInt(str, -1);
                    if (albumNumber < 0) {
                        showError("数字太大或类型不对！");
                        mDialog.show();
                        return;
                    } else if (albumNumber <= 0) {
                        showError("第几个需要大于0");
                        mDialog.show();
                        return;
                    }
                    detailBean.setPhotoAlbumNumber(Integer.parseInt(str));
                }

                if (detailBean.getRecognitionType() == 3 || detailBean.getRecognitionType() == 4) {
                    // When the button's label equals the label passed in the file-picker branch,
                    // the literal text is in use and must not be empty. Otherwise the variable
                    // held in the tag is required.
                    if ("变量".contentEquals(findTextSwitchBt.getText())) {
                        if ("".contentEquals(idPicUrlTextAnZhu.getText())) {
                            ToastUtil.err("请输入图片地址");
                            mDialog.show();
                            return;
                        }
                        detailBean.setSitesWhetherVariable(false);
                        detailBean.setSitesText(idPicUrlTextAnZhu.getText().toString());
                    } else {
                        if (idPicUrlTextVarAnZhu.getTag() == null) {
                            ToastUtil.err("未选择使用的图片地址变量");
                            mDialog.show();
                            return;
                        }
                        detailBean.setSitesWhetherVariable(true);
                        detailBean.setSitesVariable((VariableBean) idPicUrlTextVarAnZhu.getTag());
                    }
                }

                if (detailBean.getExportType() == 0) {
                    if (idSaveTextVar.getTag() == null) {
                        showError("未选择存入变量");
                        mDialog.show();
                        return;
                    }
                    detailBean.setTextVariable((VariableBean) idSaveTextVar.getTag());
                }

                // Stamps the display name and the enum name so the bean records which action
                // produced it, then hands the bean back and closes the dialog.
                detailBean.setActionName(mAction.getActionName());
                detailBean.setActionType(mAction.name());

                onDetailBeanListener.result(true, detailBean);
                mDialog.dismiss();
            }
        });

        ((TextView) mDialog.findViewById(R.id.IdTvCancelAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Unchecks every source box except the one for value. For example, value 2 leaves only
     * idPhotoAlbumCheckBox untouched. A value outside 0 to 4 unchecks all five. If any box is
     * still null, it returns without changing anything.
     */
    private void recognitionTypeSelect(int value) {
        if (idFullScreenCheckBox == null || idLocalCheckBox == null || idPhotoAlbumCheckBox == null || idLocalAddressCheckBox == null || idNetworkAddressCheckBox == null)
            return;
        if (value != 0) idFullScreenCheckBox.setChecked(false);
        if (value != 1) idLocalCheckBox.setChecked(false);
        if (value != 2) idPhotoAlbumCheckBox.setChecked(false);
        if (value != 3) idLocalAddressCheckBox.setChecked(false);
        if (value != 4) idNetworkAddressCheckBox.setChecked(false);
    }

    /**
     * Builds the device-data editor. All four values are read once when the dialog opens. The
     * radio buttons only switch which value is previewed and which code is saved: 0 for brand and
     * model, 1 for battery capacity, 2 for display density, 3 for the SaveConfig.getOaId value.
     * Any stored type other than 0 to 2 loads as code 3.
     */
    private void getPhoneData() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_get_phone, true);

        EditPopUpUtil.getInstance().setDialog(mDialog);
        commonInitActionMode();
        DetailBean detailBean = base_detailBean == null ? new DetailBean() : base_detailBean;

        RadioButton phoneType = (RadioButton) mDialog.findViewById(R.id.IdPhoneType);
        RadioButton phoneElectric = (RadioButton) mDialog.findViewById(R.id.IdPhoneElectric);
        RadioButton screenDIP = (RadioButton) mDialog.findViewById(R.id.IdScreenDIP);
        RadioButton phoneCode = (RadioButton) mDialog.findViewById(R.id.IdPhoneCode);
        TextView phoneData = (TextView) mDialog.findViewById(R.id.IdPhoneData);
        TextView idSaveTextVar = (TextView) mDialog.findViewById(R.id.IdSaveTextVar);

        final String phone = Build.BRAND + " " + Build.MODEL;
        BatteryManager batteryManger = (BatteryManager) MyApp.getContext().getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage. It is captured
        // here, so the preview does not change while the dialog stays open.
        final int electricity = batteryManger.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        final float screenDIPNum = ViewUtil.getDensity(MyApp.getContext());
        final String phoneCodeStr = SaveConfig.getOaId();

        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdToolsHelpAnZhu,
                R.id.IdGetDataTypeHint, R.id.IdPhoneDataTextHint, R.id.IdSaveVariable});

        CommonArrayList<VariableBean> commonArrayList = new CommonArrayList<>();
        commonArrayList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        CommonUiActionUtil.bindSelectVariableDropDown(idSaveTextVar, commonArrayList);
        // Shows and tags the saved variable, which may be null. Confirm refuses a null tag.
        idSaveTextVar.setText(VariableUtils.formatVariableRecyclerDisplay(detailBean.getTextVariable()));
        idSaveTextVar.setTag(detailBean.getTextVariable());

        if (detailBean.getPhoneDataType() == 0) {
            phoneData.setText(phone);
            phoneType.setChecked(true);
        } else if (detailBean.getPhoneDataType() == 1) {
            phoneData.setText(electricity + "");
            phoneElectric.setChecked(true);
        } else if (detailBean.getPhoneDataType() == 2) {
            phoneData.setText(screenDIPNum + "");
            screenDIP.setChecked(true);
        } else {
            phoneData.setText(phoneCodeStr + "");
            phoneCode.setChecked(true);
        }

        // Each click listener unchecks the other three buttons by hand, so only the clicked one
        // stays checked and the bean's code follows the last click.
        phoneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneElectric.setChecked(false);
                screenDIP.setChecked(false);
                phoneCode.setChecked(false);
                phoneData.setText(phone);
                detailBean.setPhoneDataType(0);
            }
        });
        phoneElectric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneType.setChecked(false);
                screenDIP.setChecked(false);
                phoneCode.setChecked(false);
                phoneData.setText(electricity + "");
                detailBean.setPhoneDataType(1);
            }
        });
        screenDIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneType.setChecked(false);
                phoneCode.setChecked(false);
                phoneElectric.setChecked(false);
                phoneData.setText(screenDIPNum + "");
                detailBean.setPhoneDataType(2);
            }
        });
        phoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneType.setChecked(false);
                phoneElectric.setChecked(false);
                screenDIP.setChecked(false);
                phoneData.setText(phoneCodeStr + "");
                detailBean.setPhoneDataType(3);
            }
        });


        ((TextView) mDialog.findViewById(R.id.IdTvSureAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the target variable is checked here. The data type always has a value,
                // because loading checks one of the four buttons.
                if (idSaveTextVar.getTag() == null) {
                    showError("未选择存入变量");
                    mDialog.show();
                    return;
                }
                detailBean.setTextVariable((VariableBean) idSaveTextVar.getTag());

                detailBean.setActionName(mAction.getActionName());
                detailBean.setActionType(mAction.name());

                onDetailBeanListener.result(true, detailBean);
                mDialog.dismiss();
            }
        });

        ((TextView) mDialog.findViewById(R.id.IdTvCancelAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Builds the screenshot editor. The area is full or partial (0 or 1, or -1 when neither is
     * chosen), with an optional share flag and an optional get-site flag that requires a string
     * variable. Here the variable picker also writes its choice straight into the bean through its
     * select listener.
     */
    private void screenProperty() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_get_screen, true);

        EditPopUpUtil.getInstance().setDialog(mDialog);
        commonInitActionMode();

        DetailBean detailBean = base_detailBean == null ? new DetailBean() : base_detailBean;
        CheckBox fullScreen = (CheckBox) mDialog.findViewById(R.id.IdFullScreen);
        CheckBox partScreen = (CheckBox) mDialog.findViewById(R.id.IdPartScreen);
        CheckBox idShareCheckBox = (CheckBox) mDialog.findViewById(R.id.IdShareAnzhu);
        CheckBox idGainSiteCheckBox = (CheckBox) mDialog.findViewById(R.id.IdGainSiteAnZhu);
        TextView idSaveTextVar = (TextView) mDialog.findViewById(R.id.IdSaveTextVar);
        final View idImposeArea = mDialog.findViewById(R.id.IdImposeArea);
        LinearLayout idSaveTextVarParent = (LinearLayout) mDialog.findViewById(R.id.IdSaveTextVarParent);

        HelpUtils.helpImageView(mDialog, new int[]{R.id.IdToolsHelpAnZhu, R.id.IdScreenshotHint,
                R.id.IdCheckRangHelpAnZhu, R.id.IdShareHint, R.id.IdGainSiteHint, R.id.IdSaveVariable});

        // Any area type other than 0, including -1, loads as partial with the area panel shown.
        // These setChecked calls run before the listeners are attached, so they do not touch the
        // bean.
        if (detailBean.getScreenAreaType() == 0) {
            fullScreen.setChecked(true);
            idImposeArea.setVisibility(View.GONE);
        } else {
            partScreen.setChecked(true);
            idImposeArea.setVisibility(View.VISIBLE);
        }

        if (detailBean.isWhetherShare()) {
            idShareCheckBox.setChecked(true);
        }

        if (detailBean.isWhetherGetSite()) {
            idGainSiteCheckBox.setChecked(true);
            idSaveTextVarParent.setVisibility(View.VISIBLE);
        } else {
            idGainSiteCheckBox.setChecked(false);
            idSaveTextVarParent.setVisibility(View.GONE);
        }

        CommonArrayList<VariableBean> commonArrayList = new CommonArrayList<>();
        commonArrayList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        CommonUiActionUtil.bindSelectVariableDropDown(idSaveTextVar, commonArrayList, new AzListeners.AzSelectVariableListen() {
            @Override
            public void onSelect(VariableBean variableBean) {
                detailBean.setTextVariable(variableBean);
            }
        });
        idSaveTextVar.setText(VariableUtils.formatVariableRecyclerDisplay(detailBean.getTextVariable()));
        idSaveTextVar.setTag(detailBean.getTextVariable());

        TextView selectConstRangView = (TextView) mDialog.findViewById(R.id.IdSelectConstRangAnZhu);
        EditText checkRangText = (EditText) mDialog.findViewById(R.id.IdCheckRangAnZhu);

        // Range selection for this action is stored under its own key string.
        EditPopUpUtil.getInstance().selectAndAddConstRang(selectConstRangView, checkRangText, detailBean, onDetailBeanListener, "ToolScreenshotsProperties");

        idGainSiteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    detailBean.setWhetherGetSite(true);
                    idSaveTextVarParent.setVisibility(View.VISIBLE);
                } else {
                    detailBean.setWhetherGetSite(false);
                    idSaveTextVarParent.setVisibility(View.GONE);
                }
            }
        });

        idShareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    detailBean.setWhetherShare(true);
                } else {
                    detailBean.setWhetherShare(false);
                }
            }
        });

        // The area checkboxes act as a pair. Checking one unchecks the other, whose listener sets
        // -1 first, and then this listener sets its own code. Unchecking full screen leaves the
        // area panel as it is.
        fullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    partScreen.setChecked(false);
                    idImposeArea.setVisibility(View.GONE);
                    detailBean.setScreenAreaType(0);
                } else {
                    detailBean.setScreenAreaType(-1);
                }
            }
        });
        partScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    fullScreen.setChecked(false);
                    idImposeArea.setVisibility(View.VISIBLE);
                    detailBean.setScreenAreaType(1);
                } else {
                    detailBean.setScreenAreaType(-1);
                    idImposeArea.setVisibility(View.GONE);
                }
            }
        });


        ((TextView) mDialog.findViewById(R.id.IdTvSureAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With the site flag off, any saved text variable is cleared, so the bean does not
                // keep it.
                if (detailBean.isWhetherGetSite()) {
                    if (idSaveTextVar.getTag() == null) {
                        showError("未选择存入变量");
                        mDialog.show();
                        return;
                    }
                    detailBean.setTextVariable((VariableBean) idSaveTextVar.getTag());
                } else {
                    detailBean.setTextVariable(null);
                }

                // Logs the area fields before they are checked.
                LogUtil.d(TAG, "detailBean.getRect()" + detailBean.getRect());
                LogUtil.d(TAG, "detailBean.getScreenAreaType()" + detailBean.getScreenAreaType());
                // The rect check runs before the empty-area check. With both boxes unchecked, the
                // type is -1 and the second message is shown.
                if (detailBean.getScreenAreaType() == 1 && detailBean.getRect() == null) {
                    showError("请选择限制区域");
                    mDialog.show();
                    return;
                }
                if (detailBean.getScreenAreaType() == -1) {
                    showError("请选择截屏区域");
                    mDialog.show();
                    return;
                }
                detailBean.setActionName(mAction.getActionName());
                detailBean.setActionType(mAction.name());
                onDetailBeanListener.result(true, detailBean);
                mDialog.dismiss();
            }
        });

        ((TextView) mDialog.findViewById(R.id.IdTvCancelAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Kept so that a new error can cancel the hide still pending from the previous one. The bar
     * then stays up for the full delay after the latest message.
     */
    private Runnable hideErrorRunnable;

    /**
     * Makes the error bar visible at once and posts the text update to the view's queue. The
     * posted task sets the message and schedules the hide. Calls made inside the delay restart the
     * timer.
     */
    private void showError(String error_message) {
        LinearLayout error_layout = (LinearLayout) mDialog.findViewById(R.id.error_layout);
        final TextView error_message_text = (TextView) mDialog.findViewById(R.id.error_message);
        error_layout.setVisibility(View.VISIBLE);
        // Cancels the hide queued by an earlier call. On the first call there is no earlier hide
        // to remove.
        error_message_text.removeCallbacks(hideErrorRunnable);
        // show the message, then hide the error bar after two seconds
        Runnable runnableUi = new Runnable() {
            @Override
            public void run() {

                error_message_text.setText(error_message);
                hideErrorRunnable = () -> error_layout.setVisibility(View.GONE);
                error_message_text.postDelayed(hideErrorRunnable, 2000);
            }
        };
        error_layout.removeCallbacks(runnableUi);
        error_layout.post(runnableUi);

    }

    /**
     * Log tag: the simple name of the runtime class, used by the debug lines in screenProperty.
     */
    String TAG = getClass().getSimpleName();
}
