/*
 * Checks that StringUtil.delete removes every copy of the given character, turning CRLF line ends
 * into LF.
 */
package com.dalsadex.braincrack.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringUtilTest {

    @Test
    public void deletesEveryOccurrence() {
        assertEquals("level,file\n1,3\n2,5", StringUtil.delete("level,file\r\n1,3\r\n2,5", '\r'));
    }
}
