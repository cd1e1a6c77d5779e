package com.cybevel.cloudinstitute2.util;

/**
 * Another name for StringUtils2's text checks.
 */
public class StringUtil {

    public static boolean isEmpty(String input) {
        return StringUtils2.isEmpty(input);
    }
}
