package com.lorritor.ui;

import android.view.View;

import com.lorritor.DriveLicenseOcrController;
import com.lorritor.module.BaseResponse;

/** The driving licence replies: front read goes on to the back, back read ends the step (10). */
class DriveOcrCallbackImpl implements DriveLicenseOcrController.DriveOcrCallback {
    final OCRDriveFragment fragment;

    DriveOcrCallbackImpl(OCRDriveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(BaseResponse response) {
        if (fragment.isAdded()) fragment.showErrorDialog(response.message);
    }

    @Override
    public void setLoading(boolean loading) {
        if (fragment.detectingLayout != null) {
            fragment.detectingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onConfig(BaseResponse response) {
        ScanSessionListener.saveConfig(fragment.activity, response);
    }

    @Override
    public void onFrontSuccess(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.switchToBack();
        } else {
            fragment.showErrorDialog(response.message);
        }
    }

    @Override
    public void onBackSuccess(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.stopDetectionAndHide();
        } else {
            fragment.showErrorDialog(response.message);
        }
    }
}
