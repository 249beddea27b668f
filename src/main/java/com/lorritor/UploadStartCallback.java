/*
 * Main-thread signal that the quality-check image has uploaded and the quality call is next;
 * skipped when uiListener is null.
 */
package com.lorritor;

class UploadStartCallback implements Runnable {
    final QualityUploadTask owner;

    UploadStartCallback(QualityUploadTask owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.session.uiListener != null) {
            this.owner.session.uiListener.onStart();
        }
    }
}
