package com.dorritro.ocr.surface;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * The back camera behind {@link CameraSurfaceView}: opened when the view's surface exists,
 * previewed on it, focused (shown by the {@link FocusImageView}) and its torch switched; released
 * with the surface.
 */
@SuppressWarnings("deprecation")
public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /** Told once the camera is open whether it has a torch. */
    public interface IFlashLightCallback {
        void onFlashLight(boolean exist);
    }

    private static Camera sCamera;
    private static SurfaceHolder sHolder;
    private static FocusImageView sFocusImageView;
    private static IFlashLightCallback sCallback;
    private static int sOrientation;
    private static boolean sPreviewing;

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

    static void openCamera() {
        if (sCamera != null) return;
        try {
            sCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (RuntimeException e) {
            Log.w(TAG, "no camera", e);
            sCamera = null;
        }
        if (sCamera == null) {
            if (sCallback != null) sCallback.onFlashLight(false);
            return;
        }
        sCamera.setDisplayOrientation(sOrientation);
        if (sCallback != null) sCallback.onFlashLight(hasTorch());
    }

    static void startPreviewDisplay(SurfaceHolder holder) {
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

    static void releaseCamera() {
        if (sCamera != null) {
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

    private static boolean hasTorch() {
        List<String> modes = sCamera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private static void focus() {
        final FocusImageView focusView = sFocusImageView;
        if (focusView != null && focusView.getWidth() > 0) {
            focusView.startFocus(new Point(focusView.getWidth() / 2, focusView.getHeight() / 2));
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
