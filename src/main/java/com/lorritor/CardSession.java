/*
 * Runs card-image work for a capture screen. Each start method builds a Runnable task and runs it
 * on a new thread; the tasks call ApiClient and post their outcome back through mainHandler, so
 * the posted callbacks run on the main thread. The first constructor sets uiListener, which the
 * quality-check path uses. The second sets sessionListener, activity and ocrComponent, which the
 * scan, upload and query paths read. lastTaskTime acts as a stamp so that only the newest quality
 * task reports, and resultJson holds what sendResultBack hands to the activity.
 */
package com.lorritor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.api.AuthBuilder;
import com.lorritor.component.OCRComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceInfo;
import com.lorritor.util.LogUtil2;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSession {
    static final String TAG = CardSession.class.getSimpleName();
    Context context;
    int failCount = 0;
    Gson gson;
    IDResponse idResponse;
    /**
     * Start time in milliseconds of the newest QualityUploadTask. A task compares this with its
     * own start before posting, so an older task drops its results.
     */
    long lastTaskTime;
    Handler mainHandler;
    OCRComponent ocrComponent;
    /**
     * Null when the session is built with the second constructor; every quality callback checks it
     * and then does nothing.
     */
    ResultListener uiListener;
    SuperActivity activity;
    SessionListener sessionListener;
    /**
     * Filled by fillResultJson and sent by sendResultBack, and neither creates it, so it has to be
     * assigned before either is called.
     */
    JSONObject resultJson;
    private String sessionToken;
    /**
     * Thread running the latest FrontUploadTask; each startScan replaces it.
     */
    private Thread captureThread;
    private Thread qualityThread;

    int retryCount = 0;

    public CardSession(Context context, ResultListener uiListener) {
        this.uiListener = uiListener;
        this.context = context;
        // Worker threads post results here so that listener calls happen on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.gson = new Gson();
    }

    public CardSession(SessionListener listener, SuperActivity superActivity, OCRComponent OCRComponent) {
        this.sessionListener = listener;
        this.activity = superActivity;
        this.ocrComponent = OCRComponent;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.gson = new Gson();
        this.context = superActivity;
    }

    /**
     * Shows loading, interrupts any earlier capture thread, then runs a FrontUploadTask with both
     * bitmaps on a new thread. An exception while starting is only printed, and loading stays
     * shown.
     */
    public void startScan(Bitmap bitmap, Bitmap bitmap2) {
        this.sessionListener.showLoading(true);
        try {
            stopCaptureThread();
            this.captureThread = new Thread(new FrontUploadTask(this, bitmap, bitmap2));
            this.captureThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes success, message and errorcode first. On success it then copies every top-level key
     * of the response's JSON, so a key of the same name, such as message, ends with the response's
     * value. A failure part way is printed and keeps the keys already put.
     */
    void fillResultJson(BaseResponse baseResponse) {
        try {
            this.resultJson.put("success", baseResponse.success);
            this.resultJson.put("message", baseResponse.message);
            this.resultJson.put("errorcode", baseResponse.errorcode);
            if (baseResponse.isSuccess()) {
                JSONObject responseJson = new JSONObject(baseResponse.toJson());
                Iterator<String> iterator = responseJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    this.resultJson.put(key, responseJson.opt(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCaptureThread() {
        try {
            if (this.captureThread != null) {
                // interrupt only sets the thread's flag, so the task keeps running unless it
                // checks that flag; the field is cleared so the next startScan starts a fresh
                // thread.
                this.captureThread.interrupt();
                this.captureThread = null;
            }
        } catch (Exception ignored) {
        } finally {
            // Clears the field even when interrupt throws.
            this.captureThread = null;
        }
    }

    public void setLastTaskTime(long lastTaskTime) {
        this.lastTaskTime = lastTaskTime;
    }

    /**
     * The BackUploadTask thread is not stored, so stopCaptureThread cannot reach it.
     */
    public void startUpload(Bitmap bitmap) {
        sessionListener.showLoading(true);
        new Thread(new BackUploadTask(this, bitmap)).start();
    }

    /**
     * Both queries run on their own threads and reach sessionListener through mainHandler.
     */
    public void startConfigQuery() {
        new Thread(new ConfigQueryTask(this)).start();
    }

    public void startModelQuery() {
        new Thread(new ModelQueryTask(this)).start();
    }

    final BaseResponse uploadBitmap(Bitmap bitmap) {

        // Uploads at JPEG quality 80, whereas the quality check sends 100.
        return sendCompressedBitmap(bitmap, 80);
    }

    /**
     * Encodes the bitmap as JPEG at quality i (0 to 100) and uploads it with two headers:
     * "header", a JSON of the AuthBuilder signing fields, and "fp_info", the collected device
     * info. If building that JSON throws, the error is printed, fp_info is skipped and the partly
     * built header is still sent. It returns the upload response directly, so the callers here run
     * it on worker threads.
     */
    BaseResponse sendCompressedBitmap(Bitmap bitmap, int i) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Map<String, String> header = new HashMap<>();
        JSONObject headJson = new JSONObject();
        try {
            headJson.put("sign_time", AuthBuilder.SIGN_TIME);
            headJson.put("sign", AuthBuilder.SIGN);
            headJson.put("partner_order_id", AuthBuilder.PARTNER_ORDER_NUMBER);
            headJson.put("session_id", AuthBuilder.PACKAGE_SESSION_ID);
            headJson.put("notify_url", AuthBuilder.URL_NOTIFY);
            header.put("fp_info", DeviceInfo.INSTANCE.collect(context).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        header.put("header", headJson.toString());
        return ApiClient.INSTANCE.uploadImage(byteArray, header);
    }

    /** The front and back recognition results merged, for the name confirmation. */
    public IDResponse getIdResponse() {
        return this.idResponse;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Sends resultJson to the activity as a string; activity is set only by the second
     * constructor.
     */
    public void sendResultBack() {
        LogUtil2.debug("resultJSONObject " + resultJson.toString());
        activity.optionBack(0, resultJson.toString());
    }

    /**
     * -1 never matches a start stamp taken from currentTimeMillis, so a QualityUploadTask still
     * running posts neither its failure nor its quality result.
     */
    public void resetLastTaskTime() {
        this.lastTaskTime = -1;
    }

    /**
     * Stops the previous quality thread, shows loading through uiListener when one is set, and
     * runs a new QualityUploadTask. That task stamps lastTaskTime, so starting a newer check makes
     * older ones drop their results.
     */
    public void startQualityCheck(Bitmap bitmap) {
        stopQualityThread();
        if (this.uiListener != null) {
            this.uiListener.onLoading(true);
        }
        this.qualityThread = new Thread(new QualityUploadTask(this, bitmap));
        this.qualityThread.start();
    }

    /**
     * Unlike stopCaptureThread, this keeps the field set if interrupting throws.
     */
    public void stopQualityThread() {
        try {
            if (this.qualityThread != null) {
                this.qualityThread.interrupt();
                this.qualityThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receiver for the second constructor's paths. ConfigQueryTask's response arrives at onError
     * and ModelQueryTask's at onQualityResult, both posted to the main thread.
     */
    public interface SessionListener {
        long getElapsedTime();

        void onFrontResult(BaseResponse baseResponse);

        void showLoading(boolean loading);

        void onError(BaseResponse baseResponse);

        void onUploadFailed(BaseResponse baseResponse);

        void onBackResult(BaseResponse baseResponse);

        void onQualityResult(BaseResponse baseResponse);
    }
}
