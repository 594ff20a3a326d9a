/*
 * Checks MyRandom's seeding, its inclusive bounds and its draws from a BitMap.
 */
package com.dalsadex.braincrack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyRandomTest {

    @Test
    public void sameSeedRepeatsAndBoundsAreInclusive() {
        int first = MyRandom.Instance(7).random(1, 1000);
        // Asking again with seed 7 repeats the first value.
        assertEquals(first, MyRandom.Instance(7).random(1, 1000));
        for (int i = 0; i < 200; i++) {
            // random(2, 4) may return either bound but nothing outside them.
            int value = MyRandom.Instance().random(2, 4);
            assertTrue(value >= 2 && value <= 4);
        }
    }

    @Test
    public void bitmapDrawGivesEachValueOnce() {
        BitMap bitMap = new BitMap(6);
        boolean[] seen = new boolean[6];
        for (int i = 0; i < 6; i++) {
            // Each draw is an index below 6 not yet in the bitmap, and the draw then adds it, so
            // six draws fill the bitmap.
            int value = MyRandom.Instance().random(bitMap);
            assertTrue(!seen[value]);
            seen[value] = true;
        }
        assertEquals(6, bitMap.getSize());
    }
}
