/*
 * Takes a photo through Camera2Manager on a TextureView preview, crops it to the frame that
 * IDCardOverlayView draws, saves the crop as a JPEG and returns its path to the caller in the
 * "PATH" result extra. onCreate binds the views and checks the camera permission. initCamera then
 * creates the manager and opens the camera once the preview surface exists. The capture button
 * calls takePicture, and onCaptureSuccess, the listener registered in initCamera, decodes,
 * rotates, crops and saves the picture on a worker thread before switching the UI to retake and
 * confirm buttons. croppedPath and isCameraReady are shared by click handlers, the surface
 * callback, lifecycle methods and that thread.
 */
package com.dorritro.diag.topscan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.Camera2Manager;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.IDCardOverlayView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends AppCompatActivity implements Camera2Manager.OnCaptureListener {

    private TextureView textureView;
    private IDCardOverlayView overlayView;
    private Button btnCapture;
    private LinearLayout previewControls;
    
    private Camera2Manager cameraManager;
    /**
     * Set true once the preview surface exists; capture, retake reopening and onResume reopening
     * all require it.
     */
    private boolean isCameraReady = false;
    /**
     * Only passed to the overlay once in initViews; nothing in this class changes it afterwards.
     */
    private int currentCardType = 3;
    /**
     * Written on the worker thread in onCaptureSuccess and read by the retake and confirm
     * handlers; it becomes null when saving fails.
     */
    private String croppedPath;

    private static final int REQUEST_CAMERA_PERMISSION = 100;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();

        initViews();
        checkPermissions();
    }

    private void initViews() {
        textureView = findViewById(R.id.texture_view);
        overlayView = findViewById(R.id.overlay_view);
        btnCapture = findViewById(R.id.btn_capture);
        previewControls = findViewById(R.id.preview_controls);

        overlayView.setCardType(currentCardType);

        // Capture needs both a created manager and a ready surface; the picture comes back through
        // onCaptureSuccess.
        btnCapture.setOnClickListener(v -> {
            if(!Utils.isFastClick(1000)) return;
            if (isCameraReady && cameraManager != null) {
                cameraManager.takePicture();
            }
        });

        // Retake restores the capture state and deletes the previous crop before reopening the
        // camera for a new shot.
        findViewById(R.id.btn_retake).setOnClickListener(v -> {
            if(!Utils.isFastClick(1000)) return;
            previewControls.setVisibility(View.GONE);
            btnCapture.setVisibility(View.VISIBLE);
            // Delete old file
            new File(croppedPath).delete();
            if (cameraManager != null && isCameraReady) {
                cameraManager.openCamera();
            }
        });

        // Confirm hands the saved crop path back with RESULT_OK and closes the screen.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if(!Utils.isFastClick(1000)) return;
            Intent intent = new Intent();
            intent.putExtra("PATH", croppedPath);
            setResult(RESULT_OK, intent);
            finish();
        });
        
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * The camera is built only when the permission is already held; otherwise the answer arrives
     * in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        if (hasAllPermissions()) {
            initCamera();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CAMERA_PERMISSION);
        }
    }

    private boolean hasAllPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry closes the activity; when every entry is granted, setup continues
        // in initCamera.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                initCamera();
            } else {
                finish();
            }
        }
    }

    private void initCamera() {
        // The listener is registered before any openCamera call, so that every capture result
        // reaches this activity.
        cameraManager = new Camera2Manager(this, textureView, overlayView);
        cameraManager.setOnCaptureListener(this);
        
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // This is the first open when the surface appears after setup; the flag is raised
                // right after, which enables the capture button.
                cameraManager.openCamera();
                isCameraReady = true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { return false; }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) { }
        });
        // A surface that came before the permission was granted fires no callback; the onResume
        // that follows the answer opens the camera on it.
        if (textureView.isAvailable()) isCameraReady = true;
    }

    @Override
    public void onCaptureSuccess(String originalPath) {
        // Decoding, rotating, cropping and compressing a full-size image run on a new thread; only
        // the view changes are posted back with runOnUiThread.
        new Thread(() -> {
            Bitmap originalBitmap = BitmapFactory.decodeFile(originalPath);
            // An undecodable file returns without any UI change, so the capture button stays
            // shown.
            if (originalBitmap == null) return;

            // The frame is in TextureView pixel coordinates; calculateAndCrop converts it to
            // bitmap pixels.
            RectF frameRect = overlayView.getFrameRect();
            Bitmap croppedBitmap = calculateAndCrop(originalBitmap, frameRect, originalPath);
            
            if (croppedBitmap != null) {
                croppedPath = saveBitmap(croppedBitmap, "cropped");
                // A failed write leaves the capture button shown, as a failed crop does.
                if (croppedPath != null) runOnUiThread(() -> {
                    previewControls.setVisibility(View.VISIBLE);
                    btnCapture.setVisibility(View.GONE);
                    // Clean up original file
                    new File(originalPath).delete();
                });
            }
            // When EXIF rotation applied, calculateAndCrop worked on a separate rotated copy, so
            // this recycles only the decoded original.
            originalBitmap.recycle();
        }).start();
    }

    @Override
    public void onCaptureError(String error) {
    }

    /**
     * Maps the overlay frame from view coordinates onto the upright bitmap, assuming the preview
     * shows the image center-cropped to fill the view. It returns the sub-bitmap, or null when a
     * parameter is null or the mapped region is empty.
     */
    private Bitmap calculateAndCrop(Bitmap bitmap, RectF overlayRect, String imagePath) {
        if (bitmap == null || overlayRect == null) return null;

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        
        // Rotate bitmap if needed
        int rotation = getImageRotation(imagePath);
        // Rotation comes before the ratios are measured, because they must compare the upright
        // image with the view; a 90 or 270 turn swaps width and height.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
            bmpWidth = bitmap.getWidth();
            bmpHeight = bitmap.getHeight();
        }

        // Logic to map overlay rect (on screen) to bitmap pixels
        float scaleX, scaleY;
        float offsetX = 0, offsetY = 0;

        float bitmapRatio = (float)bmpWidth / bmpHeight;
        float viewRatio = (float)viewWidth / viewHeight;

        // Example: bitmap 3000x4000 (ratio 0.75) in a 1080x1920 view (0.5625) takes this branch,
        // so scale = 1920/4000 = 0.48 and offsetX = (1080 - 1440)/2 = -180, the half of the
        // overflow cut from each side.
        if (bitmapRatio > viewRatio) {
            // Bitmap is wider than the view: scale by height, sides are cropped (center crop)
            scaleY = (float)viewHeight / bmpHeight;
            scaleX = scaleY; // Maintain aspect
            offsetX = (viewWidth - bmpWidth * scaleX) / 2f;
        } else {
            scaleX = (float)viewWidth / bmpWidth;
            scaleY = scaleX;
            offsetY = (viewHeight - bmpHeight * scaleY) / 2f;
        }

        // Inverse mapping
        float cropLeft = (overlayRect.left - offsetX) / scaleX;
        float cropTop = (overlayRect.top - offsetY - 50) / scaleY; // Taking top 50px above frame
        float cropRight = (overlayRect.right - offsetX) / scaleX;
        float cropBottom = (overlayRect.bottom - offsetY + 50) / scaleY; // Taking bottom 50px below frame

        // Clamping
        int finalLeft = Math.max(0, (int)cropLeft);
        int finalTop = Math.max(0, (int)cropTop);
        int finalWidth = (int)cropRight - finalLeft;
        int finalHeight = (int)cropBottom - finalTop;

         // Ensure values don't exceed the rotated bitmap bounds
        if (finalLeft + finalWidth > bmpWidth) finalWidth = bmpWidth - finalLeft;
        if (finalTop + finalHeight > bmpHeight) finalHeight = bmpHeight - finalTop;

        // An empty or inverted region yields null, which leaves the capture button shown.
        if (finalWidth <= 0 || finalHeight <= 0) return null;

        return Bitmap.createBitmap(bitmap, finalLeft, finalTop, finalWidth, finalHeight);
    }

    /**
     * Converts the EXIF orientation tag into clockwise degrees. Mirrored orientations, a missing
     * tag and read errors all give 0, meaning no rotation.
     */
    private int getImageRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private String saveBitmap(Bitmap bitmap, String prefix) {
        if (bitmap == null) return null;
        // The name carries the prefix and a timestamp to the second, so it is unique only to the
        // second.
        String fileName = prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is used instead.
        if (storageDir == null) storageDir = getFilesDir();
        File file = new File(storageDir, fileName);
        
        try (FileOutputStream out = new FileOutputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            
            // Compresses to memory at JPEG quality 100, then writes the bytes in one call; both
            // streams are closed by try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            out.write(bos.toByteArray());
            out.flush();

            // Scanning the file registers it with the media store before its absolute path is
            // returned.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when writing fails. onCaptureSuccess then shows neither retake nor confirm.
        return null;
    }

    /**
     * The first open happens in onSurfaceTextureAvailable, or here when the surface was there
     * before the permission was granted. Otherwise this only reopens after that has run once.
     */
    @Override protected void onResume() { super.onResume(); if (cameraManager != null && isCameraReady) cameraManager.openCamera(); }
    /**
     * Closing on pause releases the camera; onResume opens it again while the surface is ready.
     */
    @Override protected void onPause() { super.onPause(); if (cameraManager != null) cameraManager.closeCamera(); }
    @Override protected void onDestroy() { super.onDestroy(); if (cameraManager != null) cameraManager.closeCamera(); }
}
