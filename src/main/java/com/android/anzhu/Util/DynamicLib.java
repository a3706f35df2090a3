/*
 * Makes sure a set of native libraries is extracted under the app's files directory, restoring
 * them from whatever source is available. startCheck tries, in order: libraries already extracted,
 * the zip archive already in the files directory (first copied from an external-storage backup
 * when hasSdcardPermission allows), and finally an OkHttp download that writes the archive before
 * UpZipFile extracts it into libs/. The archive in the files directory is the shared state: its
 * presence decides whether to download, and after a successful check it is copied to external
 * storage when the backup is missing or differs in size. Results reach the caller through
 * CheckResultListen.
 */
package com.android.anzhu.Util;

import android.content.Context;

import com.android.anzhu.App.MyApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class DynamicLib {
    public interface unZipListen {
        void onResult(boolean result);
    }

    public interface DownloadListen {
        public void success();

        public void error(String message);
    }

    public interface CheckResultListen {
        public void success();

        public void error();
    }

    private final Context mContext;
    private final String TAG = DynamicLib.class.getSimpleName();
    /**
     * Name of the archive in the app's files directory, also used for the backup copy on external
     * storage.
     */
    private final String downloadFileName = "dynamic_libs.zip";
    private final String sdcardFilePath = "/sdcard/backup/ier78wer00a/libs/";
    private final String downloadUrl = "https://downloads.example/package/libs.zip";

    public DynamicLib() {
        mContext = MyApp.getContext();
    }


    public void startCheck(CheckResultListen result) {
        // Shared by every unzip path: on success it refreshes the external backup before reporting
        // success, and on failure it reports an error.
        unZipListen unZipListen = r -> {
            if (!r) {
                result.error();
            } else {
                if (hasSdcardPermission() && hasDownloaded() && !sdcardHasDownloaded()) {
                    backupToSdcard();
                }
                result.success();
            }
        };

        // All four ABI library files are already extracted, so there is no download or unzip, only
        // an optional backup.
        if (hasLocalLib()) {
            if (hasSdcardPermission() && hasDownloaded() && !sdcardHasDownloaded()) {
                backupToSdcard();
            }
            //当前有库文件
            result.success();
        } else {
            //没有本地文件，有权限，去sdcard拿
            if (hasSdcardPermission() && !hasDownloaded() && new File(sdcardFilePath, downloadFileName).exists()) {
                LogUtil.d(TAG, "startCheck: 有权限，从SD卡复制");
                // Restores the archive from the external backup only when none exists locally; the
                // following hasDownloaded() check then picks it up for unzipping if the copy
                // produced the file.
                FileUtils.copyFile(new File(sdcardFilePath, downloadFileName)
                        , new File(mContext.getFilesDir(), downloadFileName));
            }
            if (hasDownloaded()) {
                //有文件解压即可
                LogUtil.d(TAG, "startCheck: 有下载，直接解压");
                unZipLibs(unZipListen);
            } else {
                //下载
                LogUtil.d(TAG, "startCheck: 去下载");
                // The download is asynchronous, so on this path the unzip and the result callbacks
                // run on the OkHttp callback thread rather than the caller's.
                downloadLibs(new DownloadListen() {

                    @Override
                    public void success() {
                        LogUtil.d(TAG, "success: 下载完成，解压！");
                        unZipLibs(unZipListen);
                    }

                    @Override
                    public void error(String message) {
                        LogUtil.d(TAG, "error: " + message);
                        result.error();
                    }

                });
            }
        }


    }

    private static DynamicLib lib;

    /**
     * Lazy singleton guarded by the class lock; the public constructor still allows separate
     * instances.
     */
    public static DynamicLib getInstance() {
        synchronized (DynamicLib.class) {
            if (lib == null) {
                lib = new DynamicLib();
            }
        }
        return lib;
    }

    /**
     * 备份库文件
     */
    private void backupToSdcard() {
        FileUtils.copyFile(new File(mContext.getFilesDir(), downloadFileName), new File(sdcardFilePath, downloadFileName));
    }

    /**
     * 是否有读写权限
     */
    private boolean hasSdcardPermission() {
        return PermissionCheckUtil.checkSave(mContext);
    }


    /**
     * 删除下载的库文件
     */
    private void removeDownloadedLibs() {
        // Removing the archive makes hasDownloaded() false, so a later startCheck without
        // extracted libraries downloads again.
        File zipFile = new File(mContext.getFilesDir(), downloadFileName);
        if (zipFile.exists())
            zipFile.delete();
    }

    /**
     * 解压文件
     */
    private void unZipLibs(unZipListen listen) {
        File unZipFile = new File(mContext.getFilesDir(), downloadFileName);
        File dirFile = new File(mContext.getFilesDir(), "/libs");
        String outputDirectory = dirFile.getPath();
        // The trailing slash matters because UpZipFile and getRealFileName build paths by string
        // concatenation.
        UpZipFile(unZipFile, outputDirectory + "/", listen);
    }

    /**
     * 下载库文件
     */
    private void downloadLibs(DownloadListen downloadListen) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are in minutes: one hour to connect and five hours per read or write, for a
        // large archive on a slow link.
        builder.connectTimeout(60, TimeUnit.MINUTES)
                .readTimeout(300, TimeUnit.MINUTES)
                .writeTimeout(300, TimeUnit.MINUTES)
                .followRedirects(true)
                .followSslRedirects(true);
        builder.build().newCall(new Request.Builder()
                .url(downloadUrl)
                .get()
                .build()).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                downloadListen.error(e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    downloadListen.error("获取内容为空");
                    return;
                }
                // Any status other than exactly 200, including other 2xx codes, is treated as an
                // error.
                if (response.code() != 200) {
                    body.close();
                    downloadListen.error("下载出错，返回代码:" + response.code() + "!");
                    return;
                }
                // Content-Type must equal application/zip exactly; a value with parameters
                // appended is rejected.
                if (response.header("content-type") != null && "application/zip".equals(response.header("content-type"))) {
                } else {
                    body.close();
                    downloadListen.error("下载的文件格式不正确！");
                    return;
                }
                File file = new File(mContext.getFilesDir(), downloadFileName);
                // An existing file is reused; the FileOutputStream below truncates it before
                // writing.
                if (file.exists() || file.createNewFile()) {
                } else {
                    body.close();
                    downloadListen.error("创建文件失败！");
                    return;
                }
                try (FileOutputStream fos = new FileOutputStream(file);
                     InputStream inputStream = body.byteStream()) {
                    byte[] bytes = new byte[1024 * 1024];
                    int len;
                    // Copies in 1 MiB chunks until read reports the end of the stream.
                    while ((len = inputStream.read(bytes)) > 0) {
                        fos.write(bytes, 0, len);
                    }
                } catch (IOException e) {
                    // The partial archive is removed so hasDownloaded() does not treat it as
                    // complete on the next check.
                    file.delete();
                    downloadListen.error(e.getMessage());
                    return;
                } finally {
                    body.close();
                }
                // Reached only after the whole body is written and both streams are closed.
                downloadListen.success();
            }
        });
    }

    /**
     * 是否下载
     */
    private boolean hasDownloaded() {
        // Only existence is tested, so any file with this name counts as downloaded.
        File file = new File(mContext.getFilesDir(), downloadFileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * sdcard是否有下载
     */
    private boolean sdcardHasDownloaded() {
        //判断目录是否为空
        File file = new File(sdcardFilePath);
        if(!file.exists())
            return false;
        File zipFile = new File(file, downloadFileName);
        if (!zipFile.exists())
            return false;
        File localFile = new File(mContext.getFilesDir(), downloadFileName);
        //判断文件大小是否一样
        if (localFile.length() == zipFile.length()) {
            return true;
        }
        return false;
    }

    /**
     * 当前是否有解压过的库
     */
    private boolean hasLocalLib() {
        String dirPath = mContext.getFilesDir().getPath() + "/libs/";
        String[] abiDirs = new String[]{
                "/arm64-v8a/",
                "/armeabi-v7a/",
                "/armeabi/",
                "/x86/"
        };
        // Every ABI directory must contain the library; one missing file makes the whole check
        // fail and leads to a restore, unzip or download.
        for (String abiDir : abiDirs) {
            File file = new File(dirPath + abiDir + "libopencv_java3.so");
            if (!file.exists()) {
                return false;
            }
        }
        return true;
    }


    /**
     * 解压 zip 到指定的路径
     *
     * @param zipFileString 　zip 文件
     * @param outPathString 　要解压缩路径
     */
    public void UpZipFile(File zipFileString, String outPathString, unZipListen listen) {
        try (java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(zipFileString)) {
            Enumeration<?> entryEnum = zipFile.entries();
            ZipEntry zipEntrys;
            int readedBytes;
            byte[] buf = new byte[1024];
            while (entryEnum.hasMoreElements()) {
                zipEntrys = (ZipEntry) entryEnum.nextElement();
                if (zipEntrys.isDirectory()) {
                    String outPath = (outPathString + zipEntrys.getName());
                    // Directory names are re-read as GB2312 by reinterpreting their ISO-8859-1
                    // bytes; file entries are not re-decoded.
                    outPath = new String(outPath.getBytes("8859_1"), "GB2312");
                    File file = new File(outPath);
                    ensureInsideDir(outPathString, file);
                    file.mkdir();
                    continue;
                }
                // Checks the raw entry path before getRealFileName creates any parent directories,
                // then checks the resolved file again.
                ensureInsideDir(outPathString, new File(outPathString, zipEntrys.getName()));
                File outFile = getRealFileName(outPathString, zipEntrys.getName());
                ensureInsideDir(outPathString, outFile);
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
                     InputStream is = new BufferedInputStream(zipFile.getInputStream(zipEntrys))) {
                    while ((readedBytes = is.read(buf, 0, 1024)) != -1) {
                        os.write(buf, 0, readedBytes);
                    }
                }
            }
        } catch (IOException e) {
            // The ZipFile is already closed here; entries extracted before the error stay on disk
            // and the listener gets false.
            e.printStackTrace();
            listen.onResult(false);
            return;
        }
        // Reached only when every entry was extracted.
        listen.onResult(true);
    }

    /**
     * Canonical paths resolve .. and symbolic links; with base /files/libs an entry ../x.so
     * resolves to /files/x.so, which fails both tests. Appending the separator stops a sibling
     * such as /files/libs2 from passing the prefix test.
     */
    private static void ensureInsideDir(String baseDir, File target) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String path = target.getCanonicalPath();
        if (!path.equals(base) && !path.startsWith(base + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + target.getPath());
        }
    }

    /**
     * Splits the entry name on slashes, creates each parent level under baseDir and returns the
     * final file; e.g. base out/ and arm64-v8a/lib/a.so create out/arm64-v8a/ and
     * out/arm64-v8a/lib/ and return out/arm64-v8a/lib/a.so. baseDir must end with a slash because
     * levels are appended by concatenation.
     */
    public File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        if (dirs.length > 1) {//有多个层级目录的
            for (int i = 0; i < dirs.length - 1; i++) {
                baseDir += dirs[i] + "/";
                File file = new File(baseDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            File ret = new File(baseDir, dirs[dirs.length - 1]);
            return ret;
        } else {
            File ret = new File(baseDir, dirs[0]);
            return ret;
        }
    }
}
