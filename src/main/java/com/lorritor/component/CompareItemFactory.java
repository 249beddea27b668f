/*
 * Builds the photo a verify-compare uses, given as Base64 now or taken later from this run's
 * session.
 */
package com.lorritor.component;

public class CompareItemFactory {
    public static CompareItem getCompareItemByBase64(String photoBase64) {
        return new CompareItem(photoBase64);
    }

    public static CompareItem getCompareItemBySessionId(CompareItemSession.SessionType type) {
        return new CompareItemSession(type);
    }
}
