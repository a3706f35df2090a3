package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableSpinnerAdapter;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.Bean.VariableDetailBean.ArrayValues;
import com.android.anzhu.Bean.VariableDetailBean.ObjectValues;
import com.android.anzhu.R;
import com.android.anzhu.View.AzDropDownList;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * if条件编辑弹窗工具
 */
public class EditPopIfUtil {
    /**
     * Log tag, also used by the static app picker.
     */
    static final String TAG = EditPopIfUtil.class.getSimpleName();
    /**
     * Dialog of the editor currently being set up. Click handlers read this field when they run
     * rather than capturing the argument, so calling another bottomSelfIf method on the same
     * instance retargets the buttons of a dialog opened earlier.
     */
    Dialog mDialog;
    /**
     * Bean being edited, or null for a new condition; it is returned on cancel and deep-copied
     * when the condition type is switched.
     */
    MultipleIfBean base_detailBean;
    /**
     * Receives result(true, newBean) on confirm and result(false, original bean) on cancel.
     */
    OnMultipleIfBeanListener
            onMultipleIfBeanListener;
    /**
     * Editor that reopens a condition under another type; it must be set through
     * setInstantRootClass before the user changes the type spinner, because commonInitJudgeType
     * calls it with no null check.
     */
    public EditPopUpUtil instantRootClass;

    public void setInstantRootClass(EditPopUpUtil instantRootClass) {
        this.instantRootClass = instantRootClass;
    }

    /**
     * Fills the condition-type spinner with every SelfIfGroupEnum value in declaration order and
     * preselects initType. Choosing a different type deep-copies base_detailBean through a Gson
     * JSON round trip, sets only the copy's if-type, and passes it with the stored listener to
     * instantRootClass.MultipleIfEdit. It needs mDialog, base_detailBean and
     * onMultipleIfBeanListener to be assigned already, which every bottomSelfIf method does before
     * calling it.
     */
    private void commonInitJudgeType(final ActionDataUtil.SelfIfGroupEnum initType) {
        Spinner spinner = mDialog.findViewById(R.id.IdJudgeTypeAnZhu);
        final List<ActionDataUtil.SelfIfGroupEnum> enumList = Arrays.asList(ActionDataUtil.SelfIfGroupEnum.values());
        final BaseAdapter judge_spinner_adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return enumList.size();
            }

            @Override
            public ActionDataUtil.SelfIfGroupEnum getItem(int position) {
                return enumList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row view is inflated on every call, ignoring convertView; the row label
                // is the enum's getIfType text.
                @SuppressLint("ViewHolder")
                View root = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_spinner, null, false);
                TextView textView = root.findViewById(R.id.IdItemFunTitleAnZhu);
                ActionDataUtil.SelfIfGroupEnum item = getItem(position);
                textView.setText(item.getIfType());
                return root;
            }
        };
        spinner.setAdapter(judge_spinner_adapter);
        // Enum constants are singletons, so indexOf finds initType and the spinner opens on the
        // current condition type.
        spinner.setSelection(enumList.indexOf(initType));
        spinner.setOnItemSelectedListener(new EditPopupVariable.OnSpinnerSelectListen() {
            @Override
            public void onSelected(int position) {
                ActionDataUtil.SelfIfGroupEnum selectedIf = (ActionDataUtil.SelfIfGroupEnum) judge_spinner_adapter.getItem(position);
                // Selecting the current type does nothing, including the callback a spinner raises
                // for its preselected row, so the editor is not reopened on top of itself.
                if (selectedIf == initType) return;
                MultipleIfBean base = new Gson().fromJson(new Gson().toJson(base_detailBean), MultipleIfBean.class);
                base.setIsIfType(selectedIf.getIfTypeInt());
                instantRootClass.MultipleIfEdit(base, onMultipleIfBeanListener);
            }
        });
    }


    /**
     * @param mDialog                 if弹窗
     * @param base_detailBean         待编辑的row_detail - base
     **/
    public void bottomSelfIfNotification(Dialog mDialog, MultipleIfBean base_detailBean,
                                         OnMultipleIfBeanListener onMultipleIfBeanListener) {
        // Prepares the notification-text editor: which apps to watch, whether to check current
        // notifications or wait for one with a timeout, the text to find (literal or string
        // variable), the fuzzy and reverse flags, the and/or link to the previous condition and an
        // optional string variable for the result. The fields are assigned first because
        // commonInitJudgeType and the click handlers below read them.
        this.mDialog = mDialog;
        this.base_detailBean = base_detailBean;
        this.onMultipleIfBeanListener = onMultipleIfBeanListener;
        commonInitJudgeType(ActionDataUtil.SelfIfGroupEnum.if_notification);
        //设置帮助*********************************************************
        HelpUtils.helpImageView(mDialog, new int[]{
                R.id.IdIfTypeHelpAnZhu,
                R.id.selectAppModelHelp,
                R.id.checkTimeModelHelp,
                R.id.findTextValHelp,
                R.id.timeOutValHelp,
                R.id.IdBoxIsEqHelpAnZhu,
                R.id.IdReverseIfHelpAnZhu,
                R.id.IdAndUpIfHelpAnZhu,
                R.id.saveVariableHelp
        });
        // Separate lists, each filled with the string-type variables of DataUtil.currentAutoID,
        // back the result-variable and find-text drop-downs.
        CommonArrayList<VariableBean> saveList = new CommonArrayList<>();
        saveList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        CommonArrayList<VariableBean> findList = new CommonArrayList<>();
        findList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        final TextView sure_button = mDialog.findViewById(R.id.IdTvSureAnZhu);
        final TextView cancel_button = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        RadioGroup selectAppModel = mDialog.findViewById(R.id.selectAppModel);
        RadioButton appAll = mDialog.findViewById(R.id.radioAppAll);
        RadioButton appSelect = mDialog.findViewById(R.id.radioAppSelect);
        // Apps picked in the app selector. The radio handlers, the prefill and the confirm handler
        // all use this list, and the confirm handler stores this same list in the new bean.
        final List<AppBean> checkedApps = new ArrayList<>();

        // Choosing all apps discards earlier picks and resets the select button label to have no
        // count suffix.
        appAll.setOnClickListener(v -> {
            checkedApps.clear();
            appSelect.setText(MessageFormat.format("选择应用{0}", ""));
        });
        // The editor is dismissed while the app picker is open and shown again from both picker
        // callbacks. The current picks are passed in so the picker opens with them already
        // checked.
        appSelect.setOnClickListener(v -> {
            this.mDialog.dismiss();
            applicationSelectDialog(checkedApps, new AzListeners.AzSelectAppListen() {
                @Override
                public void onSelect(List<AppBean> appList) {
                    checkedApps.clear();
                    checkedApps.addAll(appList);
                    LogUtil.d(TAG, "通知判断-选择应用：" + checkedApps.toString() + appList.toString());
                    // A non-empty pick keeps select-apps mode and shows the count, e.g. three apps
                    // give the label 选择应用(已选择3款); an empty pick falls back to all apps.
                    if (checkedApps.size() > 0) {
                        appSelect.setChecked(true);
                        appSelect.setText(MessageFormat.format("选择应用{0}",
                                MessageFormat.format("(已选择{0}款)", checkedApps.size())));
                    } else {
                        appAll.setChecked(true);
                        appSelect.setText(MessageFormat.format("选择应用{0}", ""));
                    }
                    EditPopIfUtil.this.mDialog.show();
                }

                @Override
                public void onCancel() {
                    EditPopIfUtil.this.mDialog.show();
                    // Cancel leaves checkedApps as it was and only restores the radio button that
                    // matches it, because clicking the select button had already checked that
                    // button.
                    if (checkedApps.size() > 0) {
                        appSelect.setChecked(true);
                    } else {
                        appAll.setChecked(true);
                    }
                }
            });
        });
        RadioGroup checkTimeModel = mDialog.findViewById(R.id.checkTimeModel);
        RadioButton checkNowTime = mDialog.findViewById(R.id.checkTimeModelNow);
        RadioButton checkWaitTime = mDialog.findViewById(R.id.checkTimeModelWait);
        LinearLayout timeOutBox = mDialog.findViewById(R.id.timeOutBox);
        EditText timeOutVal = mDialog.findViewById(R.id.timeOutVal);
        // Waiting for a notification needs the notification listener permission. Without it the
        // choice is put back to checking now, a warning is shown and the system access settings
        // are opened. The return skips the visibility update, and re-checking the now button makes
        // the group report that change separately. The timeout field is visible only in wait mode.
        checkTimeModel.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == checkWaitTime.getId()) {
                if (!NoticUtil.notificationListenerEnable(MyApp.getContext())) {
                    checkNowTime.setChecked(true);
                    checkWaitTime.setChecked(false);
                    ToastUtil.warning("请开启通知权限");
                    NoticUtil.gotoNotificationAccessSetting(MyApp.getContext());
                    return;
                }
            }
            timeOutBox.setVisibility(checkedId == checkWaitTime.getId() ? View.VISIBLE : View.GONE);
        });
        final CheckBox check_is_equal = mDialog.findViewById(R.id.IdCheckBoxIsEqAnZhu);
        final CheckBox check_is_reverse = mDialog.findViewById(R.id.IdCheckBoxIsReverseAnZhu);
        Spinner priority_spinner = mDialog.findViewById(R.id.IdWithPervRelationAnZhu);
        // Row 0 is the and-link and row 1 the or-link; the prefill and the confirm handler below
        // both map their values by these positions.
        final List<String> priorityList = Arrays.asList("并且关系", "或者关系"); // 这里修改顺序，相关地方也要修改
        VariableSpinnerAdapter priority_spinner_adapter = new VariableSpinnerAdapter(priorityList);
        priority_spinner.setAdapter(priority_spinner_adapter);
        TextView saveToVariable = mDialog.findViewById(R.id.saveToVariable);
        TextView findTextSwitchBt = mDialog.findViewById(R.id.findTextSwitchBt);
        EditText findTextVal = mDialog.findViewById(R.id.findTextVal);
        TextView findTextVar = mDialog.findViewById(R.id.findTextVar);
        //数据动态切换
        CommonUiActionUtil.bindSwitchButtonAction(findTextSwitchBt, findTextVal, findTextVar, "文案");
        //变量选择******************************************************************
        CommonUiActionUtil.bindSelectVariableDropDown(findTextVar, findList);
        CommonUiActionUtil.bindSelectVariableDropDown(saveToVariable, saveList);
        //位置
        final DetailBean rect_bean = new DetailBean();
        if (base_detailBean != null) {
            rect_bean.setRect(base_detailBean.getConstRange());
        }
        if (base_detailBean != null) {

            // performClick turns the find-text switch to variable mode before the variable is
            // shown. The VariableBean goes into the tag because the confirm handler reads the tag,
            // not the text.
            if (base_detailBean.isFindTextUseVar()) {
                findTextSwitchBt.performClick();
                findTextVar.setText(VariableUtils.formatVariableRecyclerDisplay(base_detailBean.getFindTextVar()));
                findTextVar.setTag(base_detailBean.getFindTextVar());
            } else {
                // A null find text is shown as an empty field.
                findTextVal.setText(MessageFormat.format("{0}", base_detailBean.getFindText() == null ? "" : base_detailBean.getFindText()));
            }

            LogUtil.d(TAG, "通知判断-选择应用：" +
                    base_detailBean.getAppCheckModel());
            // Any app mode other than APP_ALL loads as a selection. The stored apps are copied
            // into checkedApps so that the count label, the picker and a later confirm all start
            // from them.
            if (base_detailBean.getAppCheckModel() == MultipleIfBean.Type.APP_ALL) {
                selectAppModel.check(appAll.getId());
            } else {
                List<AppBean> check_app_list = base_detailBean.getAppCheckList();
                checkedApps.addAll(check_app_list);
                selectAppModel.check(appSelect.getId());
                appSelect.setText(MessageFormat.format("选择应用{0}",
                        MessageFormat.format("(已选择{0}款)", checkedApps.size())));
            }
            // Any time mode other than CHECK_NOW opens in wait mode. The change listener is
            // already attached, so without notification permission this check is put back to now
            // and the settings screen is opened.
            checkTimeModel.check(
                    base_detailBean.getTimeCheckModel() == MultipleIfBean.Type.CHECK_NOW ? checkNowTime.getId() : checkWaitTime.getId());
            timeOutVal.setText(String.format("%s", base_detailBean.getWaitTimeOut()));
            check_is_reverse.setChecked(base_detailBean.getReverse());
            check_is_equal.setChecked(base_detailBean.getFuzzy());
            // WithPervAnd selects row 0 and any other value selects row 1, matching priorityList.
            priority_spinner.setSelection(base_detailBean.getWithPrev() == MultipleIfBean.Type.WithPervAnd ? 0 : 1);
            saveToVariable.setText(VariableUtils.formatVariableRecyclerDisplay(base_detailBean.getSaveResultVar(),
                    false));
            saveToVariable.setTag(base_detailBean.getSaveResultVar());
        } else {
            checkTimeModel.check(checkNowTime.getId());
            selectAppModel.check(appAll.getId());
        }

        // Cancel reports the original bean, unchanged, together with false.
        cancel_button.setOnClickListener(v -> {
            this.mDialog.dismiss();
            this.onMultipleIfBeanListener.result(false, this.base_detailBean);
        });

        // Builds a new bean instead of editing base_detailBean, so any field this editor does not
        // set keeps MultipleIfBean's default. Each failed check shows a toast and returns while
        // the dialog stays open.
        sure_button.setOnClickListener(v -> {
            MultipleIfBean nb = new MultipleIfBean();
            nb.setIsIfType(MultipleIfBean.Type.NotificationFind);
            if (selectAppModel.getCheckedRadioButtonId() == appAll.getId()) {
                nb.setAppCheckModel(MultipleIfBean.Type.APP_ALL);
            } else {
                // Select-apps mode with no app picked is rejected.
                if (checkedApps.size() < 1) {
                    showError(this.mDialog, "未选择应用!");
                    return;
                }
                nb.setAppCheckModel(MultipleIfBean.Type.APP_SELECTED);
                nb.setAppCheckList(checkedApps);
            }
            if (checkTimeModel.getCheckedRadioButtonId() == checkNowTime.getId()) {
                nb.setTimeCheckModel(MultipleIfBean.Type.CHECK_NOW);
            } else {
                nb.setTimeCheckModel(MultipleIfBean.Type.CHECK_WAIT);
                // An empty timeout becomes 5; any other text is parsed as an int, e.g. "12" gives
                // 12.
                nb.setWaitTimeOut("".contentEquals(timeOutVal.getText()) ? 5 : Integer.parseInt(timeOutVal.getText().toString()));
            }

            // While the switch label reads 变量, the literal field is in use and must be non-empty.
            // Otherwise a variable must have been chosen, and it is read from the tag.
            if ("变量".contentEquals(findTextSwitchBt.getText())) {
                if ("".contentEquals(findTextVal.getText())) {
                    showError(this.mDialog, "未填写查找的文字！");
                    return;
                }

                nb.setFindTextUseVar(false);
                nb.setFindText(findTextVal.getText().toString());
            } else {
                if (findTextVar.getTag() == null) {
                    showError(this.mDialog, "未选择查找使用变量");
                    return;
                }
                nb.setFindTextUseVar(true);
                nb.setFindTextVar((VariableBean) findTextVar.getTag());
            }
            nb.setFuzzy(check_is_equal.isChecked());
            nb.setReverse(check_is_reverse.isChecked());
            // Row 0 maps to WithPervAnd and row 1 to WithPervOr.
            nb.setWithPrev(priority_spinner.getSelectedItem() == priorityList.get(0) ? MultipleIfBean.Type.WithPervAnd : MultipleIfBean.Type.WithPervOr);
            nb.setConstRange(rect_bean.getRect());
            // The result variable is optional; with no tag the new bean keeps its default.
            if (saveToVariable.getTag() != null) {
                nb.setSaveResultVar((VariableBean) saveToVariable.getTag());
            }
            // The dialog closes only after every check has passed.
            this.mDialog.dismiss();
            this.onMultipleIfBeanListener.result(true, nb);
        });

        // Shows the dialog once wiring and prefill are complete.
        mDialog.show();
    }

    /**
     * Prepares the variable-comparison editor. The user picks a source variable, optionally
     * narrowed to one object entry or one array element, then a comparison method offered for the
     * resulting type, then a target that is either literal text or another variable, which can
     * also be narrowed. The choices cascade: changing the source or its sub key clears the method,
     * the target and the target's sub key, then refills the method list and the target variable
     * list for the new type.
     */
    public void bottomSelfIfVariableCompare(Dialog mDialog, MultipleIfBean base_detailBean,
                                            OnMultipleIfBeanListener onMultipleIfBeanListener) {
        this.mDialog = mDialog;
        this.base_detailBean = base_detailBean;
        this.onMultipleIfBeanListener = onMultipleIfBeanListener;
        commonInitJudgeType(ActionDataUtil.SelfIfGroupEnum.if_variable_compare);
        //数据来源的变量
        CommonArrayList<VariableBean> compareVarList = new CommonArrayList<>();
        //第二个变量
        CommonArrayList<VariableBean> compareTagVarList = new CommonArrayList<>();
        // Comparison methods valid for the current source type; refilled from updateCompareModel
        // whenever the source or its sub key changes.
        List<Object> compareVoidList = new ArrayList<>();
        // Any variable of the current automation may be the source. The target list starts empty
        // and is filled once a source type is known.
        compareVarList.addAll(VariableBeanSqlUtil.getInstance().getListAllWithAutoID(DataUtil.currentAutoID));
        //设置帮助*********************************************************
        HelpUtils.helpImageView(mDialog, new int[]{
                R.id.IdIfTypeHelpAnZhu,
                R.id.compareVariableSourceHelp,
                R.id.compareVoidHelp,
                R.id.compareVariableTargetHelp,
                R.id.IdReverseIfHelpAnZhu,
                R.id.IdAndUpIfHelpAnZhu
        });
        final TextView sure_button = mDialog.findViewById(R.id.IdTvSureAnZhu);
        final TextView cancel_button = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        final TextView compareVariableSource = mDialog.findViewById(R.id.compareVariableSource);
        LinearLayout sourceSubKeyBox = mDialog.findViewById(R.id.sourceSubKeyBox);
        TextView compareVariableSourceSubKey = mDialog.findViewById(R.id.compareVariableSourceSubKey);
        // Sub-key lists are refilled with the literal entry 不选择, meaning no entry chosen, followed
        // by the ObjectValues or ArrayValues parsed from the variable's JSON detail.
        List<Object> compareVariableSourceSubKeyList = new ArrayList<>();
        List<Object> compareVariableTargetSubKeyList = new ArrayList<>();

        final TextView compareVoid = mDialog.findViewById(R.id.compareVoid);
        final EditText compareVariableTargetVal = mDialog.findViewById(R.id.compareVariableTargetVal);
        final TextView compareVariableTargetVar = mDialog.findViewById(R.id.compareVariableTargetVar);
        final TextView compareVariableTargetSwitchBt = mDialog.findViewById(R.id.compareVariableTargetSwitchBt);
        LinearLayout targetSubKeyBox = mDialog.findViewById(R.id.targetSubKeyBox);
        EditText compareVariableTargetSubKeyVal = mDialog.findViewById(R.id.compareVariableTargetSubKeyVal);
        TextView compareVariableTargetSubKeyVar = mDialog.findViewById(R.id.compareVariableTargetSubKeyVar);
        TextView compareVariableTargetSubKeySwitchBt = mDialog.findViewById(R.id.compareVariableTargetSubKeySwitchBt);

        final CheckBox check_is_reverse = mDialog.findViewById(R.id.IdCheckBoxIsReverseAnZhu);
        Spinner priority_spinner = mDialog.findViewById(R.id.IdWithPervRelationAnZhu);
        // The target sub-key adapter is created before the target selection listener because that
        // listener refills its list and notifies it.
        final BaseAdapter compareTargetVarSubAdapter = CommonUiActionUtil.bindSelectObjectDropDown(compareVariableTargetSubKeyVar,
                compareVariableTargetSubKeyList, null, 180, -1, 10f);
        //目标变量的
        AzListeners.AzSelectVariableListen compareTargetVarSelectListen = new AzListeners.AzSelectVariableListen() {
            @Override
            public void onSelect(VariableBean compareTagVarBean) {
                // On each target pick the sub-key choice is reset to just the 不选择 entry. An object
                // or array target shows the sub-key box and lists its entries from the variable's
                // JSON detail; the typed sub key takes text for an object key and digits for an
                // array position. Clearing the target hides the box and empties the target field
                // and tag. A scalar target leaves the box as it was.
                compareVariableTargetSubKeyList.clear();
                compareVariableTargetSubKeyList.add("不选择");
                compareVariableTargetSubKeyVal.setText("");
                compareVariableTargetSubKeyVar.setText("");
                compareVariableTargetSubKeyVar.setTag(null);
                compareVariableTargetSubKeyVar.setTag(R.id.array_index, null);
                if (compareTagVarBean != null && (
                        compareTagVarBean.getValType() == VariableType.VAL_TYPE_ARRAY
                                || compareTagVarBean.getValType() == VariableType.VAL_TYPE_OBJECT
                )) {
                    targetSubKeyBox.setVisibility(View.VISIBLE);
                    VariableDetailBean compareTagVarDetail = new Gson().fromJson(compareTagVarBean.getValDetail(), VariableDetailBean.class);
                    if (compareTagVarBean.getValType() == VariableType.VAL_TYPE_OBJECT) {
                        //object
                        compareVariableTargetSubKeyVal.setInputType(InputType.TYPE_CLASS_TEXT);
                        List<VariableDetailBean.ObjectValues> object_values = compareTagVarDetail.getObjectValues() == null ? new ArrayList<>() : compareTagVarDetail.getObjectValues();
                        compareVariableTargetSubKeyList.addAll(object_values);
                    } else {

                        compareVariableTargetSubKeyVal.setInputType(InputType.TYPE_CLASS_NUMBER);
                        List<VariableDetailBean.ArrayValues> array_values = compareTagVarDetail.getArrayValues() == null ? new ArrayList<>() : compareTagVarDetail.getArrayValues();
                        compareVariableTargetSubKeyList.addAll(array_values);
                    }
                    compareTargetVarSubAdapter.notifyDataSetChanged();
                } else if (compareTagVarBean == null) {
                    targetSubKeyBox.setVisibility(View.GONE);
                    compareVariableTargetVar.setText("");
                    compareVariableTargetVar.setTag(null);
                }
            }
        };
        // The target drop-down reads compareTagVarList, which the source handlers refill, and
        // reports each pick to compareTargetVarSelectListen.
        final AzDropDownList.DropDownAdapter compareVariableTargetVar_adapter = CommonUiActionUtil.bindSelectVariableDropDown(compareVariableTargetVar
                , compareTagVarList, true, compareTargetVarSelectListen);
        // The method drop-down shows whatever compareVoidList holds; the source handlers clear and
        // refill that list.
        BaseAdapter compareVoid_adapter = CommonUiActionUtil.bindSelectObjectDropDown(compareVoid, compareVoidList, null, 180, -1, 12f);
        // The source sub-key adapter exists before compareSourceVarSelectListen because that
        // listener refills its list and notifies it.
        final BaseAdapter compareSourceSubAdapter = CommonUiActionUtil.bindSelectObjectDropDown(compareVariableSourceSubKey,
                compareVariableSourceSubKeyList,
                new AzListeners.AzSelectObjectListen() {
                    @Override
                    public void onSelect(BaseAdapter adapter, Object item) {
                        // The effective type starts as string, so a literal object entry or array
                        // element compares as text. An entry that holds a variable takes that
                        // variable's type. The 不选择 entry goes back to the whole source variable
                        // and clears the sub-key tags and text. E.g. an object entry bound to an
                        // int variable yields eq, neq, gt and lt as methods and only int variables
                        // as targets.
                        VariableBean new_var = new VariableBean();
                        new_var.setValType(VariableType.VAL_TYPE_STRING);
                        if (item instanceof VariableDetailBean.ObjectValues) {
                            VariableDetailBean.ObjectValues currentObjectValue = (VariableDetailBean.ObjectValues) item;
                            if (currentObjectValue.isUseVar())
                                new_var = currentObjectValue.getValueVar();
                        } else if (item instanceof VariableDetailBean.ArrayValues) {
                            VariableDetailBean.ArrayValues currentObjectValue = (VariableDetailBean.ArrayValues) item;
                            if (currentObjectValue.isUseVar())
                                new_var = currentObjectValue.getValueVar();
                        } else if (item instanceof String && "不选择".equals(item)) {
                            new_var = (VariableBean) compareVariableSource.getTag();
                            compareVariableSourceSubKey.setTag(null);
                            compareVariableSourceSubKey.setTag(R.id.array_index, null);
                            compareVariableSourceSubKey.setText("");
                        }
                        // Any sub-key change makes the chosen target, its sub key and the method
                        // stale, so they are cleared before the lists are rebuilt.
                        compareVariableTargetVar.setText("");
                        compareVariableTargetVar.setTag(null);

                        compareVariableTargetVal.setText("");
                        compareVariableTargetSubKeyVal.setText("");
                        compareVariableTargetSubKeyVar.setText("");
                        compareVariableTargetSubKeyVar.setTag(null);
                        compareVariableTargetSubKeyVar.setTag(R.id.array_index, null);
                        compareVariableTargetSubKeyList.clear();
                        compareVariableTargetSubKeyList.add("不选择");
                        compareTargetVarSubAdapter.notifyDataSetChanged();
                        targetSubKeyBox.setVisibility(View.GONE);

                        compareVoid.setText("");
                        compareVoid.setTag(null);
                        compareVoidList.clear();
                        compareVoidList.addAll(updateCompareModel(new_var.getValType()));
                        compareVoid_adapter.notifyDataSetChanged();

                        //更新target变量
                        compareTagVarList.clear();
                        // A string-typed comparison accepts a target variable of any type; every
                        // other type only offers variables of the same type.
                        compareTagVarList.addAll(new_var.getValType() == VariableType.VAL_TYPE_STRING ?
                                VariableBeanSqlUtil.getInstance().getListAllWithAutoID(DataUtil.currentAutoID)
                                : VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID,
                                new_var.getValType()));
                        compareVariableTargetVar_adapter.notifyDataSetChanged();

                    }
                }, 220, -1, 10f);
        //原始变量的子节点object和arrays
        AzListeners.AzSelectVariableListen compareSourceVarSelectListen = new AzListeners.AzSelectVariableListen() {
            @Override
            public void onSelect(VariableBean compareVarBean) {
                // A new source resets the method list for the source's own type and rebuilds its
                // sub-key list from the 不选择 entry plus the object entries or array elements; the
                // sub-key box shows only for objects and arrays. Here targets are filtered to
                // exactly the source type, even for strings, unlike the sub-key handler, which
                // lists every variable when the type is string.
                if (compareVarBean != null) {
                    compareVoid.setText("");
                    compareVoid.setTag(null);
                    compareVoidList.clear();
                    sourceSubKeyBox.setVisibility(View.GONE);
                    compareVoidList.addAll(updateCompareModel(compareVarBean.getValType()));
                    compareVoid_adapter.notifyDataSetChanged();


                    compareVariableSourceSubKey.setText("");
                    compareVariableSourceSubKey.setTag(null);
                    compareVariableSourceSubKey.setTag(R.id.array_index, null);
                    compareVariableSourceSubKeyList.clear();
                    compareVariableSourceSubKeyList.add("不选择");
                    if (compareVarBean.getValType() == VariableType.VAL_TYPE_ARRAY
                            || compareVarBean.getValType() == VariableType.VAL_TYPE_OBJECT
                    ) {
                        sourceSubKeyBox.setVisibility(View.VISIBLE);
                        VariableDetailBean
                                compareVarBeanDetail = new Gson().fromJson(compareVarBean.getValDetail(), VariableDetailBean.class);

                        if (compareVarBean.getValType() == VariableType.VAL_TYPE_OBJECT) {
                            List<VariableDetailBean.ObjectValues> object_values = compareVarBeanDetail.getObjectValues() == null ? new ArrayList<>() : compareVarBeanDetail.getObjectValues();
                            compareVariableSourceSubKeyList.addAll(object_values);
                        } else {
                            // A null array detail leaves only the 不选择 entry.
                            List<ArrayValues> array_values = compareVarBeanDetail.getArrayValues();
                            if (array_values != null) {
                                for (ArrayValues val : array_values) {
                                    compareVariableSourceSubKeyList.add(val);
                                }
                            }
                        }
                        compareSourceSubAdapter.notifyDataSetChanged();
                    }
                    compareVariableTargetSubKeyVal.setText("");
                    //更新target变量
                    compareTagVarList.clear();
                    compareTagVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID,
                            compareVarBean.getValType()));
                    compareVariableTargetVar_adapter.notifyDataSetChanged();

                } else {
                    compareVariableSourceSubKey.setText("");
                    compareVariableSourceSubKey.setTag(null);
                    compareVariableSourceSubKeyList.clear();
                    compareVariableSourceSubKeyList.add("不选择");
                    compareSourceSubAdapter.notifyDataSetChanged();
                    compareVoid.setText("");
                    compareVoid.setTag(null);
                    compareVoidList.clear();
                    compareVoid_adapter.notifyDataSetChanged();
                    compareVariableTargetVal.setText("");
                    //更新target变量
                    compareTagVarList.clear();
                    compareVariableTargetVar_adapter.notifyDataSetChanged();
                }
                // In both branches the chosen target variable and its sub-key box are dropped,
                // because they were picked for the previous source.
                targetSubKeyBox.setVisibility(View.GONE);
                compareVariableTargetVar.setText("");
                compareVariableTargetVar.setTag(null);
            }
        };
        // Source picks drive the cascade in compareSourceVarSelectListen.
        CommonUiActionUtil.bindSelectVariableDropDown(compareVariableSource, compareVarList, false, compareSourceVarSelectListen);
        //数据动态切换
        CommonUiActionUtil.bindSwitchButtonAction(compareVariableTargetSwitchBt, compareVariableTargetVal, compareVariableTargetVar, "数据");
        // Watches the target switch label. Before each change, unless s.equals("变量") holds for the
        // label being replaced, the target sub-key box is hidden and the chosen target variable is
        // cleared.
        compareVariableTargetSwitchBt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.equals("变量")) {
                    targetSubKeyBox.setVisibility(View.GONE);
                    compareVariableTargetVar.setText("");
                    compareVariableTargetVar.setTag(null);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The target sub key has its own literal/variable switch; on confirm its label decides
        // whether a typed value or a chosen entry is stored.
        CommonUiActionUtil.bindSwitchButtonAction(compareVariableTargetSubKeySwitchBt, compareVariableTargetSubKeyVal, compareVariableTargetSubKeyVar, "填写");

        final List<String> priorityList = Arrays.asList("并且关系", "或者关系"); // 这里修改顺序，相关地方也要修改
        priority_spinner.setAdapter(new ArrayAdapter(MyApp.getContext(), R.layout.item_spinner,
                R.id.IdItemFunTitleAnZhu, priorityList));
        // Prefill rebuilds the state the handlers would have produced by setting texts, tags and
        // lists directly, without calling the listeners.
        if (base_detailBean != null) {
            //原
            compareVariableSource.setText(VariableUtils.formatVariableRecyclerDisplay(base_detailBean.getCompareSourceVar(), false));
            compareVariableSource.setTag(base_detailBean.getCompareSourceVar());
            // compareSourceType is the type the comparison works on. An object with a chosen key
            // takes the key's variable type, or string for a literal key. An object without a key
            // stays object. An array with a chosen element is treated as string, and one without
            // stays array. Any other source keeps its own type. E.g. an array source with index 2
            // gives string, so the methods are eq, neq and contains.
            int compareSourceType;
            if (base_detailBean.getCompareSourceVar() != null) {
                if (base_detailBean.getCompareSourceVar().getValType() == VariableType.VAL_TYPE_ARRAY
                        || base_detailBean.getCompareSourceVar().getValType() == VariableType.VAL_TYPE_OBJECT) {
                    sourceSubKeyBox.setVisibility(View.VISIBLE);
                    // The detail JSON is parsed again so the sub-key list matches what the source
                    // handler would build.
                    VariableDetailBean variableDetailBean = new Gson().fromJson(base_detailBean.getCompareSourceVar().getValDetail(), VariableDetailBean.class);
                    compareVariableSourceSubKeyList.clear();
                    compareVariableSourceSubKeyList.add("不选择");
                    compareSourceSubAdapter.notifyDataSetChanged();
                    if (base_detailBean.getCompareSourceVar().getValType() == VariableType.VAL_TYPE_OBJECT) {
                        if (variableDetailBean.getObjectValues() != null) {
                            compareVariableSourceSubKeyList.addAll(variableDetailBean.getObjectValues());
                        }
                        if (base_detailBean.isCompareSourceUseSubVar()) {
                            ObjectValues compare_source_key_var = base_detailBean.getCompareSourceObjectKeyVar();
                            compareVariableSourceSubKey.setText(VariableUtils.formatVariableRecyclerDisplay(compare_source_key_var, true));
                            compareVariableSourceSubKey.setTag(compare_source_key_var);
                            // A key bound to a variable compares with that variable's type; a
                            // literal key compares as string.
                            compareSourceType = compare_source_key_var.isUseVar() ? compare_source_key_var.getValueVar().getValType()
                                    : VariableType.VariableEnum.String.getVariableType();
                        } else {
                            compareSourceType = VariableType.VAL_TYPE_OBJECT;
                        }
                    } else {
                        if (variableDetailBean.getArrayValues() != null) {
                            compareVariableSourceSubKeyList.addAll(variableDetailBean.getArrayValues());
                        }
                        if (base_detailBean.isCompareSourceUseSubVar()) {
                            // The saved array index is one-based: index 1 reads element 0 of the
                            // array values. The same one-based value goes back into the
                            // array_index tag, and the element itself into array_obj.
                            int compareSourceArrayKeyIndex = base_detailBean.getCompareSourceArrayKeyIndex();
                            List<ArrayValues> compare_source_key_var = variableDetailBean.getArrayValues();
                            LogUtil.d(TAG, "source_arrays_list:" + new Gson().toJson(compare_source_key_var.get(compareSourceArrayKeyIndex - 1)));
                            LogUtil.d(TAG, "text:" + VariableUtils.formatVariableRecyclerDisplay(compare_source_key_var.get(compareSourceArrayKeyIndex - 1),
                                    true));
                            compareVariableSourceSubKey.setText(VariableUtils.formatVariableRecyclerDisplay(
                                    compare_source_key_var.get(compareSourceArrayKeyIndex - 1),
                                    true));
                            compareVariableSourceSubKey.setTag(R.id.array_index, compareSourceArrayKeyIndex);
                            compareVariableSourceSubKey.setTag(R.id.array_obj, compare_source_key_var.get(compareSourceArrayKeyIndex - 1));
                            compareSourceType = VariableType.VariableEnum.String.getVariableType();
                            LogUtil.d(TAG, "compareSourceVarSubKey_text:" + compareVariableSourceSubKey.getText().toString());
                        } else {
                            compareSourceType = VariableType.VAL_TYPE_ARRAY;
                        }
                    }
                } else {
                    compareSourceType = base_detailBean.getCompareSourceVar().getValType();
                }
                List<ActionDataUtil.VariableCompareEnum> compareList = updateCompareModel(compareSourceType);
                compareVoidList.addAll(compareList);
                // The saved method is matched by modelIndex. If none matches, the field stays
                // empty and confirming is refused until a method is picked.
                for (ActionDataUtil.VariableCompareEnum vce : compareList) {
                    if (vce.getModelIndex() == base_detailBean.getCompareMethod()) {
                        compareVoid.setText(vce.getDisplayLabel());
                        compareVoid.setTag(vce);
                    }
                }

                //更新target变量
                compareTagVarList.clear();
                // Uses the same target rule as the sub-key handler: a string comparison may target
                // any variable, other types only variables of their own type.
                if (compareSourceType == VariableType.VAL_TYPE_STRING) {
                    compareTagVarList.addAll(VariableBeanSqlUtil.getInstance().getListAllWithAutoID(DataUtil.currentAutoID));
                } else {
                    compareTagVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID,
                            compareSourceType));
                }
                compareVariableTargetVar_adapter.notifyDataSetChanged();
            }
//目标
            if (base_detailBean.isCompareTargetUseVar()) {
                // performClick moves the target switch to variable mode before the saved variable
                // is shown and tagged.
                compareVariableTargetSwitchBt.performClick();
                compareVariableTargetVar.setText(VariableUtils.formatVariableRecyclerDisplay(base_detailBean.getCompareTargetVar()));
                compareVariableTargetVar.setTag(base_detailBean.getCompareTargetVar());
                if (base_detailBean.getCompareTargetVar().getValType() == VariableType.VAL_TYPE_OBJECT
                        || base_detailBean.getCompareTargetVar().getValType() == VariableType.VAL_TYPE_ARRAY) {
                    targetSubKeyBox.setVisibility(View.VISIBLE);
                    VariableDetailBean variableDetailBean = new Gson().fromJson(base_detailBean.getCompareTargetVar().getValDetail(), VariableDetailBean.class);
                    compareVariableTargetSubKeyList.clear();
                    compareVariableTargetSubKeyList.add("不选择");
                    // Object targets list their entries and array targets their elements; a null
                    // list leaves only the 不选择 entry.
                    Object trg = base_detailBean.getCompareTargetVar().getValType() == VariableType.VAL_TYPE_OBJECT ?
                            variableDetailBean.getObjectValues() : variableDetailBean.getArrayValues();
                    List trg_values = (List) trg;
                    if (trg_values != null) {
                        compareVariableTargetSubKeyList.addAll(trg_values);
                    }

                    compareTargetVarSubAdapter.notifyDataSetChanged();
                    if (base_detailBean.isCompareTargetUseSubVar()) {
                        // Switches the target sub key to variable mode, then restores either the
                        // stored object entry or, through the one-based index, the array element
                        // and its two tags.
                        compareVariableTargetSubKeySwitchBt.performClick();
                        if (base_detailBean.getCompareTargetVar().getValType() == VariableType.VAL_TYPE_OBJECT) {
                            ObjectValues compare_target_sub_var = base_detailBean.getCompareTargetObjectKeyVar();
                            if (compare_target_sub_var != null) {

                                compareVariableTargetSubKeyVar.setText(VariableUtils.formatVariableRecyclerDisplay(compare_target_sub_var, true));
                                compareVariableTargetSubKeyVar.setTag(compare_target_sub_var);
                            }
                        } else {
                            List<ArrayValues> arrayValuesList = variableDetailBean.getArrayValues();
                            ArrayValues compare_target_sub_var = null;
                            if (arrayValuesList != null) {
                                LogUtil.d(TAG, "arrayValuesList:" + arrayValuesList.size());
                                LogUtil.d(TAG, "base_detailBean:" + (base_detailBean.getCompareTargetArrayKeyIndex() - 1));
                                compare_target_sub_var = arrayValuesList.get(base_detailBean.getCompareTargetArrayKeyIndex() - 1);
                            }
                            if (compare_target_sub_var != null) {
                                compareVariableTargetSubKeyVar.setText(VariableUtils.formatVariableRecyclerDisplay(compare_target_sub_var, true));
                                compareVariableTargetSubKeyVar.setTag(R.id.array_index, base_detailBean.getCompareTargetArrayKeyIndex());
                                compareVariableTargetSubKeyVar.setTag(R.id.array_obj, compare_target_sub_var);
                                LogUtil.d(TAG, "bottomSelfIfVariableCompare: 数据填充源：" + base_detailBean.getCompareTargetArrayKeyIndex());
                            }
                        }
                    } else {
                        // Without a chosen sub entry the typed sub value is restored, with null
                        // shown as empty.
                        compareVariableTargetSubKeyVal.setText(base_detailBean.getCompareTargetSubVal() == null ? "" :
                                String.format("%s", base_detailBean.getCompareTargetSubVal()));
                    }
                }
            } else {
                compareVariableTargetVal.setText(String.format("%s",
                        base_detailBean.getCompareTargetVal() == null ? "" :
                                base_detailBean.getCompareTargetVal()));
            }
            check_is_reverse.setChecked(base_detailBean.getReverse());
            // WithPervAnd selects row 0 and anything else row 1.
            if (base_detailBean.getWithPrev() == MultipleIfBean.Type.WithPervAnd) priority_spinner.setSelection(0);
            else priority_spinner.setSelection(1);


        }
        // Builds a fresh bean. A source is required. A sub key counts only when the object tag or
        // the array_index tag is set; otherwise compareSourceUseSubVar stays false and the whole
        // variable is compared.
        sure_button.setOnClickListener(v -> {
            MultipleIfBean nb = new MultipleIfBean();
            nb.setIsIfType(MultipleIfBean.Type.VariableCompare);
            if (compareVariableSource.getTag() != null) {
                VariableBean compare_source_var_bean = (VariableBean) compareVariableSource.getTag();
                nb.setCompareSourceVar(compare_source_var_bean);
                nb.setCompareSourceUseSubVar(false);
                if (compare_source_var_bean.getValType() == VariableType.VAL_TYPE_OBJECT
                        || compare_source_var_bean.getValType() == VariableType.VAL_TYPE_ARRAY) {
                    if (compare_source_var_bean.getValType() == VariableType.VAL_TYPE_OBJECT) {
                        if (compareVariableSourceSubKey.getTag() != null) {
                            nb.setCompareSourceUseSubVar(true);
                            nb.setCompareSourceObjectKeyVar((ObjectValues) compareVariableSourceSubKey.getTag());
                        }
                    } else {
                        if (compareVariableSourceSubKey.getTag(R.id.array_index) != null) {
                            nb.setCompareSourceUseSubVar(true);
                            LogUtil.d(TAG, "bottomSelfIfVariableCompare: 保存源索引 " + compareVariableSourceSubKey.getTag(R.id.array_index));
                            nb.setCompareSourceArrayKeyIndex((int) compareVariableSourceSubKey.getTag(R.id.array_index));
                        }
                    }
                }
            } else {
                showError(this.mDialog, "没选择源变量");
                return;
            }
            //目标变量
            if (!"变量".contains(compareVariableTargetSwitchBt.getText())) {
                if (compareVariableTargetVar.getTag() != null) {
                    nb.setCompareTargetUseVar(true);
                    nb.setCompareTargetVar((VariableBean) compareVariableTargetVar.getTag());
                    // A sub-key label other than 变量 means a chosen entry: the object key from the
                    // tag, or the one-based array index from array_index. Otherwise a non-empty
                    // typed sub value is stored. compareTargetUseSubVar is set before the tags are
                    // checked.
                    if (!"变量".contentEquals(compareVariableTargetSubKeySwitchBt.getText())) {
                        nb.setCompareTargetUseSubVar(true);
                        if (nb.getCompareTargetVar().getValType() == VariableType.VAL_TYPE_OBJECT) {
                            if (compareVariableTargetSubKeyVar.getTag() != null) {
                                nb.setCompareTargetObjectKeyVar((ObjectValues) compareVariableTargetSubKeyVar.getTag());
                            }
                        } else {
                            if (compareVariableTargetSubKeyVar.getTag(R.id.array_index) != null) {
                                LogUtil.d(TAG, "bottomSelfIfVariableCompare: 保存目标索引 " + compareVariableTargetSubKeyVar
                                        .getTag(R.id.array_index));
                                nb.setCompareTargetArrayKeyIndex((int) compareVariableTargetSubKeyVar.getTag(R.id.array_index));
                            }
                        }
                    } else {
                        if (!"".contentEquals(compareVariableTargetSubKeyVal.getText())) {
                            nb.setCompareTargetSubVal(compareVariableTargetSubKeyVal.getText().toString());
                        }
                    }
                } else {
                    showError(this.mDialog, "没有选择目标变量");
                    return;
                }
            } else {
                nb.setCompareTargetUseVar(false);
                nb.setCompareTargetVal(compareVariableTargetVal.getText().toString());
            }

            // A method must be picked; its tag holds the VariableCompareEnum whose modelIndex is
            // saved.
            if ("".contentEquals(compareVoid.getText())) {
                showError(this.mDialog, "没选择对比方法");
                return;
            }
            // Closed before the method and flags are copied; every check that rejects input has
            // already run.
            this.mDialog.dismiss();
            nb.setCompareMethod(((ActionDataUtil.VariableCompareEnum) compareVoid.getTag()).getModelIndex());

            nb.setReverse(check_is_reverse.isChecked());
            // Compared by label text: 并且关系 maps to WithPervAnd, and anything else to WithPervOr.
            nb.setWithPrev("并且关系".equals((String) priority_spinner.getSelectedItem()) ? MultipleIfBean.Type.WithPervAnd : MultipleIfBean.Type.WithPervOr);
            LogUtil.d(TAG, "bottomSelfIfVariableCompare: " + new Gson().toJson(nb));
            this.onMultipleIfBeanListener.result(true, nb);
        });
        // Cancel returns the bean passed in, unchanged.
        cancel_button.setOnClickListener(v -> {
            this.mDialog.dismiss();
            this.onMultipleIfBeanListener.result(false, base_detailBean);
        });

    }

    /**
     * Prepares the installed-app editor: the value to look for, given as literal text or as a
     * variable, a match type chosen from three radio buttons, and the reverse and and/or flags.
     */
    public void bottomSelfIfAppInstalled(Dialog mDialog, MultipleIfBean base_detailBean,
                                         OnMultipleIfBeanListener onMultipleIfBeanListener) {
        this.mDialog = mDialog;
        this.base_detailBean = base_detailBean;
        this.onMultipleIfBeanListener = onMultipleIfBeanListener;
        commonInitJudgeType(ActionDataUtil.SelfIfGroupEnum.if_app_installed);
        CommonArrayList<VariableBean> compareVarList = new CommonArrayList<>();
        // Any variable of the current automation can supply the value, whatever its type.
        compareVarList.addAll(VariableBeanSqlUtil.getInstance().getListAllWithAutoID(DataUtil.currentAutoID));
        final TextView sure_button = mDialog.findViewById(R.id.IdTvSureAnZhu);
        final TextView cancel_button = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        final EditText appPackageVal = mDialog.findViewById(R.id.appPackageVal);
        final TextView appPackageVar = mDialog.findViewById(R.id.appPackageVar);
        final TextView appPackageSwitchBt = mDialog.findViewById(R.id.appPackageSwitchBt);
        CommonUiActionUtil.bindSwitchButtonAction(appPackageSwitchBt, appPackageVal, appPackageVar, "数据");
        CommonUiActionUtil.bindSelectVariableDropDown(appPackageVar, compareVarList);
        final RadioGroup app_check_type = mDialog.findViewById(R.id.app_check_type);
        final CheckBox check_is_reverse = mDialog.findViewById(R.id.IdCheckBoxIsReverseAnZhu);
        final Spinner priority_spinner = mDialog.findViewById(R.id.IdWithPervRelationAnZhu);
        final List<String> priorityList = Arrays.asList("并且关系", "或者关系"); // 这里修改顺序，相关地方也要修改
        priority_spinner.setAdapter(new ArrayAdapter(MyApp.getContext(), R.layout.item_spinner,
                R.id.IdItemFunTitleAnZhu, priorityList));
        if (base_detailBean != null) {
            // A stored type other than the three constants leaves the radio group in its layout
            // default.
            switch (base_detailBean.getCheckAppInstalledType()) {
                case MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_PACKAGE:
                    app_check_type.check(R.id.type_package);
                    break;
                case MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_NAME:
                    app_check_type.check(R.id.type_appname);
                    break;
                case MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_BOTH:
                    app_check_type.check(R.id.type_package_name);
                    break;
            }

            if (base_detailBean.isCheckAppInstalledUseVar()) {
                appPackageSwitchBt.performClick();
                appPackageVar.setText(VariableUtils.formatVariableRecyclerDisplay(base_detailBean.getCheckAppInstalledVar()));
                appPackageVar.setTag(base_detailBean.getCheckAppInstalledVar());
            } else {
                appPackageVal.setText(String.format("%s",
                        base_detailBean.getCheckAppInstalledVal() == null ? "" :
                                base_detailBean.getCheckAppInstalledVal()));
            }
            check_is_reverse.setChecked(base_detailBean.getReverse());
            // indexOf maps WithPervAnd to row 0 and anything else to row 1.
            priority_spinner.setSelection(priorityList.indexOf(base_detailBean.getWithPrev() == MultipleIfBean.Type.WithPervAnd ?
                    "并且关系" : "或者关系"));
        }

        // Cancel returns the bean passed in, unchanged.
        cancel_button.setOnClickListener(v -> {
            this.mDialog.dismiss();
            this.onMultipleIfBeanListener.result(false, base_detailBean);
        });

        sure_button.setOnClickListener(v -> {
            MultipleIfBean nb = new MultipleIfBean();
            // While the switch reads 变量 the typed value is used and must be non-empty; otherwise a
            // variable must be chosen.
            if ("变量".contentEquals(appPackageSwitchBt.getText())) {
                if ("".contentEquals(appPackageVal.getText())) {
                    showError(this.mDialog, "未填写程序包名数据");
                    return;
                }
                nb.setCheckAppInstalledUseVar(false);
                nb.setCheckAppInstalledVal(appPackageVal.getText().toString());
            } else {
                if (appPackageVar.getTag() == null) {
                    showError(this.mDialog, "未选择程序包名使用变量");
                    return;
                }
                nb.setCheckAppInstalledUseVar(true);
                nb.setCheckAppInstalledVar((VariableBean) appPackageVar.getTag());
            }
            // type_package gives the PACKAGE type and type_appname the NAME type. Any other id,
            // including -1 when no radio button is checked, gives BOTH.
            nb.setCheckAppInstalledType(
                    app_check_type.getCheckedRadioButtonId() == R.id.type_package ? MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_PACKAGE :
                            (app_check_type.getCheckedRadioButtonId() == R.id.type_appname ? MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_NAME : MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_BOTH));
            nb.setReverse(check_is_reverse.isChecked());
            nb.setWithPrev("并且关系".equals((String) priority_spinner.getSelectedItem()) ? MultipleIfBean.Type.WithPervAnd : MultipleIfBean.Type.WithPervOr);
            nb.setIsIfType(MultipleIfBean.Type.AppInstalledFind);
            LogUtil.d(TAG, "bottomSelfIfAppInstalled: " + new Gson().toJson(nb));
            this.mDialog.dismiss();
            this.onMultipleIfBeanListener.result(true, nb);
        });

    }

    /**
     * Shows msg as an error toast; callers return right after, so their dialog stays open for
     * correction.
     */
    public static void showError(Dialog dialog, String msg) {
        ToastUtil.err(msg);
    }

    /**
     * 底部应用选择弹窗
     */
    public static void applicationSelectDialog(@NonNull List<AppBean> checkedApps,
                                               @NonNull AzListeners.AzSelectAppListen listener) {
        // Opens a separate bottom dialog that lists every installed app in a three-column grid and
        // pre-checks those in checkedApps. The user can filter by label and bulk-check user or
        // system apps, and the checked apps are reported to the listener as new AppBeans. The
        // method is static and keeps its state in local lists, so it never touches the editor
        // fields.
        final PackageManager packageManager = MyApp.getContext().getPackageManager();
        Dialog mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_select_app, true);
        TextView confirmButton = mDialog.findViewById(R.id.confirmButton);
        TextView cancelButton = mDialog.findViewById(R.id.cancelButton);
        final EditText searchEdit = mDialog.findViewById(R.id.searchApp);
        final CheckBox selectApp = mDialog.findViewById(R.id.select_app);
        final CheckBox selectSystem = mDialog.findViewById(R.id.select_system);
        // Every app starts unchecked unless it matches a stored pick below.
        final List<ApplicationInfo> list = ApplicationInfoUtil.getInstallApp(ApplicationInfoUtil.APP_TYPE_ALL);
        final List<TempCheckBean> adapter_list = new ArrayList<>();
        final List<TempCheckBean> sub_adapter_list = new ArrayList<>();
        // An app counts as already picked only when both its current label and its package name
        // equal those of a stored AppBean, so a renamed app starts unchecked.
        for (ApplicationInfo applicationInfo : list) {
            TempCheckBean bean = new TempCheckBean(false, applicationInfo);
            if (checkedApps.size() > 0) {
                for (AppBean appBean : checkedApps) {
                    if (applicationInfo.loadLabel(packageManager).toString().contentEquals(appBean.getAppName())
                            && applicationInfo.packageName.contentEquals(appBean.getPackageName())) {
                        bean.setChecked(true);
                    }
                }
            }
            adapter_list.add(bean);
        }
        // adapter_list is what the grid shows and is rebuilt by the search, while sub_adapter_list
        // keeps every app. Both hold the same TempCheckBean objects, so checks made while filtered
        // survive when the filter is cleared.
        sub_adapter_list.addAll(adapter_list);
        RecyclerView app_list = mDialog.findViewById(R.id.appList);
        app_list.setLayoutManager(new GridLayoutManager(MyApp.getContext(), 3));
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<TempCheckBean, BaseViewHolder>
                (R.layout.item_select_app, adapter_list) {
            @Override
            protected void convert(@androidx.annotation.NonNull BaseViewHolder helper, TempCheckBean item) {
                // 获取当前的ui视图
                View rootView = helper.itemView;
                RelativeLayout selectView = rootView.findViewById(R.id.select_box);//全局点击
                ImageView imageView = rootView.findViewById(R.id.appIcon);
                TextView appNameText = rootView.findViewById(R.id.appName);
                @SuppressLint("UseCheckBox") CheckBox checkBox = rootView.findViewById(R.id.appSelect);
                // Icon and label are loaded from the package manager each time a cell is bound.
                imageView.setImageDrawable(item.getApplicationInfo().loadIcon(packageManager));
                appNameText.setText(MessageFormat.format("{0}", item.getApplicationInfo().loadLabel(packageManager)));

                checkBox.setChecked(item.isChecked());
                // Clicking anywhere in the cell toggles the box and copies the new state into the
                // bean, which the confirm handler reads.
                selectView.setOnClickListener(v -> {
                    checkBox.setChecked(!checkBox.isChecked());
                    item.setChecked(checkBox.isChecked());
                });
            }
        };
        app_list.setAdapter(quickAdapter);
        // Applies only to the apps currently displayed: non-system apps here, system apps in the
        // next handler.
        selectApp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < adapter_list.size(); i++) {
                if (!ApplicationInfoUtil.isSystemApp(adapter_list.get(i).applicationInfo)) {
                    adapter_list.get(i).setChecked(isChecked);
                }
            }
            quickAdapter.notifyDataSetChanged();
        });
        selectSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < adapter_list.size(); i++) {
                if (ApplicationInfoUtil.isSystemApp(adapter_list.get(i).applicationInfo)) {
                    adapter_list.get(i).setChecked(isChecked);
                }
            }
            quickAdapter.notifyDataSetChanged();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the displayed list from the full snapshot, keeping apps whose label
                // contains the typed text. The match is case-sensitive, and empty text keeps every
                // app.
                adapter_list.clear();
                for (TempCheckBean bean : sub_adapter_list) {
                    if (bean.applicationInfo.loadLabel(packageManager).toString().contains(s)) {
                        adapter_list.add(bean);
                    }
                }
                quickAdapter.notifyDataSetChanged();
            }
        });
        confirmButton.setOnClickListener(v -> {
            //要返回的所有已选择的应用
            List<AppBean> selectedApps = new ArrayList<>();
            // Clearing the search first restores adapter_list to every app through
            // afterTextChanged, so the loop below also returns checked apps that the filter had
            // hidden.
            searchEdit.setText("");
            searchEdit.clearFocus();
            for (int i = 0; i < adapter_list.size(); i++) {
                LogUtil.d(TAG, "应用是否勾选" + adapter_list.get(i).applicationInfo.loadLabel(packageManager) + adapter_list.get(i).isChecked());

                if (!adapter_list.get(i).isChecked()) continue;
                AppBean appBean = new AppBean();
                appBean.setAppName(MessageFormat.format("{0}", adapter_list.get(i).applicationInfo.loadLabel(packageManager)));
                appBean.setPackageName(MessageFormat.format("{0}", adapter_list.get(i).applicationInfo.packageName));

                // Version code and name come from the package manager; if the lookup throws they
                // stay unset and the app is still returned.
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(adapter_list.get(i).applicationInfo.packageName,
                            0);
                    appBean.setVersionCode(packageInfo.versionCode);
                    appBean.setVersionName(packageInfo.versionName);
                } catch (Exception e) {
                }
                selectedApps.add(appBean);
            }
            mDialog.dismiss();
            listener.onSelect(selectedApps);
        });
        // Cancel reports no list, so the caller's selection stays as it was.
        cancelButton.setOnClickListener(v -> {
            mDialog.dismiss();
            listener.onCancel();
        });

        mDialog.show();
    }

    /**
     * 根据变量类型对比模式
     */
    public static List<ActionDataUtil.VariableCompareEnum> updateCompareModel(int sourceVariableTypeInt) {
        // Maps a variable type to the comparison methods offered: boolean, object and array get eq
        // and neq; int and float also get gt and lt; string also gets contains; image gets eq and
        // fuzzy. Any other type yields an empty list, so no method can be picked. A new list is
        // built on each call, so callers may add it to their own.
        List<ActionDataUtil.VariableCompareEnum> compareVoidList = new ArrayList<>();
        switch (sourceVariableTypeInt) {
            case VariableType.VAL_TYPE_BOOLEAN:
                compareVoidList.addAll(Arrays.asList(ActionDataUtil.VariableCompareEnum.eq,
                        ActionDataUtil.VariableCompareEnum.neq));
                break;
            case VariableType.VAL_TYPE_INT:
            case VariableType.VAL_TYPE_FLOAT:
                compareVoidList.addAll(Arrays.asList(ActionDataUtil.VariableCompareEnum.eq,
                        ActionDataUtil.VariableCompareEnum.neq,
                        ActionDataUtil.VariableCompareEnum.gt,
                        ActionDataUtil.VariableCompareEnum.lt));
                break;
            case VariableType.VAL_TYPE_STRING://任意值
                compareVoidList.addAll(Arrays.asList(ActionDataUtil.VariableCompareEnum.eq,
                        ActionDataUtil.VariableCompareEnum.neq,
                        ActionDataUtil.VariableCompareEnum.contains));
                break;
            case VariableType.VAL_TYPE_OBJECT://对象
            case VariableType.VAL_TYPE_ARRAY://数组/列表
                compareVoidList.addAll(Arrays.asList(ActionDataUtil.VariableCompareEnum.eq,
                        ActionDataUtil.VariableCompareEnum.neq));
                break;
            case VariableType.VAL_TYPE_IMAGE:
                compareVoidList.addAll(Arrays.asList(ActionDataUtil.VariableCompareEnum.eq,
                        ActionDataUtil.VariableCompareEnum.fuzzy));
                break;
        }
        return compareVoidList;
    }

    // 应用列表中一项及其勾选状态
    private static class TempCheckBean {
        /**
         * Check state of one app cell, changed by the cell click, the two bulk checkboxes and the
         * prefill.
         */
        private boolean isChecked;
        /**
         * Read directly by the outer class as well as through the getter.
         */
        ApplicationInfo applicationInfo;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public ApplicationInfo getApplicationInfo() {
            return applicationInfo;
        }

        public void setApplicationInfo(ApplicationInfo applicationInfo) {
            this.applicationInfo = applicationInfo;
        }

        public TempCheckBean() {
        }

        public TempCheckBean(boolean isChecked, ApplicationInfo applicationInfo) {
            this.isChecked = isChecked;
            this.applicationInfo = applicationInfo;
        }
    }
}
