// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
// QR and Aztec codes are decoded with ZXing (com.google.zxing:core); a value starting with http:// or https:// is
// a URL, any other a text. An image with no code gives an empty list.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.DetectionTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public DetectionTask<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotationDegrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        List<BarcodeFormat> formats = new ArrayList<>();
        if (options.formats == 0 || (options.formats & Barcode.FORMAT_QR_CODE) != 0) formats.add(BarcodeFormat.QR_CODE);
        if (options.formats == 0 || (options.formats & Barcode.FORMAT_AZTEC) != 0) formats.add(BarcodeFormat.AZTEC);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (options.allPotentialBarcodes) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result r = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            String value = r.getText();
            boolean isUrl = value.startsWith("http://") || value.startsWith("https://");
            Barcode barcode = new Barcode(value, isUrl ? Barcode.TYPE_URL : Barcode.TYPE_TEXT,
                    isUrl ? new Barcode.UrlBookmark(value) : null);
            return DetectionTask.forResult(Collections.singletonList(barcode));
        } catch (NotFoundException e) {
            return DetectionTask.forResult(Collections.emptyList());
        }
    }

    /** Holds no native detector here: nothing to release. */
    public void close() {
    }
}
