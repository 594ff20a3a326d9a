/*
 * An immutable pair of ints, set once in the constructor and only read through the getters.
 */
package com.dalsadex.braincrack.utils;

/**
 * A pair of int indexes.
 */
public class Position {
    private final int x;
    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
