/*
 * Encrypts a string with an RSA public key given as Base64 text, splitting long input into chunks
 * that fit PKCS#1 v1.5 padding. encrypt calls loadPublicKey, which decodes the key with
 * Base64Codec and builds it from its X.509 encoding. Each chunk is then encrypted by its own
 * doFinal, and the blocks are concatenated. Failures are logged through SdkLog and reported as a
 * null result, never thrown.
 */
package com.alrerix.uc.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.alrerix.uc.util2.SdkLog;

public class RsaUtil {

	public static final String ALGORITHM = "RSA";

	/**
	 * RSA加密
	 */
	public static byte[] encrypt(String data, String key) {

		byte[] encryptedData = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			PublicKey publicKey = loadPublicKey(ALGORITHM, key);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] dataBytes = data.getBytes("UTF-8");
			int inputLength = dataBytes.length;
			int offSet = 0;
			byte[] cache;
			// PKCS#1 v1.5 padding takes 11 bytes of each modulus-sized block
			int MAX_ENCRYPT_BLOCK = (((RSAPublicKey) publicKey).getModulus()
					.bitLength() + 7) / 8 - 11;
			byteArrayOutputStream = new ByteArrayOutputStream();
			// Example: a 2048-bit modulus allows 245 bytes per chunk, so 500 input bytes become
			// chunks of 245, 245 and 10, each giving a 256-byte block, 768 bytes in all. Empty
			// data skips the loop and yields an empty array.
			while (offSet < inputLength) {
				if (inputLength - offSet > MAX_ENCRYPT_BLOCK) {
					cache = cipher.doFinal(dataBytes, offSet,
							MAX_ENCRYPT_BLOCK);
					offSet += MAX_ENCRYPT_BLOCK;
				} else {
					cache = cipher.doFinal(dataBytes, offSet, inputLength
							- offSet);
					offSet = inputLength;
				}
				byteArrayOutputStream.write(cache);
			}
			encryptedData = byteArrayOutputStream.toByteArray();
		} catch (Exception e) {
			// Any failure, such as a key that isn't valid Base64 or isn't RSA, ends up here, and
			// null is returned.
			SdkLog.handleException(e);
			return encryptedData;
		} finally {
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
					SdkLog.handleException(e);
				}
			}
		}
		return encryptedData;
	}

	public static PublicKey loadPublicKey(String algorithm, String publicKey)
			throws NoSuchAlgorithmException, Exception {
		// Whitespace in the key is ignored; malformed Base64 gives null here, which makes the
		// following steps throw.
		byte[] decodePubKey = Base64Codec.decode(publicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodePubKey);
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
		return keyFactory.generatePublic(keySpec);
	}

}
