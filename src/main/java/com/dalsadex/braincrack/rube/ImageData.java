package com.dalsadex.braincrack.rube;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * One image of a R.U.B.E. scene. Sizes and places are in metres, angles in radians; center and
 * angle are relative to the body, or to the world when bodyIndex is -1.
 */
public class ImageData {
    String name;
    int bodyIndex;
    Vector2 center;
    float angle;
    /** Height of the image. */
    float scale;
    /** Width to height, on top of the picture's own. */
    float aspectScale;
    boolean flip;
    float opacity;
    float renderOrder;
    /** The picture's file name without folder and extension. */
    String file;
    /** Set by JsonLoader.loadImages. */
    TextureRegion region;

    public int getBodyIndex() {
        return bodyIndex;
    }

    public String getName() {
        return name;
    }
}
