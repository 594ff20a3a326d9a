package com.dalsadex.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A R.U.B.E. scene as JsonLoader reads it. Box2dLoader turns the bodies into a World.
 */
public class WorldData {
    public int velocityIterations;
    public int positionIterations;
    Vector2 gravity;
    /** The first entry of the scene's "body" array (the others follow through next), or null. */
    JsonValue bodies;
    final Array<ImageData> imageList = new Array<>();

    public Vector2 getGravity() {
        return gravity;
    }

    public Array<ImageData> getImageList() {
        return imageList;
    }
}
