package com.qq.e.comm.util;

import android.util.Log;

/**
 * Stand-in for the GDT ad SDK's logger.
 */
public class GDTLogger {

    public static void e(String message, Throwable t) {
        Log.e("gdt_ad_mob", message, t);
    }
}
