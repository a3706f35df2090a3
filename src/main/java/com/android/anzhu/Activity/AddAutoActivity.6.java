/*
 * Keeps the steps of an automation script in one static list, mActionBeanList, and shows each step
 * as a row through ActionAdapter, whose bingView fills the row and wires every button on it. A
 * row's texts come from the step's JSON detail, parsed into a DetailBean. A remark the adapter
 * builds is written back onto the step, so later binds show the stored text. If and while headers
 * can fold their inner steps into a JSON string on the header and unfold them back into the list.
 * Deleting checks goto bindings through checkIsGoto before it changes the list, and every
 * structural change ends with formatActionBeanList and notifyDataSetChanged.
 */
package com.android.anzhu.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionData;
import com.android.anzhu.Util.ActionRemarkUtil;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.ApplicationInfoUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditDialogUtil;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AddAutoActivity extends BaseActivity {
    /**
     * The script being edited, one entry per visible row. It is public and static, so it is shared
     * beyond this activity instance. The adapter reads and mutates it directly, and row positions
     * are indexes into it.
     */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();
    private ActionAdapter mActionAdapter;
    /**
     * Pixels of left indent per nesting level; a row at layout level 3 gets 3 * 50 = 150 px of
     * left padding.
     */
    int level_padding = 50;
    /**
     * While true, delete and detail editing are refused with a warning toast.
     */
    boolean is_transcribe = false;
    Context mContext = this;
    /**
     * Renders mActionBeanList directly and has no list of its own, so any change to the static
     * list must be followed by a notify call on this adapter.
     */
    public class ActionAdapter extends RecyclerView.Adapter {
        /**
         * Shared by all rows. Each bind sets it from the action's background colour before reading
         * it, so it only holds for the row currently being bound.
         */
        private boolean show_img = true;

        /**
         * Fills one step row and sets its click handlers. The name prefix uses the position
         * argument, while the step itself and most handlers use the holder's adapter position at
         * the time they run. Delete, insert, fold and edit all end by notifying the whole data
         * set, so every row is bound again afterwards.
         */
        private void bingView(RecyclerView.ViewHolder viewHolder, int position) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            // The step is looked up by the holder's current adapter position rather than the
            // position argument.
            ActionBean current_ActionBean = mActionBeanList.get(viewHolder.getAdapterPosition());
            String type = current_ActionBean.getActionType();
            // Parsed once here for the app, image-click and show/hide cases. If the JSON detail is
            // null, Gson returns null and the later getters on it would fail.
            DetailBean detailBean = new Gson().fromJson(current_ActionBean.getJsonDetail(), DetailBean.class);
            // Enum.valueOf throws IllegalArgumentException when the stored type string matches no
            // constant, so every stored actionType must be an exact ActionEnum name.
            ActionData.ActionEnum ae = ActionData.ActionEnum.valueOf(type);
            // A background colour of -1 selects the plain icon view. Any other value selects imgT,
            // tinted white: LightingColorFilter computes src * mul + add per channel, clamped to
            // 255, and an add of 0xFF per channel forces every pixel to white.
            if (ae.getBackgroundColor() == -1) {
                actionViewHolder.img.setVisibility(View.VISIBLE);
                actionViewHolder.imgT.setVisibility(View.GONE);
                show_img = true;
            } else {
                actionViewHolder.img.setVisibility(View.GONE);
                actionViewHolder.imgT.setVisibility(View.VISIBLE);
                actionViewHolder.imgT.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFFFFFFF));
                show_img = false;
            }
            // Three kinds of row: app steps show the app's own icon when it can be found,
            // image-click steps show the saved screenshot, and all others show a type icon with a
            // group-name suffix.
            switch (ae) {

                case App_open:
                case App_clsoe:
                case App_manager:
                    // App steps always take their detail text from ActionRemarkUtil and never use
                    // the stored-remark branch below.
                    actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));

                    // The name is the 1-based index, the action name and the app name, so the
                    // third row of an app-open step reads "3:" followed by the action name, "-"
                    // and the app name.
                    actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName() + "-" + detailBean.getAppName());

                    // 尝试以 APP 快捷方式展示
                    Drawable drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                    // When no icon is found for the package, the type icon goes into whichever of
                    // img or imgT was chosen above. The break then skips the shortcut-icon path.
                    if (drawable == null) {
                        actionViewHolder.imgShort.setVisibility(View.GONE);
                        if (show_img) {
                            Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.img);
                        } else {
                            Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.imgT);
                        }
                        break;
                    }
                    // An app icon was found, so only the shortcut image view stays visible.
                    actionViewHolder.img.setVisibility(View.GONE);
                    actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(drawable).into(actionViewHolder.imgShort);
                    break;
                // Image-click rows show the stored capture image from FileUtils.getActionImgPath
                // instead of a type icon.
                case Img_click:
                    actionViewHolder.img.setVisibility(View.GONE);
                    actionViewHolder.imgShort.setVisibility(View.VISIBLE);
                    // A fresh random UUID as the Glide signature makes every load a new cache key,
                    // so the file is read again on each bind and an image replaced under the same
                    // path is shown.
                    Glide.with(mContext).load(FileUtils.getActionImgPath(detailBean.getImgString())).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID()
                            .toString()))).into(actionViewHolder.imgShort);
                    actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                    break;
                default:
                    // For every other type the row title carries the action's group name, and the
                    // detail text is built from the remark or from the parsed detail.
                    ActionData.GroupEnum groupEnum = ae.getGroupType();
                    // Else, end-while and end-if markers show only the index and the action name,
                    // without the group suffix.
                    if (current_ActionBean.getActionType().equals(ActionData.ActionEnum.logicElse.name()) ||
                            current_ActionBean.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name()) ||
                            current_ActionBean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
                        actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName());
                    } else {
                        actionViewHolder.name.setText((position + 1) + ":" + current_ActionBean.getActionName() + "-" + groupEnum.getGroupName());

                    }

                    // A second parse of the same JSON; this copy feeds the generated remark texts
                    // below.
                    DetailBean remarkDetail = new Gson().fromJson(current_ActionBean.getJsonDetail(), DetailBean.class);
                    // Remark text is generated only when the step has none. Most cases store it
                    // back with setActionRemark, so the next bind goes straight to the else branch
                    // and shows the stored text.
                    if (current_ActionBean.getActionRemark() == null || current_ActionBean.getActionRemark()
                            .isEmpty()) {
                        //没有备注 的操作
                        switch (ae) {
                            case surfaceColor:
                                // Shows the stored colour string and keeps it as the remark.
                                String text = "颜色:" + remarkDetail.getColorString();
                                actionViewHolder.actionDetail.setText(text);
                                current_ActionBean.setActionRemark(text);
                                break;
                            case surfaceWord:
                                // Shows the stored click text and keeps it as the remark.
                                String text_result = "文案:" + remarkDetail.getClickText();
                                actionViewHolder.actionDetail.setText(text_result);
                                current_ActionBean.setActionRemark(text_result);
                                break;
                            case surfacePoints:
                                // Builds one entry per click point, each followed by a space.
                                String text1 = "" + "坐标:";
                                if (remarkDetail.getClickPointBeanList() != null) {
                                    for (ClickPointBean point : remarkDetail.getClickPointBeanList()) {
                                        // Absolute points print as pixels and other points as
                                        // percentages. A point at 100, 200 gives "(100*200) ", and
                                        // a percentage point at 50, 30 gives "(50%*30%) ".
                                        if (point.getClickType() == ClickPointBean.ClickTypeByPoint) {
                                            text1 += "(" + point.getClickX() + "*" + point.getClickY() + ")" + " ";
                                        } else {
                                            text1 += "(" + point.getClickPercentX() + "%*" + point.getClickPercentY() + "%)" + " ";
                                        }
                                    }
                                }

                                // With a null point list only the "坐标:" prefix is shown and
                                // stored.
                                actionViewHolder.actionDetail.setText(text1);
                                current_ActionBean.setActionRemark(text1);
                                break;


                            case surfaceView:
                                // Uses the id and class name from the stored view info; a detail
                                // without view info would fail here.
                                String v = "控件条件:" + remarkDetail.getViewInfo()
                                        .getId() + "," + remarkDetail.getViewInfo()
                                        .getClassName();
                                actionViewHolder.actionDetail.setText(v);
                                current_ActionBean.setActionRemark(v);
                                break;
                            case surfaceSwipeOne:
                                // A swipe from 10,20 to 10,500 lasting 300 ms reads
                                // "坐标:(10*20)->300毫秒->(10*500)".
                                String w1 = "坐标:(" + remarkDetail.getPointX0() + "*" + remarkDetail.getPointY0() + ")" + "->" + remarkDetail.getDruation() + "毫秒->(" + remarkDetail.getPointX1() + "*" + remarkDetail.getPointY1() + ")";
                                actionViewHolder.actionDetail.setText(w1);
                                current_ActionBean.setActionRemark(w1);
                                break;
                            case surfaceSwipeAny:
                                // Concatenates one segment per swipe, with no separator between
                                // segments.
                                String w2 = "" + "坐标:";
                                Log.d("AddAutoActivity", "bingView123: " + remarkDetail.getPointX0() + "--" + remarkDetail.getIfMultipleBeanList());
                                if (remarkDetail.getSwipePointBeanList() != null) {
                                    for (SwipePointBean swipe : remarkDetail.getSwipePointBeanList()) {
                                        // Each segment prints the single duration stored on the
                                        // detail, not a per-swipe value.
                                        w2 += "(" + swipe.getPointX0() + "*" + swipe.getPointY0() + ")" + "->" + remarkDetail.getDruation() + "毫秒->(" + swipe.getPointX1() + "*" + swipe.getPointY1() + ")";
                                    }

                                }
                                actionViewHolder.actionDetail.setText(w2);
                                current_ActionBean.setActionRemark(w2);
                                break;
                            case surfaceRandomClick:
                                // A repeat of 5 gives "随机次数:5次".
                                String result = "随机次数:" + remarkDetail.getRepeat() + "次";
                                actionViewHolder.actionDetail.setText(result);
                                current_ActionBean.setActionRemark(result);
                                break;
                            case anZhuSet_run_toast:
                            case anZhuSet_pop_notify:
                            case anZhuSet_running_hidden_overlay:
                                //设置显示或隐藏
                                LogUtil.d("AddAutoActivity", "RESULTU:" + current_ActionBean.getActionRemark());
                                LogUtil.d("AddAutoActivity", "RESULTU:" + ae);
                                // Within this branch the remark is already null or empty, so the
                                // text always comes from the detail's value. A value of 1 shows 显示
                                // and any other value shows 隐藏. The result is not stored as a
                                // remark, so it is recomputed on every bind.
                                String rem0;
                                if (current_ActionBean.getActionRemark() == null || current_ActionBean.getActionRemark().equals(""))
                                    rem0 = detailBean.getValue() == 1 ? "显示" : "隐藏";
                                else
                                    rem0 = current_ActionBean.getActionRemark();
                                actionViewHolder.actionDetail.setText(rem0);
                                break;
                            default:
                                // Other remark-less types use ActionRemarkUtil, and the result is
                                // not stored back.
                                actionViewHolder.actionDetail.setText(ActionRemarkUtil.getRemark(current_ActionBean));
                        }
                    } else {

                        // A remark set by the user or generated earlier wins over anything derived
                        // from the detail.
                        actionViewHolder.actionDetail.setText(current_ActionBean.getActionRemark());
                    }
                    actionViewHolder.imgShort.setVisibility(View.GONE);
                    if (show_img) {
                        Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.img);
                    } else {
                        Glide.with(mContext).load(getIconByActionType(current_ActionBean.getActionType())).into(actionViewHolder.imgT);
                    }
                    break;
            }
            // 背景颜色
            boolean isOn = current_ActionBean.isEnable();
            // Exactly one of the two backgrounds is visible, marking the step as enabled or
            // disabled.
            actionViewHolder.onBg.setVisibility(isOn ? View.VISIBLE : View.GONE);
            actionViewHolder.offBg.setVisibility(!isOn ? View.VISIBLE : View.GONE);
            // The delay shows as "min-max" plus a unit string; a step with min 500, max 1000 and
            // ms units shows "500-1000" followed by the ms resource text.
            if (current_ActionBean.isMsUnit()) {
                actionViewHolder.time.setText(current_ActionBean.getDelayMinTime() + "-" + current_ActionBean.getDelayMaxTime() + getString(R.string.ms_));
            } else {
                actionViewHolder.time.setText(current_ActionBean.getDelayMinTime() + "-" + current_ActionBean.getDelayMaxTime() + getString(R.string.s_));
            }
            actionViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records, in the shared DataUtil.mInsertNum, a position one past this step's
                    // sort number, then calls addAction.
                    DataUtil.mInsertNum = current_ActionBean.getSortNum() + 1;
                    addAction();
                }
            });
            actionViewHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No deletes while recording.
                    if (is_transcribe) {
                        ToastUtil.warning("请先关闭录制再进行操作");
                        return;
                    }

                    // Any result other than -1 is taken as the index of a step whose goto targets
                    // this one. It is shown 1-based in the toast, and the delete is refused.
                    int gotoStep = checkIsGoto(current_ActionBean);
                    if (gotoStep != -1) {
                        ToastUtil.err("当前步骤已被步骤" + (gotoStep + 1) + "跳转节点绑定，无法屏蔽或删除");
                        return;
                    }

                    // 非判断循环，直接删除
                    if (!current_ActionBean.getActionType()
                            .equals(ActionData.ActionEnum.logicForIf.name()) && !current_ActionBean.getActionType()
                            .equals(ActionData.ActionEnum.logicForWhile.name())) {
                        // Plain steps are removed at the holder's current adapter position, then
                        // the list is renumbered and redrawn.
                        mActionBeanList.remove(actionViewHolder.getAdapterPosition());
                        formatActionBeanList();
                        notifyDataSetChanged();
                        return;
                    }

                    // If and while headers ask first whether to delete the inner statements as
                    // well. The callback flag picks the path: true keeps the inner steps and
                    // removes only the block's own markers, false removes the whole block.
                    LayoutDialogUtil.showSureDialog(mContext, "友情提示", MessageFormat.format("是否删除{0}内部语句？", (current_ActionBean.getActionType().
                            equals(ActionData.ActionEnum.logicForIf.name()) ? "“IF判断”" :
                            "“循环”")), true, true, "删除", "保留", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean ifLongClick) {
                            // If-header path: checks goto bindings on whichever steps are about to
                            // go, then removes them.
                            if (current_ActionBean.getActionType().
                                    equals(ActionData.ActionEnum.logicForIf.name())) {     // 删除if
                                if (ifLongClick) {
                                    if (current_ActionBean.isCollect()) {
                                        // A folded header holds its inner steps, including its own
                                        // else and end-if, as JSON in hiddenListString.
                                        List<ActionBean> hiddenList = new Gson().fromJson(current_ActionBean.getHiddenListString()
                                                , new TypeToken<List<ActionBean>>() {
                                                }.getType());
                                        // 跳转节点寻访
                                        for (Iterator<ActionBean> iterator = hiddenList.iterator(); iterator.hasNext(); ) {
                                            ActionBean bean = iterator.next();
                                            // Only the else and end-if whose related ID equals
                                            // this header's action ID are dropped. Markers of
                                            // nested ifs stay in the unpacked list.
                                            if (bean.getActionType()
                                                    .equals(ActionData.ActionEnum.logicElse.name()) || bean.getActionType()
                                                    .equals(ActionData.ActionEnum.logicEndIf.name())) {
                                                if (bean.getRelatedActionID().equals(current_ActionBean.getActionID())) {
                                                    int gotoStep = checkIsGoto(bean);
                                                    if (gotoStep != -1) {
                                                        ToastUtil.err("循环中包含已被步骤" + (gotoStep + 1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                                        return;
                                                    }
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        // Unpacked steps go in right after the header. Removing
                                        // the header further down then shifts them up into its
                                        // place.
                                        if (hiddenList.size() > 0)
                                            mActionBeanList.addAll(position + 1, hiddenList);
                                    } else {
                                        // Unfolded header: its else (-1 when absent) and end-if
                                        // are found in the live list, and both are checked for
                                        // goto bindings before anything is removed.
                                        int my_else = getMyElsePosition(current_ActionBean);
                                        int my_end_if = getMyEndIfPosition(current_ActionBean);
                                        int gotoStep = my_else != -1 ? checkIsGoto(mActionBeanList.get(my_else)) : -1;
                                        if (gotoStep != -1){
                                            ToastUtil.err("步骤" + (my_else+1) + "已被步骤" + (gotoStep+1) + "跳转节点绑定，无法屏蔽或删除");
                                            return;
                                        }
                                        gotoStep = checkIsGoto(mActionBeanList.get(my_end_if));
                                        if (gotoStep != -1){
                                            ToastUtil.err("步骤" + (my_end_if+1) + "已被步骤" + (gotoStep+1) + "跳转节点绑定，无法屏蔽或删除");
                                            return;
                                        }

                                        Log.d("AddAutoActivity", "仅删除 result: my_else = " + my_else + ",my_end_if = " + my_end_if);

                                        // Removing from the highest index down keeps the lower
                                        // indexes valid. With the header at 2, the else at 5 and
                                        // the end-if at 8, the removals are 8, then 5, then 2.
                                        mActionBeanList.remove(my_end_if);
                                        if (my_else != -1)
                                            mActionBeanList.remove(my_else);
                                    }
                                    // Removes at the position captured when the row was bound, not
                                    // the adapter position.
                                    mActionBeanList.remove(position);
                                } else {
                                    // Whole-block delete of a folded if: every hidden step is
                                    // checked first. Only the header itself is in the live list,
                                    // so removing it removes the whole block.
                                    if (current_ActionBean.isCollect()) {
                                        List<ActionBean> hiddenList = new Gson().fromJson(current_ActionBean.getHiddenListString()
                                                , new TypeToken<List<ActionBean>>() {
                                                }.getType());
                                        // 跳转节点寻访
                                        for (ActionBean bean : hiddenList) {
                                            int gotoStep = checkIsGoto(bean);
                                            if (gotoStep != -1){
                                                ToastUtil.err("循环中包含已被步骤" + (gotoStep+1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                                return;
                                            }
                                        }
                                        mActionBeanList.remove(position);
                                    } else {
                                        // The end index is made exclusive. A header at 2 with its
                                        // end-if at 6 gives subList(2, 7), five steps, header and
                                        // end-if included. Each of them is checked for goto
                                        // bindings before any removal.
                                        int end_if = getMyEndIfPosition(current_ActionBean) + 1;
                                        List<ActionBean> list = mActionBeanList.subList(position, end_if);

                                        for (int i = position; i < end_if; i++) {
                                            int gotoStep = checkIsGoto(mActionBeanList.get(i));
                                            if (gotoStep != -1) {
                                                ToastUtil.err("步骤" + (i + 1) + "已被步骤" + (gotoStep + 1) + "跳转节点绑定，无法屏蔽或删除");
                                                return;
                                            }
                                        }
                                        mActionBeanList.removeAll(list);
                                    }
                                }
                            } else { //while
                                // While-header path: same two choices as the if path, but only the
                                // end-while marker has to be checked and removed.
                                if (ifLongClick) {
                                    if (current_ActionBean.isCollect()) {
                                        List<ActionBean> hiddenList = new Gson().fromJson(current_ActionBean.getHiddenListString()
                                                , new TypeToken<List<ActionBean>>() {
                                                }.getType());
                                        // For a folded while, the last hidden step is taken as its
                                        // end-while marker. It is checked for goto bindings,
                                        // dropped, and the other hidden steps are unpacked after
                                        // the header.
                                        int index = hiddenList.size()-1;
                                        ActionBean lastBean = hiddenList.get(index);
                                        int gotoStep = checkIsGoto(lastBean);
                                        if (gotoStep != -1) {
                                            ToastUtil.err("循环中包含已被步骤" + (gotoStep + 1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                            return;
                                        }
                                        hiddenList.remove(index);
                                        if (hiddenList.size() > 0)
                                            mActionBeanList.addAll(position + 1, hiddenList);
                                    } else {
                                        // Unfolded while: only the matching end-while is removed
                                        // before the header, because a while has no else marker.
                                        int my_end_while = getMyEndWhilePosition(current_ActionBean);
                                        int gotoStep = checkIsGoto(mActionBeanList.get(my_end_while));
                                        if (gotoStep != -1) {
                                            ToastUtil.err("步骤" + (my_end_while+1) + "已被步骤" + (gotoStep+1) + "跳转节点绑定，无法屏蔽或删除");
                                            return;
                                        }
                                        mActionBeanList.remove(my_end_while);
                                    }
                                    mActionBeanList.remove(position);
                                } else {
                                    if (current_ActionBean.isCollect()) {
                                        List<ActionBean> hiddenList = new Gson().fromJson(current_ActionBean.getHiddenListString()
                                                , new TypeToken<List<ActionBean>>() {
                                                }.getType());
                                        // 跳转节点寻访
                                        for (ActionBean bean : hiddenList) {
                                            int gotoStep = checkIsGoto(bean);
                                            if (gotoStep != -1) {
                                                ToastUtil.err("循环中包含已被步骤" + (gotoStep + 1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                                return;
                                            }
                                        }
                                        mActionBeanList.remove(position);
                                    } else {
                                        // An exclusive end, as in the if case: a header at 4 with
                                        // its end-while at 9 removes steps 4 to 9 inclusive, after
                                        // checking each one.
                                        int end_while = getMyEndWhilePosition(current_ActionBean) + 1;
                                        List<ActionBean> list = mActionBeanList.subList(position, end_while);
                                        for (int i = position; i < end_while; i++) {
                                            int gotoStep = checkIsGoto(mActionBeanList.get(i));
                                            if (gotoStep != -1) {
                                                ToastUtil.err("步骤" + (i + 1) + "已被步骤" + (gotoStep + 1) + "跳转节点绑定，无法屏蔽或删除");
                                                return;
                                            }
                                        }
                                        mActionBeanList.removeAll(list);
                                    }
                                }
                            }

                            // Every early return above happens before the list is modified, so a
                            // refused delete leaves the script unchanged. Only completed deletes
                            // are renumbered and redrawn here.
                            formatActionBeanList();
                            notifyDataSetChanged();
                        }
                    }, false);
                    // These calls configure the dialog just shown: a tap outside dismisses it, and
                    // a third 取消 button closes it without changes.
                    LayoutDialogUtil.setDialogOutClickDismiss(true);
                    LayoutDialogUtil.setThreeButton(true, "取消", Color.BLACK, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LayoutDialogUtil.closeDialog();
                        }
                    });
                }
            });
            actionViewHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the extra options for this step.
                    showMoreDialog(current_ActionBean);
                }
            });
            actionViewHolder.timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edits this step's delay range and unit. The dialog's isAllTime flag applies
                    // the same min, max and unit to every step in the list.
                    EditDialogUtil.getInstance()
                            .editDelayTime(AddAutoActivity.this, false, current_ActionBean.isMsUnit(), current_ActionBean.getDelayMinTime(), current_ActionBean.getDelayMaxTime(), new EditDialogUtil.EditDelayMethod() {
                                @Override
                                public void edit(int min, int max, boolean ms_unit, boolean isAllTime) {
                                    if (isAllTime) {
                                        for (ActionBean bean : mActionBeanList) {
                                            bean.setDelayMinTime(min);
                                            bean.setDelayMaxTime(max);
                                            bean.setMsUnit(ms_unit);
                                            notifyDataSetChanged();
                                            LogUtil.d("AddAutoActivity", "统一设置延时");
                                        }
                                    } else {
                                        current_ActionBean.setDelayMinTime(min);
                                        current_ActionBean.setDelayMaxTime(max);
                                        current_ActionBean.setMsUnit(ms_unit);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                }
            });
            // Tapping the row edits the step's remark. Any non-empty text then replaces the
            // generated detail text on the next bind.
            actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDialogUtil.getInstance()
                            .edit(AddAutoActivity.this, 1, "步骤备注", "请输入步骤备注", current_ActionBean.getActionRemark(), new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(String text) {
                                    // Saving an empty remark makes the next bind generate the text
                                    // again from the detail.
                                    current_ActionBean.setActionRemark(text);
                                    notifyDataSetChanged();
                                }
                            }, false);
                }
            });
            // The detail text opens the same remark editor as the row itself.
            actionViewHolder.actionDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditDialogUtil.getInstance()
                            .edit(AddAutoActivity.this, 1, "步骤备注", "请输入步骤备注", current_ActionBean.getActionRemark(), new EditDialogUtil.EditMethod() {
                                @Override
                                public void edit(String text) {
                                    current_ActionBean.setActionRemark(text);
                                    notifyDataSetChanged();
                                }
                            }, false);
                }
            });

            // Edits the step's parameters through ActionUtils.choseActionType. A step with no JSON
            // detail falls back to the remark editor instead.
            actionViewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (is_transcribe) {
                        ToastUtil.warning("请先关闭录制再进行操作");
                        return;
                    }
                    String detailData = current_ActionBean.getJsonDetail();
                    if (!TextUtils.isEmpty(detailData)) {
                        DetailBean detailBean = new Gson().fromJson(detailData, DetailBean.class);
                        if (detailBean != null) {
                            Log.d("AddAutoActivity", "编辑插件点击: " + new Gson().toJson(current_ActionBean));
                            ActionUtils.getInstance()
                                    .choseActionType(Enum.valueOf(ActionData.ActionEnum.class, current_ActionBean.getActionType())
                                            , detailBean, new OnDetailBeanListener() {
                                                @Override
                                                public void result(boolean isChange, DetailBean detailBean) {
                                                    // The callback can arrive after the list has
                                                    // changed, so the step is found again by identity,
                                                    // and editing stops if it is no longer in the list.
                                                    Log.d("AddAutoActivity", "result: 当前控件位置 ： " + mActionBeanList.indexOf(current_ActionBean));
                                                    if (mActionBeanList.indexOf(current_ActionBean) < 0) {
                                                        ToastUtil.err("当前步骤已被删除!");
                                                        return;
                                                    }

                                                    if (isChange) {
                                                        Log.d("AddAutoActivity", "result1: " + detailBean.getType());
                                                        // A non-empty type in the result means the editor
                                                        // switched the action type. The step takes the new
                                                        // type and title, and the type is cleared so it is
                                                        // not serialized into the stored detail.
                                                        if (detailBean.getType() == null || "".equals(detailBean.getType())) {
                                                        } else {
                                                            current_ActionBean.setActionType(detailBean.getType());
                                                            current_ActionBean.setActionName(detailBean.getTitle());
                                                            detailBean.setType("");
                                                        }
                                                        // specialActionTool post-processes the edited detail
                                                        // for the step's current type, which may be the type
                                                        // just switched to.
                                                        detailBean = (DetailBean) ActionUtils
                                                                .getInstance()
                                                                .specialActionTool(Enum.valueOf(ActionData.ActionEnum.class, current_ActionBean.getActionType())
                                                                        , detailBean, current_ActionBean, current_ActionBean.getActionType());
                                                        //判断是否跳转
                                                        if (current_ActionBean.getActionType().equals(ActionData.ActionEnum.logicForGoLabel.name())) {
                                                            current_ActionBean.setRelatedActionID(detailBean.getGotoStackLab());
                                                            current_ActionBean.setActionRemark(detailBean.getMsg());
                                                        }

                                                        // A negative adapter position means the holder is no
                                                        // longer bound to a row, and the edit is dropped
                                                        // with an error toast.
                                                        if (viewHolder.getAdapterPosition() >= 0) {
                                                            current_ActionBean.setJsonDetail(new Gson().toJson(detailBean));
                                                            mActionBeanList.set(mActionBeanList.indexOf(current_ActionBean),
                                                                    current_ActionBean);
                                                            notifyDataSetChanged();
                                                        } else {
                                                            Log.d("AddAutoActivity", "result: 当前步骤已被删除");
                                                            ToastUtil.err("当前步骤已被删除!");
                                                        }
                                                    }
                                                }
                                            });
                        }
                    } else {
                        EditDialogUtil.getInstance()
                                .edit(AddAutoActivity.this, 1, "步骤备注", "请输入步骤备注", current_ActionBean.getActionRemark(),
                                        new EditDialogUtil.EditMethod() {
                                            @Override
                                            public void edit(String text) {
                                                current_ActionBean.setActionRemark(text);
                                                notifyDataSetChanged();
                                            }
                                        }, false);
                    }
                }
            });
            // 隐藏不必要图标
            actionViewHolder.del.setVisibility(View.VISIBLE);
            // Holders are reused between rows, so every control's visibility is reset here before
            // the per-type overrides below.
            actionViewHolder.add.setVisibility(View.GONE);
            actionViewHolder.slide_action.setVisibility(View.GONE);
            actionViewHolder.more_no.setVisibility(View.GONE);
            actionViewHolder.more.setVisibility(View.VISIBLE);

            // Only if and while headers get the add button and the fold toggle. The toggle icon
            // reflects whether the block is currently folded.
            if (ae == ActionData.ActionEnum.logicForIf || ae == ActionData.ActionEnum.logicForWhile) {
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
                    public void onClick(View view) {
                        // Toggles folding of this header's block. It reads the holder's current
                        // index and the header's nesting level.
                        int index = actionViewHolder.getAdapterPosition();
                        int level = current_ActionBean.getLayout_level();
                        List<ActionBean> data;
                        if (current_ActionBean.isCollect()) {
                            // 展开
                            List<ActionBean> list = new Gson().fromJson(current_ActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                            }.getType());
                            // 同步 屏蔽状态
                            for (ActionBean item : list)
                                item.setEnable(current_ActionBean.isEnable());

                            // After insertion the matching end marker is looked up in the live
                            // list and set to the header's level, lining it up with its header.
                            mActionBeanList.addAll(index + 1, list);
                            if (current_ActionBean.getActionType()
                                    .equals(ActionData.ActionEnum.logicForIf.name())) {
                                if (getMyEndIfPosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndIfPosition(current_ActionBean))
                                            .setLayout_level(level);
                                }
                            } else if (current_ActionBean.getActionType()
                                    .equals(ActionData.ActionEnum.logicForWhile.name())) {
                                if (getMyEndWhilePosition(current_ActionBean) != -1) {
                                    mActionBeanList.get(getMyEndWhilePosition(current_ActionBean))
                                            .setLayout_level(level);
                                }
                            }
                        } else {
                            // collect -- 先打包下级步骤
                            List<ActionBean> list_temp = mActionBeanList;
                            int start = index + 1;
                            if (current_ActionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())) {
                                // The loop bound is recomputed each pass because folding nested
                                // blocks shrinks the list and moves this header's end marker.
                                for (int j = start; j < getMyEndIfPosition(current_ActionBean) + 1; j++) {
                                    if (mActionBeanList.get(j)
                                            .getActionType()
                                            .equals(ActionData.ActionEnum.logicForWhile.name()) && !mActionBeanList.get(j)
                                            .isCollect()) {
                                        // An unfolded nested while is folded first, but only when
                                        // getMyEndIsOne returns true for it and this header. Its
                                        // steps after it, up to and including its end-while, are
                                        // stored on it and removed from the list.
                                        if (getMyEndIsOne(mActionBeanList.get(j), current_ActionBean)) {
                                            list_temp.get(j)
                                                    .setHiddenListString(new Gson().toJson(mActionBeanList.subList(j + 1,
                                                            getMyEndWhilePosition(mActionBeanList.get(j)) + 1)));
                                            list_temp.removeAll(mActionBeanList.subList(j + 1,
                                                    getMyEndWhilePosition(mActionBeanList.get(j)) + 1));
                                            list_temp.get(j).setCollect(!mActionBeanList.get(j).isCollect());
                                        }
                                    } else if ((mActionBeanList.get(j)
                                            .getActionType()
                                            .equals(ActionData.ActionEnum.logicEndIf.name())) || mActionBeanList.get(j)
                                            .getActionType()
                                            .equals(ActionData.ActionEnum.logicElse.name())) {
                                        // Nested else and end-if markers fold the steps after
                                        // them, up to the end-if position returned for that
                                        // marker, under the same getMyEndIsOne test.
                                        if (getMyEndIsOne(mActionBeanList.get(j), current_ActionBean)) {
                                            list_temp.get(j)
                                                    .setHiddenListString(new Gson().toJson(mActionBeanList.subList(j + 1,
                                                            getMyEndIfPosition(mActionBeanList.get(j)) + 1)));
                                            list_temp.removeAll(mActionBeanList.subList(j + 1,
                                                    getMyEndIfPosition(mActionBeanList.get(j)) + 1));
                                            list_temp.get(j).setCollect(!mActionBeanList.get(j).isCollect());
                                        }
                                    }
                                }
                                mActionBeanList = list_temp;
                                // Everything after the header through its end marker inclusive is
                                // captured. A header at 3 with its end-if at 7 gives subList(4,
                                // 8), four steps, which are stored on the header and removed.
                                data = mActionBeanList.subList(start, getMyEndIfPosition(current_ActionBean) + 1);
                            } else {
                                for (int j = start; j < getMyEndWhilePosition(current_ActionBean) + 1; j++) {
                                    if (mActionBeanList.get(j)
                                            .getActionType()
                                            .equals(ActionData.ActionEnum.logicForWhile.name()) && !mActionBeanList.get(j)
                                            .isCollect()) {
                                        if (getMyEndIsOne(mActionBeanList.get(j), current_ActionBean)) {
                                            list_temp.get(j)
                                                    .setHiddenListString(new Gson().toJson(mActionBeanList.subList(j + 1,
                                                            getMyEndWhilePosition(mActionBeanList.get(j)) + 1)));
                                            list_temp.removeAll(mActionBeanList.subList(j + 1,
                                                    getMyEndWhilePosition(mActionBeanList.get(j)) + 1));
                                            list_temp.get(j).setCollect(!mActionBeanList.get(j).isCollect());
                                        }
                                    } else if ((mActionBeanList.get(j)
                                            .getActionType()
                                            .equals(ActionData.ActionEnum.logicEndIf.name())) || mActionBeanList.get(j)
                                            .getActionType()
                                            .equals(ActionData.ActionEnum.logicElse.name())) {
                                        if (getMyEndIsOne(mActionBeanList.get(j), current_ActionBean)) {
                                            list_temp.get(j)
                                                    .setHiddenListString(new Gson().toJson(mActionBeanList.subList(j + 1,
                                                            getMyEndIfPosition(mActionBeanList.get(j)) + 1)));
                                            list_temp.removeAll(mActionBeanList.subList(j + 1,
                                                    getMyEndIfPosition(mActionBeanList.get(j)) + 1));
                                            list_temp.get(j).setCollect(!mActionBeanList.get(j).isCollect());
                                        }
                                    }
                                }
                                mActionBeanList = list_temp;
                                // The while case captures the range the same way, up to and
                                // including this header's end-while.
                                data = mActionBeanList.subList(start, getMyEndWhilePosition(current_ActionBean) + 1);
                            }
                            current_ActionBean.setHiddenListString(new Gson().toJson(data));
                            mActionBeanList.removeAll(data);
                        }
                        // Flips the folded flag on the header row, which also picks its toggle
                        // icon on the next bind.
                        mActionBeanList.get(index).setCollect(!current_ActionBean.isCollect());
                        notifyDataSetChanged();
                    }
                });
            } else if (ae == ActionData.ActionEnum.logicElse) {
                // Else rows have no detail editor or options button; they can still be deleted and
                // can take an inserted step.
                actionViewHolder.detailLayout.setOnClickListener(null);
                actionViewHolder.add.setVisibility(View.VISIBLE);
                actionViewHolder.more.setVisibility(View.GONE);
                actionViewHolder.del.setVisibility(View.VISIBLE);
            } else if (ae == ActionData.ActionEnum.logicEndIf || ae == ActionData.ActionEnum.logicEndWhile) {
                // End markers cannot be deleted, edited or followed by an inserted step here. They
                // are only removed together with their header.
                actionViewHolder.del.setVisibility(View.GONE);
                actionViewHolder.detailLayout.setOnClickListener(null);
                actionViewHolder.add.setVisibility(View.GONE);
                actionViewHolder.more.setVisibility(View.GONE);
                actionViewHolder.more_no.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.more.setVisibility(View.VISIBLE);
            }

            // The indent grows with nesting depth: level 0 rows have no left padding, and level 2
            // rows get 2 * 50 = 100 px.
            actionViewHolder.itemView.setPadding(current_ActionBean.getLayout_level() * level_padding, 0, 0, 0);
        }
    }
}
