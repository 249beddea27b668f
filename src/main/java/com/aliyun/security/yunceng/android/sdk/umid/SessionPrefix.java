/*
 * Builds a device fingerprint string and hands it to the YunCeng session-prefix setter. Callers
 * set the root, debug and hook flags and a result code first, then call buildSessionPrefix. That
 * method reads system, network and phone details and runs the emulator check only when YunCengUtil
 * enables it. It formats eleven text fields followed by five integer fields.
 */
package com.aliyun.security.yunceng.android.sdk.umid;

import android.content.Context;

import com.aliyun.security.yunceng.android.sdk.YunCengUtil;

/**
 * Collects device, network and SIM details plus the check flags into one '#'-separated string and
 * passes it to YunCeng.
 */
public class SessionPrefix {
    /**
     * A null context makes buildSessionPrefix return at once, so nothing is formatted or sent.
     */
    private Context context = null;
    /**
     * Each flag stays 0 unless its setter is called with true. It is written into the prefix as a
     * %d field.
     */
    private int rootFlag = 0;
    private int debugFlag = 0;
    private int hookFlag = 0;
    private int resultCode = 0;

    public SessionPrefix(Context context) {
        this.context = context;
    }

    /**
     * The flag setters only ever raise a flag. Passing true stores 1, and passing false leaves an
     * earlier 1 in place, so a flag cannot be cleared on the same instance.
     */
    public void setRootFlag(boolean bEnabled) {
        if (bEnabled)
            this.rootFlag = 1;
    }

    public void setDebugFlag(boolean bEnabled) {
        if (bEnabled)
            this.debugFlag = 1;
    }

    public void setHookFlag(boolean bEnabled) {
        if (bEnabled)
            this.hookFlag = 1;
    }

    /**
     * Stored as given, including negative values, and written as the sixteenth and last field.
     */
    public void setResultCode(int errorCode) {
        this.resultCode = errorCode;
    }


    public void buildSessionPrefix() {
        if (this.context == null)
            return;

        SystemInfo systemInfo = new SystemInfo(context);
        NetworkInfo networkInfo = new NetworkInfo(context);
        PhoneInfo phoneInfo = new PhoneInfo(context);
        YunCengUtil ycUtil = new YunCengUtil();

        // used when the emulator check is not run
        int emulatorFlag = 10;

        // When the check is enabled, the value returned by detect replaces 10 in the twelfth
        // field.
        if (ycUtil.isEmulatorCheckEnabled()) {
            CheckEmulator checkEmulator = new CheckEmulator();
            emulatorFlag = checkEmulator.detect();
        }

        // The field order is the layout a reader must follow: fields 1 to 11 are strings, then
        // come emulator, root, debug and hook flags and the result code. For example, with the
        // check off and no flags or code set, the string ends in "#10#0#0#0#0". A string value
        // that itself contains '#' adds extra fields when the result is split on '#'.
        String sessionPrefix = String.format("%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%d#%d#%d#%d#%d",
                systemInfo.getOsVersion(),
                systemInfo.getModel(),
                systemInfo.getManufacturer(),
                phoneInfo.getDeviceId(),
                networkInfo.getNetworkType(),
                networkInfo.getMacAddress(),
                networkInfo.getIpAddress(),
                networkInfo.getWifiSsid(),
                networkInfo.getWifiBssid(),
                phoneInfo.getSubscriberId(),
                phoneInfo.getSimSerialNumber(),
                emulatorFlag,
                this.rootFlag,
                this.debugFlag,
                this.hookFlag,
                this.resultCode);
        SetSessionPrefix(sessionPrefix);
    }


    // The native library is not to be had: the stand-in YunCeng takes the prefix.
    private void SetSessionPrefix(String prefix) {
        com.aliyun.security.yunceng.android.sdk.YunCeng.setSessionPrefix(prefix);
    }


}
