/*
 * Sends SDK log lines to the Android info log.
 */
package com.garlevel.face;

import android.util.Log;

public class LLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
