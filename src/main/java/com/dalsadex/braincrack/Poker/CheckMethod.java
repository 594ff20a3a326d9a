/*
 * Shared contract for gesture checks: feed touch points, ask whether they form the expected shape,
 * and clear between attempts.
 */
package com.dalsadex.braincrack.Poker;

public interface CheckMethod {
    public void addPoint(float x, float y);
    public boolean isCheckMethod();
    public void clear();
}
