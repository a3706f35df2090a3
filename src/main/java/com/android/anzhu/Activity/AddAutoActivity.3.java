/*
 * Backs a screen for building an automation script: it holds an ordered list of action steps
 * shared through a static list, and a per-screen list of launch triggers. Steps arrive from an
 * action chooser, which can also insert a step at a chosen position and add closing markers for if
 * and while blocks. Steps can also come from a floating recording session, whose callbacks append
 * or remove steps. Triggers come from a bottom menu whose handlers check notification-listener or
 * accessibility permission before asking for the details.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionData;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.EditDialogUtil;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.NoticUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.TranscribeUtil;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.yhao.floatwindow.PermissionUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen for creating an automation. The click handler sends each view to a helper that edits the
 * step list, the trigger list or the layout, or to a help popup.
 */
public class AddAutoActivity extends BaseActivity {


    Context mContext = this;
    /**
     * Launch triggers chosen through setExecuteType; each successful dialog appends one
     * ExecuteBean and refreshes the trigger list view.
     */
    private List<ExecuteBean> mExecuteBean = new ArrayList<>();

    @Bind(R.id.id_action_float_open)
    TextView mIdActionFloatOpen;
    @Bind(R.id.id_action_float_close)
    TextView mIdActionFloatClose;
    @Bind(R.id.tab_button_1)
    ImageView tabButton1;

    /**
     * Static, so one step list is shared by every instance of this screen and outlives it. A
     * step's index in this list is expected to match its sort number when steps are inserted by
     * position.
     */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();


    /**
     * Set by the recording callback when a recorded step arrives, and handed back to
     * TranscribeUtil when a local recording starts.
     */
    private String mAutoID;


    /**
     * Ids given as raw numbers; any of them not matched by a case below reaches the default branch
     * and gets a "feature in development" toast.
     */
    @OnClick({2131296595, 2131296594, 2131298276, 2131298277, 2131298278, 2131298007, 2131296601, 2131298191,
            2131298192, 2131296602, 2131296675, 2131296727, 2131296768, 2131296825, 2131296767, 2131296673, 2131296596})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_action_float_close:
                tipMenu(2);
                break;
            case R.id.id_action_float_open:
                tipMenu(1);
                break;
            // Expands the step panel and moves the second toggle up by an offset derived from the
            // step count, then hides the tip area.
            case R.id.show01:
                mIdShow01Layout.setVisibility(View.VISIBLE);
                mShow02.setVisibility(View.VISIBLE);
                updateShow2H(0);
                idTipLayout.setVisibility(View.GONE);
                break;
            // Collapses the step panel and shows the tip area again, reloading the tab text.
            case R.id.show02:
                mIdShow01Layout.setVisibility(View.GONE);
                mShow02.setVisibility(View.GONE);
                idTipLayout.setVisibility(View.VISIBLE);
                getTabText();
                break;
            case R.id.tab_button_1:
                startTranscribe("local");
                break;
            case R.id.id_add_action:
                // Resetting the shared insert position to -1 makes the chosen action append at the
                // end of the list instead of going to a stored position.
                DataUtil.mInsertNum = -1;
                addAction();
                break;
            case R.id.id_add_img:
                setAutoImg();
                break;
            case R.id.id_action_help:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.action);
                break;
            case R.id.min_duration:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.min_duration);
                break;
            case R.id.id_name_help:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.name);
                break;
            case R.id.id_repeat_help:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.repeat);
                break;
            case R.id.id_remark_help:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.remark);
                break;
            case R.id.id_type_help:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.type);
                break;
            case R.id.id_execute_help:
                HelpUtils.show(AddAutoActivity.this, HelpUtils.HelpType.execute);
                break;
            case R.id.id_execute_type:
                setExecuteType();
                break;
            // Reached by any bound id without a case here.
            default:
                ToastUtil.warning("此功能正在开发中");
                break;
        }
    }

    /**
     * Places the second toggle as a 22dp square on the right, pulled up by a negative top margin
     * that grows with the number of steps shown.
     */
    public void updateShow2H(int i){

        //新建布局
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置边距,依次为left,top,right,bottom
        Integer iHeight = 165*(mActionBeanList.size()<=7?mActionBeanList.size():7)+465;
        // Negated so the top margin lifts the view up over the panel rather than pushing it down;
        // 960 becomes -960.
        iHeight = 0-iHeight;
        Log.d("AddAutoActivity", "onViewClicked: "+iHeight);
        lParams.setMargins(0, iHeight, 5, 0);
        lParams.gravity= Gravity.RIGHT;
        // Width and height are converted from dp with DpUtil, while the margin above is passed as
        // a raw value.
        lParams.height=DpUtil.dip2px(mContext,22);
        lParams.width=DpUtil.dip2px(mContext,22);
        mShow02.setLayoutParams(lParams);
    }

    /**
     * Passed to PermissionUtil.returnUpActivityThread when the user is sent to a settings screen;
     * static, so it is shared across instances.
     */
    static private Thread returnActivityTread = null;
    /**
     * True while a recording session is running; addAction refuses to open the chooser while it is
     * set.
     */
    boolean is_transcribe = false;

    /**
     * Registers recording callbacks, and only if TranscribeUtil.showAllFloat() returns true does
     * it hide the other floating windows, seed the session and mark the screen as recording.
     */
    private void startTranscribe(String from) {

        // The listener is set before the floating windows are shown, so steps recorded from the
        // first moment reach this screen.
        TranscribeUtil.setTranscribeListen(new TranscribeUtil.Callback() {
            @Override
            public void stopTranscribe() {
                is_transcribe = false;
                tabButton1.setColorFilter(AddAutoActivity.this.getResources().getColor(R.color.white));
            }

            @Override
            public void addStep(String AutoID, final ActionBean eStepBean) {
                mAutoID = AutoID;
                mActionBeanList.add(eStepBean);
                showListView();

            }

            @Override
            public void delStep() {
                LogUtil.d("撤销步骤回调","撤销步骤回调撤销步骤回调撤销步骤回调");
                mActionBeanList.remove(mActionBeanList.size() - 1);
                showListView();
            }
        });
        if (TranscribeUtil.showAllFloat()) {
            for (InitFloatBean.FloatType ft : InitFloatBean.FloatType.values()) {
                // Every floating window type is hidden except the three used for recording: the
                // control panel and the two drawing layers.
                if (ft != InitFloatBean.FloatType.transcribeControl && ft != InitFloatBean.FloatType.transcribeUserDraw && ft != InitFloatBean.FloatType.transcribeMachineDraw) {
                    FloatManager.hide(ft);
                }
            }
            // Only a start from this screen ("local") passes the current automation over; other
            // callers start the session without it.
            if (Objects.equals(from, "local")) {
                TranscribeUtil.mAutoID = mAutoID;
                // An empty name field falls back to the field's hint text, so the session always
                // gets a name.
                if (!mIdEditName.getText().toString().equals("")){
                    TranscribeUtil.mIdEditName = mIdEditName.getText().toString();
                }else {
                    TranscribeUtil.mIdEditName = mIdEditName.getHint().toString();
                }
                LogUtil.d("mActionBeanList",""+mActionBeanList.size());
                // addAll appends to whatever TranscribeUtil's list already holds rather than
                // replacing it.
                TranscribeUtil.mActionBeanList.addAll(mActionBeanList);
            }
            // A red tint on the record button marks recording as active; stopTranscribe turns it
            // white again.
            tabButton1.setColorFilter(AddAutoActivity.this.getResources().getColor(R.color.red));
            is_transcribe = true;
            tipMenu(2);
        }
    }

    @Bind(R.id.id_edit_name)
    EditText mIdEditName;
    @Bind(R.id.id_show01_layout)
    LinearLayout mIdShow01Layout;
    @Bind(R.id.show02)
    ImageView mShow02;
    @Bind(R.id.id_tip_layout)
    LinearLayout idTipLayout;

    /**
     * 添加动作
     */
    private void addAction() {
        // Steps cannot be added by hand during recording, since both paths write to the same
        // shared list.
        if (is_transcribe) {
            ToastUtil.warning("请先关闭录制再进行操作");
            return;
        }
        // Hides the keyboard opened by the name field before the action chooser appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mIdEditName.getWindowToken(), 0);
        // The chooser reports through result with the picked ActionBean, or null, and through
        // tipMenu to switch the float buttons.
        ActionUtils.getInstance().choseAction(new ActionUtils.OnActionResultListener() {
                                                  @Override
                                                  public void result(ActionBean bean) {
                                                      if (bean != null) {
                                                          // Every newly picked step starts with a delay of 1.
                                                          bean.setDelayTime(1);

                                                          // When the step carries JSON details, their type and
                                                          // title (if non-empty) override the step's own
                                                          // action type and name. The type is then cleared
                                                          // from the details before they are written back, so
                                                          // it is kept only on the bean.
                                                          if (!"".equals(bean.getJsonDetail())){
                                                              DetailBean db;
                                                              db = new Gson().fromJson(bean.getJsonDetail(),DetailBean.class);
                                                              if (!TextUtils.isEmpty(db.getType())) {
                                                                  bean.setActionType(db.getType());
                                                              }
                                                              if (!TextUtils.isEmpty(db.getTitle())) {
                                                                  bean.setActionName(db.getTitle());
                                                              }
                                                              db.setType("");
                                                              bean.setJsonDetail(new Gson().toJson(db));
                                                          }
                                                          // Three placement cases: a stored insert position,
                                                          // an else step without one, or a plain append.
                                                          if (DataUtil.mInsertNum != -1) {//确定在第几步插入
                                                              Log.d("AddAutoActivity", "result: ");
                                                              // An else step is never placed at or before its own
                                                              // if step. Example: if getMyIfPosition returns 3 and
                                                              // the stored position is 2, the position becomes 4;
                                                              // a stored position of 5 stays 5.
                                                              if (bean.getActionType().equals(ActionData.ActionEnum.logicElse.name())) {
                                                                  int myIfPosition = getMyIfPosition(bean);
                                                                  DataUtil.mInsertNum = DataUtil.mInsertNum <= myIfPosition ? myIfPosition + 1 : DataUtil.mInsertNum;
                                                              }
                                                              // Every step at or after the insert position has its
                                                              // sort number raised by one to open a gap. Example:
                                                              // sort numbers 0..4 and position 2 give 0,1,3,4,5,
                                                              // and the new step takes 2.
                                                              for (ActionBean b : mActionBeanList) {
                                                                  if (b.getSortNum() >= DataUtil.mInsertNum) {
                                                                      b.setSortNum(b.getSortNum() + 1);
                                                                  }
                                                              }
                                                              bean.setSortNum(DataUtil.mInsertNum);
                                                              mActionBeanList.add(DataUtil.mInsertNum, bean);
                                                              // Reset so the next chosen action appends unless a
                                                              // new position is stored.
                                                              DataUtil.mInsertNum = -1;
                                                          }else if (ActionData.ActionEnum.logicElse.name().equals(bean.getActionType())) {
                                                              int myIfPosition=1;
                                                              for (ActionBean b : mActionBeanList) {

                                                                  if (bean.getRelatedActionID().equals(b.getRelatedActionID()) && b.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
                                                                      myIfPosition = mActionBeanList.indexOf(b);
                                                                  }
                                                              }
                                                              mActionBeanList.add(myIfPosition, bean);
                                                          } else {
                                                              // Appended steps take the list size as sort number,
                                                              // so a list of 4 steps gives the new one 4.
                                                              bean.setSortNum(mActionBeanList.size());
                                                              mActionBeanList.add(bean);
                                                          }
                                                          Log.d("AddAutoActivity", "result123: " + bean.getActionType());

                                                          // An if step gets a matching end-if marker with a
                                                          // new ID, the if step's ID as related ID, and sort
                                                          // number one higher. It is placed directly after the
                                                          // if step's index, or at index 1 if the step is not
                                                          // found.
                                                          if (ActionData.ActionEnum.logicForIf.name().equals(bean.getActionType())) {
                                                              ActionBean logicBeanEnd = new ActionBean(TimeUtils.createActionID(),
                                                                      ActionData.ActionEnum.logicEndIf.name(),
                                                                      ActionData.ActionEnum.logicEndIf.getActionName(),
                                                                      "结束判断 " + bean.getActionID(),
                                                                      bean.getAutoID(),
                                                                      bean.getDelayTime(),
                                                                      bean.isMsUnit(),
                                                                      bean.getSortNum() + 1, bean.getCreateTime(), bean.isEnable(), bean.isAs(),
                                                                      null,
                                                                      bean.getActionID());
                                                              int index;
                                                              index = Math.max(mActionBeanList.indexOf(bean), 0);
                                                              mActionBeanList.add(index + 1, logicBeanEnd);
                                                          }
                                                          // A while step gets an end-while marker in the same
                                                          // way, linked to the while step through its action
                                                          // ID.
                                                          if (ActionData.ActionEnum.logicForWhile.name().equals(bean.getActionType())) {
                                                              ActionBean logicBeanEnd = new ActionBean(TimeUtils.createActionID(),
                                                                      ActionData.ActionEnum.logicEndWhile.name(),
                                                                      ActionData.ActionEnum.logicEndWhile.getActionName(),
                                                                      "循环下标记 " + bean.getActionID(),
                                                                      bean.getAutoID(),
                                                                      bean.getDelayTime(),
                                                                      bean.isMsUnit(),
                                                                      bean.getSortNum() + 1, bean.getCreateTime(), bean.isEnable(), bean.isAs(),
                                                                      null,
                                                                      bean.getActionID());
                                                              int index;
                                                              index = Math.max(mActionBeanList.indexOf(bean), 0);
                                                              mActionBeanList.add(index + 1, logicBeanEnd);
                                                          }
                                                          // Scrolls to the new step's sort number; for an else
                                                          // step placed without a stored position, this is
                                                          // whatever sort number it already carried.
                                                          scrollToNextShotDate(bean.getSortNum());
                                                      }
                                                      // Refreshes the list even when the chooser returned
                                                      // null.
                                                      showListView();

                                                  }

                                                  @Override
                                                  public void tipMenu() {
                                                      mIdActionFloatOpen.setVisibility(View.GONE);
                                                      mIdActionFloatClose.setVisibility(View.VISIBLE);
                                                  }
                                              }
        );
    }
    /**
     * Shows a bottom menu of seven trigger kinds. Positions 0 to 5 open a dialog and add an
     * ExecuteBean; position 6 and any other reach the default branch.
     */
    private void setExecuteType() {

        ArrayList<EditDialogUtil.MenuBean> menulist = new ArrayList<>();
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.execute_time, "定时启动", ""));
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.execute_notic, "通知文字启动", ""));
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.volume_up_key, "音量上键启动", ""));
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.volume_down_key, "音量下键启动", ""));
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.reset, "Home键启动", ""));
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.v_id, "任务键启动", ""));
        menulist.add(new EditDialogUtil.MenuBean(R.drawable.ss_down, "云控启动", ""));
        // The ExecuteBean type codes written below are "1", "2", "3", "4", "6" and "7" for menu
        // positions 0 to 5 in order.
        EditDialogUtil.getInstance().buttomMenuDialog(AddAutoActivity.this,6, menulist, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int pos) {
                // Accessibility status is read once per menu click and used by the volume, Home
                // and task key branches.
                boolean checkAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
                switch (pos) {
                    case 0:
                        EditDialogUtil.getInstance().buttomTime(AddAutoActivity.this, "", "", new EditDialogUtil.OnTimerBeanListener() {
                            @Override
                            public void result(boolean b, String date,String week) {
                                Log.d("setExecuteType_1", "z:" + b);
                                // A timed trigger is added only when the time dialog reports
                                // success, with the chosen date and week stored as given.
                                if (b) {
                                    mExecuteBean.add(new ExecuteBean("1", "定时启动", date, week, 1, 0));
                                    showTypeListView();

                                }
                            }
                        });
                        break;
                    case 1://通知文字启动
                        // Without notification-listener access, the user is sent to the access
                        // settings and the return thread is started with code 3; no trigger is
                        // added on this click.
                        if (!NoticUtil.notificationListenerEnable(MyApp.getContext())) {
                            NoticUtil.gotoNotificationAccessSetting(MyApp.getContext());
                            PermissionUtil.returnUpActivityThread(AddAutoActivity.this, returnActivityTread, 3);
                        } else {
                            EditDialogUtil.getInstance().buttomStart(new OnDetailBeanListener() {
                                @Override
                                public void result(boolean b, DetailBean db) {
                                    // Stores the notification text with the cover flag as 1 or 0;
                                    // the boolean result of the dialog is not checked here.
                                    mExecuteBean.add(new ExecuteBean("2", "通知文字启动", db.getText(), "", db.isCover() ? 1 : 0, 0));
                                    showTypeListView();
                                }
                            });
                        }
                        break;
                    case 2://音量上键启动
                        // Without accessibility access, a dialog explains how to enable it. Only
                        // confirming opens the settings and starts the return thread with code 1.
                        if (!checkAs) {
                            // The dialog text differs by the phone maker string from PhoneUtil;
                            // both variants lead to the same settings call.
                            if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
                                LayoutDialogUtil.showSureDialog(mContext,"无障碍权限开启步骤",
                                        "无障碍>已下载的应用>安助自动执行>把开关打开\n注：如开启了还显示未开启，请重启一次手机！",
                                        true,false, "取消", "立即开启", 
                                        new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean if_ok) {
                                        if (if_ok) {
                                            ToastUtil.warning("请找到：更多已下载的服务");
                                            ActionNormalSDK.getInstance().gotoAsSetting(mContext);
                                            PermissionUtil.returnUpActivityThread(mContext, returnActivityTread, 1);
                                        }
                                    }
                                },false);
                            } else {
                                LayoutDialogUtil.showSureDialog(mContext,"无障碍权限开启步骤",
                                        "无障碍>安助自动执行>把开关打开\n注：如开启了还显示未开启，请重启一次手机！",
                                        true,false, "取消", "立即开启",
                                        new LayoutDialogUtil.OnResultClickListener() {
                                            @Override
                                            public void result(boolean if_ok) {
                                                if (if_ok) {
                                                    ToastUtil.warning("找到安助自动执行，然后打开！");
                                                    ActionNormalSDK.getInstance().gotoAsSetting(mContext);
                                                    PermissionUtil.returnUpActivityThread(mContext, returnActivityTread, 1);
                                                }
                                            }

                                        },false);
                            }
                        } else {
                            // The dialog asks for a press count; the text is stored as the trigger
                            // detail and the parsed number as its count.
                            EditDialogUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                                @Override
                                public void result(boolean b, DetailBean db) {
                                    String text = db.getText();
                                    Integer num = MathUtils.getInt(text, 0);
                                    // Counts below 2 are rejected with an error toast and nothing
                                    // is added. Example: "1" is rejected; "3" adds a trigger with
                                    // count 3. Text parsed through MathUtils.getInt with fallback
                                    // 0 ends up here as well.
                                    if (num<2){
                                        ToastUtil.err("最小输入数字为2次");
                                        return;
                                    }
                                    mExecuteBean.add(new ExecuteBean("3", "音量上键启动", text, "", 0, num));
                                    showTypeListView();
                                }
                            });
                        }
                        break;
                    case 3://音量下键启动
                        // The volume-down, Home and task key branches skip the explanation dialog
                        // and go straight to accessibility settings with return code 1. When
                        // access is on, they apply the same minimum of 2 presses.
                        if (!checkAs) {
                            ActionNormalSDK.getInstance().gotoAsSetting(MyApp.getContext());
                            PermissionUtil.returnUpActivityThread(MyApp.getContext(), returnActivityTread, 1);
                        } else {
                            EditDialogUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                                @Override
                                public void result(boolean b, DetailBean db) {
                                    Integer num = MathUtils.getInt(db.getText(), 0);
                                    if (num<2){
                                        ToastUtil.err("最小输入数字为2次");
                                        return;
                                    }
                                    mExecuteBean.add(new ExecuteBean("4", "音量下键启动", db.getText(), "", 0, num));
                                    showTypeListView();
                                }
                            });
                        }
                        break;
                    case 4://Home键启动
                        if (!checkAs) {
                            ActionNormalSDK.getInstance().gotoAsSetting(MyApp.getContext());
                            PermissionUtil.returnUpActivityThread(MyApp.getContext(), returnActivityTread, 1);
                        } else {
                            EditDialogUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                                @Override
                                public void result(boolean b, DetailBean db) {
                                    Integer num = MathUtils.getInt(db.getText(), 0);
                                    if (num<2){
                                        ToastUtil.err("最小输入数字为2次");
                                        return;
                                    }
                                    mExecuteBean.add(new ExecuteBean("6", "Home键启动", db.getText(), "", 0, num));
                                    showTypeListView();
                                }
                            });
                        }
                        break;
                    case 5://任务键启动
                        if (!checkAs) {
                            ActionNormalSDK.getInstance().gotoAsSetting(MyApp.getContext());
                            PermissionUtil.returnUpActivityThread(MyApp.getContext(), returnActivityTread, 1);
                        } else {
                            EditDialogUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                                @Override
                                public void result(boolean b, DetailBean db) {
                                    Integer i = MathUtils.getInt(db.getText(), 0);
                                    if (i<2){
                                        ToastUtil.err("最小输入数字为2次");
                                        return;
                                    }
                                    mExecuteBean.add(new ExecuteBean("7", "任务键启动", db.getText(), "", 0, i));
                                    showTypeListView();
                                }
                            });
                        }
                        break;
                    // Reached by position 6 and any other position.
                    default:
                        ToastUtil.warning("此功能正在开发中");
                        break;
                }
            }
        }, false, false);

    }

    /**
     * Returns false if any step before tActionBeanIf, other than index 0, is an if or while step
     * that is not collected and whose action ID is not the same reference as newActionBean's;
     * otherwise returns true.
     */
    private boolean getMyEndIsOne(ActionBean tActionBeanIf, ActionBean newActionBean) {
        // If tActionBeanIf is not in the list, indexOf gives -1, the loop never runs, and the
        // result is true.
        int t = mActionBeanList.indexOf(tActionBeanIf);
        boolean isTrue = true;
        // Walks backward from the step just before tActionBeanIf down to index 1; index 0 is not
        // checked.
        for (int i = t - 1; i > 0; i--) {
            ActionBean ab;
            ab = mActionBeanList.get(i);
            // Since && binds tighter than ||, this reads as (if step and not collected) or (while
            // step and not collected).
            if (ab.getActionType().equals(ActionData.ActionEnum.logicForIf.name()) && !ab.isCollect() || ab.getActionType().equals(ActionData.ActionEnum.logicForWhile.name()) && !ab.isCollect()) {
                if (ab.getActionID() != newActionBean.getActionID()) {
                    Log.d("AddAutoActivity", "getMyPrevLogicStep: " + i);
                    isTrue = false;
                }
            }
        }

        // The scan does not stop at the first match, but one match is enough to make the result
        // false.
        return isTrue;

    }
}
