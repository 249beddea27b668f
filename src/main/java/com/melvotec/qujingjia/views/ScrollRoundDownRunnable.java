/*
 * Snaps the wheel back to the item boundary above when the settle step found a remainder of at
 * most half an item: it scrolls up by offset pixels, selects steps plus the selector's offset,
 * then refreshes item texts and notifies the listener.
 */
package com.melvotec.qujingjia.views;

class ScrollRoundDownRunnable implements Runnable {
    final ScrollSettleRunnable settle;
    final int offset;
    final int steps;

    ScrollRoundDownRunnable(ScrollSettleRunnable settle, int offset, int steps) {
        this.settle = settle;
        this.offset = offset;
        this.steps = steps;
    }

    @Override
    public void run() {
        DSDialogWheelSelector dSDialogWheelSelector = this.settle.selector;
        dSDialogWheelSelector.smoothScrollTo(0, dSDialogWheelSelector.scrollOffset - this.offset);
        dSDialogWheelSelector = this.settle.selector;
        dSDialogWheelSelector.selectedIndex = this.steps + dSDialogWheelSelector.offset;
        this.settle.selector.updateItemTexts();
        this.settle.selector.notifyListener();
    }
}
