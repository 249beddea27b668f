/*
 * Forwards clicks on the right label to onRightActionClick only when it has text or a right
 * drawable, so a blank label ignores taps.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.text.TextUtils;
import android.view.View;

class RightActionClickListener implements View.OnClickListener{
    final BaseActionBarActivity activity;

    RightActionClickListener(BaseActionBarActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // Index 2 is the right drawable in left, top, right, bottom order, the slot
        // setRightActionIcon fills.
        if (!TextUtils.isEmpty(activity.rightText.getText()) || activity.rightText.getCompoundDrawables()[2] != null) {
            activity.onRightActionClick();
        }
    }

}
