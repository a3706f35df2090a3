package com.android.anzhu.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.R;

/**
 * Help texts of the settings and editor screens, shown in a small dialog when a help icon is
 * tapped. Icons given to helpImageView by id find their text through the id's resource name,
 * which is also the name of its HelpType (e.g. R.id.IdReqUrlHelp shows HelpType.IdReqUrlHelp).
 */
public class HelpUtils {
    private static final String TAG = "HelpUtils";

    public enum HelpType {
        // 插件编辑
        action("步骤：插件从上到下依次执行这里的步骤。点击添加按钮选择步骤类型，点击步骤可编辑、屏蔽或删除，长按可拖动调整顺序。"),
        min_duration("执行间隔：插件重复执行时，每两次执行之间等待的秒数，在填写的最小值和最大值之间随机取值。"),
        name("插件名称：显示在插件列表、通知栏和桌面快捷方式上，用来区分不同的插件。"),
        repeat("重复次数：插件启动一次后连续执行的次数，所有步骤执行完算一次。"),
        remark("插件描述：写下插件的用途和使用方法，分享插件时会一起展示给其他用户。"),
        type("插件分类：工具脚本、生活助手、工作助手、视频助手或其他，用于插件列表和插件市场的分类显示。"),
        execute("启动方式：手动执行、定时执行、通知栏快捷操作或手机桌面快捷方式，一个插件可以添加多种启动方式。"),

        // 插件市场
        ActionNum("步骤数：插件包含的步骤数量。"),
        AutonNum("插件数：本次分享包含的插件数量，关联插件会一起分享。"),
        ShowNum("浏览数：插件被其他用户查看的次数。"),
        DownNum("下载数：插件被其他用户下载导入的次数。"),

        // 语音助手
        voice_long_press("长按唤醒：开启后长按悬浮球即可唤醒语音助手。"),
        voice_rouse_name("唤醒名称：说出这个名称即可唤醒语音助手，建议使用2到4个字、不常用的词。"),
        voice_reply_rouse("唤醒回复：语音助手被唤醒后播报的回复语。"),
        voice_execute_reply("执行回复：语音助手开始执行插件时播报的回复语。"),
        voice_quit_instruct("退出指令：说出该指令时语音助手结束本次对话。"),
        voice_quit_hint("退出提示语：语音助手退出时播报的提示语。"),
        voice_tone("语调：语音播报的音调高低，数值越大音调越高。"),
        voice_speed("语速：语音播报的快慢，数值越大播报越快。"),
        voice_keyword_execute("关键字执行：识别到的语音包含插件设置的关键字时即执行该插件，无需完整说出指令。"),
        voice_plug_add("添加插件：选择可以用语音启动的插件，并为它设置语音指令。"),
        voice_rouse_type("唤醒方式：选择用唤醒词、长按悬浮球或点击通知栏来唤醒语音助手。"),

        // 悬浮球
        float_ball_style("悬浮球样式：选择悬浮球的显示图标。"),
        float_ball_size("悬浮球大小：拖动调整悬浮球在屏幕上的大小。"),
        float_ball_lucency("透明度：悬浮球的透明程度，数值越小越透明。"),
        float_pop_size("弹窗大小：点击悬浮球后弹出的插件菜单的大小。"),
        float_ball_color("悬浮球颜色：设置悬浮球的背景颜色。"),
        float_ball_lock("锁定位置：开启后悬浮球不能被拖动，防止误触移动。"),
        float_ball_long_press_go_config("长按进入配置：开启后长按悬浮球直接打开悬浮球设置页面。"),
        float_click_ball("点击悬浮球：设置点击悬浮球时执行的操作，例如展开插件菜单或直接执行插件。"),

        // 小程序 / 健康码
        applet_input_help("小程序原始ID：以gh_开头的小程序原始ID，可在小程序的“更多资料”中查看。"),
        applet_img_path_help("图标：生成快捷方式或二维码时使用的图标图片。"),
        applet_name_help("名称：显示在桌面快捷方式和通知栏上的名称。"),
        applet_path_help("页面路径：需要直接打开的小程序页面路径，不填则打开小程序首页。"),
        tool_url_scheme_help("Url-Scheme：应用提供的跳转链接，例如alipays://platformapi/startapp?appId=xxx，打开后直接进入指定页面。"),
        IdHealthCodeRouseHelp("快捷唤醒：通过桌面快捷方式、通知栏或快捷设置开关一键打开健康码。"),

        // 好友
        friendToMyOpenPermissionHelp("好友对我开放的权限：好友允许你对他的手机执行的操作，例如远程启动插件、查看屏幕。"),
        myToFriendOpenPermissionHelp("我对好友开放的权限：你允许好友对你的手机执行的操作，可随时修改或关闭。"),
        userInfoHelp("用户信息：好友的用户名和ID，添加好友时可通过ID搜索。"),

        // 步骤设置
        Action_screen_switch_help("屏幕操作：选择锁屏或亮屏，锁屏需要开启无障碍服务。"),
        Action_volume_switch_help("音量设置：选择要调节的音量类型并设置音量大小。"),
        Action_notice_switch_help("通知栏开关：展开或收起系统通知栏。"),
        Action_wifi_switch_help("wifi开关：打开或关闭wifi，部分系统需要在弹出的设置页手动切换。"),
        Action_bluetooth_switch_help("蓝牙开关：打开或关闭蓝牙。"),
        Action_flash_switch_help("闪光灯开关：打开或关闭手电筒，也可以设置闪烁的间隔和次数。"),
        anZhuSet_running_hidden_overlay_help("执行中悬浮窗：设置插件执行过程中是否显示执行进度悬浮窗。"),
        anZhuSet_end_hidden_overlay_help("执行完成悬浮窗：设置插件执行完成后是否显示结果悬浮窗。"),
        anZhuSet_pop_notify_help("弹窗提醒配置：设置本插件执行时是否弹出提醒弹窗。"),
        anZhuSet_run_toast_help("TOAST提醒配置：设置本插件执行时是否显示Toast提示。"),

        // 变量
        variableNameHelp("变量名称：用于在步骤中选择和引用变量，同一插件内不能重复。"),
        variableBooleanHelp("布尔变量：只有“真”和“假”两个值，常用于判断条件。"),
        variableIntegerHelp("数字变量：保存整数或小数，可用于计数、计算和比较大小。"),
        variableFloatHelp("小数变量：保存带小数点的数字，可用于计算和比较大小。"),
        variableStringHelp("文本变量：保存一段文字，可用于输入文案、拼接和查找。"),
        variableObjectSonHelp("子属性：对象变量由多个“名称-值”组成，可以按名称取出或修改其中的值。"),
        variableArrayLineHelp("数组元素：数组变量按顺序保存多个值，可以按下标取出、修改或删除。"),
        variableImgHTTPHelp("图片变量：可以选择本地图片，也可以填写网络图片地址。"),
        IdSubVariableNameHelp("属性名称：对象中这一项的名称，同一对象内不能重复。"),
        IdSubVariableValueHelp("属性值：对象中这一项保存的值。"),
        IdCombinationStringHelp("组合文本：把多段文字和变量按顺序拼接成一段文本。"),
        IdAddCombinationListHelp("添加片段：逐个添加要拼接的文字或变量，执行时按列表顺序拼接。"),

        // 分享设置
        IdLimitCopyHelp("复制限制：开启后，导入插件的用户不能复制插件内容。"),
        IdLimitBackupsHelp("备份限制：开启后，导入插件的用户不能备份该插件。"),
        IdLimitUpdateHelp("升级限制：开启后，导入插件的用户不能修改插件步骤。"),
        IdLimitShareHelp("转分享限制：开启后，导入插件的用户不能把插件再次分享出去。"),
        IdLimitSiteUserHelp("站点用户限制：开启后，只有你站点下的用户可以导入该插件。"),
        IdAdvConfigHelp("广告配置：开启后，其他用户使用插件时按站点配置观看广告。"),
        IdAdvDownHelp("下载广告：开启后，其他用户下载插件前需要观看一次广告。"),
        IdAdvTodayFirstHelp("每日首次广告：开启后，其他用户每天第一次使用插件时需要观看广告。"),
        IdApplyAppHelp("适用应用：开启后填写插件适用的App名称和说明，方便其他用户了解插件用途。"),
        IdAppNameHelp("App名称：插件需要操作的App名称。"),
        IdAppDescHelp("App描述：对适用App的补充说明，例如版本要求。"),
        IdLimitTimeHelp("有效时间：导入后可以使用的天数，不填为无限制。"),
        IdLimitNumHelp("使用次数：导入后可以执行的次数，不填为无限制。"),
        IdLimitDrownNumHelp("下载次数：分享链接可以被下载的总次数，不填为无限制。"),
        IdDrownNumHelp("下载次数：该分享已被下载的次数。"),
        IdRunShotHelp("运行截图：上传插件运行时的截图（最多5张），方便其他用户了解效果。"),

        // 弹窗提醒步骤
        IdPopUpHelpAnZhu("弹窗类型：提醒框、输入框、单选框或多选框，切换类型会重新打开对应的设置。"),
        IdPopUPTitleHelp("弹窗标题：可填写文案或选择变量，右侧按钮可设置标题颜色。"),
        IdPopUpContentHelp("弹窗内容：可填写文案或选择变量，并可设置颜色和对齐方式。"),
        IdPopLeftButtonHelp("左侧按钮：设置左侧按钮的文案和颜色。"),
        IdPopRightButtonHelp("右侧按钮：设置右侧按钮的文案和颜色。"),
        IdPopButtonSaveHelp("按钮结果：执行时用户点击的按钮文案保存到所选变量中。"),
        IdPopSelectSaveHelp("选择结果：单选结果保存到数字变量（第几项），多选结果保存到数组变量。"),
        IdPopInputHelp("输入项：添加需要用户填写的输入框，文案作为输入框的提示。"),
        IdPopInputSaveHelp("输入结果：所有输入框的内容按顺序保存到所选数组变量中。"),

        // 判断步骤
        IdIfTypeHelpAnZhu("判断类型：选择判断的条件，例如屏幕文字、图片、颜色、控件、变量或应用状态。"),
        selectAppModelHelp("应用：选择要判断的应用。"),
        checkTimeModelHelp("检测时长：在这段时间内持续检测，条件满足即为成立，超时则不成立。"),
        findTextValHelp("查找文案：要在屏幕上查找的文字，可以填写文案或选择变量。"),
        timeOutValHelp("超时时间：等待条件成立的最长时间，超过后按不成立处理。"),
        IdBoxIsEqHelpAnZhu("完全匹配：开启后文字必须完全相同，关闭时包含即可。"),
        IdReverseIfHelpAnZhu("取反：开启后条件不成立时才算成立。"),
        IdAndUpIfHelpAnZhu("与上一条件：选择和上一个条件是“并且”还是“或者”的关系。"),
        saveVariableHelp("保存变量：把判断中找到的结果保存到所选变量中。"),
        compareVariableSourceHelp("比较变量：选择要进行比较的变量。"),
        compareVoidHelp("比较方式：等于、不等于、包含、大于、小于或模糊匹配。"),
        compareVariableTargetHelp("比较值：与变量比较的值，可以填写文案或选择另一个变量。"),

        // 工具步骤
        IdToolsHelpAnZhu("工具类型：切换类型会打开对应工具的设置。"),
        IdDiscernTextType("识别方式：全屏、限定区域、相册第几张图片、本地路径或网络地址。"),
        IdCheckRangHelpAnZhu("限制区域：只在所选的屏幕区域内识别或截屏。"),
        IdPhotoAlbumNumberHelp("第几张：识别相册中按时间倒序的第几张图片，1为最新的一张。"),
        IdPicUrlHelpAnZhu("图片地址：本地图片路径或网络图片网址，可以填写文案或选择变量。"),
        IdExportVariableHelp("输出方式：识别结果可以保存到变量、显示在结果页或用Toast提示。"),
        IdSaveTextVarHelp("存入变量：识别结果保存到所选的文本变量中。"),
        IdGetDataTypeHint("获取类型：手机型号、剩余电量、屏幕密度或设备标识码。"),
        IdPhoneDataTextHint("当前数据：当前设备上获取到的值，仅供预览。"),
        IdSaveVariable("存入变量：获取到的数据保存到所选的文本变量中。"),
        IdScreenshotHint("截屏区域：截取全屏或只截取限定区域。"),
        IdShareHint("分享：截屏完成后弹出分享选择。"),
        IdGainSiteHint("获取路径：把截图保存的文件路径存入变量。"),

        // 网络步骤
        IdIpToCityTypeHelpAnZhu("网络类型：切换类型会打开对应网络步骤的设置。"),
        IdToCityIpTypeHelpAnZhu("获取方式：使用当前网络IP或输入的域名查询所在地区。"),
        IdShowCityHelpAnZhu("当前地区：根据当前网络IP查询到的地区，仅供预览。"),
        IdInputIpHelp("域名：要查询地区的域名或IP，可以填写文案或选择变量。"),
        IdCitySaveVarHelpAnZhu("存入变量：查询到的地区保存到所选的文本变量中。"),
        IdNetworkIpTypeHelpAnZhu("网络类型：切换类型会打开对应网络步骤的设置。"),
        IdIpTypeHelpAnZhu("获取方式：当前公网IP、局域网IP或指定域名的IP。"),
        IdShowIpHelpAnZhu("当前IP：手机当前连接网络的公网IP，仅供预览。"),
        IdShowLocalIpHelpAnZhu("局域网IP：手机在当前wifi局域网中的IP，仅供预览。"),
        IdFindDomainHelp("域名：要查询IP的域名，例如www.baidu.com，可以填写文案或选择变量。"),
        IdResSaveHelpAnZhu("存入变量：获取到的IP保存到所选的文本变量中。"),
        IdNetworkTypeHelpAnZhu("网络类型：GET请求、POST请求、打开网页、获取IP或IP换地区，切换会打开对应设置。"),
        IdWebGoUrl("网址：要用浏览器打开的网址，需以http://或https://开头，可以填写文案或选择变量。"),
        IdReqUrlHelp("请求地址：以http://或https://开头的网址，可以填写文案或选择变量。"),
        IdReqHeaderHelp("请求头：添加请求需要的Header键和值，也可以导入JSON格式的Header。"),
        IdResHeaderHelp("返回头：请求返回的Header保存到所选变量中，不选则不保存。"),
        IdResBodySaveHelp("返回内容：请求返回的内容保存到所选变量中，不选则不保存。"),
        IdRequestBodyHelp("请求参数：POST请求提交的参数键和值，也可以导入JSON格式的参数。");

        private final String value;

        HelpType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Shows the help text in a dialog; outside an activity it is an overlay window.
     */
    public static void show(Context context, HelpType helpType) {
        Dialog dialog = context instanceof Activity
                ? LayoutDialogUtil.createDailog(context, R.layout.dialog_help_tip, true)
                : LayoutDialogUtil.createSysDailog(context, R.layout.dialog_help_tip);
        ((TextView) dialog.findViewById(R.id.IdTvContentAnZhu)).setText(helpType.getValue());
        dialog.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Tapping helpIcon shows the text of helpType.
     */
    public static void showImg(View helpIcon, HelpType helpType) {
        if (helpIcon != null) {
            helpIcon.setOnClickListener(v -> show(v.getContext(), helpType));
        }
    }

    public static void helpImageView(Dialog dialog, int[] viewIds) {
        for (int id : viewIds) {
            bindById(dialog.findViewById(id), id);
        }
    }

    public static void helpImageView(Activity activity, int[] viewIds) {
        for (int id : viewIds) {
            bindById(activity.findViewById(id), id);
        }
    }

    /**
     * Binds the view to the HelpType named like its id. Views or names without one are skipped.
     */
    private static void bindById(View view, int id) {
        if (view == null) {
            return;
        }
        try {
            String name = view.getResources().getResourceEntryName(id);
            showImg(view, HelpType.valueOf(name));
        } catch (Resources.NotFoundException | IllegalArgumentException e) {
            LogUtil.d(TAG, "no help text for id " + id);
        }
    }
}
