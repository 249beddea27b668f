/*
 * Collects the Android ID, model, brand and OS release into one JSON object through a single enum
 * instance.
 */
package com.lorritor.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/** The device fingerprint sent with each photo upload. */
public enum DeviceInfo {
    INSTANCE;

    public JSONObject collect(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so a missing ID leaves
        // "device_id" out.
        info.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("os", "Android " + Build.VERSION.RELEASE);
        return info;
    }
}
