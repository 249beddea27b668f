/*
 * Answers the refused-permission dialog. The positive button calls onPermissionGranted on the
 * fragment, and any other button reports an AUTHORITY_FAILD response through optionBack.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorritor.module.BaseResponse;

/** The refused-permission dialog: retry asks again, cancel ends the step as failed. */
class PermissionCallback implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    PermissionCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.onPermissionGranted();
        } else if (fragment.activity != null) {
            fragment.activity.optionBack(Activity.RESULT_OK, new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD).toJson());
        }
    }
}
