/*
 * Static entry points that forward messages to android.util.Log under a caller tag or the fixed
 * LogUtils tag, plus print, which writes to standard output instead of the log.
 */
package com.zenredor.commonlibrary.util;

import android.util.Log;

/**
 * Log wrapper: log/debug write at debug level, info at info level, error/e at error level.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" rather than passing null to
        // Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        System.out.println(msg);
    }
}
