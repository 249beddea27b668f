package com.kepler.jd.sdk.bean;

/**
 * Stand-in for JD Kepler's handle of one open-link request; a cancelled one reports nothing more.
 */
public class KelperTask {
    private volatile boolean cancel;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }
}
