// Stand-in for xCrash (xcrash.XCrash); the served library's crash capture is Android-only native code (crash service:
// plain stand-in). init keeps the parameters and catches uncaught Java exceptions: each is written as a log file into
// the log directory (up to javaLogCountMax files) and handed to the Java callback, then passed on to the handler that
// was there before. ANR and native crashes are not captured.
package xcrash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class XCrash {
    private static volatile boolean initialized;

    public interface ICrashCallback {
        void onCrash(String logPath, String emergency) throws Exception;
    }

    public static class InitParameters {
        String logDir;
        int anrLogCountMax = 10;
        int nativeLogCountMax = 10;
        int javaLogCountMax = 10;
        ICrashCallback javaCallback;
        ICrashCallback anrCallback;
        ICrashCallback nativeCallback;

        public InitParameters setLogDir(String dir) { logDir = dir; return this; }
        public InitParameters setAnrLogCountMax(int max) { anrLogCountMax = max; return this; }
        public InitParameters setNativeLogCountMax(int max) { nativeLogCountMax = max; return this; }
        public InitParameters setJavaLogCountMax(int max) { javaLogCountMax = max; return this; }
        public InitParameters setJavaCallback(ICrashCallback callback) { javaCallback = callback; return this; }
        public InitParameters setAnrCallback(ICrashCallback callback) { anrCallback = callback; return this; }
        public InitParameters setNativeCallback(ICrashCallback callback) { nativeCallback = callback; return this; }
    }

    public static synchronized int init(Context context, final InitParameters params) {
        if (initialized) return 0;
        initialized = true;
        final File dir = new File(params.logDir != null ? params.logDir
                : new File(context.getFilesDir(), "tombstones").getAbsolutePath());
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try {
                StringWriter trace = new StringWriter();
                error.printStackTrace(new PrintWriter(trace));
                String path = null;
                File[] existing = dir.listFiles((d, name) -> name.endsWith(".java.xcrash"));
                if ((dir.isDirectory() || dir.mkdirs()) && (existing == null || existing.length < params.javaLogCountMax)) {
                    File log = new File(dir, "tombstone_" + System.currentTimeMillis() + ".java.xcrash");
                    try (FileWriter writer = new FileWriter(log)) {
                        writer.write("thread: " + thread.getName() + "\n" + trace);
                    }
                    path = log.getAbsolutePath();
                }
                if (params.javaCallback != null) params.javaCallback.onCrash(path, path == null ? trace.toString() : null);
            } catch (Throwable ignored) {
            }
            if (previous != null) previous.uncaughtException(thread, error);
        });
        return 0;
    }
}
