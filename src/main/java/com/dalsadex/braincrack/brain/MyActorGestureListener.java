package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Gesture listener whose long press is off until setEnableLongPress(true), so a slow tap still
 * arrives as a tap.
 */
public class MyActorGestureListener extends ActorGestureListener {

    // Private, so the anonymous listeners in the levels never see it in place of their own names.
    private final float longPressOnSeconds;

    public MyActorGestureListener() {
        this(20, 0.4f, 1.1f, Integer.MAX_VALUE);
    }

    public MyActorGestureListener(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay) {
        super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay);
        longPressOnSeconds = longPressDuration;
        setEnableLongPress(false);
    }

    /**
     * When off, the long press waits Integer.MAX_VALUE seconds, i.e. never fires.
     */
    public void setEnableLongPress(boolean enableLongPress) {
        getGestureDetector().setLongPressSeconds(enableLongPress ? longPressOnSeconds : Integer.MAX_VALUE);
    }
}
