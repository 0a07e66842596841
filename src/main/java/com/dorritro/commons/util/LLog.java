package com.dorritro.commons.util;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.dorritro.logger.LoggerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志工具：输出到 logcat，同时追加写入日志文件
 * FolderUtil.getLogPath()/logcat/app/（诊断进程及诊断日志 tag 写入 logcat/diagnosis/），
 * 反馈与日志上传从这两个目录读取。
 */
public class LLog {

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "LLog-writer");
        thread.setDaemon(true);
        return thread;
    });

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void log(int level, String tag, String msg, Throwable tr) {
        String text = String.valueOf(msg);
        if (tr != null) {
            Log.println(level, tag, text + '\n' + Log.getStackTraceString(tr));
        } else {
            Log.println(level, tag, text);
        }
        write(level, tag, text, tr);
    }

    /**
     * 打印长日志，只输出到 logcat
     */
    public static void LogMaxPrintNoWrite(String tag, String msg) {
        LLogNoWrite.printMax(Log.WARN, tag, msg);
    }

    private static void write(int level, String tag, String msg, Throwable tr) {
        final long time = System.currentTimeMillis();
        final int pid = Process.myPid();
        final int tid = Process.myTid();
        try {
            WRITER.execute(() -> append(time, pid, tid, level, tag, msg, tr));
        } catch (Exception ignored) {
        }
    }

    private static void append(long time, int pid, int tid, int level, String tag, String msg, Throwable tr) {
        Writer writer = null;
        try {
            Application app = Dorritro.getApp();
            File dir = new File(FolderUtil.getLogPath() + "logcat/" + getLogType(app, tag));
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
            File file = new File(dir, day + ".log");
            writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder(128);
            line.append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(time)))
                    .append(' ').append(pid).append('-').append(tid).append('/').append(app.getPackageName())
                    .append(' ').append(levelName(level)).append('/').append(tag).append(": ")
                    .append(msg).append('\n');
            if (tr != null) {
                StringWriter stack = new StringWriter();
                tr.printStackTrace(new PrintWriter(stack));
                line.append(stack);
            }
            writer.write(line.toString());
            writer.flush();
        } catch (Exception e) {
            Log.e("LLog", "write log file failed: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static String getLogType(Application app, String tag) {
        String processName = android.os.Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : app.getPackageName();
        if ((processName != null && processName.endsWith("servicetopscan")) || (tag != null && LoggerConfig.INSTANCE.isDiagnoseTag(tag))) {
            return LoggerConfig.LOG_TYPE_DIAGNOSIS;
        }
        return LoggerConfig.LOG_TYPE_APP;
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "A";
        }
    }
}
