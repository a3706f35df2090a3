package com.android.anzhu.App;

import com.android.anzhu.Util.SPUtils;

/**
 * The "save run log" switch of plug-in runs, kept in the preferences.
 */
public class StartPlusConfig {

    private static final String SAVE_PLUS_START_LOG = "save_plus_start_log";

    public static boolean getSavePlusStartLogSet() {
        return SPUtils.getBoolean(MyApp.getContext(), SAVE_PLUS_START_LOG, false);
    }

    public static void saveSavePlusStartLogSet(boolean save) {
        SPUtils.saveBoolean(MyApp.getContext(), SAVE_PLUS_START_LOG, save);
    }
}
