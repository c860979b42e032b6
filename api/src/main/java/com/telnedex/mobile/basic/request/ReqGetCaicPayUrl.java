/*
 * Gathers order, payment, region and SMS-related strings into one Parameter subtype. Nothing is
 * validated or defaulted, so each value reaches whatever reads it exactly as it was set, or as
 * null.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqGetCaicPayUrl extends Parameter implements Serializable{
	
	private String orderType;
	private String orderNo;
	/**
	 * orderFee is text rather than a number, so its format, such as "100.00" versus "100", is
	 * whatever the caller set, and any arithmetic needs parsing first.
	 */
	private String orderFee;
	private String orderSource;
	private String paymentNo;
	private String partnerCode;
	private String paymentWay;
	private String issueCode;
	private String imageType;
	private String smsAuthenticationNo;
	private String isSendMessageFlag;
	private String regionCode;
	/**
	 * With the accessors getParterId and setParterId, bean-based binders map this property under
	 * the key parterId, exactly as spelled.
	 */
	private String parterId;
	
	
	public String getParterId() {
		return parterId;
	}
	public void setParterId(String parterId) {
		this.parterId = parterId;
	}
	public String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getOrderFee() {
		return orderFee;
	}
	public void setOrderFee(String orderFee) {
		this.orderFee = orderFee;
	}
	public String getOrderSource() {
		return orderSource;
	}
	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}
	public String getPaymentNo() {
		return paymentNo;
	}
	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}
	public String getPartnerCode() {
		return partnerCode;
	}
	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
	public String getPaymentWay() {
		return paymentWay;
	}
	public void setPaymentWay(String paymentWay) {
		this.paymentWay = paymentWay;
	}
	public String getIssueCode() {
		return issueCode;
	}
	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}
	public String getImageType() {
		return imageType;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public String getSmsAuthenticationNo() {
		return smsAuthenticationNo;
	}
	public void setSmsAuthenticationNo(String smsAuthenticationNo) {
		this.smsAuthenticationNo = smsAuthenticationNo;
	}
	/**
	 * The accessor pair makes the bean property isSendMessageFlag. Because the type is String and
	 * not boolean, the value is compared as text rather than treated as true or false.
	 */
	public String getIsSendMessageFlag() {
		return isSendMessageFlag;
	}
	public void setIsSendMessageFlag(String isSendMessageFlag) {
		this.isSendMessageFlag = isSendMessageFlag;
	}
	

}
