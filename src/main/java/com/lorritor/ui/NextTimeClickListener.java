package com.lorritor.ui;

import android.content.DialogInterface;

import com.lorritor.module.BaseResponse;

/** "Next time" in the timeout dialog: the ID card step ends, cancelled. */
class NextTimeClickListener implements DialogInterface.OnClickListener {
    final OcrFragment fragment;

    NextTimeClickListener(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.handler != null) fragment.handler.removeCallbacksAndMessages(null);
        fragment.activity.optionBack(0, new BaseResponse(BaseResponse.ResponseError.USER_CANCEL).toJson());
    }
}
