/*
 * Forwards each click on acceptJifenText to the activity's onAcceptJifenClick hook, which is empty
 * unless a subclass overrides it.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.view.View;

class AcceptJifenClickListener implements  View.OnClickListener{
    final BaseActionBarActivity activity;

    AcceptJifenClickListener(BaseActionBarActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAcceptJifenClick();
    }
    
}
