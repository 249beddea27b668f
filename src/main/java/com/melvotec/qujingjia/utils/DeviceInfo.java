/*
 * Builds a JSON string that describes the device: an id made from the IMEI, optional Wi-Fi data,
 * the Wi-Fi and Bluetooth MACs, the model and the OS release. The IMEI id is read once and cached
 * in PreferenceStore under deviceImei, and later calls reuse the stored value.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public static String getImei(Context context) {
        String imei = "";
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // is logged and leaves the empty string as the result.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            Logger.logError("lisi", "TelephoneUtil err = " + e.getMessage());
        }
        return imei;
    }

    //获取deviceInfo
    public static String getDeviceInfoJson(Context context, boolean isNetConnect) {
        String imeiBody;
        if (!PreferenceStore.getInstance(context).contains("deviceImei")) {
            String imei = getImei(context);
            // The prefix is added even when imei is empty or null, giving "IMEI#" or "IMEI#null".
            // Only a non-empty imei is cached, so a failed read is tried again on the next call.
            imeiBody = "IMEI#" + imei;
            if (!TextUtils.isEmpty(imei))
                PreferenceStore.getInstance(context).putString("deviceImei", imeiBody);
        } else {
            imeiBody = PreferenceStore.getInstance(context).getString("deviceImei", "");
        }

        JSONObject j = new JSONObject();
        try {
            // isNetConnect controls only whether the wifi key is present; the other keys are put
            // on every call.
            j.put("id", imeiBody);
            //如果需要wifi:true
            if (isNetConnect)
                j.put("wifi", NetworkUtil.getWifi(context));
            //wifimac
            j.put("wifimac", NetworkUtil.getWifiMac(context));
            //bluetoothmac
            j.put("bluetoothmac", NetworkUtil.getBluetoothMac());
            //model
            j.put("model", DeviceInfo2.getModel());
            //os
            j.put("os", DeviceInfo2.getReleaseVersion());
        } catch (JSONException e) {
            // If a put fails, the error is logged, and keys added before the failure stay in the
            // returned JSON.
            Logger.logError("PatrolService", "put json error --> " + e.getMessage());
        }
        String deviceJson = j.toString();
        return deviceJson;
    }
}
