// Stands in for the phone: drives AndroidLauncher under Robolectric (screen, GL thread, touch, keys, sensors).
package com.dalsadex.braincrack.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalsadex.braincrack.AndroidLauncher;
import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.R;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.screen.BaseScreen;
import com.dalsadex.braincrack.utils.Var;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone for the game inside a Robolectric test: starts AndroidLauncher on a 720x1280
 * screen with an accelerometer, runs its GL thread in real time (about 60 frames per second) and
 * lets the UI thread's queue run between frames. Steps are what a person does with the phone:
 * "tap NAME", "back", "wait SECONDS", "type TEXT", "shake". After each step it prints and returns
 * a status line: screen, open dialogs, level, best level and stars.
 */
public class GameDriver {
    public static final int WIDTH = 720, HEIGHT = 1280;
    private static final int STEP_FRAMES = 30;
    private static final long START_TIMEOUT_NANOS = 60_000_000_000L;

    // The driver of the running game; a new start ends its GL thread.
    private static GameDriver current;

    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;
    private GlThread glThread;
    private long uiTime;
    private long downTime;

    public static GameDriver start() {
        if (current != null) current.glThread.quit();
        // Robolectric gives each test new, empty preferences, but the game keeps its handle to the
        // ones it opened first; letting go of it makes every start a fresh install.
        ReflectionHelpers.setStaticField(SettingData.class, "gameData", null);
        // The stars load with their current count as the default: a new process has Var's 1.
        Var.START_NUM = 1;
        current = new GameDriver();
        current.launch();
        return current;
    }

    /** Closes the game as its user does (finish, pause, stop, destroy) and starts it again. */
    public void restart() {
        glThread.setFree(true);
        launcher.finish();
        controller.pause().stop().destroy();
        glThread.quit();
        launch();
    }

    private void launch() {
        // 360x640 dp at 2x: a 720x1280 phone.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xhdpi");
        // Music files are not decoded; each plays for ten minutes, as the shadow schedules every
        // loop's end twice and a short looping track floods the UI queue within seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class);
        launcher = controller.get();
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.setup();
        uiTime = System.nanoTime();
        AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
        glThread = new GlThread((GLSurfaceView) graphics.getView(), graphics, WIDTH, HEIGHT);
        glThread.start();
        // MainGame.create runs before the first frame and opens LoadingScreen.
        long end = System.nanoTime() + START_TIMEOUT_NANOS;
        do {
            if (System.nanoTime() > end) throw new AssertionError("still loading after 60 s: " + status());
            frames(1);
        } while (MainGame.curScreen == null || "LoadingScreen".equals(MainGame.curScreen.getScreenName()));
        frames(STEP_FRAMES);
    }

    /** The game's saved progress and settings, as the phone keeps them. */
    public static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GameData", Context.MODE_PRIVATE);
    }

    public AndroidLauncher launcher() {
        return launcher;
    }

    /** Runs n frames, about 60 per second of real time; the UI thread's queue runs after each. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            try {
                glThread.frame();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - uiTime));
            uiTime = now;
        }
    }

    /** Performs one step, runs half a second of frames, prints and returns the status line. */
    public String step(String step) {
        String[] parts = step.trim().split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "tap": tap(arg); break;
            case "back": back(); break;
            case "wait": frames(Math.round(Float.parseFloat(arg) * 60)); break;
            case "type": type(arg); break;
            case "shake": shake(); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        frames(STEP_FRAMES);
        String status = status();
        System.out.println(step.trim() + " -> " + status);
        return status;
    }

    /** "screen=GameScreen dialogs=[DialogPass] level=1 best=2 stars=3" */
    public String status() {
        BaseScreen screen = MainGame.curScreen;
        List<String> dialogs = new ArrayList<>();
        if (screen != null) {
            for (DialogBase dialog : screen.getDialogs()) dialogs.add(dialog.scene.getName());
        }
        return "screen=" + (screen == null ? "none" : screen.getScreenName()) + " dialogs=[" + String.join(",", dialogs)
                + "] level=" + Var.CUR_LEVEL + " best=" + Var.HIS_LEVEL + " stars=" + Var.START_NUM;
    }

    /** Taps the centre of the topmost visible, touchable actor of that name. */
    private void tap(String name) {
        Stage stage = MainGame.curScreen == null ? null : ReflectionHelpers.<Stage>getField(MainGame.curScreen, "stage");
        Actor actor = stage == null ? null : find(stage.getRoot(), name, null);
        if (actor == null) throw new AssertionError("no visible touchable actor \"" + name + "\": " + status());
        Vector2 at = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        touch(MotionEvent.ACTION_DOWN, at);
        frames(3);
        touch(MotionEvent.ACTION_UP, at);
    }

    // Depth first in drawing order, so the last one found is drawn on top. An actor scaled to
    // nothing can't be seen or hit, nor can anything inside it.
    private static Actor find(Group group, String name, Actor found) {
        for (Actor child : group.getChildren()) {
            if (!child.isVisible() || child.getScaleX() == 0 || child.getScaleY() == 0
                    || child.getTouchable() == Touchable.disabled) continue;
            if (name.equals(child.getName()) && child.getTouchable() == Touchable.enabled) found = child;
            if (child instanceof Group) found = find((Group) child, name, found);
        }
        return found;
    }

    private void touch(int action, Vector2 at) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, at.x, at.y, 0);
        glView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void back() {
        key(KeyEvent.ACTION_DOWN);
        frames(3);
        key(KeyEvent.ACTION_UP);
    }

    private void key(int action) {
        long now = SystemClock.uptimeMillis();
        if (action == KeyEvent.ACTION_DOWN) downTime = now;
        launcher.dispatchKeyEvent(new KeyEvent(downTime, now, action, KeyEvent.KEYCODE_BACK, 0));
    }

    /** Types into the input overlay as the soft keyboard does, one character at a time. */
    private void type(String text) {
        EditText edit = launcher.findViewById(R.id.editText);
        if (edit == null || !edit.isShown()) throw new AssertionError("the input overlay is not shown: " + status());
        InputConnection input = edit.onCreateInputConnection(new EditorInfo());
        for (int i = 0; i < text.length(); i++) {
            input.commitText(text.substring(i, i + 1), 1);
            frames(3);
        }
    }

    /** The phone held upright, jerked left and right, and held still again. */
    private void shake() {
        SensorManager sensors = sensorManager();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        float[][] readings = {{0, 9.8f, 0}, {20, 9.8f, 5}, {-20, 9.8f, -5}, {20, 9.8f, 5}, {0, 9.8f, 0}};
        for (float[] values : readings) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            frames(3);
        }
    }

    private SensorManager sensorManager() {
        return (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
    }

    private View glView() {
        return ((AndroidGraphics) launcher.getGraphics()).getView();
    }
}
