package com.android.anzhu.Activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

public class AddPlugInActivity extends BaseActivity {


    @Bind(R.id.isDebuggingPlugOkAll)   // 调试时-全部测试通过
            LinearLayout isDebuggingPlugOkAll;

    @Bind(R.id.isDebuggingPlugNotOkAll)   // 调试时-未全部测试通过
            LinearLayout isDebuggingPlugNotOkAll;

    public static Context mContext;   // 上下文

    private final static String TAG;

    public static List<ActionBean> mActionBeanList;   // Action集合


    private ActionAdapter mActionAdapter;     // 适配器

    /**
     * Holds IDs of control statements whose checkbox is ticked; upIsDebuggingPlugOkAllStatus
     * compares its size with mActionBeanList.
     */
    public static List<String> itemChooseLayerOkList;//存储被选中的复选框RelatedActionID



    /**
     * Builds the trigger menu. The click position picks the input dialog, and each trigger is
     * saved with its own type code, which does not follow the position: the Home key at 4 is saved
     * as "6", the task key at 5 as "7".
     */
    private void setExecuteType() {
        ArrayList<EditPopUpUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditPopUpUtil.MenuBean(R.drawable.execute_time, "定时启动", ""));            // 0
        list.add(new EditPopUpUtil.MenuBean(R.drawable.execute_notic, "通知文字启动", ""));           // 1
        list.add(new EditPopUpUtil.MenuBean(R.drawable.volume_up_key, "音量上键启动", ""));        // 2
        list.add(new EditPopUpUtil.MenuBean(R.drawable.volume_down_key, "音量下键启动", ""));      // 3
        list.add(new EditPopUpUtil.MenuBean(R.drawable.reset, "Home键启动", ""));           // 4
        list.add(new EditPopUpUtil.MenuBean(R.drawable.v_id, "任务键启动", ""));                 // 5
        // The cloud trigger item is only listed when id_show_adClose is false; choosing it lands
        // in the default branch.
        if (!Constants.id_show_adClose) {

            list.add(new EditPopUpUtil.MenuBean(R.drawable.ss_down, "云控启动", ""));                 // 6
        }

        EditPopUpUtil.getInstance().buttomMenuDialog(this, 6, list, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:  // 定时启动
                        EditPopUpUtil.getInstance().buttomTime(AddPlugInActivity.this, "", "", new EditPopUpUtil.OnTimerBeanListener() {
                            @Override
                            public void result(boolean isOk, String start, String end) {
                                LogUtil.d("setExecuteType_1", "z:" + isOk);
                                if (isOk) {
                                    // A false result from typeAdapterRepetitionSave is reported as
                                    // a duplicate trigger.
                                    if (!typeAdapterRepetitionSave(new ExecuteBean("1", "定时启动", start, end, 1, 0))) {
                                        ToastUtil.warning("您已添加此方式，请勿重复添加");
                                    }
                                }
                            }
                        });
                        break;
                    case 1:  // 通知文字启动
                        // When the permission check fails, the return leaves click() without
                        // opening the input dialog. The notification trigger asks for a different
                        // PermissionBean than the key triggers.
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, true))) {

                            return;
                        }

                        EditPopUpUtil.getInstance().buttomStart(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {  // 该方法的DetailBean为通知参数

                                int isCover = detail.isTextCover() ? 1 : 0;  // 1代表是0代表否

                                if (!typeAdapterRepetitionSave(new ExecuteBean("2", "通知文字启动", detail.getText(), "", isCover, 0))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 2:  // 音量上键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                // Counts below 2 are rejected, and this includes the 0 passed as
                                // the default to getInt.
                                Integer integer = MathUtils.getInt(text, 0);
                                if (integer < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("3", "音量上键启动", text, "", 0, integer))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 3:  // 音量下键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                Integer integer = MathUtils.getInt(text, 0);
                                if (integer < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("4", "音量下键启动", text, "", 0, integer))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 4:  // Home键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                Integer integer = MathUtils.getInt(text, 0);
                                if (integer < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("6", "Home键启动", text, "", 0, integer))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    case 5:  // 任务键启动
                        if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, true, false, false))) {
                            return;
                        }
                        EditPopUpUtil.getInstance().buttomNum(new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detail) {
                                String text = detail.getText();
                                Integer integer = MathUtils.getInt(text, 0);
                                if (integer < 2) {
                                    ToastUtil.err("最小输入数字为2次");
                                    return;
                                }
                                if (!typeAdapterRepetitionSave(new ExecuteBean("7", "任务键启动", text, "", 0, integer))) {
                                    ToastUtil.warning("您已添加此方式，请勿重复添加");
                                }
                            }
                        });
                        break;
                    default:
                        ToastUtil.warning("此功能正在开发中");
                        break;
                }

            }
        }, false, false);
    }





    /**
     * Mirrors which of the two debugging layouts upIsDebuggingPlugOkAllStatus last made visible.
     */
    boolean isDebuggingPlugOkAllStatus = false;

    public void upIsDebuggingPlugOkAllStatus() {
        // Only the counts are compared, so an empty step list with nothing ticked also shows the
        // all-passed layout.
        if (mActionBeanList.size() == itemChooseLayerOkList.size()){
           isDebuggingPlugNotOkAll.setVisibility(View.GONE);
            isDebuggingPlugOkAll.setVisibility(View.VISIBLE);
            isDebuggingPlugOkAllStatus = true;

        }else{
            isDebuggingPlugNotOkAll.setVisibility(View.VISIBLE);
            isDebuggingPlugOkAll.setVisibility(View.GONE);
            isDebuggingPlugOkAllStatus = false;
        }
    }


    /**
     * 复选框勾选方法，将选择或循环语句对应的ID加入或移出已选列表
     */
    public boolean addOrRemoveIfWhile(ActionBean actionBean, boolean updateOk) {
        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
            // A non-null RelatedActionID marks an end statement; its RelatedActionID, the opener's
            // ID, is what gets added or removed.
            if (actionBean.getRelatedActionID() != null) {  // 如果这个条件为true则是结束句
                if (updateOk) {
                    // The contains() checks keep each ID in the list at most once, so ticking or
                    // unticking twice leaves the list unchanged.
                    if (!itemChooseLayerOkList.contains(actionBean.getRelatedActionID()))
                        itemChooseLayerOkList.add(actionBean.getRelatedActionID());
                } else {
                    if (itemChooseLayerOkList.contains(actionBean.getRelatedActionID()))
                        itemChooseLayerOkList.remove(actionBean.getRelatedActionID());
                }

                return true;
            } else {
                // For an opening statement, the end statement is the one whose RelatedActionID
                // points back to this ActionID, and that end statement's own ActionID is added or
                // removed. Only the first match is handled.
                for (ActionBean actionBean1 : mActionBeanList) {
                    if (actionBean1.getRelatedActionID() != null && actionBean1.getRelatedActionID().equals(actionBean.getActionID())) {
                        LogUtil.d(TAG, "是他的结束句："+"updateOk:"+updateOk+" actionBean.getActionID(): "+actionBean1.getActionID()+
                        " itemChooseLayerOkList:"+itemChooseLayerOkList.toString());
                        if (updateOk) {
                            if (!itemChooseLayerOkList.contains(actionBean1.getActionID()))
                                itemChooseLayerOkList.add(actionBean1.getActionID());
                        } else {
                            if (itemChooseLayerOkList.contains(actionBean1.getActionID()))
                                itemChooseLayerOkList.remove(actionBean1.getActionID());
                        }
                        return true;
                    }
                }

            }

        }

        // false means the step is not a control statement, or is an opener with no matching end
        // statement in the list.
        return false;
    }

    /**
     * 检查自己之前是否存在其他未收起的选择或循环语句
     *
     * @param ifwhileActionBean 当前控制语句
     * @param resetActionBean   允许出现的控制语句
     */
    private boolean getMyEndIsOne(ActionBean ifwhileActionBean, ActionBean resetActionBean) {


        boolean b = true;   // 如果发现其他循环或选择，则为false


        int indexIfMy = mActionBeanList.indexOf(ifwhileActionBean); // 这是我自己的位置


        // If ifwhileActionBean is not in the list, indexOf gives -1 and the loop does not run, so
        // the result is true.
        for (int i = indexIfMy - 1; i > 0; i--) {
            ActionBean actionBean1 = mActionBeanList.get(i);
            if (actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                    && !actionBean1.isCollect()
                    || actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())
                    && !actionBean1.isCollect()) {   // 如果是未收起的选择或循环语句

                // Any uncollapsed if or while before this one, other than resetActionBean, makes
                // the result false; the scan does not stop at the first hit.
                if (actionBean1.getActionID() != resetActionBean.getActionID()) {
                    LogUtil.d(TAG, "getMyPrevLogicStep: " + i);
                    b = false;
                }

            }
        }
        return b;
    }


    /**
     * 检查这条语句是否被GOTO，返回跳转语句的位置，未被引用时返回-1
     */
    public int checkIsGoto(ActionBean actionBean) {
        // Every goto step is parsed and checked, so when several point at the same step, the index
        // of the last one wins. The result is a 0-based list index.
        int isGotoIndex = -1;
        for (ActionBean actionBean1 : mActionBeanList) {
            if (actionBean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForGoLabel.name())) {
                DetailBean detailBean = new Gson().fromJson(actionBean1.getJsonDetail(), DetailBean.class);
                if (detailBean.getGotoStackLab().equals(actionBean.getActionID())) {
                    isGotoIndex = mActionBeanList.indexOf(actionBean1);
                }
            }
        }
        return isGotoIndex;
    }

    /**
     * 显示更多
     */

    private void showMoreDialog(final ActionBean actionBean) {
        ArrayList<EditPopUpUtil.MenuBean> list = new ArrayList<>();


        list.add(new EditPopUpUtil.MenuBean(R.drawable.insert, "插入步骤", null));

        // logicElse steps get no copy item, so their menu is one entry shorter.
        if (!actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name()))
            list.add(new EditPopUpUtil.MenuBean(R.drawable.copy, "复制步骤", null));

        list.add(new EditPopUpUtil.MenuBean(R.drawable.past, "粘贴步骤", null));
        list.add(new EditPopUpUtil.MenuBean(R.drawable.no_use, (actionBean.isEnable() ? "屏蔽步骤" : "取消屏蔽"), null));
        EditPopUpUtil.getInstance().buttomMenuDialog(
                this, 4, list, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0: // 插入步骤
                        // The insert slot is set to just after this step before addAction runs.
                        DataUtil.mInsertNum = (actionBean.getSortNum() + 1);
                        addAction();
                        break;
                    case 1: // 复制步骤

                        // if and while openers are copied as a whole block, with copyListStep
                        // given the full step list; other steps are copied on their own.
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name()) || actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {

                            copyListStep(actionBean, mActionBeanList);
                            DataUtil.mLastCopyType = DataUtil.CopyType.COPY_TYPE_LOGIC;

                        } else {

                            // A single step is copied under a new ID rather than its own, so a
                            // paste never reuses the ID of the step it came from; mLastCopyType
                            // then tells paste which branch to take.
                            DataUtil.mCopyAction = new ActionBean(
                                    TimeUtils.createID(),
                                    actionBean.getActionType(),
                                    actionBean.getActionName(),
                                    actionBean.getActionRemark(),
                                    actionBean.getAutoID(),
                                    actionBean.getDelayTime(),
                                    actionBean.isMsUnit(),
                                    actionBean.getSortNum(),
                                    actionBean.getCreateTime(),
                                    actionBean.isEnable(),
                                    actionBean.isAs(),
                                    actionBean.getJsonDetail(), actionBean.getDelayMinTime(), actionBean.getDelayMaxTime());
                            DataUtil.mLastCopyType = DataUtil.CopyType.COPY_TYPE_STEP;
                        }


                        ToastUtil.success("步骤复制成功");
                        break;
                    case 2: // 粘贴步骤

                        try {
                            if (DataUtil.mLastCopyType == DataUtil.CopyType.COPY_TYPE_STEP) {

                                if (DataUtil.mCopyAction != null) {

                                    for (ActionBean afterActionBean : mActionBeanList) { // 把当前语句之前的句序号+1

                                        if (actionBean.getSortNum() > afterActionBean.getSortNum()) {
                                            afterActionBean.setSortNum(afterActionBean.getSortNum() + 1);
                                        }
                                    }
                                    // The clipboard step is cloned again with a fresh ID from
                                    // TimeUtils.createID, so pasting the same copy twice yields
                                    // two steps with distinct IDs.
                                    ActionBean actionBeanNew = new ActionBean(
                                            TimeUtils.createID(),
                                            DataUtil.mCopyAction.getActionType(),
                                            DataUtil.mCopyAction.getActionName(),
                                            DataUtil.mCopyAction.getActionRemark(),
                                            DataUtil.mCopyAction.getAutoID(),
                                            DataUtil.mCopyAction.getDelayTime(),
                                            DataUtil.mCopyAction.isMsUnit(),
                                            DataUtil.mCopyAction.getSortNum(),
                                            DataUtil.mCopyAction.getCreateTime(),
                                            DataUtil.mCopyAction.isEnable(),
                                            DataUtil.mCopyAction.isAs(),
                                            DataUtil.mCopyAction.getJsonDetail(),
                                            DataUtil.mCopyAction.getDelayMinTime(),
                                            DataUtil.mCopyAction.getDelayMaxTime());
                                    int sortNum = actionBean.getSortNum() + 1;

                                    actionBeanNew.setSortNum(sortNum);

                                    // sortNum doubles as the list index here, so the copy lands
                                    // right after the current step only while each step's sortNum
                                    // matches its position in mActionBeanList.
                                    mActionBeanList.add(sortNum, actionBeanNew); // 加入集合
                                    formatActionBeanList();
                                    mActionAdapter.notifyDataSetChanged();   // 刷新列表
                                    ToastUtil.success("步骤粘贴成功！");
                                } else {
                                    ToastUtil.warning("请先复制一个步骤到剪切板");
                                }
                            } else if (DataUtil.mLastCopyType == DataUtil.CopyType.COPY_TYPE_LOGIC) {

                                pasteListStep(actionBean);

                                formatActionBeanList();
                                mActionAdapter.notifyDataSetChanged();   // 刷新列表
                            }
                        } catch (Exception e) {
                            ToastUtil.err("步骤粘贴失败！");
                            e.printStackTrace();
                        }


                        break;
                    case 3: // 启用禁用方法
                        int isGotoIndex = checkIsGoto(actionBean);

                        // A step that a goto targets can be neither disabled nor enabled; the
                        // message shows the goto step's 1-based number.
                        if (isGotoIndex != -1) {
                            ToastUtil.err("当前步骤已被步骤" + (isGotoIndex + 1) + "跳转节点绑定，无法屏蔽或删除");
                            break;
                        }

                        // 跳转集合主体内部没有引用
                        actionBean.setEnable(!actionBean.isEnable());

                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name()) ||
                                actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())  // 如果是选择、循环语句
                                ) {

                            boolean enable = actionBean.isEnable();

                            int myEndWhilePosition = -1;
                            int myEndIfPosition = -1;
                            int myPosition = mActionBeanList.indexOf(actionBean);

                            if (enable) {  // 用户准备启用
                                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                                    myEndIfPosition = getMyEndIfPosition(actionBean);  // 获取自己结尾句的位置
                                }

                                if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                                    myEndWhilePosition = getMyEndWhilePosition(actionBean);  // 获取自己结尾句的位置
                                }

                                int myEndPosition = myEndIfPosition != -1 ? myEndIfPosition : myEndWhilePosition; // 选择自己真实的结束句位置

                                // If no end statement is found, both positions stay -1, so this
                                // loop does not run and only the opening step changes state.
                                // Otherwise the range is inclusive, from the opener through its
                                // end statement.
                                for (int i = myPosition; i <= myEndPosition; i++) {
                                    mActionBeanList.get(i).setEnable(enable);   // 设置这个区间内的语句为启用
                                }
                            } else {  // 用户准备禁用

                                // A collapsed block keeps its inner steps as JSON in
                                // hiddenListString, not in mActionBeanList, so they are only
                                // checked for goto references here and are not switched off
                                // themselves.
                                if (actionBean.isCollect()) {

                                    List<ActionBean> list = new Gson().fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                    }.getType());  // 获取决策语句集合中的全部步骤

                                    for (ActionBean listHidActionBean : list) {

                                        int isGotoIndex1 = checkIsGoto(listHidActionBean);

                                        if (isGotoIndex1 != -1) {
                                            // 集合中的语句被跳转语句引用，恢复状态并退出
                                            actionBean.setEnable(!actionBean.isEnable());
                                            ToastUtil.err("循环中包含已被步骤" + (isGotoIndex1 + 1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                            return;
                                        }
                                    }

                                } else {
                                    // 准备单独禁用if或者while
                                    if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                                        myEndIfPosition = getMyEndIfPosition(actionBean);  // 获取自己结尾句的位置
                                    }

                                    if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                                        myEndWhilePosition = getMyEndWhilePosition(actionBean);  // 获取自己结尾句的位置
                                    }

                                    int myEndPosition = myEndIfPosition != -1 ? myEndIfPosition : myEndWhilePosition; // 选择自己真实的结束句位置

                                    // Each step in the range is checked for a goto reference
                                    // before it is disabled. Indices are shown to the user
                                    // 1-based.
                                    for (int i = myPosition; i <= myEndPosition; i++) {

                                        int isGotoIndex1 = checkIsGoto(mActionBeanList.get(i));

                                        if (isGotoIndex1 != -1) {
                                            // 区间内的语句被跳转语句引用，恢复状态并退出
                                            actionBean.setEnable(!actionBean.isEnable());
                                            ToastUtil.err("步骤" + (i + 1) + "已被步骤" + (isGotoIndex1 + 1) + "跳转节点绑定，无法屏蔽或删除");
                                            return;
                                        }

                                        mActionBeanList.get(i).setEnable(enable);   // 设置这个区间内的语句为禁用
                                    }
                                }

                            }
                        }

                        mActionAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, false, false);
    }
}
