/*
 * Request bean that extends the gateway Parameter type, inheriting its members, and adds a partner
 * code and a risk code. Each is stored exactly as its setter receives it and is null until set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqAccidentArea extends Parameter implements Serializable {

	private String partnerCode;
	private String riskCode;

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

}
