package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * ExtendViewport that keeps the design area (the minimum world size) centred. The world spans
 * (0,0) to (worldWidth, worldHeight) on screen, and the design scene is placed at
 * (getXmore(), getYmore()). For a 720x1280 design on a 720x1440 world, getYmore() is 80,
 * getModY() is -80 and getModScale() is 1.125.
 */
public class ShipeiExtendViewport extends ExtendViewport {

    public ShipeiExtendViewport(float minWorldWidth, float minWorldHeight) {
        super(minWorldWidth, minWorldHeight);
    }

    /**
     * The camera always looks at the middle of the extended world, whatever centerCamera says.
     */
    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        super.update(screenWidth, screenHeight, true);
    }

    /**
     * Margin between the world and the design area on the left and on the right.
     */
    public float getXmore() {
        return (getWorldWidth() - getMinWorldWidth()) / 2;
    }

    /**
     * Margin between the world and the design area at the bottom and at the top.
     */
    public float getYmore() {
        return (getWorldHeight() - getMinWorldHeight()) / 2;
    }

    /**
     * Left edge of the world in the coordinates of a scene placed at (getXmore(), getYmore()).
     */
    public float getModX() {
        return -getXmore();
    }

    /**
     * Bottom edge of the world in the coordinates of a scene placed at (getXmore(), getYmore()).
     */
    public float getModY() {
        return -getYmore();
    }

    /**
     * Scale that makes design-sized art cover the whole world.
     */
    public float getModScale() {
        return Math.max(getWorldWidth() / getMinWorldWidth(), getWorldHeight() / getMinWorldHeight());
    }
}
