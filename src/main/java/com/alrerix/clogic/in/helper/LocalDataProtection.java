/*
 * Encrypts and decrypts data with one AES key. It offers byte-array methods plus string wrappers
 * that convert through UTF-8 and Base64 without line breaks. The constructor builds one encrypting
 * and one decrypting Cipher from the same key, and every later call reuses them, so text from
 * encrypt_base64 reads back with decrypt_base64. No method throws to its caller: each one prints
 * the stack trace and returns null.
 */
package com.alrerix.clogic.in.helper;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LocalDataProtection {

    /**
     * The ASCII bytes of this string become the AES key, so its byte length sets the key size, and
     * AES accepts only 16, 24 or 32 bytes.
     */
    public final String key = "YOUR_AES_KEY_16B";

    public Cipher encrypt;
    public Cipher decrypt;

    public SecretKeySpec skeySpec;

    public LocalDataProtection() {
        init();
    }

    /**
     * If any step fails, the exception is swallowed and any cipher not yet built stays null; later
     * doFinal calls on it throw inside their own try blocks and return null.
     */
    private void init() {
        try {
            final byte[] keyBytes = this.key.getBytes("ASCII");
            skeySpec = new SecretKeySpec(keyBytes, "AES");

            encrypt = Cipher.getInstance("AES");
            encrypt.init(Cipher.ENCRYPT_MODE, skeySpec);

            decrypt = Cipher.getInstance("AES");
            decrypt.init(Cipher.DECRYPT_MODE, skeySpec);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对byte[]进行解密，如果对java byte[]利用base64加密后，可以再调用该方法进行解密
     */
    public byte[] decrypt(final byte[] encrypted, int offset, int length) {
        if (encrypted == null || length <= 0) {
            return null;
        }

        byte[] decrypted = null;
        try {
            // doFinal returns the cipher to its initialized state, which lets the shared instance
            // serve the next call. The offset and range are not checked here, so a bad range
            // throws and yields null.
            decrypted = decrypt.doFinal(encrypted, offset, length);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    public String decrypt_base64(final String encrypted) {
        if (encrypted == null) {
            return null;
        }

        try {
            final byte[] encrypted_bytes = Base64.decode(encrypted, Base64.NO_WRAP);
            final byte[] decrypted_bytes = this.decrypt(encrypted_bytes, 0, encrypted_bytes.length);
            // An empty decrypted result is reported as null, the same as a failure.
            if (decrypted_bytes != null && decrypted_bytes.length > 0) {
                return new String(decrypted_bytes, "utf-8");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对byte[]加密，如果对结果进行base64加密，直接调用encrypt_base64()即可。
     */
    public byte[] encrypt(final byte[] origin) {
        // An empty array returns null, so encrypt_base64("") also returns null instead of an
        // encrypted empty string.
        if (origin == null || origin.length <= 0) {
            return null;
        }

        byte[] encrypted = null;
        try {
            encrypted = encrypt.doFinal(origin);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    public String encrypt_base64(final String origin) {
        if (origin == null) {
            return null;
        }
        try {
            final byte[] originData = origin.getBytes("utf-8");
            final byte[] encrypted = this.encrypt(originData);

            if (encrypted != null && encrypted.length > 0) {
                // NO_WRAP keeps the output on a single line, which matches the NO_WRAP decode in
                // decrypt_base64.
                return Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
