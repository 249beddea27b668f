package com.lorritor.ui;

import android.view.View;

import com.lorritor.BankOcrPresenter;
import com.lorritor.module.BaseResponse;

/** The bank card recognition's replies: a read card ends the step (opType 12), else a retry. */
class CameraControllerListener implements BankOcrPresenter.BankOcrCallback {
    final OCRBankFragment fragment;

    CameraControllerListener(OCRBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(BaseResponse response) {
        if (!fragment.isAdded()) return;
        fragment.showErrorDelayed(response.message);
        fragment.resumeScanning();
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
    public void onSuccess(BaseResponse response) {
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            fragment.stopPreview();
        } else {
            onFailure(response);
        }
    }
}
