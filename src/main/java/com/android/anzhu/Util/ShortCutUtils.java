/*
 * Puts a home-screen shortcut on the launcher that opens IntentActivity with the extras "flag" and
 * "autoID". addShortcut picks the route by API level: from Android O it calls addShortCut, which
 * asks ShortcutManager to pin a ShortcutInfo, and below O it sends the launcher install broadcast
 * itself. Both routes choose the icon the same way: the slist drawable by default, the health_code
 * drawable for the text "healthCode", a decoded and compressed image file for a path containing
 * ".png", and otherwise ImgUtil.convertStringToIcon applied to the text.
 */
package com.android.anzhu.Util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.android.anzhu.Activity.IntentActivity;
import com.android.anzhu.R;

import java.io.File;

public class ShortCutUtils {
    /**
     * 创建快捷方式
     */
    public static void addShortcut(Activity context, String auto_name, String auto_id, String icon_path, String flag) {
        // From API 26 the pin request path is used instead of the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addShortCut(context, auto_name, auto_id, icon_path, flag);
        }else {
            try {
                // This is the broadcast older launchers listen for; the whole setup sits in a try,
                // so any failure is printed and no broadcast is sent.
                Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

                // 是否允许重复创建
                shortcutintent.putExtra("duplicate", false);

                // 设置名字
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, auto_name);

                // 设置图标
                if (icon_path == null) {
                    // With a null icon_path the launcher gets a resource reference rather than a
                    // bitmap.
                    shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.slist));
                } else {
                    if (icon_path.equals("healthCode")) {
                        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.health_code));
                    } else {
                        Bitmap bitmap = null;
                        if (icon_path.contains(".png")) {
                            String imgName = DownloadManagerUtil.getFileNameByUrl(icon_path);
                            // The file name from DownloadManagerUtil is cut out of icon_path to
                            // leave the folder, e.g. "/a/b/c.png" with name "c.png" gives "/a/b/",
                            // and the file is rebuilt from the two parts.
                            String parentPath = icon_path.replace(imgName, "");
                            File imgFile = new File(parentPath, imgName);
                            bitmap = BitmapFactory.decodeFile(imgFile.getPath());
                            bitmap = ImgUtil.CompressBitmap(bitmap, 1f);
                        } else {
                            // Any other non-null text, including "", goes to
                            // ImgUtil.convertStringToIcon, and its bitmap is sent as is.
                            bitmap = ImgUtil.convertStringToIcon(icon_path);
                        }
                        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                    }
                }

                // 设置意图 这里是开启一个activity，启动程序入口的activity
                Intent shortcutintent2 = new Intent(
                        Intent.ACTION_MAIN);

                // IntentActivity learns which shortcut was tapped from these two extras.
                shortcutintent2.putExtra("flag", flag);
                shortcutintent2.putExtra("autoID", auto_id);
                shortcutintent2.setClass(context, IntentActivity.class);
                // ACTION_MAIN with the launcher category makes the shortcut start the activity the
                // way a launcher icon would.
                shortcutintent2.addCategory(Intent.CATEGORY_LAUNCHER);
                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutintent2);
                // 发送广播
                context.sendBroadcast(shortcutintent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建快捷方式
     *
     * @param flag 快捷启动标记
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addShortCut(Context context, String auto_name, String auto_id, String icon_path, String flag) {
        LogUtil.d("1111", "111  context:" + context.getClass());
        LogUtil.d("1111", "111  auto_name:" + auto_name);
        LogUtil.d("1111", "111  auto_id:" + auto_id);
        LogUtil.d("1111", "111  icon_path:" + icon_path);
        LogUtil.d("1111", "111  flag:" + flag);
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // On launchers that do not support pinning, the method does nothing and gives the caller
        // no sign.
        boolean pinShortcutSupported = shortcutManager.isRequestPinShortcutSupported();
        if (pinShortcutSupported) {
            Intent shortCutIntent = new Intent(context, IntentActivity.class);
            // ShortcutInfo rejects an intent without an action, so one is set even though the
            // class alone picks the activity.
            shortCutIntent.setAction(Intent.ACTION_VIEW);
            shortCutIntent.putExtra("flag", flag);
            shortCutIntent.putExtra("autoID", auto_id);
            Icon icon = Icon.createWithResource(context, R.drawable.slist);
            if ("healthCode".equals(icon_path)) {
                icon = Icon.createWithResource(context, R.drawable.health_code);
            } else if (!"".equals(icon_path) && icon_path != null) {
                if (icon_path.contains(".png")) {
                    String imgName = DownloadManagerUtil.getFileNameByUrl(icon_path);
                    String parentPath = icon_path.replace(imgName, "");
                    File imgFile = new File(parentPath, imgName);
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getPath());
                    if (bitmap != null) {
                        bitmap = ImgUtil.CompressBitmap(bitmap, 1f);
                    }
                    if (bitmap != null) {
                        icon = Icon.createWithBitmap(bitmap);
                    }
                } else {
                    Bitmap bitmap = ImgUtil.convertStringToIcon(icon_path);
                    if (bitmap != null) {
                        icon = Icon.createWithBitmap(bitmap);
                    }
                }
                if (icon == null) {
                    icon = Icon.createWithResource(context, R.drawable.slist);
                }
            }
            // auto_id serves as the shortcut ID and auto_name as its label.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, auto_id)
                    .setIcon(icon)
                    .setShortLabel(auto_name)
                    .setIntent(shortCutIntent)
                    .build();

            Intent shortcutInfoIntent = new Intent(context, IntentActivity.class);
            // The system sends this broadcast PendingIntent back once the shortcut is pinned;
            // request code 0 with FLAG_UPDATE_CURRENT makes every call update the same
            // PendingIntent.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutInfoIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
        }
    }
}
