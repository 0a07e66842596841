/*
 * File helpers for the app's cache, copies, chunked reads, sharing through its FileProvider and
 * new camera entries in the media store. Checks on path or size return false or 0 for null or
 * missing files rather than throwing, while readFileChunk passes I/O errors to its caller.
 */
package com.dorritro.lms.sdk.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

public class FileUtil {

    /** The app's external cache folder (internal cache when there is no external one). */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** Size in bytes, 0 when the file does not exist. */
    public static long getFileLength(String path) {
        if (path == null) {
            return 0;
        }
        File f = new File(path);
        // A directory or missing path both give 0.
        return f.isFile() ? f.length() : 0;
    }

    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        // Lower-casing with a fixed locale keeps ".JPG" matching on devices whose locale changes
        // the case of I; only the name is checked, not the content.
        String p = path.toLowerCase(Locale.ENGLISH);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif")
                || p.endsWith(".bmp") || p.endsWith(".webp");
    }

    /** Copies the file at from to to (folders made as needed); false when that fails. */
    public static boolean copyPDFFile(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File src = new File(from);
        if (!src.isFile()) {
            return false;
        }
        File dst = new File(to);
        File parent = dst.getParentFile();
        // A parent folder that cannot be made stops the copy before any output file is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Both streams close when the block exits; an existing file at to is overwritten from the
        // start.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Up to size bytes of file from offset (fewer at the end of the file). */
    public static byte[] readFileChunk(File file, int offset, int size) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long left = raf.length() - offset;
            // For example a 100-byte file, offset 80 and size 50 give left 20 and a 20-byte array;
            // offset 120 gives left -20 and an empty array. A negative offset makes seek throw
            // IOException.
            int len = (int) Math.max(0, Math.min(size, left));
            byte[] buf = new byte[len];
            raf.seek(offset);
            raf.readFully(buf);
            return buf;
        }
    }

    /** Opens the system share sheet for the file. */
    public static void openSystemShare(Activity activity, String path) {
        File file = new File(path);
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // file; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content uri without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }

    public static String getFileAbsolutePath(Context context, Uri uri) {
        return PathUtils.getFileAbsolutePath(context, uri);
    }

    /** A new picture entry in the shared media store, for the camera to write into. */
    public static Uri createImagePathUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
    }
}
