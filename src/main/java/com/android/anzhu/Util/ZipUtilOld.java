package com.android.anzhu.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩/解压工具（同步执行，完成后回调结果）。
 * setStopZipFlag(true) 会让正在进行的压缩在下一个文件前停止并回调失败。
 */
public class ZipUtilOld {
    private static final String TAG = "ZipUtilOld";
    private static volatile boolean stopZip = false;

    public interface ZipListener {
        void result(boolean b);
    }

    public interface UnZipListener {
        void result(boolean b);
    }

    /**
     * 设置/解除停止压缩标记
     */
    public static void setStopZipFlag(boolean stop) {
        stopZip = stop;
    }

    /**
     * 把文件（只取文件名，不带目录）压缩到 zipFile
     */
    public static void zipFiles(Collection<File> files, File zipFile, ZipListener listener) {
        boolean ok = true;
        File parent = zipFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                if (stopZip) {
                    LogUtil.d(TAG, "zipFiles: stopped");
                    ok = false;
                    break;
                }
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, zos);
                }
                zos.closeEntry();
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "zipFiles: " + e.getMessage());
            ok = false;
        }
        if (listener != null) {
            listener.result(ok);
        }
    }

    /**
     * 把 zip 文件解压到 destDir（保留包内目录结构，覆盖同名文件）。
     * 不是压缩包的文件（存储卡备份写出的单个 .anzhu 方案文件）原样复制到 destDir。
     */
    public static void cutZipFile(File zipFile, String destDir, UnZipListener listener) {
        boolean ok = true;
        File dir = new File(destDir);
        dir.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            String dirPath = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            int count = 0;
            while ((entry = zis.getNextEntry()) != null) {
                count++;
                File out = new File(dir, entry.getName());
                // 不允许解压到目标目录之外
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zis, os);
                    }
                }
                zis.closeEntry();
            }
            File plain = new File(dir, zipFile.getName());
            if (count == 0 && !plain.getCanonicalPath().equals(zipFile.getCanonicalPath())) {
                try (InputStream in = new FileInputStream(zipFile); OutputStream os = new FileOutputStream(plain)) {
                    copy(in, os);
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "cutZipFile: " + e.getMessage());
            ok = false;
        }
        if (listener != null) {
            listener.result(ok);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
