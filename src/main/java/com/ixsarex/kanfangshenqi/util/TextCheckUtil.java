package com.ixsarex.kanfangshenqi.util;

public class TextCheckUtil {
    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(String s) {
        return StringUtils.isBlank(s);
    }
}
