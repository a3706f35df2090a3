package com.android.anzhu.App;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.android.anzhu.Bean.AdvConfigBean;
import com.android.anzhu.Bean.AdvConfigDetailBean;
import com.android.anzhu.Util.Md5Util;
import com.android.anzhu.Util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * The app config fetched at start (AppConfigUtil) and device / runtime state.
 * <p>
 * saveConfigDate keeps the decrypted config "data" JSON in pref "app_config" (read there by
 * AdvRequestAdminUtil, AdvSpreadItsTailGather, MyActivity, AboutUsActivity) and in memory for the
 * getters below, fills AdvConfigBean from its "adConfig" map, and stores "data_string" and
 * "app_config_encrypt" that AppConfigUtil compares to skip an unchanged config. Keys read from
 * the data: csj_app_id, ks_app_id, ylh_app_id, homeList.simulator_ad_open,
 * applet_transcoding_copy_ad_num, applet_transcoding_list_num_show_ad,
 * applet_transcoding_list_ad_get_down_time, is_ping_back, plug_max_execute_number, adv_interval;
 * from data_now: is_show_log.
 * <p>
 * OAID and Getui client id are read from prefs "oa_id" and "ge_tui_cid", written by the code
 * that obtains them.
 */
public class SaveConfig {

    /** Persistent id of this install, sent as "d" with the config request. */
    public static String deviceID = "";
    /** Settings.Secure.ANDROID_ID, sent as "a". */
    public static String androidId = "";
    /** True until the first config reply of this process. */
    public static boolean isStartApp = true;
    /** Whether the app runs on an emulator (ads may be switched off there). */
    public static boolean isEmulator = detectEmulator();
    /** Server switch for the logcat recorder, from data_now.is_show_log. */
    public static int isShowLog = 0;
    /** Set by AdvInitializeUtils once each ad SDK is ready. */
    public static boolean csjInitialize = false;
    public static boolean ksInitialize = false;
    public static boolean ylhInitialize = false;
    /** Health-code page cache: located province and the list fetched for it. */
    public static String healthCodeProvince = "";
    public static JSONArray healthCodeArrayList = new JSONArray();

    private static JSONObject config = new JSONObject();
    private static boolean loaded = false;

    static {
        load();
    }

    /**
     * Reads device ids and the stored config once a context exists (MyApp sets it in onCreate).
     */
    private static synchronized void load() {
        Context context = MyApp.getContext();
        if (loaded || context == null) {
            return;
        }
        loaded = true;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        androidId = id == null ? "" : id;
        deviceID = SPUtils.getStringData(context, "device_id", "");
        if (deviceID.isEmpty()) {
            deviceID = UUID.randomUUID().toString().replace("-", "");
            SPUtils.saveStringData(context, "device_id", deviceID);
        }
        isShowLog = SPUtils.getIntData(context, "is_show_log", 0);
        String data = SPUtils.getStringData(context, "app_config", "");
        if (!data.isEmpty()) {
            try {
                setConfig(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a new config. data is the decrypted config JSON, dataNow the reply's data_now
     * object whose MD5 the server sent as app_config_encrypt.
     */
    public static void saveConfigDate(Context context, String data, JSONObject dataNow) {
        load();
        if (data == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SPUtils.saveStringData(context, "app_config", data);
        SPUtils.saveStringData(context, "data_string", data);
        if (dataNow != null) {
            // Same text AppConfigUtil hashes: optString("data_now") is the object's toString().
            SPUtils.saveStringData(context, "app_config_encrypt", Md5Util.encrypt(dataNow.toString()));
            isShowLog = dataNow.optInt("is_show_log", isShowLog);
            SPUtils.saveIntData(context, "is_show_log", isShowLog);
        }
        SPUtils.saveStringData(context, "adv_interval", json.optString("adv_interval", ""));
        setConfig(json);
    }

    private static synchronized void setConfig(JSONObject json) {
        config = json;
        JSONObject adConfig = json.optJSONObject("adConfig");
        if (adConfig == null) {
            return;
        }
        AdvConfigBean advConfigBean = new AdvConfigBean();
        Gson gson = new Gson();
        Iterator<String> keys = adConfig.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject item = adConfig.optJSONObject(key);
            if (item == null) {
                continue;
            }
            try {
                advConfigBean.setDate(key, gson.fromJson(item.toString(), AdvConfigDetailBean.class));
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    private static synchronized JSONObject config() {
        load();
        return config;
    }

    public static String getCsjAppId() {
        return config().optString("csj_app_id", "");
    }

    public static String getKsAppId() {
        return config().optString("ks_app_id", "");
    }

    public static String getYlhAppId() {
        return config().optString("ylh_app_id", "");
    }

    /** "false" means no ads on an emulator. */
    public static String getHomeListSimulatorAdOpen() {
        JSONObject homeList = config().optJSONObject("homeList");
        return homeList == null ? "false" : homeList.optString("simulator_ad_open", "false");
    }

    /** Every n-th applet copy/download shows a rewarded video; 0 = never. */
    public static int getAppletTranscodingCopyAdNum() {
        return config().optInt("applet_transcoding_copy_ad_num", 0);
    }

    /** An ad row is inserted every n applet list rows; -1 = none. */
    public static int getAppletTranscodingListNumShowAd() {
        return config().optInt("applet_transcoding_list_num_show_ad", -1);
    }

    /** Hours of free applet download granted by one rewarded video. */
    public static long getAppletTranscodingListAdGetDownTime() {
        return config().optLong("applet_transcoding_list_ad_get_down_time", 24);
    }

    /** 0 = usage ping-backs are off. */
    public static int getIsPingBack() {
        return config().optInt("is_ping_back", 0);
    }

    /** Most run panels shown at once; the oldest run is closed beyond it. */
    public static int getPlugMaxExecuteNumber() {
        return config().optInt("plug_max_execute_number", 5);
    }

    public static int getIsShowLog() {
        load();
        return isShowLog;
    }

    /** Advertising id (OAID), "" until known. */
    public static String getOaId() {
        Context context = MyApp.getContext();
        return context == null ? "" : SPUtils.getStringData(context, "oa_id", "");
    }

    /** Getui push client id, "" until registered. */
    public static String getGeTuiCid() {
        Context context = MyApp.getContext();
        return context == null ? "" : SPUtils.getStringData(context, "ge_tui_cid", "");
    }

    private static boolean detectEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("vbox")
                || model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (Build.BRAND != null && Build.BRAND.startsWith("generic")
                        && Build.DEVICE != null && Build.DEVICE.startsWith("generic"));
    }
}
