// Stand-in for UriUtils of ImageSelector (com.donkingliang.imageselector.utils.UriUtils), which the registry does not
// serve: the one call the report editor makes, a content URI for a picture path (Android 10-12 load pictures by URI).
// The path's MediaStore row gives the URI; a path MediaStore does not know gives a file URI.
package com.donkingliang.imageselector.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriUtils {

    public static Uri getImageContentUri(Context context, String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        } catch (RuntimeException ignored) {
            // No media provider: fall back to the file itself.
        }
        return Uri.fromFile(new File(path));
    }
}
