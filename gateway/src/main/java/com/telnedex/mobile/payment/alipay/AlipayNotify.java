/*
 * Checks an Alipay asynchronous notification. It rereads the public key from setting.properties on
 * each call, rebuilds the signed string from the sorted parameters and verifies sign against it. A
 * missing key or sign, or any crypto error, returns false instead of throwing.
 */
package com.telnedex.mobile.payment.alipay;

import com.telnedex.common.Util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝异步通知验签：除 sign、sign_type 和空值外的参数按名排序拼成 k=v&amp;k=v，
 * 用支付宝公钥（setting.properties 的 alipay_public_key）验 RSA2（SHA256withRSA）或 RSA（SHA1withRSA）签名
 */
public class AlipayNotify {

	public static boolean verify(Map<String, String> params) {
		String publicKey = new Util().getProperties("setting.properties").getProperty("alipay_public_key");
		String sign = params.get("sign");
		if (Util.isEmpty(publicKey) || Util.isEmpty(sign))
			return false;
		StringBuilder content = new StringBuilder();
		// TreeMap orders the keys, so {b=2, a=1, sign=X, sign_type=RSA2} yields a=1&b=2.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if ("sign".equals(e.getKey()) || "sign_type".equals(e.getKey()) || Util.isEmpty(e.getValue()))
				continue;
			content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		try {
			// The MIME decoder ignores line breaks, so a key stored across several lines still
			// decodes.
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
			// Only a sign_type of RSA selects SHA1withRSA; RSA2, any other value or no value uses
			// SHA256withRSA.
			Signature s = Signature.getInstance("RSA".equals(params.get("sign_type")) ? "SHA1withRSA" : "SHA256withRSA");
			s.initVerify(key);
			s.update(content.toString().getBytes(StandardCharsets.UTF_8));
			return s.verify(Base64.getMimeDecoder().decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
