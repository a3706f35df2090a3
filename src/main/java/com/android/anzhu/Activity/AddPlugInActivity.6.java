package com.android.anzhu.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.CommonArrayList;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.GetInfoFloatUtil;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.TranscribeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AddPlugInActivity extends BaseActivity {

    private static final String TAG;

    public static List<ActionBean> mActionBeanList;

    private long exitTime = 0;

    private String mFilePath;
    private int fid;
    private String mAutoID;

    @Bind(R.id.IdEditNameAnZhu)
    EditText mIdEditName;
    @Bind(R.id.IdEditRemarkAnZhu)
    EditText mIdEditRemark;
    @Bind(R.id.IdEditRepeatAnZhu)
    EditText mIdEditRepeat;
    @Bind(R.id.IdInterMaxAnZhu)
    EditText mIdInterMax;
    @Bind(R.id.IdInterMinAnZhu)
    EditText mIdInterMin;
    @Bind(R.id.IdShow01AnZhu)
    ImageView mShow01;
    @Bind(R.id.IdShow02AnZhu)
    ImageView mShow02;

    private ExecuteBean defaultExecuteBean = new ExecuteBean(
            String.valueOf(0),
            "悬浮启动",
            "",
            "",
            1,
            0
    );
    private String old_file_name = "";

    public CommonArrayList<ExecuteBean> mExecuteBeanList = new CommonArrayList<>();

    private List<AutoTypeBean> autoTypeArray = new ArrayList<>();

    boolean exitWithNormalSave = false;

    boolean save_is_finish = true;

    /**
     * @param actionType 通过字符串拿到对应的图片
     * @return 对应的图标
     */
    private int getIconByActionType(String actionType) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not an ActionEnum
        // constant, and NullPointerException for null.
        ActionDataUtil.ActionEnum actionEnum = Enum.valueOf(ActionDataUtil.ActionEnum.class, actionType);
        return actionEnum.getActionImg();
    }

    /**
     * Saves the editor. With isExitWithNormalSave false (from onStop), it writes a draft under
     * mAutoID + "_TEMP" and returns early. With true, it writes the real record, copies the temp
     * icon, deletes the draft and the temp icon, and finishes when save_is_finish is set. The
     * empty-repeat and empty-steps checks only block normal saves, so incomplete drafts are still
     * kept.
     */
    private void saveData(boolean isExitWithNormalSave) {
        exitWithNormalSave = isExitWithNormalSave;
        LogUtil.d(TAG, "saveData: 是否正常保存数据：" + isExitWithNormalSave);
        LogUtil.d(TAG, "saveData: ：" + mIdEditName.getText());
        String autoName = mIdEditName.getText().toString();
        String autoRepeat = mIdEditRepeat.getText().toString();
        String interMin = mIdInterMin.getText().toString();
        String interMax = mIdInterMax.getText().toString();

        //处理自动名称，如果用户未设置名称则使用hint
        if (TextUtils.isEmpty(autoName)) {
            autoName = mIdEditName.getHint().toString();
        }

        //空余检测
        if (TextUtils.isEmpty(autoRepeat) && isExitWithNormalSave) {
            ToastUtil.warning("执行次数不能为空！");
            mShow01.performClick();
            return;
        }

        if (mActionBeanList.size() == 0 && isExitWithNormalSave) {
            ToastUtil.warning("请至少添加一个步骤！");
            mShow02.performClick();
            return;
        }

        int auto_repeat = MathUtils.getInt(autoRepeat);
        int inter_min = MathUtils.getInt(interMin);
        int inter_max = MathUtils.getInt(interMax);
        String auto_type = "2";

        // The last checked entry wins. If none is checked, the type stays "2".
        for (int i = 0; i < autoTypeArray.size(); i++) {
            AutoTypeBean autoTypeBean = autoTypeArray.get(i);
            if (autoTypeBean.gettitleCheck()) {
                auto_type = autoTypeArray.get(i).gettitleID();
            }
        }

        //类型判定
        if (Objects.equals(auto_type, "8") && detectionVoiceAction()) {
            ToastUtil.warning("插件类型为语音助手时必须包含语音指令步骤才可保存");
            return;
        }


        String remark = "" + mIdEditRemark.getText().toString().trim();

        LogUtil.d(TAG, "是否是正常保存 exitWithNormalSave:" + exitWithNormalSave + " mExecuteBean:" + mExecuteBeanList);

        //正常保存时处理执行方式列表
        if (exitWithNormalSave) {
            //列表为空时添加默认的悬浮启动
            if (mExecuteBeanList.size() == 0) {
                mExecuteBeanList.add(defaultExecuteBean);
            } else {
                LogUtil.d(TAG, "mExecuteBeanList.contains(defaultExecuteBean):" + mExecuteBeanList.contains(defaultExecuteBean));
                LogUtil.d(TAG, "mExecuteBeanList.indexOf(defaultExecuteBean):" + mExecuteBeanList.indexOf(defaultExecuteBean));
                typeAdapterRepetitionSave(defaultExecuteBean);
            }
        }

        //判断是否存在 isAs 标记的步骤
        boolean hasAs = false;
        // hasAs is true if any step is marked isAs.
        for (ActionBean actionBean : mActionBeanList) {
            if (actionBean.isAs()) {
                hasAs = true;
            }
        }

        //检测集合行为，如果有集合行为，则进行拆分，然后重新保存。
        for (ActionBean actionBean : mActionBeanList) {
            if (actionBean.isCollect()) {
                Gson gson = new Gson();
                // Restarts the whole save after expanding one collect step, because inserting into
                // mActionBeanList while the for-each is still running would throw
                // ConcurrentModificationException. Each pass clears one collect flag and inserts
                // its hidden steps right after it, so the recursion ends once no step is still
                // marked as a collect. Steps inside a hidden list that are marked as collects are
                // expanded on a later pass.
                List<ActionBean> hiddenList = gson.fromJson(actionBean.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                }.getType());
                if (hiddenList != null) {
                    int index = mActionBeanList.indexOf(actionBean);
                    mActionBeanList.addAll(index + 1, hiddenList);
                }
                actionBean.setHiddenListString("");
                actionBean.setCollect(false);
                saveData(isExitWithNormalSave);
                return;

            }
        }

        //记录当前编辑的插件ID
        DataUtil.currentAutoID = mAutoID;

        //如果退出时不是处理正常保存数据，则将数据保存到临时数据库
        if (!isExitWithNormalSave) {
            // A draft is only written when there is at least one step. The return below still
            // skips the icon copy and the final record.
            if (mActionBeanList.size() > 0) {
                AutoBeanSqlUtil.getInstance().add(
                        new AutoBean(
                                null,
                                mAutoID + "_TEMP",
                                auto_type,
                                autoName,
                                FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID)),
                                remark,
                                "",
                                "",
                                auto_repeat,
                                hasAs,
                                true,
                                false,
                                TimeUtils.getCurrentTime(),
                                PhoneUtil.getIMEI(MyApp.getContext()),
                                "",
                                -1,
                                mExecuteBeanList,
                                null,
                                mActionBeanList,
                                true,
                                inter_min, //间隔时间
                                inter_max, //间隔时间
                                this.fid,
                                AutoBeanSqlUtil.plug_main_type
                        )
                );
            }
            return;
        }

        transferCompileShowHide(2);

        //生成插件图标所在目录
        File databases = new File(MyApp.getContext().getFilesDir(), mAutoID + ".png");
        String parent = databases.getParent();
        new File(parent).mkdirs();

        // The final icon path is the temp path with the first "_temp" removed. This copy must
        // happen before the AutoBean below is built, because that bean base64-encodes the icon at
        // the final path.
        String filePath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        filePath = filePath.replaceFirst("_temp", "");
        FileUtils.copyFile(FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp"), filePath);

        AutoBeanSqlUtil.getInstance().add(
                new AutoBean(null,
                        mAutoID,
                        auto_type,
                        autoName,
                        FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID(mAutoID)),
                        remark,
                        "",
                        "",
                        auto_repeat,
                        hasAs,
                        true,
                        false,
                        TimeUtils.getCurrentTime(),
                        PhoneUtil.getIMEI(MyApp.getContext()),
                        "",
                        -1,
                        mExecuteBeanList,
                        null,
                        mActionBeanList,
                        false,
                        inter_min,  //间隔时间
                        inter_max,  //间隔时间
                        this.fid,
                        AutoBeanSqlUtil.plug_main_type
                )
        );

        ToastUtil.success("保存成功！");

        // After a rename, the file stored under the old name is removed. Nothing is removed on
        // first save (old_file_name empty) or when the name is unchanged.
        if (!old_file_name.equals("")) {

            if (!old_file_name.equals(autoName)) {

                String name_path = FileUtils.getAutoPath(old_file_name);

                if (!name_path.equals("")) {
                    FileUtils.delete(name_path);
                }

            }
        }

        // Only after the real record is stored are the draft record and the temp icon dropped.
        AutoBeanSqlUtil.getInstance().delByID(mAutoID + "_TEMP");
        FileUtils.delete(FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp"));

        if (save_is_finish) {
            StartAutoUtil.getInstance().exitAuto();
            finish();
        }

    }

    /**
     * Returns true when no step has type voiceInstruct, so an empty list also gives true.
     */
    public boolean detectionVoiceAction() {
        //缺省状态下没有录音指令
        boolean detection = true;
        //检测步骤管理，如果缺少录音指令，则没有语音控制
        for (ActionBean bean : mActionBeanList) {
            if (Objects.equals(bean.getActionType(), "voiceInstruct")) {
                detection = false;
            }
        }
        return detection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKeyDown: " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning without calling super keeps the default back handling from running.
                // The same goes for every key except a back press that exit() accepts.
                if (!exit())
                    return false;
                break;
            case KeyEvent.KEYCODE_DEL:
                return false;
            default:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back must be pressed twice within 2000 ms to leave. The first press only shows a toast and
     * stamps exitTime. If there are steps, the second press opens a dialog and returns false, and
     * the dialog callback does the finishing.
     */
    public boolean exit() {
        try {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                LogUtil.d(TAG, "AddAutoActivityexit: " + getString(R.string.c_more));
                ToastUtil.warning("再按一次，退出本次编辑！");
                exitTime = System.currentTimeMillis();
                return false;
            } else {
                //检测未保存行为
                if (mActionBeanList.size() > 0) {
                    LayoutDialogUtil.showSureDialog(this, "温馨提示", "避免有数据未保存情况，请确认保存数据", false, true, "取消", "保存", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSave) {
                            LogUtil.d(TAG, "result: " + isSave);
                            if (isSave) {
                                saveData(true);
                            }
                            transferCompileShowHide(2);
                            // The step list is static, so it is reset here so the next editor
                            // starts empty.
                            mActionBeanList = new ArrayList<>();
                            LogUtil.d(TAG, "exit: " + MyApp.getInstance().activityList.size());
                            // When this is the only activity in MyApp's activityList, MainActivity
                            // is started so leaving does not close the app.
                            if (MyApp.getInstance().activityList.size() == 1) {
                                startActivity(new Intent(AddPlugInActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    }, false);

                    return false;
                } else {
                    transferCompileShowHide(2);
                    mActionBeanList = new ArrayList<>();
                    LogUtil.d(TAG, "exit: " + MyApp.getInstance().activityList.size());
                    if (MyApp.getInstance().activityList.size() == 1) {
                        startActivity(new Intent(AddPlugInActivity.this, MainActivity.class));
                    }
                    finish();
                    return true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is a gallery pick and 1008 is a camera shot. Both go to a 1:1 crop capped at
        // 500x500, written to mAutoID + "_temp.png". 1010 is the crop result.
        if (resultCode != Activity.RESULT_CANCELED) {
            //裁剪完成
            if (requestCode == 1010) {

                // Re-reads the cropped file and rewrites it through CompressBitmap. If the file
                // cannot be decoded, the bitmap is null and only a warning is shown.
                final Bitmap old_bitmap = BitmapFactory.decodeFile(new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png").getPath());

                if (old_bitmap != null) {
                    ImgUtil.saveBitmpToFile(ImgUtil.CompressBitmap(old_bitmap, 1.0f), new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png"));
                } else {
                    ToastUtil.warning("请选择正确的图片");
                }

            }

            //从相册选图后调用裁剪
            if (requestCode == 1001) {
                try {
                    Uri orig_uri = data.getData();
                    // Only picks whose URI contains "/document/image" are accepted. Any other
                    // source is rejected before cropping.
                    if (!orig_uri.toString().contains("/document/image")) {
                        ToastUtil.warning("请选择正确的图片");
                        return;
                    }
                    LogUtil.d(TAG, "onActivityResult: " + orig_uri);
                    File databases = new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png");
                    // The crop output file is created up front so a URI can be built for it.
                    if (!databases.exists()) {
                        String parent = databases.getParent();
                        new File(parent).mkdirs();
                        databases.createNewFile();
                    }
                    Uri newUri = getUriFromFileProvider(databases);
                    Uri temp_uri = getUriFromFileProvider(databases);

                    UCrop uCrop = UCrop.of(orig_uri, temp_uri);
                    uCrop = uCrop.withAspectRatio(1, 1);
                    uCrop = uCrop.withMaxResultSize(500, 500);

                    Intent intent = uCrop.getIntent(this);

                    List<ResolveInfo> resInfoList =
                            MyApp.getContext().getPackageManager()
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Every package that can handle the crop intent gets read and write access to
                    // the output URI, since UCrop writes the result there.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, newUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, 1010);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception tr) {
                        tr.printStackTrace();
                    }
                }

            }
            //拍照后调用裁剪
            if (requestCode == 1008) {
                Uri origin_uri = null;
                try {
                    // The camera photo at mFilePath is rotated upright and inserted into
                    // MediaStore to get a content URI for UCrop. If that fails, origin_uri stays
                    // null.
                    origin_uri = Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    File databases = new File(MyApp.getContext().getFilesDir(), mAutoID + "_temp.png");

                    if (!databases.exists()) {
                        String parent = databases.getParent();
                        new File(parent).mkdirs();
                        databases.createNewFile();
                    }
                    Uri newUri = getUriFromFileProvider(databases);
                    Uri temp_uri = getUriFromFileProvider(databases);

                    UCrop uCrop = UCrop.of(origin_uri, temp_uri);
                    uCrop = uCrop.withAspectRatio(1, 1);
                    uCrop = uCrop.withMaxResultSize(500, 500);

                    Intent intent = uCrop.getIntent(this);

                    List<ResolveInfo> resInfoList =
                            MyApp.getContext().getPackageManager()
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, newUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(intent, 1010);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Returns the image at path turned upright by its EXIF orientation. Only 90, 180 and 270
     * rotate. Flipped or transposed values, and unreadable EXIF, give the bitmap as decoded.
     */
    public static Bitmap getBitmapWithRightRotation(String path) {
        int degrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            //获取图片旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (degrees == 0) {
            return bitmap;
        } else {
            //根据旋转信息旋转图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap matredBitmap = null;
            // If rotation runs out of memory, the unrotated bitmap is returned instead. The source
            // is recycled only when a new bitmap was actually created.
            try {
                matredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError E) {

            }
            if (matredBitmap == null) {
                matredBitmap = bitmap;
            }
            if (bitmap != matredBitmap) {
                bitmap.recycle();
            }
            return matredBitmap;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop: AddAutoActivity");
        try {
            for (InitFloatBean.FloatType type : InitFloatBean.FloatType.values()) {
                // Hides every floating window except pause, compile, menu and the three transcribe
                // ones.
                if (type != InitFloatBean.FloatType.pause
                        && type != InitFloatBean.FloatType.compile
                        && type != InitFloatBean.FloatType.menu
                        && type != InitFloatBean.FloatType.transcribeControl
                        && type != InitFloatBean.FloatType.transcribeUserDraw
                        && type != InitFloatBean.FloatType.transcribeMachineDraw
                ) {
                    FloatManager.hide(type);
                }
            }
            // Autosaves a draft whenever the editor leaves the foreground without a completed
            // normal save.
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
        EventBus.getDefault().unregister(this);
        GetInfoFloatUtil.clear();
        try {
            CompileFloatUtil.hideCompile();
            TranscribeUtil.hideAllFloat();
            // Clears the ID that saveData recorded for the plugin being edited.
            DataUtil.currentAutoID = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //寻找本条目属于哪段ELSE
    public int getMyElsePosition(ActionBean bean) {
        return getMyElsePosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段WHILE的结束位置
    public int getMyEndWhilePosition(@NonNull ActionBean bean) {
        return getMyEndWhilePosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段WHILE
    public int getMyWhilePosition(@NonNull ActionBean bean) {
        return getMyWhilePosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段IF
    public int getMyIfPosition(@NonNull ActionBean bean) {
        return getMyIfPosition(bean, mActionBeanList);
    }

    //寻找本条目属于哪段WHILE的结束位置
    public int getMyEndWhilePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> beanList) {
        for (ActionBean bean1 : beanList) {
            if (bean1.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                if (bean1.getRelatedActionID().equals(bean.getActionID())) {
                    LogUtil.d(TAG, "getMyEndIfPosition: 找到了我的ENDWHILE，它的位置 : " + beanList.indexOf(bean1));
                    return beanList.indexOf(bean1);
                }

            }
        }
        return 0;
    }

    //寻找本条目属于哪段WHILE
    public int getMyWhilePosition(@NonNull ActionBean bean, @NonNull List<ActionBean> beanList) {
        LogUtil.d(TAG, "getMyEndIfPosition:1 : " + bean.getActionID());
        LogUtil.d(TAG, "getMyEndIfPosition:2: " + ActionDataUtil.ActionEnum.logicForWhile.name());
        String actionID = "";
        if (bean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
            actionID = bean.getRelatedActionID();
        }
        int ifPosition = -1;
        for (ActionBean bean1 : beanList) {
            LogUtil.d(TAG, "getMyEndIfPosition:3 : " + bean1.getActionID());
            LogUtil.d(TAG, "getMyEndIfPosition: 4 : " + bean1.getActionType());
            if (bean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                if (bean1.getActionID().equals(actionID)) {
                    LogUtil.d(TAG, "getMyEndIfPosition: 找到了我的WHILE，它的位置 : " + beanList.indexOf(bean1));
                    ifPosition = beanList.indexOf(bean1);

                }
            }
        }
        return ifPosition;
    }

    //寻找本条目属于哪段IF
    public int getMyIfPosition(@NonNull ActionBean bean, @NonNull List<ActionBean> beanList) {
        String actionID = "";
        if (bean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name()) || bean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) {
            actionID = bean.getRelatedActionID();
        }

        int ifPosition = -1;
        for (ActionBean bean1 : beanList) {
            if (bean1.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                if (bean1.getActionID().equals(actionID)) {
                    ifPosition = beanList.indexOf(bean1);
                }
            }
        }
        return ifPosition;
    }

}
