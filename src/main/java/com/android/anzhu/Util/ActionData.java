/*
 * Defines the fixed catalogue of automation step types and the data the UI shows for them, as
 * String constants and nested enums. There are String codes for automation category and execution
 * trigger, groups that each pair a title with a drawable, and step actions that each point to one
 * group through groupType. Two further lists of click-property and single-condition options each
 * tie a title to a dialog layout. SelfIfGroupEnum adds a reverse lookup from title to number. All
 * state lives in enum constants, which exist once per process, so any setter call changes the
 * value every reader sees.
 */
package com.android.anzhu.Util;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.android.anzhu.R;

/**
 * Has no instance members; everything is reached statically through the class name.
 */
public class ActionData {

    /**
     * 层级,或称之为自动类型
     */
    public static final String autoType_tool = "1";
    /**
     * Codes are Strings, not ints, so comparing them needs String equality: == against a value
     * built at runtime, such as parsed text "2", need not match.
     */
    public static final String autoType_life = "2";
    public static final String autoType_work = "3";
    public static final String autoType_video = "4";
    public static final String autoType_other = "5";

/**
 * 0手动，1定时，2通知，3屏幕对比
 */
public static final String executeType_hand = "0";
/**
 * Same String form as the automation-type codes above; the four values run "0" through "3" with no
 * gaps.
 */
public static final String executeType_time = "1";
public static final String executeType_notic = "2";
public static final String executeType_screen = "3";



    /**
     * Each group pairs a display title with a drawable id, and each ActionEnum entry refers to one
     * group through groupType. Both tool and notDisplay use R.drawable.life, so the image alone
     * does not tell those two groups apart.
     */
    public static enum GroupEnum {
        clickProperty("点击属性",R.drawable.group_click),
        swipeProperty("滑动属性",R.drawable.swipe_to),
        getInput("输入获取",R.drawable.group_text),
        logicControl("流程控制",R.drawable.group_normal),
        app("应用程序",R.drawable.group_app),
        tool("常用工具",R.drawable.life),
        settingTool("系统相关",R.drawable.group_setting),
        tip("提示步骤",R.drawable.group_tip),
        anZhuSet("安助配置",R.drawable.menu_setting),
        /**
         * notDisplay is the group of the end-of-block logic markers, the click, view, text and if
         * steps declared after logicForExitJob, and the Self* condition entries in ActionEnum.
         */
        notDisplay("不需要显示的方法",R.drawable.life);

        GroupEnum(String name,int img) {
            groupName=name;
            groupImg=img;
        }
        /**
         * Fields are not final and have setters; because an enum constant is one shared instance,
         * setGroupName or setGroupImg changes the title or image for every user of that group for
         * the rest of the process.
         */
        private String groupName;
        private int groupImg;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(int groupImg) {
            this.groupImg = groupImg;
        }
    }

    /**
     * Constructor arguments are, in order: group, title, remark, drawable, isAs flag, VIP flag,
     * the value kept in AndroidOS, hasDetail, and the value kept in backgroundColor. Titles repeat
     * (Action_notic_close and System_notic_off share one, as do logicForRandomSleepTimer and
     * Action_random_time), so a title does not identify a single constant; name() does.
     */
    public static enum ActionEnum {

        /**
         * The last argument runs 0 to 7 across these eight key steps and restarts at 0 with
         * System_wifi_on, so within settingTool the value repeats and cannot serve as a unique
         * key.
         */
        Action_back(GroupEnum.settingTool,"模拟返回键","",R.drawable.key_back,true,false,26,false,0),
        Action_home(GroupEnum.settingTool,"模拟Home键","",R.drawable.key_home,true,false,26,false,1),
        Action_recent(GroupEnum.settingTool,"模拟任务键","",R.drawable.key_task,true,false,26,false,2),
        Action_power(GroupEnum.settingTool,"模拟长按电源","",R.drawable.key_power,true,false,26,false,3),
        Volume_Up(GroupEnum.settingTool,"模拟音量+键","",R.drawable.volume_up_key,true,false,26,false,4),
        Volume_Down(GroupEnum.settingTool,"模拟音量-键","",R.drawable.volume_down_key,true,false,26,false,5),
        Action_notic_open(GroupEnum.settingTool,"显示通知栏","",R.drawable.key_notic,true,false,26,false,6),
        Action_notic_close(GroupEnum.settingTool,"关闭通知栏","",R.drawable.key_notic,true,false,26,false,7),
        System_wifi_on(GroupEnum.settingTool,"打开wifi","",R.drawable.setting_wifi,false,false,26,false,0),
        System_wifi_off(GroupEnum.settingTool,"关闭wifi","",R.drawable.setting_wifi,false,false,26,false,1),
        System_blue_on(GroupEnum.settingTool,"打开蓝牙","",R.drawable.setting_blue,false,false,26,false,2),
        System_blue_off(GroupEnum.settingTool,"关闭蓝牙","",R.drawable.setting_blue,false,false,26,false,3),
        System_led_on(GroupEnum.settingTool,"打开闪光灯","",R.drawable.setting_led,false,false,26,false,4),
        System_led_off(GroupEnum.settingTool,"关闭闪光灯","",R.drawable.setting_led,false,false,26,false,5),
        System_notic_on(GroupEnum.settingTool,"开启通知栏","",R.drawable.key_notic,false,false,26,false,6),
        System_notic_off(GroupEnum.settingTool,"关闭通知栏","",R.drawable.key_notic,false,false,26,false,7),
        System_screen_on(GroupEnum.settingTool,"模拟点亮屏幕","",R.drawable.screen_ligth,false,false,26,false,8),
        System_goto_setting(GroupEnum.settingTool,"进入系统设置","",R.drawable.setting_setting,false,false,26,false,9),
        System_goto_wifi(GroupEnum.settingTool,"进入wifi管理类","",R.drawable.setting_set_wifi,false,false,26,false,10),
        System_goto_fly(GroupEnum.settingTool,"进入飞行模式设置","",R.drawable.setting_fly,false,false,26,false,11),
        System_goto_dev(GroupEnum.settingTool,"进入开发者模式","",R.drawable.setting_dev,false,false,26,false,12),

        /**
         * All three anZhuSet entries have hasDetail true and last values 0, 1, 2.
         */
        anZhuSet_running_hidden_overlay(GroupEnum.anZhuSet,"执行中悬浮窗","",R.drawable.execute_hide_floating_window,false,false,26,true,0),
        anZhuSet_pop_notify(GroupEnum.anZhuSet,"执行完成弹窗","",R.drawable.pop_up_windows,false,false,26,true,1),
        anZhuSet_run_toast(GroupEnum.anZhuSet,"执行中TOAST","",R.drawable.operation_result_notification,false,false,26,true,2),

        surfacePoints(GroupEnum.clickProperty,"界面坐标","",R.drawable.click01,true,false,26,true,4),
        surfaceWord(GroupEnum.clickProperty,"界面文字","",R.drawable.icon_text,true,false,26,true,5),
        surfaceRandomClick(GroupEnum.clickProperty,"随机点击","",R.drawable.click_bg_rect,true,false,26,true,6),
        surfaceImg(GroupEnum.clickProperty,"界面图片","",R.drawable.phone_shortcut,true,false,26,true,7),
        surfaceView(GroupEnum.clickProperty,"界面控件","",R.drawable.v_id,true,false,26,true,8),
        surfaceColor(GroupEnum.clickProperty,"界面颜色","",R.drawable.color_click,true,false,26,true,9),

        surfaceSwipeOne(GroupEnum.swipeProperty,"单指滑动","",R.drawable.swipe_to,true,false,26,true,10),
        surfaceSwipeAny(GroupEnum.swipeProperty,"多指滑动","",R.drawable.swipe_to_two,true,false,26,true,11),
        /**
         * Swipe_curve carries 4 in the last slot while its two group siblings carry 10 and 11, and
         * surfacePoints in clickProperty also carries 4.
         */
        Swipe_curve(GroupEnum.swipeProperty,"模拟曲线滑动","",R.drawable.drap_to,true,false,26,true,4),

        getViewWords(GroupEnum.getInput,"获取文案","",R.drawable.icon_text,true,false,26,true,1),
        setViewWords(GroupEnum.getInput,"输入文案","",R.drawable.if_text,true,false,26,true,2),

        logicForWhile(GroupEnum.logicControl,"循环逻辑","",R.drawable.for_start,true,false,27,true,9),
        logicForIf(GroupEnum.logicControl,"判断逻辑","",R.drawable.if_ok,true,false,27,true,8),
        /**
         * These three pass 22, 22 and 10 in the AndroidOS slot, where most entries pass 26 or 27;
         * logicElse stays in logicControl while the two end markers sit in notDisplay.
         */
        logicElse(GroupEnum.logicControl,"否则","",R.drawable.if_else,false,false,22,true,1),
        logicEndIf(GroupEnum.notDisplay,"结束判断","",R.drawable.if_end,false,false,22,false,1),
        logicEndWhile(GroupEnum.notDisplay,"结束循环","",R.drawable.for_end,false,false,10,false,2),
        logicForGoLabel(GroupEnum.logicControl,"跳转节点","",R.drawable.v_avtivity,true,false,27,true,7),
        logicForRandomSleepTimer(GroupEnum.logicControl,"随机延时","",R.drawable.random_time,true,false,27,true,6),
        /**
         * Pause and exit are the only logicControl entries with hasDetail false.
         */
        logicForPauseJob(GroupEnum.logicControl,"暂停执行","",R.drawable.pause_settings,true,false,27,false,5),
        logicForExitJob(GroupEnum.logicControl,"退出执行","",R.drawable.auto_stop,true,false,27,false,4),

        Click_one(GroupEnum.notDisplay,"模拟点击","",R.drawable.click01,true,false,26,true,0),
        Click_rect_n_times(GroupEnum.notDisplay,"随机点击某个区域","",R.drawable.click_bg_rect,true,false,26,true,1),
        Swipe_plus(GroupEnum.notDisplay,"模拟滑动加强版","",R.drawable.swipe_to,true,false,26,true,2),
        Swipe_drap(GroupEnum.notDisplay,"模拟将A拖动到B","",R.drawable.drap_to,true,false,26,true,3),
        VIEW_ALL(GroupEnum.notDisplay,"查看所有控件","显示当前页面的所有控件",R.drawable.v_all,true,false,26,true,0),
        VIEW_CLICK_ID(GroupEnum.notDisplay,"点击某个ID","",R.drawable.v_click,true,false,26,true,1),
        VIEW_WAIT_ID(GroupEnum.notDisplay,"等待ID出现后点击","可通过查看所有控件获取要点击的ID",R.drawable.v_id,true,false,26,true,2),
        VIEW_WAIT_ACTIVITY(GroupEnum.notDisplay,"等待某个页面出现","可通过查看所有控件获取要等待的页面",R.drawable.v_avtivity,true,false,26,true,3),
        Text_click(GroupEnum.notDisplay,"点击文字","模拟点击某个文字",R.drawable.icon_text,true,false,26,true,0),
        Text_input_one(GroupEnum.notDisplay,"输入文字","当前页面输入文字,可指定第几个输入框",R.drawable.icon_text,false,false,26,true,1),
        Img_click(GroupEnum.notDisplay,"模拟点击图片","",R.drawable.phone_shortcut,false,false,26,true,2),
        If_for(GroupEnum.notDisplay,"执行n个步骤","将n个步骤打包，可以设置重复次数",R.drawable.list01,true,false,26,true,0),
        If_text_full(GroupEnum.notDisplay,"检测屏幕文字","发现后执行A步骤,否则执行B步骤",R.drawable.if_text,true,false,26,true,1),
        If_wait_text(GroupEnum.notDisplay,"等待屏幕出现某个文字","等待文字出现后再继续，支持超时",R.drawable.if_text,true,false,26,true,2),
        If_img_full(GroupEnum.notDisplay,"检测屏幕图案","发现后执行A步骤,否则执行B步骤",R.drawable.if_pic,true,false,26,true,3),

        Action_random_time(GroupEnum.notDisplay,"随机延时","",R.drawable.random_time,false,false,26,true,6),
        Action_empty(GroupEnum.notDisplay,"空步骤","",R.drawable.empty_action,false,false,26,false,7),
        Action_stop(GroupEnum.notDisplay,"停止执行","",R.drawable.auto_stop,false,false,26,false,8),

        /**
         * Self* entries pass 0 as actionImg and -1 in the last slot; 0 is never a valid Android
         * resource id, so code that loads actionImg as a drawable must allow for it.
         */
        SelfConstRange(GroupEnum.notDisplay,"限制区域","",0,false,false,27,true,-1),
        SelfIfText( GroupEnum.notDisplay,"单属性IF文本", "", 0, false, false, 27, true, -1),
        SelfIfPic( GroupEnum.notDisplay,"单属性IF图片", "", 0, false, false, 27, true, -1),
        SelfIfColor( GroupEnum.notDisplay,"单属性IF颜色", "", 0, false, false, 27, true, -1),
        SelfIfView( GroupEnum.notDisplay,"单属性IF控件", "", 0, false, false, 27, true, -1),
        App_open(GroupEnum.app, "打开应用", "", R.drawable.setting_app, false, false, 26, true, 0),
        App_clsoe(GroupEnum.app, "关闭应用", "", R.drawable.setting_app, false, false, 26, true, 1),
        App_manager(GroupEnum.app, "应用管理", "", R.drawable.setting_app, false, false, 26, true, 2),
        Tool_url_scheme(GroupEnum.app, "打开Url-Scheme", "", R.drawable.url_scheme, false, false, 26, true, 3),

        /**
         * These app entries all carry -1 in the last slot, unlike the app entries above them,
         * which run 0 to 3.
         */
        Tool_wx_sao( GroupEnum.app,"微信-扫一扫", "", R.drawable.qwx, false, false, 26, false, -1),
        Tool_zfb_fu( GroupEnum.app,"支付宝—付钱", "", R.drawable.qzfb, false, false, 26, false, -1),
        Tool_zfb_shou( GroupEnum.app,"支付宝—收钱", "", R.drawable.qzfb, false, false, 26, false, -1),
        Tool_zfb_sao( GroupEnum.app,"支付宝—扫一扫", "", R.drawable.qzfb, false, false, 26, false, -1),
        Tool_jd_search( GroupEnum.app,"京东-搜索xx", "", R.drawable.qjd, false, false, 26, true, -1),
        Tool_tb_search( GroupEnum.app,"淘宝-搜索xx", "", R.drawable.qtb, false, false, 26, true, -1),

        /**
         * Tool_shortcut is the only tool-group entry with isAs true.
         */
        Tool_shortcut(GroupEnum.tool, "调用系统截图", "", R.drawable.qjt, true, false, 26, false, 0),

        Tool_qq(GroupEnum.tool, "指定QQ聊天", "", R.drawable.qqq, false, false, 26, true, -1),
        Tool_qq_qun( GroupEnum.tool,"指定QQ群聊天", "", R.drawable.qq_qun, false, false, 26, true, -1),
        Tool_call( GroupEnum.tool,"快手拨打电话xx", "", R.drawable.qcall, false, false, 26, true, -1),
        Tool_web( GroupEnum.tool,"打开某个网页xx", "", R.drawable.qweb, false, false, 26, true, -1),
        Tool_OCR_cut( GroupEnum.tool,"识别图片文字(截图)", "", R.drawable.qocr, false, false, 26, false, 2),
        Tool_OCR_phone( GroupEnum.tool,"识别图片文字(相册)", "", R.drawable.qocr, false, false, 26, false, 3),
        Tool_OCR_camera( GroupEnum.tool,"识别图片文字(拍照)", "", R.drawable.qocr, false, false, 26, false, 7),

        Tip_toast_success(GroupEnum.tip, "Toast成功提示", "", R.drawable.toast_success, false, false, 26, true, 0),
        Tip_toast_err(GroupEnum.tip, "Toast错误提示", "", R.drawable.toast_err, false, false, 26, true, 1),
        Tip_toast_warn(GroupEnum.tip, "Toast警告提示", "", R.drawable.toast_warn, false, false, 26, true, 2),
        Tip_toast_normal(GroupEnum.tip, "Toast普通提示", "", R.drawable.toast_normal, false, false, 26, true, 3),
        Tip_dialog(GroupEnum.tip, "弹出对话框", "", R.drawable.tip_dialog, false, false, 26, true, 4),
        /**
         * The semicolon after the last constant is required by Java before the enum's constructor
         * and fields.
         */
        Tip_phone_speak(GroupEnum.tip,
                "手机播报","", R.drawable.speak, false, false, 26, true, 5);





        /**
         * The last parameter is stored in backgroundColor and read back through
         * getBackgroundColor. android is stored in AndroidOS and read through getAndroidOS.
         */
        ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean vip,
                   int android, boolean hasDetail, int backgroundColor)
        {

            this.groupType=groupType;
            this.actionName = actionName;
            this.actionRemark = actionRemark;
            this.actionImg = actionImg;
            this.isAs = isAs;
            isVip = vip;
            AndroidOS = android;
            this.hasDetail = hasDetail;
            this.backgroundColor = backgroundColor;
        }

        private GroupEnum groupType;
        private String actionName, actionRemark;
        /**
         * backgroundColor has a getter but no setter, so it always keeps its constructor value;
         * every other field can be reassigned on the shared constant through its setter.
         */
        private int actionImg, AndroidOS, backgroundColor;
        private boolean isAs, isVip, hasDetail;

        public GroupEnum getGroupType() {
            return groupType;
        }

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

        /**
         * Every constant is declared with VIP false, so this returns true only after setVip(true)
         * has been called on that constant.
         */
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
     * Titles equal the actionName of the six clickProperty actions, in the same order
     * (surfacePoints through surfaceColor), and all six options open the same layout. Fields are
     * final with no setters, so unlike the enums above these values cannot change at runtime.
     */
    public static enum ClickPropertyEnum {
        click_position("界面坐标",R.layout.dialog_buttom_edit_click_position),
        click_text("界面文字",R.layout.dialog_buttom_edit_click_position),
        click_random("随机点击",R.layout.dialog_buttom_edit_click_position),
        click_picture("界面图片",R.layout.dialog_buttom_edit_click_position),
        click_view("界面控件",R.layout.dialog_buttom_edit_click_position),
        click_color("界面颜色",R.layout.dialog_buttom_edit_click_position);

        ClickPropertyEnum(String propertyTitle,@LayoutRes int propertyLayoutId) {
            this.propertyTitle = propertyTitle;
            this.propertyLayoutId = propertyLayoutId;
        }

        private final String propertyTitle;
        @LayoutRes
        private final int propertyLayoutId;

        public String getPropertyTitle() {
            return propertyTitle;
        }

        public int getPropertyLayoutId() {
            return propertyLayoutId;
        }


    }
    /**
     * All four options share one layout; ifTypeInt matches declaration order, 0 through 3, so it
     * equals ordinal() as long as the constants stay in this order.
     */
    public static enum SelfIfGroupEnum {
        if_text("界面文本",0,R.layout.dialog_buttom_edit_if_text),
        if_pic("界面图片",1,R.layout.dialog_buttom_edit_if_text),
        if_color("界面颜色",2,R.layout.dialog_buttom_edit_if_text),
        if_view("界面控件",3,R.layout.dialog_buttom_edit_if_text);

        SelfIfGroupEnum(String ifType,int ifTypeInt,@LayoutRes int ifLayoutId) {
            this.ifType = ifType;
            this.ifLayoutId = ifLayoutId;
            this.ifTypeInt=ifTypeInt;
        }

        private final String ifType;
        @LayoutRes
        private final int ifLayoutId;
        private final int ifTypeInt;

        public int getIfLayoutId() {
            return ifLayoutId;
        }

        public String getIfType() {
            return ifType;
        }

        /**
         * Instance accessor sharing its name with the static lookup below; the compiler chooses
         * between them by argument list.
         */
        public int getIfTypeInt() {
            return ifTypeInt;
        }
        /** 按名称查找类型编号，未找到时返回0 */
        public static int getIfTypeInt(@NonNull String ifType){
            // Starts at 0, which is also if_text's number, so an unknown title and "界面文本" both
            // return 0. A null argument throws NullPointerException at equals, because the
            // argument is the receiver.
            int ifTypeInt=0;
            for (SelfIfGroupEnum selfIfGroupEnum : SelfIfGroupEnum.values()) {
                // Match is exact and case-sensitive on the display title, not name(): "界面颜色"
                // reaches if_color and returns 2, while "if_color" matches nothing and returns 0.
                if (ifType.equals(selfIfGroupEnum.getIfType())) {
                    ifTypeInt=selfIfGroupEnum.getIfTypeInt();
                    // Titles are distinct, so at most one constant matches and stopping at the
                    // first loses nothing.
                    break;
                }
            }
            return ifTypeInt;
        }
    }


    /**
     * Three constants with no fields; their ordinals are cut 0, photo 1 and camera 2.
     */
    public static enum OCREnum {
        cut,
        photo,
        camera
    }

}
