package com.ixsarex.kanfangshenqi.util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on strings and lists.
 */
public class StringUtil {
    public static boolean isNotBlank(String s) {
        return StringUtils.isNotBlank(s);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isNotEmptyList(List<?> list) {
        return isNotEmpty(list);
    }

    /**
     * A mainland mobile number (CommonUtils.isPhoneNumber); false for null.
     */
    public static boolean isValidPhone(String s) {
        return s != null && CommonUtils.isPhoneNumber(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isValidPhone(s);
    }

    /**
     * Digits only, so the value can go to Integer.parseInt.
     */
    public static boolean isNumeric(String s) {
        return CommonUtils.isDigits(s);
    }
}
