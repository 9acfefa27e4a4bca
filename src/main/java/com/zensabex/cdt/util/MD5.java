/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.zensabex.cdt.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，返回小写十六进制
 */
public class MD5 {

    public static String getMD5Str(String str) {
        try {
            // Encoding explicitly as UTF-8 gives the same hash regardless of the device's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask gives 0 to 255, printed as two hex digits. For example, byte -1 becomes
                // ff and byte 10 becomes 0a, so 16 bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
