/*
 * Request bean extending Parameter that adds one risk code string, assigned without checks and
 * null until set.
 */
package com.telnedex.mobile.basic.request;

import com.telnedex.common.gateway.Parameter;

import java.io.Serializable;

public class ReqArea extends Parameter implements Serializable {

	private String riskCode;

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

}
