package com.dalsadex.braincrack.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Draws the region as a nine-patch stretched to the actor's size: the left, right, top and bottom
 * edges keep their size and only the middle is stretched.
 */
public class NinePActor extends Image {

    public NinePActor(TextureRegion region, int left, int right, int top, int bottom) {
        super(new NinePatchDrawable(new NinePatch(region, left, right, top, bottom)));
    }
}
