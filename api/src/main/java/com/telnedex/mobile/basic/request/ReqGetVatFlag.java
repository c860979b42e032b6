/*
 * Bundles a risk code, a partner code and a city code as a request parameter, each stored and
 * returned as set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

/**
 * 
 * @className: ReqGetVatFlag.java
 * @packageName: com.telnedex.mobile.basic.request
 */

public class ReqGetVatFlag extends Parameter implements Serializable {

	/**
	 * All three codes start as null, and nothing here requires any of them to be set before use.
	 */
	private String riskCode;

	private String partnerCode;

	private String cityCode;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	
}
