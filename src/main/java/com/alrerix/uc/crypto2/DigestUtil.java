/*
 * Hashes a string into the lowercase hex SHA-1 digest of its UTF-8 bytes, returning null for blank
 * input or for any failure.
 */
package com.alrerix.uc.crypto2;

import com.alrerix.uc.util.TextUtil;

import java.security.MessageDigest;

/**
 * 摘要类算法
 */
public final class DigestUtil {

    public static String sha1Hex(String val) {
        try {
            if (TextUtil.isBlank(val)) return null;
            final MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(val.getBytes("UTF-8"));
            final byte[] b = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                // %02x on a signed byte prints its unsigned value, e.g. -1 becomes ff, so the 20
                // digest bytes give 40 characters.
                sb.append(String.format("%02x", b[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

}
