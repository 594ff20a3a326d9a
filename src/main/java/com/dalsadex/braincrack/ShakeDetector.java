package com.dalsadex.braincrack;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer, keeps the last Z value and reports shakes: a change of the
 * acceleration vector of more than SHAKE_THRESHOLD m/s² between two readings, at most once per
 * SHAKE_INTERVAL_MS.
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake();
    }

    // Above the 9.8 that the first reading shows against the zero start values.
    private static final float SHAKE_THRESHOLD = 12f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    private final SensorManager mSensorManager;
    private OnShakeListener mListener;
    private float mLastX, mLastY;
    public float mLastZ;
    // Far enough back that the first shake counts.
    private long mLastShakeTime = -SHAKE_INTERVAL_MS;

    public ShakeDetector(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerOnShakeListener(OnShakeListener listener) {
        mListener = listener;
    }

    public void unregisterOnShakeListener() {
        mListener = null;
    }

    public void start() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - mLastX, dy = y - mLastY, dz = z - mLastZ;
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        if (dx * dx + dy * dy + dz * dz < SHAKE_THRESHOLD * SHAKE_THRESHOLD) return;
        long now = SystemClock.elapsedRealtime();
        if (now - mLastShakeTime < SHAKE_INTERVAL_MS) return;
        mLastShakeTime = now;
        if (mListener != null) {
            mListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
