/*
 * Returns null instead of throwing on any failure, such as a key that is not 16, 24 or 32 bytes in
 * UTF-8, after printing the stack trace.
 */
package com.telnedex.common;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES（ECB/PKCS5Padding）加密，密钥为16字节字符串，结果为小写十六进制，可直接放进URL参数
 */
public class AESCodec {

	public static String YXC_Encrypt(String content, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"));
			byte[] b = cipher.doFinal(content.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b)
				sb.append(String.format("%02x", x));
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
