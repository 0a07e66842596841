package com.dorritro.ocr.surface;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.dorritro.ocr.plugin.utils.SensorControler;

import java.util.List;

/**
 * The back camera behind {@link CameraSurfaceView}: opened when the view's surface exists,
 * previewed on it, focused (shown by the {@link FocusImageView}) and its torch switched; released
 * with the surface.
 */
@SuppressWarnings("deprecation")
public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /** Told whether the torch is wanted: the camera has one and its picture is dark. */
    public interface IFlashLightCallback {
        void setNeedFlashLight(boolean need);
    }

    /** Mean brightness (0-255) of the preview below which the picture counts as dark. */
    private static final int DARK_LUMA = 60;
    private static final long LUMA_CHECK_MS = 1000;
    private static long sLastLumaCheck;
    private static Boolean sNeedLight;

    private static Camera sCamera;
    private static SurfaceHolder sHolder;
    private static FocusImageView sFocusImageView;
    private static IFlashLightCallback sCallback;
    private static int sOrientation;
    private static boolean sPreviewing;
    private static View sSurfaceView;
    private static int sExpectFps;

    public static void setFocusImageView(FocusImageView focusImageView) {
        sFocusImageView = focusImageView;
    }

    public static void initCallback(IFlashLightCallback callback) {
        sCallback = callback;
    }

    /** The rotation the back camera's picture needs to stand upright on this screen. */
    public static int calculateCameraPreviewOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0; break;
        }
        sOrientation = (info.orientation - degrees + 360) % 360;
        return sOrientation;
    }

    /** The preview view (the plugin's scanner); focus marks are placed at its centre. */
    public static void setCameraSurfaceView(View surfaceView) {
        sSurfaceView = surfaceView;
    }

    /** Refocuses each time the sensor says the device came to rest. */
    public static void setSensorControler(SensorControler sensorControler) {
        sensorControler.setCameraFocusListener(() -> {
            if (sCamera != null && sPreviewing) focus();
        });
    }

    /**
     * Opens the camera that faces what the device points at (the back camera) with the preview
     * frame rate range nearest expectFps (frames per second).
     */
    public static void openFrontalCamera(int expectFps) {
        sExpectFps = expectFps;
        openCamera();
    }

    /** Takes a picture with the open camera; the preview stops until startPreview. */
    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
        if (sCamera == null || !sPreviewing) return;
        sPreviewing = false;
        sCamera.takePicture(shutter, raw, jpeg);
    }

    static void openCamera() {
        if (sCamera != null) return;
        try {
            sCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (RuntimeException e) {
            Log.w(TAG, "no camera", e);
            sCamera = null;
        }
        if (sCamera == null) {
            reportNeedLight(false);
            return;
        }
        sCamera.setDisplayOrientation(sOrientation);
        if (sExpectFps > 0) chooseFps(sExpectFps * 1000);
        sNeedLight = null;
        if (!hasTorch()) {
            reportNeedLight(false);
        } else {
            sCamera.setPreviewCallback((data, camera) -> checkBrightness(data));
        }
    }

    public static void startPreviewDisplay(SurfaceHolder holder) {
        sHolder = holder;
        if (sCamera == null) return;
        try {
            sCamera.stopPreview();
            sCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.w(TAG, "preview display", e);
        }
        startPreview();
    }

    public static void releaseCamera() {
        if (sCamera != null) {
            sCamera.setPreviewCallback(null);
            sCamera.stopPreview();
            sCamera.release();
            sCamera = null;
        }
        sPreviewing = false;
        sHolder = null;
    }

    public static void startPreview() {
        if (sCamera == null || sHolder == null) return;
        sCamera.startPreview();
        sPreviewing = true;
        focus();
    }

    public static void stopPreview() {
        if (sCamera == null || !sPreviewing) return;
        sCamera.cancelAutoFocus();
        sCamera.stopPreview();
        sPreviewing = false;
    }

    /** @param mode 1 torch on, 2 torch off */
    public static void setFlashlight(int mode) {
        if (sCamera == null || !hasTorch()) return;
        Camera.Parameters parameters = sCamera.getParameters();
        parameters.setFlashMode(mode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        sCamera.setParameters(parameters);
    }

    /** Looks at the luminance plane of an NV21 preview frame about once a second. */
    private static void checkBrightness(byte[] data) {
        long now = System.currentTimeMillis();
        if (data == null || sCamera == null || now - sLastLumaCheck < LUMA_CHECK_MS) return;
        sLastLumaCheck = now;
        Camera.Size size = sCamera.getParameters().getPreviewSize();
        int pixels = Math.min(data.length, size.width * size.height);
        if (pixels <= 0) return;
        long sum = 0;
        int count = 0;
        for (int i = 0; i < pixels; i += 16) {
            sum += data[i] & 0xFF;
            count++;
        }
        reportNeedLight(sum / count < DARK_LUMA);
    }

    private static void reportNeedLight(boolean need) {
        if (sNeedLight != null && sNeedLight == need) return;
        sNeedLight = need;
        if (sCallback != null) sCallback.setNeedFlashLight(need);
    }

    private static void chooseFps(int expect) {
        Camera.Parameters parameters = sCamera.getParameters();
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges == null || ranges.isEmpty()) return;
        int[] best = ranges.get(0);
        for (int[] range : ranges) {
            if (Math.abs(range[1] - expect) < Math.abs(best[1] - expect)) best = range;
        }
        parameters.setPreviewFpsRange(best[0], best[1]);
        sCamera.setParameters(parameters);
    }

    private static boolean hasTorch() {
        List<String> modes = sCamera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private static void focus() {
        final FocusImageView focusView = sFocusImageView;
        View area = sSurfaceView != null ? sSurfaceView : focusView;
        if (focusView != null && area != null && area.getWidth() > 0) {
            focusView.startFocus(new Point(area.getWidth() / 2, area.getHeight() / 2));
        }
        try {
            sCamera.autoFocus((success, camera) -> {
                if (focusView == null) return;
                if (success) focusView.onFocusSuccess();
                else focusView.onFocusFailed();
            });
        } catch (RuntimeException e) {
            if (focusView != null) focusView.onFocusFailed();
        }
    }
}
