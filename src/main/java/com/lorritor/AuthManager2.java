package com.lorritor;

import com.lorritor.module.BaseResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The start-up call (StartupTask): the server names this device for the log uploads, which wait
 * for it.
 */
public class AuthManager2 {
    static final ApiClient client = ApiClient.INSTANCE;
    static final AtomicBoolean startDone = new AtomicBoolean(false);
    static String resultCode;
    private static String deviceId;

    /** Runs the start-up call once per process, off the main thread. */
    public static void start() {
        if (!startDone.get() && resultCode == null) {
            resultCode = "";
            new Thread(new StartupTask()).start();
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    static void onStartResult(BaseResponse response) {
        resultCode = response.errorcode;
        if (!response.isSuccess()) {
            onStartError(response.message);
            return;
        }
        try {
            deviceId = new JSONObject(response.toJson()).optString("device_id", null);
        } catch (Exception e) {
            onStartError(e.getMessage());
        }
    }

    static void onStartError(String message) {
        AppLogger.warn("start failed: " + resultCode + " " + message);
    }
}
