package com.lorritor.ui;

import android.content.DialogInterface;

import com.lorritor.module.BaseResponse;

/** "Next time" in the bank card or driving licence timeout dialog: the step ends, cancelled. */
class SkipDialogListener implements DialogInterface.OnClickListener {
    final SuperActivity activity;
    final int opType;

    SkipDialogListener(OCRBankFragment fragment) {
        this.activity = fragment.activity;
        this.opType = 12;
    }

    SkipDialogListener(OCRDriveFragment fragment) {
        this.activity = fragment.activity;
        this.opType = 10;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.optionBack(opType, new BaseResponse(BaseResponse.ResponseError.USER_CANCEL).toJson());
    }
}
