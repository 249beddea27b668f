/*
 * Runs vehicle OCR uploads and a configuration query on background threads, handing this uploader
 * to each task, and gathers results into one JSON object that stop() passes back to the activity.
 * postImage compresses a bitmap to JPEG and sends it with a JSON header built from AuthBuilder
 * signing and session values plus collected device info. mergeResponse copies response fields into
 * resultJson. A back-side merge starts a fresh object, so a front-side merge only stores anything
 * after one, and stop() needs that object to exist.
 */
package com.lorritor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRDriveResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceInfo;
import com.lorritor.util.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrUploader {
    final static String tag = OcrUploader.class.getSimpleName();
    OCRDriveResponse ocrResponse;
    /**
     * Only the front upload thread is kept here; back and config threads are started without a
     * reference.
     */
    Thread worker;
    Handler mainHandler;
    UploadListener callback;
    SuperActivity activity;
    int index = 0;
    private JSONObject resultJson;
    int step = 0;

    private String token;
    /**
     * Volatile, so values written by setTimestamp or release (which sets -1) are seen by other
     * threads.
     */
    volatile long timestamp;

    public OcrUploader(UploadListener callback, SuperActivity activity) {
        this.callback = callback;
        this.activity = activity;
        // Handler bound to the main looper, for posting work to the UI thread from the workers.
        mainHandler = new Handler(Looper.getMainLooper());
        this.ocrResponse = new OCRDriveResponse();
    }

    public void uploadFront(Bitmap bitmap) {
        this.callback.setLoading(true);
        try {
            // Interrupts any earlier front upload so the newest one takes its place; interrupt
            // only sets a flag, so the old thread stops only if its task checks it.
            stopWorker();
            worker = new Thread(new VehicleFrontOcrTask(this, bitmap));
            worker.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopWorker() {
        try {
            if (worker != null) {
                worker.interrupt();
                worker = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clears worker even when interrupt throws.
            worker = null;
        }
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public void uploadBack(Bitmap bitmap) {
        this.callback.setLoading(true);
        // Unlike uploadFront, this thread is not tracked, so stopWorker cannot interrupt it and
        // two back uploads can run at once.
        new Thread(new VehicleBackOcrTask(this, bitmap)).start();
    }

    public void start() {
        new Thread(new VehicleConfigQueryTask(this)).start();
    }

    final BaseResponse postImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 80; the whole image is held in memory as a byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageInByte = baos.toByteArray();
        Map<String, String> header = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("sign_time", AuthBuilder.SIGN_TIME);
            object.put("sign", AuthBuilder.SIGN);
            object.put("partner_order_id", AuthBuilder.PARTNER_ORDER_NUMBER);
            object.put("session_id", AuthBuilder.PACKAGE_SESSION_ID);
            object.put("notify_url", AuthBuilder.URL_NOTIFY);
            // If any put throws, the later fields are skipped, yet the header is still sent with
            // whatever was added.
            header.put("fp_info", DeviceInfo.INSTANCE.collect(this.activity).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        header.put("header", object.toString());
        return ApiClient.INSTANCE.uploadImage(imageInByte, header);
    }

    final void mergeResponse(BaseResponse response, boolean isBack) {
        try {
            // A back result resets the merged object, while a front result adds to the existing
            // one; with no prior back merge, resultJson is null and the puts throw into the catch.
            if(isBack) {
                resultJson = null;
                resultJson = new JSONObject();
            }
            if (response.isSuccess()) {
                JSONObject responseJson = new JSONObject(response.toJson());
                Iterator<String> it = responseJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = responseJson.opt(key);
                    if(isBack) {
                        // The back merge skips "bank" and the front merge skips "front"; other
                        // keys overwrite same-named ones from an earlier merge.
                        if(!"bank".equals(key))
                            resultJson.put(key, value);
                    }else {
                        if(!"front".equals(key))
                            resultJson.put(key, value);
                    }
                }
            }
            // Status fields are written even for failed responses, replacing any same-named keys
            // copied above.
            resultJson.put("success", response.success);
            resultJson.put("message", response.message);
            resultJson.put("errorcode", response.errorcode);
            LogUtil2.debug(tag, "object " + resultJson.toString(1));
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public String getToken() {
        return token;
    }

    public int getStep() {
        return step;
    }

    public void stop() {
        LogUtil2.debug(tag, "next " + ocrResponse.toJson());
        // Throws if no back merge has created resultJson yet.
        this.activity.optionBack(11, resultJson.toString());
    }

    public void release() {
        timestamp = -1;
    }

    /**
     * Only setLoading is called in this class; the result and failure callbacks are left to the
     * tasks.
     */
    public interface UploadListener {
        void onFrontSuccess(BaseResponse result);

        void onBackSuccess(BaseResponse result);

        void onConfig(BaseResponse result);

        void setLoading(boolean busy);

        void onFailure(BaseResponse result);
    }
}
