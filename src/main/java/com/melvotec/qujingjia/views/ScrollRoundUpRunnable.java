/*
 * Snaps the wheel forward to the next item boundary, removing the remainder and adding one
 * itemHeight, and selects the item one past steps. Example: itemHeight 40, scrollOffset 150,
 * remainder 30, steps 3 gives target 160 and selectedIndex 4 plus offset.
 */
package com.melvotec.qujingjia.views;

class ScrollRoundUpRunnable implements Runnable {
    final ScrollSettleRunnable settle;
    final int offset;
    final int steps;

    ScrollRoundUpRunnable(ScrollSettleRunnable settle, int offset, int steps) {
        this.settle = settle;
        this.offset = offset;
        this.steps = steps;
    }

    @Override
    public void run() {
        DSDialogWheelSelector dSDialogWheelSelector = this.settle.selector;
        dSDialogWheelSelector.smoothScrollTo(0, (dSDialogWheelSelector.scrollOffset - this.offset) + this.settle.selector.itemHeight);
        dSDialogWheelSelector = this.settle.selector;
        dSDialogWheelSelector.selectedIndex = this.steps + 1 + dSDialogWheelSelector.offset;
        this.settle.selector.updateItemTexts();
        this.settle.selector.notifyListener();
    }
}
