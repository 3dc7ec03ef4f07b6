/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, taking the key from a
 * string and the IV from IvGenerator.generateIv with the cipher and cka. Decryption recovers the
 * data only with the same key and cka used to encrypt. The string variants add Base64 on the
 * ciphertext side, and every method swallows errors and returns null.
 */
package com.alrerix.uc.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {

	public static String TRANSFORM = "DESede/CBC/PKCS5Padding";

	public static byte[] decrypt(String sharedKey, byte[] valueToDecrypt,
			String cka) {
		try {
			// getBytes() uses the platform default charset, so both sides must share it for the
			// key bytes to match.
			SecretKeySpec keySpec = new SecretKeySpec(sharedKey.getBytes(),
					"DESede");
			Cipher decipher = Cipher.getInstance(TRANSFORM);
			decipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(
					IvGenerator.generateIv(decipher, cka)));
			return decipher.doFinal(valueToDecrypt);
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] encrypt(String sharedKey, byte[] bytes, String cka) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(sharedKey.getBytes(),
					"DESede");
			Cipher encipher = Cipher.getInstance(TRANSFORM);
			encipher.init(Cipher.ENCRYPT_MODE, keySpec,
					new IvParameterSpec(IvGenerator.generateIv(encipher, cka)));
			return encipher.doFinal(bytes);
		} catch (Exception e) {
			return null;
		}
	}

	public static String decryptToString(String clientSharedKey, String ciphertext, String cka) {
		try {
			return new String(decrypt(clientSharedKey, Base64Codec.decode(ciphertext), cka));
		} catch (Exception e) {
			return null;
		}
	}
	
	public static String encryptToString(String clientSharedKey, String cleartext, String cka) {
		try {
			return Base64Codec.encode(encrypt(clientSharedKey, cleartext.getBytes(), cka));
		} catch (Exception e) {
		}
		return null;
	}

}
