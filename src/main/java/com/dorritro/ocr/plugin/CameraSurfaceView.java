/*
 * Ties a camera preview surface to the static CameraUtils helper. At construction it registers
 * itself and the shared SensorControler with CameraUtils and listens to its own SurfaceHolder. The
 * surface callbacks then drive the camera: they open the front camera and start the sensor when
 * the surface appears, start the preview on each size or format change, and release both when the
 * surface goes away.
 */
package com.dorritro.ocr.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorritro.ocr.surface.CameraUtils;
import com.dorritro.ocr.plugin.utils.SensorControler;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = CameraSurfaceView.class.getSimpleName();

    private SensorControler mSensorControler;
    private SurfaceHolder mSurfaceHolder;

    public CameraSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public CameraSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraSurfaceView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Shared by all three constructors, so a view made in code or inflated from XML ends up
     * registered the same way.
     */
    private void init(final Context context) {
        mSensorControler = SensorControler.getInstance(context);
        mSurfaceHolder = this.getHolder();
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed
        mSurfaceHolder.addCallback(this);
        CameraUtils.setCameraSurfaceView(this);
        CameraUtils.setSensorControler(mSensorControler);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        CameraUtils.openFrontalCamera(30);
        mSensorControler.onStart();
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format,
            final int width, final int height) {
        // Android calls surfaceChanged at least once after surfaceCreated, so the camera opened
        // there is already in place when the preview is attached to this holder.
        CameraUtils.startPreviewDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        CameraUtils.releaseCamera();
        mSensorControler.onStop();
    }

}
