/*
 * Works out which runtime permissions the app's automations and actions need, and checks whether
 * the device grants them. The need flags go into one static PermissionBean that all instances
 * share. The list forms of checkAutoPermission and checkActionPermission rebuild it,
 * ifPermissionGet merges into it, and checkPermission reads it. checkPermission then probes
 * overlay, background pop-up, accessibility, storage and notification access, several of them
 * through reflection into AppOpsManager. It stores the missing items in upCheckPermissionText and
 * can open PermissionCheckActivity. Every Context-taking check overload ends up in
 * checkPermission.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.android.anzhu.Activity.PermissionCheckActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.NotificationSdk;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.Utils.ArrayGson;
import com.yhao.floatwindow.PermissionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {
    /**
     * Shared by every instance because it is static; each list-based check replaces it and
     * checkPermission reads whatever it holds last, so overlapping checks see each other's flags.
     */
    private static PermissionBean permissionBean;
    /**
     * Missing-permission text from the latest checkPermission call, each item prefixed by a
     * newline; it is set to an empty string when nothing is missing.
     */
    public static String upCheckPermissionText;
    private static String TAG = "PermissionCheckUtil";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * Returns a fresh object on every call, but the requirement state lives in static fields, so
     * all instances read and write the same bean.
     */
    public static PermissionCheckUtil getInstance() {
        return new PermissionCheckUtil();
    }

    /**
     * Both read and write external storage must be granted; if either is missing the result is
     * false.
     */
    public static boolean checkSave(Context context) {
        if (!PermissionUtil.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        return true;
    }

    /**
     * Checks the overlay app-op. A stored preference can switch the check off, and when it is set
     * the method returns true without asking the system.
     */
    public static boolean checkOp(Context context){
        LogUtil.d("checkOp","记录记录--------"+ SPUtils.getBoolean(context,"no_detection_suspend_permission",false));
        if (SPUtils.getBoolean(context,"no_detection_suspend_permission",false)){
            return true;
        }
        // Releases before KitKat have no AppOpsManager, so they fall through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class cls = Class.forName(ops.getClass().getName());
                // The int-based checkOp is not public API, so it is looked up by reflection; if it
                // is missing or throws, the catch block reports the permission as not granted.
                Method method = cls.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int op = 24;//AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                // Outside a binder call, Binder.getCallingUid returns this process's own uid, so
                // the op is checked for this app.
                int result = (int) method.invoke(ops, op, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Asks a vendor app-ops class, loaded by name, whether the op value below is allowed. On
     * devices without that class, Class.forName throws and the method returns false.
     */
    public static boolean checkOpHW(Context context) {
        int checkResult = -1;
        try {
            Class cls = Class.forName("com.huawei.android.app.AppOpsManagerEx");
            // Lists every declared method of the vendor class, for diagnostics only; the result
            // does not depend on it.
            for (Method method : cls.getDeclaredMethods()) {
                Log.d(TAG, "checkOpHW: "+method);
            }
            Method checkHwOpMethod = cls.getDeclaredMethod("checkHwOpNoThrow", new Class[]{
                    AppOpsManager.class, Integer.TYPE, Integer.TYPE, String.class});

            String packageName = context.getPackageName();
            int uid = Binder.getCallingUid();
            int op = 100000;
            // The method is called on a new instance of the class, with the system AppOpsManager
            // passed as its first argument; the Integer result is compared with MODE_ALLOWED.
            checkResult = (int) checkHwOpMethod.invoke(cls.newInstance(), (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE),
                    op, uid, packageName);
            Log.d("checkOpHW: ", "check result:" + checkResult + "    op:" + op + " uid:" + uid + " packageName:" + packageName);
        } catch (Exception e) {
            Log.i(TAG, "e", e);
            return false;
        }
        return checkResult == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Android 6.0 以下直接返回 true，否则检查是否允许修改系统设置
     */
    public static boolean checkSystemSetting(Context context){
        // The context argument is not used; Settings.System.canWrite is called with the
        // application context from MyApp.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(MyApp.getContext());
    }

    /**
     * Reads the value of the hidden OP_POST_NOTIFICATION constant by reflection, then calls
     * checkOpNoThrow with it for this app's uid and package. Any reflection failure counts as not
     * allowed.
     */
    public static boolean checkNotic(Context context) {
        boolean result = false;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored and the constant's boxed
            // value comes back.
            int value = (Integer)opPostNotificationValue.get(Integer.class);
            result = ((int) checkOpNoThrowMethod.invoke((AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE), new Object[]{value, uid, pkg}) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * isForce overrides the stored opt-out flag. With the flag set and isForce false, the check is
     * skipped and true is returned.
     */
    public static boolean checkBackgroundPopUp(Context context,boolean isForce){
        if (isForce || !SPUtils.getBoolean(context,"no_detection_interface_permission",false)){
            // The vendor string picks the probe: two known vendors get their own app-op checks,
            // and any other vendor is assumed to allow background pop-ups.
            if (PhoneUtil.getPhoneCompany().equals("xiaomi")){
                return checkXiaoMiOP(context);
            }else if (PhoneUtil.getPhoneCompany().equals("huawei")){
                return checkOpHW(context);
            }else {
                return true;
            }
        }else {
            return true;
        }
    }

    /**
     * Calls the public checkOpNoThrow through reflection with a vendor-specific op number and this
     * process's uid. Any exception, including a missing method, yields false.
     */
    public static boolean checkXiaoMiOP(Context context) {
        Object result;
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int uid = android.os.Process.myUid();
        try {
            int op = 10021;
            Method method = manager.getClass().getMethod("checkOpNoThrow", new Class[]{
                    Integer.TYPE, Integer.TYPE, String.class});
            result = method.invoke(manager, op, uid, context.getPackageName());
        } catch (Exception e) {
            return false;
        }
        return ((Integer) result).intValue() == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Below Android M there is no battery-optimization whitelist, so the method returns false
     * there, as it does when the PowerManager service is null.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
            }
        }
        return isIgnoring;
    }

    /**
     * Shows a confirm dialog with the steps for turning on the accessibility service. The wording
     * depends on the vendor. On confirm it opens the settings screen through PluginNormal and, if
     * a thread was given, passes it to PermissionUtil.returnUpActivityThread.
     */
    public static void accessibleSetting(Context mContext, Thread returnActivityTread){
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            LayoutDialogUtil.showSureDialog(mContext, "无障碍权限开启步骤", "无障碍>已下载的应用>安助自动执行>把开关打开\n注：如开启了还显示未开启，请重启一次手机！", true, false, "取消", "立即开启", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isUserClickSure) {
                    if (isUserClickSure) {
                        ToastUtil.warning("请找到：更多已下载的服务");
                        PluginNormal.getInstance().gotoAsSetting(mContext);
                        if (null != returnActivityTread) {
                            PermissionUtil.returnUpActivityThread(mContext, returnActivityTread, 1);
                        }
                    }
                }
            }, false);
        } else {
            LayoutDialogUtil.showSureDialog(mContext, "无障碍权限开启步骤", "无障碍>安助自动执行>把开关打开\n注：如开启了还显示未开启，请重启一次手机！", true, false, "取消", "立即开启", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isUserClickSure) {
                    if (isUserClickSure) {
                        ToastUtil.warning("找到安助自动执行，然后打开！");
                        PluginNormal.getInstance().gotoAsSetting(mContext);
                        if (null != returnActivityTread) {
                            PermissionUtil.returnUpActivityThread(mContext, returnActivityTread, 1);
                        }
                    }

                }
            }, false);
        }
    }

    /**
     * Rebuilds the shared bean and ORs in the accessibility, storage and notification needs of
     * each enum; flags are only ever set, never cleared. For example, enums A (as) and B (save,
     * notice) give as, save and notice all true.
     */
    public PermissionBean checkActionPermission(List<ActionDataUtil.ActionEnum> actionEnums){
        permissionBean=new PermissionBean(true,true,false,false,false);
        for (ActionDataUtil.ActionEnum actionEnum:actionEnums){
            if (!permissionBean.isAs() && actionEnum.isAs()){
                permissionBean.setIsAs(true);
            }
            if (!permissionBean.isSave() && actionEnum.isSave()){
                permissionBean.setIsSave(true);
            }
            if (!permissionBean.isNotice() && actionEnum.isNotice()){
                permissionBean.setIsNotice(true);
            }
            // Stops scanning once all three flags are set, because later enums cannot change the
            // result.
            if (permissionBean.isAs() && permissionBean.isSave() && permissionBean.isNotice()){
                break;
            }
        }
        return permissionBean;
    }
    /**
     * Rebuilds the shared bean from the enabled actions of each automation, including the
     * conditions inside if/else actions. Plugins that an automation imports are collected and
     * scanned after the main pass.
     */
    public PermissionBean checkAutoPermission(List<AutoBean> autoBeans){
        permissionBean=new PermissionBean(true,true,false,false,false);

        List<AutoBean> importList = new ArrayList<>();
        // 保存 autoBeans的所有 autoid
        List<String> autoIDS = new ArrayList<>();
        // IDs of the automations passed in, so an imported plugin that is already in the list is
        // not queued a second time. Only this list is checked, so two references to the same
        // outside plugin queue it twice, which leaves the flags unchanged.
        for (AutoBean autoBean : autoBeans){
            autoIDS.add(autoBean.getAutoID());
        }

        for (AutoBean autoBean:autoBeans) {
            for (int i = 0; i < autoBean.getActionList().size(); i++) {
                ActionBean actionBean = autoBean.getActionList().get(i);
                //是否启用：才进行检测
                if (actionBean.isEnable()){
                    //NO：有一个无障碍需要开启即可
                    if (!permissionBean.isAs() && actionBean.isAs()){
                        LogUtil.d(TAG,"isAs:"+actionBean.getActionName());
                        permissionBean.setIsAs(true);
                    }
                    //NO：有一个存储需要开启即可
                    if (!permissionBean.isSave() && actionBean.isSave()){
                        permissionBean.setIsSave(true);
                    }
                    //NO：有一个通知需要开启即可
                    if (!permissionBean.isNotice() && actionBean.isNotice()){
                        permissionBean.setIsNotice(true);
                    }
                    // Returns early only when the throw flag is also set. That flag changes only
                    // through ifPermissionGet, so without an if condition that sets it, the scan
                    // runs to the end.
                    if (permissionBean.isAs() && permissionBean.isThrow() && permissionBean.isSave() && permissionBean.isNotice()){
                        return permissionBean;
                    }

                    //导入的插件：记录下来稍后检测其指令
                    if (actionBean.getActionType().equals("logicForImportPlugin")){
                        String detail = actionBean.getJsonDetail();
                        // The JSON detail of the import action names the plugin ID; the plugin is
                        // then loaded from the local database, and a null bean or ID is skipped.
                        DetailBean detailBean = new ArrayGson().fromJson(detail, DetailBean.class);
                        if (detailBean != null && detailBean.getImportPluginsId() != null) {
                            AutoBean autoBeanImport = AutoBeanSqlUtil.getInstance().searchByID(detailBean.getImportPluginsId());
                            if (autoBeanImport != null && !autoIDS.contains(autoBeanImport.getAutoID())) {
                                importList.add(autoBeanImport);
                            }
                        }

                    }else if (actionBean.getActionType().equals("logicForIf") || actionBean.getActionType().equals("logicElse")) {
                        String detailIf = actionBean.getJsonDetail();//多条件If详情
                        DetailBean detailBean = new ArrayGson().fromJson(detailIf, DetailBean.class);
                        if (detailBean == null) {
                            // Skips the rest of this action's handling when its if detail does not
                            // parse; the loop moves on to the next action.
                            continue;
                        }
                        LogUtil.d(TAG, "方法检测权限1 " + actionBean.getActionName());
                        LogUtil.d(TAG, "方法检测权限getIfMultipleBeanList " + detailBean.getIfMultipleBeanList());
                        LogUtil.d(TAG, "方法检测权限getEnterIfBeanList " + detailBean.getEnterIfBeanList());
                        LogUtil.d(TAG, "方法检测权限getExitIfBeanList " + detailBean.getExitIfBeanList());
                        // Only the enter-condition list is merged into the bean; the multiple and
                        // exit lists are only logged.
                        if (detailBean.getEnterIfBeanList() != null) {
                            LogUtil.d(TAG,"方法检测权限detailBean.getEnterIfBeanList().size() "+detailBean.getEnterIfBeanList().size());
                            for (int k=0;k<detailBean.getEnterIfBeanList().size();k++) {
                                MultipleIfBean multipleIfBean = detailBean.getEnterIfBeanList().get(k);
                                LogUtil.d(TAG, "方法检测权限" + multipleIfBean.getIsIfType());
                                // Each condition type maps to a fixed SelfIfGroupEnum entry, whose
                                // flags are wrapped in a temporary bean and merged; unknown types
                                // add nothing.
                                switch (multipleIfBean.getIsIfType()) {
                                    case MultipleIfBean.Type.TextFind:
                                        ifPermissionGet(new PermissionBean(ActionDataUtil.SelfIfGroupEnum.if_text.isHasDetail(), false, ActionDataUtil.SelfIfGroupEnum.if_text.isAs(), ActionDataUtil.SelfIfGroupEnum.if_text.isSave(), ActionDataUtil.SelfIfGroupEnum.if_text.isNotice()));
                                        break;
                                    case MultipleIfBean.Type.ImageFind:
                                        ifPermissionGet(new PermissionBean(ActionDataUtil.SelfIfGroupEnum.if_pic.isHasDetail(), false, ActionDataUtil.SelfIfGroupEnum.if_pic.isAs(), ActionDataUtil.SelfIfGroupEnum.if_pic.isSave(), ActionDataUtil.SelfIfGroupEnum.if_pic.isNotice()));
                                        break;
                                    case MultipleIfBean.Type.ColorFind:
                                        ifPermissionGet(new PermissionBean(ActionDataUtil.SelfIfGroupEnum.if_color.isHasDetail(), false, ActionDataUtil.SelfIfGroupEnum.if_color.isAs(), ActionDataUtil.SelfIfGroupEnum.if_color.isSave(), ActionDataUtil.SelfIfGroupEnum.if_color.isNotice()));
                                        break;
                                    case MultipleIfBean.Type.ViewFind:
                                        ifPermissionGet(new PermissionBean(ActionDataUtil.SelfIfGroupEnum.if_view.isHasDetail(), false, ActionDataUtil.SelfIfGroupEnum.if_view.isAs(), ActionDataUtil.SelfIfGroupEnum.if_view.isSave(), ActionDataUtil.SelfIfGroupEnum.if_view.isNotice()));
                                        break;
                                    case MultipleIfBean.Type.NotificationFind:
                                        ifPermissionGet(new PermissionBean(ActionDataUtil.SelfIfGroupEnum.if_notification.isHasDetail(), false, ActionDataUtil.SelfIfGroupEnum.if_notification.isAs(), ActionDataUtil.SelfIfGroupEnum.if_notification.isSave(), ActionDataUtil.SelfIfGroupEnum.if_notification.isNotice()));
                                        break;

                                    default:
                                        break;
                                }
                                LogUtil.d(TAG, "方法检测权限permissionBean.isNotice() " + permissionBean.isNotice());
                            }
                        }

                    }
                }
            }
        }
        // Imported plugins are scanned one level deep. Each action is counted whether or not it is
        // enabled, and their own imports and if conditions are not looked into.
        if (!importList.isEmpty()){
            for (int i = 0; i < importList.size(); i++) {
                AutoBean autoBean = importList.get(i);
                for (int j = 0; j < autoBean.getActionList().size(); j++) {
                    ActionBean actionBean = autoBean.getActionList().get(j);
                    LogUtil.d(TAG,"actionBean:"+actionBean.isEnable()+"actionBean:"+actionBean.getActionName());
                    if (!permissionBean.isAs() && actionBean.isAs()){
                        permissionBean.setIsAs(true);
                    }
                    //NO：有一个存储需要开启即可
                    if (!permissionBean.isSave() && actionBean.isSave()){
                        permissionBean.setIsSave(true);
                    }
                    //NO：有一个通知需要开启即可
                    if (!permissionBean.isNotice() && actionBean.isNotice()){
                        permissionBean.setIsNotice(true);
                    }
                }
            }
        }

        return permissionBean;
    }
    /**
     * Merges the given bean into the shared static bean by OR-ing the throw, accessibility,
     * storage and notification flags. It needs the shared bean to exist already, so it is only
     * called from checkAutoPermission after the bean has been rebuilt.
     */
    public void ifPermissionGet(PermissionBean permissionBean1) {
        //是否需要启动抛出授权
        if ( !permissionBean.isThrow() && permissionBean1.isThrow()) {
            permissionBean.setIsThrow(true);
        }
        //是否需要无障碍授权
        if ( !permissionBean.isAs() && permissionBean1.isAs()) {
            permissionBean.setIsAs(true);
        }
        //是否需要存储授权
        if ( !permissionBean.isSave() && permissionBean1.isSave()) {
            permissionBean.setIsSave(true);
        }
        //是否需要通知授权
        if ( !permissionBean.isNotice() && permissionBean1.isNotice()) {
            permissionBean.setIsNotice(true);
        }
    }

    /**
     * 检查指令所需权限
     */
    public boolean checkActionPermission(Context mContext, boolean isJump,ActionDataUtil.ActionEnum actionEnum) {
        // Wraps the single enum in a list so that checkPermission runs with actions as the only
        // source.
        LogUtil.d(TAG,"checkActionPermission:"+mContext.getClass().toString());
        List<ActionDataUtil.ActionEnum> actionEnums = new ArrayList<>();
        actionEnums.add(actionEnum);
        return checkPermission(mContext, isJump, new ArrayList<>(), actionEnums, null);
    }

    /**
     * 检查指令所需权限
     */
    public boolean checkActionPermission(Context mContext, boolean isJump,List<ActionDataUtil.ActionEnum> actionEnums) {
        return checkPermission(mContext, isJump, new ArrayList<>(), actionEnums, null);
    }

    /**
     * 检查自动化所需权限
     */
    public boolean checkAutoPermission(Context mContext, boolean isJump, AutoBean autoBean) {
        // Wraps the single automation in a list and passes empty action and bean sources.
        LogUtil.d(TAG,"checkAutoPermission:"+mContext.getClass().toString());
        List<AutoBean> autoBeanList = new ArrayList<>();
        autoBeanList.add(autoBean);
        return checkPermission(mContext, isJump, autoBeanList, new ArrayList<>(), null);
    }

    /**
     * 检查自动化所需权限
     */
    public boolean checkAutoPermission(Context mContext, boolean isJump, List<AutoBean> autoBeanList) {
        return checkPermission(mContext, isJump, autoBeanList, new ArrayList<>(), null);
    }

    /**
     * 检查指定的所需权限
     */
    public boolean checkNeedPermission(Context mContext, boolean isJump,PermissionBean permissionBean) {
        LogUtil.d(TAG,"checkNeedPermission:"+mContext.getClass().toString());
        return checkPermission(mContext, isJump, new ArrayList<>(), new ArrayList<>(), permissionBean);
    }

    /**
     * 方法检测权限
     */
    public boolean checkPermission(Context mContext, boolean isJump, List<AutoBean> autoBeanList, List<ActionDataUtil.ActionEnum> actionEnums, PermissionBean permissionBean) {
        LogUtil.d(TAG,"checkPermission:"+mContext.getClass().toString());
        LogUtil.d(TAG,"autoList:"+autoBeanList.toString());
        LogUtil.d(TAG,"actionEnumList:"+actionEnums.toString());
        //检测
        //如果传入了autoBeanList
        if (!autoBeanList.isEmpty()){
            PermissionCheckUtil.permissionBean=checkAutoPermission(autoBeanList);
        }
        //如果传入actionEnums
        if (!actionEnums.isEmpty()){
            PermissionCheckUtil.permissionBean=checkActionPermission(actionEnums);
        }

        //如果传入了单个权限类
        if (null != permissionBean){
            PermissionCheckUtil.permissionBean=permissionBean;
        }

        LogUtil.d(TAG, "permissionBean 方法 无障碍权限是不否需要:" + PermissionCheckUtil.permissionBean.isAs());
        String returnText = "";
        // Background pop-up and overlay access are checked on every call, whatever the requirement
        // flags say; the rest are checked only when their flag is set.
        if (!checkBackgroundPopUp(MyApp.getContext(), false)) {
            returnText += "\n【后台弹出界面权限】";
        }
        LogUtil.d(TAG,"悬浮窗权限："+checkOp(MyApp.getContext()));
        if (!checkOp(MyApp.getContext())) {
            returnText += "\n【悬浮窗权限】";
        }
        if (PermissionCheckUtil.permissionBean.isAs()){
            if (!PluginAction.getInstance().checkAs(MyApp.getContext())) {
                returnText += "\n【无障碍权限】";
            }
        }
        if (PermissionCheckUtil.permissionBean.isSave()){
            if (!checkSave(MyApp.getContext())) {
                returnText += "\n【存储空间权限】";
            }
        }

        // A notice requirement asks for both notification-listener access and notification
        // posting, and each missing one is reported on its own line.
        if (PermissionCheckUtil.permissionBean.isNotice()) {
            if (!NoticUtil.notificationListenerEnable(MyApp.getContext())) {
                returnText += "\n【通知权限】";
            }
            if (!NotificationSdk.isNotifyEnabled(MyApp.getContext())) {
                returnText += "\n【通知管理权限】";
            }
        }
        // Stored even when empty, so readers of this field always see the result of the latest
        // call.
        upCheckPermissionText = returnText;
        if (returnText.equals("")) {
            return true;
        } else {
            if (isJump) {

                String finalReturnText = returnText;
                // Posted to the main looper so the activity start and toast work when the check
                // runs on a background thread. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
                // start it.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Intent intent = new Intent(mContext, PermissionCheckActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("toast_text", finalReturnText);
                    mContext.startActivity(intent);
                    ToastUtil.warning("缺少必要权限...");
                });
            }
            // Returns false whenever something is missing, even when isJump has opened the
            // permission screen.
            return false;
        }
    }

    public interface CheckPermissionCallback {
        void checkResult(boolean hasPermission, String needPermissionText);
    }
    /**
     * First checks silently, without opening any screen. If permissions are missing, it asks the
     * user and passes the choice to the callback before running the check again with the
     * permission screen enabled. If nothing is missing, the callback gets true and no dialog is
     * shown.
     */
    public void checkToolPermission(Context mContext, String toolsName, PermissionBean permissionBean, checkToolPermissionCallback checkToolPermissionCallback) {
        if (!checkNeedPermission(mContext, false, permissionBean)) {
            Log.d(TAG, "工具箱权限提示弹窗");
            LayoutDialogUtil.showSureDialog(mContext, toolsName + "权限检测", "您好！检测到您已开启了【" + toolsName + "】功能，当前功能所需权限还未开启！", true, true, "关闭" + toolsName, "去设置", new LayoutDialogUtil.OnResultClickListener() {
                @Override
                public void result(boolean isUserClickSure) {
                    // The callback hears the user's choice before the second check runs, so it
                    // does not know whether the permissions were granted afterwards.
                    checkToolPermissionCallback.userSelectResult(isUserClickSure);
                    if (isUserClickSure) {
                        checkNeedPermission(mContext, true, permissionBean);
                    }
                }
            }, true);
        } else {
            checkToolPermissionCallback.userSelectResult(true);
        }
    }


    /**
     * Receives true when the user chose to set things up or when no permission was missing, and
     * false when the user chose the close button.
     */
    public interface checkToolPermissionCallback {
        void userSelectResult(boolean whetherOpen);
    }

}
