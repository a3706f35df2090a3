package com.android.anzhu.App;

import android.app.Activity;

/**
 * Backend addresses, storage names and shared runtime flags of the app.
 * <p>
 * The backend host is read once, when the class loads, from the system property "anzhu.host"
 * (default https://api.app.example). Every endpoint below is built from it, so pointing the
 * property at another host (e.g. http://127.0.0.1:8080) moves all of them. Object storage
 * ("anzhu.oss.host") defaults to AppHost + "/oss".
 */
public class Constants {

    /** Backend base address, scheme and host, no trailing slash. */
    public static final String AppHost = host("anzhu.host", "https://api.app.example");

    /** Object storage base; uploads go to OssHost/&lt;dir&gt;/&lt;name&gt;.&lt;ext&gt;. */
    public static final String OssHost = host("anzhu.oss.host", AppHost + "/oss");
    /** Prefix of uploaded backups (dir "ShareUp"), e.g. + uuid + "_sp.zip". */
    public static final String OssDownPath = OssHost + "/ShareUp/";
    /** Prefix of uploaded plugin icons (dir "AutoImage"), + autoId + uuid + ".png". */
    public static final String OssAutoImagePath = OssHost + "/AutoImage/";

    // ---- app config, ads ----
    public static final String appConfig = AppHost + "/api/appConfig";
    public static final String clickAdRecord = AppHost + "/api/clickAdRecord";
    public static final String addAdRecord = AppHost + "/api/addAdRecord";
    public static final String pingBack = AppHost + "/api/pingBack";
    public static final String checkVersion = AppHost + "/api/checkVersion";

    // ---- plugin share / backup / market ----
    public static final String CheckMd5 = AppHost + "/api/checkMd5";
    public static final String saveBfListAuto = AppHost + "/api/saveBfListAuto";
    public static final String getAutoShareInfo = AppHost + "/api/getAutoShareInfo";
    public static final String getAutoShareRecord = AppHost + "/api/getAutoShareRecord";
    public static final String updateAutoShareStatus = AppHost + "/api/updateAutoShareStatus";
    public static final String delAutoRecord = AppHost + "/api/delAutoRecord";
    public static final String AutoBeanCheckY = AppHost + "/api/autoBeanCheck";
    public static final String checkVerAuto = AppHost + "/api/checkVerAuto";

    // ---- login / register ----
    public static final String GetWxQrCode = AppHost + "/api/getWxQrCode";
    public static final String CheckWxAccredit = AppHost + "/api/checkWxAccredit";
    public static final String CheckWxLogin = AppHost + "/api/checkWxLogin";
    public static final String LoginAccountsApp = AppHost + "/api/loginAccount";
    public static final String Register = AppHost + "/api/register";

    // ---- user, coins, withdrawal, site ----
    public static final String myDetail = AppHost + "/api/myDetail";
    public static final String userShareNew = AppHost + "/api/userShare";
    public static final String getGoldsRecord = AppHost + "/api/getGoldsRecord";
    public static final String getAdReward = AppHost + "/api/getAdReward";
    public static final String getWithdrawView = AppHost + "/api/getWithdrawView";
    public static final String sendCoinWithdraw = AppHost + "/api/sendCoinWithdraw";
    public static final String setAlipay = AppHost + "/api/setAlipay";
    public static final String getWithDrawList = AppHost + "/api/getWithDrawList";
    public static final String siteList = AppHost + "/api/siteList";
    public static final String siteUser = AppHost + "/api/siteUser";
    public static final String updateSeekBar = AppHost + "/api/updateSitePer";
    public static final String updateInvitation = AppHost + "/api/updateInvitation";

    // ---- help and feedback ----
    public static final String helpList = AppHost + "/api/helpList";
    public static final String helpDetail = AppHost + "/api/helpDetail";
    public static final String getPermissionList = AppHost + "/api/getPermissionList";
    public static final String getPermissionDetail = AppHost + "/api/getPermissionDetail";
    public static final String getPermissionReplyList = AppHost + "/api/getPermissionReplyList";
    public static final String addPermissionReply = AppHost + "/api/addPermissionReply";
    /** Ask a question (ProblemFeedbackActivity): des, edition, brand, model, phone_edition. */
    public static final String addPermission = AppHost + "/api/addPermission";

    // ---- run-result notification (WeChat official account) ----
    public static final String addTaskGetWxQrCode = AppHost + "/api/taskWxQrCode";
    public static final String checkTaskWxQrCode = AppHost + "/api/checkTaskWxQrCode";

    // ---- tools ----
    public static final String healthCodeBeanList = AppHost + "/api/healthCodeList";
    public static final String appletList = AppHost + "/api/appletList";
    public static final String appletDetails = AppHost + "/api/appletDetails";
    public static final String updateShareApplet = AppHost + "/api/updateShareApplet";
    public static final String submitAppletQrCodeUrl = AppHost + "/api/submitAppletQrCodeUrl";

    // ---- remote control and friends ----
    public static final String getControled = AppHost + "/api/getControled";
    public static final String userFriendList = AppHost + "/api/userFriendList";
    public static final String addUserFriendSearch = AppHost + "/api/addUserFriendSearch";
    public static final String addUserFriendUpdatePermission = AppHost + "/api/addUserFriendUpdatePermission";
    public static final String getFriendDetail = AppHost + "/api/getFriendDetail";
    public static final String getHandleResultList = AppHost + "/api/getHandleResultList";
    public static final String addHandleResult = AppHost + "/api/addHandleResult";

    // ---- values sent to appConfig ----
    /** Distribution channel. */
    public static final String channel = "official";
    /** Asks the server to check whether this version is still supported. */
    public static final String upCheckVersion = "1";

    // ---- local storage ----
    /**
     * Directory of SD-card backups: &lt;dir&gt;/&lt;name&gt;_&lt;autoID&gt;&lt;uuid&gt;/&lt;same&gt;.anzhu|.variable.
     */
    public static final String sdCardBackupDir = "/storage/emulated/0/anzhu/BEIFEN";
    /** Schema serial; raising it makes MyApp migrate the plugin tables on the next start. */
    public static final int DBaseSn = 1;
    /** Database file and table of the plugins (AutoBean); used unquoted in PRAGMA, keep it a plain identifier. */
    public static final String DBPluginsName = "AZ_PLUGINS";
    /** Database file and table of the scheduled runs (TaskBean); same rule. */
    public static final String DBPluginsRunName = "AZ_PLUGINS_RUN";
    /** Passphrase of the encrypted greenDAO databases. */
    public static final String DBpassword = "anzhu_local_db";

    // ---- ids ----
    /** Server id (bf_id) of the official voice-assistant plugin. */
    public static final int voiceOfficialId = 1;
    /** Help categories, also the ShowWebActivity tabs: usage, permissions, common problems. */
    public static final int UsTUTabId = 15;
    public static final int PerTUTabId = 14;
    public static final int CoPrTabId = 16;
    /** Feedback tab of ShowWebActivity (not a help category). */
    public static final int PmPrTabId = 17;

    // ---- runtime state ----
    /** Id of the market record being downloaded, sent as share_id with the ad record; 0 = none. */
    public static int download_auto_id = 0;
    /** Activity of the plugin list, used to show rewarded ads and choosers while a plugin runs. */
    public static Activity AutoDoActivity;
    /** Whether run toasts are shown (pref id_toast_notify_run). */
    public static boolean id_toast_notify = true;
    /** 1 while the user has an unread feedback reply. */
    public static int is_have_new_reply = 0;
    /** Review build: shows the ad close button and hides market, variables and cloud start. */
    public static boolean id_show_adClose = false;

    private static String host(String property, String def) {
        String value = System.getProperty(property, def);
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
