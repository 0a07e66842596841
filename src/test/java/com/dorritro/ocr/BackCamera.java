// Test-side stand-in for the device's back camera behind android.hardware.Camera, made of Robolectric's
// surface, camera and PixelCopy shadows extended: the window gives a SurfaceView its surface once it is
// attached and laid out, and takes it back when it is detached; the camera previewing on that surface
// shows what the device's back camera sees (the CameraX stand-in's scene, ProcessCameraProvider.setScene),
// scaled to fit the view and centred on black, a new frame every 100 ms; a PixelCopy of that SurfaceView
// returns the next frame (off the main thread it waits for it, as a copy waits for the surface's next
// buffer). Every other copy is Robolectric's.
package com.dorritro.ocr;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPixelCopy;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;

/** A test names Surface, Device and Copy in its @Config shadows to have this camera. */
public final class BackCamera {
    private BackCamera() {
    }

    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @Implementation
        protected void onAttachedToWindow() {
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            realView.post(() -> getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBX_8888,
                    realView.getWidth(), realView.getHeight()));
        }

        @Implementation
        protected void onDetachedFromWindow() {
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceDestroyed(holder);
            }
            reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void onDetachedFromWindow();
    }

    @Implements(android.hardware.Camera.class)
    public static class Device extends ShadowCamera {
        /** The camera whose preview is on a surface now. */
        static volatile Device showing;

        @Implementation
        @Override
        protected void startPreview() {
            super.startPreview();
            showing = this;
        }

        @Implementation
        @Override
        protected void stopPreview() {
            super.stopPreview();
            if (showing == this) {
                showing = null;
            }
        }

        @Implementation
        @Override
        protected void release() {
            super.release();
            if (showing == this) {
                showing = null;
            }
        }
    }

    @Implements(value = PixelCopy.class, minSdk = Build.VERSION_CODES.O)
    public static class Copy extends ShadowPixelCopy {
        private static final long FRAME_MS = 100;
        private static long nextFrame;

        private static synchronized void awaitFrame() {
            long wait = nextFrame - System.currentTimeMillis();
            if (wait > 0 && !android.os.Looper.getMainLooper().isCurrentThread()) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            nextFrame = System.currentTimeMillis() + FRAME_MS;
        }

        @Implementation
        protected static void request(SurfaceView source, Bitmap dest, PixelCopy.OnPixelCopyFinishedListener listener,
                                      Handler listenerThread) {
            Device camera = Device.showing;
            Bitmap scene = ProcessCameraProvider.scene();
            if (camera == null || scene == null || camera.getPreviewDisplay() != source.getHolder()) {
                ShadowPixelCopy.request(source, dest, listener, listenerThread);
                return;
            }
            awaitFrame();
            float scale = Math.min(dest.getWidth() / (float) scene.getWidth(), dest.getHeight() / (float) scene.getHeight());
            float w = scene.getWidth() * scale;
            float h = scene.getHeight() * scale;
            float left = (dest.getWidth() - w) / 2;
            float top = (dest.getHeight() - h) / 2;
            dest.eraseColor(Color.BLACK);
            Canvas canvas = new Canvas(dest);
            canvas.drawBitmap(scene, null, new RectF(left, top, left + w, top + h), new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
            canvas.setBitmap(null);
            listener.onPixelCopyFinished(PixelCopy.SUCCESS);
        }
    }
}
