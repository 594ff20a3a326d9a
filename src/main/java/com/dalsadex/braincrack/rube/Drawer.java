package com.dalsadex.braincrack.rube;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws regions by their centre.
 */
public class Drawer {
    /**
     * Draws region centred on (x, y), width by height, turned by angle (radians) and faded by
     * alpha. A negative width mirrors it.
     */
    public void draw(Batch batch, TextureRegion region, float x, float y, float width, float height, float angle, float alpha) {
        float color = batch.getPackedColor();
        Color c = batch.getColor();
        batch.setColor(c.r, c.g, c.b, c.a * alpha);
        batch.draw(region, x - width / 2, y - height / 2, width / 2, height / 2, width, height, 1, 1,
                angle * MathUtils.radiansToDegrees);
        batch.setPackedColor(color);
    }
}
