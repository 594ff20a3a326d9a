/*
 * Checks BitMap as a set of indices below its capacity, together with its counter of misses since
 * the last hit.
 */
package com.dalsadex.braincrack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitMapTest {

    @Test
    public void addContainDeleteAndClear() {
        // Capacity 81 makes 80 the highest valid index.
        BitMap bitMap = new BitMap(81);
        bitMap.add(30);
        // Adding 30 twice counts once, so the size is 2.
        bitMap.add(30);
        bitMap.add(80);
        assertTrue(bitMap.contain(30));
        assertTrue(bitMap.contain(80));
        assertFalse(bitMap.contain(31));
        assertEquals(2, bitMap.getSize());

        bitMap.delete(30);
        assertFalse(bitMap.contain(30));
        assertEquals(1, bitMap.getSize());

        bitMap.clear();
        assertFalse(bitMap.contain(80));
        assertEquals(0, bitMap.getSize());
    }

    @Test
    public void counterCountsMissesAndResetsOnHit() {
        BitMap bitMap = new BitMap(16);
        bitMap.add(3);
        // Each miss adds one to the counter, so 4 and 5 make 2; the hit on 3 sets it back to 0.
        assertFalse(bitMap.counterContain(4));
        assertFalse(bitMap.counterContain(5));
        assertEquals(2, bitMap.getCounter());
        assertTrue(bitMap.counterContain(3));
        assertEquals(0, bitMap.getCounter());
    }
}
