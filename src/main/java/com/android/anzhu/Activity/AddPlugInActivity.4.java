package com.android.anzhu.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.TranscribeUtil;
import com.android.anzhu.adapter.TypeAdapter;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Editing screen for one plug-in: its step list, launch types, step debugging and screen recording
 * of new steps.
 */
public class AddPlugInActivity extends BaseActivity {

    public static Context mContext;
    private static final String TAG = "AddPlugInActivity";
    public static List<ActionBean> mActionBeanList;
    @Bind(R.id.IdEditNameAnZhu)
    EditText mIdEditName;
    @Bind(R.id.IdShow01LayoutAnZhu)
    LinearLayout mIdShow01Layout;
    @Bind(R.id.IdShow02AnZhu)
    ImageView mShow02;
    @Bind(R.id.IdTipLayoutAnZhu)
    LinearLayout idTipLayout;
    private Intent mIntent;
    private ActionAdapter mActionAdapter;
    private TypeAdapter typeAdapter;
    @Bind(R.id.IdDebuggingPlug)
    ImageView mIdDebuggingPlug;
    @Bind(R.id.isDebuggingPlugOkAll)
    LinearLayout isDebuggingPlugOkAll;
    @Bind(R.id.isDebuggingPlugNotOkAll)
    LinearLayout isDebuggingPlugNotOkAll;
    public CommonArrayList<ExecuteBean> mExecuteBeanList = new CommonArrayList<>();
    boolean isDebuggingPlug = false;
    boolean isDebuggingPlugOkAllStatus = false;
    public static List<String> itemChooseLayerOkList;
    @Bind(R.id.VaribleManageHelp)
    ImageView tabButton1;

    boolean is_transcribe = false;
    private String mAutoID;

    boolean save_is_finish=true; //是否已保存完成
    @OnClick({R.id.IdAddActionAnZhu, R.id.IdDebuggingPlug, R.id.IdShow01AnZhu,
            R.id.IdExecuteTypeAnZhu, R.id.IdShow02AnZhu, R.id.IdNameHelpAnZhu,
            R.id.IdRemarkHelpAnZhu, R.id.IdRepeatHelpAnZhu, R.id.IdExecuteHelpAnZhu,
            R.id.IdTabButton4AnZhu, R.id.IdTypeHelpAnZhu, R.id.IdActionHelpAnZhu,
            R.id.VaribleManageHelp, R.id.VariableManage, R.id.IdMinDurationAnZhu,
            R.id.IdAddImgAnZhu,R.id.IdActionFloatOpenAnZhu,R.id.IdActionFloatCloseAnZhu,
            R.id.isDebuggingPlugOkAll,R.id.isDebuggingPlugNotOkAll,
            R.id.TestHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.TestHelp:
                mIntent = new Intent(mContext, ClickTestActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.IdAddActionAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdAddActionAnZhu", "编辑-添加步骤");
                // Adding a step turns debugging off. mInsertNum is reset so the picked action is
                // appended, not inserted.
                openCloseDebuggingPlug(false);
                DataUtil.mInsertNum = -1;
                addAction();
                break;
            case R.id.IdActionFloatOpenAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdActionFloatOpenAnZhu", "编辑-调起悬浮");
                transferCompileShowHide(1);
                break;
            case R.id.IdActionFloatCloseAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdActionFloatCloseAnZhu", "编辑-关闭悬浮");
               transferCompileShowHide(2);
                break;
            case R.id.IdDebuggingPlug:
                PingBackUtil.getInstance().writePingBack(mContext, "IdDebuggingPlug", "编辑-调试插件");
                openCloseDebuggingPlug(true);
                break;
            // Tapping "all selected" drops back to none selected and empties the selection list.
            // The opposite button only sets the status flag and redraws.
            case R.id.isDebuggingPlugOkAll:
                isDebuggingPlugOkAll.setVisibility(View.GONE);
                isDebuggingPlugNotOkAll.setVisibility(View.VISIBLE);
                isDebuggingPlugOkAllStatus = false;
                itemChooseLayerOkList = new ArrayList<>();
                mActionAdapter.notifyDataSetChanged();
                break;
            case R.id.isDebuggingPlugNotOkAll:
                isDebuggingPlugOkAll.setVisibility(View.VISIBLE);
                isDebuggingPlugNotOkAll.setVisibility(View.GONE);
                isDebuggingPlugOkAllStatus = true;
                mActionAdapter.notifyDataSetChanged();
                break;
            case R.id.IdExecuteTypeAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdExecuteTypeAnZhu", "编辑-添加启动方式");
                setExecuteType();
                break;
            case R.id.IdShow01AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdShow01AnZhu", "编辑-下拉描述");
                mIdShow01Layout.setVisibility(View.VISIBLE);
                mShow02.setVisibility(View.VISIBLE);
                updateShow2H(0);
                idTipLayout.setVisibility(View.GONE);
                break;
            case R.id.IdShow02AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdShow02AnZhu", "编辑-上拉描述");
                mIdShow01Layout.setVisibility(View.GONE);
                mShow02.setVisibility(View.GONE);
                idTipLayout.setVisibility(View.VISIBLE);
                getTabText();
                break;
            case R.id.IdNameHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.name);
                break;
            case R.id.IdRemarkHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.remark);
                break;
            case R.id.IdRepeatHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.repeat);
                break;
            case R.id.IdExecuteHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.execute);
                break;
            case R.id.IdTypeHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.type);
                break;
            case R.id.IdActionHelpAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.action);
                break;
            case R.id.IdMinDurationAnZhu:
                HelpUtils.show(this, HelpUtils.HelpType.min_duration);
                break;
            case R.id.IdTabButton4AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdTabButton4AnZhu", "编辑-保存");
                saveData(true);
                break;
            case R.id.VaribleManageHelp:
                PingBackUtil.getInstance().writePingBack(mContext, "IdTabButton1AnZhu", "编辑-顶部录制");
                openCloseDebuggingPlug(false);
                startTranscribe("local");
                break;
            case R.id.VariableManage:
                PingBackUtil.getInstance().writePingBack(mContext, "VariableManage", "编辑-变量管理");
                // The plug-in is saved before the variable manager opens. save_is_finish stays
                // false for the duration of that call.
                save_is_finish=false;
                saveData(true);
                mIntent = new Intent(mContext, VariableManageActivity.class);
                mIntent.putExtra("setCurrentItem", 0);
                mIntent.putExtra("autoId", mAutoID);
                mContext.startActivity(mIntent);
                save_is_finish=true;
                break;
            case R.id.IdAddImgAnZhu:
                setAutoImg();
                break;
        }
    }

    /**
     * Debugging turns on only when it is off and is_true is passed. Any other call, including true
     * while already on, turns it off. Either way, select-all status and the chosen-step list are
     * reset.
     */
    public void openCloseDebuggingPlug(boolean is_true) {
        if (!isDebuggingPlug && is_true) {
            mIdDebuggingPlug.setColorFilter(getResources().getColor(R.color.red));
            isDebuggingPlugNotOkAll.setVisibility(View.VISIBLE);
            isDebuggingPlugOkAll.setVisibility(View.GONE);
            isDebuggingPlug = true;
            ToastUtil.success("勾选调试的步骤后，点击悬浮框执行");
        } else {
            mIdDebuggingPlug.setColorFilter(getResources().getColor(R.color.white));
            isDebuggingPlugNotOkAll.setVisibility(View.GONE);
            isDebuggingPlugOkAll.setVisibility(View.GONE);
            isDebuggingPlug = false;
        }

        isDebuggingPlugOkAllStatus = false;
        itemChooseLayerOkList = new ArrayList<>();
        mActionAdapter.notifyDataSetChanged();
    }

    /**
     * 开始录制
     */
    public void startTranscribe(String startType) {
        // 开始录制的时候 -- 权限检测
        if (!PermissionCheckUtil.getInstance().
                checkNeedPermission(mContext, true,
                        new PermissionBean(true,
                                true, true,
                                false, false))) {
            return;
        }

        TranscribeUtil.setTranscribeListen(new TranscribeUtil.Callback() {
            @Override
            public void stopTranscribe() {

                is_transcribe = false;//更新录制状态
                SPUtils.saveBoolean(mContext, "is_transcribe", is_transcribe);
                tabButton1.setColorFilter(getResources().getColor(R.color.white));
                if (Objects.equals(startType, "compile")) {
                    transferCompile();
                }
            }

            @Override
            public void addStep(String auto_id, ActionBean actionBean, int swipeDelayTime) {
                mAutoID = auto_id;
                // 先把滑动时间更新到上一个步骤
                if (mActionBeanList.size() - 1 >= 0) {
                    ActionBean actionBean1 = mActionBeanList.get(mActionBeanList.size() - 1);
                    actionBean1.setDelayMinTime(swipeDelayTime);
                    actionBean1.setDelayMaxTime(swipeDelayTime);
                    actionBean1.setMsUnit(false);
                    // actionBean的其他属性都没变，可以不set
                    mActionBeanList.set(mActionBeanList.size() - 1, actionBean1);
                }

                mActionBeanList.add(actionBean);
                showListView();
            }

            @Override
            public void delStep() {
                LogUtil.d("撤销步骤回调", "撤销步骤回调撤销步骤回调撤销步骤回调");
                mActionBeanList.remove(mActionBeanList.size() - 1);
                showListView();
            }

        });
        // The callbacks are registered before this guard, so a second tap while recording still
        // replaces them with the new startType.
        if (is_transcribe) {
            ToastUtil.warning("您已在录制过程中，不可重复编辑");
            return;
        }

        // An empty name falls back to the field's hint, both here and in
        // TranscribeUtil.mIdEditName.
        if (TranscribeUtil.showAllFloat(mIdEditName.getText().toString().equals("") ? mIdEditName.getHint().toString() : mIdEditName.getText().toString(), mAutoID)) {
            // 悬浮框展示成功再录制
            for (InitFloatBean.FloatType floatType : InitFloatBean.FloatType.values()) {
                if (floatType == InitFloatBean.FloatType.transcribeControl ||
                        floatType == InitFloatBean.FloatType.transcribeUserDraw ||
                        floatType == InitFloatBean.FloatType.transcribeMachineDraw
                ) {
                    continue;
                }
                FloatManager.hide(floatType);
            }

            // 录制需要处理好变量管理
            if (Objects.equals(startType, "local") || Objects.equals(startType, "compile")) {
                TranscribeUtil.mAutoID = mAutoID;
                TranscribeUtil.mIdEditName = !mIdEditName.getText().toString().equals("") ? mIdEditName.getText().toString() : mIdEditName.getHint().toString();
                LogUtil.d("mActionBeanList", mActionBeanList.size() + "");
                TranscribeUtil.mActionBeanList.addAll(mActionBeanList);
            }

            // The flag and its SPUtils copy are set together. stopTranscribe clears both, and only
            // the "compile" start type goes on to transferCompile.
            tabButton1.setColorFilter(getResources().getColor(R.color.red));
            is_transcribe = true;
            SPUtils.saveBoolean(mContext, "is_transcribe", is_transcribe);

            transferCompileShowHide(2);
        }
    }


    public void choseActionResult(ActionBean actionBean, int is_show_list) {
        // 获取到actionBean结果
        if (actionBean != null) {
            // Every chosen action starts with a delay of 1, whatever it carried.
            actionBean.setDelayTime(1);
            // A non-empty type or name in the JSON detail overrides the bean's own. The type is
            // then blanked in the stored JSON, so a later pass through here leaves the bean's type
            // alone.
            if (!"".equals(actionBean.getJsonDetail())) {

                DetailBean jsonDetail = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
                if (!TextUtils.isEmpty(jsonDetail.getActionType())) {
                    actionBean.setActionType(jsonDetail.getActionType());
                }
                if (!TextUtils.isEmpty(jsonDetail.getActionName())) {
                    actionBean.setActionName(jsonDetail.getActionName());
                }

                jsonDetail.setActionType("");
                actionBean.setJsonDetail(new Gson().toJson(jsonDetail));
            }


            // 顺序处理
            if (DataUtil.mInsertNum != -1){
                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())){
                    int result = getMyEndIfPosition(actionBean);
                    LogUtil.d(TAG, "result: " + result);
                    DataUtil.mInsertNum = result;
                }
                // 说明是在中间插入
                for (ActionBean actionBean1 : mActionBeanList) {
                    if (actionBean1.getSortNum() >= DataUtil.mInsertNum){
                        actionBean1.setSortNum(actionBean1.getSortNum());
                    }
                }

                actionBean.setSortNum( DataUtil.mInsertNum);
                mActionBeanList.add( DataUtil.mInsertNum, actionBean);
                DataUtil.mInsertNum = -1;
            }else if(ActionDataUtil.ActionEnum.logicElse.name().equals(actionBean.getActionType()) ){
                // 找到对应的判断的结束位置
                 int position = 1;
                // The else is matched to its if by relatedActionID. If several end-if steps share
                // that id, the last one found sets the position.
                for (ActionBean actionBean1 : mActionBeanList) {
                    if ( actionBean.getRelatedActionID().equals(actionBean1.getRelatedActionID()) &&
                            actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                    ){
                        position = mActionBeanList.indexOf(actionBean1);
                    }
                }
                mActionBeanList.add( position, actionBean);
            }
            else {
                // 说明是在末尾添加的
                actionBean.setSortNum(mActionBeanList.size());
                mActionBeanList.add(actionBean);
            }

            LogUtil.d(TAG, "result123: " + actionBean.getActionType());

            // 顺便处理一下判断 ------------------------------------------------------------
            if (ActionDataUtil.ActionEnum.logicForIf.name().equals(actionBean.getActionType()) ) {
                ActionBean tag_actionBean_0 = new ActionBean(TimeUtils.createActionID(),
                        ActionDataUtil.ActionEnum.logicEndIf.name(),
                        ActionDataUtil.ActionEnum.logicEndIf.getActionName(),
                        "结束判断 " + actionBean.getActionID(),
                        actionBean.getAutoID(),
                        actionBean.getDelayTime(),
                        actionBean.isMsUnit(),
                        actionBean.getSortNum() + 1,
                        actionBean.getCreateTime(),
                        actionBean.isEnable(),
                        actionBean.isAs(), null,
                        actionBean.getActionID()
                );
                mActionBeanList.add(Math.max(mActionBeanList.indexOf(actionBean), 0)+ 1, tag_actionBean_0);
            }

            // while的标记也处理一下
            if (ActionDataUtil.ActionEnum.logicForWhile.name().equals(actionBean.getActionType())) {
                ActionBean tag_actionBean_0 = new ActionBean(TimeUtils.createActionID(),
                        ActionDataUtil.ActionEnum.logicEndWhile.name(),
                        ActionDataUtil.ActionEnum.logicEndWhile.getActionName(),
                        "循环下标记 " + actionBean.getActionID(),
                        actionBean.getAutoID(),
                        actionBean.getDelayTime(),
                        actionBean.isMsUnit(),
                        actionBean.getSortNum() + 1,
                        actionBean.getCreateTime(),
                        actionBean.isEnable(),
                        actionBean.isAs(), null,
                        actionBean.getActionID()
                );
                mActionBeanList.add(Math.max(mActionBeanList.indexOf(actionBean), 0)+ 1, tag_actionBean_0);
            }
            //顺便把列表往下拖拉 ------------------------------------------------------------
            scrollToNextShotDate(actionBean.getSortNum());
        }
        LogUtil.d(TAG, "choseActionResult: " + is_show_list);
        // The list is rebuilt only when asked; addAction always passes 1.
        if (is_show_list == 1) {
            // 刷新数据重新下拉
            showListView();
        }

    }

    /**
     * 添加步骤
     */
    private void addAction() {
        // Adding a step is refused while recording. Otherwise any running automation is exited and
        // the keyboard hidden before the picker opens.
        if (is_transcribe) {
            ToastUtil.warning("请先关闭录制再进行操作");
            return;
        }
        StartAutoUtil.getInstance().exitAuto();
        LogUtil.d("addAction", "执行此方法了");
        // 收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mIdEditName.getWindowToken(), 0);

        ActionUtils.getInstance().choseAction(1, new ActionUtils.OnActionResultListener() {

            @Override
            public void transcribeMenu() {

                startTranscribe("local");
            }

            @Override
            public void tipMenu() {

            }

            @Override
            public void result(ActionBean actionBean) {

                choseActionResult(actionBean, 1);
            }
        });
    }

    public boolean typeAdapterRepetitionSave(ExecuteBean executeBean) {

        // 先判断里面出现没出现过
        if (mExecuteBeanList.size() != 0 && mExecuteBeanList.indexOf(executeBean) != -1) {
            return false;
        }

        // The adapter is refreshed only when an item was actually added.
        mExecuteBeanList.add(executeBean);
        typeAdapter.notifyDataSetChanged();
        return true;
    }


}
