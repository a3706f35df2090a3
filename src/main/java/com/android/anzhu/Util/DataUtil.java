/*
 * Keeps app-wide values in two places: static fields that live only as long as the process, and
 * getter/setter pairs that persist single values in the private SharedPreferences file
 * "DataUtil_1". Each setter opens that file, writes one key and commits it synchronously. The
 * paired getter reads the same key and returns a fixed default until the first write, so getter
 * and setter must keep identical key strings. The favourite step list is the one structured value:
 * it is parsed from JSON through SPUtils once, cached in a static field, and written back in full
 * after each change. Several getters fall back to constants from ADSDK or PhoneUtil when nothing
 * is stored.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.android.anzhu.AD.SDK.ADSDK;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.XyNoticBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUtil {

	//推送标记
	public static boolean hasSetPushTag = false;

	/**
	 * In-memory flag separate from the persisted "setGDT" key read by getGDT; nothing in this
	 * class keeps the two in step.
	 */
	public static boolean isGDT = false;

	//通知
	public static final String INTENT_CLOSE_WAKEUP_NOTIC = "CloseWakeNotic";
	/**
	 * Intent action strings; a sender and its receiver must use the same constant, because
	 * matching is by exact string equality.
	 */
	public static final String INTENT_WAKEUP_START = "WakeUpStart";
	public static final String INTENT_WAKEUP_STOP = "WakeUpStop";
	public static final String INTENT_STOP_AUTO = "StopAuto";
	public static final String INTENT_DO_AUTO = "ExecuteAuto";
	public static final String INTENT_CLOSE_FLOAT_NOTIC = "CloseFloatNotic";
	public static final String INTENT_CLOSE_AUTO_NOTIC = "CloseAutoNotic";
	public static final String INTENT_FLOAT_SHOW = "FloatShow";
	public static final String INTENT_FLOAT_HIDE = "FloatHide";
	/**
	 * Plain key string; its value is the same as its name, so renaming the constant does not
	 * change what is stored or matched.
	 */
	public static final String WIDGET_LIST = "WIDGET_LIST";


	/**
	 * Notification ids must stay distinct: posting with an id already in use replaces that
	 * notification, and cancelling by id removes it.
	 */
	public static final int NOTICID_WAKEUP = 6001;
	public static final int NOTICID_FLOAT = 6002;
	public static final int NOTICID_STOP_AUTO = 6003;


	/**
	 * Type tags compared as plain strings; adding a type means adding a constant here and handling
	 * it wherever these tags are compared.
	 */
	public static final String NOTIC_TYPE_TIME = "time";
	public static final String NOTIC_TYPE_SCREEN = "screen";
	public static final String NOTIC_TYPE_FLOAT = "float";
	public static final String NOTIC_TYPE_AUTO = "auto";

	//按键事件
	public static final String KYE_LONG_HOME = "homeKeyLongPress";
	/**
	 * Key-event names, kept as strings so they can be stored or compared without an enum.
	 */
	public static final String KYE_LONG_BACK = "backKeyLongPress";
	public static final String KYE_LONG_RECNET = "recentKeyLongPress";

	/**
	 * The volume-up names come as a pair, one for a long press and one for a single click, and
	 * each is a separate string.
	 */
	public static final String KYE_LONG_VOLUEM_ADD = "addVolumeLongPress";
	public static final String KYE_VOLUEM_ADD = "addVolumeClick";

	/**
	 * Same long-press/click pair for volume-down; note that the constant names and their string
	 * values are spelled differently.
	 */
	public static final String KYE_LONG_VOLUEM_DES = "cutDownVolumeLongPress";
	public static final String KYE_VOLUEM_DES = "cutDownVolumeClick";

	//自动操作ID
	private static String autoID;
	//通知操作内容
	private static Map<String, String> autoNoticText = new HashMap<>();

	/**
	 * Maps a text key to an automation id; filled and emptied only through addScreenTextAutoList
	 * and removeScreenTextAutoList, and the getter hands out this same map object.
	 */
	private static Map<String, String> autoScreenText = new HashMap<>();

	/**
	 * Both coordinates start at 0.0 and stay there until a setter runs, so a stored 0.0 cannot be
	 * told apart from a value that was never set.
	 */
	private static double longitude = 0.0, latitude = 0.0;
	/**
	 * Start as empty strings rather than null, so callers can concatenate or measure them before
	 * any location is set.
	 */
	private static String locationName = "", locationDetail = "";


	//自动操作接口相关
	public static String currentAutoID = "";
	/**
	 * Like currentAutoID, these start as empty strings and are plain public fields, so any class
	 * may overwrite them at any time.
	 */
	public static String currentPlugType = "";
	public static String currentIp = "";
	public static String currentLocation = "";
	/**
	 * Starts as null, unlike the empty-string fields above, so readers must null-check it.
	 */
	public static String OCRResult;

	/**
	 * Empty string until assigned; held only in memory.
	 */
	public static String mSearchShareName = "";

	//自定义图片
	public static String editImgPath = null;
	/**
	 * Both image fields start as null and are only in memory; ImgEdit and ImgChose below are the
	 * named string constants declared alongside them.
	 */
	public static String editImgType = null;

	/**
	 * Fixed tags whose values equal their names; compare them with equals, not ==, when they come
	 * back from an intent or bundle.
	 */
	public static final String ImgEdit = "ImgEdit";
	public static final String ImgChose = "ImgChose";

	/**
	 * One shared mutable list for the whole process; callers that replace or clear it affect every
	 * other reader.
	 */
	public static List<ActionBean> nowActionBeanList = new ArrayList<>();

	/**
	 * Both start empty and are only assigned from outside this class.
	 */
	public static String fgID = "", fgTitle = "";
	/**
	 * Null until some caller sets it; readers must handle null.
	 */
	public static XyNoticBean nowNoicBean = null;

	/**
	 * Empty string until assigned; nothing here persists it.
	 */
	public static String pushID = "";

	/**
	 * In-memory mode flag; it does not change how addOrDeleteFav or sortStepFavList behave.
	 */
	public static boolean isStepFavAddDeleteMode = false;
	/**
	 * Null means the list has not been loaded yet; getStepFavList fills it once and the mutators
	 * below then edit this cached list in place.
	 */
	private static List<ActionDataUtil.ActionEnum> stepFavList;

	/**
	 * Loads lazily: only the first call reads "step_fav_data" (default "[]") and parses it with
	 * Gson into enum values; later calls return the cached list without rereading storage. Stored
	 * ["A","B"] gives a two-element list, while the default "[]" gives an empty one.
	 */
	public static List<ActionDataUtil.ActionEnum> getStepFavList() {
		if (stepFavList == null) {
			String json = SPUtils.getStringData(MyApp.getContext(), "step_fav_data", "[]");
			try {
				// The empty list is assigned before parsing so that if parsing throws, or Gson
				// yields null for a stored "null" and addAll then throws, the field is an empty
				// list rather than null and later contains calls still work.
				stepFavList = new ArrayList<>();
				stepFavList.addAll(new Gson().fromJson(json, new TypeToken<List<ActionDataUtil.ActionEnum>>() {
				}.getType()));
			} catch (Exception e) {

				// A bad stored value is only logged; the empty list stays cached, so the stored
				// JSON is not read again in this process.
				e.printStackTrace();
			}
		}
		// Returns the cached list itself, so changes a caller makes to it show up here but are not
		// saved until one of the mutators below writes it.
		return stepFavList;
	}

	/**
	 * Moves an existing favourite to the front and saves. With [A, B, C] and fav C the list
	 * becomes [C, A, B]; a fav not in the list changes nothing and writes nothing.
	 */
	public static void sortStepFavList(ActionDataUtil.ActionEnum fav) {
		// Called only for its side effect of filling stepFavList; its return value is not needed.
		if (stepFavList == null)
			getStepFavList();

		if (stepFavList.contains(fav)) {
			stepFavList.remove(fav);
			stepFavList.add(0, fav);
			// The whole list is serialised again, so storage always holds the full current order.
			SPUtils.saveStringData(MyApp.getContext(), "step_fav_data", new Gson().toJson(stepFavList));
		}
	}

	/**
	 * Toggles membership: a present fav is removed, an absent one is inserted at the front. With
	 * [A, B], passing C gives [C, A, B], and passing C again gives [A, B]. Unlike sortStepFavList,
	 * it always writes.
	 */
	public static void addOrDeleteFav(ActionDataUtil.ActionEnum fav) {
		if (stepFavList == null)
			getStepFavList();

		if (stepFavList.contains(fav)) {
			// remove(Object) drops only the first match; the toggle keeps at most one copy, so
			// that is the only one.
			stepFavList.remove(fav);
		} else {
			stepFavList.add(0, fav);
		}

		SPUtils.saveStringData(MyApp.getContext(), "step_fav_data", new Gson().toJson(stepFavList));
	}

	/**
	 * The key is "setFisrtData" + 204, which is the string "setFisrtData204"; changing the number
	 * gives a new key, so the getter returns its default again for every install.
	 */
	public static void setFisrtData(Context context, boolean fisrt) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// commit writes synchronously on the calling thread; its boolean result is ignored here.
		editor.putBoolean("setFisrtData" + 204, fisrt).commit();
	}

	/**
	 * Defaults to true, so it reads as true until setFisrtData stores false.
	 */
	public static boolean getFisrtData(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setFisrtData" + 204, true);
	}

	/**
	 * Stores under "setTipFloatMenu"; the getter defaults to false.
	 */
	public static void setTipFloatMenu(Context context, boolean fisrt) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setTipFloatMenu", fisrt).commit();
	}

	/**
	 * Returns false until the setter has stored true.
	 */
	public static boolean getTipFloatMenu(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setTipFloatMenu", false);
	}

	/**
	 * Stored as an int under "setNowHandPlusNum".
	 */
	public static void setNowHandPlusNum(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setNowHandPlusNum", num).commit();
	}

	/**
	 * Defaults to 2 when nothing is stored.
	 */
	public static int getNowHandPlusNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setNowHandPlusNum", 2);
	}

	/**
	 * Stored under "setHideSearch"; the getter defaults to true.
	 */
	public static void setHideSearch(Context context, boolean hide) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setHideSearch", hide).commit();
	}

	/**
	 * Returns true until the setter stores false.
	 */
	public static boolean getHideSearch(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setHideSearch", true);
	}

	/**
	 * Stored under "setHideGroup"; the getter defaults to true.
	 */
	public static void setHideGroup(Context context, boolean hide) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setHideGroup", hide).commit();
	}

	/**
	 * Returns true until the setter stores false.
	 */
	public static boolean getHideGroup(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setHideGroup", true);
	}

	/**
	 * Stored under "setCheckSPlashActivity"; the getter defaults to false.
	 */
	public static void setCheckSPlashActivity(Context context, boolean hide) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setCheckSPlashActivity", hide).commit();
	}

	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getCheckSPlashActivity(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setCheckSPlashActivity", false);
	}

	/**
	 * No method in this class writes the "getSign" key, so this returns the lowercased literal
	 * fallback unless other code writes that key into the same file.
	 */
	public static String getSign(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("getSign", "YOUR_SIGN_KEY".toLowerCase());
	}


	/**
	 * Stored under "setUserRetist"; the getter defaults to false.
	 */
	public static void setUserRetist(Context context, boolean hide) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setUserRetist", hide).commit();
	}

	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getUserRetist(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setUserRetist", false);
	}

	/**
	 * A null context makes this a silent no-op instead of a crash; nothing is written.
	 */
	public static void setGDT(Context context, boolean hide) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setGDT", hide).commit();
		}
	}

	/**
	 * A null context returns false without touching storage, the same value as when nothing is
	 * stored.
	 */
	public static boolean getGDT(Context context) {

		if (context == null) {
			return false;
		}

		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setGDT", false);
	}

	/**
	 * Like setGDT, this skips the write when the context is null.
	 */
	public static void setVip(Context context, boolean hide) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setVip", hide).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getVip(Context context) {

		if (context == null) {
			return false;
		}

		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setVip", false);
	}

	/**
	 * Skips the write when the context is null.
	 */
	public static void setLocalPay(Context context, boolean fre) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setLocalPay", fre).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getLocalPay(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setLocalPay", false);
	}

	/**
	 * Skips the write when the context is null.
	 */
	public static void setLocked(Context context, boolean fre) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setLocked", fre).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getLocked(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setLocked", false);
	}

	/**
	 * Skips the write when the context is null.
	 */
	public static void setLockOCR(Context context, boolean fre) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setLockOCR", fre).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getLockOCR(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setLockOCR", false);
	}

	/**
	 * Skips the write when the context is null.
	 */
	public static void setSupportHuaWerOCR(Context context, boolean fre) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setSupportHuaWerOCR", fre).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getSupportHuaWerOCR(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setSupportHuaWerOCR", false);
	}

	/**
	 * The key "AutoFloat" does not follow the set-prefix pattern used elsewhere; the getter must
	 * use the same literal.
	 */
	public static void setFloat(Context context, boolean isFloat) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("AutoFloat", isFloat).commit();
	}

	/**
	 * Defaults to true; unlike the null-safe pairs, a null context throws here.
	 */
	public static boolean getFloat(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("AutoFloat", true);

	}

	/**
	 * Stores the nickname under "setNickName"; storing null removes the key under the
	 * SharedPreferences editor contract, so the getter falls back to the device brand.
	 */
	public static void setNickName(Context context, String nick) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setNickName", nick).commit();
	}

	/**
	 * Returns "" for a null context; otherwise the stored name, or PhoneUtil.getBrand() if none is
	 * stored.
	 */
	public static String getNickName(Context context) {


		if (context == null) {
			return "";
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		// The default argument is evaluated before getString runs, so PhoneUtil.getBrand() is
		// called on every read, even when a name is stored.
		return settings.getString("setNickName", PhoneUtil.getBrand());

	}

	/**
	 * The voice settings are kept as strings, not ints, so callers parse them themselves.
	 */
	public static void setFre(Context context, String fre) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("voice_fre", fre).commit();
	}

	/**
	 * Defaults to "50" when nothing is stored.
	 */
	public static String getFre(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("voice_fre", "50");
	}


	/**
	 * One boolean per id under "setHasReadNoticID" + ID; a null ID becomes the literal text "null"
	 * in the key under Java string concatenation.
	 */
	public static void setHasReadNoticID(Context context, String ID, boolean isRead) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setHasReadNoticID" + ID, isRead).commit();
	}

	/**
	 * Returns false for any id never marked, so unknown ids read as unread.
	 */
	public static boolean getHasReadNoticID(Context context, String ID) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setHasReadNoticID" + ID, false);
	}

	/**
	 * Stored as a string under "voice_speed".
	 */
	public static void setSpeed(Context context, String speed) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("voice_speed", speed).commit();
	}

	/**
	 * Defaults to "50" when nothing is stored.
	 */
	public static String getSpeed(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("voice_speed", "50");
	}

	/**
	 * Stored as a string under "voice_voice".
	 */
	public static void setVoice(Context context, String voice) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("voice_voice", voice).commit();
	}

	/**
	 * Defaults to "50" when nothing is stored.
	 */
	public static String getVoice(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("voice_voice", "50");
	}

	/**
	 * The parameter is named voice, but it is stored under "voice_language".
	 */
	public static void setLanguage(Context context, String voice) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("voice_language", voice).commit();
	}

	/**
	 * Defaults to "mandarin" when nothing is stored.
	 */
	public static String getLanguage(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("voice_language", "mandarin");
	}

	/**
	 * Stored as a string under "voice_quiet_time".
	 */
	public static void setQuietTime(Context context, String voice) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("voice_quiet_time", voice).commit();
	}

	/**
	 * Defaults to "3000"; callers parse the number themselves.
	 */
	public static String getQuietTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("voice_quiet_time", "3000");
	}

	/**
	 * Stored as a string under "voice_stop_time".
	 */
	public static void setStopTime(Context context, String voice) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("voice_stop_time", voice).commit();
	}

	/**
	 * Defaults to "3000" when nothing is stored.
	 */
	public static String getStopTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("voice_stop_time", "3000");
	}


	/**
	 * One string per serial under "setDirectData" + serial; the getter's key argument must be the
	 * same serial for the keys to match.
	 */
	public static void setDirectData(Context context, String serial, String data) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setDirectData" + serial, data).commit();
	}

	/**
	 * Returns null when nothing is stored for that key, so callers must null-check.
	 */
	public static String getDirectData(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setDirectData" + key, null);
	}

	/**
	 * One string per serial under "FloatData" + serial.
	 */
	public static void setFloatData(Context context, String serial, String data) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("FloatData" + serial, data).commit();
	}

	/**
	 * Returns null when nothing is stored for that key.
	 */
	public static String getFloatData(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("FloatData" + key, null);
	}

	/**
	 * Uses MyApp.getContext() instead of a passed context, so it depends on the application
	 * context being available before the call.
	 */
	public static void setFreeOCRNum(String key, int num) {
		SharedPreferences settings = MyApp.getContext().getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setFreeOCRNum" + key, num).commit();
	}

	/**
	 * Each key starts at 200 until a count is stored for it.
	 */
	public static int getFreeOCRNum(String key) {
		SharedPreferences settings = MyApp.getContext().getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setFreeOCRNum" + key, 200);
	}

	/**
	 * Held only in memory and null until first set.
	 */
	public static void setAutoID(String id) {
		DataUtil.autoID = id;
	}

	/**
	 * Returns null until setAutoID has run in this process.
	 */
	public static String getAutoID() {
		return autoID;
	}


	/**
	 * Stored under "setPhoneNum"; the getter defaults to null.
	 */
	public static void setPhoneNum(Context context, String num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setPhoneNum", num).commit();
	}

	/**
	 * Returns null until a number is stored.
	 */
	public static String getPhoneNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setPhoneNum", null);
	}

	/**
	 * Ignores the call if either argument is null; a key already present has its id replaced,
	 * because HashMap keeps one value per key.
	 */
	public static void addNoticTextAutoList(String key, String autoID) {
		if (key != null && autoID != null) {
			DataUtil.autoNoticText.put(key, autoID);
		}
	}

	/**
	 * A null key is ignored; removing an absent key does nothing.
	 */
	public static void removeNoticTextAutoList(String key) {
		if (key != null) {
			DataUtil.autoNoticText.remove(key);
		}
	}

	/**
	 * Returns the live map, not a copy, so callers that edit it change the shared state directly.
	 */
	public static Map<String, String> getNoticTextAutoList() {
		return DataUtil.autoNoticText;
	}

	/**
	 * Same null rules and replace-on-duplicate behaviour as addNoticTextAutoList, but on the
	 * screen-text map.
	 */
	public static void addScreenTextAutoList(String key, String autoID) {
		if (key != null && autoID != null) {
			DataUtil.autoScreenText.put(key, autoID);
		}
	}

	/**
	 * A null key is ignored; removing an absent key does nothing.
	 */
	public static void removeScreenTextAutoList(String key) {
		if (key != null) {
			DataUtil.autoScreenText.remove(key);
		}
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public static Map<String, String> getScreenTextAutoList() {
		return DataUtil.autoScreenText;
	}


	/**
	 * The capitalised and misspelled setter name is the public API; callers must use it as
	 * written.
	 */
	public static void SetLongtitude(double value) {
		DataUtil.longitude = value;
	}

	/**
	 * Returns 0.0 until SetLongtitude is called.
	 */
	public static double GetLongtitude() {
		return DataUtil.longitude;
	}

	/**
	 * Unlike its siblings, this setter starts with a lowercase letter.
	 */
	public static void setLatitude(double value) {
		latitude = value;
	}

	/**
	 * Returns 0.0 until setLatitude is called.
	 */
	public static double GetLatitude() {
		return latitude;
	}

	/**
	 * Accepts null, which would replace the initial empty string.
	 */
	public static void SetLocationName(String name) {
		locationName = name;
	}

	/**
	 * Returns "" until a name is set.
	 */
	public static String GetLocationName() {
		return locationName;
	}

	/**
	 * Accepts null, which would replace the initial empty string.
	 */
	public static void SetLocationDetail(String detail) {
		locationDetail = detail;
	}

	/**
	 * Returns "" until a detail is set.
	 */
	public static String GetLocationDetail() {
		return locationDetail;
	}


	/**
	 * Stored under "setHasShowGuide"; the getter defaults to false.
	 */
	public static void setHasShowGuide(Context context, boolean show) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setHasShowGuide", show).commit();
	}


	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getHasShowGuide(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setHasShowGuide", false);
	}

	/**
	 * Stored under "setPermission"; the getter defaults to false.
	 */
	public static void setPermission(Context context, boolean show) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setPermission", show).commit();
	}


	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getPermission(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setPermission", false);
	}

	/**
	 * The key carries the suffix "01"; changing it gives a new key that starts at true again.
	 */
	public static void setFisrtTip(Context context, boolean show) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setFisrtTip01", show).commit();
	}

	/**
	 * Defaults to true when nothing is stored.
	 */
	public static boolean getFisrtTip(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setFisrtTip01", true);
	}

	/**
	 * The setter writes under the key "getUserID"; the getter must read that same literal.
	 */
	public static void setUserID(Context context, String id) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("getUserID", id).commit();
	}

	/**
	 * Returns null until an id is stored.
	 */
	public static String getUserID(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("getUserID", null);
	}

	/**
	 * Stored under "setTopNoticFloat"; the getter defaults to false.
	 */
	public static void setTopNoticFloat(Context context, boolean show) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setTopNoticFloat", show).commit();
	}

	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getTopNoticFloat(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setTopNoticFloat", false);
	}

	/**
	 * Stored as an int under "setShareFen".
	 */
	public static void setShareFen(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setShareFen", num).commit();
	}

	/**
	 * Returns -1 until something is stored, so callers can tell "never set" apart from a stored 0.
	 */
	public static int getShareFen(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setShareFen", -1);
	}

	/**
	 * One flag per key under "setFirstVersionData" + key.
	 */
	public static void setFirstVersionData(Context context, String key, boolean is) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setFirstVersionData" + key, is).commit();
	}

	/**
	 * Each key reads true until set to false, so a new key starts as true.
	 */
	public static boolean getFirstVersionData(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setFirstVersionData" + key, true);
	}


	/**
	 * Stored under "setKnowRecord"; the getter defaults to false.
	 */
	public static void setKnowRecord(Context context, boolean show) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setKnowRecord", show).commit();
	}

	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getKnowRecord(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setKnowRecord", false);
	}

	/**
	 * Stored under "setSessionID".
	 */
	public static void setSessionID(Context context, String id) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setSessionID", id).commit();
	}

	/**
	 * Returns "" rather than null when no session is stored.
	 */
	public static String getSessionID(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setSessionID", "");
	}


	/**
	 * Stored as an int under "setHandClickTime".
	 */
	public static void setHandClickTime(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setHandClickTime", num).commit();
	}


	/**
	 * Defaults to 1000 when nothing is stored.
	 */
	public static int getHandClickTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setHandClickTime", 1000);
	}


	/**
	 * Stored as a string under "setRecentBackFile".
	 */
	public static void setRecentBackFile(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setRecentBackFile", cmd).commit();
	}


	/**
	 * Returns "" when nothing is stored.
	 */
	public static String getRecentBackFile(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setRecentBackFile", "");
	}

	/**
	 * Skips the write when the context is null.
	 */
	public static void setShowShare(Context context, boolean share) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setShowShare", share).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getShowShare(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setShowShare", false);
	}


	/**
	 * Stored under "setShowViewTip"; the getter defaults to false.
	 */
	public static void setShowViewTip(Context context, boolean share) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setShowViewTip", share).commit();
	}

	/**
	 * Returns false until the setter stores true.
	 */
	public static boolean getShowViewTip(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setShowViewTip", false);
	}

	/**
	 * One counter per date string under "setADDayNum" + date, so each distinct date string has its
	 * own count.
	 */
	public static void setADDayNum(Context context, String date, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setADDayNum" + date, num).commit();
	}

	/**
	 * A date with no stored count reads as 1, not 0.
	 */
	public static int getADDayNum(Context context, String date) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setADDayNum" + date, 1);
	}

	/**
	 * One flag per id under "setShowAuto" + id.
	 */
	public static void setShowAuto(Context context, String id, boolean isShow) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setShowAuto" + id, isShow).commit();
	}

	/**
	 * Any id never set reads as true.
	 */
	public static boolean getShowAuto(Context context, String id) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setShowAuto" + id, true);
	}

	/**
	 * Stored as an int under "setTrackClick".
	 */
	public static void setTrackClick(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setTrackClick", num).commit();
	}


	/**
	 * Defaults to 60 when nothing is stored.
	 */
	public static int getTrackClick(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setTrackClick", 60);
	}

	/**
	 * Skips the write when the context is null.
	 */
	public static void setFriendGroup(Context context, boolean num) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
					Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putBoolean("setFriendGroup", num).commit();
		}
	}

	/**
	 * Returns false both for a null context and when nothing is stored.
	 */
	public static boolean getFriendGroup(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setFriendGroup", false);
	}


	/**
	 * Stored as an int under "setNowADNum".
	 */
	public static void setNowADNum(Context context, int n) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setNowADNum", n).commit();
	}


	/**
	 * Defaults to 1 when nothing is stored.
	 */
	public static int getNowADNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setNowADNum", 1);
	}

	/**
	 * One counter per id under "setPushNum" + id.
	 */
	public static void setPushNum(Context context, String id, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setPushNum" + id, num).commit();
	}


	/**
	 * Any id with no stored value reads as 3000.
	 */
	public static int getPushNum(Context context, String id) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setPushNum" + id, 3000);
	}

	/**
	 * Stored under "setAutoBackEdit"; the getter defaults to true.
	 */
	public static void setAutoBackEdit(Context context, boolean fre) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setAutoBackEdit", fre).commit();
	}


	/**
	 * Returns true until the setter stores false.
	 */
	public static boolean getAutoBackEdit(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setAutoBackEdit", true);
	}

	/**
	 * Stored under "setTT"; the getter defaults to true.
	 */
	public static void setTT(Context context, boolean fre) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setTT", fre).commit();
	}


	/**
	 * Returns true until the setter stores false.
	 */
	public static boolean getTT(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setTT", true);
	}

	/**
	 * Stored as an int under "setADType".
	 */
	public static void setADType(Context context, int type) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setADType", type).commit();
	}

	/**
	 * Defaults to 1 when nothing is stored.
	 */
	public static int getADType(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setADType", 1);
	}

	/**
	 * Stored under "setShowGDT"; this key is separate from both "setGDT" and the static isGDT
	 * field.
	 */
	public static void setShowGDT(Context context, boolean isfirst) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setShowGDT", isfirst).commit();
	}

	/**
	 * Defaults to true when nothing is stored.
	 */
	public static boolean getShowGDT(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setShowGDT", true);
	}

	/**
	 * Stored under "setShowGDTReword".
	 */
	public static void setShowGDTReword(Context context, boolean isfirst) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("setShowGDTReword", isfirst).commit();
	}

	/**
	 * Defaults to true when nothing is stored.
	 */
	public static boolean getShowGDTReword(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getBoolean("setShowGDTReword", true);
	}

	/**
	 * Stored as an int under "setGDTRewardNum".
	 */
	public static void setGDTRewardNum(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setGDTRewardNum", num).commit();
	}

	/**
	 * Defaults to 1 when nothing is stored.
	 */
	public static int getGDTRewardNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setGDTRewardNum", 1);
	}

	/**
	 * Stored as an int under "setTTRewardNum".
	 */
	public static void setTTRewardNum(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setTTRewardNum", num).commit();
	}

	/**
	 * Defaults to 1 when nothing is stored.
	 */
	public static int getTTRewardNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setTTRewardNum", 1);
	}

	/**
	 * Stored as an int under "setTTFullNum".
	 */
	public static void setTTFullNum(Context context, int num) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("setTTFullNum", num).commit();
	}

	/**
	 * Defaults to 1 when nothing is stored.
	 */
	public static int getTTFullNum(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getInt("setTTFullNum", 1);
	}

	/**
	 * Stores an override for the ADSDK id with the same name; the ten setter/getter pairs down to
	 * getT_REWARD_VIDEO_ID5 all follow this pattern, one key per slot.
	 */
	public static void setG_REWARD_VIDEO_ID1(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setG_REWARD_VIDEO_ID1", cmd).commit();
	}


	/**
	 * Returns the stored override if one exists, or else ADSDK.G_REWARD_VIDEO_ID1, read at call
	 * time.
	 */
	public static String getG_REWARD_VIDEO_ID1(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setG_REWARD_VIDEO_ID1", ADSDK.G_REWARD_VIDEO_ID1);
	}

	/**
	 * Override for slot 2; same pattern as slot 1.
	 */
	public static void setG_REWARD_VIDEO_ID2(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setG_REWARD_VIDEO_ID2", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.G_REWARD_VIDEO_ID2 when no override is stored.
	 */
	public static String getG_REWARD_VIDEO_ID2(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setG_REWARD_VIDEO_ID2", ADSDK.G_REWARD_VIDEO_ID2);
	}

	/**
	 * Override for slot 3.
	 */
	public static void setG_REWARD_VIDEO_ID3(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setG_REWARD_VIDEO_ID3", cmd).commit();
	}

	/**
	 * Falls back to ADSDK.G_REWARD_VIDEO_ID3 when no override is stored.
	 */
	public static String getG_REWARD_VIDEO_ID3(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setG_REWARD_VIDEO_ID3", ADSDK.G_REWARD_VIDEO_ID3);
	}

	/**
	 * Override for slot 4.
	 */
	public static void setG_REWARD_VIDEO_ID4(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setG_REWARD_VIDEO_ID4", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.G_REWARD_VIDEO_ID4 when no override is stored.
	 */
	public static String getG_REWARD_VIDEO_ID4(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setG_REWARD_VIDEO_ID4", ADSDK.G_REWARD_VIDEO_ID4);
	}


	/**
	 * Override for slot 5.
	 */
	public static void setG_REWARD_VIDEO_ID5(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setG_REWARD_VIDEO_ID5", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.G_REWARD_VIDEO_ID5 when no override is stored.
	 */
	public static String getG_REWARD_VIDEO_ID5(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setG_REWARD_VIDEO_ID5", ADSDK.G_REWARD_VIDEO_ID5);
	}


	/**
	 * Override for the first T_ slot; the key name must match its getter exactly.
	 */
	public static void setT_REWARD_VIDEO_ID1(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setT_REWARD_VIDEO_ID1", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.T_REWARD_VIDEO_ID1 when no override is stored.
	 */
	public static String getT_REWARD_VIDEO_ID1(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setT_REWARD_VIDEO_ID1", ADSDK.T_REWARD_VIDEO_ID1);
	}

	/**
	 * Override for T_ slot 2.
	 */
	public static void setT_REWARD_VIDEO_ID2(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setT_REWARD_VIDEO_ID2", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.T_REWARD_VIDEO_ID2 when no override is stored.
	 */
	public static String getT_REWARD_VIDEO_ID2(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setT_REWARD_VIDEO_ID2", ADSDK.T_REWARD_VIDEO_ID2);
	}

	/**
	 * Override for T_ slot 3.
	 */
	public static void setT_REWARD_VIDEO_ID3(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setT_REWARD_VIDEO_ID3", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.T_REWARD_VIDEO_ID3 when no override is stored.
	 */
	public static String getT_REWARD_VIDEO_ID3(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setT_REWARD_VIDEO_ID3", ADSDK.T_REWARD_VIDEO_ID3);
	}

	/**
	 * Override for T_ slot 4.
	 */
	public static void setT_REWARD_VIDEO_ID4(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setT_REWARD_VIDEO_ID4", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.T_REWARD_VIDEO_ID4 when no override is stored.
	 */
	public static String getT_REWARD_VIDEO_ID4(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setT_REWARD_VIDEO_ID4", ADSDK.T_REWARD_VIDEO_ID4);
	}

	/**
	 * Override for T_ slot 5.
	 */
	public static void setT_REWARD_VIDEO_ID5(Context context, String cmd) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("setT_REWARD_VIDEO_ID5", cmd).commit();
	}


	/**
	 * Falls back to ADSDK.T_REWARD_VIDEO_ID5 when no override is stored.
	 */
	public static String getT_REWARD_VIDEO_ID5(Context context) {
		SharedPreferences settings = context.getSharedPreferences("DataUtil_1",
				Context.MODE_PRIVATE);
		return settings.getString("setT_REWARD_VIDEO_ID5", ADSDK.T_REWARD_VIDEO_ID5);
	}


	/**
	 * Int codes for the kind of the last copy: 1 and 0 name two kinds, and -1 is the "nothing
	 * copied" value that mLastCopyType starts with.
	 */
	public static class CopyType {
		public static int
				COPY_TYPE_LOGIC = 1,
				COPY_TYPE_STEP = 0,
				COPY_TYPE_NONE = -1;
	}

	/**
	 * Arrays.asList gives a fixed-size list, so add or remove throws
	 * UnsupportedOperationException; only set works, and any index a caller relies on is fixed by
	 * this order.
	 */
	public static List<String> autoTypeArray = Arrays.asList("工具", "生活", "工作", "娱乐", "其他", "游戏", "社交", "语音助手");

	/**
	 * Shared copy buffer for the whole process; it starts empty and is held only in memory.
	 */
	public static List<ActionBean> mCopyList = new ArrayList<>();
	/**
	 * Null until something is copied.
	 */
	public static ActionBean mCopyAction = null;
	/**
	 * Starts at COPY_TYPE_NONE (-1), so readers can tell that nothing has been copied yet.
	 */
	public static int mLastCopyType =CopyType.COPY_TYPE_NONE;

	/**
	 * -1 until a caller assigns it; nothing in this class reads or checks it.
	 */
	public static int mInsertNum = -1;

}
