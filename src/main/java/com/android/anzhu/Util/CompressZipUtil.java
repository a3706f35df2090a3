/*
 * Packs a file or folder tree into a zip archive at the given path. Entry names are relative to
 * the source's parent, so the source's own name is the top-level entry. ZipFolder opens the output
 * and hands off to ZipFiles, which recurses through folders.
 */
package com.android.anzhu.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompressZipUtil {

    public static void ZipFolder(String filePath,String zipPath){


        // Errors are printed and not rethrown, so callers get no signal when the archive is
        // incomplete.
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(new File(zipPath)));

            File file = new File(filePath);

            LogUtil.d("file.getParent()",file.getParent());
            LogUtil.d("File.separator",File.separator+"");
            LogUtil.d("压缩文件夹：",file.getParent()+"/"+File.separator);
            LogUtil.d("压缩文件夹2：",file.getName());
            // For example, filePath "/sdcard/a/b" splits into dir "/sdcard/a/" and name "b", so a
            // child "c.txt" is stored as "b/c.txt".
            ZipFiles(file.getParent()+File.separator, file.getName(), zipOutputStream);

            zipOutputStream.finish();
            zipOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void ZipFiles(String dir,String fileName, ZipOutputStream outputStream){

        if(outputStream == null){
            return;
        }
        try {
            File file = new File(dir + fileName);
            if(file.isFile()){
                // A file becomes one entry named by its relative path, with its content copied in
                // 4 KB chunks.
                ZipEntry entry = new ZipEntry(fileName);

                FileInputStream inputStream = new FileInputStream(file);
                try {
                outputStream.putNextEntry(entry);

                int len = 0;
                byte[] buffer = new byte[4096];

                while((len = inputStream.read(buffer)) != -1){
                    outputStream.write(buffer, 0, len);
                }
                outputStream.closeEntry();
                } finally {
                    inputStream.close();
                }
            }
            else{
                String fileLists[] = file.list();

                LogUtil.d("压缩文件夹的目录：",String.valueOf(fileLists.length));
                //若文件数组长度为0 表明是空文件夹
                if(fileLists.length <= 0){

                    // An empty folder gets an entry ending in the separator, so it still appears
                    // when extracted.
                    outputStream.putNextEntry(new ZipEntry(fileName+ File.separator));
                    outputStream.closeEntry();
                }
                for(int i = 0; i < fileLists.length; i++){

                    // Children keep the same dir and extend the relative name, so every entry path
                    // stays relative.
                    ZipFiles(dir, fileName+"/"+fileLists[i], outputStream);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
