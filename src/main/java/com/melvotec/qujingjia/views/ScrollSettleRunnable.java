/*
 * Waits until the wheel stops scrolling, then snaps it to a whole item: while getScrollY differs
 * from the recorded scrollOffset, it stores the new value and reposts scrollEndTask after
 * scrollDelay.
 */
package com.melvotec.qujingjia.views;

class ScrollSettleRunnable implements Runnable {
    final DSDialogWheelSelector selector;

    ScrollSettleRunnable(DSDialogWheelSelector wheelSelector) {
        this.selector = wheelSelector;
    }

    @Override
    public void run() {
        int remainder;
        int y = this.selector.getScrollY();
        if (this.selector.scrollOffset - y != 0) {
            this.selector.scrollOffset = this.selector.getScrollY();
            this.selector.postDelayed(this.selector.scrollEndTask, (long) this.selector.scrollDelay);
            return;
        }
        // itemHeight must be nonzero. Example, itemHeight 40: offset 130 gives remainder 10 and
        // index 3, rounding down to 120; 150 gives remainder 30, above 20, rounding up; exactly 20
        // rounds down.
        remainder = this.selector.scrollOffset % this.selector.itemHeight;
        int itemIndex = this.selector.scrollOffset / this.selector.itemHeight;
        if (remainder == 0) {
            this.selector.selectedIndex = this.selector.offset + itemIndex;
            this.selector.updateItemTexts();
            this.selector.notifyListener();
        } else if (remainder > this.selector.itemHeight / 2) {
            this.selector.post(new ScrollRoundUpRunnable(this, remainder, itemIndex));
        } else {
            this.selector.post(new ScrollRoundDownRunnable(this, remainder, itemIndex));
        }
    }
}
