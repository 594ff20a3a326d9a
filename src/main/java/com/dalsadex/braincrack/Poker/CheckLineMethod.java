/*
 * Line-gesture check that passes when more than 45% of the counted samples were inside the target;
 * its callers set the counts directly, since addPoint records nothing.
 */
package com.dalsadex.braincrack.Poker;

public class CheckLineMethod implements  CheckMethod {
    public int includeNum,totalNum;

    @Override
    public void addPoint(float x, float y) {

    }

    @Override
    public boolean isCheckMethod() {
        // With both counts at zero, 0/0 is NaN and the comparison is false.
        return (float) includeNum/ (float)totalNum > 0.45f;
    }

    @Override
    public void clear() {
        includeNum=0;
        totalNum=0;
    }
}
