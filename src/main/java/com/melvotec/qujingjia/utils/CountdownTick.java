/*
 * Runs on the handler's thread once per second; it reports the owner's remaining count and then
 * decrements it. After 0 has been reported, the next run stops the owner's loop.
 */
package com.melvotec.qujingjia.utils;

class CountdownTick implements Runnable {
    final CountdownTimer2.CountdownThread owner;

    CountdownTick(CountdownTimer2.CountdownThread owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        if (owner.remaining > -1) {
            owner.countdownTimer.listener.onTick(owner.remaining--);
        } else {
            //结束
            owner.running = false;
        }

    }
}
