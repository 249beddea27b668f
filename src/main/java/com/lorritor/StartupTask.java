/*
 * Sends the start request through AuthManager2's client and passes the result or error message
 * back to AuthManager2. It sets startDone after either outcome, and a failure also sets resultCode
 * to "9999".
 */
package com.lorritor;

final class StartupTask implements Runnable {

    @Override
    public void run() {
        try {
            AuthManager2.onStartResult(AuthManager2.client.requestStart());
            AuthManager2.startDone.set(true);
        } catch (Throwable e) {
            AppLogger.warn(e.toString());
            e.printStackTrace();
            AuthManager2.resultCode = "9999";
            AuthManager2.onStartError(e.getMessage());
            AuthManager2.startDone.set(true);
        }
    }
}
