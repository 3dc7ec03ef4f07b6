/*
 * encrypt and decrypt are inverses for the same key. Both catch every exception and return null,
 * so null from either means failure and callers must check for it.
 */
package com.alrerix.uc.crypto2;

import com.alrerix.uc.crypto.Base64Codec;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of stored values. The result is Base64 of a random 16-byte IV followed by the
 * cipher text; the key must be 16 ASCII characters.
 */
public final class CryptoUtils {

    /**
     * getKey returns this constant.
     */
    public static final String KEY = "YOUR_AES_KEY_16B";
    public static final String TRANSFORM = "AES/CBC/PKCS5Padding";

    public static String getKey() {
        return KEY;
    }

    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV per call, so the same plain text encrypts to different output each
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORM);
            // The key is taken as ASCII bytes; a length other than an AES key size makes init
            // throw, which here returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("ASCII"), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
            // The IV is put in front of the cipher text so decrypt can recover it; a 5-byte plain
            // text pads to 16, giving 32 bytes and 44 Base64 characters.
            byte[] data = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(body, 0, data, iv.length, body.length);
            return Base64Codec.encode(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String key, String cipherText) {
        try {
            byte[] data = Base64Codec.decode(cipherText);
            Cipher cipher = Cipher.getInstance(TRANSFORM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("ASCII"), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            // Decrypts the bytes after the IV; a wrong key or altered data normally fails the
            // padding check and returns null.
            return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
