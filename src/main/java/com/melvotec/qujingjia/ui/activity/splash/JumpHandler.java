/*
 * Handles the splash screen's delayed jump: any message, whatever its what value, starts
 * MainActivity with 10001 and an empty string, then finishes the splash activity.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import android.os.Handler;
import android.os.Message;

import com.melvotec.qujingjia.ui.activity.MainActivity;

class JumpHandler extends Handler {
    final SplashActivity activity;
    JumpHandler(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        MainActivity.start(activity, 10001, "");
        activity.finish();
    }
}
