/*
 * Drives bank-card recognition for a screen. recognize replaces any running worker with a new
 * thread running OcrTask. buildRequest compresses a bitmap and uploads it with signed header
 * fields and a device fingerprint. saveResult keeps the reply as a flat JSON object that
 * finishWithResult returns to the activity with code 12. Background work reaches the UI only
 * through handler, which is bound to the main looper, and requestId is the shared stamp that
 * invalidateRequest sets to -1.
 */
package com.lorritor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRBankResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceInfo;
import com.lorritor.util.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankOcrPresenter {
    static final String tag;
    private String token;
    /**
     * Volatile so that worker threads see writes from other threads, such as invalidateRequest
     * storing -1, without locking.
     */
    volatile long requestId;
    private Thread worker;
    /**
     * Holds the single worker started by recognize. stopWorker interrupts it and clears the field.
     */
    private int pendingCount = 0;
    int retryCount = 0;
    BankOcrCallback callback;
    SuperActivity activity;
    Handler handler;

    OCRBankResponse result;
    private JSONObject resultJson;

    /**
     * Static entry point that lets task classes in this package reach the private saveResult.
     */
    static void recordResult(BankOcrPresenter presenter, BaseResponse baseResponse) {
        presenter.saveResult(baseResponse);
    }

    public BankOcrPresenter(BankOcrCallback bankOcrCallback, SuperActivity superActivity) {
        this.callback = bankOcrCallback;
        this.activity = superActivity;
        // Bound to the main looper, so runnables posted from worker threads run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.result = new OCRBankResponse();
    }

    static {
        tag = BankOcrPresenter.class.getSimpleName();
    }

    public void recognize(Bitmap bitmap) {
        this.callback.setLoading(true);
        try {
            // The earlier worker is interrupted before the new one starts. interrupt by itself
            // does not stop a thread that ignores the flag.
            this.stopWorker();
            this.worker = new Thread(new OcrTask(this, bitmap));
            this.worker.start();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds resultJson from nothing on every call. On success it copies every top-level key of
     * the reply, then always writes success, message and errorcode last so they override
     * same-named keys. A failed reply therefore yields an object with only those three keys.
     */
    private void saveResult(BaseResponse baseResponse) {
        try {
            this.resultJson = null;
            this.resultJson = new JSONObject();
            if (baseResponse.isSuccess()) {
                JSONObject responseJson = new JSONObject(baseResponse.toJson());
                Iterator<String> iterator = responseJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = responseJson.opt(key);
                    this.resultJson.put(key, value);
                }
            }
            this.resultJson.put("success", baseResponse.success);
            this.resultJson.put("message", baseResponse.message);
            this.resultJson.put("errorcode", baseResponse.errorcode);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The finally block clears the worker even if interrupting throws.
     */
    public void stopWorker() {
        try {
            if (this.worker != null) {
                this.worker.interrupt();
                this.worker = null;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        finally {
            this.worker = null;
        }
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void startConfigQuery() {
        new Thread(new BankConfigQueryTask(this)).start();
    }

    final BaseResponse buildRequest(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 80. The raw bytes become the upload body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        Map<String, String> hashMap = new HashMap<String, String>();
        JSONObject header = new JSONObject();
        try {
            // A JSONException here skips the remaining puts, including fp_info, but the partly
            // filled header is still sent.
            header.put("sign_time", AuthBuilder.SIGN_TIME);
            header.put("sign", AuthBuilder.SIGN);
            header.put("partner_order_id", AuthBuilder.PARTNER_ORDER_NUMBER);
            header.put("session_id", AuthBuilder.PACKAGE_SESSION_ID);
            header.put("notify_url", AuthBuilder.URL_NOTIFY);
            hashMap.put("fp_info", DeviceInfo.INSTANCE.collect(this.activity).toString());
        }
        catch (JSONException exception) {
            exception.printStackTrace();
        }
        hashMap.put("header", header.toString());
        return ApiClient.INSTANCE.uploadImage(stream.toByteArray(), hashMap);
    }

    public String getToken() {
        return this.token;
    }

    /**
     * resultJson is null until saveResult has run, so this must follow a recorded result.
     */
    public void finishWithResult() {
        LogUtil2.debug(tag, "next " + this.result.toJson());
        this.activity.optionBack(12, this.resultJson.toString());
    }

    /**
     * A stamp of -1 does not match the start time a task wrote, so a task still running treats
     * itself as superseded.
     */
    public void invalidateRequest() {
        this.requestId = -1L;
    }

    public static interface BankOcrCallback {
        public void onFailure(BaseResponse response);

        public void setLoading(boolean loading);

        public void onConfig(BaseResponse response);

        public void onSuccess(BaseResponse response);
    }

}
