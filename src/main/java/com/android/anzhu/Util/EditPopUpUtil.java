package com.android.anzhu.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Bean.Variable.ActionVariableDetailBean;
import com.android.anzhu.Bean.Variable.EnterWhileVariable;
import com.android.anzhu.Bean.Variable.VariableAppendBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableListens;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.R;
import com.android.anzhu.adapter.TempListAdapter;
import com.android.anzhu.Util.edit.CommonTools;
import com.android.anzhu.Util.edit.NetworkRequest;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;
import com.bumptech.glide.Glide;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 步骤与条件编辑弹窗: the bottom menus, the edit and sure dialogs, the editor of every step type and
 * the condition editor. There is one shared instance. The editor on screen is kept in mDialog, so
 * the pickers opened from it (points, swipes, regions, images, colours, views, conditions) can
 * close it and bring it back; an editor reopened after a pick is built again from its bean.
 */
public class EditPopUpUtil {
    static final String TAG = "EditPopUpUtil";
    private static EditPopUpUtil instance;

    /**
     * The editor dialog on screen, or the outside dialog registered through setDialog.
     */
    Dialog mDialog;
    /**
     * The last bottom menu shown.
     */
    private Dialog mMenuDialog;
    /**
     * Writes the open editor's fields into its bean. Run before a picker closes the editor, so
     * the values typed so far survive the rebuild that follows the pick.
     */
    private Runnable mCollect;

    public static EditPopUpUtil getInstance() {
        synchronized (EditPopUpUtil.class) {
            if (instance == null) {
                instance = new EditPopUpUtil();
            }
            return instance;
        }
    }

    // ------------------------------------------------------------------ callback types

    /**
     * One entry of a bottom menu: icon, label, detail text and, for the tag variant, a tag.
     */
    public static class MenuBean {
        private final int img;
        private final String name;
        private final String detail;
        private String tag;
        private String imgPath;
        private boolean tint = true;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public MenuBean(int img, String name, String detail, String tag) {
            this(img, name, detail);
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getImgPath() {
            return imgPath;
        }

        /**
         * An image file shown instead of the icon resource.
         */
        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        /**
         * false shows the icon in its own colours instead of the theme colour.
         */
        public void setTint(boolean tint) {
            this.tint = tint;
        }
    }

    /**
     * A menu entry chosen by position; -1 when the menu closed without a choice.
     */
    public interface OnMenuClickListener {
        void click(int position);
    }

    /**
     * A menu entry chosen by its tag.
     */
    public interface OnMenuClickTwoListener {
        void click(String tag);
    }

    /**
     * Timed start: the time as "HH:mm" and the weekdays as digits, 0 being Sunday ("135").
     */
    public interface OnTimerBeanListener {
        void result(boolean isOk, String time, String week);
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface EditydMethod {
        void editYd(String text);

        void editYdNo();
    }

    public interface EditbindMethod {
        void editBind(String text);
    }

    public interface EditDelayMethod {
        void edit(int min, int max, boolean isMs, boolean isAllSet);
    }

    public interface setOnSureListener {
        void sureClick(boolean isSure);
    }

    /**
     * A file or folder picked from storage.
     */
    public interface ChoseDirectory {
        void Chose(String path);
    }

    /**
     * Checks an editor's input and writes it into the bean; false keeps the editor open.
     */
    private interface OnSure {
        boolean apply();
    }

    // ------------------------------------------------------------------ statics

    /**
     * Brings a stored number into its field's range: repeat counts are at least 1 (-1 stays, it
     * means until stopped), intervals and press times are not negative.
     */
    public static int checkInputValues(String key, int value) {
        switch (key) {
            case "m_id_edit_repeat":
                return value == -1 || value >= 1 ? value : 1;
            case "m_id_inter_min":
            case "m_id_inter_max":
            case "start_press_time":
            case "end_press_time":
                return Math.max(value, 0);
            default:
                return value;
        }
    }

    /**
     * A step as shown in the jump-target list: "position:name", followed by its remark when it has
     * one. The position is the step's place in the plug-in being edited.
     */
    public static String formatDisplayGotoLab(Object item) {
        if (!(item instanceof ActionBean)) {
            return String.valueOf(item);
        }
        ActionBean bean = (ActionBean) item;
        int index = AddPlugInActivity.mActionBeanList == null ? -1 : AddPlugInActivity.mActionBeanList.indexOf(bean);
        String remark = TextUtils.isEmpty(bean.getActionRemark()) ? "" : "(" + bean.getActionRemark() + ")";
        return (index >= 0 ? (index + 1) + ":" : "") + bean.getActionName() + remark;
    }

    // ------------------------------------------------------------------ dialog plumbing

    /**
     * Registers a dialog built elsewhere as the editor on screen (CommonTools' forms), so that
     * selectAndAddConstRang can close and reopen it.
     */
    public void setDialog(Dialog dialog) {
        mDialog = dialog;
        mCollect = null;
    }

    /**
     * Closes the editor and the menu on screen.
     */
    public void closeAll() {
        mCollect = null;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mMenuDialog != null && mMenuDialog.isShowing()) {
            mMenuDialog.dismiss();
        }
    }

    /**
     * Writes the open editor's fields into its bean (see mCollect).
     */
    void saveForm() {
        if (mCollect != null) {
            mCollect.run();
        }
    }

    /**
     * Opens a bottom editor over other apps as the current dialog; null without the overlay
     * permission (LayoutDialogUtil then opens its settings).
     */
    private Dialog openEditor(@LayoutRes int layout, String title) {
        mCollect = null;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), layout, true);
        mDialog = dialog;
        if (dialog == null) {
            ToastUtil.warning("请开启[悬浮窗]权限");
            return null;
        }
        // Only the buttons close an editor, so its result always reaches the caller.
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = dialog.findViewById(R.id.IdTitleAnZhu);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        return dialog;
    }

    /**
     * Cancel (and the back key) report false with the bean; sure reports true once onSure
     * accepts the input.
     */
    private void bindButtons(final Dialog dialog, final DetailBean bean, final OnDetailBeanListener listener, final OnSure onSure) {
        dialog.setOnCancelListener(d -> {
            mCollect = null;
            listener.result(false, bean);
        });
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> {
            mCollect = null;
            dialog.dismiss();
            listener.result(false, bean);
        });
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            if (onSure.apply()) {
                mCollect = null;
                dialog.dismiss();
                listener.result(true, bean);
            }
        });
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString().trim();
    }

    private static int num(Dialog dialog, int id, int def) {
        return MathUtils.getInt(text(dialog, id), def);
    }

    private static void setText(Dialog dialog, int id, Object value) {
        ((TextView) dialog.findViewById(id)).setText(value == null ? "" : String.valueOf(value));
    }

    private static boolean checked(Dialog dialog, int id) {
        return ((CheckBox) dialog.findViewById(id)).isChecked();
    }

    private static void setChecked(Dialog dialog, int id, boolean value) {
        ((CheckBox) dialog.findViewById(id)).setChecked(value);
    }

    private static void show(Dialog dialog, int id, boolean visible) {
        dialog.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Index of the checked button of a radio group, in layout order; -1 when none is checked.
     */
    private static int checkedIndex(Dialog dialog, int groupId) {
        RadioGroup group = dialog.findViewById(groupId);
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    private static void checkIndex(Dialog dialog, int groupId, int index) {
        RadioGroup group = dialog.findViewById(groupId);
        if (index >= 0 && index < group.getChildCount()) {
            group.check(group.getChildAt(index).getId());
        }
    }

    private static CommonArrayList<VariableBean> vars(int... types) {
        CommonArrayList<VariableBean> list = new CommonArrayList<>();
        list.addAll(VariableBeanSqlUtil.getInstance().getListWithAutoID(DataUtil.currentAutoID, types));
        return list;
    }

    private static CommonArrayList<VariableBean> allVars() {
        CommonArrayList<VariableBean> list = new CommonArrayList<>();
        list.addAll(VariableBeanSqlUtil.getInstance().getListAllWithAutoID(DataUtil.currentAutoID));
        return list;
    }

    private static void setVar(TextView view, VariableBean var) {
        view.setText(var == null ? "" : VariableUtils.formatVariableRecyclerDisplay(var));
        view.setTag(var);
    }

    private static VariableBean varOf(Dialog dialog, int id) {
        return (VariableBean) dialog.findViewById(id).getTag();
    }

    /**
     * A variable drop-down showing current.
     */
    private static void bindVar(Dialog dialog, int id, CommonArrayList<VariableBean> list, VariableBean current) {
        TextView view = dialog.findViewById(id);
        CommonUiActionUtil.bindSelectVariableDropDown(view, list);
        setVar(view, current);
    }

    /**
     * A value typed in {base}Val or taken from a variable picked in {base}Var; the {base}Switch
     * button changes between them and reads "变量" while the typed value is used.
     */
    private static void bindValVar(Dialog dialog, int switchId, int valId, int varId, String label,
                                   CommonArrayList<VariableBean> list, boolean useVar, Object value, VariableBean var) {
        TextView switchBt = dialog.findViewById(switchId);
        EditText valView = dialog.findViewById(valId);
        TextView varView = dialog.findViewById(varId);
        CommonUiActionUtil.bindSwitchButtonAction(switchBt, valView, varView, label);
        CommonUiActionUtil.bindSelectVariableDropDown(varView, list);
        if (useVar) {
            switchBt.performClick();
            setVar(varView, var);
        } else {
            valView.setText(value == null ? "" : String.valueOf(value));
        }
    }

    private static boolean usesVar(Dialog dialog, int switchId) {
        return !"变量".contentEquals(((TextView) dialog.findViewById(switchId)).getText());
    }

    /**
     * A variable must be picked when the pair is in variable mode.
     */
    private static boolean missingVar(Dialog dialog, int switchId, int varId, String what) {
        if (usesVar(dialog, switchId) && varOf(dialog, varId) == null) {
            ToastUtil.warning("请选择" + what + "使用的变量");
            return true;
        }
        return false;
    }

    private static Context context() {
        return MyApp.getContext();
    }

    private static RecyclerView list(Dialog dialog, int id) {
        RecyclerView view = dialog.findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(context(), RecyclerView.VERTICAL, false));
        return view;
    }

    private static String rectText(Rect rect) {
        return rect == null ? "" : rect.toShortString();
    }

    /**
     * An empty view bean for the view pickers, filled field by field from the picked view.
     */
    static ViewBean emptyViewBean() {
        return new ViewBean(null, null, null, null, null, null, null, 0, 0, 0,
                false, false, false, false, false, false);
    }

    private static String viewText(ViewBean bean) {
        if (bean == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTextValue())) builder.append("文本:").append(bean.getTextValue()).append("\n");
        if (!TextUtils.isEmpty(bean.getViewID())) builder.append("ID:").append(bean.getViewID()).append("\n");
        if (!TextUtils.isEmpty(bean.getClassName())) builder.append("类名:").append(bean.getClassName()).append("\n");
        if (!TextUtils.isEmpty(bean.getPackName())) builder.append("包名:").append(bean.getPackName());
        return builder.toString().trim();
    }

    private static void showBase64(String imgString, ImageView view) {
        if (TextUtils.isEmpty(imgString)) {
            view.setVisibility(View.GONE);
            return;
        }
        Bitmap bitmap = ImgUtil.convertStringToIcon(imgString);
        view.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    // ------------------------------------------------------------------ menus and small dialogs

    /**
     * A grid menu at the bottom of the screen, columns entries wide at most. asSystemWindow shows
     * it over other apps (callers outside an activity pass the application context);
     * reportCancel reports -1 when it closes without a choice.
     */
    public void buttomMenuDialog(Context context, int columns, List<MenuBean> list, OnMenuClickListener listener,
                                 boolean asSystemWindow, boolean reportCancel) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_buttom_menu, asSystemWindow);
        if (dialog == null) {
            if (reportCancel) {
                listener.click(-1);
            }
            return;
        }
        mMenuDialog = dialog;
        final boolean[] chosen = {false};
        RecyclerView menuList = dialog.findViewById(R.id.IdMenuListAnZhu);
        menuList.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(columns, list.size()))));
        menuList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buttom_menu, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MenuBean bean = list.get(position);
                ImageView icon = holder.itemView.findViewById(R.id.IdMenuImgAnZhu);
                TextView name = holder.itemView.findViewById(R.id.IdMenuNameAnZhu);
                name.setText(bean.getName());
                if (!TextUtils.isEmpty(bean.getImgPath())) {
                    Glide.with(MyApp.getContext()).load(bean.getImgPath()).into(icon);
                } else {
                    icon.setImageResource(bean.img);
                }
                if (bean.tint) {
                    icon.setColorFilter(ContextCompat.getColor(MyApp.getContext(), R.color.colorPrimary));
                } else {
                    icon.clearColorFilter();
                }
                holder.itemView.setOnClickListener(v -> {
                    chosen[0] = true;
                    dialog.dismiss();
                    listener.click(holder.getAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && reportCancel) {
                listener.click(-1);
            }
        });
    }

    /**
     * The tag variant: the chosen entry is reported by the tag of its MenuBean.
     */
    public void buttomMenuDialog(Context context, int columns, List<MenuBean> list, OnMenuClickTwoListener listener,
                                 boolean asSystemWindow, boolean reportCancel) {
        buttomMenuDialog(context, columns, list, (OnMenuClickListener) position -> {
            if (position >= 0 && position < list.size()) {
                listener.click(list.get(position).tag);
            }
        }, asSystemWindow, reportCancel);
    }

    /**
     * Timed start: a time of day and the weekdays to repeat on. time ("HH:mm") and week (digits
     * 0-6) preset the dialog; empty means now and every day.
     */
    public void buttomTime(Context context, String time, String week, OnTimerBeanListener listener) {
        final Dialog dialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_buttom_time, !(context instanceof Activity));
        if (dialog == null) {
            return;
        }
        final TimePicker picker = dialog.findViewById(R.id.IdTimePickerAnZhu);
        picker.setIs24HourView(true);
        if (!TextUtils.isEmpty(time) && time.contains(":")) {
            String[] parts = time.split(":");
            picker.setHour(MathUtils.getInt(parts[0], 0));
            picker.setMinute(MathUtils.getInt(parts[1], 0));
        }
        final int[] weekIds = {R.id.IdWeek0AnZhu, R.id.IdWeek1AnZhu, R.id.IdWeek2AnZhu, R.id.IdWeek3AnZhu,
                R.id.IdWeek4AnZhu, R.id.IdWeek5AnZhu, R.id.IdWeek6AnZhu};
        for (int i = 0; i < weekIds.length; i++) {
            setChecked(dialog, weekIds[i], TextUtils.isEmpty(week) || week.contains(String.valueOf(i)));
        }
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            listener.result(false, "", "");
        });
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            StringBuilder days = new StringBuilder();
            for (int i = 0; i < weekIds.length; i++) {
                if (checked(dialog, weekIds[i])) {
                    days.append(i);
                }
            }
            if (days.length() == 0) {
                ToastUtil.warning("请至少选择一天");
                return;
            }
            dialog.dismiss();
            listener.result(true, String.format(Locale.CHINA, "%02d:%02d", picker.getHour(), picker.getMinute()), days.toString());
        });
    }

    /**
     * Notification-text start: the text to wait for and whether a partial match counts
     * (DetailBean.text and textCover). Reported only when confirmed.
     */
    public void buttomStart(OnDetailBeanListener listener) {
        final Dialog dialog = openEditor(R.layout.dialog_buttom_start, "通知文字启动");
        if (dialog == null) {
            return;
        }
        setChecked(dialog, R.id.IdTextCoverAnZhu, true);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            if (TextUtils.isEmpty(text(dialog, R.id.IdNoticeTextAnZhu))) {
                ToastUtil.warning("请输入通知中包含的文字");
                return;
            }
            DetailBean bean = new DetailBean();
            bean.setText(text(dialog, R.id.IdNoticeTextAnZhu));
            bean.setTextCover(checked(dialog, R.id.IdTextCoverAnZhu));
            dialog.dismiss();
            listener.result(true, bean);
        });
    }

    /**
     * Key start: how many presses in a row start the plug-in (DetailBean.text). Reported only
     * when confirmed.
     */
    public void buttomNum(OnDetailBeanListener listener) {
        final Dialog dialog = openEditor(R.layout.dialog_buttom_num, "连续按键次数");
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdNumAnZhu, 2);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            DetailBean bean = new DetailBean();
            bean.setText(text(dialog, R.id.IdNumAnZhu));
            dialog.dismiss();
            listener.result(true, bean);
        });
    }

    /**
     * One-line input dialog; asSystemWindow shows it over other apps.
     */
    private Dialog inputDialog(Context context, int inputType, String title, String hint, String value, boolean asSystemWindow) {
        Dialog dialog = asSystemWindow ? LayoutDialogUtil.createSysDailog(context, R.layout.dialog_edit_text)
                : LayoutDialogUtil.createDailog(context, R.layout.dialog_edit_text, true);
        setText(dialog, R.id.IdTvTitleAnZhu, title);
        EditText input = dialog.findViewById(R.id.IdEditAnZhu);
        // A bare flag such as TYPE_TEXT_FLAG_IME_MULTI_LINE is applied to plain text input.
        input.setInputType((inputType & InputType.TYPE_MASK_CLASS) == 0 ? InputType.TYPE_CLASS_TEXT | inputType : inputType);
        input.setHint(hint == null ? "" : hint);
        input.setText(value == null ? "" : value);
        input.setSelection(input.getText().length());
        return dialog;
    }

    /**
     * Text input; the text is reported when confirmed.
     */
    public void edit(Context context, int inputType, String title, String hint, String value, EditMethod method,
                     boolean asSystemWindow) {
        final Dialog dialog = inputDialog(context, inputType, title, hint, value, asSystemWindow);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            method.edit(text(dialog, R.id.IdEditAnZhu));
        });
    }

    /**
     * Text input for values that must not be empty (a shared plug-in's version).
     */
    public void ShareEdit(Context context, int inputType, String title, String hint, String value, EditMethod method,
                          boolean asSystemWindow) {
        final Dialog dialog = inputDialog(context, inputType, title, hint, value, asSystemWindow);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            if (TextUtils.isEmpty(text(dialog, R.id.IdEditAnZhu))) {
                ToastUtil.warning(title + "不能为空");
                return;
            }
            dialog.dismiss();
            method.edit(text(dialog, R.id.IdEditAnZhu));
        });
    }

    /**
     * Text input that also reports cancelling; an empty text is refused.
     */
    public void editYd(Context context, int inputType, String title, String hint, String value, EditydMethod method,
                       boolean asSystemWindow) {
        final Dialog dialog = inputDialog(context, inputType, title, hint, value, asSystemWindow);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            method.editYdNo();
        });
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            if (TextUtils.isEmpty(text(dialog, R.id.IdEditAnZhu))) {
                ToastUtil.warning("请输入" + title);
                return;
            }
            dialog.dismiss();
            method.editYd(text(dialog, R.id.IdEditAnZhu));
        });
    }

    /**
     * Input of the user (site) to bind; an empty text is refused.
     */
    public void editBind(Context context, int inputType, String title, String hint, String value, EditbindMethod method,
                         boolean asSystemWindow) {
        final Dialog dialog = inputDialog(context, inputType, title, hint, value, asSystemWindow);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            if (TextUtils.isEmpty(text(dialog, R.id.IdEditAnZhu))) {
                ToastUtil.warning(hint);
                return;
            }
            dialog.dismiss();
            method.editBind(text(dialog, R.id.IdEditAnZhu));
        });
    }

    /**
     * A step's random delay: min and max, in seconds or milliseconds, for this step or for every
     * step of the plug-in.
     */
    public void editDelayTime(Context context, boolean asSystemWindow, boolean isMs, int min, int max, EditDelayMethod method) {
        final Dialog dialog = asSystemWindow ? LayoutDialogUtil.createSysDailog(context, R.layout.dialog_edit_delay)
                : LayoutDialogUtil.createDailog(context, R.layout.dialog_edit_delay, true);
        setText(dialog, R.id.IdDelayMinAnZhu, min);
        setText(dialog, R.id.IdDelayMaxAnZhu, max);
        ((RadioGroup) dialog.findViewById(R.id.IdDelayUnitAnZhu)).check(isMs ? R.id.IdUnitMsAnZhu : R.id.IdUnitSecondAnZhu);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            int newMin = num(dialog, R.id.IdDelayMinAnZhu, -1);
            int newMax = num(dialog, R.id.IdDelayMaxAnZhu, -1);
            if (newMin < 0 || newMax < 0) {
                ToastUtil.warning("请输入不小于0的整数");
                return;
            }
            if (newMin > newMax) {
                ToastUtil.warning("最小值不能大于最大值");
                return;
            }
            dialog.dismiss();
            method.edit(newMin, newMax, checkedIndex(dialog, R.id.IdDelayUnitAnZhu) == 1, checked(dialog, R.id.IdDelayAllAnZhu));
        });
    }

    /**
     * Confirmation dialog with an optional image (imgRes 0 for none). showCancel false leaves only
     * the confirm button; asSystemWindow shows it over other apps.
     */
    public void sureDialog(Context context, String title, String msg, int imgRes, setOnSureListener listener,
                           boolean showCancel, boolean asSystemWindow) {
        final Dialog dialog = asSystemWindow ? LayoutDialogUtil.createSysDailog(context, R.layout.dialog_layout_sure)
                : LayoutDialogUtil.createDailog(context, R.layout.dialog_layout_sure, true);
        setText(dialog, R.id.IdTvTitleAnZhu, title);
        setText(dialog, R.id.IdTvContentAnZhu, msg);
        if (imgRes != 0) {
            ViewGroup box = dialog.findViewById(R.id.IdAddClickBoxAnZhu);
            ImageView image = new ImageView(context);
            image.setImageResource(imgRes);
            image.setAdjustViewBounds(true);
            box.addView(image);
            box.setVisibility(View.VISIBLE);
        }
        show(dialog, R.id.IdTvCancelAnZhu, showCancel);
        show(dialog, R.id.IdLeftLineAnZhu, showCancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            listener.sureClick(false);
        });
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            listener.sureClick(true);
        });
    }

    /**
     * Shows a picture (a group QR code) with a button that saves it to the gallery.
     */
    public void showDialogDown(Activity activity, String title, int imgRes, String buttonText, boolean cancelable) {
        final Dialog dialog = LayoutDialogUtil.createDailog(activity, R.layout.dialog_show_down, true);
        setText(dialog, R.id.IdTvTitleAnZhu, title);
        show(dialog, R.id.IdTvTitleAnZhu, !TextUtils.isEmpty(title));
        ((ImageView) dialog.findViewById(R.id.IdShowImgAnZhu)).setImageResource(imgRes);
        setText(dialog, R.id.IdTvSureAnZhu, buttonText);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgRes);
            String uri = bitmap == null ? null : MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "anzhu_" + System.currentTimeMillis(), title);
            if (uri == null) {
                ToastUtil.err("保存失败");
            } else {
                ToastUtil.success("已保存到相册");
                dialog.dismiss();
            }
        });
    }

    // ------------------------------------------------------------------ tool and setting steps

    /**
     * QQ chat (a QQ number) or QQ group chat (the group's share link, from which
     * ActionUtils.specialActionTool reads the group number). Kept in DetailBean.text.
     */
    public void buttomToolQQ(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_tool, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        final boolean isGroup = actionEnum == ActionDataUtil.ActionEnum.Tool_qq_qun;
        show(dialog, R.id.IdHelpAnZhu, false);
        EditText input = dialog.findViewById(R.id.IdToolInputAnZhu);
        input.setHint(isGroup ? "请粘贴QQ群分享链接" : "请输入QQ号");
        input.setInputType(isGroup ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
        input.setText(detailBean.getText() == null ? "" : detailBean.getText());
        bindButtons(dialog, detailBean, listener, () -> {
            String value = text(dialog, R.id.IdToolInputAnZhu);
            if (TextUtils.isEmpty(value)) {
                ToastUtil.warning(isGroup ? "请粘贴QQ群分享链接" : "请输入QQ号");
                return false;
            }
            if (isGroup && !value.contains("http")) {
                ToastUtil.warning("未识别到分享链接，请在QQ群资料中分享群并复制链接");
                return false;
            }
            detailBean.setText(value);
            return true;
        });
    }

    /**
     * One text for a tool step (search word, address, Url-Scheme, phone number) in
     * DetailBean.text; inputText is the preset for a new step.
     */
    public void buttomTool(HelpUtils.HelpType helpType, String hint, String inputText, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_tool, hint);
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdHelpAnZhu, helpType != null);
        if (helpType != null) {
            HelpUtils.showImg(dialog.findViewById(R.id.IdHelpAnZhu), helpType);
        }
        EditText input = dialog.findViewById(R.id.IdToolInputAnZhu);
        input.setHint(hint);
        input.setText(bean == null ? inputText : (detailBean.getText() == null ? "" : detailBean.getText()));
        bindButtons(dialog, detailBean, listener, () -> {
            if (TextUtils.isEmpty(text(dialog, R.id.IdToolInputAnZhu))) {
                ToastUtil.warning(hint);
                return false;
            }
            detailBean.setText(text(dialog, R.id.IdToolInputAnZhu));
            return true;
        });
    }

    /**
     * A choice among two or three states (screen on/off, volume up/down/mute, a switch on/off,
     * show/hide). The chosen index is kept in DetailBean.actionOpenClose and its label in msg.
     */
    public void selectorButtonTool(HelpUtils.HelpType helpType, String title, String first, String second, String third,
                                   DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_selector, title);
        if (dialog == null) {
            return;
        }
        HelpUtils.showImg(dialog.findViewById(R.id.IdHelpAnZhu), helpType);
        final String[] labels = {first, second, third};
        final int[] ids = {R.id.IdSelectorOneAnZhu, R.id.IdSelectorTwoAnZhu, R.id.IdSelectorThreeAnZhu};
        for (int i = 0; i < ids.length; i++) {
            setText(dialog, ids[i], labels[i]);
            show(dialog, ids[i], !TextUtils.isEmpty(labels[i]));
        }
        show(dialog, R.id.IdFlickerBoxAnZhu, false);
        checkIndex(dialog, R.id.IdSelectorGroupAnZhu, bean == null ? 0 : detailBean.getActionOpenClose());
        bindButtons(dialog, detailBean, listener, () -> {
            int index = checkedIndex(dialog, R.id.IdSelectorGroupAnZhu);
            if (index < 0) {
                ToastUtil.warning("请选择" + title);
                return false;
            }
            detailBean.setActionOpenClose(index);
            detailBean.setMsg(labels[index]);
            return true;
        });
    }

    /**
     * Flash light: on, off, or blinking flickerTime times flickerInterval ms apart.
     */
    public void systemDialog(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_selector, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        HelpUtils.showImg(dialog.findViewById(R.id.IdHelpAnZhu), HelpUtils.HelpType.Action_flash_switch_help);
        final String[] labels = {"开启", "关闭", "闪烁"};
        final int[] ids = {R.id.IdSelectorOneAnZhu, R.id.IdSelectorTwoAnZhu, R.id.IdSelectorThreeAnZhu};
        for (int i = 0; i < ids.length; i++) {
            setText(dialog, ids[i], labels[i]);
        }
        RadioGroup group = dialog.findViewById(R.id.IdSelectorGroupAnZhu);
        group.setOnCheckedChangeListener((g, id) -> show(dialog, R.id.IdFlickerBoxAnZhu, id == R.id.IdSelectorThreeAnZhu));
        setText(dialog, R.id.IdFlickerIntervalAnZhu, bean == null ? 500 : detailBean.getFlickerInterval());
        setText(dialog, R.id.IdFlickerTimeAnZhu, bean == null ? 3 : detailBean.getFlickerTime());
        checkIndex(dialog, R.id.IdSelectorGroupAnZhu, bean == null ? 0 : detailBean.getActionOpenClose());
        show(dialog, R.id.IdFlickerBoxAnZhu, checkedIndex(dialog, R.id.IdSelectorGroupAnZhu) == 2);
        bindButtons(dialog, detailBean, listener, () -> {
            int index = checkedIndex(dialog, R.id.IdSelectorGroupAnZhu);
            if (index == 2 && (num(dialog, R.id.IdFlickerIntervalAnZhu, 0) <= 0 || num(dialog, R.id.IdFlickerTimeAnZhu, 0) <= 0)) {
                ToastUtil.warning("请输入大于0的闪烁间隔和次数");
                return false;
            }
            detailBean.setActionOpenClose(Math.max(index, 0));
            detailBean.setMsg(labels[Math.max(index, 0)]);
            detailBean.setFlickerInterval(num(dialog, R.id.IdFlickerIntervalAnZhu, 500));
            detailBean.setFlickerTime(num(dialog, R.id.IdFlickerTimeAnZhu, 3));
            return true;
        });
    }

    /**
     * Create a QR code from a text or a variable (text / textVariable); evmCreateType 0 shows it,
     * 1 saves it to the gallery.
     */
    public void bottomCreateEwm(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_create_qrcode, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        bindValVar(dialog, R.id.IdQrTextSwitchAnZhu, R.id.IdQrTextValAnZhu, R.id.IdQrTextVarAnZhu, "内容",
                allVars(), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        checkIndex(dialog, R.id.IdQrTypeAnZhu, detailBean.getEvmCreateType());
        bindButtons(dialog, detailBean, listener, () -> {
            boolean useVar = usesVar(dialog, R.id.IdQrTextSwitchAnZhu);
            if (missingVar(dialog, R.id.IdQrTextSwitchAnZhu, R.id.IdQrTextVarAnZhu, "二维码内容")) {
                return false;
            }
            if (!useVar && TextUtils.isEmpty(text(dialog, R.id.IdQrTextValAnZhu))) {
                ToastUtil.warning("请输入二维码内容");
                return false;
            }
            detailBean.setTextUseVariable(useVar);
            detailBean.setText(text(dialog, R.id.IdQrTextValAnZhu));
            detailBean.setTextVariable(varOf(dialog, R.id.IdQrTextVarAnZhu));
            detailBean.setEvmCreateType(Math.max(checkedIndex(dialog, R.id.IdQrTypeAnZhu), 0));
            return true;
        });
    }

    /**
     * Get the time into a variable: system or network time (regionType 0/1) as a seconds or
     * milliseconds stamp or a pattern (timeType 1/2/3, formattingContent with yyyy MM dd HH mm ss).
     */
    public void getTimeData(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_get_time, ActionDataUtil.ActionEnum.Tool_get_time.getActionName());
        if (dialog == null) {
            return;
        }
        checkIndex(dialog, R.id.IdTimeRegionAnZhu, detailBean.getRegionType());
        checkIndex(dialog, R.id.IdTimeTypeAnZhu, Math.max(detailBean.getTimeType(), 1) - 1);
        setText(dialog, R.id.IdTimeFormatAnZhu, TextUtils.isEmpty(detailBean.getFormattingContent()) ? "yyyy-MM-dd HH:mm:ss" : detailBean.getFormattingContent());
        RadioGroup typeGroup = dialog.findViewById(R.id.IdTimeTypeAnZhu);
        typeGroup.setOnCheckedChangeListener((g, id) -> show(dialog, R.id.IdTimeFormatBoxAnZhu, id == R.id.IdTimeTypeFormatAnZhu));
        show(dialog, R.id.IdTimeFormatBoxAnZhu, checkedIndex(dialog, R.id.IdTimeTypeAnZhu) == 2);
        bindVar(dialog, R.id.IdSaveVarAnZhu, vars(VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_INT), detailBean.getTextVariable());
        bindButtons(dialog, detailBean, listener, () -> {
            if (varOf(dialog, R.id.IdSaveVarAnZhu) == null) {
                ToastUtil.warning("请选择保存时间的变量");
                return false;
            }
            int type = checkedIndex(dialog, R.id.IdTimeTypeAnZhu) + 1;
            if (type == 3 && TextUtils.isEmpty(text(dialog, R.id.IdTimeFormatAnZhu))) {
                ToastUtil.warning("请输入时间格式");
                return false;
            }
            detailBean.setRegionType(Math.max(checkedIndex(dialog, R.id.IdTimeRegionAnZhu), 0));
            detailBean.setTimeType(Math.max(type, 1));
            detailBean.setFormattingContent(text(dialog, R.id.IdTimeFormatAnZhu));
            detailBean.setTextVariable(varOf(dialog, R.id.IdSaveVarAnZhu));
            return true;
        });
    }

    /**
     * Device data, QR code reading, OCR and screenshot settings: CommonTools builds those forms.
     */
    public void getPhoneData(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        saveForm();
        new CommonTools(actionEnum, mDialog != null ? mDialog : new Dialog(context()), bean, listener);
    }

    /**
     * Running apps into a variable: package names or app names (appdataType 0/1), stored as text,
     * object or array by the variable's type.
     */
    public void getOperationApp(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_app_data, ActionDataUtil.ActionEnum.AppIsRunning.getActionName());
        if (dialog == null) {
            return;
        }
        checkIndex(dialog, R.id.IdAppDataTypeAnZhu, detailBean.getAppdataType());
        bindVar(dialog, R.id.IdSaveVarAnZhu, vars(VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_OBJECT, VariableType.VAL_TYPE_ARRAY), detailBean.getAppDataVariable());
        bindButtons(dialog, detailBean, listener, () -> {
            if (varOf(dialog, R.id.IdSaveVarAnZhu) == null) {
                ToastUtil.warning("请选择保存结果的变量");
                return false;
            }
            detailBean.setAppdataType(Math.max(checkedIndex(dialog, R.id.IdAppDataTypeAnZhu), 0));
            detailBean.setAppDataVariable(varOf(dialog, R.id.IdSaveVarAnZhu));
            return true;
        });
    }

    /**
     * GET/POST requests, opening a web page and the IP steps: NetworkRequest builds those forms.
     */
    public void bottomNetworkRequest(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        saveForm();
        new NetworkRequest(actionEnum, mDialog != null ? mDialog : new Dialog(context()), bean, listener);
    }

    /**
     * Delete a file or a folder (isFile) at a path given as text or variable.
     */
    public void bottomDeleteFile(DetailBean bean, OnDetailBeanListener listener) {
        fileEditor(ActionDataUtil.ActionEnum.file_delete, bean, listener);
    }

    /**
     * Create a file or folder; a file may be an Excel sheet (isXls) and may replace an existing
     * one (isFileCover).
     */
    public void bottomCreateFile(DetailBean bean, OnDetailBeanListener listener) {
        fileEditor(ActionDataUtil.ActionEnum.file_create, bean, listener);
    }

    /**
     * Read a file into a variable: all text, one line, or one cell of a sheet (getFileTextType
     * 0/1/2, line fileTextLineNum, column textColumnNum, each also from a variable), optionally
     * split by sign.
     */
    public void bottomGetFile(DetailBean bean, OnDetailBeanListener listener) {
        fileEditor(ActionDataUtil.ActionEnum.file_get_info, bean, listener);
    }

    private void fileEditor(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_file, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        final boolean isGet = actionEnum == ActionDataUtil.ActionEnum.file_get_info;
        final boolean isCreate = actionEnum == ActionDataUtil.ActionEnum.file_create;
        bindValVar(dialog, R.id.IdFilePathSwitchAnZhu, R.id.IdFilePathValAnZhu, R.id.IdFilePathVarAnZhu, "路径",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        checkIndex(dialog, R.id.IdFileKindAnZhu, bean == null || detailBean.isFile() ? 0 : 1);
        show(dialog, R.id.IdFileKindAnZhu, !isGet);
        show(dialog, R.id.IdFileCreateBoxAnZhu, isCreate);
        show(dialog, R.id.IdFileGetBoxAnZhu, isGet);
        setChecked(dialog, R.id.IdFileXlsAnZhu, detailBean.isXls());
        setChecked(dialog, R.id.IdFileCoverAnZhu, detailBean.isFileCover());
        checkIndex(dialog, R.id.IdFileGetTypeAnZhu, detailBean.getGetFileTextType());
        bindValVar(dialog, R.id.IdFileLineSwitchAnZhu, R.id.IdFileLineValAnZhu, R.id.IdFileLineVarAnZhu, "行数",
                vars(VariableType.VAL_TYPE_INT), detailBean.isIsTextLineNumVariable(), Math.max(detailBean.getFileTextLineNum(), 1), detailBean.getTextLineNumVariable());
        bindValVar(dialog, R.id.IdFileColumnSwitchAnZhu, R.id.IdFileColumnValAnZhu, R.id.IdFileColumnVarAnZhu, "列数",
                vars(VariableType.VAL_TYPE_INT), detailBean.isIsTextColumnNumVariable(), Math.max(detailBean.getTextColumnNum(), 1), detailBean.getTextColumnNumVariable());
        setChecked(dialog, R.id.IdFileSplitAnZhu, detailBean.isTextSplit());
        setText(dialog, R.id.IdFileSignAnZhu, detailBean.getSign());
        bindVar(dialog, R.id.IdSaveVarAnZhu, vars(VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_ARRAY), detailBean.getUpdateTextVariable());
        bindButtons(dialog, detailBean, listener, () -> {
            boolean pathVar = usesVar(dialog, R.id.IdFilePathSwitchAnZhu);
            if (missingVar(dialog, R.id.IdFilePathSwitchAnZhu, R.id.IdFilePathVarAnZhu, "路径")) {
                return false;
            }
            if (!pathVar && TextUtils.isEmpty(text(dialog, R.id.IdFilePathValAnZhu))) {
                ToastUtil.warning("请输入文件路径");
                return false;
            }
            if (isGet && varOf(dialog, R.id.IdSaveVarAnZhu) == null) {
                ToastUtil.warning("请选择保存内容的变量");
                return false;
            }
            detailBean.setTextUseVariable(pathVar);
            detailBean.setText(text(dialog, R.id.IdFilePathValAnZhu));
            detailBean.setTextVariable(varOf(dialog, R.id.IdFilePathVarAnZhu));
            detailBean.setFile(isGet || checkedIndex(dialog, R.id.IdFileKindAnZhu) != 1);
            if (isCreate) {
                detailBean.setXls(checked(dialog, R.id.IdFileXlsAnZhu));
                detailBean.setFileCover(checked(dialog, R.id.IdFileCoverAnZhu));
            }
            if (isGet) {
                detailBean.setGetFileTextType(Math.max(checkedIndex(dialog, R.id.IdFileGetTypeAnZhu), 0));
                detailBean.setIsTextLineNumVariable(usesVar(dialog, R.id.IdFileLineSwitchAnZhu));
                detailBean.setFileTextLineNum(num(dialog, R.id.IdFileLineValAnZhu, 1));
                detailBean.setTextLineNumVariable(varOf(dialog, R.id.IdFileLineVarAnZhu));
                detailBean.setIsTextColumnNumVariable(usesVar(dialog, R.id.IdFileColumnSwitchAnZhu));
                detailBean.setTextColumnNum(num(dialog, R.id.IdFileColumnValAnZhu, 1));
                detailBean.setTextColumnNumVariable(varOf(dialog, R.id.IdFileColumnVarAnZhu));
                detailBean.setTextSplit(checked(dialog, R.id.IdFileSplitAnZhu));
                detailBean.setSign(text(dialog, R.id.IdFileSignAnZhu));
                detailBean.setIsUpdateTextVariable(true);
                detailBean.setUpdateTextVariable(varOf(dialog, R.id.IdSaveVarAnZhu));
            }
            return true;
        });
    }

    /**
     * Random wait between sleepMinNum and sleepMaxNum seconds.
     */
    public void buttomRandomTime(DetailBean bean, OnDetailBeanListener listener) {
        sleepEditor(ActionDataUtil.ActionEnum.Action_random_time, bean, listener);
    }

    public void bottomLogicControlForRandomSleep(DetailBean bean, OnDetailBeanListener listener) {
        sleepEditor(ActionDataUtil.ActionEnum.logicForRandomSleepTimer, bean, listener);
    }

    private void sleepEditor(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_random_time, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdSleepMinAnZhu, detailBean.getSleepMinNum());
        setText(dialog, R.id.IdSleepMaxAnZhu, detailBean.getSleepMaxNum());
        bindButtons(dialog, detailBean, listener, () -> {
            int min = num(dialog, R.id.IdSleepMinAnZhu, -1);
            int max = num(dialog, R.id.IdSleepMaxAnZhu, -1);
            if (min < 0 || max < 0 || min > max) {
                ToastUtil.warning("请输入不小于0的秒数，且最小值不大于最大值");
                return false;
            }
            detailBean.setSleepMinNum(min);
            detailBean.setSleepMaxNum(max);
            detailBean.setMsg(min + "-" + max + "秒");
            return true;
        });
    }

    /**
     * One tap: the point, taps (repeat), press time (druation ms) and the pause between taps.
     */
    public void buttomPoint(DetailBean bean, OnDetailBeanListener listener) {
        pointEditor(ActionDataUtil.ActionEnum.Click_one, bean, listener);
    }

    /**
     * Taps at random points inside rect; "重选" picks the area again.
     */
    public void buttomPointRect(DetailBean bean, OnDetailBeanListener listener) {
        pointEditor(ActionDataUtil.ActionEnum.Click_rect_n_times, bean, listener);
    }

    /**
     * A straight swipe from (pointX0, pointY0) to (pointX1, pointY1) lasting druation ms.
     */
    public void buttomSwipe(DetailBean bean, OnDetailBeanListener listener) {
        pointEditor(ActionDataUtil.ActionEnum.Swipe_plus, bean, listener);
    }

    private void pointEditor(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_point, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        final boolean isRect = actionEnum == ActionDataUtil.ActionEnum.Click_rect_n_times;
        final boolean isSwipe = actionEnum == ActionDataUtil.ActionEnum.Swipe_plus;
        show(dialog, R.id.IdPointBoxAnZhu, !isRect);
        show(dialog, R.id.IdEndPointBoxAnZhu, isSwipe);
        show(dialog, R.id.IdRectBoxAnZhu, isRect);
        show(dialog, R.id.IdClickIntervalRowAnZhu, !isSwipe);
        setText(dialog, R.id.IdDurationLabelAnZhu, isSwipe ? "滑动时长(毫秒)" : "按压时长(毫秒)");
        setText(dialog, R.id.IdPointX0AnZhu, detailBean.getPointX0());
        setText(dialog, R.id.IdPointY0AnZhu, detailBean.getPointY0());
        setText(dialog, R.id.IdPointX1AnZhu, detailBean.getPointX1());
        setText(dialog, R.id.IdPointY1AnZhu, detailBean.getPointY1());
        setText(dialog, R.id.IdRectTextAnZhu, rectText(detailBean.getRect()));
        setText(dialog, R.id.IdRepeatAnZhu, Math.max(detailBean.getRepeat(), 1));
        setText(dialog, R.id.IdDurationAnZhu, detailBean.getDruation() > 0 ? detailBean.getDruation() : (isSwipe ? 300 : 50));
        setText(dialog, R.id.IdClickIntervalAnZhu, detailBean.getClickInterval());
        final Runnable collect = () -> {
            detailBean.setPointX0(num(dialog, R.id.IdPointX0AnZhu, detailBean.getPointX0()));
            detailBean.setPointY0(num(dialog, R.id.IdPointY0AnZhu, detailBean.getPointY0()));
            detailBean.setPointX1(num(dialog, R.id.IdPointX1AnZhu, detailBean.getPointX1()));
            detailBean.setPointY1(num(dialog, R.id.IdPointY1AnZhu, detailBean.getPointY1()));
            detailBean.setRepeat(Math.max(num(dialog, R.id.IdRepeatAnZhu, 1), 1));
            detailBean.setDruation(Math.max(num(dialog, R.id.IdDurationAnZhu, 50), 1));
            detailBean.setClickInterval(Math.max(num(dialog, R.id.IdClickIntervalAnZhu, 0), 0));
        };
        mCollect = collect;
        dialog.findViewById(R.id.IdRectReselectAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            LoopUtils.getRectData((ok, rect) -> new Handler(Looper.getMainLooper()).post(() -> {
                if (ok && rect != null) {
                    detailBean.setRect(rect);
                }
                pointEditor(actionEnum, detailBean, listener);
            }));
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (isRect && detailBean.getRect() == null) {
                ToastUtil.warning("请先选择点击区域");
                return false;
            }
            collect.run();
            return true;
        });
    }

    /**
     * Open, close, uninstall, clear or manage an app picked from the installed apps (packName,
     * appName).
     */
    public void buttomChoseAPP(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_chose_app, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        final PackageManager pm = context().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ApplicationInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            boolean seen = false;
            for (ApplicationInfo a : apps) {
                seen |= a.packageName.equals(app.packageName);
            }
            if (!seen) {
                apps.add(app);
            }
        }
        final List<ApplicationInfo> shown = new ArrayList<>(apps);
        RecyclerView appList = dialog.findViewById(R.id.IdAppListAnZhu);
        appList.setLayoutManager(new GridLayoutManager(context(), 4));
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_app, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ApplicationInfo app = shown.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.IdAppIconAnZhu)).setImageDrawable(app.loadIcon(pm));
                ((TextView) holder.itemView.findViewById(R.id.IdAppNameAnZhu)).setText(app.loadLabel(pm));
                holder.itemView.setOnClickListener(v -> {
                    detailBean.setPackName(app.packageName);
                    detailBean.setAppName(app.loadLabel(pm).toString());
                    detailBean.setMsg(detailBean.getAppName());
                    dialog.dismiss();
                    listener.result(true, detailBean);
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        appList.setAdapter(adapter);
        ((EditText) dialog.findViewById(R.id.IdSearchAppAnZhu)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.clear();
                for (ApplicationInfo app : apps) {
                    if (app.loadLabel(pm).toString().toLowerCase(Locale.ROOT).contains(s.toString().toLowerCase(Locale.ROOT))
                            || app.packageName.contains(s)) {
                        shown.add(app);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setOnCancelListener(d -> listener.result(false, detailBean));
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            listener.result(false, detailBean);
        });
    }

    /**
     * WeChat mini program: its original id (text) and the page path (appletPath, or a variable).
     */
    public void buttomInputApplet(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_applet, ActionDataUtil.ActionEnum.App_open_Applet.getActionName());
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdAppletIdAnZhu, detailBean.getText());
        bindValVar(dialog, R.id.IdAppletPathSwitchAnZhu, R.id.IdAppletPathValAnZhu, R.id.IdAppletPathVarAnZhu, "路径",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isAppletPathUseVar(), detailBean.getAppletPath(), detailBean.getAppletPathVar());
        bindButtons(dialog, detailBean, listener, () -> {
            if (TextUtils.isEmpty(text(dialog, R.id.IdAppletIdAnZhu))) {
                ToastUtil.warning("请输入小程序原始ID");
                return false;
            }
            if (missingVar(dialog, R.id.IdAppletPathSwitchAnZhu, R.id.IdAppletPathVarAnZhu, "页面路径")) {
                return false;
            }
            detailBean.setText(text(dialog, R.id.IdAppletIdAnZhu));
            detailBean.setAppletPathUseVar(usesVar(dialog, R.id.IdAppletPathSwitchAnZhu));
            detailBean.setAppletPath(text(dialog, R.id.IdAppletPathValAnZhu));
            detailBean.setAppletPathVar(varOf(dialog, R.id.IdAppletPathVarAnZhu));
            return true;
        });
    }

    /**
     * Click a view by id, wait for an id and click it, or wait for a page: the id or page name
     * (text) and how long to wait (timeOut s, 0 = no limit).
     */
    public void buttomView(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_text, "控件ID/页面");
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdTextLabelAnZhu, "控件ID/页面名");
        bindValVar(dialog, R.id.IdTextSwitchAnZhu, R.id.IdTextValAnZhu, R.id.IdTextVarAnZhu, "ID",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        show(dialog, R.id.IdTextFuzzyAnZhu, false);
        show(dialog, R.id.IdTextIndexRowAnZhu, false);
        setText(dialog, R.id.IdTextTimeOutAnZhu, detailBean.getTimeOut());
        bindButtons(dialog, detailBean, listener, () -> textCollect(dialog, detailBean, "控件ID或页面名"));
    }

    /**
     * Click a text on screen: the text (or a variable), fuzzy match (isIndistinct), which match
     * to click (clickSort, from 1) and the wait (timeOut s).
     */
    public void buttomText(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_text, ActionDataUtil.ActionEnum.Text_click.getActionName());
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdTextLabelAnZhu, "点击的文字");
        bindValVar(dialog, R.id.IdTextSwitchAnZhu, R.id.IdTextValAnZhu, R.id.IdTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        setChecked(dialog, R.id.IdTextFuzzyAnZhu, detailBean.isIndistinct());
        setText(dialog, R.id.IdTextIndexLabelAnZhu, "第几个");
        setText(dialog, R.id.IdTextIndexAnZhu, Math.max(detailBean.getClickSort(), 1));
        setText(dialog, R.id.IdTextTimeOutAnZhu, detailBean.getTimeOut());
        bindButtons(dialog, detailBean, listener, () -> {
            if (!textCollect(dialog, detailBean, "要点击的文字")) {
                return false;
            }
            detailBean.setIndistinct(checked(dialog, R.id.IdTextFuzzyAnZhu));
            detailBean.setClickSort(Math.max(num(dialog, R.id.IdTextIndexAnZhu, 1), 1));
            return true;
        });
    }

    /**
     * Type a text (or a variable) into the textInputSet-th input box of the screen (from 1).
     */
    public void buttomInput(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_text, ActionDataUtil.ActionEnum.Text_input_one.getActionName());
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdTextLabelAnZhu, "输入的文字");
        bindValVar(dialog, R.id.IdTextSwitchAnZhu, R.id.IdTextValAnZhu, R.id.IdTextVarAnZhu, "文字",
                allVars(), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        show(dialog, R.id.IdTextFuzzyAnZhu, false);
        show(dialog, R.id.IdTextTimeOutRowAnZhu, false);
        setText(dialog, R.id.IdTextIndexLabelAnZhu, "第几个输入框");
        setText(dialog, R.id.IdTextIndexAnZhu, Math.max(detailBean.getTextInputSet(), 1));
        bindButtons(dialog, detailBean, listener, () -> {
            if (!textCollect(dialog, detailBean, "要输入的文字")) {
                return false;
            }
            detailBean.setTextInputSet(Math.max(num(dialog, R.id.IdTextIndexAnZhu, 1), 1));
            return true;
        });
    }

    /**
     * Wait until a text shows on screen, at most druation seconds (0 = no limit).
     */
    public void buttomWaitText(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_text, ActionDataUtil.ActionEnum.If_wait_text.getActionName());
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdTextLabelAnZhu, "等待的文字");
        bindValVar(dialog, R.id.IdTextSwitchAnZhu, R.id.IdTextValAnZhu, R.id.IdTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        setChecked(dialog, R.id.IdTextFuzzyAnZhu, detailBean.isIndistinct());
        show(dialog, R.id.IdTextIndexRowAnZhu, false);
        setText(dialog, R.id.IdTextTimeOutAnZhu, detailBean.getDruation());
        bindButtons(dialog, detailBean, listener, () -> {
            if (!textCollect(dialog, detailBean, "要等待的文字")) {
                return false;
            }
            detailBean.setIndistinct(checked(dialog, R.id.IdTextFuzzyAnZhu));
            detailBean.setDruation(Math.max(num(dialog, R.id.IdTextTimeOutAnZhu, 0), 0));
            return true;
        });
    }

    /**
     * The text/variable pair and the wait of dialog_buttom_edit_text into text, textVariable and
     * timeOut.
     */
    private static boolean textCollect(Dialog dialog, DetailBean detailBean, String what) {
        boolean useVar = usesVar(dialog, R.id.IdTextSwitchAnZhu);
        if (missingVar(dialog, R.id.IdTextSwitchAnZhu, R.id.IdTextVarAnZhu, what)) {
            return false;
        }
        if (!useVar && TextUtils.isEmpty(text(dialog, R.id.IdTextValAnZhu))) {
            ToastUtil.warning("请输入" + what);
            return false;
        }
        detailBean.setTextUseVariable(useVar);
        detailBean.setText(text(dialog, R.id.IdTextValAnZhu));
        detailBean.setTextVariable(varOf(dialog, R.id.IdTextVarAnZhu));
        detailBean.setTimeOut(Math.max(num(dialog, R.id.IdTextTimeOutAnZhu, 0), 0));
        return true;
    }

    /**
     * Tap an image found on screen: the image (imgString, Base64), similarity (picLike %), taps
     * (repeat), press time (druation ms) and an offset from its centre.
     */
    public void buttomImg(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_img, ActionDataUtil.ActionEnum.Img_click.getActionName());
        if (dialog == null) {
            return;
        }
        final ImageView image = dialog.findViewById(R.id.IdFindImageAnZhu);
        final TextView option = dialog.findViewById(R.id.IdImageOptionAnZhu);
        showBase64(detailBean.getImgString(), image);
        option.setText(TextUtils.isEmpty(detailBean.getImgString()) ? "选择" : "重选");
        setText(dialog, R.id.IdPicLikeAnZhu, detailBean.getPicLike() > 0 ? detailBean.getPicLike() : 60);
        setText(dialog, R.id.IdRepeatAnZhu, Math.max(detailBean.getRepeat(), 1));
        setText(dialog, R.id.IdDurationAnZhu, detailBean.getDruation() > 0 ? detailBean.getDruation() : 50);
        setText(dialog, R.id.IdOffsetXAnZhu, detailBean.getOffsetX());
        setText(dialog, R.id.IdOffsetYAnZhu, detailBean.getOffsetY());
        option.setOnClickListener(v -> {
            dialog.dismiss();
            ImageSelectUtil.getImage(new ImageSelectResultListener(this, detailBean, image, option));
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (TextUtils.isEmpty(detailBean.getImgString())) {
                ToastUtil.warning("请先选择图片");
                return false;
            }
            int like = num(dialog, R.id.IdPicLikeAnZhu, 60);
            if (like < 1 || like > 100) {
                ToastUtil.warning("相似度请输入1-100");
                return false;
            }
            detailBean.setPicLike(like);
            detailBean.setRepeat(Math.max(num(dialog, R.id.IdRepeatAnZhu, 1), 1));
            detailBean.setDruation(Math.max(num(dialog, R.id.IdDurationAnZhu, 50), 1));
            detailBean.setOffsetX(num(dialog, R.id.IdOffsetXAnZhu, 0));
            detailBean.setOffsetY(num(dialog, R.id.IdOffsetYAnZhu, 0));
            return true;
        });
    }

    /**
     * Toast, vibration, dialog and speech reminders: the text (or a variable), the toast style
     * (toastType 0-3) and the vibration length (vibrationTime s).
     */
    public void buttomTip(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_tip, actionEnum.getActionName());
        if (dialog == null) {
            return;
        }
        final boolean isVibration = actionEnum == ActionDataUtil.ActionEnum.Tip_vibration_speak;
        show(dialog, R.id.IdTipTextBoxAnZhu, !isVibration);
        show(dialog, R.id.IdToastTypeAnZhu, actionEnum == ActionDataUtil.ActionEnum.Tip_toast_all);
        show(dialog, R.id.IdToastTypeLabelAnZhu, actionEnum == ActionDataUtil.ActionEnum.Tip_toast_all);
        show(dialog, R.id.IdVibrationRowAnZhu, isVibration);
        bindValVar(dialog, R.id.IdTipTextSwitchAnZhu, R.id.IdTipTextValAnZhu, R.id.IdTipTextVarAnZhu, "文字",
                allVars(), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        checkIndex(dialog, R.id.IdToastTypeAnZhu, detailBean.getToastType());
        setText(dialog, R.id.IdVibrationTimeAnZhu, Math.max(detailBean.getVibrationTime(), 1));
        bindButtons(dialog, detailBean, listener, () -> {
            if (!isVibration) {
                boolean useVar = usesVar(dialog, R.id.IdTipTextSwitchAnZhu);
                if (missingVar(dialog, R.id.IdTipTextSwitchAnZhu, R.id.IdTipTextVarAnZhu, "提醒内容")) {
                    return false;
                }
                if (!useVar && TextUtils.isEmpty(text(dialog, R.id.IdTipTextValAnZhu))) {
                    ToastUtil.warning("请输入提醒内容");
                    return false;
                }
                detailBean.setTextUseVariable(useVar);
                detailBean.setText(text(dialog, R.id.IdTipTextValAnZhu));
                detailBean.setTextVariable(varOf(dialog, R.id.IdTipTextVarAnZhu));
                detailBean.setToastType(Math.max(checkedIndex(dialog, R.id.IdToastTypeAnZhu), 0));
            } else {
                detailBean.setVibrationTime(Math.max(num(dialog, R.id.IdVibrationTimeAnZhu, 1), 1));
            }
            return true;
        });
    }

    /**
     * A screen area (rect), shown for confirmation; "重选" picks it again.
     */
    public void bottomConstRangRect(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_const_rang, ActionDataUtil.ActionEnum.SelfConstRange.getActionName());
        if (dialog == null) {
            return;
        }
        Rect rect = detailBean.getRect();
        setText(dialog, R.id.IdRectTextAnZhu, rect == null ? "未选择" : MessageFormat.format("左上({0},{1}) 右下({2},{3})  {4}×{5}",
                String.valueOf(rect.left), String.valueOf(rect.top), String.valueOf(rect.right), String.valueOf(rect.bottom),
                String.valueOf(rect.width()), String.valueOf(rect.height())));
        dialog.findViewById(R.id.IdRectReselectAnZhu).setOnClickListener(v -> {
            dialog.dismiss();
            LoopUtils.getRectData((ok, newRect) -> new Handler(Looper.getMainLooper()).post(() -> {
                if (ok && newRect != null) {
                    detailBean.setRect(newRect);
                }
                bottomConstRangRect(detailBean, listener);
            }));
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (detailBean.getRect() == null) {
                ToastUtil.warning("请先选择区域");
                return false;
            }
            return true;
        });
    }

    /**
     * Text to pinyin: the text (or a variable), upper case or not, and the variable
     * that takes the result.
     */
    public void textToPinYin(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_pinyin, ActionDataUtil.ActionEnum.TextToPinYin.getActionName());
        if (dialog == null) {
            return;
        }
        bindValVar(dialog, R.id.IdPinyinTextSwitchAnZhu, R.id.IdPinyinTextValAnZhu, R.id.IdPinyinTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isTransitionIsVariable(), detailBean.getTransitionText(), detailBean.getTransitionVariable());
        setChecked(dialog, R.id.IdPinyinCapitalAnZhu, detailBean.isTheCapitalPinYin());
        bindVar(dialog, R.id.IdSaveVarAnZhu, vars(VariableType.VAL_TYPE_STRING), detailBean.getPinyinVariable());
        bindButtons(dialog, detailBean, listener, () -> {
            boolean useVar = usesVar(dialog, R.id.IdPinyinTextSwitchAnZhu);
            if (missingVar(dialog, R.id.IdPinyinTextSwitchAnZhu, R.id.IdPinyinTextVarAnZhu, "转换文字")) {
                return false;
            }
            if (!useVar && TextUtils.isEmpty(text(dialog, R.id.IdPinyinTextValAnZhu))) {
                ToastUtil.warning("请输入要转换的文字");
                return false;
            }
            if (varOf(dialog, R.id.IdSaveVarAnZhu) == null) {
                ToastUtil.warning("请选择保存拼音的变量");
                return false;
            }
            detailBean.setTransitionIsVariable(useVar);
            detailBean.setTransitionText(text(dialog, R.id.IdPinyinTextValAnZhu));
            detailBean.setTransitionVariable(varOf(dialog, R.id.IdPinyinTextVarAnZhu));
            detailBean.setTheCapitalPinYin(checked(dialog, R.id.IdPinyinCapitalAnZhu));
            detailBean.setPinyinVariable(varOf(dialog, R.id.IdSaveVarAnZhu));
            return true;
        });
    }

    /**
     * Alert, input, single and multiple choice boxes: MessageTipsUtil builds those forms.
     */
    public void bottomMessageTips(DetailBean bean, OnDetailBeanListener listener, ActionDataUtil.ActionEnum actionEnum) {
        saveForm();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        new MessageTipsUtil(bean, listener, actionEnum);
    }

    // ------------------------------------------------------------------ click kinds

    /**
     * The six click kinds share one layout; this shows the parts of the given kind and fills the
     * fields they have in common: taps, pause between taps, press time and offset.
     */
    private Dialog openSurface(ActionDataUtil.ClickPropertyEnum kind, DetailBean detailBean) {
        Dialog dialog = openEditor(kind.getPropertyLayoutId(), kind.getPropertyTitle());
        if (dialog == null) {
            return null;
        }
        show(dialog, R.id.IdPointsBoxAnZhu, kind == ActionDataUtil.ClickPropertyEnum.click_position);
        show(dialog, R.id.IdWordsBoxAnZhu, kind == ActionDataUtil.ClickPropertyEnum.click_text);
        show(dialog, R.id.IdImgBoxAnZhu, kind == ActionDataUtil.ClickPropertyEnum.click_picture);
        show(dialog, R.id.IdViewBoxAnZhu, kind == ActionDataUtil.ClickPropertyEnum.click_view);
        show(dialog, R.id.IdColorBoxAnZhu, kind == ActionDataUtil.ClickPropertyEnum.click_color);
        show(dialog, R.id.IdRangBoxAnZhu, kind != ActionDataUtil.ClickPropertyEnum.click_position
                && kind != ActionDataUtil.ClickPropertyEnum.click_view);
        show(dialog, R.id.IdOffsetBoxAnZhu, kind != ActionDataUtil.ClickPropertyEnum.click_position
                && kind != ActionDataUtil.ClickPropertyEnum.click_random);
        setText(dialog, R.id.IdRepeatAnZhu, Math.max(detailBean.getRepeat(), 1));
        setText(dialog, R.id.IdClickIntervalAnZhu, detailBean.getClickInterval());
        setText(dialog, R.id.IdPressTimeAnZhu, detailBean.getDruation() > 0 ? detailBean.getDruation() : 50);
        setText(dialog, R.id.IdOffsetXAnZhu, detailBean.getOffsetX());
        setText(dialog, R.id.IdOffsetYAnZhu, detailBean.getOffsetY());
        return dialog;
    }

    private static void collectSurface(Dialog dialog, DetailBean detailBean) {
        // Clearing the focus commits a point row still being typed in (see ClickPointListAdapter).
        View focus = dialog.getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
        detailBean.setRepeat(Math.max(num(dialog, R.id.IdRepeatAnZhu, 1), 1));
        detailBean.setClickInterval(Math.max(num(dialog, R.id.IdClickIntervalAnZhu, 0), 0));
        detailBean.setDruation(Math.max(num(dialog, R.id.IdPressTimeAnZhu, 50), 1));
        detailBean.setOffsetX(num(dialog, R.id.IdOffsetXAnZhu, 0));
        detailBean.setOffsetY(num(dialog, R.id.IdOffsetYAnZhu, 0));
    }

    /**
     * The step's condition list, created on the bean when it has none.
     */
    private static List<MultipleIfBean> ifList(DetailBean detailBean) {
        if (detailBean.getIfMultipleBeanList() == null) {
            detailBean.setIfMultipleBeanList(new ArrayList<>());
        }
        return detailBean.getIfMultipleBeanList();
    }

    /**
     * The region row of a click kind: the area is picked through selectAndAddConstRang under the
     * key of the editor to reopen, and the delete button drops it.
     */
    private void bindSurfaceRang(Dialog dialog, DetailBean detailBean, OnDetailBeanListener listener, String key) {
        final TextView select = dialog.findViewById(R.id.IdSelectConstRangAnZhu);
        final EditText rang = dialog.findViewById(R.id.IdCheckRangAnZhu);
        selectAndAddConstRang(select, rang, detailBean, listener, key);
        show(dialog, R.id.IdDelConstRangAnZhu, detailBean.getRect() != null);
        dialog.findViewById(R.id.IdDelConstRangAnZhu).setOnClickListener(v -> {
            detailBean.setRect(null);
            rang.setText("");
            select.setText("添加");
            v.setVisibility(View.GONE);
        });
    }

    /**
     * Tap one or more points together: clickPointBeanList (each by pixels or by screen share),
     * taps, pause, press time and conditions.
     */
    public void bottomSurfacePoints(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSurface(ActionDataUtil.ClickPropertyEnum.click_position, detailBean);
        if (dialog == null) {
            return;
        }
        if (detailBean.getClickPointBeanList() == null) {
            detailBean.setClickPointBeanList(new ArrayList<>());
        }
        final List<ClickPointBean> points = detailBean.getClickPointBeanList();
        RecyclerView pointList = list(dialog, R.id.IdClickPointListAnZhu);
        pointList.setAdapter(new ClickPointListAdapter(points, new ClickPointOptionListener(this, points, pointList, detailBean, listener)));
        dialog.findViewById(R.id.IdAddClickPointAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            // actionOpenClose -1 makes the point picker report the point without its own editor.
            DetailBean pick = new DetailBean();
            pick.setPointX0(DpUtil.screenWidth() / 2);
            pick.setPointY0(DpUtil.screenHeight() / 2);
            pick.setActionOpenClose(-1);
            ActionUtils.getInstance().choseActionType(ActionDataUtil.ActionEnum.Click_one, pick,
                    new AddClickPointResultListener(this, points, detailBean, listener));
        });
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new IfListEditListener(this, conditions, detailBean, listener, ifView, "bottomSurfacePoints")));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new PointsIfAddListener(this, conditions, detailBean, listener)));
        mCollect = () -> collectSurface(dialog, detailBean);
        bindButtons(dialog, detailBean, listener, () -> {
            collectSurface(dialog, detailBean);
            if (points.isEmpty()) {
                ToastUtil.warning("请添加点击坐标");
                return false;
            }
            return true;
        });
    }

    /**
     * Tap a text found on screen: clickText (or clickTextVar), fuzzy match (isIndistinct), OCR
     * instead of the view tree (isOCR), which match (clickSort), the search area (rect), offset,
     * taps and conditions.
     */
    public void bottomSurfaceWords(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSurface(ActionDataUtil.ClickPropertyEnum.click_text, detailBean);
        if (dialog == null) {
            return;
        }
        bindValVar(dialog, R.id.IdClickTextSwitchAnZhu, R.id.IdClickTextValAnZhu, R.id.IdClickTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), detailBean.isClickTextUseVariable(), detailBean.getClickText(), detailBean.getClickTextVar());
        setChecked(dialog, R.id.IdIndistinctAnZhu, detailBean.isIndistinct());
        setChecked(dialog, R.id.IdOcrAnZhu, detailBean.isOCR());
        setText(dialog, R.id.IdClickSortAnZhu, Math.max(detailBean.getClickSort(), 1));
        bindSurfaceRang(dialog, detailBean, listener, "bottomSurfaceWords");
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new IfListEditListener(this, conditions, detailBean, listener, ifView, "bottomSurfaceWords")));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new WordsIfAddListener(this, conditions, detailBean, listener)));
        final Runnable collect = () -> {
            collectSurface(dialog, detailBean);
            detailBean.setClickTextUseVariable(usesVar(dialog, R.id.IdClickTextSwitchAnZhu));
            detailBean.setClickText(text(dialog, R.id.IdClickTextValAnZhu));
            detailBean.setClickTextVar(varOf(dialog, R.id.IdClickTextVarAnZhu));
            detailBean.setIndistinct(checked(dialog, R.id.IdIndistinctAnZhu));
            detailBean.setOCR(checked(dialog, R.id.IdOcrAnZhu));
            detailBean.setClickSort(Math.max(num(dialog, R.id.IdClickSortAnZhu, 1), 1));
        };
        mCollect = collect;
        bindButtons(dialog, detailBean, listener, () -> {
            if (missingVar(dialog, R.id.IdClickTextSwitchAnZhu, R.id.IdClickTextVarAnZhu, "查找文字")) {
                return false;
            }
            if (!usesVar(dialog, R.id.IdClickTextSwitchAnZhu) && TextUtils.isEmpty(text(dialog, R.id.IdClickTextValAnZhu))) {
                ToastUtil.warning("请输入要查找的文字");
                return false;
            }
            collect.run();
            return true;
        });
    }

    /**
     * Tap at random points inside an area (rect): taps, pause, press time and conditions.
     */
    public void bottomSurfaceRandomClick(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSurface(ActionDataUtil.ClickPropertyEnum.click_random, detailBean);
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdRangLabelAnZhu, "点击区域");
        bindSurfaceRang(dialog, detailBean, listener, "bottomSurfaceRandomClick");
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new RandomIfListEditListener(this, conditions, detailBean, listener, ifView)));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new RandomIfAddListener(this, conditions, detailBean, listener)));
        mCollect = () -> collectSurface(dialog, detailBean);
        bindButtons(dialog, detailBean, listener, () -> {
            if (detailBean.getRect() == null) {
                ToastUtil.warning("请先选择点击区域");
                return false;
            }
            collectSurface(dialog, detailBean);
            return true;
        });
    }

    /**
     * Tap an image found on screen: the image (imgString), similarity (picLike %), the search
     * area, offset, taps and conditions.
     */
    public void bottomSurfaceImg(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSurface(ActionDataUtil.ClickPropertyEnum.click_picture, detailBean);
        if (dialog == null) {
            return;
        }
        final ImageView image = dialog.findViewById(R.id.IdFindImageAnZhu);
        final TextView option = dialog.findViewById(R.id.IdImageOptionAnZhu);
        showBase64(detailBean.getImgString(), image);
        option.setText(TextUtils.isEmpty(detailBean.getImgString()) ? "选择" : "重选");
        setText(dialog, R.id.IdPicLikeAnZhu, detailBean.getPicLike() > 0 ? detailBean.getPicLike() : 60);
        bindSurfaceRang(dialog, detailBean, listener, "bottomSurfaceImg");
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new ImgIfListEditListener(this, conditions, detailBean, listener, ifView)));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new ImgIfAddListener(this, conditions, detailBean, listener)));
        final Runnable collect = () -> {
            collectSurface(dialog, detailBean);
            detailBean.setPicLike(Math.min(Math.max(num(dialog, R.id.IdPicLikeAnZhu, 60), 1), 100));
        };
        mCollect = collect;
        option.setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            ImageSelectUtil.getImage(new ImageSelectResultListener(this, detailBean, image, option));
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (TextUtils.isEmpty(detailBean.getImgString())) {
                ToastUtil.warning("请先选择图片");
                return false;
            }
            collect.run();
            return true;
        });
    }

    /**
     * Tap a view picked on screen (viewInfo, viewBean), matched fuzzily or not (isIndistinct):
     * offset, taps and conditions.
     */
    public void bottomSurfaceView(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSurface(ActionDataUtil.ClickPropertyEnum.click_view, detailBean);
        if (dialog == null) {
            return;
        }
        setText(dialog, R.id.IdViewInfoAnZhu, detailBean.getViewInfo() == null ? "未选择控件" : viewText(detailBean.getViewInfo()));
        setText(dialog, R.id.IdSelectViewAnZhu, detailBean.getViewInfo() == null ? "选择" : "重选");
        setChecked(dialog, R.id.IdViewIndistinctAnZhu, detailBean.isIndistinct());
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new ViewIfListEditListener(this, conditions, detailBean, listener, ifView)));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new ViewIfAddListener(this, conditions, detailBean, listener)));
        final Runnable collect = () -> {
            collectSurface(dialog, detailBean);
            detailBean.setIndistinct(checked(dialog, R.id.IdViewIndistinctAnZhu));
        };
        mCollect = collect;
        dialog.findViewById(R.id.IdSelectViewAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            ViewBean viewBean = detailBean.getViewInfo() != null ? detailBean.getViewInfo() : emptyViewBean();
            GetInfoFloatUtil.startGetInfo("选择控件", new ViewChoseClickListener(this, viewBean, detailBean, listener));
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (detailBean.getViewInfo() == null) {
                ToastUtil.warning("请先选择控件");
                return false;
            }
            collect.run();
            return true;
        });
    }

    /**
     * Tap a colour found on screen: colorString ("#RRGGBB"), similarity, the search area,
     * offset, taps and conditions.
     */
    public void bottomSurfaceColor(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSurface(ActionDataUtil.ClickPropertyEnum.click_color, detailBean);
        if (dialog == null) {
            return;
        }
        final View sample = dialog.findViewById(R.id.IdFindColorSampleAnZhu);
        final TextView colorText = dialog.findViewById(R.id.IdFindColorAnZhu);
        if (!TextUtils.isEmpty(detailBean.getColorString())) {
            sample.setBackgroundColor(Color.parseColor(detailBean.getColorString()));
            colorText.setText(detailBean.getColorString());
        }
        setText(dialog, R.id.IdSimilarityAnZhu, detailBean.getSimilarity() > 0 ? detailBean.getSimilarity() : 90);
        bindSurfaceRang(dialog, detailBean, listener, "bottomSurfaceColor");
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new IfListEditListener(this, conditions, detailBean, listener, ifView, "bottomSurfaceColor")));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new IfAddListener(this, conditions, detailBean, listener)));
        final Runnable collect = () -> {
            collectSurface(dialog, detailBean);
            detailBean.setSimilarity(Math.min(Math.max(num(dialog, R.id.IdSimilarityAnZhu, 90), 1), 100));
        };
        mCollect = collect;
        dialog.findViewById(R.id.IdPickColorAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            if (!TextUtils.isEmpty(detailBean.getColorString())) {
                ColorPickActionUtil.getInstance().setInitColor(detailBean.getColorString());
            }
            ColorPickActionUtil.getInstance().Start(dialog, new ColorPickActionUtil.onColorPickerListener() {
                @Override
                public void onConfirm(String color) {
                    dialog.show();
                    if (!TextUtils.isEmpty(color)) {
                        sample.setBackgroundColor(Color.parseColor(color));
                        colorText.setText(color);
                        detailBean.setColorString(color);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.show();
                }
            });
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (TextUtils.isEmpty(detailBean.getColorString())) {
                ToastUtil.warning("请先选择颜色");
                return false;
            }
            collect.run();
            return true;
        });
    }

    // ------------------------------------------------------------------ swipes

    private Dialog openSwipe(ActionDataUtil.ActionEnum actionEnum, DetailBean detailBean) {
        Dialog dialog = openEditor(R.layout.dialog_buttom_edit_swipe, actionEnum.getActionName());
        if (dialog == null) {
            return null;
        }
        show(dialog, R.id.IdSwipeOneBoxAnZhu, actionEnum == ActionDataUtil.ActionEnum.surfaceSwipeOne);
        show(dialog, R.id.IdSwipeAnyBoxAnZhu, actionEnum == ActionDataUtil.ActionEnum.surfaceSwipeAny);
        show(dialog, R.id.IdSwipeCurveBoxAnZhu, actionEnum == ActionDataUtil.ActionEnum.Swipe_curve);
        setText(dialog, R.id.IdSwipeTimerAnZhu, detailBean.getDruation() > 0 ? detailBean.getDruation() : 300);
        setText(dialog, R.id.IdRepeatAnZhu, Math.max(detailBean.getRepeat(), 1));
        setText(dialog, R.id.IdClickIntervalAnZhu, detailBean.getClickInterval());
        return dialog;
    }

    private static void collectSwipe(Dialog dialog, DetailBean detailBean) {
        detailBean.setDruation(Math.max(num(dialog, R.id.IdSwipeTimerAnZhu, 300), 1));
        detailBean.setRepeat(Math.max(num(dialog, R.id.IdRepeatAnZhu, 1), 1));
        detailBean.setClickInterval(Math.max(num(dialog, R.id.IdClickIntervalAnZhu, 0), 0));
    }

    /**
     * One straight swipe: start and end point (typed or picked on screen), duration, repeats and
     * conditions.
     */
    public void bottomSwipeOne(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSwipe(ActionDataUtil.ActionEnum.surfaceSwipeOne, detailBean);
        if (dialog == null) {
            return;
        }
        final EditText startX = dialog.findViewById(R.id.IdStartOffsetXAnZhu);
        final EditText startY = dialog.findViewById(R.id.IdStartOffsetYAnZhu);
        final EditText endX = dialog.findViewById(R.id.IdEndOffsetXAnZhu);
        final EditText endY = dialog.findViewById(R.id.IdEndOffsetYAnZhu);
        startX.setText(String.valueOf(detailBean.getPointX0()));
        startY.setText(String.valueOf(detailBean.getPointY0()));
        endX.setText(String.valueOf(detailBean.getPointX1()));
        endY.setText(String.valueOf(detailBean.getPointY1()));
        final Runnable collect = () -> {
            collectSwipe(dialog, detailBean);
            detailBean.setPointX0(MathUtils.getInt(startX.getText().toString(), 0));
            detailBean.setPointY0(MathUtils.getInt(startY.getText().toString(), 0));
            detailBean.setPointX1(MathUtils.getInt(endX.getText().toString(), 0));
            detailBean.setPointY1(MathUtils.getInt(endY.getText().toString(), 0));
        };
        mCollect = collect;
        dialog.findViewById(R.id.IdSelectSwipeAnZhu).setOnClickListener(v -> {
            collect.run();
            SwipeOnePickListener pick = new SwipeOnePickListener(this, detailBean, startX, startY, endX, endY);
            // The swipe overlay covers the editor and the pick fills its fields.
            if (detailBean.getPointX0() != 0 || detailBean.getPointY0() != 0 || detailBean.getPointX1() != 0 || detailBean.getPointY1() != 0) {
                SwipePointBean current = new SwipePointBean();
                current.setPointX0(detailBean.getPointX0());
                current.setPointY0(detailBean.getPointY0());
                current.setPointX1(detailBean.getPointX1());
                current.setPointY1(detailBean.getPointY1());
                ActionUtils.getInstance().addSwipeView(current, pick);
            } else {
                ActionUtils.getInstance().addSwipeView(pick);
            }
            FloatManager.show(InitFloatBean.FloatType.swipePlus);
        });
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new SwipeOneIfEditListener(this, conditions, detailBean, listener, ifView)));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new SwipeOneIfAddListener(this, conditions, detailBean, listener)));
        bindButtons(dialog, detailBean, listener, () -> {
            collect.run();
            if (detailBean.getPointX0() == detailBean.getPointX1() && detailBean.getPointY0() == detailBean.getPointY1()) {
                ToastUtil.warning("起点和终点不能相同");
                return false;
            }
            return true;
        });
    }

    /**
     * Several fingers swiping at once (swipePointBeanList): each added or picked again on
     * screen, duration, repeats and conditions.
     */
    public void bottomSwipeAny(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSwipe(ActionDataUtil.ActionEnum.surfaceSwipeAny, detailBean);
        if (dialog == null) {
            return;
        }
        if (detailBean.getSwipePointBeanList() == null) {
            detailBean.setSwipePointBeanList(new ArrayList<>());
        }
        final List<SwipePointBean> swipes = detailBean.getSwipePointBeanList();
        final RecyclerView swipeList = list(dialog, R.id.IdSwipePointListAnZhu);
        final SwipePointListAdapter adapter = new SwipePointListAdapter(swipes);
        adapter.listener = new SwipePointListAdapter.OnSwipePointListener() {
            @Override
            public void OnEdit(SwipePointBean oldBean, SwipePointBean newBean) {
                int index = swipes.indexOf(oldBean);
                if (index >= 0) {
                    swipes.set(index, newBean);
                    adapter.notifyItemChanged(index);
                }
                detailBean.setSwipePointBeanList(swipes);
            }

            @Override
            public void OnDelete(SwipePointBean swipe) {
                int index = swipes.indexOf(swipe);
                swipes.remove(swipe);
                adapter.notifyItemRemoved(index);
                detailBean.setSwipePointBeanList(swipes);
            }
        };
        swipeList.setAdapter(adapter);
        mCollect = () -> collectSwipe(dialog, detailBean);
        dialog.findViewById(R.id.IdAddSwipeAnZhu).setOnClickListener(v -> {
            ActionUtils.getInstance().addSwipeView(new SwipeAnyPickListener(this, swipes, swipeList, detailBean));
            FloatManager.show(InitFloatBean.FloatType.swipePlus);
        });
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new SwipeAnyIfEditListener(this, conditions, detailBean, listener, ifView)));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new SwipeAnyIfAddListener(this, conditions, detailBean, listener)));
        bindButtons(dialog, detailBean, listener, () -> {
            if (swipes.isEmpty()) {
                ToastUtil.warning("请添加滑动轨迹");
                return false;
            }
            collectSwipe(dialog, detailBean);
            return true;
        });
    }

    /**
     * A swipe drawn on screen with one or more fingers (swipeCurvePointBeanList), the press time
     * at its start and end, duration, repeats and conditions.
     */
    public void bottomSwiperCurve(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openSwipe(ActionDataUtil.ActionEnum.Swipe_curve, detailBean);
        if (dialog == null) {
            return;
        }
        final EditText startPress = dialog.findViewById(R.id.IdStartPressTimeAnZhu);
        final EditText endPress = dialog.findViewById(R.id.IdEndPressTimeAnZhu);
        final TextView reSelect = dialog.findViewById(R.id.IdReSelectSwipeAnZhu);
        final EditText swipeTimer = dialog.findViewById(R.id.IdSwipeTimerAnZhu);
        boolean recorded = detailBean.getSwipeCurvePointBeanList() != null && !detailBean.getSwipeCurvePointBeanList().isEmpty();
        reSelect.setText(recorded ? "修改" : "录制");
        startPress.setText(String.valueOf(checkInputValues("start_press_time", detailBean.getPoint0PressTime())));
        endPress.setText(String.valueOf(checkInputValues("end_press_time", detailBean.getPoint1PressTime())));
        final Runnable collect = () -> {
            collectSwipe(dialog, detailBean);
            detailBean.setPoint0PressTime(checkInputValues("start_press_time", MathUtils.getInt(startPress.getText().toString(), 0)));
            detailBean.setPoint1PressTime(checkInputValues("end_press_time", MathUtils.getInt(endPress.getText().toString(), 0)));
        };
        mCollect = collect;
        reSelect.setOnClickListener(v -> {
            collect.run();
            ActionUtils.getInstance().addSwipeCurveView(new SwipeCurvePickListener(this, detailBean, startPress, endPress, reSelect, swipeTimer));
            FloatManager.show(InitFloatBean.FloatType.swipeCurve);
        });
        final List<MultipleIfBean> conditions = ifList(detailBean);
        RecyclerView ifView = list(dialog, R.id.IdIfListAnZhu);
        ifView.setAdapter(new IfListAdapter(conditions, new CurveIfEditListener(this, conditions, detailBean, listener, ifView)));
        dialog.findViewById(R.id.IdAddIfAnZhu).setOnClickListener(v ->
                MultipleIfEdit(new MultipleIfBean(), new CurveIfAddListener(this, conditions, detailBean, listener)));
        bindButtons(dialog, detailBean, listener, () -> {
            if (detailBean.getSwipeCurvePointBeanList() == null || detailBean.getSwipeCurvePointBeanList().isEmpty()) {
                ToastUtil.warning("请先录制滑动轨迹");
                return false;
            }
            collect.run();
            return true;
        });
    }

    // ------------------------------------------------------------------ view text

    /**
     * Read the text of a view picked on screen (viewInfo) into a variable (viewWordSaveVar):
     * viewWordSaveType "0" replaces its value, "1" appends to it; isGetAllText takes the text of
     * the view's children too.
     */
    public void bottomGetViewWords(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_view_words, ActionDataUtil.ActionEnum.getViewWords.getActionName());
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdSetWordsBoxAnZhu, false);
        setText(dialog, R.id.IdViewInfoAnZhu, detailBean.getViewInfo() == null ? "未选择控件" : viewText(detailBean.getViewInfo()));
        setText(dialog, R.id.IdSelectViewAnZhu, detailBean.getViewInfo() == null ? "选择" : "重选");
        checkIndex(dialog, R.id.IdWordSaveTypeAnZhu, "1".equals(detailBean.getViewWordSaveType()) ? 1 : 0);
        setChecked(dialog, R.id.IdGetAllTextAnZhu, detailBean.isGetAllText());
        bindVar(dialog, R.id.IdSaveVarAnZhu, vars(VariableType.VAL_TYPE_STRING), detailBean.getViewWordSaveVar());
        final Runnable collect = () -> {
            detailBean.setViewWordSaveType(String.valueOf(Math.max(checkedIndex(dialog, R.id.IdWordSaveTypeAnZhu), 0)));
            detailBean.setGetAllText(checked(dialog, R.id.IdGetAllTextAnZhu));
            detailBean.setViewWordSaveVar(varOf(dialog, R.id.IdSaveVarAnZhu));
        };
        mCollect = collect;
        dialog.findViewById(R.id.IdSelectViewAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            ViewBean viewBean = detailBean.getViewInfo() != null ? detailBean.getViewInfo() : emptyViewBean();
            GetInfoFloatUtil.startGetInfo("获取文案", new GetViewWordsClickListener(this, viewBean, detailBean, listener));
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (detailBean.getViewInfo() == null) {
                ToastUtil.warning("请先选择控件");
                return false;
            }
            if (varOf(dialog, R.id.IdSaveVarAnZhu) == null) {
                ToastUtil.warning("请选择保存文案的变量");
                return false;
            }
            collect.run();
            return true;
        });
    }

    /**
     * Write a text (or a variable) into a view picked on screen (viewInfo); isTextCover replaces
     * its content instead of appending, isClipboardAdd pastes through the clipboard.
     */
    public void bottomSetViewWords(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_view_words, ActionDataUtil.ActionEnum.setViewWords.getActionName());
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdGetWordsBoxAnZhu, false);
        setText(dialog, R.id.IdViewInfoAnZhu, detailBean.getViewInfo() == null ? "未选择控件" : viewText(detailBean.getViewInfo()));
        setText(dialog, R.id.IdSelectViewAnZhu, detailBean.getViewInfo() == null ? "选择" : "重选");
        bindValVar(dialog, R.id.IdSetTextSwitchAnZhu, R.id.IdSetTextValAnZhu, R.id.IdSetTextVarAnZhu, "文案",
                allVars(), detailBean.isTextUseVariable(), detailBean.getText(), detailBean.getTextVariable());
        setChecked(dialog, R.id.IdTextCoverAnZhu, bean == null || detailBean.isTextCover());
        setChecked(dialog, R.id.IdClipboardAddAnZhu, detailBean.isClipboardAdd());
        final Runnable collect = () -> {
            detailBean.setTextUseVariable(usesVar(dialog, R.id.IdSetTextSwitchAnZhu));
            detailBean.setText(text(dialog, R.id.IdSetTextValAnZhu));
            detailBean.setTextVariable(varOf(dialog, R.id.IdSetTextVarAnZhu));
            detailBean.setTextCover(checked(dialog, R.id.IdTextCoverAnZhu));
            detailBean.setClipboardAdd(checked(dialog, R.id.IdClipboardAddAnZhu));
        };
        mCollect = collect;
        dialog.findViewById(R.id.IdSelectViewAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            final ViewBean viewBean = detailBean.getViewInfo() != null ? detailBean.getViewInfo() : emptyViewBean();
            GetInfoFloatUtil.startGetInfo("输入文案", new GetInfoFloatUtil.OnClickListener() {
                @Override
                public void onClick() {
                    AccessibilityViewInfoSDK.getInstance().chose(MyApp.getContext(),
                            AccessibilityViewInfoSDK.FindViewType.INPUT, (picked, msg) -> {
                                if (picked == null) {
                                    new Handler(Looper.getMainLooper()).post(() -> bottomSetViewWords(detailBean, listener));
                                    return;
                                }
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    viewBean.setViewID(picked.getViewID());
                                    viewBean.setClassName(picked.getClassName());
                                    viewBean.setTextValue("".equals(picked.getTextValue()) ? picked.getDesValue() : picked.getTextValue());
                                    viewBean.setPackName(picked.getPackName());
                                    viewBean.setDrawLevel(picked.getDrawLevel());
                                    detailBean.setViewInfo(viewBean);
                                    detailBean.setViewBean(picked);
                                    bottomSetViewWords(detailBean, listener);
                                });
                            });
                }

                @Override
                public void onBackClick() {
                    dialog.show();
                }
            });
        });
        bindButtons(dialog, detailBean, listener, () -> {
            if (detailBean.getViewInfo() == null) {
                ToastUtil.warning("请先选择输入框");
                return false;
            }
            if (missingVar(dialog, R.id.IdSetTextSwitchAnZhu, R.id.IdSetTextVarAnZhu, "输入文案")) {
                return false;
            }
            collect.run();
            return true;
        });
    }

    // ------------------------------------------------------------------ logic steps

    private Dialog openLogic(ActionDataUtil.ActionEnum actionEnum) {
        Dialog dialog = openEditor(R.layout.dialog_buttom_edit_logic, actionEnum.getActionName());
        if (dialog == null) {
            return null;
        }
        show(dialog, R.id.IdWhileTypeAnZhu, false);
        show(dialog, R.id.IdCountBoxAnZhu, false);
        show(dialog, R.id.IdEnterIfBoxAnZhu, false);
        show(dialog, R.id.IdExitIfBoxAnZhu, false);
        show(dialog, R.id.IdPickBoxAnZhu, false);
        return dialog;
    }

    /**
     * A condition list whose add and edit open the condition editor and then rebuild the step
     * editor through reopen, also after a cancel.
     */
    private void bindConditionList(Dialog dialog, int listId, int addId, final List<MultipleIfBean> conditions, final Runnable reopen) {
        final RecyclerView view = list(dialog, listId);
        view.setAdapter(new IfListAdapter(conditions, new IfListAdapter.OnEditListener() {
            @Override
            public void onEditClick(MultipleIfBean item) {
                MultipleIfEdit(item, (ok, edited) -> {
                    int index = conditions.indexOf(item);
                    if (ok && index >= 0) {
                        conditions.set(index, edited);
                    }
                    new Handler(Looper.getMainLooper()).post(reopen);
                });
            }

            @Override
            public void onDeleteClick(MultipleIfBean item) {
                conditions.remove(item);
                view.getAdapter().notifyDataSetChanged();
            }
        }));
        dialog.findViewById(addId).setOnClickListener(v -> MultipleIfEdit(new MultipleIfBean(), (ok, added) -> {
            if (ok) {
                conditions.add(added);
            }
            new Handler(Looper.getMainLooper()).post(reopen);
        }));
    }

    /**
     * IF: the steps up to its ELSE or END run when all conditions (ifMultipleBeanList) hold.
     */
    public void bottomLogicControlForIf(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openLogic(ActionDataUtil.ActionEnum.logicForIf);
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdEnterIfBoxAnZhu, true);
        setText(dialog, R.id.IdEnterIfLabelAnZhu, "判断条件");
        final List<MultipleIfBean> conditions = ifList(detailBean);
        bindConditionList(dialog, R.id.IdIfListAnZhu, R.id.IdAddIfAnZhu, conditions, () -> bottomLogicControlForIf(detailBean, listener));
        bindButtons(dialog, detailBean, listener, () -> {
            if (conditions.isEmpty()) {
                ToastUtil.warning("请添加判断条件");
                return false;
            }
            return true;
        });
    }

    /**
     * WHILE: whileEnterType 0 loops while the enter conditions hold and the exit conditions do
     * not; 1 counts from start to end by step (whileNumberEnterVariable, each also from a
     * variable) and writes the count into countValueSaveVar.
     */
    public void bottomLogicControlForWhile(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openLogic(ActionDataUtil.ActionEnum.logicForWhile);
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdWhileTypeAnZhu, true);
        setText(dialog, R.id.IdEnterIfLabelAnZhu, "循环条件");
        EnterWhileVariable count = detailBean.getWhileNumberEnterVariable();
        if (count == null) {
            count = new EnterWhileVariable();
            count.setStartVal(1);
            count.setEndVal(10);
            count.setStepVal(1);
        }
        bindValVar(dialog, R.id.IdCountStartSwitchAnZhu, R.id.IdCountStartValAnZhu, R.id.IdCountStartVarAnZhu, "数值",
                vars(VariableType.VAL_TYPE_INT), count.isStartUseVar(), count.getStartVal(), count.getStartVar());
        bindValVar(dialog, R.id.IdCountEndSwitchAnZhu, R.id.IdCountEndValAnZhu, R.id.IdCountEndVarAnZhu, "数值",
                vars(VariableType.VAL_TYPE_INT), count.isEndUseVar(), count.getEndVal(), count.getEndVar());
        bindValVar(dialog, R.id.IdCountStepSwitchAnZhu, R.id.IdCountStepValAnZhu, R.id.IdCountStepVarAnZhu, "数值",
                vars(VariableType.VAL_TYPE_INT), count.isStepUseVar(), count.getStepVal(), count.getStepVar());
        bindVar(dialog, R.id.IdSaveVarAnZhu, vars(VariableType.VAL_TYPE_INT, VariableType.VAL_TYPE_STRING), detailBean.getCountValueSaveVar());
        RadioGroup type = dialog.findViewById(R.id.IdWhileTypeAnZhu);
        type.setOnCheckedChangeListener((g, id) -> {
            boolean counted = id == R.id.IdWhileCountAnZhu;
            show(dialog, R.id.IdCountBoxAnZhu, counted);
            show(dialog, R.id.IdEnterIfBoxAnZhu, !counted);
            show(dialog, R.id.IdExitIfBoxAnZhu, !counted);
        });
        type.check(detailBean.getWhileEnterType() == 1 ? R.id.IdWhileCountAnZhu : R.id.IdWhileCondAnZhu);
        if (detailBean.getEnterIfBeanList() == null) {
            detailBean.setEnterIfBeanList(new ArrayList<>());
        }
        if (detailBean.getExitIfBeanList() == null) {
            detailBean.setExitIfBeanList(new ArrayList<>());
        }
        final Runnable collect = () -> {
            boolean counted = checkedIndex(dialog, R.id.IdWhileTypeAnZhu) == 1;
            detailBean.setWhileEnterType(counted ? 1 : 0);
            EnterWhileVariable numbers = new EnterWhileVariable();
            numbers.setStartUseVar(usesVar(dialog, R.id.IdCountStartSwitchAnZhu));
            numbers.setStartVal(num(dialog, R.id.IdCountStartValAnZhu, 1));
            numbers.setStartVar(varOf(dialog, R.id.IdCountStartVarAnZhu));
            numbers.setEndUseVar(usesVar(dialog, R.id.IdCountEndSwitchAnZhu));
            numbers.setEndVal(num(dialog, R.id.IdCountEndValAnZhu, 10));
            numbers.setEndVar(varOf(dialog, R.id.IdCountEndVarAnZhu));
            numbers.setStepUseVar(usesVar(dialog, R.id.IdCountStepSwitchAnZhu));
            numbers.setStepVal(num(dialog, R.id.IdCountStepValAnZhu, 1));
            numbers.setStepVar(varOf(dialog, R.id.IdCountStepVarAnZhu));
            // Only a counted loop carries the numbers; the runner counts whenever they are set.
            detailBean.setWhileNumberEnterVariable(counted ? numbers : null);
            detailBean.setCountValueSaveVar(counted ? varOf(dialog, R.id.IdSaveVarAnZhu) : null);
        };
        mCollect = collect;
        Runnable reopen = () -> bottomLogicControlForWhile(detailBean, listener);
        bindConditionList(dialog, R.id.IdIfListAnZhu, R.id.IdAddIfAnZhu, detailBean.getEnterIfBeanList(), reopen);
        bindConditionList(dialog, R.id.IdExitIfListAnZhu, R.id.IdAddExitIfAnZhu, detailBean.getExitIfBeanList(), reopen);
        bindButtons(dialog, detailBean, listener, () -> {
            boolean counted = checkedIndex(dialog, R.id.IdWhileTypeAnZhu) == 1;
            if (!counted && detailBean.getEnterIfBeanList().isEmpty()) {
                ToastUtil.warning("请添加循环条件");
                return false;
            }
            if (counted && (missingVar(dialog, R.id.IdCountStartSwitchAnZhu, R.id.IdCountStartVarAnZhu, "起始值")
                    || missingVar(dialog, R.id.IdCountEndSwitchAnZhu, R.id.IdCountEndVarAnZhu, "结束值")
                    || missingVar(dialog, R.id.IdCountStepSwitchAnZhu, R.id.IdCountStepVarAnZhu, "步长"))) {
                return false;
            }
            if (counted && !usesVar(dialog, R.id.IdCountStepSwitchAnZhu) && num(dialog, R.id.IdCountStepValAnZhu, 0) == 0) {
                ToastUtil.warning("步长不能为0");
                return false;
            }
            collect.run();
            return true;
        });
    }

    /**
     * The plug-in's steps being edited, for the step pickers.
     */
    private static List<ActionBean> planSteps(ActionDataUtil.ActionEnum onlyType) {
        List<ActionBean> steps = new ArrayList<>();
        if (AddPlugInActivity.mActionBeanList != null) {
            for (ActionBean step : AddPlugInActivity.mActionBeanList) {
                if (onlyType == null || onlyType.name().equals(step.getActionType())) {
                    steps.add(step);
                }
            }
        }
        return steps;
    }

    /**
     * A drop-down over steps with a search box (TempListAdapter); the pick goes to the tag.
     */
    private void bindStepPicker(Dialog dialog, List<ActionBean> steps, String currentId) {
        final TextView target = dialog.findViewById(R.id.IdPickTargetAnZhu);
        for (ActionBean step : steps) {
            if (step.getActionID() != null && step.getActionID().equals(currentId)) {
                target.setText(formatDisplayGotoLab(step));
                target.setTag(step);
            }
        }
        final ListPopupWindow popup = new ListPopupWindow(context());
        popup.setAnchorView(target);
        popup.setModal(true);
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        popup.setHeight(DpUtil.dp2px(300));
        popup.setAdapter(new TempListAdapter(steps, R.layout.layout_goto_lab_list, actionBean -> {
            target.setText(formatDisplayGotoLab(actionBean));
            target.setTag(actionBean);
            popup.dismiss();
        }));
        target.setOnClickListener(v -> {
            if (steps.isEmpty()) {
                ToastUtil.warning("没有可选择的步骤");
                return;
            }
            popup.show();
        });
    }

    /**
     * ELSE of an IF picked among the plug-in's IF steps (its action id in gotoStackLab).
     */
    public void bottomLogicControlForElse(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openLogic(ActionDataUtil.ActionEnum.logicElse);
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdPickBoxAnZhu, true);
        setText(dialog, R.id.IdPickLabelAnZhu, "所属判断");
        bindStepPicker(dialog, planSteps(ActionDataUtil.ActionEnum.logicForIf), detailBean.getGotoStackLab());
        bindButtons(dialog, detailBean, listener, () -> {
            ActionBean target = (ActionBean) dialog.findViewById(R.id.IdPickTargetAnZhu).getTag();
            if (target == null) {
                ToastUtil.warning("请选择所属的判断步骤");
                return false;
            }
            detailBean.setGotoStackLab(target.getActionID());
            return true;
        });
    }

    /**
     * Jump to a step of the plug-in: its action id (gotoStackLab), position and the remark
     * "跳转到name,id" (msg).
     */
    public void bottomLogicControlForGotoLabel(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openLogic(ActionDataUtil.ActionEnum.logicForGoLabel);
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdPickBoxAnZhu, true);
        setText(dialog, R.id.IdPickLabelAnZhu, "跳转到");
        final List<ActionBean> steps = planSteps(null);
        bindStepPicker(dialog, steps, detailBean.getGotoStackLab());
        bindButtons(dialog, detailBean, listener, () -> {
            ActionBean target = (ActionBean) dialog.findViewById(R.id.IdPickTargetAnZhu).getTag();
            if (target == null) {
                ToastUtil.warning("请选择要跳转到的步骤");
                return false;
            }
            detailBean.setGotoStackLab(target.getActionID());
            detailBean.setGotoStackPosition(steps.indexOf(target));
            detailBean.setMsg("跳转到" + target.getActionName() + "," + target.getActionID());
            return true;
        });
    }

    /**
     * Run another plug-in as a step: picked among the saved plug-ins (importPluginsId, Name).
     */
    public void bottomLogicControlForImportPlugin(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openLogic(ActionDataUtil.ActionEnum.logicForImportPlugin);
        if (dialog == null) {
            return;
        }
        show(dialog, R.id.IdPickBoxAnZhu, true);
        setText(dialog, R.id.IdPickLabelAnZhu, "导入插件");
        final List<AutoBean> plugins = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchNofolderAll()) {
            if (!DataUtil.currentAutoID.equals(autoBean.getAutoID())) {
                plugins.add(autoBean);
                names.add(autoBean.getAutoName());
            }
        }
        final TextView target = dialog.findViewById(R.id.IdPickTargetAnZhu);
        final String[] chosenId = {detailBean.getImportPluginsId()};
        target.setText(detailBean.getImportPluginsName() == null ? "" : detailBean.getImportPluginsName());
        CommonUiActionUtil.bindSelectStringDropDown(target, names, item -> chosenId[0] = plugins.get(names.indexOf(item)).getAutoID(), -1, 300);
        bindButtons(dialog, detailBean, listener, () -> {
            if (TextUtils.isEmpty(chosenId[0])) {
                ToastUtil.warning("请选择要导入的插件");
                return false;
            }
            detailBean.setImportPluginsId(chosenId[0]);
            detailBean.setImportPluginsName(text(dialog, R.id.IdPickTargetAnZhu));
            detailBean.setMsg("导入插件:" + detailBean.getImportPluginsName());
            return true;
        });
    }

    // ------------------------------------------------------------------ variables

    /**
     * The operations offered for a source variable type, in optionModule order.
     */
    private static List<String> variableModes(int type) {
        switch (type) {
            case VariableType.VAL_TYPE_BOOLEAN:
                return Arrays.asList("复制", "取反", "设为真", "设为假");
            case VariableType.VAL_TYPE_INT:
            case VariableType.VAL_TYPE_FLOAT:
                return Arrays.asList("复制", "增加", "减少", "归零");
            case VariableType.VAL_TYPE_STRING:
                return Arrays.asList("复制", "拼接", "替换", "查找位置", "截取");
            case VariableType.VAL_TYPE_OBJECT:
                return Arrays.asList("复制", "按键取值", "追加键值", "删除键");
            case VariableType.VAL_TYPE_ARRAY:
                return Arrays.asList("复制", "按序号取值", "设置或追加", "删除序号");
            default:
                return Collections.singletonList("复制");
        }
    }

    private static void showVariableMode(Dialog dialog, int type, int mode) {
        boolean number = type == VariableType.VAL_TYPE_INT || type == VariableType.VAL_TYPE_FLOAT;
        show(dialog, R.id.IdOptBoxAnZhu, number && (mode == 1 || mode == 2));
        show(dialog, R.id.IdSearchBoxAnZhu, type == VariableType.VAL_TYPE_STRING && (mode == 2 || mode == 3));
        show(dialog, R.id.IdReplaceRowAnZhu, mode == 2);
        show(dialog, R.id.IdRegularAnZhu, mode == 2);
        show(dialog, R.id.IdSearchOffsetRowAnZhu, mode == 3);
        show(dialog, R.id.IdSubStrBoxAnZhu, type == VariableType.VAL_TYPE_STRING && mode == 4);
        show(dialog, R.id.IdAppendBoxAnZhu, (type == VariableType.VAL_TYPE_STRING && mode == 1) || (type == VariableType.VAL_TYPE_OBJECT && mode == 2));
        show(dialog, R.id.IdObjectKeyBoxAnZhu, type == VariableType.VAL_TYPE_OBJECT && (mode == 1 || mode == 3));
        show(dialog, R.id.IdArrayBoxAnZhu, type == VariableType.VAL_TYPE_ARRAY && mode >= 1);
        show(dialog, R.id.IdArrayPutRowAnZhu, type == VariableType.VAL_TYPE_ARRAY && mode == 2);
        // Appending to or removing from an object or array changes the source itself.
        show(dialog, R.id.IdTargetRowAnZhu, !((type == VariableType.VAL_TYPE_OBJECT || type == VariableType.VAL_TYPE_ARRAY) && (mode == 2 || mode == 3)));
    }

    /**
     * Change a variable (variableDetailBean): the source, the operation for its type
     * (optionModule, see variableModes) with that operation's values, and the target.
     */
    public void bottomVariableChange(DetailBean bean, OnDetailBeanListener listener) {
        final DetailBean detailBean = bean == null ? new DetailBean() : bean;
        final Dialog dialog = openEditor(R.layout.dialog_buttom_edit_variable_change, ActionDataUtil.ActionEnum.VariableChange.getActionName());
        if (dialog == null) {
            return;
        }
        final ActionVariableDetailBean detail = detailBean.getVariableDetailBean() == null ? new ActionVariableDetailBean() : detailBean.getVariableDetailBean();
        final Spinner modeSpinner = dialog.findViewById(R.id.IdOptionModeAnZhu);
        final List<String> modes = new ArrayList<>();
        final ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(context(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, modes);
        modeSpinner.setAdapter(modeAdapter);
        final int[] sourceType = {detail.getSourceVariable() == null ? -1 : detail.getSourceVariable().getValType()};
        modes.addAll(variableModes(sourceType[0]));
        modeAdapter.notifyDataSetChanged();
        modeSpinner.setSelection(Math.min(detail.getOptionModule(), modes.size() - 1));
        showVariableMode(dialog, sourceType[0], modeSpinner.getSelectedItemPosition());
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showVariableMode(dialog, sourceType[0], position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        TextView source = dialog.findViewById(R.id.IdSourceVarAnZhu);
        CommonUiActionUtil.bindSelectVariableDropDown(source, vars(VariableType.VAL_TYPE_BOOLEAN, VariableType.VAL_TYPE_INT, VariableType.VAL_TYPE_FLOAT, VariableType.VAL_TYPE_STRING, VariableType.VAL_TYPE_OBJECT, VariableType.VAL_TYPE_ARRAY), variableBean -> {
            sourceType[0] = variableBean == null ? -1 : variableBean.getValType();
            modes.clear();
            modes.addAll(variableModes(sourceType[0]));
            modeAdapter.notifyDataSetChanged();
            modeSpinner.setSelection(0);
            showVariableMode(dialog, sourceType[0], 0);
        });
        setVar(source, detail.getSourceVariable());
        bindVar(dialog, R.id.IdTargetVarAnZhu, allVars(), detail.getTargetVariable());
        setText(dialog, R.id.IdOptMinAnZhu, detail.getOptMin() == null ? "1" : detail.getOptMin());
        setText(dialog, R.id.IdOptMaxAnZhu, detail.getOptMax() == null ? "1" : detail.getOptMax());
        setChecked(dialog, R.id.IdOptUseVarAnZhu, detail.isOptUseVariable());
        bindVar(dialog, R.id.IdOptVarAnZhu, vars(VariableType.VAL_TYPE_INT, VariableType.VAL_TYPE_FLOAT), detail.getOptVariable());
        bindValVar(dialog, R.id.IdSearchTextSwitchAnZhu, R.id.IdSearchTextValAnZhu, R.id.IdSearchTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), detail.isSearchStringUseVar(), detail.getSearchString(), detail.getSearchVar());
        bindValVar(dialog, R.id.IdReplaceTextSwitchAnZhu, R.id.IdReplaceTextValAnZhu, R.id.IdReplaceTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), detail.isReplaceUseVar(), detail.getReplaceString(), detail.getReplaceVar());
        setChecked(dialog, R.id.IdRegularAnZhu, detail.isRandomRegular());
        bindValVar(dialog, R.id.IdSearchOffsetSwitchAnZhu, R.id.IdSearchOffsetValAnZhu, R.id.IdSearchOffsetVarAnZhu, "数值",
                vars(VariableType.VAL_TYPE_INT), detail.isSearchOffsetUseVar(), Math.max(detail.getSearchOffset(), 1), detail.getSearchOffsetVar());
        bindValVar(dialog, R.id.IdSubStartSwitchAnZhu, R.id.IdSubStartValAnZhu, R.id.IdSubStartVarAnZhu, "数值",
                vars(VariableType.VAL_TYPE_INT), detail.isSubStrStartUseVar(), detail.getSubStrStartIndex(), detail.getSubStrStartVar());
        bindValVar(dialog, R.id.IdSubEndSwitchAnZhu, R.id.IdSubEndValAnZhu, R.id.IdSubEndVarAnZhu, "数值",
                vars(VariableType.VAL_TYPE_INT), detail.isSubStrEndUseVar(), detail.getSubStrEndIndex(), detail.getSubStrEndVar());
        bindValVar(dialog, R.id.IdObjectKeySwitchAnZhu, R.id.IdObjectKeyValAnZhu, R.id.IdObjectKeyVarAnZhu, "键名",
                vars(VariableType.VAL_TYPE_STRING), detail.isObjectKeyUseVar(), detail.getObjectKey(), detail.getObjectKeyVar());
        bindValVar(dialog, R.id.IdArrayIndexSwitchAnZhu, R.id.IdArrayIndexValAnZhu, R.id.IdArrayIndexVarAnZhu, "序号",
                vars(VariableType.VAL_TYPE_INT), detail.isSourceSubKeyUseVar(), detail.getSourceSubKeyVal() == null ? "0" : detail.getSourceSubKeyVal(), detail.getSourceSubKeyVar());
        bindValVar(dialog, R.id.IdArrayPutSwitchAnZhu, R.id.IdArrayPutValAnZhu, R.id.IdArrayPutVarAnZhu, "数据",
                allVars(), detail.isArrayPutDataUseVar(), detail.getArrayPutDataVal(), detail.getArrayPutDataVar());
        final List<VariableAppendBean> appends = detail.getAppendObjectList() == null ? new ArrayList<>() : new ArrayList<>(detail.getAppendObjectList());
        setText(dialog, R.id.IdAppendInfoAnZhu, MessageFormat.format("已设置{0}项", appends.size()));
        dialog.findViewById(R.id.IdAppendSetAnZhu).setOnClickListener(v -> {
            if (sourceType[0] == VariableType.VAL_TYPE_STRING) {
                VariableUtils.addStringSubVariable(appends, new VariableListens.SubStringAddListen() {
                    @Override
                    public void onResult(List<VariableAppendBean> list) {
                        appends.clear();
                        appends.addAll(list);
                        setText(dialog, R.id.IdAppendInfoAnZhu, MessageFormat.format("已设置{0}项", appends.size()));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                VariableUtils.addObjSubVariable(appends, (isSubNow, appendBean) -> {
                    if (appendBean != null) {
                        appends.add(appendBean);
                        setText(dialog, R.id.IdAppendInfoAnZhu, MessageFormat.format("已设置{0}项", appends.size()));
                    }
                });
            }
        });
        bindButtons(dialog, detailBean, listener, () -> {
            VariableBean sourceVar = varOf(dialog, R.id.IdSourceVarAnZhu);
            int mode = Math.max(modeSpinner.getSelectedItemPosition(), 0);
            if (sourceVar == null) {
                ToastUtil.warning("请选择来源变量");
                return false;
            }
            if (dialog.findViewById(R.id.IdTargetRowAnZhu).getVisibility() == View.VISIBLE && varOf(dialog, R.id.IdTargetVarAnZhu) == null) {
                ToastUtil.warning("请选择目标变量");
                return false;
            }
            int type = sourceVar.getValType();
            if ((type == VariableType.VAL_TYPE_INT || type == VariableType.VAL_TYPE_FLOAT) && (mode == 1 || mode == 2)) {
                if (checked(dialog, R.id.IdOptUseVarAnZhu) ? varOf(dialog, R.id.IdOptVarAnZhu) == null
                        : !text(dialog, R.id.IdOptMinAnZhu).matches("-?\\d+(\\.\\d+)?") || !text(dialog, R.id.IdOptMaxAnZhu).matches("-?\\d+(\\.\\d+)?")) {
                    ToastUtil.warning("请填写数值范围或选择数值变量");
                    return false;
                }
            }
            if (type == VariableType.VAL_TYPE_STRING && (mode == 2 || mode == 3) && missingVar(dialog, R.id.IdSearchTextSwitchAnZhu, R.id.IdSearchTextVarAnZhu, "查找文字")) {
                return false;
            }
            detail.setVariableType(type);
            detail.setSourceVariable(sourceVar);
            detail.setTargetVariable(varOf(dialog, R.id.IdTargetVarAnZhu));
            detail.setOptionModule(mode);
            detail.setOptUseVariable(checked(dialog, R.id.IdOptUseVarAnZhu));
            detail.setOptVariable(varOf(dialog, R.id.IdOptVarAnZhu));
            detail.setOptMin(text(dialog, R.id.IdOptMinAnZhu));
            detail.setOptMax(text(dialog, R.id.IdOptMaxAnZhu));
            detail.setSearchStringUseVar(usesVar(dialog, R.id.IdSearchTextSwitchAnZhu));
            detail.setSearchString(text(dialog, R.id.IdSearchTextValAnZhu));
            detail.setSearchVar(varOf(dialog, R.id.IdSearchTextVarAnZhu));
            detail.setReplaceUseVar(usesVar(dialog, R.id.IdReplaceTextSwitchAnZhu));
            detail.setReplaceString(text(dialog, R.id.IdReplaceTextValAnZhu));
            detail.setReplaceVar(varOf(dialog, R.id.IdReplaceTextVarAnZhu));
            detail.setRandomRegular(checked(dialog, R.id.IdRegularAnZhu));
            detail.setSearchOffsetUseVar(usesVar(dialog, R.id.IdSearchOffsetSwitchAnZhu));
            detail.setSearchOffset(num(dialog, R.id.IdSearchOffsetValAnZhu, 1));
            detail.setSearchOffsetVar(varOf(dialog, R.id.IdSearchOffsetVarAnZhu));
            detail.setSubStrStartUseVar(usesVar(dialog, R.id.IdSubStartSwitchAnZhu));
            detail.setSubStrStartIndex(num(dialog, R.id.IdSubStartValAnZhu, 0));
            detail.setSubStrStartVar(varOf(dialog, R.id.IdSubStartVarAnZhu));
            detail.setSubStrEndUseVar(usesVar(dialog, R.id.IdSubEndSwitchAnZhu));
            detail.setSubStrEndIndex(num(dialog, R.id.IdSubEndValAnZhu, 0));
            detail.setSubStrEndVar(varOf(dialog, R.id.IdSubEndVarAnZhu));
            detail.setAppendObjectList(appends);
            detail.setObjectKeyUseVar(usesVar(dialog, R.id.IdObjectKeySwitchAnZhu));
            detail.setObjectKey(text(dialog, R.id.IdObjectKeyValAnZhu));
            detail.setObjectKeyVar(varOf(dialog, R.id.IdObjectKeyVarAnZhu));
            detail.setSourceSubKeyUseVar(usesVar(dialog, R.id.IdArrayIndexSwitchAnZhu));
            detail.setSourceSubKeyVal(String.valueOf(num(dialog, R.id.IdArrayIndexValAnZhu, 0)));
            detail.setSourceSubKeyVar(varOf(dialog, R.id.IdArrayIndexVarAnZhu));
            detail.setArrayPutDataUseVar(usesVar(dialog, R.id.IdArrayPutSwitchAnZhu));
            detail.setArrayPutDataVal(text(dialog, R.id.IdArrayPutValAnZhu));
            detail.setArrayPutDataVar(varOf(dialog, R.id.IdArrayPutVarAnZhu));
            // The whole value of an object or array given as data is stored, not one entry of it.
            detail.setArrayPutDataSubIndexVal(-1);
            detail.setArrayPutDataSubKeyVal("");
            detailBean.setVariableDetailBean(detail);
            return true;
        });
    }

    // ------------------------------------------------------------------ regions

    /**
     * Binds a region row of an editor: rangText shows detailBean.rect and selectBt picks a new
     * area. The editor is closed for the pick; the editor named by key (bottomSurfaceWords, ...)
     * is built again afterwards, any other (CommonTools' forms) is shown again.
     */
    public void selectAndAddConstRang(TextView selectBt, EditText rangText, DetailBean detailBean, OnDetailBeanListener listener, String key) {
        rangText.setFocusable(false);
        rangText.setText(rectText(detailBean.getRect()));
        selectBt.setText(detailBean.getRect() == null ? "添加" : "重选");
        selectBt.setOnClickListener(v -> {
            saveForm();
            final Dialog host = mDialog;
            if (host != null) {
                host.dismiss();
            }
            DetailBean rangBean = new DetailBean();
            rangBean.setRect(detailBean.getRect());
            ActionUtils.getInstance().choseActionType(ActionDataUtil.ActionEnum.SelfConstRange, rangBean,
                    new ConstRangResultListener(this, selectBt, rangText, detailBean, key, listener, host));
        });
    }

    // ------------------------------------------------------------------ conditions

    static ActionDataUtil.SelfIfGroupEnum kindOf(int ifType) {
        for (ActionDataUtil.SelfIfGroupEnum kind : ActionDataUtil.SelfIfGroupEnum.values()) {
            if (kind.getIfTypeInt() == ifType) {
                return kind;
            }
        }
        return ActionDataUtil.SelfIfGroupEnum.if_text;
    }

    /**
     * Edits one condition by its kind (MultipleIfBean.isIfType): text, image, colour and view on
     * screen share one editor; notification, variable comparison and installed app are built by
     * EditPopIfUtil in their own layouts. The result goes to listener.
     */
    public void MultipleIfEdit(MultipleIfBean bean, OnMultipleIfBeanListener listener) {
        saveForm();
        final MultipleIfBean current = bean == null ? new MultipleIfBean() : bean;
        final ActionDataUtil.SelfIfGroupEnum kind = kindOf(current.getIsIfType());
        LogUtil.d(TAG, "MultipleIfEdit: " + kind.getIfType());
        switch (kind) {
            case if_view:
                bottomSelfIfView(current, listener);
                return;
            case if_notification:
            case if_variable_compare:
            case if_app_installed:
                mCollect = null;
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                Dialog dialog = LayoutDialogUtil.createBottomDailog(context(), kind.getIfLayoutId(), true);
                mDialog = dialog;
                if (dialog == null) {
                    ToastUtil.warning("请开启[悬浮窗]权限");
                    return;
                }
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(d -> listener.result(false, current));
                EditPopIfUtil ifUtil = new EditPopIfUtil();
                ifUtil.setInstantRootClass(this);
                if (kind == ActionDataUtil.SelfIfGroupEnum.if_notification) {
                    ifUtil.bottomSelfIfNotification(dialog, current, listener);
                } else if (kind == ActionDataUtil.SelfIfGroupEnum.if_variable_compare) {
                    ifUtil.bottomSelfIfVariableCompare(dialog, current, listener);
                    dialog.show();
                } else {
                    ifUtil.bottomSelfIfAppInstalled(dialog, current, listener);
                    dialog.show();
                }
                return;
            default:
                screenIfEditor(current, listener);
        }
    }

    /**
     * The editor of a "界面控件" condition: the view is picked on screen (FloatViewClickListener)
     * and matched fuzzily or not.
     */
    public void bottomSelfIfView(MultipleIfBean bean, OnMultipleIfBeanListener listener) {
        bean.setIsIfType(MultipleIfBean.Type.ViewFind);
        screenIfEditor(bean, listener);
    }

    /**
     * The four on-screen kinds: text (findText or a variable, fuzzy, OCR), image (findImage,
     * imageSimilarity), colour (findColor, colorSimilarity) and view (viewBean, fuzzy). All but the
     * view also take how often the target must show (hasNum) and a search area (constRange). Every
     * kind has reverse and its relation to the previous condition (withPrev).
     */
    private void screenIfEditor(final MultipleIfBean bean, final OnMultipleIfBeanListener listener) {
        final int type = bean.getIsIfType();
        final Dialog dialog = openEditor(ActionDataUtil.SelfIfGroupEnum.if_text.getIfLayoutId(), null);
        if (dialog == null) {
            return;
        }
        HelpUtils.helpImageView(dialog, new int[]{R.id.IdIfTypeHelpAnZhu, R.id.IdReverseIfHelpAnZhu, R.id.IdAndUpIfHelpAnZhu});
        // The type spinner lists every kind by its label; choosing another kind rebuilds the editor.
        final Spinner typeSpinner = dialog.findViewById(R.id.IdJudgeTypeAnZhu);
        List<String> kinds = new ArrayList<>();
        for (ActionDataUtil.SelfIfGroupEnum kind : ActionDataUtil.SelfIfGroupEnum.values()) {
            kinds.add(kind.getIfType());
        }
        typeSpinner.setAdapter(new ArrayAdapter<>(context(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, kinds));
        typeSpinner.setSelection(kinds.indexOf(kindOf(type).getIfType()));
        if (type == MultipleIfBean.Type.TextFind) {
            typeSpinner.setOnItemSelectedListener(new IfTypeSelectListenerA(this, typeSpinner, type, bean, listener));
        } else if (type == MultipleIfBean.Type.ViewFind) {
            typeSpinner.setOnItemSelectedListener(new IfTypeSelectListenerC(this, typeSpinner, type, bean, listener));
        } else {
            typeSpinner.setOnItemSelectedListener(new IfTypeSelectListenerB(this, typeSpinner, type, bean, listener));
        }
        show(dialog, R.id.IdIfTextBoxAnZhu, type == MultipleIfBean.Type.TextFind);
        show(dialog, R.id.IdIfPicBoxAnZhu, type == MultipleIfBean.Type.ImageFind);
        show(dialog, R.id.IdIfColorBoxAnZhu, type == MultipleIfBean.Type.ColorFind);
        show(dialog, R.id.IdIfViewBoxAnZhu, type == MultipleIfBean.Type.ViewFind);
        show(dialog, R.id.IdCheckBoxIsEqAnZhu, type == MultipleIfBean.Type.TextFind || type == MultipleIfBean.Type.ViewFind);
        show(dialog, R.id.IdHasNumRowAnZhu, type != MultipleIfBean.Type.ViewFind);
        show(dialog, R.id.IdRangBoxAnZhu, type != MultipleIfBean.Type.ViewFind);
        // text
        bindValVar(dialog, R.id.IdFindTextSwitchAnZhu, R.id.IdFindTextValAnZhu, R.id.IdFindTextVarAnZhu, "文字",
                vars(VariableType.VAL_TYPE_STRING), bean.isFindTextUseVar(), bean.getFindText(), bean.getFindTextVar());
        setChecked(dialog, R.id.IdCheckBoxIsEqAnZhu, bean.getFuzzy());
        setChecked(dialog, R.id.IdCheckBoxOcrAnZhu, bean.getOcr());
        // image
        final ImageView image = dialog.findViewById(R.id.IdFindImageAnZhu);
        final TextView imageOption = dialog.findViewById(R.id.IdImageOptionAnZhu);
        showBase64(bean.getFindImage(), image);
        imageOption.setText(TextUtils.isEmpty(bean.getFindImage()) ? "选择" : "重选");
        setText(dialog, R.id.IdImageSimilarityAnZhu, bean.getImageSimilarity());
        // colour
        final View sample = dialog.findViewById(R.id.IdFindColorSampleAnZhu);
        final TextView colorText = dialog.findViewById(R.id.IdFindColorAnZhu);
        if (!TextUtils.isEmpty(bean.getFindColor())) {
            sample.setBackgroundColor(Color.parseColor(bean.getFindColor()));
            colorText.setText(bean.getFindColor());
        }
        setText(dialog, R.id.IdColorSimilarityAnZhu, bean.getColorSimilarity());
        // view
        setText(dialog, R.id.IdViewInfoAnZhu, bean.getViewBean() == null ? "未选择控件" : viewText(bean.getViewBean()));
        setText(dialog, R.id.IdSelectViewAnZhu, bean.getViewBean() == null ? "选择" : "重选");
        // common
        setText(dialog, R.id.IdHasNumAnZhu, Math.max(bean.getHasNum(), 1));
        setText(dialog, R.id.IdCheckRangAnZhu, rectText(bean.getConstRange()));
        setText(dialog, R.id.IdSelectConstRangAnZhu, bean.getConstRange() == null ? "添加" : "重选");
        show(dialog, R.id.IdDelConstRangAnZhu, bean.getConstRange() != null);
        setChecked(dialog, R.id.IdCheckBoxIsReverseAnZhu, bean.getReverse());
        final Spinner relation = dialog.findViewById(R.id.IdWithPervRelationAnZhu);
        relation.setAdapter(new ArrayAdapter<>(context(), R.layout.item_spinner, R.id.IdItemFunTitleAnZhu, Arrays.asList("并且关系", "或者关系")));
        relation.setSelection(bean.getWithPrev() == MultipleIfBean.Type.WithPervOr ? 1 : 0);

        final Runnable collect = () -> {
            bean.setFindTextUseVar(usesVar(dialog, R.id.IdFindTextSwitchAnZhu));
            bean.setFindText(text(dialog, R.id.IdFindTextValAnZhu));
            bean.setFindTextVar(varOf(dialog, R.id.IdFindTextVarAnZhu));
            bean.setFuzzy(checked(dialog, R.id.IdCheckBoxIsEqAnZhu));
            bean.setOcr(checked(dialog, R.id.IdCheckBoxOcrAnZhu));
            bean.setImageSimilarity(Math.min(Math.max(num(dialog, R.id.IdImageSimilarityAnZhu, 60), 1), 100));
            bean.setColorSimilarity(Math.min(Math.max(num(dialog, R.id.IdColorSimilarityAnZhu, 60), 1), 100));
            bean.setHasNum(Math.max(num(dialog, R.id.IdHasNumAnZhu, 1), 1));
            bean.setReverse(checked(dialog, R.id.IdCheckBoxIsReverseAnZhu));
            bean.setWithPrev(relation.getSelectedItemPosition() == 1 ? MultipleIfBean.Type.WithPervOr : MultipleIfBean.Type.WithPervAnd);
        };
        mCollect = collect;
        imageOption.setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            ImageSelectUtil.getImage(new ImageSelectResultListener(this, bean, image, imageOption));
        });
        dialog.findViewById(R.id.IdPickColorAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            if (!TextUtils.isEmpty(bean.getFindColor())) {
                ColorPickActionUtil.getInstance().setInitColor(bean.getFindColor());
            }
            ColorPickActionUtil.getInstance().Start(dialog, new ColorPickActionUtil.onColorPickerListener() {
                @Override
                public void onConfirm(String color) {
                    dialog.show();
                    if (!TextUtils.isEmpty(color)) {
                        sample.setBackgroundColor(Color.parseColor(color));
                        colorText.setText(color);
                        bean.setFindColor(color);
                    }
                }

                @Override
                public void onCancel() {
                    dialog.show();
                }
            });
        });
        dialog.findViewById(R.id.IdSelectViewAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            ViewBean viewBean = bean.getViewBean() != null ? bean.getViewBean() : emptyViewBean();
            GetInfoFloatUtil.startGetInfo("选择控件", new FloatViewClickListener(this, bean, listener, viewBean));
        });
        dialog.findViewById(R.id.IdSelectConstRangAnZhu).setOnClickListener(v -> {
            saveForm();
            dialog.dismiss();
            DetailBean rangBean = new DetailBean();
            rangBean.setRect(bean.getConstRange());
            ActionUtils.getInstance().choseActionType(ActionDataUtil.ActionEnum.SelfConstRange, rangBean,
                    type == MultipleIfBean.Type.TextFind ? new IfConstRangeListenerA(this, bean, typeSpinner, listener)
                            : new IfConstRangeListenerB(this, bean, typeSpinner, listener));
        });
        dialog.findViewById(R.id.IdDelConstRangAnZhu).setOnClickListener(v -> {
            bean.setConstRange(null);
            setText(dialog, R.id.IdCheckRangAnZhu, "");
            setText(dialog, R.id.IdSelectConstRangAnZhu, "添加");
            v.setVisibility(View.GONE);
        });
        dialog.setOnCancelListener(d -> {
            mCollect = null;
            listener.result(false, bean);
        });
        dialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(v -> {
            mCollect = null;
            dialog.dismiss();
            listener.result(false, bean);
        });
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> {
            collect.run();
            if (type == MultipleIfBean.Type.TextFind) {
                if (missingVar(dialog, R.id.IdFindTextSwitchAnZhu, R.id.IdFindTextVarAnZhu, "查找文字")) {
                    return;
                }
                if (!bean.isFindTextUseVar() && TextUtils.isEmpty(bean.getFindText())) {
                    ToastUtil.warning("请输入要查找的文字");
                    return;
                }
            } else if (type == MultipleIfBean.Type.ImageFind && TextUtils.isEmpty(bean.getFindImage())) {
                ToastUtil.warning("请先选择图片");
                return;
            } else if (type == MultipleIfBean.Type.ColorFind && TextUtils.isEmpty(bean.getFindColor())) {
                ToastUtil.warning("请先选择颜色");
                return;
            } else if (type == MultipleIfBean.Type.ViewFind && bean.getViewBean() == null) {
                ToastUtil.warning("请先选择控件");
                return;
            }
            mCollect = null;
            dialog.dismiss();
            listener.result(true, bean);
        });
    }

    /**
     * One line describing a condition of a list, e.g. "并且 界面文本:确定 (取反)".
     */
    static String describeIf(int index, MultipleIfBean bean) {
        String detail;
        switch (bean.getIsIfType()) {
            case MultipleIfBean.Type.TextFind:
            case MultipleIfBean.Type.NotificationFind:
                detail = bean.isFindTextUseVar() ? varName(bean.getFindTextVar()) : bean.getFindText();
                break;
            case MultipleIfBean.Type.ImageFind:
                detail = "相似度" + bean.getImageSimilarity() + "%";
                break;
            case MultipleIfBean.Type.ColorFind:
                detail = bean.getFindColor();
                break;
            case MultipleIfBean.Type.ViewFind:
                detail = bean.getViewBean() == null ? "" : (TextUtils.isEmpty(bean.getViewBean().getTextValue())
                        ? bean.getViewBean().getViewID() : bean.getViewBean().getTextValue());
                break;
            case MultipleIfBean.Type.VariableCompare:
                ActionDataUtil.VariableCompareEnum method = ActionDataUtil.VariableCompareEnum.getCompareIndex(bean.getCompareMethod());
                detail = varName(bean.getCompareSourceVar()) + (method == null ? "" : method.getDisplayLabel())
                        + (bean.isCompareTargetUseVar() ? varName(bean.getCompareTargetVar()) : bean.getCompareTargetVal());
                break;
            default:
                detail = bean.isCheckAppInstalledUseVar() ? varName(bean.getCheckAppInstalledVar()) : bean.getCheckAppInstalledVal();
                break;
        }
        String relation = index == 0 ? "" : (bean.getWithPrev() == MultipleIfBean.Type.WithPervOr ? "或者 " : "并且 ");
        return relation + kindOf(bean.getIsIfType()).getIfType() + ":" + (detail == null ? "" : detail) + (bean.getReverse() ? " (取反)" : "");
    }

    private static String varName(VariableBean var) {
        return var == null ? "" : "[" + var.getValName() + "]";
    }

    // ------------------------------------------------------------------ list adapters

    /**
     * The condition list of an editor; each row can be edited or deleted.
     */
    static class IfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface OnEditListener {
            void onEditClick(MultipleIfBean bean);

            void onDeleteClick(MultipleIfBean bean);
        }

        private final List<MultipleIfBean> list;
        private final OnEditListener listener;

        IfListAdapter(List<MultipleIfBean> list, OnEditListener listener) {
            this.list = list;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_if_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MultipleIfBean bean = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.IdIfTitleAnZhu)).setText(describeIf(position, bean));
            holder.itemView.findViewById(R.id.IdIfEditAnZhu).setOnClickListener(v -> listener.onEditClick(list.get(holder.getAdapterPosition())));
            holder.itemView.findViewById(R.id.IdIfDeleteAnZhu).setOnClickListener(v -> listener.onDeleteClick(list.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * The points of a tap step: X and Y are edited in the row (applied when the field loses
     * focus), replayed by pixels or by screen share, picked again on screen or deleted.
     */
    static class ClickPointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface OnOptionListener {
            void OnEditClick(ClickPointBean newBean, ClickPointBean oldBean);

            void OnDeleteClick(ClickPointBean bean);

            void OnChangeType(ClickPointBean bean, int type);

            void OnReSelectPoint(ClickPointBean bean);
        }

        private final List<ClickPointBean> list;
        private final OnOptionListener listener;

        ClickPointListAdapter(List<ClickPointBean> list, OnOptionListener listener) {
            this.list = list;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_click_point, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ClickPointBean bean = list.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.IdPointIndexAnZhu)).setText(String.valueOf(position + 1));
            final EditText x = row.findViewById(R.id.IdPointXAnZhu);
            final EditText y = row.findViewById(R.id.IdPointYAnZhu);
            x.setOnFocusChangeListener(null);
            y.setOnFocusChangeListener(null);
            x.setText(String.valueOf(bean.getClickX()));
            y.setText(String.valueOf(bean.getClickY()));
            View.OnFocusChangeListener commit = (v, hasFocus) -> {
                int at = holder.getAdapterPosition();
                if (hasFocus || at < 0 || at >= list.size()) {
                    return;
                }
                ClickPointBean old = list.get(at);
                int newX = MathUtils.getInt(x.getText().toString(), old.getClickX());
                int newY = MathUtils.getInt(y.getText().toString(), old.getClickY());
                if (newX != old.getClickX() || newY != old.getClickY()) {
                    ClickPointBean edited = new ClickPointBean();
                    edited.setClickType(old.getClickType());
                    edited.setClickX(newX);
                    edited.setClickY(newY);
                    edited.setClickPercentX(CalcPointPercentUtil.getPercentX(newX));
                    edited.setClickPercentY(CalcPointPercentUtil.getPercentY(newY));
                    listener.OnEditClick(edited, old);
                }
            };
            x.setOnFocusChangeListener(commit);
            y.setOnFocusChangeListener(commit);
            RadioGroup type = row.findViewById(R.id.IdPointTypeAnZhu);
            type.setOnCheckedChangeListener(null);
            type.check(bean.getClickType() == ClickPointBean.ClickTypeByPercent ? R.id.IdPointByPercentAnZhu : R.id.IdPointByPixelAnZhu);
            type.setOnCheckedChangeListener((group, id) -> listener.OnChangeType(list.get(holder.getAdapterPosition()),
                    id == R.id.IdPointByPercentAnZhu ? ClickPointBean.ClickTypeByPercent : ClickPointBean.ClickTypeByPoint));
            row.findViewById(R.id.IdPointReselectAnZhu).setOnClickListener(v -> listener.OnReSelectPoint(list.get(holder.getAdapterPosition())));
            row.findViewById(R.id.IdPointDeleteAnZhu).setOnClickListener(v -> listener.OnDeleteClick(list.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * The fingers of a multi-finger swipe; each can be picked again on screen or deleted.
     */
    static class SwipePointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface OnSwipePointListener {
            void OnEdit(SwipePointBean oldBean, SwipePointBean newBean);

            void OnDelete(SwipePointBean bean);
        }

        OnSwipePointListener listener;
        private final List<SwipePointBean> list;

        SwipePointListAdapter(List<SwipePointBean> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swipe_point, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SwipePointBean bean = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.IdSwipeTextAnZhu)).setText(MessageFormat.format("手指{0}: ({1},{2}) → ({3},{4})",
                    String.valueOf(position + 1), String.valueOf(bean.getPointX0()), String.valueOf(bean.getPointY0()),
                    String.valueOf(bean.getPointX1()), String.valueOf(bean.getPointY1())));
            holder.itemView.findViewById(R.id.IdSwipeReselectAnZhu).setOnClickListener(v -> {
                SwipePointBean swipe = list.get(holder.getAdapterPosition());
                ActionUtils.getInstance().addSwipeView(swipe, new SwipePointEditListener(this, swipe));
                FloatManager.show(InitFloatBean.FloatType.swipePlus);
            });
            holder.itemView.findViewById(R.id.IdSwipeDeleteAnZhu).setOnClickListener(v -> listener.OnDelete(list.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
