/*
 * Image loading through Glide, cache clearing, file-type checks by name or MIME type, and bitmap
 * scaling, saving and releasing. The type checks lower-case the input first and treat null as an
 * empty string, so they return false for it.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.lms.sdk.LMS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageUtil {

    /** Loads model (url, path, file or uri) into view with rounded corners of radius px. */
    public static void GlideImage(Context context, Object model, ImageView view, int placeholder, int error, int radius) {
        // Glide's RoundedCorners rejects a radius of 0 or less, so 0 becomes 1 px; CenterCrop runs
        // first, so the corners are cut from the cropped picture.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                .placeholder(placeholder)
                .error(error);
        Glide.with(context).load(model).apply(options).into(view);
    }

    /** Loads url into view as a circle, the default head picture while loading or on failure. */
    public static void loadCirImage(Context context, String url, ImageView view) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(ColorUtil.defaultHead)
                .error(ColorUtil.defaultHead);
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** Clears Glide's memory cache now and its disk cache on a worker thread. */
    public static void clearCache() {
        // LMS.mContext must be set before this is called.
        Context context = LMS.mContext;
        Glide.get(context).clearMemory();
        // Glide throws when clearDiskCache runs on the main thread, hence the separate thread.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    private static String ext(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isPDF(String fileType) {
        return ext(fileType).endsWith("pdf");
    }

    public static boolean isVideo(String fileType) {
        String t = ext(fileType);
        // Both a file name and a MIME type match: "clip.MOV" by its suffix, "video/mp4" by its
        // prefix.
        return t.endsWith("mp4") || t.endsWith("mov") || t.endsWith("3gp") || t.endsWith("avi")
                || t.endsWith("mkv") || t.startsWith("video");
    }

    public static boolean isImage(String path) {
        String t = ext(path);
        return t.endsWith("jpg") || t.endsWith("jpeg") || t.endsWith("png") || t.endsWith("gif")
                || t.endsWith("bmp") || t.endsWith("webp") || t.startsWith("image");
    }

    /** Attachments shown as pictures in a feedback thread. */
    public static boolean isFeedBackImage(String fileType) {
        return isImage(fileType);
    }

    /** Scales the bitmap down to fit width x height (keeping its shape when keepRatio). */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height, boolean keepRatio) {
        if (bitmap == null) {
            return null;
        }
        float sx = (float) width / bitmap.getWidth();
        float sy = (float) height / bitmap.getHeight();
        if (keepRatio) {
            // For example a 400x200 bitmap with target 200x200: sx 0.5 and sy 1, both set to 0.5,
            // giving 200x100.
            sx = sy = Math.min(sx, sy);
        }
        // A bitmap already inside the target comes back unchanged, not enlarged; without
        // keepRatio, sx 0.5 and sy 2 fail this test and the height is stretched twice.
        if (sx >= 1f && sy >= 1f) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postScale(sx, sy);
        // Filtering smooths the scaled pixels; the original bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to lossy formats such as JPEG; PNG ignores it.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void releaseBitmap(Bitmap bitmap) {
        // The isRecycled check lets this be called more than once on the same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
