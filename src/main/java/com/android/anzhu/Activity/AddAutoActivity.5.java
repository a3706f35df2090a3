/*
 * Holds an editable, ordered list of automation steps in which If/Else/EndIf and While/EndWhile
 * steps are paired by ID: each closing step's related ID points at its opening step's ID. The
 * lookup methods find a step's partner or a neighbouring logic step by scanning the list for a
 * matching type and ID. formatActionBeanList then walks the list in order and sets each step's
 * indent level and sort number from the step before it. Copying and pasting share
 * DataUtil.mCopyList: copyListStep fills it with a deep copy of a block, expanding collapsed steps
 * whose hidden children are stored as JSON. pasteListStep then gives each copied step a new ID,
 * rewires partner and goto-label references, inserts the block and clears the shared list, so
 * every paste needs a copy before it. The lifecycle hooks hide floating windows and save on stop,
 * and a static helper loads a photo rotated to match its EXIF orientation.
 */
package com.android.anzhu.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.ListViewTagBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionData;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.GetInfoFloatUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.TranscribeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddAutoActivity extends BaseActivity {

    /**
     * Static, so every instance shares it; the one-argument lookup overloads and the copy, paste
     * and format methods all work on this list, and formatActionBeanList must run again after
     * edits so that levels and sort numbers match the order.
     */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();

    /**
     * 加载图片
     */
    public static Bitmap getBitmapWithRightRotation(String photoPath) {
        // The angle comes from the EXIF orientation tag: rotate-90, rotate-180 and rotate-270 give
        // 90, 180 and 270. Any other orientation, including the mirrored ones, or a failed EXIF
        // read leaves 0, and the decoded bitmap is returned unrotated.
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoPath);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed EXIF read does not stop loading; the image is still decoded, just without
            // correction.
            exif = null;
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }


        Bitmap bt = BitmapFactory.decodeFile(photoPath);
        if (digree == 0) {
            return bt;
        }

        // 纠正图片拍摄角度
        Matrix m = new Matrix();
        m.postRotate(digree);
        Bitmap resultBt = null;
        try {
            // Rotating through the matrix yields a new bitmap whose bounds fit the turned image,
            // so for 90 or 270 degrees a 4000x3000 photo comes back 3000x4000; filtering smooths
            // the resampled pixels.
            resultBt = Bitmap.createBitmap(bt, 0, 0, bt.getWidth(), bt.getHeight(), m, true);
        } catch (OutOfMemoryError e) {

        }

        // When the rotated copy could not be allocated, the unrotated original is returned instead
        // of null.
        if (resultBt == null) {
            resultBt = bt;
        }
        // The source is recycled only when a separate rotated bitmap replaced it; recycling it
        // when it is itself the result would return an unusable bitmap.
        if (bt != resultBt) {
            bt.recycle();
        }
        return resultBt;
    }


    /**
     * When set, onStop skips its automatic saveData(false) call; while it stays false, every stop
     * saves.
     */
    boolean exitWithNormalSave = false;

    @Override
    public void onPause() {
        super.onPause();
        Log.d("AddAutoActivity", "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("AddAutoActivity", "onStop: AddAutoActivity");
        // Failures while hiding windows or saving are only printed, so stopping the screen carries
        // on past them.
        try {
            // Every floating-window type is hidden except menu, action and the three transcribe
            // types, which stay visible after the screen leaves view.
            for (InitFloatBean.FloatType value : InitFloatBean.FloatType.values()) {
                if (value != InitFloatBean.FloatType.menu
                        && value != InitFloatBean.FloatType.action
                        && value != InitFloatBean.FloatType.transcribeControl
                        && value != InitFloatBean.FloatType.transcribeUserDraw
                        && value != InitFloatBean.FloatType.transcribeMachineDraw
                ) {
                    FloatManager.hide(value);
                }
            }
            if (!exitWithNormalSave) {
                saveData(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        GetInfoFloatUtil.clear();
        // Hiding the transcribe windows is guarded so that an exception there is printed and
        // destruction continues.
        try {
            TranscribeUtil.hideAllFloat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getMyEndWhilePosition(@NonNull ActionBean bean) {
        return getMyEndWhilePosition(bean, mActionBeanList);
    }

    /**
     * Scans from the start and stops at the first EndWhile whose related ID equals this While's
     * ID; for [While W1, Click, EndWhile→W1], W1 gives 2.
     */
    public int getMyEndWhilePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> list) {
        int myWhilePosition = 0;

        for (ActionBean bean1 : list) {
            //找到了我的endWhile
            if (bean1.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name()) && bean1.getRelatedActionID().equals(bean.getActionID())) {
                myWhilePosition = list.indexOf(bean1);
                Log.d("AddAutoActivity", "getMyEndIfPosition: 找到了我的ENDWHILE，它的位置 : " + myWhilePosition);
                break;
            }

        }
        return myWhilePosition;
    }

    public int getMyWhilePosition(@NonNull ActionBean bean) {
        return getMyWhilePosition(bean, mActionBeanList);
    }

    /**
     * Only an EndWhile input supplies the ID to search for. The loop does not break, so if several
     * While steps carry that ID the last one's index wins, and -1 means none matched.
     */
    public int getMyWhilePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> list) {

        int myIfPosition = -1;
        Log.d("AddAutoActivity", "getMyEndIfPosition:1 : " + bean.getActionID());
        Log.d("AddAutoActivity", "getMyEndIfPosition:2: " + ActionData.ActionEnum.logicForWhile.name());

        String whileID = "";

        if (bean.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name())) {
            whileID = bean.getRelatedActionID();
        }

        for (ActionBean bean1 : list) {
            Log.d("AddAutoActivity", "getMyEndIfPosition:3 : " + bean1.getActionID());
            Log.d("AddAutoActivity", "getMyEndIfPosition: 4 : " + bean1.getActionType());
            //找到了我的while
            if (bean1.getActionType().equals(ActionData.ActionEnum.logicForWhile.name()) && bean1.getActionID().equals(whileID)) {
                myIfPosition = list.indexOf(bean1);
                Log.d("AddAutoActivity", "getMyEndIfPosition: 找到了我的WHILE，它的位置 : " + myIfPosition);
            }

        }

        return myIfPosition;
    }

    public int getMyIfPosition(@NonNull ActionBean bean) {
        return getMyIfPosition(bean, mActionBeanList);
    }

    /**
     * An Else and an EndIf both point at their If through the related ID, so either one finds the
     * If's index; as with the While lookup, the last match wins and the result is -1 when nothing
     * matches.
     */
    public int getMyIfPosition(@NonNull ActionBean bean, @NonNull List<ActionBean> list) {


        int myIfPosition = -1;


        String ifID = "";

        if (bean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name()) || bean.getActionType().equals(ActionData.ActionEnum.logicElse.name())) {
            ifID = bean.getRelatedActionID();
        }

        for (ActionBean bean1 : list) {
            //找到了我的if
            if (bean1.getActionType().equals(ActionData.ActionEnum.logicForIf.name()) && bean1.getActionID().equals(ifID)) {
                myIfPosition = list.indexOf(bean1);
            }

        }

        return myIfPosition;
    }

    public int getMyElsePosition(ActionBean bean) {
        return getMyElsePosition(bean, mActionBeanList);
    }

    /**
     * Accepts an If (searching by its own ID) or an EndIf (searching by its related ID) and
     * returns the linked Else's index. The result is -1 when there is none, which is the normal
     * case for an If without an Else.
     */
    public int getMyElsePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> list) {
        int myElsePosition = -1;

        String ifID = "";
        if (bean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())) {
            ifID = bean.getActionID();
        } else if (bean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
            ifID = bean.getRelatedActionID();
        }

        for (ActionBean bean1 : list) {
            //找到了我的else
            if (bean1.getActionType().equals(ActionData.ActionEnum.logicElse.name()) && ifID.equals(bean1.getRelatedActionID())) {
                myElsePosition = list.indexOf(bean1);
            }

        }
        Log.d("AddAutoActivity", "getMyElsePosition: 找到的ELSE位置 " + myElsePosition);
        return myElsePosition;
    }

    public int getMyEndIfPosition(@NonNull ActionBean bean) {
        return getMyEndIfPosition(bean, mActionBeanList);
    }

    /**
     * Accepts an If or its Else and returns the first EndIf tied to that If; for [If A, Click,
     * Else→A, Click, EndIf→A], both A and its Else give 4.
     */
    public int getMyEndIfPosition(@NonNull ActionBean bean, @NonNull List<ActionBean> list) {
        int myEndIfPosition = 0;

        String ifID = "";
        if (bean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())) {
            ifID = bean.getActionID();
        } else if (bean.getActionType().equals(ActionData.ActionEnum.logicElse.name())) {
            ifID = bean.getRelatedActionID();
        }

        for (ActionBean bean1 : list) {
            //找到了我的endIf
            if (bean1.getActionType().equals(ActionData.ActionEnum.logicEndIf.name()) && bean1.getRelatedActionID().equals(ifID)) {
                myEndIfPosition = list.indexOf(bean1);
                Log.d("AddAutoActivity", "getMyEndIfPosition: 找到了我的ENDIF，它的位置 : " + myEndIfPosition);
                break;
            }

        }
        return myEndIfPosition;
    }

    /**
     * A goto step keeps its target label's ID in its related ID; this returns the first index in
     * the given list holding that ID, or -1, which lets a paste tell whether the label was copied
     * along with the goto.
     */
    public int getMyGoLabelPosition(@NonNull ActionBean bean, @NonNull List<ActionBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getActionID().equals(bean.getRelatedActionID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the nearest earlier If, Else, EndIf, While or EndWhile step; when the bean is not in
     * the list, indexOf gives -1, the loop starts at -2 and does not run.
     */
    public int getMyPrevLogicStep(ActionBean bean) {
        // The scan runs back to index 0, so the first step can be returned. The result is -1
        // when no earlier logic step is found.
        for (int i = mActionBeanList.indexOf(bean) - 1; i >= 0; i--) {
            ActionBean actionBean = mActionBeanList.get(i);
            if (actionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())
                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicElse.name())
                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())

                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicForWhile.name())
                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name())


            ) {

                Log.d("AddAutoActivity", "getMyPrevLogicStep: " + i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the nearest later logic step, or the list size when there is none, usable as an
     * exclusive end bound; a bean not in the list makes the scan start at index 0.
     */
    public int getMyNextLoginStep(ActionBean bean) {
        for (int i = mActionBeanList.indexOf(bean) + 1; i < mActionBeanList.size(); i++) {
            ActionBean actionBean = mActionBeanList.get(i);
            if (actionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())
                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicElse.name())
                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())


                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicForWhile.name())
                    || actionBean.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name())
            ) {
                Log.d("AddAutoActivity", "getMyNextLoginStep: " + i);
                return i;
            }
        }
        return mActionBeanList.size();
    }


    /**
     * Returns the nearest earlier EndIf or 0; Math.max keeps the start index from going negative
     * for the first step or a bean not in the list.
     */
    public int getMyPrevEndIf(ActionBean bean) {

        for (int i = Math.max(mActionBeanList.indexOf(bean) - 1, 0); i > 0; i--) {
            ActionBean actionBean = mActionBeanList.get(i);
            if (actionBean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
                Log.d("AddAutoActivity", "getMyPrevEndIf: " + i);
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the nearest later EndIf, or the list size when none follows.
     */
    public int getMyNextEndIf(ActionBean bean) {
        for (int i = mActionBeanList.indexOf(bean) + 1; i < mActionBeanList.size(); i++) {
            ActionBean actionBean = mActionBeanList.get(i);
            if (actionBean.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
                Log.d("AddAutoActivity", "getMyNextEndIf: " + i);
                return i;
            }
        }
        return mActionBeanList.size();
    }

    /**
     * The formatted list is the same list object, updated in place; reassigning just keeps the
     * static field pointing at the result.
     */
    public void formatActionBeanList() {

        mActionBeanList = formatActionBeanList(mActionBeanList);
    }

    /**
     * One forward pass in which each step starts from the level already computed for the step
     * before it, so step 0 is always level 0. An expanded If, Else or While indents the next step
     * by one, a collapsed opener keeps it level, and a closing step drops by one. Example: [If A,
     * Click, EndIf] gives 0, then 1 (after an open If), then 0 (the Click branch does not match,
     * so the last branch subtracts one).
     */
    public List<ActionBean> formatActionBeanList(List<ActionBean> list) {

        for (int i = 0; i < list.size(); i++) {
            ListViewTagBean tagBean = new ListViewTagBean();
            int layoutLevel = 0;
            ActionBean action = list.get(i);
            if (i != 0) {
                ActionBean prevAction = list.get(i - 1);
                layoutLevel = prevAction.getLayout_level();

                if (action.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name())) {
                    Log.d("AddAutoActivity", "formatActionBeanList: " + getMyWhilePosition(action));
                }

                // An EndIf whose While is found takes that While's level directly instead of
                // working it out from the previous step.
                if (action.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name()) && getMyWhilePosition(action) != -1) {
                    layoutLevel = list.get(getMyWhilePosition(action)).getLayout_level();
                    Log.d("AddAutoActivity", "formatActionBeanList1: " + list.get(getMyWhilePosition(action)).getLayout_level());
                } else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicForIf.name()) && !prevAction.isCollect()) {
                    //IF类型，缩进
                    if (!action.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())
                            && !action.getActionType().equals(ActionData.ActionEnum.logicElse.name())) {
                        layoutLevel = prevAction.getLayout_level() + 1;
                    }
                } else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicForIf.name()) && prevAction.isCollect()) {
                    layoutLevel = prevAction.getLayout_level();

                } else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicElse.name())) {
                    // An EndIf right after an Else stays at the Else's level; any other step after
                    // an Else is indented by one.
                    if (!action.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
                        layoutLevel = prevAction.getLayout_level() + 1;
                    }
                }
                //WHILE 和 IF 一样缩进
                else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicForWhile.name()) && !prevAction.isCollect()) {
                    //WHILE类型，缩进
                    if (!action.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name())) {
                        layoutLevel = prevAction.getLayout_level() + 1;
                    }
                } else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicForWhile.name()) && prevAction.isCollect()) {
                    layoutLevel = prevAction.getLayout_level();

                }
                //对齐，包括endwhile
                else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name()) && !action.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())
                        && !action.getActionType().equals(ActionData.ActionEnum.logicElse.name())) {

                    layoutLevel = prevAction.getLayout_level();
                } else if (prevAction.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())
                        && !action.getActionType().equals(ActionData.ActionEnum.logicEndWhile.name())
                        && !action.getActionType().equals(ActionData.ActionEnum.logicElse.name())
                        && !action.getActionType().equals(ActionData.ActionEnum.logicEndIf.name())) {
                    //对齐
                    layoutLevel = prevAction.getLayout_level();
                } else if (ActionData.ActionEnum.logicElse.name().equals(action.getActionType())
                        || ActionData.ActionEnum.logicEndIf.name().equals(action.getActionType())
                        || ActionData.ActionEnum.logicEndWhile.name().equals(action.getActionType())
                ) {

                    layoutLevel = prevAction.getLayout_level() - 1;
                }

            }

            tagBean.setLayoutLevel(layoutLevel);
            list.get(i).setLayout_level(layoutLevel);
            // The sort number is rewritten to the current index so the stored order follows the
            // list order after every edit.
            list.get(i).setSortNum(i);

        }

        updateShow2H(0);

        return list;
    }


    /**
     * Each row is inflated from item_action, and binding is handed to the activity's bingView for
     * the given position.
     */
    public class ActionAdapter extends RecyclerView.Adapter {


        private boolean show_img = true;

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActionViewHolder(View.inflate(AddAutoActivity.this, R.layout.item_action, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            bingView(holder, position);
        }

    }


    /**
     * The copied block runs to its closer: EndIf for an If, and EndWhile for any other type; the
     * result is left in DataUtil.mCopyList for pasteListStep.
     */
    private void copyListStep(ActionBean bean, List<ActionBean> bigList) {
        int myPosition = 0;
        if (bean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())) {
            myPosition = getMyEndIfPosition(bean, bigList);
        } else {
            myPosition = getMyEndWhilePosition(bean, bigList);
        }

        //如果此步骤被折叠过（含隐藏步骤），则直接复制这个折叠的步骤组
        if (bean.isCollect()) {

            //将折叠的隐藏步骤转换成List
            DataUtil.mCopyList = new Gson().fromJson(bean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
            }.getType());

            //此步骤加入到copyList中
            ActionBean copyBean = copyBean(bean);
            //去掉折叠，去掉隐藏List
            copyBean.setCollect(false);
            // Cleared so that the pasted step shows expanded and its children are not stored a
            // second time beside the expanded copies that follow it.
            copyBean.setHiddenListString(null);
            //此步骤放到第一位
            DataUtil.mCopyList.add(0, copyBean);
        } else {
            //按ID从mActionBeanList找到复制片段
            DataUtil.mCopyList = copyList(bigList.subList(bigList.indexOf(bean), myPosition + 1));
        }

        //检查这个复制List里面有没有折叠过的步骤，如果有，则现将这些步骤展开

        expandAllCollect(DataUtil.mCopyList);

    }

    /**
     * Scans a deep copy so that inserting into list does not shift the indexes being read. Each
     * round expands only the first collapsed step and then recurses, so hidden lists that contain
     * collapsed steps are opened in later rounds. Example: [If(collapsed: [Click, EndIf])] becomes
     * [If, Click, EndIf].
     */
    private void expandAllCollect(List<ActionBean> list) {
        List<ActionBean> tempList = copyList(list);
        boolean find = false;
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).isCollect()) {
                list.addAll(i + 1, new Gson().fromJson(tempList.get(i).getHiddenListString(), new TypeToken<List<ActionBean>>() {
                }.getType()));
                //设置此步骤展开
                list.get(i).setCollect(false);

                //发生变化
                find = true;
                break;
            }
        }

        //如果有展开过，则继续展开，直到没有需要展开的了
        if (find) {
            expandAllCollect(list);
        }
    }

    private void pasteListStep(ActionBean bean) {
        //把列表中的ID换了，再复制进去
        //IF、While都要出现闭合
        String logicForIf = ActionData.ActionEnum.logicForIf.name();
        String logicForWhile = ActionData.ActionEnum.logicForWhile.name();
        String logicForGoLabel = ActionData.ActionEnum.logicForGoLabel.name();

        // Maps each goto's index to its label's index inside the copy. Indexes are kept because
        // every ID is replaced next, so matching by ID afterwards would fail; gotos whose label
        // was not copied are left out and keep their old target.
        HashMap<Integer, Integer> goLableMap = new HashMap<>();
        //记录GotoStackLab要重新设置ID
        for (int i = 0; i < DataUtil.mCopyList.size(); i++) {
            ActionBean actionBean = DataUtil.mCopyList.get(i);
            if (actionBean.getActionType().equals(logicForGoLabel)) {
                int myGolabelPosition = getMyGoLabelPosition(actionBean, DataUtil.mCopyList);
                if (myGolabelPosition != -1) {
                    goLableMap.put(i, myGolabelPosition);
                }
            }
        }

        // Partners are looked up by the step's old ID, so setActionID must stay the last call in
        // each iteration; each Else, EndIf or EndWhile is rewired when its opener is visited and
        // gets its own new ID on its own turn.
        for (ActionBean bean1 : DataUtil.mCopyList) {

            //创建一个ID
            String newID = "Action" + TimeUtils.createID();

            if (bean1.getActionType().equals(logicForIf)) {
                int elsePosition = getMyElsePosition(bean1, DataUtil.mCopyList);
                int endIfPosition = getMyEndIfPosition(bean1, DataUtil.mCopyList);


                //处理Else
                if (elsePosition != -1) {
                    ActionBean elseBean = DataUtil.mCopyList.get(elsePosition);
                    elseBean.setRelatedActionID(newID);
                    String actionRemark = elseBean.getActionRemark();
                    // The remark embeds the opener's ID as text, so the old ID is replaced with
                    // the new one to keep the displayed link correct.
                    actionRemark = actionRemark.replace(bean1.getActionID(), newID);
                    elseBean.setActionRemark(actionRemark);
                }

                //处理EndIf
                ActionBean endIfBean = DataUtil.mCopyList.get(endIfPosition);
                endIfBean.setRelatedActionID(newID);
                String actionRemark = endIfBean.getActionRemark();

                actionRemark = actionRemark.replace(bean1.getActionID(), newID);
                endIfBean.setActionRemark(actionRemark);

                actionRemark = "IF " + newID;
                bean1.setActionRemark(actionRemark);
            }


            if (bean1.getActionType().equals(logicForWhile)) {
                int endWhilePosition = getMyEndWhilePosition(bean1, DataUtil.mCopyList);

                //处理EndWhile
                ActionBean endIfBean = DataUtil.mCopyList.get(endWhilePosition);
                endIfBean.setRelatedActionID(newID);
                String actionRemark = endIfBean.getActionRemark();

                actionRemark = actionRemark.replace(bean1.getActionID(), newID);
                endIfBean.setActionRemark(actionRemark);
            }


            bean1.setActionID(newID);
        }


        //处理gotoLabel的relationID
        for (Integer key : goLableMap.keySet()) {
            ActionBean gotoLabel = DataUtil.mCopyList.get(key);
            ActionBean label = DataUtil.mCopyList.get(goLableMap.get(key));

            gotoLabel.setRelatedActionID(label.getActionID());
            gotoLabel.setActionRemark("跳转到" + label.getActionName() + "," + label.getActionID());

            // The goto's JSON detail also records the target label ID; it is parsed, updated and
            // serialised again so that detail and relation agree.
            DetailBean detailBean = new Gson().fromJson(gotoLabel.getJsonDetail(), DetailBean.class);
            detailBean.setGotoStackLab(label.getActionID());

            gotoLabel.setJsonDetail(new Gson().toJson(detailBean));

        }


        for (ActionBean actionBean : DataUtil.mCopyList) {
            Log.d("AddAutoActivity", "testPaste:  id = " + actionBean.getActionID() + ", relation = " + actionBean.getRelatedActionID());
        }

        // The block goes right after the target step; a target not in the list gives indexOf -1,
        // so the block is inserted at the start.
        int selectPosition = mActionBeanList.indexOf(bean) + 1;
        mActionBeanList.addAll(selectPosition, DataUtil.mCopyList);

        // Clearing the shared copy means copyListStep must run again before the next paste.
        DataUtil.mCopyList = null;

    }

    /**
     * Deep copy by JSON round trip; only the fields Gson serialises carry over to the new object.
     */
    private ActionBean copyBean(ActionBean bean) {
        return new Gson().fromJson(new Gson().toJson(bean), ActionBean.class);
    }

    /**
     * Same JSON round trip applied to a whole list, so the returned steps share no objects with
     * the input.
     */
    public static List<ActionBean> copyList(List<ActionBean> list) {
        return new Gson().fromJson(new Gson().toJson(list), new TypeToken<List<ActionBean>>() {
        }.getType());
    }

}
