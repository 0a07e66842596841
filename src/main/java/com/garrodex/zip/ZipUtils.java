/*
 * Runs zip and unzip jobs on a shared pool of daemon threads and reports them through
 * ZipNewCallback. Each call registers a random task id in TASKS as not canceled, and the job polls
 * that flag while copying. When the job ends, finish removes the id and calls onFinish only if the
 * flag was never set; cancelZip just sets the flag. progress computes percentages from byte counts
 * against a total measured before any data is copied, and sends none once a task is canceled.
 */
package com.garrodex.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * zip 压缩与解压，任务在后台线程执行，结果通过回调返回。
 * 每个任务有一个 id（在 onProgress 中给出），cancelZip(id) 后任务停止，不再回调。
 */
public final class ZipUtils {

    /**
     * The cached pool runs one thread per concurrent job and reuses idle ones; as daemon threads,
     * they do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "garrodex-zip");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 运行中的任务，值为是否已取消
     */
    private static final Map<String, Boolean> TASKS = new ConcurrentHashMap<>();

    private ZipUtils() {
    }

    /**
     * 取消任务
     */
    public static void cancelZip(String taskId) {
        // Ids that were never registered, or that finish has already removed, are ignored, so a
        // late cancel cannot leave a stale entry behind.
        if (taskId != null && TASKS.containsKey(taskId)) {
            TASKS.put(taskId, true);
            ZipLog.debug("cancelZip " + taskId);
        }
    }

    /**
     * 压缩文件或文件夹（文件夹内的文件以相对该文件夹的路径存入），目标文件位于源文件夹内时不会被压入
     */
    public static void zipFile(String srcPath, String destZipPath, ZipNewCallback callback) {
        String taskId = UUID.randomUUID().toString();
        // The id is registered before the job is queued, so cancelZip already works before the
        // worker starts.
        TASKS.put(taskId, false);
        EXECUTOR.execute(() -> {
            boolean success = false;
            try {
                if (callback != null) {
                    callback.onStart();
                }
                success = doZip(taskId, new File(srcPath), new File(destZipPath), callback);
            } catch (Exception e) {
                ZipLog.debug("zipFile error: " + e.getMessage());
                // On an exception the partial archive is deleted and success stays false.
                new File(destZipPath).delete();
            }
            finish(taskId, success, callback);
        });
    }

    public static void unzip(String zipPath, String outFolder, ZipCallback callback) {
        // Adapter that passes start, percent and result on to the plain callback. Each method
        // checks for null itself, so a null callback is allowed.
        unzip(zipPath, outFolder, ZipConfig.DEFAULT_BUFFER_SIZE, new ZipNewCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(int percentDone, String taskId) {
                if (callback != null) {
                    callback.onProgress(percentDone);
                }
            }

            @Override
            public void onFinish(boolean success) {
                if (callback != null) {
                    callback.onFinish(success);
                }
            }
        });
    }

    public static void unzip(String zipPath, String outFolder, ZipNewCallback callback) {
        unzip(zipPath, outFolder, ZipConfig.DEFAULT_BUFFER_SIZE, callback);
    }

    /**
     * 解压到 outFolder
     */
    public static void unzip(String zipPath, String outFolder, int bufferSize, ZipNewCallback callback) {
        String taskId = UUID.randomUUID().toString();
        TASKS.put(taskId, false);
        EXECUTOR.execute(() -> {
            boolean success = false;
            try {
                if (callback != null) {
                    callback.onStart();
                }
                success = doUnzip(taskId, new File(zipPath), new File(outFolder),
                        bufferSize > 0 ? bufferSize : ZipConfig.DEFAULT_BUFFER_SIZE, callback);
            } catch (Exception e) {
                // Any exception, including an entry that resolves outside outFolder, ends as
                // success false; files already written stay on disk.
                ZipLog.debug("unzip error: " + e.getMessage());
            }
            finish(taskId, success, callback);
        });
    }

    private static void finish(String taskId, boolean success, ZipNewCallback callback) {
        // Removing the id both ends the task and reads its final cancel flag, so a canceled job
        // gets no onFinish at all.
        Boolean canceled = TASKS.remove(taskId);
        if (Boolean.TRUE.equals(canceled)) {
            return;
        }
        ZipLog.debug("finish " + taskId + " success=" + success);
        if (callback != null) {
            callback.onFinish(success);
        }
    }

    private static boolean isCanceled(String taskId) {
        return Boolean.TRUE.equals(TASKS.get(taskId));
    }

    private static boolean doZip(String taskId, File src, File dest, ZipNewCallback callback) throws IOException {
        if (!src.exists()) {
            return false;
        }
        List<File> files = new ArrayList<>();
        // dest is compared in canonical form, so an archive being written inside src is not packed
        // into itself.
        collectFiles(src, src, dest.getCanonicalFile(), files);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Entry names are relative to base: zipping folder /a/b turns /a/b/c/d.txt into c/d.txt,
        // and zipping file /a/b/x.txt uses /a/b as base, giving x.txt.
        String base = src.isDirectory() ? src.getCanonicalPath() : src.getParentFile().getCanonicalPath();
        byte[] buffer = new byte[ZipConfig.DEFAULT_BUFFER_SIZE];
        long done = 0;
        int lastPercent = -1;
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dest)))) {
            for (File file : files) {
                // Cancel is checked only between files, so the current file is copied to the end,
                // though with no progress reports.
                if (isCanceled(taskId)) {
                    break;
                }
                String name = file.getCanonicalPath().substring(base.length() + 1).replace(File.separatorChar, '/');
                if (file.isDirectory()) {
                    zos.putNextEntry(new ZipEntry(name + "/"));
                    zos.closeEntry();
                    continue;
                }
                zos.putNextEntry(new ZipEntry(name));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                        done += len;
                        lastPercent = progress(taskId, done, total, lastPercent, callback);
                    }
                }
                zos.closeEntry();
            }
        }
        // A canceled archive is deleted and false is returned; finish will then stay silent.
        if (isCanceled(taskId)) {
            dest.delete();
            return false;
        }
        // Empty files, or a zero total, never reach 100 in the loop, so a final call with 1 of 1
        // reports it.
        if (lastPercent < 100) {
            progress(taskId, 1, 1, lastPercent, callback);
        }
        return true;
    }

    /**
     * 文件夹下的所有文件（空文件夹本身也列入），跳过 exclude
     */
    private static void collectFiles(File root, File file, File exclude, List<File> out) throws IOException {
        if (file.isFile()) {
            if (!file.getCanonicalFile().equals(exclude)) {
                out.add(file);
            }
            return;
        }
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable folder. Both that case and an empty folder are
        // listed as an entry, except src itself.
        if (children == null || children.length == 0) {
            if (!file.equals(root)) {
                out.add(file);
            }
            return;
        }
        for (File child : children) {
            collectFiles(root, child, exclude, out);
        }
    }

    private static boolean doUnzip(String taskId, File zip, File outFolder, int bufferSize, ZipNewCallback callback) throws IOException {
        // A missing archive or an output folder that cannot be created returns false after onStart
        // has already been sent.
        if (!zip.exists()) {
            return false;
        }
        if (!outFolder.exists() && !outFolder.mkdirs()) {
            return false;
        }
        byte[] buffer = new byte[bufferSize];
        // The separator is appended on both sides of the check below. An entry naming the folder
        // itself therefore passes, while one resolving to a sibling such as out2/x, or climbing
        // out through "../", throws.
        String outPrefix = outFolder.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            long total = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                // getSize is -1 when the archive does not record a size; such entries add 0, so
                // total can undercount, and progress then clamps at 100.
                long size = entries.nextElement().getSize();
                total += Math.max(size, 0);
            }
            long done = 0;
            int lastPercent = -1;
            entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                // Cancel is polled before each entry and after every buffer read. It returns false
                // at once and leaves the current file partly written.
                if (isCanceled(taskId)) {
                    return false;
                }
                ZipEntry entry = entries.nextElement();
                File target = new File(outFolder, entry.getName());
                if (!(target.getCanonicalPath() + File.separator).startsWith(outPrefix)) {
                    throw new IOException("invalid entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(target), bufferSize)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (isCanceled(taskId)) {
                            return false;
                        }
                        out.write(buffer, 0, len);
                        done += len;
                        lastPercent = progress(taskId, done, total, lastPercent, callback);
                    }
                }
            }
            // An archive holding only folders or empty files ends here at -1, or below 100, so one
            // last report of 100 is forced.
            if (lastPercent < 100) {
                progress(taskId, 1, 1, lastPercent, callback);
            }
        }
        return true;
    }

    private static int progress(String taskId, long done, long total, int lastPercent, ZipNewCallback callback) {
        // Example: 3 MB done of a 12 MB total gives 25, and a total of 0 counts as 100. A report
        // is sent only when the percent changes and the task is not canceled, but the computed
        // value is returned either way.
        int percent = total <= 0 ? 100 : (int) Math.min(100, done * 100 / total);
        if (percent != lastPercent && callback != null && !isCanceled(taskId)) {
            callback.onProgress(percent, taskId);
        }
        return percent;
    }
}
