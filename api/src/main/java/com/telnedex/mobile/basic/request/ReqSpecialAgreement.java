/*
 * Request holding four string codes (risk, area, partner and fuel type) on top of the gateway
 * Parameter type, each set on its own and null until assigned.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqSpecialAgreement extends Parameter implements Serializable {

	private String riskCode;
	private String areaCode;
	private String partnerCode;
	/**
	 * Plain string with no check on its content; any value, including an empty one, is stored as
	 * given.
	 */
	private String fuelType;

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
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

	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

}
