/*
 * Carries the inputs of a QR-code payment call: an order number, a PaymentType value and several
 * free-form strings. Each value sits in a private field behind a plain getter and setter with no
 * checks, so every field is null until it is set.
 */
package com.telnedex.mobile.payment.request;

import com.telnedex.common.gateway.Parameter;
import com.telnedex.payment.api.PaymentType;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing a field changes it.
 */
public class ReqPayQRCode extends Parameter implements Serializable {

	/**
	 * Holds the PaymentType reference exactly as given; nothing here rejects null, so consumers
	 * must handle an unset type.
	 */
	private PaymentType payType;
	private String orderNo;
	private String flag;
	private String appInfoUploadUrl;
	private String smsAddress;
	private String areaCode;
	private String partnerCode;
	private String codeUrl;

	public PaymentType getPayType() {
		return payType;
	}

	public void setPayType(PaymentType payType) {
		this.payType = payType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getAppInfoUploadUrl() {
		return appInfoUploadUrl;
	}

	public void setAppInfoUploadUrl(String appInfoUploadUrl) {
		this.appInfoUploadUrl = appInfoUploadUrl;
	}

	public String getSmsAddress() {
		return smsAddress;
	}

	public void setSmsAddress(String smsAddress) {
		this.smsAddress = smsAddress;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getCodeUrl() {
		return codeUrl;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}

}
