package com.melvotec.qujingjia.manager;

/**
 * Counts the reward ads a user may still watch in this run of the app.
 */
public class AdCountManager {
    private static final AdCountManager instance = new AdCountManager();
    private long lastShowTime;
    private int remainingCount;

    public static AdCountManager getInstance() {
        return instance;
    }

    public void setLastShowTime(long time) {
        lastShowTime = time;
    }

    /** One more ad was shown, so one fewer remains. */
    public void increaseShowCount() {
        remainingCount--;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int count) {
        remainingCount = count;
    }
}
