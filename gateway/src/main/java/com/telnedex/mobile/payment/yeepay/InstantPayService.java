/*
 * Decodes a YeePay instant-payment callback in order. The merchant private key recovers the AES
 * key from encryptkey, that key decrypts data into JSON, and the parsed map is returned only if
 * its merchantaccount equals the expected account.
 */
package com.telnedex.mobile.payment.yeepay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * 易宝一键支付回调：encryptkey 是用商户公钥加密的 AES 密钥，data 是用该密钥加密的 JSON 结果
 */
public class InstantPayService {

	public static Map<String, String> getPaymobileCallbackResult(String data, String encryptkey,
			String merchantAccount, String merchantPrivateKey) {
		String aesKey = RSA.decryptData(encryptkey, merchantPrivateKey);
		Map<String, String> result = JSON.parseObject(AES.decryptFromBase64(data, aesKey),
				new TypeReference<Map<String, String>>() {
				});
		String account = result.get("merchantaccount");
		// A missing merchantaccount also fails this check, so a callback for another merchant or
		// for none throws instead of returning.
		if (!merchantAccount.equals(account))
			throw new IllegalStateException("callback is for merchant " + account + ", not " + merchantAccount);
		return result;
	}
}
