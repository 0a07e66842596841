// Stand-in for the Paddle-Lite OCR demo's Predictor (com.baidu.paddle.lite.demo.ocr.Predictor), which
// runs a text-recognition model through Paddle-Lite's native library (engine: plain stand-in). It
// loads no model and finds no text: outputResult() is empty after each run.
package com.baidu.paddle.lite.demo.ocr;

import android.content.Context;
import android.graphics.Bitmap;

public class Predictor {
    private boolean loaded;
    private Bitmap inputImage;
    private String outputResult = "";
    private float inferenceTime;

    public boolean init(Context context, String language, String modelPath, String labelPath,
                        int cpuThreadNum, String cpuPowerMode, String inputColorFormat,
                        long[] inputShape, float[] inputMean, float[] inputStd, float scoreThreshold) {
        loaded = context != null;
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setInputImage(Bitmap image) {
        inputImage = image;
    }

    /** Runs over the input image; with no engine it finds nothing. */
    public boolean runModel() {
        if (!loaded || inputImage == null) return false;
        long start = System.nanoTime();
        outputResult = "";
        inferenceTime = (System.nanoTime() - start) / 1e6f;
        return true;
    }

    public String outputResult() {
        return outputResult;
    }

    public float inferenceTime() {
        return inferenceTime;
    }
}
