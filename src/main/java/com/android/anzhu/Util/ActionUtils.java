/*
 * Drives the bottom-sheet picker through which a user adds automation steps. Group tabs sit on top
 * and the steps of the selected group below. Picking a step either builds an ActionBean at once or
 * first opens an editor (an EditPopUpUtil popup or a FloatWindow overlay) whose DetailBean result
 * is packed into the step as JSON. One shared instance holds the dialog, adapters, listener,
 * autoID and the step list behind the grid, and each picker entry point (choseAction,
 * chosetipMenu, choseWxAction) replaces that state. A finished step leaves through save(), which
 * hands mActionBean to the current OnActionResultListener. The Tool_qq_qun step instead resolves a
 * link over HTTP and posts several generated steps to AddPlugInActivity on the main thread.
 */
package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.VariableManageActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.R;
import com.android.anzhu.inteface.OnBasicListener;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MyStateBarUtil;
import com.yhao.floatwindow.PermissionUtil;
import com.yhao.floatwindow.PointView;
import com.yhao.floatwindow.SwipeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * Eagerly created singleton. The private constructor and getInstance mean every caller shares one
 * set of dialog views, adapters, timers and result fields, so opening a new picker overwrites what
 * the previous one left behind.
 */
public class ActionUtils {
    private static final ActionUtils ourInstance = new ActionUtils();
    /**
     * View references looked up from whichever dialog or overlay was built last. mLocation belongs
     * to the tap-point overlay: it shows the live coordinates, and its text decides whether
     * confirm applies the status-bar correction.
     */
    private TextView mTitle, mLocation;
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    /**
     * mGridView holds the group tabs and mSubActionGridView the step tiles of the selected group.
     * Both are looked up again each time a dialog is inflated, so they always point at the newest
     * dialog.
     */
    private GridView mGridView,mSubActionGridView;
    private ListView mListView;
    /**
     * topGroupAdapter knows which tab is selected (its current field). subGroupAdapter draws
     * subGridViewList, so the step grid changes by refilling that list and notifying this adapter.
     */
    private GroupAdapter topGroupAdapter;
    private SubGroupAdapter subGroupAdapter;
    /**
     * Static, so one dialog reference serves show, hide, save and the picker methods alike. In
     * this class mDialogMenu is only checked and dismissed by tipMenu.
     */
    private static Dialog mDialog,mDialogMenu;

    /**
     * Set by choseActionType from the Tool_Wx, Tool_Zfb, Tool_GaoDe, Tool_JD or Tool_TB step and
     * passed to choseWxAction to pick which steps that dialog lists.
     */
    private ActionDataUtil.GroupEnum groupType;
    /**
     * The step most recently built by addClick, FloatTranscribeAdd or the Tool_qq_qun lookup.
     * save() hands this value to the listener.
     */
    ActionBean mActionBean;
    /**
     * Receiver of finished steps and of the back and cancel button callbacks. Each call to
     * choseAction, chosetipMenu, choseWxAction or FloatTranscribeAdd replaces it, so only the
     * newest picker's listener hears save().
     */
    private OnActionResultListener mOnActionResultListener;
    /**
     * Caller code given to choseAction. A value of 2 hides the cancel button and stops save() from
     * starting AddPlugInActivity. Other values have no special meaning here.
     */
    private int source;

    /**
     * Timer and task that repeat a PointView nudge every 20 ms while an arrow is held down.
     * stopTimer cancels and clears both.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Created by TimeUtils.createAutoID whenever a picker opens and stamped on every ActionBean
     * built until the next picker opens. FloatTranscribeAdd reuses it without making a new one.
     */
    String mAutoID;
    private Handler mHandler = new Handler();
    private long mStartTime,mEndTime;

    /**
     * Bitmap and canvas the curve overlay draws finger traces on. Both are recreated on each
     * first-finger down and on cancel, so every gesture starts on a blank image.
     */
    private Bitmap baseBitmap = null;
    private Canvas canvas = new Canvas();
    private float[] paints = new float[0];
    /**
     * Result of the curve overlay. addSwipeCurveView replaces it with a new DetailBean each time
     * it opens, and the touch handler fills it when a finger lifts.
     */
    private DetailBean detailBean = new DetailBean();


    /**
     * Curve timings in milliseconds. startCurveControlTime is the wall clock at the first touch,
     * startCurveTime the delay from there to the first move, endCurveControlTime the clock at the
     * latest move, and endCurveTime the delay from that move to the lift.
     */
    private long startCurveTime,endCurveTime,startCurveControlTime,endCurveControlTime,startPTTime;

    private List<List<SwipePointBean>> swipePointBeanList = new ArrayList<>();

    private String TAG = getClass().getSimpleName();

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private ActionUtils() {
    }

    /**
     * Redisplays the current dialog when one exists and is hidden. The overlay cancel handlers
     * call it to bring the picker back after a tap-point or swipe overlay is abandoned.
     */
    public void show() {
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Dismisses but keeps the reference, so a later show() or choseActionH can display the same
     * dialog, with its adapters and listeners, again.
     */
    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    public static ActionUtils getInstance() {
        return ourInstance;
    }

    /**
     * 保存步骤
     */
    public void save() {
        // The dialog is dismissed before the listener runs, so it is gone by the time the listener
        // or the started activity shows anything.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        LogUtil.d(TAG, "save: "+mOnActionResultListener);
        if (mOnActionResultListener != null) {
            // Hands over whatever step was built last. The callers (addClick's two branches)
            // always assign mActionBean just before calling save().
            mOnActionResultListener.result(mActionBean);
        }

        // The preference defaults to true, so unless it has been turned off every save returns the
        // user to AddPlugInActivity. A picker opened with source 2 never does, whatever the
        // preference says.
        if (SPUtils.getBoolean(MyApp.getContext(), "id_add_action_return", true) && source != 2) {
            Intent intent = new Intent(MyApp.getContext(), AddPlugInActivity.class);
            // The application context is not an activity, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        }

    }

    //用于其他功能，微信、支付宝、京东等使用选择其他功能步骤
    public void choseWxAction(ActionDataUtil.GroupEnum type, OnActionResultListener listener){
        // Opens dialog_other_action listing only the steps whose group equals type. For example,
        // choseActionType passes ToolWx for the Tool_Wx step. Any open dialog is closed first
        // because mDialog is about to be replaced.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Replaces the listener, so save() now reports to this caller. Whoever opened the main
        // picker stops receiving results until a picker sets its own listener again.
        mOnActionResultListener = listener;
        mAutoID = TimeUtils.createAutoID();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_other_action, true);
        mTitle = mDialog.findViewById(R.id.IdBtTitleAnZhu);
        mBtBack = mDialog.findViewById(R.id.IdBtBackAnZhu);
        mSubActionGridView = mDialog.findViewById(R.id.subActionGridView);
        mListView = mDialog.findViewById(R.id.IdListviewAnZhu);

        //初始化底部GridView
        subGridViewList.clear();
        // Refills the shared list with this group's steps in enum declaration order. Whatever grid
        // adapter is attached reads this same list.
        for (ActionDataUtil.ActionEnum a : ActionDataUtil.ActionEnum.values()) {
            if (a.getGroupType() == type) {
                subGridViewList.add(a);
            }
        }

        TextView mTvSure = mDialog.findViewById(R.id.IdTvSureAnZhu);


        // The confirm button only closes the dialog. Steps are added through the tile clicks,
        // which go to addClick.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // A freshly inflated dialog has no adapter on its grid, so a new SubGroupAdapter is
        // attached. It reads the same subGridViewList as the stored subGroupAdapter.
        if (mSubActionGridView.getAdapter() == null) {
            mSubActionGridView.setAdapter(new SubGroupAdapter());
        } else {
            subGroupAdapter.notifyDataSetChanged();
        }


    }

    /**
     * True for groups that get a tab in the main picker. notDisplay and the five tool groups
     * ToolWx, ToolZfb, ToolGaoDe, ToolJD and ToolTB are left out; steps of those five are reached
     * through their Tool_ step, which opens choseWxAction.
     */
    public boolean checkFirstChoseAction(ActionDataUtil.GroupEnum eachGroup) {
        return (ActionDataUtil.GroupEnum.notDisplay != eachGroup
                && ActionDataUtil.GroupEnum.ToolWx != eachGroup
                && ActionDataUtil.GroupEnum.ToolZfb != eachGroup
                && ActionDataUtil.GroupEnum.ToolGaoDe != eachGroup
                && ActionDataUtil.GroupEnum.ToolJD != eachGroup
                && ActionDataUtil.GroupEnum.ToolTB != eachGroup);
    }

    /**
     * Same effect as show(): it redisplays the existing dialog and neither builds a new one nor
     * resets listener, autoID or lists.
     */
    public void  choseActionH(){
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
    /**
     * 选择步骤,用于点击添加按钮，再选择类型
     *
     * @param result
     */
    public void choseAction(int source, OnActionResultListener result) {

        // Builds the main picker: group tabs along the top, the selected group's steps below, a
        // search mode that filters all steps by name, and back, cancel and confirm buttons that
        // report through result. A dialog still on screen is closed first because mDialog is
        // replaced next.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Kept for save(), which skips reopening AddPlugInActivity when source is 2.
        this.source = source;
        mOnActionResultListener = result;
        // Every step added from this dialog shares this autoID until another picker opens.
        mAutoID = TimeUtils.createAutoID();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_add_action, true);
        // When LayoutDialogUtil gives no dialog, set-up stops after a toast. The listener and
        // autoID above have already been replaced by then.
        if(mDialog==null){
            ToastUtil.info("请开启[悬浮窗]权限后继续操作！");
            return;
        }
        // Keeps the tab groups in enum declaration order. Tab positions saved by GroupAdapter
        // index into this same filtered list.
        ActionDataUtil.GroupEnum[] groups = ActionDataUtil.GroupEnum.values();

        List<ActionDataUtil.GroupEnum> list = new ArrayList<>();
        for (ActionDataUtil.GroupEnum eachGroup : groups) {
            if (checkFirstChoseAction(eachGroup)) {
                list.add(eachGroup);
            }
        }
        mTitle = mDialog.findViewById(R.id.IdBtTitleAnZhu);
        mGridView = mDialog.findViewById(R.id.IdGridView);
        mSubActionGridView = mDialog.findViewById(R.id.subActionGridView);
        mListView = mDialog.findViewById(R.id.IdListviewAnZhu);

        // Restores the tab last clicked, stored as its position in the filtered list, with 0 for
        // the first tab. The stored value must be below list.size(), or list.get throws
        // IndexOutOfBoundsException.
        int selectIndex = SPUtils.getIntData(MyApp.getContext(), "step_default_select", 0);

        // Both adapters are new for each dialog. subGroupAdapter has to exist before
        // showSubGridView runs, because once the grid has an adapter that method calls
        // notifyDataSetChanged on it.
        topGroupAdapter = new GroupAdapter(list, list.get(selectIndex));
        subGroupAdapter = new SubGroupAdapter();
        mGridView.setAdapter(topGroupAdapter);
        mSubActionGridView.setAdapter(subGroupAdapter);
        // Fills subGridViewList with the restored tab's steps and sizes the step grid for them.
        showSubGridView(list.get(selectIndex));

        LinearLayout mIdTitleSearchBoxLayout = mDialog.findViewById(R.id.idTitleSearchBox);
        ImageView mIdTitleSearchBackBt = mDialog.findViewById(R.id.idTitleSearchBackBt);
        EditText mIdTitleSearchInput = mDialog.findViewById(R.id.idTitleSearchInput);
        RelativeLayout normalBox = mDialog.findViewById(R.id.idTitleNormalBox);
        ImageView mIdTitleSearchBt = mDialog.findViewById(R.id.idTitleSearchBt);

        List<ActionDataUtil.ActionEnum> listEnum = new ArrayList<>();
        //步骤搜索框状态打开
        mIdTitleSearchBt.setOnClickListener(v -> {
            // Entering search hides the title bar and the tabs. showSubGridView(null) lists every
            // step except fav_add, so the grid is full before anything is typed.
            mIdTitleSearchBoxLayout.setVisibility(View.VISIBLE);
            normalBox.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
            showSubGridView(null);
            // setText fires afterTextChanged below, which rebuilds the list with an empty query.
            // That pass also drops the notDisplay steps that showSubGridView(null) had included.
            mIdTitleSearchInput.setText("");
            mIdTitleSearchInput.setFocusable(true);
            mIdTitleSearchInput.requestFocus();
            // The keyboard is opened explicitly because the dialog runs from the application
            // context and requesting focus alone is not relied on to raise it.
            KeyBordUtils.openKeybord(MyApp.getContext(), mIdTitleSearchInput);
        });

        //关闭搜索框按钮
        mIdTitleSearchBackBt.setOnClickListener(v -> {
            // Leaving search restores the tabs and reloads the steps of topGroupAdapter.current,
            // the tab last clicked or restored.
            normalBox.setVisibility(View.VISIBLE);
            mIdTitleSearchBoxLayout.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            showSubGridView(topGroupAdapter.current);
            // Overrides the half-screen height that showSubGridView sets for 16 or more steps, so
            // after search the grid wraps its content whatever the count.
            mSubActionGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            KeyBordUtils.closeKeybord(MyApp.getContext(), mIdTitleSearchInput);
        });

        mIdTitleSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the list from all steps and then removes fav_add, every
                // notDisplay step, and every step whose name does not contain the typed text. An
                // empty query keeps all displayable steps; typing a fragment keeps only steps
                // whose getActionName includes it.
                subGridViewList.clear();
                subGridViewList.addAll(Arrays.asList(ActionDataUtil.ActionEnum.values()));

                subGridViewList.remove(ActionDataUtil.ActionEnum.fav_add);

                for (ActionDataUtil.ActionEnum a : ActionDataUtil.ActionEnum.values()) {
                    if (a.getGroupType() == ActionDataUtil.GroupEnum.notDisplay) {
                        subGridViewList.remove(a);
                    } else {
                        // String.contains takes the Editable as a CharSequence and matches
                        // case-sensitively, character for character.
                        if (!a.getActionName().contains(s)) {
                            LogUtil.d(TAG, "afterTextChanged: move - "+a.getActionName());
                            subGridViewList.remove(a);
                        }
                    }
                }
                // The shared adapter redraws from the filtered list. The grid height set before
                // search is left as it was.
                subGroupAdapter.notifyDataSetChanged();
            }
        });


        mBtBack = mDialog.findViewById(R.id.IdBtBackAnZhu);
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls tipMenu on the listener without a null check, so choseAction must be given
                // a non-null result for this button to work.
                mOnActionResultListener.tipMenu();
                mDialog.dismiss();
            }
        });


        // With source 2 the cancel button is hidden, though the listener below is still attached
        // to it.
        if (source == 2) {
            mDialog.findViewById(R.id.IdTvCancelAnZhu).setVisibility(View.GONE);
        }
        mDialog.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first, then asking the listener to act through transcribeMenu, keeps the
                // dialog off screen while that callback runs.
                mDialog.dismiss();
                if (mOnActionResultListener != null) {
                    mOnActionResultListener.transcribeMenu();
                }
            }
        });


        // The confirm button only closes the dialog. Steps were already reported by addClick when
        // their tiles were clicked.
        mDialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
    }

    /**
     * Builds the same dialog_add_action layout as choseAction, then dismisses it at once and calls
     * tipMenu, which shows the action float window instead. The views are still wired afterwards,
     * so a later show() finds the dialog ready. Here the tabs start on the first group rather than
     * the saved one, the back button returns from the list to the tab grid, and the cancel button
     * doubles as a recording toggle.
     */
    @SuppressLint("ResourceAsColor")
    public void chosetipMenu(OnActionResultListener result){
        // An earlier dialog on screen is closed because mDialog is replaced next.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mOnActionResultListener = result;
        mAutoID = TimeUtils.createAutoID();
        mDialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_add_action, true);
        if(mDialog==null){
            ToastUtil.info("请开启[悬浮窗]权限后继续操作！");
            return;
        }
        ActionDataUtil.GroupEnum[] groups = ActionDataUtil.GroupEnum.values();

        List<ActionDataUtil.GroupEnum> list = new ArrayList<>();
        for (ActionDataUtil.GroupEnum eachGroup : groups) {
            if (checkFirstChoseAction(eachGroup)) {
                list.add(eachGroup);
            }
        }
        // Dismissed right after creation, so the float window from tipMenu takes the screen. The
        // view look-ups below still bind to this dialog for later use.
        mDialog.dismiss();
        tipMenu();

        mTitle = mDialog.findViewById(R.id.IdBtTitleAnZhu);
        mBtBack = mDialog.findViewById(R.id.IdBtBackAnZhu);
        mCheckBack = mDialog.findViewById(R.id.IdCheckBackAnZhu);
        mGridView = mDialog.findViewById(R.id.IdGridView);
        mSubActionGridView = mDialog.findViewById(R.id.subActionGridView);
        mListView = mDialog.findViewById(R.id.IdListviewAnZhu);

        TextView mTvCancel = mDialog.findViewById(R.id.IdTvCancelAnZhu);
        // Starts on list.get(0). Unlike choseAction, this path does not read step_default_select,
        // though tab clicks here still save it.
        topGroupAdapter = new GroupAdapter(list, list.get(0));
        subGroupAdapter = new SubGroupAdapter();
        mGridView.setAdapter(topGroupAdapter);
        mSubActionGridView.setAdapter(subGroupAdapter);
        showSubGridView(list.get(0));

        // Back switches from the list view to the tab grid. It resets the title and hides itself,
        // the auto-back checkbox and the list.
        mBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitle.setText("选择步骤类型");
                mBtBack.setVisibility(View.GONE);
                mCheckBack.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            }
        });
        // The checkbox mirrors DataUtil's auto-back edit setting and writes every change straight
        // back, so the stored value and the box never disagree while the dialog exists.
        mCheckBack.setChecked(DataUtil.getAutoBackEdit(MyApp.getContext()));
        mCheckBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataUtil.setAutoBackEdit(MyApp.getContext(), isChecked);
            }
        });
        // The cancel button's label and colour follow the is_transcribe preference: red while it
        // is true, grey otherwise. Clicking it in either state calls transcribeMenu on the
        // listener.
        if(SPUtils.getBoolean(MyApp.getContext(), "is_transcribe", false)){
            mTvCancel.setText("结束录制");
            mTvCancel.setTextColor(MyApp.getContext().getResources().getColor(R.color.red));
        }else{
            mTvCancel.setText("开始录制");
            mTvCancel.setTextColor(MyApp.getContext().getResources().getColor(R.color.gray50));
        }
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mOnActionResultListener != null) {
                    mOnActionResultListener.transcribeMenu();
                }
            }
        });


        // The confirm button only closes the dialog.
        mDialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
    }

    /**
     * Closes mDialogMenu if showing, records in DataUtil that the floating menu is on, and has
     * FloatManager show the action float type.
     */
    public void tipMenu(){
        if (mDialogMenu != null && mDialogMenu.isShowing()) {
            mDialogMenu.dismiss();
        }
        DataUtil.setTipFloatMenu(MyApp.getContext(),true);
        FloatManager.show(InitFloatBean.FloatType.action);
    }

    /**
     * Backing list for SubGroupAdapter and for the adapter choseWxAction attaches. It is final and
     * refilled in place, so the adapters see each change without receiving a new list reference.
     */
    private final List<ActionDataUtil.ActionEnum> subGridViewList = new ArrayList<>();

    private void showSubGridView(ActionDataUtil.GroupEnum groupType) {
        // Refills the list with the steps of groupType, or with every step except fav_add when
        // groupType is null (search mode), then refreshes the grid and sets its height.
        subGridViewList.clear();
        for (ActionDataUtil.ActionEnum a : ActionDataUtil.ActionEnum.values()) {
            if (groupType == null) {
                if (a != ActionDataUtil.ActionEnum.fav_add) {
                    subGridViewList.add(a);
                }
            } else if (a.getGroupType() == groupType) {
                subGridViewList.add(a);
            }
        }

        // The stepFav tab lists its own steps followed by the saved favourites from DataUtil. For
        // example, with three favourites the tab shows the stepFav steps and then those three in
        // saved order.
        if (groupType == ActionDataUtil.GroupEnum.stepFav) {
            subGridViewList.addAll(DataUtil.getStepFavList());
        }

        // The first call in a dialog may find the grid without an adapter and attach
        // subGroupAdapter. Later calls only notify it.
        if (mSubActionGridView.getAdapter() == null) {
            mSubActionGridView.setAdapter(subGroupAdapter);
        } else {
            subGroupAdapter.notifyDataSetChanged();
        }
        //动态调整GridView的高度
        int maxHeight = (int) (DpUtil.screenHeight() * 0.5);

        // Caps the grid at half the screen height once it holds 16 or more steps so the dialog
        // stays on screen; below that it wraps its content. For example, on a 2400 px tall screen,
        // 20 steps give a 1200 px grid. The cast requires the grid's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSubActionGridView.getLayoutParams();
        if (subGridViewList.size() >= 16) {
            layoutParams.height = maxHeight;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void showListView(ActionDataUtil.GroupEnum groupType) {

        // Fills mListView with an ActionAdapter over the steps of groupType in enum declaration
        // order. Each row click goes to addClick.
        List<ActionDataUtil.ActionEnum> list = new ArrayList<>();
        for (ActionDataUtil.ActionEnum a : ActionDataUtil.ActionEnum.values()) {
            if (a.getGroupType() == groupType) {
                list.add(a);
            }
        }
        ActionAdapter adapter = new ActionAdapter(list);
        mListView.setAdapter(adapter);
    }

    /**
     * 传入步骤类型，添加bean
     */
    public void addClick(ActionDataUtil.ActionEnum actionEnum) {
        // Steps flagged isHasDetail first open their editor through choseActionType with no
        // existing bean. Every other step becomes an ActionBean with an empty message and detail
        // straight away. The added steps end in save() and a success toast, except Tool_qq_qun,
        // whose steps are posted by specialActionTool.
        if (actionEnum.isHasDetail()) {
            /**有子项，弹出弹窗*/
            LogUtil.d("添加步骤", "actionEnum.isHasDetail");
            // The picker is dismissed so the editor or overlay can take the screen. The overlay
            // cancel handlers bring it back with show().
            hide();
            choseActionType(actionEnum, null, new OnDetailBeanListener() {
                @Override
                public void result(boolean isSuccess, DetailBean bean) {
                    // Runs for success and failure alike. On failure nothing more happens and no
                    // step is added.
                    mDialog.hide();
                    LogUtil.d("添加步骤", "actionEnum.isHasDetail11111z"+isSuccess);
                    if (!isSuccess) {
                        return;
                    }
                    // For Tool_qq_qun this starts the link lookup, which later builds and posts
                    // its own steps. For any other step it returns bean unchanged.
                    bean = (DetailBean) ActionUtils.getInstance().specialActionTool(actionEnum, bean, mActionBean, "add");


                    // Tool_qq_qun is skipped here because specialActionTool hands its steps to
                    // AddPlugInActivity itself.
                    if (actionEnum != ActionDataUtil.ActionEnum.Tool_qq_qun) {
                        // A missing name falls back to the step's getActionName and a missing
                        // message to the empty string. The whole DetailBean is stored as JSON in
                        // the last constructor argument.
                        String name = bean.getActionName() != null ? bean.getActionName() : actionEnum.getActionName();
                        String msg = bean.getMsg() != null ? bean.getMsg() : "";
                        //说明此处不是QQ群，且有返回值
                        mActionBean = new ActionBean(
                                TimeUtils.createActionID(),
                                actionEnum.toString(),
                                name,
                                msg,
                                mAutoID,
                                0,
                                false,
                                0,
                                TimeUtils.getCurrentTime(),
                                true,
                                actionEnum.isAs(),
                                actionEnum.isSave(),
                                actionEnum.isNotice(),
                                new Gson().toJson(bean));
                        /**
                         * 标签
                         * */
                        if (actionEnum == ActionDataUtil.ActionEnum.logicForGoLabel) {
                            // A label jump shows its message as the remark and links to the target
                            // held in gotoStackLab.
                            mActionBean.setActionRemark(msg);
                            mActionBean.setRelatedActionID(bean.getGotoStackLab());
                        }
                        // The IF remark embeds the step's own new action ID. For example, a step
                        // created with action ID X gets the remark "IF X".
                        if (actionEnum == ActionDataUtil.ActionEnum.logicForIf) {
                            mActionBean.setActionRemark("IF " + mActionBean.getActionID());
                        }
                        // ELSE records gotoStackLab both as its related action ID and in its
                        // remark, which reads "ELSE IF " followed by that value.
                        if (actionEnum == ActionDataUtil.ActionEnum.logicElse) {
                            mActionBean.setRelatedActionID(bean.getGotoStackLab());
                            mActionBean.setActionRemark("ELSE IF " + bean.getGotoStackLab());
                        }

                        // Hands the finished step to the listener and may return to
                        // AddPlugInActivity, as save() decides.
                        save();
                        ToastUtil.success("添加成功！");
                    }
                }
            });

        } else {
            // Steps without an editor close the picker and are built and saved immediately.
            mDialog.dismiss();
            LogUtil.d("添加步骤", "直接加" + actionEnum.name().toString());
            LogUtil.d("添加步骤", "TimeUtils.createActionID()" + TimeUtils.createActionID().toString());
            LogUtil.d("添加步骤", "actionEnum.getActionName()" + actionEnum.getActionName().toString());
            // This log line calls toString on mAutoID, so a picker must have set mAutoID before a
            // step is added here.
            LogUtil.d("添加步骤", "ActionUtils.this.mAutoID" + mAutoID.toString());
            LogUtil.d("添加步骤", "TimeUtils.getCurrentTime()" + TimeUtils.getCurrentTime().toString());
            LogUtil.d("添加步骤", "actionEnum.isAs()" + actionEnum.isAs());
            /**没有子项，直接加入*/
            if (actionEnum == ActionDataUtil.ActionEnum.logicForExitJob ||
                    actionEnum == ActionDataUtil.ActionEnum.logicForExitNowJob ||
                    actionEnum == ActionDataUtil.ActionEnum.logicForPauseJob) {
                // Exit, exit-now and pause steps first close every EditPopUpUtil popup before
                // being added.
                EditPopUpUtil.getInstance().closeAll();
            }
            // Message and detail JSON are empty because this branch only runs for steps that have
            // no editor.
            mActionBean = new ActionBean(
                    TimeUtils.createActionID(),
                    actionEnum.toString(),
                    actionEnum.getActionName(),
                    "",
                    mAutoID,
                    0,
                    false,
                    0,
                    TimeUtils.getCurrentTime(),
                    true,
                    actionEnum.isAs(),
                    actionEnum.isSave(),
                    actionEnum.isNotice(),
                    "");
            save();
            ToastUtil.success("添加成功！");
        }
    }

    /**
     * 悬浮窗录制添加
     */
    public void FloatTranscribeAdd(DetailBean bean, ActionDataUtil.ActionEnum actionEnum, OnActionResultListener result) {
        // Builds a step from a DetailBean captured during recording and reports it straight to
        // result. There is no dialog, no save() and no return to AddPlugInActivity. bean must not
        // be null; a missing name or message falls back as in addClick, and mAutoID is reused from
        // the last picker.
        mOnActionResultListener = result;
        String name = bean.getActionName() != null ? bean.getActionName() : actionEnum.getActionName();
        String msg = bean.getMsg() != null ? bean.getMsg() : "";
        mActionBean = new ActionBean(
                TimeUtils.createActionID(),
                actionEnum.toString(),
                name,
                msg,
                mAutoID,
                0,
                false,
                0,
                TimeUtils.getCurrentTime(),
                true,
                actionEnum.isAs(),
                actionEnum.isSave(),
                actionEnum.isNotice(),
                new Gson().toJson(bean));
        LogUtil.d("这是个什么啊", "save: " + new Gson().toJson(mActionBean));
        // Unlike the back button in choseAction, this path tolerates a null listener: the step is
        // built but goes nowhere.
        if (mOnActionResultListener != null) {
            mOnActionResultListener.result(mActionBean);
        }
    }

    /**
     * 特殊工具，如群号，需要经过重定向获取实际参数
     */
    public Object specialActionTool(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, ActionBean actionBean, String onLoading) {
        // Only Tool_qq_qun does work here. It resolves the link in bean.getText(), then
        // asynchronously builds steps and posts them to AddPlugInActivity. The method returns the
        // same bean object at once, before the lookup ends, and the callback keeps changing that
        // object afterwards.
        switch (actionEnum) {
            case Tool_qq_qun:

                //拿到最终url再解析返回
                String qqQunUrl = HttpUtil.stringGetUrl(bean.getText());
                // HttpUtil reports an unusable link as the string "false". The toast is shown and
                // bean is returned without a request.
                if ("false".equals(qqQunUrl)) {
                    ToastUtil.err("分享链接错误，请重新添加");
                    return bean;
                }
                // getHttp302Url requests qqQunUrl and calls back with a success flag and the
                // redirect target. When success is false nothing is built and no message is shown.
                HttpUtil.getInstance().getHttp302Url(new OnBasicListener() {
                    @Override
                    public void result(boolean success, String redirect) {

                        String qqNumber = null;
                        if (success) {
                            String location = null;
                            try {
                                location = redirect;
                                LogUtil.d("ActionUtils", "onResult location: " + location);
                                // Takes the text between "?num=" and "&_wv=" in the redirect. For
                                // example, ".../x?num=123456&_wv=1" yields 123456. A missing end
                                // marker gives an end index of -1, so substring throws; the catch
                                // then shows an error toast and stops. A null redirect is caught
                                // the same way.
                                qqNumber = location.substring(location.indexOf("?num=") + 5, location.indexOf("&_wv="));
                                bean.setGroupNumber(qqNumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.err("请确认你的群号填写正确");
                                return;
                            }

                            bean.setGroupNumber(qqNumber);
                            String url = HttpUtil.getQQQunUrl(qqNumber);
                            // This uses the same "false" convention. The error is shown and no
                            // steps are built.
                            if ("false".equals(url)) {
                                ToastUtil.err("请验证QQ群号格式是否正确");
                                return;
                            }

                            // The first step keeps the Tool_qq_qun action, now carrying the group
                            // number. It is serialised to JSON at construction, before bean is
                            // changed again below, so each step stores a snapshot of bean at that
                            // moment.
                            bean.setAction(actionEnum.getActionName());
                            bean.setActionName(actionEnum.getActionName());

                            //说明此处是QQ群，加入一个群重定向到群号的步骤
                            ActionBean actionBeanBuilder = new ActionBean(
                                    TimeUtils.createActionID(),
                                    actionEnum.toString(),
                                    actionEnum.getActionName(),
                                    "", mAutoID,
                                    0,
                                    false,
                                    0,
                                    TimeUtils.getCurrentTime(),
                                    true,
                                    actionEnum.isAs(),
                                    actionEnum.isSave(),
                                    actionEnum.isNotice(),
                                    new Gson().toJson(bean));

                            //说明此处是QQ群，加入一个群重定向到群号的步骤
                            bean.setAction(ActionDataUtil.ActionEnum.network_IpToPath.toString());
                            // bean is reused: its action becomes network_IpToPath and it gets the
                            // resolved url, and mActionBean is built from that snapshot. This step
                            // is not among the ones posted below.
                            bean.setActionName(ActionDataUtil.ActionEnum.network_IpToPath.getActionName());
                            bean.setUrl(url);

                            mActionBean = new ActionBean(
                                    TimeUtils.createActionID(),
                                    ActionDataUtil.ActionEnum.network_IpToPath.toString(),
                                    ActionDataUtil.ActionEnum.network_IpToPath.getActionName(),
                                    "",
                                    mAutoID,
                                    0,
                                    false,
                                    0,
                                    TimeUtils.getCurrentTime(),
                                    true,
                                    ActionDataUtil.ActionEnum.network_IpToPath.isAs(),
                                    ActionDataUtil.ActionEnum.network_IpToPath.isSave(),
                                    ActionDataUtil.ActionEnum.network_IpToPath.isNotice(),
                                    new Gson().toJson(bean));

                            // With notAtUserMode off, which is the default, four more steps are
                            // generated around the Tool_qq_qun step. With it on, only that one
                            // step is posted.
                            boolean notAtUserMode = SPUtils.getBoolean(MyApp.getContext(), Constant.notAtUserMode, false);
                            if (!notAtUserMode) {//@群演示
                                //帮菜鸟写好第一步
                                DetailBean GetParams = new DetailBean();
                                // An App_manager step that opens Constant.packageChoose with an
                                // empty activity name.
                                GetParams.setAction(ActionDataUtil.ActionEnum.App_manager.toString());
                                GetParams.setActionName(ActionDataUtil.ActionEnum.App_manager.getActionName());
                                GetParams.setSelectAppLapp(Constant.packageChoose);
                                GetParams.setSelectActivity("");
                                //新建步骤并跳包名
                                ActionBean actionBeanBuilder1 = new ActionBean(
                                        TimeUtils.createActionID(),
                                        ActionDataUtil.ActionEnum.App_manager.toString(),
                                        ActionDataUtil.ActionEnum.App_manager.getActionName(),
                                        "", mAutoID,
                                        0,
                                        false,
                                        0,
                                        TimeUtils.getCurrentTime(),
                                        true,
                                        ActionDataUtil.ActionEnum.App_manager.isAs(),
                                        ActionDataUtil.ActionEnum.App_manager.isSave(),
                                        ActionDataUtil.ActionEnum.App_manager.isNotice(),
                                        new Gson().toJson(GetParams));
                                //帮菜鸟写好群号提示
                                DetailBean qqQunTIp = new DetailBean();
                                // A Tip_toast_all step whose message ends with the group number,
                                // marked below with remark status true.
                                qqQunTIp.setAction(ActionDataUtil.ActionEnum.Tip_toast_all.toString());
                                qqQunTIp.setActionName(ActionDataUtil.ActionEnum.Tip_toast_all.getActionName());
                                qqQunTIp.setMsg("正在艾特群UP" + bean.getGroupNumber());

                                ActionBean actionBeanBuilder2 = new ActionBean(
                                        TimeUtils.createActionID(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.toString(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.getActionName(),
                                        "",
                                        mAutoID,
                                        0,
                                        false,
                                        0,
                                        TimeUtils.getCurrentTime(),
                                        true,
                                        ActionDataUtil.ActionEnum.Tip_toast_all.isAs(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.isSave(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.isNotice(),
                                        new Gson().toJson(qqQunTIp));


                                //每次点击的时候获取@的人
                                bean.setAction(ActionDataUtil.ActionEnum.clickSuper.toString());
                                // bean is reused a third time as a clickSuper step: mode 0, gap
                                // 20, text matched across all views, view type 1 or 0 from
                                // clickSuper.isAs(). The url is cleared so the lookup URL is not
                                // carried into this step.
                                bean.setActionName(ActionDataUtil.ActionEnum.clickSuper.getActionName());
                                bean.setSuperClickMode(0);
                                bean.setSuperClickFixedClickGapTime(20);
                                bean.setFindViewByTextAll(true);
                                bean.setViewType(ActionDataUtil.ActionEnum.clickSuper.isAs() ? 1 : 0);
                                bean.setUrl("");

                                ActionBean actionBeanBuilder3 = new ActionBean(
                                        TimeUtils.createActionID(),
                                        ActionDataUtil.ActionEnum.clickSuper.toString(),
                                        ActionDataUtil.ActionEnum.clickSuper.getActionName(),
                                        "",
                                        mAutoID,
                                        0,
                                        false,
                                        0,
                                        TimeUtils.getCurrentTime(),
                                        true,
                                        ActionDataUtil.ActionEnum.clickSuper.isAs(),
                                        ActionDataUtil.ActionEnum.clickSuper.isSave(),
                                        ActionDataUtil.ActionEnum.clickSuper.isNotice(),
                                        new Gson().toJson(bean));


                                //保存提示
                                ActionBean newActionBean = new ActionBean(
                                        TimeUtils.createActionID(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.toString(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.getActionName(),
                                        "",
                                        mAutoID,
                                        0,
                                        false,
                                        0,
                                        TimeUtils.getCurrentTime(),
                                        true,
                                        ActionDataUtil.ActionEnum.Tip_toast_all.isAs(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.isSave(),
                                        ActionDataUtil.ActionEnum.Tip_toast_all.isNotice(),
                                        "{\"IsRelatedFloat\":false,\"action\":\"Tip_toast_all\",\"actionName\":\"安逐提示\",\"allowReward\":false,\"at_time\":\"\",\"autoEnable\":false,\"autoNotify\":false,\"bgPoster\":\"\",\"cacheDataStr\":\"CacheDataStr{over=false}\",\"chatShare\":false,\"copy\":\"\",\"disPlay\":true,\"displayItem\":-1,\"doubleClickEnable\":false,\"druation\":0,\"endAutoRun\":false,\"exposure\":false,\"floatAccelerationX\":0,\"floatAccelerationY\":0,\"floatHasEditText\":false,\"floatOpenClose\":0,\"floatSize\":30,\"fullChange\":false,\"fullScreenHw\":false,\"fullScreenSuspension\":false,\"gotoStackLab\":\"\",\"groupNumber\":\"\",\"hasDelay\":false,\"hasMonitor\":false,\"hasRadix\":false,\"hasStartPlay\":false,\"immunity\":false,\"isAddImg\":false,\"isAddVip\":false,\"isMeDisPlay\":false,\"isMeEnable\":false,\"isOfficialEditMsg\":false,\"isOfficialForWard\":false,\"isOfficialPublicAc\":false,\"isOfficialSendImg\":false,\"isOfficialTopUp\":false,\"isPrivateChat\":false,\"isRandom\":false,\"isRegex\":false,\"isShowBox\":false,\"msg\":\"步骤完成,祝你生活愉快!\",\"name\":\"@昵称\",\"operateTimeEnd\":\"21\",\"operateTimeStart\":\"8\",\"pasteText\":\"\",\"peopleName\":\"\",\"phone\":\"\",\"plotChatBg\":0,\"privateRandom\":false,\"radix\":0,\"randomSuperClick\":false,\"repeat\":0,\"repeatTimeEnd\":0,\"repeatTimeStart\":0,\"rightCloud\":false,\"rongPic\":\"\",\"sex\":\"\",\"showWords\":\"{\\\"showWords\\\":[]}\",\"speak\":false,\"speakName\":\"\",\"superClickFixedClickGapTime\":500,\"superClickMode\":0,\"tempCoordinateSave\":false,\"threeSteel\":false,\"tip\":\"\",\"toastLocation\":0,\"url\":\"\",\"userIcon\":\"\",\"userImg\":\"\"}"
                                );


                                // Fallback positions when there is no reference step: clickSuper
                                // 2, first toast 3, App_manager 4, Tool_qq_qun 5. newActionBean
                                // gets no fallback index here.
                                actionBeanBuilder3.setIndex(2);
                                actionBeanBuilder2.setIndex(3);
                                actionBeanBuilder1.setIndex(4);
                                actionBeanBuilder.setIndex(5);
                                actionBeanBuilder2.setRemarkStatus(true);

                                // With a reference step the five steps follow it in consecutive
                                // order. For example, a reference at index 7 gives clickSuper 8,
                                // toast 9, App_manager 10, Tool_qq_qun 11 and the closing toast
                                // 12.
                                if (actionBean != null) {
                                    actionBeanBuilder3.setIndex(actionBean.getIndex() + 1);
                                    actionBeanBuilder2.setIndex(actionBeanBuilder3.getIndex() + 1);
                                    actionBeanBuilder1.setIndex(actionBeanBuilder2.getIndex() + 1);
                                    actionBeanBuilder.setIndex(actionBeanBuilder1.getIndex() + 1);
                                    newActionBean.setIndex(actionBeanBuilder.getIndex() + 1);
                                }
                                // The steps are handed over on the main thread, whose Looper
                                // Handler and Toast need.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                // onLoading decides how the steps are handed over. "add" appends
                                // them and "edit" inserts them after the step being edited. Any
                                // other value hands over nothing. A null onLoading throws
                                // NullPointerException here, on the main thread.
                                switch (Objects.requireNonNull(onLoading)) {
                                    // Add mode appends, in order, clickSuper, the group-number
                                    // toast, App_manager, Tool_qq_qun and the closing toast, each
                                    // with 0 as the second argument.
                                    case "add":
                                        AddPlugInActivity.getInstance().choseActionResult(actionBeanBuilder3, 0);
                                        AddPlugInActivity.getInstance().choseActionResult(actionBeanBuilder2, 0);
                                        AddPlugInActivity.getInstance().choseActionResult(actionBeanBuilder1, 0);
                                        AddPlugInActivity.getInstance().choseActionResult(actionBeanBuilder, 0);
                                        // The closing toast's hasRadix flag is the inverse of the
                                        // isSupperClick preference, read when the posted code runs
                                        // rather than when the lookup finished.
                                        boolean isSupperClick = SPUtils.getBoolean(MyApp.getContext(), Constant.isSupperClick, false);
                                        newActionBean.setHasRadix(!isSupperClick);
                                        AddPlugInActivity.getInstance().choseActionResult(newActionBean, 0);
                                        break;
                                    case "edit":
                                        //当前编辑到的步骤后面加入对应的步骤
                                        AddPlugInActivity.getInstance().mJobManageNewAutoID = true;
                                        AddPlugInActivity.getInstance().editActionResult(actionBeanBuilder3, -1);
                                        AddPlugInActivity.getInstance().editActionResult(actionBeanBuilder2, -1);
                                        AddPlugInActivity.getInstance().editActionResult(actionBeanBuilder1, -1);
                                        AddPlugInActivity.getInstance().editActionResult(actionBeanBuilder, -1);
                                    default:
                                        break;
                                }
                                });
                            } else {
                                // notAtUserMode is on, so only the Tool_qq_qun step is handed
                                // over.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                switch (Objects.requireNonNull(onLoading)) {
                                    case "add":
                                        //Activity跳转传值
                                        AddPlugInActivity.getInstance().choseActionResult(actionBeanBuilder, 0);
                                        break;
                                    case "edit":
                                        //当前编辑到的步骤后面加入对应的步骤
                                        AddPlugInActivity.getInstance().mJobManageNewAutoID = true;
                                        // In edit mode actionBean must be non-null, because its
                                        // index places the new step right after it. Add mode does
                                        // not read it.
                                        actionBeanBuilder.setIndex(actionBean.getIndex() + 1);
                                        AddPlugInActivity.getInstance().editActionResult(actionBeanBuilder, -1);
                                        break;
                                    default:
                                        break;
                                }
                                });
                            }
                        }
                    }
                }, qqQunUrl);
                break;
            default:
                break;
        }

        // Returned at once. For Tool_qq_qun the callback may still change this same object later,
        // so callers must not expect its fields to stay as they are.
        return bean;
    }

    /**
     * 根据步骤类型，有子项的父界面，弹出底部view
     * 子类点击后，竟需要参数提交，添加出去
     */
    @SuppressLint("SetTextI18n")
    public void choseActionType(ActionDataUtil.ActionEnum actionEnum, DetailBean bean, OnDetailBeanListener onDetailBeanListener) {
        // Sends the step to the editor that collects its parameters and forwards the outcome to
        // onDetailBeanListener. bean is the step being edited, or null when adding. Some editors
        // always report true regardless of their own flag, while the selector editors forward only
        // successes, so a cancel there never reaches the listener. Steps without a case do
        // nothing.
        LogUtil.d(TAG, "choseActionType:" + actionEnum.getActionName());
        // Stays null for every case except Tool_url_scheme, which sets a help page for the input
        // editor.
        HelpUtils.HelpType helpType = null;
        switch (actionEnum) {
            /*智能工具*/
            case Tool_qq_qun:
            case Tool_qq:
                // Tool_qq_qun and Tool_qq share one editor and pass its success flag straight
                // through.
                EditPopUpUtil.getInstance().buttomToolQQ(actionEnum, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            /*微信支付宝高德京东淘宝*/
            case Tool_Wx:
            case Tool_Zfb:
            case Tool_GaoDe:
            case Tool_JD:
            case Tool_TB:
                // Maps each app tool step to its group for choseWxAction. The chosen step is
                // appended by choseActionResult with 0, and onDetailBeanListener is never called
                // on this path.
                switch (actionEnum) {
                    case Tool_Wx:
                        groupType = ActionDataUtil.GroupEnum.ToolWx;
                        break;
                    case Tool_Zfb:
                        groupType = ActionDataUtil.GroupEnum.ToolZfb;
                        break;
                    case Tool_GaoDe:
                        groupType = ActionDataUtil.GroupEnum.ToolGaoDe;
                        break;
                    case Tool_JD:
                        groupType = ActionDataUtil.GroupEnum.ToolJD;
                        break;
                    case Tool_TB:
                        groupType = ActionDataUtil.GroupEnum.ToolTB;
                        break;
                }
                // choseWxAction replaces mOnActionResultListener, so later save() calls report to
                // this listener, which appends to AddPlugInActivity, not to whoever opened the
                // main picker.
                ActionUtils.getInstance().choseWxAction(groupType, new OnActionResultListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        AddPlugInActivity.getInstance().choseActionResult(actionBean, 0);

                    }

                    @Override
                    public void tipMenu() {
                    }

                    @Override
                    public void transcribeMenu() {
                    }
                });
                break;
            case Tool_gd_near:
            case Tool_gd_location:
            case Tool_url_scheme:
            case Tool_jd_search:
            case Tool_tb_search:
            case Tool_call:
                // Each of these six steps gets a preset input text and hint, and Tool_url_scheme
                // also gets a help page. The editor's own flag is ignored and true is always
                // forwarded.
                String top_title = "";
                String editHint = "";
                String inputText = "";

                switch (actionEnum) {
                    case Tool_gd_near:
                        inputText = "美食";
                        editHint = "请输入要搜索的目标";
                        break;
                    case Tool_gd_location:
                        inputText = "北京市海淀区";
                        editHint = "请输入要导航的地址";
                        break;
                    case Tool_url_scheme:
                        helpType = HelpUtils.HelpType.tool_url_scheme_help;
                        inputText = "alipays://platformapi/startapp?appId=YOUR_APP_ID";
                        editHint = "输入要打开的Url Scheme";
                        break;
                    case Tool_jd_search:
                        inputText = "华为Mate40";
                        editHint = "请输入要搜索的商品";
                        break;
                    case Tool_tb_search:
                        inputText = "华为Mate40";
                        editHint = "请输入要搜索的商品";
                        break;
                    case Tool_call:
                        inputText = "10086";
                        editHint = "请输入拨打的电话";
                        break;
                }


                // bean is passed through so editing starts from the saved values instead of the
                // presets.
                EditPopUpUtil.getInstance().buttomTool(helpType, editHint, inputText, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            case Action_screen_operation://锁屏
                // top_title, editHint and inputText were declared in an earlier case. All cases of
                // a switch share one scope, so each case assigns them before use.
                top_title = "屏幕操作";
                editHint = "锁屏";
                inputText = "亮屏";

                // Selector editors get a help page, a title, two option labels and a fifth string
                // that is empty for every caller except volume. Only successful picks are
                // forwarded.
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.Action_screen_switch_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case Action_volume_set://音量
                top_title = "音量设置";
                editHint = "音量+";
                inputText = "音量-";
                // Volume is the only selector with a non-empty fifth argument.
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.Action_volume_switch_help, top_title, editHint, inputText, "静音", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case Action_notice_switch://通知栏
                top_title = "通知栏开关";
                editHint = "开启";
                inputText = "关闭";
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.Action_notice_switch_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case Action_wifi_switch://wifi
                top_title = "wifi开关";
                editHint = "开启";
                inputText = "关闭";
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.Action_wifi_switch_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case Action_bluetooth_switch://bt
                top_title = "蓝牙开关";
                editHint = "开启";
                inputText = "关闭";
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.Action_bluetooth_switch_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case Action_flash_switch://手电开关
                // The flash step uses the system dialog editor keyed by the step enum, and
                // forwards only successes.
                EditPopUpUtil.getInstance().systemDialog(actionEnum, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case Action_torch_switch://电筒开关
                top_title = "手电开关";
                editHint = "开启";
                inputText = "关闭";
                // Action_torch_switch shares the Action_flash_switch_help page with its own title
                // and labels.
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.Action_flash_switch_help, top_title, editHint, inputText, "",
                        bean, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSuccess, DetailBean detailBean) {
                                if (isSuccess) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            }
                        });
                break;
            case Tool_create_QRcode:
                // From here on, most steps pass the editor's own success flag and bean straight
                // through, so a cancel reaches the listener as false.
                EditPopUpUtil.getInstance().bottomCreateEwm(actionEnum, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case Tool_get_time:
                EditPopUpUtil.getInstance().getTimeData(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case Tool_Identifying_QRcode:
            case Tool_OCR_All:
            case Tool_Screenshots_properties:
            case Tool_get_Device:
                EditPopUpUtil.getInstance().getPhoneData(actionEnum, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case AppIsRunning:
                EditPopUpUtil.getInstance().getOperationApp(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {

                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case Tool_web:
            case network_get:
            case network_post:
            case network_getIp:
            case network_IpToPath:
                EditPopUpUtil.getInstance().bottomNetworkRequest(actionEnum, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);

                    }
                });
                break;
            case file_delete:
                EditPopUpUtil.getInstance().bottomDeleteFile(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case file_create:
                EditPopUpUtil.getInstance().bottomCreateFile(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case file_get_info:
                EditPopUpUtil.getInstance().bottomGetFile(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case anZhuSet_running_hidden_overlay://设置显示隐藏
                // The four anZhuSet steps use the same two-label selector, each with its own title
                // and help page, and forward only successes.
                top_title = "执行中悬浮窗";
                editHint = "显示";
                inputText = "隐藏";
                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.anZhuSet_running_hidden_overlay_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;

            case anZhuSet_end_hidden_overlay://设置显示隐藏
                top_title = "执行完成悬浮窗";
                editHint = "显示";
                inputText = "隐藏";

                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.anZhuSet_end_hidden_overlay_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;

            case anZhuSet_pop_notify://弹窗通知
                top_title = "执行完成弹窗";
                editHint = "显示";
                inputText = "隐藏";

                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.anZhuSet_pop_notify_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;
            case anZhuSet_run_toast://toast通知
                top_title = "执行中TOAST";
                editHint = "显示";
                inputText = "隐藏";

                EditPopUpUtil.getInstance().selectorButtonTool(HelpUtils.HelpType.anZhuSet_run_toast_help, top_title, editHint, inputText, "", bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        if (isSuccess) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    }
                });
                break;

            case Action_random_time:
                // Both branches make the same call; with bean null the editor starts empty.
                // Success is always reported.
                if (bean != null) {
                    EditPopUpUtil.getInstance().buttomRandomTime(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    EditPopUpUtil.getInstance().buttomRandomTime(null, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            //点击一次
            case Click_one:
                // The tap-point overlay reports first. If the picked bean's getActionOpenClose()
                // is not -1, the point editor opens on it; otherwise the picked point is returned
                // directly. Any cancel returns the original bean, which may be null, with false.
                addPointView(new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean pickedBean) {
                        if (isSuccess) {
                            if (pickedBean.getActionOpenClose() != -1) {
                                EditPopUpUtil.getInstance().buttomPoint(pickedBean, new OnDetailBeanListener() {
                                    @Override
                                    public void result(boolean isSuccess, DetailBean detailBean) {
                                        if (isSuccess) {
                                            onDetailBeanListener.result(isSuccess, detailBean);
                                        } else {
                                            onDetailBeanListener.result(isSuccess, bean);
                                        }
                                    }
                                });
                            } else {
                                onDetailBeanListener.result(isSuccess, pickedBean);
                            }
                        } else {
                            onDetailBeanListener.result(false, bean);
                        }
                    }
                }, bean);
                // The overlay is shown for a new step, for a saved point at exactly (0, 0), or
                // when getActionOpenClose() is -1. For example, editing a step saved at (540,
                // 1200) with any other flag skips the overlay and goes straight to the editor
                // below.
                if (bean == null || ((bean.getPointX0() == 0 && bean.getPointY0() == 0) || bean.getActionOpenClose() == -1)) {
                    FloatManager.show(InitFloatBean.FloatType.pointView);
                }
                if (bean != null && bean.getActionOpenClose() != -1) {
                    // The editor opens over the saved point without the overlay. Cancelling
                    // returns the unchanged bean with false.
                    if (bean != null && bean.getPointX0() != 0 && bean.getPointY0() != 0) {
                        EditPopUpUtil.getInstance().buttomPoint(bean, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isSuccess, DetailBean detailBean) {
                                if (isSuccess) {
                                    onDetailBeanListener.result(true, detailBean);
                                } else {
                                    onDetailBeanListener.result(false, bean);
                                }
                            }
                        });
                    }
                }

                break;
            //区域n次
            case Click_rect_n_times:
                // A new step first asks LoopUtils for a screen rectangle. The rect editor then
                // opens on a bean preset to repeat 1 and duration 50, whatever flag the rect
                // callback gave. The result is always forwarded as success.
                if (bean == null) {
                    LoopUtils.getRectData(new LoopUtils.OnGetRectListener() {
                        @Override
                        public void result(boolean isSuccess, Rect rect) {
                            DetailBean rectBean = new DetailBean();
                            rectBean.setRect(rect);
                            rectBean.setRepeat(1);
                            rectBean.setDruation(50);
                            EditPopUpUtil.getInstance().buttomPointRect(rectBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    onDetailBeanListener.result(true, detailBean);
                                }
                            });
                        }
                    });
                } else {
                    EditPopUpUtil.getInstance().buttomPointRect(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }

                break;
            //滑动
            case Swipe_plus:
            case Swipe_drap:
                // A new swipe runs the straight-swipe overlay and then the swipe editor on the
                // picked bean. An existing swipe goes straight to the editor and is always
                // reported as success.
                if (bean == null) {
                    addSwipeView(new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean pickedBean) {
                            EditPopUpUtil.getInstance().buttomSwipe(pickedBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    onDetailBeanListener.result(isSuccess, detailBean);
                                    // Posting to the main looper runs the hide on the UI thread,
                                    // where window changes are made, after the listener has
                                    // received the result.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            FloatManager.hide(InitFloatBean.FloatType.swipePlus);
                                        }
                                    });

                                }
                            });
                        }
                    });
                    // addSwipeView has built the window. FloatManager then shows the swipePlus
                    // float.
                    FloatManager.show(InitFloatBean.FloatType.swipePlus);
                } else {
                    EditPopUpUtil.getInstance().buttomSwipe(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }

                break;
            case App_open:
            case App_clsoe:
            case AppUnInstall:
            case AppClear:
            case App_manager:
                // All five app steps share one chooser. It is given null rather than bean, so it
                // starts without the saved choice, and success is always forwarded.
                EditPopUpUtil.getInstance().buttomChoseAPP(actionEnum, null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            case App_open_Applet:
            case Tool_wx_car:
                EditPopUpUtil.getInstance().buttomInputApplet(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            // The view browser only opens when both the "as" and "op" checks pass; otherwise
            // nothing is reported to the listener.
            case VIEW_ALL:
                /**辅助权限判断*/
                if (PermissionUtil.checkPermissionToSetting("as") &&
                        PermissionUtil.checkPermissionToSetting("op")) {
                    // After the explanation dialog, the view picker reports a ViewBean and its
                    // string. They go into bean when editing or into a new DetailBean, and the
                    // dialog's confirm choice is forwarded as the success flag.
                    EditPopUpUtil.getInstance().sureDialog(MyApp.getContext(),
                            "查看控件说明",
                            "1.确定后即可查看当前页面所有空间;\n" +
                            "2.点击界面控件即可查看控件属性;\n" +
                            "3.点击手机返回按钮退出;", 0, new EditPopUpUtil.setOnSureListener() {
                                @Override
                                public void sureClick(boolean choseSure) {
                                    AccessibilityViewInfoSDK.getInstance().chose(MyApp.getContext(), AccessibilityViewInfoSDK.FindViewType.ALL, new AccessibilityViewInfoSDK.OnChoseViewListener() {
                                        @Override
                                        public void result(ViewBean viewBean, String str) {
                                            LogUtil.d(TAG, "VIEW_ALL result: " + choseSure + ", ViewBean = " + new Gson().toJson(viewBean) + ", str=" + str);
                                            DetailBean viewDetail = bean != null ? bean : new DetailBean();
                                            viewDetail.setViewBean(viewBean);
                                            viewDetail.setViewBeanStr(str);
                                            onDetailBeanListener.result(choseSure, viewDetail);
                                        }
                                    });
                                }
                            }, false, true);
                }
                break;
            case VIEW_CLICK_ID:
            case VIEW_WAIT_ID:
            case VIEW_WAIT_ACTIVITY:
                // The three view steps share one editor and always report success.
                EditPopUpUtil.getInstance().buttomView(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;

            case Text_click:
                EditPopUpUtil.getInstance().buttomText(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            case Text_input_one:
                EditPopUpUtil.getInstance().buttomInput(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(true, detailBean);
                    }
                });
                break;
            case Img_click:
                // Editing an image step opens the editor on the saved bean. A new step first
                // captures a screen region.
                if (bean != null) {
                    EditPopUpUtil.getInstance().buttomImg(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    //抓取一张图
                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                        @Override
                        public void result(boolean isSuccess, String filePath) {
                            // An empty path shows an error toast and stops without calling the
                            // listener, so the add flow simply ends.
                            if (TextUtils.isEmpty(filePath)) {
                                ToastUtil.err("截图失败");
                                return;
                            }
                            // A new image step stores the capture as a Base64 string with picLike
                            // 60, repeat 1, duration 50 and zero offsets before the image editor
                            // opens.
                            DetailBean detailBean = new DetailBean();
                            detailBean.setImgString(FileUtils.fileToBase64String(filePath));
                            detailBean.setPicLike(60);
                            detailBean.setRepeat(1);
                            detailBean.setDruation(50);
                            detailBean.setOffsetX(0);
                            detailBean.setOffsetY(0);

                            EditPopUpUtil.getInstance().buttomImg(detailBean, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean editedBean) {
                                    onDetailBeanListener.result(true, editedBean);
                                }
                            });
                        }
                    });

                }
                break;
            case If_wait_text:
                if (bean != null) {
                    EditPopUpUtil.getInstance().buttomWaitText(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                } else {
                    // A new wait-text step starts with empty text and duration 0.
                    DetailBean etailBean = new DetailBean();
                    etailBean.setText("");
                    etailBean.setDruation(0);
                    EditPopUpUtil.getInstance().buttomWaitText(etailBean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            case Tip_toast_all:
            case Tip_vibration_speak:
            case Tip_dialog:
            case Tip_phone_speak:
                // The four tip steps share one editor, which is told the step so it can tell them
                // apart, and pass its flag through.
                EditPopUpUtil.getInstance().buttomTip(actionEnum, bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case SelfConstRange:
                // A new step, or one saved without a rect, picks a rectangle first and forwards
                // the editor's own flag. Editing with a saved rect always reports success.
                if (bean == null || bean.getRect() == null) {
                    LoopUtils.getRectData(new LoopUtils.OnGetRectListener() {
                        @Override
                        public void result(boolean isSuccess, Rect rect) {
                            DetailBean bean1 = new DetailBean();
                            bean1.setRect(rect);
                            bean1.setRepeat(1);
                            bean1.setDruation(50);
                            EditPopUpUtil.getInstance().bottomConstRangRect(bean1, new OnDetailBeanListener() {
                                @Override
                                public void result(boolean isSuccess, DetailBean detailBean) {
                                    onDetailBeanListener.result(isSuccess, detailBean);
                                }
                            });
                        }
                    });
                } else {
                    EditPopUpUtil.getInstance().bottomConstRangRect(bean, new OnDetailBeanListener() {
                        @Override
                        public void result(boolean isSuccess, DetailBean detailBean) {
                            onDetailBeanListener.result(true, detailBean);
                        }
                    });
                }
                break;
            case surfacePoints:
                // The surface, swipe, view-text, logic and variable editors below all pass their
                // own flag through unchanged.
                EditPopUpUtil.getInstance().bottomSurfacePoints(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceWord:
                EditPopUpUtil.getInstance().bottomSurfaceWords(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceRandomClick:
                EditPopUpUtil.getInstance().bottomSurfaceRandomClick(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceImg:
                EditPopUpUtil.getInstance().bottomSurfaceImg(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceView:
                LogUtil.d(TAG, "choseActionType: " + bean);
                EditPopUpUtil.getInstance().bottomSurfaceView(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceColor:
                EditPopUpUtil.getInstance().bottomSurfaceColor(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceSwipeOne:
                EditPopUpUtil.getInstance().bottomSwipeOne(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case surfaceSwipeAny:
                EditPopUpUtil.getInstance().bottomSwipeAny(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case Swipe_curve:
                EditPopUpUtil.getInstance().bottomSwiperCurve(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case getViewWords:
                EditPopUpUtil.getInstance().bottomGetViewWords(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case setViewWords:
                EditPopUpUtil.getInstance().bottomSetViewWords(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;

            case logicForWhile:
                EditPopUpUtil.getInstance().bottomLogicControlForWhile(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case logicForIf:
                EditPopUpUtil.getInstance().bottomLogicControlForIf(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case logicElse:
                EditPopUpUtil.getInstance().bottomLogicControlForElse(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case logicForGoLabel:
                EditPopUpUtil.getInstance().bottomLogicControlForGotoLabel(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case logicForRandomSleepTimer:
                EditPopUpUtil.getInstance().bottomLogicControlForRandomSleep(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case logicForPauseJob:
            case logicForExitJob:
                // Pause and exit steps have no editor: popups are closed and the step is passed to
                // addClick. onDetailBeanListener is not called here.
                EditPopUpUtil.getInstance().closeAll();
                addClick(actionEnum);
                break;
            case logicForImportPlugin:
                EditPopUpUtil.getInstance().bottomLogicControlForImportPlugin(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });
                break;
            case VariableChange:
                EditPopUpUtil.getInstance().bottomVariableChange(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                });

                break;
            case VariableManage:
                LogUtil.d(TAG, "choseActionType: 没有走这里吗？");
                // Opens VariableManageActivity on its first page for DataUtil.currentAutoID.
                // NEW_TASK is needed because the application context starts it, and the listener
                // is not called.
                Intent intent = new Intent(MyApp.getContext(), VariableManageActivity.class);
                intent.putExtra("setCurrentItem", 0);
                intent.putExtra("autoId", DataUtil.currentAutoID);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
                break;
            case TextToPinYin:
                EditPopUpUtil.getInstance().textToPinYin(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);

                    }
                });
                break;
            case alertDialogTips:
            case inputBoxTips:
            case radioBoxTips:
            case checkBoxTips:
                // The four message-tip steps share one editor, which receives the step enum as its
                // last argument.
                EditPopUpUtil.getInstance().bottomMessageTips(bean, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isSuccess, DetailBean detailBean) {
                        onDetailBeanListener.result(isSuccess, detailBean);
                    }
                }, actionEnum);
                break;
        }
    }

    /**
     * 增加
     */
    private void addPointView(OnDetailBeanListener onDetailBeanListener, DetailBean bean) {
        // Builds the tap-point overlay as a FloatWindow tagged pointView. Arrow buttons nudge the
        // crosshair, the label follows it, and confirm converts the crosshair to screen
        // coordinates and reports them. Any exception during set-up is logged and the listener is
        // then never called.
        try {
            // Destroying by tag first means at most one pointView window exists.
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }

            View pointLayout = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            TextView mIdCancelAnZhu = pointLayout.findViewById(R.id.IdCancelAnZhu);
            TextView mIdSureAnZhu = pointLayout.findViewById(R.id.IdSureAnZhu);
            // Kept in a field because the confirm handler reads its text to decide whether to
            // apply the status-bar correction.
            mLocation = pointLayout.findViewById(R.id.IdLocationAnZhu);
            ImageView mIdLeftAnZhu = pointLayout.findViewById(R.id.IdLeftAnZhu);
            ImageView mIdRightAnZhu = pointLayout.findViewById(R.id.IdRightAnZhu);
            ImageView mIdUpAnZhu = pointLayout.findViewById(R.id.IdUpAnZhu);
            ImageView mIdDownAnZhu = pointLayout.findViewById(R.id.IdDownAnZhu);
            PointView mPointViewAnZhu = pointLayout.findViewById(R.id.IdPointviewAnZhu);
            LogUtil.d(TAG, "addPointView1: "+ (bean != null ? bean.getPointX0() : "null"));
            LogUtil.d(TAG, "addPointView2: "+(bean != null ? bean.getPointY0() : "null"));
            LogUtil.d(TAG, "addPointView3: "+ MyStateBarUtil.getStatusBarHeight(MyApp.getContext()));
            // A saved point is placed on the crosshair when bean is non-null and its X is not
            // negative.
            if (bean != null && !(bean != null && (bean.getPointX0() < 0 || bean.getPointX0() < 0))) {
                mPointViewAnZhu.setCenterX(bean.getPointX0());
                mPointViewAnZhu.setCenterY(bean.getPointY0());
            }
            mPointViewAnZhu.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int pointX, int pointY) {
                    TextView locationView = mLocation;
                    // Converts view coordinates to screen coordinates: in portrait the status bar
                    // height is added to Y, in landscape to X, and each is then capped at the
                    // screen size. For example, in portrait with a 72 px status bar, a crosshair
                    // at (300, 500) becomes (300, 572).
                    int screenX = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointX
                            : pointX + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    int screenY = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointY + MyStateBarUtil.getStatusBarHeight(MyApp.getContext())
                            : pointY;

                    screenX = screenX > DpUtil.screenWidth() ? (DpUtil.screenWidth()) : screenX;

                    screenY = screenY > DpUtil.screenHeight() ? (DpUtil.screenHeight()) : screenY;

                    int finalPointX = screenX;
                    int finalPointY = screenY;
                    // Posting to the main looper makes the TextView change run on the UI thread,
                    // whichever thread PointView calls the listener on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String content;
                            // The label also floors values. In portrait X shows no lower than 0
                            // and Y no lower than the status bar height; in landscape X is floored
                            // at the status bar height and Y at 0. For example, in portrait with a
                            // 72 px bar, Y 40 shows as 72.
                            if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                                content = String.format("X=%d,Y=%d",
                                        (finalPointX < 0 ? 0 : finalPointX),
                                        (finalPointY < MyStateBarUtil.getStatusBarHeight(MyApp.getContext()) ? MyStateBarUtil.getStatusBarHeight(MyApp.getContext()) : finalPointY)
                                );
                            } else {
                                content = String.format("X=%d,Y=%d",
                                        (finalPointX < MyStateBarUtil.getStatusBarHeight(MyApp.getContext()) ? MyStateBarUtil.getStatusBarHeight(MyApp.getContext()) : finalPointX),
                                        (finalPointY < 0 ? 0 : finalPointY)
                                );
                            }
                            locationView.setText(content);
                        }
                    });

                }
            });

            // Portrait sizes the window MyApp.mWidth by MyApp.mHeight. Landscape swaps them and
            // adds the navigation bar height to the width. The window type is
            // TYPE_APPLICATION_OVERLAY from Android 8.0 (API 26) on, as the platform requires, and
            // TYPE_PHONE before that.
            if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(pointLayout)
                        .setTag("pointView")
                        .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(pointLayout)
                        .setTag("pointView")
                        .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Each arrow repeats while held, through setTouch and the shared timer.
            setTouch(mIdLeftAnZhu, "left", mPointViewAnZhu);
            setTouch(mIdRightAnZhu, "right", mPointViewAnZhu);
            setTouch(mIdUpAnZhu, "up", mPointViewAnZhu);
            setTouch(mIdDownAnZhu, "down", mPointViewAnZhu);

            mIdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the overlay and brings the picker back unless bean's
                    // getActionOpenClose() is -1, then reports false with the original bean.
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    if (bean == null || bean.getActionOpenClose() != -1) {
                        ActionUtils.getInstance().show();
                    }
                    onDetailBeanListener.result(false, bean);
                }
            });
            mIdSureAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickActionUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    int pointX = mPointViewAnZhu.getCententX();
                    int pointY = mPointViewAnZhu.getCententY();
                    // The status-bar correction is applied only when the label has text. While it
                    // is still empty, the crosshair position is reported as it stands.
                    if (!mLocation.getText().equals("")) {
                        pointX = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                                pointX
                                : pointX + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        pointY = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                                pointY + MyStateBarUtil.getStatusBarHeight(MyApp.getContext())
                                : pointY;
                    }
                    // Editing reuses bean, so the caller's own object receives the new point. A
                    // new point starts with repeat 1 and duration 50.
                    DetailBean detail = new DetailBean();
                    if (bean != null) {
                        detail = bean;
                    } else {
                        detail.setRepeat(1);
                        detail.setDruation(50);
                    }
                    // Caps the point at the screen size, the same limit the label uses.
                    pointX = pointX > DpUtil.screenWidth() ? (DpUtil.screenWidth()) : pointX;
                    pointY = pointY > DpUtil.screenHeight() ? (DpUtil.screenHeight()) : pointY;
                    detail.setPointX0(pointX);
                    detail.setPointY0(pointY);
                    onDetailBeanListener.result(true, detail);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a view an auto-repeat arrow. A press moves the crosshair once at once, then every 20
     * ms on the Timer thread until release or cancel. Each press stops any earlier timer first, so
     * only one repeats at a time. Returning true keeps the later events of the gesture coming to
     * this listener.
     */
    private void setTouch(View view, String direction, PointView pointView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pointView.change(direction);
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                pointView.change(direction);
                            }
                        };
                        mTimer.schedule(mTask, 20, 20);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopTimer();
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * Cancels and clears the task and the timer when present, so setTouch can start a fresh pair.
     * With nothing running it does nothing.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the straight-swipe overlay tagged swipeView. Its arrows move the handles once per
     * click, with no auto-repeat. Confirm reports both endpoints in screen coordinates with repeat
     * 1 and duration 300 but leaves the overlay up; cancel hides swipePlus and reports false with
     * null. Set-up exceptions are only logged.
     */
    public void addSwipeView(OnDetailBeanListener onDetailBeanListener) {
        LogUtil.d(TAG, "addSwipeView: 走这里！");
        try {
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }
            View pointLayout = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            TextView mIdCancelAnZhu = pointLayout.findViewById(R.id.IdCancelAnZhu);
            TextView mIdSureAnZhu = pointLayout.findViewById(R.id.IdSureAnZhu);
            ImageView mIdLeftAnZhu = pointLayout.findViewById(R.id.IdLeftAnZhu);
            ImageView mIdRightAnZhu = pointLayout.findViewById(R.id.IdRightAnZhu);
            ImageView mIdUpAnZhu = pointLayout.findViewById(R.id.IdUpAnZhu);
            ImageView mIdDownAnZhu = pointLayout.findViewById(R.id.IdDownAnZhu);
            SwipeView mSwipeViewAnZhu = pointLayout.findViewById(R.id.IdSwipeViewAnZhu);

            if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(pointLayout)
                        .setTag("swipeView")
                        .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(pointLayout)
                        .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                        .setTag("swipeView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            setClick(mIdLeftAnZhu, "left", mSwipeViewAnZhu);
            setClick(mIdRightAnZhu, "right", mSwipeViewAnZhu);
            setClick(mIdUpAnZhu, "up", mSwipeViewAnZhu);
            setClick(mIdDownAnZhu, "down", mSwipeViewAnZhu);

            mIdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.swipePlus);
                    onDetailBeanListener.result(false, null);
                }
            });
            mIdSureAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickActionUtils.onlyVibrate(MyApp.getContext());
                    // Each endpoint gets the same correction as the point overlay: the status bar
                    // height is added to Y in portrait or to X in landscape, then the value is
                    // capped at the screen. For example, in portrait with a 72 px bar, handles
                    // (100, 800) and (100, 300) become (100, 872) and (100, 372).
                    int pointX0 = mSwipeViewAnZhu.getCententX0();
                    int pointX1 = mSwipeViewAnZhu.getCententX1();
                    int pointY0 = mSwipeViewAnZhu.getCententY0();
                    int pointY1 = mSwipeViewAnZhu.getCententY1();
                    pointX0 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointX0
                            : pointX0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    pointY0 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointY0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext())
                            : pointY0;
                    pointX1 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointX1
                            : pointX1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    pointY1 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointY1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext())
                            : pointY1;

                    pointX0 = pointX0 > DpUtil.screenWidth() ? (DpUtil.screenWidth()) : pointX0;
                    pointY0 = pointY0 > DpUtil.screenHeight() ? (DpUtil.screenHeight()) : pointY0;

                    pointX1 = pointX1 > DpUtil.screenWidth() ? (DpUtil.screenWidth()) : pointX1;
                    pointY1 = pointY1 > DpUtil.screenHeight() ? (DpUtil.screenHeight()) : pointY1;

                    DetailBean detailBean = new DetailBean();
                    detailBean.setPointX0(pointX0);
                    detailBean.setPointY0(pointY0);
                    detailBean.setPointX1(pointX1);
                    detailBean.setPointY1(pointY1);
                    //默认值
                    detailBean.setRepeat(1);
                    detailBean.setDruation(300);

                    onDetailBeanListener.result(true, detailBean);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加滑动曲线界面
     */
    public void addSwipeCurveView(OnDetailBeanListener onDetailBeanListener) {
        // Builds a full-screen drawing overlay tagged swipeCurveView that records a freehand,
        // multi-finger gesture. Each pointer's path becomes a list of SwipePointBean segments,
        // drawn as blue lines, and when a finger lifts the lists and timings go into detailBean.
        // Confirm reports detailBean with repeat 1; cancel reports it with false. Unlike the other
        // overlays, set-up here has no try/catch.
        if (FloatWindow.get("swipeCurveView") != null) {
            FloatWindow.destroy("swipeCurveView");
        }
        // A fresh result and point list for each overlay, so an earlier curve's data does not
        // carry into this one.
        detailBean = new DetailBean();
        swipePointBeanList = new ArrayList<>();
        View pointLayout = View.inflate(MyApp.getContext(), R.layout.layout_curve_swiper, null);
        TextView mIdCancelAnZhu = pointLayout.findViewById(R.id.IdCancelAnZhu);
        TextView mIdSureAnZhu = pointLayout.findViewById(R.id.IdSureAnZhu);
        ImageView iv_canvas = pointLayout.findViewById(R.id.IdIvCanvasAnZhu);
        FloatWindow.with(MyApp.getContext())
                .setView(pointLayout)
                .setTag("swipeCurveView")
                .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                .setMoveType(1)
                .setX(0)
                .setY(0)
                .setHeight(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()), 1f)
                .setWidth(0, 1f)
                .setMoveType(1)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
        Paint paint = new Paint();                     //创建画笔
        paint.setStrokeWidth(8f);
        paint.setColor(0xff4897ff);                    //画笔颜色为蓝色
        paint.setAntiAlias(true);//抗锯齿
        pointLayout.findViewById(R.id.IdUserCanvasAnZhu).setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state held by the listener: the time of each pointer's last recorded
            // point, each pointer's segment list, a step counter shared by all pointers, and
            // is_over, which stops recording after the first lift until the next first-finger
            // down.
            final Map<Integer, Long> eventDownTime = new HashMap<>();
            final Map<Integer, List<SwipePointBean>> swipePoint = new HashMap<>();
            int pointStep = 0;
            boolean is_over = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                // A new first finger clears the drawing by giving the canvas a new bitmap the size
                // of the ImageView, and resets is_over so recording resumes.
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    baseBitmap = Bitmap.createBitmap(iv_canvas.getWidth(),
                            iv_canvas.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(baseBitmap);
                    is_over = false;
                }
                int action = 0;
                // Every pointer present in the event adds one segment per event, so a two-finger
                // move adds two beans with the same pointStep.
                for(int j = 0; j < event.getPointerCount(); j++) {

                    SwipePointBean bean = new SwipePointBean();
                    event.getPointerCoords(j,coords);
                    LogUtil.d("point的是多少" +event.getPointerId(event.getActionIndex()) ,
                            j + "---" + coords.x + "----------" + coords.y);
                    // Lists are stored under the loop index j but read by pointer ID, so this code
                    // relies on each pointer's ID equalling its index in the event.
                    if(swipePoint.get(event.getPointerId(j)) == null){
                        swipePoint.put(j,new ArrayList<>());
                    }
                    // A segment starts on ACTION_DOWN, or on ACTION_POINTER_DOWN for the pointer
                    // that went down. Since && binds tighter than ||, the index test applies only
                    // to POINTER_DOWN. startCurveControlTime is set once per curve, and the start
                    // point is clamped at 0.
                    if(event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && (event.getActionIndex() == j)) {
                        if(!is_over) {
                            if (startCurveControlTime == 0) {
                                startCurveControlTime = System.currentTimeMillis();
                            }
                            eventDownTime.put(j, System.currentTimeMillis());
                            bean.setPointX0(Math.max((int) coords.x, 0));
                            bean.setPointY0(Math.max((int) coords.y, 0));
                            action = MotionEvent.ACTION_DOWN;
                        }
                    }else if(event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && (event.getActionIndex() == j)
                            ) {
                        // The first lift sets is_over, which stops recording for this pointer and
                        // every later pointer in the event until the next first-finger down.
                        if(!is_over) {
                            is_over = true;
                            LogUtil.d("抬起的手指" , j + "");
                            List<SwipePointBean> oldBeans = swipePoint.get(event.getPointerId(j));
                            SwipePointBean oldBean = oldBeans.get( oldBeans.size() -1 );
                            bean.setPointX0(oldBean.getPointX1());
                            bean.setPointY0(oldBean.getPointY1());

                            action =MotionEvent.ACTION_UP;
                        }
                    }else{
                        // Any other action continues the pointer's path from its last end point.
                        // That covers moves and also POINTER_DOWN or POINTER_UP for other
                        // pointers. startCurveTime is set at the first move as the delay since the
                        // first touch, and endCurveControlTime is refreshed on every move.
                        if(!is_over) {
                            if (startCurveTime == 0) {
                                startCurveTime = System.currentTimeMillis() - startCurveControlTime;
                            }
                            action = MotionEvent.ACTION_MOVE;
                            // The down branch must already have added a segment for this pointer,
                            // because the last one supplies the start point.
                            List<SwipePointBean> oldBeans = swipePoint.get(event.getPointerId(j));
                            SwipePointBean oldBean = oldBeans.get( oldBeans.size() -1 );
                            bean.setPointX0(oldBean.getPointX1());
                            bean.setPointY0(oldBean.getPointY1());
                            //记录结束的时间
                            endCurveControlTime = System.currentTimeMillis();
                        }
                    }
                    LogUtil.d(TAG, "onTOuch: "+ j +" 点" +" 动作类型 = "+MotionEvent.actionToString(action)+"---第几个点位" + pointStep);
                    if(!is_over) {
                        bean.setPointX1(Math.max((int) coords.x , 0));
                        bean.setPointY1(Math.max((int) coords.y, 0));
                        bean.setPointStep(pointStep);
                        bean.setPointAction(action);
                        // Duration is the time since this pointer's last recorded point, at least
                        // 1 ms. For example, points recorded at 1000 ms and 1016 ms give the
                        // second one 16.
                        long duration = System.currentTimeMillis() - eventDownTime.get(j);
                        if (duration <= 0) {
                            duration = 1;
                        }
                        bean.setDuration((int) (duration));
                        swipePoint.get(event.getPointerId(j)).add(bean);
                        // Draws the segment and pushes the bitmap to the ImageView, so the trace
                        // appears while the finger moves.
                        canvas.drawLine(bean.getPointX0(),
                                bean.getPointY0(),
                                bean.getPointX1(),
                                bean.getPointY1(),
                                paint);
                        iv_canvas.setImageBitmap(baseBitmap);
                        eventDownTime.put(j, System.currentTimeMillis());
                    }
                }
                // Counts events, not segments, so all pointers in one event share a step number.
                pointStep ++;

                // A cancelled gesture wipes points, counters and timings, starts a blank bitmap
                // and shows a warning toast, so the user can draw again from scratch.
                if(event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    //滑动步骤清空swipePoint

                    swipePoint.clear();
                    pointStep = 0;
                    is_over = false;
                    startCurveControlTime = startCurveTime = endCurveTime = endCurveControlTime = 0;
                    baseBitmap = Bitmap.createBitmap(iv_canvas.getWidth(),
                            iv_canvas.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(baseBitmap);
                    ToastUtil.warning("当前手势可能与您的系统手势有冲突，请重新尝试");
                    return false;
                }else if(event.getActionMasked() == MotionEvent.ACTION_UP  || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP){
                    //结束滑动
                    is_over = true;
                    //跳出去添加步骤
                    LogUtil.d(TAG, "onTOuch: 跳出去添加步骤，清空各项数据！ 耗时：" + (System.currentTimeMillis() - startCurveControlTime) + " 毫秒！");
                    LogUtil.d("这里计算的是几个点啊", swipePoint.size() + "");
                    // endCurveTime is the pause between the last move and the lift.
                    endCurveTime = System.currentTimeMillis() - endCurveControlTime;
                    LogUtil.d("swipePoint的size", swipePoint.size() + "");
                    List<List<SwipePointBean>> swipePointList = new ArrayList<>();
                    //过滤数据，轨迹点不为0的才放入
                    for (Integer key : swipePoint.keySet()) {
                        // Only pointers with recorded segments are kept. If none remain, the
                        // method returns and detailBean is left as it was.
                        if (swipePoint.get(key).size() != 0) {
                            swipePointList.add(swipePoint.get(key));
                        }
                    }
                    if (swipePointList.size() == 0) {
                        return false;
                    }
                    // detailBean gets the point lists, the whole gesture time since the first
                    // touch as its duration, and the two timing gaps. For example, a first touch
                    // at 0, first move at 40, last move at 900 and lift at 950 give duration 950,
                    // point0 press time 40 and point1 press time 50.
                    detailBean.setSwipeCurvePointBeanList(swipePointList);
                    detailBean.setDruation(Math.round(System.currentTimeMillis() - startCurveControlTime));
                    detailBean.setPoint0PressTime((int)startCurveTime);
                    detailBean.setPoint1PressTime((int)endCurveTime);
                    // Points are cleared after each lift, so a later gesture replaces detailBean's
                    // lists rather than adding to them.
                    swipePoint.clear();
                    pointStep = 0;
                }
                return false;
            }
        });
        mIdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatManager.hide(InitFloatBean.FloatType.swipeCurve);
                // Cancel still passes detailBean, with false, so the caller can tell a cancel from
                // a result by the flag alone.
                onDetailBeanListener.result(false, detailBean);
            }
        });
        mIdSureAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatManager.hide(InitFloatBean.FloatType.swipeCurve);
                detailBean.setRepeat(1);
                onDetailBeanListener.result(true, detailBean);
                // The shared timing fields are reset after reporting, so the next overlay's first
                // touch and move set them anew.
                startCurveTime = startCurveControlTime = endCurveTime = endCurveControlTime = 0;
            }
        });
    }

    /**
     * 编辑状态，重新展现滑动
     */
    public void addSwipeView(SwipePointBean swipePointBean, OnDetailBeanListener onDetailBeanListener) {

        // Edit variant of the straight-swipe overlay. It places both handles from swipePointBean,
        // and confirm reports a new DetailBean exactly as for a new swipe. Cancel hides the
        // overlay and reopens the picker without calling the listener.
        try {
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }
            View pointLayout = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            TextView mIdCancelAnZhu = pointLayout.findViewById(R.id.IdCancelAnZhu);
            TextView mIdSureAnZhu = pointLayout.findViewById(R.id.IdSureAnZhu);
            ImageView mIdLeftAnZhu = pointLayout.findViewById(R.id.IdLeftAnZhu);
            ImageView mIdRightAnZhu = pointLayout.findViewById(R.id.IdRightAnZhu);
            ImageView mIdUpAnZhu = pointLayout.findViewById(R.id.IdUpAnZhu);
            ImageView mIdDownAnZhu = pointLayout.findViewById(R.id.IdDownAnZhu);
            SwipeView mSwipeViewAnZhu = pointLayout.findViewById(R.id.IdSwipeViewAnZhu);
            int pointX0, pointX1, pointY0, pointY1;

            pointX0 = swipePointBean.getPointX0();
            pointX1 = swipePointBean.getPointX1();
            // Stored Y values are screen coordinates, so the status bar height is subtracted to
            // place the handles in view coordinates; X is used as stored. For example, with a 72
            // px bar, a stored Y of 872 puts the handle at 800.
            pointY0 = swipePointBean.getPointY0() - MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
            pointY1 = swipePointBean.getPointY1() - MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
            mSwipeViewAnZhu.setPoint(pointX0, pointY0, pointX1, pointY1);
            if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(pointLayout)
                        .setTag("swipeView")
                        .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                        .setWidth(MyApp.mWidth)
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(pointLayout)
                        .setTag("swipeView")
                        .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            setClick(mIdLeftAnZhu, "left", mSwipeViewAnZhu);
            setClick(mIdRightAnZhu, "right", mSwipeViewAnZhu);
            setClick(mIdUpAnZhu, "up", mSwipeViewAnZhu);
            setClick(mIdDownAnZhu, "down", mSwipeViewAnZhu);

            mIdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.swipePlus);
                    show();
                }
            });
            mIdSureAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickActionUtils.onlyVibrate(MyApp.getContext());
                    // Same conversion and capping as the new-swipe overlay, so an unchanged handle
                    // maps back to its stored position in portrait.
                    int pointX0 = mSwipeViewAnZhu.getCententX0();
                    int pointX1 = mSwipeViewAnZhu.getCententX1();
                    int pointY0 = mSwipeViewAnZhu.getCententY0();
                    int pointY1 = mSwipeViewAnZhu.getCententY1();

                    pointX0 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointX0
                            : pointX0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    pointY0 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointY0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext())
                            : pointY0;
                    pointX1 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointX1
                            : pointX1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    pointY1 = PluginNormal.getInstance().isScreenPortrait(MyApp.getContext()) ?
                            pointY1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext())
                            : pointY1;

                    DetailBean detailBean = new DetailBean();
                    pointX0 = pointX0 > DpUtil.screenWidth() ? (DpUtil.screenWidth()) : pointX0;
                    pointY0 = pointY0 > DpUtil.screenHeight() ? (DpUtil.screenHeight()) : pointY0;

                    pointX1 = pointX1 > DpUtil.screenWidth() ? (DpUtil.screenWidth()) : pointX1;
                    pointY1 = pointY1 > DpUtil.screenHeight() ? (DpUtil.screenHeight()) : pointY1;

                    detailBean.setPointX0(pointX0);
                    detailBean.setPointY0(pointY0);
                    detailBean.setPointX1(pointX1);
                    detailBean.setPointY1(pointY1);
                    //默认值
                    detailBean.setRepeat(1);
                    detailBean.setDruation(300);
                    onDetailBeanListener.result(true, detailBean);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the SwipeView handle one step per click, unlike setTouch's repeat while held.
     */
    private void setClick(ImageView view, String direction, SwipeView swipeView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.change(direction);
            }
        });
    }


    /**
     * Callbacks for a picker session. result receives a finished step, tipMenu is called by
     * choseAction's back button, and transcribeMenu by choseAction's cancel button and by
     * chosetipMenu's recording toggle.
     */
    public interface OnActionResultListener {
        void result(ActionBean actionBean);

        void tipMenu();

        void transcribeMenu();
    }

    /**
     * Row adapter used by showListView. getView inflates a new row every time and ignores
     * convertView, and getItem and getItemId return placeholders, so only the position is used. A
     * row click goes to addClick.
     */
    public class ActionAdapter extends BaseAdapter {
        List<ActionDataUtil.ActionEnum> mList;

        public ActionAdapter(List<ActionDataUtil.ActionEnum> list) {
            mList = list;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated without a parent, so the row's own layout parameters from the XML root are
            // not applied.
            View view = View.inflate(MyApp.getContext(), R.layout.item_grouptype_action, null);
            TextView mIdNameAnZhu = view.findViewById(R.id.IdNameAnZhu);
            TextView mIdDetailAnZhu = view.findViewById(R.id.IdDetailAnZhu);
            ImageView mIdImgAnZhu = view.findViewById(R.id.IdImgAnZhu);
            ActionDataUtil.ActionEnum actionEnum = mList.get(position);
            // Multiply and add both white in LightingColorFilter turn every icon pixel white,
            // drawn over one of 16 backgrounds picked by getBackgroundColor() % 16. For example,
            // 21 % 16 = 5 picks cbg6. Only -1 gives the white background; any other negative
            // remainder falls to cbg16.
            if (actionEnum.getBackgroundColor() != -1) {
                mIdImgAnZhu.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
                switch (actionEnum.getBackgroundColor() % 16) {
                    case 0:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg1);
                        break;
                    case 1:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg2);
                        break;
                    case 2:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg3);
                        break;
                    case 3:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg4);
                        break;
                    case 4:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg5);
                        break;
                    case 5:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg6);
                        break;
                    case 6:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg7);
                        break;
                    case 7:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg8);
                        break;
                    case 8:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg9);
                        break;
                    case 9:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg10);
                        break;
                    case 10:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg11);
                        break;
                    case 11:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg12);
                        break;
                    case 12:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg13);
                        break;
                    case 13:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg14);
                        break;
                    case 14:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg15);
                        break;
                    default:
                        mIdImgAnZhu.setBackgroundResource(R.drawable.cbg16);
                        break;

                }
            } else {
                mIdImgAnZhu.setBackgroundResource(R.drawable.cbgwhite);
            }
            Glide.with(MyApp.getContext())
                    .load(actionEnum.getActionImg())
                    .into(mIdImgAnZhu);

            mIdNameAnZhu.setText(actionEnum.getActionName());
            String actionRemark = actionEnum.getActionRemark();

            // The remark line appears only for steps that have one, so rows without it stay a
            // single line.
            if (TextUtils.isEmpty(actionRemark)) {
                mIdDetailAnZhu.setVisibility(View.GONE);
            } else {
                mIdDetailAnZhu.setVisibility(View.VISIBLE);
                mIdDetailAnZhu.setText(actionRemark);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "onClick123: " + actionEnum);
                    addClick(actionEnum);
                }
            });
            return view;
        }

    }

    /**
     * Tab adapter for the group row. current is the highlighted group, and topGroupAdapter.current
     * is what search restores when it closes.
     */
    private class GroupAdapter extends BaseAdapter {
        List<ActionDataUtil.GroupEnum> mList = new ArrayList<>();
        private ActionDataUtil.GroupEnum current;

        public GroupAdapter(List<ActionDataUtil.GroupEnum> list, ActionDataUtil.GroupEnum groupEnum) {
            mList.clear();
            mList.addAll(list);
            current = groupEnum;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MyApp.getContext(), R.layout.item_grouptype_simple, null);
            TextView mIdNameAnZhu = view.findViewById(R.id.IdNameAnZhu);
            ActionDataUtil.GroupEnum groupEnum = mList.get(position);
            mIdNameAnZhu.setText(groupEnum.getGroupName());
            View indicator = view.findViewById(R.id.idNameIndicator);
            // A null current adopts the first row drawn. The selected tab gets the primary colour
            // on its indicator tint and text; the others get a transparent indicator and grey
            // text.
            if (current == groupEnum || current == null) {
                current = groupEnum;
                indicator.setBackgroundTintList(ColorStateList.valueOf(MyApp.getContext().getResources().getColor(R.color.colorPrimary)));
                mIdNameAnZhu.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorPrimary));
            } else {
                indicator.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                mIdNameAnZhu.setTextColor(MyApp.getContext().getResources().getColor(R.color.color_dark_gray));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click updates the title, the selection and the step grid, redraws the
                    // tabs, and saves its position under step_default_select. That position
                    // indexes the filtered list that choseAction reads it back against.
                    mTitle.setText(groupEnum.getGroupName());
                    current = groupEnum;
                    showSubGridView(groupEnum);
                    notifyDataSetChanged();
                    SPUtils.saveIntData(MyApp.getContext(), "step_default_select", position);//记录索引
                }
            });
            return view;
        }
    }

    /**
     * Renders subGridViewList as step tiles. The fav_add tile toggles DataUtil's favourite edit
     * mode, and in that mode every other tile shows an add or delete button depending on whether
     * the step is already a favourite.
     */
    private class SubGroupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subGridViewList.size();
        }

        @Override
        public Object getItem(int position) {
            return subGridViewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActionDataUtil.ActionEnum actionEnum = (ActionDataUtil.ActionEnum) getItem(position);
            // Inflating with the parent and false applies the grid's layout parameters without
            // attaching the tile twice.
            View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_grouptype, parent, false);
            ImageView mIdImgAnZhu = view.findViewById(R.id.IdImgAnZhu);
            mIdImgAnZhu.setVisibility(View.GONE);

            TextView mIdNameAnZhu = view.findViewById(R.id.IdNameAnZhu);
            mIdNameAnZhu.setText(actionEnum.getActionName());


            LinearLayout mIdNameAnZhuBox = view.findViewById(R.id.IdNameAnZhuBox);

            TextView stepFavOpenTextView = view.findViewById(R.id.idStepFavOpenTextView);
            View itemSpaceView = view.findViewById(R.id.idItemSpaceView);
            ImageView itemOptionBt = view.findViewById(R.id.idItemOptionBt);

            // The fav_add tile never shows the option button itself; it only shows its open label
            // while edit mode is on.
            if (actionEnum == ActionDataUtil.ActionEnum.fav_add) {
                stepFavOpenTextView.setVisibility(DataUtil.isStepFavAddDeleteMode ? View.VISIBLE : View.GONE);
                itemSpaceView.setVisibility(View.GONE);
                itemOptionBt.setVisibility(View.GONE);
            } else {
                if (DataUtil.isStepFavAddDeleteMode) {
                    itemSpaceView.setVisibility(View.VISIBLE);
                    itemOptionBt.setVisibility(View.VISIBLE);

                    if (DataUtil.getStepFavList().contains(actionEnum)) {
                        itemOptionBt.setImageResource(R.drawable.delete_the_collection);
                    } else {
                        itemOptionBt.setImageResource(R.drawable.icon_add);
                    }
                } else {
                    itemSpaceView.setVisibility(View.GONE);
                    itemOptionBt.setVisibility(View.GONE);
                }
            }

            // Toggles the step's favourite entry. On the stepFav tab, recognised by fav_add being
            // in the list, the list is rebuilt so the change shows at once; elsewhere only the
            // buttons are redrawn.
            itemOptionBt.setOnClickListener(v -> {
                DataUtil.addOrDeleteFav(actionEnum);
                if (subGridViewList.contains(ActionDataUtil.ActionEnum.fav_add)) {
                    showSubGridView(ActionDataUtil.GroupEnum.stepFav);
                } else {
                    notifyDataSetChanged();
                }
            });

            mIdNameAnZhuBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "onClick: " + actionEnum.getActionName());
                    // Clicking fav_add flips edit mode for all tiles. Any other tile calls
                    // DataUtil.sortStepFavList with the step and then adds it through addClick.
                    if (actionEnum == ActionDataUtil.ActionEnum.fav_add) {
                        DataUtil.isStepFavAddDeleteMode = !DataUtil.isStepFavAddDeleteMode;
                        SubGroupAdapter.this.notifyDataSetChanged();
                    } else {
                        DataUtil.sortStepFavList(actionEnum);
                        addClick(actionEnum);
                    }
                }
            });


            return view;

        }
    }
}
