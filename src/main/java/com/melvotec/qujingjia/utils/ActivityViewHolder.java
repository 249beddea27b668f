/*
 * Keeps an Activity together with a blank View created from it; neither is exposed to callers.
 */
package com.melvotec.qujingjia.utils;

import android.app.Activity;
import android.view.View;

public class ActivityViewHolder {
    private Activity activity;
    private View view;

    public ActivityViewHolder(Activity activity){
        this.view = new View(activity);
        this.activity = activity;
    }
}
