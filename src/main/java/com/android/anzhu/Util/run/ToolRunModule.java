package com.android.anzhu.Util.run;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SetPlugExecuteUIUtil;
import com.android.anzhu.Util.StartPlugInUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.Bean.Variable.VariableType;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the reminder, setting, app, tool (with the brand groups), anZhuSet and file steps on the
 * run's thread, as their editors store them: the text (or textVariable), the chosen state in
 * actionOpenClose, the app in packName.
 */
public class ToolRunModule {
    private static final String TAG = "ToolRunModule";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs one step; false when the type is not one of this runner's. */
    public static boolean runStep(ActionDataUtil.ActionEnum type, AutoThread thread, DetailBean detail) {
        Context context = MyApp.getContext();
        PluginNormal normal = PluginNormal.getInstance();
        switch (type) {
            // ---- tip ----
            case Tip_toast_all:
                toast(detail.getToastType(), textOf(detail));
                break;
            case Tip_phone_speak:
                final String speech = textOf(detail);
                mainHandler.post(() -> normal.speakText(context, speech));
                break;
            case Tip_vibration_speak:
                normal.starVibrate(context, new long[]{0, Math.max(detail.getVibrationTime(), 1) * 1000L}, false);
                break;
            case Tip_dialog:
                final String msg = textOf(detail);
                mainHandler.post(() -> LayoutDialogUtil.showSureDialog(context, "提醒", msg, true, true, "", "确定", isOk -> {
                }, true));
                break;
            // ---- settingTool ----
            case Action_volume_set:
                PluginAction.getInstance().init(context);
                PluginAction.getInstance().volumeSet(detail.getActionOpenClose() == 0 ? 1 : detail.getActionOpenClose() == 1 ? -1 : -100);
                break;
            case Action_notice_switch:
                if (detail.getActionOpenClose() == 0) {
                    globalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                } else {
                    normal.closeNotification(context);
                }
                break;
            case Action_screen_operation:
                if (detail.getActionOpenClose() == 0) {
                    globalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                } else {
                    normal.wakeUp(context);
                }
                break;
            case System_goto_setting:
                start(new Intent(Settings.ACTION_SETTINGS));
                break;
            case System_goto_wifi:
                start(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case System_goto_fly:
                start(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                break;
            case System_goto_dev:
                start(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                break;
            case Action_wifi_switch:
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Android 10 lets only system apps switch wifi: the wifi panel is opened instead.
                if (!wifi.setWifiEnabled(detail.getActionOpenClose() == 0)) {
                    start(new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_WIFI : Settings.ACTION_WIFI_SETTINGS));
                }
                break;
            case Action_bluetooth_switch:
                BluetoothManager bluetooth = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter adapter = bluetooth == null ? null : bluetooth.getAdapter();
                boolean switched = false;
                try {
                    switched = adapter != null && (detail.getActionOpenClose() == 0 ? adapter.enable() : adapter.disable());
                } catch (SecurityException e) {
                    LogUtil.d(TAG, "蓝牙开关无权限:" + e);
                }
                if (!switched) {
                    start(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                }
                break;
            case Action_flash_switch:
            case Action_torch_switch:
                torch(thread, detail);
                break;
            // ---- app ----
            case AppUnInstall:
                start(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + detail.getPackName())));
                clickTexts(thread, "卸载", "确定");
                break;
            case App_clsoe:
                try {
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(detail.getPackName());
                } catch (SecurityException e) {
                    LogUtil.d(TAG, "结束后台进程无权限:" + e);
                }
                appDetails(detail.getPackName());
                clickTexts(thread, "强行停止", "确定");
                break;
            case AppClear:
                appDetails(detail.getPackName());
                clickTexts(thread, "清除数据", "确定");
                break;
            case App_manager:
                appDetails(detail.getPackName());
                break;
            // ---- tool ----
            case Tool_url_scheme:
                normal.openUrlScheme(context, detail.getText());
                break;
            case Tool_qq:
                normal.openUrlScheme(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + detail.getText());
                break;
            case Tool_qq_qun:
                normal.talkQQqun(context, TextUtils.isEmpty(detail.getGroupNumber()) ? detail.getText() : detail.getGroupNumber());
                break;
            case Tool_call:
                normal.call(context, detail.getText());
                break;
            case App_open_Applet:
            case Tool_wx_car:
                String path = detail.isAppletPathUseVar() ? value(detail.getAppletPathVar()) : detail.getAppletPath();
                normal.appOpenApplet(detail.getText(), path, null);
                break;
            case Tool_create_QRcode:
                createQr(textOf(detail), detail.getEvmCreateType());
                break;
            // ---- brand groups: each opens its app page ----
            case Tool_wx_sao:
                Intent scan = wxPage(".ui.LauncherUI");
                scan.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                start(scan);
                break;
            case Tool_wx_shou:
                wxOpen(".plugin.collect.ui.CollectMainUI");
                break;
            case Tool_wx_fu:
                wxOpen(".plugin.offline.ui.WalletOfflineCoinPurseUI");
                break;
            case Tool_wx_friend:
                wxOpen(".plugin.sns.ui.SnsTimeLineUI");
                break;
            case Tool_wx_zxing:
                wxOpen(".plugin.setting.ui.setting.SelfQRCodeUI");
                break;
            case Tool_zfb_sao:
                normal.openUrlScheme(context, "alipays://platformapi/startapp?saId=10000007");
                break;
            case Tool_zfb_shou:
                normal.openUrlScheme(context, "alipays://platformapi/startapp?appId=20000123");
                break;
            case Tool_zfb_fu:
                normal.openUrlScheme(context, "alipays://platformapi/startapp?appId=20000056");
                break;
            case Tool_gd_near:
                normal.openUrlScheme(context, "androidamap://arroundpoi?sourceApplication=安助&keywords=" + Uri.encode(textOf(detail)) + "&dev=0");
                break;
            case Tool_gd_location:
                normal.openUrlScheme(context, "androidamap://keywordNavi?sourceApplication=安助&keyword=" + Uri.encode(textOf(detail)) + "&style=2");
                break;
            case Tool_jd_search:
                normal.openUrlScheme(context, "openapp.jdmobile://virtual?params=" + Uri.encode("{\"category\":\"jump\",\"des\":\"productList\",\"keyWord\":\""
                        + textOf(detail).replace("\"", "") + "\",\"from\":\"search\"}"));
                break;
            case Tool_jd_list:
                normal.openUrlScheme(context, "openapp.jdmobile://virtual?params=" + Uri.encode("{\"category\":\"jump\",\"des\":\"orderlist\"}"));
                break;
            case Tool_tb_search:
                normal.openUrlScheme(context, "taobao://s.taobao.com/search?q=" + Uri.encode(textOf(detail)));
                break;
            case Tool_tb_list:
                normal.openUrlScheme(context, "taobao://h5.m.taobao.com/mlapp/olist.html");
                break;
            // ---- anZhuSet: 0 显示, 1 隐藏, the settings AddExecuteFloat reads ----
            case anZhuSet_running_hidden_overlay:
                final boolean hide = detail.getActionOpenClose() == 1;
                SPUtils.saveBoolean(context, "id_running_hidden_overlay", hide);
                mainHandler.post(() -> SetPlugExecuteUIUtil.setFloatViewPauseConceal(hide));
                break;
            case anZhuSet_end_hidden_overlay:
                SPUtils.saveBoolean(context, "id_float_notify", detail.getActionOpenClose() == 0);
                break;
            case anZhuSet_pop_notify:
                SPUtils.saveBoolean(context, "id_pop_notify", detail.getActionOpenClose() == 0);
                break;
            case anZhuSet_run_toast:
                // For this run only: the next start reads id_toast_notify_run again.
                Constants.id_toast_notify = detail.getActionOpenClose() == 0;
                break;
            case fav_add:
                // The picker's favourites tile: no editor stores it as a step, so it does nothing.
                LogUtil.d(TAG, "收藏入口不是执行步骤，已跳过");
                break;
            // ---- file ----
            case file_create:
                createFile(new File(textOf(detail)), detail);
                break;
            case file_delete:
                LogUtil.d(TAG, "删除文件:" + textOf(detail) + " " + FileUtils.delete(textOf(detail)));
                break;
            case file_get_info:
                readFile(new File(textOf(detail)), detail);
                break;
            default:
                return false;
        }
        return true;
    }

    /** The step's text, or its variable's value when it uses one. */
    private static String textOf(DetailBean detail) {
        return detail.isTextUseVariable() ? value(detail.getTextVariable()) : detail.getText();
    }

    private static String value(VariableBean ref) {
        VariableBean used = LogicRunDataHelper.getUsedVariable(ref);
        return used == null ? "" : used.getValValue();
    }

    /** toastType as the editor lists it: 普通, 成功, 警告, 错误. */
    private static void toast(int toastType, String text) {
        // The "执行中TOAST" setting (id_toast_notify_run) read when the run started.
        if (!Constants.id_toast_notify) {
            LogUtil.d(TAG, "Toast提醒已关闭:" + text);
            return;
        }
        switch (toastType) {
            case 1:
                ToastUtil.success(text);
                break;
            case 2:
                ToastUtil.warning(text);
                break;
            case 3:
                ToastUtil.err(text);
                break;
            default:
                ToastUtil.info(text);
                break;
        }
    }

    private static void globalAction(int action) {
        Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            LogUtil.d(TAG, "无障碍服务未开启:" + action);
            return;
        }
        accessibility.performGlobalAction(action);
    }

    private static boolean start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MyApp.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "无法打开:" + intent + " " + e);
            return false;
        }
    }

    /** A WeChat page by its activity, or WeChat's launcher page when that one cannot be opened. */
    private static Intent wxPage(String activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm" + activity));
        return intent;
    }

    private static void wxOpen(String activity) {
        if (!start(wxPage(activity))) {
            start(wxPage(".ui.LauncherUI"));
        }
    }

    private static void appDetails(String packName) {
        start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName)));
    }

    /** Taps the system page's buttons in turn through the accessibility service. */
    private static void clickTexts(AutoThread thread, String... texts) {
        for (String text : texts) {
            StartPlugInUtils.waitAndClickText(thread, text, 3, 500, 50, 1, 0);
        }
    }

    /** On (0), off (1), or blinking flickerTime times flickerInterval ms apart (2). */
    private static void torch(AutoThread thread, DetailBean detail) {
        CameraManager camera = (CameraManager) MyApp.getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = camera.getCameraIdList();
            if (ids.length == 0) {
                ToastUtil.warning("未找到闪光灯");
                return;
            }
            if (detail.getActionOpenClose() != 2) {
                camera.setTorchMode(ids[0], detail.getActionOpenClose() == 0);
                return;
            }
            try {
                for (int i = 0; i < detail.getFlickerTime() && (thread == null || !thread.isStopped()); i++) {
                    camera.setTorchMode(ids[0], true);
                    Thread.sleep(detail.getFlickerInterval());
                    camera.setTorchMode(ids[0], false);
                    Thread.sleep(detail.getFlickerInterval());
                }
            } finally {
                camera.setTorchMode(ids[0], false);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "闪光灯操作失败:" + e);
        }
    }

    /** evmCreateType 0 shows the code over the screen, 1 saves it to the gallery. */
    private static void createQr(String text, int evmCreateType) {
        final Bitmap qr = ZXingUtils.createQRImage(text, 600, 600);
        if (qr == null) {
            ToastUtil.err("二维码生成失败");
            return;
        }
        if (evmCreateType == 1) {
            boolean saved = ZXingUtils.saveImageToGallery(MyApp.getContext(), qr, "anzhu_qr_" + TimeUtils.createID() + ".png");
            ToastUtil.info(saved ? "二维码已保存到相册" : "二维码保存失败");
            return;
        }
        mainHandler.post(() -> {
            Dialog dialog = new Dialog(MyApp.getContext());
            ImageView image = new ImageView(MyApp.getContext());
            image.setImageBitmap(qr);
            dialog.setContentView(image);
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            dialog.show();
        });
    }

    /** A file (emptied first when fileCover) or a folder, with the folders above it. */
    private static void createFile(File file, DetailBean detail) {
        try {
            if (!detail.isFile()) {
                LogUtil.d(TAG, "创建文件夹:" + file + " " + file.mkdirs());
                return;
            }
            if (file.exists() && detail.isFileCover()) {
                file.delete();
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            LogUtil.d(TAG, "创建文件:" + file + " " + file.createNewFile() + (detail.isXls() ? " (表格)" : ""));
        } catch (Exception e) {
            LogUtil.d(TAG, "创建文件失败:" + file + " " + e);
        }
    }

    /**
     * All the text (getFileTextType 0), one line (1) or one cell of a line split by sign (2), into
     * updateTextVariable; split by sign into an array variable when textSplit is set.
     */
    private static void readFile(File file, DetailBean detail) {
        VariableBean save = LogicRunDataHelper.getUsedVariable(detail.getUpdateTextVariable());
        if (save == null || !file.isFile()) {
            LogUtil.d(TAG, "读取文件失败:" + file);
            return;
        }
        String text = FileUtils.readFileToString(file);
        text = text == null ? "" : text;
        String sign = TextUtils.isEmpty(detail.getSign()) ? "," : detail.getSign();
        if (detail.getGetFileTextType() > 0) {
            String[] lines = text.split("\r?\n");
            int line = detail.isIsTextLineNumVariable() ? number(detail.getTextLineNumVariable()) : detail.getFileTextLineNum();
            text = line >= 1 && line <= lines.length ? lines[line - 1] : "";
            if (detail.getGetFileTextType() == 2) {
                String[] cells = text.split(java.util.regex.Pattern.quote(sign), -1);
                int column = detail.isIsTextColumnNumVariable() ? number(detail.getTextColumnNumVariable()) : detail.getTextColumnNum();
                text = column >= 1 && column <= cells.length ? cells[column - 1] : "";
            }
        }
        if (detail.isTextSplit() && save.getValType() == VariableType.VAL_TYPE_ARRAY) {
            List<VariableDetailBean.ArrayValues> items = new ArrayList<>();
            for (String part : text.split(java.util.regex.Pattern.quote(sign))) {
                VariableDetailBean.ArrayValues item = new VariableDetailBean.ArrayValues();
                item.setValue(part);
                items.add(item);
            }
            VariableDetailBean values = new VariableDetailBean();
            values.setArrayValues(items);
            save.setValDetail(new Gson().toJson(values));
        } else {
            save.setValValue(text);
        }
    }

    private static int number(VariableBean ref) {
        try {
            return Integer.parseInt(value(ref).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
