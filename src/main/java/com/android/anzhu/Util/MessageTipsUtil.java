/*
 * Builds and runs bottom-sheet editors for four kinds of message-tip actions: an alert, an input
 * form, a single-choice list and a multiple-choice list. Each editor turns the filled form into a
 * MessageTipsBean and hands it to an OnDetailBeanListener inside a new DetailBean. The public
 * constructor loads the variables of the current auto ID into typed lists and then opens the
 * editor that matches current_model; picking another type in the type spinner dismisses that
 * dialog and opens the new one. The editors keep their widgets in shared fields that the
 * commonBuild methods read back, so a builder only works after its own editor has bound them. Test
 * buttons build a bean and show a preview dialog while the editor is hidden, and showError writes
 * timed messages into the dialog it is given.
 */
package com.android.anzhu.Util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableSpinnerAdapter;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.MessageTipsBean;
import com.android.anzhu.R;
import com.android.anzhu.View.AzDropDownList;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.Bean.Variable.VariableType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTipsUtil {
    /**
     * Made through the private constructor, which sets nothing. On this instance listener,
     * current_model and commonStringVarAdapter stay null and no editor is opened; the editors are
     * reached by constructing with the public constructor instead.
     */
    private static final MessageTipsUtil ourInstance = new MessageTipsUtil();
    private static final String TAG="弹窗属性";
    /**
     * Which editor is open. selectEditModel switches on it and the type spinner replaces it.
     * demoMessageTipsRadioBox reads it to choose radio or check rows, and
     * commonBuildAlertDialogTipsBean reads it to decide whether the button result variable is
     * required.
     */
    ActionDataUtil.ActionEnum current_model;
    /**
     * Told how an editor session ends: result(true, newBean) after a confirm that passes
     * validation, or result(false, base_detail_bean) on cancel.
     */
    OnDetailBeanListener listener;
    /**
     * The action being edited, or null when a new one is made. Its MessageTipsBean prefills the
     * editors, and it is passed back unchanged on cancel.
     */
    DetailBean base_detail_bean;
    /**
     * The editor dialog now open. Each editor method replaces it with a new dialog, and the widget
     * lookups, showError and the color picker all go through it, so it must be set before any
     * widget is looked up.
     */
    Dialog mDialog;
    /**
     * Choices of the type spinner, cleared and refilled in initCommonEditType in the order alert,
     * input, radio, checkbox. A spinner position is therefore also an index into this list.
     */
    CommonArrayList<ActionDataUtil.ActionEnum> tipsModelList = new CommonArrayList<>();

    /**
     * INT and FLOAT variables; the single-choice editor offers them as the place to store the
     * user's selection.
     */
    CommonArrayList<VariableBean> commonIntegerList = new CommonArrayList<>();
    CommonArrayList<VariableBean> commonStringVarList = new CommonArrayList<>();
    /**
     * ARRAY and OBJECT variables; the multiple-choice and input editors offer them as the place to
     * store the selection or the typed inputs.
     */
    CommonArrayList<VariableBean> commonArrayVarList = new CommonArrayList<>();
    CommonArrayList<VariableBean> commonBooleanVarList = new CommonArrayList<>();
    /**
     * STRING, BOOLEAN and INT variables, offered in every editor as the place to store which
     * button the user pressed.
     */
    CommonArrayList<VariableBean> commonSaveButtonVarList = new CommonArrayList<>();
    /*综合计算*/
    CommonArrayList<VariableBean> commonBooleanIntFloatStringLists = new CommonArrayList<>();
    /**
     * Despite its name, this wraps commonBooleanIntFloatStringLists, and the same adapter instance
     * backs the title, content, button and data-row spinners. Because of that, prefill turns a
     * stored variable into a spinner position with indexOf on that combined list.
     */
    VariableSpinnerAdapter<VariableBean> commonStringVarAdapter;

    /**
     * Returns the shared instance built by the private constructor.
     */
    public static MessageTipsUtil getInstance() {
        return ourInstance;
    }

    private MessageTipsUtil() {
    }

    /**
     * Opens the editor at once, so constructing the object is what shows the dialog. The fields
     * are set first, then the variable lists are filled and the spinner adapter is made.
     * selectEditModel runs last because the editors bind that adapter and look up stored variables
     * in the lists during prefill. Every query filters on DataUtil.currentAutoID as it is at
     * construction.
     */
    public MessageTipsUtil(DetailBean detail_bean, OnDetailBeanListener listener, ActionDataUtil.ActionEnum current_model) {
        base_detail_bean = detail_bean;
        this.listener = listener;
        this.current_model = current_model;
        // With no bean being edited, messageTipsBean stays null and the editors open with empty
        // fields.
        if (base_detail_bean != null) {
            messageTipsBean = base_detail_bean.getMessageTipsBean();
        }
        // Each list is filled by one query for the types named in it. The lists are then only read
        // by the result pickers and by the shared spinner adapter.
        commonSaveButtonVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_BOOLEAN, VariableType.VAL_TYPE_INT));
        commonBooleanIntFloatStringLists.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_BOOLEAN, VariableType.VAL_TYPE_INT, VariableType.VAL_TYPE_FLOAT));
        commonStringVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_STRING));
        commonIntegerList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_INT, VariableType.VAL_TYPE_FLOAT));
        commonArrayVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_ARRAY, VariableType.VAL_TYPE_OBJECT));
        commonBooleanVarList.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, VariableType.VAL_TYPE_BOOLEAN));
        commonStringVarAdapter = new VariableSpinnerAdapter<>(commonBooleanIntFloatStringLists);
        selectEditModel();
    }

    /**
     * Rows shown in the choice or input editor: a String for typed text, and a VariableBean for a
     * picked or converted variable. Each editor method replaces it with a new list, and the
     * builders pass this same list object into setDisplayData.
     */
    CommonArrayList<Object> add_result_list;
    /**
     * Source for prefill, taken from base_detail_bean in the constructor. It is not rebuilt when
     * the editor type changes, so a switched editor is prefilled from the same stored values.
     */
    MessageTipsBean messageTipsBean;
    /**
     * Title widgets, bound by commonInitMessageTitle for whichever editor is open. All three
     * builders read them first.
     */
    Spinner messageTitleVar;
    EditText messageTitleVal;
    TextView messageTitleSwitchBT;
    TextView messageTitleColorBT;

    /**
     * Checkbox and radio share radioBoxTips and are told apart by 2 and 1. Enum values not listed
     * here open no editor.
     */
    private void selectEditModel() {
        switch (current_model) {
            case alertDialogTips:
                alertDialogTips();
                break;
            case checkBoxTips:
                radioBoxTips(2);
                break;
            case inputBoxTips:
                inputDialogTips();
                break;
            case radioBoxTips:
                radioBoxTips(1);
                break;
        }
    }

    /**
     * The selection is set before the listener is attached, and the listener compares the chosen
     * entry with current_model. A selection event for the entry already showing therefore does
     * nothing, and only a real change dismisses this dialog and builds a new editor through
     * selectEditModel.
     */
    private void initCommonEditType() {
        Spinner typeSelectBox = mDialog.findViewById(R.id.IdClickTypeAnZhu);
        tipsModelList.clear();
        tipsModelList.add(ActionDataUtil.ActionEnum.alertDialogTips);
        tipsModelList.add(ActionDataUtil.ActionEnum.inputBoxTips);
        tipsModelList.add(ActionDataUtil.ActionEnum.radioBoxTips);
        tipsModelList.add(ActionDataUtil.ActionEnum.checkBoxTips);
        // Both overrides replace the text that ArrayAdapter writes from toString with
        // getActionName, in the closed view and in the drop-down rows alike.
        typeSelectBox.setAdapter(new ArrayAdapter<ActionDataUtil.ActionEnum>(MyApp.getContext(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, tipsModelList) {
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View ret = super.getView(position, convertView, parent);
                TextView txt = ret.findViewById(R.id.IdItemFunTitleAnZhu);
                txt.setText(getItem(position).getActionName());
                return ret;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View ret = super.getDropDownView(position, convertView, parent);
                TextView txt = ret.findViewById(R.id.IdItemFunTitleAnZhu);
                txt.setText(getItem(position).getActionName());
                return ret;
            }
        });
        typeSelectBox.setDropDownVerticalOffset(DpUtil.dip2px(MyApp.getContext(), 4));
        // Shows the open editor's type; indexOf maps current_model to its spinner position, for
        // example radioBoxTips to 2.
        typeSelectBox.setSelection(tipsModelList.indexOf(current_model));
        typeSelectBox.setOnItemSelectedListener(new EditPopupVariable.OnSpinnerSelectListen() {
            @Override
            public void onSelected(int position) {
                LogUtil.d(TAG, "onSelected: " + position);
                LogUtil.d(TAG, "onSelected1: " + MessageTipsUtil.this.current_model);
                LogUtil.d(TAG, "onSelected2: " + tipsModelList.get(position));
                if (MessageTipsUtil.this.current_model != tipsModelList.get(position)) {
                    MessageTipsUtil.this.current_model = tipsModelList.get(position);
                    // The old dialog is dismissed before selectEditModel replaces mDialog, so only
                    // one editor is on screen. The new editor then rebinds the shared widget
                    // fields to its own views.
                    mDialog.dismiss();
                    MessageTipsUtil.this.selectEditModel();
                }
            }
        });
    }

    /**
     * 对需要设置颜色的按钮进行绑定
     *
     * @param view 按钮
     */
    private void commonBindColorPicker(TextView view) {
        // The editor is hidden while the picker is open and shown again on confirm or cancel. On
        // confirm the chosen color string goes into the view tag, which is what the builders read;
        // the tint is only a visual echo of that tag.
        view.setOnClickListener(v -> {
            mDialog.hide();
            ColorPickActionUtil.getInstance().Start(mDialog, new ColorPickActionUtil.onColorPickerListener() {
                @Override
                public void onConfirm(String color) {
                    view.setTag(color);
                    Drawable backgroundDrawable = view.getBackground();

                    // The background must be a StateListDrawable or the cast throws. Only when its
                    // current state drawable is a GradientDrawable does it get a 1 px accent
                    // stroke and the chosen fill. Color.parseColor throws IllegalArgumentException
                    // for a string it cannot parse.
                    Drawable background = ((StateListDrawable) backgroundDrawable).getCurrent();
                    if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setStroke(1, MyApp.getContext().getResources().getColor(R.color.colorAccent));
                        ((GradientDrawable) background).setColor(Color.parseColor(color));
                    }
                    // The editor comes back only after the tag and tint are set, so the button
                    // already shows the new color.
                    mDialog.show();
                }

                @Override
                public void onCancel() {
                    mDialog.show();
                }
            });
        });
    }

    /**
     * 设置当前控件默认颜色
     *
     * @param view  颜色控件
     * @param color 颜色值
     */
    private void commonApplyColours(TextView view, String color) {
        // Applies the same tint as the picker but leaves the tag alone. Prefill therefore sets the
        // tag itself right after each call; without that the builder would see no color.
        Drawable backgroundDrawable = view.getBackground();

        Drawable background = ((StateListDrawable) backgroundDrawable).getCurrent();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(1, MyApp.getContext().getResources().getColor(R.color.colorAccent));
            ((GradientDrawable) background).setColor(Color.parseColor(color));
        }
    }

    /**
     * 绑定变量切换按钮事件
     *
     * @param swb        绑定控件
     * @param varEditBox 手动输入文字框
     * @param varInput   变量选择输入框
     */
    private void commonSwitchBtAction(TextView swb, EditText varEditBox, Spinner varInput) {
        // The label is the state. While it reads "变量", the text box is shown and the builders take
        // the typed text. A click switches it to "文案", hides the box and shows the spinner, and
        // the builders then take the spinner's variable. Prefill uses performClick to flip it.
        swb.setOnClickListener(v -> {
            if ("变量".contentEquals(swb.getText())) {
                swb.setText("文案");
                varEditBox.setVisibility(View.GONE);
                varInput.setVisibility(View.VISIBLE);
            } else {
                swb.setText("变量");
                varEditBox.setVisibility(View.VISIBLE);
                varInput.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up the title widgets in the current mDialog. It must run after the dialog is created
     * and before any prefill or builder touches these fields.
     */
    private void commonInitMessageTitle() {
        messageTitleVal = mDialog.findViewById(R.id.messageTitleVal);
        messageTitleVar = mDialog.findViewById(R.id.messageTitleVar);
        messageTitleVar.setAdapter(commonStringVarAdapter);
        messageTitleSwitchBT = mDialog.findViewById(R.id.messageTitleSwitchBT);
        commonSwitchBtAction(messageTitleSwitchBT, messageTitleVal, messageTitleVar);
        messageTitleColorBT = mDialog.findViewById(R.id.messageTitleColorBT);
        commonBindColorPicker(messageTitleColorBT);
    }

    /**
     * 通用按钮保存变量
     *
     * @param view 绑定的按钮
     * @param variableList  数据来源
     */
    public void commonSaveResultAction(TextView view, CommonArrayList<VariableBean> variableList) {
        // Each click opens a new drop-down over variableList, anchored on the view. Calling this
        // again on the same view replaces the click listener, and with it the list offered.
        view.setOnClickListener(v -> {
            AzDropDownList listPopWindow = new AzDropDownList(view, variableList, true, new AzListeners.AzSelectVariableListen() {
                @Override
                public void onSelect(VariableBean bean) {
                    // The tag holds the chosen VariableBean, and the builders test it for null. A
                    // bean that is not in variableList clears both tag and text, which the builders then
                    // report as no variable chosen.
                    if (variableList.contains(bean)) {
                        view.setTag(bean);
                        view.setText(VariableUtils.formatVariableRecyclerDisplay(bean));
                    } else {
                        view.setTag(null);
                        view.setText("");
                    }
                }
            });
            listPopWindow.show();
        });
    }

    /**
     * 构建单选或多选弹窗的数据
     *
     * @return bean
     */
    private MessageTipsBean commonBuildRadioTipsBean() {
        // Checks the fields in a fixed order and stops at the first gap: title, display data,
        // selection target, then button target. It shows that gap with showError and returns null,
        // which the confirm and test handlers treat as a reason to keep the editor open.
        MessageTipsBean radioBean = new MessageTipsBean();
        // Text mode is taken when the label is contained in "变量", which covers the label "变量"
        // itself; the label "文案" leads to variable mode.
        if ("变量".contains(messageTitleSwitchBT.getText())) {//使用文本值
            radioBean.setTitleUseVar(false);
            if ("".contentEquals(messageTitleVal.getText())) {
                showError("未填写标题文案！");
                return null;
            }
            radioBean.setTitleVal(messageTitleVal.getText().toString());
        } else {//使用变量
            radioBean.setTitleUseVar(true);
            // Variable mode needs an actual spinner selection. With no variables of the offered
            // types the spinner has none, and the save is refused.
            if (messageTitleVar.getSelectedItem() == null) {
                showError("未选择标题使用的变量！");
                return null;
            }
            radioBean.setTitleVar((VariableBean) messageTitleVar.getSelectedItem());
        }
        // The color is optional; an untouched color button leaves the bean's title color unset.
        if (messageTitleColorBT.getTag() != null) {
            radioBean.setTitleColor((String) messageTitleColorBT.getTag());
        }

        // An empty field counts as 1 column; otherwise the digits are parsed, so "2" gives 2 and
        // "" gives 1. The text watcher in radioBoxTips keeps typed values at 3 or below.
        radioBean.setDisplayColumn("".contentEquals(messageDisplayColumns.getText()) ? 1 : Integer.parseInt(messageDisplayColumns.getText().toString()));
        //将数据放入数据集合
        if (add_result_list.size() < 1) {
            showError("未填写显示数据！");
            return null;
        }
        // The bean receives add_result_list itself, mixing String rows and VariableBean rows in
        // the order they were added.
        radioBean.setDisplayData(add_result_list);
        // Both result targets are required here. They are read from the tags that
        // commonSaveResultAction and prefill set.
        if (selectResultSave.getTag() == null) {
            showError("未选择用户选择结果保存变量！");
            return null;
        }
        radioBean.setSelectResultVar((VariableBean) selectResultSave.getTag());
        if (clickResultSave.getTag() == null) {
            showError("未选择用户按钮结果保存变量！");
            return null;
        }
        radioBean.setClickResultVar((VariableBean) clickResultSave.getTag());
        return radioBean;
    }

    /**
     * Validates and collects the title, the content, the content alignment, the left and right
     * button texts and their colors. It stops with showError and null at the first missing
     * required part. Unlike the radio builder, variable mode here only checks that the spinner's
     * adapter has entries.
     */
    private MessageTipsBean commonBuildAlertDialogTipsBean() {
        MessageTipsBean messageTipsBean = new MessageTipsBean();
        if ("变量".contentEquals(messageTitleSwitchBT.getText())) {//使用文本值
            messageTipsBean.setTitleUseVar(false);
            if ("".contentEquals(messageTitleVal.getText())) {
                showError("未填写标题文案");
                return null;
            }
            messageTipsBean.setTitleVal(messageTitleVal.getText().toString());
        } else {//使用变量
            messageTipsBean.setTitleUseVar(true);
            // Counts the adapter's entries rather than testing the selection, then stores
            // getSelectedItem as it is.
            if (messageTitleVar.getAdapter().getCount() < 1) {
                showError("未选择标题使用的变量");
                return null;
            }
            messageTipsBean.setTitleVar((VariableBean) messageTitleVar.getSelectedItem());
        }
        if (messageTitleColorBT.getTag() != null) {
            messageTipsBean.setTitleColor((String) messageTitleColorBT.getTag());
        }

        if ("变量".contentEquals(messageContentSwitchBT.getText())) {//使用文本值
            messageTipsBean.setContentUseVar(false);
            if ("".contentEquals(messageContentVal.getText())) {
                showError("未填写弹窗内容");
                return null;
            }
            messageTipsBean.setContentVal(messageContentVal.getText().toString());
        } else {//使用变量
            messageTipsBean.setContentUseVar(true);
            if (messageContentVar.getAdapter().getCount() < 1) {
                showError("未选择弹窗内容使用的变量");
                return null;
            }
            messageTipsBean.setContentVar((VariableBean) messageContentVar.getSelectedItem());
        }
        if (messageContentColorBT.getTag() != null) {
            messageTipsBean.setContentColor((String) messageContentColorBT.getTag());
        }
        // The tag holds the alignment index as a string: "0" left, "1" center, "2" right.
        // alertDialogTips seeds it with "0", so this branch has a value in that editor.
        if (messageContentAlignBT.getTag() != null) {
            messageTipsBean.setContentAlignType(Integer.parseInt((String) messageContentAlignBT.getTag()));
        }
        if ("变量".contentEquals(leftButtonSwitchBT.getText())) {//使用文本值
            messageTipsBean.setLeftButtonUseVar(false);
            if ("".contentEquals(leftButtonVal.getText())) {
                showError("未填写左侧按钮文案");
                return null;
            }
            messageTipsBean.setLeftButtonVal(leftButtonVal.getText().toString());
        } else {//使用变量
            messageTipsBean.setLeftButtonUseVar(true);
            if (leftButtonVar.getAdapter().getCount() < 1) {
                showError("未选择弹窗内容使用的变量");
                return null;
            }
            messageTipsBean.setLeftButtonVar((VariableBean) leftButtonVar.getSelectedItem());
        }
        if (leftButtonColorBT.getTag() != null) {
            messageTipsBean.setLeftButtonColor((String) leftButtonColorBT.getTag());
        }
        if ("变量".contentEquals(rightButtonSwitchBT.getText())) {//使用文本值
            messageTipsBean.setRightButtonUseVar(false);
            if ("".contentEquals(rightButtonVal.getText())) {
                showError("未填写弹窗内容");
                return null;
            }
            messageTipsBean.setRightButtonVal(rightButtonVal.getText().toString());
        } else {//使用变量
            messageTipsBean.setRightButtonUseVar(true);
            if (rightButtonVar.getAdapter().getCount() < 1) {
                showError("未选择弹窗内容使用的变量");
                return null;
            }
            messageTipsBean.setRightButtonVar((VariableBean) rightButtonVar.getSelectedItem());
        }
        if (rightButtonColorBT.getTag() != null) {
            messageTipsBean.setRightButtonColor((String) rightButtonColorBT.getTag());
        }
        // In the alert editor, storing the pressed button is optional. For any other current_model
        // a button result variable is required.
        if (current_model == ActionDataUtil.ActionEnum.alertDialogTips) {
            if (clickResultSave.getTag() != null) {
                messageTipsBean.setClickResultVar((VariableBean) clickResultSave.getTag());
            }
        } else {
            if (clickResultSave.getTag() == null) {
                showError("未选择用户按钮结果保存变量！");
                return null;
            }
            messageTipsBean.setClickResultVar((VariableBean) clickResultSave.getTag());
        }
        return messageTipsBean;
    }

    /**
     * Works like the alert builder but has no content or alignment. It requires the title, at
     * least one row, both button texts and both result targets. Each row becomes one input field,
     * shown in the preview with the row's text as its hint.
     */
    private MessageTipsBean commonBuildInputDialogTipsBean() {
        MessageTipsBean inputBean = new MessageTipsBean();
        if ("变量".contentEquals(messageTitleSwitchBT.getText())) {//使用文本值
            inputBean.setTitleUseVar(false);
            if ("".contentEquals(messageTitleVal.getText())) {
                showError("未填写标题文案");
                return null;
            }
            inputBean.setTitleVal(messageTitleVal.getText().toString());
        } else {//使用变量
            inputBean.setTitleUseVar(true);
            if (messageTitleVar.getAdapter().getCount() < 1) {
                showError("未选择标题使用的变量");
                return null;
            }
            inputBean.setTitleVar((VariableBean) messageTitleVar.getSelectedItem());
        }
        if (messageTitleColorBT.getTag() != null) {
            inputBean.setTitleColor((String) messageTitleColorBT.getTag());
        }
        // Each row here stands for one input field, so at least one is needed.
        if (add_result_list.size() < 1) {
            showError("未填写显示数据！");
            return null;
        }
        inputBean.setDisplayData(add_result_list);
        if ("变量".contentEquals(leftButtonSwitchBT.getText())) {//使用文本值
            inputBean.setLeftButtonUseVar(false);
            if ("".contentEquals(leftButtonVal.getText())) {
                showError("未填写左侧按钮文案");
                return null;
            }
            inputBean.setLeftButtonVal(leftButtonVal.getText().toString());
        } else {//使用变量
            inputBean.setLeftButtonUseVar(true);
            if (leftButtonVar.getAdapter().getCount() < 1) {
                showError("未选择弹窗内容使用的变量");
                return null;
            }
            inputBean.setLeftButtonVar((VariableBean) leftButtonVar.getSelectedItem());
        }
        if (leftButtonColorBT.getTag() != null) {
            inputBean.setLeftButtonColor((String) leftButtonColorBT.getTag());
        }
        if ("变量".contentEquals(rightButtonSwitchBT.getText())) {//使用文本值
            inputBean.setRightButtonUseVar(false);
            if ("".contentEquals(rightButtonVal.getText())) {
                showError("未填写弹窗内容");
                return null;
            }
            inputBean.setRightButtonVal(rightButtonVal.getText().toString());
        } else {//使用变量
            inputBean.setRightButtonUseVar(true);
            if (rightButtonVar.getAdapter().getCount() < 1) {
                showError("未选择弹窗内容使用的变量");
                return null;
            }
            inputBean.setRightButtonVar((VariableBean) rightButtonVar.getSelectedItem());
        }
        if (rightButtonColorBT.getTag() != null) {
            inputBean.setRightButtonColor((String) rightButtonColorBT.getTag());
        }

        // The target that will receive what the user types into the input fields.
        if (selectResultSave.getTag() == null) {
            showError("未选择用户输入数据结果保存变量！");
            return null;
        }
        inputBean.setSelectResultVar((VariableBean) selectResultSave.getTag());
        if (clickResultSave.getTag() == null) {
            showError("未选择用户按钮结果保存变量！");
            return null;
        }
        inputBean.setClickResultVar((VariableBean) clickResultSave.getTag());
        return inputBean;
    }

    /**
     * Column count field of the choice editor, read by commonBuildRadioTipsBean; only radioBoxTips
     * binds it.
     */
    EditText messageDisplayColumns;

    /**
     *  普通单选或者多选弹窗
     * @param type 弹窗类型 1是单选 2是多选
     */
    private void radioBoxTips(int type) {
        // The dialog is created before initCommonEditType and commonInitMessageTitle because both
        // look up views inside mDialog. Rows are then added as text or as variables, and the
        // result targets differ by mode. An existing bean is prefilled, and the confirm, cancel
        // and test buttons are wired last.
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_set_message_tips, true);
        initCommonEditType();
        commonInitMessageTitle();
        HelpUtils.helpImageView(mDialog, new int[]{
                R.id.IdPopUpHelpAnZhu, R.id.IdPopUPTitleHelp, R.id.IdPopSelectSaveHelp, R.id.IdPopButtonSaveHelp
        });
        messageDisplayColumns = mDialog.findViewById(R.id.MessageColumns);
        messageDisplayColumns.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps the column count at 3. Typing "5" shows an error, replaces the text with
                // "3" and selects it so the next key overwrites it. The replacement fires this
                // callback again with "3", which passes, so the loop ends there.
                if (!"".contentEquals(charSequence) && MathUtils.getInt(charSequence.toString()) > 3) {
                    showError("最多显示3列");
                    messageDisplayColumns.setText(MessageFormat.format("{0}", "3"));
                    messageDisplayColumns.selectAll();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        final EditText bt1Val = mDialog.findViewById(R.id.MessageBt1Val);
        Spinner bt1Box = mDialog.findViewById(R.id.MessageBt1Var);
        bt1Box.setAdapter(commonStringVarAdapter);
        TextView messageDataSwitchBt = mDialog.findViewById(R.id.messageDataSwitchBt);
        TextView messageDataAddBt = mDialog.findViewById(R.id.messageDataAddBt);
        // A fresh list for each editor. The adapter below is built over it, so every add or remove
        // on the list is followed by a notify call.
        add_result_list = new CommonArrayList<>();
        LinearLayout buttonBox = mDialog.findViewById(R.id.add_button_data_box);
        RecyclerView selectList = mDialog.findViewById(R.id.selectList);
        selectList.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));
        selectList.setAdapter(new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.variable_item_array, add_result_list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                TextView txt = helper.itemView.findViewById(R.id.variableArrayValue);
                txt.setText(VariableUtils.formatVariableRecyclerDisplay(item));
                TextView del = helper.itemView.findViewById(R.id.IdTvDeleteAnZhu);
                del.setOnClickListener(view -> {
                    // Removes the row by its current adapter position, not by value, so rows that
                    // are equal are still told apart; notifyDataSetChanged then redraws every row.
                    add_result_list.remove(helper.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        });
        // Fires when the RecyclerView attaches or detaches row views. On attach it shows the row
        // box and fixes the list at 200 px tall once there are more than 3 rows, so 4 rows give
        // 200 px; with 3 or fewer it lets the list wrap its content. On detach it hides the box
        // only when the list is empty.
        selectList.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                LogUtil.d(TAG, "onChildViewAdded: " + selectList.getHeight() + "," + selectList.getMeasuredHeight());
                ViewGroup.LayoutParams lay = selectList.getLayoutParams();
                if (add_result_list.size() > 0) {
                    buttonBox.setVisibility(View.VISIBLE);
                }
                if (add_result_list.size() > 3) {
                    lay.height = 200;
                } else {
                    lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (add_result_list.size() == 0) {
                    buttonBox.setVisibility(View.GONE);
                } else {
                    buttonBox.setVisibility(View.VISIBLE);
                }
            }
        });
        commonSwitchBtAction(messageDataSwitchBt, bt1Val, bt1Box);
        // Text mode refuses an empty box or a text already in the list, adds the text as a String
        // and clears the box. Variable mode refuses a missing selection or a variable already in
        // the list. Duplicates are found with contains, so they go by equals. The list then
        // redraws and scrolls to the new last row.
        messageDataAddBt.setOnClickListener(view -> {
            if ("变量".contentEquals(messageDataSwitchBt.getText())) {
                if ("".contentEquals(bt1Val.getText())) {
                    showError("不允许为空！");
                    return;
                }
                if (add_result_list.contains(bt1Val.getText().toString())) {
                    showError("重复添加!");
                    return;
                }
                add_result_list.add(bt1Val.getText().toString());
                bt1Val.setText("");
            } else {
                if (bt1Box.getSelectedItem() == null) {
                    showError("未选择变量！");
                    return;
                }
                if (add_result_list.contains(bt1Box.getSelectedItem())) {
                    showError("重复添加 ！");
                    return;
                }
                add_result_list.add(bt1Box.getSelectedItem());
            }
            buttonBox.setVisibility(View.VISIBLE);
            selectList.getAdapter().notifyDataSetChanged();
            selectList.scrollToPosition(add_result_list.size() - 1);
        });

        // The selection target depends on current_model: multiple choice offers ARRAY and OBJECT
        // variables, and single choice offers INT and FLOAT ones. Any other model leaves the
        // button without a click action.
        selectResultSave = mDialog.findViewById(R.id.selectResultSave);
        if (current_model == ActionDataUtil.ActionEnum.checkBoxTips) {
            commonSaveResultAction(selectResultSave, commonArrayVarList);
        } else if (current_model == ActionDataUtil.ActionEnum.radioBoxTips) {
            commonSaveResultAction(selectResultSave, commonIntegerList);
        }
        // Which button the user pressed is stored in a STRING, BOOLEAN or INT variable.
        clickResultSave = mDialog.findViewById(R.id.clickResultSave);
        commonSaveResultAction(clickResultSave, commonSaveButtonVarList);
        // Here the dialog is shown before prefill, and the prefill below then fills widgets that
        // are already visible.
        mDialog.show();
        // Prefill: variable mode is entered with performClick, then the spinner is moved to the
        // stored variable's index in commonBooleanIntFloatStringLists, the list the shared adapter
        // shows.
        if (messageTipsBean != null) {
            if (messageTipsBean.isTitleUseVar()) {
                messageTitleSwitchBT.performClick();
                messageTitleVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getTitleVar()));
            } else {
                messageTitleVal.setText(MessageFormat.format("{0}", messageTipsBean.getTitleVal()));
            }
            if (messageTipsBean.getTitleColor() != null) {
                commonApplyColours(messageTitleColorBT, messageTipsBean.getTitleColor());
                messageTitleColorBT.setTag(messageTipsBean.getTitleColor());
            }
            // A stored column count of 0 or less is shown as 1 and written back into the stored
            // bean as 1.
            if (messageTipsBean.getDisplayColumn() > 0) {
                messageDisplayColumns.setText(MessageFormat.format("{0}", messageTipsBean.getDisplayColumn()));
            } else {
                messageDisplayColumns.setText(MessageFormat.format("{0}", 1));
                messageTipsBean.setDisplayColumn(1);
            }
            // The box of rows is shown even when no rows are stored.
            buttonBox.setVisibility(View.VISIBLE);
            if (messageTipsBean.getDisplayData() != null) {
                // Stored rows go through formatListData, so non-String rows become VariableBean
                // objects like those added from the spinner.
                add_result_list.addAll(formatListData(messageTipsBean.getDisplayData()));
                selectList.getAdapter().notifyDataSetChanged();
            }
            // The stored targets go into the tags the builder checks. A stored null leaves the tag
            // null, and the builder will then ask for a target.
            selectResultSave.setText(VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getSelectResultVar()));
            selectResultSave.setTag(messageTipsBean.getSelectResultVar());
            clickResultSave.setText(VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar()));
            clickResultSave.setTag(messageTipsBean.getClickResultVar());
        }
        TextView txt = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        // Cancel reports false together with the bean that came in, which may be null.
        txt.setOnClickListener(v12 -> {
            mDialog.dismiss();
            listener.result(false, base_detail_bean);
        });
        TextView okBt = mDialog.findViewById(R.id.IdTvSureAnZhu);
        // A null from the builder means an error is already shown, so the editor stays open.
        // Otherwise the action name and type come from type: 1 gives single choice and any other
        // value multiple choice. The selection target list above, by contrast, was chosen from
        // current_model.
        okBt.setOnClickListener(v1 -> {
            MessageTipsBean radioBean = commonBuildRadioTipsBean();
            if (radioBean == null) {
                return;
            }
            mDialog.dismiss();
            DetailBean detailBean = new DetailBean();
            detailBean.setMessageTipsBean(radioBean);
            if (type == 1) {
                detailBean.setActionName(ActionDataUtil.ActionEnum.radioBoxTips.getActionName());
                detailBean.setActionType(ActionDataUtil.ActionEnum.radioBoxTips.name());
            } else {
                detailBean.setActionName(ActionDataUtil.ActionEnum.checkBoxTips.getActionName());
                detailBean.setActionType(ActionDataUtil.ActionEnum.checkBoxTips.name());
            }
            listener.result(true, detailBean);
        });
        TextView testBt = mDialog.findViewById(R.id.IdTestBt);
        // Preview: the editor is hidden, not dismissed, and the preview's dismiss listener shows
        // it again with its fields intact.
        testBt.setOnClickListener(v2 -> {
            MessageTipsBean newRadioBean = commonBuildRadioTipsBean();
            if (newRadioBean != null) {
                mDialog.hide();
                demoMessageTipsRadioBox(newRadioBean);
            } else {
                showError("数据还未准备好！");
            }
        });
    }

    /**
     * Content widgets, bound only by alertDialogTips, followed by the left and right button
     * widgets, which the alert and input editors both bind.
     */
    EditText messageContentVal;
    Spinner messageContentVar;
    TextView messageContentSwitchBT;
    TextView messageContentColorBT;
    TextView messageContentAlignBT;
    EditText leftButtonVal;
    Spinner leftButtonVar;
    TextView leftButtonSwitchBT;
    TextView leftButtonColorBT;

    EditText rightButtonVal;
    Spinner rightButtonVar;
    TextView rightButtonSwitchBT;
    TextView rightButtonColorBT;

    /**
     * Result target buttons. selectResultSave is bound by the choice and input editors and
     * clickResultSave by all three; their tags hold the chosen VariableBean.
     */
    TextView selectResultSave;
    TextView clickResultSave;

    /**
     * Builds the alert editor: a title, content with color and alignment, left and right buttons,
     * and an optional button result target. Widgets are bound, an existing bean is prefilled, then
     * confirm, cancel and test are wired, and the dialog is shown last.
     */
    private void alertDialogTips() {
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_set_message_tips_alert, true);
        initCommonEditType();
        commonInitMessageTitle();
        HelpUtils.helpImageView(mDialog, new int[]{
                R.id.IdPopUpHelpAnZhu, R.id.IdPopUPTitleHelp, R.id.IdPopUpContentHelp, R.id.IdPopLeftButtonHelp, R.id.IdPopRightButtonHelp, R.id.IdPopButtonSaveHelp
        });
        messageContentVal = mDialog.findViewById(R.id.messageContentVal);
        messageContentVar = mDialog.findViewById(R.id.messageContentVar);
        messageContentSwitchBT = mDialog.findViewById(R.id.messageContentSwitchBT);
        messageContentColorBT = mDialog.findViewById(R.id.messageContentColorBT);
        messageContentAlignBT = mDialog.findViewById(R.id.messageContentAlignBT);
        // 弹窗内容切换
        commonSwitchBtAction(messageContentSwitchBT, messageContentVal, messageContentVar);
        // 弹窗内容颜色设置
        commonBindColorPicker(messageContentColorBT);
        messageContentVar.setAdapter(commonStringVarAdapter);
        // Seeds the alignment tag with "0", so the builder finds an index, left, when the popup is
        // never opened.
        messageContentAlignBT.setTag("0");
        // Opens a 100 dp list of the three alignments under the button. Picking a row closes the
        // popup, stores its position as the tag string and shows its label, so the second row
        // gives tag "1". getView inflates a new row on each call.
        messageContentAlignBT.setOnClickListener(v -> {
            ListPopupWindow listPopupWindow = new ListPopupWindow(MyApp.getContext());
            listPopupWindow.setWidth(DpUtil.dp2px(100));
            String[] array = {"左对齐", "居中对齐", "右对齐"};
            ListAdapter adapter = new BaseAdapter() {

                @Override
                public int getCount() {
                    return array.length;
                }

                @Override
                public Object getItem(int i) {
                    return array[i];
                }

                @Override
                public long getItemId(int i) {
                    return 0;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    View inflate = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_dropdown_list_view_item, null, false);
                    TextView txt = inflate.findViewById(R.id.IdItemFunTitleAnZhu);
                    txt.setText(array[i]);
                    txt.setOnClickListener(v1 -> {
                        listPopupWindow.dismiss();
                        messageContentAlignBT.setText(MessageFormat.format("{0}", array[i]));
                        messageContentAlignBT.setTag(MessageFormat.format("{0}", i));
                    });
                    return inflate;
                }
            };
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(messageContentAlignBT);
            listPopupWindow.show();
        });

        // Left button text, variable and color, toggled and picked the same way as the title; its
        // spinner shares the combined variable adapter.
        leftButtonVal = (EditText) mDialog.findViewById(R.id.leftButtonVal);
        leftButtonVar = (Spinner) mDialog.findViewById(R.id.leftButtonVar);
        leftButtonSwitchBT = (TextView) mDialog.findViewById(R.id.leftButtonSwitchBT);
        leftButtonColorBT = (TextView) mDialog.findViewById(R.id.leftButtonColorBT);
        commonSwitchBtAction(leftButtonSwitchBT, leftButtonVal, leftButtonVar);
        commonBindColorPicker(leftButtonColorBT);
        leftButtonVar.setAdapter(commonStringVarAdapter);


        rightButtonVal = (EditText) mDialog.findViewById(R.id.rightButtonVal);
        rightButtonVar = (Spinner) mDialog.findViewById(R.id.rightButtonVar);
        rightButtonSwitchBT = (TextView) mDialog.findViewById(R.id.rightButtonSwitchBT);
        rightButtonColorBT = (TextView) mDialog.findViewById(R.id.rightButtonColorBT);
        commonSwitchBtAction(rightButtonSwitchBT, rightButtonVal, rightButtonVar);
        commonBindColorPicker(rightButtonColorBT);
        rightButtonVar.setAdapter(commonStringVarAdapter);
        clickResultSave = mDialog.findViewById(R.id.clickResultSave);
        commonSaveResultAction(clickResultSave, commonSaveButtonVarList);

        if (messageTipsBean != null) {
            if (messageTipsBean.getTitleColor() != null) {
                commonApplyColours(messageTitleColorBT, messageTipsBean.getTitleColor());
                messageTitleColorBT.setTag(messageTipsBean.getTitleColor());
            }

            if (messageTipsBean.isTitleUseVar()) {
                messageTitleSwitchBT.performClick();
                messageTitleVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getTitleVar()));
            } else {
                messageTitleVal.setText(MessageFormat.format("{0}", messageTipsBean.getTitleVal()));
            }
            if (messageTipsBean.isContentUseVar()) {
                messageContentSwitchBT.performClick();
                messageContentVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getContentVar()));
            } else {
                messageContentVal.setText(MessageFormat.format("{0}", messageTipsBean.getContentVal() == null ? "" : messageTipsBean.getContentVal()));
            }
            if (messageTipsBean.getContentColor() != null) {
                commonApplyColours(messageContentColorBT, messageTipsBean.getContentColor());
                messageContentColorBT.setTag(messageTipsBean.getContentColor());

            }
            // Turns the stored index back into a label: 0 gives left, 1 gives center, and any
            // other value gives right. The tag takes the number as a string so the builder can
            // parse it back.
            messageContentAlignBT.setText(MessageFormat.format("{0}", messageTipsBean.getContentAlignType() == 0 ? "左对齐" : messageTipsBean.getContentAlignType() == 1 ? "居中" : "右对齐"));
            messageContentAlignBT.setTag(MessageFormat.format("{0}", messageTipsBean.getContentAlignType()));

            if (messageTipsBean.isLeftButtonUseVar()) {
                leftButtonSwitchBT.performClick();
                leftButtonVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getLeftButtonVar()));
            } else {
                leftButtonVal.setText(MessageFormat.format("{0}", messageTipsBean.getLeftButtonVal() == null ? "" : messageTipsBean.getLeftButtonVal()));
            }
            if (messageTipsBean.getLeftButtonColor() != null) {
                commonApplyColours(leftButtonColorBT, messageTipsBean.getLeftButtonColor());
                leftButtonColorBT.setTag(messageTipsBean.getLeftButtonColor());
            }
            if (messageTipsBean.isRightButtonUseVar()) {
                rightButtonSwitchBT.performClick();
                rightButtonVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getRightButtonVar()));
            } else {
                rightButtonVal.setText(MessageFormat.format("{0}", messageTipsBean.getRightButtonVal() == null ? "" : messageTipsBean.getRightButtonVal()));
            }
            if (messageTipsBean.getRightButtonColor() != null) {
                commonApplyColours(rightButtonColorBT, messageTipsBean.getRightButtonColor());
                rightButtonColorBT.setTag(messageTipsBean.getRightButtonColor());
            }
            // The stored button target is shown on the button and kept in its tag for the builder.
            clickResultSave.setText(MessageFormat.format("{0}", VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar())));
            clickResultSave.setTag(messageTipsBean.getClickResultVar());
        }
        TextView txt = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        txt.setOnClickListener(v12 -> {
            mDialog.dismiss();
            listener.result(false, base_detail_bean);
        });
        TextView okBt = mDialog.findViewById(R.id.IdTvSureAnZhu);
        // Confirm saves an alertDialogTips action only when the builder returns a bean. Otherwise
        // the error stays visible and the editor stays open.
        okBt.setOnClickListener(v1 -> {
            MessageTipsBean commonAlterTipsBean = commonBuildAlertDialogTipsBean();
            if (commonAlterTipsBean == null) {
                return;
            }
            mDialog.dismiss();
            DetailBean newInputDetailBean = new DetailBean();
            newInputDetailBean.setActionName(ActionDataUtil.ActionEnum.alertDialogTips.getActionName());
            newInputDetailBean.setActionType(ActionDataUtil.ActionEnum.alertDialogTips.name());
            newInputDetailBean.setMessageTipsBean(commonAlterTipsBean);
            listener.result(true, newInputDetailBean);
        });
        TextView testBt = mDialog.findViewById(R.id.IdTestBt);
        // Builds a bean from the current fields and previews it. The editor is hidden so the
        // preview can show it again on dismiss.
        testBt.setOnClickListener(v2 -> {
            MessageTipsBean demoAlertTipsBean = commonBuildAlertDialogTipsBean();
            if (demoAlertTipsBean != null) {
                mDialog.hide();
                demoMessageTipsAlert(demoAlertTipsBean);
            } else {
                showError("数据还未准备好！");
            }
        });
        mDialog.show();
    }

    /**
     * Builds the input editor: a title, a list of rows that become input fields, left and right
     * buttons, and two result targets, one for the typed inputs and one for the pressed button.
     * The row list works as in radioBoxTips but has no column count.
     */
    private void inputDialogTips() {
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_set_message_input, true);
        initCommonEditType();
        commonInitMessageTitle();
        HelpUtils.helpImageView(mDialog, new int[]{
                R.id.IdPopUpHelpAnZhu, R.id.IdPopUPTitleHelp, R.id.IdPopInputHelp, R.id.IdPopLeftButtonHelp, R.id.IdPopRightButtonHelp, R.id.IdPopInputSaveHelp, R.id.IdPopButtonSaveHelp
        });
        // Entry box and variable spinner for adding rows; messageDataSwitchBt toggles between
        // them.
        final EditText bt1Val = mDialog.findViewById(R.id.messageTipsTitleVal);
        Spinner bt1Box = mDialog.findViewById(R.id.messageTipsTitleVar);
        bt1Box.setAdapter(commonStringVarAdapter);
        TextView messageDataSwitchBt = mDialog.findViewById(R.id.messageDataSwitchBt);
        TextView messageDataAddBt = mDialog.findViewById(R.id.messageDataAddBt);
        add_result_list = new CommonArrayList<>();
        LinearLayout buttonBox = mDialog.findViewById(R.id.add_button_data_box);
        RecyclerView selectList = mDialog.findViewById(R.id.selectList);
        selectList.setLayoutManager(new LinearLayoutManager(MyApp.getContext(), RecyclerView.VERTICAL, false));
        selectList.setAdapter(new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.variable_item_array, add_result_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
                TextView txt = helper.itemView.findViewById(R.id.variableArrayValue);
                txt.setText(VariableUtils.formatVariableRecyclerDisplay(item));
                TextView del = helper.itemView.findViewById(R.id.IdTvDeleteAnZhu);
                del.setOnClickListener(view -> {
                    add_result_list.remove(helper.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        });
        selectList.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                LogUtil.d(TAG, "onChildViewAdded: " + selectList.getHeight() + "," + selectList.getMeasuredHeight());
                ViewGroup.LayoutParams lay = selectList.getLayoutParams();
                if (add_result_list.size() > 0) {
                    buttonBox.setVisibility(View.VISIBLE);
                }
                if (add_result_list.size() > 3) {
                    lay.height = 200;
                } else {
                    lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (add_result_list.size() == 0) {
                    buttonBox.setVisibility(View.GONE);
                } else {
                    buttonBox.setVisibility(View.VISIBLE);
                }
            }
        });
        commonSwitchBtAction(messageDataSwitchBt, bt1Val, bt1Box);
        messageDataAddBt.setOnClickListener(view -> {
            if ("变量".contentEquals(messageDataSwitchBt.getText())) {
                if ("".contentEquals(bt1Val.getText())) {
                    showError("不允许为空！");
                    return;
                }
                if (add_result_list.contains(bt1Val.getText().toString())) {
                    showError("重复添加!");
                    return;
                }
                add_result_list.add(bt1Val.getText().toString());
                bt1Val.setText("");
            } else {
                if (bt1Box.getSelectedItem() == null) {
                    showError("未选择变量！");
                    return;
                }
                if (add_result_list.contains(bt1Box.getSelectedItem())) {
                    showError("重复添加 ！");
                    return;
                }
                add_result_list.add(bt1Box.getSelectedItem());
            }
            buttonBox.setVisibility(View.VISIBLE);
            selectList.getAdapter().notifyDataSetChanged();
            selectList.scrollToPosition(add_result_list.size() - 1);
        });
        leftButtonVal = (EditText) mDialog.findViewById(R.id.leftButtonVal);
        leftButtonVar = (Spinner) mDialog.findViewById(R.id.leftButtonVar);
        leftButtonSwitchBT = (TextView) mDialog.findViewById(R.id.leftButtonSwitchBT);
        leftButtonColorBT = (TextView) mDialog.findViewById(R.id.leftButtonColorBT);
        commonSwitchBtAction(leftButtonSwitchBT, leftButtonVal, leftButtonVar);
        commonBindColorPicker(leftButtonColorBT);
        leftButtonVar.setAdapter(commonStringVarAdapter);
        rightButtonVal = (EditText) mDialog.findViewById(R.id.rightButtonVal);
        rightButtonVar = (Spinner) mDialog.findViewById(R.id.rightButtonVar);
        rightButtonSwitchBT = (TextView) mDialog.findViewById(R.id.rightButtonSwitchBT);
        rightButtonColorBT = (TextView) mDialog.findViewById(R.id.rightButtonColorBT);
        commonSwitchBtAction(rightButtonSwitchBT, rightButtonVal, rightButtonVar);
        commonBindColorPicker(rightButtonColorBT);
        rightButtonVar.setAdapter(commonStringVarAdapter);

        selectResultSave = mDialog.findViewById(R.id.selectResultSave);
        // The typed inputs are stored in an ARRAY or OBJECT variable.
        commonSaveResultAction(selectResultSave, commonArrayVarList);

        clickResultSave = mDialog.findViewById(R.id.clickResultSave);
        commonSaveResultAction(clickResultSave, commonSaveButtonVarList);

        // Prefill follows the alert editor for the title and buttons, and the choice editor for
        // the rows and result targets.
        if (messageTipsBean != null) {

            if (messageTipsBean.getTitleColor() != null) {
                commonApplyColours(messageTitleColorBT, messageTipsBean.getTitleColor());
                messageTitleColorBT.setTag(messageTipsBean.getTitleColor());
            }
            if (messageTipsBean.isTitleUseVar()) {
                messageTitleSwitchBT.performClick();
                messageTitleVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getTitleVar()));
            } else {
                messageTitleVal.setText(MessageFormat.format("{0}", messageTipsBean.getTitleVal()));
            }
            buttonBox.setVisibility(View.VISIBLE);
            if (messageTipsBean.getDisplayData() != null) {
                LogUtil.d(TAG, "onSelected3" + messageTipsBean.getDisplayData());
                add_result_list.addAll(formatListData(messageTipsBean.getDisplayData()));
                selectList.getAdapter().notifyDataSetChanged();
            }

            if (messageTipsBean.isLeftButtonUseVar()) {
                leftButtonSwitchBT.performClick();
                leftButtonVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getLeftButtonVar()));
            } else {
                leftButtonVal.setText(MessageFormat.format("{0}", messageTipsBean.getLeftButtonVal() == null ? "" : messageTipsBean.getLeftButtonVal()));
            }
            if (messageTipsBean.getLeftButtonColor() != null) {
                commonApplyColours(leftButtonColorBT, messageTipsBean.getLeftButtonColor());
                leftButtonColorBT.setTag(messageTipsBean.getLeftButtonColor());
            }
            if (messageTipsBean.isRightButtonUseVar()) {
                rightButtonSwitchBT.performClick();
                rightButtonVar.setSelection(commonBooleanIntFloatStringLists.indexOf(messageTipsBean.getRightButtonVar()));
            } else {
                rightButtonVal.setText(MessageFormat.format("{0}", messageTipsBean.getRightButtonVal() == null ? "" : messageTipsBean.getRightButtonVal()));
            }
            if (messageTipsBean.getRightButtonColor() != null) {
                commonApplyColours(rightButtonColorBT, messageTipsBean.getRightButtonColor());
                rightButtonColorBT.setTag(messageTipsBean.getRightButtonColor());
            }
            selectResultSave.setText(MessageFormat.format("{0}", VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getSelectResultVar())));
            selectResultSave.setTag(messageTipsBean.getSelectResultVar());
            clickResultSave.setText(MessageFormat.format("{0}", VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar())));
            clickResultSave.setTag(messageTipsBean.getClickResultVar());
        }

        TextView txt = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        txt.setOnClickListener(v12 -> {
            mDialog.dismiss();
            listener.result(false, base_detail_bean);
        });
        TextView okBt = mDialog.findViewById(R.id.IdTvSureAnZhu);
        okBt.setOnClickListener(v1 -> {
            MessageTipsBean commonInputTipsBean = commonBuildInputDialogTipsBean();
            if (commonInputTipsBean == null) {
                return;
            }
            mDialog.dismiss();
            DetailBean newInputDetailBean = new DetailBean();
            newInputDetailBean.setActionName(ActionDataUtil.ActionEnum.inputBoxTips.getActionName());
            newInputDetailBean.setActionType(ActionDataUtil.ActionEnum.inputBoxTips.name());
            newInputDetailBean.setMessageTipsBean(commonInputTipsBean);
            listener.result(true, newInputDetailBean);
        });
        TextView testBt = mDialog.findViewById(R.id.IdTestBt);
        testBt.setOnClickListener(v2 -> {
            MessageTipsBean demoInputTipsBean = commonBuildInputDialogTipsBean();
            if (demoInputTipsBean != null) {
                mDialog.hide();
                demoMessageTipsInput(demoInputTipsBean);
            } else {
                showError("数据还未准备好！");
            }
        });
    }

    /**
     * Previews an input tip in the alert tip's layout. One EditText per display row is added to
     * the content box, and its hint is the row's text or its variable's value. The buttons and the
     * report button only say, through showError in the preview, what would be stored and where;
     * nothing is written. Dismissing the preview shows the editor again.
     */
    public void demoMessageTipsInput(MessageTipsBean messageTipsBean) {
        Dialog demoDia = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_message_tips_alert, true);
        TextView title = demoDia.findViewById(R.id.IdTvTitleAnZhu);
        // In variable mode the title shows the stored VariableBean's own valValue.
        title.setText(messageTipsBean.isTitleUseVar() ? messageTipsBean.getTitleVar().getValValue() : messageTipsBean.getTitleVal());
        if (messageTipsBean.getTitleColor() != null) {
            title.setTextColor(Color.parseColor(messageTipsBean.getTitleColor()));
        }
        LinearLayout contentBox = demoDia.findViewById(R.id.message_tips_content);
        contentBox.setPadding(DpUtil.dp2px(15), DpUtil.dp2px(5), DpUtil.dp2px(15), DpUtil.dp2px(5));
        List<EditText> editVal = new ArrayList<>();
        // Each row is 100 px high with a 20 px gap below, 10 px left padding and text at 12 sp.
        for (int i = 0; i < messageTipsBean.getDisplayData().size(); i++) {
            EditText editText = new EditText(MyApp.getContext());
            editText.setPadding(10, 0, 0, 0);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            editText.setBackgroundResource(R.drawable.dialog_edit_bg);
            Object obj = messageTipsBean.getDisplayData().get(i);
            String textShow;
            // A non-String row is turned into a VariableBean through a Gson JSON tree, so its
            // valValue can be read whether the row is already a VariableBean or an object with the
            // same fields.
            if(obj instanceof String){
                textShow = (String)obj;
            }else {
                JsonObject o = new Gson().toJsonTree(obj).getAsJsonObject();
                VariableBean variableBean = new Gson().fromJson(o, VariableBean.class);
                textShow = variableBean.getValValue();
            }
            editText.setHint(MessageFormat.format("{0}", textShow));
            editVal.add(editText);
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            lay.setMargins(0, 0, 0, 20);
            contentBox.addView(editText, lay);
        }
        TextView cancel = demoDia.findViewById(R.id.IdTvCancelAnZhu);
        if (messageTipsBean.getLeftButtonColor() != null) {
            cancel.setTextColor(Color.parseColor(messageTipsBean.getLeftButtonColor()));
        }
        cancel.setText(messageTipsBean.isLeftButtonUseVar() ? messageTipsBean.getLeftButtonVar().getValValue() : messageTipsBean.getLeftButtonVal());
        TextView ok = demoDia.findViewById(R.id.IdTvSureAnZhu);
        if (messageTipsBean.getRightButtonColor() != null) {
            ok.setTextColor(Color.parseColor(messageTipsBean.getRightButtonColor()));
        }
        ok.setText(messageTipsBean.isRightButtonUseVar() ? messageTipsBean.getRightButtonVar().getValValue() : messageTipsBean.getRightButtonVal());
        ok.setOnClickListener(v -> {
            // Reports the button side, its current text and the target variable in the preview's
            // own error bar.
            showError(MessageFormat.format("您按的是{0}侧按钮,文案是{1},文案将保存到{2}中", "右侧", ok.getText(), VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar(), false)), demoDia);
        });
        cancel.setOnClickListener(v -> {
            showError(MessageFormat.format("您按的是{0}侧按钮,文案是{1},文案将保存到{2}中", "左侧", cancel.getText(), VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar(), false)), demoDia);
        });

        RelativeLayout demoBox = demoDia.findViewById(R.id.demoBox);
        demoBox.setVisibility(View.VISIBLE);
        TextView showToast = demoBox.findViewById(R.id.showToast);
        // Lists every field as hint:value, using "未输入" for an empty field, then names the
        // selection target variable.
        showToast.setOnClickListener(v -> {
            StringBuilder builder = new StringBuilder();
            for (EditText edit : editVal) {
                builder.append(MessageFormat.format("{0}:{1}\n", edit.getHint(), "".contentEquals(edit.getText()) ? "未输入" : edit.getText()));
            }
            showError("当前数据输入结果\n [" + builder.toString() + "],将保存到" + VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getSelectResultVar(), false), demoDia);
        });
        TextView cancelDemo = demoBox.findViewById(R.id.cancelDemo);
        cancelDemo.setOnClickListener(v -> {
            demoDia.dismiss();
        });
        demoDia.show();
        // Attached after show, it runs on any dismissal of the preview and shows again the editor
        // that the test button hid.
        demoDia.setOnDismissListener(dialog -> {
            if (mDialog != null) {
                mDialog.show();
            }
        });
    }

    /**
     * Previews an alert tip from a built bean: the title, content and button texts and colors, the
     * content alignment, and button handlers that only report what would be stored. Alignment 0, 1
     * and 2 map to left, center and right gravity; any other value keeps the layout's gravity.
     */
    public void demoMessageTipsAlert(MessageTipsBean messageTipsBean) {
        Dialog demoDia = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_message_tips_alert, true);
        TextView title = demoDia.findViewById(R.id.IdTvTitleAnZhu);
        title.setText(messageTipsBean.isTitleUseVar() ? messageTipsBean.getTitleVar().getValValue() : messageTipsBean.getTitleVal());
        if (messageTipsBean.getTitleColor() != null) {
            title.setTextColor(Color.parseColor(messageTipsBean.getTitleColor()));
        }

        TextView content = demoDia.findViewById(R.id.alertTipsContent);
        switch (messageTipsBean.getContentAlignType()) {
            case 0:
                content.setGravity(Gravity.LEFT);
                break;
            case 1:
                content.setGravity(Gravity.CENTER);
                break;
            case 2:
                content.setGravity(Gravity.RIGHT);
                break;
        }
        content.setText(messageTipsBean.isContentUseVar() ? messageTipsBean.getContentVar().getValValue() : messageTipsBean.getContentVal());
        if (messageTipsBean.getContentColor() != null) {
            content.setTextColor(Color.parseColor(messageTipsBean.getContentColor()));
        }
        TextView cancel = demoDia.findViewById(R.id.IdTvCancelAnZhu);

        if (messageTipsBean.getLeftButtonColor() != null) {
            cancel.setTextColor(Color.parseColor(messageTipsBean.getLeftButtonColor()));
        }
        cancel.setText(messageTipsBean.isLeftButtonUseVar() ? messageTipsBean.getLeftButtonVar().getValValue() : messageTipsBean.getLeftButtonVal());
        TextView ok = demoDia.findViewById(R.id.IdTvSureAnZhu);
        if (messageTipsBean.getRightButtonColor() != null) {
            ok.setTextColor(Color.parseColor(messageTipsBean.getRightButtonColor()));
        }
        ok.setText(messageTipsBean.isRightButtonUseVar() ? messageTipsBean.getRightButtonVar().getValValue() : messageTipsBean.getRightButtonVal());
        ok.setOnClickListener(v -> {
            showError(MessageFormat.format("您按的是{0}侧按钮,文案是{1},文案将保存到{2}中", "右侧", ok.getText(), VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar())), demoDia);
        });
        cancel.setOnClickListener(v -> {
            showError(MessageFormat.format("您按的是{0}侧按钮,文案是{1},文案将保存到{2}中", "左侧", cancel.getText(), VariableUtils.formatVariableRecyclerDisplay(messageTipsBean.getClickResultVar())), demoDia);
        });
        demoDia.show();
        demoDia.setOnDismissListener(dialog -> {
            if (mDialog != null) {
                mDialog.show();
            }
        });
    }

    /**
     * Previews a choice tip. Rows go into a grid RecyclerView through MessageTipsAdapter, as radio
     * rows when current_model is radioBoxTips and as check rows otherwise. The report button reads
     * the checked state straight from the row views.
     */
    public void demoMessageTipsRadioBox(MessageTipsBean messageTipsBean) {
        Dialog demoDia = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_message_tips_raido_box, true);
        RelativeLayout demoBox = demoDia.findViewById(R.id.demoBox);
        demoBox.setVisibility(View.VISIBLE);
        TextView title = demoDia.findViewById(R.id.IdTvTitleAnZhu);
        title.setText(messageTipsBean.isTitleUseVar() ? messageTipsBean.getTitleVar().getValValue() : messageTipsBean.getTitleVal());
        if (messageTipsBean.getTitleColor() != null) {
            title.setTextColor(Color.parseColor(messageTipsBean.getTitleColor()));
        }
        RecyclerView messageTipsList = demoDia.findViewById(R.id.message_tips_list);
        List<Object> listDisplay = messageTipsBean.getDisplayData();
        // The span count is the display column count, at least 1; the editor caps typed values at
        // 3 and an empty field becomes 1.
        messageTipsList.setLayoutManager(new GridLayoutManager(MyApp.getContext(), Math.max(1, messageTipsBean.getDisplayColumn())));
        if (current_model == ActionDataUtil.ActionEnum.radioBoxTips) {
            messageTipsList.setAdapter(new MessageTipsAdapter(R.layout.item_message_tips_radio, listDisplay, messageTipsList, MessageTipsAdapter.TypeRadioBox));
        } else {
            messageTipsList.setAdapter(new MessageTipsAdapter(R.layout.item_message_tips_checkbox, listDisplay, messageTipsList, MessageTipsAdapter.TypeCheckBox));
        }
        TextView showToast = demoDia.findViewById(R.id.showToast);
        showToast.setOnClickListener(v -> {
            if (current_model == ActionDataUtil.ActionEnum.radioBoxTips) {
                // Only attached row views are visited, since getChildCount counts what the
                // RecyclerView has laid out. The message format uses only argument {1}, so each
                // checked row reports just its text.
                for (int i = 0; i < messageTipsList.getChildCount(); i++) {
                    View childAt = messageTipsList.getChildAt(i);
                    RadioButton radioButton = childAt.findViewById(R.id.innerItemView);
                    if (radioButton.isChecked()) {
                        showError(MessageFormat.format("{1}", i + 1, radioButton.getText().toString()), demoDia);
                    }
                }
            } else {
                // Builds one text:true or text:false line per attached row, for example
                // "A:true\nB:false\n".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < messageTipsList.getChildCount(); i++) {
                    View childAt = messageTipsList.getChildAt(i);
                    CheckBox checkBox = childAt.findViewById(R.id.innerItemView);
                    builder.append(MessageFormat.format("{0}:{1}\n", checkBox.getText(), checkBox.isChecked()));
                }
                showError(builder.toString(), demoDia);
            }
        });
        TextView cancelDemo = demoDia.findViewById(R.id.cancelDemo);
        cancelDemo.setOnClickListener(v -> {
            demoDia.dismiss();
        });
        demoDia.show();
        // Runs on any dismissal of the preview and shows the hidden editor again.
        demoDia.setOnDismissListener(dialog -> {
            if (mDialog != null) {
                mDialog.show();
            }
        });
    }

    /**
     * Serializes the object with Gson, parses that JSON with org.json and copies its top-level
     * keys. Nested objects come back as JSONObject or JSONArray, and numbers as Java numbers. An
     * object whose valValue field is "abc" gives a map with valValue mapped to "abc". A value
     * whose JSON is not an object, such as a String, raises JSONException inside and yields an
     * empty map.
     */
    public static Map<String, Object> getObjValue(Object object) {
        String json = new Gson().toJson(object);
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            String key;
            Object value;
            while (iterator.hasNext()) {
                key = iterator.next();
                value = jsonObject.get(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Binds each display row to a RadioButton or CheckBox found at innerItemView in the row
     * layout, setting the row's text and keeping the row object as the tag. root is the
     * RecyclerView this adapter serves, used to reach sibling rows.
     */
    public static class MessageTipsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        public static int TypeRadioBox = 0;//checkbox可以不选 反正radio至少选一个
        public static int TypeCheckBox = 1;
        /**
         * Compared with TypeRadioBox; any other value binds a CheckBox.
         */
        int innerViewType;
        RecyclerView root;

        public MessageTipsAdapter(int layoutResId, @Nullable List<Object> data, RecyclerView root, int innerViewType) {
            super(layoutResId, data);
            this.root = root;
            this.innerViewType = innerViewType;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            LogUtil.d(TAG, "radioBoxTips0.4: " + item);
            String itemText = "";
            if(item instanceof String){
                LogUtil.d(TAG, "radioBoxTips0.41: " + item);
                itemText = (String)item ;
            }else if(item instanceof VariableBean) {
                VariableBean bean = (VariableBean) item;
                LogUtil.d(TAG, "radioBoxTips0.5: " + bean);
                itemText = LogicRunDataHelper.getUsedVariable(bean).getValValue();
            }else {
                if(item!=null) {
                    LogUtil.d(TAG, "radioBoxTips0.51: " + item);
                    Map<String, Object> stringObjectMap = getObjValue(item);
                    itemText = (String) stringObjectMap.get("valValue");
                }
            }
            LogUtil.d(TAG, "radioBoxTips1: " + itemText);
            // These radio buttons are not in a RadioGroup, so exclusivity is done by hand: a click
            // unchecks every other attached row. Each attached row is compared by its adapter
            // position.
            if (innerViewType == TypeRadioBox) {
                RadioButton radioButton = helper.itemView.findViewById(R.id.innerItemView);
                radioButton.setText(itemText);
                radioButton.setTag(item);
                // The row bound at adapter position 0 is checked, so the preview opens with the
                // first choice selected.
                if (helper.getAdapterPosition() == 0) {
                    radioButton.setChecked(true);
                }
                radioButton.setOnClickListener(view -> {
                    LogUtil.d(TAG, "convert: " + root.getChildCount());
                    for (int i = 0; i < root.getChildCount(); i++) {
                        View childAt = root.getChildAt(i);
                        LogUtil.d(TAG, "convert1: " + childAt.getClass());
                        RadioButton childView = childAt.findViewById(R.id.innerItemView);
                        if (root.getChildAdapterPosition(childAt) != helper.getAdapterPosition()) {
                            childView.setChecked(false);
                        }
                    }
                });
            } else {
                CheckBox checkBox = helper.itemView.findViewById(R.id.innerItemView);
                checkBox.setText(itemText);
                checkBox.setTag(item);
            }
        }
    }

    /**
     * Only replaces current_model; the open dialog is not rebuilt, but later builder checks and
     * previews read the new value.
     */
    public void UpdateCurrent_model(ActionDataUtil.ActionEnum current_model) {
        this.current_model = current_model;
    }

    /**
     * Strings stay as they are, and every other row is converted to a VariableBean through a Gson
     * JSON tree. A row that cannot be converted, for example one that is not a JSON object, is
     * kept unchanged, so ["A", some map] becomes ["A", VariableBean].
     */
    private List<Object> formatListData(List<Object> displayData) {
        List<Object> retData = new ArrayList<>();
        for (Object dataVar : displayData) {
            boolean isString = dataVar instanceof String;
            //转成VariableBean
            if (isString) {
                retData.add(dataVar);
            }else {
                try {
                    JsonObject o = new Gson().toJsonTree(dataVar).getAsJsonObject();
                    retData.add(new Gson().fromJson(o, VariableBean.class));
                } catch (Exception e) {
                    retData.add(dataVar);
                }
            }

        }
        return retData;
    }

    /**
     * The most recent hide task, shared by both showError overloads, so a new message can cancel
     * the pending hide of the one before it.
     */
    private Runnable errorHideTask;

    /**
     * Shows the message in mDialog's error bar. The bar becomes visible at once, and the posted
     * runnable sets the text, cancels the previously scheduled hide and schedules a new one 2000
     * ms later. Messages at 0 s and 1.5 s thus keep the bar up until 3.5 s, showing the second
     * one.
     */
    private void showError(String string) {
        LinearLayout layout = mDialog.findViewById(R.id.error_layout);
        TextView showText = mDialog.findViewById(R.id.error_message);
        layout.setVisibility(View.VISIBLE);
        layout.removeCallbacks(null);
        Runnable show = new Runnable() {
            @Override
            public void run() {
                showText.setText(string);
                if (errorHideTask != null) {
                    showText.removeCallbacks(errorHideTask);
                }
                errorHideTask = () -> layout.setVisibility(View.GONE);
                showText.postDelayed(errorHideTask, 2000);
            }
        };
        layout.removeCallbacks(show);
        layout.post(show);
    }

    /**
     * Same timed message as above, but in the error bar of the given dialog; the previews use it
     * so their messages appear over themselves rather than in the hidden editor.
     */
    private void showError(String string, Dialog child) {
        LinearLayout layout = child.findViewById(R.id.error_layout);
        TextView showText = child.findViewById(R.id.error_message);
        layout.setVisibility(View.VISIBLE);
        layout.removeCallbacks(null);
        Runnable show = new Runnable() {
            @Override
            public void run() {
                showText.setText(string);
                if (errorHideTask != null) {
                    showText.removeCallbacks(errorHideTask);
                }
                errorHideTask = () -> layout.setVisibility(View.GONE);
                showText.postDelayed(errorHideTask, 2000);
            }
        };
        layout.removeCallbacks(show);
        layout.post(show);
    }
}
