package com.dalsadex.braincrack.utils;

public class StringUtil {

    /**
     * Removes every occurrence of c from s.
     */
    public static String delete(String s, char c) {
        return s.replace(String.valueOf(c), "");
    }
}
