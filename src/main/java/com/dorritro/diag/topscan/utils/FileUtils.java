/*
 * Static helpers that delete a directory tree, rename a file within its folder, copy files or
 * whole directories, read an asset file into one string, and copy a single file after checks.
 * Copying uses the same loop everywhere: a 1024-byte buffer filled from a FileInputStream and
 * written to a FileOutputStream. copyDir recurses through directories, uses copyFile for the files
 * inside them, and hands a plain-file source to copyFileToDir. Most failures are swallowed and
 * turn into a false result or a printed stack trace instead of an exception.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.dorritro.bluetooth.commons.util.LLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Objects;

public class FileUtils {
    /**
     * Wraps the path in a File and delegates to the File overload.
     */
    public static void deleteDirWihtFile(String dir) {
        try {
            File dirFile = new File(dir);
            deleteDirWihtFile(dirFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteDirWihtFile(File dir) {
        try {
            // A null, missing or non-directory argument returns quietly, so a plain file passed
            // here is never deleted.
            if (dir == null || !dir.exists() || !dir.isDirectory())
                return;
            // listFiles gives null on an I/O error; requireNonNull turns that into an exception,
            // which is caught below, and the directory is left in place.
            for (File file : Objects.requireNonNull(dir.listFiles())) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirWihtFile(file);
                }
            }
            // The directory is deleted last because File.delete fails on a non-empty directory.
            // Any child that could not be deleted leaves it standing, and no result is checked.
            dir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean chageFileName(String filePath, String newFileName) {
        try {
            File file = new File(filePath);
            // Example: "/a/b/c.txt" with "d.txt" becomes "/a/b/d.txt". With no "/", lastIndexOf is
            // -1, so the prefix is empty and the new name is relative to the working directory.
            String newFileFullPath = filePath.substring(0, filePath.lastIndexOf("/") + 1) + newFileName;

            // renameTo reports failure by returning false rather than throwing, and that value is
            // returned.
            return file.renameTo(new File(newFileFullPath));
        } catch (Exception e) {
            LLog.w("bcf", "文件重命名失败--" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 复制文件夹
     */
    public static boolean copyDir(String srcDir, String destDir) {
        // Child names are appended to destDir with no separator, so destDir must end with "/". The
        // recursion passes ".../" for that reason. The result is true even when single copies
        // fail; only a missing or unlistable source gives false.
        File file = new File(srcDir);
        // 源路径不存在
        if (!file.exists()) {
            return false;
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            File targetDir = new File(destDir);
            if (!targetDir.exists()) {
                // mkdirs also creates missing parents. Its result is ignored, so a failure only
                // shows as later copies failing.
                targetDir.mkdirs();
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Example: source "x" holding directory "sub" with destDir "/out/" recurses as
                    // copyDir("x/sub/", "/out/sub/").
                    copyDir(files[i].getPath() + "/", destDir + files[i].getName() + "/");
                    continue;
                }
                copyFile(files[i].getPath(), destDir + files[i].getName());
            }
        } else {
            // For a single-file source, destDir is treated as a folder and the file keeps its name
            // inside it. The copy's result is ignored.
            copyFileToDir(srcDir, destDir);
        }
        return true;
    }

    /**
     * 复制文件
     */
    private static boolean copyFile(String src, String des) {
        try (InputStream is = new FileInputStream(src);
             OutputStream os = new FileOutputStream(des)) {

            byte[] buf = new byte[1024];
            int bytesRead;

            // read returns -1 at end of stream, which ends the loop.
            while ((bytesRead = is.read(buf)) > 0) {
                os.write(buf, 0, bytesRead);
            }
            // try-with-resources closes these streams again; closing a closed stream has no
            // effect.
            is.close();
            os.close();
        } catch (Exception e) {
            // Any failure, such as a missing source or an unwritable target, gives false with no
            // log. A partly written target may remain.
            return false;
        }
        return true;
    }

    /**
     * 复制文件到某个目录下
     */
    public static boolean copyFileToDir(String src, String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // mkdir creates only the last level, so a missing parent makes the output stream fail
            // and the method returns false.
            dirFile.mkdir();
        }

        File srcFile = new File(src);
        // The separator is always added, so a dir ending in "/" yields "//", which File
        // normalizes.
        String des = dir + "/" + srcFile.getName();

        try (InputStream is = new FileInputStream(src);
             OutputStream os = new FileOutputStream(des)) {

            byte[] buf = new byte[1024];
            int bytesRead;

            while ((bytesRead = is.read(buf)) > 0) {
                os.write(buf, 0, bytesRead);
            }
            is.close();
            os.close();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"))) {
            String line;
            // Each line is trimmed and the line breaks are dropped, so the whole asset comes back
            // as one line.
            while ((line = bufReader.readLine()) != null)
                stringBuilder.append(line.trim());
        } catch (IOException e) {
            // If opening or reading fails, the text read so far is returned, possibly empty, and
            // the caller cannot tell it apart from a short file.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static boolean copyPDFFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            //判断源文件是否存在
            if (!oldFile.exists()) {
                LLog.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                LLog.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                LLog.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }
            try (FileInputStream fileInputStream = new FileInputStream(oldPath);    //读入原文件
                 FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[1024];
            int byteRead;
            while (-1 != (byteRead = fileInputStream.read(buffer))) {
                fileOutputStream.write(buffer, 0, byteRead);
            }
            fileInputStream.close();
            // Flushing before close pushes any buffered bytes out. The implicit close from
            // try-with-resources then does nothing more.
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
            }
        } catch (Exception e) {
            // Errors opening newPath or during the copy are printed and give false.
            e.printStackTrace();
            return false;
        }
    }
}
