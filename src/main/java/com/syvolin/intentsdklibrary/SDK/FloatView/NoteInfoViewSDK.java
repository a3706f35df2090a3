/*
 * Lets the user pick one on-screen view from the node list that ActionAsSDK collects, and reports
 * the choice through an OnChoseViewListener. chose() gathers the nodes, filters them by
 * FindViewType, adds one overlay window holding a NoteInfoView if it is not there yet, and shows
 * that window with the filtered list. showChoseView() opens a dialog with the chosen ViewBean's
 * properties and copy buttons. Confirming there either reports the bean directly (type ALL) or
 * goes through checkLimit(). checkLimit() decides how the view will be matched later (ID, TEXT,
 * DES or LOCATION), and may open choseLimitDialog() so the user can pick. show() stores the
 * listener in a static field that later result calls read, and both dialogs share one mDialog
 * field, so opening one dismisses the other.
 */
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anzhu.R;
import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.CheckUtil;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.intentsdklibrary.Utils.ClickSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The window type is still chosen at runtime: TYPE_APPLICATION_OVERLAY on API 26 and above,
 * TYPE_PHONE below.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NoteInfoViewSDK {
    /**
     * Created eagerly; all overlay and dialog state below lives in this single instance.
     */
    private static final NoteInfoViewSDK ourInstance = new NoteInfoViewSDK();
    /**
     * Non-null only after the overlay was added successfully; initView() returns early when it is
     * set, and chose() treats null as an overlay failure.
     */
    private WindowManager mWindowManager;
    private NoteInfoView mNoteInfoView;
    private WindowManager.LayoutParams mParams;
    private Handler mHandler;
    private Runnable mR;
    public static NoteInfoViewSDK getInstance() {
        return ourInstance;
    }

    private NoteInfoViewSDK() {
    }

    /**
     * Vibrates, initialises ActionAsSDK with the context, then reads all nodes. Only the error
     * paths call the listener here; on success show() stores it, and the result arrives later from
     * the dialogs.
     */
    public void chose(Context context,FindViewType type, OnChoseViewListener mOnChoseViewListener){
        ClickSDK.onlyVibrate(context);
        ActionAsSDK.getInstance().init(context);
        List<ViewBean> allNode = ActionAsSDK.getInstance().getAllNode();
        // A null node list counts as empty, which leads to the "no targets, try later" message
        // below.
        allNode = allNode == null ? new ArrayList<ViewBean>():allNode;
        if(allNode.size()>0){
            initView(context);
            // initView() resets mWindowManager to null when adding the overlay threw, so here the
            // failure is reported with a null bean and a hint to check the overlay permission.
            if(mWindowManager == null){
                if(mOnChoseViewListener != null){
                    mOnChoseViewListener.result(null,"悬浮窗显示失败,请检查悬浮窗权限！");
                }
                return;
            }
            show(type,filterByType(type,allNode),mOnChoseViewListener);
        }else {
            if(mOnChoseViewListener != null){
                mOnChoseViewListener.result(null,"目标对象为0,请稍后再试！");
            }
        }
    }

    /**
     * Builds a new list, in input order, of the nodes that match the type; the input list is not
     * changed. LISTVIEW keeps class names ending in ListView or RecyclerView, so both
     * android.widget.ListView and a RecyclerView subclass name pass. HAS_TEXT keeps a node when
     * either its text or its description is non-empty.
     */
    private List<ViewBean> filterByType(FindViewType mFindType, List<ViewBean> allNode) {
        List<ViewBean> tempList = new ArrayList<>();
        for(ViewBean mViewBean : allNode){
            switch (mFindType){
                case ALL:
                    tempList.add(mViewBean);
                    break;
                case LISTVIEW:
                    if(mViewBean.getClassName().endsWith("ListView") || mViewBean.getClassName().endsWith("RecyclerView")){
                        tempList.add(mViewBean);
                    }
                    break;
                case HAS_TEXT:
                    if(!TextUtils.isEmpty(mViewBean.getTextValue()) || !TextUtils.isEmpty(mViewBean.getDesValue())){
                        tempList.add(mViewBean);
                    }
                    break;
                case HAS_ID:
                    if(!TextUtils.isEmpty(mViewBean.getViewID())){
                        tempList.add(mViewBean);
                    }
                    break;
                case INPUT:
                    if(mViewBean.isCanInput()){
                        tempList.add(mViewBean);
                    }
                    break;
                case CLICK_ABLE:
                    if(mViewBean.isCanClick()){
                        tempList.add(mViewBean);
                    }
                    break;
                case CHECKED_ABLE:
                    if(mViewBean.isCanCheck()){
                        tempList.add(mViewBean);
                    }
                    break;
            }
        }
        return tempList;
    }

    //初始化控件信息覆盖层
    private void initView(Context context) {
        // Returns at once when the overlay exists, so repeated chose() calls reuse one window.
        try {
            if(mWindowManager != null){
                return;
            }
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mNoteInfoView = new NoteInfoView(context);
            mParams = new WindowManager.LayoutParams();
            // Only FLAG_KEEP_SCREEN_ON is set, so unlike the path overlay this window receives
            // touches and focus.
            mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            mParams.format = PixelFormat.TRANSLUCENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // The default LayoutParams size is match-parent, and top-left gravity puts the window
            // origin at the screen's top-left corner.
            mParams.gravity = Gravity.START | Gravity.TOP;
            mWindowManager.addView(mNoteInfoView, mParams);
            if(mNoteInfoView == null){
                return;
            }
            // The window is added hidden; show() makes it visible once the list is set.
            mNoteInfoView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, for example addView being refused, leaves mWindowManager null, so the
            // next chose() retries and reports the failure.
            mWindowManager = null;
        }
    }



    /**
     * Static and shared: show() overwrites it on every call, and closeNoteInfo, checkLimit and
     * both dialog confirm buttons report to whichever listener was stored last.
     */
    public  static  OnChoseViewListener mOnChoseViewListener;
    public interface  OnChoseViewListener{
        /**
         * On failure or back press the bean is null and state is a message. On success it is the
         * chosen bean, with its limit type and value set when it went through checkLimit or
         * choseLimitDialog.
         */
        public void result(ViewBean mViewBean,String state);
    }

    public enum NowActioType{
        CLICK,LONG_CLICK,INPUT,CHECK, UNCHECK,  FIND_ID, FIND_ID_WAIT,FIND_TEXT, FIND_TEXT_WAIT, FIND_DES,FIND_CHECKED, LISTVIEW
    }

    /**
     * Selects the filterByType rule; ALL also makes the confirm button in showChoseView skip
     * checkLimit.
     */
    public enum FindViewType{
        ALL,CLICK_ABLE,CHECKED_ABLE,INPUT,HAS_ID,HAS_TEXT,LISTVIEW
    }

    /**
     * Needs a successful initView(), because it uses mNoteInfoView and mWindowManager directly. It
     * hides first, stores the listener, passes the filtered list to the overlay view, reapplies
     * the params and shows the view. Exceptions are only printed, so the listener hears nothing of
     * a failure here.
     */
    private void show(FindViewType findViewType, List<ViewBean> list, OnChoseViewListener mOnChoseViewListener) {
        hide();
        try {
            this.mOnChoseViewListener = mOnChoseViewListener;
            mNoteInfoView.setPath(findViewType,list);
            mWindowManager.updateViewLayout(mNoteInfoView, mParams);
            mNoteInfoView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only reports a null bean with a back-pressed message; it does not hide the overlay.
     */
    public void closeNoteInfo(){
        if(mOnChoseViewListener != null){
            mOnChoseViewListener.result(null,"按了返回键");
        }
    }
    /**
     * Only sets the overlay view to GONE; the window stays attached for reuse by show(). It does
     * nothing before the overlay exists.
     */
    public void hide() {
        try {
            Log.d("TAG", "hide: "+mNoteInfoView);
            if(mNoteInfoView == null){
                return;
            }
            mNoteInfoView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shared by showChoseView and choseLimitDialog; each one dismisses and drops the previous
     * dialog before building its own.
     */
    private Dialog mDialog;

    /**
     * Shows viewBean's properties in a dialog. Each copy icon vibrates, dismisses the dialog and
     * copies the trimmed text of its row; the center row is "x,y", such as "540,960". Cancel opens
     * choseLimitDialog so the user can pick the limit by hand. Sure hides the overlay and, for any
     * type except ALL, runs checkLimit against list, the filtered candidates.
     */
    public void showChoseView(final Context context , final FindViewType findViewType, final List<ViewBean> list, final ViewBean viewBean) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        // createSysDailog has already shown the dialog, so the rows below are filled while it is
        // visible.
        mDialog = createSysDailog(context, R.layout.dialog_viewbean_layout);
        final TextView id_id = (TextView) mDialog.findViewById(R.id.id_id);
        final TextView id_rect = (TextView) mDialog.findViewById(R.id.id_rect);
        final TextView id_text = (TextView) mDialog.findViewById(R.id.id_text);
        final TextView id_des = (TextView) mDialog.findViewById(R.id.id_des);
        final TextView id_center = (TextView) mDialog.findViewById(R.id.id_center);
        final TextView id_classname = (TextView) mDialog.findViewById(R.id.id_classname);
        final TextView id_packname = (TextView) mDialog.findViewById(R.id.id_packname);
        final TextView id_activity = (TextView) mDialog.findViewById(R.id.id_activity);
        final TextView id_child = (TextView) mDialog.findViewById(R.id.id_child);
        final TextView id_check = (TextView) mDialog.findViewById(R.id.id_check);

        final TextView id_can_click = (TextView) mDialog.findViewById(R.id.id_can_click);
        final TextView id_can_longclick = (TextView) mDialog.findViewById(R.id.id_can_longclick);
        final TextView id_can_check = (TextView) mDialog.findViewById(R.id.id_can_check);
        final TextView id_can_input = (TextView) mDialog.findViewById(R.id.id_can_input);
        final TextView id_can_swip = (TextView) mDialog.findViewById(R.id.id_can_swip);

        ImageView id_copy_center = (ImageView) mDialog.findViewById(R.id.id_copy_center);
        id_copy_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_center.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_classname = (ImageView) mDialog.findViewById(R.id.id_copy_classname);
        id_copy_classname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_classname.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_rect = (ImageView) mDialog.findViewById(R.id.id_copy_rect);
        id_copy_rect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_rect.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_text = (ImageView) mDialog.findViewById(R.id.id_copy_text);
        id_copy_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_text.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_des = (ImageView) mDialog.findViewById(R.id.id_copy_des);
        id_copy_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_des.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_id = (ImageView) mDialog.findViewById(R.id.id_copy_id);
        id_copy_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_id.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_packname = (ImageView) mDialog.findViewById(R.id.id_copy_packname);
        id_copy_packname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_packname.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        ImageView id_copy_activity = (ImageView) mDialog.findViewById(R.id.id_copy_activity);
        id_copy_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                String copy = id_activity.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(context,copy);
                Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
        TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        tv_title.setText("控件属性");
        //行为
        LinearLayout id_can_layout = (LinearLayout) mDialog.findViewById(R.id.id_can_layout);
        id_can_layout.setVisibility(View.VISIBLE);
        // Each capability row reads 是 (yes) in red or 否 (no) in gray.
        id_can_click.setText(viewBean.isCanClick()?"是":"否");
        id_can_longclick.setText(viewBean.isCanLongClick()?"是":"否");
        id_can_check.setText(viewBean.isCanCheck()?"是":"否");
        id_can_input.setText(viewBean.isCanInput()?"是":"否");
        id_can_swip.setText(viewBean.isCanSwipe()?"是":"否");
        id_can_click.setTextColor(viewBean.isCanClick()?Color.RED:Color.GRAY);
        id_can_longclick.setTextColor(viewBean.isCanLongClick()?Color.RED:Color.GRAY);
        id_can_check.setTextColor(viewBean.isCanCheck()?Color.RED:Color.GRAY);
        id_can_input.setTextColor(viewBean.isCanInput()?Color.RED:Color.GRAY);
        id_can_swip.setTextColor(viewBean.isCanSwipe()?Color.RED:Color.GRAY);

        id_id.setText("" + viewBean.getViewID());
        id_text.setText("" + viewBean.getTextValue());
        id_des.setText("" + viewBean.getDesValue());
        id_check.setText(viewBean.isCheckState()?"是":"否");
        // Marks in red the field the current filter matched on: the ID for HAS_ID, and both text
        // and description for HAS_TEXT.
        if(findViewType.equals(FindViewType.HAS_ID)){
            id_id.setTextColor(Color.RED);
        }else if(findViewType.equals(FindViewType.HAS_TEXT)){
            id_text.setTextColor(Color.RED);
            id_des.setTextColor(Color.RED);
        }
        id_rect.setText("" + viewBean.getRect().toString());
        id_center.setText(viewBean.getCenterX() + "," + viewBean.getCenterY());
        id_classname.setText("" + viewBean.getClassName());
        id_packname.setText("" + viewBean.getPackName());
        id_activity.setText("" + viewBean.getActivityName());
        // The child row is the inverse of isFinalView(): 否 when it is true, 是 otherwise.
        id_child.setText(viewBean.isFinalView() ? "否" : "是");



        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) mDialog.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
               choseLimitDialog(context,viewBean);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();
                hide();
                // With ALL the bean is reported as is, without a limit type, using the message
                // "！".
                if(findViewType != FindViewType.ALL){
                    checkLimit(context,list,viewBean);
                }else {
                        if(mOnChoseViewListener != null){
                            mOnChoseViewListener.result(viewBean,"！");
                        }
                }
            }
        });
    }

    /**
     * Decides how viewBean will be matched later. It collects the candidates in list whose
     * non-empty ID equals viewBean's ID. Exactly one match means the ID is unique, so the limit
     * becomes ID. With no match or several matches, a bean with neither text nor description falls
     * back to LOCATION (its bounds Rect as a string) and is reported at once; otherwise
     * choseLimitDialog asks the user. Example: three candidates with ID "btn" give list2 size 3,
     * so a bean without text gets LOCATION.
     */
    public void checkLimit(Context context,List<ViewBean> list,ViewBean viewBean){
        List<ViewBean> list2 = new ArrayList<>();
        if(!TextUtils.isEmpty(viewBean.getViewID())){
            for (ViewBean mView : list){
                if(!TextUtils.isEmpty(mView.getViewID()) && mView.getViewID().equals(viewBean.getViewID())){
                    list2.add(mView);
                }
            }
        }
        // The zero-match and many-match branches apply the same fallback; only a unique ID skips
        // it.
        if(list2.size() == 0){
            if(TextUtils.isEmpty(viewBean.getTextValue()) && TextUtils.isEmpty(viewBean.getDesValue())){
                viewBean.setViewLimitType(ViewLimitType.LOCATION);
                viewBean.setLimitValue(viewBean.getRect().toString());
                if(mOnChoseViewListener == null){
                    return;
                }
                mOnChoseViewListener.result(viewBean,"选择成功！");
                return;
            }else {
                // On the dialog path the listener is called from the dialog's confirm button, not
                // from here.
                choseLimitDialog(context,viewBean);
            }
        }else if(list2.size() == 1){
            viewBean.setViewLimitType(ViewLimitType.ID);
            viewBean.setLimitValue(viewBean.getViewID());
            if(mOnChoseViewListener == null){
                return;
            }
            mOnChoseViewListener.result(viewBean,"选择成功！");
        }else {
            if(TextUtils.isEmpty(viewBean.getTextValue()) && TextUtils.isEmpty(viewBean.getDesValue())){
                viewBean.setViewLimitType(ViewLimitType.LOCATION);
                viewBean.setLimitValue(viewBean.getRect().toString());
                if(mOnChoseViewListener == null){
                    return;
                }
                mOnChoseViewListener.result(viewBean,"选择成功！");
                return;
            }
            choseLimitDialog(context,viewBean);
        }
    }

    /**
     * LOCATION stores the bounds Rect's toString(); ID, TEXT and DES store the view ID, text or
     * description respectively.
     */
    public enum ViewLimitType{
        ID,TEXT,DES,LOCATION
    }

    /**
     * Lets the user choose location, text or description as the limit. The text and description
     * rows are hidden when those values are empty, leaving location as the only option for such
     * beans.
     */
    public void choseLimitDialog(final Context context, final ViewBean viewBean){
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
        mDialog = createSysDailog(context, R.layout.dialog_chose_limit);
        //标题
        final TextView tv_title = (TextView) mDialog.findViewById(R.id.tv_title);
        final RadioButton id_location = (RadioButton) mDialog.findViewById(R.id.id_location);
        final TextView id_location_value = (TextView) mDialog.findViewById(R.id.id_location_value);
        final RadioButton id_text = (RadioButton) mDialog.findViewById(R.id.id_text);
        final TextView id_text_value = (TextView) mDialog.findViewById(R.id.id_text_value);
        final LinearLayout id_text_layout = (LinearLayout) mDialog.findViewById(R.id.id_text_layout);
        final View id_text_layout_line = (View) mDialog.findViewById(R.id.id_text_layout_line);
        final RadioButton id_des = (RadioButton) mDialog.findViewById(R.id.id_des);
        final TextView id_des_value = (TextView) mDialog.findViewById(R.id.id_des_value);
        final LinearLayout id_des_layout =(LinearLayout) mDialog.findViewById(R.id.id_des_layout);
        final  View id_des_layout_line = mDialog.findViewById(R.id.id_des_layout_line);

        if(TextUtils.isEmpty(viewBean.getTextValue())){
            id_text_layout.setVisibility(View.GONE);
            id_text_layout_line.setVisibility(View.GONE);
        }else {
            id_text_layout.setVisibility(View.VISIBLE);
            id_text_layout_line.setVisibility(View.VISIBLE);
            id_text_value.setText(viewBean.getTextValue());
        }
        if(TextUtils.isEmpty(viewBean.getDesValue())){
            id_des_layout.setVisibility(View.GONE);
            id_des_layout_line.setVisibility(View.GONE);
        }else {
            id_des_layout.setVisibility(View.VISIBLE);
            id_des_layout_line.setVisibility(View.VISIBLE);
            id_des_value.setText(viewBean.getDesValue());
        }
        id_location_value.setText(viewBean.getRect().toString());
        // The three radio buttons are kept exclusive by hand: checking any one of them unchecks
        // the other two through these listeners.
        id_location.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    id_text.setChecked(false);
                    id_des.setChecked(false);
                }
            }
        });
        id_text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    id_location.setChecked(false);
                    id_des.setChecked(false);
                }
            }
        });
        id_des.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    id_location.setChecked(false);
                    id_text.setChecked(false);
                }
            }
        });

        TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) mDialog.findViewById(R.id.tv_cancle);
        // Cancel only closes the dialog; the listener is not called and the overlay stays hidden
        // or visible as it was.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
             mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSDK.onlyVibrate(context);
                mDialog.dismiss();

                hide();
                // Checked in the order location, text, description; the exclusive listeners let at
                // most one apply. With none checked, no limit is set, yet success is still
                // reported.
                if(id_location.isChecked()){
                    viewBean.setViewLimitType(ViewLimitType.LOCATION);
                    viewBean.setLimitValue(viewBean.getRect().toString());
                }
                if(id_text.isChecked()){
                    viewBean.setViewLimitType(ViewLimitType.TEXT);
                    viewBean.setLimitValue(viewBean.getTextValue());
                }
                if(id_des.isChecked()){
                    viewBean.setViewLimitType(ViewLimitType.DES);
                    viewBean.setLimitValue(viewBean.getDesValue());
                }
                if(mOnChoseViewListener != null){
                    mOnChoseViewListener.result(viewBean,"选择成功！");
                }

            }
        });
    }


    /**
     * 创建系统对话框
     *
     * @param context          上下文
     * @param contentViewResId 布局文件
     */
    private static Dialog createSysDailog(Context context, @LayoutRes int contentViewResId) {
        // Builds a centered, untitled, wrap-content dialog as an overlay window, so it can appear
        // over other apps from a non-activity context. When CheckUtil.checkOp returns false, the
        // float-permission settings screen is opened, but the dialog is still built. An exception
        // during setup or show() also opens those settings. The dialog is returned either way.
        Dialog dialog = new Dialog(context);
        if(!CheckUtil.checkOp(context)){
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentViewResId);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_ffbg);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            ActionNormalSDK.getInstance().gotoFloatPermissionSetting(context);

        }
        return dialog;
    }
}
