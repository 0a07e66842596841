/*
 * Gives a local file path for a uri so other code can read it as a plain file. A file: uri yields
 * its own path. Otherwise one resolver query is tried: a readable DATA column path is returned as
 * it is, and the display name only names the copy. When there is no such path, the uri's bytes are
 * streamed into a file in the app's cache directory and that file's path is returned.
 */
package com.dorritro.lms.sdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PathUtils {

    /**
     * A file path for the uri: the path itself for file: uris, the media DATA column when the
     * provider gives one, else a copy of the content in the app's cache.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The copy's fallback name comes from the current millis; a usable display name from the
        // query replaces it.
        String name = "file_" + System.currentTimeMillis();
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int data = c.getColumnIndex("_data");
                // A DATA path is used only when that file can be read now; otherwise the content
                // is copied even though the provider gave a path.
                if (data >= 0 && c.getString(data) != null && new File(c.getString(data)).canRead()) {
                    return c.getString(data);
                }
                int dn = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (dn >= 0 && c.getString(dn) != null) {
                    // getName keeps only the last path part, so a display name of "a/b.pdf"
                    // becomes "b.pdf" and the copy lands directly in the cache dir; an empty name,
                    // "." and ".." are rejected.
                    String dnName = new File(c.getString(dn)).getName();
                    if (!dnName.isEmpty() && !".".equals(dnName) && !"..".equals(dnName)) {
                        name = dnName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // A cached file of the same name is overwritten by this copy.
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can give null for some providers; then no path is returned.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
