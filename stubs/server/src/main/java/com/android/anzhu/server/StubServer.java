// The backend's replacement for local runs and tests: a small HTTP server on 127.0.0.1 that
// answers the app's API (the App.Constants endpoints) from what the app sends and its own state.
package com.android.anzhu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Every endpoint takes the request's parameters (query string and form body, the app's common
 * arguments included) and returns the JSON reply; {"code":0,...} means success, as the app reads
 * it. An unknown path answers 404. Requests are served one at a time, so the state needs no
 * further locking. To add an endpoint: one line in the constructor and one method.
 */
public class StubServer {
    /** One API endpoint: request parameters in, JSON reply out. */
    interface Endpoint {
        JsonObject answer(Map<String, String> params);
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    // ---- server state ----
    /** The app config handed out, per channel; "official" also serves unknown channels. */
    final Map<String, JsonObject> configs = new HashMap<>();
    /** Lowest app version code still served; an older app that asks is told to update (-1300). */
    int minVersionCode = 0;
    /** Devices (d) asked to record their logcat (data_now.is_show_log). */
    final Set<String> logDevices = new HashSet<>();
    /** Starts reported per device (is_start_app). */
    final Map<String, Integer> starts = new HashMap<>();
    /** Usage ping-backs received, oldest first, each with the device that sent it. */
    final List<JsonObject> pingBacks = new ArrayList<>();
    /** Accounts by account name (WeChat users by "wx_" + their openid). */
    final Map<String, User> users = new LinkedHashMap<>();
    /** WeChat QR sign-in sessions by code_id, waiting until WeChat confirms them (/wx/accredit). */
    final Map<String, WxSession> wxSessions = new HashMap<>();
    /** Follow-the-official-account QRs by ticket: the WeChat openid once that user has followed. */
    final Map<String, String> followTickets = new HashMap<>();
    /** Feedback questions by id, oldest first; each keeps its replies, newest first. */
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    /** Help articles by id (tutorials and common problems), the order the help tabs list them. */
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    int nextFeedbackId = 1;
    /** Ad views reported by the app's ad code, by their out_trade_no. */
    final Map<String, AdOrder> adOrders = new HashMap<>();
    /** Gold records earned by ad views, oldest first. */
    final List<GoldRecord> goldRecords = new ArrayList<>();
    /** Withdrawal requests, oldest first; a billing stand-in: they stay pending, nothing is paid. */
    final List<Withdrawal> withdrawals = new ArrayList<>();
    /** Gold (安币) per yuan, the smallest withdrawal in yuan and the preset amounts offered. */
    static final int GOLD_PER_YUAN = 100;
    static final double WITHDRAW_MIN = 0.3;
    static final double[] WITHDRAW_AMOUNTS = {0.3, 1.0, 5.0, 10.0, 20.0, 50.0};
    /** The app's releases, oldest first; the last is the current version. */
    public final List<Release> releases = new ArrayList<>();
    /** http://127.0.0.1:port, for the links the server hands out. */
    String baseUrl = "";
    /** The object storage: files by their path under /oss/ (e.g. ShareUp/<uuid>_sp.zip). */
    final Map<String, byte[]> storage = new HashMap<>();
    /** Uploaded plug-ins (the app's bf records) by id, oldest first. */
    final Map<Integer, Upload> uploads = new LinkedHashMap<>();
    /** Shares by id, oldest first. */
    final Map<Integer, Share> shares = new LinkedHashMap<>();
    /** Users' openings and downloads of shares, by id. */
    final Map<Integer, DownRecord> downRecords = new LinkedHashMap<>();

    /** One account: uuid is the user id, r_code the user's code the app signs its calls with. */
    static class User {
        String account;
        String passwordMd5;
        String uuid;
        String rCode;
        String username;
        String inviterCode;
        int roleId = 2;
        /** Claimed gold (安币) not yet withdrawn. */
        int gold;
        String alipay = "";
        String realname = "";
        String wxAccount = "";
        /** Ad ratio (percent) the user's superior set for this user, 30..100. */
        int sitePer = 30;
        /** Ad ratio the user set for the whole site (everyone under this user). */
        int allSitePer = 30;
        long createdMs = System.currentTimeMillis();
        String createdAt = now();
        String updatedAt = createdAt;
    }

    /** Time after registration during which a user may still bind a superior. */
    static final long BIND_WINDOW_MS = 7L * 24 * 3600 * 1000;

    /** One ad view: its slot (c_id), the record it earned once rewarded, and the clicks on it. */
    static class AdOrder {
        User user;
        JsonObject slot;
        boolean rewardVideo;
        GoldRecord record;
        int clicks;
    }

    /** get_status: 1 to claim, 2 claimed. type_id: 2 splash, 3 reward video, 4 feed ad. */
    static class GoldRecord {
        int id;
        User user;
        int amount;
        int typeId;
        int status = 1;
        String createdAt;
    }

    /** status: 0 pending (never paid here). channel: 1 Alipay, 2 WeChat. */
    static class Withdrawal {
        int id;
        User user;
        double amount;
        int channel;
        String account;
        int status;
        String createdAt;
    }


    /**
     * One uploaded plug-in: the owner and the record the app sent (md5_key, autoId, auto_name,
     * auto_url, auto_time, Tdown, Variable, isShow, mainType, type, ...); its id is the app's bf_id.
     */
    static class Upload {
        int id;
        User user;
        JsonObject info;
        /** In the owner's cloud backups (uploaded with type 1) until deleted there. */
        boolean backup;
        long created;

        String get(String name) {
            return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString() : "";
        }
    }

    /**
     * A share: type 2 QR code, 3 passphrase, 4 same city (the market); the main plug-in and the
     * ones it brings along, with the limits the sharer set.
     */
    static class Share {
        int id;
        User user;
        int type;
        String klvar;
        Upload main;
        final List<Upload> others = new ArrayList<>();
        /** The share limits as the app sent them (ShareUpConfigBean JSON), null when none. */
        String config;
        boolean siteUsersOnly;
        /** Downloads allowed, 0 without limit. */
        int downLimit;
        /** 1 open, 2 closed (deleted a day after closing). */
        int status = 1;
        int showNum;
        int downNum;
        long created;
        long updated;
    }

    /** A user's opening of a share (show_time) and its download (down_time, 0 until then), seconds. */
    static class DownRecord {
        int id;
        Share share;
        User user;
        long showTime;
        long downTime;
    }

    /** One release: version code and name, its notes, and whether older apps must update to it. */
    public static class Release {
        int code;
        String sn;
        String tip;
        boolean forced;

        public Release(int code, String sn, String tip, boolean forced) {
            this.code = code;
            this.sn = sn;
            this.tip = tip;
            this.forced = forced;
        }
    }

    /** One WeChat QR: the inviter code it was asked with; openid and nickname once confirmed. */
    static class WxSession {
        String inviterCode;
        String openId;
        String nickname;
    }

    /** A feedback question: who asked, the text and the phone it was asked from. */
    static class Question {
        int id;
        User asker;
        String des;
        String edition;
        String brand;
        String model;
        String phoneEdition;
        long created;
        /** Set when someone other than the asker replies; cleared when the asker opens it. */
        boolean newReply;
        final List<JsonObject> replies = new ArrayList<>();
    }

    /** A help article; type is its help category (App.Constants' tab ids). */
    static class Article {
        int id;
        int type;
        String name;
        String content;
        String videoUrl = "";
        long updated;
    }

    public StubServer() {
        configs.put("official", defaultConfig());
        releases.add(new Release(1, "1.0.0", "首个版本", false));
        releases.add(new Release(5, "2.0.0", "插件数据格式升级，旧版本无法再同步", true));
        releases.add(new Release(8, "2.3.0", "修复已知问题，优化识别速度", false));
        addArticle(15, "如何新建一个插件", "<p>在首页点击“添加”，依次加入点击、滑动和识别步骤，保存后即可运行。</p>");
        addArticle(15, "如何使用悬浮窗录制", "<p>打开悬浮窗权限后，点击悬浮球上的录制按钮，操作结束后再次点击保存。</p>");
        addArticle(14, "开启无障碍服务", "<p>进入系统设置 - 无障碍，找到“安助”并开启服务。</p>");
        addArticle(14, "允许悬浮窗显示", "<p>进入系统设置 - 应用 - 安助 - 显示在其他应用上层，打开开关。</p>");
        addArticle(16, "插件运行一会儿就停止了", "<p>请把安助加入电池优化白名单，并允许后台运行。</p>"
                + "<p><img src=\"/ueditor/battery.png\"/></p>");
        addArticle(16, "点击位置不准确", "<p>请在插件设置里重新获取屏幕分辨率后再录制。</p>");
        endpoints.put("/api/helpList", this::helpList);
        endpoints.put("/api/helpDetail", this::helpDetail);
        endpoints.put("/api/addPermission", this::addPermission);
        endpoints.put("/api/getPermissionList", this::getPermissionList);
        endpoints.put("/api/getPermissionDetail", this::getPermissionDetail);
        endpoints.put("/api/getPermissionReplyList", this::getPermissionReplyList);
        endpoints.put("/api/addPermissionReply", this::addPermissionReply);
        endpoints.put("/api/appConfig", this::appConfig);
        endpoints.put("/api/pingBack", this::pingBack);
        endpoints.put("/api/register", this::register);
        endpoints.put("/api/loginAccount", this::loginAccount);
        endpoints.put("/api/getWxQrCode", this::getWxQrCode);
        endpoints.put("/api/checkWxLogin", this::checkWxLogin);
        endpoints.put("/api/checkWxAccredit", this::checkWxLogin);
        endpoints.put("/wx/accredit", this::wxAccredit);
        endpoints.put("/api/taskWxQrCode", this::taskWxQrCode);
        endpoints.put("/api/checkTaskWxQrCode", this::checkTaskWxQrCode);
        endpoints.put("/wx/follow", this::wxFollow);
        endpoints.put("/api/addAdRecord", this::addAdRecord);
        endpoints.put("/api/clickAdRecord", this::clickAdRecord);
        endpoints.put("/api/getGoldsRecord", this::getGoldsRecord);
        endpoints.put("/api/getAdReward", this::getAdReward);
        endpoints.put("/api/getWithdrawView", this::getWithdrawView);
        endpoints.put("/api/setAlipay", this::setAlipay);
        endpoints.put("/api/sendCoinWithdraw", this::sendCoinWithdraw);
        endpoints.put("/api/getWithDrawList", this::getWithDrawList);
        endpoints.put("/api/checkVersion", this::checkVersion);
        endpoints.put("/api/userShare", this::userShare);
        endpoints.put("/api/siteUser", this::siteUser);
        endpoints.put("/api/siteList", this::siteList);
        endpoints.put("/api/updateSitePer", this::updateSitePer);
        endpoints.put("/api/updateInvitation", this::updateInvitation);
        endpoints.put("/api/checkMd5", this::checkMd5);
        endpoints.put("/api/saveBfListAuto", this::saveBfListAuto);
        endpoints.put("/api/getAutoShareInfo", this::getAutoShareInfo);
        endpoints.put("/api/getAutoShareRecord", this::getAutoShareRecord);
        endpoints.put("/api/updateAutoShareStatus", this::updateAutoShareStatus);
        endpoints.put("/api/delAutoRecord", this::delAutoRecord);
        endpoints.put("/api/autoBeanCheck", this::autoBeanCheck);
        endpoints.put("/api/checkVerAuto", this::checkVerAuto);
        endpoints.put("/api/myDetail", this::myDetail);
        endpoints.put("/api/healthCodeList", this::healthCodeList);
        endpoints.put("/api/appletList", this::appletList);
        endpoints.put("/api/appletDetails", this::appletDetails);
        endpoints.put("/api/submitAppletQrCodeUrl", this::submitAppletQrCodeUrl);
        endpoints.put("/api/updateShareApplet", this::updateShareApplet);
        endpoints.put("/wx/appletBind", this::wxAppletBind);
        friendEndpoints();
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/download/", this::download);
        http.createContext("/oss/", this::storage);
        // A thread per exchange: a slow upload holds up no other request. State is kept under the
        // server's lock.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        try {
            if (endpoint == null) {
                status = 404;
                body = error(404, "no such endpoint: " + exchange.getRequestURI().getPath()).toString();
            } else {
                Map<String, String> p = params(exchange);
                synchronized (this) {
                    body = endpoint.answer(p).toString();
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = error(500, String.valueOf(e)).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The signed-in user's invitation. Sent: r_code. Reply: data{share_url (the download page with
     * the user's code as inviter_code, which registration takes), yao_content (the invitation
     * texts as a JSON array text, each with the code and the link)}.
     */
    private JsonObject userShare(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        String link = baseUrl + "/share/xiazai?inviter_code=" + user.rCode;
        JsonArray texts = new JsonArray();
        texts.add(user.username + "邀请你使用安助，自动点击、滑动、识别，手机上的重复操作交给它。\r\n注册时填写邀请码："
                + user.rCode + "\r\n下载地址：" + link);
        texts.add("安助：一键运行插件，解放双手。邀请码 " + user.rCode + "，下载：" + link);
        JsonObject data = new JsonObject();
        data.addProperty("share_url", link);
        data.addProperty("yao_content", texts.toString());
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /** The release packages: /download/anzhu_<version name>.apk. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] bytes = null;
        for (Release release : releases) {
            if (exchange.getRequestURI().getPath().equals("/download/" + apkName(release))) {
                bytes = ("anzhu " + release.sn + " (" + release.code + ")").getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static String apkName(Release release) {
        return "anzhu_" + release.sn + ".apk";
    }

    /** The object storage: PUT or POST keeps the body under the path, GET answers it (404 if absent). */
    private void storage(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/oss/".length());
        byte[] bytes;
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            synchronized (this) {
                bytes = storage.get(key);
            }
            status = bytes == null ? 404 : 200;
        } else {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            synchronized (this) {
                storage.put(key, body.toByteArray());
            }
            bytes = ok().toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    // ---- endpoints ----

    /**
     * My site: the signed-in user and the superior. Sent: r_code. Reply: data{uuid, username, h_img,
     * sf_uuid ("0" when unbound), sf_username, sf_h_img, all_site_per, total_profit, outtime (seconds
     * left to bind a superior), invitation_num (direct users)}.
     */
    private JsonObject siteUser(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        User superior = user.inviterCode.isEmpty() ? null : byRCode(user.inviterCode);
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.uuid);
        data.addProperty("username", user.username);
        data.addProperty("h_img", "");
        data.addProperty("sf_uuid", superior == null ? "0" : superior.uuid);
        data.addProperty("sf_username", superior == null ? "" : superior.username);
        data.addProperty("sf_h_img", "");
        data.addProperty("all_site_per", String.valueOf(user.allSitePer));
        // No revenue share is kept yet, so the site has earned nothing.
        data.addProperty("total_profit", "0");
        data.addProperty("outtime", String.valueOf(outtime(user)));
        data.addProperty("invitation_num", String.valueOf(under(user).size()));
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * My site's users. Sent: r_code, search (part of a name), usertype (0 all, 1 direct, 2 indirect:
     * invited by a direct user), userstatus (0 all, 1 site owners: users who invited someone,
     * 2 plain users), page. Reply: list of {uuid, username, h_img, user_type, site_per, site_profit,
     * invitation_user_one_num, created_at, updated_at}, hasMorePages.
     */
    private JsonObject siteList(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        int usertype = number(p.get("usertype"));
        int userstatus = number(p.get("userstatus"));
        String search = value(p, "search").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (User direct : under(user)) {
            List<User> group = new ArrayList<>();
            if (usertype != 2) {
                group.add(direct);
            }
            if (usertype != 1) {
                group.addAll(under(direct));
            }
            for (User member : group) {
                int invited = under(member).size();
                if ((userstatus == 1 && invited == 0) || (userstatus == 2 && invited > 0)
                        || !member.username.contains(search)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("uuid", member.uuid);
                row.addProperty("username", member.username);
                row.addProperty("h_img", "");
                row.addProperty("user_type", member == direct ? 1 : 2);
                row.addProperty("site_per", member.sitePer);
                row.addProperty("site_profit", "0");
                row.addProperty("invitation_user_one_num", invited);
                row.addProperty("created_at", member.createdAt);
                row.addProperty("updated_at", member.updatedAt);
                rows.add(row);
            }
        }
        return page(rows, p, 10);
    }

    /**
     * The ad ratio. Sent: r_code, site_per (30..100), uuid: empty for the whole site (the user's
     * own ratio and every direct user's), else one direct user's.
     */
    private JsonObject updateSitePer(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        int per = number(p.get("site_per"));
        if (per < 30 || per > 100) {
            return error(1, "不可小于30%或大于100%");
        }
        String uuid = value(p, "uuid");
        boolean found = uuid.isEmpty();
        for (User direct : under(user)) {
            if (uuid.isEmpty() || direct.uuid.equals(uuid)) {
                direct.sitePer = per;
                direct.updatedAt = now();
                found = true;
            }
        }
        if (!found) {
            return error(1, "不可对间系用户进行广告调控");
        }
        if (uuid.isEmpty()) {
            user.allSitePer = per;
        }
        return ok();
    }

    /**
     * Binding a superior while the bind window lasts. Sent: r_code, inviter_code (the superior's
     * r_code). Reply: uuid, username, h_img of the superior; refused for an unknown code, one's own
     * code or a user under oneself, when already bound or the window has passed.
     */
    private JsonObject updateInvitation(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        User superior = byRCode(value(p, "inviter_code").trim());
        if (superior == null) {
            return error(1, "站点不存在");
        }
        if (!user.inviterCode.isEmpty()) {
            return error(1, "已绑定上级");
        }
        if (outtime(user) <= 0) {
            return error(1, "已超时不可绑定");
        }
        for (User up = superior; up != null; up = up.inviterCode.isEmpty() ? null : byRCode(up.inviterCode)) {
            if (up == user) {
                return error(1, "不可绑定自己或下级");
            }
        }
        user.inviterCode = superior.rCode;
        user.sitePer = superior.allSitePer;
        user.updatedAt = now();
        JsonObject reply = ok();
        reply.addProperty("msg", "绑定成功");
        reply.addProperty("uuid", superior.uuid);
        reply.addProperty("username", superior.username);
        reply.addProperty("h_img", "");
        return reply;
    }

    /** Users the given user invited, in registration order. */
    private List<User> under(User user) {
        List<User> list = new ArrayList<>();
        for (User other : users.values()) {
            if (other.inviterCode.equalsIgnoreCase(user.rCode)) {
                list.add(other);
            }
        }
        return list;
    }

    /** Seconds left to bind a superior (0 once bound or past the window). */
    private static long outtime(User user) {
        if (!user.inviterCode.isEmpty()) {
            return 0;
        }
        return Math.max(0, (user.createdMs + BIND_WINDOW_MS - System.currentTimeMillis()) / 1000);
    }

    /**
     * Update check. Sent: code (the app's version code), version_sn, r_code. Reply for an older
     * app: code 0, version_status "1" (may skip) or "2" (must update: a forced release is newer
     * than the app), data{version_tip, version_sn, version_download} of the current release; an
     * app at the current version is told so (code 1).
     */
    private JsonObject checkVersion(Map<String, String> p) {
        int code = number(p.get("code"));
        Release current = releases.get(releases.size() - 1);
        if (code >= current.code) {
            return error(1, "当前已是最新版本");
        }
        boolean forced = false;
        for (Release release : releases) {
            forced |= release.forced && release.code > code;
        }
        JsonObject data = new JsonObject();
        data.addProperty("version_tip", current.tip);
        data.addProperty("version_sn", current.sn);
        data.addProperty("version_download", baseUrl + "/download/" + apkName(current));
        JsonObject reply = ok();
        reply.addProperty("version_status", forced ? "2" : "1");
        reply.add("data", data);
        return reply;
    }

    /**
     * The start-up config. Sent: app_version, code (version code), channel, up_check_version,
     * d (device), is_start_app, ... Reply: data (the channel's config as JSON text;
     * is_return_encrypt=1 says it is not AES-encrypted), data_now (this device's live values) and
     * app_config_encrypt, the MD5 of data_now's text, which the app checks.
     */
    private JsonObject appConfig(Map<String, String> p) {
        String device = value(p, "d");
        if (device.isEmpty()) {
            return error(1, "缺少设备标识");
        }
        if ("1".equals(p.get("up_check_version")) && number(p.get("code")) < minVersionCode) {
            return error(-1300, "当前版本过低，请升级到最新版本");
        }
        if ("true".equals(p.get("is_start_app"))) {
            starts.merge(device, 1, Integer::sum);
        }
        JsonObject dataNow = new JsonObject();
        dataNow.addProperty("is_show_log", logDevices.contains(device) ? 1 : 0);
        dataNow.addProperty("start_num", starts.getOrDefault(device, 0));
        JsonObject config = configs.getOrDefault(value(p, "channel"), configs.get("official"));
        // About's newest-version hint: the current release.
        config.addProperty("version_sn", releases.get(releases.size() - 1).sn);

        JsonObject reply = ok();
        reply.addProperty("is_return_encrypt", 1);
        reply.addProperty("data", config.toString());
        reply.add("data_now", dataNow);
        reply.addProperty("app_config_encrypt", md5(dataNow.toString()));
        return reply;
    }

    /**
     * Usage log. Sent: pingBackEncrypt, entries {'action_time':..,'action_method':..,
     * 'action_desc':..} joined by commas. Reply: how many entries were stored.
     */
    private JsonObject pingBack(Map<String, String> p) {
        JsonArray entries;
        try {
            entries = JsonParser.parseString("[" + value(p, "pingBackEncrypt") + "]").getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            return error(1, "日志格式错误");
        }
        for (JsonElement entry : entries) {
            JsonObject stored = entry.getAsJsonObject().deepCopy();
            stored.addProperty("device", value(p, "d"));
            pingBacks.add(stored);
        }
        JsonObject reply = ok();
        reply.addProperty("count", entries.size());
        return reply;
    }

    /**
     * Account registration. Sent: accounts, password, r_password, inviter_code (an existing
     * user's r_code, may be empty). Reply: data{uuid, r_code, username}.
     */
    private JsonObject register(Map<String, String> p) {
        String account = value(p, "accounts").trim();
        String password = value(p, "password");
        if (account.isEmpty() || password.isEmpty()) {
            return error(1, "账号或密码不能为空");
        }
        if (!password.equals(value(p, "r_password"))) {
            return error(1, "两次输入的密码不一致");
        }
        if (users.containsKey(account)) {
            return error(1, "账号已存在");
        }
        String inviter = value(p, "inviter_code").trim();
        if (!inviter.isEmpty() && byRCode(inviter) == null) {
            return error(1, "站点不存在");
        }
        User user = newUser(account, account, inviter);
        user.passwordMd5 = md5(password);
        return signedIn("注册成功", user);
    }

    /**
     * Account sign-in. Sent: accounts, password. Reply: data{uuid, r_code, username, role_id};
     * an unknown account or a wrong password is refused (code 1).
     */
    private JsonObject loginAccount(Map<String, String> p) {
        User user = users.get(value(p, "accounts").trim());
        if (user == null || user.passwordMd5 == null || !user.passwordMd5.equals(md5(value(p, "password")))) {
            return error(1, "账号或密码错误");
        }
        JsonObject reply = signedIn("登录成功", user);
        reply.getAsJsonObject("data").addProperty("role_id", user.roleId);
        return reply;
    }

    /**
     * A WeChat sign-in QR. Sent: login_type=1 (sign-in) or inviter_code (registration). Reply:
     * data{code_id, wx_accredit_url}: the link WeChat opens when the QR is scanned.
     */
    private JsonObject getWxQrCode(Map<String, String> p) {
        String codeId = md5(value(p, "d") + System.nanoTime()).substring(0, 16);
        WxSession session = new WxSession();
        session.inviterCode = value(p, "inviter_code").trim();
        wxSessions.put(codeId, session);
        JsonObject data = new JsonObject();
        data.addProperty("code_id", codeId);
        data.addProperty("wx_accredit_url", baseUrl + "/wx/accredit?code_id=" + codeId);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * The app's poll of a WeChat QR (checkWxLogin and checkWxAccredit). Sent: code_id. Reply:
     * 10010 while WeChat has not confirmed it; then data{uuid, r_code, username} of the WeChat
     * user's account, made on the first sign-in.
     */
    private JsonObject checkWxLogin(Map<String, String> p) {
        WxSession session = wxSessions.get(value(p, "code_id"));
        if (session == null) {
            return error(1, "二维码已失效，请重新获取");
        }
        if (session.openId == null) {
            return error(10010, "等待扫码");
        }
        User user = users.get("wx_" + session.openId);
        if (user == null) {
            user = newUser("wx_" + session.openId, session.nickname, session.inviterCode);
        }
        return signedIn("登录成功", user);
    }

    /**
     * WeChat's side: the scanned QR's link, opened by the WeChat user who authorises the sign-in.
     * Sent: code_id, openid, nickname (the WeChat user). Confirms the session once.
     */
    private JsonObject wxAccredit(Map<String, String> p) {
        WxSession session = wxSessions.get(value(p, "code_id"));
        String openId = value(p, "openid");
        if (session == null) {
            return error(1, "二维码已失效");
        }
        if (openId.isEmpty()) {
            return error(1, "缺少微信用户");
        }
        if (session.openId == null) {
            session.openId = openId;
            session.nickname = value(p, "nickname").isEmpty() ? "微信用户" : value(p, "nickname");
        }
        return ok();
    }

    /**
     * A QR to follow the official account (run-result notices by WeChat). Reply: ticket and
     * qr_code, the link WeChat opens when the QR is scanned (/wx/follow).
     */
    private JsonObject taskWxQrCode(Map<String, String> p) {
        String ticket = md5(value(p, "d") + value(p, "r_code") + System.nanoTime()).substring(0, 16);
        followTickets.put(ticket, "");
        JsonObject reply = ok();
        reply.addProperty("ticket", ticket);
        reply.addProperty("qr_code", baseUrl + "/wx/follow?ticket=" + ticket);
        return reply;
    }

    /**
     * The app's poll of a follow QR. Sent: ticket. Reply: status 1 until the WeChat user has
     * followed through that QR (/wx/follow), then status 2.
     */
    private JsonObject checkTaskWxQrCode(Map<String, String> p) {
        String openId = followTickets.get(value(p, "ticket"));
        if (openId == null) {
            return error(1, "二维码已失效，请重新获取");
        }
        JsonObject reply = ok();
        reply.addProperty("status", openId.isEmpty() ? 1 : 2);
        reply.addProperty("msg", openId.isEmpty() ? "等待关注" : "关注成功");
        return reply;
    }

    /**
     * WeChat's side: the follow QR's link, opened by the WeChat user who follows the official
     * account. Sent: ticket, openid.
     */
    private JsonObject wxFollow(Map<String, String> p) {
        String ticket = value(p, "ticket");
        String openId = value(p, "openid");
        if (!followTickets.containsKey(ticket)) {
            return error(1, "二维码已失效");
        }
        if (openId.isEmpty()) {
            return error(1, "缺少微信用户");
        }
        followTickets.put(ticket, openId);
        return ok();
    }

    /**
     * One page of a help category. Sent: type (category id), page, limit. Reply: list of
     * {id, name, video_url, updated_time}, hasMorePages.
     */
    private JsonObject helpList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (Article article : articles.values()) {
            if (String.valueOf(article.type).equals(value(p, "type"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", article.id);
                row.addProperty("name", article.name);
                row.addProperty("video_url", article.videoUrl);
                row.addProperty("updated_time", article.updated);
                rows.add(row);
            }
        }
        return page(rows, p, 15);
    }

    /** One help article. Sent: id. Reply: data{name, content (HTML)}. */
    private JsonObject helpDetail(Map<String, String> p) {
        Article article = articles.get(number(p.get("id")));
        if (article == null) {
            return error(1, "文章不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", article.name);
        data.addProperty("content", article.content);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * A signed-in user asks a question. Sent: des, edition (app version), brand, model,
     * phone_edition. Reply: data (the new question as the lists show it).
     */
    private JsonObject addPermission(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        if (value(p, "des").trim().isEmpty()) {
            return error(1, "问题描述不可为空");
        }
        Question question = new Question();
        question.id = nextFeedbackId++;
        question.asker = user;
        question.des = value(p, "des").trim();
        question.edition = value(p, "edition");
        question.brand = value(p, "brand");
        question.model = value(p, "model");
        question.phoneEdition = value(p, "phone_edition");
        question.created = System.currentTimeMillis() / 1000;
        questions.put(question.id, question);
        JsonObject reply = error(0, "提交成功");
        reply.add("data", questionJson(question, user));
        return reply;
    }

    /**
     * Questions, newest first: type=2 only the signed-in user's own, otherwise everyone's. Sent:
     * [type], page, limit. Reply: list, hasMorePages.
     */
    private JsonObject getPermissionList(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        boolean mine = "2".equals(p.get("type"));
        if (mine && user == null) {
            return error(1, "用户未登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Question question : questions.values()) {
            if (!mine || question.asker == user) {
                rows.add(0, questionJson(question, user));
            }
        }
        return page(rows, p, 10);
    }

    /** One question. Sent: id. Reply: data; the asker's opening clears the new-reply mark. */
    private JsonObject getPermissionDetail(Map<String, String> p) {
        Question question = questions.get(number(p.get("id")));
        if (question == null) {
            return error(1, "问题不存在");
        }
        User user = byRCode(value(p, "r_code"));
        JsonObject reply = ok();
        reply.add("data", questionJson(question, user));
        if (question.asker == user) {
            question.newReply = false;
        }
        return reply;
    }

    /** A question's replies, newest first. Sent: pid, page. Reply: list, hasMorePages. */
    private JsonObject getPermissionReplyList(Map<String, String> p) {
        Question question = questions.get(number(p.get("pid")));
        if (question == null) {
            return error(1, "问题不存在");
        }
        return page(question.replies, p, 10);
    }

    /**
     * A signed-in user replies. Sent: pid, desc, type (1 = a user's reply). Reply: dataJson,
     * the new reply as JSON text; an empty desc is refused.
     */
    private JsonObject addPermissionReply(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        Question question = questions.get(number(p.get("pid")));
        if (user == null) {
            return error(1, "用户未登录");
        }
        if (question == null) {
            return error(1, "问题不存在");
        }
        if (value(p, "desc").trim().isEmpty()) {
            return error(1, "回复信息不可为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", question.replies.size() + 1);
        row.addProperty("desc", value(p, "desc"));
        row.addProperty("type", number(p.get("type")));
        row.addProperty("created_time", System.currentTimeMillis() / 1000);
        row.addProperty("oa_id", "");
        row.addProperty("user_id", number(user.uuid));
        row.addProperty("h_img", "");
        row.addProperty("username", user.username);
        row.addProperty("accounts", user.account);
        question.replies.add(0, row);
        if (question.asker != user) {
            question.newReply = true;
        }
        JsonObject reply = error(0, "回复成功");
        reply.addProperty("dataJson", row.toString());
        return reply;
    }

    /**
     * An ad view the app's ad code reports. Sent: t (AES: out_trade_no, c_id = the ad slot id,
     * video_min_show_time, verification = md5(uuid + out_trade_no + c_id) for a reward video),
     * share_id, timestamp. The first report of a feed or splash ad earns its gold record; a reward
     * video earns it when reported again, watched to the end. Reply: have_video, is_get, gold_num;
     * 22005 once the slot's daily limit (max_show_day) is used up.
     */
    private JsonObject addAdRecord(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        JsonObject data = decrypt(value(p, "t"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        if (data == null || !data.has("out_trade_no") || !data.has("c_id")) {
            return error(1, "参数错误");
        }
        String orderNo = data.get("out_trade_no").getAsString();
        AdOrder order = adOrders.get(orderNo);
        if (order == null) {
            JsonObject slot = slot(data.get("c_id").getAsString());
            if (slot == null) {
                return error(1, "广告位不存在");
            }
            order = new AdOrder();
            order.user = user;
            order.slot = slot;
            order.rewardVideo = data.has("verification");
            if (order.rewardVideo && !md5(user.uuid + orderNo + slot.get("id").getAsString())
                    .equals(data.get("verification").getAsString())) {
                return error(1, "校验失败");
            }
            if (todayRecords(user, slot) >= slot.get("max_show_day").getAsInt()) {
                return error(22005, "今日广告次数已用完");
            }
            adOrders.put(orderNo, order);
            if (!order.rewardVideo) {
                order.record = newRecord(user, slot);
            }
        } else if (order.user != user) {
            return error(1, "订单不存在");
        } else if (order.record == null) {
            order.record = newRecord(user, order.slot);
        }
        JsonObject reply = error(0, order.record == null ? "广告已记录" : "获得" + order.record.amount + "安币，请到收益页领取");
        reply.addProperty("have_video", todayRecords(user, order.slot) < order.slot.get("max_show_day").getAsInt());
        reply.addProperty("is_get", order.slot.get("is_get").getAsInt());
        reply.addProperty("gold_num", order.record == null ? 0 : order.record.amount);
        return reply;
    }

    /** A click on a reported ad. Sent: t (AES: out_trade_no, c_id). Reply: clicks so far. */
    private JsonObject clickAdRecord(Map<String, String> p) {
        JsonObject data = decrypt(value(p, "t"));
        AdOrder order = data == null || !data.has("out_trade_no") ? null : adOrders.get(data.get("out_trade_no").getAsString());
        if (order == null) {
            return error(1, "订单不存在");
        }
        order.clicks++;
        JsonObject reply = ok();
        reply.addProperty("clicks", order.clicks);
        return reply;
    }

    /**
     * The user's gold records, newest first, ten a page. Sent: search (in the name, amount or
     * date), page. Reply: list[{id, username, h_img, amount, type_id, get_status, created_at}],
     * hasMorePages.
     */
    private JsonObject getGoldsRecord(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        String search = value(p, "search");
        List<JsonObject> found = new ArrayList<>();
        for (int i = goldRecords.size() - 1; i >= 0; i--) {
            GoldRecord r = goldRecords.get(i);
            if (r.user == user && (search.isEmpty() || user.username.contains(search)
                    || String.valueOf(r.amount).contains(search) || r.createdAt.contains(search))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", r.id);
                item.addProperty("username", user.username);
                item.addProperty("h_img", "");
                item.addProperty("amount", String.valueOf(r.amount));
                item.addProperty("type_id", r.typeId);
                item.addProperty("get_status", r.status);
                item.addProperty("created_at", r.createdAt);
                found.add(item);
            }
        }
        return page(found, p, 10);
    }

    /**
     * Claims one gold record (r_id) or all unclaimed ones (r_id 0) into the user's balance.
     * Sent: r_id, get_type. Reply: msg with the gold claimed.
     */
    private JsonObject getAdReward(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        int id = number(p.get("r_id"));
        int claimed = 0;
        for (GoldRecord r : goldRecords) {
            if (r.user == user && (id == 0 || r.id == id)) {
                if (r.status != 1 && id != 0) {
                    return error(1, "该收益已领取");
                }
                if (r.status == 1) {
                    r.status = 2;
                    claimed += r.amount;
                }
            }
        }
        if (claimed == 0) {
            return error(1, id == 0 ? "没有可领取的收益" : "收益记录不存在");
        }
        user.gold += claimed;
        return error(0, "领取成功，获得" + claimed + "安币");
    }

    /** The withdrawal page: balance in yuan, bound accounts, minimum and preset amounts. */
    private JsonObject getWithdrawView(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("profit_gold_num", String.format("%.2f", (double) user.gold / GOLD_PER_YUAN));
        data.addProperty("alipay_account", user.alipay);
        data.addProperty("realname", user.realname);
        data.addProperty("cash_id", user.wxAccount);
        data.addProperty("has_alipay", user.alipay.isEmpty() ? 0 : 1);
        data.addProperty("has_wx", user.wxAccount.isEmpty() ? 0 : 1);
        data.addProperty("withdraw_min_amount", String.valueOf(WITHDRAW_MIN));
        data.addProperty("channel_withdraw_wx", 1);
        data.addProperty("channel_withdraw_alipay", 1);
        JsonArray amounts = new JsonArray();
        for (double amount : WITHDRAW_AMOUNTS) {
            amounts.add(amount);
        }
        data.add("withdraw_money_array", amounts);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /** Binds the withdrawal account. Sent: type (1 Alipay with realname, 2 WeChat), alipay. */
    private JsonObject setAlipay(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        String account = value(p, "alipay").trim();
        String realname = value(p, "realname").trim();
        if (account.isEmpty()) {
            return error(1, "账号不能为空");
        }
        if ("1".equals(p.get("type"))) {
            if (realname.isEmpty()) {
                return error(1, "真实姓名不能为空");
            }
            user.alipay = account;
            user.realname = realname;
        } else {
            user.wxAccount = account;
        }
        return error(0, "保存成功");
    }

    /**
     * A withdrawal. Sent: channel (1 Alipay, 2 WeChat), amount in yuan. Refused below the minimum,
     * to an unbound channel or past the balance; otherwise the gold is taken and the request is
     * kept pending.
     */
    private JsonObject sendCoinWithdraw(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        double amount;
        try {
            amount = Double.parseDouble(value(p, "amount"));
        } catch (NumberFormatException e) {
            return error(1, "提现金额错误");
        }
        int channel = number(p.get("channel"));
        String account = channel == 1 ? user.alipay : channel == 2 ? user.wxAccount : "";
        int gold = (int) Math.round(amount * GOLD_PER_YUAN);
        if (amount < WITHDRAW_MIN) {
            return error(1, "最低提现金额为" + WITHDRAW_MIN + "元");
        }
        if (account.isEmpty()) {
            return error(1, channel == 2 ? "请先绑定微信账号" : "请先绑定支付宝账号");
        }
        if (gold > user.gold) {
            return error(1, "余额不足");
        }
        user.gold -= gold;
        Withdrawal w = new Withdrawal();
        w.id = withdrawals.size() + 1;
        w.user = user;
        w.amount = amount;
        w.channel = channel;
        w.account = account;
        w.createdAt = now();
        withdrawals.add(w);
        return error(0, "提现申请已提交，等待审核");
    }

    /**
     * The user's withdrawals, newest first, ten a page. Sent: page. Reply: list[{id, amount,
     * channel, account, status, created_at}], hasMorePages.
     */
    private JsonObject getWithDrawList(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = withdrawals.get(i);
            if (w.user == user) {
                JsonObject item = new JsonObject();
                item.addProperty("id", w.id);
                item.addProperty("amount", String.format("%.2f", w.amount));
                item.addProperty("channel", w.channel);
                item.addProperty("account", w.account);
                item.addProperty("status", w.status);
                item.addProperty("created_at", w.createdAt);
                found.add(item);
            }
        }
        return page(found, p, 10);
    }


    private GoldRecord newRecord(User user, JsonObject slot) {
        GoldRecord r = new GoldRecord();
        r.id = goldRecords.size() + 1;
        r.user = user;
        String site = slot.get("site").getAsString();
        r.typeId = site.equals("start_ad") ? 2 : slot.get("type").getAsInt() == 1 ? 3 : 4;
        r.amount = r.typeId == 3 ? 30 : r.typeId == 2 ? 10 : 5;
        r.createdAt = now();
        goldRecords.add(r);
        return r;
    }

    private int todayRecords(User user, JsonObject slot) {
        int n = 0;
        String today = now().substring(0, 10);
        for (AdOrder order : adOrders.values()) {
            if (order.user == user && order.slot == slot && order.record != null
                    && order.record.createdAt.startsWith(today)) {
                n++;
            }
        }
        return n;
    }

    /** The ad slot with this id in the config handed out. */
    private JsonObject slot(String id) {
        for (JsonObject config : configs.values()) {
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject("adConfig").entrySet()) {
                if (e.getValue().getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getValue().getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- health code presets ----

    /**
     * The health-code presets the app offers, as the list shows them: id (WeChat mini-program
     * original id, "" when the code has none), alipays_path (Alipay scheme, "" when none), name,
     * provinces (the provinces it serves) and img_path (its icon, a path on this host).
     */
    final List<JsonObject> healthCodes = new ArrayList<>(java.util.Arrays.asList(
            healthCode("gh_ykm0a1b2c3d4", "alipays://platformapi/startapp?appId=2021001100000001", "粤康码", "广东", "/uploads/health/ykm.png"),
            healthCode("gh_jkb5e6f7a8b9", "", "北京健康宝", "北京", "/uploads/health/jkb.png"),
            healthCode("", "alipays://platformapi/startapp?appId=2021001100000003", "随申码", "上海", "/uploads/health/ssm.png"),
            healthCode("gh_zjm1c2d3e4f5", "alipays://platformapi/startapp?appId=2021001100000004", "浙江健康码", "浙江", "/uploads/health/zjm.png")));
    /** The province the server places callers in (it has no IP location of its own). */
    String healthCodeProvince = "广东省";

    private static JsonObject healthCode(String id, String alipaysPath, String name, String provinces, String imgPath) {
        JsonObject preset = new JsonObject();
        preset.addProperty("id", id);
        preset.addProperty("alipays_path", alipaysPath);
        preset.addProperty("name", name);
        preset.addProperty("provinces", provinces);
        preset.addProperty("img_path", imgPath);
        return preset;
    }

    /**
     * The health-code presets. Sent: code (the app's version code). Reply: province (the caller's
     * province, whose presets the app fills in by default), list (the presets, see healthCodes).
     */
    private JsonObject healthCodeList(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject preset : healthCodes) {
            list.add(preset.deepCopy());
        }
        JsonObject reply = ok();
        reply.addProperty("province", healthCodeProvince);
        reply.add("list", list);
        return reply;
    }

    // ---- applet transcoding ----

    /** Transcoding records by record_id, oldest first. */
    final Map<Integer, Applet> applets = new LinkedHashMap<>();
    /** The WeChat name each user has bound for transcoding (appletUserBindInfo.from_name). */
    final Map<User, String> appletBinds = new HashMap<>();
    int nextAppletId = 1;

    /**
     * One transcoded record. type: 2002 applet jump, 49 link, 201 page, 200 live stream; status:
     * 0 not started, 1 created and waiting, 2 done, 3 failed. Unset texts stay null.
     */
    static class Applet {
        int id;
        User user;
        String type;
        String title;
        String token;
        String username;
        String pagepath;
        String appid;
        String sourcedisplayname;
        String weappiconurl;
        String requestUrl;
        int status;
        boolean shared;
        /** The token of the live stream a type-200 reservation was made from. */
        String liveOf;
        String createdAt = now();
        String updatedAt = createdAt;
    }

    /** The link WeChat opens when the user's bind QR is scanned (/wx/appletBind). */
    private String appletBindUrl(User user) {
        return baseUrl + "/wx/appletBind?code=" + user.rCode;
    }

    private JsonObject appletJson(Applet applet) {
        JsonObject row = new JsonObject();
        row.addProperty("record_id", applet.id);
        row.addProperty("type", applet.type);
        row.addProperty("title", applet.title);
        row.addProperty("token", applet.token);
        row.addProperty("username", applet.username);
        row.addProperty("pagepath", applet.pagepath);
        row.addProperty("appid", applet.appid);
        row.addProperty("sourcedisplayname", applet.sourcedisplayname);
        row.addProperty("weappiconurl", applet.weappiconurl);
        row.addProperty("request_url", applet.requestUrl);
        row.addProperty("status", applet.status);
        row.addProperty("isShare", applet.shared ? 1 : 0);
        String bound = appletBinds.get(applet.user);
        row.addProperty("from_name", bound != null ? bound : applet.user.username);
        row.addProperty("created_at", applet.createdAt);
        row.addProperty("updated_at", applet.updatedAt);
        return row;
    }

    /** A sent text, or null when empty (an emptied field is cleared). */
    private static String text(Map<String, String> p, String name) {
        String value = value(p, name).trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * The transcoding records. Sent: r_code and one of: bind=1 (the bind QR: reply data{bind_url,
     * bind_msg}); isShare=1, page (records other users share); page (the user's own). The lists
     * need a bound user: reply appletUserBindInfo{from_name}, list of {record_id, type, title,
     * status, from_name, sourcedisplayname, weappiconurl, request_url, created_at, updated_at, ...}
     * newest first, hasMorePages; an unbound user gets code 1 with data{bind_url, bind_msg}.
     */
    private JsonObject appletList(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        String from = appletBinds.get(user);
        if ("1".equals(p.get("bind")) || from == null) {
            JsonObject data = new JsonObject();
            data.addProperty("bind_url", appletBindUrl(user));
            data.addProperty("bind_msg", "用微信扫描二维码或在微信中打开此链接，绑定转码账号：" + appletBindUrl(user));
            JsonObject reply = from == null && !"1".equals(p.get("bind")) ? error(1, "未绑定转码账号") : ok();
            reply.add("data", data);
            return reply;
        }
        boolean others = "1".equals(p.get("isShare"));
        List<JsonObject> rows = new ArrayList<>();
        for (Applet applet : applets.values()) {
            if (others ? applet.shared && applet.user != user : applet.user == user) {
                rows.add(0, appletJson(applet));
            }
        }
        JsonObject reply = page(rows, p, 10);
        JsonObject info = new JsonObject();
        info.addProperty("from_name", from);
        reply.add("appletUserBindInfo", info);
        return reply;
    }

    /**
     * WeChat's side: the bind QR's link, opened by the WeChat user who binds. Sent: code (the
     * app user's), nickname. That name becomes the user's from_name.
     */
    private JsonObject wxAppletBind(Map<String, String> p) {
        User user = byRCode(value(p, "code"));
        if (user == null) {
            return error(1, "二维码已失效");
        }
        appletBinds.put(user, value(p, "nickname").isEmpty() ? "微信用户" : value(p, "nickname"));
        return ok();
    }

    /**
     * One record. Sent: r_code, record_id, isShare (1: opened from the shared list, so another
     * user's shared record may be read). Reply: data (every field of appletJson, token and
     * username included).
     */
    private JsonObject appletDetails(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        Applet applet = applets.get(number(p.get("record_id")));
        if (user == null) {
            return error(1, "用户未登录");
        }
        if (applet == null || (applet.user != user && !(applet.shared && "1".equals(p.get("isShare"))))) {
            return error(1, "记录不存在");
        }
        JsonObject reply = ok();
        reply.add("data", appletJson(applet));
        return reply;
    }

    /**
     * The owner's changes to a record. Sent: r_code, record_id and either isShare (1 share with
     * other users, 0 stop) or the edited title, weappiconurl, sourcedisplayname, appid, pagepath.
     */
    private JsonObject updateShareApplet(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        Applet applet = applets.get(number(p.get("record_id")));
        if (user == null) {
            return error(1, "用户未登录");
        }
        if (applet == null || applet.user != user) {
            return error(1, "记录不存在");
        }
        applet.updatedAt = now();
        if (p.containsKey("isShare")) {
            applet.shared = "1".equals(p.get("isShare"));
            return error(0, applet.shared ? "分享成功" : "已取消分享");
        }
        applet.title = text(p, "title");
        applet.weappiconurl = text(p, "weappiconurl");
        applet.sourcedisplayname = text(p, "sourcedisplayname");
        applet.appid = text(p, "appid");
        applet.pagepath = text(p, "pagepath");
        return error(0, "保存成功");
    }

    /**
     * Transcoding requests. Sent: r_code and either username (mini-program original id),
     * pagepath, weappiconurl, sourcedisplayname: a new record of type 2002 whose jump link is
     * returned as data{applet_jump_url}; or type=1 with msg, a command: "#转直播预约@token=<token>"
     * reserves the live stream of that record (own or shared) as a new record of the user's,
     * waiting (status 1) until the stream is on.
     */
    private JsonObject submitAppletQrCodeUrl(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        Applet applet = new Applet();
        applet.user = user;
        applet.token = md5(user.uuid + System.nanoTime()).substring(0, 16);
        if ("1".equals(p.get("type"))) {
            String prefix = "#转直播预约@token=";
            if (!value(p, "msg").startsWith(prefix)) {
                return error(1, "无法识别的指令");
            }
            String token = value(p, "msg").substring(prefix.length());
            Applet live = null;
            for (Applet a : applets.values()) {
                if (token.equals(a.token) && (a.user == user || a.shared)) {
                    live = a;
                }
                if (a.user == user && token.equals(a.liveOf)) {
                    return error(0, "已预约过该直播，请在转码列表中查看");
                }
            }
            if (live == null || !"200".equals(live.type)) {
                return error(1, "未找到该直播");
            }
            applet.type = "200";
            applet.title = live.title;
            applet.username = live.username;
            applet.pagepath = live.pagepath;
            applet.sourcedisplayname = live.sourcedisplayname;
            applet.weappiconurl = live.weappiconurl;
            applet.requestUrl = live.requestUrl;
            applet.status = 1;
            applet.liveOf = token;
        } else {
            applet.username = text(p, "username");
            if (applet.username == null) {
                return error(1, "小程序原始ID不得为空");
            }
            applet.type = "2002";
            applet.pagepath = text(p, "pagepath");
            applet.weappiconurl = text(p, "weappiconurl");
            applet.sourcedisplayname = text(p, "sourcedisplayname");
            // WeChat's URL scheme for opening a mini-program outside WeChat, by its ticket.
            applet.requestUrl = "weixin://dl/business/?t=" + applet.token;
            applet.status = 2;
        }
        applet.id = nextAppletId++;
        applets.put(applet.id, applet);
        JsonObject reply = error(0, "2002".equals(applet.type) ? "生成成功" : "直播预约成功，开播后可在转码列表中查看");
        JsonObject data = new JsonObject();
        data.addProperty("applet_jump_url", applet.requestUrl);
        reply.add("data", data);
        return reply;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /**
     * The app's AesUtil text: base64 of AES/CBC with its key, the 16-character IV put in after the
     * first ten characters. Null when it does not decrypt to JSON.
     */
    static JsonObject decrypt(String text) {
        if (text.length() <= 26) {
            return null;
        }
        try {
            String iv = text.substring(10, 26);
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(text.replace(iv, ""));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return JsonParser.parseString(new String(cipher.doFinal(bytes), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.security.GeneralSecurityException | IllegalArgumentException | JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** The key the app's AesUtil encrypts with. */
    private static final String AES_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_000";

    /**
     * Which plug-ins the signed-in user has uploaded already. Sent: CheckJson (JSON array of md5
     * keys), tab. Reply: data, the autoIds of those whose file is in the storage (the app then
     * sends their records without uploading the file again).
     */
    private JsonObject checkMd5(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        JsonArray data = new JsonArray();
        for (JsonElement md5 : JsonParser.parseString(value(p, "CheckJson")).getAsJsonArray()) {
            Upload upload = uploadByMd5(user, md5.getAsString());
            if (upload != null && !upload.get("auto_url").isEmpty()) {
                data.add(upload.get("autoId"));
            }
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * The uploaded plug-ins' records, kept as a backup or a share. Sent: AutoInfo (JSON array of
     * records: md5_key, autoId, auto_url (absent when checkMd5 found the file), Tdown, ...), type
     * (1 backup to the site, 2 QR code, 3 passphrase, 4 same city), and for a share shareUpConfig
     * (the limits), isLimitSiteUser, isAdvDown, is_down_num (downloads allowed). The main plug-in
     * is the one no other record's Tdown names. Reply: shareAuto_url (QR), shareAuto_kl
     * (passphrase), share_id, msg.
     */
    private JsonObject saveBfListAuto(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        int type = number(p.get("type"));
        long now = System.currentTimeMillis() / 1000;
        List<Upload> sent = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(value(p, "AutoInfo")).getAsJsonArray()) {
            JsonObject info = element.getAsJsonObject();
            Upload upload = uploadByMd5(user, info.has("md5_key") ? info.get("md5_key").getAsString() : "");
            if (upload == null) {
                upload = new Upload();
                upload.id = uploads.size() + 1;
                upload.user = user;
                upload.created = now;
                uploads.put(upload.id, upload);
            } else if (!info.has("auto_url")) {
                info.addProperty("auto_url", upload.get("auto_url"));
            }
            upload.info = info;
            sent.add(upload);
        }
        if (sent.isEmpty()) {
            return error(1, "没有可提交的插件");
        }
        if (type == 1) {
            for (Upload upload : sent) {
                for (Upload other : uploads.values()) {
                    if (other.user == user && other.get("autoId").equals(upload.get("autoId"))) {
                        other.backup = false;
                    }
                }
                upload.backup = true;
            }
            return error(0, "备份成功");
        }
        Share share = new Share();
        share.id = shares.size() + 1;
        share.user = user;
        share.type = type;
        share.klvar = md5(user.uuid + share.id + System.nanoTime()).substring(0, 10);
        share.config = p.containsKey("shareUpConfig") ? p.get("shareUpConfig") : null;
        share.siteUsersOnly = "1".equals(p.get("isLimitSiteUser"));
        share.downLimit = number(p.get("is_down_num"));
        share.created = now;
        share.updated = now;
        for (Upload upload : sent) {
            boolean named = false;
            for (Upload other : sent) {
                named |= other != upload && java.util.Arrays.asList(other.get("Tdown").split(",")).contains(upload.get("autoId"));
            }
            if (share.main == null && !named) {
                share.main = upload;
            } else {
                share.others.add(upload);
            }
        }
        if (share.main == null) {
            share.main = share.others.remove(0);
        }
        shares.put(share.id, share);
        JsonObject reply = error(0, type == 4 ? "已分享到同城" : "分享成功");
        reply.addProperty("share_id", share.id);
        reply.addProperty("shareAuto_url", baseUrl + "/share?klvar=" + share.klvar);
        reply.addProperty("shareAuto_kl", share.klvar);
        return reply;
    }

    /**
     * A share, opened or downloaded. Sent: klvar (the passphrase or the QR's key), or id: the
     * share id, or with type 2 (the market, an update) a bf_id whose owner's newest open share of
     * that plug-in is meant; get_url (1: download, counted; else opening), down_record_id. Reply:
     * is_encrypt 0, data: the main plug-in's record (auto_url, bf_id, ...) with id, share_id,
     * created_at, down_num, shareUpConfig (text) and shareUpConfigInfo, Tdata_list (the others),
     * down_record_id, and on opening error (1 no downloads left, 2 for the sharer's site users
     * only, with the sharer's uuid) and error_msg. A download the limits forbid, a wrong
     * passphrase or a closed share is refused.
     */
    private JsonObject getAutoShareInfo(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        Share share = null;
        if ("2".equals(p.get("type"))) {
            Upload upload = uploads.get(number(p.get("id")));
            for (Share one : shares.values()) {
                if (upload != null && one.user == upload.user && one.status == 1
                        && one.main.get("autoId").equals(upload.get("autoId"))) {
                    share = one;
                }
            }
        } else if (!value(p, "klvar").isEmpty()) {
            for (Share one : shares.values()) {
                share = one.klvar.equals(p.get("klvar")) ? one : share;
            }
        } else {
            share = shares.get(number(p.get("id")));
        }
        if (share == null) {
            return error(1, "分享口令错误或分享已失效");
        }
        if (share.status != 1) {
            return error(1, "该分享已被关闭");
        }
        int error = 0;
        String errorMsg = "";
        if (share.downLimit > 0 && share.downNum >= share.downLimit) {
            error = 1;
            errorMsg = "该分享的下载次数已用完";
        } else if (share.siteUsersOnly && !inSite(share.user, user)) {
            error = 2;
            errorMsg = "该插件仅限站点" + share.user.uuid + "的用户下载";
        }
        long now = System.currentTimeMillis() / 1000;
        DownRecord record = downRecords.get(number(p.get("down_record_id")));
        if (record == null || record.share != share || record.user != user) {
            record = new DownRecord();
            record.id = downRecords.size() + 1;
            record.share = share;
            record.user = user;
            record.showTime = now;
            downRecords.put(record.id, record);
        }
        boolean download = "1".equals(p.get("get_url"));
        if (download) {
            if (error != 0) {
                return error(1, errorMsg);
            }
            share.downNum++;
            record.downTime = now;
        } else {
            share.showNum++;
        }
        JsonObject data = shareJson(share);
        data.addProperty("down_record_id", String.valueOf(record.id));
        data.addProperty("error", error);
        data.addProperty("error_msg", errorMsg);
        data.addProperty("uuid", share.user.uuid);
        JsonArray others = new JsonArray();
        for (Upload upload : share.others) {
            others.add(uploadJson(upload));
        }
        data.add("Tdata_list", others);
        JsonObject reply = ok();
        reply.addProperty("is_encrypt", 0);
        reply.add("data", data);
        return reply;
    }

    /**
     * Lists, ten a page. Sent: tab, search (in the plug-in's name or, tab 1, the user's), page.
     * tab 0: my shares (share_id, status, show_num, down_num, gold, created_time, updated_time);
     * tab 1: who opened and downloaded my share id (all my shares for 0): username, accounts,
     * h_img, auto_name, created_time, show_time, down_time; tab 2: the market, the open same-city
     * shares, by auto_type (-1 most downloaded, 0 newest, else the plug-in type), echoed back;
     * tab 3: my cloud backups, list (the shown ones) and data_list (those they bring along).
     * Reply: is_encrypt 0, list, hasMorePages.
     */
    private JsonObject getAutoShareRecord(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        int tab = number(p.get("tab"));
        if (user == null && tab != 2) {
            return error(1, "用户未登录");
        }
        String search = value(p, "search");
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> rows = new ArrayList<>();
        JsonArray dataList = new JsonArray();
        if (tab == 0 || tab == 2) {
            List<Share> list = new ArrayList<>();
            for (Share share : shares.values()) {
                boolean kept = share.status == 1 || share.updated + 86400 > now;
                if (kept && share.main.get("auto_name").contains(search) && (tab == 0 ? share.user == user
                        : share.type == 4 && share.status == 1 && matchesType(share, value(p, "auto_type")))) {
                    list.add(0, share);
                }
            }
            if (tab == 2 && "-1".equals(value(p, "auto_type"))) {
                list.sort((a, b) -> b.downNum - a.downNum);
            }
            for (Share share : list) {
                rows.add(shareJson(share));
            }
        } else if (tab == 1) {
            for (DownRecord record : downRecords.values()) {
                if (record.share.user == user && (number(p.get("id")) == 0 || record.share.id == number(p.get("id")))
                        && (record.user.username.contains(search) || record.share.main.get("auto_name").contains(search))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("share_id", record.share.id);
                    row.addProperty("username", record.user.username);
                    row.addProperty("accounts", record.user.account);
                    row.addProperty("h_img", "");
                    row.addProperty("auto_name", record.share.main.get("auto_name"));
                    row.addProperty("created_time", record.share.created);
                    row.addProperty("show_time", record.showTime);
                    row.addProperty("down_time", record.downTime);
                    rows.add(0, row);
                }
            }
        } else {
            for (Upload upload : uploads.values()) {
                if (upload.user == user && upload.backup) {
                    if (!"1".equals(upload.get("isShow"))) {
                        dataList.add(uploadJson(upload));
                    } else if (upload.get("auto_name").contains(search)) {
                        rows.add(0, uploadJson(upload));
                    }
                }
            }
        }
        JsonObject reply = page(rows, p, 10);
        reply.addProperty("is_encrypt", 0);
        reply.addProperty("auto_type", value(p, "auto_type"));
        reply.add("data_list", dataList);
        return reply;
    }

    /** Closes (status 2) or reopens (1) one of my shares. Sent: share_id, status. */
    private JsonObject updateAutoShareStatus(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        Share share = shares.get(number(p.get("share_id")));
        int status = number(p.get("status"));
        if (user == null || share == null || share.user != user || (status != 1 && status != 2)) {
            return error(1, "分享不存在");
        }
        share.status = status;
        share.updated = System.currentTimeMillis() / 1000;
        return ok();
    }

    /** Deletes plug-ins from my cloud backups. Sent: delBeanString (JSON array of autoIds). */
    private JsonObject delAutoRecord(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(value(p, "delBeanString")).getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        for (Upload upload : uploads.values()) {
            if (upload.user == user && ids.contains(upload.get("autoId"))) {
                upload.backup = false;
            }
        }
        return error(0, "删除成功");
    }

    /**
     * Which of these plug-ins are in my cloud backups. Sent: AutoInfo (JSON array of autoIds).
     * Reply: data, their backup records (autoId, auto_time, ...).
     */
    private JsonObject autoBeanCheck(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(value(p, "AutoInfo")).getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        JsonArray data = new JsonArray();
        for (Upload upload : uploads.values()) {
            if (upload.user == user && upload.backup && ids.contains(upload.get("autoId"))) {
                data.add(uploadJson(upload));
            }
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * Whether a downloaded plug-in is its owner's newest upload of it. Sent: id (its bf_id),
     * md5_key (the local copy's). Reply: isCheck, false once a newer version is uploaded.
     */
    private JsonObject checkVerAuto(Map<String, String> p) {
        Upload upload = uploads.get(number(p.get("id")));
        if (upload == null) {
            return error(1, "插件不存在");
        }
        Upload newest = upload;
        for (Upload other : uploads.values()) {
            if (other.user == upload.user && other.get("autoId").equals(upload.get("autoId")) && other.created >= newest.created) {
                newest = other;
            }
        }
        JsonObject reply = ok();
        reply.addProperty("isCheck", newest.get("md5_key").equals(value(p, "md5_key")));
        return reply;
    }

    /**
     * The signed-in user for the Me tab. Sent: r_code. Reply: data{uuid, username, h_img,
     * profit_gold_num (claimed gold), site_inter (the ad interval of the config)}.
     */
    private JsonObject myDetail(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.uuid);
        data.addProperty("username", user.username);
        data.addProperty("h_img", "");
        data.addProperty("profit_gold_num", String.valueOf(user.gold));
        data.addProperty("site_inter", configs.get("official").get("adv_interval").getAsString());
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    // ---- friends, friend-run results, remote control ----

    /** A request from one user to another: type 0 to become friends, 1 for permissions; status 0 pending, 1 agreed. */
    static class FriendRequest {
        long id;
        User from;
        User to;
        int type;
        /** What the asker asks the other to open, JSON text {start_plugin_permission, screen_permission}. */
        String permissionJson;
        String content;
        int status;
        long created;
        long updated;
    }

    /** What one friend opens to the other (1 open): run plug-ins on their phone, see their screen. */
    static class Grant {
        int plugin;
        int screen;
        long since;
        long updated;
    }

    /** One friend's report of a run asked of them (addHandleResult). */
    static class HandleResult {
        long id;
        long logId;
        long type;
        User user;
        int status;
        String result;
        long updated;
    }

    /** A user's remote-control code and its password, and who connected with them last. */
    static class ControlCode {
        String code;
        String pass;
        User owner;
        User controller;
    }

    /** Friend requests, oldest first. */
    final List<FriendRequest> friendRequests = new ArrayList<>();
    /** Grants by "uuid of the one who opens>uuid of the friend"; two users are friends when both exist. */
    final Map<String, Grant> grants = new HashMap<>();
    /** Reported friend runs, oldest first. */
    final List<HandleResult> handleResults = new ArrayList<>();
    /** Remote-control codes by code. */
    final Map<String, ControlCode> controlCodes = new LinkedHashMap<>();
    private final java.util.Random random = new java.util.Random();

    private void friendEndpoints() {
        endpoints.put("/api/userFriendList", this::userFriendList);
        endpoints.put("/api/addUserFriendSearch", this::addUserFriendSearch);
        endpoints.put("/api/addUserFriendUpdatePermission", this::addUserFriendUpdatePermission);
        endpoints.put("/api/getFriendDetail", this::getFriendDetail);
        endpoints.put("/api/addHandleResult", this::addHandleResult);
        endpoints.put("/api/getHandleResultList", this::getHandleResultList);
        endpoints.put("/api/getControled", this::getControled);
    }

    /**
     * The signed-in user's friends and the requests sent to the user. Sent: r_code. Reply:
     * friend_list[{uuid, username, accounts, h_img, relation (1 friends), created_at (friends
     * since, seconds), updated_at, start_plugin_permission, screen_permission (what the friend
     * opens to the user)}], apply_list[{friend_log_id, uuid, username, h_img (the asker), type,
     * status, permission_json, add_friend_content, created_at}], newest first.
     */
    private JsonObject userFriendList(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        JsonArray friends = new JsonArray();
        for (User other : users.values()) {
            if (other != user && isFriend(user, other)) {
                Grant toMe = grants.get(other.uuid + ">" + user.uuid);
                JsonObject row = userRow(other);
                row.addProperty("accounts", other.account);
                row.addProperty("relation", 1);
                row.addProperty("created_at", toMe.since);
                row.addProperty("updated_at", toMe.updated);
                row.addProperty("start_plugin_permission", toMe.plugin);
                row.addProperty("screen_permission", toMe.screen);
                friends.add(row);
            }
        }
        JsonArray applies = new JsonArray();
        for (int i = friendRequests.size() - 1; i >= 0; i--) {
            FriendRequest request = friendRequests.get(i);
            if (request.to == user) {
                applies.add(requestRow(request, userRow(request.from)));
            }
        }
        JsonObject reply = ok();
        reply.add("friend_list", friends);
        reply.add("apply_list", applies);
        return reply;
    }

    /**
     * Finds a user to add by uuid or account. Sent: r_code, search, is_type. Reply: data{uuid,
     * username, h_img}, and when the two are friends or the searcher's request is pending:
     * relation (1 friends, 0 asked and not yet agreed), updated_at, start_plugin_permission and
     * screen_permission (what that user opens to the searcher, or what the request asks).
     */
    private JsonObject addUserFriendSearch(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        String search = value(p, "search").trim();
        User found = null;
        for (User other : users.values()) {
            if (other.uuid.equals(search) || other.account.equals(search)) {
                found = other;
            }
        }
        if (found == null) {
            return error(1, "未找到该用户");
        }
        if (found == user) {
            return error(1, "不能添加自己为好友");
        }
        JsonObject data = userRow(found);
        FriendRequest pending = pendingRequest(user, found, 0);
        if (isFriend(user, found)) {
            Grant toMe = grants.get(found.uuid + ">" + user.uuid);
            data.addProperty("relation", 1);
            data.addProperty("updated_at", toMe.updated);
            data.addProperty("start_plugin_permission", toMe.plugin);
            data.addProperty("screen_permission", toMe.screen);
        } else if (pending != null) {
            JsonObject asked = permission(pending.permissionJson);
            data.addProperty("relation", 0);
            data.addProperty("updated_at", pending.updated);
            data.addProperty("start_plugin_permission", flag(asked, "start_plugin_permission"));
            data.addProperty("screen_permission", flag(asked, "screen_permission"));
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * A request or a change between the signed-in user and friend_uuid. Sent: r_code, friend_uuid,
     * type, add_friend_content, permission_my (JSON text, start_plugin_permission and
     * screen_permission 1/0: what the user wants the other to open), permission_other (type 1: what
     * the user opens to the other). Type 0 asks to become friends: the other's pending request (a
     * pending one is replaced). Type 1 agrees to the other's pending requests, or between friends
     * sets what the user opens; permission_my closes at once what it closes, and what it opens
     * more becomes a permission request to the other.
     */
    private JsonObject addUserFriendUpdatePermission(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        User friend = byUuid(value(p, "friend_uuid"));
        if (friend == null) {
            return error(1, "用户不存在");
        }
        if (friend == user) {
            return error(1, "不能添加自己为好友");
        }
        JsonObject my = permission(value(p, "permission_my"));
        String content = value(p, "add_friend_content");
        long now = System.currentTimeMillis() / 1000;
        if (number(p.get("type")) == 0) {
            if (isFriend(user, friend)) {
                return error(1, "已是您的好友，可以申请修改权限");
            }
            ask(user, friend, 0, my, content, now);
            return error(0, "好友申请已发送，等待对方同意");
        }
        boolean agreed = false;
        for (FriendRequest request : friendRequests) {
            if (request.from == friend && request.to == user && request.status == 0) {
                request.status = 1;
                request.updated = now;
                agreed = true;
            }
        }
        if (!agreed && !isFriend(user, friend)) {
            return error(1, "对方还不是您的好友");
        }
        JsonObject other = permission(value(p, "permission_other"));
        Grant mine = grant(user, friend, now);
        mine.plugin = flag(other, "start_plugin_permission");
        mine.screen = flag(other, "screen_permission");
        mine.updated = now;
        Grant theirs = grant(friend, user, now);
        int plugin = flag(my, "start_plugin_permission");
        int screen = flag(my, "screen_permission");
        boolean more = plugin > theirs.plugin || screen > theirs.screen;
        theirs.plugin = Math.min(theirs.plugin, plugin);
        theirs.screen = Math.min(theirs.screen, screen);
        if (more) {
            ask(user, friend, 1, my, content, now);
            return error(0, "权限申请已发送，等待对方同意");
        }
        return error(0, agreed ? "已同意申请" : "权限已修改");
    }

    /**
     * A user as the signed-in user sees them. Sent: r_code, friend_uuid, apply_log_id (0 none).
     * Reply: data{uuid, username, h_img; between friends friendMyInfo{created_at,
     * start_plugin_permission, screen_permission} (what the friend opens to the user) and
     * friendOtherInfo{start_plugin_permission, screen_permission} (what the user opens to the
     * friend); friendAddPermissionLogInfo{type, status, permission_json, add_friend_content,
     * created_at}, the request apply_log_id names when it is between the two}.
     */
    private JsonObject getFriendDetail(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        User friend = byUuid(value(p, "friend_uuid"));
        if (friend == null) {
            return error(1, "用户不存在");
        }
        JsonObject data = userRow(friend);
        if (isFriend(user, friend)) {
            Grant toMe = grants.get(friend.uuid + ">" + user.uuid);
            JsonObject myInfo = new JsonObject();
            myInfo.addProperty("created_at", toMe.since);
            myInfo.addProperty("start_plugin_permission", toMe.plugin);
            myInfo.addProperty("screen_permission", toMe.screen);
            data.add("friendMyInfo", myInfo);
            Grant mine = grants.get(user.uuid + ">" + friend.uuid);
            JsonObject otherInfo = new JsonObject();
            otherInfo.addProperty("start_plugin_permission", mine.plugin);
            otherInfo.addProperty("screen_permission", mine.screen);
            data.add("friendOtherInfo", otherInfo);
        }
        long logId = number(p.get("apply_log_id"));
        for (FriendRequest request : friendRequests) {
            if (request.id == logId && ((request.from == friend && request.to == user)
                    || (request.from == user && request.to == friend))) {
                data.add("friendAddPermissionLogInfo", requestRow(request, new JsonObject()));
            }
        }
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    /**
     * A friend's report of a run the user asked of them (FriendHandleUtil). Sent: r_code (the one
     * who ran it), data (the request as it arrived, JSON text with handle_log_id and handle_type;
     * a plug-in start, 3, when it names none), code (1 refused, 2 started), msg. Kept as one
     * result of that handle log.
     */
    private JsonObject addHandleResult(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        JsonObject data = permission(value(p, "data"));
        HandleResult result = new HandleResult();
        result.id = handleResults.size() + 1;
        result.logId = data.has("handle_log_id") ? data.get("handle_log_id").getAsLong() : 0;
        result.type = data.has("handle_type") ? data.get("handle_type").getAsLong() : 3;
        result.user = user;
        result.status = number(p.get("code"));
        result.result = value(p, "msg");
        result.updated = System.currentTimeMillis() / 1000;
        handleResults.add(result);
        return ok();
    }

    /**
     * The results of one handle log, 10 a page. Sent: handle_log_id, handle_result_id (0 all,
     * else that result only), page. Reply: handle_type, list[{result_id, friend_handle_id, uuid,
     * username, h_img, execute_status, execute_result, updated_at}], hasMorePages.
     */
    private JsonObject getHandleResultList(Map<String, String> p) {
        long logId = number(p.get("handle_log_id"));
        long resultId = number(p.get("handle_result_id"));
        long type = 3;
        List<JsonObject> rows = new ArrayList<>();
        for (HandleResult result : handleResults) {
            if (result.logId == logId && (resultId == 0 || result.id == resultId)) {
                JsonObject row = userRow(result.user);
                row.addProperty("result_id", result.id);
                row.addProperty("friend_handle_id", result.logId);
                row.addProperty("execute_status", result.status);
                row.addProperty("execute_result", result.result);
                row.addProperty("updated_at", result.updated);
                rows.add(row);
                type = result.type;
            }
        }
        JsonObject reply = page(rows, p, 10);
        reply.addProperty("handle_type", type);
        return reply;
    }

    /**
     * Remote control. Sent: r_code, and control_uid with control_pass to connect to the phone whose
     * code that is (refused for an unknown code, a wrong password or one's own code). Without
     * control_uid the controlled side asks for its own code: data{control_uid, control_pass},
     * made once per user.
     */
    private JsonObject getControled(Map<String, String> p) {
        User user = byRCode(value(p, "r_code"));
        if (user == null) {
            return error(1, "用户未登录");
        }
        String uid = value(p, "control_uid").trim();
        if (uid.isEmpty()) {
            ControlCode own = null;
            for (ControlCode code : controlCodes.values()) {
                if (code.owner == user) {
                    own = code;
                }
            }
            if (own == null) {
                own = new ControlCode();
                own.owner = user;
                do {
                    own.code = String.valueOf(10000000 + random.nextInt(90000000));
                } while (controlCodes.containsKey(own.code));
                own.pass = String.valueOf(100000 + random.nextInt(900000));
                controlCodes.put(own.code, own);
            }
            JsonObject data = new JsonObject();
            data.addProperty("control_uid", own.code);
            data.addProperty("control_pass", own.pass);
            JsonObject reply = ok();
            reply.add("data", data);
            return reply;
        }
        ControlCode code = controlCodes.get(uid);
        if (code == null) {
            return error(1, "连接码不存在");
        }
        if (!code.pass.equals(value(p, "control_pass"))) {
            return error(1, "连接密码错误");
        }
        if (code.owner == user) {
            return error(1, "不能连接本机");
        }
        code.controller = user;
        return error(0, "连接成功");
    }

    private boolean isFriend(User a, User b) {
        return grants.containsKey(a.uuid + ">" + b.uuid) && grants.containsKey(b.uuid + ">" + a.uuid);
    }

    /** What from opens to to, made (all closed) when the two become friends. */
    private Grant grant(User from, User to, long now) {
        Grant grant = grants.get(from.uuid + ">" + to.uuid);
        if (grant == null) {
            grant = new Grant();
            grant.since = now;
            grant.updated = now;
            grants.put(from.uuid + ">" + to.uuid, grant);
        }
        return grant;
    }

    private FriendRequest pendingRequest(User from, User to, int type) {
        for (FriendRequest request : friendRequests) {
            if (request.from == from && request.to == to && request.type == type && request.status == 0) {
                return request;
            }
        }
        return null;
    }

    /** A new pending request, or the same one renewed. */
    private void ask(User from, User to, int type, JsonObject permission, String content, long now) {
        FriendRequest request = pendingRequest(from, to, type);
        if (request == null) {
            request = new FriendRequest();
            request.id = friendRequests.size() + 1;
            request.from = from;
            request.to = to;
            request.type = type;
            request.created = now;
            friendRequests.add(request);
        }
        request.permissionJson = permission.toString();
        request.content = content;
        request.updated = now;
    }

    private static JsonObject requestRow(FriendRequest request, JsonObject row) {
        row.addProperty("friend_log_id", request.id);
        row.addProperty("type", request.type);
        row.addProperty("status", request.status);
        row.addProperty("permission_json", request.permissionJson);
        row.addProperty("add_friend_content", request.content);
        row.addProperty("created_at", request.created);
        return row;
    }

    private static JsonObject userRow(User user) {
        JsonObject row = new JsonObject();
        row.addProperty("uuid", user.uuid);
        row.addProperty("username", user.username);
        row.addProperty("h_img", "");
        return row;
    }

    private User byUuid(String uuid) {
        for (User user : users.values()) {
            if (user.uuid.equals(uuid)) {
                return user;
            }
        }
        return null;
    }

    /** A JSON object text; empty when it is none. */
    private static JsonObject permission(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return new JsonObject();
        }
    }

    private static int flag(JsonObject permission, String name) {
        return permission.has(name) && permission.get(name).getAsInt() == 1 ? 1 : 0;
    }

    // ---- state ----

    private Upload uploadByMd5(User user, String md5) {
        for (Upload upload : uploads.values()) {
            if (upload.user == user && upload.get("md5_key").equals(md5)) {
                return upload;
            }
        }
        return null;
    }

    /** An upload's record as the app reads it (AutoRecordBean), with bf_id and its owner. */
    private static JsonObject uploadJson(Upload upload) {
        JsonObject row = upload.info.deepCopy();
        row.addProperty("bf_id", upload.id);
        row.addProperty("user_uuid", upload.user.uuid);
        row.addProperty("username", upload.user.username);
        row.addProperty("h_img", "");
        row.addProperty("created_time", upload.created);
        row.addProperty("updated_time", upload.created);
        return row;
    }

    /** A share as lists and its opening show it: the main plug-in's record and the share's own fields. */
    private static JsonObject shareJson(Share share) {
        JsonObject row = uploadJson(share.main);
        row.addProperty("id", share.id);
        row.addProperty("share_id", share.id);
        row.addProperty("status", share.status);
        row.addProperty("gold", 0);
        row.addProperty("show_num", share.showNum);
        row.addProperty("down_num", share.downNum);
        row.addProperty("created_time", share.created);
        row.addProperty("updated_time", share.updated);
        row.addProperty("created_at", String.valueOf(share.created));
        row.addProperty("shareUpConfig", share.config == null ? "{}" : share.config);
        if (share.config != null) {
            row.add("shareUpConfigInfo", JsonParser.parseString(share.config));
        }
        return row;
    }

    /** Market categories: -1 and 0 take all, another value the plug-ins of that type. */
    private static boolean matchesType(Share share, String autoType) {
        return autoType.equals("-1") || autoType.equals("0") || autoType.isEmpty() || share.main.get("type").equals(autoType);
    }

    /** Whether user is the owner or in the owner's site (invited by the owner or someone under). */
    private boolean inSite(User owner, User user) {
        for (int i = 0; user != null && i < users.size(); i++) {
            if (user == owner) {
                return true;
            }
            user = user.inviterCode.isEmpty() ? null : byRCode(user.inviterCode);
        }
        return false;
    }


    private void addArticle(int type, String name, String content) {
        Article article = new Article();
        article.id = articles.size() + 1;
        article.type = type;
        article.name = name;
        article.content = content;
        article.updated = System.currentTimeMillis() / 1000 - 86400L * 3 * article.id;
        articles.put(article.id, article);
    }

    /** A question as the lists and the detail show it, seen by viewer (null: nobody signed in). */
    private static JsonObject questionJson(Question question, User viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("id", question.id);
        row.addProperty("des", question.des);
        row.addProperty("edition", question.edition);
        row.addProperty("brand", question.brand);
        row.addProperty("model", question.model);
        row.addProperty("phone_edition", question.phoneEdition);
        row.addProperty("created_time", question.created);
        row.addProperty("reply_num", question.replies.size());
        row.addProperty("is_my", question.asker == viewer ? 1 : 0);
        row.addProperty("new_reply", question.asker == viewer && question.newReply ? 1 : 0);
        row.addProperty("h_img", "");
        row.addProperty("username", question.asker.username);
        row.addProperty("accounts", question.asker.account);
        return row;
    }

    /** Page "page" (from 1) of rows, limit (default size) a page: list and hasMorePages. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p, int size) {
        int limit = number(p.get("limit")) > 0 ? number(p.get("limit")) : size;
        int from = (Math.max(number(p.get("page")), 1) - 1) * limit;
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + limit; i++) {
            list.add(rows.get(i));
        }
        JsonObject reply = ok();
        reply.add("list", list);
        reply.addProperty("hasMorePages", from + limit < rows.size());
        return reply;
    }


    private User newUser(String account, String username, String inviterCode) {
        User user = new User();
        user.account = account;
        user.username = username;
        user.inviterCode = inviterCode;
        user.uuid = String.valueOf(100001 + users.size());
        user.rCode = md5(user.uuid + account).substring(0, 8).toUpperCase();
        users.put(account, user);
        return user;
    }

    private User byRCode(String rCode) {
        for (User user : users.values()) {
            if (user.rCode.equalsIgnoreCase(rCode)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject signedIn(String msg, User user) {
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.uuid);
        data.addProperty("r_code", user.rCode);
        data.addProperty("username", user.username);
        JsonObject reply = error(0, msg);
        reply.add("data", data);
        return reply;
    }


    /**
     * The config the server hands out until a test changes it: ad app ids and ad slots, About's QQ
     * group (its number and join key) and the Me tab's entries (all shown).
     */
    private static JsonObject defaultConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("csj_app_id", "5000001");
        config.addProperty("ks_app_id", "500100001");
        config.addProperty("ylh_app_id", "1100000001");
        config.addProperty("qq_service_url", "700100200");
        config.addProperty("qq_all_service_key", "anzhuGroupKey700100200");
        JsonObject homeList = new JsonObject();
        homeList.addProperty("simulator_ad_open", "true");
        for (String entry : new String[]{"id_bt_earnings", "id_bt_earnings_record", "id_bt_invite", "id_bt_site_setting"}) {
            homeList.addProperty(entry, "true");
        }
        config.add("homeList", homeList);
        config.addProperty("is_ping_back", 1);
        config.addProperty("plug_max_execute_number", 5);
        config.addProperty("adv_interval", "");
        config.addProperty("applet_transcoding_copy_ad_num", 3);
        config.addProperty("applet_transcoding_list_num_show_ad", 5);
        config.addProperty("applet_transcoding_list_ad_get_down_time", 24);
        // One slot per network and ad site: "<net>_<site>" as AdvRequestAdminUtil looks it up.
        String[] networks = {"csj", "ks", "ylh"};
        String[] sites = {"start_ad", "like", "auto_first", "download", "big_img", "new_toast",
                "applet_transcoding", "applet_transcoding_list", "applet_transcoding_down"};
        JsonObject adConfig = new JsonObject();
        int id = 1;
        for (int n = 0; n < networks.length; n++) {
            for (String site : sites) {
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id);
                slot.addProperty("pid", n + 1);
                // Kuaishou slot ids are numbers; the others are text.
                slot.addProperty("appid", String.valueOf((n + 1) * 1000000 + id));
                slot.addProperty("type", site.equals("big_img") || site.startsWith("applet_transcoding") ? 6 : 1);
                slot.addProperty("site", site);
                slot.addProperty("min_show_time", 15);
                slot.addProperty("max_show_time", 60);
                slot.addProperty("is_click_add", 0);
                slot.addProperty("max_show_day", 20);
                slot.addProperty("is_get", 1);
                adConfig.add(networks[n] + "_" + site, slot);
                id++;
            }
        }
        config.add("adConfig", adConfig);
        return config;
    }

    // ---- helpers ----

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String value(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Query string and form body, URL-decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void parse(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app's Md5Util makes it. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
