/*
 * Hashes a string's UTF-8 bytes with MessageDigest MD5 and writes the 16-byte digest as 32
 * lowercase hex characters, two per byte.
 */
package com.obrerio.hyc.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32 位小写十六进制。
 */
public final class MD5 {

    private MD5() {
    }

    /**
     * UTF-8 编码后的 MD5，例如 md5("") 为 "d41d8cd98f00b204e9800998ecf8427e"。
     */
    public static String md5(String string) {
        // Null is hashed the same as the empty string.
        if (string == null) {
            string = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Writes the high nibble, then the low nibble, and keeps leading zeros. For byte
                // -1 (0xFF), (b >> 4) & 0xf is 15 and b & 0xf is 15, giving "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
