/*
 * Carries a VIP add-payment request: VIP, risk, partner and area codes plus a total premium, each
 * stored and returned unchanged with no checks on range or format.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqVipAddPayment extends Parameter implements Serializable {
	private String vipCode;
	private String riskCode;
	private String partnerCode;
	/**
	 * totalPremium is a boxed Double, so null means not supplied; unboxing it to a double while
	 * null throws a NullPointerException.
	 */
	private Double totalPremium;
	private String areaCode;

	public String getVipCode() {
		return vipCode;
	}

	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}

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

	public Double getTotalPremium() {
		return totalPremium;
	}

	public void setTotalPremium(Double totalPremium) {
		this.totalPremium = totalPremium;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
