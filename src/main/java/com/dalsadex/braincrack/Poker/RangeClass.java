/*
 * Holds a rectangle as its lower-left corner plus width and height, and tests whether a point
 * falls within it.
 */
package com.dalsadex.braincrack.Poker;

/**
 * An axis-aligned box; its edges count as inside.
 */
public class RangeClass {
    float x, y, width, height;

    public RangeClass(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean isRange(float x, float y) {
        // A negative width or height makes every test false.
        return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
    }
}
