// Stand-in for Huawei's scan kit view (com.huawei.hms.hmsscankit.RemoteView), served only from Huawei's own
// repository (scanner engine: plain stand-in). Its camera is the CameraX stand-in's back camera: while the host is
// resumed it reads that camera's scene (ProcessCameraProvider.scene) about five times a second and decodes it with
// ZXing (com.google.zxing:core) in the formats set on the builder (QR code, Data Matrix); the first code found is
// handed to the result callback. There is no torch to switch. The lifecycle calls are the ones a host forwards to it.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class RemoteView extends FrameLayout {
    private static final long FRAME_MS = 200;
    private final int formats;
    private OnResultCallback callback;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            Bitmap scene = ProcessCameraProvider.scene();
            String text = scene == null ? null : decode(scene);
            if (text != null && callback != null) {
                callback.onResult(new HmsScan[]{new HmsScan(text)});
            }
            postDelayed(this, FRAME_MS);
        }
    };

    private RemoteView(Context context, int formats) {
        super(context);
        this.formats = formats;
    }

    private String decode(Bitmap scene) {
        int w = scene.getWidth(), h = scene.getHeight();
        int[] pixels = new int[w * h];
        scene.getPixels(pixels, 0, w, 0, 0, w, h);
        List<BarcodeFormat> wanted = new ArrayList<>();
        if ((formats & HmsScan.QRCODE_SCAN_TYPE) != 0) wanted.add(BarcodeFormat.QR_CODE);
        if ((formats & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) wanted.add(BarcodeFormat.DATA_MATRIX);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void switchLight() {
    }

    public boolean getLightStatus() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }

    public void onResume() {
        removeCallbacks(frame);
        postDelayed(frame, FRAME_MS);
    }

    public void onPause() {
        removeCallbacks(frame);
    }

    public void onStop() { }
    public void onDestroy() { }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int formats;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, formats);
        }
    }
}
