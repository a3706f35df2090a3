package com.android.anzhu.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.ActionDataUtil.GroupEnum;
import com.android.anzhu.Util.ActionRemarkUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.ApplicationInfoUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Edits a plugin's step list. mActionBeanList holds the visible rows. Steps inside collapsed
 * blocks are kept as JSON on their header row.
 */
public class AddPlugInActivity extends BaseActivity {
    public static Context mContext;

    private static final String TAG;
    public static List<ActionBean> mActionBeanList;
    private ActionAdapter mActionAdapter;

    /**
     * Holds the action IDs of the steps ticked for step-by-step debugging.
     */
    public static List<String> itemChooseLayerOkList;//用于存放所有调试的step条目的uuid

    /**
     * Left padding per nesting level, multiplied by a step's layout level.
     */
    int level_padding = 50;   //布局缩进
    boolean isDebuggingPlug = false;   //是否为单步调试插件
    boolean isDebuggingPlugOkAllStatus = false;   //是否全选调试插件
    boolean is_transcribe = false;//是否打开录制

    public class ActionAdapter extends RecyclerView.Adapter {

        private boolean show_img = true;

        /**
         * Binds one step row and installs all of its click handlers.
         */
        private void bingView(RecyclerView.ViewHolder viewHolder, int position) {
            final ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            // The row's data is read at the holder's current adapter position, while position from
            // the call is used for numbering, deletion and saving.
            final ActionBean current_ActionBean = mActionBeanList.get(viewHolder.getAdapterPosition());
            final String actionType = current_ActionBean.getActionType();
            final DetailBean detail = new Gson().fromJson(current_ActionBean.getJsonDetail(), DetailBean.class);
            // valueOf throws if the stored type is not the name of an ActionEnum constant.
            ActionEnum actionEnum = ActionEnum.valueOf(actionType);
            Drawable drawable;
            // A background color of -1 shows the plain icon in img. Any other value shows the
            // white-tinted imgT instead. show_img records which target the later Glide loads use.
            if (actionEnum.getBackgroundColor() == -1) {
                actionViewHolder.img.setVisibility(View.VISIBLE);
                actionViewHolder.imgT.setVisibility(View.GONE);
                show_img = true;
            } else {
                actionViewHolder.img.setVisibility(View.GONE);
                actionViewHolder.imgT.setVisibility(View.VISIBLE);
                // Multiplying by white keeps each channel, and adding white saturates it to 255.
                // The tinted icon is drawn fully white, with alpha kept.
                actionViewHolder.imgT.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
                show_img = false;
            }
            LogUtil.d("22222222", actionEnum.toString());
            switch (actionEnum) {
                case Img_click:
                    actionViewHolder.img.setVisibility(View.GONE);
                    actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                    // A fresh random signature on every bind bypasses Glide's cache. An image
                    // rewritten under the same path is therefore reloaded each time.
                    Glide.with(mContext).load(FileUtils.getActionImgPath(detail.getImgString()))
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(actionViewHolder.imgShort);
                    actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    break;
                case App_open:
                case App_clsoe:
                case AppUnInstall:
                case AppClear:
                case App_manager:
                    actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    // Labels are 1-based. Position 0 shows as "1:name-app".
                    actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName() + "-" + detail.getAppName());
                    // A lookup failure is treated the same as "no icon": the generic action-type
                    // icon is shown instead.
                    try {
                        drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detail.getPackName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        drawable = null;
                    }
                    if (drawable == null) {
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        if (show_img) {
                            Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.img);
                        } else {
                            Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.imgT);
                        }
                    } else {           // 找到应用
                        actionViewHolder.img.setVisibility(View.GONE);
                        actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(drawable).into(actionViewHolder.imgShort);
                    }
                    break;
                default:
                    String groupName;
                    GroupEnum group = actionEnum.getGroupType();
                    groupName = group.getGroupName();
                    // These four types show the step name alone, without the group suffix.
                    if (current_ActionBean.getActionType().equals(ActionEnum.logicElse.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.voiceInstruct.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.logicEndWhile.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                        actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName());
                    } else {
                        actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName() + "-" + groupName);
                    }
                    // A non-empty user remark takes precedence over the generated description.
                    if (current_ActionBean.getActionRemark() != null && !current_ActionBean.getActionRemark().isEmpty()){
                        actionViewHolder.actionDetail.setText(current_ActionBean.getActionRemark());
                    }else {
                        actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    }
                    actionViewHolder.imgShort.setVisibility(View.GONE);
                    if (show_img) {
                        Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.img);
                    } else {
                        Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.imgT);
                    }
                    break;
            }
            //设置开关
            boolean enable = current_ActionBean.isEnable();
            actionViewHolder.onBg.setVisibility(enable ? View.VISIBLE : View.GONE);
            actionViewHolder.offBg.setVisibility(!enable ? View.VISIBLE : View.GONE);
            // Shows the delay range with its unit. For example, min 100 and max 500 in ms read as
            // "100-500" plus the ms suffix.
            if (current_ActionBean.isMsUnit()) {
                actionViewHolder.time.setText(current_ActionBean.getDelayMinTime() + "-" + current_ActionBean.getDelayMaxTime() + getString(R.string.ms_));
            } else {
                actionViewHolder.time.setText(current_ActionBean.getDelayMinTime() + "-" + current_ActionBean.getDelayMaxTime() + getString(R.string.s_));
            }
            if (isDebuggingPlug){   //如果是单步调试插件
                actionViewHolder.itemChooseLayer.setVisibility(View.VISIBLE);

                // Under select-all, IDs are added only as rows get bound. The contains check keeps
                // the list free of duplicates across rebinds.
                if (isDebuggingPlugOkAllStatus){     //全选
                    if (!itemChooseLayerOkList.contains(current_ActionBean.getActionID())){
                        itemChooseLayerOkList.add(current_ActionBean.getActionID());
                    }
                    actionViewHolder.itemChooseLayerOk.setVisibility(View.VISIBLE);
                }else {   //如果不是全选，检查该条item是否被选中
                    if (itemChooseLayerOkList.contains(current_ActionBean.getActionID())){     //被选中的条目
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.VISIBLE);
                    }else {       //未被选中的条目
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.GONE);
                    }
                }
            }else {
                actionViewHolder.itemChooseLayer.setVisibility(View.GONE);
            }

            LogUtil.d(TAG, "isDebuggingPlug:"+isDebuggingPlug
                    +" isDebuggingPlugOkAllStatus:"+isDebuggingPlugOkAllStatus
                    +"  getRelatedActionID:"+current_ActionBean.getRelatedActionID()
                    +"  getActionName:"+current_ActionBean.getActionName()
                    +" itemChooseLayerOkList:"+itemChooseLayerOkList.toString());

            actionViewHolder.itemChooseLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tick's visibility is the selection state. That is why add needs no
                    // contains check here.
                    if (actionViewHolder.itemChooseLayerOk.getVisibility() ==  View.GONE){   //如果没有勾选
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.VISIBLE);
                        itemChooseLayerOkList.add(current_ActionBean.getActionID());
                        LogUtil.d(TAG, "勾选");
                        LogUtil.d(TAG, "调试的步骤列表："+itemChooseLayerOkList.toString());
                        //判断是if还是while或者else
                        boolean isNeetUp = addOrRemoveIfWhile(current_ActionBean, true);

                        // This runs after the ID list has been updated, so the select-all flag is
                        // computed from the new contents.
                        upIsDebuggingPlugOkAllStatus();
                        if (isNeetUp){
                            mActionAdapter.notifyDataSetChanged();
                        }

                    }else {   //取消勾选
                        // remove(Object) drops the first matching ID, not an index.
                        itemChooseLayerOkList.remove(current_ActionBean.getActionID());
                        LogUtil.d(TAG, "取消勾选");
                        LogUtil.d(TAG, "调试的步骤列表："+itemChooseLayerOkList.toString());
                        actionViewHolder.itemChooseLayerOk.setVisibility(View.GONE);
                        boolean isNeetUp = addOrRemoveIfWhile(current_ActionBean, false);
                        upIsDebuggingPlugOkAllStatus();
                        if (isNeetUp){
                            mActionAdapter.notifyDataSetChanged();
                        }
                    }
                    LogUtil.d(TAG, "getActionType:"+current_ActionBean.getActionType()+" logicElse:"+ActionEnum.logicElse.name()+" getRelatedActionID:"+current_ActionBean.getRelatedActionID());
                }
            });

            /**
             * 点击加号新增步骤
             */
            actionViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //给设置的语句添加新增插件
                    if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name()) ||
                            current_ActionBean.getActionType().equals(ActionEnum.logicForWhile.name())) {
                        // A collapsed header is expanded before a step is added, so its children
                        // are back in the list when the new step is inserted. The restored
                        // children take the header's enabled state, and the end marker is put back
                        // at the header's indent level.
                        if (current_ActionBean.isCollect()) {
                            int adapterPosition = actionViewHolder.getAdapterPosition();
                            int layout_level = current_ActionBean.getLayout_level();
                            List<ActionBean> hideList = new Gson().
                                    fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                    }.getType());
                            for (ActionBean hideListActionBean : hideList) {
                                hideListActionBean.setEnable(current_ActionBean.isEnable());
                            }
                            mActionBeanList.addAll(adapterPosition + 1, hideList);
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                if (getMyEndIfPosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndIfPosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            } else {
                                if (getMyEndWhilePosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndWhilePosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            }
                            mActionBeanList.get(adapterPosition).setCollect(!current_ActionBean.isCollect());
                            mActionAdapter.notifyDataSetChanged();
                        }
                    }
                    // The new step is inserted right after this step's sort number. For example,
                    // sortNum 4 gives an insertion point of 5.
                    DataUtil.mInsertNum = current_ActionBean.getSortNum() + 1;
                    addAction();
                }
            });

            /**
             * 点击删除一行
             */
            actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is refused while recording is on.
                    if (is_transcribe){ToastUtil.warning("请先关闭录制再进行操作");return;}
                    //查看当前位置是否被跳转绑定  不允许删除该条插件
                    if (checkIsGoto(current_ActionBean) != -1) {
                        ToastUtil.err("当前步骤已被步骤" + (checkIsGoto(current_ActionBean) + 1) + "跳转节点绑定，无法屏蔽或删除");
                    } else {
                        // 对于if判断 弹出dialog提示是否删除内部语句，如果选择不删除，则将内部语句提到for循环出
                        if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name()) ||
                                current_ActionBean.getActionType().equals(ActionEnum.logicForWhile.name())) {
                            String s = "“循环”";
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                s = "“IF判断”";
                            }
                            // isCancel is true on the "保留" button. Those branches keep the inner
                            // steps and drop only the block markers. False deletes the whole
                            // block.
                            LayoutDialogUtil.showSureDialog(mContext,
                                    "友情提示", MessageFormat.format("是否删除{0}内部语句？", s),
                                    true, true, "删除", "保留", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isCancel) {
                                            //如果是if 1.折叠的隐藏了语句 要放在list中，   2.未折叠的查找他的else和endif
                                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                                if (isCancel) {
                                                    // 1.将当前所有的子节点设为 显示节点
                                                    if (current_ActionBean.isCollect()) {
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        // Keeping the inner steps of a collapsed If first
                                                        // strips this If's own Else and EndIf from the
                                                        // hidden list, matched by relatedActionID. Every
                                                        // early return happens before mActionBeanList is
                                                        // touched, because only the local hidden list has
                                                        // been edited so far.
                                                        for (Iterator<ActionBean> iterator = hideList.iterator(); iterator.hasNext(); ) {
                                                            ActionBean hideListActionBean = iterator.next();
                                                            //删除当前循环体内和 绑定到当前删除步骤的else if end_if
                                                            if (hideListActionBean.getActionType().equals(ActionEnum.logicElse.name()) ||
                                                                    hideListActionBean.getActionType().equals(ActionEnum.logicEndIf.name())) {
                                                                if (hideListActionBean.getRelatedActionID().equals(current_ActionBean.getActionID())){
                                                                    if (checkIsGoto(hideListActionBean)!=-1){
                                                                        ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideListActionBean)+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                                        return;
                                                                    }
                                                                    iterator.remove();
                                                                }
                                                            }
                                                        }
                                                        if (hideList.size()>0){
                                                            // The remaining hidden steps go in right after the
                                                            // header. Removing the header then shifts them up
                                                            // into its slot. position is the index from bind
                                                            // time.
                                                            mActionBeanList.addAll(position+1,hideList);
                                                        }
                                                    } else {
                                                        // Keeping the inner steps of an expanded If removes
                                                        // only its Else (if any), its EndIf and the header.
                                                        // The code assumes a matching EndIf exists, because
                                                        // the goto check below reads that index without a -1
                                                        // test.
                                                        int myElsePosition = getMyElsePosition(current_ActionBean);
                                                        int myEndIfPosition = getMyEndIfPosition(current_ActionBean);
                                                        if (myElsePosition!=-1){
                                                            if (checkIsGoto(mActionBeanList.get(myElsePosition))!=-1){
                                                                ToastUtil.err("步骤"+((myElsePosition)+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(myElsePosition))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        if (checkIsGoto(mActionBeanList.get(myEndIfPosition))!=-1){
                                                            ToastUtil.err("步骤"+((myEndIfPosition)+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(myEndIfPosition))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                            return;
                                                        }

                                                        LogUtil.d(TAG, "仅删除 result: my_else = " + myElsePosition + ",my_end_if = " + myEndIfPosition);
                                                        // The higher index is removed first so the lower one
                                                        // stays valid. With Else at 5 and EndIf at 9,
                                                        // removing 9 leaves Else at 5. Removing 5 first
                                                        // would shift EndIf to 8. The header at position is
                                                        // removed last for the same reason.
                                                        mActionBeanList.remove(myEndIfPosition);
                                                        if (myElsePosition != -1) {
                                                            mActionBeanList.remove(myElsePosition);
                                                        }
                                                    }
                                                    mActionBeanList.remove(position);
                                                } else {
                                                    // A collapsed block's children live only in the
                                                    // header's hiddenListString. Removing the header row
                                                    // therefore discards them too, once none of them is
                                                    // a goto target.
                                                    if (current_ActionBean.isCollect()) {//如果不保留内部步骤
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        for (ActionBean hideListActionBean : hideList) {
                                                            if (checkIsGoto(hideListActionBean)!=-1){
                                                                ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideListActionBean)+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.remove(position);
                                                    }
                                                    else {
                                                        // The range is from the header to EndIf inclusive.
                                                        // Every step in it must be free of goto bindings
                                                        // before anything is removed.
                                                        int _end_if_position = getMyEndIfPosition(current_ActionBean)+1;
                                                        List<ActionBean> actionBeanList = mActionBeanList.subList(position, _end_if_position);
                                                        for (int sub_position = position;sub_position<_end_if_position;sub_position++){   //判断内部步骤是否被绑定
                                                            if (checkIsGoto(mActionBeanList.get(sub_position))!=-1){
                                                                ToastUtil.err("步骤"+(sub_position+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(sub_position))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.removeAll(actionBeanList);
                                                    }
                                                }
                                            } else {
                                                if (isCancel) {
                                                    if (current_ActionBean.isCollect()) {
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        //while 删除循环体内
                                                        int size = hideList.size();
                                                        // For a collapsed While, the last hidden element is
                                                        // taken as its end marker. It is the only one
                                                        // checked for goto bindings and the only one
                                                        // dropped. The hidden list must hold at least that
                                                        // element.
                                                        if (checkIsGoto(hideList.get(size - 1))!=-1){
                                                            ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideList.get(size - 1))+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                            return;
                                                        }
                                                        hideList.remove(size - 1);
                                                        if (hideList.size()>0){
                                                            mActionBeanList.addAll(position+1,hideList);
                                                        }
                                                    } else {
                                                        // The end marker is removed before the header, the
                                                        // higher index first, so position still points at
                                                        // the header.
                                                        int my_end_while_position = getMyEndWhilePosition(current_ActionBean);
                                                        if (checkIsGoto(mActionBeanList.get(my_end_while_position))!=-1){
                                                            ToastUtil.err("步骤"+(my_end_while_position+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(my_end_while_position))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                            return;
                                                        }
                                                        mActionBeanList.remove(my_end_while_position);
                                                    }
                                                    mActionBeanList.remove(position);
                                                } else {
                                                    if (current_ActionBean.isCollect()) {//如果不保留内部步骤
                                                        List<ActionBean> hideList = new Gson().
                                                                fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                                                }.getType());
                                                        for (ActionBean hideListActionBean : hideList) {
                                                            if (checkIsGoto(hideListActionBean)!=-1){
                                                                ToastUtil.err("循环中包含已被步骤"+(checkIsGoto(hideListActionBean)+1)+"跳转节点绑定的步骤，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.remove(position);
                                                    } else {
                                                        int _end_while_position = getMyEndWhilePosition(current_ActionBean)+1;
                                                        List<ActionBean> actionBeanList = mActionBeanList.subList(position, _end_while_position);
                                                        for (int sub_position = position;sub_position<_end_while_position;sub_position++){   //判断内部步骤是否被绑定
                                                            if (checkIsGoto(mActionBeanList.get(sub_position))!=-1){
                                                                ToastUtil.err("步骤"+(sub_position+1)+"已被步骤"+(checkIsGoto(mActionBeanList.get(sub_position))+1)+"跳转节点绑定，无法屏蔽或删除");
                                                                return;
                                                            }
                                                        }
                                                        mActionBeanList.removeAll(actionBeanList);
                                                    }
                                                }
                                            }
                                            // The list is reformatted after every structural
                                            // change, before the redraw.
                                            formatActionBeanList();
                                            ActionAdapter.this.notifyDataSetChanged();
                                        }
                                    }, false);
                            // Tapping outside closes the dialog. The third button only closes it
                            // and changes nothing.
                            LayoutDialogUtil.setDialogOutClickDismiss(true);// 添加弹窗外面点击操作
                            LayoutDialogUtil.setThreeButton(true, "取消", Color.BLACK, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LayoutDialogUtil.closeDialog();
                                }
                            });
                        } else {
                            // Plain steps are removed directly at the holder's current position.
                            mActionBeanList.remove(actionViewHolder.getAdapterPosition());
                            formatActionBeanList();
                            ActionAdapter.this.notifyDataSetChanged();
                        }
                    }
                }
            });
            /**
             *   点击插图标打开一排插件
             */
            actionViewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog(current_ActionBean);
                }
            });
            /**
             *  设置延时时间
             */
            actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().editDelayTime(AddPlugInActivity.this, false,
                            current_ActionBean.isMsUnit(), current_ActionBean.getDelayMinTime(), current_ActionBean.getDelayMaxTime(),
                            new EditPopUpUtil.EditDelayMethod() {
                                @Override
                                public void edit(int min, int max, boolean isMs, boolean isAllSet) {
                                    if (isAllSet) {
                                        // Only rows in mActionBeanList are updated. Steps folded
                                        // inside a collapsed block are stored as JSON in their
                                        // header and keep their old delay.
                                        for (ActionBean actionBean : mActionBeanList) {
                                            actionBean.setDelayMinTime(min);
                                            actionBean.setDelayMaxTime(max);
                                            actionBean.setMsUnit(isMs);
                                            ActionAdapter.this.notifyDataSetChanged();
                                            LogUtil.d(TAG, "统一设置延时");
                                        }
                                    } else {

                                        current_ActionBean.setDelayMinTime(min);
                                        current_ActionBean.setDelayMaxTime(max);
                                        current_ActionBean.setMsUnit(isMs);
                                        ActionAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
            // item_view may be absent from the row layout, so it is checked before use.
            if (actionViewHolder.item_view != null) {
                actionViewHolder.item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditPopUpUtil.getInstance().edit(AddPlugInActivity.this, 1, "步骤备注", "请输入步骤备注",
                                current_ActionBean.getActionRemark(), new EditPopUpUtil.EditMethod() {
                                    @Override
                                    public void edit(String result) {
                                        current_ActionBean.setActionRemark(result);
                                        ActionAdapter.this.notifyDataSetChanged();
                                    }
                                }, false);
                    }
                });
            }
            actionViewHolder.actionDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPopUpUtil.getInstance().edit(AddPlugInActivity.this, 1, "步骤备注", "请输入步骤备注",
                            current_ActionBean.getActionRemark(), new EditPopUpUtil.EditMethod() {
                                @Override
                                public void edit(String result) {
                                    current_ActionBean.setActionRemark(result);
                                    ActionAdapter.this.notifyDataSetChanged();
                                }
                            }, false);
                }

            });
            /**
             * 对每一行插件进行设置
             */
            actionViewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing is refused while recording is on.
                    if (is_transcribe){ToastUtil.warning("请先关闭录制再进行操作");return;}
                    String jsonDetail = current_ActionBean.getJsonDetail();
                    // A step with no JSON detail opens the remark editor instead of the action
                    // editor.
                    if (!TextUtils.isEmpty(jsonDetail)) {
                        DetailBean detailBean = new Gson().fromJson(jsonDetail, DetailBean.class);
                        if (detailBean != null) {
                            LogUtil.d(TAG, "编辑插件点击: " + new Gson().toJson(current_ActionBean));
                            ActionUtils.getInstance().choseActionType(ActionEnum.valueOf(current_ActionBean.getActionType()),
                                    detailBean, new OnDetailBeanListener() {
                                        @Override
                                        public void result(boolean isSave, DetailBean detailBean) {
                                            LogUtil.d(TAG, "result: 当前控件位置 ： "+mActionBeanList.indexOf(current_ActionBean));
                                            // The editor returns asynchronously, so the step may
                                            // have been deleted in the meantime. indexOf < 0 means
                                            // it is gone.
                                            if (mActionBeanList.indexOf(current_ActionBean)<0){
                                                ToastUtil.err("当前步骤已被删除!");
                                                return;
                                            }
                                            if (isSave) {
                                                LogUtil.d(TAG, "result1: " + detailBean.getActionType());
                                                // A returned action type changes the step's kind and
                                                // name. It is then blanked in detailBean so it is
                                                // not stored again inside jsonDetail.
                                                if (detailBean.getActionType() != null && !"".equals(detailBean.getActionType())) {
                                                    current_ActionBean.setActionType(detailBean.getActionType());
                                                    current_ActionBean.setActionName(detailBean.getActionName());
                                                    detailBean.setActionType("");
                                                }
                                                DetailBean resultDetail = (DetailBean) ActionUtils.getInstance().specialActionTool(ActionEnum.valueOf(current_ActionBean.getActionType()), detailBean, current_ActionBean, current_ActionBean.getActionType());
                                                // Goto steps keep their target in relatedActionID
                                                // and show the returned message as their remark.
                                                if (current_ActionBean.getActionType().equals(ActionEnum.logicForGoLabel.name())){
                                                    current_ActionBean.setRelatedActionID(resultDetail.getGotoStackLab());
                                                    current_ActionBean.setActionRemark(resultDetail.getMsg());
                                                }
                                                LogUtil.d(TAG, "result: " + actionViewHolder.getAdapterPosition());
                                                LogUtil.d(TAG, "result1: " + position);
                                                // position is the index from bind time. The edited
                                                // step is written back at that slot.
                                                if (position >=0) {
                                                    current_ActionBean.setJsonDetail(new Gson().toJson(resultDetail));
                                                    mActionBeanList.set(position, current_ActionBean);
                                                    ActionAdapter.this.notifyDataSetChanged();
                                                }else {
                                                    LogUtil.d(TAG, "result: 当前步骤已被删除");
                                                    ToastUtil.err("当前步骤已被删除2!");
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        EditPopUpUtil.getInstance().edit(AddPlugInActivity.this, 1, "步骤备注", "请输入步骤备注",
                                current_ActionBean.getActionRemark(), new EditPopUpUtil.EditMethod() {
                                    @Override
                                    public void edit(String result) {
                                        current_ActionBean.setActionRemark(result);
                                        ActionAdapter.this.notifyDataSetChanged();
                                    }
                                }, false);
                    }
                }
            });

            /**
             * 设置插件每一行的布局
             */
            actionViewHolder.del.setVisibility(View.VISIBLE);
            actionViewHolder.add.setVisibility(View.GONE);
            actionViewHolder.slide_action.setVisibility(View.GONE);
            actionViewHolder.more_no.setVisibility(View.GONE);
            actionViewHolder.more.setVisibility(View.VISIBLE);
            // Only If and While headers get the add button and the collapse toggle. A collapsed
            // header shows the expand icon.
            if (actionEnum == ActionEnum.logicForIf || actionEnum == ActionEnum.logicForWhile) {
                actionViewHolder.add.setVisibility(View.VISIBLE);
                if (current_ActionBean.isCollect()) {
                    actionViewHolder.slide_action.setImageResource(R.drawable.icon_expand);
                } else {
                    actionViewHolder.slide_action.setImageResource(R.drawable.icon_collob);
                }
                actionViewHolder.more.setVisibility(View.VISIBLE);
                actionViewHolder.slide_action.setVisibility(View.VISIBLE);
                actionViewHolder.slide_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = actionViewHolder.getAdapterPosition();
                        int layout_level = current_ActionBean.getLayout_level();

                        /**
                         * 伸展Ico
                         */
                        if (current_ActionBean.isCollect()) {
                            // 将数据放回去
                            List<ActionBean> hideList = new Gson().
                                    fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                                    }.getType());
                            for (ActionBean hideListActionBean : hideList) {
                                hideListActionBean.setEnable(current_ActionBean.isEnable());
                            }
                            mActionBeanList.addAll(adapterPosition + 1, hideList);
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                if (getMyEndIfPosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndIfPosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            } else {
                                if (getMyEndWhilePosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndWhilePosition(current_ActionBean)).setLayout_level(layout_level);
                                }
                            }
                        } else {
                            /**
                             * 收缩Ico
                             */
                            List<ActionBean> hideList;
                            if (current_ActionBean.getActionType().equals(ActionEnum.logicForIf.name())) {
                                // actionBeanList is the same list object as mActionBeanList, not a
                                // copy. Each removal shrinks the list while the loop runs, and the
                                // loop bound is recomputed from getMyEndIfPosition on every pass.
                                // Nested blocks for which getMyEndIsOne holds are collapsed first,
                                // so each one travels inside this header's hidden list as a single
                                // row.
                                List<ActionBean> actionBeanList = mActionBeanList;
                                int sub_start_pos = adapterPosition+1;
                                for (int i= adapterPosition+1; i<(getMyEndIfPosition(current_ActionBean) + 1); i++){
                                    if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicForWhile.name())){
                                        if (!mActionBeanList.get(i).isCollect()){
                                            if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                                actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndWhilePosition(mActionBeanList.get(i)) + 1)));
                                                actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndWhilePosition(mActionBeanList.get(i)) + 1));
                                                actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                            }
                                        }
                                    }else if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicForIf.name())){
                                        if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                            actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndIfPosition(mActionBeanList.get(i)) + 1)));
                                            actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndIfPosition(mActionBeanList.get(i)) + 1));
                                            actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                        }
                                    }
                                }
                                mActionBeanList = actionBeanList;
                                // The range runs from the row after the header through its end
                                // marker inclusive, hence the + 1. With the header at 3 and EndIf
                                // at 8, this is subList(4, 9).
                                hideList = mActionBeanList.subList(sub_start_pos, getMyEndIfPosition(current_ActionBean) + 1);
                            } else {
                                // This is the same aliasing as the If branch. Nested While blocks
                                // are folded only when they are still expanded, and nested
                                // Else/EndIf rows are folded up to their own EndIf.
                                List<ActionBean> actionBeanList = mActionBeanList;
                                int sub_start_pos = adapterPosition+1;
                                for (int i= adapterPosition+1; i<(getMyEndWhilePosition(current_ActionBean) + 1); i++){
                                    if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicForWhile.name())){
                                        if (!mActionBeanList.get(i).isCollect()){
                                            if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                                actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndWhilePosition(mActionBeanList.get(i)) + 1)));
                                                actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndWhilePosition(mActionBeanList.get(i)) + 1));
                                                actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                            }
                                        }
                                    }else if (mActionBeanList.get(i).getActionType().equals(ActionEnum.logicEndIf.name()) ||
                                            mActionBeanList.get(i).getActionType().equals(ActionEnum.logicElse.name())){
                                        if (getMyEndIsOne(mActionBeanList.get(i), current_ActionBean)){
                                            actionBeanList.get(i).setHiddenListString(new Gson().toJson(mActionBeanList.subList(i + 1, getMyEndIfPosition(mActionBeanList.get(i)) + 1)));
                                            actionBeanList.removeAll(mActionBeanList.subList(i+1,getMyEndIfPosition(mActionBeanList.get(i)) + 1));
                                            actionBeanList.get(i).setCollect(!mActionBeanList.get(i).isCollect());
                                        }
                                    }
                                }

                                mActionBeanList = actionBeanList;
                                hideList = mActionBeanList.subList(sub_start_pos, getMyEndWhilePosition(current_ActionBean) + 1);
                            }
                            //添加到存储队列中存储下，然后删除该元素
                            current_ActionBean.setHiddenListString(new Gson().toJson(hideList));
                            mActionBeanList.removeAll(hideList);
                        }
                        // The header's collapse flag is flipped through the list entry at this
                        // row.
                        mActionBeanList.get(adapterPosition).setCollect(!current_ActionBean.isCollect());
                        AddPlugInActivity.this.mActionAdapter.notifyDataSetChanged();
                    }
                });
            } else if (actionEnum == ActionEnum.logicElse) {
                // Else rows have no detail editor and no more-menu, but they can still add or
                // delete.
                actionViewHolder.detailLayout.setOnClickListener(null);
                actionViewHolder.add.setVisibility(View.VISIBLE);
                actionViewHolder.more.setVisibility(View.GONE);
                actionViewHolder.del.setVisibility(View.VISIBLE);
            } else if (actionEnum == ActionEnum.logicEndIf||actionEnum == ActionEnum.logicEndWhile) {
                // End markers cannot be deleted or edited on their own. They go away only with
                // their header.
                actionViewHolder.del.setVisibility(View.GONE);
                actionViewHolder.detailLayout.setOnClickListener(null);
                actionViewHolder.add.setVisibility(View.GONE);
                actionViewHolder.more.setVisibility(View.GONE);
                actionViewHolder.more_no.setVisibility(View.VISIBLE);
            }else{
                actionViewHolder.more.setVisibility(View.VISIBLE);
            }
            // Indent is the level times level_padding. For example, level 2 gives 100 px of left
            // padding.
            actionViewHolder.itemView.setPadding(current_ActionBean.getLayout_level()*level_padding,0,0,0);
        }
    }
}
