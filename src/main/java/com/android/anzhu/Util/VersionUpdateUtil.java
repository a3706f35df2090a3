/*
 * Shows update prompts and then either downloads and installs a new APK or opens the update link
 * in another app. The forced prompt has only an update button, while the optional prompt adds a
 * cancel button and a 60-second "don't show again" checkbox. The first update tap opens a backup
 * prompt, and the next tap calls jumpUpdate. jumpUpdate picks download-and-install or an
 * ACTION_VIEW intent. State shared through static fields (context, downloader, pool, is_update)
 * lets the static download and install path run after the dialog instance is gone.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.anzhu.Activity.RestoreOpenActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 更新dialog
 */
public class VersionUpdateUtil {
    /**
     * The current update prompt; jumpUpdate and updateBackups relabel or dismiss it, so they
     * assume one of the show methods has run first.
     */
    private Dialog versionUpdateDailog;
    /**
     * Static so the static download and install methods can start activities; every show call and
     * detectionVersionUpdate overwrites it.
     */
    private static Context mContext;
    private static DownloadManagerUtil androidDownloadManager;
    /**
     * Replaced on each new download and shut down by the listener when that download succeeds or
     * fails.
     */
    private static ExecutorService fixedThreadPool;
    private String update_url;
    private final static String TAG = "MainActivity";
    /**
     * Becomes true once the backup prompt has been built, so a later update tap on the same
     * instance skips it and goes straight to jumpUpdate.
     */
    private Boolean is_update_backup=false;
    /**
     * True while an update is under way: set when one starts, cleared when its download fails or
     * the installer is opened, so the next tap can start it again.
     */
    public static Boolean is_update=false;

    /*
        强制更新
     */
    public void showVersionDialogForce(Context mContext, String content,String version, String update_url){
        // Must be set before createDailog and before updateBackups or jumpUpdate, which read the
        // static context.
        VersionUpdateUtil.mContext=mContext;
        this.update_url=update_url;
        if(versionUpdateDailog!=null && versionUpdateDailog.isShowing()){
            versionUpdateDailog.dismiss();

        }
        versionUpdateDailog=LayoutDialogUtil.createDailog(VersionUpdateUtil.mContext,R.layout.dialog_sure_normal,true);
        // Not cancelable and no cancel button is bound, so the user cannot back out of a forced
        // update.
        versionUpdateDailog.setCancelable(false);
        ((TextView)versionUpdateDailog.findViewById(R.id.IdTvTitleAnZhu)).setText("发现新版本 V"+version);
        ((TextView)versionUpdateDailog.findViewById(R.id.IdTvContentAnZhu)).setText(content);
        ((TextView)versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("更新");

        ((TextView)versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)). setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap offers a backup, and later taps start the update.
                if(is_update_backup){
                    jumpUpdate(VersionUpdateUtil.this.update_url);
                }else{
                    updateBackups(true);
                }
            }
        });
    }

    public void showVersionDialog(Context mContext, String content,String version, String update_url, final versionCallback callback){
        VersionUpdateUtil.mContext=mContext;
        this.update_url=update_url;
        if(versionUpdateDailog!=null && versionUpdateDailog.isShowing()){
            versionUpdateDailog.dismiss();
        }
        // Current time in whole seconds; Math.toIntExact throws ArithmeticException if the value
        // no longer fits in an int.
        int system_time=Math.toIntExact(TimeUtils.getSystemTime()/1000);
        int version_updated_show_time=SPUtils.getIntData(MyApp.getContext(),"version_updated_show_time",0);
        LogUtil.d(TAG,"showVersionDialog: "+system_time);
        LogUtil.d(TAG,"showVersionDialog1: "+version_updated_show_time);
        // Example: saved 1000, now 1030 gives 30 < 60, so the method returns without building a
        // dialog. The default or cleared value 0 never suppresses it.
        if(system_time-version_updated_show_time<60){
            return;
        }else {
            versionUpdateDailog=LayoutDialogUtil.createDailog(VersionUpdateUtil.mContext,R.layout.show_version_dialog,true);
            versionUpdateDailog.setCancelable(false);
            final CheckBox agreement =             versionUpdateDailog.findViewById(R.id.IdAgreementAnZhu);
            ((TextView)versionUpdateDailog.findViewById(R.id.IdTvTitleAnZhu)).setText("发现新版本 V"+version);
            ((TextView)versionUpdateDailog.findViewById(R.id.IdContentAnZhu)).setText(content);
            ((TextView)versionUpdateDailog.findViewById(R.id.IdTvCancelAnZhu)).setText("取消");
            ((TextView)versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("更新");
            ((TextView)versionUpdateDailog.findViewById(R.id.IdTvCancelAnZhu)). setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionUpdateDailog.dismiss();
                    callback.noUpdate();

                }
            });
            ((TextView)versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)). setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(is_update_backup){
                        jumpUpdate(VersionUpdateUtil.this.update_url);
                    }else{
                        updateBackups(false);
                    }
                    // Runs on every update tap, whether the backup prompt opened or the update
                    // began.
                    callback.update();
                }
            });

            // Checking stores the current second to start the 60-second quiet window, and
            // unchecking stores 0 to clear it.
            agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(agreement.isChecked()){
                        int show_time=Math.toIntExact(TimeUtils.getSystemTime()/1000);
                        agreementCheck(show_time);
                    }else{
                        agreementCheck(0);
                    }
                }
            });
        }
    }

    /**
     * Writes the timestamp that showVersionDialog compares against under the same preference key.
     */
    public void agreementCheck(int show_time){
        SPUtils.saveIntData(MyApp.getContext(),"version_updated_show_time",show_time);
    }

    /**
     * is_force decides what happens to the main prompt when the user skips the backup. Forced
     * prompts stay open and read "正在更新", while optional ones are dismissed.
     */
    public void updateBackups(final boolean is_force){
        final Dialog update_backups=LayoutDialogUtil.createDailog(mContext,R.layout.dialog_vip_sure,true);
        is_update_backup=true;
        versionUpdateDailog.setCancelable(false);
        ((TextView)update_backups.findViewById(R.id.IdTvTitleAnZhu)).setText("备份数据");
        ((TextView)update_backups.findViewById(R.id.IdContentAnZhu)).setText("更新时插件数据可能会有丢失情况，是否先将插件数据备份");
        ((TextView)update_backups.findViewById(R.id.IdTvCancelAnZhu)).setText("取消");
        ((TextView)update_backups.findViewById(R.id.IdTvSureAnZhu)).setText("备份");

        update_backups.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the backup starts the update right away.
                jumpUpdate(update_url);
                if(is_force){
                    ((TextView)versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("正在更新");
                }else{
                    versionUpdateDailog.dismiss();
                }
                update_backups.dismiss();
            }
        });

        update_backups.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permissions are requested before the backup screen is opened. The backup
                // prompt is dismissed whether permission is granted or denied.
                Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(MyApp.getContext(),RestoreOpenActivity.class);
                                // NEW_TASK is required because the activity is started from the
                                // application context rather than an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);

                                update_backups.dismiss();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("请开启设备读取权限");
                                update_backups.dismiss();

                            }
                        });

            }
        });


    }
    /**
     * A file name containing "apk" (e.g. ".../app.apk") means an in-app download. Any other URL is
     * handed to whatever app handles ACTION_VIEW, with a warning toast if none can.
     */
    private void jumpUpdate(String update_url){
        String apk_find=DownloadManagerUtil.getFileNameByUrl(update_url);
        if(apk_find.contains("apk")){
            // is_update blocks a second download while one is in progress; repeated taps only see
            // the toast being skipped.
            if(!is_update){
                is_update=true;
                detectionVersionUpdate(mContext,update_url);
                ((TextView)versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("正在更新");
                ToastUtil.success("正在更新请稍后");
            }
        }else {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(update_url);
                intent.setData(content_url);
                mContext.startActivity(intent);
            }catch (Exception e){
                ToastUtil.warning("无法打开更新链接");
            }

        }
    }
    /**
     * update fires after the update button is tapped, and noUpdate after cancel (optional prompt
     * only).
     */
    public interface versionCallback {
        void update();
        void noUpdate();
    }

    /**
     * Looks for a file with the URL's name in the app's external Download folder and installs it
     * directly if found. Otherwise it downloads the file on a new three-thread pool and installs
     * it from the success callback.
     */
    public static void detectionVersionUpdate(Context context,String load_url){
        mContext=context;
        String filename=DownloadManagerUtil.getFileNameByUrl(load_url);
        LogUtil.d("下载的文件名",filename);
        String file_path="/storage/emulated/0/Android/data/com.android.anzhu/files/Download/"+filename;
        if(new File(file_path).exists()){
            installAPK(file_path);
        }else {
            androidDownloadManager=new DownloadManagerUtil(mContext,load_url).setListener(new DownloadManagerListenerUtil() {
                @Override
                public void onPrepare() {
                    LogUtil.d(TAG,"准备下载");
                }

                @Override
                public void onSuccess(String path) {
                    LogUtil.d(TAG,"下载成功"+path);
                    // installAPK clears is_update, so a new tap can start again once the installer
                    // opens.
                    installAPK(path);
                    LogUtil.d(TAG,"关闭线程池");
                    fixedThreadPool.shutdown();
                }

                @Override
                public void onDownLoading(int p) {
                    LogUtil.d(TAG,"p:"+p);
                }

                @Override
                public void onFailed(Throwable e) {
                    LogUtil.d(TAG,"faired"+e.getMessage());
                    // Clearing the flag lets the next update tap retry the download.
                    is_update=false;
                    LogUtil.d(TAG,"关闭线程池");
                    fixedThreadPool.shutdown();
                }
            });

            fixedThreadPool = Executors.newFixedThreadPool(3);
            // The Thread object is only passed to the pool as a Runnable and is never started
            // itself.
            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG,"线程池执行");
                    androidDownloadManager.download();
                }
            });

            fixedThreadPool.execute(thread);
        }

    }

    private static void installAPK(String apkPath){
        LogUtil.d("下载路径",apkPath);
        is_update=false;
        setPermission(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //对于7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(apkPath);
            Uri uriFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                    "application/vnd.android.package-archive");
        }

        mContext.startActivity(intent);
    }

    /**
     * Runs chmod 755 as a separate process without waiting for it or checking its exit code. An
     * IOException is only printed.
     */
    private static void setPermission(String filePath) {
        LogUtil.d("setPermission",filePath);
        String command = "chmod " + "755" + " " + filePath;
        LogUtil.d("setPermission",command);

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
