/*
 * Unpacks a zip into a folder on a new thread for each call. unzip only starts the thread and
 * turns unzipNow's boolean into onFinish, so onFinish arrives whether the package was missing,
 * unreadable or fully unpacked. Progress is measured on the compressed package bytes consumed, not
 * on the bytes written out.
 */
package com.dorritro.upgrademodel.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded firmware package on a thread of its own and reports to a ZipCallback:
 * onStart, onProgress in percent of the package's bytes read, then onFinish(success).
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    public static void unzip(final String zipPath, final String outDir, final ZipCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = unzipNow(zipPath, outDir, callback);
                if (callback != null) {
                    callback.onFinish(ok);
                }
            }
        }, "firmware-unzip").start();
    }

    private static boolean unzipNow(String zipPath, String outDir, ZipCallback callback) {
        File zipFile = new File(zipPath);
        File out = new File(outDir);
        // A missing package, or an output folder that cannot be created, returns false before
        // onStart, so the callback then sees only onFinish(false).
        if (!zipFile.isFile() || (!out.isDirectory() && !out.mkdirs())) {
            ZipLog.debug("unzip: no package " + zipPath + " or no folder " + outDir);
            return false;
        }
        if (callback != null) {
            callback.onStart();
        }
        // At least 1, so an empty package file cannot cause a division by zero in the percent
        // below.
        long total = Math.max(1L, zipFile.length());
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (CountingStream counter = new CountingStream(new FileInputStream(zipFile));
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(counter))) {
            // The trailing separator makes the prefix test exact: with out at /data/fw, an entry
            // resolving to /data/fw2/x does not start with "/data/fw/", so the unpack stops with
            // false.
            String outCanonical = out.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    ZipLog.debug("unzip: entry outside the folder " + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        parent.mkdirs();
                    }
                    try (OutputStream os = new BufferedOutputStream(new FileOutputStream(target))) {
                        int n;
                        while ((n = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
                // counter sees the bytes pulled through the BufferedInputStream, which reads
                // ahead, so the figure can lead the entries written; for example, 2500 of 10000
                // bytes read gives 25. Only changes are reported.
                int percent = (int) Math.min(100L, counter.count * 100L / total);
                if (callback != null && percent != lastPercent) {
                    lastPercent = percent;
                    callback.onProgress(percent);
                }
            }
            // ZipInputStream stops at the archive's central directory, so count can end below the
            // file length; this makes sure the run closes at 100.
            if (callback != null && lastPercent != 100) {
                callback.onProgress(100);
            }
            return true;
        } catch (IOException e) {
            ZipLog.debug("unzip failed: " + e);
            return false;
        }
    }

    /** Counts the package bytes read, for the progress figure. */
    private static final class CountingStream extends java.io.FilterInputStream {
        long count;

        CountingStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) count++;
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) count += n;
            return n;
        }
    }
}
