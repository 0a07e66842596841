/*
 * Copies a vehicle's libDiag.so from a given directory into an app-private per-car folder on a
 * background thread, retrying failed copies. It reports the result by broadcast: COPY_LIBS_FINISH
 * with the source dir, car name and copied path, or COPY_LIBS_FINISH_ERROR. loadArtiDiag picks a
 * log type from a path, starts logging through StdComm and then hands a library path to
 * loader.ArtiDiag, also off the calling thread. The static and private helpers copy single files
 * and empty directories.
 */
package com.dorritro.diagnose.module.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.Dorritro;
import com.dorritro.diagnose.service.jni.diagnostic.so.StdComm;
import com.dorritro.diagnose.service.jni.diagnostic.so.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class SoCopyUtil {
    /**
     * Set only by the first getInstance call; later calls return it and ignore their context.
     */
    private static SoCopyUtil instance;
    /**
     * Held weakly so a passed-in Activity can still be collected; loadDiagnoseSo falls back to the
     * app context once it is gone.
     */
    private WeakReference<Context> weakReference;
    /**
     * Retry counter for copyFile, reset under the lock before each copy run.
     */
    private int copy_time = 0;
    public SoCopyUtil(Context context){
        this.weakReference = new WeakReference<>(context);
    }
    public static SoCopyUtil getInstance(Context context){
        if(null == instance){
            instance = new SoCopyUtil(context);
        }
        return instance;
    }
    /**
     * @param oldPath 原目录file文件
     * @param newPath 复制后目标文件file文件目录
     */
    public static boolean copySdcardFileAndReName(String oldPath, String newPath) {
        try {
            // If the target is missing, its parent directories and an empty file are created
            // first, so opening the output stream does not fail on a missing parent.
            File file = new File(newPath);
            if (!file.exists()) {
                String dir = file.getParent();
                new File(dir).mkdirs();
                file.createNewFile();
            }
            try (InputStream fosfrom = new FileInputStream(oldPath);
                 OutputStream fosto = new FileOutputStream(newPath)) {
                // Copies in 20 KB chunks until read stops returning bytes; both streams close
                // through try-with-resources before true is returned.
                byte bt[] = new byte[20 * 1024];
                int c;
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
            }
            return true;
        } catch (Exception ex) {
            LLog.e("bcf", "拷贝文件失败  Copy2RunPathEx " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
    }
    /**
     * The copy lands in <app libs dir>/DorriTro/Diagnosis/Car/<carname>/libDiag.so. libsDir must end
     * with a separator, because libDiag.so is appended to it directly.
     */
    public void loadDiagnoseSo(String libsDir,String carname) {
        // All work runs on a new thread, so the method returns before the copy starts and callers
        // learn the result only from the broadcasts.
        new Thread(() -> {
            Context context = null;
            if(null != this.weakReference && null != this.weakReference.get()){
                context = weakReference.get();
            }else{
                context = Dorritro.getApp();
            }
            // getDir creates the private "libs" directory if needed; carname "X" gives <libs
            // dir>/DorriTro/Diagnosis/Car/X/.
            String dir = context.getDir("libs",Context.MODE_PRIVATE).getAbsolutePath();
            String dataDir = dir + "/DorriTro/Diagnosis/Car/" + carname + "/";
            // Clears older files in the car folder but keeps the folder itself; this runs outside
            // the lock.
            deleteDirectoryChild(dataDir);
            // The lock keeps two concurrent loads from sharing copy_time in the middle of a run.
            synchronized (this) {
                this.copy_time = 0;
                copyFile(libsDir,dataDir,carname,context);
            }
        }).start();
    }

    private void copyFile(String libsDir,String dataDir,String carname,Context context){
        LLog.e("bcf", "拷贝目标：" + libsDir + "   TO: " + dataDir);
        // Both paths are built by plain concatenation, so dataDir and libsDir must end with '/'.
        String tar = dataDir+"libDiag.so";
        String original = libsDir + "libDiag.so";
        boolean flag = copySdcardFile(original, tar);
        if (flag) {
            LLog.e("bcf", "动态库拷贝完成  dataDir: " + dataDir);
            execute(libsDir, carname, dataDir+"libDiag.so",context);
        } else {
            // Retries recursively while copy_time is below 10: one first attempt plus up to 10
            // retries, 11 attempts in all, before the error broadcast.
            if(copy_time < 10){
                copy_time++;
                copyFile(libsDir,dataDir,carname,context);
            }else{
                LLog.e("bcf", "动态库拷贝10次均失败");
                context.sendBroadcast(new Intent("COPY_LIBS_FINISH_ERROR"));
            }
        }
    }

    private void execute(String Libsdir,String carModelName, String dataDir,Context context) {
        LLog.i("bcf", "执行动态库路径: " + dataDir);
        // An empty source dir sends no broadcast at all, only a log line, so listeners hear
        // nothing in that case.
        if (!TextUtils.isEmpty(Libsdir)) {
            Intent intent = new Intent("COPY_LIBS_FINISH");
            intent.putExtra("original_path", Libsdir);
            intent.putExtra("car_name", carModelName);
            // dataDir here holds the full path of the copied libDiag.so, not a folder.
            intent.putExtra("dir_so", dataDir);
            context.sendBroadcast(intent);
        }else {
            LLog.e("bcf", "车型诊断库路径不正确，无法启动诊断..." + Libsdir);
        }
    }

    /**
     * 按路径确定日志类型，开启日志后加载诊断库
     */
    public void loadArtiDiag(String originatorPath,String name,String originatorSoPath) {
        try {
            new Thread(() -> {
                // A null or empty path does nothing: no log is started and no library is loaded.
                if(!TextUtils.isEmpty(originatorPath)){
                    String type = "";
                    // Checks run in this order and the first match wins, so a path containing both
                    // /Immo/ and /Diagnosis/ is typed IMMO; a path with none of the four segments
                    // falls back to DIAG.
                    if(originatorPath.contains("/Immo/")) {
                        type = "IMMO";
                    }
                    else if(originatorPath.contains("/Diagnosis/")) {
                        type = "DIAG";
                    }
                    else if(originatorPath.contains("/Motor/")) {
                        type = "MOTO";
                    }
                    else if(originatorPath.contains("/RFID/")) {
                        type = "RFID";
                    }
                    else {
                        type = "DIAG";
                    }
                    com.dorritro.commons.util.LLog.w("bcf", "loadArtiDiag1111--写入日志路径--type="+type+"---name="+name+"---rootPath="+ FolderUtil.getRootPath()+"--sn="+ Constants.SN_PATH+"--path="+originatorPath+"--dir="+originatorSoPath);
                    // Logging starts before ArtiDiag so the library's run is recorded under this
                    // type and name.
                    StdComm.StartLog(type, name);
                    com.dorritro.commons.util.LLog.w("bcf", "loadArtiDiag2222--写入日志路径--type="+type+"---name="+name+"---rootPath="+ FolderUtil.getRootPath()+"--sn="+ Constants.SN_PATH+"--path="+originatorPath+"--dir="+originatorSoPath);

                    loader.ArtiDiag(originatorSoPath);
                }
            }).start();
        }catch (Exception e){
            LLog.w("bcf", "--loadArtiDiag--错误信息="+e.getMessage());
        }

    }

    public static boolean copySdcardFile(String fromFileUrl, String toFileUrl) {
        try {
            // The parent dir is the text before the last '/'; a target with no '/' makes substring
            // throw, which the catch turns into false.
            File file = new File(toFileUrl.substring(0, toFileUrl.lastIndexOf("/")));
            if (!file.exists()) {
                file.mkdirs();
            }
            try (InputStream fosfrom = new FileInputStream(fromFileUrl);
                 OutputStream fosto = new FileOutputStream(toFileUrl)) {
                byte bt[] = new byte[20 * 1024];
                int c;
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c);
                }
            }
            return true;
        } catch (Exception ex) {
            LLog.e("bcf", "拷贝文件失败   " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
    }

    public void deleteDirectoryChild(String dir){
        deleteDirectoryChild(new File(dir));
    }
    /**
     * Deletes a plain file outright; for a directory, removes each child recursively but keeps the
     * directory itself. A missing or empty directory gives null or no children and returns
     * quietly.
     */
    private void deleteDirectoryChild(File file){
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] childFiles = file.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            return;
        }
        for (int i = 0; i < childFiles.length; i++) {
            deleteDirectory(childFiles[i]);
        }
    }

    /**
     * Deletes bottom-up, children first and then the directory, since File.delete only removes
     * empty directories.
     */
    private void deleteDirectory(File file){
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] childFiles = file.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            file.delete();
            return;
        }
        for (int i = 0; i < childFiles.length; i++) {
            deleteDirectory(childFiles[i]);
        }
        file.delete();
    }
}
