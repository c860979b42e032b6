/*
 * Request describing a change to an order: the order and user, the risk code, the premium change,
 * the endorType and the partner id and name. It implements Serializable directly rather than
 * extending the gateway Parameter type.
 */
package com.telnedex.mobile.basic.request;

import java.io.Serializable;

public class ReqSurrender implements Serializable {

	private String orderNo;
	private String userId;
	private String riskCode;
	/**
	 * Boxed Double, so null means no value and unboxing it into a double then throws
	 * NullPointerException; as a binary floating type it cannot hold every decimal amount exactly,
	 * e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private Double changePremium;
	private String endorType;
	private String partnerId;
	private String partnerName;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public Double getChangePremium() {
		return changePremium;
	}

	public void setChangePremium(Double changePremium) {
		this.changePremium = changePremium;
	}

	public String getEndorType() {
		return endorType;
	}

	public void setEndorType(String endorType) {
		this.endorType = endorType;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

}
