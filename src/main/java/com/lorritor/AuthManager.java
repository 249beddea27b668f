package com.lorritor;

import com.lorritor.log.LogManager;

/** The SDK's run-wide state: a screen closing (release) sends out the logs its stages buffered. */
public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        LogManager.commitOcrLogs();
        LogManager.commitManualLog();
    }
}
