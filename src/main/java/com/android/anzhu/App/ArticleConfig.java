/*
 * Static string ids for article pages such as the privacy policy, agreements, tutorials and
 * feature rule explanations.
 */
package com.android.anzhu.App;

public class ArticleConfig {

    static public String privacyPolicy = "1";//隐私政策
    static public String serviceAgreement = "2";//服务协议
    static public String softwareUpgradeProcess  = "3";//软件升级流程说明
    static public String useSkill = "4";//使用技巧
    static public String tutorialOnApplyingLocks = "5";//屏锁申请教程
    static public String theSiteToInvite = "6";//前往微信邀请好友
    static public String swipeTheVideoToTetCash = "7";//刷视频赚现金
    static public String withdrawalRules = "8";//如何提现
    static public String variableManagement = "9";//挂件管理


    //新版规则说明
    static public String healthCodeRules = "10";
    static public String suspendBall = "11";
    static public String voiceSetting = "12";
    static public String friendManage = "13";
    static public String friendGetPermission = "14";

    /**
     * 小程序打赏
     */
    static public String appletTranscoding = "15";//小程序打赏说明
    /**
     * Ids here run "1" through "16" with no gaps or repeats, and are strings, not ints, so they
     * must be compared with equals rather than ==.
     */
    static public String appletTranscodingOtherShare = "16";//小程序打赏说明(分享给别人打赏)

}
