/*
 * A Serializable holder for a request URL and body, plus optional key and nonce bytes.
 */
package com.lorritor;

import java.io.Serializable;
import java.util.Arrays;

public class SignedRequest implements Serializable {

    public String url;
    public String body;

    public byte[] hmacKey;
    public byte[] aesKey;
    public byte[] nonce;


    /**
     * Only url and body are set here; hmacKey, aesKey and nonce stay null until assigned directly.
     */
    public SignedRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for any byte array that is still unset.
        return "Request{" +
                "url='" + url + '\'' +
                ", body='" + body + '\'' +
                ", hmacKey=" + Arrays.toString(hmacKey) +
                ", aesKey=" + Arrays.toString(aesKey) +
                ", nonce=" + Arrays.toString(nonce) +
                '}';
    }
}
