package com.dalsadex.braincrack.utils;

/**
 * Edges of the playable area of the game screen, in scene coordinates.
 */
public class GameArea {
    public float top;
    public float bottom;
    public float left;
    public float right;

    public GameArea(float top, float bottom, float left, float right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }
}
