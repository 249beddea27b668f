/*
 * Counts down in whole seconds and reports each value to a Listener on the thread that built the
 * Handler. start launches a CountdownThread, which posts a CountdownTick to that Handler every
 * 1000 ms. Each tick calls listener.onTick with the thread's remaining value and then decrements
 * it, so start(3) reports 3, 2, 1, 0 and then ends the loop. The default Handler constructor binds
 * to the current thread's Looper, so the constructor must run on a thread that has one.
 */
package com.melvotec.qujingjia.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */


public class CountdownTimer2 {
    int tickCount;
    private boolean running;
    private boolean paused;
    private Object lock;
    private Timer timer;
    private PauseTask task;
    private Handler handler = new Handler();
    /**
     * Package-private so that CountdownTick can reach it through the thread's countdownTimer
     * field.
     */
    Listener listener;

    public CountdownTimer2(final Listener callback) {
        lock = new Object();
        listener = callback;
        // A daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        task = new PauseTask();
        running = true;
    }


    public void pause() {
        paused = true;
    }

    class PauseTask extends TimerTask {
        final CountdownTimer2 timer = CountdownTimer2.this;

        private PauseTask() {
        }

        @Override
        public void run() {
            // When paused, a run clears the flag and blocks the timer thread in lock.wait() until
            // it is notified or interrupted; otherwise it posts to the handler.
            synchronized (lock) {
                if (paused) {
                    //pause
                    try {
                        paused = false;
                        lock.wait();
                        //interrupted after notify
                        Thread.interrupted();
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }
                } else {
                    handler.post(new DecrementingTask(this));
                }
            }
        }
    }

    /**
     * A negative value switches to paused instead of reporting; 0 and above go to the listener if
     * one is set.
     */
    final void dispatchTick(int seconds) {
        if (seconds < 0) {
            pause();
        } else {
            if (listener != null) {
                listener.onTick(seconds);
            }

        }
    }

    public interface Listener {
        void onTick(int remaining);
    }

    public void start(int seconds) {
        // Each call starts an independent thread with its own remaining count, so two calls run
        // two countdowns side by side.
        CountdownThread countdownThread = new CountdownThread(seconds);
        countdownThread.start();
    }


    class CountdownThread extends Thread {
        // 供 CountdownTick 回调外部计时器
        final CountdownTimer2 countdownTimer = CountdownTimer2.this;
        int remaining;
        /**
         * Separate from the outer running field; only this field controls the loop, and
         * CountdownTick is what clears it.
         */
        boolean running;

        public CountdownThread(int remaining) {
            this.remaining = remaining;
            running = true;
        }

        @Override
        public void run() {
            while (running) {
                handler.post(new CountdownTick(this));
                try {
                    // The tick is posted, not run, here, so the 1000 ms spacing is between posts,
                    // and the handler's thread does the reporting.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current sleep short; the loop keeps going while
                    // running is true.
                    Thread.interrupted();
                    e.printStackTrace();
                }
            }
        }
    }
}
