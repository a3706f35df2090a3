package com.android.anzhu.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.anzhu.App.AddPlusConfig;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.adapter.TitleAdapter;
import com.android.anzhu.adapter.TypeAdapter;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AddPlugInActivity extends BaseActivity {
    private static final String TAG;
    public static Context mContext;
    public static List<ActionBean> mActionBeanList;
    public CommonArrayList<ExecuteBean> mExecuteBeanList = new CommonArrayList<>();
    public static List<String> itemChooseLayerOkList;
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView recyclerView;
    @Bind(R.id.IdActionFloatOpenAnZhu)
    TextView mIdActionFloatOpen;
    @Bind(R.id.IdActionFloatCloseAnZhu)
    TextView mIdActionFloatClose;
    @Bind(R.id.IdShow01LayoutAnZhu)
    LinearLayout mIdShow01Layout;
    @Bind(R.id.IdShow02AnZhu)
    ImageView mShow02;
    @Bind(R.id.IdEditRepeatAnZhu)
    EditText mIdEditRepeat;
    @Bind(R.id.IdInterMinAnZhu)
    EditText mIdInterMin;
    @Bind(R.id.IdInterMaxAnZhu)
    EditText mIdInterMax;
    @Bind(R.id.IdTypeListviewAnZhu)
    SwipeMenuRecyclerView mIdTypeListview;
    @Bind(R.id.IdActionListviewAnZhu)
    SwipeMenuRecyclerView mIdActionListview;
    // 标题栏
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdTipLayoutAnZhu)
    LinearLayout idTipLayout;
    private String mAutoID;
    private TitleAdapter titleAdapter;
    private TypeAdapter typeAdapter;
    private ActionAdapter mActionAdapter;
    private List<AutoTypeBean> autoTypeArray = new ArrayList<>();
    boolean isDebuggingPlug = false;
    boolean save_is_finish = true;
    private void setCompileButtonListen(){
        CompileFloatUtil.setListen(new CompileFloatUtil.ButtonListen() {
            @Override
            public void KsClick() {
                // save_is_finish stays false only while this saveData call runs, so other code
                // reading the flag can tell a save is still under way.
                save_is_finish = false;
                saveData(true);
                save_is_finish = true;
                // The run uses the record read back from storage right after saving, not the
                // in-memory list, so it reflects what was just saved.
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
                // The run starts only when the stored record exists and both the stored and the
                // in-memory step lists are non-empty; otherwise the warning below is shown.
                if (autoBean != null && autoBean.getActionList().size() != 0 && mActionBeanList.size() > 0) {
                    List<ActionBean> actionBeanList = autoBean.getActionList();
                    // The current show mode is captured before transferCompileShowHide(2) changes
                    // it, and written back after the run is posted, so the temporary hide does not
                    // persist.
                    String transferCompileShowMode = String.valueOf(AddPlusConfig.transferCompileShow);
                    transferCompileShowHide(2);
                    // In debug mode only steps whose IDs are in itemChooseLayerOkList are kept, in
                    // their stored order. An empty selection list posts an empty step list.
                    if (isDebuggingPlug && itemChooseLayerOkList != null){
                        List<ActionBean> actionBeanList1 = new ArrayList<>();
                        for (int i = 0 ; i < actionBeanList.size();i++){
                            LogUtil.d(TAG, "isDebuggingPlug:"+isDebuggingPlug
                                    +" getActionID():"+actionBeanList.get(i).getActionID()
                                    +" !itemChooseLayerOkList.contains(actionBeanList.get(i).getActionID()):"+(!itemChooseLayerOkList.contains(actionBeanList.get(i).getActionID()))
                                    +" itemChooseLayerOkList:"+itemChooseLayerOkList.toString());
                            if (itemChooseLayerOkList.contains(actionBeanList.get(i).getActionID())) {
                                actionBeanList1.add(actionBeanList.get(i));
                                LogUtil.d(TAG, "调试的步骤：..."+actionBeanList.get(i).getActionName());
                            }
                        }
                        autoBean.setActionList(actionBeanList1);
                        ToastUtil.success("调试执行开始...");
                    }
                    // A debug or test run always executes once, whatever repeat count was stored.
                    autoBean.setRepeatNum(1);
                    EventBus.getDefault().post(new DoAutoBean(101, autoBean));
                    StartAutoUtil.setStartMode(0);
                    AddPlusConfig.transferCompileShow = Integer.valueOf(transferCompileShowMode);
                    // Records which automation is currently being debugged.
                    SDK.debuggingAutoID = mAutoID;
                } else {
                    ToastUtil.warning("执行的步骤不得为空");
                }
            }

            @Override
            public void LzClick() {
                startTranscribe("compile");
            }

            @Override
            public void TjClick() {
                // Only this button resets the insert position to -1 before adding; the other add
                // buttons reuse whatever DataUtil.mInsertNum currently holds.
                DataUtil.mInsertNum = -1;
                addAction();
            }

            @Override
            public void DjClick() {
                addAction();
                ActionUtils.getInstance().addClick(ActionDataUtil.ActionEnum.surfacePoints);
            }

            @Override
            public void HdClick() {
                addAction();
                ActionUtils.getInstance().addClick(ActionDataUtil.ActionEnum.surfaceSwipeOne);
            }

            @Override
            public void DzClick() {
                addAction();
                ActionUtils.getInstance().addClick(ActionDataUtil.ActionEnum.surfaceSwipeAny);
            }

            @Override
            public void PzClick() {
                mIdShow01Layout.setVisibility(View.VISIBLE);
                mShow02.setVisibility(View.VISIBLE);
                updateShow2H(0);
                idTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void ScClick() {
                mIdShow01Layout.setVisibility(View.GONE);
                mShow02.setVisibility(View.GONE);
                idTipLayout.setVisibility(View.VISIBLE);
                getTabText();
                // Deletes the last step only. sortNum is zero-based, so a step with sortNum 4 is
                // reported as step 5.
                if (mActionBeanList.size() > 0) {
                    ActionBean actionBean = mActionBeanList.get(mActionBeanList.size() - 1);
                    mActionBeanList.remove(mActionBeanList.size() - 1);
                    showListView();
                    ToastUtil.success("第" + (actionBean.getSortNum() + 1) + "步 " + actionBean.getActionName() + " 删除成功");
                }
            }

            @Override
            public void CloseClick() {
                mIdActionFloatOpen.setVisibility(View.VISIBLE);
                mIdActionFloatClose.setVisibility(View.GONE);
            }
        });
    }


    private void setTitle() {
        //判断编辑框输入框禁止输入大于int类型
        mIdEditRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 失去焦点时校验输入内容
                if (!hasFocus) {
                    String str = mIdEditRepeat.getText().toString();
                    // Text longer than ten characters cannot fit in an int, so it is rejected
                    // before parsing. The ten-character Integer.MAX_VALUE text then passes this
                    // check on the next focus loss and is clamped by the range check below.
                    if (str.length()>10){
                        ToastUtil.err("数字太大！");
                        mIdEditRepeat.setText(String.valueOf(Integer.MAX_VALUE));
                        return;
                    }
                    // 1 is passed as the fallback value for text that does not give a number.
                    Integer mRepeatNum = MathUtils.getInt(str, 1);
                    // The repeat count allows -1 as its lowest value, but anything below -1 is
                    // reset to 0, not to -1.
                    if (mRepeatNum < -1) {
                        mIdEditRepeat.setText("0");
                        ToastUtil.err("不得输入小于-1的数值");
                    } else if (mRepeatNum > 999999999) {
                        ToastUtil.err("数字太大！");
                        mIdEditRepeat.setText(String.valueOf(999999999));
                    } else {
                        // Writing the parsed value back normalises the text, so "007" becomes "7".
                        mIdEditRepeat.setText(String.valueOf(mRepeatNum));
                    }
                }
            }
        });
        //判断编辑框输入框禁止输入大于int类型
        mIdInterMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 失去焦点时校验输入内容
                if (!hasFocus) {
                    String str = mIdInterMin.getText().toString();
                    if (str.length()>10){
                        ToastUtil.err("数字太大！");
                        mIdInterMin.setText(String.valueOf(Integer.MAX_VALUE));
                        return;
                    }
                    Integer mRepeatNum = MathUtils.getInt(str, 1);
                    // Interval values have a floor of 0 and the same 999999999 ceiling as the
                    // repeat count.
                    if (mRepeatNum < 0) {
                        mIdInterMin.setText("0");
                        ToastUtil.err("不得输入小于0的数值");
                    } else if (mRepeatNum > 999999999) {
                        ToastUtil.err("数字太大！");
                        mIdInterMin.setText(String.valueOf(999999999));
                    } else {
                        mIdInterMin.setText(String.valueOf(mRepeatNum));
                    }
                }
            }
        });
        //判断编辑框输入框禁止输入大于int类型
        mIdInterMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 失去焦点时校验输入内容
                if (!hasFocus) {
                    String str = mIdInterMax.getText().toString();
                    if (str.length()>10){
                        ToastUtil.err("数字太大！");
                        mIdInterMax.setText(String.valueOf(Integer.MAX_VALUE));
                        return;
                    }
                    Integer mRepeatNum = MathUtils.getInt(str, 1);
                    if (mRepeatNum < 0) {
                        mIdInterMax.setText("0");
                        ToastUtil.err("不得输入小于0的数值");
                    } else if (mRepeatNum > 999999999) {
                        ToastUtil.err("数字太大！");
                        mIdInterMax.setText(String.valueOf(999999999));
                    } else {
                        mIdInterMax.setText(String.valueOf(mRepeatNum));
                    }
                }
            }
        });
        //标题栏点击事件监听器
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                exit();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                saveData(true);
            }
        });
    }
    //自动分类
    private void setAutoType() {
        // Codes are not in display order: "5" is listed last, after "6" and "7". Only the first
        // entry starts selected.
        autoTypeArray.add(new AutoTypeBean("1", "工具", true));
        autoTypeArray.add(new AutoTypeBean("2", "生活", false));
        autoTypeArray.add(new AutoTypeBean("3", "工作", false));
        autoTypeArray.add(new AutoTypeBean("4", "娱乐", false));
        autoTypeArray.add(new AutoTypeBean("6", "游戏", false));
        autoTypeArray.add(new AutoTypeBean("7", "社交", false));
        autoTypeArray.add(new AutoTypeBean("5", "其他", false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        titleAdapter = new TitleAdapter(mContext, autoTypeArray, new TitleAdapter.callback() {
            @Override
            public void selectIndex(String code) {
                // Only code "8" triggers a voice step here; every other code is ignored by this
                // callback.
                if (Objects.equals(code, "8")) {
                    addVoiceStep();//当按下8时表示语音指令
                }
            }
        });
        recyclerView.setAdapter(titleAdapter);
    }

    /**
     * 语音指令步骤添加
     */
    public void addVoiceStep() {
        // The global variable is added only when no variable with the same name exists. The step
        // still embeds the new bean either way.
        if (detectionVoiceAction()){
            //没有同名全局变量时添加
            VariableBean me = new VariableBean();
            me.setValName("语音指令");
            me.setValAutoID("");
            me.setValChannel(0);
            me.setValType(VariableType.VariableEnum.String.getVariableType());
            me.setValValue("");
            LogUtil.d(TAG, "全局变量有了么-" + VariableUtils.hasSameNameVar(me));
            if (!VariableUtils.hasSameNameVar(me)) {
                VariableBeanSqlUtil.getInstance().add(me);
            }
            DetailBean detailBean = new DetailBean();
            detailBean.setActionName(ActionDataUtil.ActionEnum.voiceInstruct.getActionName());
            detailBean.setActionType(ActionDataUtil.ActionEnum.voiceInstruct.name());
            detailBean.setVoiceVariable(me);
            LogUtil.d(TAG, new Gson().toJson(detailBean));
            ActionBean voiceInstruct = new ActionBean(
                    TimeUtils.createActionID(),
                    ActionDataUtil.ActionEnum.voiceInstruct.toString(),
                    ActionDataUtil.ActionEnum.voiceInstruct.getActionName(),
                    "", mAutoID, 0, false, 0,
                    TimeUtils.getCurrentTime(), true,
                    ActionDataUtil.ActionEnum.voiceInstruct.isAs(),
                    ActionDataUtil.ActionEnum.voiceInstruct.isSave(),
                    ActionDataUtil.ActionEnum.voiceInstruct.isNotice(),
                    new Gson().toJson(detailBean));
            // The voice step is inserted at position 0, ahead of any existing steps.
            DataUtil.mInsertNum = 0;
            choseActionResult(voiceInstruct, 1);
        }
    }

    public void showTypeListView() {
        // The adapter and layout manager are created once. Later calls only refresh the shared
        // mExecuteBeanList.
        if (typeAdapter == null) {
            LogUtil.d(TAG, "showTypeListView: ");
            typeAdapter = new TypeAdapter(mContext,mExecuteBeanList);
            LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this);
            mLinearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
            mIdTypeListview.setLayoutManager(mLinearLayoutManager2);
            mIdTypeListview.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }


    private void showListView() {
        // The list is formatted before the adapter is created or refreshed, so the rows always
        // show the formatted data.
        formatActionBeanList();
        if (mActionAdapter == null) {
            mActionAdapter = new ActionAdapter();
            LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this);
            mIdActionListview.setLayoutManager(mLinearLayoutManager1);
            mIdActionListview.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.notifyDataSetChanged();
            mIdActionListview.setScrollY(50);
        }
    }

    private void scrollToNextShotDate(int position) {
        // Returns when the list view is not bound.
        if (mIdActionListview == null) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mIdActionListview.getLayoutManager();

        int fromPos = layoutManager.findFirstVisibleItemPosition();
        int toPos = layoutManager.findLastVisibleItemPosition();
        // Positions at or past the last visible row fall to the final branch and are scrolled to
        // normally.
        if (position < fromPos) {
            // 目标在可见区域之上，滚动到该位置
            mIdActionListview.smoothScrollToPosition(position);
        } else if (position < toPos) {
            // 目标在可见区域内，将其滑动到顶部
            // 注意 ： getChildAt(index) 代表的是屏幕上能看到的视图
            int movePosition = position - fromPos;
            int top = mIdActionListview.getChildAt(movePosition).getTop();
            mIdActionListview.smoothScrollBy(0, top);
        } else {
            // 目标在可见区域之下，滚动到该位置
            mIdActionListview.smoothScrollToPosition(position);
        }
    }

    /**
     * Toggles collapse of an if or while block. Collapsing stores the block's inner steps as JSON
     * on the header bean and removes them from the list. Expanding restores them directly after
     * the header.
     */
    private void silideCheck(ActionBean bean, int index) {
        LogUtil.d(TAG, "silideCheck: " + bean.isCollect() + "--" + index);
        List<ActionBean> ifList;
        if (bean.isCollect()) {
            Gson gson = new Gson();
            Type actionType = new TypeToken<List<ActionBean>>() {
            }.getType();
            List<ActionBean> actionList = gson.fromJson(bean.getHiddenListString(), actionType);
            // Restored steps go in at index + 1, right after the header, in their saved order.
            mActionBeanList.addAll(index + 1, actionList);
        } else {
            if (bean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                // The end position is inclusive, so +1 keeps the matching end step inside the
                // hidden block.
                ifList = mActionBeanList.subList(index + 1, getMyEndIfPosition(bean) + 1);
            } else {
                ifList = mActionBeanList.subList(index + 1, getMyEndWhilePosition(bean) + 1);
            }
            // The sublist is a view of mActionBeanList, so it is serialised before removeAll
            // changes the backing list.
            bean.setHiddenListString(new Gson().toJson(ifList));
            mActionBeanList.removeAll(ifList);
        }
        // This reads the bean's old state before flipping it, so collapsed and expanded alternate
        // on each call.
        mActionBeanList.get(index).setCollect(!bean.isCollect());
        mActionAdapter.notifyDataSetChanged();
    }
}
