/*
 * Groups camera and settings helpers. openCamera picks the first camera facing the requested way.
 * The string and long getters and saveConfig share one private preferences file. hideKeyboard
 * closes the soft keyboard for a window.
 */
package com.lorritor.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class CameraHelper {
    /**
     * Every read and write here uses this one file name, so values saveConfig stores are what
     * getString and getLong return.
     */
    private static final String PREFS = "udcredit_config";

    /** Opens the front or back camera and fills info; null when there is none. */
    public static Camera openCamera(boolean front, Camera.CameraInfo info) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Cameras are checked by index and the first with matching facing wins. With zero cameras
        // the loop never runs and info is untouched. On a null return, info holds the last camera
        // checked, not a match.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return Camera.open(i);
            }
        }
        return null;
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    /** Keeps the server's camera size config and when it was read ("invalid_time"). */
    public static void saveConfig(Context context, String key, String value) {
        // The time stamp is written in the same edit as the value, so "invalid_time" records when
        // any key was last saved. apply writes asynchronously.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, value).putLong("invalid_time", System.currentTimeMillis()).apply();
    }

    public static void hideKeyboard(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager is skipped, so nothing is hidden and nothing throws.
        if (imm != null) imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
