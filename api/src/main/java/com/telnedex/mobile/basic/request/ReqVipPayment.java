/*
 * Carries a VIP payment request: VIP, risk, partner and area codes, a purchase price, an insurance
 * flag and kind codes. All of these are stored and returned without checks or defaults.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqVipPayment extends Parameter implements Serializable {
	private String vipCode;
	private String riskCode;
	private String partnerCode;
	/**
	 * purchasePrice is a boxed Double; null marks it as absent, and unboxing it while null throws
	 * a NullPointerException.
	 */
	private Double purchasePrice;
	private String areaCode;
	private String insuranceFlag;
	/**
	 * All kind codes travel in this one String, so any splitting into separate codes happens
	 * outside this class.
	 */
	private String kindCodes;

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

	public Double getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(Double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getInsuranceFlag() {
		return insuranceFlag;
	}

	public void setInsuranceFlag(String insuranceFlag) {
		this.insuranceFlag = insuranceFlag;
	}

	public String getKindCodes() {
		return kindCodes;
	}

	public void setKindCodes(String kindCodes) {
		this.kindCodes = kindCodes;
	}
}
