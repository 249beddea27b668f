package com.lorritor.util;

import com.lorritor.AppLogger;

/** The SDK's log calls, written through AppLogger (off unless AppLogger.enabled). */
public class LogUtil2 {
    public static void debug(String tag, String msg) {
        AppLogger.debug(tag + " " + msg);
    }

    public static void debug(String msg) {
        AppLogger.debug(msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.info(tag + " " + msg);
    }

    public static void log(String msg) {
        AppLogger.info(msg);
    }
}
