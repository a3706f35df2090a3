/*
 * Runs one message-tip step by showing a bottom dialog on the main thread and blocking the caller
 * until a worker thread with its own Looper is released. runStep creates an instance and starts
 * the worker. The worker prepares its Looper, stores it and the step type, posts the matching
 * dialog builder to the main Looper, and then loops, while runStep joins on it. Each builder fills
 * the dialog from the step's MessageTipsBean, reading text from variables when the bean says so.
 * Its button and cancel handlers write results into variables resolved by LogicRunDataHelper and
 * then call quitLoop, which ends the loop and so the join.
 */
package com.android.anzhu.Util.run;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.MessageTipsBean;
import com.android.anzhu.R;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.MessageTipsUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Runs one message-tip step by showing a dialog on the main thread while a private Looper thread
 * waits. The caller stays blocked until the user presses a button or cancels the dialog.
 */
public class TipsRunModule {
    /**
     * Step data set by runStep before the worker starts; every dialog builder reads its
     * MessageTipsBean from here.
     */
    private DetailBean detailBean;
    /**
     * Worker thread that runStep joins on; its run method lasts as long as its Looper loops.
     */
    private Thread mThread;
    /**
     * Written on the worker thread before anything is posted, and read by quitLoop on the main
     * thread when a dialog closes.
     */
    private Looper myLooper;

    private String TAG = this.getClass().getSimpleName();

    /**
     * Static, so it is shared by all instances and holds whatever value the last worker to start
     * gave it; radioBoxTips reads it to choose between radio and check-box rows.
     */
    private static ActionDataUtil.ActionEnum stepType;

    /**
     * Set to true by quitLoop once it has stopped the worker's Looper.
     */
    boolean isQuit = false;

    /**
     * Returns only after the worker's loop ends, which happens when a handler calls quitLoop or
     * building the dialog throws. Must be called off the main thread, because the dialog is posted
     * to the main Looper and join would otherwise wait on work that can never run.
     */
    public static void runStep(ActionDataUtil.ActionEnum step_enum, AutoThread thread, DetailBean detailBean) {
        TipsRunModule module = new TipsRunModule();
        module.detailBean = detailBean;
        try {
            module.mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.loop() below keeps this thread alive until quitLoop() ends it.
                    Looper.prepare(); // 增加looper
                    // Stored before the post below, so any handler on the main thread that calls
                    // quitLoop already sees this Looper.
                    module.myLooper = Looper.myLooper();

                    // Set before the post so radioBoxTips, running later on the main thread, reads
                    // this step's type.
                    stepType = step_enum;

                    // The dialog is built and shown on the main thread, where the app's windows
                    // live; this thread only waits in its loop. A dialog that fails to build ends
                    // the wait.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // Radio-box and check-box steps share one builder, and stepType tells
                            // them apart inside it.
                            switch (step_enum) {
                                case alertDialogTips:
                                    module.alertDialogTips();
                                    break;
                                case radioBoxTips:
                                case checkBoxTips:
                                    module.radioBoxTips();
                                    break;
                                case inputBoxTips:
                                    module.inputBoxTips();
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.d("TipsRunModule", "提示框无法显示: " + e);
                            module.quitLoop();
                        }
                    });

                    // Looper.loop blocks here; it returns once quitLoop calls quit, which lets run
                    // finish and the join in runStep return.
                    if (module.myLooper != null)
                        Looper.loop(); // 开始轮询
                }
            });
            module.mThread.start();
            // Waits for the worker to end, so runStep's caller stays blocked for as long as the
            // dialog is open.
            module.mThread.join();
        } catch (Exception e) {
            // Puts the interrupt flag back so code further up the calling thread can still see
            // that join was interrupted.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            LogUtil.d("TipsRunModule", "runStep: " + e.getMessage());
        }
    }

    /**
     * Runs on the main thread from dialog handlers, or from the failure path in runStep. The check
     * against the main Looper keeps it from ever quitting the main thread's loop. Quitting
     * myLooper is what releases the join in runStep.
     */
    private void quitLoop() {   // 关闭线程loop
        if (myLooper != null && myLooper != Looper.getMainLooper()) {
            isQuit = true;

            myLooper.quit();
        }
    }

    /**
     * Fills title, content and both buttons either from a literal value or from a named variable's
     * value. When a variable is flagged but cannot be resolved, requireNonNull throws before show;
     * runStep's posted runnable catches that, logs it and quits the loop.
     */
    private void alertDialogTips() {
        MessageTipsBean messageTipsBean = detailBean.getMessageTipsBean();

        int layoutId = R.layout.dialog_message_tips_alert;

        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), layoutId, true);

        // 设置标题
        TextView tvTitle = dialog.findViewById(R.id.IdTvTitleAnZhu);
        tvTitle.setText(messageTipsBean.isTitleUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getTitleVar())).getValValue() : messageTipsBean.getTitleVal());
        // Colors go through Color.parseColor; a malformed string throws IllegalArgumentException,
        // which ends the step through the same catch in runStep.
        if (messageTipsBean.getTitleColor() != null)
            tvTitle.setTextColor(Color.parseColor(messageTipsBean.getTitleColor()));

        // 设置内容
        TextView tvContent = dialog.findViewById(R.id.alertTipsContent);

        // 0 aligns left, 1 centres and 2 aligns right; any other value keeps the gravity set by
        // the layout.
        switch (messageTipsBean.getContentAlignType()) { // int 对齐方式 字段
            case 0: {
                tvContent.setGravity(Gravity.LEFT);
                break;
            }
            case 1: {
                tvContent.setGravity(Gravity.CENTER);
                break;
            }
            case 2: {
                tvContent.setGravity(Gravity.RIGHT);
                break;
            }
        }

        tvContent.setText(messageTipsBean.isContentUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getContentVar())).getValValue() : messageTipsBean.getContentVal());
        tvContent.setText(messageTipsBean.isContentUseVar() ? LogicRunDataHelper.getUsedVariable(messageTipsBean.getContentVar()).getValValue() : messageTipsBean.getContentVal());
        if (messageTipsBean.getContentColor() != null)
            tvContent.setTextColor(Color.parseColor(messageTipsBean.getContentColor()));

        // 设置左侧按钮 // String 左侧按钮值 字段
        TextView tvCancel = dialog.findViewById(R.id.IdTvCancelAnZhu);
        if (messageTipsBean.getLeftButtonColor() != null)
            tvCancel.setTextColor(Color.parseColor(messageTipsBean.getLeftButtonColor()));

        tvCancel.setText(messageTipsBean.isLeftButtonUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getLeftButtonVar())).getValValue() : messageTipsBean.getLeftButtonVal());
        tvCancel.setText(messageTipsBean.isLeftButtonUseVar() ? LogicRunDataHelper.getUsedVariable(messageTipsBean.getLeftButtonVar()).getValValue() : messageTipsBean.getLeftButtonVal());

        // 设置右侧按钮
        TextView tvSure = dialog.findViewById(R.id.IdTvSureAnZhu);
        if (messageTipsBean.getRightButtonColor() != null)
            tvSure.setTextColor(Color.parseColor(messageTipsBean.getRightButtonColor()));

        tvSure.setText(messageTipsBean.isRightButtonUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getRightButtonVar())).getValValue() : messageTipsBean.getRightButtonVal());
        tvSure.setText(messageTipsBean.isRightButtonUseVar() ? LogicRunDataHelper.getUsedVariable(messageTipsBean.getRightButtonVar()).getValValue() : messageTipsBean.getRightButtonVal());

        // 按钮事件处理
        VariableBean Click_var = LogicRunDataHelper.getUsedVariable(messageTipsBean.getClickResultVar());

        // Confirm writes "1" into an int variable and "true" into any other type. For example, an
        // int result variable reads "1" after this tap.
        tvSure.setOnClickListener(v -> {
            if (Click_var != null) {
                if (Click_var.getValType() == VariableType.VAL_TYPE_INT) Click_var.setValValue("1");
                else Click_var.setValValue("true"); // 设置结果为bool(true)类型
            }

            dialog.dismiss();
            quitLoop();
        });
        // Mirrors confirm with "0" or "false" before releasing the loop.
        tvCancel.setOnClickListener(v -> {
            if (Click_var != null) {
                if (Click_var.getValType() == VariableType.VAL_TYPE_INT) Click_var.setValValue("0");
                else Click_var.setValValue("false");
            }

            dialog.dismiss();
            quitLoop();
        });
        // Runs when the dialog is cancelled instead of closed by a button; cancel already
        // dismisses the dialog, so only the result and quitLoop are needed here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (Click_var != null) {
                    if (Click_var.getValType() == VariableType.VAL_TYPE_INT) Click_var.setValValue("0");
                    else Click_var.setValValue("false");
                }
                quitLoop();
            }
        });

        // Shown only after every listener is attached, so no close can happen without reaching
        // quitLoop.
        dialog.show();
    }

    /**
     * Reuses the alert layout but fills its content container with one EditText per displayData
     * entry. Every way of closing stores the typed texts through saveSelectArray, and only the
     * click-result value depends on which button was used.
     */
    private void inputBoxTips() {
        MessageTipsBean messageTipsBean = detailBean.getMessageTipsBean();

        int layoutId = R.layout.dialog_message_tips_alert;

        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), layoutId, true);

        // 设置标题
        TextView tvTitle = dialog.findViewById(R.id.IdTvTitleAnZhu);
        tvTitle.setText(messageTipsBean.isTitleUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getTitleVar())).getValValue() : messageTipsBean.getTitleVal());
        if (messageTipsBean.getTitleColor() != null)
            tvTitle.setTextColor(Color.parseColor(messageTipsBean.getTitleColor()));

        // 设置内容
        LinearLayout llDialogContent = dialog.findViewById(R.id.message_tips_content);
        // Padding is converted from dp, while the field sizes and margins below are raw pixels.
        llDialogContent.setPadding(DpUtil.dp2px(15), DpUtil.dp2px(5), DpUtil.dp2px(15), DpUtil.dp2px(5));

        List<EditText> editTextList = new ArrayList<>();

        // An empty displayData adds no fields, so saveSelectArray later stores an empty list.
        for (int i = 0; i < messageTipsBean.getDisplayData().size(); i++) {
            EditText editText = new EditText(MyApp.getContext());
            editText.setPadding(10, 0, 0, 0);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            editText.setBackgroundResource(R.drawable.dialog_edit_bg);

            // A String entry is used as the hint directly. Any other entry goes through a JSON
            // tree and is read back as a VariableBean, so its value can be resolved; an entry that
            // is not a JSON object makes getAsJsonObject throw.
            Object selectItem = messageTipsBean.getDisplayData().get(i);
            String selectText = "";
            if (selectItem instanceof String) selectText = (String) selectItem;
            else {
                JsonObject jsonObject = new Gson().toJsonTree(selectItem).getAsJsonObject();
                VariableBean variableBean = new Gson().fromJson(jsonObject, VariableBean.class);
                selectText = Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(variableBean)).getValValue();
            }
            // With a single String argument this yields that string unchanged, and a null value
            // turns into the text "null".
            editText.setHint(MessageFormat.format("{0}", selectText));

            // Kept in display order so saveSelectArray can number the results by field position.
            editTextList.add(editText);

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100);
            layoutParam.setMargins(0, 0, 0, 20);
            llDialogContent.addView(editText, layoutParam);
        }

        // 设置左侧按钮
        TextView tvCancel = dialog.findViewById(R.id.IdTvCancelAnZhu);
        if (messageTipsBean.getLeftButtonColor() != null)
            tvCancel.setTextColor(Color.parseColor(messageTipsBean.getLeftButtonColor()));

        tvCancel.setText(messageTipsBean.isLeftButtonUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getLeftButtonVar())).getValValue() : messageTipsBean.getLeftButtonVal());

        // 设置右侧按钮
        TextView tvSure = dialog.findViewById(R.id.IdTvSureAnZhu);
        if (messageTipsBean.getRightButtonColor() != null)
            tvSure.setTextColor(Color.parseColor(messageTipsBean.getRightButtonColor()));

        tvSure.setText(messageTipsBean.isRightButtonUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getRightButtonVar())).getValValue() : messageTipsBean.getRightButtonVal());

        final VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(messageTipsBean.getClickResultVar());

        // Stores the click result first and then the typed texts, before dismissing and releasing
        // the loop.
        tvSure.setOnClickListener(v -> {
            if (usedVariable != null) {
                if (usedVariable.getValType() == VariableType.VAL_TYPE_INT) usedVariable.setValValue("1");
                else usedVariable.setValValue("true"); // 设置结果为bool(true)类型
            }
            saveSelectArray(messageTipsBean, editTextList); // 保存已选数组

            dialog.dismiss();
            quitLoop();
        });
        // Cancel still saves whatever was typed; only the click result differs from confirm.
        tvCancel.setOnClickListener(v -> {
            if (usedVariable != null) {
                if (usedVariable.getValType() == VariableType.VAL_TYPE_INT) usedVariable.setValValue("0");
                else usedVariable.setValValue("false");

            }
            saveSelectArray(messageTipsBean, editTextList); // 保存已选数组

            dialog.dismiss();
            quitLoop();
        });
        // A cancel through the dialog saves the typed texts just as the buttons do.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (usedVariable != null) {
                    if (usedVariable.getValType() == VariableType.VAL_TYPE_INT) usedVariable.setValValue("0");
                    else usedVariable.setValValue("false");
                }
                saveSelectArray(messageTipsBean, editTextList); // 保存已选数组

                quitLoop();
            }
        });

        dialog.show();
    }

    /**
     * Serialises the field texts into the ValDetail JSON of the select-result variable, which must
     * resolve to a variable. An object-type variable gets ObjectValues keyed by position; any
     * other type gets a plain ArrayValues list. For example, fields holding "a" and "b" become
     * keys "0"→"a" and "1"→"b", or the array ["a","b"].
     */
    private void saveSelectArray(MessageTipsBean messageTipsBean, List<EditText> editTextList) {
        VariableDetailBean variableDetailBean = new VariableDetailBean();
        final VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(messageTipsBean.getSelectResultVar());

        if (usedVariable.getValType() == VariableType.VAL_TYPE_OBJECT) { // 如果是对象类型
            List<VariableDetailBean.ObjectValues> objectValuesList = new ArrayList<>();

            int selectIndex = 0;
            for (EditText editText : editTextList) {
                VariableDetailBean.ObjectValues objectValues = new VariableDetailBean.ObjectValues();
                objectValues.setKeyName(selectIndex + "");
                objectValues.setUseVar(false);
                // String.valueOf on the Editable gives the typed text, which is "" for a field
                // left empty.
                objectValues.setValue(String.valueOf(editText.getText()));
                objectValuesList.add(objectValues);
                selectIndex++;
            }

            variableDetailBean.setObjectValues(objectValuesList);
        } else {
            List<VariableDetailBean.ArrayValues> arrayValuesList = new ArrayList<>();
            for (EditText editText : editTextList) {
                VariableDetailBean.ArrayValues arrayValues = new VariableDetailBean.ArrayValues();
                arrayValues.setUseVar(false);
                arrayValues.setValue(String.valueOf(editText.getText()));
                arrayValuesList.add(arrayValues);
            }

            variableDetailBean.setArrayValues(arrayValuesList);
        }

        // Exactly one of objectValues or arrayValues has been set above, depending on the
        // variable's type.
        usedVariable.setValDetail(new Gson().toJson(variableDetailBean)); // 设置对象值
    }

    /**
     * Same layout as the EditText version, but the stored values are the 0-based adapter positions
     * of the checked rows. For example, checking the first and third rows into an array variable
     * stores ["0","2"].
     */
    private void saveSelectArray(MessageTipsBean messageTipsBean, List<Integer> selectIndexList, int selectBox) {
        VariableDetailBean variableDetailBean = new VariableDetailBean();
        final VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(messageTipsBean.getSelectResultVar());

        if (usedVariable.getValType() == VariableType.VAL_TYPE_OBJECT) { // 如果是对象类型
            List<VariableDetailBean.ObjectValues> objectValuesList = new ArrayList<>();

            int selectIndex = 0;
            for (int position : selectIndexList) {
                VariableDetailBean.ObjectValues objectValues = new VariableDetailBean.ObjectValues();
                objectValues.setKeyName(selectIndex + "");
                objectValues.setUseVar(false);
                objectValues.setValue(String.valueOf(position));
                objectValuesList.add(objectValues);
                selectIndex++;
            }

            variableDetailBean.setObjectValues(objectValuesList);
        } else {
            List<VariableDetailBean.ArrayValues> arrayValuesList = new ArrayList<>();
            for (int position : selectIndexList) {
                VariableDetailBean.ArrayValues arrayValues = new VariableDetailBean.ArrayValues();
                arrayValues.setUseVar(false);
                arrayValues.setValue(String.valueOf(position));
                arrayValuesList.add(arrayValues);
            }

            variableDetailBean.setArrayValues(arrayValuesList);
        }

        usedVariable.setValDetail(new Gson().toJson(variableDetailBean)); // 设置对象值
    }

    /**
     * Handles both radio-box and check-box steps. stepType picks the item layout and the adapter type.
     */
    public void radioBoxTips() {
        // Unlike the other builders, the button text and colors are not taken from the bean here,
        // so both buttons keep what the layout defines.
        MessageTipsBean messageTipsBean = detailBean.getMessageTipsBean();

        int layoutId = R.layout.dialog_message_tips_raido_box;

        final Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), layoutId, true);

        // 设置标题
        TextView tvTitle = dialog.findViewById(R.id.IdTvTitleAnZhu);
        tvTitle.setText(messageTipsBean.isTitleUseVar() ? Objects.requireNonNull(LogicRunDataHelper.getUsedVariable(messageTipsBean.getTitleVar())).getValValue() : messageTipsBean.getTitleVal());
        if (messageTipsBean.getTitleColor() != null)
            tvTitle.setTextColor(Color.parseColor(messageTipsBean.getTitleColor()));

        // 设置列表
        RecyclerView recyclerView = dialog.findViewById(R.id.message_tips_list);

        List selectData = messageTipsBean.getDisplayData();
        LogUtil.d(TAG, "radioBoxTips: " + selectData);

        // getDisplayColumn sets the grid's column count. GridLayoutManager throws for a count
        // below 1, which ends the step through runStep's catch.
        recyclerView.setLayoutManager(new GridLayoutManager(MyApp.getContext(), messageTipsBean.getDisplayColumn()));

        // Radio rows use TypeRadioBox and check rows use TypeCheckBox; the confirm handler below
        // relies on the same stepType to read RadioButton or CheckBox views.
        if (stepType == ActionDataUtil.ActionEnum.radioBoxTips)
            recyclerView.setAdapter(new MessageTipsUtil.MessageTipsAdapter(R.layout.item_message_tips_radio, selectData, recyclerView, MessageTipsUtil.MessageTipsAdapter.TypeRadioBox));
        else
            recyclerView.setAdapter(new MessageTipsUtil.MessageTipsAdapter(R.layout.item_message_tips_checkbox, selectData, recyclerView, MessageTipsUtil.MessageTipsAdapter.TypeCheckBox));

        // 设置左侧按钮
        TextView tvCancel = dialog.findViewById(R.id.IdTvCancelAnZhu);

        // 设置右侧按钮
        TextView tvSure = dialog.findViewById(R.id.IdTvSureAnZhu);

        final VariableBean usedVariable = LogicRunDataHelper.getUsedVariable(messageTipsBean.getClickResultVar());


        tvSure.setOnClickListener(v -> {
            if (usedVariable != null) {
                if (usedVariable.getValType() == VariableType.VAL_TYPE_INT) usedVariable.setValValue("1");
                else usedVariable.setValValue("true"); // 设置结果为bool(true)类型
            }

            // Only rows that the RecyclerView currently holds as child views are read. A checked
            // radio row stores its 1-based adapter position as the select variable's value, so the
            // third item gives "3". If no row is checked, the value stays unchanged; if several
            // are checked, the last one wins.
            if (stepType == ActionDataUtil.ActionEnum.radioBoxTips) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    android.widget.RadioButton radioButton = recyclerView.getChildAt(i).findViewById(R.id.innerItemView);

                    if (radioButton.isChecked()) { // 选择
                        LogicRunDataHelper.getUsedVariable(messageTipsBean.getSelectResultVar()).setValValue(String.valueOf(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) + 1));
                    }
                }
            } else {
                // Check-box results are 0-based positions written into the variable's detail
                // through saveSelectArray, unlike the 1-based single value of the radio case.
                List<Integer> selectIndexList = new ArrayList<>();

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    android.widget.CheckBox checkBox = recyclerView.getChildAt(i).findViewById(R.id.innerItemView);

                    // 保存所选选项
                    if (checkBox.isChecked()) selectIndexList.add(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)));
                }

                saveSelectArray(messageTipsBean, selectIndexList, 1);
            }

            dialog.dismiss();
            quitLoop();
        });
        // Cancel writes only the click result, so the select variable keeps its previous contents.
        tvCancel.setOnClickListener(v -> {
            if (usedVariable != null) {
                if (usedVariable.getValType() == VariableType.VAL_TYPE_INT) usedVariable.setValValue("0");
                else usedVariable.setValValue("false");
            }

            dialog.dismiss();
            quitLoop();
        });
        // Cancelling through the dialog behaves like the cancel button, and no selection is saved.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                if (usedVariable != null) {
                    if (usedVariable.getValType() == VariableType.VAL_TYPE_INT) usedVariable.setValValue("0");
                    else usedVariable.setValValue("false");
                }

                quitLoop();
            }
        });
        // Shown last, once adapter and listeners are in place.
        dialog.show();
    }
}
