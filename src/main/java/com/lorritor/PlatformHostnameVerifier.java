/*
 * A hostname verifier that passes every check straight to HttpsURLConnection's default verifier;
 * the stored HttpClient is not consulted.
 */
package com.lorritor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier {
    HttpClient owner;

    PlatformHostnameVerifier(HttpClient client) {
        this.owner = client;
    }

    @Override
    public boolean verify(String str, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
    }
}
