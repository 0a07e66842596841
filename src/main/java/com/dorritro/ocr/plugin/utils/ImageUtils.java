package com.dorritro.ocr.plugin.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

    /** The bitmap turned clockwise by degrees (the same bitmap when there is nothing to turn). */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
