/*
 * Carries the result of a QR-code payment request back to the caller as ten string fields. Each
 * field has a plain getter and setter, with no derived values and no checks between fields.
 */
package com.telnedex.mobile.payment.response;

import java.io.Serializable;

public class ResPayQRCode implements Serializable {

	private String payUrl;
	private String reallyUrl;
	private String appId;
	private String nonceStr;
	/**
	 * The underscore is part of the bean property, so the accessors are getPackage_cn and
	 * setPackage_cn; renaming any of them changes the property name that a bean-based mapper reads
	 * or writes.
	 */
	private String package_cn;
	private String paySign;
	private String signType;
	/**
	 * Held as a string, not a number, so no parsing or range check happens here.
	 */
	private String timeStamp;
	private String appInfoUploadQRCode;
	private String appInfoUploadUrl;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getReallyUrl() {
		return reallyUrl;
	}

	public void setReallyUrl(String reallyUrl) {
		this.reallyUrl = reallyUrl;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getPackage_cn() {
		return package_cn;
	}

	public void setPackage_cn(String package_cn) {
		this.package_cn = package_cn;
	}

	public String getPaySign() {
		return paySign;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getAppInfoUploadQRCode() {
		return appInfoUploadQRCode;
	}

	public void setAppInfoUploadQRCode(String appInfoUploadQRCode) {
		this.appInfoUploadQRCode = appInfoUploadQRCode;
	}

	public String getAppInfoUploadUrl() {
		return appInfoUploadUrl;
	}

	public void setAppInfoUploadUrl(String appInfoUploadUrl) {
		this.appInfoUploadUrl = appInfoUploadUrl;
	}

}
