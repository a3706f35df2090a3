/*
 * Downloads one URL through the system DownloadManager into the app's external files Downloads
 * directory and reports progress through a listener. A caller builds the object with a URL and an
 * optional file name, may chain setListener, then calls download(). download() enqueues the
 * request and blocks in checkStatus, polling that download's row every 500 ms until it succeeds,
 * fails or the thread is interrupted. The listener gets onPrepare before enqueueing, percentages
 * while running, and at the end either the absolute target path or an exception.
 */
package com.android.anzhu.Util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DownloadManagerUtil {
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; checkStatus filters its query by this id.
     */
    private long downloadId;
    private DownloadManagerListenerUtil listener;
    private Context context;
    private String url;
    private String name;
    /**
     * Absolute path of the target file, set in download() before polling starts so onSuccess can
     * report it.
     */
    private String path;

    public DownloadManagerUtil(Context context, String url) {
        this(context, url, getFileNameByUrl(url));
    }

    public DownloadManagerUtil(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.name = fileName;
    }

    /**
     * Returns this so it can be chained; set it before download() to receive onPrepare and the
     * progress callbacks.
     */
    public DownloadManagerUtil setListener(DownloadManagerListenerUtil listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //漫游时不允许下载
        request.setAllowedOverRoaming(false);
        //显示下载界面
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(name);
        request.setDescription("文件正在下载中......");
        request.setVisibleInDownloadsUi(true);
        File targetFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        request.setDestinationUri(Uri.fromFile(targetFile));

        path = targetFile.getAbsolutePath();

        if (downloadManager == null)
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // onPrepare fires just before the job is queued, and only when the download service was
        // obtained.
        if (downloadManager != null) {
            if (listener != null)
                listener.onPrepare();
            downloadId = downloadManager.enqueue(request);
        }
        // Runs on the caller's thread and returns only when the download ends or the thread is
        // interrupted.
        checkStatus();
    }

    private void checkStatus() {
        boolean isDownloading = true;
        Intent intent = new Intent();
        while (isDownloading) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            int current_bytes = -1;
            int current_status = -1;
            // A missing cursor or an empty result, such as a removed download, is reported as a
            // failure and ends the loop.
            if (c != null && c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        current_bytes = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int total_bytes = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        current_status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));// 安卓系统下载管理DownloadManager状态值
                        // The fraction is rounded to two places, e.g. 1234 of 5000 bytes gives
                        // 0.25 and the listener gets 25.
                        double index = deciMal(current_bytes, total_bytes);
                        if (listener != null)
                            listener.onDownLoading((int) (index * 100));
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                         if (listener != null)
                             listener.onSuccess(path);
                        c.close();
                        isDownloading = false;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (listener != null)
                            listener.onFailed(new Exception("下载失败"));
                        c.close();
                        isDownloading = false;
                        break;
                }
            } else {
                if (listener != null)
                    listener.onFailed(new Exception("下载失败"));
                isDownloading = false;
            }
            // The success and failure branches already closed the cursor; this closes it in the
            // paused, pending and running cases.
            if (c != null && !c.isClosed())
                c.close();
            if (isDownloading) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops polling without calling any listener.
                    Thread.currentThread().interrupt();
                    isDownloading = false;
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public static final String getFileNameByUrl(String url) {
        // Keeps the text after the last slash and cuts it at the first question mark, e.g.
        // "files/app.apk?v=2" gives "app.apk"; a URL ending in a slash gives an empty name.
        String name = url.substring(url.lastIndexOf("/") + 1);
        return name.substring(0, name.indexOf("?") == -1 ? name.length() : name.indexOf("?"));
    }

    private double deciMal(int done, int total) {
        // The float quotient is rounded half-up to two decimals; total must be non-zero, since a
        // zero total gives NaN or infinity, which the BigDecimal constructor rejects with
        // NumberFormatException.
        return new BigDecimal((float) done / total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
