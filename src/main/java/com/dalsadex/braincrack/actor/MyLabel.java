package com.dalsadex.braincrack.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Mirrors actor scale into font scale, so text is laid out at the scaled size.
 */
public class MyLabel extends Label {
    public MyLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * Sets the scale for both the x and y axis.
     * @param scaleXY
     */
    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        this.setFontScale(scaleXY);
    }

    /**
     * Sets the scale for both the x and y axis.
     * @param scaleX
     * @param scaleY
     */
    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        this.setFontScale(scaleX, scaleY);
    }

    /**
     * Sets the scale for the x axis.
     * @param scaleX
     */
    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        // Single-axis setters apply to both font axes, so setScaleX(2) gives a 2×2 font scale
        // while the actor's scaleY is unchanged.
        this.setFontScale(scaleX, scaleX);
    }

    /**
     * Sets the scale for the y axis.
     * @param scaleY
     */
    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        this.setFontScale(scaleY, scaleY);
    }

}
