/*
 * Checks the server hostname during each HTTPS handshake for the clients built in
 * ApiClientFactory. An empty or null name is refused outright, and any other name gets the
 * platform default verifier's verdict.
 */
package com.melvotec.qujingjia.api.base;

import android.text.TextUtils;

import com.melvotec.qujingjia.utils.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowedHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        Logger.logError("qjj_network","hostname="+hostname);
        // TextUtils.isEmpty covers both null and "", so the default verifier never receives either
        // one.
        if(TextUtils.isEmpty(hostname)){
            return false;
        }
        javax.net.ssl.HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        return hv.verify(hostname,sslSession);
    }
}
