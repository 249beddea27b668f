/*
 * Smoothly scrolls the wheel so item index sits at y index times itemHeight, e.g. index 3 with
 * height 40 scrolls to 120.
 */
package com.melvotec.qujingjia.views;

class ScrollToIndexRunnable implements Runnable {
    final DSDialogWheelSelector selector;
    final int index;

    ScrollToIndexRunnable(DSDialogWheelSelector wheelSelector, int index) {
        this.selector = wheelSelector;
        this.index = index;
    }

    @Override
    public void run() {
        this.selector.smoothScrollTo(0, this.index * this.selector.itemHeight);
    }
}
