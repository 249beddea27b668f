package com.lorritor.component;

import com.lorritor.api.AuthBuilder;

/** A compare photo taken earlier in this run, found by the session that took it. */
public class CompareItemSession extends CompareItem {
    final SessionType type;

    CompareItemSession(SessionType type) {
        super(null);
        this.type = type;
    }

    /** The session id the earlier step left: the liveness submit sets it for PHOTO_LIVING. */
    String getSessionId() {
        return AuthBuilder.PACKAGE_SESSION_ID;
    }

    public enum SessionType {
        PHOTO_LIVING,
        PHOTO_IDCARD
    }
}
