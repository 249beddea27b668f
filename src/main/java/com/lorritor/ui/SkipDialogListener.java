/*
 * Ends a card step from its timeout dialog. It runs the screen's stop action, then reports a
 * USER_CANCEL response through optionBack under that screen's opType.
 */
package com.lorritor.ui;

import android.content.DialogInterface;

import com.lorritor.module.BaseResponse;

/** "Next time" in a card screen's timeout dialog: the step ends, cancelled. */
class SkipDialogListener implements DialogInterface.OnClickListener {
    final SuperActivity activity;
    final int opType;
    final Runnable stop;

    SkipDialogListener(OCRBankFragment fragment) {
        // The bank and driving licence screens have nothing to stop.
        this(fragment.activity, 12, () -> { });
    }

    SkipDialogListener(OCRDriveFragment fragment) {
        this(fragment.activity, 10, () -> { });
    }

    SkipDialogListener(OcrFragment fragment) {
        this(fragment.activity, 0, () -> {
            // Clearing every callback and message keeps pending tip or timeout tasks from firing
            // after the step is reported.
            if (fragment.handler != null) fragment.handler.removeCallbacksAndMessages(null);
        });
    }

    SkipDialogListener(OCRVehicleFragment fragment) {
        this(fragment.activity, 11, () -> {
            if (fragment.handler != null) fragment.handler.removeCallbacksAndMessages(null);
        });
    }

    SkipDialogListener(SuperActivity activity, int opType, Runnable stop) {
        this.activity = activity;
        this.opType = opType;
        this.stop = stop;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stop runs first, so nothing scheduled on the screen's handler runs after the result is
        // sent.
        stop.run();
        activity.optionBack(opType, new BaseResponse(BaseResponse.ResponseError.USER_CANCEL).toJson());
    }
}
