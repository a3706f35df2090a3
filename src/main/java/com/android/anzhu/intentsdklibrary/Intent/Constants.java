/*
 * Defines the string codes for spoken commands. There are two group codes, and under them sub-type
 * codes for voice actions such as going home, going back or swiping. Further sub-type codes cover
 * system controls such as switching radios, changing volume, ringer mode or brightness, calling,
 * texting and opening settings pages. All are public static final String literals, so Java inlines
 * them into every class that uses them, and those classes must be recompiled after a value
 * changes.
 */
package com.android.anzhu.intentsdklibrary.Intent;

public class Constants {
    /**
     * 语义控制
     */
    public static final String GROUP_VOICE_CONTROL = "4";
    /**
     * 系统控制
     */
    public static final String GROUP_SYSTEM_CONTROL = "3";
    /**
     * 语音子类型
     */
    public static final String TYPE_VOICE_TEXT = "voice_text";//文本识别
    /**
     * Every voice sub-type value starts with voice_ and no system-control value does, so the two
     * sets never share a value.
     */
    public static final String TYPE_VOICE_HOME = "voice_home";//回到桌面
    public static final String TYPE_VOICE_NOTIC = "voice_notic";//显示通知栏
    public static final String TYPE_VOICE_RECENT = "voice_recent";//显示最近任务
    public static final String TYPE_VOICE_BACK = "voice_back";//回退上一个页面
    public static final String TYPE_VOICE_REBOOT = "voice_reboot";//重启或者关机页面
    /**
     * The four swipe codes share the prefix voice_swip_ followed by the direction.
     */
    public static final String TYPE_VOICE_UP="voice_swip_up";//向上滑动
    public static final String TYPE_VOICE_DOWN="voice_swip_down";//向下滑动
    public static final String TYPE_VOICE_LEFT="voice_swip_left";//向左滑动
    public static final String TYPE_VOICE_RIGHT="voice_swip_right";//向右滑动
    /**
     * This differs from the system-control shortcut code further down (voice_shortcut versus
     * shortcut), so the two are told apart by value.
     */
    public static final String TYPE_VOICE_SHORTCUT="voice_shortcut";//快捷方式

    /**
     * 系统控制子类型
     */
    public static final String TYPE_CONTROL_APP_OPEN = "app_open";//控制打开app
    public static final String TYPE_CONTROL_APP_CLOSE = "app_close";//控制关闭app
    /**
     * Most switches come as pairs with a shared stem, such as gps_on and gps_off. The nfc
     * constants are named OPEN and CLOSE, but their values end in _on and _off.
     */
    public static final String TYPE_CONTROL_GPS_OPEN = "gps_on";//控制打开gps
    public static final String TYPE_CONTROL_GPS_CLOSE = "gps_off";//控制关闭gps
    public static final String TYPE_CONTROL_BLUE_ON = "bluetooth_on";//控制打开蓝牙
    public static final String TYPE_CONTROL_BLUE_OFF = "bluetooth_off";//控制关闭蓝牙
    public static final String TYPE_CONTROL_LIGHT_ON = "light_on";//控制打开环境光
    public static final String TYPE_CONTROL_LIGHT_OFF = "light_off";//控制关闭环境光
    public static final String TYPE_CONTROL_FLY_ON = "fly_on";//控制打开飞行模式
    public static final String TYPE_CONTROL_FLY_OFF = "fly_off";//控制关闭飞行模式
    public static final String TYPE_CONTROL_MODEL_VOICE = "model_voice";//将当前环境模式调到铃声模式
    public static final String TYPE_CONTROL_MODEL_VIBRATE = "model_vibrate";//将当前环境模式调到震动模式
    public static final String TYPE_CONTROL_MODEL_QUIET = "model_quiet";//将当前环境模式调到静默模式
    /**
     * Volume and brightness each have five codes: two absolute ends, two one-step moves and one
     * for a specific level.
     */
    public static final String TYPE_CONTROL_VOLULME_MIN = "volume_min";//将当前手机音量调到最小
    public static final String TYPE_CONTROL_VOLULME_MAX = "volume_max";//将当前手机音量调到最大
    public static final String TYPE_CONTROL_VOLULME_ADD = "volume_add";//将当前手机音量上调一级
    public static final String TYPE_CONTROL_VOLULME_CUTDOWN = "volume_cutdown";//将当前手机音量下调一级
    public static final String TYPE_CONTROL_VOLULME_VALUE = "vlume_value";//将当前手机音量调至某个音量值
    public static final String TYPE_CONTROL_SCREEN_MIN = "screen_min";//将当前屏幕亮度调到最小
    public static final String TYPE_CONTROL_SCREEN_MAX = "screen_max";//将当前屏幕亮度调到最大
    public static final String TYPE_CONTROL_SCREEN_ADD = "screen_add";//将当前屏幕亮度上调一级
    public static final String TYPE_CONTROL_SCREEN_CUTDOWN = "screen_cutdown";//将当前屏幕亮度下调一级
    public static final String TYPE_CONTROL_SCREEN_VALUE= "screen_value";//将当前屏幕亮度调至某个亮度值
    public static final String TYPE_CONTROL_DATA_ON = "data_on";//控制打开移动数据
    public static final String TYPE_CONTROL_DATA_OFF = "data_off";//控制关闭移动数据
    public static final String TYPE_CONTROL_WIFI_ON = "wifi_on";//控制打开wifi
    public static final String TYPE_CONTROL_WIFI_OFF = "wifi_off";//控制关闭wifi
    public static final String TYPE_CONTROL_WIFI_SOURCE_ON = "wifi_source_on";//控制打开wifiSource
    public static final String TYPE_CONTROL_WIFI_SOURCE_OFF = "wifi_source_off";//控制关闭wifiSource
    public static final String TYPE_CONTROL_NFC_OPEN = "nfc_on";//控制打开nfc
    public static final String TYPE_CONTROL_NFC_CLOSE = "nfc_off";//控制关闭nfc
    /**
     * These two codes name only the action; the phone number and message text are not part of the
     * code.
     */
    public static final String TYPE_CONTROL_CALL = "call";//进行号码的拨打
    public static final String TYPE_CONTROL_SEND_MSG = "send_msg";//短信的发送，发送的手机号，短信的内容
    /**
     * These five codes each name a settings page rather than a change of state.
     */
    public static final String TYPE_CONTROL_SYSTEM_SETTING = "system_setting";//系统设置页面
    public static final String TYPE_CONTROL_WEB_SETTING = "web_setting";//网络设置页面
    public static final String TYPE_CONTROL_PHONE_SETTING = "phone_setting";//手机信息页面
    public static final String TYPE_CONTROL_DATE_SETTING = "date_setting";//时间设置页面
    public static final String TYPE_CONTROL_LANGUAGE_SETTING = "language_setting";//语言设置页面
    public static final String TYPE_CONTROL_SHORTCUT = "shortcut";//快捷方式
}
