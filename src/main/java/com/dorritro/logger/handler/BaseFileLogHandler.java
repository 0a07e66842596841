/*
 * Buffers log records and appends them as formatted text lines to rotating log files, and can pack
 * the log directory into a zip. Public onLog only wraps the record and posts it to a private
 * HandlerThread, so caching, file writes, delayed flushes and zipping all run one after another on
 * that thread. Records gather in a cache that is flushed when a record is error level or higher,
 * when the cache is full, or when the oldest record is old enough; a delayed WriteTask covers the
 * case where no later record arrives. Files are named by tag and index, roll over at 5 MB, and the
 * oldest are deleted beyond a count limit.
 */
package com.dorritro.logger.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.dorritro.logger.LogInfo;
import com.dorritro.logger.LoggerConfig;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <b>Description:</b> 基于文件输出的handler <br>
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseFileLogHandler implements LogHandler {
    private static final String TAG = "FileLogHandler";
    /**
     * 单个日志文件最大 5M
     */
    protected static final long MAX_LOG_SINGLE_SIZE = 5 * 1024 * 1024;
    /**
     * Hard bound on buffered records; once reached, each new record evicts the oldest one.
     */
    private static final int MAX_CACHE_CAPACITY = 500;
    private static final long MAX_LOG_SIZE = 20 * 1024 * 1024;
    /**
     * 最多保留50个日志文件
     */
    private static final long MAX_FILE_COUNT = 50;
    /**
     * 最多保留100个日志文件
     */
    private static final long MAX_FILE_COUNT_DEBUG = 100;
    /**
     * Used lazily for the package name and the external-files check on the first write.
     */
    private final Context mContext;
    /**
     * Bound to the HandlerThread's looper, so every posted runnable runs serially on that single
     * thread.
     */
    private final Handler mHandler;
    /**
     * Null until set or until the first write derives it from LoggerConfig's log path plus
     * getType().
     */
    protected File mLogDir;
    /**
     * Last file tag seen from LoggerConfig; a change restarts numbering at index 0.
     */
    protected String mCurLogFileTag = "";
    /**
     * 日志最大总大小
     */
    private long mMaxLogSize = MAX_LOG_SIZE;
    /**
     * 缓存最大日志条数
     */
    private int mMaxCacheSize = 10;
    /**
     * Created lazily by the first cached record, and replaced with a fresh list on each flush so
     * the old list can be written without copying.
     */
    private LinkedList<LogInfo> mCacheLogInfo;
    /**
     * 日志缓存超过该值则写入文件
     */
    private long mMaxCacheTime = 10 * 1000;
    /**
     * Suffix of the current file; raised by one each time the current file reaches
     * MAX_LOG_SINGLE_SIZE.
     */
    protected int curFileIndex = 0;
    /**
     * Last scheduled delayed flush; cancelled when an earlier flush takes the cache.
     */
    private WriteTask mWriteTask;
    private SimpleDateFormat mDateFormat;
    /**
     * Process and thread ids are cached on the first write; that write runs on the handler thread,
     * so the tid is the handler thread's id.
     */
    private int mPid;
    private int mTid;
    private String mPackageName;

    public BaseFileLogHandler(Context context) {
        mContext = context;
        // getTag() is called from this constructor, before subclass fields are set, so overrides
        // must not depend on them.
        HandlerThread handlerThread = new HandlerThread(getTag());
        handlerThread.start();
        this.mHandler = new Handler(handlerThread.getLooper());
    }


    public synchronized void setLogDir(File logDir) {
        this.mLogDir = logDir;
    }

    @Override
    public void onLog(int level, String tag, String msg, Throwable tr) {
        final LogInfo logInfo = new LogInfo(level, tag, msg, tr);
        // Posting keeps file I/O off the calling thread and keeps records in call order.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onLog(logInfo);
            }
        });
    }

    /**
     * 缓存日志到大于缓存上限时再写入文件
     */
    private synchronized void onLog(LogInfo logInfo) {
        // When file writing is off, records are dropped rather than cached.
        if (!LoggerConfig.isWriteFile()) return;
        if (mCacheLogInfo == null) {
            mCacheLogInfo = new LinkedList<>();
        }
        if (mCacheLogInfo.size() >= MAX_CACHE_CAPACITY) {
            mCacheLogInfo.removeFirst();//丢弃最老的日志
            Log.w(TAG, "Log cache overflow, oldest log dropped");
        }
        mCacheLogInfo.add(logInfo);
        // Error and assert levels (Log.ERROR and above) flush right away together with everything
        // cached before them.
        boolean force = logInfo.getLevel() >= Log.ERROR;
        write(force);
    }

    /**
     * Decides whether to flush. With the defaults (10 records, 10 s), the 10th record, any error
     * record, or any record arriving 10 s after the oldest cached one takes the whole cache;
     * otherwise cache stays null and write(List) returns at once.
     */
    private synchronized void write(boolean forceFlush) {
        List<LogInfo> cache = null;
        int size = mCacheLogInfo.size();
        if (size == 0) return;
        if (forceFlush || size >= mMaxCacheSize ||
                System.currentTimeMillis() - mCacheLogInfo.get(0).getTime() >= mMaxCacheTime) {
            cache = mCacheLogInfo;
            mCacheLogInfo = new LinkedList<>();
            //取消可能存在的延时执行
            if (mWriteTask != null) {
                mWriteTask.cancel();
            }
        } else if (size == 1) {//首次启动延后写入
            mWriteTask = new WriteTask();
            mHandler.postDelayed(mWriteTask, mMaxCacheTime);
        }
        write(cache);
    }

    /**
     * Appends the batch to the current log file; errors are logged and swallowed, so records of a
     * failed batch are lost.
     */
    private synchronized void write(List<LogInfo> logInfoList) {
        if (logInfoList == null) return;
        FileOutputStream fos = null;
        PrintWriter printWriter = null;
        try {
            long availableExternalMemorySize = LoggerConfig.getAvailableExternalMemorySize();
            // At 500 MB free or less, file writing is turned off for later records, and a warning
            // is still added to this batch so the file shows why logging stopped.
            if (availableExternalMemorySize <= (1024 * 1024 * 500)) {//小于500M
                LoggerConfig.setIsWriteFile(false);
                logInfoList.add(new LogInfo(Log.WARN, TAG, "内存不足500MB", null));
            }
            if (mDateFormat == null) {
                mDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            }
            if (mPid == 0) {
                mPid = Process.myPid();
            }
            if (mTid == 0) {
                mTid = Process.myTid();
            }
            if (mPackageName == null) {
                mPackageName = mContext.getPackageName();
            }
            if (mLogDir == null) {
                File externalFilesDir = mContext.getExternalFilesDir(null);
                // Only this null check uses externalFilesDir; the directory path itself comes from
                // LoggerConfig.
                if (externalFilesDir == null) {
                    Log.e(TAG, "externalFilesDir == null");
                    return;
                }
                mLogDir = new File(LoggerConfig.INSTANCE.getLogPath() + "/" + getType());
                // Pruning runs once when the directory is first resolved, then again whenever the
                // file rolls over.
                pureIfNeeded();
            }

            if (!mLogDir.exists()) {
                if (!mLogDir.mkdirs()) {//创建错误，返回
                    return;
                }
            }
            fos = new FileOutputStream(getLogFile(), true);
            // The file is opened in append mode and encoded as UTF-8, so earlier content stays.
            printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"), 8 * 1024));
            StringBuilder outPutLog = new StringBuilder(256);
            for (LogInfo logInfo : logInfoList) {
                // One builder is reused; resetting its length avoids a new allocation per record.
                outPutLog.setLength(0);
                //时间
                outPutLog.append(mDateFormat.format(new Date(logInfo.getTime())));
                //pid
                outPutLog.append(' ').append(mPid).append('-').append(mTid).append('/');
                //包名
                outPutLog.append(mPackageName).append(' ');
                //级别
                outPutLog.append(logInfo.getLevelName()).append('/');
                //TAG
                outPutLog.append(logInfo.getTag()).append(": ");
                //日志内容
                outPutLog.append(logInfo.getMsg()).append('\n');
                printWriter.write(outPutLog.toString());
                //异常信息
                if (logInfo.getTr() != null) {
                    StringWriter stringWriter = new StringWriter();
                    // The stack trace follows its message line as separate lines.
                    logInfo.getTr().printStackTrace(new PrintWriter(stringWriter));
                    printWriter.write(stringWriter.toString());
                }
            }
            printWriter.flush();
        } catch (Exception e) {
            Log.e(TAG, "write: ", e);
        } finally {
            close(fos);
            close(printWriter);
        }
    }

    /**
     * Keeps the directory's file count below getMaxFileCount() by deleting the least recently
     * modified files. With 52 files and a limit of 50, the loop runs i = 0..2, deleting 3 and
     * leaving 49.
     */
    protected void pureIfNeeded() {
        if (mLogDir != null && mLogDir.exists()) {
            File[] files = mLogDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();
                }
            });
            if (files == null) {
                return;
            }
            try {
                int currFileCount = files.length;
                if (currFileCount > getMaxFileCount()) {
                    // Arrays.asList is backed by the array, so sorting it sorts files in place;
                    // oldest comes first.
                    List<File> filesList = Arrays.asList(files);
                    Collections.sort(filesList, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            return Long.valueOf(o1.lastModified()).compareTo(o2.lastModified());
                        }
                    });
                    for (int i = 0; i <= filesList.size() - getMaxFileCount(); i++) {
                        filesList.get(i).delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Close errors are ignored so that cleanup in finally blocks cannot throw.
     */
    private static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    public void setMaxCacheTime(long maxCacheTime) {
        mMaxCacheTime = maxCacheTime;
    }

    public void setMaxLogSize(long maxLogSize) {
        this.mMaxLogSize = maxLogSize;
    }

    /**
     * Blocks the caller until the zip task queued on the handler thread has run; queued log writes
     * run first. It must not be called on the handler thread itself, or get() would wait forever
     * for a task queued behind the current one.
     */
    public File zip() throws ExecutionException, InterruptedException {
        ZipFuture future = new ZipFuture();
        mHandler.post(future);
        return future.get();
    }

    private File getLogFile() {
        // A tag change resets the index, so each tag's files start at _0.log.
        if (!mCurLogFileTag.equals(LoggerConfig.getFileTag())) {
            curFileIndex = 0;
            mCurLogFileTag = LoggerConfig.getFileTag();
        }
        File file = new File(mLogDir, mCurLogFileTag + "_" + curFileIndex + ".log");
        if (file.exists()) {
            // An existing file at or over 5 MB moves writing to the next index, e.g. tag_0.log
            // full gives tag_1.log.
            if (file.length() >= MAX_LOG_SINGLE_SIZE) {//文件最大长度
                curFileIndex++;
                file = new File(mLogDir, mCurLogFileTag + "_" + curFileIndex + ".log");
                pureIfNeeded();
            }
        }
        return file;
    }

    /**
     * Subclasses may override, for example to return MAX_FILE_COUNT_DEBUG.
     */
    protected long getMaxFileCount() {
        return MAX_FILE_COUNT;
    }

    @Override
    public void setLoggable(boolean loggable) {
    }

    public abstract String getTag();

    public abstract String getType();

    public void setMaxCacheSize(int maxCacheSize) {
        mMaxCacheSize = maxCacheSize;
    }

    /**
     * Delayed flush posted by write(boolean); by the time it runs, the oldest record has usually
     * aged past mMaxCacheTime, so write(false) flushes.
     */
    private class WriteTask implements Runnable {

        private boolean mCanceled;
        /**
         * Each task has its own lock, so cancel() and run() are exclusive only for the same
         * instance.
         */
        private final Object mLock = new Object();

        @Override
        public void run() {
            synchronized (mLock) {
                if (mCanceled) return;
                write(false);
            }
        }

        void cancel() {
            synchronized (mLock) {
                mCanceled = true;
            }
        }
    }

    /**
     * 压缩任务
     */
    class ZipFuture implements Future<File>, Runnable {
        private File mResult;
        private Exception mException;
        private boolean mResultReceived = false;

        @Override
        public final synchronized boolean isDone() {
            return mResultReceived || mException != null || isCancelled();
        }

        @Override
        public final boolean isCancelled() {
            return false;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public File get() throws InterruptedException, ExecutionException {
            try {
                return doGet(null);
            } catch (TimeoutException e) {
                //this will never happen
                throw new AssertionError(e);
            }
        }

        @Override
        public File get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
        }

        /**
         * Timeouts: null loops until done; a positive value waits once (a spurious wakeup can
         * still end in TimeoutException); zero or negative does not wait and throws
         * TimeoutException unless already done.
         */
        private synchronized File doGet(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
            if (mException != null) throw new ExecutionException(mException);
            if (mResultReceived) return mResult;
            if (timeoutMs == null) {
                while (!mResultReceived && mException == null) {
                    this.wait(0);
                }
            } else if (timeoutMs > 0) {
                this.wait(timeoutMs);
            }
            if (mException != null) throw new ExecutionException(mException);
            if (!mResultReceived) throw new TimeoutException();
            return mResult;
        }

        private synchronized void onError(Exception error) {
            mException = error;
            this.notifyAll();
        }

        private synchronized void onSuccess(File bytes) {
            mResultReceived = true;
            mResult = bytes;
            this.notifyAll();
        }

        @Override
        public void run() {
            // A missing directory completes with a null file rather than an error.
            if (mLogDir == null) {
                Log.e(TAG, "mLogDir == null");
                onSuccess(null);
                return;
            }
            if (!mLogDir.exists()) {
                if (!mLogDir.mkdirs()) {//创建错误，返回
                    onSuccess(null);
                    return;
                }
            }
            // Pruning first keeps the archive within the file-count limit.
            pureIfNeeded();
            try {
                onSuccess(zipFile(mLogDir));
            } catch (Exception e) {
                onError(e);
            }
        }


        /**
         * Writes every regular file directly in logDir, by name, into a sibling archive named
         * after the directory with a .zip suffix; an existing archive is replaced. Returns null if
         * the directory cannot be listed.
         */
        private File zipFile(File logDir) throws IOException {
            File[] files = logDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();
                }
            });
            if (files == null) {
                return null;
            }
            File resultFile;
            ZipOutputStream outputStream = null;
            try {
                resultFile = new File(logDir.getParentFile(), logDir.getName() + ".zip");
                if (resultFile.exists()) {
                    resultFile.delete();
                }
                resultFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(resultFile);
                outputStream = new ZipOutputStream(fileOutputStream);
                for (File file : files) {
                    ZipEntry ze = new ZipEntry(file.getName());
                    ze.setSize(file.length());
                    outputStream.putNextEntry(ze);
                    write(outputStream, file);
                }
            } finally {
                // Closing the zip stream finishes the archive and closes the underlying file
                // stream.
                close(outputStream);
            }
            return resultFile;
        }

        /**
         * Copies the file into the current zip entry in 4 KB chunks.
         */
        private void write(ZipOutputStream outputStream, File file) throws IOException {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                int len = -1;
                byte[] buffer = new byte[4 * 1024];
                while ((len = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            } finally {
                close(is);
            }
        }
    }


}
