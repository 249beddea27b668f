/*
 * Wraps one SharedPreferences file, opened in private mode, behind a single instance that is
 * created on first use. The first getInstance call fixes the Context used to open the file; later
 * calls return the same object whatever Context they pass.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance;
    private SharedPreferences prefs;
    private final String prefsName = "qianpengyou.prefs";

    protected PreferenceStore(Context context) {

        prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread; its success result is not
        // passed back to the caller.
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value );
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key,defValue);
    }


    public boolean contains(String key) {

        return prefs.contains(key);
    }
}
