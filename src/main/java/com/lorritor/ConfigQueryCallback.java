/*
 * Main-thread step of ConfigQueryTask: passes the config response, whether or not it succeeded, to
 * the session listener's onError.
 */
package com.lorritor;

import com.lorritor.module.BaseResponse;

class ConfigQueryCallback implements Runnable {
    final BaseResponse response;

    final ConfigQueryTask owner;

    ConfigQueryCallback(ConfigQueryTask owner, BaseResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.session.sessionListener.onError(this.response);
    }
}
