/*
 * Drives MyActorGestureListener with hand-built touch events on a bare Actor, with stubbed Gdx.app
 * and Gdx.input so the long-press timer can fire without a running application. hold presses,
 * waits up to half a second for longPress, then releases, and its subclass lets a run force long
 * press on. The test shows that the listener reports no long press by default, and that an
 * override of setEnableLongPress that keeps it on makes one arrive.
 */
package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.dalsadex.braincrack.GdxStubs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyActorGestureListenerTest {

    private final Actor actor = new Actor();

    @Before
    public void setUp() {
        // The long press timer hands its task to the application, which runs it at once here.
        Gdx.app = GdxStubs.stub(Application.class, (method, args) -> {
            if (method.equals("postRunnable")) ((Runnable) args[0]).run();
            return null;
        });
        Gdx.input = GdxStubs.stub(Input.class, null);
    }

    @After
    public void tearDown() {
        GdxStubs.clear();
    }

    private void touch(MyActorGestureListener listener, InputEvent.Type type) {
        InputEvent event = new InputEvent();
        event.setType(type);
        // The actor is both listener actor and target, as when the touch lands on the actor
        // itself.
        event.setListenerActor(actor);
        event.setTarget(actor);
        event.setTouchFocus(false);
        listener.handle(event);
    }

    /**
     * Holds a touch for half a second and tells whether longPress came (the press needs 0.05 s).
     */
    private boolean hold(final boolean enableLongPress) throws InterruptedException {
        final CountDownLatch pressed = new CountDownLatch(1);
        MyActorGestureListener listener = new MyActorGestureListener(20, 0.4f, 0.05f, 0.15f) {
            @Override
            public void setEnableLongPress(boolean enable) {
                // OR-ing with the flag means a call that would switch long press off leaves it on
                // when enableLongPress is true.
                super.setEnableLongPress(enableLongPress || enable);
            }

            @Override
            public boolean longPress(Actor actor, float x, float y) {
                pressed.countDown();
                return super.longPress(actor, x, y);
            }
        };
        touch(listener, InputEvent.Type.touchDown);
        // await gives false if longPress did not count down within 500 ms, ten times the 0.05 s
        // the press needs.
        boolean result = pressed.await(500, TimeUnit.MILLISECONDS);
        touch(listener, InputEvent.Type.touchUp);
        return result;
    }

    @Test
    public void longPressIsOffUntilEnabled() throws InterruptedException {
        // By default no long press comes within half a second.
        assertFalse(hold(false));
        // As LevelFour does: its override keeps long press on.
        assertTrue(hold(true));
    }
}
