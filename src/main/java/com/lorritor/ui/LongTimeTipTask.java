package com.lorritor.ui;

import android.view.View;

import com.lorritor.R;

/** Ten seconds without a read: points to the help, and the timeout dialog follows later. */
class LongTimeTipTask implements Runnable {
    final OcrFragment fragment;

    LongTimeTipTask(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || !fragment.autoScanEnabled || fragment.handler == null) return;
        fragment.longTimeTip.setText(fragment.getStringSafe(R.string.super_tip_long));
        fragment.longTimeTip.setVisibility(View.VISIBLE);
        fragment.handler.sendEmptyMessage(98);
        fragment.pendingTask = fragment.createShowTipTask();
        fragment.handler.postDelayed(fragment.pendingTask, 20000);
    }
}
