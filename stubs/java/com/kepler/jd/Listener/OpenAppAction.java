package com.kepler.jd.Listener;

/**
 * Stand-in for JD Kepler's listener of opening a link in JD's app. Statuses: 1 opening, 3 JD's app
 * not installed, 5 opened in JD's app (2 scheme error, 4 link not allowed and -1100 network error
 * never come from the stand-in).
 */
public interface OpenAppAction {
    void onStatus(int status, String url);
}
