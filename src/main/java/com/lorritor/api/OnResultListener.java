package com.lorritor.api;

/**
 * Receives each step's result: opType -1 liveness, 0 ID card, 4 name confirmed, 9 verify-compare,
 * 10 driving licence, 11 vehicle licence, 12 bank card; json is the server's reply.
 */
public interface OnResultListener {
    void onResult(int opType, String json);
}
