/*
 * Decrypts and encrypts text with AES in CTR mode without padding, inside a
 * "signatureBase64$contentBase64" envelope whose signature is an HMAC-SHA256 over the Base64
 * nonce, a '$' and the Base64 content. verifyAndDecrypt checks that signature before decrypting
 * and falls back to an empty string, while encryptAndSign builds the same envelope. Counter block,
 * HMAC and Base64 come from CryptoBase.
 */
package com.lorritor;

import com.lorritor.util.LogUtil2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil extends CryptoBase {

    /**
     * Counter mode handles any length with no padding; makeIvSpec turns the nonce into the counter
     * block, so a nonce that is not 8 or 16 bytes throws here. The plaintext is read as UTF-8.
     */
    public static String decryptAes(byte[] encryptedBytes, byte[] cipherKey, byte[] nonce) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(cipherKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, makeIvSpec(nonce));
        byte[] original = cipher.doFinal(encryptedBytes);
        return new String(original, "utf-8");
    }

    public static String verifyAndDecrypt(String encoded, byte[] sessionId, byte[] cipherKey, byte[] nonce) {
        if (!encoded.contains("$")) return "";
        // Limit -1 keeps trailing empty fields, so "sig$" still gives two parts with empty
        // content; only the first two fields are used, so "a$b$c" checks and decrypts just "b".
        String[] sp = encoded.split("\\$", -1);
        String signatureBase64 = sp[0];
        String contentBase64 = sp[1];
        // Must match encryptAndSign exactly: Base64 of the nonce, '$', then the content text as
        // received.
        String signatureBody = encodeBase64(nonce) + '$' + contentBase64;
        try {
            // The session id serves as the HMAC key here.
            String expected = encodeBase64(hmacSha256(signatureBody.getBytes(), sessionId));
            // Any difference between the Base64 signatures logs and returns an empty string
            // without decrypting.
            if (!signatureBase64.equals(expected)) {
                LogUtil2.log("signature not same...");
                return "";
            }
            byte[] encryptedBytes = decodeBase64(contentBase64);
            return decryptAes(encryptedBytes, cipherKey, nonce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The request side of verifyAndDecrypt: AES/CTR encrypts the UTF-8 text, then signs nonce and
     * content the same way, giving "signatureBase64$contentBase64".
     */
    public static String encryptAndSign(String plain, byte[] hmacKey, byte[] cipherKey, byte[] nonce) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cipherKey, "AES"), makeIvSpec(nonce));
        byte[] encrypted = cipher.doFinal(plain.getBytes("utf-8"));
        // The content is Base64-encoded here and again inside joinEncoded, which gives the same
        // text, so the signed body matches the emitted content field.
        String signatureBody = encodeBase64(nonce) + '$' + encodeBase64(encrypted);
        return joinEncoded(hmacSha256(signatureBody.getBytes(), hmacKey), encrypted);
    }
}
