/*
 * Carries an order number, an issue code and two notification URLs for an identity check request,
 * all as plain strings.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 
 * @className: ReqIdValid.java
 * @packageName: com.telnedex.mobile.basic.request
 * @Description:身份认证
 */

public class ReqIdValid extends Parameter implements Serializable {
	
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 调用自平台 AA000
	 */
	private String issueCode;
	/**
	 * 页面通知地址
	 */
	private String PageretUrl;
	/**
	 * 后台通知地址
	 */
	private String BgretUrl;
	
	

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	/**
	 * Bean introspection turns getPageretUrl and getBgretUrl into the properties pageretUrl and
	 * bgretUrl, while the fields themselves start with capitals. A tool that reads fields directly
	 * would see PageretUrl and BgretUrl instead.
	 */
	public String getPageretUrl() {
		return PageretUrl;
	}

	public void setPageretUrl(String pageretUrl) {
		PageretUrl = pageretUrl;
	}

	public String getBgretUrl() {
		return BgretUrl;
	}

	public void setBgretUrl(String bgretUrl) {
		BgretUrl = bgretUrl;
	}
}
