/*
 * Encrypts and decrypts byte arrays and strings with one AES key built from the key field. The
 * constructor sets up one encrypting and one decrypting Cipher, and every call reuses them;
 * doFinal resets a Cipher after each operation, so reuse works call after call. The string methods
 * wrap the byte methods: encryptString turns UTF-8 bytes into NO_WRAP Base64 text and
 * decryptString reverses those steps, so the two must be used as a pair. The public methods report
 * failure by returning null rather than throwing.
 */
package com.alrerix.uc.util2;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private final String key = "YOUR_AES_KEY_16B"; // 16 bytes
    private SecretKeySpec keySpec;
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    public AesCipher() {
        initCiphers();
    }

    private void initCiphers() {
        try {
            // Cipher.init rejects key byte counts that are not a valid AES key size, so changing
            // the key text decides whether setup succeeds.
            byte[] key_bytes = key.getBytes("ASCII");
            keySpec = new SecretKeySpec(key_bytes, "AES");
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(byte[] plain_bytes) {
        byte[] encrypted_bytes = null;
        try {
            if (plain_bytes == null || plain_bytes.length <= 0) {
                return null;
            }
            encrypted_bytes = encryptCipher.doFinal(plain_bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted_bytes;
    }

    public byte[] decrypt(byte[] encrypted_bytes, int offset, int len) {
        // A len of zero or less returns null before the cipher is touched; an out-of-range offset
        // surfaces as an exception from doFinal, which also becomes null.
        if (encrypted_bytes == null || len <= 0) {
            return null;
        }
        byte[] plain_bytes = null;
        try {
            plain_bytes = decryptCipher.doFinal(encrypted_bytes, offset, len);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plain_bytes;
    }

    public String encryptString(String content) {
        if (content == null) { // other checkings inclue here by invoking encrypt followed
            return null;
        }

        String encrypted = null;
        try {
            byte[] plain_bytes = content.getBytes("utf-8");
            byte[] encrypted_bytes = encrypt(plain_bytes);
            // An empty string gives null here, because encrypt rejects zero-length bytes, so an
            // empty string can never round-trip.
            if (encrypted_bytes != null && encrypted_bytes.length > 0) {
                encrypted = Base64.encodeToString(encrypted_bytes, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public String decryptString(String content) {
        if (content == null) {
            return null;
        }
        String decrypted = null;

        try {
            byte[] encrypted_bytes = Base64.decode(content, Base64.NO_WRAP);
            byte[] plain_bytes = decrypt(encrypted_bytes, 0, encrypted_bytes.length);
            if (plain_bytes != null && plain_bytes.length > 0) {
                decrypted = new String(plain_bytes, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }
}
