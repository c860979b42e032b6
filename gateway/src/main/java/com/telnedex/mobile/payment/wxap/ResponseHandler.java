/*
 * Reads WeChat Pay callback parameters into a key-sorted map and checks their MD5 signature
 * against a merchant key set through setKey. The map comes from the request attribute map when the
 * XML has already been parsed into it, and otherwise from ordinary request parameters. sendToCFT
 * writes the reply text back on the same response.
 */
package com.telnedex.mobile.payment.wxap;

import com.telnedex.common.Util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 微信支付应答处理：参数取自请求属性 map（回调已把通知 XML 解析进去），没有时取请求参数。
 * 签名为 除 sign 和空值外的参数按名排序拼成 k=v&amp;...&amp;key=密钥 的 MD5 大写十六进制。
 */
public class ResponseHandler {

	/**
	 * The key stays empty until setKey runs, so isValidSign must be called after setKey to check
	 * against the real key.
	 */
	private String key = "";

	private SortedMap<String, String> parameters = new TreeMap<String, String>();

	private HttpServletResponse response;

	@SuppressWarnings("unchecked")
	public ResponseHandler(HttpServletRequest request, HttpServletResponse response) {
		this.response = response;
		Object map = request.getAttribute("map");
		if (map instanceof Map) {
			parameters.putAll((Map<String, String>) map);
		} else {
			for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet())
				parameters.put(e.getKey(), e.getValue().length > 0 ? e.getValue()[0] : "");
		}
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getParameter(String name) {
		String v = parameters.get(name);
		return v == null ? "" : v;
	}

	public boolean isValidSign() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : parameters.entrySet()) {
			if ("sign".equals(e.getKey()) || Util.isEmpty(e.getValue()))
				continue;
			// Each kept pair ends with an ampersand, so {a=1, b=, sign=X} with key K gives
			// a=1&key=K once the empty b is skipped.
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(key);
		String sign = Util.md5Encode(sb.toString()).toUpperCase();
		// Both sides are upper-cased, so a lowercase hex sign still matches; a missing sign
		// compares as an empty string.
		return sign.equals(getParameter("sign").toUpperCase());
	}

	public void sendToCFT(String msg) throws IOException {
		PrintWriter out = response.getWriter();
		out.print(msg);
		out.flush();
	}
}
