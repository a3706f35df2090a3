/*
 * Lets a user pick one on-screen view from the accessibility node list and returns it, with a rule
 * for finding it again, to a listener. chose() loads nodes from PluginAction, filters them by
 * FindViewType and shows them in a floating overlay view held by this singleton. showChoseView
 * lists one bean's properties in a system dialog. Its confirm button runs checkLimit, which picks
 * ID or LOCATION itself or opens choseLimitDialog so the user picks location, text or description.
 * Every result goes through the static mOnChoseViewListener, which each chose() call replaces.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.Util.CheckUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.Utils.ClickSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that owns one overlay view, its window parameters and one dialog slot; only the
 * listener is kept in a static field.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AccessibilityViewInfoSDK {
    /**
     * Created eagerly with an empty constructor; the window objects are built later, on the first
     * initView call that has a context.
     */
    private static final AccessibilityViewInfoSDK ourInstance = new AccessibilityViewInfoSDK();
    /**
     * Null until initView succeeds, and set back to null when adding the overlay throws; chose()
     * treats null here as "overlay could not be shown".
     */
    private WindowManager mWindowManager;
    /**
     * Added to the window manager once, then switched between GONE and VISIBLE rather than removed
     * and re-added.
     */
    private AccessibilityViewInfoView mNoteInfoView;
    /**
     * Built once in initView and applied again by show() through updateViewLayout.
     */
    private WindowManager.LayoutParams mParams;
    private Handler mHandler;
    private Runnable mR;

    public static AccessibilityViewInfoSDK getInstance() {
        return ourInstance;
    }

    private AccessibilityViewInfoSDK() {
    }

    /**
     * 选择期望对象
     *
     * */
    public void chose(Context context, FindViewType type, OnChoseViewListener onChoseViewListener) {
        // Vibrates for feedback, then initialises PluginAction with this context before reading
        // its node list, so getAllNode reads state set up by that init.
        ClickSDK.onlyVibrate(context);
        PluginAction.getInstance().init(context);
        List<ViewBean> allNode = PluginAction.getInstance().getAllNode();
        // A null node list is treated as empty, so it falls through to the "target count is 0"
        // branch below.
        if (allNode == null) {
            allNode = new ArrayList<>();
        }
        // The overlay is only created once at least one node exists; with no nodes nothing is
        // added to the window manager.
        if (allNode.size() > 0) {
            initView(context);
            // initView leaves mWindowManager null when addView throws, so the caller gets a null
            // bean and a message asking it to check the floating-window permission.
            if (mWindowManager == null) {
                if (onChoseViewListener != null) {
                    onChoseViewListener.result(null, "悬浮窗显示失败,请检查悬浮窗权限！");
                }
                return;
            }
            // The filtered list is passed on even when it is empty, for example when type is INPUT
            // and no node accepts input.
            show(type, filterByType(type, allNode), onChoseViewListener);
        } else {
            if (onChoseViewListener != null) {
                // With no nodes the listener gets a null bean and a retry-later message, and no
                // overlay is shown.
                onChoseViewListener.result(null, "目标对象为0,请稍后再试！");
            }
        }
    }

    /**
     * show() sets this on every chose() call, and all result callbacks in this class read it
     * instead of the listener passed to chose, so a newer chose() call receives the results of a
     * dialog opened earlier.
     */
    public static OnChoseViewListener mOnChoseViewListener;

    /**
     * A null viewBean means failure or cancel, and msg is then a message for the user. On success
     * the bean carries viewLimitType and limitValue, except on the ALL path, where it comes back
     * unchanged.
     */
    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String msg);
    }

    /**
     * 过滤
     *
     * @param findViewType 目前支持的查找类型
     * @return 集合
     */
    private List<ViewBean> filterByType(FindViewType findViewType, List<ViewBean> allNode) {
        // Builds a new list in allNode's order. Each case either skips the bean with continue or
        // adds it and breaks.
        List<ViewBean> beanList = new ArrayList<>();
        for (ViewBean bean : allNode) {
            // A null findViewType makes this switch throw NullPointerException.
            switch (findViewType) {
                case ALL:
                    beanList.add(bean);
                    break;
                case LISTVIEW:
                    //这里主要是针对滑动找控件服务
                    if (!bean.getClassName().endsWith("ListView") && !bean.getClassName().endsWith("RecyclerView")) {
                        continue;
                    }
                    beanList.add(bean);
                    break;
                case CHECKED_ABLE:
                    if (!bean.isCanCheck()) {
                        continue;
                    }
                    beanList.add(bean);
                    break;
                case INPUT:
                    if (!bean.isCanInput()) {
                        continue;
                    }
                    beanList.add(bean);
                    break;
                case HAS_ID:
                    // TextUtils.isEmpty treats null and "" the same, so beans with a missing or
                    // empty id are skipped.
                    if (TextUtils.isEmpty(bean.getViewID())) {
                        continue;
                    }
                    beanList.add(bean);
                    break;
                case HAS_TEXT:
                    // A bean is kept when either its text or its content description is non-empty,
                    // and dropped only when both are empty.
                    if (TextUtils.isEmpty(bean.getTextValue()) && TextUtils.isEmpty(bean.getDesValue())) {
                        continue;
                    }
                    beanList.add(bean);
                    break;
                // Break only leaves the switch, so the CLICK_ABLE check below still runs for beans
                // that reach it.
                default:
                    break;
            }
            // CLICK_ABLE has no case above and adds clickable beans here
            if (findViewType == FindViewType.CLICK_ABLE && bean.isCanClick()) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        // Later calls return at once and reuse the view and params made by the first successful
        // call.
        try {
            if (mWindowManager != null) {
                return;
            }
            mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            mNoteInfoView = new AccessibilityViewInfoView(context);
            mParams = new WindowManager.LayoutParams();
            // Assigning the field replaces the default flags with keep-screen-on alone, so the
            // screen stays awake while the overlay is attached.
            mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            mParams.format = PixelFormat.TRANSLUCENT;
            // From API 26 apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
            // older versions use TYPE_SYSTEM_ALERT. Width and height stay at the constructor's
            // MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0新特性
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // Anchors the window at the top-left, so any x/y offsets count from that corner.
            mParams.gravity = Gravity.START | Gravity.TOP;
            // Added hidden. show() makes it visible after loading the candidates. Any failure,
            // such as a missing overlay permission, is logged and clears mWindowManager so a
            // later call adds the view again.
            mWindowManager.addView(mNoteInfoView, mParams);
            if (mNoteInfoView == null) {
                return;
            }
            mNoteInfoView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            mWindowManager = null;
        }

    }

    /**
     * Hides the overlay first so its content is replaced while it is not drawn. It then passes the
     * type and list to the view, reapplies the params and shows it. An exception is only printed,
     * and the overlay then stays hidden.
     */
    private void show(FindViewType type, List<ViewBean> viewBeanList, OnChoseViewListener onChoseViewListener) {
        hide();
        try {
            // The listener is stored before the view gets its data, so any selection the view
            // reports goes to this caller.
            mOnChoseViewListener = onChoseViewListener;
            mNoteInfoView.setPath(type, viewBeanList);
            // updateViewLayout needs the view to be attached already, which initView's addView
            // provides.
            mWindowManager.updateViewLayout(mNoteInfoView, mParams);
            mNoteInfoView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a cancel to the listener with a null bean and a "back key pressed" message; the
     * overlay's visibility is not changed here.
     */
    public void closeNoteInfo() {
        if (mOnChoseViewListener != null) {
            mOnChoseViewListener.result(null, "按了返回键");
        }
    }

    /**
     * 隐藏记录
     */
    public void hide() {
        try {
            LogUtil.d("TAG", "hide: " + mNoteInfoView);
            if (mNoteInfoView == null) {
                return;
            }
            mNoteInfoView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One slot shared by showChoseView and choseLimitDialog. Each dismisses and drops the previous
     * dialog before creating its own, so click handlers that call mDialog.dismiss() act on
     * whichever dialog is current.
     */
    private Dialog mDialog;

    /**
     * 显示view信息
     */
    public void showChoseView(final Context context, final FindViewType findViewType, final List<ViewBean> list, final ViewBean viewBean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        // createSysDailog has already shown the dialog when it returns; the views below are filled
        // in afterwards.
        mDialog = createSysDailog(context, R.layout.dialog_viewbean_layout);
        final TextView idText = (TextView) mDialog.findViewById(R.id.IdIdAnZhu);
        final TextView rectText = (TextView) mDialog.findViewById(R.id.IdRectAnZhu);
        final TextView textText = (TextView) mDialog.findViewById(R.id.IdTextAnZhu);
        final TextView desText = (TextView) mDialog.findViewById(R.id.IdDesAnZhu);
        final TextView centerText = (TextView) mDialog.findViewById(R.id.IdCenterAnZhu);
        final TextView classNameText = (TextView) mDialog.findViewById(R.id.IdClassnameAnZhu);
        final TextView packNameText = (TextView) mDialog.findViewById(R.id.IdPacknameAnZhu);
        final TextView activityText = (TextView) mDialog.findViewById(R.id.IdActivityAnZhu);
        final TextView childText = (TextView) mDialog.findViewById(R.id.IdChildAnZhu);
        final TextView checkText = (TextView) mDialog.findViewById(R.id.IdCheckAnZhu);

        final TextView canClickText = (TextView) mDialog.findViewById(R.id.IdCanClickAnZhu);
        final TextView canLongClickText = (TextView) mDialog.findViewById(R.id.IdCanLongclickAnZhu);
        final TextView canCheckText = (TextView) mDialog.findViewById(R.id.IdCanCheckAnZhu);
        final TextView canInputText = (TextView) mDialog.findViewById(R.id.IdCanInputAnZhu);
        final TextView canSwipeText = (TextView) mDialog.findViewById(R.id.IdCanSwipAnZhu);

        ImageView copyCenter = (ImageView) mDialog.findViewById(R.id.IdCopyCenterAnZhu);
        // Each copy icon vibrates, dismisses the dialog, copies the trimmed text of its field
        // through PluginNormal and shows a "copied" toast. Leaving this way never calls the
        // listener.
        copyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                // The text is read when the icon is clicked, after the fields below have been
                // filled, so this copies a value such as "540,960".
                PluginNormal.getInstance().setCopyText(context, centerText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        // Same pattern as the center icon, copying the class name shown below.
        ImageView copyClassName = (ImageView) mDialog.findViewById(R.id.IdCopyClassnameAnZhu);
        copyClassName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, classNameText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        ImageView copyRect = (ImageView) mDialog.findViewById(R.id.IdCopyRectAnZhu);
        copyRect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, rectText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        ImageView copyText = (ImageView) mDialog.findViewById(R.id.IdCopyTextAnZhu);
        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, textText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        ImageView copyDes = (ImageView) mDialog.findViewById(R.id.IdCopyDesAnZhu);
        copyDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, desText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        ImageView copyId = (ImageView) mDialog.findViewById(R.id.IdCopyIdAnZhu);
        copyId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, idText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView copyPackName = (ImageView) mDialog.findViewById(R.id.IdCopyPacknameAnZhu);
        copyPackName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, packNameText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView copyActivity = (ImageView) mDialog.findViewById(R.id.IdCopyActivityAnZhu);
        copyActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                PluginNormal.getInstance().setCopyText(context, activityText.getText().toString().trim());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        TextView tvTitle = (TextView) mDialog.findViewById(R.id.IdTvTitleAnZhu);
        tvTitle.setText("控件属性");
        LinearLayout canLayout = (LinearLayout) mDialog.findViewById(R.id.IdCanLayoutAnZhu);
        // Forces the capability row visible so the five yes/no flags below can be seen in this
        // dialog.
        canLayout.setVisibility(View.VISIBLE);

        // Each flag shows 是 (yes) or 否 (no) and is coloured red when true and gray when false.
        canClickText.setText(viewBean.isCanClick() ? "是" : "否");
        canLongClickText.setText(viewBean.isCanLongClick() ? "是" : "否");
        canCheckText.setText(viewBean.isCanCheck() ? "是" : "否");
        canInputText.setText(viewBean.isCanInput() ? "是" : "否");
        canSwipeText.setText(viewBean.isCanSwipe() ? "是" : "否");

        canClickText.setTextColor(viewBean.isCanClick() ? Color.RED : Color.GRAY);
        canLongClickText.setTextColor(viewBean.isCanLongClick() ? Color.RED : Color.GRAY);
        canCheckText.setTextColor(viewBean.isCanCheck() ? Color.RED : Color.GRAY);
        canInputText.setTextColor(viewBean.isCanInput() ? Color.RED : Color.GRAY);
        canSwipeText.setTextColor(viewBean.isCanSwipe() ? Color.RED : Color.GRAY);


        // Concatenating with "" turns a null id, text or description into the string "null"
        // instead of throwing.
        idText.setText("" + viewBean.getViewID());
        textText.setText("" + viewBean.getTextValue());
        desText.setText("" + viewBean.getDesValue());

        checkText.setText(viewBean.isCheckState() ? "是" : "否");
        // Highlights the field the search type filtered on: the id for HAS_ID, text and
        // description for HAS_TEXT; other types keep the layout's colours.
        if (findViewType.equals(FindViewType.HAS_ID)) {
            idText.setTextColor(Color.RED);
        } else if (findViewType.equals(FindViewType.HAS_TEXT)) {
            textText.setTextColor(Color.RED);
            desText.setTextColor(Color.RED);
        }

        // The same rect string becomes limitValue when the LOCATION rule is chosen, so what is
        // shown here is what gets stored.
        rectText.setText("" + viewBean.getRect().toString());

        // For centerX 540 and centerY 960 this shows "540,960", the string that copyCenter puts on
        // the clipboard.
        centerText.setText("" + viewBean.getCenterX() + "," + viewBean.getCenterY());

        classNameText.setText("" + viewBean.getClassName());

        packNameText.setText("" + viewBean.getPackName());

        activityText.setText("" + viewBean.getActivityName());
        // Inverted: the label reads 否 when isFinalView is true and 是 otherwise.
        childText.setText(viewBean.isFinalView() ? "否" : "是");
        TextView tvSure = (TextView) mDialog.findViewById(R.id.IdTvSureAnZhu);
        TextView tvCancle = (TextView) mDialog.findViewById(R.id.IdTvCancleAnZhu);

        // This button opens the limit-choice dialog for the same bean, skipping checkLimit's
        // automatic ID or LOCATION choice; it does not cancel.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                AccessibilityViewInfoSDK.getInstance().choseLimitDialog(context, viewBean);
            }
        });

        // Confirm dismisses the dialog and hides the overlay before the result is worked out. ALL
        // returns the bean unchanged with "！"; every other type goes through checkLimit with the
        // list passed in.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                hide();
                //如果是ALL类型的寻找方式，所有都返回用户自己
                if (!findViewType.equals(FindViewType.ALL)) {
                    checkLimit(context, list, viewBean);
                } else {
                    if (mOnChoseViewListener != null) {
                        mOnChoseViewListener.result(viewBean, "！");
                    }
                }
            }
        });
    }


    /**
     * Chooses how the bean will be found again. It collects the beans in list whose non-empty id
     * equals this bean's id. Exactly one match gives ID. Zero or several matches give LOCATION
     * when text and description are both empty; otherwise the user chooses in choseLimitDialog.
     * Example: three beans share id "btn" and the chosen one has text "OK", so there are 3
     * matches, text is non-empty, and the dialog opens.
     */
    public void checkLimit(Context context, List<ViewBean> list, ViewBean viewBean) {
        //获取list
        List<ViewBean> beanList = new ArrayList<>();
        // An empty id skips the loop, so beanList stays empty and the zero-match branch decides.
        if (!TextUtils.isEmpty(viewBean.getViewID())) {
            for (ViewBean b : list) {
                if (TextUtils.isEmpty(b.getViewID())) {
                    continue;
                }
                if (b.getViewID().equals(viewBean.getViewID())) {
                    beanList.add(b);
                }
            }
        }
        //如果集合没有一个数据，就让用户选择
        if (beanList.size() == 0) {
            if (TextUtils.isEmpty(viewBean.getTextValue()) && TextUtils.isEmpty(viewBean.getDesValue())) {
                //使用位置
                viewBean.setViewLimitType(ViewLimitType.LOCATION);
                viewBean.setLimitValue(viewBean.getRect().toString());
                // With no listener the limit is still written to the bean, but nobody is told.
                if (mOnChoseViewListener == null) {
                    return;
                }
                mOnChoseViewListener.result(viewBean, "选择成功！");
            } else {
                choseLimitDialog(context, viewBean);
            }
        } else {
            //如果有一个数据就ID
            if (beanList.size() == 1) {
                viewBean.setViewLimitType(ViewLimitType.ID);
                // Stores the id itself as limitValue; it is unique within the list given.
                viewBean.setLimitValue(viewBean.getViewID());
                if (mOnChoseViewListener == null) {
                    return;
                }
                mOnChoseViewListener.result(viewBean, "选择成功！");
            } else {
                //如果有多个数据就让用户选择，但是要防止一个内容值都没有的,拿出用户选择
                if (TextUtils.isEmpty(viewBean.getTextValue()) && TextUtils.isEmpty(viewBean.getDesValue())) {
                    viewBean.setViewLimitType(ViewLimitType.LOCATION);
                    viewBean.setLimitValue(viewBean.getRect().toString());
                    if (mOnChoseViewListener == null) {
                        return;
                    }
                    mOnChoseViewListener.result(viewBean, "选择成功！");
                } else {
                    choseLimitDialog(context, viewBean);
                }
            }
        }
    }

    /**
     * Offers location every time, and text or description only when that value is non-empty. The
     * listener is called only from the confirm button.
     */
    public void choseLimitDialog(final Context context, final ViewBean viewBean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialog = createSysDailog(context, R.layout.dialog_chose_limit);
        TextView title = (TextView) mDialog.findViewById(R.id.IdTvTitleAnZhu);
        final RadioButton rbLocation = (RadioButton) mDialog.findViewById(R.id.IdLocationAnZhu);
        TextView tvLocation = (TextView) mDialog.findViewById(R.id.IdLocationValueAnZhu);
        tvLocation.setText(viewBean.getRect().toString());
        final RadioButton rbText = (RadioButton) mDialog.findViewById(R.id.IdTextAnZhu);
        TextView tvText = (TextView) mDialog.findViewById(R.id.IdTextValueAnZhu);
        LinearLayout textLayout = (LinearLayout) mDialog.findViewById(R.id.IdTextLayoutAnZhu);
        View textLayoutLine = mDialog.findViewById(R.id.IdTextLayoutLineAnZhu);
        final RadioButton rbDes = (RadioButton) mDialog.findViewById(R.id.IdDesAnZhu);
        TextView tvDes = (TextView) mDialog.findViewById(R.id.IdDesValueAnZhu);
        LinearLayout desLayout = (LinearLayout) mDialog.findViewById(R.id.IdDesLayoutAnZhu);
        View desLayoutLine = mDialog.findViewById(R.id.IdDesLayoutLineAnZhu);
        final TextView tvCancle = (TextView) mDialog.findViewById(R.id.IdTvCancleAnZhu);
        final TextView tvSure = (TextView) mDialog.findViewById(R.id.IdTvSureAnZhu);

        // An empty text hides both its row and its divider line, so the text button cannot be
        // checked.
        if (TextUtils.isEmpty(viewBean.getTextValue())) {
            textLayout.setVisibility(View.GONE);
            textLayoutLine.setVisibility(View.GONE);
        } else {
            textLayout.setVisibility(View.VISIBLE);
            textLayoutLine.setVisibility(View.VISIBLE);
            tvText.setText(viewBean.getTextValue());
        }

        if (TextUtils.isEmpty(viewBean.getDesValue())) {
            desLayout.setVisibility(View.GONE);
            desLayoutLine.setVisibility(View.GONE);
        } else {
            desLayout.setVisibility(View.VISIBLE);
            desLayoutLine.setVisibility(View.VISIBLE);
            tvDes.setText(viewBean.getDesValue());
        }
        //实现单选效果
        rbLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbText.setChecked(false);
                    rbDes.setChecked(false);
                }
            }
        });
        //实现单选效果
        rbText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbLocation.setChecked(false);
                    rbDes.setChecked(false);
                }
            }
        });
        //实现单选效果
        rbDes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbLocation.setChecked(false);
                    rbText.setChecked(false);
                }
            }
        });

        // Cancel only dismisses; the listener is not called and the overlay keeps its current
        // visibility.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
            }
        });

        // The three checks run in order, and at most one button is checked because of the
        // listeners above. If none is checked, the bean keeps its previous limit but the listener
        // still gets it with the success message.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                hide();
                if (rbLocation.isChecked()) {
                    viewBean.setViewLimitType(ViewLimitType.LOCATION);
                    viewBean.setLimitValue(viewBean.getRect().toString());
                }
                if (rbText.isChecked()) {
                    viewBean.setViewLimitType(ViewLimitType.TEXT);
                    viewBean.setLimitValue(viewBean.getTextValue());
                }
                if (rbDes.isChecked()) {
                    viewBean.setViewLimitType(ViewLimitType.DES);
                    viewBean.setLimitValue(viewBean.getDesValue());
                }
                if (mOnChoseViewListener != null) {
                    mOnChoseViewListener.result(viewBean, "选择成功！");
                }
            }
        });
    }


    /**
     * If CheckUtil.checkOp returns false, opens the floating-permission settings but still tries
     * to build the dialog. Any exception during setup or show also opens those settings. The
     * dialog is returned either way, possibly not showing, and callers look up its views next.
     */
    private static Dialog createSysDailog(Context context, @LayoutRes int layoutID) {
        Dialog dialog = new Dialog(context);
        if (!CheckUtil.checkOp(context)) {
            PluginNormal.getInstance().gotoFloatPermissionSetting(context);
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            Window dialogWindow = dialog.getWindow();
            // The background drawable is applied to the window, so it replaces the default dialog
            // frame.
            dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_ffbg);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            // Uses the same overlay window type as the floating view, so the dialog is a system
            // window that can sit above other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            // Wrap-content in both directions sizes the dialog to its layout instead of the
            // platform default width.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽度自适应
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应
            dialogWindow.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            PluginNormal.getInstance().gotoFloatPermissionSetting(context);
        }
        return dialog;

    }


    /**
     * Filter used by chose(). ALL also makes the property dialog's confirm return the bean without
     * running checkLimit.
     */
    public enum FindViewType {
        ALL, CLICK_ABLE, CHECKED_ABLE, INPUT, HAS_ID, HAS_TEXT, LISTVIEW
    }


    /**
     * Tells which attribute limitValue holds: ID the view id, TEXT the text, DES the content
     * description, LOCATION the rect string.
     */
    public enum ViewLimitType {
        ID, TEXT, DES, LOCATION
    }

    public enum NowActioType {
        //点击（根据坐标系点击）
        CLICK,
        //长按点击（根据坐标系点击）
        LONG_CLICK,
        //输入
        INPUT,
        //选中
        CHECK,
        //选中反选
        UNCHECK,
        //查找指定id
        FIND_ID,
        //查找指定id并等待
        FIND_ID_WAIT,
        //查找指定内容
        FIND_TEXT,
        //查找指定内容并等待
        FIND_TEXT_WAIT,
        //查找指定内容描述
        FIND_DES,
        //查找选中
        FIND_CHECKED,
        //在ListView里面找控件
        LISTVIEW,
    }
}
