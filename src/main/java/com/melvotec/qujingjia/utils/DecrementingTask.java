/*
 * Hands the timer's current tickCount to dispatchTick and then lowers the field by one. For
 * example, a tickCount of 5 dispatches 5 and leaves 4.
 */
package com.melvotec.qujingjia.utils;

class DecrementingTask implements Runnable {
    final CountdownTimer2.PauseTask outer;

    DecrementingTask(CountdownTimer2.PauseTask pauseTask) {
        this.outer = pauseTask;
    }

    @Override
    public void run() {
        CountdownTimer2 timer = outer.timer;
        timer.dispatchTick(timer.tickCount--);
    }
}
