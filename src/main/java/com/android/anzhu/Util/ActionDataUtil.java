/*
 * Defines the fixed catalogue of automation step kinds, along with the string codes for script
 * categories and run modes, as constants and nested enums. ActionEnum gives each step a GroupEnum
 * group, an icon, a display name, a remark, four flags and two ints. getIconByActionType turns a
 * step's constant name back into its icon. SelfIfGroupEnum and ClickPropertyEnum pair condition
 * and click variants with a layout resource, and VariableCompareEnum maps comparison operators to
 * integer indexes. GroupEnum and ActionEnum have setters, so their per-constant values are shared
 * mutable state for the whole process, not fixed data.
 */
package com.android.anzhu.Util;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.android.anzhu.R;

/**
 * Only static members and nested enums. Nested enums are implicitly static, so callers reach them
 * as ActionDataUtil.ActionEnum and so on, with no instance.
 */
public class ActionDataUtil {

    /**
     * Category codes are numeric strings, so compare them with equals rather than ==. They run
     * from "1" to "5", with no "0".
     */
    public static final String autoType_tool = "1"; //工具脚本
    public static final String autoType_life = "2"; //生活助手
    public static final String autoType_work = "3"; //工作助手
    public static final String autoType_video = "4"; //视频助手
    public static final String autoType_other = "5"; //其他人脚本

    /**
     * Run-mode codes start at "0". They overlap the category codes, so a bare "1" only has meaning
     * once you know which set it came from.
     */
    public static final String executeType_hand = "0"; // 手动执行
    public static final String executeType_time = "1"; // 定时执行
    public static final String executeType_notic = "2"; // 通知栏快捷操作
    public static final String executeType_screen = "3"; //  手机桌面快捷方式


    /**
     * Works only with the constant's Java name, such as "Action_back", not its Chinese display
     * name.
     */
    public static int getIconByActionType(String actionType) {
        // Enum.valueOf matches the constant name exactly and is case-sensitive. "Action_back"
        // gives Action_back, but "返回按钮" or "action_back" throws IllegalArgumentException, and null
        // throws NullPointerException.
        ActionEnum actionEnum = Enum.valueOf(ActionEnum.class, actionType);
        // Returns a drawable id for most entries. SelfConstRange and the SelfIf* entries were
        // built with 0, so they return 0.
        return actionEnum.getActionImg();
    }

    /**
     * Condition kinds for a single-property IF step. Each has a display label, an explicit int, a
     * layout resource and five flags.
     */
    public enum SelfIfGroupEnum {


        /**
         * The first four entries share the dialog_buttom_edit_if_text layout and the same flag
         * pattern. if_notification is the only entry here with isNotice set.
         */
        if_text("界面文本", 0, R.layout.dialog_buttom_edit_if_text, true, false, false, false, true),
        if_pic("界面图片", 1, R.layout.dialog_buttom_edit_if_text, true, false, false, false, true),
        if_color("界面颜色", 2, R.layout.dialog_buttom_edit_if_text, true, false, false, false, true),
        if_view("界面控件", 3, R.layout.dialog_buttom_edit_if_text, true, false, false, false, true),
        if_notification("通知信息", 4, R.layout.dialog_buttom_edit_if_notification, false, false, true, false, true),
        if_variable_compare("变量对比", 5, R.layout.dialog_buttom_edit_if_variable, false, false, false, false, true),
        if_app_installed("程序安装", 6, R.layout.dialog_buttom_edit_if_app_installed, false, false, false, false, true);

        /**
         * The Chinese label is also the key that getIfTypeInt(String) searches by.
         */
        private final String ifType;
        @LayoutRes
        private final int ifLayoutId;
        /**
         * The stored ints 0 to 6 happen to match declaration order. They come from the
         * constructor, not from ordinal(), so reordering the constants does not change them.
         */
        private final int ifTypeInt;
        /**
         * These flags are not final, but this enum has no setters, so they keep their constructor
         * values.
         */
        private boolean isAs;
        private boolean isSave;
        private boolean isNotice;//拥有通知读取权限可用
        private boolean isVip;//如果是vip功能则为true
        private boolean hasDetail;

        /**
         * Argument order is label, int, layout, then isAs, isSave, isNotice, isVip, hasDetail.
         * Swapping two booleans still compiles, so check the position when adding an entry.
         */
        SelfIfGroupEnum(String ifType, int ifTypeInt,@LayoutRes int ifLayoutId, boolean isAs, boolean isSave, boolean isNotice, boolean isVip,boolean hasDetail) {
            this.ifType = ifType;
            this.ifLayoutId=ifLayoutId;
            this.ifTypeInt = ifTypeInt;
            this.isAs = isAs;
            this.isSave = isSave;
            this.isNotice = isNotice;
            this.isVip = isVip;
            this.hasDetail=hasDetail;
        }

        public boolean isAs() {
            return isAs;
        }

        public boolean isSave() {
            return isSave;
        }

        public boolean isNotice() {
            return isNotice;
        }

        public boolean isVip() {
            return isVip;
        }

        public boolean isHasDetail() {
            return hasDetail;
        }

        public int getIfLayoutId() {
            return ifLayoutId;
        }

        public String getIfType() {
            return ifType;
        }

        public int getIfTypeInt() {
            return ifTypeInt;
        }

        /**
         * A static overload that shares its name with the instance getter. The String parameter
         * tells them apart.
         */
        public static int getIfTypeInt(@NonNull String ifTypeName) {
            // A linear scan over values(), which builds a fresh array on each call. That is cheap
            // for seven entries.
            for (SelfIfGroupEnum kind : SelfIfGroupEnum.values()) {
                // Compares against the display label. Passing "通知信息" returns 4. @NonNull is not
                // enforced at runtime, so a null argument throws NullPointerException on this
                // call.
                if (ifTypeName.equals(kind.getIfType())) {
                    return kind.getIfTypeInt();
                }
            }

            // The fallback 0 is also if_text's index. An unknown label and "界面文本" therefore give
            // the same result.
            return 0;
        }



    }

    /**
     * Comparison operators for variable conditions. modelIndex is the integer form and
     * displayLabel is the text shown.
     */
    public enum VariableCompareEnum {
        /**
         * The indexes 0 to 5 follow declaration order. They are passed in explicitly, so a new
         * operator must get an unused index.
         */
        eq("相等", 0), neq("不相等", 1), contains("包含", 2), gt("大于", 3), lt("小于", 4), fuzzy("相似", 5);


        private final String displayLabel;
        private final int modelIndex;

        VariableCompareEnum(String displayLabel, int modelIndex) {
            this.displayLabel = displayLabel;
            this.modelIndex = modelIndex;
        }

        // Looks up the entry by its model index; null when none matches
        public static VariableCompareEnum getCompareIndex(int index) {
            // Returns the first entry whose index matches. getCompareIndex(3) gives gt, while 6 or
            // -1 falls through to null, so callers must check for null before calling
            // getDisplayLabel.
            for (VariableCompareEnum compare : VariableCompareEnum.values()) {
                if (compare.getModelIndex() == index) {
                    return compare;
                }
            }
            return null;
        }

        public int getModelIndex() {
            return modelIndex;
        }

        public String getDisplayLabel() {
            return displayLabel;
        }
    }

    /**
     * Groups that ActionEnum constants point to through groupType. values() returns them in this
     * order.
     */
    public enum GroupEnum {
        clickProperty("点击属性", R.drawable.group_click),
        swipeProperty("滑动属性", R.drawable.swipe_to),
        getInput("输入获取", R.drawable.group_text),
        logicControl("流程控制", R.drawable.group_normal),
        messageTips("弹窗属性", R.drawable.group_tip),
        /**
         * VariableControl, file and network all use R.drawable.menu_my, and several groups use
         * R.drawable.life. The icon alone therefore cannot identify a group.
         */
        VariableControl("变量控制", R.drawable.menu_my),
        file("文件操作", R.drawable.menu_my),
        network("网络操作", R.drawable.menu_my),
        app("程序管理", R.drawable.group_app),
        tool("常用工具", R.drawable.life),
        settingTool("系统操作", R.drawable.group_setting),
        tip("提醒属性", R.drawable.group_tip),
        stepFav("我的收藏", R.drawable.group_tip),
        anZhuSet("安助配置", R.drawable.menu_setting),
        ToolWx("微信相关",R.drawable.life),
        ToolZfb("支付宝相关",R.drawable.life),
        ToolGaoDe("高德相关",R.drawable.life),
        ToolJD("京东相关",R.drawable.life),
        ToolTB("淘宝相关",R.drawable.life),
        /**
         * ActionEnum files entries such as logicEndIf and the SelfIf* steps under notDisplay.
         * Nothing in this file filters on it.
         */
        notDisplay("不需要显示的方法", R.drawable.life);

        /**
         * Not final and exposed through setters. Each enum constant is a single instance, so a
         * setter call changes the value for every later reader.
         */
        private String groupName;//分组名
        private int groupImg;//组图标

        GroupEnum(String groupName, int groupImg) {
            this.groupName = groupName;
            this.groupImg = groupImg;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Changes the shared constant, not a copy.
         */
        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupImg() {
            return groupImg;
        }

        /**
         * Like setGroupName, the new icon applies to every later use of this constant.
         */
        public void setGroupImg(int groupImg) {
            this.groupImg = groupImg;
        }

    }

    /**
     * Click variants, each with a title and a layout resource. The titles are the same strings as
     * the clickProperty ActionEnum names (界面坐标 and others), but no field links the two enums, so
     * they must be kept in step by hand.
     */
    public enum ClickPropertyEnum {
        /**
         * All six entries point at the same dialog_buttom_edit_click_position layout.
         */
        click_position("界面坐标",R.layout.dialog_buttom_edit_click_position),
        click_text("界面文字",R.layout.dialog_buttom_edit_click_position),
        click_random("随机点击",R.layout.dialog_buttom_edit_click_position),
        click_picture("界面图片",R.layout.dialog_buttom_edit_click_position),
        click_view("界面控件",R.layout.dialog_buttom_edit_click_position),
        click_color("界面颜色",R.layout.dialog_buttom_edit_click_position);
        private final String propertyTitle;
        @LayoutRes
        private final int propertyLayoutId;

        /**
         * Stores the title and layout exactly as given, with no checks.
         */
        ClickPropertyEnum(String propertyTitle,@LayoutRes  int propertyLayoutId) {
            this.propertyTitle = propertyTitle;
            this.propertyLayoutId=propertyLayoutId;
        }

        public String getPropertyTitle() {
            return propertyTitle;
        }

        public int getPropertyLayoutId() {
            return propertyLayoutId;
        }
    }

    /**
     * The catalogue of step kinds. The constant name is the string getIconByActionType accepts, so
     * renaming a constant changes what that lookup expects.
     */
    public enum ActionEnum {
        /**
         * Constructor order is group, name, remark, icon, isAs, isSave, isNotice, isVip, the
         * AndroidOS int, hasDetail, and finally the int stored as backgroundColor. Action_back,
         * for example, stores settingTool, 26, hasDetail false and backgroundColor 0.
         */
        Action_back(GroupEnum.settingTool, "返回按钮", "", R.drawable.key_back, true, false, false, false, 26, false, 0),
        Action_home(GroupEnum.settingTool, "Home键", "", R.drawable.key_home, true, false, false, false, 26, false, 1),
        Action_recent(GroupEnum.settingTool, "任务按钮", "", R.drawable.key_task, true, false, false, false, 26, false, 2),
        Action_power(GroupEnum.settingTool, "长按电源", "", R.drawable.key_power, true, false, false, false, 26, false, 3),
        /**
         * The last int is not unique within a group. Action_screen_operation and
         * Action_notice_switch both pass 0 after Action_power passed 3.
         */
        Action_screen_operation(GroupEnum.settingTool, "屏幕操作", "", R.drawable.execution_middle_mask_screen, false, false, false, false, 26, true, 0),
        Action_volume_set(GroupEnum.settingTool, "音量设置", "", R.drawable.key_home, true, false, false, false, 26, true, 1),
        Action_notice_switch(GroupEnum.settingTool, "通知栏开关", "", R.drawable.operation_result_notification, false, false, false, false, 26, true, 0),
        Action_wifi_switch(GroupEnum.settingTool, "wifi开关", "", R.drawable.setting_wifi, true, false, false, false, 26, true, 1),
        Action_bluetooth_switch(GroupEnum.settingTool, "蓝牙开关", "", R.drawable.bluetooth, true, false, false, false, 26, true, 2),
        /**
         * Action_flash_switch and Action_bluetooth_switch both pass 2 as their last int.
         */
        Action_flash_switch(GroupEnum.settingTool, "闪光灯开关", "", R.drawable.flash, false, false, false, false, 26, true, 2),
        Action_torch_switch(GroupEnum.settingTool, "手电开关", "", R.drawable.flashlight, false, false, false, false, 26, true, 3),
        Action_Sd_system_open(GroupEnum.settingTool, "打开储存管理", "", R.drawable.baocun, false, false, false, false, 26, false, 0),
        /**
         * The System_* entries continue from 8 to 12, after Action_Sd_system_open passed 0.
         */
        System_screen_on(GroupEnum.settingTool, "模拟点亮屏幕", "", R.drawable.screen_ligth, false, false, false, false, 26, false, 8),
        System_goto_setting(GroupEnum.settingTool, "进入系统设置", "", R.drawable.setting_setting, false, false, false, false, 26, false, 9),
        System_goto_wifi(GroupEnum.settingTool, "进入wifi管理类", "", R.drawable.setting_set_wifi, false, false, false, false, 26, false, 10),
        System_goto_fly(GroupEnum.settingTool, "进入飞行模式设置", "", R.drawable.setting_fly, false, false, false, false, 26, false, 11),
        System_goto_dev(GroupEnum.settingTool, "进入开发者模式", "", R.drawable.setting_dev, false, false, false, false, 26, false, 12),
        anZhuSet_running_hidden_overlay(GroupEnum.anZhuSet, "执行中悬浮窗", "", R.drawable.execute_hide_floating_window, false, false, false, false, 26, true, 0),
        anZhuSet_pop_notify(GroupEnum.anZhuSet, "弹窗提醒配置", "", R.drawable.pop_up_windows, false, false, false, false, 26, true, 1),
        anZhuSet_run_toast(GroupEnum.anZhuSet, "TOAST提醒配置", "", R.drawable.operation_result_notification, false, false, false, false, 26, true, 2),

        anZhuSet_end_hidden_overlay(GroupEnum.anZhuSet, "执行完成悬浮窗", "", R.drawable.operation_result_notification, false, false, false, false, 26, true, 0),

        /**
         * The surface* names match ClickPropertyEnum titles one for one. Their last ints run from
         * 4 to 9.
         */
        surfacePoints(GroupEnum.clickProperty, "界面坐标", "", R.drawable.click01, true, false, false, false, 26, true,4),
        surfaceWord(GroupEnum.clickProperty, "界面文字", "", R.drawable.icon_text, true, false, false, false, 26, true,5),
        surfaceRandomClick(GroupEnum.clickProperty, "随机点击", "", R.drawable.click_bg_rect, true, false, false, false, 26, true,6),
        surfaceImg(GroupEnum.clickProperty, "界面图片", "", R.drawable.phone_shortcut, true, false, false, false, 26, true,7),
        surfaceView(GroupEnum.clickProperty, "界面控件", "", R.drawable.v_id, true, false, false, false, 26, true,8),
        surfaceColor(GroupEnum.clickProperty, "界面颜色", "", R.drawable.color_click, true, false, false, false, 26, true,9),

        surfaceSwipeOne(GroupEnum.swipeProperty,"单指滑动","",R.drawable.swipe_to,true,false,false, false, 26, true,10),
        surfaceSwipeAny(GroupEnum.swipeProperty,"多指滑动","",R.drawable.swipe_to_two,true,false,false, false, 26, true,11),
        /**
         * Swipe_curve passes 4 after the two swipe entries passed 10 and 11.
         */
        Swipe_curve(GroupEnum.swipeProperty, "模拟曲线滑动", "", R.drawable.drap_to, true, false, false, false, 26, true,4),

        getViewWords(GroupEnum.getInput, "获取文案", "", R.drawable.icon_text, true, false, false, false, 26, true, 1),
        setViewWords(GroupEnum.getInput, "输入文案", "", R.drawable.if_text, true, false, false, false, 26, true, 2),

        /**
         * Most logic steps pass 27 for AndroidOS. logicElse and logicEndIf pass 22, and
         * logicEndWhile passes 10. The constructor stores these values without checking them.
         */
        logicForWhile(GroupEnum.logicControl, "循环逻辑", "", R.drawable.for_start, false, false, false, false, 27, true, 9),
        logicForIf(GroupEnum.logicControl, "判断逻辑", "", R.drawable.if_ok, false, false, false, false, 27, true, 8),
        logicElse(GroupEnum.logicControl, "否则", "", R.drawable.if_else, false, false, false, false, 22, true, 1),
        /**
         * The closing steps logicEndIf and logicEndWhile are filed under notDisplay, while their
         * openers sit in logicControl.
         */
        logicEndIf(GroupEnum.notDisplay, "结束判断", "", R.drawable.if_end, false, false, false, false, 22, false, 1),
        logicEndWhile(GroupEnum.notDisplay, "结束循环", "", R.drawable.for_end, false, false, false, false, 10, false, 2),
        logicForGoLabel(GroupEnum.logicControl, "跳转步骤", "", R.drawable.v_avtivity, false, false, false, false, 27, true, 7),
        logicForRandomSleepTimer(GroupEnum.logicControl, "随机延时", "", R.drawable.random_time, false, false, false, false, 27, true, 6),
        logicForPauseJob(GroupEnum.logicControl, "暂停执行", "", R.drawable.pause_settings, false, false, false, false, 27,false, 5),
        logicForExitNowJob(GroupEnum.logicControl, "退出本次执行", "", R.drawable.auto_stop, false, false, false, false, 27,false, 3),
        logicForExitJob(GroupEnum.logicControl, "退出执行", "", R.drawable.auto_stop, false, false, false, false, 27,false, 4),
        logicForImportPlugin(GroupEnum.logicControl,"导入插件","",R.drawable.auto_stop,false,false,false, false, 27, true, 5),
        voiceInstruct(GroupEnum.notDisplay, "语音指令", "", R.drawable.if_ok, true, false, false, false, 27, true, 8),

        alertDialogTips(GroupEnum.messageTips, "提醒框", "", R.drawable.tip, false, false, false, false, 27, true, 0),
        inputBoxTips(GroupEnum.messageTips, "输入框", "", R.drawable.tip, false, false, false, false, 27, true, 0),
        radioBoxTips(GroupEnum.messageTips, "单选框", "", R.drawable.tip, false, false, false, false, 27, true, 0),
        checkBoxTips(GroupEnum.messageTips, "多选框", "", R.drawable.tip, false, false, false, false, 27, true, 0),

        Click_one(GroupEnum.notDisplay, "模拟点击", "", R.drawable.click01, true, false, false, false, 26, true, 0),
        Click_rect_n_times(GroupEnum.notDisplay, "随机点击某个区域", "", R.drawable.click_bg_rect, true, false, false, false, 26, true, 1),
        Swipe_plus(GroupEnum.notDisplay, "模拟滑动加强版", "", R.drawable.swipe_to, true, false, false, false, 26, true, 2),
        Swipe_drap(GroupEnum.notDisplay, "模拟将A拖动到B", "", R.drawable.drap_to, true, false, false, false, 26, true, 3),
        /**
         * A few view and text entries carry a non-empty remark. Most of the catalogue passes "".
         */
        VIEW_ALL(GroupEnum.notDisplay, "查看所有控件", "显示当前页面的所有控件", R.drawable.v_all, true, false, false, false, 26, true, 0),
        VIEW_CLICK_ID(GroupEnum.notDisplay, "点击某个ID", "", R.drawable.v_click, true, false, false, false, 26, true, 1),
        VIEW_WAIT_ID(GroupEnum.notDisplay, "等待ID出现后点击", "可通过查看所有控件获取要点击的ID", R.drawable.v_id, true, false, false, false, 26, true, 2),
        VIEW_WAIT_ACTIVITY(GroupEnum.notDisplay, "等待某个页面出现", "可通过查看所有控件获取要等待的页面", R.drawable.v_avtivity, true, false, false, false, 26, true, 3),
        Text_click(GroupEnum.notDisplay, "点击文字", "模拟点击某个文字", R.drawable.icon_text, true, false, false, false, 26, true, 0),
        /**
         * 超级点击: clicks views found by their text (built by ActionUtils for the QQ-group steps).
         */
        clickSuper(GroupEnum.notDisplay, "超级点击", "按文字查找控件并点击", R.drawable.icon_text, true, false, false, false, 26, true, 0),
        Text_input_one(GroupEnum.notDisplay, "输入文字", "当前页面输入文字,可指定第几个输入框", R.drawable.icon_text, false, false, false, false, 26, true, 1),
        Img_click(GroupEnum.notDisplay, "模拟点击图片", "", R.drawable.phone_shortcut, false, false, false, false, 26, true, 2),
        If_for(GroupEnum.notDisplay, "执行n个步骤", "将n个步骤打包，可以设置重复次数", R.drawable.list01, true, false, false, false, 26, true, 0),
        If_text_full(GroupEnum.notDisplay, "检测屏幕文字", "发现后执行A步骤,否则执行B步骤", R.drawable.if_text, true, false, false, false, 26, true, 1),
        If_wait_text(GroupEnum.notDisplay, "等待屏幕出现某个文字", "等待文字出现后再继续，支持超时", R.drawable.if_text, true, false, false, false, 26, true, 2),
        If_img_full(GroupEnum.notDisplay, "检测屏幕图案", "发现后执行A步骤,否则执行B步骤", R.drawable.if_pic, true, false, false, false, 26, true, 3),
        /**
         * Shares the display name "随机延时" with logicForRandomSleepTimer. Display names are not
         * unique keys; only constant names are.
         */
        Action_random_time(GroupEnum.notDisplay, "随机延时", "", R.drawable.random_time, false, false, false, false, 26, true, 6),
        Action_empty(GroupEnum.notDisplay, "空步骤", "", R.drawable.empty_action, false, false, false, false, 26, false, 7),
        Action_stop(GroupEnum.notDisplay, "停止执行", "", R.drawable.auto_stop, false, false, false, false, 26, false, 8),
        /**
         * SelfConstRange and the SelfIf* entries pass 0 as icon and -1 as last int.
         */
        SelfConstRange(GroupEnum.notDisplay,"限制区域","",0,false,false,false,false,27,true,-1),
        SelfIfText(GroupEnum.notDisplay,"单属性IF文本","",0,false,false,false,false,27,true,-1),
        SelfIfPic(GroupEnum.notDisplay,"单属性IF图片","",0,false,false,false,false,27,true,-1),
        SelfIfColor(GroupEnum.notDisplay,"单属性IF颜色","",0,false,false,false,false,27,true,-1),
        SelfIfView(GroupEnum.notDisplay,"单属性IF控件","",0,false,false,false,false,27,true,-1),
        /**
         * The only ActionEnum entry with isNotice set, matching SelfIfGroupEnum.if_notification.
         * No entry in this enum sets isVip.
         */
        SelfIfNotification(GroupEnum.notDisplay,"通知信息","",0,true, false, true, false, 28, true, -1),


        /**
         * VariableChange and VariableManage share an icon and a last int of 0, so only their
         * constant names and display names tell them apart.
         */
        VariableChange(GroupEnum.VariableControl, "变量变动", "", R.drawable.build_the_model, false, false, false, false, 28, true, 0),
        VariableManage(GroupEnum.VariableControl, "管理变量", "", R.drawable.build_the_model, false, false, false, false, 28, true, 0),

        App_open(GroupEnum.app, "打开程序", "", R.drawable.setting_app, false, false, false, false, 26, true, 0),
        AppUnInstall(GroupEnum.app, "卸载程序", "", R.drawable.setting_app, true, false, false, false, 26, true, 0),
        App_clsoe(GroupEnum.app, "关闭程序", "", R.drawable.setting_app, true, false, false, false, 26, true, 1),
        App_manager(GroupEnum.app, "打开管理页面", "", R.drawable.setting_app, false, false, false, false, 26, true, 2),
        AppClear(GroupEnum.app, "清除数据", "", R.drawable.setting_app, true, false, false, false, 26, true, 2),
        AppIsRunning(GroupEnum.app, "运行中的app", "", R.drawable.setting_app, false, false, false, false, 26, true, 2),


        /**
         * The Tool_wx_* entries, like the other per-app tool entries below and the SelfIf*
         * entries, pass -1 as the last int.
         */
        Tool_wx_sao(GroupEnum.ToolWx, "微信-扫一扫", "", R.drawable.qwx, false, false, false, false, 26, false,-1),
        Tool_wx_shou(GroupEnum.ToolWx, "微信-收款码", "", R.drawable.qwx, true, false, false, false, 26, false,-1),
        Tool_wx_fu(GroupEnum.ToolWx, "微信-付款码", "", R.drawable.qwx, true, false, false, false, 26, false, -1),
        Tool_wx_car(GroupEnum.ToolWx, "微信-最近小程序", "", R.drawable.qwx, true, false, false, false, 26, true,-1),
        Tool_wx_friend(GroupEnum.ToolWx, "微信-朋友圈", "", R.drawable.qwx, true, false, false, false, 26, false,-1),
        Tool_wx_zxing(GroupEnum.ToolWx,"微信-用户二维码","",R.drawable.qwx,true,false,false, false, 26, false,-1),


        Tool_zfb_sao(GroupEnum.ToolZfb, "支付宝—扫一扫", "", R.drawable.qzfb, false, false, false, false, 26, false,-1),
        Tool_zfb_shou(GroupEnum.ToolZfb, "支付宝—收钱", "", R.drawable.qzfb, false, false, false, false, 26, false,-1),
        Tool_zfb_fu(GroupEnum.ToolZfb, "支付宝—付钱", "", R.drawable.qzfb, false, false, false, false, 26, false,-1),

        Tool_gd_near(GroupEnum.ToolGaoDe, "高德-搜索附近xx", "", R.drawable.qgd, false, false, false, false, 26, true, -1),
        Tool_gd_location(GroupEnum.ToolGaoDe, "高德-导航到xx", "", R.drawable.qgd, false, false, false, false, 26, true, -1),

        Tool_jd_search(GroupEnum.ToolJD,"京东-搜索xx","",R.drawable.qjd,false,false,false, false, 26, true,-1),
        Tool_jd_list(GroupEnum.ToolJD, "京东-订单", "", R.drawable.qjd,false,false,false, false, 26, false, -1),

        Tool_tb_search(GroupEnum.ToolTB, "淘宝-搜索xx", "", R.drawable.qtb, false, false, false, false, 26, true,-1),
        Tool_tb_list(GroupEnum.ToolTB, "淘宝-订单", "", R.drawable.qtb, false, false, false, false, 26, false,-1),


        App_open_Applet(GroupEnum.tool, "微信-小程序", "", R.drawable.wx_applet, false, false, false, false, 26, true, 3),

        Tool_get_time(GroupEnum.tool, "获取时间", "", R.drawable.wx_applet, false, false, false, false, 26, true, 3),
        TextToPinYin(GroupEnum.tool,"文字转拼音","",R.drawable.build_the_model,false,false,false,false,28,true,0),
        Tool_get_Device(GroupEnum.tool, "获取设备信息", "", R.drawable.wx_applet, false, false, false, false, 26, true, 3),
        Tool_Identifying_QRcode(GroupEnum.tool, "识别二维码", "", R.drawable.wx_applet, false, false, false, false, 26, true, 3),
        Tool_create_QRcode(GroupEnum.tool, "生成二维码", "", R.drawable.wx_applet, false, false, false, false, 26, true, 3),
        Tool_OCR_All(GroupEnum.tool, "识别图片文字", "", R.drawable.wx_applet, false, false, false, false, 26, true, 3),
        /**
         * The only entry with both isAs and isSave set. file_create, file_delete and file_get_info
         * are the only other entries with isSave set.
         */
        Tool_Screenshots_properties(GroupEnum.tool, "截屏属性", "", R.drawable.qjt, true, true, false, false, 26, true, 3),
        Tool_url_scheme(GroupEnum.tool, "打开Url-Scheme", "", R.drawable.url_scheme, false, false, false, false, 26, true, 4),
        Tool_qq(GroupEnum.tool, "指定QQ聊天", "", R.drawable.qqq, false, false, false, false, 26, true, -1),
        Tool_qq_qun(GroupEnum.tool, "指定QQ群聊天", "", R.drawable.qq_qun, false, false, false, false, 26, true, -1),
        Tool_call(GroupEnum.tool, "快速拨打电话xx", "", R.drawable.qcall, false, false, false, false, 26, true,-1),
        /**
         * These tool-group entries reuse the display names of GroupEnum ToolWx to ToolTB ("微信相关"
         * and so on). They are linked by text only.
         */
        Tool_Wx(GroupEnum.tool,"微信相关","",R.drawable.qocr,false,false,false, false, 26, true,7),
        Tool_Zfb(GroupEnum.tool,"支付宝相关","",R.drawable.qocr,false,false,false, false, 26, true,7),
        Tool_GaoDe(GroupEnum.tool,"高德相关","",R.drawable.qocr,false,false,false, false, 26, true,7),
        Tool_JD(GroupEnum.tool,"京东相关","",R.drawable.qocr,false,false,false, false, 26, true,7),
        Tool_TB(GroupEnum.tool,"淘宝相关","",R.drawable.qocr,false,false,false, false, 26, true,7),
        Tip_dialog(GroupEnum.tip, "弹窗提醒", "", R.drawable.tip_dialog, false, false, false, false, 26, true,4),
        Tip_phone_speak(GroupEnum.tip, "语音播报", "", R.drawable.speak, false, false, false, false, 26, true,5),
        Tip_toast_all(GroupEnum.tip, "Toast提醒", "", R.drawable.send_notice, false, false, false, false, 26, true,5),
        Tip_vibration_speak(GroupEnum.tip, "震动提醒", "", R.drawable.shake, false, false, false, false, 26, true,5),

        file_create(GroupEnum.file, "创建属性", "", R.drawable.add_plug, false, true, false, false, 26, true, 5),
        file_delete(GroupEnum.file, "删除属性", "", R.drawable.shut, false, true, false, false, 26, true,5),
        file_get_info(GroupEnum.file, "文件数据", "", R.drawable.site_record, false, true, false, false, 26, true,5),
        network_get(GroupEnum.network, "GET请求", "", R.drawable.get, false, false, false, false, 26, true,5),
        network_post(GroupEnum.network, "POST请求", "", R.drawable.post, false, false, false, false, 26, true,5),
        Tool_web(GroupEnum.network, "打开网页", "", R.drawable.webpage, false, false, false, false, 26, true,5),
        network_getIp(GroupEnum.network, "获取IP", "", R.drawable.ip, false, false, false, false, 26, true,5),
        network_IpToPath(GroupEnum.network, "IP换地区", "", R.drawable.location_city, false, false, false, false, 26, true,5),
        /**
         * The last constant ends with the semicolon, so a new constant goes before it, or the
         * semicolon moves.
         */
        fav_add(GroupEnum.stepFav, "添加收藏", "", R.drawable.speak, false, false, false, false, 26, true,5);


        /**
         * Every field is non-final and has a setter except backgroundColor. Changes made through
         * the setters are shared by all readers of the constant.
         */
        private GroupEnum groupType;
        private String actionName;
        private String actionRemark;
        private int actionImg;
        private boolean isAs;
        private boolean isSave;
        private boolean isNotice;//拥有通知读取权限可用
        private boolean isVip;//如果是vip功能则为true
        /**
         * The uppercase name differs in case from the constructor parameter androidOS, so the
         * constructor assigns it without this.
         */
        private int AndroidOS;//仅能在这个android版本之上使用
        private boolean hasDetail;
        /**
         * Holds the constructor's last argument. The values passed range from -1 to 12. Unlike the
         * other fields, it has a getter but no setter.
         */
        private int backgroundColor;

        ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isSave, boolean isNotice, boolean isVip, int androidOS, boolean hasDetail,int backgroundColor) {
            this.groupType = groupType;
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.actionImg = actionImg;
            this.isAs = isAs;
            this.isSave = isSave;
            this.isNotice = isNotice;
            this.isVip = isVip;
            AndroidOS = androidOS;
            this.hasDetail = hasDetail;
            this.backgroundColor=backgroundColor;
        }

        public GroupEnum getGroupType() {
            return groupType;
        }

        /**
         * Like every setter below, this mutates the single shared constant for the rest of the
         * process.
         */
        public void setGroupType(GroupEnum groupType) {
            this.groupType = groupType;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public String getActionRemark() {
            return actionRemark;
        }

        public void setActionRemark(String actionRemark) {
            this.actionRemark = actionRemark;
        }

        public int getActionImg() {
            return actionImg;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setActionImg(int actionImg) {
            this.actionImg = actionImg;
        }

        public boolean isAs() {
            return isAs;
        }

        public void setAs(boolean as) {
            isAs = as;
        }

        public boolean isSave() {
            return isSave;
        }

        public void setSave(boolean save) {
            isSave = save;
        }

        public boolean isNotice() {
            return isNotice;
        }

        public void setNotice(boolean notice) {
            isNotice = notice;
        }

        public boolean isVip() {
            return isVip;
        }

        public void setVip(boolean vip) {
            isVip = vip;
        }

        public int getAndroidOS() {
            return AndroidOS;
        }

        public void setAndroidOS(int androidOS) {
            AndroidOS = androidOS;
        }

        public boolean isHasDetail() {
            return hasDetail;
        }

        public void setHasDetail(boolean hasDetail) {
            this.hasDetail = hasDetail;
        }
    }

    /**
     * Three plain constants with no fields or methods. Their ordinals 0 to 2 follow the order cut,
     * photo, camera.
     */
    public enum OCREnum {
        cut, photo, camera
    }


}
