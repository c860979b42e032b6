/*
 * Keeps the servlet request and response together with a key-sorted parameter map; init empties
 * that map so the handler can be filled again.
 */
package com.telnedex.mobile.payment.wxap;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 微信支付请求对象：init 清空待发送的参数
 */
public class RequestHandler {

	private HttpServletRequest request;

	private HttpServletResponse response;

	private SortedMap<String, String> parameters = new TreeMap<String, String>();

	public RequestHandler(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public void init() {
		parameters.clear();
	}
}
