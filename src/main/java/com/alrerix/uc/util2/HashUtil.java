/*
 * Computes MD5 and SHA-1 digests of a byte range or of a string's UTF-8 bytes and renders them as
 * hex text. Each path runs a range check, then the digest, then hex encoding: isValidRange guards
 * the range, digest hashes with a fresh MessageDigest, and toHex maps each byte to two characters
 * from HEX_CHARS. A failure at any step surfaces as null, which toHex passes through, so the hex
 * and string methods return null rather than throwing for bad ranges or empty input.
 */
package com.alrerix.uc.util2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private static final String MD5_ALGORITHM = "MD5";
    private static final String SHA1_ALGORITHM = "SHA1";
    private static final char[] HEX_CHARS =
            new char[]{
                    (char) 48, (char) 49, (char) 50, (char) 51, (char) 52, (char) 53, (char) 54,
                    (char) 55, (char) 56, (char) 57, (char) 97, (char) 98, (char) 99, (char) 100,
                    (char) 101, (char) 102
            };

    private static String toHex(byte[] input) {
        String rst = null;
        int len;
        // A null or zero-length array yields null rather than an empty string.
        if (input != null && (len = input.length) > 0) {
            StringBuilder sb = new StringBuilder(len * 2);
            for (int i = 0; i < len; ++i) {
                int temp = (int) input[i];
                // Masking before the shift keeps the sign extension of negative bytes out of the
                // index: byte -1 becomes int -1, -1 & 240 = 240, shifted right by 4 gives 15, and
                // -1 & 15 = 15, so both indexes stay within 0 to 15.
                sb.append(HEX_CHARS[(temp & 240) >>> 4]);
                sb.append(HEX_CHARS[temp & 15]);
            }

            rst = sb.toString();
        }

        return rst;
    }

    public static boolean isValidRange(byte[] input, int offset, int len) {
        // A range is valid only when len is positive, offset lies inside the array and the last
        // index touched, offset + len - 1, does not pass the end; for length 10, offset 8 with len
        // 2 reaches index 9 and passes, while len 3 reaches 10 and fails.
        if (input == null || offset < 0 || len <= 0) {
            return false;
        }
        int input_len = input.length;
        if (input_len <= 0) {
            return false;
        }
        int last_index = input_len - 1;
        if (offset > last_index) {
            return false;
        }

        return (offset + len - 1) <= last_index;
    }

    private static byte[] digest(byte[] input, int offset, int len, String hashType) {
        boolean isValid = isValidRange(input, offset, len);
        if (!isValid) {
            return null;
        }

        byte[] rst;
        try {
            // A new MessageDigest is obtained on every call, so no digest state carries over
            // between calls.
            MessageDigest md = MessageDigest.getInstance(hashType);
            md.update(input, offset, len);
            rst = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            rst = null;
        }

        return rst;
    }

    public static byte[] md5(byte[] input, int offset, int len) {
        return digest(input, offset, len, MD5_ALGORITHM);
    }

    public static String md5Hex(byte[] input, int offset, int len) {
        return toHex(md5(input, offset, len));
    }

    public static String md5String(String input) {
        // Empty input returns null instead of the digest of zero bytes, which matches isValidRange
        // rejecting len 0.
        if (input == null || "".equals(input)) {
            return null;
        }

        String result;
        try {
            byte[] inputBytes = input.getBytes("utf-8");

            // The 16-byte MD5 digest becomes 32 hex characters.
            result = md5Hex(inputBytes, 0, inputBytes.length);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = null;
        } catch (Exception e) {

            e.printStackTrace();
            result = null;
        }

        return result;
    }

    public static byte[] sha1(byte[] input, int offset, int len) {
        return digest(input, offset, len, SHA1_ALGORITHM);
    }

    public static String sha1Hex(byte[] input, int offset, int len) {
        return toHex(sha1(input, offset, len));
    }

    public static String sha1String(String input) {
        if (input == null || "".equals(input)) {
            return null;
        }

        String result;
        try {

            byte[] inputBytes = input.getBytes("utf-8");

            // The 20-byte SHA-1 digest becomes 40 hex characters.
            result = sha1Hex(inputBytes, 0, inputBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
