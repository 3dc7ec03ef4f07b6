/*
 * Computes MD5 or SHA1 digests over a checked slice of a byte array and renders them as lowercase
 * hexadecimal. The byte-level methods pass an algorithm name to DIGEST, and the hex methods feed
 * its result to toHexString. The String overloads first encode the text as UTF-8. Invalid input or
 * an unknown algorithm gives null at every level instead of an exception.
 */
package com.alrerix.clogic.in.helper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestHelper {

    public static final String HASH_TYPE_MD5 = "MD5";
    public static final String HASH_TYPE_SHA1 = "SHA1";

    public static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
                                             '6', '7', '8', '9', 'a', 'b',
                                             'c', 'd', 'e', 'f' };


    public static byte[] DIGEST(byte[] array, int offset, int length, String type) {
        if (checkInputs(array, offset, length) == false) {
            return null;
        }

        byte[] outputDigest = null;
        try {
            // A new MessageDigest is made on each call, so no digest state carries over between
            // calls. Only NoSuchAlgorithmException is caught, and it leaves the result null.
            MessageDigest md5Digest = MessageDigest.getInstance(type);
            md5Digest.update(array, offset, length);

            outputDigest = md5Digest.digest();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return outputDigest;
    }



    public static byte[] MD5_DIGEST(byte[] array, int offset, int length) {
        return DIGEST(array, offset, length, HASH_TYPE_MD5);
    }

    public static String MD5_DIGEST_HEX(byte[] array, int offset, int length) {
        final byte[] digest = MD5_DIGEST(array, offset, length);
        return toHexString(digest);
    }

    public static String MD5_DIGEST_HEX(String text) {
        // An empty string returns null, not the digest of zero bytes.
        if (text == null || "".equals(text)) {
            return null;
        }

        String md5_string = null;
        try {
            final byte[] array_8 = text.getBytes("utf-8");
            md5_string = MD5_DIGEST_HEX(array_8, 0, array_8.length);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return md5_string;
    }

    public static byte[] SHA1_DIGEST(byte[] array, int offset, int length) {
        return DIGEST(array, offset, length, HASH_TYPE_SHA1);
    }

    public static String SHA1_DIGEST_HEX(byte[] array, int offset, int length) {
        final byte[] digest = SHA1_DIGEST(array, offset, length);
        return toHexString(digest);
    }

    public static String SHA1_DIGEST_HEX(String text) {
        if (text == null || "".equals(text)) {
            return null;
        }

        String sha1_string = null;
        try {
            final byte[] array_8 = text.getBytes("utf-8");
            sha1_string = SHA1_DIGEST_HEX(array_8, 0, array_8.length);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return sha1_string;
    }

    public static boolean checkInputs(byte[] array, int offset, int length) {
        if (array == null || offset < 0 || length <= 0) {
            return false;
        }

        final int array_length = array.length;
        // The slice from offset to offset + length - 1 must lie inside the array. Example: for a
        // 4-byte array, offset 2 with length 2 ends at index 3 and passes; length 3 would end at
        // index 4 and fails.
        if (array_length <= 0 || offset > array_length - 1 ||
                (offset + length - 1) > array_length - 1) {
            return false;
        }

        return true;
    }

    public static String toHexString(byte[] array) {
        if (array == null || array.length <= 0) {
            return null;
        }

        final int length = array.length;
        // Each byte becomes two characters, so a 16-byte MD5 digest gives 32 characters and a
        // 20-byte SHA1 digest gives 40.
        final StringBuilder buffer = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            // Masking before the shift removes the sign extension from byte-to-int promotion.
            // Example: byte 0xAB (-85) becomes int 0xFFFFFFAB; & 0xf0 gives 0xA0 and >>> 4 gives
            // 10, which is 'a'. Then & 0x0f gives 11, which is 'b'.
            buffer.append(HEX_CHARS[(array[i] & 0xf0) >>> 4]);
            buffer.append(HEX_CHARS[array[i] & 0x0f]);
        }

        return buffer.toString();
    }
}
