// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// The picture is decoded with BitmapFactory; its pixel size is its size in points until scaleToFit changes it.
package com.itextpdf.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.File;
import java.io.IOException;

public class Image implements Element {
    public static final int LEFT = 0;
    public static final int MIDDLE = 1;
    public static final int RIGHT = 2;

    private final Bitmap bitmap;
    private float scaledWidth;
    private float scaledHeight;
    private int alignment = LEFT;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scaledWidth = bitmap.getWidth();
        this.scaledHeight = bitmap.getHeight();
    }

    public static Image getInstance(byte[] data) throws BadElementException, IOException {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("The byte array is not a recognized image format.");
        }
        return new Image(bitmap);
    }

    public static Image getInstance(String path) throws BadElementException, IOException {
        if (!new File(path).isFile()) {
            throw new IOException(path + " (No such file)");
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException(path + " is not a recognized image file.");
        }
        return new Image(bitmap);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Scales, keeping the aspect ratio, so that the picture just fits in fitWidth x fitHeight. */
    public void scaleToFit(float fitWidth, float fitHeight) {
        float k = Math.min(fitWidth / bitmap.getWidth(), fitHeight / bitmap.getHeight());
        scaledWidth = bitmap.getWidth() * k;
        scaledHeight = bitmap.getHeight() * k;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    @Override
    public float measure(float width) {
        return scaledHeight;
    }

    @Override
    public void draw(Canvas canvas, float left, float top, float width) {
        float x = alignment == MIDDLE ? left + (width - scaledWidth) / 2
                : alignment == RIGHT ? left + width - scaledWidth : left;
        canvas.drawBitmap(bitmap, null, new RectF(x, top, x + scaledWidth, top + scaledHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
