/*
 * Offers logging calls by level and tag, but every method body is empty, so any call, with or
 * without a tag, writes nothing and returns at once.
 */
package com.cybevel.cloudinstitute2.util;

/**
 * <p>说明：打印日志方法</p>
 */
public class LogUtils {
    public static void logVerbose(String verbose) {
    }

    public static void logVerbose(String tag, String verbose) {
    }

    public static void logDebug(String debug) {
    }

    public static void logDebug(String tag, String debug) {
    }

    public static void logInfo(String info) {
    }

    public static void logInfo(String tag, String info) {
    }

    public static void logError(String tag, String error) {
    }

    public static void debug(String debug) {
    }

    public static void log(String info) {
    }

    public static void log(String tag, String info) {
    }

    public static void print(String info) {
    }

    /**
     * Null tag or text is accepted, since neither is read.
     */
    public static void printWithTag(String tag, String info) {
    }

}
