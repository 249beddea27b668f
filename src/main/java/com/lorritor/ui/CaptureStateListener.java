package com.lorritor.ui;

import android.view.View;

import com.lorritor.OcrUploader;
import com.lorritor.module.BaseResponse;

/** The vehicle licence replies: front read goes on to the back, back read ends the step (11). */
class CaptureStateListener implements OcrUploader.UploadListener {
    final OCRVehicleFragment fragment;

    CaptureStateListener(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFrontSuccess(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.startBackScan();
        } else {
            fragment.showErrorDialog(response.message);
        }
    }

    @Override
    public void onBackSuccess(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.pauseDetection();
        } else {
            fragment.showErrorDialog(response.message);
        }
    }

    @Override
    public void onConfig(BaseResponse response) {
        ScanSessionListener.saveConfig(fragment.activity, response);
    }

    @Override
    public void setLoading(boolean busy) {
        if (fragment.detectingLayout != null) {
            fragment.detectingLayout.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        if (fragment.isAdded()) fragment.showErrorDialog(response.message);
    }
}
