/*
 * An X509 trust manager whose client and server checks each look up the platform's default
 * X509TrustManager and delegate to it, so a rejected chain throws CertificateException and fails
 * the handshake.
 */
package com.lorritor;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PlatformTrustManager implements X509TrustManager {
    HttpClient owner;

    PlatformTrustManager(HttpClient client) {
        this.owner = client;
    }

    // Looks up the platform's default trust manager so certificate chains are actually validated.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Factory errors are converted to CertificateException so they fit the check methods'
            // signatures.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String str) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, str);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String str) throws CertificateException {
        // The lookup happens on every check, not once, and any exception it throws aborts the TLS
        // handshake.
        platformTrustManager().checkServerTrusted(chain, str);
    }
}
