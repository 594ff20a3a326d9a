package com.dalsadex.braincrack.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Draws one region, sized like the region until resized. Image already applies position, size,
 * origin, scale, rotation and colour × parent alpha.
 */
public class TextureActor extends Image {

    public TextureActor(TextureRegion region) {
        super(region);
    }
}
