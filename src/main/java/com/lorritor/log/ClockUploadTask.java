/*
 * Posts a clock payload on a worker thread: the clock URL is filled with the public key and the
 * JSON text is sent as a signed request. The response is ignored and an IOException is only
 * printed.
 */
package com.lorritor.log;

import com.lorritor.ApiClient;
import com.lorritor.SignedRequest;
import com.lorritor.api.AuthBuilder;

import java.io.IOException;

import org.json.JSONObject;

final class ClockUploadTask implements Runnable {
    final JSONObject payload;

    ClockUploadTask(JSONObject clockRequest) {
        this.payload = clockRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            SignedRequest req = new SignedRequest(String.format(LogManager.clockUrl, AuthBuilder.PUB_KEY), this.payload.toString());
            ApiClient.INSTANCE.post(req);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
