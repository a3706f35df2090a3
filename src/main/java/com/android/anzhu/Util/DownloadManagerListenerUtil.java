package com.android.anzhu.Util;

/**
 * What DownloadManagerUtil reports while the system's DownloadManager fetches a file: before it is
 * enqueued, the progress in percent, the saved file's path, or the failure.
 */
public interface DownloadManagerListenerUtil {
    void onPrepare();

    void onSuccess(String path);

    void onDownLoading(int progress);

    void onFailed(Throwable error);
}
