/*
 * Stores and reads app settings in one private SharedPreferences file named by CONFIG, through the
 * static sp field that each method opens lazily from the first Context it gets. Writes go through
 * commit, so each save finishes on disk before returning, and its boolean result is ignored.
 * Strings pass through AesUtil on the way in and out. JSON objects are stored as those encrypted
 * strings, so getJSONObjectData reads keys written by saveJSONObjectData or saveStringData. update
 * swaps sp for a handle opened in multi-process mode, and all later calls then reuse it.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SPUtils {
    /**
     * One handle shared by every method; it is null until the first call and then keeps the CONFIG
     * file, whatever Context later calls pass.
     */
    public static SharedPreferences sp;
    public static final String CONFIG = "anZhuData";
    static String TAG = SPUtils.class.getSimpleName();

    public static boolean contains(Context context, String key) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.contains(key);
    }

    public static synchronized void saveBoolean(Context context, String key, boolean value) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).commit();
    }

    public static synchronized void remove(Context context, String key) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).commit();
    }


    public static synchronized boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defaultValue);
    }

    //------------------------String----------------------------------
    public static synchronized void saveStringData(Context context, String key, String value) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        // The stored string is the AesUtil.encrypt output rather than value itself, so reading
        // this key with plain SharedPreferences calls gives the encrypted form.
        String toSaveValue = AesUtil.encrypt(value);
        sp.edit().putString(key, toSaveValue).commit();
    }

    public static synchronized String getStringData(Context context, String key, String defaultValue) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        // A missing key returns defaultValue itself, which the equals test below recognises and
        // leaves undecrypted; defaultValue must be non-null whenever the key holds a value, since
        // equals is called on it.
        String toGetValue = sp.getString(key, defaultValue);
        if (toGetValue != null) {
            if (!defaultValue.equals(toGetValue)) {
                toGetValue = AesUtil.decrypt(toGetValue);
            }
        }

        // A null from getString (a missing key with a null default) or from decryption falls back
        // to defaultValue.
        if (null == toGetValue) {
            return defaultValue;
        }
        return toGetValue;
    }


    //---------------------------Long---------------------------------------------
    public static synchronized void saveLongData(Context context, String key, long value) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        sp.edit().putLong(key, value).commit();
    }

    public static synchronized long getLongData(Context context, String key, long defaultValue) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        }
        return sp.getLong(key, defaultValue);
    }

    //---------------------------int------------------------------------------------
    public static synchronized void saveIntData(Context context, String key, int value) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static synchronized int getIntData(Context context, String key, int defaultValue) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defaultValue);
    }

    //----------------------------JSONObject---------------------------------------------------
    public static synchronized void saveJSONObjectData(Context context, String key, JSONObject value) {
        saveStringData(context, key, value.toString());
    }

    public static synchronized JSONObject getJSONObjectData(Context context, String key) {
        // With "" as the default, a missing key comes back as "" without decryption, and the check
        // below turns it into an empty object.
        String jsonStr = getStringData(context, key, "");

        //如果数据为空，返回空的JSONObject
        if (jsonStr.equals("")) {
            return new JSONObject();
        }

        JSONObject jsonObject = null;
        // Text that is not valid JSON, such as a plain word saved with saveStringData, is printed
        // and yields an empty object, so callers never get null.
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * 清除 SharedPreferences 内的全部数据
     *
     * @param context 上下文
     */
    public static synchronized void clear(Context context, String spName) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        }
        // Removes every key in the CONFIG file and writes the empty file synchronously.
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }


    /**
     * 更新 SharedPreferences
     *
     * @param context  上下文
     * @param spName   SP 文件名
     * @param path     当前路径
     * @param bakPpath 备份路径
     */
    public static synchronized void update(Context context, String spName, String path, String bakPpath) {
        if (null == sp) {
            sp = context.getSharedPreferences(CONFIG,
                    Context.MODE_PRIVATE);
        }
        // The order is fixed: all keys are cleared and committed first, then FileUtils.copyFile
        // runs with path and bakPpath, then the same editor commits again with no pending changes.
        SharedPreferences.Editor edit = sp.edit();
        //清空
        edit.clear().commit();
        FileUtils.copyFile(path, bakPpath);
        //提交
        edit.commit();
        //重新获取
        sp = context.getSharedPreferences(CONFIG,
                Context.MODE_MULTI_PROCESS);
    }
}
