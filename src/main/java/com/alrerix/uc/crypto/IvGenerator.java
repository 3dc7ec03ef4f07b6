/*
 * Builds an IV sized to the cipher's block from the leading bytes of cka.
 */
package com.alrerix.uc.crypto;

import javax.crypto.Cipher;

/**
 * IV of the cipher's block size taken from the bytes of cka, zero-padded when cka is shorter. The
 * same cka gives the same IV, so a value encrypted with it decrypts with it.
 */
public final class IvGenerator {

    public static byte[] generateIv(Cipher cipher, String cka) {
        byte[] iv = new byte[cipher.getBlockSize()];
        // Encoded with the platform default charset; with a 16-byte block, a 10-byte cka fills the
        // first 10 bytes and leaves 6 zeros, and a longer one is cut to 16.
        byte[] src = cka.getBytes();
        System.arraycopy(src, 0, iv, 0, Math.min(src.length, iv.length));
        return iv;
    }
}
