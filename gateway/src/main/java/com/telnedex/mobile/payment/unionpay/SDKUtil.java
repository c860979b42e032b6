/*
 * Signs and verifies UnionPay messages with SHA1withRSA over a SHA-1 hex digest of the sorted
 * parameters. sign takes its private key from the caller, while validate loads the UnionPay
 * certificate from SDKConfig's path on every call. Both use the same digest and charset helpers,
 * so a change there affects signing and verifying alike.
 */
package com.telnedex.mobile.payment.unionpay;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * 银联 5.0.0 报文签名（signMethod=01）：除 signature 外的参数按名排序拼成 k=v&amp;k=v，
 * 取其 SHA-1 小写十六进制，再对该串做 SHA1withRSA，Base64 后放进 signature
 */
public class SDKUtil {

	public static boolean validate(Map<String, String> resData, String encoding) {
		String signature = resData.get("signature");
		String certPath = SDKConfig.getConfig().getValidateCertPath();
		// A missing signature or an unconfigured certificate path fails verification instead of
		// throwing; any later error is logged and also returns false.
		if (signature == null || certPath == null)
			return false;
		try (InputStream in = new FileInputStream(certPath)) {
			PublicKey key = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initVerify(key);
			// The RSA input is the 40-character hex digest, not the raw parameter string.
			s.update(digest(resData, encoding).getBytes(charset(encoding)));
			return s.verify(Base64.getMimeDecoder().decode(signature));
		} catch (Exception e) {
			LogUtil.writeLog("验证签名异常: " + e);
			return false;
		}
	}

	public static String sign(Map<String, String> data, PrivateKey key, String encoding) throws Exception {
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(key);
		s.update(digest(data, encoding).getBytes(charset(encoding)));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	private static String digest(Map<String, String> data, String encoding) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(data).entrySet()) {
			if ("signature".equals(e.getKey()))
				continue;
			// For example, {b=2, a=1, signature=S} builds a=1&b=2.
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		// SHA-1 yields 20 bytes, so the hex string is always 40 lowercase characters.
		byte[] d = MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(charset(encoding)));
		StringBuilder hex = new StringBuilder();
		for (byte b : d)
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	private static Charset charset(String encoding) {
		// A null or empty encoding means UTF-8. An unknown name throws, which sign passes to its
		// caller and validate turns into false.
		return Charset.forName(encoding == null || encoding.isEmpty() ? "UTF-8" : encoding);
	}
}
