// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), which the registry does not serve. It shows
// no crop screen: it cuts the largest centred area of the asked aspect ratio (the whole picture when none is asked)
// out of the source picture, writes it as JPEG to the destination and returns RESULT_OK with the destination, or
// UCrop.RESULT_ERROR with the error when the picture cannot be read or written.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        try {
            Bitmap picture;
            try (InputStream is = getContentResolver().openInputStream(source)) {
                picture = BitmapFactory.decodeStream(is);
            }
            if (picture == null) {
                throw new IOException("cannot decode " + source);
            }
            int w = picture.getWidth(), h = picture.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (w * ratioY > h * ratioX) {
                    w = Math.max(1, Math.round(h * ratioX / ratioY));
                } else {
                    h = Math.max(1, Math.round(w * ratioY / ratioX));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
            try (OutputStream os = getContentResolver().openOutputStream(destination)) {
                if (os == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                    throw new IOException("cannot write " + destination);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
