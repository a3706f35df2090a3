/*
 * Chooses an installed app store from a fixed list of package names and opens the store page for
 * an app. The choice rotates between stores through a per-store count kept in SPUtils.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketAssessmentUtils {

    /**
     * The candidate stores; when two counts are equal, the later entry wins because the comparison
     * uses >=.
     */
    public static List<String> market_array = Arrays.asList(new String[]{
            "com.xiaomi.market",
            "com.tencent.android.qqdownloader",});

    /**
     * Returns the package names of every installed package; it is used only to check which stores
     * are present.
     */
    public static ArrayList<String> getAllMarketApp(Context context) {
        ArrayList<String> savelist = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            String packageName = packageInfos.get(i).packageName;
            savelist.add(packageName);
        }
        return savelist;
    }
    /**
     * Among the installed stores, picks the one with the highest stored count (default 100000) and
     * lowers that count by one, so calls alternate between stores. For example, with both stores
     * at 100000 the second wins and drops to 99999, so the next call picks the first. Returns ""
     * when no store is installed.
     */
    public static String getAssessmentMarket(Context context){
        String savePackageName = "";
        ArrayList<String> allMarketApp = getAllMarketApp(context);
        int temp_count = 0;
        for (String str : market_array){
            LogUtil.d("test","2在："+str);
            if (allMarketApp.contains(str)){
                int market_count = SPUtils.getIntData(context, str + "_count", 100000);
                LogUtil.d("test","2222:这个包名存在："+str+" market_count:"+market_count);
                if (market_count>=temp_count){
                    savePackageName = str;
                    temp_count = market_count;
                }
            }
        }
        if (!savePackageName.equals("")){
            int market_count = SPUtils.getIntData(context, savePackageName + "_count", 100000);
            SPUtils.saveIntData(context, savePackageName + "_count", market_count-1);
            return savePackageName;
        }else {
            return "";
        }
    }

    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (marketPkg.equals("")){
            ToastUtil.warning("当前设备中未安助任何应用市场，O(∩_∩)O谢谢支持哟！");
            return;
        }
        LogUtil.d("跳转","appPkg:"+appPkg+"  marketPkg:"+marketPkg);
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
