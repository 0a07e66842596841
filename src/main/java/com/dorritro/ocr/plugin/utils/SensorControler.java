package com.dorritro.ocr.plugin.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while started and tells its listener to focus again when the device
 * comes to rest after moving.
 */
public class SensorControler implements SensorEventListener {

    /** Told to focus the camera. */
    public interface CameraFocusListener {
        void onFocus();
    }

    private static final float MOVE_THRESHOLD = 1.4f;
    private static final long STILL_MS = 500;
    private static SensorControler sInstance;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private CameraFocusListener listener;
    private float lastX, lastY, lastZ;
    private boolean hasLast;
    private boolean moving;
    private long lastMoveTime;

    private SensorControler(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static synchronized SensorControler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SensorControler(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setCameraFocusListener(CameraFocusListener listener) {
        this.listener = listener;
    }

    public void onStart() {
        hasLast = false;
        moving = false;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        long now = System.currentTimeMillis();
        if (hasLast) {
            float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
            if (delta > MOVE_THRESHOLD) {
                moving = true;
                lastMoveTime = now;
            } else if (moving && now - lastMoveTime > STILL_MS) {
                moving = false;
                if (listener != null) listener.onFocus();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
