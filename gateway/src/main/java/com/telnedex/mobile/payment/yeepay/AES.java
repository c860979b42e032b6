/*
 * Decrypts Base64 AES/ECB/PKCS5Padding ciphertext, using the key string's UTF-8 bytes as the key,
 * and returns UTF-8 text. A wrong key, bad padding or bad Base64 becomes IllegalStateException.
 */
package com.telnedex.mobile.payment.yeepay;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 易宝报文的 AES 解密：AES/ECB/PKCS5Padding，密钥为16字节字符串，密文为 Base64
 */
public class AES {

	public static String decryptFromBase64(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			// The MIME decoder skips line breaks inside the ciphertext.
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("AES decrypt failed", e);
		}
	}
}
