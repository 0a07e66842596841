/*
 * Collects app and diagnostic log folders into a feedback folder, batches and uploads Android
 * logcat files through the LMS SDK, and maps numeric download-type codes to the folder paths,
 * names and type codes that feedback and upload payloads need. The copy helpers list a log folder,
 * sort its entries newest first and copy the newest one under FolderUtil.getFeedbackLogPath().
 * copyAutoVinLog and autoVinFB share a feedbackTemp/<millis>/AUTOVIN layout. The upload path runs
 * updateLocalLogList → groupListAndroidLog → updateAndroidList → zipLogFile →
 * uploadAndroidLogFile, and each CallBackLogListener result code decides the next step, so only
 * the first group of the shared list is staged in LogsUp/ at a time. getFeedBackBean reads the
 * same stored last-diagnosis preference keys that resetUpLogData clears.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FileSizeUtil;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.LogFileBean;
import com.dorritro.diag.topscan.listener.CallBackLogListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.FileInfoBean;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.garrodex.zip.ZipNewCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every member is static, and lastTaskId is the only mutable state; every zip run shares it.
 */
public class LogFileUtils {
    private static final String TAG = "LogFileUtils";
    /**
     * Each zipLogFile progress callback writes this id, and it is read after a zip finishes to
     * cancel that task. Nothing resets it, so it holds the id of the most recent zip that reported
     * progress.
     */
    private static String lastTaskId;

    /**
     * 获取邮件的标题
     */
    public static String getEmailTitle() {
        // Formats the current time to the minute and delegates, so two calls within the same
        // minute give the same title.
        String time = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        return getEmailTitle(time);
    }

    /**
     * 获取邮件的标题
     */
    public static String getEmailTitle(String time) {
        // The time is appended as given; the other parts come from the log name and the app's
        // version name.
        String emailTitle = Utils.getLogName() + "_Android_" + "V" + AppUtil.getVersionName(ArtiApp.getContext()) + "_" + time;
        return emailTitle;
    }


    /**
     * 删除反馈目录下的文件
     */
    public static void deleteFeedbackFile() {
        try {
            // Compares loopers to detect the main thread. There the folder wipe is handed to the
            // pool so file I/O stays off the UI thread; on any other thread it runs inline and has
            // finished when the method returns.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                //主线程
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    LLog.w("bcf", TAG + "--deleteFeedbackFile--删除反馈文件下的文件");
                    com.blankj.utilcode.util.FileUtils.deleteAllInDir(FolderUtil.getFeedbackLogPath());
                });
            } else {
                LLog.w("bcf", TAG + "--deleteFeedbackFile--删除反馈文件下的文件");
                com.blankj.utilcode.util.FileUtils.deleteAllInDir(FolderUtil.getFeedbackLogPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the newest AUTOVIN snapshot into the feedback log folder. It takes the newest entry
     * under the feedback temp folder (copyAutoVinLog creates one <millis> folder per call), lists
     * that entry's children newest first, and copies the newest child to feedbackLogPath + child
     * name + "/". Returns that children list, or an empty list when the temp folder is empty or
     * its newest entry has no children.
     */
    public static List<FileInfoBean> autoVinFB() {
        List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
        List<FileInfoBean> mList = new ArrayList<>();
        File[] files = new File(FolderUtil.getFeedbackTemp()).listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setName(file.getName());
                fileInfoBean.setPath(file.getPath());
                fileInfoBean.setLastModified(file.lastModified());
                mList.add(fileInfoBean);
            }
        }
        // Sorting runs even on an empty list; the isEmpty check below then skips all copying.
        mList.sort(Comparator.comparing(FileInfoBean::getLastModified).reversed());
        if (!mList.isEmpty()) {
            // listFiles returns null for a plain file, so if the newest entry is not a folder the
            // method returns an empty list.
            File[] files_one = new File(mList.get(0).getPath()).listFiles();
            if (files_one != null && files_one.length != 0) {
                for (File file : files_one) {
                    FileInfoBean fileInfoBean = new FileInfoBean();
                    fileInfoBean.setName(file.getName());
                    fileInfoBean.setPath(file.getPath());
                    fileInfoBean.setLastModified(file.lastModified());
                    fileInfoBeanList.add(fileInfoBean);
                }

                fileInfoBeanList.sort(Comparator.comparing(FileInfoBean::getLastModified).reversed());

                if (!fileInfoBeanList.isEmpty()) {
                    String target_template = FolderUtil.getFeedbackLogPath();
                    target_template = target_template + fileInfoBeanList.get(0).getName();
                    LLog.w("bcf", "autoVinFB--目标目录=" + target_template);
                    FileUtils.copyDir(fileInfoBeanList.get(0).getPath(), target_template + "/");
                }
            }
        }
        return fileInfoBeanList;
    }

    /**
     * 加载诊断日志文件并复制到反馈目录
     */
    public static List<FileInfoBean> loadFileInfo(int downType, String name) {
        List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
        File file = getDiagLogFiles(downType, name);
        if (file != null && file.exists()) {
            FileInfoBean fileInfoBean = new FileInfoBean();
            fileInfoBean.setName(file.getName());
            fileInfoBean.setPath(file.getPath());
            fileInfoBean.setLastModified(file.lastModified());
            fileInfoBeanList.add(fileInfoBean);
        }
        //复制文件
        if (!fileInfoBeanList.isEmpty()) {
            String target_template = FolderUtil.getFeedbackLogPath();
            target_template = target_template + fileInfoBeanList.get(0).getName();
            LLog.w("bcf", "loadFileInfo--目标目录=" + target_template);
            FileUtils.copyDir(fileInfoBeanList.get(0).getPath(), target_template + "/");
        }
        return fileInfoBeanList;
    }

    /**
     * Resolves downType to its log root and appends name unchanged. A name equal to AUTOVIN in any
     * case always uses the diag log root, whatever the downType. Codes 0 and 1000 share that root,
     * and an unlisted code such as 3 yields null rather than a File.
     */
    public static File getDiagLogFiles(int downType, String name) {
        File path;
        if ("AUTOVIN".equalsIgnoreCase(name)) {
            path = new File(FolderUtil.getDiagDataLogPath() + name);
        } else {
            switch (downType) {
                case 0:
                case 1000:
                    path = new File(FolderUtil.getDiagDataLogPath() + name);
                    break;
                case 1:
                    path = new File(FolderUtil.getImmoDataLogPath() + name);
                    break;
                case 2:
                    path = new File(FolderUtil.getTDartsDiagDataLogPath(0) + name);
                    break;
                case 4:
                    path = new File(FolderUtil.getMotoDataLogPath() + name);
                    break;
                case 5:
                    path = new File(FolderUtil.getAdasDataLogPath() + name);
                    break;
                case 16:
                    path = new File(FolderUtil.getCustomizeDataLogPath() + name);
                    break;
                default:
                    path = null;
                    break;
            }
        }
        return path;
    }

    /**
     * Returns the app logcat entries newest first, followed by the entries from
     * loadLogcatDiagnosis, and copies the newest app entry into the feedback app/ folder. The
     * diagnosis list is appended after sorting, so get(0) still names the newest app entry;
     * loadLogcatDiagnosis makes its own copy into diagnosis/.
     */
    public static List<FileInfoBean> loadLogcatFileInfo() {
        List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
        File[] files = new File(FolderUtil.getLogPath() + "logcat/app").listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setName(file.getName());
                fileInfoBean.setPath(file.getPath());
                fileInfoBean.setLastModified(file.lastModified());
                fileInfoBeanList.add(fileInfoBean);
            }
            fileInfoBeanList.sort(Comparator.comparing(FileInfoBean::getLastModified).reversed());
            if (!fileInfoBeanList.isEmpty()) {
                List<FileInfoBean> diagnosis = loadLogcatDiagnosis();
                fileInfoBeanList.addAll(diagnosis);
                String path = fileInfoBeanList.get(0).getPath();
                LLog.w("bcf", TAG + "--loadLogcatFileInfo--path=" + path);
                FileUtils.copyDir(path, FolderUtil.getFeedbackLogPath() + "app/");
            }
            return fileInfoBeanList;
        } else {
            // With no app logs, only the diagnosis list (and its copy) remain.
            List<FileInfoBean> diagnosis = loadLogcatDiagnosis();
            fileInfoBeanList.addAll(diagnosis);
            return fileInfoBeanList;
        }
    }

    /**
     * Lists logcat/diagnosis newest first and copies only the newest entry into the feedback
     * diagnosis/ folder. Returns an empty list when the folder is missing or empty.
     */
    public static List<FileInfoBean> loadLogcatDiagnosis() {
        List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
        File[] files = new File(FolderUtil.getLogPath() + "logcat/diagnosis").listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setName(file.getName());
                fileInfoBean.setPath(file.getPath());
                fileInfoBean.setLastModified(file.lastModified());
                fileInfoBeanList.add(fileInfoBean);
            }
            fileInfoBeanList.sort(Comparator.comparing(FileInfoBean::getLastModified).reversed());
            if (!fileInfoBeanList.isEmpty()) {
                String path = fileInfoBeanList.get(0).getPath();
                //复制文件
                LLog.w("bcf", TAG + "--loadLogcatDiagnosis--path=" + path);
                FileUtils.copyDir(path, FolderUtil.getFeedbackLogPath() + "diagnosis/");
            }
        }
        return fileInfoBeanList;
    }

    /**
     * Copies the AUTOVIN diag log folder into feedbackTemp/<currentMillis>/AUTOVIN/, the layout
     * autoVinFB reads back. Returns a bean with downType 0 and the target path without a trailing
     * slash, or null when the folder is absent or the copy throws.
     */
    public static LogFileBean copyAutoVinLog() {
        try {
            File mAutoVinLog = new File(FolderUtil.getDiagDataLogPath() + "AUTOVIN");
            if (mAutoVinLog.exists()) {
                LogFileBean logFileBean = new LogFileBean();
                // A fresh millisecond folder per call keeps earlier snapshots side by side;
                // autoVinFB picks the one with the newest modification time.
                String target_template = FolderUtil.getFeedbackTemp() + System.currentTimeMillis() + "/" + mAutoVinLog.getName();
                LLog.w("bcf", TAG + "--copyAutoVinLog目标目录=" + target_template);
                FileUtils.copyDir(mAutoVinLog.getPath(), target_template + "/");
                LLog.w("bcf", TAG + "--copy完成删除path=" + mAutoVinLog.getPath());
                logFileBean.setName(mAutoVinLog.getName());
                logFileBean.setDownType(0);
                logFileBean.setPath(target_template);
                return logFileBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches hyphen-wrapped type tokens case-insensitively and returns the first hit, in the
     * order Diag, Immo, Rfid, Moto, Adas, FIRMWARE, Customize. The codes match the cases in
     * getDiagLogFiles. For the sample name below, the lowercased name contains -diag-, so the
     * result is 0; the leading diag- alone would not match because no hyphen precedes it.
     * Unmatched names give -1, and a null name throws.
     */
    public static int getDownType(String name) {
        // diag-HaiMa-FT100MA-7.50.26-en-Diag-1684400238868.zip
        if (name.toLowerCase(Locale.ENGLISH).contains("-Diag-".toLowerCase(Locale.ENGLISH))) {
            return 0;
        } else if (name.toLowerCase(Locale.ENGLISH).contains("-Immo-".toLowerCase(Locale.ENGLISH))) {
            return 1;
        } else if (name.toLowerCase(Locale.ENGLISH).contains("-Rfid-".toLowerCase(Locale.ENGLISH))) {
            return 2;
        } else if (name.toLowerCase(Locale.ENGLISH).contains("-Moto-".toLowerCase(Locale.ENGLISH))) {
            return 4;
        } else if (name.toLowerCase(Locale.ENGLISH).contains("-Adas-".toLowerCase(Locale.ENGLISH))) {
            return 5;
        } else if (name.toLowerCase(Locale.ENGLISH).contains("-FIRMWARE-".toLowerCase(Locale.ENGLISH))) {
            return 1000;
        } else if (name.toLowerCase(Locale.ENGLISH).contains("-Customize-".toLowerCase(Locale.ENGLISH))) {
            return 16;
        } else {
            return -1;
        }
    }

    /**
     * 读取Android主目录日志
     */
    public static List<FileInfoBean> getListFileInfoBeans(int pos) {
        String path = FolderUtil.getLogPath() + "logcat/app";
        switch (pos) {
            case 0:
                path = FolderUtil.getLogPath() + "logcat";
                break;
            case 1:
                path = FolderUtil.getLogPath() + "logcat/app";
                break;
            case 2:
                path = FolderUtil.getLogPath() + "logcat/diagnosis";
                break;
        }
        File[] files = new File(path).listFiles();
        if (files != null && files.length != 0) {
            LLogNoWrite.w("bcf", TAG + "--getListFileInfoBeans--setFileTag--type=" + pos + "--files=" + files.length);
            List<FileInfoBean> fileInfoBeanList = new ArrayList<>();
            for (File file : files) {
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setName(file.getName());
                fileInfoBean.setPath(file.getPath());
                fileInfoBean.setLastModified(file.lastModified());
                fileInfoBeanList.add(fileInfoBean);
            }
            fileInfoBeanList.sort(Comparator.comparing(FileInfoBean::getLastModified).reversed());
            return fileInfoBeanList;
        } else {
            return null;
        }
    }

    /**
     * android主日志读取文件生成时间
     */
    public static String getLogGenerationTime(String destinationFilePath) {
        String logGenerationTime;
        try {
            File file = new File(destinationFilePath);
            if (file.lastModified() == 0L) {
                logGenerationTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            } else {
                logGenerationTime = TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd HH:mm:ss");
                LLog.w("bcf", TAG + "--getLogGenerationTime0--time=" + logGenerationTime);
                if (logGenerationTime.endsWith(".0")) {
                    logGenerationTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                }
            }
            LLog.w("bcf", TAG + "--getLogGenerationTime1--time=" + logGenerationTime);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception also falls back to the current time, so callers still get a time
            // string.
            logGenerationTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            LLog.w("bcf", TAG + "--getLogGenerationTime2--time=" + logGenerationTime);
        }
        return logGenerationTime;
    }

    /**
     * android日志分组,每5条分一组
     */
    public static List<List<FileInfoBean>> groupListAndroidLog(int pos) {
        try {
            List<FileInfoBean> fileInfoBeanList = getListFileInfoBeans(pos);
            if (fileInfoBeanList == null) {
                return new ArrayList<>();
            }
            //保留最近修改的
            LLog.w("bcf", TAG + "--fileInfoBeanList=" + fileInfoBeanList.size());
            List<FileInfoBean> lastFile = new ArrayList<>();
            LinkedHashMap<String, List<FileInfoBean>> tempMap = new LinkedHashMap<>();
            // lastFile holds only the newest entry, and removeAll takes it out of fileInfoBeanList
            // so it is never batched.
            if (!fileInfoBeanList.isEmpty()) {
                //最近修改的文件
                lastFile.add(fileInfoBeanList.get(0));
                //移除最近修改的文件
                fileInfoBeanList.removeAll(lastFile);
                // 遍历原始列表，将字符串根据下划线分割，并将符合规则的字符串添加到对应的列表中
                for (FileInfoBean item : fileInfoBeanList) {
                    // Only names that split into exactly two parts are batched; a name with no
                    // underscore, or with two or more such as x_y_z, is skipped. array[0] is the
                    // group key.
                    String[] array = item.getName().split("_");
                    LLog.w("bcf", TAG + "--array=" + GsonUtils.toJson(array));
                    if (array.length == 2) {
                        if (tempMap.containsKey(array[0])) {
                            List<FileInfoBean> currentList = tempMap.get(array[0]);
                            if (currentList == null) {
                                List<FileInfoBean> newList = new ArrayList<>();
                                newList.add(item);
                                tempMap.put(array[0], newList);
                            } else {
                                currentList.add(item);
                            }
                        } else {
                            List<FileInfoBean> newList = new ArrayList<>();
                            newList.add(item);
                            tempMap.put(array[0], newList);
                        }
                    }
                }
            }
            List<List<FileInfoBean>> allGroupList = new ArrayList<>();
            // LinkedHashMap keeps keys in first-seen order, and the input is newest first, so
            // groups are ordered by their newest file and each group's list stays newest first.
            for (Map.Entry<String, List<FileInfoBean>> stringListEntry : tempMap.entrySet()) {
                List<List<FileInfoBean>> appGroupList = splitListByLoop(stringListEntry.getValue(), 5);
                allGroupList.addAll(appGroupList);
            }
            return allGroupList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Cuts the list into consecutive chunks of subListLength, the last one shorter: size 12 with
     * length 5 gives [0,5), [5,10), [10,12). Each chunk is copied into its own ArrayList, so later
     * changes to the source do not reach it. An empty list gives an empty result, and the loop
     * relies on a positive subListLength so that start advances.
     */
    public static <T> List<List<T>> splitListByLoop(List<T> list, int subListLength) {
        List<List<T>> result = new ArrayList<>();
        int size = list.size();
        int start = 0;
        while (start < size) {
            int end = Math.min(start + subListLength, size);
            List<T> subList = new ArrayList<>(list.subList(start, end));
            result.add(subList);
            start = end;
        }
        return result;
    }

    /**
     * android日志反馈列表
     */
    public static void updateAndroidList(Context mContext, List<List<FileInfoBean>> allGroupList) {
        LLog.d("bcf", TAG + "--updateAndroidList--开始--allGroupList=" + allGroupList.size()
                + "--ThreadName=" + Thread.currentThread().getName());
        if (allGroupList.isEmpty()) {
            return;
        }
        // Stays empty when the first group has no files, and then no zip is started below.
        String logGenerationTime = "";
        for (FileInfoBean fileInfoBean : allGroupList.get(0)) {
            String destinationFilePath = FolderUtil.getDataBasePath() + "LogsUp/";
            // Each entry is copied straight into LogsUp/; a failed copy is only logged and the
            // loop goes on.
            boolean isCopy = FileUtils.copyDir(fileInfoBean.getPath(), destinationFilePath);
            LLog.w("bcf", TAG + "--updateAndroidList--拷贝是否成功isCopy=" + isCopy);
            if (TextUtils.isEmpty(logGenerationTime)) {
                logGenerationTime = getLogGenerationTime(fileInfoBean.getPath());
            }
        }
        String finalLogGenerationTime = logGenerationTime;
        // Result codes: 0 means the upload was accepted, -1 means it was rejected (with the zip
        // path and failure count), -2 means LogsUp/ was empty and -3 means zipping failed.
        // Handling runs on the pool so the retry sleep and file deletion do not block the thread
        // that delivered the result. Every path that moves on first wipes LogsUp/, so the next
        // group is staged into an empty folder.
        CallBackLogListener callBackLogListener = new CallBackLogListener() {
            @Override
            public void callBack(int downType, String destinationFilePath, int count) {
                LLog.e("bcf", TAG + "--updateAndroidList--文件上传结果回调--code=" + downType
                        + "--" + (downType == 0 ? "成功" : "失败") + "--count=" + count + "--ThreadName=" + Thread.currentThread().getName()
                        + "--destinationFilePath=" + destinationFilePath);
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    LLog.w("bcf", TAG + "--updateAndroidList--ThreadName=" + Thread.currentThread().getName());
                    if (downType == 0) {
                        //文件上传成功
                        //删除已经上传的文件并删除LogsUp文件夹的文件
                        try {
                            LLog.w("bcf", TAG + "--updateAndroidList--allGroupList=" + allGroupList.size());
                            if (!allGroupList.isEmpty()) {
                                List<FileInfoBean> fileInfoBeanList = allGroupList.get(0);
                                // 删除文件
                                for (FileInfoBean fileInfoBean : fileInfoBeanList) {
                                    try {
                                        File file = new File(fileInfoBean.getPath());
                                        file.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                boolean isDel = com.blankj.utilcode.util.FileUtils.deleteAllInDir(FolderUtil.getDataBasePath() + "LogsUp/");
                                LLog.w("bcf", TAG + "--updateAndroidList--文件上次成功--isDel=" + isDel + "--allGroupList=" + allGroupList.size());
                                // The chain advances only when LogsUp/ was cleared; if the wipe
                                // fails, the remaining groups are not uploaded in this run.
                                if (isDel) {
                                    if (!allGroupList.isEmpty()) {
                                        allGroupList.remove(0);
                                        LLog.d("bcf", TAG + "--updateAndroidList--文件上次成功--继续上传文件");
                                        //表示上传文件成功
                                        updateAndroidList(mContext, allGroupList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (downType == -1) {
                        //表示上传失败
                        LLog.d("bcf", TAG + "--updateAndroidList--上传失败1--allGroupList=" + allGroupList.size());
                        if (!allGroupList.isEmpty()) {
                            // count is the number of failed attempts. The first upload runs with 0
                            // and its failure reports 1, and retries pass that number back in, so
                            // the third failure reports 3. At that point the group is dropped
                            // without deleting its source files.
                            if (count == 3) {
                                boolean isDel = com.blankj.utilcode.util.FileUtils.deleteAllInDir(FolderUtil.getDataBasePath() + "LogsUp/");
                                LLog.w("bcf", TAG + "--updateAndroidList--上传失败2--isDel=" + isDel);
                                if (isDel) {
                                    if (!allGroupList.isEmpty()) {
                                        allGroupList.remove(0);
                                        LLog.d("bcf", TAG + "--updateAndroidList--重试3次上传失败--继续上传文件--allGroupList=" + allGroupList.size());
                                        updateAndroidList(mContext, allGroupList);
                                    }
                                }
                            } else {
                                // Below three failures, the same zip is sent again after a 10
                                // second sleep on the pool thread, reusing this listener without
                                // zipping again; if the zip is gone, the group is skipped.
                                boolean exists = new File(destinationFilePath).exists();
                                LLog.d("bcf", TAG + "--updateAndroidList--上传失败3--文件是否存在exists=" + exists);
                                if (exists) {
                                    try {
                                        Thread.sleep(10000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //文件存在则继续尝试上传
                                    LLog.d("bcf", TAG + "--updateAndroidList--重试上传次数" + count);
                                    uploadAndroidLogFile(mContext, null, destinationFilePath, finalLogGenerationTime, count, this);
                                } else {
                                    if (!allGroupList.isEmpty()) {
                                        allGroupList.remove(0);
                                        LLog.d("bcf", TAG + "--updateAndroidList--文件不存在--继续上传文件--allGroupList=" + allGroupList.size());
                                        updateAndroidList(mContext, allGroupList);
                                    }
                                }
                            }
                        }
                    } else {
                        // Codes -2, -3 and any other code end here: the group is skipped once
                        // LogsUp/ is cleared, and its source files are kept.
                        LLog.d("bcf", TAG + "--updateAndroidList--文件为空或者压缩失败--ThreadName=" + Thread.currentThread().getName());
                        boolean isDel = com.blankj.utilcode.util.FileUtils.deleteAllInDir(FolderUtil.getDataBasePath() + "LogsUp/");
                        LLog.w("bcf", TAG + "--updateAndroidList--文件为空或者压缩失败--isDel=" + isDel);
                        if (isDel) {
                            if (!allGroupList.isEmpty()) {
                                //提示为空，并且已经删除完成
                                allGroupList.remove(0);
                                LLog.d("bcf", TAG + "--updateAndroidList--文件为空或者压缩失败--继续上传文件--allGroupList=" + allGroupList.size());
                                updateAndroidList(mContext, allGroupList);
                            }
                        }
                    }
                });

            }
        };
        // When the time is empty nothing starts, and the chain ends with allGroupList unchanged.
        if (!TextUtils.isEmpty(logGenerationTime)) {
            //启动压缩文件并上传android日志
            zipLogFile(mContext, logGenerationTime, 0, callBackLogListener);
        }
    }

    /**
     * Zips the staged LogsUp/ folder into an …-AndroidLog.zip placed inside that same folder, then
     * uploads it from the pool. Reports -2 when the folder is missing or has zero size and -3 when
     * zipping fails. If the zip finishes but the file is missing or empty, or an exception occurs
     * there, only the last zip task is cancelled and no callback is sent, so updateAndroidList
     * does not advance.
     */
    private static void zipLogFile(Context mContext, String logGenerationTime, int count, CallBackLogListener callBackLitener) {
        String filePath = FolderUtil.getDataBasePath() + "LogsUp/";
        File file = new File(filePath);
        long filesSize = FileSizeUtil.getFilesSize(filePath);
        LLog.w("bcf", TAG + "--zipLogFile--文件长度=" + filesSize + "--ThreadName=" + Thread.currentThread().getName());
        if (file.exists() && filesSize != 0) {
            String fileName = Utils.getLogName() + "-Android-V" + AppUtil.getVersionName(mContext) + "-" + DBUtils.getVciSn() + "-" + TimeUtil.getTimeName2() + "-AndroidLog.zip";
            LLog.w("bcf", TAG + "--zipLogFile--文件名--fileName=" + fileName);
            String destinationFilePath = filePath + fileName;
            LLog.w("bcf", TAG + "--zipLogFile--目标路径文件名--destinationFilePath=" + destinationFilePath);
            ZipUtils.zipFile(file.getPath(), destinationFilePath, new ZipNewCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress, String id) {
                    // Stores the id of the most recent task in the shared static field; the cancel
                    // calls in onFinish read it.
                    lastTaskId = id;
                }

                @Override
                public void onFinish(boolean success) {
                    LLog.d("bcf", TAG + "--zipLogFile--success=" + success + "--ThreadName=" + Thread.currentThread().getName());
                    if (success) {
                        // Moves the upload off the zip callback's thread onto the pool.
                        GeekThreadPools.executeWithGeekThreadPool(() -> {
                            try {
                                File file = new File(destinationFilePath);
                                long fileLength = file.length();
                                LLog.d("bcf", TAG + "--zipLogFile--fileLength=" + fileLength);
                                if (file.exists() && fileLength != 0) {
                                    uploadAndroidLogFile(mContext, null, destinationFilePath, logGenerationTime, count, callBackLitener);
                                } else {
                                    LLog.d("bcf", TAG + "--zipLogFile--取消压缩任务");
                                    if (!TextUtils.isEmpty(lastTaskId)) {
                                        ZipUtils.cancelZip(lastTaskId);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LLog.d("bcf", TAG + "--zipLogFile--异常错误--取消压缩任务");
                                if (!TextUtils.isEmpty(lastTaskId)) {
                                    ZipUtils.cancelZip(lastTaskId);
                                }
                            }
                        });
                    } else {
                        LLog.d("bcf", TAG + "--zipLogFile--文件压缩失败--logGenerationTime=" + logGenerationTime);
                        if (callBackLitener != null) {
                            callBackLitener.callBack(-3, "", count);
                        }
                    }
                }
            });
        } else {
            LLog.w("bcf", TAG + "--zipLogFile--反馈日志为空");
            if (callBackLitener != null) {
                callBackLitener.callBack(-2, "", count);
            }
        }
    }

    /**
     * 上传android文件
     */
    public static void uploadAndroidLogFile(Context mContext, VehicleInfoBean vehicleInfoBean,
                                            String destinationFilePath, String logGenerationTime, int count, CallBackLogListener callBackLitener) {
        try {
            PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
            LogFileParamsBean fileParamsBean = new LogFileParamsBean();
            String sn = DBUtils.getVciSn();
            if (!TextUtils.isEmpty(sn)) {
                fileParamsBean.setSn(sn);
            }
            String logType = "AndroidLog";
            fileParamsBean.setCarType(logType);
            fileParamsBean.setFilePath(destinationFilePath);
            // An empty time is taken from the zip file itself through getLogGenerationTime.
            if (TextUtils.isEmpty(logGenerationTime)) {
                logGenerationTime = getLogGenerationTime(destinationFilePath);
                fileParamsBean.setLogGenerationTime(logGenerationTime);
            } else {
                fileParamsBean.setLogGenerationTime(logGenerationTime);
            }
            if (personInfoBean != null) {
                fileParamsBean.setSubmitUserName(personInfoBean.dorritroId);
            }
            fileParamsBean.setProblem("AndroidLog");
            String logInfo = Utils.getLogInfo(mContext, vehicleInfoBean, "", "", -2, Constants.mVin, Constants.mVehInfo);
            fileParamsBean.setOtherDescription(logInfo);
            LLog.w("bcf", TAG + "--uploadAndroidLogFile--destinationFilePath=" + destinationFilePath);
            FeedBackBean feedBackBean = getFeedBackBean(-1, "", "1");
            setLogFileParamsBean(fileParamsBean, feedBackBean);
            LLog.w("bcf", TAG + "--uploadAndroidLogFile--fileParamsBean=" + GsonUtils.toJson(fileParamsBean));
            LMS.getInstance().uploadLogFile(fileParamsBean, response -> {
                LLog.d("bcf", TAG + "--uploadAndroidLogFile--文件上传结果bean="
                        + GsonUtils.toJson(response) + "--count=" + count + "--destinationFilePath=" + destinationFilePath);
                // The listener hears of success before the record is written, and a failure to
                // parse or record does not change that result.
                if (response.code == 2000) {
                    //表示服务器接收文件成功
                    if (callBackLitener != null) {
                        callBackLitener.callBack(0, "", count);
                    }
                    String data = response.data;
                    UpFileBean upFileBean = JSON.parseObject(data, UpFileBean.class);
                    try {
                        //记录已上传的文件
                        File fileTemp = new File(destinationFilePath);
                        String fileName = fileTemp.getName();
                        long fileLength = fileTemp.length();
                        String fileSecret = upFileBean.getFileSecret();
                        UpLogDBUtils.saveUpLogBean(fileName, fileLength, fileSecret, logInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (callBackLitener != null) {
                        // count + 1 turns the attempt just made into the failure count that
                        // updateAndroidList compares with 3.
                        callBackLitener.callBack(-1, destinationFilePath, count + 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LLog.d("bcf", TAG + "--uploadAndroidLogFile--文件上传失败=" + e.getMessage());
        }
    }

    /**
     * Builds feedback metadata from stored preferences. For downType -1 or 1000 the last-diagnosis
     * vehicle keys are skipped; for any other code each non-empty stored value is copied, and the
     * language code is turned into its id through LanguageUtil. Firmware version and last serial
     * number are added for every type. pos becomes the upload type and getLogType gives the log
     * type, so downType 4 yields "3".
     */
    public static FeedBackBean getFeedBackBean(int downType, String name, String pos) {
        FeedBackBean feedBackBean = new FeedBackBean();
        if (downType == -1 || downType == 1000) {
            //蓝牙固件/解读不需要绑定车型信息
        } else {
            String diagCarBrandName = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagcarbrandname","");
            if (!TextUtils.isEmpty(diagCarBrandName)) {
                feedBackBean.setCarBrandName(diagCarBrandName);
            }
            String diagSoftCode = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagsoftcode","");
            if (!TextUtils.isEmpty(diagSoftCode)) {
                feedBackBean.setCarSoftCode(diagSoftCode);
            }
            String diagPath = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagpath","");
            if (!TextUtils.isEmpty(diagPath)) {
                feedBackBean.setCarModelPath(diagPath);
            }
            String diagLanguage = PreUtil.getInstance(ArtiApp.getContext()).get("last_diaglanguage","");
            if (!TextUtils.isEmpty(diagLanguage)) {
                feedBackBean.setCarLanguageId(String.valueOf(LanguageUtil.getLanguageId(diagLanguage)));
            }
            String diagLinkDiagVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_linkdiagversion","");
            if (!TextUtils.isEmpty(diagLinkDiagVersion)) {
                feedBackBean.setLinkCarVersion(diagLinkDiagVersion);
            }
            String diagMainVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagmainversion","");
            if (!TextUtils.isEmpty(diagMainVersion)) {
                feedBackBean.setMainCarVersion(diagMainVersion);
            }
            String diagVin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin");
            if (!TextUtils.isEmpty(diagVin)) {
                feedBackBean.setVin(diagVin);
            }
            String modelName = PreUtil.getInstance(ArtiApp.getContext()).get("LAST_DIAGCARMODELNAME");
            if (!TextUtils.isEmpty(modelName)) {
                feedBackBean.setModelName(modelName);
            }
            String diagCarYear = PreUtil.getInstance(ArtiApp.getContext()).get("LAST_DIAGCARYEAR");
            if (!TextUtils.isEmpty(diagCarYear)) {
                feedBackBean.setCarYear(diagCarYear);
            }
        }
        //设备版本
        String mFwVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwVersion","");
        LLog.w("bcf", TAG + "--mFwVersion=" + mFwVersion);
        // The same stored firmware string fills both firmware fields.
        if (!TextUtils.isEmpty(mFwVersion)) {
            feedBackBean.setFirmwareVersion(mFwVersion);
            feedBackBean.setLastConnectFirmwareVersion(mFwVersion);
        }
        String sn = PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "");
        if (!TextUtils.isEmpty(sn)) {
            feedBackBean.setLastConnectSn(sn);
        }
        feedBackBean.setUploadType(pos);
        String languageId = getLogType(downType);
        feedBackBean.setLogType(languageId);
        LLog.w("bcf", TAG + "--getFeedBackBean--feedBackBean=" + GsonUtils.toJson(feedBackBean));
        return feedBackBean;
    }

    /**
     * Works like getFeedBackBean, but vehicle fields come from vehicleInfoBean and softCode
     * instead of stored preferences, and only when vehicleInfoBean is not null.
     */
    public static FeedBackBean getAbnormalFeedBackBean(VehicleInfoBean vehicleInfoBean, int downType, String pos, String softCode) {
        LLog.w("bcf", TAG + "---downType=" + downType + "--uploadType=" + pos + "--softCode=" + softCode);
        LLogNoWrite.w("bcf", TAG + "---vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
        FeedBackBean feedBackBean = new FeedBackBean();
        if (vehicleInfoBean != null) {
            if (!TextUtils.isEmpty(vehicleInfoBean.getName())) {
                feedBackBean.setCarBrandName(vehicleInfoBean.getName());
            }
            if (!TextUtils.isEmpty(softCode)) {
                feedBackBean.setCarSoftCode(softCode);
            }
            // The current language's id is used only when the vehicle lists that language in upper
            // case; otherwise the id falls back to "7".
            if (vehicleInfoBean.getListLanguage() != null) {
                if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH))) {
                    feedBackBean.setCarLanguageId(String.valueOf(LanguageUtil.getLanguageId(LanguageUtil.getCurrentLanguage())));
                } else {
                    feedBackBean.setCarLanguageId("7");
                }
            }
            if (!TextUtils.isEmpty(vehicleInfoBean.getVersion())) {
                feedBackBean.setMainCarVersion(vehicleInfoBean.getVersion());
            }
        }
        //表示设备版本
        String mFwVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwVersion","");
        LLog.w("bcf", TAG + "--mFwVersion=" + mFwVersion);
        // Keeps the text after the last V, so "XV2.1" gives "2.1". With no V, lastIndexOf returns
        // -1 and the whole string is kept; a trailing V gives an empty string, which the check
        // below skips.
        String localVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V") + 1);
        LLog.w("bcf", TAG + "--mFwVersion--localVersion=" + localVersion);
        if (!TextUtils.isEmpty(localVersion)) {
            feedBackBean.setFirmwareVersion(localVersion);
            feedBackBean.setLastConnectFirmwareVersion(localVersion);
        }
        String sn = PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "");
        if (!TextUtils.isEmpty(sn)) {
            feedBackBean.setLastConnectSn(sn);
        }
        feedBackBean.setUploadType(pos);
        String languageId = getLogType(downType);
        feedBackBean.setLogType(languageId);
        LLog.w("bcf", TAG + "--getAbnormalFeedBackBean--feedBackBean=" + GsonUtils.toJson(feedBackBean));
        return feedBackBean;
    }

    /**
     * Copies each of the twelve metadata fields that is non-empty in feedBackBean onto
     * fileParamsBean; an empty field leaves the target's current value. lastConnectFirmwareVersion
     * and lastConnectSn are not copied.
     */
    public static void setLogFileParamsBean(LogFileParamsBean fileParamsBean, FeedBackBean feedBackBean) {
        if (!TextUtils.isEmpty(feedBackBean.getCarSoftCode())) {
            fileParamsBean.setCarSoftCode(feedBackBean.getCarSoftCode());
        }
        if (!TextUtils.isEmpty(feedBackBean.getCarBrandName())) {
            fileParamsBean.setCarBrandName(feedBackBean.getCarBrandName());
        }
        if (!TextUtils.isEmpty(feedBackBean.getCarLanguageId())) {
            fileParamsBean.setCarLanguageId(feedBackBean.getCarLanguageId());
        }
        if (!TextUtils.isEmpty(feedBackBean.getMainCarVersion())) {
            fileParamsBean.setMainCarVersion(feedBackBean.getMainCarVersion());
        }
        if (!TextUtils.isEmpty(feedBackBean.getLinkCarVersion())) {
            fileParamsBean.setLinkCarVersion(feedBackBean.getLinkCarVersion());

        }
        if (!TextUtils.isEmpty(feedBackBean.getCarModelPath())) {
            fileParamsBean.setCarModelPath(feedBackBean.getCarModelPath());
        }
        if (!TextUtils.isEmpty(feedBackBean.getVin())) {
            fileParamsBean.setVin(feedBackBean.getVin());
        }
        if (!TextUtils.isEmpty(feedBackBean.getFirmwareVersion())) {
            fileParamsBean.setFirmwareVersion(feedBackBean.getFirmwareVersion());
        }
        if (!TextUtils.isEmpty(feedBackBean.getUploadType())) {
            fileParamsBean.setUploadType(feedBackBean.getUploadType());
        }
        if (!TextUtils.isEmpty(feedBackBean.getLogType())) {
            fileParamsBean.setLogType(feedBackBean.getLogType());
        }
        if (!TextUtils.isEmpty(feedBackBean.getModelName())) {
            fileParamsBean.setModelName(feedBackBean.getModelName());
        }
        if (!TextUtils.isEmpty(feedBackBean.getCarYear())) {
            fileParamsBean.setCarYear(feedBackBean.getCarYear());
        }
    }

    /**
     * Removes the nine last-diagnosis keys that getFeedBackBean reads for vehicle fields.
     * last_mFwVersion and last_sn stay, so firmware and serial still reach later feedback.
     */
    public static void resetUpLogData() {
        LLogNoWrite.w("bcf", TAG + "--resetUpLogData");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_diagmainversion");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_linkdiagversion");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_diaglanguage");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_vin");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_diagpath");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_diagsoftcode");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("last_diagcarbrandname");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("LAST_DIAGCARMODELNAME");
        PreUtil.getInstance(ArtiApp.getContext()).removeKey("LAST_DIAGCARYEAR");
    }

    /**
     * Runs the whole Android log upload on the pool. It wipes leftovers in LogsUp/ so staging
     * starts empty, then batches the logcat folder itself, its app folder and its diagnosis folder
     * in that order, and passes the combined list to updateAndroidList.
     */
    public static void updateLocalLogList() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            LLog.w("bcf", TAG + "--启动上传android日志");
            //android日志分组
            String androidLogFile = FolderUtil.getDataBasePath() + "LogsUp/";
            if (new File(androidLogFile).exists()) {
                boolean deleteAllInDir = com.blankj.utilcode.util.FileUtils.deleteAllInDir(androidLogFile);
                LLog.w("bcf", TAG + "--LogsUp文件夹下存在文件需要删除--isDel=" + deleteAllInDir);
            }
            // groupListAndroidLog always returns a fresh ArrayList, so addAll onto it works and
            // the recursive upload can remove groups from it.
            List<List<FileInfoBean>> appGroupList = groupListAndroidLog(0);
            appGroupList.addAll(groupListAndroidLog(1));
            appGroupList.addAll(groupListAndroidLog(2));
            try {
                LLog.w("bcf", TAG + "--启动上传android日志--" + TAG + "--appGroupList=" + appGroupList.size());
                updateAndroidList(ArtiApp.getContext(), appGroupList);
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("bcf", TAG + "--android日志失败--" + TAG + "--错误信息=" + e.getMessage());
            }
        });
    }

    /**
     * 添加反馈界面title/type
     */
    public static String getAddFeedBackTitleType(int typeDiag, String typeName, int scanType) {
        switch (typeDiag) {
            case -3:
                typeName = "车型软件列表加载失败,用户点击问题反馈";
                break;
            case -1:
                typeName = "搜索不到蓝牙反馈";
                break;
            case 0:
                typeName = "汽车诊断反馈";
                if (scanType == 1) {
                    typeName = "诊断维修指引反馈";
                }
                break;
            case 1:
            case 2:
                typeName = "汽车防盗反馈";
                if (scanType == 1) {
                    typeName = "防盗维修指引反馈";
                }
                break;
            case 4:
                typeName = "摩托车诊断反馈";
                if (scanType == 1) {
                    typeName = "摩托维修指引反馈";
                }
                break;
            case 5:
                typeName = "ADAS诊断反馈";
                if (scanType == 1) {
                    typeName = "ADAS维修指引反馈";
                }
                break;
            case 16:
                typeName = "刷隐藏诊断反馈";
                if (scanType == 1) {
                    typeName = "刷隐藏维修指引反馈";
                }
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * 0, 4 and 5 share class 1, 1 and 2 share class 2, -1 gives 3, 16 gives 4, and every other
     * code, including 1000, gives 0.
     */
    public static int getConfigClass(int downType) {
        switch (downType) {
            case -1:
                return 3;
            case 0:
                return 1;
            case 1:
            case 2:
                return 2;
            case 4:
            case 5:
                return 1;
            case 16:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * For 0, 1, 2, 4, 5 and 16 the name, once wrapped in hyphens, is the token getDownType looks
     * for, so those codes map back to themselves. The names for 1000 and 1001 do not match any
     * getDownType token, and unlisted codes give "temp".
     */
    public static String getDiagName(int downType) {
        switch (downType) {
            case 0:
                return "Diag";
            case 1:
                return "Immo";
            case 2:
                return "Rfid";
            case 4:
                return "Moto";
            case 5:
                return "Adas";
            case 16:
                return "Customize";
            case 1000:
                return "AndroidFramework";
            case 1001:
                return "BLEFIRMWARE";
            default:
                return "temp";
        }
    }

    /**
     * 反馈类型转换
     */
    public static int getFeedbackType(boolean isFaultCode, int downType, int scanType) {
        if (isFaultCode) {
            if (scanType == 1) {
                switch (downType) {
                    case 0:
                        return 4;
                    case 1:
                    case 2:
                        return 5;
                    case 4:
                        return 6;
                    case 16:
                        return 10;
                    case 19:
                        return 12;
                }
            } else {
                switch (downType) {
                    case 0:
                        return 0;
                    case 1:
                    case 2:
                        return 1;
                    case 4:
                        return 2;
                    case 16:
                        return 9;
                    case 19:
                        return 11;
                }
            }
        } else {
            if (downType == -1) {
                return 7;
            } else {
                return 8;
            }
        }
        return 8;
    }

    /**
     * 0 and 5 both give 1, 1 and 2 give 2, 4 gives 3, 16 gives 7, and anything else gives 0.
     */
    public static int getSourceType(int downType) {
        switch (downType) {
            case 0:
                return 1;
            case 1:
            case 2:
                return 2;
            case 4:
                return 3;
            case 5:
                return 1;
            case 16:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * app的日志类型
     */
    private static String getLogType(int downType) {
        switch (downType) {
            case 0:
                return "1";
            case 1:
                return "2";
            case 2:
                return "4";
            case 4:
                return "3";
            case 5:
                return "5";
            case 16:
                return "7";
            default:
                return "6";
        }
    }
}
