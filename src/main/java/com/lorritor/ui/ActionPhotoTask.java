/*
 * Runs off the main thread to turn one raw preview frame into an upright JPEG, upload it, and
 * record the returned filename against the action's type code. doInBackground decodes the frame
 * using the preview size from BaseFragment and compresses it at quality 80. It then calls upload,
 * which builds a JSON header from AuthBuilder's signing values and adds a device fingerprint. On a
 * successful reply, the entry goes into both the fragment's actions list and its actionRecord,
 * under a lock on the actions list that the fragment shares.
 */
package com.lorritor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.garlevel.face.ImageUtil;
import com.garlevel.face.LLBitmap;
import com.lorritor.ApiClient;
import com.lorritor.api.AuthBuilder;
import com.lorritor.module.Action;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.util.DeviceInfo;
import com.lorritor.util.FVSdk;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Uploads the frame taken when an action was done (upright) and records it for the submit. */
class ActionPhotoTask extends AsyncTask<Void, Void, Void> {
    final LivenessFragment fragment;
    final byte[] frame;
    final FVSdk.LivingAction action;

    ActionPhotoTask(LivenessFragment fragment, byte[] frame, FVSdk.LivingAction action) {
        this.fragment = fragment;
        this.frame = frame;
        this.action = action;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (frame == null) return null;
        LLBitmap upright = new LLBitmap();
        // The decode uses the preview's width and height, but its rect is height by width, which
        // gives the swapped, upright size; a 640x480 preview yields a 480-wide, 640-high rect.
        ImageUtil.byte2BitmapByCheck(upright, frame, BaseFragment.previewWidth, BaseFragment.previewHeight,
                new Rect(0, 0, BaseFragment.previewHeight, BaseFragment.previewWidth), 0, Bitmap.Config.ARGB_8888);
        // If the decoder could not convert the frame, the bitmap is null and nothing is uploaded.
        if (upright.bitmap == null) return null;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        upright.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        BaseResponse response = upload(fragment.activity, jpeg.toByteArray());
        // A failed upload is dropped silently: no entry goes into actions or actionRecord.
        if (response.isSuccess()) {
            String filename = new Gson().fromJson(response.toJson(), SendFileResponse.class).filename;
            synchronized (fragment.actions) {
                fragment.actions.add(new Action(String.valueOf(action.getTypeCode()), filename));
                try {
                    // Uses the same type code as the list entry; if the put fails it is only
                    // logged, and the list entry already added stays.
                    fragment.actionRecord.put(String.valueOf(action.getTypeCode()), filename);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /** A liveness photo upload, with the signed order header and the device fingerprint. */
    static BaseResponse upload(Context context, byte[] jpeg) {
        // All header puts and the fingerprint collection share one try, so a throw skips the
        // remaining fields and fp_info; the request is still sent with whatever was filled.
        Map<String, String> params = new HashMap<>();
        JSONObject header = new JSONObject();
        try {
            header.put("sign_time", AuthBuilder.SIGN_TIME);
            header.put("sign", AuthBuilder.SIGN);
            header.put("partner_order_id", AuthBuilder.PARTNER_ORDER_NUMBER);
            header.put("session_id", AuthBuilder.PACKAGE_SESSION_ID);
            header.put("notify_url", AuthBuilder.URL_NOTIFY);
            params.put("fp_info", DeviceInfo.INSTANCE.collect(context).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("header", header.toString());
        return ApiClient.INSTANCE.uploadImage(jpeg, params);
    }
}
