// Part of the stand-in for CameraX (androidx.camera), which the registry does not serve (camera device: plain
// stand-in): the device has no camera, so binding use cases fails as CameraX does when no camera matches.
// Frames reach the analyzer from a bound camera (ProcessCameraProvider's scene); with no camera, none arrive.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** One frame of the bound camera: the picture, upright, handed to the analyzer on its executor. */
    public void deliver(Bitmap picture) {
        Analyzer a = analyzer;
        if (a == null || executor == null) {
            return;
        }
        executor.execute(() -> a.analyze(new ImageProxy() {
            @Override public ImageInfo getImageInfo() { return () -> 0; }
            @Override public Bitmap toBitmap() { return picture.copy(Bitmap.Config.ARGB_8888, false); }
            @Override public void close() { }
        }));
    }

    public static class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int strategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
