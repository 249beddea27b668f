package com.lorritor.ui;

import android.view.View;

import com.lorritor.module.BaseResponse;
import com.lorritor.util.CameraHelper;

import org.json.JSONObject;

/**
 * The ID card session's replies: the front read goes on to the back side, the back read to the
 * name confirmation; a failed read or upload shows its message. The config and model replies
 * set the camera size config and the focus threshold.
 */
class ScanSessionListener implements com.lorritor.CardSession.SessionListener {
    final OcrFragment fragment;

    ScanSessionListener(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public long getElapsedTime() {
        return fragment.startTime == 0 ? 0 : System.currentTimeMillis() - fragment.startTime;
    }

    @Override
    public void onFrontResult(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.switchToBackSide();
        } else {
            fragment.showErrorDialog(response.message);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        if (fragment.detectingLayout != null) {
            fragment.detectingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(BaseResponse response) {
        saveConfig(fragment.activity, response);
    }

    /** Keeps the device's camera size config from a config reply (all card screens). */
    static void saveConfig(SuperActivity activity, BaseResponse response) {
        String value = optString(response, "config_value");
        if (response.isSuccess() && value != null) {
            CameraHelper.saveConfig(activity, "CAMERA_SIZE_CONFIG", value);
        }
    }

    @Override
    public void onUploadFailed(BaseResponse response) {
        if (fragment.isAdded()) fragment.showErrorDialog(response.message);
    }

    @Override
    public void onBackResult(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.cancelDetection();
            fragment.activity.showFragment(ConfirmFragment.newInstance(fragment.scanController.getIdResponse(), true));
        } else {
            fragment.showErrorDialog(response.message);
        }
    }

    @Override
    public void onQualityResult(BaseResponse response) {
        String value = optString(response, "min_focus_score");
        if (response.isSuccess() && value != null) {
            fragment.focusValue = Float.parseFloat(value);
            fragment.updateFocusThreshold(fragment.focusValue);
        }
    }

    private static String optString(BaseResponse response, String key) {
        try {
            return new JSONObject(response.toJson()).optString(key, null);
        } catch (Exception e) {
            return null;
        }
    }
}
