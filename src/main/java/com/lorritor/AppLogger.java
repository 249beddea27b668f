/*
 * Gates Android logcat output behind one static switch. Each method writes at its own level under
 * a single fixed tag, and every call does nothing until enabled is set to true.
 */
package com.lorritor;

import android.util.Log;

public class AppLogger {
    public static boolean enabled = false;

    public static void info(String str) {
        if (enabled) {
            Log.i("FFF", str);
        }
    }

    public static void debug(String str) {
        if (enabled) {
            Log.d("FFF", str);
        }
    }

    public static void warn(String str) {
        if (enabled) {
            Log.w("FFF", str);
        }
    }

    public static void error(String str) {
        if (enabled) {
            Log.e("FFF", str);
        }
    }
}
