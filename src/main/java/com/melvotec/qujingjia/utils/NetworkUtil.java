/*
 * wifiInfo gets the current connection through WifiManager. Each public getter wraps its lookup in
 * try/catch. Each falls back to "" on a null manager, null info, a null value or any exception,
 * such as a missing permission, so callers never receive null.
 */
package com.melvotec.qujingjia.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The network facts sent with the device info; "" where the system does not give them.
 */
public class NetworkUtil {

    private static WifiInfo wifiInfo(Context context) {
        // Uses the application context so the system service is not obtained through a short-lived
        // activity context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The connected wifi's name. */
    public static String getWifi(Context context) {
        try {
            WifiInfo info = wifiInfo(context);
            // Android returns a UTF-8 SSID wrapped in double quotes, so every quote character is
            // removed; "\"Home\"" becomes Home.
            return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWifiMac(Context context) {
        try {
            WifiInfo info = wifiInfo(context);
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBluetoothMac() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on a device without Bluetooth, which gives "".
            return adapter == null || adapter.getAddress() == null ? "" : adapter.getAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
