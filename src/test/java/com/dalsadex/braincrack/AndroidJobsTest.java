/*
 * Robolectric tests for what the phone side does on the game's behalf: input, reminders, sensors,
 * vibration, the exit toast, the store, analytics and rating. Most tests call launch for a fresh
 * AndroidLauncher and inspect shadows of the Android services. The last test runs the game itself
 * through GameDriver. Settings, FlurryAgent.events and the Constant and Var fields are static and
 * shared across tests, so launch resets the first two before each activity is built.
 */
package com.dalsadex.braincrack;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.phone.GameDriver;
import com.dalsadex.braincrack.utils.ABTestUtil;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;
import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What only the phone gives the game, asked for from the game's side (PlatformManager) and done by
 * AndroidLauncher and its helpers. Most cases need the activity only; the game runs where it must.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
    /**
     * Kept so the tests can drive pause, resume and stop after setup.
     */
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    /** Builds and resumes AndroidLauncher on a phone with an accelerometer, without running the game. */
    private void launch() {
        // Nulling the static cached settings keeps one test's settings out of the next.
        ReflectionHelpers.setStaticField(SettingData.class, "gameData", null);
        FlurryAgent.events.clear();
        controller = Robolectric.buildActivity(AndroidLauncher.class);
        launcher = controller.get();
        // The sensor is added before setup, which creates and resumes the activity, so it is
        // already present when the activity starts.
        shadowOf(launcher.getSystemService(SensorManager.class))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.setup();
    }

    @Test
    public void typedAnswerReachesTheGameUntilOkClosesTheInput() {
        launch();
        // Index 0 opens the number input, as the input type check below shows.
        PlatformManager.instance.inputMethod(0);
        EditText edit = launcher.findViewById(R.id.editText);
        assertTrue(edit instanceof MyEditText && edit.isShown() && edit.hasFocus());
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());

        // Cleared first so the next check proves the commit set it.
        Constant.FLUSH_INPUT = false;
        // Committing 30 digits leaves the last 24 in the field and passes only the last 9 to the
        // game.
        edit.onCreateInputConnection(new EditorInfo()).commitText("123456789012345678901234567890", 1);
        assertEquals("789012345678901234567890", edit.getText().toString());
        assertEquals("234567890", Constant.INPUT_TEXT);
        assertTrue(Constant.FLUSH_INPUT);

        // The clear icon at the right end empties the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(edit.getCompoundDrawables()[2]);
        // The x coordinate is the centre of the right-hand drawable: the width minus the right
        // padding minus half the icon width.
        float x = edit.getWidth() - edit.getPaddingRight() - edit.getCompoundDrawables()[2].getBounds().width() / 2f;
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, edit.getHeight() / 2f, 0));
        assertEquals("", Constant.INPUT_TEXT);
        assertNull(edit.getCompoundDrawables()[2]);

        // Typing again brings the icon back; OK then closes the input, hides the field and icon,
        // and keeps the typed text for the game.
        edit.onCreateInputConnection(new EditorInfo()).commitText("42", 1);
        assertNotNull(edit.getCompoundDrawables()[2]);
        launcher.findViewById(R.id.ll_repayment_ok).performClick();
        assertTrue(Constant.CLOSE_INPUT);
        assertFalse(edit.isShown());
        assertNull(edit.getCompoundDrawables()[2]);
        assertEquals("42", Constant.INPUT_TEXT);
    }

    @Test
    public void remindersAreSetOnPauseWhenOnPostedByTheReceiverAndCancelledOnResume() {
        launch();
        ShadowAlarmManager alarms = shadowOf(launcher.getSystemService(AlarmManager.class));
        // With setting 3 off, pausing schedules nothing.
        SettingData.setSetting(3, false);
        controller.pause();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Resumed first so that the next pause is a new one with the setting on.
        controller.resume();
        SettingData.setSetting(3, true);
        controller.pause();
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(9, set.size());
        // The first one at 19:xx today or, from 19:00 on, tomorrow.
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(Collections.min(set).triggerAtTime);
        assertTrue(first.getTimeInMillis() > System.currentTimeMillis() && first.get(Calendar.HOUR_OF_DAY) == 19);

        // The first alarm's saved intent is handed straight to the receiver, as firing the alarm
        // would.
        new MyReceiver().onReceive(launcher, shadowOf(set.get(0).operation).getSavedIntent());
        NotificationManager notifications = launcher.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Brain Crack", posted.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList(NotificationUtil.text).contains(posted.extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(R.drawable.app_icon, posted.getSmallIcon().getResId());
        assertNotNull(posted.getLargeIcon());

        // Resuming cancels every alarm and removes the posted notification.
        controller.resume();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void shakesReachTheLevelUntilStopAndTiltSetsOrientation() {
        launch();
        // Turned to 120 degrees, then 135, screen down; then to 90 and 79 degrees, screen up.
        sense(-5.2f, -3, -8);
        assertEquals(135, Var.ORIENTATION, 0);
        sense(-5, -5, -8);
        // After the first two readings the screen faces down; after the two readings that follow
        // it faces up.
        assertFalse(Constant.PHONE_BACK_STATUS);
        sense(-5, 0, 2);
        sense(-5, 1, 2);
        assertEquals(90, Var.ORIENTATION, 0);
        assertTrue(Constant.PHONE_BACK_STATUS);

        int[] shakes = {0};
        // Registers a callback that counts shakes; the reading of 15 on x counts as one.
        PlatformManager.getShake(() -> shakes[0]++);
        sense(15, 5, 2);
        assertEquals(1, shakes[0]);
        // The one-second sleep keeps timing out of the question, so the unchanged count shows that
        // pause and stop end the counting.
        controller.pause().stop();
        SystemClock.sleep(1000);
        sense(-15, 5, -2);
        assertEquals(1, shakes[0]);
    }

    private void sense(float x, float y, float z) {
        // Builds one accelerometer event from the three values and sends it to every listener
        // registered with the sensor manager.
        SensorManager sensors = launcher.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void vibratesWhenOnAtMostOncePerTwoSeconds() {
        launch();
        Vibrator vibrator = launcher.getSystemService(Vibrator.class);
        ShadowVibrator shadow = shadowOf(vibrator);
        // Setting 2 is the vibration switch; with it off nothing vibrates.
        SettingData.setSetting(2, false);
        PlatformManager.getVibrate();
        assertFalse(shadow.isVibrating());

        SettingData.setSetting(2, true);
        PlatformManager.getVibrate();
        assertTrue(shadow.isVibrating());
        // A single vibration lasts 30 ms.
        assertEquals(30, shadow.getMilliseconds());
        vibrator.cancel();
        // A second call right after the first does nothing.
        PlatformManager.getVibrate();
        assertFalse(shadow.isVibrating());
        // Two seconds later it vibrates again.
        ((DoodleHelperAndroid) PlatformManager.getDoodleHelper()).vibrateStartTime -= 2000;
        PlatformManager.getVibrate();
        assertTrue(shadow.isVibrating());
    }

    @Test
    public void secondExitHintWithinTwoSecondsFinishes() {
        launch();
        // The first call only shows the toast; the second, straight after, finishes the activity.
        PlatformManager.instance.exitHint();
        assertEquals("Click again to exit the game!", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
        PlatformManager.instance.exitHint();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void buyReachesTheStoreWhichAnswersUnpaid() {
        launch();
        int stars = Var.START_NUM;
        PlatformManager.instance.buy(2);
        // Runs the posted store callbacks, so the last log line for the tag is the store's answer
        // and the star count stays the same.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("myk");
        assertEquals("payFail", log.get(log.size() - 1).msg);
        assertEquals(stars, Var.START_NUM);
    }

    @Test
    public void analyticsEventsReachFlurry() {
        launch();
        // The first event recorded after launch is the time-since-last-login gap.
        assertTrue(FlurryAgent.events.get(0).startsWith("Gap {Time_After_lastLogin="));
    }

    @Test
    public void rateResultClosesDialogsAndTheKeptABGroupPicksTheLevelMap() {
        // Starts the real game, unlike launch.
        GameDriver d = GameDriver.start();
        assertTrue(d.step("tap shezhi").contains("dialogs=[DialogSetting]"));
        // The rating page is opened for a result; answering it with RESULT_CANCELED closes the
        // settings dialog within half a second.
        PlatformManager.instance.gotoRate();
        ShadowActivity.IntentForResult page = shadowOf(d.launcher()).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.dalsadex.braincrack", page.intent.getDataString());
        assertEquals(304174129, page.requestCode);
        shadowOf(d.launcher()).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertTrue(d.step("wait 0.5").contains("dialogs=[]"));

        // Both level maps hold the same rows, so the file the game reads is watched instead.
        String version = ABTestUtil.getVersion();
        assertTrue(version.equals("A") || version.equals("B"));
        List<String> read = new ArrayList<>();
        Files files = Gdx.files;
        // The proxy records each path passed to internal() and forwards every call to the real
        // Files; the real one is put back right after initMap.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class}, (p, m, a) -> {
            if (m.getName().equals("internal")) read.add((String) a[0]);
            return m.invoke(files, a);
        });
        // initMap is called directly so that only the level map read is recorded.
        ReflectionHelpers.callInstanceMethod(MainGame.getAsset(), "initMap");
        Gdx.files = files;
        assertEquals(Collections.singletonList(version.equals("A") ? "levelData/LevelNum.csv" : "levelData/LevelNumB.csv"), read);

        // A second activity start keeps the A/B group already chosen.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        assertEquals(version, ABTestUtil.getVersion());
    }
}
