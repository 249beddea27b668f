/*
 * A small activity row holder that also keeps the ActivityAdapter2 that created it; that reference
 * is set once, in the constructor.
 */
package com.melvotec.qujingjia.adapter.home;

import android.view.View;

import com.melvotec.qujingjia.adapter.activity.ActivitySmallViewHolder;

class ActivitySummaryViewHolder extends ActivitySmallViewHolder {
    final ActivityAdapter2 adapter;

    ActivitySummaryViewHolder(ActivityAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
