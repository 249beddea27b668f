/*
 * Coordinates driving-licence recognition in two steps. recognizeFront runs FrontDriveOcrTask on
 * the tracked worker thread, and recognizeBack runs BackDriveOcrTask on an untracked thread. Both
 * tasks upload through buildRequest, call the OCR service, merge the reply into resultJson via
 * recordResult, copy status fields into result, and post notifiers to the main-looper handler. The
 * front step must come first because only it creates resultJson; finishWithResult then returns the
 * merged JSON with code 10. requestId holds the latest task's start time so that stale tasks drop
 * their output.
 */
package com.lorritor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lorritor.api.AuthBuilder;
import com.lorritor.component.OCRDriveComponent;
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

public class DriveLicenseOcrController {
    static final String tag;
    private String token;
    /**
     * Volatile because it is written by the task threads and by invalidateRequest on another
     * thread.
     */
    volatile long requestId;
    private Thread worker;
    /**
     * The tasks raise these counters whenever a reply's ret_msg differs from "700002". Only
     * backRetryCount has a getter here.
     */
    int frontRetryCount = 0;
    int backRetryCount = 0;
    DriveOcrCallback callback;
    SuperActivity activity;
    Handler handler;
    OCRDriveResponse result;
    private JSONObject resultJson;

    static void recordResult(DriveLicenseOcrController controller, BaseResponse baseResponse, boolean isFront) {
        controller.saveResult(baseResponse, isFront);
    }

    public DriveLicenseOcrController(DriveOcrCallback driveOcrCallback, SuperActivity superActivity, OCRDriveComponent component) {
        this.callback = driveOcrCallback;
        this.activity = superActivity;
        this.handler = new Handler(Looper.getMainLooper());
        this.result = new OCRDriveResponse();
    }

    static {
        tag = DriveLicenseOcrController.class.getSimpleName();
    }

    public int getBackRetryCount() {
        return this.backRetryCount;
    }

    /**
     * With isFront true it starts a new object. With false it adds to the object the front step
     * left. If no front result exists yet, the first toString call throws on the null field, the
     * catch prints it, and nothing is saved.
     */
    private void saveResult(BaseResponse baseResponse, boolean isFront) {
        try {
            if (isFront) {
                this.resultJson = null;
                this.resultJson = new JSONObject();
                LogUtil2.debug(tag, "init JSONObject");
            }
            LogUtil2.debug(tag, "object " + this.resultJson.toString(1));
            if (baseResponse.isSuccess()) {
                JSONObject responseJson = new JSONObject(baseResponse.toJson());
                LogUtil2.debug(tag, "temp " + responseJson.toString(1));
                Iterator<String> iterator = responseJson.keys();
                // the front side skips the "bank" key, the back side skips the "front" key
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = responseJson.opt(key);
                    // For example, if a reply has keys front, bank and x, the front step keeps
                    // front and x and the back step keeps bank and x. Keys seen by both steps take
                    // the back step's value.
                    if (isFront) {
                        if (!"bank".equals(key)) {
                            this.resultJson.put(key, value);
                        }
                        continue;
                    }
                    if ("front".equals(key)) continue;
                    this.resultJson.put(key, value);
                }
            }
            // Status keys are written after the copy, so they override any body keys with the same
            // name. The last step to run decides the final status.
            this.resultJson.put("success", baseResponse.success);
            this.resultJson.put("message", baseResponse.message);
            this.resultJson.put("errorcode", baseResponse.errorcode);
            LogUtil2.debug(tag, "object " + this.resultJson.toString(1));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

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

    /**
     * The task uploads both bitmaps in order. The second one is sent as driving_photo_get.
     */
    public void recognizeFront(Bitmap bitmap, Bitmap bitmap2) {
        this.callback.setLoading(true);
        try {
            this.stopWorker();
            LogUtil2.debug(tag, "create thread ");
            this.worker = new Thread(new FrontDriveOcrTask(this, bitmap, bitmap2));
            this.worker.start();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike recognizeFront, this thread is not kept in worker, so stopWorker cannot interrupt it.
     * It may run alongside a front task, and the requestId stamp decides whose result is
     * delivered.
     */
    public void recognizeBack(Bitmap bitmap) {
        this.callback.setLoading(true);
        new Thread(new BackDriveOcrTask(this, bitmap)).start();
    }


    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void startConfigQuery() {
        new Thread(new DriveConfigQueryTask(this)).start();
    }

    final BaseResponse buildRequest(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 80, uploaded along with the signed header and the device fingerprint
        // under fp_info.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        Map<String, String> request = new HashMap<String, String>();
        JSONObject header = new JSONObject();

        try {
            header.put("sign_time", AuthBuilder.SIGN_TIME);
            header.put("sign", AuthBuilder.SIGN);
            header.put("partner_order_id", AuthBuilder.PARTNER_ORDER_NUMBER);
            header.put("session_id", AuthBuilder.PACKAGE_SESSION_ID);
            header.put("notify_url", AuthBuilder.URL_NOTIFY);
            // A JSONException skips the puts after it, including fp_info, yet the header built so
            // far is still sent.
            request.put("fp_info", DeviceInfo.INSTANCE.collect(this.activity).toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        request.put("header", header.toString());
        return ApiClient.INSTANCE.uploadImage(byteArrayOutputStream.toByteArray(), request);
    }

    public String getToken() {
        return this.token;
    }

    public void finishWithResult() {
        LogUtil2.debug(tag, "next " + this.result.toJson());
        // This throws if no front result has created resultJson yet.
        this.activity.optionBack(10, this.resultJson.toString());
    }

    public void invalidateRequest() {
        // -1 does not match any task's start time, so every running task will discard its reply.
        this.requestId = -1L;
    }


    public static interface DriveOcrCallback {
        public void onFailure(BaseResponse response);

        public void setLoading(boolean loading);

        public void onConfig(BaseResponse response);

        public void onFrontSuccess(BaseResponse response);

        public void onBackSuccess(BaseResponse response);
    }

}
