/*
 * Wraps an ImageView that scales its picture to fit inside its bounds without distortion. The
 * setters return this for chaining, and a file is decoded into a bitmap before it is shown.
 */
package com.dorritro.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileNotFoundException;

/** An image, fitted into its cell keeping its proportions. */
public class PDFImageView extends PDFView {

    public PDFImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Lets the view resize to the image's aspect ratio, so a cell of fixed width gets a height
        // that keeps the picture's proportions.
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setView(imageView);
    }

    @Override
    public ImageView getView() {
        return (ImageView) super.getView();
    }

    public PDFImageView setImageResource(int resId) {
        getView().setImageResource(resId);
        return this;
    }

    public PDFImageView setImageBitmap(Bitmap bitmap) {
        getView().setImageBitmap(bitmap);
        return this;
    }

    /** @throws FileNotFoundException when the file is missing or is not an image */
    public PDFImageView setImageFile(File file) throws FileNotFoundException {
        // A missing path or a directory skips decoding, and decodeFile gives null for data it
        // cannot decode, so both cases end in the exception below.
        Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return setImageBitmap(bitmap);
    }
}
