package com.android.anzhu.Activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.ListViewTagBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 编辑插件页面。
 * <p>
 * 对 if判断、else、循环 等逻辑动作的收起、展开以及复制粘贴做统一处理：
 * 每个动作用 actionID 作为唯一id，用 relatedActionID 与配对的动作绑定，并带有备注。
 */
public class AddPlugInActivity extends BaseActivity {
    private static final String TAG;
    public static List<ActionBean> mActionBeanList;


    /**
     * 找到绑定if的ELSE位置，需要注意，else并不交互id，而是用relativeID绑定
     *
     * @param ifPosition 这个只要是IF或者ENDIF的 就行
     * @return -1 表示没找到
     */
    public int getMyElsePosition(@NonNull ActionBean ifPosition,@NonNull List<ActionBean> src) {
        // ELSE shares no ID with its IF: its relatedActionID holds the IF's actionID, and an ENDIF
        // carries the same value in its own relatedActionID.
        String findElseRelativeID = "";
        if (ifPosition.getActionType().equals(ActionEnum.logicForIf.name())) {
            findElseRelativeID = ifPosition.getActionID();
        } else if (ifPosition.getActionType().equals(ActionEnum.logicEndIf.name())) {
            findElseRelativeID = ifPosition.getRelatedActionID();
        }

        //寻找到目标的id
        int findPosition=-1;
        // The loop does not stop at a match, so with several matching ELSE items the last one's
        // index is returned.
        for (ActionBean tmp : src) {
            if (tmp.getActionType().equals(ActionEnum.logicElse.name()) &&
                    findElseRelativeID.equals(tmp.getRelatedActionID())) {
                findPosition=src.indexOf(tmp);
            }
        }


        LogUtil.d(TAG, "getMyElsePosition: 找到的ELSE位置 " + findPosition);

        return findPosition;
    }


    /**
     * 获取与 IF 或 ELSE 配对的 ENDIF 位置
     *
     * @return 没找到返回0
     */
    public int getMyEndIfPosition(@NonNull ActionBean ifOrElse) {
        return getMyEndIfPosition(ifOrElse,mActionBeanList);
    }
    public int getMyEndIfPosition(@NonNull ActionBean ifOrElse,@NonNull List<ActionBean> src) {
        String arch = "";
        if (ifOrElse.getActionType().equals(ActionEnum.logicForIf.name())) {
            arch = ifOrElse.getActionID();
        } else if (ifOrElse.getActionType().equals(ActionEnum.logicElse.name())) {
            arch = ifOrElse.getRelatedActionID();
        }
        for (ActionBean tmp : src) {
            if (tmp.getActionType().equals(ActionEnum.logicEndIf.name()) &&
                    tmp.getRelatedActionID().equals(arch)) {
                LogUtil.d(TAG, "getMyEndIfPosition: 找到了我的ENDIF，它的位置 : " + src.indexOf(tmp));
                return src.indexOf(tmp);
            }
        }

        // Not found gives 0 rather than -1, which is also a valid index.
        return 0;
    }
    /**
     * 根据goto得到label的位置，在传入的list里面查找
     *
     * @return -1 表示没找到
     */
    public int getMyGoLabelPosition(@NonNull ActionBean go,@NonNull List<ActionBean> src){
        for(int i=0;i<src.size();i++){
            ActionBean tmp=src.get(i);
            if(tmp.getActionID().equals(go.getRelatedActionID())){
                return i;
            }
        }

        return -1;

    }

    /**
     *获取去上一个逻辑指令的位置
     * @param actionBean
     * @return 如果到头了 返回-1
     */
    public int getMyPrevLogicStep(ActionBean actionBean){
        int position=mActionBeanList.indexOf(actionBean)-1;//从他的上一条指令开始寻找
        // The loop stops before index 0, so a logic step at the head of the list is never
        // returned; -1 comes back instead.
        while(position>0){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicForIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicElse.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicForWhile.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndWhile.name())){
                LogUtil.d(TAG, "getMyPrevLogicStep: "+position);
                return position;
            }else {
                position--;
            }
        }
        return -1;
    }

    /**
     * 获取下一个逻辑指令位置 如果到头了，返回size
     * @param actionBean
     * @return
     */
    public int getMyNextLoginStep(ActionBean actionBean){
        // An action not in the list gives indexOf -1, so the scan starts from index 0.
        int position=mActionBeanList.indexOf(actionBean)+1;//从他的下一条指令开始寻找
        while(position<mActionBeanList.size()){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicForIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicElse.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndIf.name())||
                    actionBean.getActionType().equals(ActionEnum.logicForWhile.name())||
                    actionBean.getActionType().equals(ActionEnum.logicEndWhile.name())){
                LogUtil.d(TAG, "getMyNextLoginStep: "+position);
                return position;
            }else {
                position++;
            }
        }
        return mActionBeanList.size();
    }

    /**
     * 获取我上一个endif
     * @param actionBean
     * @return 没有就0
     */
    public int getMyPrevEndIf(ActionBean actionBean){
        // Math.max keeps the start at 0 or above when the action is the first or is not in the
        // list; index 0 itself is never checked.
        int position=Math.max(mActionBeanList.indexOf(actionBean)-1,0);
        while(position>0){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                LogUtil.d(TAG, "getMyPrevEndIf: "+position);
                return position;
            }else{
                position--;
            }
        }
        //没找到返回0
        return 0;
    }
    //获取我下一个endif 没有就最后
    public int getMyNextEndIf(ActionBean actionBean){
        int position=mActionBeanList.indexOf(actionBean)+1;
        while(position<mActionBeanList.size()){
            actionBean=mActionBeanList.get(position);
            if (actionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                LogUtil.d(TAG, "getMyNextEndIf: "+position);
                return position;
            }else{
                position++;
            }
        }
        //没找到返回size
        return mActionBeanList.size();
    }


    /***
     * 根据存储的actionBeanList 格式化其中的showLevel
     */
    public void formatActionBeanList() {
        mActionBeanList = formatActionBeanList(mActionBeanList);

    }


    /**
     * Each level comes from the item before it, so the list must be in display order. Example:
     * expanded IF at 0, action 1, ELSE 0, action 1, ENDIF 0. The list is changed in place and
     * returned.
     */
    public List<ActionBean> formatActionBeanList(List<ActionBean> src) {
        if (src.size() > 0) {
            for (int i = 0; i < src.size(); i++) {
                ListViewTagBean tagBean = new ListViewTagBean();
                int showLevel = 0;
                ActionBean current = src.get(i);
                // The first item is always level 0.
                if (i !=0) {
                    ActionBean prev = src.get(i - 1);
                    showLevel = prev.getLayout_level();
                    if (current.getActionType().equals(ActionEnum.logicEndWhile.name()) &&
                            getMyWhilePosition(current) != -1) {
                        // A closing item lines up with its opener rather than with the item before
                        // it.
                        showLevel = src.get(getMyWhilePosition(current)).getLayout_level();
                    } else if ((current.getActionType().equals(ActionEnum.logicEndIf.name()) ||
                            current.getActionType().equals(ActionEnum.logicElse.name())) &&
                            getMyIfPosition(current) != -1) {
                        //ENDIF和ELSE与自己的IF对齐
                        showLevel = src.get(getMyIfPosition(current)).getLayout_level();
                    } else {

                        if (prev.getActionType().equals(ActionEnum.logicForIf.name()) && !prev.isCollect()) {
                            if (!current.getActionType().equals(ActionEnum.logicEndIf.name()) &&
                                    !current.getActionType().equals(ActionEnum.logicElse.name())
                            ) {
                                showLevel = prev.getLayout_level() + 1;
                            }
                            //当前没收集 上条收集的情况
                        } else if (prev.getActionType().equals(ActionEnum.logicForIf.name()) && prev.isCollect()) {
                            // A collapsed IF or WHILE shows no children, so the next item stays on
                            // its level.
                            showLevel = prev.getLayout_level();
                        }
                        //由ELSE向下走
                        else if (prev.getActionType().equals(ActionEnum.logicElse.name())) {
                            if (!current.getActionType().equals(ActionEnum.logicEndIf.name())) {
                                showLevel = prev.getLayout_level() + 1;
                            }
                        }
                        //(***注意 上个endif和现在的endif层数对齐的时候，他们是 平级关系***)
                        else if (prev.getActionType().equals(ActionEnum.logicEndIf.name()) &&
                                !current.getActionType().equals(ActionEnum.logicEndWhile.name()) &&
                                !current.getActionType().equals(ActionEnum.logicElse.name()) &&
                                !current.getActionType().equals(ActionEnum.logicEndIf.name())
                        ) {
                            showLevel = prev.getLayout_level();
                        }
                        //由WHILE向下走
                        else if (prev.getActionType().equals(ActionEnum.logicForWhile.name()) && !prev.isCollect()) {
                            if (!current.getActionType().equals(ActionEnum.logicEndWhile.name())) {
                                showLevel = prev.getLayout_level() + 1;
                            }
                        } else if (prev.getActionType().equals(ActionEnum.logicForWhile.name()) && prev.isCollect()) {
                            showLevel = prev.getLayout_level();
                        }
                        else if (prev.getActionType().equals(ActionEnum.logicEndWhile.name()) &&
                                !current.getActionType().equals(ActionEnum.logicEndIf.name())
                        ) {
                            showLevel = prev.getLayout_level();
                        } else {
                            // A closing item after an ordinary action steps back one level.
                            if (ActionEnum.logicElse.name().equals(current.getActionType()) ||
                                    ActionEnum.logicEndIf.name().equals(current.getActionType()) ||
                                    ActionEnum.logicEndWhile.name().equals(current.getActionType())) {
                                showLevel = prev.getLayout_level() - 1;
                            }
                        }
                    }
                }


                tagBean.setLayoutLevel(showLevel);
                src.get(i).setLayout_level(showLevel);
                // sortNum is reset to the item's index on every pass.
                src.get(i).setSortNum(i);
            }
            updateShow2H(0);
        }

        return src;
    }


    /**
     * 复制一个 IF / WHILE 动作块到 DataUtil.mCopyList
     * 收起的动作块从 hiddenListString 中还原
     *  @param actionBean 复杂动作
     *
     * 找到EndIf或者EndWhile他们之间的直接就全部找到了
     */
    private void copyListStep(ActionBean actionBean,List<ActionBean> src){
        //找到动作块的末尾
        int copyEnd;
        if(actionBean.getActionType().equals(ActionEnum.logicForIf.name())){
            copyEnd = getMyEndIfPosition(actionBean,src);
        }else{
            copyEnd=getMyEndWhilePosition(actionBean,src);
        }

        if (actionBean.isCollect()) {
            DataUtil.mCopyList = new Gson().fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
            }.getType());
            //给复杂动作复制一份，去掉收集相关的属性
            ActionBean actionBean1 = copyBean(actionBean);
            actionBean1.setCollect(false);
            actionBean1.setHiddenListString(null);
            DataUtil.mCopyList.add(0, actionBean1);
        } else {
            int toIndex = src.indexOf(actionBean);
            int formIndex = copyEnd + 1;
            // subList's end is exclusive, hence copyEnd + 1, which keeps the ENDIF or ENDWHILE in
            // the copy. copyList deep-copies, so later ID rewriting on the copy never touches
            // items in src.
            DataUtil.mCopyList = copyList(src.subList(toIndex, formIndex));
        }
        //展开所有被收起的动作
        expandAllCollect(DataUtil.mCopyList);
    }

    //递归展开所有被收起的动作
    private void expandAllCollect(List<ActionBean> actionBeans) {
        // Scanning a copy keeps indexes steady while hidden items are inserted into actionBeans;
        // after one expansion the scan stops and restarts, since every later index has shifted.
        List<ActionBean> copyList = copyList(actionBeans);
        boolean hasFound = false;
        for (int i = 0; i < copyList.size(); i++) {
            ActionBean actionBean = copyList.get(i);
            if (actionBean.isCollect()) {
                List<ActionBean> formartList = new Gson().fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                }.getType());
                actionBeans.addAll(i + 1, formartList);
                actionBeans.get(i).setCollect(false);
                hasFound = true;
                break;
            }
        }

        if (hasFound) {
            // Recursion also expands collapsed items nested inside a hidden list just inserted,
            // and ends once a pass finds no collapsed item.
            expandAllCollect(actionBeans);
        }
    }

    /**
     * 注意 每次PASTE的时候会重置所有的id
     * 另外，Goto也是围着id进行赋值，那么我就在替换所有Action的id之前排查有没有类似的标签
     *
     * @param actionBean
     */
    private void pasteListStep(ActionBean actionBean) {
        String logicIf = ActionEnum.logicForIf.name();
        String logicWhile = ActionEnum.logicForWhile.name();
        String logicGoto = ActionEnum.logicForGoLabel.name();
        HashMap<Integer,Integer> gotoIndexMap=new HashMap<>();
        /**
         * 先把 Goto标记的指令映射出来 这样就算全部替换了ID也可以根据指令位置索引出来
         */
        for(int i=0;i<DataUtil.mCopyList.size();i++){
            ActionBean tmp=DataUtil.mCopyList.get(i);
            if(tmp.getActionType().equals(logicGoto)){
                int relativeLabelPosition=getMyGoLabelPosition(tmp,DataUtil.mCopyList);
                gotoIndexMap.put(i,relativeLabelPosition);
            }
        }
        //上述映射完以后,现在就可以安心的替换ID了
        for (ActionBean tmp : DataUtil.mCopyList) {
            String newID = "Action" + TimeUtils.createID();
            // ELSE and ENDIF are found through the IF's old ID, so they must be relinked before
            // tmp.setActionID(newID) below. When the loop reaches them later, only their own
            // actionID changes.
            if (tmp.getActionType().equals(logicIf)) {
                int elsePosition = getMyElsePosition(tmp,DataUtil.mCopyList);
                int endIfPosition = getMyEndIfPosition(tmp,DataUtil.mCopyList);
                if (elsePosition != -1) {
                    ActionBean elseItem = DataUtil.mCopyList.get(elsePosition);
                    elseItem.setRelatedActionID(newID);
                    elseItem.setActionRemark(elseItem.getActionRemark().replace(tmp.getActionID(), newID));
                }
                ActionBean endIfItem = DataUtil.mCopyList.get(endIfPosition);
                endIfItem.setRelatedActionID(newID);
                endIfItem.setActionRemark(endIfItem.getActionRemark().replace(tmp.getActionID(), newID));
                // Unlike ELSE and ENDIF, the IF remark is rebuilt rather than edited, and a WHILE
                // remark is left as it was.
                tmp.setActionRemark("IF " + newID);

            }
            if (tmp.getActionType().equals(logicWhile)) {
                int endWhilePosition = getMyEndWhilePosition(tmp,DataUtil.mCopyList);
                ActionBean endWhileItem = DataUtil.mCopyList.get(endWhilePosition);
                endWhileItem.setRelatedActionID(newID);
                endWhileItem.setActionRemark(endWhileItem.getActionRemark().replace(tmp.getActionID(), newID));
            }
            tmp.setActionID(newID);
        }
        /**
         * 开始根据上面所有替换过的ID 以及map里面的指令位置映射 来重新生成Goto标签ID  并重建关联ID
         */
        Set<Integer> keys = gotoIndexMap.keySet();
        for(int dest:keys){
            ActionBean gotoItem=DataUtil.mCopyList.get(dest);
            // By index the label is found again and the goto takes its new ID in the relation, the
            // remark and the gotoStackLab detail.
            ActionBean labelItem=DataUtil.mCopyList.get(gotoIndexMap.get(dest));
            gotoItem.setRelatedActionID(labelItem.getActionID());
            gotoItem.setActionRemark("跳转到"+labelItem.getActionName()+","+labelItem.getActionID());
            DetailBean jsonDetail=new Gson().fromJson(gotoItem.getJsonDetail(),DetailBean.class);
            jsonDetail.setGotoStackLab(labelItem.getActionID());
            gotoItem.setJsonDetail(new Gson().toJson(jsonDetail));
        }


        for (ActionBean tmp : DataUtil.mCopyList) {
            LogUtil.d(TAG, "testPaste: " + " id = " + tmp.getActionID() + ", relation = " + tmp.getRelatedActionID());
        }
        int position = mActionBeanList.indexOf(actionBean);
        // The block goes right after the chosen action. mCopyList is set to null, so each copy is
        // pasted only once.
        mActionBeanList.addAll(position + 1, DataUtil.mCopyList);
        DataUtil.mCopyList = null;
    }
    private ActionBean copyBean(ActionBean src) {
        Gson gson = new Gson();
        // A Gson round-trip gives a separate object; only fields Gson serializes are carried over.
        String formatObj = gson.toJson(src);
        ActionBean destObj = gson.fromJson(formatObj, ActionBean.class);
        return destObj;
    }
    public static  List<ActionBean> copyList(List<ActionBean> src) {
        Gson gson = new Gson();
        String formatObj = gson.toJson(src);
        List<ActionBean> destObj = gson.fromJson(formatObj, new TypeToken<List<ActionBean>>() {
        }.getType());
        return destObj;
    }

    public void updateShow2H(int position){
    }


    public class ActionAdapter extends RecyclerView.Adapter {
        private boolean show_img = true;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // With a null root, layout_* attributes on the item layout's root are not applied.
            View view = View.inflate(AddPlugInActivity.this, R.layout.item_action, null);
            ActionViewHolder viewHolder = new ActionViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bingView(holder,position);
        }

    }
}
