/*
 * Encrypts a UTF-8 string with AES/ECB/PKCS5Padding, using the key string's UTF-8 bytes as the
 * key. It returns standard Base64 and wraps any failure in IllegalStateException.
 */
package com.telnedex.mobile.payment.encryption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 回流报文加密：AES/ECB/PKCS5Padding，密钥为16字节字符串，密文做 Base64
 */
public class AESCodec {

	public static String encrypt(String content, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			// Padding rounds up to a multiple of 16 bytes: 5 bytes of text give 16 bytes, which
			// encode as 24 Base64 characters.
			return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException("AES encrypt failed", e);
		}
	}
}
