/*
 * Adapts three recognition controllers' callbacks to a card screen through four hooks given at
 * construction: the screen's busy view, an error display, a move to the back side, and an
 * end-of-step action. Front replies call the back hook; back and single-side replies call the end
 * hook. A failed reply or failure goes to the error display. Both are ignored once the fragment is
 * detached.
 */
package com.lorritor.ui;

import android.view.View;

import com.lorritor.BankOcrPresenter;
import com.lorritor.DriveLicenseOcrController;
import com.lorritor.OcrUploader;
import com.lorritor.module.BaseResponse;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A card screen's recognition replies: the front read goes on to the back, the last read ends the
 * step (driving licence 10, vehicle licence 11, bank card 12); a failed read shows its message.
 */
class CaptureStateListener implements OcrUploader.UploadListener, DriveLicenseOcrController.DriveOcrCallback,
        BankOcrPresenter.BankOcrCallback {
    final BaseFragment fragment;
    /**
     * The layout is read through the Supplier on each call, so the fragment's current field is
     * used and a null one is skipped.
     */
    final Supplier<View> detectingLayout;
    final Consumer<String> showError;
    final Runnable toBack;
    final Runnable end;

    CaptureStateListener(OCRVehicleFragment fragment) {
        this(fragment, () -> fragment.detectingLayout, fragment::showErrorDialog, fragment::startBackScan, fragment::pauseDetection);
    }

    CaptureStateListener(OCRDriveFragment fragment) {
        this(fragment, () -> fragment.detectingLayout, fragment::showErrorDialog, fragment::switchToBack, fragment::stopDetectionAndHide);
    }

    /** The bank card has one side; a failed read shows its message and the scan goes on. */
    CaptureStateListener(OCRBankFragment fragment) {
        // toBack is null for this screen, so a successful onFrontSuccess on this listener would
        // call run on null; only the other callbacks may carry a successful reply here.
        this(fragment, () -> fragment.detectingLayout, message -> {
            fragment.showErrorDelayed(message);
            fragment.resumeScanning();
        }, null, fragment::stopPreview);
    }

    CaptureStateListener(BaseFragment fragment, Supplier<View> detectingLayout, Consumer<String> showError, Runnable toBack, Runnable end) {
        this.fragment = fragment;
        this.detectingLayout = detectingLayout;
        this.showError = showError;
        this.toBack = toBack;
        this.end = end;
    }

    @Override
    public void onFrontSuccess(BaseResponse response) {
        onRead(response, toBack);
    }

    @Override
    public void onBackSuccess(BaseResponse response) {
        onRead(response, end);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onRead(response, end);
    }

    private void onRead(BaseResponse response, Runnable next) {
        // Drops the reply once the fragment is no longer added.
        if (!fragment.isAdded()) return;
        if (response.isSuccess()) {
            next.run();
        } else {
            showError.accept(response.message);
        }
    }

    @Override
    public void onConfig(BaseResponse response) {
        // Config replies go to ScanSessionListener.saveConfig with the fragment's activity,
        // without the attached check used for reads.
        ScanSessionListener.saveConfig(fragment.activity, response);
    }

    @Override
    public void setLoading(boolean busy) {
        View layout = detectingLayout.get();
        if (layout != null) {
            layout.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        if (fragment.isAdded()) showError.accept(response.message);
    }
}
