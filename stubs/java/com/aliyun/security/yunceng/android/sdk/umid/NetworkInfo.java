/*
 * Reads the active network and Wi-Fi connection once, at construction; the getters give "NONE" or
 * "" when a service or connection is missing.
 */
package com.aliyun.security.yunceng.android.sdk.umid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Stand-in for Aliyun YunCeng's network details, read by SessionPrefix: the active network's type
 * and the Wi-Fi connection's addresses.
 */
class NetworkInfo {
    private final android.net.NetworkInfo active;
    private final WifiInfo wifi;

    NetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        active = cm == null ? null : cm.getActiveNetworkInfo();
        wifi = wm == null ? null : wm.getConnectionInfo();
    }

    String getNetworkType() {
        return active == null ? "NONE" : active.getTypeName();
    }

    String getMacAddress() {
        return wifi == null ? "" : wifi.getMacAddress();
    }

    String getIpAddress() {
        if (wifi == null) {
            return "";
        }
        int ip = wifi.getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    String getWifiSsid() {
        return wifi == null ? "" : wifi.getSSID();
    }

    String getWifiBssid() {
        return wifi == null ? "" : wifi.getBSSID();
    }
}
