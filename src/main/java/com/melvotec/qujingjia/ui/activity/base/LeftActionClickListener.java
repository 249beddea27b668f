/*
 * Routes each click on the title bar's left label to onBackClick, which finishes the activity
 * unless overridden.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.view.View;

class LeftActionClickListener implements View.OnClickListener{
    final BaseActionBarActivity activity;

    LeftActionClickListener(BaseActionBarActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }

}
