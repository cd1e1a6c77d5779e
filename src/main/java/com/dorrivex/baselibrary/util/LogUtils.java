/*
 * Sends error messages to the Logger library only while the static debugEnabled flag is true.
 */
package com.dorrivex.baselibrary.util;

import com.orhanobut.logger.Logger;

/**
 * 日志管理工具类
 */
public class LogUtils {

    public static boolean debugEnabled = true;

    public static void logError(String msg) {
        if (debugEnabled) Logger.e(msg);
    }


}
