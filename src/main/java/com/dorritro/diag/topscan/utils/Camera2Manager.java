package com.dorritro.diag.topscan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.dorritro.diag.topscan.widget.IDCardOverlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Back camera through camera2 for CameraActivity: preview on a TextureView (under the ID card
 * frame of the overlay), one JPEG still per takePicture, written to the app's pictures folder and
 * handed to the listener. The camera is closed after a capture; openCamera starts it again.
 */
public class Camera2Manager {

    public interface OnCaptureListener {
        void onCaptureSuccess(String originalPath);

        void onCaptureError(String error);
    }

    private final Activity activity;
    private final TextureView textureView;
    private final IDCardOverlayView overlayView;
    private OnCaptureListener listener;

    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private ImageReader imageReader;
    private Surface previewSurface;
    private HandlerThread thread;
    private Handler handler;
    private String cameraId;
    private Size previewSize;
    private int sensorOrientation;

    public Camera2Manager(Activity activity, TextureView textureView, IDCardOverlayView overlayView) {
        this.activity = activity;
        this.textureView = textureView;
        this.overlayView = overlayView;
    }

    public void setOnCaptureListener(OnCaptureListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void openCamera() {
        if (cameraDevice != null || !textureView.isAvailable()) return;
        startThread();
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            chooseCamera(manager);
            if (cameraId == null) {
                error("no back camera");
                return;
            }
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int code) {
                    camera.close();
                    cameraDevice = null;
                    error("camera error " + code);
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            error(e.getMessage());
        }
    }

    private void chooseCamera(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics c = manager.getCameraCharacteristics(id);
            Integer facing = c.get(CameraCharacteristics.LENS_FACING);
            if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) continue;
            StreamConfigurationMap map = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) continue;
            Comparator<Size> byArea = (a, b) -> Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight());
            Size jpeg = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), byArea);
            imageReader = ImageReader.newInstance(jpeg.getWidth(), jpeg.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this::saveImage, handler);
            // The largest preview size of the still's aspect ratio that is not above 1920x1080.
            previewSize = null;
            for (Size s : map.getOutputSizes(SurfaceTexture.class)) {
                if (s.getWidth() * jpeg.getHeight() != s.getHeight() * jpeg.getWidth()
                        || s.getWidth() > 1920 || s.getHeight() > 1080) continue;
                if (previewSize == null || byArea.compare(s, previewSize) > 0) previewSize = s;
            }
            if (previewSize == null) previewSize = map.getOutputSizes(SurfaceTexture.class)[0];
            Integer orientation = c.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 90 : orientation;
            cameraId = id;
            return;
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewSurface = surface;
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession s) {
                            if (cameraDevice == null) return;
                            session = s;
                            try {
                                session.setRepeatingRequest(builder.build(), null, handler);
                            } catch (CameraAccessException e) {
                                error(e.getMessage());
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession s) {
                            error("preview configuration failed");
                        }
                    }, handler);
        } catch (CameraAccessException e) {
            error(e.getMessage());
        }
    }

    public void takePicture() {
        if (cameraDevice == null || session == null) return;
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            session.stopRepeating();
            session.capture(builder.build(), null, handler);
        } catch (CameraAccessException e) {
            error(e.getMessage());
        }
    }

    private void saveImage(ImageReader reader) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getFilesDir();
        File file = new File(dir, "original_" + System.currentTimeMillis() + ".jpg");
        try (Image image = reader.acquireLatestImage(); FileOutputStream out = new FileOutputStream(file)) {
            if (image == null) return;
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            out.write(bytes);
        } catch (Exception e) {
            error(e.getMessage());
            return;
        }
        activity.runOnUiThread(this::closeCamera);
        if (listener != null) listener.onCaptureSuccess(file.getAbsolutePath());
    }

    public void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        cameraId = null;
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }

    private void startThread() {
        if (thread != null) return;
        thread = new HandlerThread("Camera2Manager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void error(String message) {
        if (listener != null) activity.runOnUiThread(() -> listener.onCaptureError(message));
    }
}
