/*
 * Checks that RangeClass.isRange counts points on the rectangle's border as inside and points just
 * past any side as outside.
 */
package com.dalsadex.braincrack.Poker;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RangeClassTest {

    @Test
    public void edgesAreInside() {
        // Read as x 10, y 20, width 60, height 60, the corners are (10, 20) and (70, 80), and each
        // false case moves one coordinate 0.1 beyond a side.
        RangeClass range = new RangeClass(10, 20, 60, 60);
        assertTrue(range.isRange(10, 20));
        assertTrue(range.isRange(70, 80));
        assertFalse(range.isRange(9.9f, 50));
        assertFalse(range.isRange(70.1f, 50));
        assertFalse(range.isRange(40, 19.9f));
        assertFalse(range.isRange(40, 80.1f));
    }
}
