/*
 * Uploads one LogBean on a worker thread. When the server does not report success, it parks the
 * batch's bodies in LogManager.pendingLogs under the batch's stage so that the next commit of that
 * stage resends them.
 */
package com.lorritor.log;

import android.text.TextUtils;

import com.lorritor.AuthManager2;
import com.lorritor.ApiClient;
import com.lorritor.SignedRequest;
import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.LogBean;

import com.google.gson.Gson;

import org.json.JSONObject;

final class LogUploadTask implements Runnable {
    final LogBean log;

    LogUploadTask(LogBean log) {
        this.log = log;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            int sleep = 0;
            // Waits for a device id, re-reading AuthManager2 after each 500 ms sleep. It stops
            // after three sleeps that complete and then sends with whatever id it has.
            while (TextUtils.isEmpty(this.log.getHeader().getDevice_id()) && sleep < 3) {
                try {
                    Thread.sleep(500L);
                    this.log.getHeader().setDevice_id(AuthManager2.getDeviceId());
                    sleep++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            this.log.getHeader().setUpload_time(System.currentTimeMillis());
            SignedRequest req = new SignedRequest(String.format(LogManager.idsafeUrl, AuthBuilder.PUB_KEY), new Gson().toJson(this.log));
            BaseResponse response = ApiClient.INSTANCE.post(req);
            try {
                JSONObject object = new JSONObject(response.toJson());
                // Boolean.valueOf is true only for "true" in any letter case, so any other success
                // value stores the bodies. A response without a success key throws into the catch
                // and stores nothing. put replaces any bodies already pending for that stage.
                if (LogManager.pendingLogs != null && !Boolean.valueOf(object.getString("success"))) {
                    LogManager.pendingLogs.put(this.log.getHeader().getStage(), this.log.getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
