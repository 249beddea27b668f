/*
 * The end time is fixed in the constructor, so every tick computes what remains from the clock
 * instead of subtracting intervals, and late ticks do not make the display drift. start runs the
 * first tick at once on the caller's thread. Later ticks are posted to the main looper every
 * interval ms until zero or cancel. The running flag and removeCallbacks together keep at most one
 * chain of ticks alive.
 */
package com.melvotec.qujingjia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * Counts the given milliseconds down on seven digit views (hours, minutes and seconds as two
 * digits each, then tenths of a second), and tells the listener when it reaches zero.
 */
public class CountdownTimer {
    private final TextView[] digits;
    private final long interval;
    private final String tag;
    /**
     * Absolute end on the elapsedRealtime clock, which keeps counting through deep sleep and
     * ignores wall-clock changes.
     */
    private final long endAt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once cancel or the finish clears running, the chain ends here without reposting.
            if (!running) {
                return;
            }
            // Clamped at zero so a late tick shows all zeros, not negative digits, and the left ==
            // 0 branch is reached.
            long left = Math.max(0, endAt - SystemClock.elapsedRealtime());
            show(left);
            if (left == 0) {
                running = false;
                Logger.logVerbose(tag, "countdown finished");
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountdownTimer(long millis, long interval, TextView hour1, TextView hour2, TextView minute1,
                          TextView minute2, TextView second1, TextView second2, TextView millisecond1, String tag) {
        // The countdown begins here, not in start(). Calling start later shows less than millis.
        this.endAt = SystemClock.elapsedRealtime() + millis;
        this.interval = interval;
        this.tag = tag;
        this.digits = new TextView[]{hour1, hour2, minute1, minute2, second1, second2, millisecond1};
    }

    private void show(long left) {
        // Capped at 99 because only two hour digits exist. For example, left = 3723456 gives 1 h,
        // 2 min, 3 s and 4 tenths, shown as 0,1,0,2,0,3,4.
        long hours = Math.min(99, left / 3600000);
        long minutes = left / 60000 % 60;
        long seconds = left / 1000 % 60;
        long[] values = {hours / 10, hours % 10, minutes / 10, minutes % 10, seconds / 10, seconds % 10, left / 100 % 10};
        for (int i = 0; i < digits.length; i++) {
            // Any digit view passed as null is skipped, so a caller may omit, say, the tenths.
            if (digits[i] != null) {
                digits[i].setText(String.valueOf(values[i]));
            }
        }
    }

    /**
     * endAt is not reset, so calling start after the end shows zeros and calls onFinish again at
     * once.
     */
    public void start() {
        running = true;
        // Dropping a queued tick first means a second start does not run two chains side by side.
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {
        void onFinish();
    }
}
