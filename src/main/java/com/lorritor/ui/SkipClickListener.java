package com.lorritor.ui;

import android.content.DialogInterface;

import com.lorritor.module.BaseResponse;

/** "Next time" in the vehicle licence timeout dialog: the step ends, cancelled. */
class SkipClickListener implements DialogInterface.OnClickListener {
    final OCRVehicleFragment fragment;

    SkipClickListener(OCRVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.handler != null) fragment.handler.removeCallbacksAndMessages(null);
        fragment.activity.optionBack(11, new BaseResponse(BaseResponse.ResponseError.USER_CANCEL).toJson());
    }
}
