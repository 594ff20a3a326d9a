/*
 * Runs ShakeDetector against a Robolectric sensor manager with a stub accelerometer, feeding
 * readings by hand and counting listener calls. The detector needs a listener registered and start
 * called before readings arrive, and stop must unregister it again. The test checks that a small
 * tilt does not count, that a strong swing counts once, that a second swing inside the detector's
 * waiting time is folded into the first, and that the latest Z reading is kept in mLastZ.
 */
package com.dalsadex.braincrack;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShakeDetectorTest {

    /**
     * Added to the shadow manager before the detector starts, so the sensor service reports an
     * accelerometer, and every event sent below carries it.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShadowSensorManager sensors;
    private int shakes;

    /**
     * Delivers one reading to every listener on the shadow manager, the detector among them once
     * started.
     */
    private void move(float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void callsTheListenerOnAStrongMovementOnly() {
        Context context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        ShakeDetector detector = new ShakeDetector(context);
        detector.registerOnShakeListener(() -> shakes++);
        detector.start();

        // Lying face down, then tilted a little: no shake, Z follows.
        move(0, 0, -9.8f);
        move(2, 1, -8);
        assertEquals(0, shakes);
        // mLastZ holds the Z of the latest reading, -8, not the first reading's -9.8.
        assertEquals(-8, detector.mLastZ, 0);

        move(15, 5, 2);
        assertEquals(1, shakes);
        // Within the interval a second swing is the same shake.
        move(-10, 0, -9);
        assertEquals(1, shakes);
        // Robolectric's SystemClock.sleep moves the fake clock on a second, enough for the next
        // swing to count as a new shake.
        SystemClock.sleep(1000);
        move(15, 5, 2);
        assertEquals(2, shakes);

        detector.stop();
        // stop has to remove the detector itself as a sensor listener.
        assertFalse(sensors.hasListener(detector));
    }
}
