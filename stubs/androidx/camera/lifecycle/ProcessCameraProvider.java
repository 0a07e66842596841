// Part of the stand-in for CameraX (androidx.camera), which the registry does not serve (camera device: plain
// stand-in). The device's back camera sees one picture, its scene: setScene(picture) points it at a picture (the
// tests take theirs from stubs/androidx/camera/frames/). With no scene there is no camera, and binding use cases
// fails as CameraX does when no camera matches. With one, a bound ImageAnalysis receives the scene as its frames,
// about five a second, while its owner is started, until the owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static final long FRAME_MS = 200;
    private static volatile Bitmap scene;

    private ProcessCameraProvider() {
    }

    /** Points the device's camera at a picture; null leaves the device without a camera. */
    public static void setScene(Bitmap picture) {
        scene = picture;
    }

    /** What the back camera sees (null: no camera); the platform camera's stand-in shows the same. */
    public static Bitmap scene() {
        return scene;
    }

    /** Already done: the listener runs on its executor as soon as it is added. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return true; }
            @Override public ProcessCameraProvider get() { return INSTANCE; }
            @Override public ProcessCameraProvider get(long timeout, TimeUnit unit) { return INSTANCE; }
        };
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Bitmap picture = scene;
        if (picture == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable frame = new Runnable() {
            @Override
            public void run() {
                Lifecycle.State state = owner.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    for (UseCase useCase : useCases) {
                        if (useCase instanceof ImageAnalysis) {
                            ((ImageAnalysis) useCase).deliver(picture);
                        }
                    }
                }
                handler.postDelayed(this, FRAME_MS);
            }
        };
        handler.postDelayed(frame, FRAME_MS);
        return new Camera() {
            @Override public CameraControl getCameraControl() {
                return new CameraControl() {
                    @Override public void enableTorch(boolean torch) { }
                    @Override public void startFocusAndMetering(FocusMeteringAction action) { }
                };
            }
            @Override public CameraInfo getCameraInfo() {
                return () -> false;
            }
        };
    }
}
