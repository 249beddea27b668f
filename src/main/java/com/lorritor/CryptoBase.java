/*
 * Static helpers that CipherUtil inherits: HMAC-SHA256, building the AES counter block from an 8-
 * or 16-byte nonce, and Base64 without line breaks via android.util.Base64. joinEncoded produces
 * the "base64$base64" envelope form.
 */
package com.lorritor;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoBase {
    static String privateKeyBase64 = "PRIVATE_KEY_PLACEHOLDER";

    /**
     * Despite its name, the first argument is the message and the second is the key; the result is
     * the 32-byte MAC.
     */
    protected static byte[] hmacSha256(byte[] nonce, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA256");
        Mac sha256Hmac = Mac.getInstance("HmacSHA256");
        sha256Hmac.init(secretKey);
        return sha256Hmac.doFinal(nonce);
    }

    // An 8-byte nonce is padded with zero bytes to a 16-byte counter block.
    protected static IvParameterSpec makeIvSpec(byte[] nonce) {
        // For example, nonce bytes n0..n7 give n0..n7 followed by eight zeros, and CTR mode then
        // counts upward in those trailing bytes for each 16-byte block.
        byte[] blank = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        if (nonce.length == 8) {
            byte[] targetArray = new byte[nonce.length + blank.length];
            System.arraycopy(nonce, 0, targetArray, 0, nonce.length);
            System.arraycopy(blank, 0, targetArray, nonce.length, blank.length);
            return new IvParameterSpec(targetArray);
        } else if (nonce.length == 16) {
            return new IvParameterSpec(nonce);
        } else throw new RuntimeException("nonce length must be 8 or 16");
    }

    protected static String joinEncoded(byte[] first, byte[] second) {
        String firstBase64 = encodeBase64(first);
        String secondBase64 = encodeBase64(second);
        return firstBase64 + '$' + secondBase64;
    }

    protected static String encodeBase64(byte[] data) {
        // NO_WRAP leaves out line breaks, so encoded text can sit in the '$'-joined envelope and
        // signatures compare as plain strings.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    protected static byte[] decodeBase64(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}
