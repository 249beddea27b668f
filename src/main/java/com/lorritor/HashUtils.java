/*
 * Static hex and MD5 helpers: md5 hashes a string's bytes with MessageDigest and renders the
 * 16-byte digest as 32 uppercase hex characters.
 */
package com.lorritor;

import java.security.MessageDigest;

public class HashUtils {
    public static String version = "1";
    public static String deviceId = "";
    public static String signature = "";
    public static String sessionKey = "";
    public static boolean testMode = false;

    public static String toHexByte(byte b) {
        String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        // The shift followed by the mask handles negative bytes: for b = -1 (0xFF), (b >> 4) & 15
        // is 15 and b & 15 is 15, giving "FF".
        return hexDigits[(b >> 4) & 15] + hexDigits[b & 15];
    }

    public static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer("");
        for (byte b : bytes) {
            stringBuffer.append(toHexByte(b));
        }
        return stringBuffer.toString();
    }

    public static String md5Bytes(byte[] bytes) {

        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(bytes);

            return toHex(m.digest());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static String md5(String str) {
        // Null or empty input yields null rather than a digest.
        if (str == null || str.isEmpty())
            return null;


        // getBytes() with no argument uses the platform default charset.
        return md5Bytes(str.getBytes());
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
