// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
// No text engine: every image is recognised as holding no text.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.DetectionTask;

public class TextRecognizer {
    TextRecognizer() {
    }

    public DetectionTask<Text> process(Bitmap bitmap, int rotationDegrees) {
        return DetectionTask.forResult(Text.empty());
    }
}
