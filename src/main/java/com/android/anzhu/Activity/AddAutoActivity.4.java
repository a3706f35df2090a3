/*
 * Edits an automation made of ordered steps (ActionBean) held in the static mActionBeanList, and
 * saves it either as a final record or as a draft. The per-step menu in showMoreDialog inserts,
 * copies, pastes and disables steps, keeping its clipboard in DataUtil's static fields.
 * checkIsGoto finds enabled go-label steps that point at a step, and the disable action uses it to
 * refuse such steps. saveData reads the form, expands collapsed blocks back into the list, then
 * writes the final record and finishes, or writes a draft under mAutoID + "_TEMP". exit needs two
 * key presses within two seconds and offers to save. onActivityResult takes a picked or camera
 * image through a square crop into "<mAutoID>_temp.png", which a final save then copies to the
 * icon under mAutoID.
 */
package com.android.anzhu.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionData;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditDialogUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddAutoActivity extends BaseActivity {
    /**
     * Static, so it outlives this instance and is shared with any other code that reads it. Its
     * order is the step order the adapter shows, and list indexes double as step positions in the
     * menu and checkIsGoto.
     */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();
    /**
     * Passed unchanged into both the final and the draft AutoBean.
     */
    private int fid;
    private ActionAdapter mActionAdapter;
    /**
     * Keys the saved record, the draft record (with "_TEMP" added) and the icon files ("_temp" for
     * the one being cropped).
     */
    private String mAutoID;
    /**
     * Path of the camera photo that the 1008 result reads.
     */
    private String mFilePath;
    @Bind(R.id.id_edit_name)
    EditText mIdEditName;
    @Bind(R.id.id_edit_remark)
    EditText mIdEditRemark;
    @Bind(R.id.id_edit_repeat)
    EditText mIdEditRepeat;
    @Bind(R.id.id_inter_max)
    EditText mIdInterMax;
    @Bind(R.id.id_inter_min)
    EditText mIdInterMin;
    /**
     * saveData clicks mShow01 when the repeat count is empty and mShow02 when there are no steps.
     */
    @Bind(R.id.show01)
    ImageView mShow01;
    @Bind(R.id.show02)
    ImageView mShow02;

    /**
     * Builds a bottom menu for one step: insert, copy (left out for a logicElse step), paste, and
     * a disable toggle whose label follows isEnable. The click handler maps each entry to case 0
     * to 3.
     */
    private void showMoreDialog(ActionBean mActionBean){
        ArrayList<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.insert, "插入步骤", null));
        String typeLogicElse = ActionData.ActionEnum.logicElse.name();
        if (!mActionBean.getActionType().equals(typeLogicElse)) {
            menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.copy, "复制步骤", null));
        }
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.past, "粘贴步骤", null));
        menuBeans.add(new EditDialogUtil.MenuBean(R.drawable.no_use, mActionBean.isEnable() ? "屏蔽步骤" : "取消屏蔽", null));
        EditDialogUtil.getInstance().buttomMenuDialog(AddAutoActivity.this, 4, menuBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                // An else row's menu has no copy entry, so its later entries sit one place up.
                if (position > 0 && mActionBean.getActionType().equals(typeLogicElse)) position++;
                switch (position) {
                    case 0://插入步骤

                        // Marks the slot after this step as the insert point before addAction
                        // runs, e.g. a step with sortNum 3 gives 4.
                        DataUtil.mInsertNum = (mActionBean.getSortNum() + 1);

                        addAction();

                        break;
                    case 1://复制步骤

                        // A loop or if header copies its whole block through copyListStep.
                        // mLastCopyType then tells a later paste which route to take.
                        if (mActionBean.getActionType().equals(ActionData.ActionEnum.logicForWhile.name()) || mActionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())){
                            copyListStep(mActionBean, mActionBeanList);
                            DataUtil.mLastCopyType = DataUtil.CopyType.COPY_TYPE_LOGIC;
                        }else {
                            // A single step goes to the clipboard as a new bean with a fresh ID,
                            // so the clipboard holds a different object from the row.
                            DataUtil.mCopyAction = new ActionBean(TimeUtils.createID(), mActionBean.getActionType(), mActionBean.getActionName(), mActionBean.getActionRemark()
                                    , mActionBean.getAutoID(), mActionBean.getDelayTime(), mActionBean.isMsUnit(), mActionBean.getSortNum(), mActionBean.getCreateTime(), mActionBean.isEnable(),mActionBean.isAs(),mActionBean.getJsonDetail());
                            DataUtil.mLastCopyType = DataUtil.CopyType.COPY_TYPE_STEP;
                        }

                        ToastUtil.success( "步骤复制成功");

                        break;
                    case 2://粘贴步骤

                        try {
                            if (DataUtil.mLastCopyType == DataUtil.CopyType.COPY_TYPE_STEP){// 复制粘贴
                                if (DataUtil.mCopyAction != null) {
                                    //判断当前sort是否有之前序号，之前序号+1，所有sort+1
                                    for (ActionBean actionBean : mActionBeanList) {
                                        if (mActionBean.getSortNum() > actionBean.getSortNum()) {
                                            actionBean.setSortNum(actionBean.getSortNum() + 1);
                                        }
                                    }
                                    // Each paste builds another new bean with its own ID from the
                                    // clipboard, so one copy can be pasted many times without
                                    // duplicate IDs.
                                    ActionBean copyAction = new ActionBean(TimeUtils.createID(), DataUtil.mCopyAction.getActionType(),
                                            DataUtil.mCopyAction.getActionName(), DataUtil.mCopyAction.getActionRemark(), DataUtil.mCopyAction.getAutoID()
                                            , DataUtil.mCopyAction.getDelayTime(), DataUtil.mCopyAction.isMsUnit(), DataUtil.mCopyAction.getSortNum(),
                                            DataUtil.mCopyAction.getCreateTime(),DataUtil.mCopyAction.isEnable(),DataUtil.mCopyAction.isAs(),DataUtil.mCopyAction.getJsonDetail());

                                    // The copy goes in at list index sortNum + 1, so sortNum is
                                    // used as a list position here: a step with sortNum 2 gets the
                                    // paste at index 3. formatActionBeanList runs before the
                                    // adapter refresh.
                                    copyAction.setSortNum(mActionBean.getSortNum() + 1);

                                    mActionBeanList.add(mActionBean.getSortNum() + 1, copyAction);

                                    formatActionBeanList();

                                    mActionAdapter.notifyDataSetChanged();
                                    ToastUtil.success("步骤粘贴成功！");
                                } else {
                                    ToastUtil.warning( "请先复制一个步骤到剪切板");
                                }


                            }else if (DataUtil.mLastCopyType == DataUtil.CopyType.COPY_TYPE_LOGIC){//逻辑循环粘贴

                                // A block paste relies on pasteListStep, then the same renumber
                                // and refresh as a single-step paste.
                                pasteListStep(mActionBean);
                                formatActionBeanList();
                                mActionAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            ToastUtil.err("步骤粘贴失败！");
                            e.printStackTrace();
                        }

                        break;
                    case 3://屏蔽步骤
                        int indexStartLogic;
                        int indexEndLogic;


                        // go is the list index of a go-label step bound to this one, shown
                        // 1-based: index 4 appears as step 5.
                        int go = checkIsGoto(mActionBean);
                        if (go != -1)//证明步骤已被跳转
                        {
                            ToastUtil.err("当前步骤已被步骤" + (go + 1) + "跳转节点绑定，无法屏蔽或删除");

                        } else {
                            // The flag flips first. Each refusal below flips it back before
                            // returning, so a refused toggle leaves the step as it was.
                            mActionBean.setEnable(!mActionBean.isEnable());

                            if(mActionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())||mActionBean.getActionType().equals(ActionData.ActionEnum.logicForWhile.name())){
                                // Re-enabling an if or loop header gives every row from the header
                                // to its matching end the same flag. The end comes from
                                // getMyEndIfPosition or getMyEndWhilePosition, depending on the
                                // type.
                                if(mActionBean.isEnable()){
                                    indexEndLogic =-1;
                                    indexStartLogic =mActionBeanList.indexOf(mActionBean);
                                    if(mActionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())){
                                        indexEndLogic = getMyEndIfPosition(mActionBean);
                                    }
                                    if(mActionBean.getActionType().equals(ActionData.ActionEnum.logicForWhile.name())){
                                        indexEndLogic = getMyEndWhilePosition(mActionBean);
                                    }

                                    for(int i=indexStartLogic;i<=indexEndLogic;i++){
                                        mActionBeanList.get(i).setEnable(mActionBean.isEnable());
                                    }
                                }else {
                                    //意味着隐藏
                                    if(mActionBean.isCollect()){
                                        Gson gson = new Gson();
                                        List<ActionBean> actionBeans = gson.fromJson(mActionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {}.getType());
                                        for(ActionBean actionBean:actionBeans){
                                            int gotoi = checkIsGoto(actionBean);
                                            if(gotoi!=-1){//证明循环中的此步骤被跳转了，不可隐藏
                                                mActionBean.setEnable(!mActionBean.isEnable());

                                                ToastUtil.err("循环中包含已被步骤" + (gotoi + 1) + "跳转节点绑定的步骤，无法屏蔽或删除");
                                                return;
                                            }
                                        }
                                    }else{
                                        //判断循环体范围是否有goto
                                        indexEndLogic =-1;
                                        indexStartLogic =mActionBeanList.indexOf(mActionBean);
                                        if(mActionBean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())){
                                            indexEndLogic = getMyEndIfPosition(mActionBean);
                                        }
                                        if(mActionBean.getActionType().equals(ActionData.ActionEnum.logicForWhile.name())){
                                            indexEndLogic = getMyEndWhilePosition(mActionBean);
                                        }
                                        for(int i=indexStartLogic;i<=indexEndLogic;i++){
                                            int gotoi = checkIsGoto(mActionBeanList.get(i));
                                            if(gotoi!=-1){//证明循环中的此步骤被跳转了，不可隐藏
                                                mActionBean.setEnable(!mActionBean.isEnable());

                                                ToastUtil.err("步骤" + (i + 1) + "已被步骤" + (gotoi + 1) + "跳转节点绑定，无法屏蔽或删除");
                                                return;
                                            }
                                        }
                                        for(int i=indexStartLogic;i<=indexEndLogic;i++){
                                            mActionBeanList.get(i).setEnable(mActionBean.isEnable());
                                        }
                                    }
                                }
                            }

                            // Refusal paths return before this refresh; their flag was already put
                            // back.
                            mActionAdapter.notifyDataSetChanged();
                        }

                        break;
                }
            }
        }, false, false);
    }



    /**
     * Enum.valueOf throws IllegalArgumentException when actionType is not a constant name of
     * ActionEnum.
     */
    private int getIconByActionType(String actionType) {
        return Enum.valueOf(ActionData.ActionEnum.class, actionType).getActionImg();
    }





    /**
     * Execute triggers stored with the record. A normal save makes sure one of type "0" is
     * present.
     */
    private List<ExecuteBean> mExecuteBean = new ArrayList<>();
    /**
     * Categories shown on the form. The last checked entry supplies the type ID.
     */
    private List<AutoTypeBean> typeArray = new ArrayList<>();
    /**
     * Set by every saveData call. exit clears it again when a save it started was refused by the
     * checks.
     */
    boolean exitWithNormalSave = false;

    /**
     * true runs the checks and stores the final record. false stores a draft and skips the checks.
     * A blank name falls back to the field's hint text.
     */
    private void saveData(boolean isNormalExit) {
        exitWithNormalSave = isNormalExit;
        Log.d("AddAutoActivity", "saveData: 是否正常保存数据：" + isNormalExit);
        Log.d("AddAutoActivity", "saveData: ：" + mIdEditName.getText());
        String name = mIdEditName.getText().toString();
        String repeat = mIdEditRepeat.getText().toString();
        String inter_min = mIdInterMin.getText().toString();
        String inter_max = mIdInterMax.getText().toString();

        if (TextUtils.isEmpty(name)) {
            name = mIdEditName.getHint().toString();
        }
        String remark;

        // Both checks apply only to a normal save, so a draft can be written with an empty repeat
        // count or no steps.
        if (TextUtils.isEmpty(repeat) && isNormalExit) {
            ToastUtil.warning("执行次数不能为空！");
            mShow01.performClick();
        } else {

            if (mActionBeanList.size() == 0 && isNormalExit) {
                ToastUtil.warning("请至少添加一个步骤！");
                mShow02.performClick();
            } else {


                int repeat_int = MathUtils.getInt(repeat);
                int inter_min_int = MathUtils.getInt(inter_min);
                int inter_max_int = MathUtils.getInt(inter_max);
                // Type "2" is used when no category is checked. With several checked, the loop
                // keeps the last one.
                String typeId = "2";
                for (int i = 0; i < typeArray.size(); i++) {
                    if (typeArray.get(i).gettitleCheck()) {
                        typeId = typeArray.get(i).gettitleID();
                    }
                }
                remark = mIdEditRemark.getText().toString().trim();


                // A null trigger list becomes a new list holding just the "0" (悬浮启动) trigger. An
                // existing list gets that trigger only when no type "0" entry is already in it.
                if (exitWithNormalSave) {
                    if (mExecuteBean == null) {
                        mExecuteBean = new ArrayList<>();
                        mExecuteBean.add(new ExecuteBean("0", "悬浮启动", "", "", 1, 0));
                    } else {
                        boolean check = false;
                        for (ExecuteBean executeBean : mExecuteBean) {
                            if (executeBean.getType().equals("0")) {
                                check = true;
                            }
                        }
                        if (!check) {
                            mExecuteBean.add(new ExecuteBean("0", "悬浮启动", "", "", 1, 0));

                        }
                    }
                }


                // The record is marked isAs when any single step is.
                boolean is_as = false;
                for(ActionBean actionBean:mActionBeanList){
                    if(actionBean.isAs()){
                        is_as = true;
                        break;
                    }
                }
                boolean collect = false;
                for(ActionBean actionBean:mActionBeanList){
                    if(actionBean.isCollect()){
                        collect = true;
                        break;
                    }
                }
                // Each pass expands only the first collapsed step. Its hidden children are
                // inserted right after it, its hidden string and flag are cleared, and saveData
                // runs again. For example, A(collapsed, 2 hidden), B becomes A, c1, c2, B, and the
                // next pass finds nothing collapsed and goes on to store. The live list is
                // changed, so the editor shows the block expanded afterwards.
                if(collect){
                    for(ActionBean actionBean:mActionBeanList){
                        if(actionBean.isCollect()){
                            Gson gson = new Gson();

                            List<ActionBean> actionBeans = gson.fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {}.getType());
                            if(actionBeans!=null){
                                mActionBeanList.addAll(mActionBeanList.indexOf(actionBean)+1,actionBeans);
                            }
                            actionBean.setHiddenListString("");
                            actionBean.setCollect(false);
                            //再次执行函数，无循环
                            saveData(isNormalExit);
                            return;
                        }
                    }
                }


                // Final save: hide the floating action window, copy the "_temp" icon over the
                // mAutoID icon and delete the temp, and store the record with the icon as a Base64
                // string. Then drop the draft and close.
                if (exitWithNormalSave){

                    FloatManager.hide(InitFloatBean.FloatType.action);

                    File saveDir = MyApp.getContext().getFilesDir();
                    File saveFile = new File(saveDir, mAutoID + ".png");
                    File fileWithDirectoryAssurance = new File(saveFile.getParent());
                    fileWithDirectoryAssurance.mkdirs();


                    FileUtils.copyFile(FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp"), FileUtils.getAutoIconPathByAutoID(mAutoID));
                    FileUtils.delete(FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp"));


                    AutoBeanSqlUtil.getInstance().add(new AutoBean(null, mAutoID, typeId, name,
                            FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID)), remark, "",
                            "", repeat_int, is_as, true, false, TimeUtils.getCurrentTime(),
                            PhoneUtil.getIMEI(MyApp.getContext()), "", -1, mExecuteBean, null, mActionBeanList, false,inter_min_int ,inter_max_int ,fid,AutoBeanSqlUtil.plug_main_type));

                    ToastUtil.success("保存成功！");
                    AutoBeanSqlUtil.getInstance().delByID(mAutoID + "_TEMP");
                    finish();

                }else {
                    // No draft is written for an empty list. The draft takes its icon from the
                    // mAutoID path, not from the "_temp" one.
                    if(mActionBeanList.size()>0){
                        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, mAutoID + "_TEMP", typeId, name,
                                FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID)), remark, "",
                                "", repeat_int, is_as, true, false, TimeUtils.getCurrentTime(),
                                PhoneUtil.getIMEI(MyApp.getContext()), "", -1, mExecuteBean, null, mActionBeanList, true,inter_min_int ,inter_max_int ,fid,AutoBeanSqlUtil.plug_main_type));
                    }
                    return;
                }

            }

        }
    }





    /**
     * Time of the last warning press. Starting at 0 means the first press always warns, since the
     * current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    /**
     * 双击退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The delete key returns here, so it never counts toward the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return false;
        }

        Log.d("AddAutoActivity", "onKeyDown: " + keyCode);

        // When exit returns false, the key event is not passed on to the base class.
        if (!exit()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A press more than 2000 ms after the last warning only warns and records the time. Presses at
     * t=10000 and t=11500 (gap 1500) take the exit path, while t=10000 and t=12500 warn twice.
     * With steps present, the dialog decides and this returns false; otherwise the editor closes
     * at once and this returns true.
     */
    public boolean exit() {
        try {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Log.d("AddAutoActivity", "AddAutoActivityexit: " + getString(R.string.c_more));
                ToastUtil.warning(getString(R.string.c_more));
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                if (mActionBeanList.size() > 0) {
                    // true means the "保存" button. A successful save has already called finish, so
                    // the code then falls through to the same cleanup as "不用了".
                    LayoutDialogUtil.showSureDialog(AddAutoActivity.this, "温馨提示", "是否保存数据", false, true, "不用了", "保存", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean aBoolean) {
                            Log.d("AddAutoActivity", "result: " + aBoolean);
                            if (aBoolean) {
                                saveData(true);
                                // A save refused by its checks leaves the editor open, and a later
                                // stop keeps a draft again.
                                if (!isFinishing()) {
                                    exitWithNormalSave = false;
                                    return;
                                }
                            }

                            FloatManager.hide(InitFloatBean.FloatType.action);
                            // 清除临时数据
                            mActionBeanList = new ArrayList<>();
                            Log.d("AddAutoActivity", "exit: " + MyApp.getInstance().activityList.size());

                            // When this is the only activity in activityList, MainActivity is
                            // started before this one finishes.
                            if(MyApp.getInstance().activityList.size()==1){
                                startActivity(new Intent(AddAutoActivity.this,MainActivity.class));
                            }
                            finish();
                        }
                    }, false);


                    return false;
                } else {


                    FloatManager.hide(InitFloatBean.FloatType.action);

                    // 清除临时数据
                    mActionBeanList = new ArrayList<>();
                    Log.d("AddAutoActivity", "exit: " + MyApp.getInstance().activityList.size());

                    if(MyApp.getInstance().activityList.size()==1){
                        startActivity(new Intent(AddAutoActivity.this,MainActivity.class));
                    }
                    finish();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {

        } else {

            if (requestCode == 1010) {
                // Decodes the cropped file, runs it through CompressBitmap with factor 1.0f and
                // writes it back to the same path.
                Bitmap bitmap = BitmapFactory.decodeFile(new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png").getPath());

                bitmap = ImgUtil.CompressBitmap(bitmap, 1.0f);

                ImgUtil.saveBitmpToFile(bitmap, new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png"));

            }
            if (requestCode == 1001) {
                try {
                    Uri uri = data.getData();
                    File saveDir = MyApp.getContext().getFilesDir();
                    File saveFile = new File(saveDir, mAutoID + "_temp.png");
                    // The crop output file is created empty when missing, so a FileProvider Uri
                    // can be made for it.
                    if (!saveFile.exists()) {
                        File fileWithDirectoryAssurance = new File(saveFile.getParent());
                        fileWithDirectoryAssurance.mkdirs();
                        saveFile.createNewFile();
                    }
                    Uri tempUri = getUriFromFileProvider(saveFile);

                    Intent intent = UCrop.of(uri, getUriFromFileProvider(saveFile))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .getIntent(this);


                    // Each package that resolves the crop intent gets read and write access to the
                    // output Uri, so the crop screen can write the result.
                    List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, tempUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(intent, 1010);

                } catch (Exception e) {
                    try {

                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            if (requestCode == 1008) {

                Uri uri = null;
                try {
                    // The photo is rotated by getBitmapWithRightRotation and inserted into
                    // MediaStore, which returns the content Uri string used as the crop source.
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    File saveDir = MyApp.getContext().getFilesDir();
                    File saveFile = new File(saveDir, mAutoID + "_temp.png");
                    if (!saveFile.exists()) {
                        File fileWithDirectoryAssurance = new File(saveFile.getParent());
                        fileWithDirectoryAssurance.mkdirs();
                        saveFile.createNewFile();
                    }
                    Uri tempUri = getUriFromFileProvider(saveFile);
                    Intent intent = UCrop.of(uri, getUriFromFileProvider(saveFile))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .getIntent(this);


                    List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, tempUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    startActivityForResult(intent, 1010);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Scans only enabled logicForGoLabel steps, parsing each one's JSON detail and comparing its
     * gotoStackLab with the source step's action ID. index is overwritten on every match, so the
     * last bound go-label wins. -1 means no go-label targets the step.
     */
    public int checkIsGoto(ActionBean sourceActionBean) {//检查是否步骤已被跳转节点绑定
        int index = -1;
        for (ActionBean actionBean : mActionBeanList) {
            if (actionBean.isEnable() && actionBean.getActionType().equals(ActionData.ActionEnum.logicForGoLabel.name())) {
                DetailBean detailBean = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
                if (detailBean.getGotoStackLab().equals(sourceActionBean.getActionID())) {
                    index = mActionBeanList.indexOf(actionBean);
                }
            }
        }

        return index;
    }

}
