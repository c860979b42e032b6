/*
 * Prepares a UnionPay front-end transaction. signData drops blank parameters and trims the rest.
 * It then loads the merchant keystore named by SDKConfig, stamps the certificate serial as certId
 * and adds a signature from SDKUtil.sign. createHtml turns any such map into an HTML page whose
 * form posts itself to the given action. SDKConfig's properties must be loaded first, or the
 * keystore path is null and signing fails.
 */
package com.telnedex.mobile.payment;

import com.telnedex.mobile.payment.unionpay.SDKConfig;
import com.telnedex.mobile.payment.unionpay.SDKUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 银联前台交易：用商户签名证书给报文签名，并生成自动提交到银联的 HTML 表单
 */
public class DemoBase {

	public static Map<String, String> signData(Map<String, ?> contentData) {
		Map<String, String> submitFromData = new HashMap<String, String>();
		// Blank values are dropped, not kept empty, so a key mapped to "  " never reaches the
		// signed string.
		for (Map.Entry<String, ?> e : contentData.entrySet()) {
			// 参与签名的参数不能为空
			if (e.getValue() != null && !e.getValue().toString().trim().isEmpty())
				submitFromData.put(e.getKey(), e.getValue().toString().trim());
		}
		SDKConfig config = SDKConfig.getConfig();
		// Any failure from here becomes IllegalStateException, including a missing file, a wrong
		// password or a keystore with no entries.
		try (InputStream in = new FileInputStream(config.getSignCertPath())) {
			KeyStore ks = KeyStore.getInstance(config.getSignCertType());
			char[] pwd = config.getSignCertPwd().toCharArray();
			ks.load(in, pwd);
			Enumeration<String> aliases = ks.aliases();
			// Only the first alias is used, so the keystore is expected to hold just the signing
			// entry.
			String alias = aliases.nextElement();
			// certId is added before signing so that the signature covers it, since SDKUtil
			// digests every key except signature.
			submitFromData.put("certId", ((X509Certificate) ks.getCertificate(alias)).getSerialNumber().toString());
			// The charset comes from the caller's own encoding field; when that field is absent,
			// SDKUtil falls back to UTF-8.
			String encoding = submitFromData.get("encoding");
			submitFromData.put("signature", SDKUtil.sign(submitFromData, (PrivateKey) ks.getKey(alias, pwd), encoding));
		} catch (Exception e) {
			throw new IllegalStateException("unionpay sign failed", e);
		}
		return submitFromData;
	}

	public static String createHtml(String action, Map<String, String> hiddens) {
		StringBuilder sf = new StringBuilder();
		sf.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/></head>");
		// The body's onload submits the form, so the browser posts the hidden fields without user
		// action.
		sf.append("<body onload=\"javascript:document.pay_form.submit();\">");
		sf.append("<form id=\"pay_form\" name=\"pay_form\" action=\"").append(escape(action)).append("\" method=\"post\">");
		for (Map.Entry<String, String> e : hiddens.entrySet()) {
			sf.append("<input type=\"hidden\" name=\"").append(escape(e.getKey())).append("\" id=\"")
					.append(escape(e.getKey())).append("\" value=\"").append(escape(e.getValue())).append("\"/>");
		}
		sf.append("</form></body></html>");
		return sf.toString();
	}

	private static String escape(String s) {
		// The ampersand is replaced first; replaced later, it would turn the &quot; produced from
		// a value like a"b into &amp;quot;. A null input becomes an empty string.
		return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
