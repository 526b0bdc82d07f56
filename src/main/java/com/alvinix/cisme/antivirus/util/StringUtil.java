package com.alvinix.cisme.antivirus.util;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** The elements of first followed by those of second. */
    public static String[] concatArrays(String[] first, String[] second) {
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
