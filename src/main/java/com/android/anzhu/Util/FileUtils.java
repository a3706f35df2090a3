package com.android.anzhu.Util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Base64;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Files of the app.
 * - Plan icons: files/<autoID>.png ("_temp" IDs hold an icon still being edited).
 * - Plan files (.anzhu): the AutoBean as JSON, encrypted with AesUtil. The local copy is
 *   files/LocalAuto/<plan name>.anzhu, the upload copy files/UpAuto/<md5>.anzhu.
 * - Storage-card backups: <dir>/<name>/<name>.anzhu plus <name>.variable (the plan's variables),
 *   and per user an index backupList_<uuid>.json beside Constants.sdCardBackupDir, keyed by <name>.
 * Path getters return "" when there is nothing there.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private static final String LOCAL_AUTO_DIR = "LocalAuto";
    private static final String UP_AUTO_DIR = "UpAuto";
    private static final String AUTO_EXT = ".anzhu";
    private static OkHttpClient client;
    /** Owner of the backup index last loaded; saveSdCardBackupList writes to it. */
    private static String backupListUuid;

    public interface SaveImageBackListener {
        void result(boolean result, String path);
    }

    // ------------------------------ plain files ------------------------------

    public static String readFileToString(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.d(TAG, "readFileToString: " + e.getMessage());
            return "";
        }
    }

    public static String loadStringFromFile(String path) {
        return TextUtils.isEmpty(path) ? "" : readFileToString(new File(path));
    }

    private static boolean writeStringToFile(File file, String text) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.d(TAG, "writeStringToFile: " + e.getMessage());
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        return copyFile(new File(from), new File(to));
    }

    /** Copies from over to, making to's folder. False when from is missing or the copy fails. */
    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtil.d(TAG, "copyFile: " + e.getMessage());
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Makes parent/name (and any missing folders) and returns its path. */
    public static String createDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Makes the empty file dir/name if it is not there yet; null when that fails. */
    public static File createFile(String dir, String name) {
        try {
            File file = new File(dir, name);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
            return file;
        } catch (IOException e) {
            LogUtil.d(TAG, "createFile: " + e.getMessage());
            return null;
        }
    }

    /** Size for display, e.g. "0kb", "12.5kb", "1.2mb". */
    public static String getFileSize(File file) {
        long size = file != null && file.isFile() ? file.length() : 0;
        DecimalFormat df = new DecimalFormat("0.##");
        if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "kb";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "mb";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "gb";
    }

    /** Lets every app read a downloaded file; only this app may write it. */
    public static void setPermission(String path) {
        File file = new File(path);
        file.setReadable(true, false);
        file.setWritable(true, true);
        file.setExecutable(true, true);
    }

    /** Base64 (no line breaks) of the UTF-8 text. */
    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Base64 of a file's bytes, "" when it cannot be read. */
    public static String fileToBase64String(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.d(TAG, "fileToBase64String: " + e.getMessage());
            return "";
        }
    }

    /**
     * Downloads url to dir/fileName on a background thread, then calls listener there with the
     * result and the path. With scan set the picture is also announced to the gallery.
     */
    public static void saveImage(final Context context, final String url, final String dir, final String fileName,
                                 final boolean scan, final SaveImageBackListener listener) {
        new Thread(() -> {
            File target = new File(dir, fileName);
            boolean ok = false;
            try {
                Request request = new Request.Builder().url(url).build();
                try (Response response = httpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        File tmp = new File(dir, fileName + ".part");
                        File parent = tmp.getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs();
                        }
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(tmp)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                        target.delete();
                        ok = tmp.renameTo(target);
                    }
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "saveImage " + url + ": " + e.getMessage());
            }
            if (ok && scan && context != null) {
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            }
            if (listener != null) {
                listener.result(ok, target.getAbsolutePath());
            }
        }).start();
    }

    // ------------------------------ icons ------------------------------

    /** files/<autoID>.png if it exists, else "". */
    public static String getAutoIconPathByAutoID(String autoID) {
        File file = new File(MyApp.getContext().getFilesDir(), autoID + ".png");
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /**
     * Local icon file of a plan. A plan that only carries its icon as Base64 (e.g. a downloaded
     * one) has it written to files/<autoID>.png first. "" when the plan has no picture icon.
     */
    public static String getAutoIconPath(AutoBean autoBean) {
        if (autoBean == null || TextUtils.isEmpty(autoBean.getAutoID())) {
            return "";
        }
        String path = getAutoIconPathByAutoID(autoBean.getAutoID());
        if (!path.isEmpty()) {
            return path;
        }
        File file = new File(MyApp.getContext().getFilesDir(), autoBean.getAutoID() + ".png");
        return writeBase64(autoBean.getAutoIconStr(), file) ? file.getAbsolutePath() : "";
    }

    /** The Base64 picture of an image step as a cached file, so it can be loaded by path. */
    public static String getActionImgPath(String imgString) {
        if (TextUtils.isEmpty(imgString)) {
            return "";
        }
        File file = new File(MyApp.getContext().getCacheDir(), "actionImg/" + AesUtil.md5(imgString) + ".png");
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        return writeBase64(imgString, file) ? file.getAbsolutePath() : "";
    }

    // ------------------------------ plan files ------------------------------

    /** The local plan file stored under this plan name, "" when there is none. */
    public static String getAutoPath(String autoName) {
        File file = localAutoFile(autoName);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    public static File getLocalAutoFile(AutoBean autoBean) {
        return localAutoFile(autoBean.getAutoName());
    }

    public static void saveToLocalAuto(AutoBean autoBean) {
        writeStringToFile(getLocalAutoFile(autoBean), AesUtil.encrypt(new Gson().toJson(autoBean)));
    }

    public static void delLocalAuto(AutoBean autoBean) {
        getLocalAutoFile(autoBean).delete();
    }

    /** Upload copy named by the plan's md5; its file name is what ends up in the zip. */
    public static File getUpAutoFile(String name) {
        return new File(new File(MyApp.getContext().getFilesDir(), UP_AUTO_DIR), name + AUTO_EXT);
    }

    public static void saveToUpAuto(AutoBean autoBean, String name) {
        writeStringToFile(getUpAutoFile(name), AesUtil.encrypt(new Gson().toJson(autoBean)));
    }

    public static void delUpAuto(String name) {
        getUpAutoFile(name).delete();
    }

    // ------------------------------ storage-card backup ------------------------------

    /**
     * Writes the backup dir/name/name.anzhu, and dir/name/name.variable with the variables the
     * plan uses (none: no .variable file).
     */
    public static void saveToData(String name, AutoBean autoBean, String dir) {
        File folder = new File(dir, name);
        writeStringToFile(new File(folder, name + AUTO_EXT), AesUtil.encrypt(new Gson().toJson(autoBean)));
        File variableFile = new File(folder, name + ".variable");
        String variables = AutoBeanSqlUtil.getInstance().findVariable(autoBean);
        if (TextUtils.isEmpty(variables)) {
            variableFile.delete();
        } else {
            writeStringToFile(variableFile, AesUtil.encrypt(variables));
        }
    }

    /** Index entry of one backup. */
    public static JSONObject backupListItem(AutoBean autoBean) {
        JSONObject item = new JSONObject();
        try {
            item.put("auto_id", autoBean.getAutoID());
            item.put("auto_name", autoBean.getAutoName());
            item.put("last_modify_time", autoBean.getCreateTime());
            item.put("backup_time", TextUtils.isEmpty(autoBean.getBfTime()) ? TimeUtils.getPayTime() : autoBean.getBfTime());
        } catch (JSONException e) {
            LogUtil.d(TAG, "backupListItem: " + e.getMessage());
        }
        return item;
    }

    /** The user's backup index, empty when there is none yet. */
    public static synchronized JSONObject loadSdCardBackupList(String uuid) {
        backupListUuid = uuid;
        String text = readFileToString(backupListFile(uuid));
        try {
            return TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            LogUtil.d(TAG, "loadSdCardBackupList: " + e.getMessage());
            return new JSONObject();
        }
    }

    /** Saves the index of the user last loaded; without one nothing is written. */
    public static synchronized void saveSdCardBackupList(JSONObject list) {
        if (backupListUuid == null || list == null) {
            return;
        }
        writeStringToFile(backupListFile(backupListUuid), list.toString());
    }

    /** Records one backup, keyed <name>_<autoID><uuid> like its folder. */
    public static synchronized void insertToSDCardBackupListFile(String uuid, AutoBean autoBean) {
        JSONObject list = loadSdCardBackupList(uuid);
        try {
            list.put(autoBean.getAutoName() + "_" + autoBean.getAutoID() + uuid, backupListItem(autoBean));
        } catch (JSONException e) {
            LogUtil.d(TAG, "insertToSDCardBackupListFile: " + e.getMessage());
        }
        saveSdCardBackupList(list);
    }

    // ------------------------------ helpers ------------------------------

    private static File backupListFile(String uuid) {
        return new File(new File(Constants.sdCardBackupDir).getParentFile(), "backupList_" + uuid + ".json");
    }

    /** Plan names may hold characters a file name cannot. */
    private static File localAutoFile(String autoName) {
        String name = autoName == null ? "" : autoName.replaceAll("[\\\\/:*?\"<>|]", "_");
        return new File(new File(MyApp.getContext().getFilesDir(), LOCAL_AUTO_DIR), name + AUTO_EXT);
    }

    private static boolean writeBase64(String base64, File file) {
        if (TextUtils.isEmpty(base64) || base64.startsWith("@")) {
            return false;   // empty, or a drawable reference such as "@drawable/new_folder"
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return true;
        } catch (IllegalArgumentException | IOException e) {
            LogUtil.d(TAG, "writeBase64: " + e.getMessage());
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
