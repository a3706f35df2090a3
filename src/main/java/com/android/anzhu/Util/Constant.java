package com.android.anzhu.Util;

/**
 * Keys and values used when ActionUtils builds the steps of a QQ-group step (Tool_qq_qun).
 */
public class Constant {
    /**
     * SPUtils boolean key: true hands over only the group step, without the "@群成员" demo steps.
     */
    public static final String notAtUserMode = "notAtUserMode";
    /**
     * SPUtils boolean key of the super-click setting; the closing toast step's hasRadix is its
     * inverse.
     */
    public static final String isSupperClick = "isSupperClick";
    /**
     * Package opened by the App_manager step of the QQ-group demo (QQ).
     */
    public static final String packageChoose = "com.tencent.mobileqq";
}
