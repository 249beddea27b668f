/*
 * Button listener for the dialog built by NewLoadingBaseActivity.showErrorDialog. Any button only
 * dismisses the dialog, ignoring its position and tag.
 */
package com.melvotec.qujingjia.ui.activity.base;

import com.melvotec.qujingjia.views.SlideDialog;

class ErrorDialogListener implements SlideDialog.OnButtonClickListener{
    final NewLoadingBaseActivity activity;

    ErrorDialogListener(NewLoadingBaseActivity activity){
        this.activity=activity;
    }

    @Override
    public void onButtonClick(SlideDialog dialog, int position, Object tag) {
        dialog.dismiss();
    }

}
