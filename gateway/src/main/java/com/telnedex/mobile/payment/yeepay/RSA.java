/*
 * Decrypts Base64 RSA/ECB/PKCS1Padding ciphertext with a Base64 PKCS#8 private key, one
 * modulus-sized block at a time. It returns the joined plaintext as UTF-8, and any failure becomes
 * IllegalStateException.
 */
package com.telnedex.mobile.payment.yeepay;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA 解密：私钥为 Base64 的 PKCS#8，密文为 Base64（RSA/ECB/PKCS1Padding，超长密文按块解密）
 */
public class RSA {

	public static String decryptData(String data, String privateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] in = Base64.getMimeDecoder().decode(data);
			// The block size is the modulus length in bytes, rounded up. A 1024-bit key gives
			// (1024+7)/8 = 128, so a 256-byte ciphertext is decrypted as two blocks.
			int block = (((RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < in.length; i += block)
				out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("RSA decrypt failed", e);
		}
	}
}
